package com.norvivo.core.pas.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.pas.info.CoreAttributeTypeInfo;
import com.norvivo.core.pas.info.CoreAttributeTypeList;
import com.norvivo.core.pas.info.CoreAttributeTypeSearch;
import com.ibatis.dao.client.DaoException;

/**
 * Dao interface definition for <code>CoreAttributeTypeInfo</code>.
 */
public interface ICoreAttributeTypeDao extends ICoreDao {


	/**
	 * Get <code>CoreAttributeTypeInfo</code> based on id.
	 * @param attributeTypeId the CoreAttributeTypeInfo's id
	 * @return  the CoreAttributeTypeInfo
	 * @throws DaoException if anything goes wrong
	 */
	public CoreAttributeTypeInfo getCoreAttributeType(Integer attributeTypeId) throws DaoException;

	/**
	 * Save a CoreAttributeTypeInfo.
	 * @param coreAttributeType the CoreAttributeTypeInfo
	 * @return the persisted CoreAttributeTypeInfo
	 * @throws DaoException if anything goes wrong
	 */
	public CoreAttributeTypeInfo saveCoreAttributeType(CoreAttributeTypeInfo coreAttributeType) throws DaoException;

	/**
	 * Remove a CoreAttributeTypeInfo.
	 * @param attributeTypeId the CoreAttributeTypeInfo's id
	 * @throws DaoException if anything goes wrong
	 */
	public void deleteCoreAttributeType(Integer attributeTypeId) throws DaoException;

	/**
	 * Get list of <code>CoreAttributeTypeInfo</code> based on objectClass.
	 * @param objectClass to load by.
	 * @return collection containing all <code>CoreAttributeTypeInfo</code> objects for an object.
	 * @throws DaoException if anything goes wrong
	 */
	public CoreAttributeTypeList getCoreAttributeTypeList(String objectClass)
			throws DaoException;
	
	/**
	 * Get list of <code>CoreAttributeTypeInfo</code> based on search criteria.
	 * @param search a CoreAttributeTypeSearch.
	 * @return collection containing all <code>CoreAttributeTypeInfo</code> objects of the same kind.
	 * @throws DaoException if anything goes wrong
	 */
	public CoreAttributeTypeList searchCoreAttributeTypeList(CoreAttributeTypeSearch search)
			throws DaoException;


}
