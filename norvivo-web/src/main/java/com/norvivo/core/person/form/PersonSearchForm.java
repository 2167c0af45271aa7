/*
 * Carries the criteria a person search was run with and the Datagrid of its results; both start
 * null and are only stored and returned.
 */
package com.norvivo.core.person.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.person.info.CorePersonSearchInfo;

import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PersonSearchForm extends CoreActionForm {

	private static Log m_logger = LogFactory.getLog(PersonSearchForm.class);

	private CorePersonSearchInfo m_personSearch;
	private Datagrid m_searchResultsDatagrid;

	public void setSearchCriteria(
		CorePersonSearchInfo searchInfo) {
		m_personSearch = searchInfo;
	}

	public CorePersonSearchInfo getSearchCriteria() {
		return m_personSearch;
	}

	public void setSearchResultsDatagrid(
		Datagrid searchResults) {
		m_searchResultsDatagrid = searchResults;
	}

	public Datagrid getSearchResultsDatagrid() {
		return m_searchResultsDatagrid;
	}

	/**
	 * Empty, so calling it leaves the stored criteria and results in place.
	 */
	public void reset() {
	}
}
