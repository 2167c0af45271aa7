/*
 * Holds the user profile search fields, the results, and the chosen login names, kept either as an
 * array or as one single name. The constructor makes sure the search fields object exists, so it
 * is non-null from the start.
 */
package com.norvivo.security.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.security.info.UserProfileList;
import com.norvivo.core.security.info.UserProfileSearchInfo;

/**
 * 	Search form for user profiles.
 *
 */
public class UserProfileSearchForm extends CoreActionForm
{

	private UserProfileSearchInfo m_userProfileSearch; // search fields
	private String[] m_selectedLoginNames;	// Selected user names
	private String m_selectedLoginName;	// When single login name is selected(radio)
	private boolean m_popupMode;	// Select a single login name (can disable Add)
	private UserProfileList searchResults;	
	
	private void initFields()
	{
		// A one-slot array holding null, so getNbrLoginNamesSelected reports 1 before any name is
		// chosen.
		m_selectedLoginNames = new String[1];
		m_selectedLoginName = "";
		m_popupMode = false;		// main mode
	}

	public UserProfileSearchForm() {
		super();
		initFields();
		if(getUserProfileSearch() == null) {
			setUserProfileSearch(new UserProfileSearchInfo());
		}
	}

	public boolean isPopupMode() { return m_popupMode; }
	public void setPopupMode(boolean isPopup) { m_popupMode = isPopup; }
	
	public UserProfileSearchInfo getUserProfileSearch() { return m_userProfileSearch; }
	public void setUserProfileSearch(UserProfileSearchInfo searchInfo)
	{
		m_userProfileSearch = searchInfo;
	}
	
	/**
	 * Counts array slots, not non-null names. For example, after setSelectedLoginNames(new
	 * String[] {"a", "b"}) it returns 2.
	 */
	public int getNbrLoginNamesSelected() { return m_selectedLoginNames.length; }
	
	public String getSelectedLoginName() { return m_selectedLoginName; }
	public void setSelectedLoginName(String loginName) { m_selectedLoginName = loginName; }
	
	public String getSelectedLoginNames(int i) { return m_selectedLoginNames[i]; }
	public String[] getSelectedLoginNames() { return m_selectedLoginNames; }
	/**
	 * Writes into the current array without growing it. The index must be below the array's
	 * length, or ArrayIndexOutOfBoundsException is thrown.
	 */
	public void setSelectedLoginNames(int i, String loginName)
	{
		m_selectedLoginNames[i] = loginName;
	}
	public void setSelectedLoginNames(String[] loginNames)
	{
		m_selectedLoginNames = loginNames;
	}
	
	@Override
	public void reset() { }

	public void setSearchResults(UserProfileList searchResults) {
		this.searchResults = searchResults;
	}

	public UserProfileList getSearchResults() {
		return searchResults;
	}
} // UserProfileSearchForm
