/*
 * Runs the popcount reminder job once with the job data quartz_jobs.xml gives it, against two
 * warehouse facilities the test inserts, and catches its mail on a local SMTP server. One facility
 * gets a daily popcount row dated yesterday and the other gets none. The rows are removed by their
 * fixed keys both before and after the run.
 */
package com.norvivo.ims.popcount.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.norvivo.core.common.quartz.job.ReceivedMails;
import com.norvivo.edoc.EdocDatabase;
import com.norvivo.ims.ims2.job.ScheduledJobs;
import java.util.Date;

import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.CronTrigger;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.spi.TriggerFiredBundle;

/**
 * The popcount reminder as quartz_jobs.xml schedules it (SendPopcountReminder, its job data loaded from
 * the file as the scheduler's job initializer loads it): the reminder is mailed to the recipients, and
 * the popcount administrator is mailed the warehouse facilities with no daily count of yesterday, and not those that have one.
 */
public class SendReminderEmailIT {

    @BeforeClass
    public static void setUp() throws Exception {
        EdocDatabase.bind();
        // Clearing first removes rows left by an earlier run that stopped before tearDown, so the
        // fixed keys 9801 and 9901 and facility '98' start empty.
        tearDownRows();
        // Both facilities are in division '30'. The popcount row for facility '98', dated
        // CURRENT_DATE - 1 and not uploaded, is what the later assertion that Reminder Counted
        // Facility is left out of the mail relies on.
        EdocDatabase.sql("INSERT INTO DW_FACILITY_DIM (FACILITY_GK, FACILITY_NBR, FACILITY_NAME, DIVISION) VALUES"
                + " (9901, '9900', 'Reminder Late Facility', '30'), (9801, '9800', 'Reminder Counted Facility', '30')",
                "INSERT INTO IMS_DAILY_POPCOUNT (FACILITY_ID, CUSTOMER_ID, POPCOUNT_DATE, POPULATION_COUNT, TOTAL_COUNT, UPLOADED)"
                + " VALUES ('98', '00004711', CURRENT_DATE - 1, 10, 10, 'N')");
    }

    @AfterClass
    public static void tearDown() throws Exception {
        tearDownRows();
        EdocDatabase.unbind();
    }

    /**
     * Deletes only rows with the keys the inserts use.
     */
    private static void tearDownRows() throws Exception {
        EdocDatabase.sql("DELETE FROM IMS_DAILY_POPCOUNT WHERE FACILITY_ID = '98'",
                "DELETE FROM DW_FACILITY_DIM WHERE FACILITY_GK IN (9801, 9901)");
    }

    @Test
    public void mailsTheAdministratorTheFacilitiesWithoutYesterdaysCount() throws Exception {
        JobDetail detail = ScheduledJobs.jobDetail("SendPopcountReminder", "POPCOUNT");
        SendReminderEmail job = new SendReminderEmail();
        // The trigger only fills the context; execute runs the job at once in this thread.
        JobExecutionContext context = new JobExecutionContext(null, new TriggerFiredBundle(detail,
                new CronTrigger("SendPopcountReminderDaily", "POPCOUNT", "0 0 9 * * ?"), null, false, new Date(), null, null, null), job);

        // The catcher is started before execute so the mails are caught, and stopped in finally so
        // port 25 is freed even when an assertion fails.
        GreenMail mailServer = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mailServer.start();
        try {
            job.execute(context);
            MimeMessage[] reminders = ReceivedMails.withSubject(mailServer, "Reminder for population count");
            assertEquals(1, reminders.length);
            assertTrue(GreenMailUtil.getBody(reminders[0]).contains("Please submit your popcount"));
            // Of the messages with this subject, only the first is checked for its recipient and
            // body.
            MimeMessage[] mails = ReceivedMails.withSubject(mailServer, "Popcount");
            assertEquals(2, mails.length); // to and cc: the administrator
            assertEquals("admin@localhost", mails[0].getAllRecipients()[0].toString());
            String body = GreenMailUtil.getBody(mails[0]);
            assertTrue(body, body.contains("Following facilities have not submitted their popcount") && body.contains("Reminder Late Facility"));
            assertFalse(body, body.contains("Reminder Counted Facility"));
        } finally {
            mailServer.stop();
        }
    }
}
