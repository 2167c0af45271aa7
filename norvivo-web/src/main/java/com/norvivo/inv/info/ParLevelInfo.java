/*
 * Holds the par settings for one item at one facility, together with item codes, description and
 * category. The settings are quantities, a reorder value, safety stock, a percent change, an old
 * and new par pair, and audit fields. Every number is a boxed Integer or Long, so null can mark a
 * value that was never loaded. Nothing here computes one field from another. ParLevelList looks
 * these records up by itemId.
 */
package com.norvivo.inv.info;

import com.norvivo.core.common.util.StandardCalendar;

public class ParLevelInfo {

  /**
   * itemId is a Long, so it may be null. ParLevelList.findByItemId skips entries whose itemId is
   * null and compares the rest with Long.equals against the boxed search key.
   */
  private Long itemId;
  /**
   * The Integer quantity fields are not checked against each other, so parMinQty may be set above
   * parMaxQty. A caller that unboxes a null one to int gets a NullPointerException.
   */
  private Integer parReorder;
  private Integer parQty;
  private Integer parMaxQty;
  private Integer parMinQty;
  private StandardCalendar updatedDate;
  private String updatedBy;
  private Integer safetyStock;
  private Integer percentChange;

  private String facilityCode;
  private String issueUom;
  private Integer shortItemCode;

  /**
   * parOldValue and parNewValue are stored independently of parQty, so setting one leaves the
   * others unchanged.
   */
  private Integer parOldValue;
  private Integer parNewValue;

  /** JDE item code */
  private String jdeItemCode;

  /** Vendor item code */
  private String vendorItemCode;

  /** Item description */
  private String itemDesc;

  /** Item category */
  private String itemCategory;

  public Long getItemId() {
    return itemId;
  }

  public void setItemId(Long itemId) {
    this.itemId = itemId;
  }

  public Integer getParReorder() {
    return parReorder;
  }

  public void setParReorder(Integer parReorder) {
    this.parReorder = parReorder;
  }

  public Integer getParQty() {
    return parQty;
  }

  public void setParQty(Integer parQty) {
    this.parQty = parQty;
  }

  public Integer getParMaxQty() {
    return parMaxQty;
  }

  public void setParMaxQty(Integer parMaxQty) {
    this.parMaxQty = parMaxQty;
  }

  public Integer getParMinQty() {
    return parMinQty;
  }

  public void setParMinQty(Integer parMinQty) {
    this.parMinQty = parMinQty;
  }

  public StandardCalendar getUpdatedDate() {
    return updatedDate;
  }

  public void setUpdatedDate(StandardCalendar updatedDate) {
    this.updatedDate = updatedDate;
  }

  public String getUpdatedBy() {
    return updatedBy;
  }

  public void setUpdatedBy(String updatedBy) {
    // This is the only setter that normalises its input. Surrounding whitespace is trimmed, so "
    // abc " is stored as "abc", and null is kept as null instead of calling trim on it.
    this.updatedBy = updatedBy == null ? null : updatedBy.trim();
  }

  public Integer getSafetyStock() {
    return this.safetyStock;
  }

  public void setSafetyStock( Integer safetyStock) {
    this.safetyStock = safetyStock;
  }

  /**
   * percentChange is stored as a whole number, and nothing here applies it to any quantity.
   */
  public void setPercentChange(Integer percentChange) {
    this.percentChange = percentChange;
  }

  public Integer getPercentChange() {
    return this.percentChange;
  }

  public void setFacilityCode( String facilityCode) {
    this.facilityCode = facilityCode;
  }
  public String getFacilityCode() {
    return this.facilityCode;
  }
  public void setIssueUom( String issueUom) {
    this.issueUom = issueUom;
  }
  public String getIssueUom() {
    return this.issueUom;
  }
  public void setShortItemCode( Integer shortCode) {
    this.shortItemCode = shortCode;
  }
  public Integer getShortItemCode() {
    return this.shortItemCode;
  }

  public void setParOldValue(Integer parOldValue) {
    this.parOldValue = parOldValue;
  }
  public Integer getParOldValue() {
    return this.parOldValue;
  }
  public void setParNewValue(Integer par) {
    this.parNewValue = par;
  }
  public Integer getParNewValue() {
    return this.parNewValue;
  }

  /**
   * Set the jdeItemCode
   *
   * @param jdeItemCode The jdeItemCode to set.
   */
  public void setJdeItemCode(String jdeItemCode) {
    this.jdeItemCode = jdeItemCode;
  }
  /**
   * Get the jdeItemCode
   *
   * @return Return the jdeItemCode
   */
  public String getJdeItemCode() {
    return jdeItemCode;
  }

  /**
   * Set the vendorItemCode
   *
   * @param vendorItemCode The vendorItemCode to set.
   */
  public void setVendorItemCode(String vendorItemCode) {
    this.vendorItemCode = vendorItemCode;
  }
  /**
   * Get the vendorItemCode
   *
   * @return Return the vendorItemCode
   */
  public String getVendorItemCode() {
    return vendorItemCode;
  }

  /**
   * Set the itemDesc
   *
   * @param itemDesc The itemDesc to set.
   */
  public void setItemDesc(String itemDesc) {
    this.itemDesc = itemDesc;
  }
  /**
   * Get the itemDesc
   *
   * @return Return the itemDesc
   */
  public String getItemDesc() {
    return itemDesc;
  }

  /**
   * Set the itemCategory
   *
   * @param itemCategory The itemCategory to set.
   */
  public void setItemCategory(String itemCategory) {
    this.itemCategory = itemCategory;
  }
  /**
   * Get the itemCategory
   *
   * @return Return the itemCategory
   */
  public String getItemCategory() {
    return itemCategory;
  }
}
