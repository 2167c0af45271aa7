package com.norvivo.core.common.quartz.job;

import java.util.ArrayList;
import java.util.List;

import javax.mail.internet.MimeMessage;

import com.icegreen.greenmail.util.GreenMail;

/**
 * The mails of one sender among those GreenMail received, told by their subject: the running web
 * application's own scheduled jobs mail to the same server while a test runs.
 */
public class ReceivedMails {

    /** Waits up to 10 s for a mail whose subject starts with the given one; returns all such mails received. */
    public static MimeMessage[] withSubject(GreenMail mailServer, String subject) throws Exception {
        List<MimeMessage> mails = new ArrayList<MimeMessage>();
        // Polls every 100 ms and returns on the first pass that finds a match, or after 10 s with
        // an empty array. Mails arriving after that pass are not included.
        for (long end = System.currentTimeMillis() + 10000; mails.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(100)) {
            for (MimeMessage mail : mailServer.getReceivedMessages()) {
                // Mails without a subject are skipped, not matched.
                if (mail.getSubject() != null && mail.getSubject().startsWith(subject)) {
                    mails.add(mail);
                }
            }
        }
        return mails.toArray(new MimeMessage[mails.size()]);
    }
}
