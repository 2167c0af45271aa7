/*
 * Declares data access for CoreProcessConfigInfo records: lookup, delete and list by an Integer, a
 * save returning an Info, and a search over a CoreProcessConfigSearch, each able to throw the
 * iBATIS DaoException.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.pas.info.CoreProcessConfigInfo;
import com.norvivo.core.pas.info.CoreProcessConfigList;
import com.norvivo.core.pas.info.CoreProcessConfigSearch;
import com.ibatis.dao.client.DaoException;

public interface ICoreProcessConfigDao extends ICoreDao {
	public CoreProcessConfigInfo getCoreProcessConfig(Integer procConfId)
			throws DaoException;

	public CoreProcessConfigInfo saveCoreProcessConfig(
			CoreProcessConfigInfo coreProcessConfigInfo) throws DaoException;

	public void deleteCoreProcessConfig(Integer procConfId)
			throws DaoException;

	public CoreProcessConfigList getCoreProcessConfigList(
			Integer procConfId) throws DaoException;

	/**
	 * Criteria-based variant of the id-keyed list above.
	 */
	public CoreProcessConfigList searchCoreProcessConfigList(
			CoreProcessConfigSearch coreProcessConfigSearch)
			throws DaoException;
}
