/*
 * Declares get, save, delete and list operations for CoreProcAttrConfigInfo records, each keyed by
 * an Integer and able to throw the iBATIS DaoException; unlike the other process DAOs here it
 * offers no search method.
 */
package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.pas.info.CoreProcAttrConfigInfo;
import com.norvivo.core.pas.info.CoreProcAttrConfigList;
import com.ibatis.dao.client.DaoException;

public interface ICoreProcAttrConfigDao extends ICoreDao {
	public CoreProcAttrConfigInfo getCoreProcAttrConfig(Integer procAttributeId)
			throws DaoException;

	public CoreProcAttrConfigInfo saveCoreProcAttrConfig(
			CoreProcAttrConfigInfo coreProcAttributeInfo) throws DaoException;

	public void deleteCoreProcAttrConfig(Integer procAttrConfigId)
			throws DaoException;

	public CoreProcAttrConfigList getCoreProcAttrConfigList(
			Integer procAttrConId) throws DaoException;
}
