package com.norvivo.core.erp.im.dao;

import com.norvivo.core.erp.im.info.ItemMaster;

/**
 * Read access to item master records keyed by short item identifier.
 */
public interface ItemMasterDAO {
  /**
   * This method was generated to retrieve the ItemMaster object in the database table PRODDTA.F4101
   */
  ItemMaster selectByPrimaryKey(Double identifierShortItem);
}
