/*
 * Sends one e-mail built from job data map entries and can then move the attached files out of the
 * way. doExecute reads every setting from the merged data map and checks the required ones before
 * anything is sent. It passes all of them to MailUtil.sendMail, and only after a send that returns
 * without throwing does it work out each attachment's archive name and move the file there.
 * Settings are read fresh from the context on each run; the instance keeps no state between calls.
 */
package com.norvivo.core.common.quartz.job;

import com.norvivo.core.common.util.FileUtils;
import com.norvivo.core.common.util.MailUtil;
import com.norvivo.core.mapper.util.MapHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.mail.MessagingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class CoreSendMailJob extends CoreJob
{

    /**
     * SMTP host
     */
    public static final String PROP_SMTP_HOST = "Mail:smtp_host";
    /**
     * Recipient(s)
     */
    public static final String PROP_RECIPIENTS = "Mail:recipients";
    /**
     * CC recipient(s)
     */
    public static final String PROP_CC_RECIPIENTS = "Mail:cc_recipients";
    /**
     * Sender
     */
    public static final String PROP_SENDER = "Mail:sender";
    /**
     * Reply to
     */
    public static final String PROP_REPLY_TO = "Mail:reply_to";
    /**
     * Subject
     */
    public static final String PROP_SUBJECT = "Mail:subject";
    /**
     * Text message (no trailing blank: the quartz_jobs.xml loader trims the keys it reads)
     */
    public static final String PROP_TEXT_MESSAGE = "Mail:message";
    /**
     * HTML message
     */
    public static final String PROP_HTML_MESSAGE = "Mail:html_message";
    /**
     * Text message URI
     */
    public static final String PROP_TEXT_MESSAGE_URI = "Mail:text_message_uri";
    /**
     * HTML message URI
     */
    public static final String PROP_HTML_MESSAGE_URI = "Mail:html_message_uri";
    /**
     * Attachment(s)
     */
    public static final String PROP_ATTACHMENTS = "Mail:attachments";
    /**
     * Pattern that sent files will have appended to their original filename
     * when they are moved after sending.
     */
    public static final String ATTACHMENT_SENT_PATTERN = "Mail:attachments Sent Pattern";
    /**
     * Folder that sent attachment files will be moved to
     */
    public static final String ATTACHMENT_SENT_ARCHIVE_PATH = "Mail:attachments Sent Archive Path";

    /**
     * Registers every key doExecute reads, including the optional cc, reply-to, message URI and
     * attachment archiving keys.
     */
    public CoreSendMailJob()
    {
        getDataMapKeys().add(PROP_SMTP_HOST);
        getDataMapKeys().add(PROP_SENDER);
        getDataMapKeys().add(PROP_RECIPIENTS);
        getDataMapKeys().add(PROP_CC_RECIPIENTS);
        getDataMapKeys().add(PROP_REPLY_TO);
        getDataMapKeys().add(PROP_SUBJECT);
        getDataMapKeys().add(PROP_TEXT_MESSAGE);
        getDataMapKeys().add(PROP_HTML_MESSAGE);
        getDataMapKeys().add(PROP_TEXT_MESSAGE_URI);
        getDataMapKeys().add(PROP_HTML_MESSAGE_URI);
        getDataMapKeys().add(ATTACHMENT_SENT_PATTERN);
        getDataMapKeys().add(ATTACHMENT_SENT_ARCHIVE_PATH);
        getDataMapKeys().add(PROP_ATTACHMENTS);
    }

    @Override
    public void doExecute(JobExecutionContext context) throws JobExecutionException
    {
        JobDataMap data = mergeJobDataMaps(context);

        String smtpHost = data.getString(PROP_SMTP_HOST);
        String to = data.getString(PROP_RECIPIENTS);
        String cc = data.getString(PROP_CC_RECIPIENTS);
        String from = data.getString(PROP_SENDER);
        String replyTo = data.getString(PROP_REPLY_TO);
        String subject = data.getString(PROP_SUBJECT);
        String textMessage = data.getString(PROP_TEXT_MESSAGE);
        String htmlMessage = data.getString(PROP_HTML_MESSAGE);
        String messageTextUri = data.getString(PROP_TEXT_MESSAGE_URI);
        String messageHtmltUri = data.getString(PROP_HTML_MESSAGE_URI);
        String attachmentsSentPattern = data.getString(ATTACHMENT_SENT_PATTERN);
        String attachmentsSentArchivePath = data.getString(ATTACHMENT_SENT_ARCHIVE_PATH);
        String extendedArchiveFileName = null;
        String attachmentsSentFileBaseName = null;

        String attachments = data.getString(PROP_ATTACHMENTS);

        // Host, recipients, sender and subject must each hold a non-blank value; a missing or
        // whitespace-only one throws IllegalArgumentException, which is not caught below and so
        // reaches the caller unwrapped.
        if (smtpHost == null || smtpHost.trim().length() == 0)
        {
            throw new IllegalArgumentException("PROP_SMTP_HOST not specified.");
        }

        if (to == null || to.trim().length() == 0)
        {
            throw new IllegalArgumentException("PROP_RECIPIENT not specified.");
        }
        if (from == null || from.trim().length() == 0)
        {
            throw new IllegalArgumentException("PROP_SENDER not specified.");
        }
        if (subject == null || subject.trim().length() == 0)
        {
            throw new IllegalArgumentException("PROP_SUBJECT not specified.");
        }
        // Only one message source is needed: plain text, HTML, a text URI or an HTML URI; the run
        // fails only when all four are null or blank.
        if ((textMessage == null || textMessage.trim().length() == 0) &&
                (htmlMessage == null || htmlMessage.trim().length() == 0) &&
                (messageTextUri == null || messageTextUri.trim().length() == 0) &&
                (messageHtmltUri == null || messageHtmltUri.trim().length() == 0))
        {
            throw new IllegalArgumentException("Message or Message URI not specified.");
        }

        // A blank cc or reply-to is turned into null so the mail call sees it as absent rather
        // than as an empty address.
        if (cc != null && cc.trim().length() == 0)
        {
            cc = null;
        }

        if (replyTo != null && replyTo.trim().length() == 0)
        {
            replyTo = null;
        }

        String mailDesc = "'" + subject + "' to: " + to;
        getLog().info("Sending message " + mailDesc);

        try
        {
            MailUtil.sendMail(smtpHost, from, to, cc, replyTo, subject, textMessage, htmlMessage, messageTextUri, messageHtmltUri, attachments);

            // Archiving runs only when attachments are given and a sent pattern or an archive path
            // is set; a messaging failure in sendMail jumps straight to the catch, so no file is
            // moved for an unsent mail.
            if ((attachmentsSentPattern != null ||
                    attachmentsSentArchivePath != null) && attachments != null)
            {
                // Map each sent attachment to the name it gets when archived
                StringTokenizer tok = new StringTokenizer(attachments, ";");
                // Keyed by original name, so a file listed twice is moved only once; every archive
                // name is worked out before any file moves, so a naming failure leaves all files
                // in place.
                HashMap attatchmentsList = new HashMap();
                String fileName = null;
                String extendedFileName = null;
                // StringTokenizer skips empty tokens, so "a.csv;;b.csv;" yields just a.csv and
                // b.csv.
                while (tok.hasMoreElements())
                {
                    fileName = (String) tok.nextElement();
                    if (attachmentsSentPattern != null)
                    {
                        try
                        {
                            // With attachment a.csv and pattern " .sent", replaceProperties
                            // receives "a.csv.sent"; the pattern is trimmed but the file name is
                            // not.
                            extendedFileName = MapHelper.replaceProperties(fileName + attachmentsSentPattern.trim());
                            attatchmentsList.put(fileName, extendedFileName);
                        }
                        catch (Exception e)
                        {
                            // Thrown after the mail has already gone out; the false flag tells
                            // Quartz not to refire the job at once.
                            throw new JobExecutionException("Unable to assemble mail: fileName" + fileName +
                                    " extendedFileName: " + extendedFileName, e, false);
                        }
                    }
                    else
                    {
                        // Without a pattern the file keeps its name and only changes folder.
                        attatchmentsList.put(fileName, fileName);
                    }

                }

                // Moves follow the HashMap's key order, not the order the attachments were listed
                // in.
                Iterator hmi = attatchmentsList.keySet().iterator();
                String origFileName = null;
                String archiveFileName = null;
                while (hmi.hasNext())
                {
                    origFileName = (String) hmi.next();
                    archiveFileName = (String) attatchmentsList.get(origFileName);
                    File origFile = new File(origFileName);
                    File archiveFile = null;

                    // The archive name is resolved inside the archive folder when one is set, e.g.
                    // folder /arch and name a.csv.sent give /arch/a.csv.sent; otherwise it is used
                    // as a path on its own.
                    if (attachmentsSentArchivePath != null)
                    {
                        archiveFile = new File(attachmentsSentArchivePath, archiveFileName);
                    }
                    else
                    {
                        archiveFile = new File(archiveFileName);
                    }
                    FileUtils.move(origFile, archiveFile);
                }


            }

        }
        catch (MessagingException e)
        {
            // Only MessagingException is wrapped here, again with refire-immediately set to false.
            throw new JobExecutionException("Unable to send mail: " + mailDesc, e, false);
        }
    }

    /**
     * Looks the logger up on each call instead of holding it in a field.
     */
    private static Log getLog()
    {
        return LogFactory.getLog(CoreSendMailJob.class);
    }


}
