/*
 * Scheduled job that rebuilds the configuration properties by calling ConfigProperties.newInstance
 * on every run, ignoring the execution context.
 */
package com.norvivo.core.common.quartz.job;

import com.norvivo.core.common.properties.ConfigProperties;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class CoreInitSystemPropertiesJob extends CoreJob {

	public CoreInitSystemPropertiesJob() {
		super();
	}

	public void doExecute(JobExecutionContext context)
			throws JobExecutionException {

		ConfigProperties.newInstance();
	}


}
