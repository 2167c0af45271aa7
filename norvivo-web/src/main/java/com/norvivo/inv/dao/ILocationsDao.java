package com.norvivo.inv.dao;

import com.norvivo.inv.info.LocationsInfo;
import com.norvivo.inv.info.LocationsList;
import com.ibatis.dao.client.DaoException;

/**
 * Location lookups and saves; getLocationsNotAdded excludes locations already linked to the item.
 */
public interface ILocationsDao {
    
    /**
     * @return List of all locations.
     * @throws DaoException
     */
    LocationsList getLocations() throws DaoException;
    
    /**
     * @param itemId
     * @return List of locations not yet added to the item.
     * @throws DaoException
     */
    LocationsList getLocationsNotAdded(long itemId) throws DaoException;
    
    /**
     * @param locationsInfo
     * @return the information that was saved.
     * @throws DaoException 
     */
    LocationsInfo saveLocation( LocationsInfo locationsInfo ) throws DaoException;

}
