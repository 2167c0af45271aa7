/*
 * Reads and writes inmate visitation history records through named mapped statements run by the
 * inherited CoreSqlMapDao helpers. A single record is looked up by institute, identify number, a
 * last date given as year, month and day, and an entry time. List searches run the same
 * "getInmateVisitationHistory" statement with a search the caller built. Saving counts matching
 * rows to choose insert or update, and deletion passes the record straight to its statement.
 */
package com.norvivo.ims.kims.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ims.kims.inmate.info.InmateVisitationHistoryInfo;
import com.norvivo.ims.kims.inmate.info.InmateVisitationHistoryList;
import com.norvivo.ims.kims.inmate.info.InmateVisitationHistorySearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class InmateVisitationHistorySqlMapDao 
			extends      CoreSqlMapDao
			implements   IInmateVisitationHistoryDao
{
	//=============================================================
	//
	// Constructor
	//
	//=============================================================
	public InmateVisitationHistorySqlMapDao (
			DaoManager daoManager
			)
	{
		// Passes the DaoManager to CoreSqlMapDao, which supplies the statement helpers used below.
		super(daoManager);
	}

	//=============================================================
	//
	// getInmateVisitationHistory
	//
	//=============================================================
	public InmateVisitationHistoryInfo getInmateVisitationHistory (
			String institute,
    		String identifyNumber,
    		int lastYear,
    		int lastMonth,
    		int lastDay,
    		String entryTime
			) throws DaoException
	{
		InmateVisitationHistorySearch search=new InmateVisitationHistorySearch();
		search.setInstitute(institute);
		search.setIdentifyNumber(identifyNumber);
		// The date parts are primitive ints, so the caller must give all three; there is no null
		// to leave one out.
		search.setLastYear(lastYear);
		search.setLastMonth(lastMonth);
		search.setLastDay(lastDay);
		search.setEntryTime(entryTime);
		// The result of "getInmateVisitationHistory" for these six criteria is cast to
		// InmateVisitationHistoryInfo.
		return (InmateVisitationHistoryInfo) queryForObject("getInmateVisitationHistory",search);
	}

	//=============================================================
	//
	// searchInmateVisitationHistory
	//
	//=============================================================
	public InmateVisitationHistoryList searchInmateVisitationHistory (
			InmateVisitationHistorySearch search
			) throws DaoException
	{
		InmateVisitationHistoryList infoList = new InmateVisitationHistoryList();
		// Rows are added to a new InmateVisitationHistoryList; the same statement serves the
		// single lookup above.
		infoList.addAll( super.queryForList("getInmateVisitationHistory",search));
		return infoList;
	}
	
	//=============================================================
	//
	// saveInmateVisitationHistory
	//
	//=============================================================
	public InmateVisitationHistoryInfo saveInmateVisitationHistory (
			InmateVisitationHistoryInfo info
			) throws DaoException
	{
		// A count of 0 matching rows leads to an insert; any other count, such as 1, leads to an
		// update.
		Integer number = (Integer) queryForObject("getInmateVisitationHistoryCount",info);
	   	if (number.intValue()==0)
	   	{
	   		insertInmateVisitationHistory(info);
	   	}
	   	else
	   	{
	   		updateInmateVisitationHistory(info);
	   	}	
		// The record passed in is returned as is.
		return info;
	}
	//=============================================================
	//
	// deleteInmateVisitationHistory
	//
	//=============================================================
	public void deleteInmateVisitationHistory (
			InmateVisitationHistoryInfo info
			)
	{
		// Deletes through the "deleteInmateVisitationHistory" statement with the record as its
		// parameter.
		delete("deleteInmateVisitationHistory",info);
	}

	//=============================================================
	//
	// insertInmateVisitationHistory
	//
	//=============================================================
	private void insertInmateVisitationHistory (
			InmateVisitationHistoryInfo info
			) throws DaoException
	{
		insert("insertInmateVisitationHistory",info);
	}

	//=============================================================
	//
	// updateInmateVisitationHistory
	//
	//=============================================================
	private void updateInmateVisitationHistory(
			InmateVisitationHistoryInfo info
			) throws DaoException
	{
		update("updateInmateVisitationHistory",info);
	}

}
