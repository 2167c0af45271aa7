/*
 * Holds the state of a taxonomy search screen: the search criteria, the results datagrid, a popup
 * flag, a search type and two option lists, each stored and returned as given by its get and set
 * pair. Only the popup flag and the two lists get starting values, in initFields, which the
 * constructor calls. The criteria, the datagrid and the search type stay null until set.
 */
package com.norvivo.hs.provider.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.hs.provider.info.HSTaxonomySearchInfo;

import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HSTaxonomySearchForm extends CoreActionForm
{
	/**
	 * Search-type value for taxonomy selection. It is static and not final, so it is one
	 * assignable value shared by every instance.
	 */
	public static String SEARCH_TYPE_SELECT_TAXONOMY = "selectTaxonomy";
	
	private static Log m_logger = LogFactory.getLog(HSTaxonomySearchForm.class);

	//=========================================================================
	
	private HSTaxonomySearchInfo m_taxonomySearch;
	private Datagrid m_searchResultsDatagrid;
	private String m_searchType;
	private boolean m_popupMode;
	private ArrayList m_privilegeOptions;
	private ArrayList m_taxonomyTypeCodeOptions;
	
	//setup initial variable states
	private void initFields()
	{
		m_popupMode = false;
		// The lists start empty, so their getters return an empty list instead of null until a
		// setter replaces them.
		m_privilegeOptions = new ArrayList();
		m_taxonomyTypeCodeOptions = new ArrayList();
	}
	
	public boolean isPopupMode()
	{
		return m_popupMode;
	}
	
	public void setPopupMode(boolean isPopup)
	{
		m_popupMode = isPopup;
	}
	
	public void setSearchCriteria(HSTaxonomySearchInfo searchInfo)
	{
		m_taxonomySearch = searchInfo;
	}
	
	public HSTaxonomySearchInfo getSearchCriteria()
	{
		return m_taxonomySearch;
	}
	
	public void setSearchResultsDatagrid(Datagrid searchResults)
	{
		m_searchResultsDatagrid = searchResults;
	}
	
	public Datagrid getSearchResultsDatagrid()
	{
		return m_searchResultsDatagrid;
	}
	
	/**
	 * Empty, so calling reset leaves every field as last set.
	 */
	@Override
	public void reset()
	{
	}
	
	public void setSearchType(String searchType)
	{
		m_searchType = searchType;
	}
		
	public String getSearchType()
	{
		return m_searchType;
	}
	
	public void setPrivilegeOptions(ArrayList privilegeOptions)
	{
		m_privilegeOptions = privilegeOptions;
	}
	
	public ArrayList getPrivilegeOptions()
	{
		return m_privilegeOptions;
	}
	
	public void setTaxonomyTypeCodeOptions(ArrayList taxonomyTypeCodeOptions)
	{
		m_taxonomyTypeCodeOptions = taxonomyTypeCodeOptions;
	}
	
	public ArrayList getTaxonomyTypeCodeOptions()
	{
		return m_taxonomyTypeCodeOptions;
	}
	
	//=========================================================
	public HSTaxonomySearchForm () 
	{
		initFields();
	}
}
