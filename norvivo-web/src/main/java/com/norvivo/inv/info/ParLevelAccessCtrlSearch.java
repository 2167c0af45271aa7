package com.norvivo.inv.info;

import com.norvivo.core.common.util.StandardCalendar;

/**
 * Search criteria for par level access control. Each field is null until set.
 */
public class ParLevelAccessCtrlSearch {

  private String facilityCode;
  private StandardCalendar startDate;
  private StandardCalendar endDate;
  /**
   * A Long rather than a long, so a null item id can stand for "not set".
   */
  private Long itemId;

  /**
   * Constructor of the search.
   */
  public ParLevelAccessCtrlSearch() {
    // Calls Object's constructor, since this class extends nothing.
    super();
  }

  /**
   * Sets the facility code
   * @param String facilityCode
   */
  public void setFacilityCode( String facilityCode) {
    this.facilityCode = facilityCode;
  }
  /**
   * Gets the facility code
   * @return String facilityCode
   */
  public String getFacilityCode() {
    return this.facilityCode;
  }
  /**
   * Sets the start date
   * @param StandardCalendar startDate
   */
  public void setStartDate( StandardCalendar startDate) {
    this.startDate = startDate;
  }
  /**
   * Gets the start date
   * @return StandardCalendar startDate
   */
  public StandardCalendar getStartDate() {
    return this.startDate;
  }
  /**
   * Sets the end date
   * @param StandardCalendar endDate
   */
  public void setEndDate( StandardCalendar endDate) {
    this.endDate = endDate;
  }
  /**
   * Gets the end date
   * @return StandardCalendar endDate
   */
  public StandardCalendar getEndDate() {
    return this.endDate;
  }
  /**
   * Sets the item id
   * @param Long itemId
   */
  public void setItemId( Long itemId) {
    this.itemId = itemId;
  }
  /**
   * Gets the item id
   * @return Long itemId
   */
  public Long getItemId() {
    return this.itemId;
  }
}
