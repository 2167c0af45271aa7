package com.norvivo.maptool.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.maptool.domain.MapFacility;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A map layer, representing the layers used in a map.
 */

public class MapLayerInfo
    extends CoreInfo {

    private static final long serialVersionUID = 201107011127L;

    /**
     * The unique ID associated with this map layer.
     */
    private Integer mapLayerId = null;

    /**
     * The facility associated with this map layer.
     */
    private MapFacility facility = null;

    /**
     * The name of the current map layer.
     */
    private String layerName = null;

    /**
     * The layering view of the current map layer.
     */
    private String layerView = null;

    /**
     * The sequence number of the current map layer.
     */
    private Integer sequenceNumber = null;

    /**
     * Whether the current map layer is a base layer.
     */
    private Boolean isBaseLayer = null;

    /**
     * The WMS Image format of the current map layer.
     */
    private String wmsImageFormat = null;

    /**
     * Whether the current map layer is a single tile.
     */
    private Boolean isSingleTile = null;

    /**
     * The srs Id of the current map layer.
     */
    private Integer srsId;

    /**
     * The srs name of the current map layer.
     */
    private String srsName;
    
    /**
     * The default angle degree of the current map layer
     */
    private Integer defaultAngleDegree;
    
    /**
     * The opacity of the layer.
     */
    private Double opacity;
    
    /**
     * The min zoom level of the layer.
     */
    private Integer minZoomLevel;
    
    /**
     * The max zoom level of the layer.
     */
    private Integer maxZoomLevel;

    /**
     * The features part of the current map layer.
     */
    private ArrayList<MapFeatureInfo> mapFeatures = null;

    /**
     * Constructs an instance of MapLayerInfo with no parameters.  This initialises
     * all of the member variables.
     */
    public MapLayerInfo() {
        // Every field starts null, so "unset" is always null rather than a default; callers must
        // null-check each getter. The layer view, opacity and zoom levels are not reset here, but
        // they are already null from their declarations.
        super();
        setMapLayerId(null);
        setFacility(null);
        setLayerName(null);
        setSequenceNumber(null);
        setIsBaseLayer(null);
        setWmsImageFormat(null);
        setIsSingleTile(null);
        // Passing null keeps the feature list null, not empty; addMapFeature creates the list
        // lazily on first use.
        setMapFeatures(null);
        setSrsId(null);
        setSrsName(null);
        setDefaultAngleDegree(null);
    }

    /**
     * Gets the unique ID associated with this map layer.
     *
     * @return The ID.
     */
    public Integer getMapLayerId() {
        return this.mapLayerId;
    }

    /**
     * Sets the unique ID associated with this map layer.
     *
     * @param p_ointMapLayerId The ID.
     */
    public void setMapLayerId(final Integer p_ointMapLayerId) {
        this.mapLayerId = p_ointMapLayerId;
    }

    /**
     * Gets the facility associated with this map layer.
     *
     * @return The facility.
     */
    public MapFacility getFacility() {
        return this.facility;
    }

    /**
     * Sets the facility associated with this map layer.
     *
     * @param p_oFacility The facility.
     */
    public void setFacility(final MapFacility p_oFacility) {
        this.facility = p_oFacility;
    }

    /**
     * Gets the name of the current map layer.
     *
     * @return The map layer name.
     */
    public String getLayerName() {
        return this.layerName;
    }

    /**
     * Sets the name of the current map layer.
     *
     * @param p_strLayerName The map layer name.
     */
    public void setLayerName(final String p_strLayerName) {
        this.layerName = p_strLayerName;
    }

    /**
     * Gets the sequence number of the current map layer.
     *
     * @return The sequence number.
     */
    public Integer getSequenceNumber() {
        return this.sequenceNumber;
    }

    /**
     * Sets the sequence number of the current map layer.
     *
     * @param p_ointSequenceNumber The sequence number.
     */
    public void setSequenceNumber(final Integer p_ointSequenceNumber) {
        this.sequenceNumber = p_ointSequenceNumber;
    }

    /**
     * Gets whether the current map layer is a base layer.
     *
     * @return True/false depending on the base map status.
     */
    public Boolean getIsBaseLayer() {
        return this.isBaseLayer;
    }

    /**
     * Sets whether the current map layer is a base layer.
     *
     * @param p_oblnIsBaseLayer True/false depending on the base map status.
     */
    public void setIsBaseLayer(final Boolean p_oblnIsBaseLayer) {
        this.isBaseLayer = p_oblnIsBaseLayer;
    }

    /**
     * Gets the WMS Image format of the current map layer.
     *
     * @return image format.
     */
    public String getWmsImageFormat() {
        return this.wmsImageFormat;
    }

    /**
     * Sets the WMS Image format of the current map layer.
     *
     * @param p_strWmsImageFormat image format.
     */
    public void setWmsImageFormat(final String p_strWmsImageFormat) {
        this.wmsImageFormat = p_strWmsImageFormat;
    }

    /**
     * Gets whether the current map layer is a single-tiled layer.
     *
     * @return The single-tiled layer status.
     */
    public Boolean getIsSingleTile() {
        return this.isSingleTile;
    }

    /**
     * Sets whether the current map layer is a single-tiled layer.
     *
     * @param p_oblnIsSingleTile The status of a single-tiled layer.
     */
    public void setIsSingleTile(final Boolean p_oblnIsSingleTile) {
        this.isSingleTile = p_oblnIsSingleTile;
    }

    /**
     * Gets the features part of the current map layer.
     *
     * @return The map features.
     */
    public Collection<MapFeatureInfo> getMapFeatures() {
        // Returns the internal list itself, so changes made through the returned collection alter
        // this layer. It may be null when no features were ever set or added.
        return this.mapFeatures;
    }

    /**
     * Sets the features part of the current map layer.
     *
     * @param p_collMapFeatures The map features.
     */
    public void setMapFeatures(final Collection<MapFeatureInfo> p_collMapFeatures) {
        // A null argument clears the features, leaving the list null rather than empty.
        if (p_collMapFeatures == null) {
            this.mapFeatures = null;
        } else {
            // Copies the given collection, so later changes to the caller's collection do not
            // reach this layer. A duplicate element is kept, because ArrayList does not remove
            // duplicates.
            this.mapFeatures = new ArrayList<MapFeatureInfo>(p_collMapFeatures);
        }
    }

    /**
     * Adds a map feature to the list of features.
     *
     * @param p_oMapFeature The new map feature.
     * @return True/false depending on whether the map feature was added.
     * @exception NullPointerException Thrown if a null map feature is passed
     * into the method.
     */
    public boolean addMapFeature(final MapFeatureInfo p_oMapFeature)
        throws NullPointerException {
        // Rejects null so the feature list never holds a null entry.
        if (p_oMapFeature == null) {
            throw new NullPointerException("The specified map feature is null.");
        } else {
            // Retrieve or create a reference to the list of map features.
            if (this.mapFeatures == null) {
                // Creates the list on first add, so a layer built with no features can still
                // accept them.
                this.mapFeatures = new ArrayList<MapFeatureInfo>();
            }

            // Add the item...
            return this.mapFeatures.add(p_oMapFeature);
        }
    }

    /**
     * Adds a collection of map features to the list of features.
     *
     * @param p_collMapFeatures The new collection of map features.
     * @return True/false depending on whether the features were added.
     * @exception NullPointerException Thrown if the collection of map features
     * is null.
     */
    public boolean addMapFeature(final Collection<MapFeatureInfo> p_collMapFeatures)
        throws NullPointerException {
        // Each element goes through the single-feature add, so a null element throws part way
        // through. The features added before it stay in the list.
        if (p_collMapFeatures == null) {
            throw new NullPointerException(
                "The specified collection of map features is null.");
        } else {
            // Create a true/false variable to say whether the collection was changed.
            boolean blnIsChanged = false;

            // Step through each item in the list.
            for (MapFeatureInfo oNextMapLayer : p_collMapFeatures) {
                // Add the item.
                blnIsChanged |= this.addMapFeature(oNextMapLayer);
            }

            // Return the status.
            return blnIsChanged;
        }
    }

    /**
     * Deletes a map feature from the list of features.
     *
     * @param p_oMapFeature The map feature to delete.
     * @return True/false depending on whether the map feature was deleted.
     */
    public boolean removeMapFeature(final MapFeatureInfo p_oMapFeature) {
        // A null feature or a list that was never created both mean nothing can be removed, so
        // false is returned rather than an exception.
        if (p_oMapFeature == null) {
            return false;
        } else if (this.mapFeatures == null) {
            return false;
        } else {
            // Removes only the first match found by equals, so a feature added twice leaves one
            // copy behind.
            return this.mapFeatures.remove(p_oMapFeature);
        }
    }

    /**
     * @param srsId the srsId to set
     */
    public void setSrsId(Integer srsId) {
        this.srsId = srsId;
    }

    /**
     * @return the srsId
     */
    public Integer getSrsId() {
        return srsId;
    }

    /**
     * @param srsName the srsName to set
     */
    public void setSrsName(String srsName) {
        this.srsName = srsName;
    }

    /**
     * @return the srsName
     */
    public String getSrsName() {
        return srsName;
    }

    /**
     * @param defaultAngleDegree the defaultAngleDegree to set
     */
    public void setDefaultAngleDegree(Integer defaultAngleDegree) {
        this.defaultAngleDegree = defaultAngleDegree;
    }

    /**
     * @return the defaultAngleDegree
     */
    public Integer getDefaultAngleDegree() {
        return defaultAngleDegree;
    }

    /**
     * @param layerView the layerView to set
     */
    public void setLayerView(String layerView) {
        this.layerView = layerView;
    }

    /**
     * @return the layerView
     */
    public String getLayerView() {
        return layerView;
    }

    /**
     * @param opacity the opacity to set
     */
    public void setOpacity(Double opacity) {
        this.opacity = opacity;
    }

    /**
     * @return the opacity
     */
    public Double getOpacity() {
        return opacity;
    }

    /**
     * @param minZoomLevel the minZoomLevel to set
     */
    public void setMinZoomLevel(Integer minZoomLevel) {
        this.minZoomLevel = minZoomLevel;
    }

    /**
     * @return the minZoomLevel
     */
    public Integer getMinZoomLevel() {
        return minZoomLevel;
    }

    /**
     * @param maxZoomLevel the maxZoomLevel to set
     */
    public void setMaxZoomLevel(Integer maxZoomLevel) {
        this.maxZoomLevel = maxZoomLevel;
    }

    /**
     * @return the maxZoomLevel
     */
    public Integer getMaxZoomLevel() {
        return maxZoomLevel;
    }
}
