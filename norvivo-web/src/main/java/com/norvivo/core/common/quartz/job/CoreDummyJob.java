package com.norvivo.core.common.quartz.job;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * The CoreDummyJob is a Quartz job that does nothing.
 *
 */
public class CoreDummyJob extends CoreJob {
    
    /**
     * The default constructor.
     */
    public CoreDummyJob() {
    }
    /**
     * executes the job.
     * 
     * @param context
     * @throws JobExecutionException
     */
    public void doExecute(JobExecutionContext context) throws JobExecutionException {
    }
}
