/*
 * Holds one configured e-mail notification: the event id and state it belongs to, its subject, its
 * body as raw bytes and three role lists for recipients. Getters return each field as set, with no
 * checks.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * E-mail message configured for an event and event state: subject, body and the security roles
 * (SecurityRoleEnum names separated by commas or spaces) it is sent to, copied to and blind copied to.
 */
public class NotificationMessageInfo extends CoreInfo
{
    /**
     * Boxed, so it can be null, unlike eventId, which reads 0 when never set.
     */
    private Integer messageId;
    private int eventId;
    private String eventState;
    private String subject;
    /**
     * The body is kept as bytes and no character encoding is applied here.
     */
    private byte[] messageText;
    /**
     * Stored as one string and never split here; sendCc and sendBcc work the same way.
     */
    private String sendTo;
    private String sendCc;
    private String sendBcc;

    public Integer getMessageId()
    {
        return messageId;
    }

    public void setMessageId(Integer messageId)
    {
        this.messageId = messageId;
    }

    public int getEventId()
    {
        return eventId;
    }

    public void setEventId(int eventId)
    {
        this.eventId = eventId;
    }

    public String getEventState()
    {
        return eventState;
    }

    public void setEventState(String eventState)
    {
        this.eventState = eventState;
    }

    public String getSubject()
    {
        return subject;
    }

    public void setSubject(String subject)
    {
        this.subject = subject;
    }

    public byte[] getMessageText()
    {
        return messageText;
    }

    public void setMessageText(byte[] messageText)
    {
        // The array reference itself is kept, so later changes to the caller's array show through
        // getMessageText.
        this.messageText = messageText;
    }

    public String getSendTo()
    {
        return sendTo;
    }

    public void setSendTo(String sendTo)
    {
        this.sendTo = sendTo;
    }

    public String getSendCc()
    {
        return sendCc;
    }

    public void setSendCc(String sendCc)
    {
        this.sendCc = sendCc;
    }

    public String getSendBcc()
    {
        return sendBcc;
    }

    public void setSendBcc(String sendBcc)
    {
        this.sendBcc = sendBcc;
    }
}
