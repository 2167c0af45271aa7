package com.norvivo.maptool.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.maptool.info.FacilityInfo;
import com.norvivo.maptool.info.FacilityList;
import com.norvivo.maptool.info.FacilitySearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Data Access Object for performing data operations
 * to the <tt>MAP_FACILITY</tt> table in the MapTool schema
 * using the iBatis SQL Maps framework.
 *
 */
public class FacilitySqlMapDao extends CoreSqlMapDao implements IFacilityDao {
    
    /** Logger instance for this class. */
    private static final Log LOGGER =
    LogFactory.getLog(FacilitySqlMapDao.class);
    
    /**
     * Creates a new instance.
     *
     * @param p_oDaoManager DAO manager
     * @throws DaoException an error occurred
     */
    public FacilitySqlMapDao(DaoManager p_oDaoManager)
    throws DaoException {
        // The superclass must be set up with the DAO manager before the query, insert and update
        // helpers are used.
        super(p_oDaoManager);
        LOGGER.debug(getClass().getName()
        + ".FacilitySqlMapDao(DaoManager):  Inside.");
        LOGGER.debug(getClass().getName()
        + ".FacilitySqlMapDao(DaoManager):  Returning...");
    }

    /**
     * Gets a list of all the facilities in the database.
     *
     * @return a list of all the facilities in the database
     * @throws DaoException if a database error occurred
     */
    public FacilityList getFacilities()
    throws DaoException {
        LOGGER.debug(getClass().getName()
          + ".getFacilities():  Inside.");
        LOGGER.debug(getClass().getName()
          + ".getFacilities():  Returning the call to getFacilities(null)...");
        // A null id collection means no id filter, so this returns every facility, or null when
        // the table is empty.
        return getFacilities(null);
    }
    
    /**
     * Gets a list of facilities.
     *
     * @param p_collFacilityIds optional collection of facility ids.
     * If non-null, then only those facilities whose id is in the
     * collection will be included in the list.
     * @return a list of facilities, or <tt>null</tt> if there are none
     * @throws DaoException if a database error occurred
     */
    public FacilityList getFacilities(Collection<Integer> p_collFacilityIds)
    throws DaoException {
        LOGGER.debug(getClass().getName()
          + ".getFacilities(Collection<Integer>):  Inside.");
        
        // build the facility search object.
        LOGGER.trace(getClass().getName()
          + ".getFacilities(Collection<Integer>):  Building facility search object...");
        FacilitySearch l_oFacilitySearch = new FacilitySearch();
        // A null collection is passed through as is and leaves the search unfiltered by id.
        l_oFacilitySearch.setFacilityIds(p_collFacilityIds);
        LOGGER.trace(getClass().getName()
          + ".getFacilities(Collection<Integer>):  Built facility search object.");
        
        // get the list of facilities.
        LOGGER.trace(getClass().getName()
          + ".getFacilities(Collection<Integer>):  Getting list of"
          + " facilities for the specified criteria...");
        Collection<FacilityInfo> l_collFacilities =
          (Collection<FacilityInfo>)queryForList(
          "MapToolFacility.searchFacilities",
          l_oFacilitySearch
          );
        
        // check if we have any facilities.
        if (l_collFacilities == null
          || l_collFacilities.size() == 0) {
            LOGGER.trace(getClass().getName()
              + ".getFacilities(Collection<Integer>):  There are no"
              + " facilities for the specified criteria.");
            LOGGER.debug(getClass().getName()
              + ".getFacilities(Collection<Integer>):  Returning null...");
            // there are no facilities,
            // so return null.
            return null;
        }
        
        LOGGER.trace(getClass().getName()
          + ".getFacilities(Collection<Integer>):  Got list of"
          + " facilities for the specified criteria.");
        LOGGER.debug(getClass().getName()
          + ".getFacilities(Collection<Integer>):  Returning the list of facilities...");
        return new FacilityList(l_collFacilities);
    }
    
    /**
     * Gets the facility info for the specified facility id.
     *
     * @param p_ointFacilityId facility id
     * @return the FacilityInfo for the specified facility id, or
     * <tt>null</tt> if there is none which meet the specified criteria.
     * @throws DaoException an error occurred
     */
    public FacilityInfo getFacility(Integer p_ointFacilityId)
    throws DaoException {
        LOGGER.debug(getClass().getName()
        + ".getFacility(Integer):  Inside.");
        // A null id yields null instead of a query that would match nothing or everything.
        if (p_ointFacilityId == null) {
            LOGGER.trace(getClass().getName()
            + ".getFacility(Integer):  The specified facility id is null.");
            LOGGER.debug(getClass().getName()
            + ".getFacility(Integer):  Returning null...");
            return null;
        }
        
        // build the facility search object.
        LOGGER.trace(getClass().getName()
          + ".getFacility(Integer):  Building facility search object...");
        FacilitySearch l_oFacilitySearch = new FacilitySearch();
        // A single id reuses the same search statement as the list query.
        l_oFacilitySearch.addFacilityId(p_ointFacilityId);
        LOGGER.trace(getClass().getName()
          + ".getFacility(Integer):  Built facility search object.");
        
        // get a list of facilities.
        LOGGER.trace(getClass().getName()
        + ".getFacility(Integer):  Getting facility for the specified"
        + " facility id (" + p_ointFacilityId
        + ")...");
        Collection<FacilityInfo> l_collFacilities =
            (Collection<FacilityInfo>)queryForList(
            "MapToolFacility.searchFacilities",
            l_oFacilitySearch
            );
        
        // check if we have any facilities.
        if (l_collFacilities == null
          || l_collFacilities.size() == 0) {
            LOGGER.trace(getClass().getName()
            + ".getFacility(Integer):  There is no facility for the specified"
            + " facility id (" + p_ointFacilityId + ").");
            LOGGER.debug(getClass().getName()
            + ".getFacility(Integer):  Returning null...");
            // there are no facilities,
            // so return null.
            return null;
        }
        
        // too many facilities found.
        if (l_collFacilities.size() > 1) {
            LOGGER.error(getClass().getName()
              + ".getFacility(Integer):  There is more than one facility"
            + " for the specified facility id (" + p_ointFacilityId + ").");
            throw new DaoException("There is more than one"
            + " facility for the specified"
            + " facility id (" + p_ointFacilityId + ").");
        }
        LOGGER.trace(getClass().getName()
          + ".getFacility(Integer):  Got facility for the specified"
          + " facility id (" + p_ointFacilityId + ").");
        LOGGER.debug(getClass().getName()
        + ".getFacility(Integer):  Returning the facility for the specified"
        + " facility id (" + p_ointFacilityId + ")...");
        // Exactly one element is left here, so next() cannot fail.
        return l_collFacilities.iterator().next();
    }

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
    throws DaoException{
        LOGGER.debug(getClass().getName()
        + ".saveFacility(FacilityInfo):  Inside.");
        // A null bean saves nothing and returns null.
        if (p_oFacilityInfo == null) {
            LOGGER.trace(getClass().getName()
            + ".saveFacility(FacilityInfo):  The specified facility bean is null.");
            LOGGER.debug(getClass().getName()
            + ".saveFacility(FacilityInfo):  Returning null...");
            return null;
        }
        
        LOGGER.trace(getClass().getName()
        + ".saveFacility(FacilityInfo):  Inspecting facility bean...");
        Integer l_ointFacilityId = p_oFacilityInfo.getMapFacilityId();
        // A null primary key means not yet stored, so the row is inserted; a set key always means
        // update, even if no such row exists.
        if (l_ointFacilityId == null) {
            // facility id not set,
            // so insert facility.
            LOGGER.trace(getClass().getName()
            + ".saveFacility(FacilityInfo):  Facility id is null.");
            LOGGER.trace(getClass().getName()
            + ".saveFacility(FacilityInfo):  Calling this.insert(\"MapToolFacility.insertFacility\",FacilityInfo)...");
            // The insert statement is expected to return the generated key as an Integer; a
            // non-Integer result throws ClassCastException.
            l_ointFacilityId = (Integer)
              insert("MapToolFacility.insertFacility",
              p_oFacilityInfo);
            LOGGER.trace(getClass().getName()
            + ".saveFacility(FacilityInfo):  Called this.insert(\"MapToolFacility.insertFacility\",FacilityInfo).");
            LOGGER.trace(getClass().getName()
            + ".saveFacility(FacilityInfo):  New primary key is "
            + l_ointFacilityId);
            LOGGER.trace(getClass().getName()
            + ".saveFacility(FacilityInfo):  Setting bean primary key"
            + " to " + l_ointFacilityId + "...");
            // The new key is written back so a second save of the same bean updates instead of
            // inserting a duplicate.
            p_oFacilityInfo.setMapFacilityId(l_ointFacilityId);
            LOGGER.trace(getClass().getName()
            + ".saveFacility(FacilityInfo):  Set bean primary key"
            + " to " + l_ointFacilityId + ".");
        } else {
            // facility id set,
            // so update facility.
            LOGGER.trace(getClass().getName()
            + ".saveFacility(FacilityInfo):  Facility id is not null.");
            LOGGER.trace(getClass().getName()
            + ".saveFacility(FacilityInfo):  Calling this.update(\"MapToolFacility.updateFacility\",FacilityInfo)...");
            // A row count of zero is only logged, not treated as an error, so updating a missing
            // row passes silently.
            int l_intNumberOfUpdatedRows =
            update("MapToolFacility.updateFacility", p_oFacilityInfo);
            LOGGER.trace(getClass().getName()
              + ".saveFacility(FacilityInfo):  Called this.update(\"MapToolFacility.updateFacility\",FacilityInfo).");
            LOGGER.trace(getClass().getName()
              + ".saveFacility(FacilityInfo):  Updated "
              + l_intNumberOfUpdatedRows + " rows.");
        }
        LOGGER.debug(getClass().getName()
        + ".saveFacility(FacilityInfo):  Returning facility bean...");
        // The same bean is returned, carrying the new key after an insert.
        return p_oFacilityInfo;
    }
    
}
