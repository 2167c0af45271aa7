/*
 * Reads and writes balance records keyed by institute name through statements inherited from
 * CoreSqlMapDao. getBalance and searchBalance share the "getBalance" statement: the first reads
 * one result, and the second copies every row into a BalanceList. Saving checks "getBalanceCount"
 * and inserts when it is zero, otherwise updates.
 */
package com.norvivo.ims.kims.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ims.kims.inmate.info.BalanceInfo;
import com.norvivo.ims.kims.inmate.info.BalanceList;
import com.norvivo.ims.kims.inmate.info.BalanceSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class BalanceSqlMapDao extends CoreSqlMapDao implements
		IBalanceDao {

	public BalanceSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

  /**
   * Only the institute name is set, so every other search field stays as a new BalanceSearch holds
   * it.
   */
  public BalanceInfo getBalance(String instituteName) throws DaoException {
		BalanceSearch search = new BalanceSearch();
    search.setInstituteName (instituteName);

		BalanceInfo info = (BalanceInfo) queryForObject(
				"getBalance", search);
		return info;
	}

	public BalanceList searchBalance(BalanceSearch search)
			throws DaoException {
		BalanceList list = new BalanceList();
		list.addAll(queryForList("getBalance", search));
		return list;
	}

	/**
	 * Returns the same object it was given. A non-zero count, for example 2, still updates rather
	 * than inserts.
	 */
	public BalanceInfo saveBalance(BalanceInfo info)
			throws DaoException {
    //retrieve the count of the record in question
    Integer count = (Integer) queryForObject("getBalanceCount", info);

    // insert a new record, otherwise update the existing one
    if (count.intValue() == 0)
      insertBalance(info);
    else
      updateBalance(info);

		return info;
	}

	public void deleteBalance(BalanceInfo info) {
		delete("deleteBalance", info);
	}

	private void insertBalance(BalanceInfo info)
			throws DaoException {
		insert("insertBalance", info);
	}

	private void updateBalance(BalanceInfo info)
			throws DaoException {
		update("updateBalance", info);
	}

}
