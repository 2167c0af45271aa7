/*
 * Checks that ScheduleMonitorJob sends a notification when the Quartz scheduler it watches has
 * never been started. The test writes a minimal in-memory scheduler configuration into a temporary
 * folder and hands its path to the job under PROP_CONFIG_URI, together with the mail settings
 * under CoreSendMailJob's keys. It runs the job once through a hand-built context and inspects
 * what a local GreenMail server received. The finally block stops the server and shuts the
 * monitored scheduler down.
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
import org.quartz.SimpleTrigger;
import org.quartz.impl.StdSchedulerFactory;
import org.quartz.spi.TriggerFiredBundle;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

public class ScheduleMonitorJobTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void mailsWhenTheMonitoredSchedulerWasNeverStarted() throws Exception
    {
        File config = new File(folder.getRoot(), "monitored.properties");
        FileWriter w = new FileWriter(config);
        // RAMJobStore and a one-thread pool keep the monitored scheduler free of any database; its
        // instance name is what the test later looks for in the mail body.
        w.write("org.quartz.scheduler.instanceName = MonitoredScheduler\n"
                + "org.quartz.threadPool.class = org.quartz.simpl.SimpleThreadPool\n"
                + "org.quartz.threadPool.threadCount = 1\n"
                + "org.quartz.jobStore.class = org.quartz.simpl.RAMJobStore\n");
        w.close();
        GreenMail mailServer = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mailServer.start();
        try
        {
            JobDetail detail = new JobDetail("schedMonitor", "test", ScheduleMonitorJob.class);
            detail.getJobDataMap().put(CoreSendMailJob.PROP_SMTP_HOST, "127.0.0.1");
            detail.getJobDataMap().put(CoreSendMailJob.PROP_SENDER, "scheduler@localhost");
            detail.getJobDataMap().put(CoreSendMailJob.PROP_RECIPIENTS, "ops@localhost");
            detail.getJobDataMap().put(ScheduleMonitorJob.PROP_CONFIG_URI, config.getPath());
            // The flag is stored as the string "true" and turns on the notification for a
            // scheduler that is not started.
            detail.getJobDataMap().put(ScheduleMonitorJob.PROP_NOTIFICATION_SCHED_NOT_STARTED, "true");
            SimpleTrigger trigger = new SimpleTrigger("schedMonitor", "test");
            Date now = new Date();
            ScheduleMonitorJob job = new ScheduleMonitorJob();
            job.execute(new JobExecutionContext(null,
                    new TriggerFiredBundle(detail, trigger, null, false, now, now, null, null), job));

            MimeMessage[] received = mailServer.getReceivedMessages();
            assertEquals(1, received.length);
            // The subject names the monitoring job as group and name joined by a dot: group "test"
            // and name "schedMonitor" give "test.schedMonitor".
            assertTrue(received[0].getSubject().startsWith("Quartz Scheduler Notification sent by: test.schedMonitor"));
            assertTrue(GreenMailUtil.getBody(received[0]).contains("MonitoredScheduler"));
        }
        finally
        {
            mailServer.stop();
            // Quartz keeps schedulers in a JVM-wide repository by instance name, so a new factory
            // on the same file returns the scheduler already created for it, and shutting it down
            // keeps it from leaking into later tests.
            new StdSchedulerFactory(config.getPath()).getScheduler().shutdown();
        }
    }
}
