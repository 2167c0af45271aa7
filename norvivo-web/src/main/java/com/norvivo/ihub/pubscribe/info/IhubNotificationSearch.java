/*
 * Carries the criteria for a notification search: notification id, status id, a nested
 * subscription search and a list of notification ids. isSearchCriteria reports whether any
 * criterion is set and consults the nested search as well. Status descriptions map to ids and back
 * through the IHUB_NOTIFICATION_STATUS lookup table, following the same rules as
 * IhubNotificationInfo.
 */
package com.norvivo.ihub.pubscribe.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.lookup.util.LookUpTables;

import java.util.ArrayList;

public class IhubNotificationSearch extends CoreSearchInfo {

    /**
     * isSearchCriteria does not look at this list, so a search holding only ids here reports no
     * criteria.
     */
    private ArrayList notificationIds;
	private Integer m_notificationStatusId;
	private Integer m_notificationId;
	private IhubSubscriptionSearch m_subscriptionSearch;

	public IhubNotificationSearch() {
		initFields();
	}

	private void initFields() {
		// Created in the constructor because isSearchCriteria calls into it without a null check;
		// a null passed to setSubscriptionSearch would make that call throw.
		m_subscriptionSearch = new IhubSubscriptionSearch();
	}

	public Boolean isSearchCriteria() {
		boolean isSearchCriteria = false;
		// Only null is tested, so a status id of 0 counts as a criterion here even though the
		// description getters treat 0 as no status.
		isSearchCriteria = this.getSubscriptionSearch().isSearchCriteria()
			|| this.getNotificationId() != null
			|| this.getNotificationStatusId() != null;
		return new Boolean(isSearchCriteria);		
	}

	public void setNotificationStatusId(Integer notificationStatusId) {
		m_notificationStatusId = notificationStatusId;
	}

	public Integer getNotificationStatusId() {
		return m_notificationStatusId;
	}

	public String getNotificationStatusDesc() {
		// Null and 0 give null; the null test guards the unboxing comparison.
		if (getNotificationStatusId() != null && getNotificationStatusId() != 0) {
			return LookUpTables.getLookUpDescriptionUnfiltered("IHUB_NOTIFICATION_STATUS", this.getNotificationStatusId());
		} else {
			return null;
		}
	}

	public void setNotificationStatusDesc(String desc) {
		// Blank text keeps the current status id instead of clearing it.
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

	public void setSubscriptionSearch(IhubSubscriptionSearch subscriptionSearch) {
		m_subscriptionSearch = subscriptionSearch;
	}

	public IhubSubscriptionSearch getSubscriptionSearch() {
		return m_subscriptionSearch;
	}

    /**
     * @param notificationIds The notificationIds to set.
     */
    public void setNotificationIds(ArrayList notificationIds) {
        this.notificationIds = notificationIds;
    }

    /**
     * @return Returns the notificationIds.
     */
    public ArrayList getNotificationIds() {
        return notificationIds;
    }

}
