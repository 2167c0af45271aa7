/*
 * Checks that TriggerMonitorJob sends a notification when the trigger it watches is paused. The
 * test builds its own scheduler from a temporary properties file and never starts it. It schedules
 * one job with a trigger an hour ahead and pauses that trigger, then runs the monitor job once
 * with mail settings, the same configuration path, the trigger's name and group, and the
 * paused-state flag. The configuration path is the only link between the monitor and the watched
 * scheduler; the mail received by a local GreenMail server must report the PAUSED state.
 */
package com.norvivo.core.common.quartz.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.Date;

import javax.mail.internet.MimeMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.Scheduler;
import org.quartz.SimpleTrigger;
import org.quartz.impl.StdSchedulerFactory;
import org.quartz.spi.TriggerFiredBundle;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

public class TriggerMonitorJobTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void mailsWhenTheMonitoredTriggerIsPaused() throws Exception
    {
        File config = new File(folder.getRoot(), "watched.properties");
        FileWriter w = new FileWriter(config);
        w.write("org.quartz.scheduler.instanceName = WatchedScheduler\n"
                + "org.quartz.threadPool.class = org.quartz.simpl.SimpleThreadPool\n"
                + "org.quartz.threadPool.threadCount = 1\n"
                + "org.quartz.jobStore.class = org.quartz.simpl.RAMJobStore\n");
        w.close();
        // The scheduler is created but never started; scheduling, pausing and reading trigger
        // state all work in standby.
        Scheduler watched = new StdSchedulerFactory(config.getPath()).getScheduler();
        GreenMail mailServer = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mailServer.start();
        try
        {
            // The start time one hour ahead keeps the trigger from coming due while the test runs;
            // CoreInitSystemPropertiesJob serves only as a job class to attach the trigger to.
            watched.scheduleJob(new JobDetail("nightly", "batch", CoreInitSystemPropertiesJob.class),
                    new SimpleTrigger("nightlyTrigger", "batch", new Date(System.currentTimeMillis() + 3600000L)));
            // Pausing puts the trigger in the PAUSED state that the mail body must report.
            watched.pauseTrigger("nightlyTrigger", "batch");

            JobDetail detail = new JobDetail("trigMonitor", "test", TriggerMonitorJob.class);
            detail.getJobDataMap().put(CoreSendMailJob.PROP_SMTP_HOST, "127.0.0.1");
            detail.getJobDataMap().put(CoreSendMailJob.PROP_SENDER, "scheduler@localhost");
            detail.getJobDataMap().put(CoreSendMailJob.PROP_RECIPIENTS, "ops@localhost");
            // The configuration path goes in under ScheduleMonitorJob's key constant, the same one
            // the schedule monitor test uses.
            detail.getJobDataMap().put(ScheduleMonitorJob.PROP_CONFIG_URI, config.getPath());
            detail.getJobDataMap().put(TriggerMonitorJob.PROP_TRIGGER_NAME, "nightlyTrigger");
            detail.getJobDataMap().put(TriggerMonitorJob.PROP_TRIGGER_GROUP, "batch");
            // Like the other flags this is the string "true"; it turns on the notification for a
            // paused trigger.
            detail.getJobDataMap().put(TriggerMonitorJob.PROP_NOTIFICATION_TRIG_PAUSED, "true");
            SimpleTrigger trigger = new SimpleTrigger("trigMonitor", "test");
            Date now = new Date();
            TriggerMonitorJob job = new TriggerMonitorJob();
            job.execute(new JobExecutionContext(null,
                    new TriggerFiredBundle(detail, trigger, null, false, now, now, null, null), job));

            MimeMessage[] received = mailServer.getReceivedMessages();
            assertEquals(1, received.length);
            assertTrue(GreenMailUtil.getBody(received[0]).contains("The trigger's state is PAUSED!"));
        }
        finally
        {
            mailServer.stop();
            // Shutting the watched scheduler down releases its instance name in the JVM-wide
            // repository even when an assertion fails.
            watched.shutdown();
        }
    }
}
