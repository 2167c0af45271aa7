/*
 * Holds the state of a taxonomy screen: a taxonomy info object, a datagrid of associated
 * privileges, the privilege option list and an initialize flag, each reached through a plain get
 * and set pair. The constructor sets the flag to false and the list to empty, while the taxonomy
 * and the datagrid stay null until set.
 */
package com.norvivo.hs.provider.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.hs.provider.info.HSTaxonomyInfo;

import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HSTaxonomyForm extends CoreActionForm 
{
	private static Log m_logger = LogFactory.getLog(HSTaxonomyForm.class);
	
	private boolean m_initialize; 
	private HSTaxonomyInfo m_hsTaxonomy;
	private Datagrid m_associatedPrivilegesDataGrid;
	private ArrayList m_privilegeOptions;
	
	private void initFields()
	{
		m_initialize = false;
		// Empty list, so getPrivilegeOptions returns no null before a setter runs.
		m_privilegeOptions = new ArrayList();
	}
	
	public void setInitialize(boolean initialize)
	{
		m_initialize = initialize;						
	}

	public boolean isInitialize()
	{
		return m_initialize;
	}
		
	public void setHSTaxonomy(HSTaxonomyInfo hsTaxonomy)
	{
		m_hsTaxonomy = hsTaxonomy;
	}
	
	public HSTaxonomyInfo getHSTaxonomy()
	{
		return m_hsTaxonomy;
	}
	
	public void setAssociatedPrivilegesDataGrid(Datagrid associatedPrivilegesDataGrid)
	{
		m_associatedPrivilegesDataGrid = associatedPrivilegesDataGrid;
	}
	
	public Datagrid getAssociatedPrivilegesDataGrid()
	{
		return m_associatedPrivilegesDataGrid;
	}
	
	public void setPrivilegeOptions(ArrayList privilegeOptions)
	{
		m_privilegeOptions = privilegeOptions;
	}
	
	public ArrayList getPrivilegeOptions()
	{
		return m_privilegeOptions;
	}

	/**
	 * Empty, so calling reset keeps every field as last set.
	 */
	@Override
	public void reset()
	{		
	}	
	
	public HSTaxonomyForm()
	{
		initFields();		
	}	
}
