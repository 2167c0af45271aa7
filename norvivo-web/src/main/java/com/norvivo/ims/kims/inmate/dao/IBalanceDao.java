/*
 * Declares balance record operations keyed by institute name, implemented by BalanceSqlMapDao.
 */
package com.norvivo.ims.kims.inmate.dao;

import com.norvivo.ims.kims.inmate.info.BalanceInfo;
import com.norvivo.ims.kims.inmate.info.BalanceList;
import com.norvivo.ims.kims.inmate.info.BalanceSearch;
import com.ibatis.dao.client.DaoException;

public interface IBalanceDao {

  public BalanceInfo getBalance(String instituteName) throws DaoException;

  public BalanceList searchBalance(BalanceSearch BalanceSearch) throws DaoException;

  public BalanceInfo saveBalance (BalanceInfo BalanceInfo) throws DaoException;

  /**
   * Declares no DaoException, unlike the other three methods; the implementation hands the record
   * straight to the delete statement.
   */
  public void deleteBalance (BalanceInfo BalanceInfo) ;

}
