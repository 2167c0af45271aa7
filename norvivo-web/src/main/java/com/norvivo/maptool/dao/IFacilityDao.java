package com.norvivo.maptool.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.maptool.info.FacilityInfo;
import com.norvivo.maptool.info.FacilityList;
import com.ibatis.dao.client.DaoException;

import java.util.Collection;

/**
 * Data Access Object for performing data operations
 * to the <tt>MAP_FACILITY</tt> table in the MapTool schema.
 *
 */
public interface IFacilityDao extends ICoreDao {
    
    /**
     * Gets a list of all the facilities in the database.
     *
     * @return a list of all the facilities in the database
     * @throws DaoException if a database error occurred
     */
    public FacilityList getFacilities()
    throws DaoException;
    
    /**
     * Gets a list of facilities.
     *
     * @param p_collFacilityIds optional collection of facility ids.
     * If non-null, then only those facilities whose id is in the
     * collection will be included in the list.
     * @return a list of facilities
     * @throws DaoException if a database error occurred
     */
    public FacilityList getFacilities(Collection<Integer> p_collFacilityIds)
    throws DaoException;
    
    /**
     * Gets the facility info for the specified facility id.
     *
     * @param p_ointFacilityId facility id
     * @return the FacilityInfo for the specified facility id, or
     * <tt>null</tt> if there is none which meet the specified criteria.
     * @throws DaoException an error occurred
     */
    public FacilityInfo getFacility(Integer p_ointFacilityId)
    throws DaoException;
    
    /**
     * Saves the specified facility.  If it does not yet exist in the
     * database, then it will be inserted into the database.  If it
     * already exists in the database, then it will be updated.
     *
     * @param p_oFacilityInfo facility to be saved
     * @return the saved facility info
     * @throws DaoException an error occurred
     */
    public FacilityInfo saveFacility(FacilityInfo p_oFacilityInfo)
    throws DaoException;

}
