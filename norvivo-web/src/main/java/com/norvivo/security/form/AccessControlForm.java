/*
 * Holds the page state for editing access controls: a new filter being built, the lookup lists for
 * the filter type and value combos, the full and available privilege lists, a grid of access
 * controls and a grid of the selected one's filters. Every member is a plain getter or setter with
 * no logic across fields, so keeping the selected access control and its filters grid in step is
 * up to whoever sets them. The constructor fills the privilege lists and clears the initialize
 * flag. UserGroupForm and UserProfileForm extend this class, so the same setup runs before their
 * own.
 */
package com.norvivo.security.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.security.info.AccessControlFilterInfo;
import com.norvivo.core.security.info.AccessControlInfo;
import com.norvivo.core.security.info.PrivilegeList;

import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.ArrayList;


/**
 * Represents the common data for AccessControlForm
 */
public class AccessControlForm extends CoreActionForm
{


	// Fields
	// are
	// initialized
	// after
	// construction
	boolean m_initialize;

	/**
	 * This forms Data from a core library perspective
	 */
	private AccessControlFilterInfo m_newFilter;

	private ArrayList m_filterTypeList;	// combo box filter types

	private ArrayList m_filterValuesList; // combo box filter values

	private PrivilegeList m_allPrivilegeOptions; // list of all privileges

	/**
	 * Kept separate from the full list above, and nothing here derives one from the other, so a
	 * caller must fill both.
	 */
	private PrivilegeList m_availablePrivilegeOptions; // list of available privilege
											// for checkbox panel

	private Datagrid m_accessControlDataGrid; 		// list of DataGrid

	private AccessControlInfo m_selectedAccessControl;	// Selected access control

	private Datagrid m_selectedAccessControlFiltersDataGrid; 		// filters of the selected access control

	private String selectedFilterType;

	/**
	 * Starts both privilege lists as empty PrivilegeList objects, so their getters return non-null
	 * before any setter runs. The filter lists, new filter, grids and selected access control stay
	 * null until set. This method is private, so a subclass that declares its own initFields does
	 * not replace this one.
	 */
	private void initFields() {
		m_initialize = false;
		m_allPrivilegeOptions = new PrivilegeList();
		m_availablePrivilegeOptions = new PrivilegeList();
	}

	public void setInitialize(boolean initialize) {
		this.m_initialize = initialize;
	}

	public boolean isInitialize() {
		return m_initialize;
	}

	public AccessControlFilterInfo getNewFilter() {
		return m_newFilter;
	}

	public void setNewFilter(AccessControlFilterInfo filter) {
		this.m_newFilter = filter;
	}

	public ArrayList getFilterValuesList() { return m_filterValuesList; }

	public void setFilterValuesList(ArrayList lookupList)
	{
		m_filterValuesList = lookupList;
	}

	public ArrayList getFilterTypeList() { return m_filterTypeList; }

	public void setFilterTypeList(ArrayList lookupList)
	{
		m_filterTypeList = lookupList;
	}
	
		
	/**
	 * Clears nothing, so values stay on the form until a setter replaces them.
	 */
	@Override
	public void reset() {
	}

	public void setAllPrivilegeOptions(PrivilegeList allPrivilegeOptions) {
		this.m_allPrivilegeOptions = allPrivilegeOptions;
	}

	/**
	 * 	Return the list of all privileges
	 */
	public PrivilegeList getAllPrivilegeOptions() {
		return m_allPrivilegeOptions;
	}
	
	public void setAvailablePrivilegeOptions(PrivilegeList availablePrivilegeOptions) {
		this.m_availablePrivilegeOptions = availablePrivilegeOptions;
	}
	
	public PrivilegeList getAvailablePrivilegeOptions() {
		return m_availablePrivilegeOptions;
	}

	public void setAccessControlDataGrid(Datagrid accessControlDataGrid) {
		m_accessControlDataGrid = accessControlDataGrid;
	}

	public Datagrid getAccessControlDataGrid() {
		return m_accessControlDataGrid;
	}

	public void setSelectedAccessControlFiltersDataGrid(Datagrid selectedAccessControlFiltersDataGrid) {
		m_selectedAccessControlFiltersDataGrid = selectedAccessControlFiltersDataGrid;
	}

	public Datagrid getSelectedAccessControlFiltersDataGrid() {
		return m_selectedAccessControlFiltersDataGrid;
	}


	public void setSelectedAccessControl(AccessControlInfo selectedAccessControl) {
		m_selectedAccessControl = selectedAccessControl;
	}

	public AccessControlInfo getSelectedAccessControl() {
		return m_selectedAccessControl;
	}

	public void setSelectedFilterType(String selectedFilterType) {
		this.selectedFilterType = selectedFilterType;
	}

	public String getSelectedFilterType() { return selectedFilterType; }

	public AccessControlForm() {
		
		initFields();
		
	}
	

	
	
	
}
