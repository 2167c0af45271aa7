package com.norvivo.maptool.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.maptool.domain.MapFacility;
import com.norvivo.maptool.domain.MapFeature;
import com.norvivo.maptool.info.MapFeatureInfo;
import com.norvivo.maptool.info.MapFeatureList;
import com.ibatis.dao.client.DaoException;

import oracle.sql.STRUCT;

/**
 * Data Access Object for performing data operations
 * to the <tt>MAP_FEATURE</tt> table in the MapTool schema.
 *
 */
public interface IMapFeatureDao extends ICoreDao {
    
    /**
     * Gets a MapFeatureList object based on the id of the
     * MapFacility object.
     *
     * @param p_oMapFacility facility from which the features belong to
     * @return list of MapFeature objects, or <tt>null</tt> if no facility
     * specified
     * @throws DaoException there was a problem accessing the database
     */
    public MapFeatureList getMapFeaturesByFacility(MapFacility p_oMapFacility)
    throws DaoException;
    
    /**
     * Gets a MapFeatureList object based on the id of the
     * MapLayer object.
     *
     * @param p_ointMapLayerId id of the map layer the features belong to
     * @return list of MapFeature objects
     * @throws DaoException there was a problem accessing the database
     */
    public MapFeatureList getMapFeaturesByMapLayerId(Integer p_ointMapLayerId)
    throws DaoException;
    
    /**
     * Gets a MapFeatureList object based on the MapFacility,
     * and the MapLayer.
     *
     * @param p_oMapFacility facility from which the features belong to
     * @param p_strLayerName map layer name
     * @return list of MapFeature objects
     * @throws NullPointerException if p_oMapFacility is null
     * @throws DaoException there was a problem accessing the database
     */
    public MapFeatureList getMapFeatures(
      MapFacility p_oMapFacility, String p_strLayerName
      )
    throws DaoException;
    
    /**
     * Gets the MapFeature from the database based on the required primary key.
     *
     * @param p_ointMapFeatureId primary key
     * @return MapFeature if found, <tt>null</tt> otherwise
     * @throws DaoException there was a problem accessing the database
     */
    public MapFeatureInfo getMapFeature(Integer p_ointMapFeatureId)
    throws DaoException;
    
    /**
     * Gets the MapFeatureInfo from the database based on the specified map feature.
     *
     * @param p_oMapFeature map feature
     * @return MapFeatureInfo if found, <tt>null</tt> otherwise
     * @throws DaoException there was a problem accessing the database
     */
    public MapFeatureInfo getMapFeature(MapFeature p_oMapFeature)
    throws DaoException;
    
    /**
     * Saves the MapFeature to the database.
     *
     * @param p_oMapFeature map feature to save
     * @return the MapFeatureInfo JavaBean representing the saved map feature
     * @throws DaoException there was a problem accessing the database
     */
    public MapFeatureInfo saveMapFeature(MapFeatureInfo p_oMapFeature)
    throws DaoException;
    
    /**
     * Deletes the map feature from the database.
     *
     * @param p_oMapFeature map feature to be deleted
     * @throws DaoException there was a problem accessing the database
     */
    public void deleteMapFeature(MapFeatureInfo p_oMapFeature)
    throws DaoException;
    
    /**
     * Updates the shape of the specified map feature.
     *
     * @param p_ointMapFeatureId the id of the feature whose
     * shape is to be updated
     * @param p_oStruct the STRUCT object representing the geometry shape
     * @throws DaoException there was a problem accessing the database
     */
    public void updateMapFeatureShape(
      Integer p_ointMapFeatureId, STRUCT p_oStruct)
    throws DaoException;
    
    /**
     * Converts the specified GML to an Oracle Geometry STRUCT object.
     *
     * @param p_strGml GML to be converted
     * @return geometry STRUCT object
     * @throws DaoException there was a problem accessing the database
     */
    public STRUCT convertGmlToGeometry(String p_strGml)
    throws DaoException;
    
}
