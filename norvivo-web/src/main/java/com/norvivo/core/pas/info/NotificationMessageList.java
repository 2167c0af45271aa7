package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * List of notification messages that accepts only NotificationMessageInfo, which keeps the cast in
 * findByMessageId from failing.
 */
public class NotificationMessageList extends CoreList {

    public NotificationMessageList() {
        super();
    }

    /**
     * The session key is used to store and retrieve the list of
     * active NotificationMessage objects from the session.
     * @return the session key for the NotificationMessage objects.
     */
    public static String getSessionKey() {
        return NotificationMessageList.class.getName();
    }

    /**
     * add an NotificationMessageInfo object to the NotificationMessageInfo List.
     *
     * @param object - the object to add to the list
     */
    public boolean add(Object object) {
        // A null argument also fails this check and is rejected.
        if (!(object instanceof NotificationMessageInfo)) {
            throw new IllegalArgumentException("NotificationMessageList only deals with NotificationMessageInfo objects");
        }
        return super.add(object);
    }

    /**
     * Search the NotificationMessageList for an NotificationMessageInfo object
     * with (primary) id key indicated by the messageId argument.
     * @param messageId - used as key to selectNotificationMessage from the list.
     * @return the NotificationMessageInfo object if found in the list
     * else null.
     */
    public NotificationMessageInfo findByMessageId(Integer messageId) {
        Iterator iterator = this.iterator();
        while (iterator.hasNext()) {
            NotificationMessageInfo assignment =
                (NotificationMessageInfo) iterator.next();
            // An element with a null messageId throws NullPointerException; a null argument
            // matches nothing, and the first match wins.
            if (assignment.getMessageId().equals(messageId)) {
                return assignment;
            }
        }
        return null;
    }

}
