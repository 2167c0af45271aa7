package com.norvivo.maptool.impl.basic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.spi.InitialContextFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.postgresql.ds.PGSimpleDataSource;

import com.norvivo.maptool.MappingFacade;

/**
 * The map tool through its entry point MappingFacade against the database of the web application
 * (its JNDI name bound here to PostgreSQL): the seeded Riverside facility, its map context and
 * layers, the map server URL; a facility that is not mapped has none.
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
    public void unmappedFacilityHasNoContextOrLayers() throws Exception {
        MappingFacade facade = com.norvivo.maptool.impl.basic.MappingFacade.getInstance();
        assertNull(facade.getMapContextName(30100));
        assertNull(facade.getMapLayerNames(30100));
    }
}
