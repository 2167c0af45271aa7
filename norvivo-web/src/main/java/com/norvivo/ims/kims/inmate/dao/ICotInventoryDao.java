/*
 * Declares cot inventory operations, implemented by CotInventorySqlMapDao, where one record is
 * addressed by its institute, area, unit, wing and bed.
 */
package com.norvivo.ims.kims.inmate.dao;

import com.norvivo.ims.kims.inmate.info.CotInventoryInfo;
import com.norvivo.ims.kims.inmate.info.CotInventoryList;
import com.norvivo.ims.kims.inmate.info.CotInventorySearch;
import com.ibatis.dao.client.DaoException;

public interface ICotInventoryDao {

  public CotInventoryInfo getCotInventory(String institute, String area, String unit, String wing,
                                          String bed) throws DaoException;

  public CotInventoryList searchCotInventory(CotInventorySearch cotInventorySearch) throws DaoException;

  /**
   * Inserts when no matching row exists and updates otherwise, returning the same object.
   */
  public CotInventoryInfo saveCotInventory (CotInventoryInfo cotInventoryInfo) throws DaoException;

  public void deleteCotInventory (CotInventoryInfo cotInventoryInfo) ;

}
