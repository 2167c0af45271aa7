/*
 * Reads and writes inmate ledger entries, looked up by inmate number, counter and a transaction
 * year, month and day, through the inherited CoreSqlMapDao statement helpers. Saving does not
 * count rows first: an entry with a positive counter is updated, and it is inserted only if that
 * update changed no row, while an entry with no counter goes straight to insert. The insert path
 * gives counter-less entries a counter derived from the time of day, bumped past the inmate's
 * highest stored counter for that day. The list save stamps missing inmate numbers and saves each
 * entry, and deletion takes a LedgerEntrySearch rather than an entry.
 */
package com.norvivo.ims.kims.inmate.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.kims.inmate.info.LedgerEntryInfo;
import com.norvivo.ims.kims.inmate.info.LedgerEntryList;
import com.norvivo.ims.kims.inmate.info.LedgerEntrySearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class LedgerEntrySqlMapDao 
			extends      CoreSqlMapDao
			implements   ILedgerEntryDao
{
	//=============================================================
	//
	// Constructor
	//
	//=============================================================
	public LedgerEntrySqlMapDao (
			DaoManager daoManager
			)
	{
		// Passes the DaoManager to CoreSqlMapDao, which supplies the statement helpers used below.
		super(daoManager);
	}

	//=============================================================
	//
	// getLedgerEntry
	//
	//=============================================================
	public LedgerEntryInfo getLedgerEntry (
			String inmateNumber,
    		int counter,
    		int transactionYear,
    		int transactionMonth,
    		int transactionDay
			) throws DaoException
	{
		LedgerEntrySearch search=new LedgerEntrySearch();
		search.setInmateNumber(inmateNumber);
		search.setTransactionYear(transactionYear);
		search.setTransactionMonth(transactionMonth);
		search.setTransactionDay(transactionDay);
		// All five values, the counter included, are criteria for "getLedgerEntry".
		search.setCounter(counter);
		return (LedgerEntryInfo) queryForObject("getLedgerEntry",search);
	}

	//=============================================================
	//
	// searchLedgerEntry
	//
	//=============================================================
	public LedgerEntryList searchLedgerEntry (
			LedgerEntrySearch search
			) throws DaoException
	{
		LedgerEntryList infoList = new LedgerEntryList();
		// Each returned row is added to a new LedgerEntryList, the list type the list save
		// accepts.
		infoList.addAll( super.queryForList("getLedgerEntry",search));
		return infoList;
	}
	
	public void saveLedgerEntry( String InmateNumber,
	    		  LedgerEntryList recordList ) throws DaoException
	{
		// A null list is a no-op.
		if ( recordList == null )
		{
			return;
		}
		com.norvivo.ims.kims.inmate.info.LedgerEntryInfo record = null;
		List deletList = recordList.getRemovedObjects();
		if ( deletList != null && deletList.size() > 0 )
		{   
			for ( Iterator it = deletList.iterator(); it.hasNext(); )
			{
				record = (com.norvivo.ims.kims.inmate.info.LedgerEntryInfo)it.next();
				if ( record.getInmateNumber() != null  )
				{
				}
			}
		}
		if ( recordList != null && recordList.size() > 0 )
		{
			for ( Iterator it = recordList.iterator(); it.hasNext(); )
			{
				record = (com.norvivo.ims.kims.inmate.info.LedgerEntryInfo)it.next();
				// Entries without an inmate number take the one passed in before they are saved.
				if ( record.getInmateNumber() == null  )
				{
					record.setInmateNumber(InmateNumber);
				}
				// Each save updates an already stored entry or inserts a new one.
				this.saveLedgerEntry(record);
			}
		}
	}

	//=============================================================
	//
	// saveLedgerEntry
	//
	//=============================================================
	public LedgerEntryInfo saveLedgerEntry (
			LedgerEntryInfo info
			) throws DaoException
	{
	   	// Entries with a counter are updated when already stored, otherwise inserted.
	   	if ( info.getCounter() <= 0 || update("updateLedgerEntry",info) == 0 )
	   	{
	   		// Reached when the counter is 0 or less, which skips the update, or when the update
	   		// changed 0 rows; e.g. counter 1459 with no stored row updates nothing and is inserted
	   		// keeping 1459.
	   		insertLedgerEntry(info);
	   	}
	   // The returned instance carries any counter the insert derived, so callers can read the new
	   // key from it.
	   return info;
	}

	//=============================================================
	//
	// insertLedgerEntry
	//
	//=============================================================
	private void insertLedgerEntry (
			LedgerEntryInfo info
			) throws DaoException
	{
		// A counter of zero or less is replaced by one built from the time of day, above the day's
		// other counters.
		if ( info.getCounter() <= 0)
		{
			// No counter set: derive one from the current time of day
			StandardCalendar timestamp = new StandardCalendar();
			String militaryTime = 
				timestamp.get(Calendar.HOUR_OF_DAY) +"" + timestamp.get(Calendar.MINUTE)  +"" + timestamp.get(Calendar.SECOND);
			// The hour, minute and second are joined without zero padding, and more than five
			// digits are cut to the first five: 14:05:09 gives "1459", so 1459, while 23:59:59
			// gives "235959", cut to 23595; 1:23:45 and 12:03:45 both give 12345.
			info.setCounter(militaryTime.length() > 5 ? Integer.parseInt(militaryTime.substring(0,5)) : Integer.parseInt(militaryTime));
			// Such counters repeat, so one not above the highest of the inmate's entries that day
			// is replaced by the next one.
			Integer highest = (Integer) queryForObject("getLedgerEntryMaxCounter", info);
			// With a derived counter of 1459 and a stored highest of 1459, the counter becomes
			// 1460; a null result leaves 1459.
			if ( highest != null && highest.intValue() >= info.getCounter() )
			{
				info.setCounter(highest.intValue() + 1);
			}
		}
		
		// A positive counter supplied by the caller is inserted as given, with no check against
		// stored counters.
		insert("insertLedgerEntry",info);
	}

	//=============================================================
	//
	// updateLedgerEntry
	//
	//=============================================================
	private void updateLedgerEntry(
			LedgerEntryInfo info
			) throws DaoException
	{
		update("updateLedgerEntry",info);
	}

	public void deleteLedgerEntry (
			  LedgerEntrySearch search
	  ) throws DaoException
	{
		// Deletes by search criteria rather than by a loaded entry.
		delete("deleteLedgerEntry",search);
	}
}
