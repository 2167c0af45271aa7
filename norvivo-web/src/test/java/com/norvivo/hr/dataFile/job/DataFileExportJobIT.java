/*
 * Runs the data-file export job once outside the scheduler and checks its two effects: the file in
 * the output directory and the report mail. The test seeds the export table over JDBC and builds a
 * JobExecutionContext by hand from a JobDetail carrying the job data. It starts a minimal SMTP
 * responder thread on port 25 before calling execute, so a server is waiting when the job sends.
 * The listener writes every line the client sends into a shared StringBuilder, which the
 * assertions read after the join.
 */
package com.norvivo.hr.dataFile.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Date;

import org.junit.Test;
import org.quartz.CronTrigger;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.spi.TriggerFiredBundle;

/**
 * The HR data-file export job as the scheduler runs it (job data of hr_quartz_jobs.xml): the
 * Davis Vision file of DV811DTA is generated from its export table, written to the VFS output
 * directory and reported by mail to the recipients (a one-message SMTP listener on port 25 of this
 * machine, MAIL_SMTP_HOST 127.0.0.1).
 */
public class DataFileExportJobIT {

    @Test
    public void exportsFileAndMailsReport() throws Exception {
        Connection con = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/ccanet", "ccanet", "ccanet");
        try {
            con.createStatement().executeUpdate("DELETE FROM DV811DTA.F5608B26");
            PreparedStatement ps = con.prepareStatement("INSERT INTO DV811DTA.F5608B26 (LINE_NBR, RECORD_TEXT) VALUES (?, ?)");
            ps.setInt(1, 2);
            ps.setString(2, "000456 ROE JANE");
            ps.executeUpdate();
            ps.setInt(1, 1);
            ps.setString(2, "000123 DOE JOHN");
            ps.executeUpdate();
        } finally {
            con.close();
        }
        // A fresh temporary directory lets the assertion count exactly one file as this run's
        // output.
        File dir = Files.createTempDirectory("hrExport").toFile();

        JobDetail detail = new JobDetail("DataFileExportDavis", "HR", DataFileExportJob.class);
        detail.getJobDataMap().put("DataFile - File Type", "DAVIS_VISION_EXPORT");
        detail.getJobDataMap().put("DataFile - DB Environment", "DV811DTA");
        // The directory is given as a VFS path, for example /tmp/hrExport123 becomes
        // /vfs/file/tmp/hrExport123/ with the trailing slash.
        detail.getJobDataMap().put("DataFile - VFS Output Directory", "/vfs/file" + dir.getAbsolutePath() + "/");
        detail.getJobDataMap().put("DataFile - Notification Email Recipients", "hr@localhost");
        CronTrigger trigger = new CronTrigger("DataFileExportDavisWeekly", "HR", "0 0 3 ? * MON");
        DataFileExportJob job = new DataFileExportJob();
        // There is no scheduler here; the TriggerFiredBundle carries the detail and trigger, so
        // the job reads its data map through the context.
        JobExecutionContext context = new JobExecutionContext(null,
                new TriggerFiredBundle(detail, trigger, null, false, new Date(), null, null, null), job);

        final StringBuilder mail = new StringBuilder();
        // The socket is bound before the job runs, so the job's connection is queued even if the
        // thread has not reached accept yet.
        final ServerSocket smtp = new ServerSocket(25);
        Thread listener = new Thread() {
            public void run() {
                try {
                    Socket s = smtp.accept();
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                    PrintWriter out = new PrintWriter(s.getOutputStream(), true);
                    out.print("220 localhost\r\n");
                    out.flush();
                    boolean data = false;
                    for (String line; (line = in.readLine()) != null;) {
                        mail.append(line).append('\n');
                        // The reply is chosen before the DATA flag changes, so the DATA line
                        // itself still gets 354. Inside DATA the message lines get no reply until
                        // the lone ".", which gets 250 and returns to command mode. Outside DATA,
                        // QUIT gets 221 and every other command gets 250.
                        String reply = data ? (line.equals(".") ? "250 OK" : null)
                                : line.startsWith("DATA") ? "354 go" : line.startsWith("QUIT") ? "221 bye" : "250 OK";
                        if (data && line.equals(".")) {
                            data = false;
                        } else if (line.startsWith("DATA")) {
                            data = true;
                        }
                        if (reply != null) {
                            out.print(reply + "\r\n");
                            out.flush();
                        }
                        if (line.startsWith("QUIT")) {
                            break;
                        }
                    }
                    s.close();
                } catch (Exception e) {
                    // Any failure is added to the captured text, so it shows in the assertion
                    // message instead of being lost in the thread.
                    mail.append(e);
                }
            }
        };
        listener.start();
        try {
            job.execute(context);
            // The join waits at most ten seconds, so a missing mail fails the assertion instead of
            // hanging. Closing the socket in finally frees port 25 even when execute throws.
            listener.join(10000);
        } finally {
            smtp.close();
        }

        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName(), files[0].getName().startsWith("DAVISVISIONCCA_"));
        // Records are separated by the platform line separator, with none after the last one.
        String nl = System.getProperty("line.separator");
        assertEquals("000123 DOE JOHN" + nl + "000456 ROE JANE", new String(Files.readAllBytes(files[0].toPath()), "UTF-8"));
        // Both checks read the raw SMTP dialogue: the RCPT TO command and the Subject header
        // inside the message data.
        assertTrue(mail.toString(), mail.toString().contains("RCPT TO:<hr@localhost>")
                && mail.toString().contains("Subject: CCANet Data File Export - Report: DAVIS_VISION_EXPORT"));
    }
}
