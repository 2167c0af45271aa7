package com.norvivo.inv.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.inv.info.LocationsInfo;
import com.norvivo.inv.info.LocationsList;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class LocationsSqlMapDao extends CoreSqlMapDao implements ILocationsDao {
    
    /**
     * @param daoManager
     */
    public LocationsSqlMapDao( DaoManager daoManager ) {
        super(daoManager);
    }

    /**
     * @return List of all Locations
     * @throws DaoException - If something goes wrong...
     */
    public LocationsList getLocations() throws DaoException {
        LocationsList locationsList = new LocationsList();
        
        locationsList.addAll(queryForList("getLocations", null));
        return locationsList;
    }
    
    /**  * @param itemId - pass itemId
     * @return - returns list of locations which are not yet added to item locations for current item
     * @throws DaoException
     */
    public LocationsList getLocationsNotAdded(long itemId ) throws DaoException {
        LocationsList locationsList = new LocationsList();        
        locationsList.addAll(queryForList("getLocationsNotAdded", new Long(itemId)));
        return locationsList;
    }
    
    /**
     * Saves the location; type "B" is saved as both an "S" and an "I" location.
     * @param locationsInfo
     * @return
     * @throws DaoException 
     */
    public LocationsInfo saveLocation(LocationsInfo locationsInfo)  throws DaoException {
        Integer id ;
        // Type "B" is stored as two rows, first "S" and then "I", each with its own id from the
        // locations sequence; locationsInfo is left holding type "I" and the second id. A null
        // location type throws NullPointerException here.
        if (locationsInfo.getLocationType().equals("B")){
            locationsInfo.setLocationType("S");
            id = new Integer("0");
            id = (Integer) queryForObject("getLocationsSeq",locationsInfo);
            // When the sequence gives null, the location id already on locationsInfo is used
            // unchanged.
            if(id != null) {
                locationsInfo.setLocationId(id.intValue());
            }
            
            insert( "insertLocation", locationsInfo);
            
            locationsInfo.setLocationType("I");
            id = new Integer("0");
            id = (Integer) queryForObject("getLocationsSeq",locationsInfo);
            if(id != null) {
                locationsInfo.setLocationId(id.intValue());
            }
            
            insert( "insertLocation", locationsInfo);
            
        }
        else {
            // Same sequence id rule for a single location type.
            id = (Integer)queryForObject("getLocationsSeq",locationsInfo);
            if(id != null) {
                locationsInfo.setLocationId(id.intValue());
            }
            insert( "insertLocation", locationsInfo);
        }
       return locationsInfo;
    }
    
}
