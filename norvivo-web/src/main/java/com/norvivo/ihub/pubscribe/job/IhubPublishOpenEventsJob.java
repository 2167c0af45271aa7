package com.norvivo.ihub.pubscribe.job;

import com.norvivo.ihub.pubscribe.sh.IhubPubscribeServiceHelper;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * This class represents the Publishing Job in the schedule.
 *
 */
public class IhubPublishOpenEventsJob implements Job {
	/**
	 * This flag is static, not synchronized and not volatile, so it is shared by every instance of
	 * the job in this class loader.
	 */
	private static boolean RUNNING = false;

	/**
	 * Publish all Open Events.
	 *
	 * Skips the run if a previous execution is still in progress.
	 */
	public void execute(JobExecutionContext context) throws JobExecutionException {
		// A run that starts while another is still publishing is skipped, not queued.
		if (RUNNING) {
			return;
		}

		try {
			RUNNING = true;
			IhubPubscribeServiceHelper sh = new IhubPubscribeServiceHelper();
			sh.publishOpenEvents(context.getJobDetail().getFullName());
		} catch (Exception e) {
			throw new JobExecutionException(e.getMessage());
		} finally {
			// The flag is cleared even on failure so the next scheduled run is not blocked.
			RUNNING = false;
		}
	}

}
