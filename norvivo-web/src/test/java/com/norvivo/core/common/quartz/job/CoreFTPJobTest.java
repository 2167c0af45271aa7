package com.norvivo.core.common.quartz.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Collections;
import java.util.Date;

import com.norvivo.core.common.vfs.CoreVFSUtil;

import org.apache.commons.vfs.FileSystemException;
import org.apache.sshd.common.config.keys.PublicKeyEntry;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.SimpleTrigger;
import org.quartz.spi.TriggerFiredBundle;

public class CoreFTPJobTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void putSendsTheMatchingFilesAndArchivesThem() throws Exception
    {
        UnixFakeFileSystem remote = new UnixFakeFileSystem();
        remote.add(new DirectoryEntry("/upload"));
        FakeFtpServer server = new FakeFtpServer();
        server.setServerControlPort(0);
        server.setFileSystem(remote);
        server.addUserAccount(new UserAccount("batch", "secret", "/"));
        server.start();
        try
        {
            File outbox = folder.newFolder("outbox");
            File archive = folder.newFolder("archive");
            FileWriter w = new FileWriter(new File(outbox, "orders.csv"));
            w.write("1,2,3\n");
            w.close();
            new File(outbox, "notes.txt").createNewFile();

            JobDetail detail = new JobDetail("ftp", "test", CoreFTPJob.class);
            detail.getJobDataMap().put(CoreFTPJob.FTP_TRANSPORT_TYPE_KEY, "FTP");
            detail.getJobDataMap().put(CoreFTPJob.FTP_HOST_KEY, "127.0.0.1");
            detail.getJobDataMap().put(CoreFTPJob.FTP_PORT_KEY, String.valueOf(server.getServerControlPort()));
            detail.getJobDataMap().put(CoreFTPJob.FTP_USER_KEY, "batch");
            detail.getJobDataMap().put(CoreFTPJob.FTP_PWD_KEY, "secret");
            detail.getJobDataMap().put(CoreFTPJob.FTP_GET_OR_PUT_KEY, "PUT");
            detail.getJobDataMap().put(CoreFTPJob.FTP_LOCAL_PATH_KEY, outbox.getPath() + File.separator);
            detail.getJobDataMap().put(CoreFTPJob.FTP_LOCAL_FILE_NAME_KEY, "\\.csv$");
            detail.getJobDataMap().put(CoreFTPJob.FTP_REMOTE_PATH_KEY, "/upload/");
            detail.getJobDataMap().put(CoreFTPJob.FTP_PUT_ARCHIVE_PATH_KEY, archive.getPath());
            SimpleTrigger trigger = new SimpleTrigger("ftp", "test");
            Date now = new Date();
            CoreFTPJob job = new CoreFTPJob();
            job.execute(new JobExecutionContext(null,
                    new TriggerFiredBundle(detail, trigger, null, false, now, now, null, null), job));

            assertTrue(remote.exists("/upload/orders.csv"));
            assertFalse(remote.exists("/upload/notes.txt"));
            assertTrue(new File(archive, "orders.csv").exists());
            assertFalse(new File(outbox, "orders.csv").exists());
        }
        finally
        {
            server.stop();
        }
    }

    @Test
    public void getFetchesTheMatchingRemoteFiles() throws Exception
    {
        UnixFakeFileSystem remote = new UnixFakeFileSystem();
        remote.add(new DirectoryEntry("/download"));
        remote.add(new FileEntry("/download/orders.csv", "1,2,3"));
        remote.add(new FileEntry("/download/notes.txt", "skip"));
        FakeFtpServer server = new FakeFtpServer();
        server.setServerControlPort(0);
        server.setFileSystem(remote);
        server.addUserAccount(new UserAccount("batch", "secret", "/"));
        server.start();
        try
        {
            File inbox = folder.newFolder("inbox");

            JobDetail detail = new JobDetail("ftp", "test", CoreFTPJob.class);
            detail.getJobDataMap().put(CoreFTPJob.FTP_TRANSPORT_TYPE_KEY, "FTP");
            detail.getJobDataMap().put(CoreFTPJob.FTP_HOST_KEY, "127.0.0.1");
            detail.getJobDataMap().put(CoreFTPJob.FTP_PORT_KEY, String.valueOf(server.getServerControlPort()));
            detail.getJobDataMap().put(CoreFTPJob.FTP_USER_KEY, "batch");
            detail.getJobDataMap().put(CoreFTPJob.FTP_PWD_KEY, "secret");
            detail.getJobDataMap().put(CoreFTPJob.FTP_GET_OR_PUT_KEY, "GET");
            detail.getJobDataMap().put(CoreFTPJob.FTP_LOCAL_PATH_KEY, inbox.getPath() + File.separator);
            detail.getJobDataMap().put(CoreFTPJob.FTP_REMOTE_FILE_NAME_KEY, "\\.csv$");
            detail.getJobDataMap().put(CoreFTPJob.FTP_REMOTE_PATH_KEY, "/download/");
            SimpleTrigger trigger = new SimpleTrigger("ftp", "test");
            Date now = new Date();
            CoreFTPJob job = new CoreFTPJob();
            job.execute(new JobExecutionContext(null,
                    new TriggerFiredBundle(detail, trigger, null, false, now, now, null, null), job));

            BufferedReader fetched = new BufferedReader(new FileReader(new File(inbox, "orders.csv")));
            assertEquals("1,2,3", fetched.readLine());
            fetched.close();
            assertFalse(new File(inbox, "notes.txt").exists());
        }
        finally
        {
            server.stop();
        }
    }

    @Test
    public void sftpConnectsOnlyToAServerInKnownHosts() throws Exception
    {
        File remote = folder.newFolder("remote");
        new File(remote, "orders.csv").createNewFile();
        SshServer server = SshServer.setUpDefaultServer();
        server.setHost("127.0.0.1");
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        server.setPasswordAuthenticator((user, password, session) -> "batch".equals(user) && "secret".equals(password));
        server.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        server.setFileSystemFactory(new VirtualFileSystemFactory(remote.toPath()));
        server.start();
        try
        {
            File inbox = folder.newFolder("inbox");

            JobDetail detail = new JobDetail("ftp", "test", CoreFTPJob.class);
            detail.getJobDataMap().put(CoreFTPJob.FTP_TRANSPORT_TYPE_KEY, "SFTP");
            detail.getJobDataMap().put(CoreFTPJob.FTP_HOST_KEY, "127.0.0.1");
            detail.getJobDataMap().put(CoreFTPJob.FTP_PORT_KEY, String.valueOf(server.getPort()));
            detail.getJobDataMap().put(CoreFTPJob.FTP_USER_KEY, "batch");
            detail.getJobDataMap().put(CoreFTPJob.FTP_PWD_KEY, "secret");
            detail.getJobDataMap().put(CoreFTPJob.FTP_GET_OR_PUT_KEY, "GET");
            detail.getJobDataMap().put(CoreFTPJob.FTP_LOCAL_PATH_KEY, inbox.getPath() + File.separator);
            detail.getJobDataMap().put(CoreFTPJob.FTP_REMOTE_FILE_NAME_KEY, "\\.csv$");
            SimpleTrigger trigger = new SimpleTrigger("ftp", "test");
            Date now = new Date();
            CoreFTPJob job = new CoreFTPJob();
            try
            {
                job.execute(new JobExecutionContext(null,
                        new TriggerFiredBundle(detail, trigger, null, false, now, now, null, null), job));
                fail("connected to a server whose host key is not in known_hosts");
            }
            catch (JobExecutionException expected)
            {
            }
            assertFalse(new File(inbox, "orders.csv").exists());
            // the VFS sftp:// files (CoreVFSUtil) refuse it too
            try
            {
                CoreVFSUtil.resolveFile("sftp://batch:secret@127.0.0.1:" + server.getPort() + "/orders.csv", null).exists();
                fail("VFS connected to a server whose host key is not in known_hosts");
            }
            catch (FileSystemException expected)
            {
            }

            File home = folder.newFolder("home");
            new File(home, ".ssh").mkdir();
            FileWriter knownHosts = new FileWriter(new File(home, ".ssh/known_hosts"));
            knownHosts.write("[127.0.0.1]:" + server.getPort() + " "
                    + PublicKeyEntry.toString(server.getKeyPairProvider().loadKeys(null).iterator().next().getPublic()) + "\n");
            knownHosts.close();
            String userHome = System.getProperty("user.home");
            System.setProperty("user.home", home.getPath());
            try
            {
                job.execute(new JobExecutionContext(null,
                        new TriggerFiredBundle(detail, trigger, null, false, now, now, null, null), job));
            }
            finally
            {
                System.setProperty("user.home", userHome);
            }
            assertTrue(new File(inbox, "orders.csv").exists());
        }
        finally
        {
            server.stop();
        }
    }
}
