package com.norvivo.inv.dao;

import com.norvivo.inv.info.FacilityParLevelInfo;
import com.norvivo.inv.info.FacilityParLevelList;
import com.norvivo.inv.info.FacilityParLevelSearch;
import com.ibatis.dao.client.DaoException;

/**
 * Declares the same par level operations as IFacilityParLevelDao, except that
 * getItemsBelowParLevel takes an item branch code instead of a search object.
 */
public interface ILocationMasterDao {
    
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
    
    /** @param itemBranchCode: itemBranchCode of an item to get onHandQty.
     * @return List of items for calculating Min PAR Values.
     * @throws DaoException exception
     */
    FacilityParLevelList getItemsBelowParLevel( String itemBranchCode ) throws DaoException;
    
     
    /** 
     * @param facilityParLevelInfo
     * @return ParLevel that is added to the database. 
     * @throws DaoException 
     */
    FacilityParLevelInfo updateAllParLevelForFacility( FacilityParLevelInfo facilityParLevelInfo ) throws DaoException;
    

}
