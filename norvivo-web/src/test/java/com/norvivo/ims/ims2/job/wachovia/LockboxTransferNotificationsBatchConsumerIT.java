/*
 * Checks the lockbox consumer end to end. The test builds a transfer document of two checks,
 * submits it as an event on the lockbox topic and publishes it. It then runs the consumer with its
 * scheduled job data, overridden by temporary folders, the service URL and the stylesheet.
 * Assertions compare deposit and invalid-entry counts before and after the run, read this event's
 * notification status, match the XML audit report left in the archive folder, and find one mail
 * with the PDF attached.
 */
package com.norvivo.ims.ims2.job.wachovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxBatchType;
import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxImportTransferDocument;
import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxImportTransferType;
import com.correctionscorp.ims.ims2.wachovia.inmateLockboxService.LockboxTransactionType;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.norvivo.core.common.quartz.job.CoreFOPJob;
import com.norvivo.core.common.quartz.job.ReceivedMails;
import com.norvivo.core.ihub.pubscribe.job.IhubNotificationConsumerWSJob;
import com.norvivo.edoc.EdocDatabase;
import com.norvivo.ihub.pubscribe.info.IhubEventInfo;
import com.norvivo.ihub.pubscribe.job.IhubPublishOpenEventsJob;
import com.norvivo.ihub.pubscribe.sh.IhubPubscribeServiceHelper;
import com.norvivo.ims.ims2.job.ScheduledJobs;

import java.io.File;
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
 * The Wachovia lockbox deposits against the started application's iHub web service, with a mail
 * server on this machine: of the lockbox transmission notified to the consumer's endpoint, the
 * check for inmate A1001 at J10 becomes a temporary PTF entry, the check for an inmate not booked
 * an invalid entry, and the audit report of both is mailed as PDF.
 */
public class LockboxTransferNotificationsBatchConsumerIT {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void jndi() throws Exception {
        EdocDatabase.bind();
        // transmissions published before, and left open on the consumer's subscription, are not this test's
        run(new IhubPublishOpenEventsJob(), new JobDetail("job", "IMS", IhubPublishOpenEventsJob.class));
        // Runs after the publish above, so notifications created by that publish are covered too.
        // After this, only the notification for this test's event can be open on subscription 542.
        EdocDatabase.sql("UPDATE IHUB_NOTIFICATION SET NOTIFICATION_STATUS_ID = 1043 WHERE SUBSCRIPTION_ID = 542");
    }

    @AfterClass
    public static void noJndi() {
        EdocDatabase.unbind();
    }

    @Test
    public void depositsTheChecksOfBookedInmatesAndMailsTheAudit() throws Exception {
        GreenMail mailServer = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mailServer.start();
        try {
            // A deposit is matched on amount, payor, check number and facility. The check number
            // 0000000123 is expected to be stored without its leading zeros, as 123.
            String deposits = "SELECT COUNT(*) FROM IMS_TEMP_PTF WHERE SYS_ID = 1 AND TRANS_CODE = 'WI' AND TRANS_AMOUNT = 25.00"
                    + " AND DEPOSIT_FROM = 'MARY DOE' AND DEPOSIT_CHECK_NUM = '123' AND FACILITY_CODE = 'J10'";
            // The invalid entry is found by inmate number and by the 10.00 amount of the second
            // check.
            String invalid = "SELECT COUNT(*) FROM IMS_TEMP_PTF_INVALID WHERE INMATE_NUMBER = 'B2002' AND TRANS_CODE = 'WI' AND TRANS_AMOUNT = 10.00";
            int depositsBefore = EdocDatabase.count(deposits);
            int invalidBefore = EdocDatabase.count(invalid);
            LockboxImportTransferDocument doc = LockboxImportTransferDocument.Factory.newInstance();
            LockboxImportTransferType transfer = doc.addNewLockboxImportTransfer();
            // The base name gives the report file names checked below, with _Audit_Report.xml and
            // _Audit_Report.pdf appended.
            transfer.addOriginalFileBaseName("LBX260112");
            LockboxBatchType batch = transfer.addNewLockboxFileTransmission().addNewLockboxService().addNewLockboxBatch();
            // Both checks sit in batch 1, as items 1 and 2, at J10. The second check is expected
            // to land in the invalid table instead of the deposits.
            check(batch.addNewLockboxTransaction(), 1, "MARY DOE", "0000000123", 25.00, "J10", "A1001", "DOE");
            check(batch.addNewLockboxTransaction(), 2, "RICHARD ROE", "0000000124", 10.00, "J10", "B2002", "ROE");
            // The returned event id ties the status check below to this event's notification.
            IhubEventInfo event = new IhubPubscribeServiceHelper().submitEvent("ims/trust/wachovia-lockbox", doc.xmlText().getBytes(), null, "test");
            // Publishing turns the submitted event into a notification for the consumer's
            // subscription.
            run(new IhubPublishOpenEventsJob(), new JobDetail("job", "IMS", IhubPublishOpenEventsJob.class));

            File audit = folder.newFolder("audit");
            File pdf = folder.newFolder("pdf");
            File done = folder.newFolder("done");
            JobDetail detail = new JobDetail("job", "IMS", LockboxTransferNotificationsBatchConsumer.class);
            JobDataMap data = detail.getJobDataMap();
            // The scheduled values go in first so that the puts below replace them.
            data.putAll(ScheduledJobs.jobData("LockboxTransferNotificationsBatchConsumer", "IMS"));
            data.put(CoreFOPJob.FILE_PROCESSED_ARCHIVE_PATH, done.getPath());
            data.put(IhubNotificationConsumerWSJob.NOTIFICATION_CONSUMER_SERVICE_URL,
                    System.getProperty("webapp.url", "http://127.0.0.1:8080/ccanet") + "/services/IhubPubscribeService");
            // The job writes the XML report into audit, the same folder the FOP keys read from.
            data.put(LockboxTransferNotificationsBatchConsumer.XML_OUTPUT_FILE_PATH, audit.getPath() + File.separator);
            // Resolved against the working directory, so the test must run from the module root.
            data.put(CoreFOPJob.XSLT_URI, new File("src/main/resources/ims2/xslt/LockboxTransferAuditFO.xslt").getAbsolutePath());
            data.put(CoreFOPJob.XML_FILE_PATH, audit.getPath() + File.separator);
            data.put(CoreFOPJob.OUTPUT_FILE_PATH, pdf.getPath() + File.separator);
            run(new LockboxTransferNotificationsBatchConsumer(), detail);

            assertEquals(depositsBefore + 1, EdocDatabase.count(deposits));
            assertEquals(invalidBefore + 1, EdocDatabase.count(invalid));
            // count returns the first column of the first row, which here is the status itself
            // rather than a count.
            assertEquals(1043, EdocDatabase.count("SELECT NOTIFICATION_STATUS_ID FROM IHUB_NOTIFICATION WHERE SUBSCRIPTION_ID = 542 AND EVENT_ID = "
                    + event.getEventId()));
            String report = new String(Files.readAllBytes(new File(done, "LBX260112_Audit_Report.xml").toPath()), "UTF-8");
            // (?s) lets .* cross line breaks, and [a-z]* accepts any namespace prefix. The errors
            // section with B2002 must come before the added items with A1001 at J10.
            assertTrue(report, report.matches("(?s).*Lockbox Transmission Errors</[a-z]*:ErrorsDescription>.*<[a-z]*:InmateNumber>B2002<.*"
                    + "Successfully Added Items.*<[a-z]*:InmateNumber>A1001<.*<[a-z]*:FacilityId>J10</[a-z]*:FacilityId>.*"));
            MimeMessage[] received = ReceivedMails.withSubject(mailServer, "Wachovia Lockbox Transfer Audit Report");
            assertEquals(1, received.length);
            // The second body part of the single mail must be the PDF attachment.
            assertEquals("LBX260112_Audit_Report.pdf", ((MimeMultipart) received[0].getContent()).getBodyPart(1).getFileName());
        } finally {
            mailServer.stop();
        }
    }

    /**
     * Fills one check with the fixed batch number 1 and check date; the caller passes the other
     * values.
     */
    private static void check(LockboxTransactionType check, int item, String payor, String checkNumber, double amount,
            String facility, String inmateNumber, String inmateLastName) {
        check.setBatchNumber(1);
        check.setItemNumber(item);
        check.setCheckDate("260110");
        check.setCheckPayorName(payor);
        check.setCheckNumber(checkNumber);
        check.setCheckAmount(amount);
        check.setFacilityCode(facility);
        check.setInmateNumber(inmateNumber);
        check.setInmatelastName(inmateLastName);
    }

    /**
     * Runs a job directly on this thread with no scheduler, firing now with no previous or next
     * fire time.
     */
    private static void run(Job job, JobDetail detail) throws Exception {
        Date now = new Date();
        job.execute(new JobExecutionContext(null, new TriggerFiredBundle(detail, new SimpleTrigger("now", "IMS"), null, false, now, now, null, null), job));
    }
}
