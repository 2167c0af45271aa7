/*
 * Extends AccessControlForm with the state for one user group: the group itself, grids of assigned
 * users and assigned groups, and the login name and group id picked to add. The superclass
 * constructor runs first, so the privilege lists are ready before this class's own setup.
 */
package com.norvivo.security.form;

import com.norvivo.core.security.info.UserGroupInfo;

import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

public class UserGroupForm extends AccessControlForm
{

	// Fields for displaying user/group assignments
	private Datagrid m_assignedUsersDataGrid;
	private String m_assignedLoginName;	// name of an available user
	private Datagrid m_assignedGroupsDataGrid;
	private String m_assignedGroupId;	// id of an available group

	private UserGroupInfo m_userGroup; // user group object


	/**
	 * Both pick fields start as empty strings rather than null. The grids and the group object
	 * stay null until set.
	 */
	private void initFields(){
		m_assignedLoginName = "";
		m_assignedGroupId = "";
	}

	public String getAssignedLoginName() { return m_assignedLoginName; }
	public void setAssignedLoginName(String loginName) { m_assignedLoginName = loginName; }

	public String getAssignedGroupId() { return m_assignedGroupId; }
	public void setAssignedGroupId(String id) { m_assignedGroupId = id; }
	
	public UserGroupInfo getUserGroup() { return m_userGroup; }
	public void setUserGroup(UserGroupInfo group) { m_userGroup = group; }
	
	@Override
	public void reset() { }

	public void setAssignedUsersDataGrid(Datagrid assignedUsersDataGrid) {
		m_assignedUsersDataGrid = assignedUsersDataGrid;
	}

	public Datagrid getAssignedUsersDataGrid() {
		return m_assignedUsersDataGrid;
	}

	public void setAssignedGroupsDataGrid(Datagrid assignedGroupsDataGrid) {
		m_assignedGroupsDataGrid = assignedGroupsDataGrid;
	}

	public Datagrid getAssignedGroupsDataGrid() {
		return m_assignedGroupsDataGrid;
	}	
	
	public UserGroupForm() {
		initFields();
	}

} // UserGroupForm
