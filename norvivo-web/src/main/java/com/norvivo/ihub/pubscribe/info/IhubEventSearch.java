package com.norvivo.ihub.pubscribe.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.lookup.util.LookUpTables;

/**
 * Search criteria for events, nesting a topic search for criteria on the event's topic.
 */
public class IhubEventSearch extends CoreSearchInfo {

  /** Holds value of property eventId. */
  private Integer m_eventId;

  /** holds value of property eventStatusId. */
  private Integer m_eventStatusId;

  /** holds the search criteria of the associated topic. */
  private IhubTopicSearch m_topicSearch;

  /** Creates a new instance of IhubEventSearch. */
  public IhubEventSearch() {
    // Creates the nested topic search so isSearchCriteria can dereference it without checking.
    initFields();
  }

  /** initialize member dependencies. */
  private void initFields() {
    m_topicSearch = new IhubTopicSearch();
  }

  /**
   * Method that will determine if this search object has any search criteria.
   * @return Boolean - true will have search criteria.
   */
  public Boolean isSearchCriteria() {
    boolean isSearchCriteria = false;

    // True if the topic search has criteria or an event id or status id is set; a null topic
    // search throws here.
    isSearchCriteria = 
    	(getTopicSearch().isSearchCriteria().booleanValue() || 
    	(getEventId() != null) ||
    	(getEventStatusId() != null));

    return new Boolean(isSearchCriteria);
  }

  /** Getter for property eventId.
   * @return Value of property eventId.
   */
  public Integer getEventId() {
    return m_eventId;
  }

  /** Setter for property eventId.
   * @param eventId New value of property eventId.
   */
  public void setEventId(Integer eventId) {
    m_eventId = eventId;
  }

  /**
   * Set value of property eventStatusId
   * @param eventStatusId Value to set property to.
   */
  public void setEventStatusId(Integer eventStatusId) {
    // Stored without registering a change, unlike IhubEventInfo.
    m_eventStatusId = eventStatusId;
  }

  /** 
   * Returns the value of property eventStatusId.
   * @return return the value of the property
   */
  public Integer getEventStatusId() {
    return m_eventStatusId;
  }

  /**
   * Return eventStatus type.
   */
  public String getEventStatusDesc() {
    // A null or zero id gives null without a lookup.
    if (getEventStatusId() == null || getEventStatusId().intValue() == 0)
      return null;
    return LookUpTables.getLookUpDescriptionUnfiltered("IHUB_EVENT_STATUS", getEventStatusId());
  }

  /**
   * Set value of eventStatus with description provided
   * @param desc eventStatus description
   */
  public void setEventStatusDesc(String desc) {
    // Null or blank input leaves the criterion unchanged; the text is trimmed before lookup.
    if (desc != null && desc.trim().length() > 0) {
      setEventStatusId(LookUpTables.getIntegerLookUpIdUnfiltered("IHUB_EVENT_STATUS", desc.trim()));
    }
  }

  /**
   * Return eventStatus display type.
   */
  public String getEventStatusDisplayDesc() {
    if (getEventStatusId() == null || getEventStatusId().intValue() == 0)
      return null;
    return LookUpTables.getLookUpDisplayDescriptionUnfiltered("IHUB_EVENT_STATUS", getEventStatusId());
  }


  /** Getter for property topicSearch.
   * @return Value of property topicSearch.
   */
  public IhubTopicSearch getTopicSearch() {
    return m_topicSearch;
  }

  /** Setter for property topicSearch.
   * @param topicSearch New value of property topicSearch.
   */
  public void setTopicSearch(IhubTopicSearch topicSearch) {
    // Setting null breaks isSearchCriteria, which calls into this object.
    this.m_topicSearch = topicSearch;
  }

}
