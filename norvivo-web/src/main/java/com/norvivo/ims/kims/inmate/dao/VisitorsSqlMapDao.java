/*
 * Reads and writes visitor rows through statement ids of the SQL map, using the query, insert,
 * update and delete helpers inherited from the superclass. A lookup puts the institute and
 * identify number in a search object and returns one row, and a search returns every row the
 * caller's search object matches. Save counts rows for the record's key and then calls the private
 * insert or update, so those two run only through it. No fields are kept, so each call stands
 * alone.
 */
package com.norvivo.ims.kims.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ims.kims.inmate.info.VisitorsInfo;
import com.norvivo.ims.kims.inmate.info.VisitorsList;
import com.norvivo.ims.kims.inmate.info.VisitorsSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

/**
 * Data access for visitor records keyed by institute and identify number.
 */
public class VisitorsSqlMapDao 
			extends      CoreSqlMapDao
			implements   IVisitorsDao
{
	//=============================================================
	//
	// Constructor
	//
	//=============================================================
	public VisitorsSqlMapDao (
			DaoManager daoManager
			)
	{
		// The manager is handed to the superclass unchanged; nothing else is set up.
		super(daoManager);
	}

	//=============================================================
	//
	// getVisitors
	//
	//=============================================================
	public VisitorsInfo getVisitors (
			String institute,
    		String identifyNumber
			) throws DaoException
	{
		// A new search object is made per call, so earlier lookups leave no values behind.
		VisitorsSearch search=new VisitorsSearch();
		// Both key parts are set as given, with no null check; a null reaches the statement as a
		// null field.
		search.setInstitute(institute);
		search.setIdentifyNumber(identifyNumber);
		// Returns null when the visitor is not on file for that institute.
		return (VisitorsInfo) queryForObject("getVisitors",search);
	}

	//=============================================================
	//
	// searchVisitors
	//
	//=============================================================
	public VisitorsList searchVisitors (
			VisitorsSearch search
			) throws DaoException
	{
		// Created before the query, so the caller gets a list even when no visitor matches.
		VisitorsList infoList = new VisitorsList();
		// Shares the single-row statement id; the search fields filter the list.
		infoList.addAll( super.queryForList("getVisitors",search));
		return infoList;
	}
	
	//=============================================================
	//
	// saveVisitors
	//
	//=============================================================
	public VisitorsInfo saveVisitors (
			VisitorsInfo info
			) throws DaoException
	{
		// Zero matching rows means insert, otherwise update; the check and write are separate
		// statements.
		Integer number = (Integer) queryForObject("getVisitorsCount",info);
	   	// A count of one or more, for example two rows for the same key, leads to update.
	   	if (number.intValue()==0)
	   	{
	   		// Runs only when no row for the key was counted.
	   		insertVisitors(info);
	   	}
	   	else
	   	{
	   		updateVisitors(info);
	   	}	
		// Returns the caller's own object; nothing is read back after the write.
		return info;
	}
	//=============================================================
	//
	// deleteVisitors
	//
	//=============================================================
	public void deleteVisitors (
			VisitorsInfo info
			)
	{
		// The info object goes to the statement as is, with no existence check, and the delete's
		// result is discarded.
		delete("deleteVisitors",info);
	}

	//=============================================================
	//
	// insertVisitors
	//
	//=============================================================
	private void insertVisitors (
			VisitorsInfo info
			) throws DaoException
	{
		// Private, so it is reached only through saveVisitors after a zero count.
		insert("insertVisitors",info);
	}

	//=============================================================
	//
	// updateVisitors
	//
	//=============================================================
	private void updateVisitors(
			VisitorsInfo info
			) throws DaoException
	{
		// Private, so it is reached only through saveVisitors after a nonzero count.
		update("updateVisitors",info);
	}

}
