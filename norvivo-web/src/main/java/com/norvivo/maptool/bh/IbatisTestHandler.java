package com.norvivo.maptool.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.maptool.dao.IFacilityDao;
import com.norvivo.maptool.dao.IMapLayerDao;
import com.norvivo.maptool.domain.MapFacility;
import com.norvivo.maptool.info.FacilityInfo;
import com.norvivo.maptool.info.MapLayerInfo;
import com.ibatis.dao.client.DaoException;

import java.io.IOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is intended for testing iBatis.
 *
 */
public class IbatisTestHandler {
    
    /** Logger instance for this class. */
    private static final Log LOGGER =
        LogFactory.getLog(IbatisTestHandler.class);
    
    /**
     * Creates a new instance.
     */
    public IbatisTestHandler() {
        // Stateless; each call fetches its DAO from the shared DAO manager.
        super();
    }
    
    /**
     * Saves the specified facility to the database, inserting it if it
     * is not yet there and updating it otherwise.
     *
     * @param p_oFacility facility to be saved
     * @throws IOException if an error occurred
     */
    public void saveFacility(MapFacility p_oFacility)
    throws IOException {
        LOGGER.debug(getClass().getName()
          + ".saveFacility(MapFacility):  Inside.");
        // A null facility is a no-op rather than an error, so callers may pass an unset bean.
        if (p_oFacility == null) {
            LOGGER.trace(getClass().getName()
              + ".saveFacility(MapFacility):  The specified facility is null, so nothing to save.");
            LOGGER.debug(getClass().getName()
              + ".saveFacility(MapFacility):  Returning...");
            // There is nothing to save,
            // so just return.
            return;
        }
        
        LOGGER.trace(getClass().getName()
          + ".saveFacility(MapFacility):  Saving facility...");
        
        // Get the facility DAO.
        LOGGER.trace(getClass().getName()
          + ".saveFacility(MapFacility):  Getting the facility DAO...");
        IFacilityDao l_oFacilityDao =
          (IFacilityDao)CoreDaoConfig.getDaomanager().getDao(IFacilityDao.class);
        LOGGER.trace(getClass().getName()
          + ".saveFacility(MapFacility):  Got the facility DAO.");
        
        // Attempt to get the database bean for the specified
        // client bean.
        FacilityInfo l_oFacilityInfo =
          l_oFacilityDao.getFacility(p_oFacility.getFacilityId());
        // The lookup is by facility id; a miss builds a new bean, which the DAO then inserts only
        // if its map facility id is still null.
        if (l_oFacilityInfo == null) {
            LOGGER.trace(getClass().getName()
              + ".saveFacility(MapFacility):  Facility database bean was not found.");
            // The specified facility is not in the database, so create a
            // new database facility bean.
            LOGGER.trace(getClass().getName()
              + ".saveFacility(MapFacility):  Creating new"
              + " facility database bean from the specified domain bean...");
            // The constructor fills the new bean from the domain object; a null facility id here
            // makes getFacility return null, so a new bean is always built.
            l_oFacilityInfo = new FacilityInfo(p_oFacility);
            
        } else {
            LOGGER.trace(getClass().getName()
              + ".saveFacility(MapFacility):  Got next facility database bean.");
            // The specified facility is in the database,
            // so update its fields.
            l_oFacilityInfo.setFacilityId(p_oFacility.getFacilityId());
            // Only facility id and map context name are copied onto an existing bean; any other
            // field changed on the domain object is not saved.
            l_oFacilityInfo.setMapContextName(p_oFacility.getMapContextName());
        }
        
        // save the facility.
        LOGGER.trace(getClass().getName()
          + ".saveFacility(MapFacility):  Saving facility...");
        // Any DaoException from the lookup or save is unchecked and passes out as is, not wrapped
        // in IOException as getMapLayer does.
        l_oFacilityDao.saveFacility(l_oFacilityInfo);
        LOGGER.trace(getClass().getName()
          + ".saveFacility(MapFacility):  Saved facility.");
        
        // all done saving the facility.
        LOGGER.debug(getClass().getName()
          + ".saveFacility(MapFacility):  Returning...");
    }
    
    /**
     * Gets the map layer info for the specified map layer id.
     *
     * @param p_ointMapLayerId map layer id
     * @return the MapLayerInfo for the specified map layer id, or
     * <tt>null</tt> if there is none which meet the specified criteria.
     * @throws NullPointerException if p_ointMapLayerId is not specified
     * (is <tt>null</tt>)
     * @throws IOException an error occurred
     */
    public MapLayerInfo getMapLayer(Integer p_ointMapLayerId)
    throws NullPointerException, IOException {
        LOGGER.debug(getClass().getName()
          + ".getMapLayer(Integer):  Inside.");
        // Null is rejected up front so the DAO is never queried with a null key.
        if (p_ointMapLayerId == null) {
            LOGGER.error(getClass().getName()
              + ".getMapLayer(Integer):  The specified map layer id is null.");
            throw new NullPointerException("The specified map layer id is null.");
        }
        
        try {
            LOGGER.trace(getClass().getName()
              + ".getMapLayer(Integer):  Getting the map layer DAO...");
            IMapLayerDao l_oMapLayerDao =
                (IMapLayerDao)CoreDaoConfig.getDaomanager().getDao(IMapLayerDao.class);
            LOGGER.trace(getClass().getName()
              + ".getMapLayer(Integer):  Got the map layer DAO.");
            
            LOGGER.trace(getClass().getName()
              + ".getMapLayer(Integer):  Getting the map layer for the specified map layer id ("
              + p_ointMapLayerId + ")...");
            MapLayerInfo l_oMapLayer = l_oMapLayerDao.getMapLayer(p_ointMapLayerId);
            if (l_oMapLayer == null) {
                LOGGER.trace(getClass().getName()
                  + ".getMapLayer(Integer):  No map layer was found for the specified map layer id ("
                  + p_ointMapLayerId + ").");
                LOGGER.debug(getClass().getName()
                  + ".getMapLayer(Integer):  Returning null...");
                return null;
            }
            LOGGER.trace(getClass().getName()
              + ".getMapLayer(Integer):  Got the map layer for the specified map layer id ("
              + p_ointMapLayerId + ").");
            
            LOGGER.debug(getClass().getName()
              + ".getMapLayer(Integer):  Returning the map layer...");
            return l_oMapLayer;

        } catch (DaoException de) {
            LOGGER.error(getClass().getName()
              + ".getMapLayer(Integer):  An error occurred while trying to"
              + " retrieve the map layer.", de);
            throw new IOException("An error occurred while trying to"
              + " retrieve the map layer.", de);
        }
    }
    
    /**
     * Saves the specified map layer.  If it does not yet exist in the
     * database, then it will be inserted into the database.  If it
     * already exists in the database, then it will be updated.
     *
     * @param p_oMapLayer map layer to be saved
     * @throws IOException an error occurred
     */
    public void saveMapLayer(MapLayerInfo p_oMapLayer)
    throws IOException {
        // A null layer is a no-op; DaoException from the save propagates unwrapped.
        if (p_oMapLayer == null) {
            return;
        }
        
        IMapLayerDao l_oMapLayerDao =
          (IMapLayerDao)CoreDaoConfig.getDaomanager().getDao(IMapLayerDao.class);
        
        // save the map layer.
        l_oMapLayerDao.saveMapLayer(p_oMapLayer);
        
    }
    
}
