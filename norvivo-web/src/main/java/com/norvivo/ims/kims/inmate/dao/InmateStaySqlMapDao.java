/*
 * Reads and writes stay rows by handing search or info objects to statement ids of the SQL map
 * through the query, insert, update and delete helpers inherited from the superclass. A lookup
 * builds a search object from the five location parts and returns one row, while a search returns
 * every row the caller's search object matches, wrapped in a list. Saving counts rows for the
 * record's key and then calls the private insert or update, so callers use the single public save
 * rather than choosing. The class keeps no fields of its own, so each call stands alone.
 */
package com.norvivo.ims.kims.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ims.kims.inmate.info.InmateStayInfo;
import com.norvivo.ims.kims.inmate.info.InmateStayList;
import com.norvivo.ims.kims.inmate.info.InmateStaySearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

/**
 * Data access for stay records, keyed by institute, area, unit, wing and bed.
 */
public class InmateStaySqlMapDao 
			extends      CoreSqlMapDao
			implements   IInmateStayDao
{
	//=============================================================
	//
	// Constructor
	//
	//=============================================================
	public InmateStaySqlMapDao (
			DaoManager daoManager
			)
	{
		// The manager is passed up unchanged; every statement call below goes through the helpers
		// inherited with it.
		super(daoManager);
	}

	//=============================================================
	//
	// getInmateStay
	//
	//=============================================================
	public InmateStayInfo getInmateStay (
			String institute,
    		String area,
    		String unit,
    		String wing,
    		String bed
			) throws DaoException
	{
		// Each argument is copied onto the search object as given, with no null check here, so how
		// a null part is matched is left to the statement.
		InmateStaySearch search=new InmateStaySearch();
		search.setInstitute(institute);
		search.setArea(area);
		search.setUnit(unit);
		search.setWing(wing);
		search.setBed(bed);
		// Returns null when that bed location has no stay row.
		return (InmateStayInfo) queryForObject("getInmateStay",search);
	}

	//=============================================================
	//
	// searchInmateStay
	//
	//=============================================================
	public InmateStayList searchInmateStay (
			InmateStaySearch search
			) throws DaoException
	{
		// The list is created before the query runs, so the method returns a list, not null, when
		// nothing matches.
		InmateStayList infoList = new InmateStayList();
		// Shares the single-row statement id; the search fields select the matching rows.
		infoList.addAll( super.queryForList("getInmateStay",search));
		return infoList;
	}
	
	//=============================================================
	//
	// saveInmateStay
	//
	//=============================================================
	public InmateStayInfo saveInmateStay (
			InmateStayInfo info
			) throws DaoException
	{
		// The row count for the record's key picks insert or update; a null result would throw.
		Integer number = (Integer) queryForObject("getInmateStayCount",info);
	   	// Any count other than zero, including two or more rows for one key, takes the update
	   	// branch.
	   	if (number.intValue()==0)
	   	{
	   		// The count and this insert are separate calls, so a row added between them is not
	   		// seen.
	   		insertInmateStay(info);
	   	}
	   	else
	   	{
	   		updateInmateStay(info);
	   	}	
		// The caller's own object is returned; nothing is read back from the database after the
		// write.
		return info;
	}
	//=============================================================
	//
	// deleteInmateStay
	//
	//=============================================================
	public void deleteInmateStay (
			InmateStayInfo info
			)
	{
		// The info object is the statement parameter as is, with no existence check, and the
		// delete's result is not returned.
		delete("deleteInmateStay",info);
	}

	//=============================================================
	//
	// insertInmateStay
	//
	//=============================================================
	private void insertInmateStay (
			InmateStayInfo info
			) throws DaoException
	{
		// Private, so it is reached only from saveInmateStay after a count of zero.
		insert("insertInmateStay",info);
	}

	//=============================================================
	//
	// updateInmateStay
	//
	//=============================================================
	private void updateInmateStay(
			InmateStayInfo info
			) throws DaoException
	{
		// Private, so it is reached only from saveInmateStay after a nonzero count.
		update("updateInmateStay",info);
	}

}
