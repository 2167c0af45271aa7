/*
 * Calls the deployed LookUpService, SecurityService and IhubService beans as a remote client. It
 * connects through OpenEJB's RemoteInitialContextFactory on an ejbd URL, port 4201. The directory
 * starts first because SecurityService authenticates against it. Each test looks up a home by its
 * JNDI name, calls create() and checks one result. Those are an authentication result, the loaded
 * lookup tables, a topic found by its reference, and the ApplicationException for an unknown
 * topic. The context closes before the directory shuts down.
 */
package com.norvivo.core.security.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.lookup.ejb.LookUpServiceHome;
import com.norvivo.ihub.ejb.IhubServiceHome;
import com.norvivo.ihub.pubscribe.info.IhubTopicInfo;
import com.norvivo.ihub.pubscribe.info.IhubTopicSearch;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import java.util.Map;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.ldap.DirectoryServer;

/**
 * The LookUpService, SecurityService and IhubService beans deployed from META-INF/ejb-jar.xml in the
 * OpenEJB server that profile webapp-it starts like profile ejb (DataSource CoreDS on the database of
 * .ci/db-postgres.sh), called as a remote client over ejbd://127.0.0.1:4201 under the JNDI names their finders use.
 */
public class ServiceBeansIT {
    private static InMemoryDirectoryServer directory;
    private static InitialContext context;

    @BeforeClass
    public static void deploy() throws Exception {
        directory = DirectoryServer.start(10389, ServiceBeansIT.class.getClassLoader().getResourceAsStream("ldap/ccanet.ldif"));
        Properties p = new Properties();
        // The OpenEJB client library must be on the test classpath for this factory class to load.
        p.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.client.RemoteInitialContextFactory");
        p.put(Context.PROVIDER_URL, "ejbd://127.0.0.1:4201");
        context = new InitialContext(p);
    }

    @AfterClass
    public static void undeploy() throws Exception {
        context.close();
        directory.shutDown(true);
    }

    @Test
    public void securityServiceAuthenticatesAgainstTheDirectory() throws Exception {
        SecurityService service = ((SecurityServiceHome) context.lookup("com/norvivo/core/security/ejb/SecurityServiceFinder")).create();
        // A wrong password gives a FALSE result rather than an exception, so both outcomes are
        // compared with equals.
        assertEquals(Boolean.TRUE, service.authenticateUser("admin", "admin123").getResult());
        assertEquals(Boolean.FALSE, service.authenticateUser("admin", "wrong").getResult());
    }

    @Test
    public void lookUpServiceLoadsTheLookupTables() throws Exception {
        Status status = ((LookUpServiceHome) context.lookup("com/norvivo/core/lookup/ejb/LookUpServiceFinder")).create().loadLookUpTables();
        assertTrue(status.isSuccessful());
        // The result is a raw Map keyed by table name. SEC_ROLE_TYPE must be one of its keys.
        assertTrue(((Map) status.getResult()).containsKey("SEC_ROLE_TYPE"));
    }

    @Test
    public void ihubServiceFindsTheTopicOfAReference() throws Exception {
        IhubTopicSearch search = new IhubTopicSearch();
        search.setTopicReference("ims/inmate/booking");
        // get(0) expects at least one match. An empty result fails with an
        // IndexOutOfBoundsException instead of the assertion.
        IhubTopicInfo topic = (IhubTopicInfo) ((IhubServiceHome) context.lookup("com/norvivo/ihub/ejb/IhubService")).create()
                .searchIhubTopic(search).get(0);
        assertEquals("Inmate bookings", topic.getTopicDescription());
    }

    @Test
    public void ihubServiceRefusesAnUnknownTopicWithItsApplicationException() throws Exception {
        try {
            ((IhubServiceHome) context.lookup("com/norvivo/ihub/ejb/IhubService")).create()
                    .submitEvent("no/such/topic", "<event/>".getBytes(), null, "test");
            fail("an event of an unknown topic was accepted");
        } catch (ApplicationException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("no/such/topic"));
        }
    }
}
