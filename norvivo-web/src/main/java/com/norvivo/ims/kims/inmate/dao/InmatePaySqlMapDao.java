/*
 * Reads and writes inmate pay records through named mapped statements run by the inherited
 * CoreSqlMapDao helpers. A single lookup puts an inmate number and a begin-work year, month and
 * day into an InmatePaySearch, while a list search takes a search the caller built; both run the
 * same "getInmatePay" statement. Saving a list first deletes the records the list reports as
 * removed, then passes each remaining record to the single-record save, which counts matching rows
 * to choose between insert and update. Insert and update are private, so callers reach them only
 * through that save.
 */
package com.norvivo.ims.kims.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ims.kims.inmate.info.InmatePayInfo;
import com.norvivo.ims.kims.inmate.info.InmatePayList;
import com.norvivo.ims.kims.inmate.info.InmatePaySearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.Iterator;
import java.util.List;

public class InmatePaySqlMapDao 
			extends      CoreSqlMapDao
			implements   IInmatePayDao
{
	//=============================================================
	//
	// Constructor
	//
	//=============================================================
	public InmatePaySqlMapDao (
			DaoManager daoManager
			)
	{
		// The DaoManager goes to CoreSqlMapDao, whose query, insert, update and delete helpers
		// every method here uses.
		super(daoManager);
	}

	//=============================================================
	//
	// getInmatePay
	//
	//=============================================================
	public InmatePayInfo getInmatePay (
			String inmateNumber,
			Integer beginWorkYear,
			Integer beginWorkMonth,
			Integer beginWorkDay
			) throws DaoException
	{
		InmatePaySearch search=new InmatePaySearch();
		search.setInmateNumber(inmateNumber);
		search.setBeginWorkYear(beginWorkYear);
		search.setBeginWorkMonth(beginWorkMonth);
		search.setBeginWorkDay(beginWorkDay);
		// The result of "getInmatePay" for these four criteria is cast to InmatePayInfo.
		return (InmatePayInfo) queryForObject("getInmatePay",search);
	}

	//=============================================================
	//
	// searchInmatePay
	//
	//=============================================================
	public InmatePayList searchInmatePay (
			InmatePaySearch search
			) throws DaoException
	{
		InmatePayList infoList = new InmatePayList();
		// Each row the statement returns is added to a fresh InmatePayList, the list type the list
		// save below takes.
		infoList.addAll( super.queryForList("getInmatePay",search));
		return infoList;
	}
	
	public void saveInmatePay( String InmateNumber,
	    		  InmatePayList recordList ) throws DaoException
	{
		// A null list means there is nothing to delete or save.
		if ( recordList == null )
		{
			return;
		}
		com.norvivo.ims.kims.inmate.info.InmatePayInfo record = null;
		List deletList = recordList.getRemovedObjects();
		// Deletions run before the saves below and come from the list's own record of removed
		// objects.
		if ( deletList != null && deletList.size() > 0 )
		{   
			for ( Iterator it = deletList.iterator(); it.hasNext(); )
			{
				record = (com.norvivo.ims.kims.inmate.info.InmatePayInfo)it.next();
				// Removed records without an inmate number are skipped rather than deleted.
				if ( record.getInmateNumber() != null  )
				{
					this.deleteInmatePay(record);
				}
			}
		}
		if ( recordList != null && recordList.size() > 0 )
		{
			for ( Iterator it = recordList.iterator(); it.hasNext(); )
			{
				record = (com.norvivo.ims.kims.inmate.info.InmatePayInfo)it.next();
				// Records without an inmate number take the one passed in, so entries added to the
				// list get their key before the save.
				if ( record.getInmateNumber() == null  )
				{
					record.setInmateNumber(InmateNumber);
				}
				// Resolves to the single-record overload below, which inserts or updates the
				// record.
				this.saveInmatePay(record);
			}
		}
	}
	//=============================================================
	//
	// saveInmatePay
	//
	//=============================================================
	public InmatePayInfo saveInmatePay (
			InmatePayInfo info
			) throws DaoException
	{
		// The count statement matches rows against this record: a count of 0 leads to an insert,
		// and any other count, such as 1 or 2, leads to an update.
		Integer number = (Integer) queryForObject("getInmatePayCount",info);
	   	if (number.intValue()==0)
	   	{
	   		insertInmatePay(info);
	   	}
	   	else
	   	{
	   		updateInmatePay(info);
	   	}	
		// The same instance passed in is returned, not a reloaded row.
		return info;
	}
	//=============================================================
	//
	// deleteInmatePay
	//
	//=============================================================
	public void deleteInmatePay (
			InmatePayInfo info
			)
	{
		delete("deleteInmatePay",info);
	}

	//=============================================================
	//
	// insertInmatePay
	//
	//=============================================================
	private void insertInmatePay (
			InmatePayInfo info
			) throws DaoException
	{
		insert("insertInmatePay",info);
	}

	//=============================================================
	//
	// updateInmatePay
	//
	//=============================================================
	private void updateInmatePay(
			InmatePayInfo info
			) throws DaoException
	{
		update("updateInmatePay",info);
	}

}
