/*
 * Declares product master operations keyed by product code: lookup, search, save and delete, all
 * four able to throw DaoException.
 */
package com.norvivo.ims.kims.inmate.dao;

import com.norvivo.ims.kims.inmate.info.ProductMasterInfo;
import com.norvivo.ims.kims.inmate.info.ProductMasterList;
import com.norvivo.ims.kims.inmate.info.ProductMasterSearch;
import com.ibatis.dao.client.DaoException;

public interface IProductMasterDao {

  public ProductMasterInfo getProductMaster(String productCode) throws DaoException;

  public ProductMasterList searchProductMaster(ProductMasterSearch productMasterSearch) throws DaoException;

  public ProductMasterInfo saveProductMaster (ProductMasterInfo ProductMasterInfo) throws DaoException;

  /**
   * Delete declares DaoException here, giving it the same exception contract as the other three
   * methods.
   */
  public void deleteProductMaster (ProductMasterInfo ProductMasterInfo)  throws DaoException;

}
