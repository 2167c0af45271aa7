/*
 * Runs the iHub jobs synchronously in the test JVM against the shared database. An event submitted
 * through the service helper is published to a notification, which a purge leaves alone while
 * fresh and removes with its event once backdated past the purge factor. run builds the Quartz
 * context each job needs, and notificationOf finds an event's notification by scanning all of
 * them. Other tests check that an unregistered endpoint gets nothing, that a report request goes
 * from event to a mailed workbook caught by a local SMTP server, and that a request holding a
 * serialized File is refused.
 */
package com.norvivo.ihub.pubscribe.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.norvivo.core.common.jasper.job.JasperReportConsumer;
import com.norvivo.core.common.jasper.util.JasperReportRequestBuild;
import com.norvivo.core.common.poi.WorkbookWrapper;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.edoc.EdocDatabase;
import com.norvivo.ihub.pubscribe.info.IhubEventInfo;
import com.norvivo.ihub.pubscribe.info.IhubNotificationInfo;
import com.norvivo.ihub.pubscribe.info.IhubNotificationList;
import com.norvivo.ihub.pubscribe.info.IhubNotificationSearch;
import com.norvivo.ihub.pubscribe.sh.IhubPubscribeServiceHelper;
import com.correctionscorp.core.report.JasperRequestDocument;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.util.Date;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.Job;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SimpleTrigger;
import org.quartz.spi.TriggerFiredBundle;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * The iHub publish and purge jobs of the Quartz config, run in this JVM on the database of
 * .ci/db-postgres.sh (the JNDI name jdbc/CoreDS answered by a PostgreSQL DataSource): an event
 * submitted through the IHub service of the service factory (Direct) is published to the seeded
 * subscription, and its notification is purged once older than the purge factor (the started
 * application's own publish job may publish the event too: every notification of it is aged).
 */
public class IhubJobsIT {

    /**
     * Binds the database under JNDI for every job and helper run in this class.
     */
    @BeforeClass
    public static void jndi() throws Exception {
        EdocDatabase.bind();
    }

    @AfterClass
    public static void noJndi() throws Exception {
        EdocDatabase.unbind();
    }

    /**
     * Fires the job once on the calling thread, using a JobDetail in group IHUB and at most one
     * data map entry, added only when key isn't null. The trigger's fire time and scheduled time
     * are both now. The scheduler passed is null, so the job gets no scheduler from its context.
     */
    private static void run(Job job, String name, String key, String value) throws Exception {
        JobDetail detail = new JobDetail(name, "IHUB", job.getClass());
        if (key != null) {
            detail.getJobDataMap().put(key, value);
        }
        SimpleTrigger trigger = new SimpleTrigger(name + "Now", "IHUB");
        Date now = new Date();
        job.execute(new JobExecutionContext(null, new TriggerFiredBundle(detail, trigger, null, false, now, now, null, null), job));
    }

    @Test
    public void submittedEventIsPublishedToTheSubscriptionAndPurgedWhenOld() throws Exception {
        IhubPubscribeServiceHelper sh = new IhubPubscribeServiceHelper();
        // The topic has a seeded subscription, and the payload bytes come back unchanged as the
        // notification message.
        IhubEventInfo event = sh.submitEvent("ims/inmate/booking", "<booking>jobs test</booking>".getBytes(), null, "test");
        assertEquals("OPEN", event.getEventStatusDesc());

        run(new IhubPublishOpenEventsJob(), "IhubPublishOpenEvents", null, null);
        assertEquals("PUBLISHED", sh.getIhubEvent(event.getEventId()).getEventStatusDesc());
        IhubNotificationInfo notification = notificationOf(sh, event);
        assertEquals("OPEN", notification.getNotificationStatusDesc());
        assertEquals("<booking>jobs test</booking>", notification.getNotificationMessage());

        // With a factor of 30, a notification created moments ago is too young to purge, so the
        // same one is still found.
        run(new IhubPurgeJob(), "IhubPurge", IhubPurgeJob.DEFAULT_PURGE_FACTOR, "30");
        assertEquals(notification.getNotificationId(), notificationOf(sh, event).getNotificationId());

        try (Connection c = EdocDatabase.connection()) {
            // Backdating by 31 days puts every notification of the event one day past the factor.
            // All of them are aged because the running application may have published the event
            // too.
            c.createStatement().executeUpdate("UPDATE IHUB_NOTIFICATION SET CREATED_DATE = CURRENT_TIMESTAMP - INTERVAL '31 days'"
                    + " WHERE EVENT_ID = " + event.getEventId());
        }
        // This purge removes both the notification and its event.
        run(new IhubPurgeJob(), "IhubPurge", IhubPurgeJob.DEFAULT_PURGE_FACTOR, "30");
        assertNull(notificationOf(sh, event));
        assertNull(sh.getIhubEvent(event.getEventId()));
    }

    @Test
    public void consumerEndpointThatIsNotRegisteredGetsNoNotifications() throws Exception {
        IhubPubscribeServiceHelper sh = new IhubPubscribeServiceHelper();
        IhubEventInfo event = sh.submitEvent("ims/inmate/booking", "<booking>other consumer</booking>".getBytes(), null, "test");
        try {
            run(new IhubPublishOpenEventsJob(), "IhubPublishOpenEvents", null, null);
            assertEquals("OPEN", notificationOf(sh, event).getNotificationStatusDesc());
            // An endpoint with no subscription gets none of up to 100 OPEN notifications of the
            // topic, even though one exists for the seeded subscriber.
            assertEquals(0, sh.getIhubNotifications("ims/no-such-consumer", "ims/inmate/booking", "OPEN", Integer.valueOf(100)).size());
        } finally {
            // Cleanup deletes the notifications before the event they carry the id of.
            EdocDatabase.sql("DELETE FROM IHUB_NOTIFICATION WHERE EVENT_ID = " + event.getEventId(),
                    "DELETE FROM IHUB_EVENT WHERE EVENT_ID = " + event.getEventId());
        }
    }

    /** A report of one cell, as the report screens' workbooks are. */
    public static class OneCellWorkbook extends WorkbookWrapper {
        /**
         * HSSFWorkbook writes the binary .xls format, matching the count.xls name given to the
         * request.
         */
        public Workbook buildWorkbook() {
            Workbook wb = new HSSFWorkbook();
            wb.createSheet("Report").createRow(0).createCell(0).setCellValue("Inmates: 12");
            return wb;
        }
    }

    @Test
    public void reportRequestIsPublishedBuiltAndMailedToTheUser() throws Exception {
        // A local SMTP server on port 25 receives the consumer's mail. It is stopped in finally so
        // the port is free for the other tests that start one.
        GreenMail mailServer = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mailServer.start();
        try {
            // Builds a report request for the user with the workbook, file name and subject, and
            // submits it as a batch event.
            new JasperReportRequestBuild("jdoe", "jdoe@localhost", new OneCellWorkbook(), "count.xls", "Your count report").submitReportBatchEvent();
            // Publishing turns the event into a notification that the consumer below reads by its
            // endpoint and topic.
            run(new IhubPublishOpenEventsJob(), "IhubPublishOpenEvents", null, null);
            JobDetail detail = new JobDetail("JasperReportConsumer", "CORE", JasperReportConsumer.class);
            detail.getJobDataMap().put(JasperReportConsumer.ENDPOINT_REFERENCE_KEY, "ccanet/report-consumer");
            detail.getJobDataMap().put(JasperReportConsumer.TOPIC_REFERENCE_KEY, "CCANET_REPORT_BATCH_REQUEST");
            Date now = new Date();
            JasperReportConsumer job = new JasperReportConsumer();
            // The consumer is run by hand in group CORE, with the same null-scheduler context that
            // run builds.
            job.execute(new JobExecutionContext(null, new TriggerFiredBundle(detail, new SimpleTrigger("now", "CORE"), null, false, now, now, null, null), job));

            MimeMessage mail = null;
            // Polls every 100 ms, at most 100 times (about 10 seconds), and keeps the message
            // whose first recipient is the user.
            for (int wait = 0; mail == null && wait < 100; wait++, Thread.sleep(100)) {
                for (MimeMessage received : mailServer.getReceivedMessages()) {
                    if ("jdoe@localhost".equals(received.getAllRecipients()[0].toString())) {
                        mail = received; // the started application's jobs may mail the administrators meanwhile
                    }
                }
            }
            // The workbook is sent as the second body part, named after the requested file.
            assertEquals("count.xls", ((MimeMultipart) mail.getContent()).getBodyPart(1).getFileName());
        } finally {
            mailServer.stop();
        }
    }

    @Test(expected = ApplicationException.class)
    public void reportRequestHoldingAnObjectNoSenderSendsIsRefused() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Serializes a java.io.File into bytes, which become the request's data source object.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new File("count.xls"));
        }
        JasperRequestDocument request = JasperRequestDocument.Factory.newInstance();
        request.addNewJasperRequest().setJasperDatasourceObject(bytes.toByteArray());
        // Building from this request throws ApplicationException, which the test expects.
        new JasperReportRequestBuild(request);
    }

    /**
     * Searches with an empty IhubNotificationSearch and returns the first notification whose event
     * id equals the event's, or null if there is none.
     */
    private static IhubNotificationInfo notificationOf(IhubPubscribeServiceHelper sh, IhubEventInfo event) throws Exception {
        IhubNotificationList list = sh.searchIhubNotification(new IhubNotificationSearch());
        for (Object o : list) {
            if (event.getEventId().equals(((IhubNotificationInfo) o).getEventId())) {
                return (IhubNotificationInfo) o;
            }
        }
        return null;
    }
}
