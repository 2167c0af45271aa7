/*
 * Declares the data access operations on context group job code rows, all keyed by cgId: fetch,
 * save, search and delete.
 */
package com.norvivo.hr.pes.succession.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.hr.pes.succession.info.CorContextGroupJobCodesInfo;
import com.norvivo.hr.pes.succession.info.CorContextGroupJobCodesList;
import com.norvivo.hr.pes.succession.info.CorContextGroupJobCodesSearch;
import com.ibatis.dao.client.DaoException;

/**
 * ICoreContextGroupJobCodesSqlMapDao
 * SqMap DAO used for executing context group job codes SQL Mapping statements.
 */
public interface ICoreContextGroupJobCodesSqlMapDao extends ICoreDao
{	
	/**
	 * Returns the first row found for this cgId, or null.
	 */
	public CorContextGroupJobCodesInfo getContextGroup(Integer cgId) throws DaoException,ApplicationException;	
	/**
	 * Chooses insert when the cgId is null or unknown, update when the row exists; returns the
	 * given object.
	 */
	public CorContextGroupJobCodesInfo saveContextGroup(CorContextGroupJobCodesInfo info) throws DaoException,ApplicationException;
	public CorContextGroupJobCodesList searchContextGroup(CorContextGroupJobCodesSearch search) throws DaoException,ApplicationException;
	/**
	 * Ids that are null, zero or negative are ignored.
	 */
	public void deleteContextGroupJobCodes(Integer cgId) throws DaoException,ApplicationException;
}
