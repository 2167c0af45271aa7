/*
 * Declares data access for CoreProcItemConfigInfo records: Integer-keyed get, delete and list, a
 * save that returns an Info, and a criteria-based search, with failures surfacing as the iBATIS
 * DaoException.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.pas.info.CoreProcItemConfigInfo;
import com.norvivo.core.pas.info.CoreProcItemConfigList;
import com.norvivo.core.pas.info.CoreProcItemConfigSearch;
import com.ibatis.dao.client.DaoException;

public interface ICoreProcItemConfigDao extends ICoreDao {
	public CoreProcItemConfigInfo getCoreProcItemConfig(Integer procItemConfId)
			throws DaoException;

	public CoreProcItemConfigInfo saveCoreProcItemConfig(
			CoreProcItemConfigInfo coreProcItemConfigInfo) throws DaoException;

	public void deleteCoreProcItemConfig(Integer procItemConfId)
			throws DaoException;

	public CoreProcItemConfigList getCoreProcItemConfigList(
			Integer procItemConfId) throws DaoException;

	/**
	 * Filters by a CoreProcItemConfigSearch object instead of one id, yet returns the same list
	 * type as the id-keyed list.
	 */
	public CoreProcItemConfigList searchCoreProcItemConfigList(
			CoreProcItemConfigSearch coreProcItemConfigSearch)
			throws DaoException;
}
