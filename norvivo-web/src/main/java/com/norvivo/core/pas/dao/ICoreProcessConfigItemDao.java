/*
 * Declares data access for CoreProcessConfigItemInfo records, with the usual Integer-keyed get,
 * delete and list, a save that returns an Info, and a CoreProcessConfigItemSearch-driven search,
 * all throwing the iBATIS DaoException on failure.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.pas.info.CoreProcessConfigItemInfo;
import com.norvivo.core.pas.info.CoreProcessConfigItemList;
import com.norvivo.core.pas.info.CoreProcessConfigItemSearch;
import com.ibatis.dao.client.DaoException;

public interface ICoreProcessConfigItemDao extends ICoreDao {
	public CoreProcessConfigItemInfo getCoreProcessConfigItem(Integer procConfItemId) throws DaoException;
	public CoreProcessConfigItemInfo saveCoreProcessConfigItem(CoreProcessConfigItemInfo coreProcessConfigItemInfo)
			throws DaoException;

	public void deleteCoreProcessConfigItem(Integer procConfItemId)
			throws DaoException;

	public CoreProcessConfigItemList getCoreProcessConfigItemList(Integer procConfItemId) throws DaoException;
	/**
	 * Uses a search object rather than an id; both list methods return CoreProcessConfigItemList.
	 */
	public CoreProcessConfigItemList searchCoreProcessConfigItemList(
            CoreProcessConfigItemSearch coreProcessConfigItemSearch)
			throws DaoException;
	


}
