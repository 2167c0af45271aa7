/*
 * Reads and writes inmate relocation records through named mapped statements run by the inherited
 * CoreSqlMapDao helpers. A single lookup sets only the inmate number on a search, and the list
 * search runs the same "getInmateRelocation" statement with a search the caller built. Saving
 * counts matching rows to choose between insert and update. No list save exists here, so callers
 * delete and save records one at a time.
 */
package com.norvivo.ims.kims.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ims.kims.inmate.info.InmateRelocationInfo;
import com.norvivo.ims.kims.inmate.info.InmateRelocationList;
import com.norvivo.ims.kims.inmate.info.InmateRelocationSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class InmateRelocationSqlMapDao 
			extends      CoreSqlMapDao
			implements   IInmateRelocationDao
{
	//=============================================================
	//
	// Constructor
	//
	//=============================================================
	public InmateRelocationSqlMapDao (
			DaoManager daoManager
			)
	{
		// Passes the DaoManager to CoreSqlMapDao, which supplies the statement helpers used below.
		super(daoManager);
	}

	//=============================================================
	//
	// getInmateRelocation
	//
	//=============================================================
	public InmateRelocationInfo getInmateRelocation (
			String inmateNumber
			) throws DaoException
	{
		InmateRelocationSearch search=new InmateRelocationSearch();
		// Only the inmate number is set on the search, so it is the sole criterion this method
		// supplies.
		search.setInmateNumber(inmateNumber);
		return (InmateRelocationInfo) queryForObject("getInmateRelocation",search);
	}

	//=============================================================
	//
	// searchInmateRelocation
	//
	//=============================================================
	public InmateRelocationList searchInmateRelocation (
			InmateRelocationSearch search
			) throws DaoException
	{
		InmateRelocationList infoList = new InmateRelocationList();
		// Rows are added to a new InmateRelocationList; the same statement also serves the single
		// lookup above.
		infoList.addAll( super.queryForList("getInmateRelocation",search));
		return infoList;
	}
	
	//=============================================================
	//
	// saveInmateRelocation
	//
	//=============================================================
	public InmateRelocationInfo saveInmateRelocation (
			InmateRelocationInfo info
			) throws DaoException
	{
		// A count of 0 matching rows inserts the record; any other count updates it, so a count of
		// 2 also leads to an update.
		Integer number = (Integer) queryForObject("getInmateRelocationCount",info);
	   	if (number.intValue()==0)
	   	{
	   		insertInmateRelocation(info);
	   	}
	   	else
	   	{
	   		updateInmateRelocation(info);
	   	}	
		// The record passed in is returned as is.
		return info;
	}
	//=============================================================
	//
	// deleteInmateRelocation
	//
	//=============================================================
	public void deleteInmateRelocation (
			InmateRelocationInfo info
			)
	{
		// Deletes through the "deleteInmateRelocation" statement with the record as its parameter.
		delete("deleteInmateRelocation",info);
	}

	//=============================================================
	//
	// insertInmateRelocation
	//
	//=============================================================
	private void insertInmateRelocation (
			InmateRelocationInfo info
			) throws DaoException
	{
		insert("insertInmateRelocation",info);
	}

	//=============================================================
	//
	// updateInmateRelocation
	//
	//=============================================================
	private void updateInmateRelocation(
			InmateRelocationInfo info
			) throws DaoException
	{
		update("updateInmateRelocation",info);
	}

}
