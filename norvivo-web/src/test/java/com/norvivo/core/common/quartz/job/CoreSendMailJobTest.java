/*
 * Runs CoreSendMailJob directly, with no scheduler running, against an in-process GreenMail SMTP
 * server and checks the mails that server receives. Each test calls send, which starts the server,
 * fills a JobDetail's data map with host, sender, recipient, subject and one message entry, fires
 * the job once through a hand-built context, and returns the received mails before stopping the
 * server. The tests differ only in the message entry they set: plain text, an inline HTML key, or
 * a file URI whose lines become the body.
 */
package com.norvivo.core.common.quartz.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SimpleTrigger;
import org.quartz.spi.TriggerFiredBundle;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

public class CoreSendMailJobTest
{
    @Test
    public void sendsTheMailItsJobDataDescribes() throws Exception
    {
        MimeMessage[] received = send("Nightly run", CoreSendMailJob.PROP_TEXT_MESSAGE, "All done.");
        // A single recipient is configured, so exactly one delivered mail is expected, and its
        // first recipient must be the configured address.
        assertEquals(1, received.length);
        assertEquals("Nightly run", received[0].getSubject());
        assertEquals("ops@localhost", received[0].getAllRecipients()[0].toString());
    }

    @Test
    public void sendsTheInlineHtmlMessageOfItsJobData() throws Exception
    {
        // the key as quartz_jobs.xml gives it, trimmed
        MimeMessage[] received = send("Nightly report", "Mail:html_message", "<p>All done.</p>");
        // The check uses contains because GreenMailUtil.getBody returns the raw body, which may
        // carry markup or MIME framing around the text.
        assertEquals(1, received.length);
        assertTrue(GreenMailUtil.getBody(received[0]).contains("All done."));
    }

    @Test
    public void sendsTheLinesOfTheTextFile() throws Exception
    {
        File body = File.createTempFile("body", ".txt");
        // The body file only has to outlive this test, so it is removed when the JVM exits rather
        // than explicitly.
        body.deleteOnExit();
        Files.write(body.toPath(), "First line\nSecond line\n".getBytes("UTF-8"));
        MimeMessage[] received = send("Nightly run", CoreSendMailJob.PROP_TEXT_MESSAGE_URI, "file://" + body.getAbsolutePath());
        assertEquals(1, received.length);
        // The text is taken from the first part of a Multipart, so this line expects the job to
        // send a file's content as a multipart mail; a single-part mail would fail the cast.
        String text = (String) ((Multipart) received[0].getContent()).getBodyPart(0).getContent();
        // SMTP carries lines ending in CRLF, so the received text is turned back to LF endings
        // before it is compared with the file's content.
        assertEquals("First line\nSecond line\n", text.replace("\r\n", "\n"));
    }

    /** Runs the job with the given subject and message key, and returns the mails it sent. */
    private static MimeMessage[] send(String subject, String messageKey, String message) throws Exception
    {
        // the job sends through mail.smtp.host alone, so the local server listens on the SMTP port
        GreenMail mailServer = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mailServer.start();
        try
        {
            JobDetail detail = new JobDetail("mail", "test", CoreSendMailJob.class);
            detail.getJobDataMap().put(CoreSendMailJob.PROP_SMTP_HOST, "127.0.0.1");
            detail.getJobDataMap().put(CoreSendMailJob.PROP_SENDER, "batch@localhost");
            detail.getJobDataMap().put(CoreSendMailJob.PROP_RECIPIENTS, "ops@localhost");
            detail.getJobDataMap().put(CoreSendMailJob.PROP_SUBJECT, subject);
            detail.getJobDataMap().put(messageKey, message);
            SimpleTrigger trigger = new SimpleTrigger("mail", "test");
            Date now = new Date();
            CoreSendMailJob job = new CoreSendMailJob();
            // The context gets a null scheduler and a bundle whose fire time and scheduled fire
            // time are both now, so the job can only use the job detail, trigger and times from
            // it.
            job.execute(new JobExecutionContext(null,
                    new TriggerFiredBundle(detail, trigger, null, false, now, now, null, null), job));
            // The mails are read here, inside the try, because the finally block stops the server
            // right after.
            return mailServer.getReceivedMessages();
        }
        finally
        {
            // Stopping in finally frees the SMTP port even when the job throws, so the next test
            // can start its own server on it.
            mailServer.stop();
        }
    }
}
