/*
 * Holds the item id and the source and target unit ids used as criteria for a unit conversion
 * search.
 */
package com.norvivo.inv.info;

/**
 *  Search bean for UomConversion
 */
public class UomConversionSearch {

  /**
   * Primitive fields default to 0, so an unset criterion reads as 0.
   */
  private long itemId;
  private short fromUom;
  private short toUom;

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
}
