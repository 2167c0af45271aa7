/*
 * Holds the privilege search fields, the result list, the chosen privilege id, the page to
 * continue to, and whether the page runs as a single-pick popup.
 */
package com.norvivo.security.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.security.info.PrivilegeList;
import com.norvivo.core.security.info.PrivilegeSearchInfo;

/**
 * 	Search form for privileges.
 *
 */
public class PrivilegeSearchForm extends CoreActionForm
{
	private String m_continueForward;	// Page to redirect to after search is selected
	private PrivilegeList searchResults;
	private PrivilegeSearchInfo m_privilegeSearch; // search fields
	private Integer m_selectedPrivilegeId;	// Selected privilege id
	private boolean m_popupMode;	// Select a single privilege (can disable Add)

	/**
	 * Only the selection and the mode are set here. The search fields, results and continue page
	 * start null, so getPrivilegeSearch returns null until setPrivilegeSearch is called.
	 * UserProfileSearchForm differs: it creates its search fields in its constructor.
	 */
	private void initFields()
	{
		m_selectedPrivilegeId = null;
		m_popupMode = false;		// main mode
	}

	public String getContinueForward() { return m_continueForward; }
	public void setContinueForward(String forward) { m_continueForward = forward; }
	
	public boolean isPopupMode() { return m_popupMode; }
	public void setPopupMode(boolean isPopup) { m_popupMode = isPopup; }
	
	public PrivilegeSearchInfo getPrivilegeSearch() { return m_privilegeSearch; }
	public void setPrivilegeSearch(PrivilegeSearchInfo searchInfo)
	{
		m_privilegeSearch = searchInfo;
	}

	public Integer getSelectedPrivilegeId() { return m_selectedPrivilegeId; }
	public void setSelectedPrivilegeId(Integer id) { m_selectedPrivilegeId = id; }
	
	/**
	 * Clears nothing, so earlier results and selection stay until they are replaced.
	 */
	@Override
	public void reset() { }

	public void setSearchResults(PrivilegeList searchResults) {
		this.searchResults = searchResults;
	}

	public PrivilegeList getSearchResults() {
		return searchResults;
	}
	public PrivilegeSearchForm() {
	    
		initFields();
		
	}
	

	
	
} // PrivilegeSearchForm
