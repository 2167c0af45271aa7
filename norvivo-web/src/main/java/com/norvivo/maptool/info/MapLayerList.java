package com.norvivo.maptool.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Collection;

/**
 * A list of map layers.
 */

public class MapLayerList
    extends CoreList {

    private static final long serialVersionUID = 201107011127L;

    /**
     * Constructs an instance of MapLayerList with no parameters.
     */
    public MapLayerList() {
        // Each element is expected to be a MapLayerInfo; the find methods cast the list to that
        // element type.
        super();
    }

    /**
     * Constructs an instance of MapLayerList with a defined collection.
     *
     * @param p_collMapLayers A collection of MapLayerInfo items.
     */
    public MapLayerList(final Collection<MapLayerInfo> p_collMapLayers) {
        super(p_collMapLayers);
    }

    /**
     * Adds a map layer to the list.
     *
     * @param p_oMapLayerInfo The map layer.
     * @return True/false depending on whether the map layer was added.
     * @exception NullPointerException Thrown if the map layer is null.
     */
    public boolean add(final MapLayerInfo p_oMapLayerInfo) throws NullPointerException {
    	// Rejects null, so the find methods can call methods on each element without checking for
    	// null first.
    	if (p_oMapLayerInfo == null) {
    		throw new NullPointerException(
    			"The specified map layer is null.");
    	} else {
    		return super.add(p_oMapLayerInfo);
    	}
    }

    /**
     * Searches and returns the map layer with a specific map layer ID.
     *
     * @param p_oMapLayerId The map layer ID.
     * @return The map layer.
     */
    public MapLayerInfo findByMapLayerId(final Integer p_oMapLayerId) {
    	if (p_oMapLayerId == null) {
    		return null;
    	} else {
    		// The unchecked cast relies on every element being a MapLayerInfo. Any other element
    		// type fails with a ClassCastException during the loop.
    		Collection<MapLayerInfo> collMapLayers = (Collection) this;

    		// Step through each map layer in the list.
    		for (MapLayerInfo oNextMapLayerInfo : collMapLayers) {
    			// Determine if this item is equal to the specified item.
    			if (oNextMapLayerInfo.getMapLayerId().equals(p_oMapLayerId)) {
    				return oNextMapLayerInfo;
    			}
    		}

    		// Getting to this point suggests that nothing has been found.
    		return null;
    	}
    }
    
    /**
     * Searches and returns the map layer with a specific map layer name.
     *
     * @param name The map layer name.
     * @return The map layer.
     */
    public MapLayerInfo findByMapLayerName(String name){
        if (name == null) {
            return null;
        } else {
            Collection<MapLayerInfo> collMapLayers = (Collection) this;
            for (MapLayerInfo oNextMapLayerInfo : collMapLayers) {
                // Matching is exact and case-sensitive. A layer with a null name throws a
                // NullPointerException, and only the first match is returned.
                if (oNextMapLayerInfo.getLayerName().equals(name)) {
                    return oNextMapLayerInfo;
                }
            }
            return null;
        }
    }
}
