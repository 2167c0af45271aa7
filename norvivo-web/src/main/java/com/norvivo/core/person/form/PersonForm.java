/*
 * Holds the data a person screen shows and posts: the person being edited, a Datagrid for each of
 * its collections (addresses, email, telecom, roles, employers, alternate ids, notes) and two
 * option lists. All members are plain get/set pairs with no copying or checks, so the caller fills
 * the grids and options before the view renders. Construction creates empty option lists; the
 * person and every grid start null.
 */
package com.norvivo.core.person.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.person.info.CorePersonInfo;

import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PersonForm extends CoreActionForm {

	private static Log m_logger = LogFactory.getLog(PersonForm.class);

	/**
	 * Shared by reference with whoever sets it, so edits made through the form change that same
	 * object.
	 */
	private CorePersonInfo m_person;
	private Datagrid m_corePerAddressDataGrid;
	private Datagrid m_corePerEmailDataGrid;
	private Datagrid m_corePerTelecomDataGrid;
	private Datagrid m_corePerRoleDataGrid;
	private Datagrid m_corePerEmployerDataGrid;

	private Datagrid altIdDataGrid;
	private Datagrid noteDataGrid;

	/**
	 * Start as empty lists from init; a setter may later replace them with any list, including
	 * null.
	 */
	private ArrayList m_internalEmployerOptions;
	private ArrayList m_yesNoOptions;

	/**
	 * class initialization
	 */
	private void init() {
		// Empty rather than null, so the getters can be iterated before any options are supplied.
		m_internalEmployerOptions = new ArrayList();
		m_yesNoOptions = new ArrayList();
	}

	public PersonForm() {
		init();
	}

	public CorePersonInfo getPerson() {
		return m_person;
	}

	public void setPerson(CorePersonInfo person) {
		m_person = person;
	}

	/**
	 * Grid setters only store the reference; no grid is built here.
	 */
	public void setCorePerAddressDataGrid(Datagrid corePerAddressDataGrid) {
		m_corePerAddressDataGrid = corePerAddressDataGrid;
	}
	
	public Datagrid getCorePerAddressDataGrid () {
		return m_corePerAddressDataGrid;
	}

	public void setCorePerEmailDataGrid(Datagrid corePerEmailDataGrid) {
		m_corePerEmailDataGrid = corePerEmailDataGrid;
	}
	
	public Datagrid getCorePerEmailDataGrid () {
		return m_corePerEmailDataGrid;
	}

	public void setCorePerTelecomDataGrid(Datagrid corePerTelecomDataGrid) {
		this.m_corePerTelecomDataGrid = corePerTelecomDataGrid;
	}
	
	public Datagrid getCorePerTelecomDataGrid() {
		return this.m_corePerTelecomDataGrid;
	}

	public void setCorePerRoleDataGrid(Datagrid corePerRoleDataGrid) {
		m_corePerRoleDataGrid = corePerRoleDataGrid;
	}

	public Datagrid getCorePerRoleDataGrid() {
		return m_corePerRoleDataGrid;
	}

	public void setCorePerEmployerDataGrid(Datagrid corePerEmployerDataGrid) {
		m_corePerEmployerDataGrid = corePerEmployerDataGrid;
	}

	public Datagrid getCorePerEmployerDataGrid() {
		return m_corePerEmployerDataGrid;
	}

	public void setInternalEmployerOptions(ArrayList internalEmployerOptions) {
		this.m_internalEmployerOptions = internalEmployerOptions;
	}

	public ArrayList getInternalEmployerOptions() {
		return this.m_internalEmployerOptions;
	}

	public void setYesNoOptions(ArrayList yesNoOptions) {
		this.m_yesNoOptions = yesNoOptions;
	}

	public ArrayList getYesNoOptions() {
		return this.m_yesNoOptions;
	}

	/**
	 * reset form data
	 */
	public void reset() {
	}

	public void setAltIdDataGrid(Datagrid altIdDataGrid) {
		this.altIdDataGrid = altIdDataGrid;
	}

	public Datagrid getAltIdDataGrid() {
		return this.altIdDataGrid;
	}

	public void setNoteDataGrid(Datagrid noteDataGrid) {
		this.noteDataGrid = noteDataGrid;
	}

	public Datagrid getNoteDataGrid() {
		return this.noteDataGrid;
	}
}
