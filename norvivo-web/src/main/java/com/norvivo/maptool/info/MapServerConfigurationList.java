package com.norvivo.maptool.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Collection;

/**
 * A list of WMS map server configurations.
 */

public class MapServerConfigurationList
    extends CoreList {

    private static final long serialVersionUID = 201107011127L;

    /**
     * Constructs an instance of MapServerConfigurationList with no parameters.
     */
    public MapServerConfigurationList() {
        // Each element is expected to be a MapServerConfigurationInfo; the find method casts the
        // list to that element type.
        super();
    }

    /**
     * Constructs an instance of MapServerConfigurationList with a defined
     * collection.
     *
     * @param p_collMapServerConfigurations A collection of MapServerConfigurationInfo
     * items.
     */
    public MapServerConfigurationList(final
        Collection<MapServerConfigurationInfo> p_collMapServerConfigurations) {
        super(p_collMapServerConfigurations);
    }

    /**
     * Adds a map server configuration to the list.
     *
     * @param p_oMapServerConfigurationInfo The map server configuration.
     * @return True/false depending on whether the map server configuration was
     * added.
     * @exception NullPointerException Thrown if the map server configuration
     * is null.
     */
    public boolean add(final MapServerConfigurationInfo p_oMapServerConfigurationInfo)
        throws NullPointerException {
        // Rejects null, so the lookup loop can call methods on each element without checking for
        // null first.
        if (p_oMapServerConfigurationInfo == null) {
            throw new NullPointerException("The specified map server configuration "
                + "is null.");
        } else {
            return super.add(p_oMapServerConfigurationInfo);
        }
    }

    /**
     * Searches and returns the map server configuration with a specific map
     * server configuration ID.
     *
     * @param p_oMapServerConfigurationId The map server configuration ID.
     * @return The map server configuration.
     */
    public MapServerConfigurationInfo findByMapServerConfigurationId(final
        Integer p_oMapServerConfigurationId) {
        if (p_oMapServerConfigurationId == null) {
            return null;
        } else {
            // The unchecked cast relies on every element being a MapServerConfigurationInfo. Any
            // other element type fails with a ClassCastException during iteration.
            Collection<MapServerConfigurationInfo> collMapServerConfigurations = (Collection) this;

            // Step through each map server configuration in the list.
            for (MapServerConfigurationInfo oNextMapServerConfigurationInfo : collMapServerConfigurations) {
                // Determine if this item is equal to the specified item.
                if (oNextMapServerConfigurationInfo.getMapServerConfigurationId().equals(
                    p_oMapServerConfigurationId)) {
                    return oNextMapServerConfigurationInfo;
                }
            }

            // Getting to this point suggests that nothing has been found.
            return null;
        }
    }
}
