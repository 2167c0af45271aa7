package com.norvivo.safety.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.safety.info.SafetyMeetingSearch;

import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.ArrayList;

/**
 * Form bean for the safety meeting search page; adds an advanced search switch to the criteria,
 * results grid and employer options.
 */
public class SafetyMeetingSearchForm extends CoreActionForm
{
  private SafetyMeetingSearch m_safetyMeetingSearch;
  private Datagrid m_searchResultsDatagrid;
  
  /**
   * Not touched by reset, so the chosen search mode carries over between submissions of the same
   * form instance.
   */
  private boolean advancedSearch;
  
  // Option Lists
  private ArrayList m_internalEmployerOptions;

  /** Initialize members variables that could be used before reset is called.
   */
  private void initFields()
  {
    // Page Control
    advancedSearch = false;
    
    // Empty list rather than null so the employer select can render before options are loaded.
    m_internalEmployerOptions = new ArrayList();
  }

  /**
   * Sets the search criteria that was used to populate the Search Results.
   * 
   * @param searchInfo The searchCriteria to set.
   */
  public void setSearchCriteria(SafetyMeetingSearch searchInfo)
  {
    // Keeps the criteria that produced the current results, so the page can show what was searched
    // for.
    m_safetyMeetingSearch = searchInfo;
  }

  /**
   * Returns the search criteria that was used to populate the Search Results.
   * 
   * @return Returns the searchCriteria.
   */
  public SafetyMeetingSearch getSearchCriteria()
  {
    return m_safetyMeetingSearch;
  }
  
  /**
   * @param searchResults The searchResults to set.
   */
  public void setSearchResultsDatagrid(Datagrid searchResults)
  {
    // Null until a search has run.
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

  /**
   * @param advancedSearch The advancedSearch to set.
   */
  public void setAdvancedSearch(boolean advancedSearch)
  {
    this.advancedSearch = advancedSearch;
  }

  /**
   * @return Returns the advancedSearch.
   */
  public boolean isAdvancedSearch()
  {
    return advancedSearch;
  }
  
  /**
   * initFields must follow super() so these defaults are in place before any setter runs.
   */
  public SafetyMeetingSearchForm()
  {
    super();
    
    initFields();
  }
  
}
