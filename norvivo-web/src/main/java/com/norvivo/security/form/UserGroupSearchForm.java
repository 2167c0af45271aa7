/*
 * Holds the user group search fields, the results list, the chosen group id, and whether the page
 * runs as a single-pick popup.
 */
package com.norvivo.security.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.security.info.UserGroupList;
import com.norvivo.core.security.info.UserGroupSearchInfo;

/**
 * 	Search form for user groups.
 *
 */
public class UserGroupSearchForm extends CoreActionForm
{
	private UserGroupSearchInfo m_userGroupSearch; // search fields
	private UserGroupList searchResults;
	private String m_selectedGroupId;	// Selected group id
	private boolean m_popupMode;	// Select a single group (can disable Add)

	/**
	 * The selected id starts as an empty string, not null. The search fields and results stay null
	 * until their setters run.
	 */
	private void initFields()
	{
		m_selectedGroupId = "";
		m_popupMode = false;		// main mode
	}

	public boolean isPopupMode() { return m_popupMode; }
	public void setPopupMode(boolean isPopup) { m_popupMode = isPopup; }
	
	public UserGroupSearchInfo getUserGroupSearch() { return m_userGroupSearch; }
	public void setUserGroupSearch(UserGroupSearchInfo groupSearch)
	{
		m_userGroupSearch = groupSearch;
	}
	
	public String getSelectedGroupId() { return m_selectedGroupId; }
	public void setSelectedGroupId(String groupId) { m_selectedGroupId = groupId; }
	
	/**
	 * Clears nothing, so a previous search and selection stay until they are replaced.
	 */
	@Override
	public void reset() { }

	public void setSearchResults(UserGroupList searchResults) {
		this.searchResults = searchResults;
	}

	public UserGroupList getSearchResults() {
		return searchResults;
	}
	public UserGroupSearchForm() {
		initFields();
	}

} // UserGroupSearchForm
