package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.pas.info.CoreContextRoleInfo;
import com.norvivo.core.pas.info.CoreContextRoleList;
import com.norvivo.core.pas.info.CoreContextRoleSearch;
import com.ibatis.dao.client.DaoException;

import java.util.List;

/**
 * Dao interface definition for <code>CoreContextRoleInfo</code>.
 */
public interface ICoreContextRoleDao extends ICoreDao {


	/**
	 * Get <code>CoreContextRoleInfo</code> based on id.
	 * @param contextRoleId the CoreContextRoleInfo's id
	 * @return  the CoreContextRoleInfo
	 * @throws DaoException if anything goes wrong
	 */
	CoreContextRoleInfo getCoreContextRole(Integer contextRoleId) throws DaoException;
		
	/**
	 * Save a CoreContextRoleInfo.
	 * @param coreContextRole the CoreContextRoleInfo
	 * @return the persisted CoreContextRoleInfo
	 * @throws DaoException if anything goes wrong
	 */
	CoreContextRoleInfo saveCoreContextRole(CoreContextRoleInfo coreContextRole) throws DaoException;
		
	/**
	 * Remove a CoreContextRoleInfo.
	 * @param contextRoleId the CoreContextRoleInfo's id
	 * @throws DaoException if anything goes wrong
	 */
	void deleteCoreContextRole(Integer contextRoleId) throws DaoException;

	/**
	 * Get a list of <code>CoreContextRoleInfo</code> from search object.
	 * @param search a CoreContextRoleSearch
	 * @return  the CoreContextRoleList
	 * @throws DaoException if anything goes wrong
	 */
	CoreContextRoleList searchCoreContextRole(CoreContextRoleSearch search) throws DaoException;

	/**
	 * Method to get the top level Employees for a given role
	 * @param p_objSearch a CoreContextRoleSearch
	 * @return List containing the list of top level Employee for a given Role 
	 * @throws DaoException
	 */
	List getTopLevelEmployees(CoreContextRoleSearch p_objSearch) throws DaoException;
	
	/**
	 * Method to get the hierarchy for a given person
	 * @param p_objSearch a CoreContextRoleSearch
	 * @return a list hierarchy containing person details for a particular role
	 * @throws DaoException
	 */
	List getHierarchyWithPerson(CoreContextRoleSearch p_objSearch) throws DaoException;

}
