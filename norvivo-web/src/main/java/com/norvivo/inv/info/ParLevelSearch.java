package com.norvivo.inv.info;

/**
 * Search criteria for par levels by item and facility. Both fields are nullable and start as null.
 */
public class ParLevelSearch {

  private Long itemId;
  private String facilityCode;

  /**
   * Constructor of the search.
   */
  public ParLevelSearch() {
    // Calls Object's constructor, since this class extends nothing.
    super();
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
  /**
   * Sets the FacilityCode
   * @param String facilityCode
   */
  public void setFacilityCode( String facilityCode) {
    this.facilityCode = facilityCode;
  }
  /**
   * Gets the FacilityCode
   * @return String facilityCode
   */
  public String getFacilityCode() {
    return this.facilityCode;
  }
}
