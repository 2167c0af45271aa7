/*
 * Carries search criteria for notification messages: a message id, a subject, an event id and an
 * event state.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;

public class NotificationMessageSearch extends CoreInfo {
    private Integer messageId;
    private String subject;
    /**
     * A primitive int, so an unset eventId reads as 0 and cannot be told apart from an explicit 0,
     * unlike the nullable messageId.
     */
    private int eventId;
    private String eventState = null;

    public NotificationMessageSearch() {
        super();
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public Integer getMessageId() {
        return messageId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventState(String eventState) {
        this.eventState = eventState;
    }

    public String getEventState() {
        return eventState;
    }

}
