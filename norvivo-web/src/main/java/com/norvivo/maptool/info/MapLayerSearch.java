package com.norvivo.maptool.info;

import com.norvivo.maptool.domain.MapFacility;

/**
 * A search for map layers, defining a particular filter of map layers.
 */

public class MapLayerSearch {

    /**
     * The unique ID associated with the map layer.
     */
    private Integer mapLayerId = null;

    /**
     * The facility associated with the map layer.
     */
    private MapFacility facility = null;

    /**
     * The name associated with the map layer.
     */
    private String layerName = null;

    /**
     * Whether the map layer is a base layer.
     */
    private Boolean isBaseLayer = null;

    /**
     * Constructs an instance of MapLayerSearch with no parameters.  This
     * initialises all of the member variables.
     */
    public MapLayerSearch() {
        // Null stands for "no filter" on each criterion, so a fresh search restricts on nothing.
        super();
        this.setMapLayerId(null);
        this.setFacility(null);
        this.setLayerName(null);
        // The Boolean is nullable so a search can leave the base-layer test unset, in addition to
        // true and false.
        this.setIsBaseLayer(null);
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
     * Gets the name of this map layer.
     *
     * @return The name.
     */
    public String getLayerName() {
        return this.layerName;
    }

    /**
     * Sets the name of this map layer.
     *
     * @param p_strLayerName The name.
     */
    public void setLayerName(final String p_strLayerName) {
        this.layerName = p_strLayerName;
    }

    /**
     * Gets the status of a base layer.
     *
     * @return True/false depending on the base map status.
     */
    public Boolean getIsBaseLayer() {
        return this.isBaseLayer;
    }

    /**
     * Sets the status of a base layer.
     *
     * @param p_oblnIsBaseLayer True/false depending on the base map status.
     */
    public void setIsBaseLayer(final Boolean p_oblnIsBaseLayer) {
        // Setting null removes this criterion from the search rather than matching layers whose
        // flag is false.
        this.isBaseLayer = p_oblnIsBaseLayer;
    }
}
