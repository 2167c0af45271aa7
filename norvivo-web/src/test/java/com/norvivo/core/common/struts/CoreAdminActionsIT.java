/*
 * Calls the core admin action of the running application with several reqCode values and checks
 * the pages it returns. The session comes from the login done once before the tests; every client
 * shares it through the JVM-wide cookie manager that WebAppClient installs.
 */
package com.norvivo.core.common.struts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * System administration in the started application: reload of properties and lookups, JSP
 * precompilation and keep-alive.
 */
public class CoreAdminActionsIT {

    @BeforeClass
    public static void login() throws Exception {
        // The throwaway client is enough because cookies live in the default CookieHandler, not in
        // the client, so the client field below is logged in too.
        new WebAppClient().login("admin", "admin123");
    }

    private final WebAppClient client = new WebAppClient();

    @Test
    public void reloadsPropertiesAndLookups() throws Exception {
        String page = client.get("/core/coreAdmin.do?reqCode=initSystemProperties");
        assertTrue(page, page.contains("Done."));
        // Both checks must hold: the page must say Done and show no error.
        assertFalse(page, page.contains("Error"));
        page = client.get("/core/coreAdmin.do?reqCode=initSystemLookups");
        assertTrue(page, page.contains("Done."));
        assertFalse(page, page.contains("Error"));
    }

    @Test
    public void precompilesJspsAndKeepsSessionAlive() throws Exception {
        String page = client.get("/core/coreAdmin.do?reqCode=precompileJsps&uriPath=/core/lookup/");
        // The listed JSP proves that precompilation walked the folder given as uriPath.
        assertTrue(page, page.contains("<li>/core/lookup/lookupSearch.jsp</li>"));
        assertTrue(page, page.contains("Done."));
        page = client.get("/core/coreAdmin.do?reqCode=keepAlive");
        assertTrue(page, page.contains("Session was refreshed for"));
    }
}
