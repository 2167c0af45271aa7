package com.norvivo.safety.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.safety.info.SafetyTaskSearch;

import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.ArrayList;

/**
 * Form bean for the safety task search page; keeps the criteria used, the results grid and the
 * employer option list.
 */
public class SafetyTaskSearchForm extends CoreActionForm
{
  private SafetyTaskSearch m_safetTaskSearch;
  private Datagrid m_searchResultsDatagrid;
  private ArrayList m_internalEmployerOptions;

  /** Initialize members variables that could be used before reset is called.
   */
  private void initFields()
  {
    // Only the option list gets a default; criteria and grid stay null until a search sets them.
    m_internalEmployerOptions = new ArrayList();
  }

  /**
   * Sets the search criteria that was used to populate the Search Results.
   * 
   * @param searchInfo The searchCriteria to set.
   */
  public void setSearchCriteria(SafetyTaskSearch searchInfo)
  {
    // Keeps the criteria that produced the current results, so the page can redisplay them.
    m_safetTaskSearch = searchInfo;
  }

  /**
   * Returns the search criteria that was used to populate the Search Results.
   * 
   * @return Returns the searchCriteria.
   */
  public SafetyTaskSearch getSearchCriteria()
  {
    return m_safetTaskSearch;
  }
  
  /**
   * @param searchResults The searchResults to set.
   */
  public void setSearchResultsDatagrid(Datagrid searchResults)
  {
    // Null until a search has run, so the page must handle a missing grid.
    m_searchResultsDatagrid = searchResults;
  }

  /**
   * @return Returns the searchResults.
   */
  public Datagrid getSearchResultsDatagrid()
  {
    return m_searchResultsDatagrid;
  }

  /* (non-Javadoc)
   * @see com.norvivo.core.common.struts.CoreActionForm#reset()
   */  
  @Override
  public void reset()
  {
  }

  /**
   * @param internalEmployerOptions The internalEmployerOptions to set.
   */
  public void setInternalEmployerOptions(ArrayList internalEmployerOptions)
  {
    m_internalEmployerOptions = internalEmployerOptions;
  }

  /**
   * @return Returns the internalEmployerOptions.
   */
  public ArrayList getInternalEmployerOptions()
  {
    return m_internalEmployerOptions;
  }
    
  public SafetyTaskSearchForm()
  {
    super();
    
    // Called after super() so the option list is never null on a fresh form.
    initFields();
  }
  
}
