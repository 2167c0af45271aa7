/*
 * Reads reason codes for the inventory module through the SQL-map helpers inherited from
 * CoreSqlMapDao. The DaoManager is passed straight to the superclass.
 */
package com.norvivo.inv.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.inv.info.ReasonCodesList;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class ReasonCodesSqlMapDao extends CoreSqlMapDao implements
IReasonCodesDao {

	public ReasonCodesSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

	@Override
	public ReasonCodesList getReasonCodes() throws DaoException {
		ReasonCodesList reasonCodeList = new ReasonCodesList();
		// The getReasonCodes statement takes no parameter object, so null is passed. Each call
		// copies the rows into a new list.
		reasonCodeList.addAll(queryForList("getReasonCodes", null));
		return reasonCodeList;
	}

}
