package com.norvivo.core.common.vfs;

import static org.junit.Assert.assertEquals;

import com.norvivo.core.common.struts.WebAppClient;

import java.io.File;
import java.io.FileWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.Test;

/**
 * The VFS filter of the started application serves a local file given by its path after
 * /vfs/file (the application runs on this machine), and a file of an SFTP server only when the
 * server's host key is in known_hosts.
 */
public class CoreVFSFilterIT {

    @Test
    public void servesLocalFileInline() throws Exception {
        File file = File.createTempFile("vfs", ".txt");
        file.deleteOnExit();
        FileWriter out = new FileWriter(file);
        out.write("served " + file.getName());
        out.close();
        assertEquals("served " + file.getName(), new WebAppClient().get("/vfs/file" + file.getAbsolutePath()));
    }

    @Test
    public void refusesAnSftpServerWhoseHostKeyIsNotKnown() throws Exception {
        File remote = Files.createTempDirectory("sftp").toFile();
        FileWriter out = new FileWriter(new File(remote, "orders.csv"));
        out.write("1,2,3");
        out.close();
        SshServer server = SshServer.setUpDefaultServer();
        server.setHost("127.0.0.1");
        server.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        server.setPasswordAuthenticator((user, password, session) -> "batch".equals(user) && "secret".equals(password));
        server.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        server.setFileSystemFactory(new VirtualFileSystemFactory(remote.toPath()));
        server.start();
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("webapp.url", "http://127.0.0.1:8080/ccanet")
                    + "/vfs/sftp/batch:secret@127.0.0.1:" + server.getPort() + "/orders.csv").openConnection();
            assertEquals(500, con.getResponseCode());
        } finally {
            server.stop();
        }
    }
}
