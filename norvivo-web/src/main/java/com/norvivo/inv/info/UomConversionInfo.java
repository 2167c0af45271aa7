/*
 * Describes one unit-of-measure conversion for an item: the item id, the source and target unit
 * ids with their descriptions, a conversion factor and audit fields. UomConversionList searches
 * these records by fromUom or toUom.
 */
package com.norvivo.inv.info;

import com.norvivo.core.common.util.StandardCalendar;

public class UomConversionInfo {

  private long itemId;
  /**
   * Unit ids are shorts. UomConversionList compares them with int arguments, which Java widens, so
   * a stored 3 matches a search for 3.
   */
  private short fromUom;
  private short toUom;
  private long conversionFactor;
  private StandardCalendar updatedDate;
  private String updatedBy;

  // Descriptions of fromUom and toUom
  private String fromUomDesc;
  /**
   * The descriptions are set separately from fromUom and toUom, and nothing here keeps a
   * description in step with its id.
   */
  private String toUomDesc;


  public long getItemId() {
    return itemId;
  }

  public void setItemId(long itemId) {
    this.itemId = itemId;
  }

  public short getFromUom() {
    return fromUom;
  }

  public void setFromUom(short fromUom) {
    this.fromUom = fromUom;
  }

  public short getToUom() {
    return toUom;
  }

  public void setToUom(short toUom) {
    this.toUom = toUom;
  }

  /**
   * The long field is autoboxed on return, so this getter never yields null even though its type
   * is Long.
   */
  public Long getConversionFactor() {
    return conversionFactor;
  }

  public void setConversionFactor(long conversionFactor) {
    this.conversionFactor = conversionFactor;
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
    this.updatedBy = updatedBy;
  }
    /**
     * Set fromUom description.
     * @param fromUomDesc, description of fromUom.
     */
    public void setFromUomDesc(String fromUomDesc) {
        this.fromUomDesc = fromUomDesc;
    }

    /**
     * Get fromUom description.
     * @return fromUomDesc, description of fromUom.
     */
    public String getFromUomDesc() {
        return this.fromUomDesc;
    }

    /**
     * Set toUom description.
     * @param toUomDesc
     */
    public void setToUomDesc(String toUomDesc) {
        this.toUomDesc = toUomDesc;
    }

    /**
     * Get toUom description.
     * @return toUomDesc, description of toUom.
     */
    public String getToUomDesc() {
        return this.toUomDesc;
    }

}
