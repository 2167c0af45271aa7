package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.pas.info.CoreContextRoleConfigInfo;
import com.norvivo.core.pas.info.CoreContextRoleConfigList;
import com.norvivo.core.pas.info.CoreContextRoleConfigSearch;
import com.ibatis.dao.client.DaoException;

/**
 * Dao interface definition for <code>CoreContextRoleConfigInfo</code>.
 */
public interface ICoreContextRoleConfigDao extends ICoreDao {


	/**
	 * Get <code>CoreContextRoleConfigInfo</code> based on id.
	 * @param contextRoleConfigId the CoreContextRoleConfigInfo's id
	 * @return  the CoreContextRoleConfigInfo
	 * @throws DaoException if anything goes wrong
	 */
	CoreContextRoleConfigInfo getCoreContextRoleConfig(Integer contextRoleConfigId) throws DaoException ;
		
	/**
	 * Save a CoreContextRoleConfigInfo.
	 * @param coreContextRoleConfig the CoreContextRoleConfigInfo
	 * @return the persisted CoreContextRoleConfigInfo
	 * @throws DaoException if anything goes wrong
	 */
	CoreContextRoleConfigInfo saveCoreContextRoleConfig(CoreContextRoleConfigInfo coreContextRoleConfig) throws DaoException;
		
	/**
	 * Remove a CoreContextRoleConfigInfo.
	 * @param contextRoleConfigId the CoreContextRoleConfigInfo's id
	 * @throws DaoException if anything goes wrong
	 */
	void deleteCoreContextRoleConfig(Integer contextRoleConfigId) throws DaoException;

	/**
	 * Get <code>CoreContextRoleConfigInfo</code> based on search object.
	 * @param search the CoreContextRoleConfigSearch
	 * @return  the CoreContextRoleConfigList
	 * @throws DaoException if anything goes wrong
	 */
	CoreContextRoleConfigList searchCoreContextRoleConfig(CoreContextRoleConfigSearch search) throws DaoException ;


}
