/*
 * Reads and writes inmate sales records through named mapped statements run by the inherited
 * CoreSqlMapDao helpers. A single sale is looked up by inmate number, item code, sale date and
 * sale time, and list searches run the same "getInmateSales" statement with a search the caller
 * built. Saving a list deletes the records it reports as removed, then hands each remaining record
 * to the single-record save, which counts matching rows to decide between insert and update.
 * Callers reach the private insert and update only through that save.
 */
package com.norvivo.ims.kims.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.ims.kims.inmate.info.InmateSalesInfo;
import com.norvivo.ims.kims.inmate.info.InmateSalesList;
import com.norvivo.ims.kims.inmate.info.InmateSalesSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.Iterator;
import java.util.List;

public class InmateSalesSqlMapDao 
			extends      CoreSqlMapDao
			implements   IInmateSalesDao
{
	//=============================================================
	//
	// Constructor
	//
	//=============================================================
	public InmateSalesSqlMapDao (
			DaoManager daoManager
			)
	{
		// Passes the DaoManager to CoreSqlMapDao, which supplies the statement helpers used below.
		super(daoManager);
	}

	//=============================================================
	//
	// getInmateSales
	//
	//=============================================================
	public InmateSalesInfo getInmateSales (
			String inmateNumber,
    		String itemCode,
    		String saleDate,
    		String saleTime
			) throws DaoException
	{
		InmateSalesSearch search=new InmateSalesSearch();
		search.setItemCode(itemCode);
		search.setInmateNumber(inmateNumber);
		search.setSaleDate(saleDate);
		search.setSaleTime(saleTime);
		// The result of "getInmateSales" for these four criteria is cast to InmateSalesInfo.
		return (InmateSalesInfo) queryForObject("getInmateSales",search);
	}

	//=============================================================
	//
	// searchInmateSales
	//
	//=============================================================
	public InmateSalesList searchInmateSales (
			InmateSalesSearch search
			) throws DaoException
	{
		InmateSalesList infoList = new InmateSalesList();
		// Each returned row is added to a new InmateSalesList, the list type the list save below
		// accepts.
		infoList.addAll( super.queryForList("getInmateSales",search));
		return infoList;
	}
	
	public void saveInmateSales( String InmateNumber,
	    		  InmateSalesList recordList ) throws DaoException
	{
		// A null list is a no-op: nothing is deleted or saved.
		if ( recordList == null )
		{
			return;
		}
		com.norvivo.ims.kims.inmate.info.InmateSalesInfo record = null;
		List deletList = recordList.getRemovedObjects();
		// Removed records are deleted first, before any remaining record is saved.
		if ( deletList != null && deletList.size() > 0 )
		{   
			for ( Iterator it = deletList.iterator(); it.hasNext(); )
			{
				record = (com.norvivo.ims.kims.inmate.info.InmateSalesInfo)it.next();
				// Removed records lacking an inmate number are skipped rather than deleted.
				if ( record.getInmateNumber() != null  )
				{
					this.deleteInmateSales(record);
				}
			}
		}
		if ( recordList != null && recordList.size() > 0 )
		{
			for ( Iterator it = recordList.iterator(); it.hasNext(); )
			{
				record = (com.norvivo.ims.kims.inmate.info.InmateSalesInfo)it.next();
				// A record with no inmate number takes the one passed in, so new entries are tied
				// to that inmate before saving.
				if ( record.getInmateNumber() == null  )
				{
					record.setInmateNumber(InmateNumber);
				}
				// Resolves to the single-record overload, which chooses insert or update per
				// record.
				this.saveInmateSales(record);
			}
		}
	}

	//=============================================================
	//
	// saveInmateSales
	//
	//=============================================================
	public InmateSalesInfo saveInmateSales (
			InmateSalesInfo info
			) throws DaoException
	{
		// A count of 0 matching rows inserts the record; any other count, such as 1, updates it.
		Integer number = (Integer) queryForObject("getInmateSalesCount",info);
	   	if (number.intValue()==0)
	   	{
	   		insertInmateSales(info);
	   	}
	   	else
	   	{
	   		updateInmateSales(info);
	   	}	
		// The same instance is returned, not a row read back from the database.
		return info;
	}
	//=============================================================
	//
	// deleteInmateSales
	//
	//=============================================================
	public void deleteInmateSales (
			InmateSalesInfo info
			)
	{
		delete("deleteInmateSales",info);
	}

	//=============================================================
	//
	// insertInmateSales
	//
	//=============================================================
	private void insertInmateSales (
			InmateSalesInfo info
			) throws DaoException
	{
		insert("insertInmateSales",info);
	}

	//=============================================================
	//
	// updateInmateSales
	//
	//=============================================================
	private void updateInmateSales(
			InmateSalesInfo info
			) throws DaoException
	{
		update("updateInmateSales",info);
	}

}
