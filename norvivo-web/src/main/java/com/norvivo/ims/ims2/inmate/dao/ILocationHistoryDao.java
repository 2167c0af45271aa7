/*
 * Declares location history access by sysId. It offers two getLocationHistory overloads, a
 * criteria search, a save, and a removal keyed by sysId and move-in date.
 */
package com.norvivo.ims.ims2.inmate.dao;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.ims2.inmate.info.LocationHistoryInfo;
import com.norvivo.ims.ims2.inmate.info.LocationHistoryList;
import com.norvivo.ims.ims2.inmate.info.LocationHistorySearch;
import com.ibatis.dao.client.DaoException;

@SuppressWarnings("unchecked")
public interface ILocationHistoryDao {
	
	/**
	 * With a move-in date this returns one entry; the overload below takes only a sysId and
	 * returns the whole list.
	 */
	LocationHistoryInfo getLocationHistory(Integer sysId, StandardCalendar movinDate)  throws DaoException;
	
    LocationHistoryList getLocationHistory(Integer sysId)  throws DaoException;
      
    
    LocationHistoryList searchLocationHistory(LocationHistorySearch search)  throws DaoException;
    
    LocationHistoryInfo saveLocationHistory (LocationHistoryInfo info) throws DaoException; 
    
    /**
     * Returns a LocationHistoryInfo, so a caller receives a record back from the removal.
     */
    LocationHistoryInfo removeLocationHistory (Integer sysId, StandardCalendar movinDate) throws DaoException;	   
}
