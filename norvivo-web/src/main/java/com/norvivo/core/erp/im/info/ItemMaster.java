package com.norvivo.core.erp.im.info;

import java.io.Serializable;

/**
 * Item master row of PRODDTA.F4101, keyed by its short item identifier.
 */
public class ItemMaster implements Serializable {

  /**
   * The short item identifier is held as a Double, and it is null until set.
   */
  private Double identifierShortItem;

  public Double getIdentifierShortItem() {
    return identifierShortItem;
  }

  public void setIdentifierShortItem(Double identifierShortItem) {
    this.identifierShortItem = identifierShortItem;
  }
}
