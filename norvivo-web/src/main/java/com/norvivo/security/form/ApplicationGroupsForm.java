/*
 * Carries the list of application groups shown on the page and the group the user picked, both as
 * its id and as a UserGroupInfo. The constructor clears the list and the selected group, and sets
 * the id to HtmlConstants.LIST_INVALID_SELECTION rather than null.
 */
package com.norvivo.security.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.security.info.UserGroupInfo;
import com.norvivo.security.info.ApplicationGroupList;

/**
 * Maintains the user groups for applications
 */
public class ApplicationGroupsForm extends CoreActionForm
{
	// Fields for displaying application/group assignment list
	private ApplicationGroupList m_appGroupList; // list of available appGroups
	/**
	 * The id and the group object below are set independently. Nothing here keeps them matched, so
	 * callers must update both.
	 */
	private String               m_selectedAppGroupId; // selected group id
	private UserGroupInfo        m_selectedAppGroup; // selected group

	private void initFields()
	{
		m_appGroupList = null;
		m_selectedAppGroupId = HtmlConstants.LIST_INVALID_SELECTION;
		m_selectedAppGroup = null;
	}

	@Override
	public void reset() { }

	public void setAppGroupList(ApplicationGroupList appGroupList)
	{
		m_appGroupList = appGroupList;
	}
	public ApplicationGroupList getAppGroupList() { return m_appGroupList; }

	public void setSelectedAppGroupId(String selectedAppGroupId)
	{
		m_selectedAppGroupId = selectedAppGroupId;
	}
	public String getSelectedAppGroupId() { return m_selectedAppGroupId; }
	
	public void setSelectedAppGroup(UserGroupInfo selectedAppGroup)
	{
		m_selectedAppGroup = selectedAppGroup;
	}
	public UserGroupInfo getSelectedAppGroup() { return m_selectedAppGroup; }
	
	
	public ApplicationGroupsForm() {
		initFields();
	}


	
	
} // ApplicationGroupsForm
