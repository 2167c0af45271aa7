/*
 * Reads and writes work assignment rows through statement ids of the SQL map, using the query,
 * insert, update and delete helpers inherited from the superclass. A lookup builds a search object
 * from category, group code, area and position and returns one row, and a search returns every row
 * the caller's search object matches. Save counts rows for the record's key and then calls the
 * private insert or update, so those two run only through it. No fields are kept, so each call
 * stands alone.
 */
package com.norvivo.ims.kims.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ims.kims.inmate.info.InmateWorkInfo;
import com.norvivo.ims.kims.inmate.info.InmateWorkList;
import com.norvivo.ims.kims.inmate.info.InmateWorkSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

/**
 * Data access for work assignments, keyed by category, group code, area and position.
 */
public class InmateWorkSqlMapDao 
			extends      CoreSqlMapDao
			implements   IInmateWorkDao
{
	//=============================================================
	//
	// Constructor
	//
	//=============================================================
	public InmateWorkSqlMapDao (
			DaoManager daoManager
			)
	{
		// Nothing else is set up; the superclass receives the manager as is.
		super(daoManager);
	}

	//=============================================================
	//
	// getInmateWork
	//
	//=============================================================
	public InmateWorkInfo getInmateWork (
			String category,
    		String groupCode,
    		String area,
    		double position
			) throws DaoException
	{
		// A new search object is made for each call, so one lookup's values never carry into the
		// next.
		InmateWorkSearch search=new InmateWorkSearch();
		// The string parts are set without a null check; a null reaches the statement as a null
		// field.
		search.setCategory(category);
		search.setGroupCode(groupCode);
		search.setArea(area);
		// Position is a double, so the statement compares a floating value against the stored one.
		search.setPosition(position);
		// Returns null when no assignment matches.
		return (InmateWorkInfo) queryForObject("getInmateWork",search);
	}

	//=============================================================
	//
	// searchInmateWork
	//
	//=============================================================
	public InmateWorkList searchInmateWork (
			InmateWorkSearch search
			) throws DaoException
	{
		// Created before the query, so the caller gets a list even when no row matches.
		InmateWorkList infoList = new InmateWorkList();
		// Shares the single-row statement id; the search fields filter.
		infoList.addAll( super.queryForList("getInmateWork",search));
		return infoList;
	}
	
	//=============================================================
	//
	// saveInmateWork
	//
	//=============================================================
	public InmateWorkInfo saveInmateWork (
			InmateWorkInfo info
			) throws DaoException
	{
		// Zero matching rows means insert, otherwise update.
		Integer number = (Integer) queryForObject("getInmateWorkCount",info);
	   	// A count of one or more, for example two rows sharing the key, goes to update.
	   	if (number.intValue()==0)
	   	{
	   		// The count and the insert are separate statements, so a row added between them is not
	   		// seen.
	   		insertInmateWork(info);
	   	}
	   	else
	   	{
	   		updateInmateWork(info);
	   	}	
		// Returns the caller's own object; nothing is read back after the write.
		return info;
	}
	//=============================================================
	//
	// deleteInmateWork
	//
	//=============================================================
	public void deleteInmateWork (
			InmateWorkInfo info
			)
	{
		// The info object is passed straight to the statement and the delete's result is
		// discarded.
		delete("deleteInmateWork",info);
	}

	//=============================================================
	//
	// insertInmateWork
	//
	//=============================================================
	private void insertInmateWork (
			InmateWorkInfo info
			) throws DaoException
	{
		// Private, so it runs only when saveInmateWork counted zero rows.
		insert("insertInmateWork",info);
	}

	//=============================================================
	//
	// updateInmateWork
	//
	//=============================================================
	private void updateInmateWork(
			InmateWorkInfo info
			) throws DaoException
	{
		// Private, so it runs only when saveInmateWork counted one or more rows.
		update("updateInmateWork",info);
	}

}
