package com.norvivo.ihub.pubscribe.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.lookup.util.LookUpTables;

/**
 * Search criteria for endpoint logs, nesting an endpoint search for criteria on the owning
 * endpoint.
 */
public class IhubEndpointLogSearch extends CoreSearchInfo {

  /** Holds value of property endpointLogId. */
  private Integer m_endpointLogId;

  /** Holds value of property endpointLogStatusId. */
  private Integer m_endpointLogStatusId;
  
  /**
   * Level of the log
   */
  private Integer m_endpointLogLevel;

  /** Holds value of property endpointSearch. */
  private IhubEndpointSearch m_endpointSearch;

  /** Creates a new instance of IhubEndpointLogSearch. */
  public IhubEndpointLogSearch() {
    // Creates the nested endpoint search so isSearchCriteria can call it without a null check.
    initFields();
  }

  /** Initialize the member dependencies. */
  private void initFields() {
    m_endpointSearch = new IhubEndpointSearch();
  }

  /**
   * Method that will determine if this search object has any search criteria.
   * @return Boolean - true will have search criteria.
   */
  public Boolean isSearchCriteria() {
    boolean isSearchCriteria = false;
    
    // True if any log field is set or the nested endpoint search has criteria; setting the nested
    // search to null makes this throw.
    isSearchCriteria = 
   		(getEndpointLogId() != null) ||
    	getEndpointSearch().isSearchCriteria().booleanValue() ||
    	(getEndpointLogLevel() != null) ||
        (getEndpointLogStatusId() != null);

    return new Boolean(isSearchCriteria);
  }

  /**
   * Set value of property endpointLogStatusId
   * @param endpointLogStatusId Value to set property to.
   */
  public void setEndpointLogStatusId(Integer endpointLogStatusId) {
    // Unlike the info class, the search class does not register changes.
    m_endpointLogStatusId = endpointLogStatusId;
  }

  /** 
   * Returns the value of property endpointLogStatusId.
   * @return return the value of the property
   */
  public Integer getEndpointLogStatusId() {
    return m_endpointLogStatusId;
  }

  /**
   * Return endpointLogStatus type.
   */
  public String getEndpointLogStatusDesc() {
    // A null or zero id yields null without a lookup.
    if (getEndpointLogStatusId() == null || getEndpointLogStatusId().intValue() == 0)
      return null;
    // Resolves the id against the IHUB_ENDPOINT_LOG_STATUS lookup table.
    return LookUpTables.getLookUpDescriptionUnfiltered("IHUB_ENDPOINT_LOG_STATUS", getEndpointLogStatusId());
  }

  /**
   * Set value of endpointLogStatus with description provided
   * @param desc endpointLogStatus description
   */
  public void setEndpointLogStatusDesc(String desc) {
    // Null or blank text leaves the criterion unchanged.
    if (desc != null && desc.trim().length() > 0) {
      // The description is trimmed before its id is looked up.
      setEndpointLogStatusId(LookUpTables.getIntegerLookUpIdUnfiltered("IHUB_ENDPOINT_LOG_STATUS", desc.trim()));
    }
  }

  /**
   * Return endpointLogStatus display type.
   */
  public String getEndpointLogStatusDisplayDesc() {
    // Same guard as getEndpointLogStatusDesc, returning the display description.
    if (getEndpointLogStatusId() == null || getEndpointLogStatusId().intValue() == 0)
      return null;
    return LookUpTables.getLookUpDisplayDescriptionUnfiltered("IHUB_ENDPOINT_LOG_STATUS", getEndpointLogStatusId());
  }

  /** Setter for property endpointLogId.
   * @param endpointLogId New value of property endpointLogId.
   */
  public void setEndpointLogId(Integer endpointLogId) {
    this.m_endpointLogId = endpointLogId;
  }

  /** Getter for property endpointLogId.
   * @return Value of property endpointLogId.
   */
  public Integer getEndpointLogId() {
    return m_endpointLogId;
  }

  /** Setter for property endpointLogLevel.
   * @param endpointLogLevel New value of property endpointLogLevel.
   */
  public void setEndpointLogLevel(Integer endpointLogLevel) {
    this.m_endpointLogLevel = endpointLogLevel;
  }

  /** Getter for property endpointLogLevel.
   * @return Value of property endpointLogLevel.
   */
  public Integer getEndpointLogLevel() {
    return m_endpointLogLevel;
  }

  /** Setter for property endpointSearch.
   * @param endpointSearch New value of property endpointSearch.
   */
  public void setEndpointSearch(IhubEndpointSearch endpointSearch) {
    // Replacing with null breaks isSearchCriteria, which dereferences this field.
    this.m_endpointSearch = endpointSearch;
  }

  /** Getter for property endpointSearch.
   * @return Value of property endpointSearch.
   */
  public IhubEndpointSearch getEndpointSearch() {
    return m_endpointSearch;
  }

}
