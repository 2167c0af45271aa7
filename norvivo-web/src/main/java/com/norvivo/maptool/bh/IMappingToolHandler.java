package com.norvivo.maptool.bh;

import com.norvivo.maptool.MappingFacade;
import com.norvivo.maptool.domain.MapServerConfiguration;

import java.io.IOException;

/**
 * Mapping tool handler, extending the facade with access to the
 * map server configuration.
 */
public interface IMappingToolHandler extends MappingFacade {

    /**
     * Adds access to the map server configuration on top of the facade; IOException signals a
     * lookup failure.
     */
    public MapServerConfiguration getMapServerConfiguration()
    throws IOException;
    
}
