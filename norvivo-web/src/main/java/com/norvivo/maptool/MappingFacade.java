package com.norvivo.maptool;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.maptool.domain.MapFeature;
import com.norvivo.maptool.info.FacilityList;
import com.norvivo.maptool.info.MapLayerList;

import java.io.IOException;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;

/**
 * This interface is the entry point to the MapTool.
 *
 */
public interface MappingFacade {
    /**
     * Gets the map context name of the specified facility.
     * 
     * @param p_ointFacilityId facility id
     * @return the map context name
     * @throws NullPointerException if p_ointFacilityId is null
     * @throws IOException an error occurred
     */
    public String getMapContextName(Integer p_ointFacilityId)
    throws NullPointerException, IOException;
    
    /**
     * Gets a list of facilities.
     * 
     * @param p_collFacilityIds optional collection of facility ids.
     * If non-null, then only those facilities whose id is in the
     * collection will be included in the list.
     * @return a list of facilities
     */
    public FacilityList getFacilities(Collection<Integer> p_collFacilityIds);
    
    /**
     * Gets the URL for the map server.
     *
     * @return the URL for the map server
     * @throws IOException an error occurred
     */
    public URL getMapServerUrl()
    throws IOException;
    
    /**
     * Gets a list of the names of the map layers of the specified facility.
     *
     * @param p_ointFacilityId facility id
     * @return a list of the names of the map layers of the specified facility,
     * or an empty list if there are no map layers of the specified facility.
     * @throws NullPointerException if p_ointFacilityId is null
     * @throws IOException an error occurred
     */
    public String[] getMapLayerNames(Integer p_ointFacilityId)
    throws NullPointerException, IOException;
    
    /**
     * Gets a list of map layers for the specified facility.
     *
     * @param p_ointFacilityId facility id
     * @return a list of map layers for the specified facility.
     * @throws NullPointerException if p_ointFacilityId is null
     * @throws IOException an error occurred
     */
    public MapLayerList getMapLayers(Integer p_ointFacilityId)
    throws NullPointerException, IOException;
    
    /**
     * Gets the map features for the specified facility, layer, and feature type.
     *
     * @param p_ointFacilityId facility id
     * @param p_strMapLayerName map layer name
     * @param p_strGeometryClass the classification of the geometry of the feature
     * @return the map features for the specified facility, layer, and feature type.
     * @throws NullPointerException if p_ointFacilityId is null
     * @throws IOException an error occurred
     */
    public Collection<MapFeature> getMapFeatures(
      Integer p_ointFacilityId, String p_strMapLayerName, String p_strGeometryClass)
    throws NullPointerException, IOException;
    
    /**
     * Saves the specified map features of a facility.
     *
     * @param p_collMapFeatures map features to be saved
     * @throws IOException an error occurred
     */
    public void saveMapFeatures(Collection<MapFeature> p_collMapFeatures)
    throws IOException;
    
    /**
     * Deletes the specified map feature.
     *
     * @param p_oMapFeature map feature to be deleted
     * @throws ApplicationException an error occurred
     */
    public void deleteMapFeature(MapFeature p_oMapFeature)
    throws ApplicationException;
    
    /**
     * Gets the SLD document for the specified layer and style.
     *
     * @param p_strLayerName name of the layer
     * @param p_strStyleName name of the style
     * @param p_ohmParameters map of additional request parameters to be added to
     * the URL with their corresponding values
     * @return the SLD document for the specified layer and style.
     * @throws ApplicationException an error occurred
     */
    public String getSLD(String p_strLayerName, String p_strStyleName,
      HashMap<String,String> p_ohmParameters)
    throws ApplicationException;

    /**
     * Gets the SLD legend graphic image file URL for the specified layer and style.
     *
     * @param p_strLayerName name of the layer
     * @param p_strStyleName name of the style
     * @param p_strImageWidth width of the image in pixels
     * @param p_strImageHeight height of the image in pixels
     * @param p_ohmParameters map of additional request parameters to be added to
     * the URL with their corresponding values
     * @return the SLD legend graphic image file URL for the specified layer and style.
     * @throws ApplicationException an error occurred
     */
    public String getSLDLegendURL(String p_strLayerName, String p_strStyleName,
      String p_strImageWidth, String p_strImageHeight,
      HashMap<String,String> p_ohmParameters)
    throws ApplicationException;

}
