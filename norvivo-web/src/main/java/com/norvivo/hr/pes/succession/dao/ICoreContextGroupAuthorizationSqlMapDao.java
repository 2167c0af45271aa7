/*
 * Declares the data access operations on context group authorization rows: fetch by authorization
 * id, save, search and delete.
 */
package com.norvivo.hr.pes.succession.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.hr.pes.succession.info.CorContextGroupAuthorizationInfo;
import com.norvivo.hr.pes.succession.info.CorContextGroupAuthorizationList;
import com.norvivo.hr.pes.succession.info.CorContextGroupAuthorizationSearch;
import com.ibatis.dao.client.DaoException;

/**
 * ICoreContextGroupAuthorizationSqlMapDao
 * SqMap DAO used for executing context group authorization SQL Mapping statements.
 */
public interface ICoreContextGroupAuthorizationSqlMapDao extends ICoreDao
{	
	/**
	 * Returns the matching row, or null when none exists.
	 */
	public CorContextGroupAuthorizationInfo getContextGroup(Integer authId) throws DaoException,ApplicationException;	
	/**
	 * Inserts when the authorization id is null or not stored, otherwise updates; returns the
	 * object passed in.
	 */
	public CorContextGroupAuthorizationInfo saveContextGroup(CorContextGroupAuthorizationInfo info) throws DaoException,ApplicationException;
	public CorContextGroupAuthorizationList searchContextGroup(CorContextGroupAuthorizationSearch search) throws DaoException,ApplicationException;
	/**
	 * Ids that are null or not positive delete nothing.
	 */
	public void deleteContextGroup(Integer contextAuthId) throws DaoException,ApplicationException;
}
