/*
 * Holds one notification: its ids, a status id tied to the IHUB_NOTIFICATION_STATUS lookup table,
 * and a message object whose bytes carry the text. The linked subscription and event are fetched
 * on demand through a service helper. The helper is created on first use and then reused. Each
 * fetched object stays cached until the id it must match changes. Status descriptions are turned
 * into ids and back through LookUpTables, and status changes go through registerChange from
 * CoreInfo.
 */
package com.norvivo.ihub.pubscribe.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.lookup.util.LookUpTables;
import com.norvivo.ihub.pubscribe.sh.IhubPubscribeServiceHelper;

public class IhubNotificationInfo extends CoreInfo {

    private Integer m_subscriptionId;
    private IhubSubscriptionInfo m_subscription;
    private Integer m_eventId;
    private IhubEventInfo m_event;
    private Integer m_notificationStatusId;
    private Integer m_notificationId;

    /**
     * Set in the constructor, so the message text accessors work on a new object before any
     * setMessage call.
     */
    private IhubMessageInfo message;
    private IhubPubscribeServiceHelper pubscribeSH;

    public IhubNotificationInfo() {
        initFields();
    }

    private void initFields() {
        this.message = new IhubMessageInfo();
    }

    public Integer getSubscriptionId() {
        return m_subscriptionId;
    }

    public void setSubscriptionId(Integer subscriptionId) {
        m_subscriptionId = subscriptionId;
    }

    public IhubSubscriptionInfo getSubscription() {
        // Fetches again when nothing is cached or the cached subscription's id differs from
        // m_subscriptionId. For example, after setSubscriptionId(7) replaces 5, the next call
        // loads subscription 7. Any exception from the fetch leaves null, and the next call tries
        // again.
        if (m_subscription == null || !(m_subscription.getSubscriptionId().equals(this.getSubscriptionId()))) {
            try {
                m_subscription = getPubscribeSH().getIhubSubscription(getSubscriptionId());
            } catch (Exception e) {
                m_subscription = null;
            }
        }
        return m_subscription;
    }

    public void setSubscription(IhubSubscriptionInfo subscription) {
        m_subscription = subscription;
    }

    public Integer getEventId() {
        return m_eventId;
    }

    public void setEventId(Integer eventId) {
        m_eventId = eventId;
    }

    public IhubEventInfo getEvent() {
        // Same cache rule as getSubscription, keyed on m_eventId.
        if (m_event == null || !(m_event.getEventId().equals(this.getEventId()))) {
            try {
                m_event = getPubscribeSH().getIhubEvent(getEventId());
            } catch (Exception e) {
                m_event = null;
            }
        }
        return m_event;
    }

    /**
     * Stores the given event in the cache; the no-argument getEvent keeps it only while its event
     * id equals m_eventId.
     */
    public void getEvent(IhubEventInfo event) {
        m_event = event;
    }

    public void setNotificationStatusId(Integer notificationStatusId) {
        // registerChange is called before the assignment, so it receives the old value and the new
        // one.
        registerChange("notificationStatusId", m_notificationStatusId, notificationStatusId);
        m_notificationStatusId = notificationStatusId;
    }

    public Integer getNotificationStatusId() {
        return m_notificationStatusId;
    }

    public String getNotificationStatusDesc() {
        // Null and 0 both mean no status and yield null; the null test must come first because
        // comparing with 0 unboxes the Integer.
        if (getNotificationStatusId() != null && getNotificationStatusId() != 0) {
            return LookUpTables.getLookUpDescriptionUnfiltered("IHUB_NOTIFICATION_STATUS", this.getNotificationStatusId());
        } else {
            return null;
        }
    }

    public void setNotificationStatusDesc(String desc) {
        // Null or blank text leaves the status id as it was. Otherwise the trimmed text is looked
        // up and passed to setNotificationStatusId, so the change is also registered.
        if (desc != null && desc.trim().length() > 0) {
            setNotificationStatusId(LookUpTables.getIntegerLookUpIdUnfiltered("IHUB_NOTIFICATION_STATUS", desc.trim()));
        }
    }

    public String getNotificationStatusDisplayDesc() {
        if (getNotificationStatusId() != null && getNotificationStatusId() != 0) {
            return LookUpTables.getLookUpDisplayDescriptionUnfiltered("IHUB_NOTIFICATION_STATUS", this.getNotificationStatusId());
        } else {
            return null;
        }
    }

    public Integer getNotificationId() {
        return m_notificationId;
    }

    public void setNotificationId(Integer notificationId) {
        m_notificationId = notificationId;
    }

    public String getNotificationMessage() {
        // Decodes with the platform default charset, the same one setNotificationMessage encodes
        // with.
        return new String(this.getMessage().getMessage());
    }

    public void setNotificationMessage(String notificationMessage) {
        // notificationMessage must be non-null, since getBytes is called on it directly.
        this.getMessage().setMessage(notificationMessage.getBytes());
    }

    private IhubPubscribeServiceHelper getPubscribeSH() {

        if (pubscribeSH == null) {
            this.pubscribeSH = new IhubPubscribeServiceHelper();
        }
        return pubscribeSH;
    }

    public void setMessage(IhubMessageInfo message) {
        this.message = message;
    }

    public IhubMessageInfo getMessage() {
        return message;
    }

}
