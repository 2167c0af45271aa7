/*
 * Declares inmate sales operations, where one record is addressed by inmate number plus category,
 * group and product codes.
 */
package com.norvivo.ims.kims.inmate.dao;

import com.norvivo.ims.kims.inmate.info.InmateSalesInfo;
import com.norvivo.ims.kims.inmate.info.InmateSalesList;
import com.norvivo.ims.kims.inmate.info.InmateSalesSearch;
import com.ibatis.dao.client.DaoException;

public interface IInmateSalesDao {

  public InmateSalesInfo getInmateSales(String inmateNumber, String categoryCode,
                                        String groupCode, String productCode) throws DaoException;

  public InmateSalesList searchInmateSales(InmateSalesSearch inmateSalesSearch) throws DaoException;

  public InmateSalesInfo saveInmateSales (InmateSalesInfo inmateSalesInfo) throws DaoException;

  /**
   * Overload of saveInmateSales that takes a whole list for one inmate number and returns nothing,
   * alongside the single-record form above.
   */
  public void saveInmateSales (String inmateNumber, InmateSalesList inmateSalesInfoArray) throws DaoException;

  public void deleteInmateSales (InmateSalesInfo inmateSalesInfo) throws DaoException;

}
