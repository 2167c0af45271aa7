/*
 * Reads and writes context group job code rows through named ContextGroups SQL map statements,
 * keyed by cgId. Lookup by id is a filtered search that takes the first row, and saving uses that
 * lookup to decide between inserting and updating. Deletes run only for positive ids.
 */
package com.norvivo.hr.pes.succession.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.hr.pes.succession.info.CorContextGroupJobCodesInfo;
import com.norvivo.hr.pes.succession.info.CorContextGroupJobCodesList;
import com.norvivo.hr.pes.succession.info.CorContextGroupJobCodesSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;

public class CoreContextGroupJobCodesSqlMapDao extends CoreSqlMapDao  
implements ICoreContextGroupJobCodesSqlMapDao
{
			/**
	*	Constructor
	*/
	public CoreContextGroupJobCodesSqlMapDao(DaoManager daoManager) 
	{
		super(daoManager);
	}	

			/**
	*Returns  the details of corecontextgroup of given context id
	*@param ContextcgId 
	*@return CorContextGroupJobCodesInfo
	*/	
	public CorContextGroupJobCodesInfo getContextGroup(Integer ContextcgId) 
	{
		CorContextGroupJobCodesInfo info = null;

		CorContextGroupJobCodesSearch search = new CorContextGroupJobCodesSearch();
		// Only the cgId filter is set, so the lookup matches on that key alone and returns the
		// first row if more than one comes back.
		search.setCgId(ContextcgId);

		CorContextGroupJobCodesList results = searchContextGroup(search);

		if(results != null)
		{
			if(results.size() > 0)
			{
				if(results.get(0) != null)
				{
					info = (CorContextGroupJobCodesInfo)results.get(0);
				}
			}			
		}

		// Null means no row matched this cgId.
		return info;
	}


	private CorContextGroupJobCodesInfo insert(CorContextGroupJobCodesInfo info) throws DaoException
	{
		// The info object goes to the mapped insert statement as its parameter and is returned as
		// is.
		insert("ContextGroups.insertCoreContextGroupJobCodes", info);

		return info;
	}

	private CorContextGroupJobCodesInfo update(CorContextGroupJobCodesInfo info) throws DaoException
	{
		update("ContextGroups.updateCoreContextGroupJobCodes", info);

		return info;
	}
	
	public CorContextGroupJobCodesInfo saveContextGroup(CorContextGroupJobCodesInfo info)
	{

		CorContextGroupJobCodesInfo cont = null;

		// Insert is chosen when cgId is null or names no stored row; update only when the lookup
		// finds one. For example, cgId 12 with no row 12 stored is inserted with 12 as given.
		Integer ContextId = info.getCgId();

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
 *	Search contextgroup details by various search params
 * 	@param CorContextGroupJobCodesSearch
 *	@return CorContextGroupJobCodesList
*/
	public CorContextGroupJobCodesList searchContextGroup(CorContextGroupJobCodesSearch search)
	{
		CorContextGroupJobCodesList bList  = new CorContextGroupJobCodesList();

		// The query result is copied into a new typed list on each call.
		bList.addAll(queryForList("ContextGroups.getCoreContextGroupJobCodes", search));

		return bList;
	}

/**
 *	Delete Contextgroup object details by ID
 * 	@param Integer primary key value
*/
	public void deleteContextGroupJobCodes(Integer ContextcgId) 
	{

		HashMap parameterMap = new HashMap();

		parameterMap.put("cgId",ContextcgId);

		// A null, zero or negative cgId does nothing, with no error raised.
		if(ContextcgId != null && ContextcgId.intValue() > 0)
		{
			delete("ContextGroups.deleteCoreContextGroupJobCodes", parameterMap);		
		}
	}			

}
