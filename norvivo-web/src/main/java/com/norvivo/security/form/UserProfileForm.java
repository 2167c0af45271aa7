/*
 * Extends AccessControlForm with the state for editing one user profile: the profile, a password
 * confirmation entry, a flag to hide personal details, a combo list of groups, a grid of member
 * groups and the group id picked to add. The superclass constructor sets up the privilege lists
 * before this class's own fields are filled.
 */
package com.norvivo.security.form;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.security.info.UserProfileInfo;

import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.ArrayList;

public class UserProfileForm extends AccessControlForm
{
	private boolean hidePersonalInfo;

	private String m_confirmPassword;  // used for confirming password entry

	private String m_assignedGroupId;	// id of an available group
	private ArrayList m_assignedGroupOptions; // list of available groups for combo
	private Datagrid m_memberGroupsDataGrid; 		// list of assigned groups

	private UserProfileInfo m_userProfile; // user profile object
	private StandardCalendar m_todaysDate; // todays date
		
	/**
	 * The strings start empty and the group options start as an empty ArrayList, so all of them
	 * are non-null. The profile and the member groups grid stay null until set.
	 */
	private void initFields(){

		hidePersonalInfo = false;
		m_confirmPassword = "";
		m_assignedGroupId = "";
		m_assignedGroupOptions = new ArrayList();
		
		// Created once at construction and not refreshed by the getter. Call setTodaysDate to
		// replace it.
		m_todaysDate = new StandardCalendar();
	}

	public StandardCalendar getTodaysDate() {
		return m_todaysDate;
	}
	public void setTodaysDate(StandardCalendar today) {
		this.m_todaysDate = today;
	}	
	
	public UserProfileInfo getUserProfile() { return m_userProfile; }
	public void setUserProfile(UserProfileInfo user) { m_userProfile = user; }
	
	public String getAssignedGroupId() { return m_assignedGroupId; }
	public void setAssignedGroupId(String id) { m_assignedGroupId = id; }
	
	/**
	 * 	Confirm password during entry
	 */
	public void setConfirmPassword(String password) { m_confirmPassword = password; }
	public String getConfirmPassword() { return m_confirmPassword; }

	@Override
	public void reset() { }

	public void setMemberGroupsDataGrid(Datagrid memberGroupsDataGrid) {
		m_memberGroupsDataGrid = memberGroupsDataGrid;
	}

	public Datagrid getMemberGroupsDataGrid() {
		return m_memberGroupsDataGrid;
	}	
	
	public void setAssignedGroupOptions(ArrayList assignedGroupOptions) {
		m_assignedGroupOptions = assignedGroupOptions;
	}

	public ArrayList getAssignedGroupOptions() {
		return m_assignedGroupOptions;
	}	
	
	public UserProfileForm() {
		initFields();
	}

	public void setHidePersonalInfo(boolean hidePersonalInfo) {
		this.hidePersonalInfo = hidePersonalInfo;
	}

	public boolean isHidePersonalInfo() {
		return hidePersonalInfo;
	}
	
	
} // UserProfileForm
