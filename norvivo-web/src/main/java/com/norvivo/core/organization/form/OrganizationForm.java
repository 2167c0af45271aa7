package com.norvivo.core.organization.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.organization.info.CoreOrganizationInfo;

import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Form used for the Company Page
 */
public class OrganizationForm extends CoreActionForm
{

	private static Log m_logger = LogFactory.getLog(OrganizationForm.class);

	/**
	 * Holds the organization shown and edited on the page; the data grids hold its related lists.
	 */
	private CoreOrganizationInfo m_organization;

	private Datagrid m_coreOrgAddressDataGrid;
	private Datagrid m_coreOrgTelecomDataGrid;
	private Datagrid m_coreOrgAccredDataGrid;
	private Datagrid m_coreOrgRoleDataGrid;

	private Datagrid altIdDataGrid;
	private Datagrid noteDataGrid;

	/**
	 * @return Returns the m_organization.
	 */
	public CoreOrganizationInfo getOrganization()
	{
		return m_organization;
	}

	/**
	 * @param organization
	 *            The m_organization to set.
	 */
	public void setOrganization(CoreOrganizationInfo organization)
	{
		this.m_organization = organization;
	}

	/**
	 * @param coreOrgAddressDataGrid
	 *            The m_coreOrgAddressDataGrid to set.
	 */
	public void setCoreOrgAddressDataGrid(Datagrid coreOrgAddressDataGrid)
	{
		m_coreOrgAddressDataGrid = coreOrgAddressDataGrid;
	}

	/**
	 * @return Returns the m_coreOrgAddressDataGrid.
	 */
	public Datagrid getCoreOrgAddressDataGrid()
	{
		return m_coreOrgAddressDataGrid;
	}

	/**
	 * @param coreOrgTelecomDataGrid
	 *            The m_coreOrgTelecomDataGrid to set.
	 */
	public void setCoreOrgTelecomDataGrid(Datagrid coreOrgTelecomDataGrid)
	{
		m_coreOrgTelecomDataGrid = coreOrgTelecomDataGrid;
	}

	/**
	 * @return Returns the m_coreOrgTelecomDataGrid.
	 */
	public Datagrid getCoreOrgTelecomDataGrid()
	{
		return m_coreOrgTelecomDataGrid;
	}

	/**
	 * @param coreOrgAccredDataGrid
	 *            The m_coreOrgAccredDataGrid to set.
	 */
	public void setCoreOrgAccredDataGrid(Datagrid coreOrgAccredDataGrid)
	{
		m_coreOrgAccredDataGrid = coreOrgAccredDataGrid;
	}

	/**
	 * @return Returns the m_coreOrgAccredDataGrid.
	 */
	public Datagrid getCoreOrgAccredDataGrid()
	{
		return m_coreOrgAccredDataGrid;
	}

	/**
	 * @param coreOrgRoleDataGrid
	 *            The m_coreOrgRoleDataGrid to set.
	 */
	public void setCoreOrgRoleDataGrid(Datagrid coreOrgRoleDataGrid)
	{
		m_coreOrgRoleDataGrid = coreOrgRoleDataGrid;
	}

	/**
	 * @return Returns the m_coreOrgRoleDataGrid.
	 */
	public Datagrid getCoreOrgRoleDataGrid()
	{
		return m_coreOrgRoleDataGrid;
	}

	/* (non-Javadoc)
	 * @see com.norvivo.core.common.struts.CoreActionForm#reset()
	 */
	public void reset()
	{

	}  
	
	/**
	 * The altId and note grids use unprefixed field names, unlike the m_ grid fields above.
	 */
	public void setAltIdDataGrid(Datagrid altIdDataGrid)
	{
		this.altIdDataGrid = altIdDataGrid;
	}

	public Datagrid getAltIdDataGrid()
	{
		return altIdDataGrid;
	}
	public void setNoteDataGrid(Datagrid noteDataGrid)
	{
		this.noteDataGrid = noteDataGrid;
	}

	public Datagrid getNoteDataGrid()
	{
		return noteDataGrid;
	}

}
