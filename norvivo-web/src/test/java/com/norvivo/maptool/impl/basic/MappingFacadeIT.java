package com.norvivo.maptool.impl.basic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norvivo.edoc.EdocDatabase;
import com.norvivo.maptool.domain.MapFeature;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import stubs.mapserver.MapServer;

/**
 * The map tool through its entry point, MappingFacade, against the database of the web application
 * (its JNDI name bound here to PostgreSQL, seed maptool-data.sql) and the map server stand-in on the
 * configured 127.0.0.1:18091: the map context, server and layers of Riverside (facility 20100), its
 * building features from the map server completed with what the map tool keeps of them, a layer
 * the map server does not know, and an SLD document of the server.
 */
public class MappingFacadeIT {
    private static HttpServer mapServer;

    @BeforeClass
    public static void start() throws Exception {
        // The database name must be bound before the facade is first used. It is unbound only
        // after the map server stops.
        EdocDatabase.bind();
        // Port 18091 must match the configured map server address checked below.
        mapServer = MapServer.start(18091, MapServer.class.getClassLoader().getResourceAsStream("mapserver/features.txt"), null);
    }

    @AfterClass
    public static void stop() {
        mapServer.stop(0);
        EdocDatabase.unbind();
    }

    @Test
    public void facilityMapComesFromDatabaseAndMapServer() throws Exception {
        com.norvivo.maptool.MappingFacade facade = MappingFacade.getInstance();
        assertEquals("riverside", facade.getMapContextName(20100));
        assertEquals("http://127.0.0.1:18091/geoserver/wfs", facade.getMapServerUrl().toString());
        assertArrayEquals(new String[] {"site", "buildings"}, facade.getMapLayerNames(20100));

        Collection<MapFeature> features = facade.getMapFeatures(20100, "buildings", null);
        assertEquals(3, features.size());
        // The popup and location of feature 1 come from what the map tool keeps. Feature 3 has no
        // popup.
        for (MapFeature feature : features) {
            if (feature.getFeatureId().equals("1")) {
                assertEquals("Housing unit A: 240 beds", feature.getPopupText());
                assertEquals("Housing unit A", feature.getFacilityLocation().getName());
            } else if (feature.getFeatureId().equals("3")) {
                assertNull(feature.getPopupText());
            }
        }
        // A feature id narrows the result to that one feature.
        assertEquals(1, facade.getMapFeatures(20100, "buildings", "2").size());
    }

    @Test
    public void unknownFacilityHasNoMapAndUnknownLayerIsReported() throws Exception {
        com.norvivo.maptool.MappingFacade facade = MappingFacade.getInstance();
        assertNull(facade.getMapContextName(99999));
        // An unknown facility gives null, not an empty collection.
        assertNull(facade.getMapFeatures(99999, "buildings", null));
        try {
            facade.getMapFeatures(20100, "fences", null);
            fail("a layer unknown to the map server gives an error");
        } catch (IOException e) {
            // The map server's error is the cause, naming the layer with its context prefix.
            assertTrue(String.valueOf(e.getCause()), e.getCause().getMessage().contains("riverside:fences unknown"));
        }
    }

    @Test
    public void styleDocumentComesFromMapServer() throws Exception {
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("layer", "riverside:buildings");
        parameters.put("fill", "#aa3300");
        String sld = MappingFacade.getInstance().getSLD("http://127.0.0.1:18091/geoserver/styles", "buildings.sld", parameters);
        // Both the layer and the fill parameter must appear in the returned SLD.
        assertTrue(sld, sld.contains("<Name>riverside:buildings</Name>") && sld.contains(">#aa3300<"));
    }
}
