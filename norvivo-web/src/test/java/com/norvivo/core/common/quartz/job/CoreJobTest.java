package com.norvivo.core.common.quartz.job;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SimpleTrigger;
import org.quartz.spi.TriggerFiredBundle;

/**
 * Covers CoreJob.getFromDate when the trigger fires for the last time and the job data holds no
 * from date.
 */
public class CoreJobTest
{
    @Test
    public void lastFiringWithoutFromDateStartsAtThePreviousFiring() throws Exception
    {
        // the trigger's last firing: no next fire time, the previous one sets the from date
        CoreJob job = new CoreJob()
        {
            public void doExecute(JobExecutionContext context)
            {
            }
        };
        JobDetail detail = new JobDetail("last", "test", job.getClass());
        SimpleTrigger trigger = new SimpleTrigger("last", "test");
        Date now = new Date();
        // One hour (3,600,000 ms) before now, so a from date taken from the fire time instead
        // would fail the assertion.
        Date previous = new Date(now.getTime() - 3600000L);
        // The bundle's last argument is the next fire time; null marks this as the trigger's last
        // firing.
        JobExecutionContext context = new JobExecutionContext(null,
                new TriggerFiredBundle(detail, trigger, null, false, now, now, previous, null), job);

        // The job data map is empty, so the previous fire time is the only source the from date
        // can come from.
        assertEquals(previous.getTime(), job.getFromDate(context, "From Date").getTimeInMillis());
    }
}
