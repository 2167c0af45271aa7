/*
 * Quartz job that has a new InmateBusinessHandler fill in missing interaction agency ids, wrapping
 * any exception in a JobExecutionException so the scheduler records the failure.
 */
package com.norvivo.ims.common.job;

import com.norvivo.core.common.quartz.job.CoreJob;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class SetInmateInterationAgencyIdJob extends CoreJob {

	@Override
	public void doExecute(JobExecutionContext context) throws JobExecutionException {
		try {
			InmateBusinessHandler inmBH = new InmateBusinessHandler();
			inmBH.setMissingInteractionAgencyIds();
		} catch (Exception e) {
			throw new JobExecutionException(e);
		}

	}

}
