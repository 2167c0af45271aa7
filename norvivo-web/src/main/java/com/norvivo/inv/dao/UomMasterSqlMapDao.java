package com.norvivo.inv.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.inv.info.UomMasterList;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class UomMasterSqlMapDao extends CoreSqlMapDao implements
IUomMasterDao {

	public UomMasterSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

	/**
	 * This function returns all the UOM entries available in
	 * UOM Master table
	 */
	@Override
	public UomMasterList getUomList() throws DaoException {
		UomMasterList uomMasterList = new UomMasterList();
		// The statement takes no parameter, so every UOM row is returned; an empty table gives an
		// empty list.
		uomMasterList.addAll(queryForList("getUomList", null));
		return uomMasterList;
	}
}
