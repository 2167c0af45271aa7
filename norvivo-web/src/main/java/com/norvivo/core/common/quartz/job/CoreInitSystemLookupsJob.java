/*
 * Scheduled job that reloads the lookup tables through LookUpTables each time it fires, rethrowing
 * any failure as a JobExecutionException so the scheduler records it.
 */
package com.norvivo.core.common.quartz.job;

import com.norvivo.core.lookup.util.LookUpTables;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class CoreInitSystemLookupsJob extends CoreJob {

	public CoreInitSystemLookupsJob() {
		super();
	}

	public void doExecute(JobExecutionContext context)
			throws JobExecutionException {
		try {
			LookUpTables.refreshLookUpTables();
		} catch (Exception e) {
			throw new JobExecutionException(e);
		}
	}


}
