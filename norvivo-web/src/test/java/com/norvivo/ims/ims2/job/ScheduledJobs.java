package com.norvivo.ims.ims2.job;

import java.util.Properties;

import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.impl.StdSchedulerFactory;
import org.quartz.xml.JobSchedulingDataProcessor;

/**
 * A job of properties/quartz/quartz_jobs.xml and its job data as the scheduler's job initializer
 * reads them, for the job tests that run a job as it is scheduled.
 */
public class ScheduledJobs {

    public static JobDataMap jobData(String name, String group) throws Exception {
        return jobDetail(name, group).getJobDataMap();
    }

    /**
     * Reads the file into a scheduler of its own with an in-memory store. That scheduler is never
     * started, so no trigger fires, and it is shut down even when reading fails.
     */
    public static JobDetail jobDetail(String name, String group) throws Exception {
        Properties properties = new Properties();
        properties.setProperty("org.quartz.scheduler.instanceName", "ScheduledJobs");
        properties.setProperty("org.quartz.threadPool.class", "org.quartz.simpl.SimpleThreadPool");
        properties.setProperty("org.quartz.threadPool.threadCount", "1");
        properties.setProperty("org.quartz.jobStore.class", "org.quartz.simpl.RAMJobStore");
        Scheduler scheduler = new StdSchedulerFactory(properties).getScheduler();
        try {
            // Overwrite is true, so a job already known under the same name is replaced by the
            // file's entry.
            new JobSchedulingDataProcessor(true, false, false).processFileAndScheduleJobs("properties/quartz/quartz_jobs.xml", scheduler, true);
            // getJobDetail answers null for a name or group the file lacks, and jobData then
            // throws NullPointerException.
            return scheduler.getJobDetail(name, group);
        } finally {
            scheduler.shutdown();
        }
    }
}
