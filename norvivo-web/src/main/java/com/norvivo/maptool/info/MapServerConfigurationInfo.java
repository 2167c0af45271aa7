package com.norvivo.maptool.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.maptool.domain.MapServerConfiguration;

import java.net.URL;

/**
 * The definition of a WMS map server configuration, which maps to a physical
 * map configuration.
 */

public class MapServerConfigurationInfo
    extends CoreInfo
    implements MapServerConfiguration {

    private static final long serialVersionUID = 201107011127L;

    /**
     * The unique ID associated with this map server configuration.
     */
    private Integer mapServerConfigurationId = null;

    /**
     * The base URL associated with this map server configuration.
     */
    private URL mapServerUrl = null;

    /**
     * Constructs an instance of MapServerConfigurationInfo with no parameters.  This
     * initialises all of the member variables.
     */
    public MapServerConfigurationInfo() {
        // Both fields start null. A URL is only present after setMapServerUrl is called, so
        // callers must check for null.
        super();
        setMapServerConfigurationId(null);
        setMapServerUrl(null);
    }

    /**
     * Gets the unique ID associated with this map server configuration.
     *
     * @return The ID.
     */
    public Integer getMapServerConfigurationId() {
        return this.mapServerConfigurationId;
    }

    /**
     * Sets the unique ID associated with this map server configuration.
     *
     * @param p_ointMapServerConfigurationId The ID.
     */
    public void setMapServerConfigurationId(final Integer p_ointMapServerConfigurationId) {
        this.mapServerConfigurationId = p_ointMapServerConfigurationId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public URL getMapServerUrl() {
        return this.mapServerUrl;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMapServerUrl(final URL p_oMapServerUrl) {
        // Null is accepted and leaves the configuration with no server URL.
        this.mapServerUrl = p_oMapServerUrl;
    }
}
