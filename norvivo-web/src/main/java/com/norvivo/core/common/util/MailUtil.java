/*
 * Builds multipart MIME email with the JavaMail API and sends it over SMTP. Every public sendMail
 * overload ends in one of two full versions, which differ only in whether attachments are files or
 * in-memory ByteArrayDataSource objects. Each full version first resolves placeholders in the
 * subject and inline bodies through MapHelper.replaceProperties, then gets an addressed message
 * from prepareMimeMessage. It appends body parts in a fixed order: plain text, HTML, text file,
 * HTML file, then attachments. The finished message goes to Transport.send. A semicolon-separated
 * attachment string is first expanded by getMatches into the absolute paths of matching files.
 */
package com.norvivo.core.common.util;

import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.core.mapper.util.MapHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.vfs.FileObject;

public class MailUtil {

    /**
     * Delegates with textUri and htmlUri as null, so only inline bodies and attachments can be
     * sent.
     */
    public static void sendMail(String smtpHost, String from, String to, String cc, String replyTo, String subject,
            String textMessage, String htmlMessage, String attachments)
                throws MessagingException {
        sendMail(smtpHost, from, to, cc, replyTo, subject, textMessage, htmlMessage, null, null, attachments);
    }

    /**
     * Each attachment entry is a directory plus a regular expression for file names. For example,
     * "/tmp/out/inv.*\.pdf" lists /tmp/out/ and attaches both "invoice.pdf" and "old_invoice.pdf".
     * A null or blank string leaves fileAttachments null, which the next overload treats as no
     * attachments.
     */
    public static void sendMail(String smtpHost, String from, String to, String cc, String replyTo, String subject,
            String textMessage, String htmlMessage, String textUri, String htmlUri, String attachments)
                throws MessagingException {

        File[]          fileAttachments = null;

        if (attachments!=null && attachments.trim().length()>0) {
            // StringUtils.split treats adjacent separators as one, so "a;;b" yields two entries,
            // not three.
            String[] attachmentUriArray = StringUtils.split(attachments, ";");

            // The list can be longer or shorter than the entry count, so the array is sized from
            // the matches rather than from attachmentUriArray.
            List attachmentList= getMatches(attachmentUriArray);
            // one entry per matching file; a pattern may match several files or none
            fileAttachments = new File[attachmentList.size()];
            Iterator itAtachments = attachmentList.iterator();
            File attachment = null;
            int i = 0;
            while (itAtachments.hasNext()) {
                attachment = new File((String)itAtachments.next());
                fileAttachments[i] = attachment;
                i++;
            }
        }

        sendMail(smtpHost,from,to,cc,replyTo,subject,textMessage,htmlMessage,textUri,htmlUri,fileAttachments);
    }

    public static void sendMail(String smtpHost, String from, String to, String cc, String replyTo, String subject,
            String textMessage, String htmlMessage, String textUri, String htmlUri, File[] attachments)
                throws MessagingException {
        // Delegates with bcc as null, so prepareMimeMessage sets no BCC recipients.
        sendMail(smtpHost,from,to,cc,null,replyTo,subject,textMessage,htmlMessage,textUri,htmlUri,attachments);
    }

    /**
     * Any failure while resolving placeholders, here or in the bodies below, is rethrown as a
     * MessagingException that carries only the original message text.
     */
    public static void sendMail(String smtpHost, String from, String to, String cc, String bcc, String replyTo, String subject,
            String textMessage, String htmlMessage, String textUri, String htmlUri, File[] attachments)
                throws MessagingException {
        //find and replace the properties in subject
        try  {
            subject = MapHelper.replaceProperties(subject);
        }
        catch(Exception e) {
            throw new MessagingException(e.getMessage());
        }

        // Addresses are parsed before any body or file is read, so a malformed address aborts
        // before file content is loaded.
        MimeMessage mimeMessage = prepareMimeMessage(smtpHost,from,to,cc,bcc,replyTo,subject);

        Multipart mp = new MimeMultipart();

        MimeBodyPart mbp;
        // Whitespace-only bodies are skipped entirely, but a non-blank body is added untrimmed.
        if (textMessage!=null && textMessage.trim().length()>0) {
            mbp = new MimeBodyPart();
            //find and replace the properties in textMessage
            try {
                textMessage = MapHelper.replaceProperties(textMessage);
            }
            catch(Exception e) {
                throw new MessagingException(e.getMessage());
            }

            mbp.setText(textMessage);
            mp.addBodyPart(mbp);
        }
        if (htmlMessage!=null && htmlMessage.trim().length()>0) {
            mbp = new MimeBodyPart();

            //find and replace the properties in htmlMessage
            try {
                htmlMessage = MapHelper.replaceProperties(htmlMessage);
            }
            catch(Exception e) {
                throw new MessagingException(e.getMessage());
            }

            mbp.setContent(htmlMessage, "text/html");
            mp.addBodyPart(mbp);
        }
        // Both URIs are trimmed and read through getFileBodyPart, which resolves placeholders line
        // by line, the same way as the inline bodies.
        if ((textUri!=null && textUri.trim().length()>0) || (htmlUri!=null && htmlUri.trim().length()>0)) {
            if (textUri!=null && textUri.trim().length()>0) {
                try {
                    BodyPart tbp = getFileBodyPart(textUri.trim(), "text/plain");
                    mp.addBodyPart(tbp);
                }
                catch(Exception e) {
                    throw new MessagingException(e.getMessage());
                }
            }
            if (htmlUri!=null && htmlUri.trim().length()>0) {
                try {
                    BodyPart hbp = getFileBodyPart(htmlUri.trim(), "text/html");
                    mp.addBodyPart(hbp);
                }
                catch(Exception e) {
                    throw new MessagingException(e.getMessage());
                }
            }
        }

        if(attachments!=null && attachments.length>0) {
            FileDataSource fds;

            for (int i = 0; i < attachments.length; i++) {
                mbp = new MimeBodyPart();

                // The attachment's file name comes from FileDataSource.getName(), which is the
                // file's simple name, so the recipient never sees the directory path.
                fds = new FileDataSource(attachments[i]);
                mbp.setDataHandler(new DataHandler(fds));
                mbp.setFileName(fds.getName());

                mp.addBodyPart(mbp);
            }
        }

        // saveChanges updates the message headers, such as Content-Type, to match the multipart
        // content just set.
        mimeMessage.setContent(mp);
        mimeMessage.saveChanges();

        // Transport.send connects to the host placed in the session's mail.smtp.host property by
        // prepareMimeMessage.
        Transport.send(mimeMessage);
    }

    /**
     * Repeats the file-based version step for step, but each attachment is an in-memory data
     * source. Its attachment name is whatever name was given to that ByteArrayDataSource.
     */
    public static void sendMail(String smtpHost, String from, String to, String cc, String bcc, String replyTo, String subject,
            String textMessage, String htmlMessage, String textUri, String htmlUri, ArrayList<ByteArrayDataSource> attachments)
                throws MessagingException {
        //find and replace the properties in subject
        try  {
            subject = MapHelper.replaceProperties(subject);
        }
        catch(Exception e) {
            throw new MessagingException(e.getMessage());
        }

        MimeMessage mimeMessage = prepareMimeMessage(smtpHost,from,to,cc,bcc,replyTo,subject);

        Multipart mp = new MimeMultipart();

        MimeBodyPart mbp;
        if (textMessage!=null && textMessage.trim().length()>0) {
            mbp = new MimeBodyPart();
            //find and replace the properties in textMessage
            try {
                textMessage = MapHelper.replaceProperties(textMessage);
            }
            catch(Exception e) {
                throw new MessagingException(e.getMessage());
            }

            mbp.setText(textMessage);
            mp.addBodyPart(mbp);
        }
        if (htmlMessage!=null && htmlMessage.trim().length()>0) {
            mbp = new MimeBodyPart();

            //find and replace the properties in htmlMessage
            try {
                htmlMessage = MapHelper.replaceProperties(htmlMessage);
            }
            catch(Exception e) {
                throw new MessagingException(e.getMessage());
            }

            mbp.setContent(htmlMessage, "text/html");
            mp.addBodyPart(mbp);
        }
        if ((textUri!=null && textUri.trim().length()>0) || (htmlUri!=null && htmlUri.trim().length()>0)) {
            if (textUri!=null && textUri.trim().length()>0) {
                try {
                    BodyPart tbp = getFileBodyPart(textUri.trim(), "text/plain");
                    mp.addBodyPart(tbp);
                }
                catch(Exception e) {
                    throw new MessagingException(e.getMessage());
                }
            }
            if (htmlUri!=null && htmlUri.trim().length()>0) {
                try {
                    BodyPart hbp = getFileBodyPart(htmlUri.trim(), "text/html");
                    mp.addBodyPart(hbp);
                }
                catch(Exception e) {
                    throw new MessagingException(e.getMessage());
                }
            }
        }

        if(attachments!=null && attachments.size()>0) {
            DataSource bads;

            for (int i = 0; i < attachments.size(); i++) {
                mbp = new MimeBodyPart();
                bads = attachments.get(i);
                mbp.setDataHandler(new DataHandler(bads));
                mbp.setFileName(bads.getName());

                mp.addBodyPart(mbp);
            }
        }

        mimeMessage.setContent(mp);
        mimeMessage.saveChanges();

        Transport.send(mimeMessage);
    }

    /**
     * A null smtpHost falls back to the MAIL_SMTP_HOST configuration property; an empty string
     * does not trigger the fallback. The to argument must not be null, because it is dereferenced
     * unconditionally.
     */
    private static MimeMessage prepareMimeMessage(String smtpHost, String from, String to, String cc, String bcc, String replyTo, String subject)
            throws MessagingException {

        if (smtpHost == null) {
            try  {
                smtpHost = ConfigProperties.getPropAsString("MAIL_SMTP_HOST");
            }
            catch(Exception e) {
                throw new MessagingException(e.getMessage());
            }
        }

        Properties properties = new Properties();
        // Only the host is configured, so the SMTP port and authentication come from JavaMail's
        // defaults.
        properties.put("mail.smtp.host", smtpHost);

        // getInstance creates a new session per call, so each send uses the host given to it.
        Session session = Session.getInstance(properties, null);
        MimeMessage mimeMessage = new MimeMessage(session);

        Address[] toAddresses = InternetAddress.parse(to.replaceAll(";",","));
        mimeMessage.setRecipients(Message.RecipientType.TO, toAddresses);

        if (cc != null) {
            Address[] ccAddresses = InternetAddress.parse(cc.replaceAll(";",","));
            mimeMessage.setRecipients(Message.RecipientType.CC, ccAddresses);
        }

        if (bcc != null){
            Address[] bccAddresses = InternetAddress.parse(bcc.replaceAll(";",","));
            mimeMessage.setRecipients(Message.RecipientType.BCC, bccAddresses);
        }

        // The sender and reply-to values are each parsed as a single address, unlike the recipient
        // lists.
        mimeMessage.setFrom(new InternetAddress(from));

        if (replyTo != null) {
            mimeMessage.setReplyTo(new InternetAddress[] { new InternetAddress(replyTo) });
        }

        mimeMessage.setSubject(subject);
        // The sent date is the local time when the message is built, not when the SMTP server
        // accepts it.
        mimeMessage.setSentDate(new java.util.Date());

        return mimeMessage;
    }

    /**
     * Reads a VFS file line by line and resolves placeholders in each line. Each line is
     * followed by "\n". The reader is not closed if a line fails.
     */
    private static BodyPart getFileBodyPart(String fileName, String mimeType)
        throws Exception {

        StringBuffer message = new StringBuffer();
        // The name is resolved through the VFS layer rather than java.io.File, so it can be any
        // location CoreVFSUtil can resolve.
        FileObject theFile = CoreVFSUtil.resolveFile(fileName, null);
                               // No charset is given, so the file is decoded with the platform
                               // default encoding.
                               InputStreamReader frdr = new InputStreamReader(theFile.getContent().getInputStream());
        BufferedReader         in = new BufferedReader(frdr);

        String s;
        while ((s = in.readLine()) != null) {
            // readLine drops the original line terminators, so a file with "\r\n" endings comes
            // out with "\n" only.
            message.append(MapHelper.replaceProperties(s)).append("\n");
        }
        in.close();

        MimeBodyPart bpText = new MimeBodyPart();
        bpText.setContent(message.toString(), mimeType);

        return bpText;
    }

    /**
     * Returns absolute paths of plain files whose names match each entry's pattern. A file matched
     * by two entries is listed twice and is therefore attached twice.
     */
    private static List getMatches(String[] fileUriList) {

        String[] baseNames = null;
        String[] dirs = null;

        if (fileUriList!=null && fileUriList.length>0) {
            baseNames = new String[fileUriList.length];
            dirs = new String[fileUriList.length];
            for (int i=0; i < fileUriList.length; i++) {
                // Splitting at the last slash keeps the trailing slash in the directory;
                // "/tmp/out/a.txt" becomes directory "/tmp/out/" and pattern "a.txt".
                baseNames[i] = fileUriList[i].substring(fileUriList[i].lastIndexOf("/")+1);
                dirs[i] = fileUriList[i].substring(0, fileUriList[i].lastIndexOf("/")+1);
            }
        }

        String fileNamePattern = null;
        ArrayList matchList = new ArrayList();

        Pattern pattern = null;
        File dir = null;
        File[] files = null;

        for (int i=0; i < dirs.length; i++ ){
            dir = new File(dirs[i]);

            // Subdirectories are excluded, so a pattern such as ".*" attaches only the files
            // directly in that directory.
            FileFilter fileFilter = new FileFilter() {
                public boolean accept(File file) {
                    return !file.isDirectory();
                }
            };

            // listFiles returns null when the path is not a readable directory, and the null check
            // below then yields no matches for that entry.
            files = dir.listFiles(fileFilter);

            // The base name is a case-insensitive regex, so a literal name containing "." also
            // matches other characters; "a.txt" matches "abtxt". An invalid pattern throws
            // PatternSyntaxException, which propagates out of sendMail.
            pattern = Pattern.compile (baseNames[i], Pattern.CASE_INSENSITIVE);

            if (files != null && files.length > 0) {
                String fileName = null;
                Matcher matcher = null;

                for (int j=0; j<files.length; j++) {
                    fileName = files[j].getAbsolutePath();

                    // find() on the file's simple name accepts a match anywhere in that name, but
                    // not in directory names.
                    matcher = pattern.matcher(files[j].getName());
                    if (matcher.find()) {
                        matchList.add(fileName);
                    }
                }
            }
        }

        // Matches are grouped by entry order. Within a directory they follow listFiles order,
        // which is not guaranteed to be sorted.
        return matchList;
    }
}
