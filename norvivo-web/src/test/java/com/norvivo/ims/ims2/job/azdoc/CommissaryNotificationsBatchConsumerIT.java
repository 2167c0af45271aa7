/*
 * Runs the commissary transfer in two stages against the running web application. First, the
 * transfer request producer, fired as its nightly cron trigger would fire it, publishes a request
 * that becomes a notification on subscription 541. Then the batch consumer reads that
 * notification, writes the fixed-width purchases file and puts it on an in-memory FTP server. Both
 * jobs start from their job data in quartz_jobs.xml, overridden with the service URL, folders and
 * FTP settings. A purchase row inserted an hour before the run supplies the content that the
 * uploaded file is checked against.
 */
package com.norvivo.ims.ims2.job.azdoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.quartz.job.CoreFTPJob;
import com.norvivo.core.ihub.pubscribe.job.IhubEventProducerWSJob;
import com.norvivo.core.ihub.pubscribe.job.IhubNotificationConsumerWSJob;
import com.norvivo.edoc.EdocDatabase;
import com.norvivo.ihub.pubscribe.job.IhubPublishOpenEventsJob;
import com.norvivo.ims.ims2.job.ScheduledJobs;
import com.norvivo.ims.ims2.job.TransactionsXferEventProducerJob;

import java.io.File;
import java.util.Date;

import org.apache.commons.io.IOUtils;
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
import org.quartz.CronTrigger;
import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SimpleTrigger;
import org.quartz.spi.TriggerFiredBundle;

/**
 * The AZDOC commissary transfer against the started application's iHub web service and an FTP
 * server of the state on this machine, both jobs with their job data of quartz_jobs.xml: the
 * nightly transfer request covers inmate A1001's commissary purchase of the past hour, which becomes
 * the state's fixed-width file, put on the FTP server, and the notification is completed.
 */
public class CommissaryNotificationsBatchConsumerIT {
    /**
     * Built once from the webapp.url system property, with a default, and shared by the producer
     * and the consumer.
     */
    private static final String SERVICE_URL = System.getProperty("webapp.url", "http://127.0.0.1:8080/ccanet") + "/services/IhubPubscribeService";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void jndi() throws Exception {
        EdocDatabase.bind();
        // events published before, and left open on the consumer's subscription, are not this test's
        run(new IhubPublishOpenEventsJob(), null);
        // This update follows the publish run: publishing first turns any open events into
        // notifications, and this line then sets them to 1043. After that, only notifications
        // created during the test can be at another status.
        EdocDatabase.sql("UPDATE IHUB_NOTIFICATION SET NOTIFICATION_STATUS_ID = 1043 WHERE SUBSCRIPTION_ID = 541");
    }

    @AfterClass
    public static void noJndi() throws Exception {
        // Removes the purchase row the test inserted; @AfterClass still runs after a failed test.
        EdocDatabase.sql("DELETE FROM IMS_INMATE_TRANSACTION WHERE RNUM = '9501'");
        EdocDatabase.unbind();
    }

    @Test
    public void putsTheRequestedPurchasesOnTheStatesFtpServer() throws Exception {
        UnixFakeFileSystem remote = new UnixFakeFileSystem();
        // The only remote directory; the uploaded file is read back from it.
        remote.add(new DirectoryEntry("/azdoc"));
        FakeFtpServer server = new FakeFtpServer();
        server.setServerControlPort(0);
        server.setFileSystem(remote);
        server.addUserAccount(new UserAccount("azdoc", "secret", "/"));
        server.start();
        try {
            // The row is deleted before the insert so reruns keep a single row. The amount of
            // -4.50 is expected in the file as the unsigned, zero-padded 00000450.
            EdocDatabase.sql("DELETE FROM IMS_INMATE_TRANSACTION WHERE RNUM = '9501'",
                    "INSERT INTO IMS_INMATE_TRANSACTION (SYS_ID, RNUM, TDATE, TRANSCODE, CCODE, TAMT, JLOCAT, EMPID)"
                    + " VALUES (1, '9501', CURRENT_TIMESTAMP - INTERVAL '1 hour', 'CP', 'COM', -4.50, 'J10', 'admin')");
            // Counted before the run so that exactly one more notification can be asserted after
            // publishing.
            int requests = EdocDatabase.count("SELECT COUNT(*) FROM IHUB_NOTIFICATION WHERE SUBSCRIPTION_ID = 541");
            JobDetail producer = new JobDetail("TransactionsXferEventProducer", "IMS2", TransactionsXferEventProducerJob.class);
            producer.getJobDataMap().putAll(ScheduledJobs.jobData("TransactionsXferEventProducer", "IMS2"));
            producer.getJobDataMap().put(IhubEventProducerWSJob.EVENT_PRODUCER_SERVICE_URL, SERVICE_URL);
            Date now = new Date();
            TransactionsXferEventProducerJob job = new TransactionsXferEventProducerJob();
            // Cron 0 15 1 * * ? fires daily at 01:15. The bundle gives a next fire time 86400000
            // ms, which is 24 hours, after now, as the next nightly firing would.
            job.execute(new JobExecutionContext(null, new TriggerFiredBundle(producer, new CronTrigger("TransactionsXferEventProducerNightly", "IMS2",
                    "0 15 1 * * ?"), null, false, now, now, null, new Date(now.getTime() + 86400000L)), job));
            // Publishing turns the producer's event into the notification on subscription 541 that
            // the consumer reads.
            run(new IhubPublishOpenEventsJob(), null);
            assertEquals(requests + 1, EdocDatabase.count("SELECT COUNT(*) FROM IHUB_NOTIFICATION WHERE SUBSCRIPTION_ID = 541"));

            File outbox = folder.newFolder("outbox");
            JobDetail detail = new JobDetail("CommissaryNotificationsBatchConsumer", "IMS", CommissaryNotificationsBatchConsumer.class);
            JobDataMap data = detail.getJobDataMap();
            data.putAll(ScheduledJobs.jobData("CommissaryNotificationsBatchConsumer", "IMS"));
            data.put(IhubNotificationConsumerWSJob.NOTIFICATION_CONSUMER_SERVICE_URL, SERVICE_URL);
            // The output path and the FTP local path are the same folder, so the FTP step looks
            // for files where the consumer writes them.
            data.put(CommissaryNotificationsBatchConsumer.OUTPUT_FILE_PATH, outbox.getPath() + File.separator);
            data.put(CoreFTPJob.FTP_PORT_KEY, String.valueOf(server.getServerControlPort()));
            data.put(CoreFTPJob.FTP_PWD_KEY, "secret");
            data.put(CoreFTPJob.FTP_LOCAL_PATH_KEY, outbox.getPath() + File.separator);
            data.put(CoreFTPJob.FTP_PUT_ARCHIVE_PATH_KEY, folder.newFolder("sent").getPath());
            run(new CommissaryNotificationsBatchConsumer(), detail);

            // Lines are split on CRLF; a single line means only one record was written.
            String[] lines = IOUtils.toString(((FileEntry) remote.getEntry("/azdoc/COMMISSARY.TXT")).createInputStream()).split("\r\n");
            assertEquals(1, lines.length);
            // The line must start with J10 and CM. After skipping the first twelve characters, it
            // must continue with 00010, inmate number A1001, the amount 00000450 and then the
            // inmate name.
            assertTrue(lines[0], lines[0].startsWith("J10 CM") && lines[0].substring(12).startsWith("00010A100100000450DOE,JOHN Q"));
            // Setup set every older notification of subscription 541 to 1043, so this checks that
            // the consumer moved the new one there too.
            assertEquals(0, EdocDatabase.count("SELECT COUNT(*) FROM IHUB_NOTIFICATION WHERE SUBSCRIPTION_ID = 541 AND NOTIFICATION_STATUS_ID <> 1043"));
        } finally {
            server.stop();
        }
    }

    /**
     * Runs a job directly on this thread with no scheduler. A null detail gets a fresh one with an
     * empty job data map, which is how the publish job is run.
     */
    private static void run(Job job, JobDetail detail) throws Exception {
        if (detail == null) {
            detail = new JobDetail("job", "IMS", job.getClass());
        }
        Date now = new Date();
        job.execute(new JobExecutionContext(null, new TriggerFiredBundle(detail, new SimpleTrigger("now", "IMS"), null, false, now, now, null, null), job));
    }
}
