/*
 * Runs the Western Union lockbox consumer job end to end against the database and a local SMTP
 * server. Setup binds the database and moves earlier notifications of subscription 521 to status
 * 1043. The test then submits three events on the transactions topic, publishes them, and runs the
 * consumer with its scheduled job data pointed at temporary folders. It checks the deposit rows,
 * each event's notification status, the archived XML report and the mailed PDF. Jobs are run
 * through run(), which calls execute directly with a hand-built context rather than through a
 * scheduler.
 */
package com.norvivo.ims.ims2.job.westernunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.correctionscorp.ims.ims2.inmateTrust.CCAInmateTransactionInfoType;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.norvivo.core.common.quartz.job.CoreFOPJob;
import com.norvivo.core.common.quartz.job.ReceivedMails;
import com.norvivo.edoc.EdocDatabase;
import com.norvivo.ihub.pubscribe.info.IhubEventInfo;
import com.norvivo.ihub.pubscribe.job.IhubPublishOpenEventsJob;
import com.norvivo.ihub.pubscribe.sh.IhubPubscribeServiceHelper;
import com.norvivo.ims.ims2.job.ScheduledJobs;

import inmateTrust.CreateTransactionDocument;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.Date;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SimpleTrigger;
import org.quartz.spi.TriggerFiredBundle;

/**
 * The Western Union deposits on the database of the web application, with a mail server on this
 * machine: the transfer of 25.00 to the seeded inmate (number 1, DOE, at J10) becomes a temporary
 * PTF entry of the facility's batch, the transfer to an inmate not booked is reported in error, a
 * message that is no transfer is set in error, and the audit report is mailed as PDF, with the job data
 * of quartz_jobs.xml (but this machine's folders).
 */
public class LockboxTransferNotificationsConsumerIT {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void jndi() throws Exception {
        // Binds the database once for the class: every query and job below needs it, and noJndi
        // releases it after the last test.
        EdocDatabase.bind();
        // transfers published before, and left open on the consumer's subscription, are not this test's
        run(new IhubPublishOpenEventsJob(), new JobDetail("job", "IMS", IhubPublishOpenEventsJob.class));
        // Publishing first gives every earlier open event its notification on the subscription.
        // This update then moves all of them to 1043, so the rows left for the consumer are the
        // ones this test creates.
        EdocDatabase.sql("UPDATE IHUB_NOTIFICATION SET NOTIFICATION_STATUS_ID = 1043 WHERE SUBSCRIPTION_ID = 521");
    }

    @AfterClass
    public static void noJndi() {
        EdocDatabase.unbind();
    }

    @Test
    public void depositsTheTransferOfABookedInmateAndMailsTheAudit() throws Exception {
        // Started before any event is submitted and stopped in the finally block, so the port is
        // released even when an assertion fails; the audit mail is read from it at the end.
        GreenMail mailServer = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mailServer.start();
        try {
            // Matches only rows with this test's sender, check number, amount and facility batch.
            // The unknown inmate's transfer carries the same sender and check, so a second new row
            // would mean it was deposited too.
            String deposits = "SELECT COUNT(*) FROM IMS_TEMP_PTF WHERE SYS_ID = 1 AND TRANS_CODE = 'WU' AND TRANS_AMOUNT = 25.00"
                    + " AND DEPOSIT_FROM = 'MARY DOE' AND DEPOSIT_CHECK_NUM = '8842001' AND BATCH_DESC LIKE '% J10 WESTERN UNION LOCKBOX DEPOSIT %'";
            // Counted before the run because earlier runs leave rows behind: with 3 matching rows
            // now, exactly 4 are expected afterwards.
            int before = EdocDatabase.count(deposits);
            IhubPubscribeServiceHelper sh = new IhubPubscribeServiceHelper();
            IhubEventInfo booked = sh.submitEvent("ims/trust/westernunion-transactions", transfer("1", "DOE").xmlText().getBytes(), null, "test");
            IhubEventInfo unknown = sh.submitEvent("ims/trust/westernunion-transactions", transfer("777", "ROE").xmlText().getBytes(), null, "test");
            // A bare Inmate element, which is not a transfer document.
            IhubEventInfo other = sh.submitEvent("ims/trust/westernunion-transactions", "<Inmate/>".getBytes(), null, "test");
            // Publishing creates the notifications of the three events that the consumer reads
            // next.
            run(new IhubPublishOpenEventsJob(), new JobDetail("job", "IMS", IhubPublishOpenEventsJob.class));

            File audit = folder.newFolder("audit");
            File pdf = folder.newFolder("pdf");
            File done = folder.newFolder("done");
            JobDetail detail = new JobDetail("job", "IMS", LockboxTransferNotificationsConsumer.class);
            JobDataMap data = detail.getJobDataMap();
            // Starts from the job's scheduled data and then overrides only the folders and
            // stylesheet, so every other setting is the scheduled one.
            data.putAll(ScheduledJobs.jobData("LockboxTransferNotificationsConsumer", "IMS"));
            data.put(LockboxTransferNotificationsConsumer.XML_OUTPUT_FILE_PATH, audit.getPath() + File.separator);
            data.put(CoreFOPJob.XSLT_URI, new File("src/main/resources/ims2/xslt/LockboxTransferAuditFO.xslt").getAbsolutePath());
            // The FOP step reads its XML from the same folder the consumer writes the audit XML
            // to, which chains the two stages. After processing, the XML is found in the archive
            // folder, where the report is read below.
            data.put(CoreFOPJob.XML_FILE_PATH, audit.getPath() + File.separator);
            data.put(CoreFOPJob.OUTPUT_FILE_PATH, pdf.getPath() + File.separator);
            data.put(CoreFOPJob.FILE_PROCESSED_ARCHIVE_PATH, done.getPath());
            run(new LockboxTransferNotificationsConsumer(), detail);

            // Only the booked inmate's transfer adds a row.
            assertEquals(before + 1, EdocDatabase.count(deposits));
            assertEquals(1043, status(booked));
            assertEquals(1043, status(unknown));
            // The message that is no transfer ends at 1044, while both transfers end at 1043,
            // whether deposited or reported.
            assertEquals(1044, status(other));
            String report = new String(Files.readAllBytes(new File(done, "WesternUnion_Audit_Report.xml").toPath()), "UTF-8");
            // (?s) lets the dots cross line breaks and [a-z]* accepts any namespace prefix. The
            // order requires the error section naming 777 to come before the added items naming 1
            // and J10.
            assertTrue(report, report.matches("(?s).*Western Union Transmission Errors</[a-z]*:ErrorsDescription>.*<[a-z]*:InmateNumber>777<.*"
                    + "Successfully Added Items.*<[a-z]*:InmateNumber>1<.*<[a-z]*:FacilityId>J10</[a-z]*:FacilityId>.*"));
            MimeMessage[] received = ReceivedMails.withSubject(mailServer, "Western Union Transfer Audit Report");
            assertEquals(1, received.length);
            assertTrue(GreenMailUtil.getBody(received[0]), GreenMailUtil.getBody(received[0]).contains("The audit report of this run is attached."));
            // Part 0 is the body text checked above; part 1 is the attached PDF.
            assertEquals("WesternUnion_Audit_Report.pdf", ((MimeMultipart) received[0].getContent()).getBodyPart(1).getFileName());
        } finally {
            mailServer.stop();
        }
    }

    /**
     * Every transfer is 25.00 at J10 from MARY DOE, with payment and check number 8842001, so the
     * two transfers differ only in inmate number and last name.
     */
    private static CreateTransactionDocument transfer(String inmateNumber, String inmateLastName) {
        CreateTransactionDocument doc = CreateTransactionDocument.Factory.newInstance();
        CCAInmateTransactionInfoType transfer = doc.addNewCreateTransaction().addNewTransferDocument();
        transfer.addNewInmateInfo().addInmateNumber(inmateNumber);
        transfer.getInmateInfo().addFacilityCode("J10");
        transfer.getInmateInfo().addNewPersonInfo().addNewPersonName().addLastName(inmateLastName);
        transfer.addNewSenderInfo().addNewPersonInfo().addNewPersonName().setFirstName("MARY");
        transfer.getSenderInfo().getPersonInfo().getPersonName().addLastName("DOE");
        transfer.addNewRemitInfo().setPmtId("8842001");
        transfer.getRemitInfo().addNewCurAmt().setAmt(new BigDecimal("25.00"));
        transfer.getRemitInfo().addNewChkInfo().setChkNum("8842001");
        transfer.getRemitInfo().getChkInfo().setOrigDt("2026-01-15");
        return doc;
    }

    /**
     * Selects the status id itself rather than a count; the assertions compare what
     * EdocDatabase.count returns for this one row with the expected status.
     */
    private static int status(IhubEventInfo event) throws Exception {
        return EdocDatabase.count("SELECT NOTIFICATION_STATUS_ID FROM IHUB_NOTIFICATION WHERE SUBSCRIPTION_ID = 521 AND EVENT_ID = " + event.getEventId());
    }

    /**
     * The context wraps the given detail, so the job reads its data map from there. There is no
     * scheduler or calendar, and the scheduled and actual fire times are both now.
     */
    private static void run(Job job, JobDetail detail) throws Exception {
        Date now = new Date();
        job.execute(new JobExecutionContext(null, new TriggerFiredBundle(detail, new SimpleTrigger("now", "IMS"), null, false, now, now, null, null), job));
    }
}
