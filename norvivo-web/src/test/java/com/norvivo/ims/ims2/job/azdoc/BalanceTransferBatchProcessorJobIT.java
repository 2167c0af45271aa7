/*
 * Runs the balance transfer batch job end to end. The job fetches a fixed-width balances file from
 * an in-memory FTP server, records adjustments in the database, writes an XML audit report,
 * renders it to PDF and mails it to a GreenMail SMTP server. Job data starts from the scheduled
 * entry in quartz_jobs.xml and is then overridden with temporary folders, the FTP port and
 * password, and the stylesheet path. Assertions check the new adjustment row, two sections of the
 * report and the single mail.
 */
package com.norvivo.ims.ims2.job.azdoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.norvivo.core.common.quartz.job.CoreFOPJob;
import com.norvivo.core.common.quartz.job.CoreFTPJob;
import com.norvivo.core.common.quartz.job.ReceivedMails;
import com.norvivo.edoc.EdocDatabase;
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
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SimpleTrigger;
import org.quartz.spi.TriggerFiredBundle;

/**
 * The AZDOC nightly balance transfer on the database of the web application, with the state's FTP
 * server and a mail server on this machine: inmate A1001's state balance of 70.00 against 60.00 on
 * the trust account (and a credit of 5.00 not posted) becomes a 5.00 deposit adjustment; the audit
 * report lists it with the credits and the state's inmate unknown here with the errors, and is
 * mailed as PDF.
 */
public class BalanceTransferBatchProcessorJobIT {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void jndi() throws Exception {
        EdocDatabase.bind();
    }

    @AfterClass
    public static void noJndi() {
        EdocDatabase.unbind();
    }

    @Test
    public void adjustsTheTrustBalanceToTheStatesAndMailsTheAudit() throws Exception {
        UnixFakeFileSystem remote = new UnixFakeFileSystem();
        remote.add(new DirectoryEntry("/balances"));
        // Two CRLF-terminated fixed-width records: the first for A1001, and the second for B2002,
        // which the report must list under the matching-ID section.
        remote.add(new FileEntry("/balances/BALANCES.TXT",
                  "J10 A1001 A0000700{260112DOE, JOHN Q                   NNJ10 POD A     \r\n"
                + "J10 B2002 A0000150J260112ROE, RICHARD                  NNJ10 POD B     \r\n"));
        FakeFtpServer server = new FakeFtpServer();
        // Port 0 makes the server pick a free port, which is read back after start and put into
        // the job data.
        server.setServerControlPort(0);
        server.setFileSystem(remote);
        // The FTP user's home is the root, so /balances can be reached from the login directory.
        server.addUserAccount(new UserAccount("azdoc", "secret", "/"));
        server.start();
        // Stopped in the finally block, so port 25 is freed even when an assertion fails.
        GreenMail mailServer = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mailServer.start();
        try {
            // Counted before the run, so rows left by earlier runs don't change the expected
            // result of exactly one more.
            int adjustments = EdocDatabase.count("SELECT COUNT(*) FROM IMS_TEMP_PTF WHERE SYS_ID = 1 AND TRANS_CODE = 'AZ'"
                    + " AND DEBIT_CREDIT_CODE = '1' AND TRANS_AMOUNT = 5.00");
            File inbox = folder.newFolder("inbox");
            File audit = folder.newFolder("audit");
            File pdf = folder.newFolder("pdf");
            File done = folder.newFolder("done");
            JobDetail detail = new JobDetail("job", "IMS", BalanceTransferBatchProcessorJob.class);
            JobDataMap data = detail.getJobDataMap();
            // The scheduled values go in first so that the puts below replace them.
            data.putAll(ScheduledJobs.jobData("BalanceTransferBatchProcessorJob", "IMS"));
            data.put(CoreFOPJob.FILE_PROCESSED_ARCHIVE_PATH, done.getPath());
            // The job writes its XML report into audit, and the FOP keys read from the same
            // folder, so the PDF is rendered from that report.
            data.put(BalanceTransferBatchProcessorJob.XML_OUTPUT_FILE_PATH, audit.getPath() + File.separator);
            data.put(CoreFTPJob.FTP_PORT_KEY, String.valueOf(server.getServerControlPort()));
            data.put(CoreFTPJob.FTP_PWD_KEY, "secret");
            data.put(CoreFTPJob.FTP_LOCAL_PATH_KEY, inbox.getPath() + File.separator);
            // Resolved against the working directory, so the test must run from the module root
            // for the stylesheet to be found.
            data.put(CoreFOPJob.XSLT_URI, new File("src/main/resources/ims2/xslt/BalanceTransferAuditFO.xslt").getAbsolutePath());
            data.put(CoreFOPJob.XML_FILE_PATH, audit.getPath() + File.separator);
            data.put(CoreFOPJob.OUTPUT_FILE_PATH, pdf.getPath() + File.separator);
            BalanceTransferBatchProcessorJob job = new BalanceTransferBatchProcessorJob();
            Date now = new Date();
            job.execute(new JobExecutionContext(null, new TriggerFiredBundle(detail, new SimpleTrigger("now", "IMS"), null, false, now, now, null, null), job));

            assertEquals(adjustments + 1, EdocDatabase.count("SELECT COUNT(*) FROM IMS_TEMP_PTF WHERE SYS_ID = 1 AND TRANS_CODE = 'AZ'"
                    + " AND DEBIT_CREDIT_CODE = '1' AND TRANS_AMOUNT = 5.00"));
            // The report is read from the archive folder, so the run must have moved it there from
            // audit.
            String report = new String(Files.readAllBytes(new File(done, "AZDOC_Balances_Audit_Report.xml").toPath()), "UTF-8");
            // (?s) lets .* cross line breaks, and [a-z]* accepts any namespace prefix. A1001 must
            // be the very first entry right after the deposits section title.
            assertTrue(report, report.matches("(?s).*Deposit Transactions Created</[a-z]*:SectionTitle><[a-z]*:CCAInmateTransactionInfo>"
                    + "<[a-z]*:InmateInfo><[a-z]*:InmateNumber>A1001.*"));
            assertTrue(report, report.matches("(?s).*Matching ID</[a-z]*:SectionTitle><[a-z]*:CCAInmateTransactionInfo>"
                    + "<[a-z]*:InmateInfo><[a-z]*:InmateNumber>B2002.*"));
            // There must be exactly one mail with this subject, and its second body part must be
            // the PDF attachment named after the report.
            MimeMessage[] received = ReceivedMails.withSubject(mailServer, "AZDOC Balance Transfer Audit Report");
            assertEquals(1, received.length);
            MimeMultipart parts = (MimeMultipart) received[0].getContent();
            assertEquals("AZDOC_Balances_Audit_Report.pdf", parts.getBodyPart(1).getFileName());
        } finally {
            mailServer.stop();
            server.stop();
        }
    }
}
