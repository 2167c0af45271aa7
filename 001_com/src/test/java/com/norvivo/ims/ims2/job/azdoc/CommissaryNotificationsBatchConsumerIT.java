package com.norvivo.ims.ims2.job.azdoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.correctionscorp.ims.ims2.inmate.TransactionsXferEventDocument;
import com.correctionscorp.ims.ims2.inmate.TransactionsXferEventType;
import com.norvivo.core.common.quartz.job.CoreFTPJob;
import com.norvivo.core.ihub.pubscribe.job.IhubNotificationConsumerWSJob;
import com.norvivo.edoc.EdocDatabase;
import com.norvivo.ihub.pubscribe.info.IhubEventInfo;
import com.norvivo.ihub.pubscribe.job.IhubPublishOpenEventsJob;
import com.norvivo.ihub.pubscribe.sh.IhubPubscribeServiceHelper;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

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
import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SimpleTrigger;
import org.quartz.spi.TriggerFiredBundle;

/**
 * The AZDOC commissary transfer against the started application's iHub web service and an FTP
 * server of the state on this machine: the transfer request of inmate A1001's January commissary
 * purchases becomes the state's fixed-width file of the two purchases, put on the FTP server, and
 * the notification is completed.
 */
public class CommissaryNotificationsBatchConsumerIT {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void jndi() throws Exception {
        EdocDatabase.bind();
        // events published before, and left open on the consumer's subscription, are not this test's
        run(new IhubPublishOpenEventsJob(), null);
        EdocDatabase.sql("UPDATE IHUB_NOTIFICATION SET NOTIFICATION_STATUS_ID = 1043 WHERE SUBSCRIPTION_ID = 541");
    }

    @AfterClass
    public static void noJndi() {
        EdocDatabase.unbind();
    }

    @Test
    public void putsTheRequestedPurchasesOnTheStatesFtpServer() throws Exception {
        UnixFakeFileSystem remote = new UnixFakeFileSystem();
        remote.add(new DirectoryEntry("/azdoc"));
        FakeFtpServer server = new FakeFtpServer();
        server.setServerControlPort(0);
        server.setFileSystem(remote);
        server.addUserAccount(new UserAccount("azdoc", "secret", "/"));
        server.start();
        try {
            TransactionsXferEventDocument request = TransactionsXferEventDocument.Factory.newInstance();
            TransactionsXferEventType event = request.addNewTransactionsXferEvent();
            event.setAgency("10");
            event.setCustomerInmateId("A1001");
            event.setLocation("J10");
            event.setTransactionType("CP");
            event.setTransactionCode("COM");
            event.setFromTransactionDate(new GregorianCalendar(2026, Calendar.JANUARY, 1));
            event.setToTransactionDate(new GregorianCalendar(2026, Calendar.JANUARY, 31));
            IhubEventInfo transfer = new IhubPubscribeServiceHelper().submitEvent("ims/trust/transactions-transfer",
                    request.xmlText().getBytes(), null, "test");
            run(new IhubPublishOpenEventsJob(), null);

            File outbox = folder.newFolder("outbox");
            JobDetail detail = new JobDetail("job", "IMS", CommissaryNotificationsBatchConsumer.class);
            JobDataMap data = detail.getJobDataMap();
            data.put(IhubNotificationConsumerWSJob.ENDPOINT_REFERENCE_KEY, "ims2/azdoc-commissary-consumer");
            data.put(IhubNotificationConsumerWSJob.TOPIC_REFERENCE_KEY, "ims/trust/transactions-transfer");
            data.put(IhubNotificationConsumerWSJob.NOTIFICATION_CONSUMER_SERVICE_URL,
                    System.getProperty("webapp.url", "http://127.0.0.1:8080/ccanet") + "/services/IhubPubscribeService");
            data.put(CommissaryNotificationsBatchConsumer.OUTPUT_FILE_PATH, outbox.getPath() + File.separator);
            data.put(CommissaryNotificationsBatchConsumer.OUTPUT_FILE_BASE_NAME, "COMMISSARY.TXT");
            data.put(CommissaryNotificationsBatchConsumer.AZDOC_CURRENT_LOCATION, "J10");
            data.put(CommissaryNotificationsBatchConsumer.AZDOC_BATCH_TYPE, "CM");
            data.put(CommissaryNotificationsBatchConsumer.AZDOC_TRANSACTION_TYPE, "31");
            data.put(CommissaryNotificationsBatchConsumer.AZDOC_BUILDING_BED_TYPE, "POD A");
            data.put(CoreFTPJob.FTP_TRANSPORT_TYPE_KEY, "FTP");
            data.put(CoreFTPJob.FTP_HOST_KEY, "127.0.0.1");
            data.put(CoreFTPJob.FTP_PORT_KEY, String.valueOf(server.getServerControlPort()));
            data.put(CoreFTPJob.FTP_USER_KEY, "azdoc");
            data.put(CoreFTPJob.FTP_PWD_KEY, "secret");
            data.put(CoreFTPJob.FTP_GET_OR_PUT_KEY, "PUT");
            data.put(CoreFTPJob.FTP_LOCAL_PATH_KEY, outbox.getPath() + File.separator);
            data.put(CoreFTPJob.FTP_LOCAL_FILE_NAME_KEY, "^COMMISSARY\\.TXT$");
            data.put(CoreFTPJob.FTP_REMOTE_PATH_KEY, "/azdoc/");
            run(new CommissaryNotificationsBatchConsumer(), detail);

            String[] lines = IOUtils.toString(((FileEntry) remote.getEntry("/azdoc/COMMISSARY.TXT")).createInputStream()).split("\r\n");
            assertEquals(2, lines.length);
            assertTrue(lines[0], lines[0].startsWith("J10 CM") && lines[0].substring(12).startsWith("00010A100100000225DOE,JOHN Q"));
            assertEquals("00020A100100000300DOE,JOHN Q                    319002      POD A     ", lines[1].substring(12));
            assertEquals(1043, EdocDatabase.count("SELECT NOTIFICATION_STATUS_ID FROM IHUB_NOTIFICATION WHERE SUBSCRIPTION_ID = 541 AND EVENT_ID = "
                    + transfer.getEventId()));
        } finally {
            server.stop();
        }
    }

    private static void run(Job job, JobDetail detail) throws Exception {
        if (detail == null) {
            detail = new JobDetail("job", "IMS", job.getClass());
        }
        Date now = new Date();
        job.execute(new JobExecutionContext(null, new TriggerFiredBundle(detail, new SimpleTrigger("now", "IMS"), null, false, now, now, null, null), job));
    }
}
