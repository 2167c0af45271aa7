/*
 * Holds the list of application groups and the id of the chosen one, stored under a key built from
 * the class name. getSelectedAppGroup resolves that id against the list.
 */
package com.norvivo.security.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.security.info.UserGroupInfo;

/**
 * 
 * Bean for core utility security stuff
 * 
 */
public class ApplicationGroupsInfo extends CoreInfo {

	private ApplicationGroupList m_appGroupList;
	private String m_selectedAppGroupId;

	/**
	 * The fully qualified class name gives a fixed key unique to this class.
	 */
	public static String getSessionKey() {
		return ApplicationGroupsInfo.class.getName();
	}

	public void setAppGroupList(ApplicationGroupList appGroupList) {
		m_appGroupList = appGroupList;
	}

	public ApplicationGroupList getAppGroupList() {
		return m_appGroupList;
	}

	public void setSelectedAppGroupId(String selectedAppGroupId) {
		m_selectedAppGroupId = selectedAppGroupId;
	}

	public String getSelectedAppGroupId() {
		return m_selectedAppGroupId;
	}

	public UserGroupInfo getSelectedAppGroup() {
		UserGroupInfo ag = new UserGroupInfo();
		// An empty new UserGroupInfo is returned when there is no list or the id is null, empty or
		// the invalid-selection marker (ignoring case). Otherwise the lookup result is returned,
		// which is null for an id not in the list.
		boolean initApp = (getAppGroupList() != null && m_selectedAppGroupId != null
				&& m_selectedAppGroupId.length() > 0 && !m_selectedAppGroupId.equalsIgnoreCase(HtmlConstants.LIST_INVALID_SELECTION));
		if (initApp)
			ag = getAppGroupList().findByGroupId(m_selectedAppGroupId);
		return ag;
	}

}
