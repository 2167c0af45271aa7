package com.norvivo.maptool.info;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A search for map server configurations, defining the particular ids of
 * map server configurations.
 */

public class MapServerConfigurationSearch {

    /**
     * The list of the id for the desired map server configurations.
     */
    private ArrayList<Integer> mapServerConfigurationIds = null;

    /**
     * Constructs an instance of MapServerConfigurationSearch with no parameters.  This
     * initialises all of the member variables.
     */
    public MapServerConfigurationSearch() {
        // A null ID list means no IDs have been given, which differs from an empty list created by
        // the add methods.
        super();
        setMapServerConfigurationIds(null);
    }

    /**
     * Gets the list of the id for the desired map server configurations.
     *
     * @return The list of map server configuration id.
     */
    public Collection<Integer> getMapServerConfigurationIds() {
        // Returns the internal list itself, so changes made through the returned collection alter
        // this search. It may be null.
        return this.mapServerConfigurationIds;
    }

    /**
     * Sets the list of the id for the desired map server configurations.
     *
     * @param p_collMapServerConfigurationIds The list of id for desired map
     * server configurations.
     */
    public void setMapServerConfigurationIds(final Collection<Integer> p_collMapServerConfigurationIds) {
        if (p_collMapServerConfigurationIds == null) {
            this.mapServerConfigurationIds = null;
        } else {
            // Copies the given collection, so later changes to the caller's collection do not
            // reach this search. Null elements and duplicates are kept as given.
            this.mapServerConfigurationIds = new ArrayList<Integer>(
                p_collMapServerConfigurationIds);
        }
    }

    /**
     * Adds a map server configuration id to the list.
     *
     * @param p_ointMapServerConfigurationId The map server configuration id.
     * @return True/false depending on whether the map server configuration was added.
     */
    public boolean addMapServerConfigurationId(final Integer p_ointMapServerConfigurationId) {
        // A null ID is ignored and reported as not added, unlike MapLayerInfo.addMapFeature, which
        // throws on null.
        if (p_ointMapServerConfigurationId == null) {
            return false;
        } else {
            // Retrieve or create the list of the ids.
            if (this.mapServerConfigurationIds == null) {
                this.mapServerConfigurationIds = new ArrayList<Integer>();
            }

            // Add the object and status.
            return this.mapServerConfigurationIds.add(p_ointMapServerConfigurationId);
        }
    }

    /**
     * Adds a collection of the map server configuration id to the list.
     *
     * @param p_collMapServerConfigurationIds The collection of the map server
     * configuration.
     * @return True/false depending on whether the map server configuration was added.
     */
    public boolean addMapServerConfigurationIds(final Collection<Integer> p_collMapServerConfigurationIds) {
        if (p_collMapServerConfigurationIds == null) {
            return false;
        } else {
            // Retrieve or create the list of map server configurations.
            if (this.mapServerConfigurationIds == null) {
                // Sizes the new list to the incoming collection, avoiding regrowth during addAll.
                // For example, 5 IDs give a list with room for exactly 5.
                this.mapServerConfigurationIds = new ArrayList<Integer>(
                    p_collMapServerConfigurationIds.size());
            }

            // Add the collection and status.
            return this.mapServerConfigurationIds.addAll(
                p_collMapServerConfigurationIds);
        }
    }
}
