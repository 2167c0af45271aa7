package com.norvivo.inv.dao;

import com.norvivo.inv.info.FacilityParLevelInfo;
import com.norvivo.inv.info.FacilityParLevelList;
import com.norvivo.inv.info.FacilityParLevelSearch;
import com.ibatis.dao.client.DaoException;

/**
 * Data access contract for facility par levels; implementations throw DaoException when a
 * statement fails.
 */
public interface IFacilityParLevelDao {
    
    /**
     * @param facilityParLevel - ParLevel Details
     * @return ParLevel that is added to the database. 
     * @throws DaoException exception
     */
    FacilityParLevelInfo saveFacilityParLevel( FacilityParLevelInfo facilityParLevel ) throws DaoException;
    
    /** @param facilityParLevelSearch  criteria
    * @return List of facility level par level.
    * @throws DaoException exception
    */
    FacilityParLevelList getFacilityParLevel( FacilityParLevelSearch facilityParLevelSearch ) throws DaoException;
    
    /** @param facilityParLevelSearch  criteria
    * @return List of items for calculating Min PAR Values.
    * @throws DaoException exception
    */
    FacilityParLevelList getItemsBelowParLevel(FacilityParLevelSearch facilityParLevelSearch ) throws DaoException;
    
    /** 
     * @param facilityParLevelInfo
     * @return ParLevel that is added to the database. 
     * @throws DaoException 
     */
    FacilityParLevelInfo updateAllParLevelForFacility( FacilityParLevelInfo facilityParLevelInfo ) throws DaoException;

    /** @param facilityParLevelSearch  criteria
    * @return List of over par/under par items.
    * @throws DaoException exception
    */
   FacilityParLevelList getOverUnderParItems( FacilityParLevelSearch facilityParLevelSearch ) throws DaoException;
    
}
