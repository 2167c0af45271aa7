package com.norvivo.maptool.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.maptool.domain.MapFacility;
import com.norvivo.maptool.info.MapLayerInfo;
import com.norvivo.maptool.info.MapLayerList;
import com.ibatis.dao.client.DaoException;

/**
 * Data Access Object for performing data operations
 * to the <tt>MAP_LAYER</tt> table in the MapTool schema.
 *
 */
public interface IMapLayerDao extends ICoreDao {
    
    /**
     * Gets the MapLayerList from the database for the specified facility.
     *
     * @param p_oMapFacility facility of the map layers
     * @return list of MapLayerInfo JavaBeans
     * @throws DaoException an error occurred
     */
    public MapLayerList getMapLayers(MapFacility p_oMapFacility)
    throws DaoException;
    
    /**
     * Gets the MapLayerInfo for the specified map layer id.
     *
     * @param p_ointMapLayerId unique id of the map layer
     * @return MapLayerInfo JavaBean, or <tt>null</tt> if there is none
     * found which meets the specified criteria
     * @throws DaoException an error occurred
     */
    public MapLayerInfo getMapLayer(Integer p_ointMapLayerId)
    throws DaoException;
    
    /**
     * Gets the MapLayerInfo for the specified map layer.
     *
     * @param p_oMapFacility facility of the map layer
     * @param p_strLayerName layer name
     * @return MapLayerInfo JavaBean, or <tt>null</tt> if there is none
     * found which meets the specified criteria
     * @throws DaoException an error occurred
     */
    public MapLayerInfo getMapLayer(MapFacility p_oMapFacility, String p_strLayerName)
    throws DaoException;
    
    /**
     * Saves the specified MapLayerInfo in the database.
     *
     * @param p_oMapLayerInfo map layer to be saved
     * @return The saved map layer
     * @throws DaoException an error occurred
     */
    public MapLayerInfo saveMapLayer(MapLayerInfo p_oMapLayerInfo)
    throws DaoException;
    
}
