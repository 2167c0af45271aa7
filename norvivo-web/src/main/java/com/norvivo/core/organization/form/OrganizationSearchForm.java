/*
 * Struts form behind the organization search page. It carries the CoreOrganizationSearchInfo
 * criteria and the Datagrid that shows the results, each held in a plain field that is set and
 * read through its accessors.
 */
package com.norvivo.core.organization.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;

import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Form used for the Search Company Page
 */
public class OrganizationSearchForm extends CoreActionForm
{

	private static Log m_logger = LogFactory.getLog(OrganizationSearchForm.class);

	/**
	 * setSearchCriteria stores the reference it is given, and reset leaves both fields untouched,
	 * so criteria and results stay until a setter replaces them.
	 */
	private CoreOrganizationSearchInfo m_organizationSearch;
	private Datagrid m_searchResultsDatagrid;

	public void setSearchCriteria(CoreOrganizationSearchInfo searchInfo)
	{
		m_organizationSearch = searchInfo;
	}

	/**
	 * @return Returns the m_organizationSearch.
	 */
	public CoreOrganizationSearchInfo getSearchCriteria()
	{
		return m_organizationSearch;
	}

	public void setSearchResultsDatagrid(Datagrid searchResults)
	{
		m_searchResultsDatagrid = searchResults;
	}

	/**
	 * @return Returns the searchResultsDatagrid.
	 */
	public Datagrid getSearchResultsDatagrid()
	{
		return m_searchResultsDatagrid;
	}

	/* (non-Javadoc)
	 * @see com.norvivo.core.common.struts.CoreActionForm#reset()
	 */
	public void reset()
	{

	}
}
