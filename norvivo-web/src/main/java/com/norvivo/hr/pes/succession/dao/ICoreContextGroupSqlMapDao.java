/*
 * Declares data access for context groups: row fetch, save, search and delete by group id, plus
 * the context type lookup list and rank queries.
 */
package com.norvivo.hr.pes.succession.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.lookup.info.LookUpList;
import com.norvivo.hr.pes.succession.info.CorContextGroupInfo;
import com.norvivo.hr.pes.succession.info.CorContextGroupList;
import com.norvivo.hr.pes.succession.info.CorContextGroupSearch;
import com.ibatis.dao.client.DaoException;

/**
 * ICoreContextGroupSqlMapDao
 * SqMap DAO used for executing context group SQL Mapping statements.
 */
public interface ICoreContextGroupSqlMapDao extends ICoreDao
{	
	
	/**
	 * Returns null when no group has this id.
	 */
	public CorContextGroupInfo getContextGroup(Integer gId) throws DaoException,ApplicationException;	
	public CorContextGroupInfo saveContextGroup(CorContextGroupInfo info)  throws DaoException,ApplicationException;
	public CorContextGroupList searchContextGroup(CorContextGroupSearch search)  throws DaoException,ApplicationException;
	/**
	 * Entries of the lookup type whose description is ContextType.
	 */
	public LookUpList getContextList() throws SystemException, ApplicationException;
	public void deleteContextGroup(Integer gId) throws DaoException,ApplicationException;
	/**
	 * The rank methods take a primitive int, so callers holding a null Integer get a
	 * NullPointerException when it is unboxed.
	 */
	public boolean isMinRank(int groupId);
	public CorContextGroupList getLowerRanks(int groupId);
	public CorContextGroupList getHigherRanks(int groupId);
}
