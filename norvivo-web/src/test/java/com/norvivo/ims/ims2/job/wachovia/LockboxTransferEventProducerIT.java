/*
 * Checks that the lockbox producer fetches a bank file from an in-memory FTP server, publishes its
 * contents as one event on the lockbox topic through the running web application's service, and
 * renames the fetched local copy with a processed suffix. The file is built in the test from
 * fixed-width records. The database is queried before and after the run for an event whose message
 * contains values from those records.
 */
package com.norvivo.ims.ims2.job.wachovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.quartz.job.CoreFTPJob;
import com.norvivo.core.ihub.pubscribe.job.IhubEventProducerWSJob;
import com.norvivo.edoc.EdocDatabase;

import java.io.File;
import java.util.Date;

import org.apache.commons.lang.StringUtils;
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
 * The Wachovia lockbox transmission against the started application's iHub web service and the
 * bank's FTP server on this machine: the day's lockbox file of two checks is fetched, published as
 * one lockbox import transfer on the lockbox topic and marked processed.
 */
public class LockboxTransferEventProducerIT {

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
    public void publishesTheBanksLockboxFile() throws Exception {
        // Each fixed-width record starts with its type digit, and pad right-fills fields to their
        // widths. The two check records carry 2500 and 1000, whose sum of 3500 appears in both
        // total records. The last record gives a count of 10, the number of entries in this array.
        String[] records = {
            "1" + "01" + pad("CCANET", 10) + pad("WACHOVIA", 10) + "260112" + "0600",
            "2" + pad("CCANET", 10) + pad("REF0000001", 10) + "400" + "080" + "0800" + "1",
            "5" + "001" + "000" + "1234567" + "260112" + pad("CCANET", 10) + "0000000001",
            "6" + "001" + "001" + "0000002500" + "061000227" + "1234567890" + "0000000123" + "260110" + pad("MARY DOE", 28),
            "4" + "001" + "001" + "6" + "01" + "9" + pad("J10", 5) + pad("A1001", 10) + pad("DOE", 30),
            "6" + "001" + "002" + "0000001000" + "061000227" + "2234567890" + "0000000124" + "260111" + pad("RICHARD ROE", 28),
            "4" + "001" + "002" + "6" + "01" + "9" + pad("J10", 5) + pad("B2002", 10) + pad("ROE", 30),
            "7" + "001" + "002" + "1234567" + "004" + "0000003500",
            "8" + "001" + "002" + "1234567" + "260112" + "0008" + "0000003500",
            "9" + "000010"};
        UnixFakeFileSystem remote = new UnixFakeFileSystem();
        remote.add(new DirectoryEntry("/lockbox"));
        // Joined with CRLF and given a final CRLF, so the trailer line ends like the others.
        remote.add(new FileEntry("/lockbox/LBX260112.DAT", StringUtils.join(records, "\r\n") + "\r\n"));
        FakeFtpServer server = new FakeFtpServer();
        server.setServerControlPort(0);
        server.setFileSystem(remote);
        server.addUserAccount(new UserAccount("lockbox", "secret", "/"));
        server.start();
        try {
            // Padded values keep their trailing spaces in the message, so the inmate number and
            // payor patterns end in a space. The amounts are expected converted: 2500 as 25.0, and
            // the 3500 total as 35.
            String published = "SELECT COUNT(*) FROM IHUB_EVENT E JOIN IHUB_MESSAGE M ON M.MESSAGE_ID = E.MESSAGE_ID WHERE E.TOPIC_ID = 541"
                    + " AND M.MESSAGE LIKE '%>LBX260112</%' AND M.MESSAGE LIKE '%>A1001 %' AND M.MESSAGE LIKE '%>B2002 %'"
                    + " AND M.MESSAGE LIKE '%>MARY DOE %' AND M.MESSAGE LIKE '%>25.0</%' AND M.MESSAGE LIKE '%>35</%'";
            // Counted before the run, so leftovers from earlier runs don't affect the result.
            int before = EdocDatabase.count(published);
            File inbox = folder.newFolder("inbox");
            JobDetail detail = new JobDetail("job", "IMS", LockboxTransferEventProducer.class);
            JobDataMap data = detail.getJobDataMap();
            data.put(IhubEventProducerWSJob.TOPIC_REFERENCE_KEY, "ims/trust/wachovia-lockbox");
            data.put(IhubEventProducerWSJob.EVENT_PRODUCER_SERVICE_URL,
                    System.getProperty("webapp.url", "http://127.0.0.1:8080/ccanet") + "/services/IhubPubscribeService");
            // The suffix the job adds to the fetched file once it is processed; the last assertion
            // checks for it.
            data.put(LockboxTransferEventProducer.FILE_PROCESSED_PATTERN, ".done");
            data.put(CoreFTPJob.FTP_TRANSPORT_TYPE_KEY, "FTP");
            data.put(CoreFTPJob.FTP_HOST_KEY, "127.0.0.1");
            data.put(CoreFTPJob.FTP_PORT_KEY, String.valueOf(server.getServerControlPort()));
            data.put(CoreFTPJob.FTP_USER_KEY, "lockbox");
            data.put(CoreFTPJob.FTP_PWD_KEY, "secret");
            data.put(CoreFTPJob.FTP_GET_OR_PUT_KEY, "GET");
            data.put(CoreFTPJob.FTP_LOCAL_PATH_KEY, inbox.getPath() + File.separator);
            // A regular expression that matches the one file under /lockbox/.
            data.put(CoreFTPJob.FTP_REMOTE_FILE_NAME_KEY, "^LBX.*\\.DAT$");
            data.put(CoreFTPJob.FTP_REMOTE_PATH_KEY, "/lockbox/");
            LockboxTransferEventProducer job = new LockboxTransferEventProducer();
            Date now = new Date();
            // No scheduler is passed, so the job runs synchronously on this thread.
            job.execute(new JobExecutionContext(null, new TriggerFiredBundle(detail, new SimpleTrigger("now", "IMS"), null, false, now, now, null, null), job));

            assertEquals(before + 1, EdocDatabase.count(published));
            // The processed marker is the local copy in inbox, with the suffix appended to the
            // full file name, extension included.
            assertTrue(new File(inbox, "LBX260112.DAT.done").exists());
        } finally {
            server.stop();
        }
    }

    /**
     * Right-pads with spaces up to the width. rightPad does not cut longer values, so each value
     * must fit its field.
     */
    private static String pad(String value, int width) {
        return StringUtils.rightPad(value, width);
    }
}
