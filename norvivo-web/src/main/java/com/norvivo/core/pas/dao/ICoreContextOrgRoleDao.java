package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.pas.info.CoreContextOrgRoleInfo;
import com.norvivo.core.pas.info.CoreContextOrgRoleList;
import com.norvivo.core.pas.info.CoreContextOrgRoleSearch;
import com.ibatis.dao.client.DaoException;

/**
 * Dao interface definition for <code>CoreContextOrgRoleInfo</code>.
 */
public interface ICoreContextOrgRoleDao extends ICoreDao {

	/**
	 * Get <code>CoreContextOrgRoleInfo</code> based on id.
	 * @param contextOrgRoleId the CoreContextOrgRoleInfo's id
	 * @return  the CoreContextOrgRoleInfo
	 * @throws DaoException if anything goes wrong
	 */
	public CoreContextOrgRoleInfo getCoreContextOrgRole(Integer contextOrgRoleId) throws DaoException;

	/**
	 * Save a CoreContextOrgRoleInfo.
	 * @param coreContextOrgRole the CoreContextOrgRoleInfo
	 * @return the persisted CoreContextOrgRoleInfo
	 * @throws DaoException if anything goes wrong
	 */
	public CoreContextOrgRoleInfo saveCoreContextOrgRole(CoreContextOrgRoleInfo coreContextOrgRole) throws DaoException;

	/**
	 * Remove a CoreContextOrgRoleInfo.
	 * @param contextOrgRoleId the CoreContextOrgRoleInfo's id
	 * @throws DaoException if anything goes wrong
	 */
	public void deleteCoreContextOrgRole(Integer contextOrgRoleId) throws DaoException;
		
	/**
	 * Get list of <code>CoreContextOrgRoleInfo</code> based on contextId.
	 * @param contextId to load by.
	 * @return collection containing all <code>CoreContextOrgRoleInfo</code> objects for a context.
	 * @throws DaoException if anything goes wrong
	 */
	public CoreContextOrgRoleList getCoreContextOrgRoleList(Integer contextId)throws DaoException;

	/**
	 * Get list of <code>CoreContextOrgRoleInfo</code> based on search information.
	 * @param search a CoreContextOrgRoleSearch that contains some data to build the where clause.
	 * @return collection containing all <code>CoreContextOrgRoleInfo</code> objects for a context and org/role.
	 * @throws DaoException if anything goes wrong
	 */
	public CoreContextOrgRoleList searchCoreContextOrgRoleList(CoreContextOrgRoleSearch search)throws DaoException;
}
