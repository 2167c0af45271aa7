package com.norvivo.maptool.impl.basic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.postgresql.ds.PGSimpleDataSource;

import com.norvivo.maptool.MappingFacade;
import com.norvivo.maptool.domain.MapFeature;
import com.sun.net.httpserver.HttpServer;
import stubs.wfs.FeatureServer;

/**
 * The map tool through its entry point MappingFacade against the database of the web application
 * (its JNDI name bound here to PostgreSQL): the seeded Riverside facility, its map context and
 * layers, the map server URL, the features of a layer from the map server (the stand-in
 * stubs.wfs.FeatureServer on the seeded URL) with the data the map tool keeps of them; a facility that is not mapped has none.
 */
public class MappingFacadeIT {
    private static PGSimpleDataSource dataSource = new PGSimpleDataSource();

    /** JNDI of the test: every name is the database of the web application. */
    public static class DatabaseContextFactory implements InitialContextFactory {
        public Context getInitialContext(Hashtable env) {
            return (Context) Proxy.newProxyInstance(Context.class.getClassLoader(), new Class[] {Context.class},
                    new InvocationHandler() {
                        public Object invoke(Object proxy, Method method, Object[] args) {
                            return method.getName().equals("lookup") ? dataSource : null;
                        }
                    });
        }
    }

    @BeforeClass
    public static void bindDatabase() {
        dataSource.setUrl("jdbc:postgresql://127.0.0.1:5432/ccanet");
        dataSource.setUser("ccanet");
        dataSource.setPassword("ccanet");
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, DatabaseContextFactory.class.getName());
    }

    @AfterClass
    public static void unbindDatabase() {
        System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
    }

    @Test
    public void mappedFacilityHasItsContextLayersAndServer() throws Exception {
        MappingFacade facade = com.norvivo.maptool.impl.basic.MappingFacade.getInstance();
        assertEquals("http://127.0.0.1:8095/geoserver/wfs", facade.getMapServerUrl().toString());
        assertEquals("riverside", facade.getMapContextName(20100));
        assertArrayEquals(new String[] {"riverside_base", "riverside_rooms"}, facade.getMapLayerNames(20100));
        assertEquals(1, facade.getFacilities(Arrays.asList(20100)).size());
    }

    @Test
    public void featuresOfTheMapServerCarryTheMapToolsData() throws Exception {
        File store = Files.createTempDirectory("wfs").toFile();
        new File(store, "riverside").mkdir();
        Files.write(new File(store, "riverside/riverside_rooms.xml").toPath(), ("<wfs:FeatureCollection xmlns:wfs=\"http://www.opengis.net/wfs\""
                + " xmlns:gml=\"http://www.opengis.net/gml\" xmlns:riverside=\"http://riverside\">"
                + "<gml:featureMember><riverside:riverside_rooms fid=\"riverside_rooms.1\"><riverside:name>Kitchen</riverside:name>"
                + "</riverside:riverside_rooms></gml:featureMember>"
                + "<gml:featureMember><riverside:riverside_rooms fid=\"riverside_rooms.2\"><riverside:name>Laundry</riverside:name>"
                + "</riverside:riverside_rooms></gml:featureMember></wfs:FeatureCollection>").getBytes("UTF-8"));
        HttpServer mapServer = FeatureServer.start(8095, store);
        try {
            MappingFacade facade = com.norvivo.maptool.impl.basic.MappingFacade.getInstance();
            Map<String, MapFeature> features = new HashMap<String, MapFeature>();
            for (MapFeature feature : facade.getMapFeatures(20100, "riverside_rooms", null)) {
                features.put(feature.getFeatureId(), feature);
            }
            assertEquals(2, features.size());
            assertEquals("Kitchen", features.get("1").getPopupText());
            assertNull(features.get("2").getPopupText());
            assertEquals(1, facade.getMapFeatures(20100, "riverside_rooms", "2").size());
        } finally {
            mapServer.stop(0);
        }
    }

    @Test
    public void unmappedFacilityHasNoContextOrLayers() throws Exception {
        MappingFacade facade = com.norvivo.maptool.impl.basic.MappingFacade.getInstance();
        assertNull(facade.getMapContextName(30100));
        assertNull(facade.getMapLayerNames(30100));
    }
}
