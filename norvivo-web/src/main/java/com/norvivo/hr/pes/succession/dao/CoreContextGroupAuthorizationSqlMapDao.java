/*
 * Stores and reads context group authorization rows through named ContextGroups SQL map
 * statements, keyed by the authorization id. Single-row lookup is a filtered call to
 * searchContextGroup, and saveContextGroup relies on that lookup to pick the insert or the update
 * statement. Deletion only acts on positive ids.
 */
package com.norvivo.hr.pes.succession.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.hr.pes.succession.info.CorContextGroupAuthorizationInfo;
import com.norvivo.hr.pes.succession.info.CorContextGroupAuthorizationList;
import com.norvivo.hr.pes.succession.info.CorContextGroupAuthorizationSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;

/**
 * CoreContextGroupAuthorizationSqlMapDao
 * SqMap DAO used for executing context group authorization SQL Mapping statements.
 */
public class CoreContextGroupAuthorizationSqlMapDao extends CoreSqlMapDao  
implements ICoreContextGroupAuthorizationSqlMapDao
{
	/**
	*	Constructor
	*/
	public CoreContextGroupAuthorizationSqlMapDao(DaoManager daoManager) 
	{
		super(daoManager);
	}	

	/**
	*Returns  the details of corecontextgroupauthorization of given context authid
	*@param ContextAuthId 
	*@return CorContextGroupAuthorizationInfo
	*/	
	public CorContextGroupAuthorizationInfo getContextGroup(Integer ContextAuthId) 
	{
		CorContextGroupAuthorizationInfo info = null;

		CorContextGroupAuthorizationSearch search = new CorContextGroupAuthorizationSearch();
		search.setAuthId(ContextAuthId);

		// Reuses the general search with only the id set; if several rows match, the first one
		// returned is taken.
		CorContextGroupAuthorizationList results = searchContextGroup(search);

		if(results != null)
		{
			if(results.size() > 0)
			{
				if(results.get(0) != null)
				{
					info = (CorContextGroupAuthorizationInfo)results.get(0);
				}
			}			
		}

		// Null when the search finds no row, so an unknown id gives null rather than an error.
		return info;
	}

	private CorContextGroupAuthorizationInfo insert(CorContextGroupAuthorizationInfo info) throws DaoException
	{
		insert("ContextGroups.insertCoreContextGroupAuthorization", info);

		return info;
	}

	/**
	 * Hands back the same object it was given; the row is matched by whatever key the update
	 * statement uses.
	 */
	private CorContextGroupAuthorizationInfo update(CorContextGroupAuthorizationInfo info) throws DaoException
	{
		update("ContextGroups.updateCoreContextGroupAuthorization", info);

		return info;
	}
	
	public CorContextGroupAuthorizationInfo saveContextGroup(CorContextGroupAuthorizationInfo info)
	{

		CorContextGroupAuthorizationInfo cont = null;

		// A null id inserts, an id with no stored row also inserts and keeps the caller's id, and
		// only an id the lookup finds is updated. For example, authId 7 with no row 7 goes to the
		// insert statement.
		Integer ContextId = info.getAuthId();

		if(ContextId == null || (ContextId != null && getContextGroup(ContextId) == null))
		{
		    cont = insert(info);
		}
		else
		{
		    cont = update(info);
		}

		return cont; 

	}

/**
 *	Search contextgroupauthorization details by various search params
 * 	@param CorContextGroupAuthorizationSearch
 *	@return CorContextGroupAuthorizationList
*/
	public CorContextGroupAuthorizationList searchContextGroup(CorContextGroupAuthorizationSearch search)
	{
		// Each call builds a new list, so changing the result does not touch a previous one.
		CorContextGroupAuthorizationList bList  = new CorContextGroupAuthorizationList();

		bList.addAll(queryForList("ContextGroups.getCoreContextGroupAuthorization", search));

		return bList;
	}

/**
 *	Delete Contextgroup object details by ID
 * 	@param Integer primary key value
*/
	public void deleteContextGroup(Integer contextAuthId) 
	{

		HashMap parameterMap = new HashMap();

		parameterMap.put("authId",contextAuthId);

		// Null, zero and negative ids are skipped silently: no statement runs and no error is
		// raised.
		if(contextAuthId != null && contextAuthId.intValue() > 0)
		{
			delete("ContextGroups.deleteCoreContextGroupAuthorization", parameterMap);		
		}
	}			
}
