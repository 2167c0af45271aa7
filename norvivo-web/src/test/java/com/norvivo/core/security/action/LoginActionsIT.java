/*
 * Starts the directory from ldap/ccanet.ldif once for the class. Each test makes its own
 * WebAppClient, so it starts with no session. A protected page therefore answers with the login
 * form, recognised by its loginName field. The tests cover a rejected password, a login whose
 * returnURL leads back to the page, a return into the crm module through toModule.do, the welcome
 * page's links, and an expired account.
 */
package com.norvivo.core.security.action;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.ldap.DirectoryServer;

/**
 * Login in the started application: a page that needs a login leads to the login screen, the
 * directory checks the password (stand-in on 127.0.0.1:10389), and the user comes back to the page
 * with the access its groups grant (from any module); an expired password leads to the change password screen.
 */
public class LoginActionsIT {
    private static InMemoryDirectoryServer directory;

    @BeforeClass
    public static void startDirectory() throws Exception {
        directory = DirectoryServer.start(10389, LoginActionsIT.class.getClassLoader().getResourceAsStream("ldap/ccanet.ldif"));
    }

    @AfterClass
    public static void stopDirectory() {
        directory.shutDown(true);
    }

    @After
    public void logout() throws Exception {
        new WebAppClient().get("/core/logout.do");
    }

    @Test
    public void logsInAndReturnsToTheRequestedPage() throws Exception {
        WebAppClient client = new WebAppClient();
        String page = client.get("/core/userProfileSearch.do?reqCode=userProfileSearch");
        // Without a session, the users search answers with the login form instead of the list.
        assertTrue(page, page.contains("name=\"loginName\""));

        // A wrong password keeps the user on the login screen and shows the error text.
        page = client.post("/core/autoLogin.do", "reqCode", "login", "loginName", "admin", "password", "wrong");
        assertTrue(page, page.contains("Invalid login name or password."));

        // The returnURL is relative to the core module. After a good login the response is already
        // the page asked for, not the welcome page.
        page = client.post("/core/autoLogin.do", "reqCode", "login", "loginName", "admin", "password", "admin123",
                "returnURL", "/userProfileSearch.do?reqCode=userProfileSearch");
        assertTrue(page, page.contains("<h3>Users</h3>"));
    }

    @Test
    public void otherModulesLeadToTheLoginAndBackAndTheWelcomePageLinksTheModules() throws Exception {
        WebAppClient client = new WebAppClient();
        // Pages of the core and finance modules also answer with the login form when there is no
        // session.
        assertTrue(client.get("/core/lookupSearch.do?reqCode=get").contains("name=\"loginName\""));
        assertTrue(client.get("/finance/financialDashboard.do?reqCode=init").contains("name=\"loginName\""));
        String page = client.get("/crm/correctionsCM.do?reqCode=init");
        // The login form carries a returnURL that goes through toModule.do with the module prefix
        // and the page. Inside the HTML attribute the ampersand appears escaped as &amp;, while
        // the post below sends it raw.
        assertTrue(page, page.contains("name=\"returnURL\" value=\"/toModule.do?prefix=/crm&amp;page=/correctionsCM.do?reqCode=init\""));
        page = client.post("/core/autoLogin.do", "reqCode", "login", "loginName", "admin", "password", "admin123",
                "returnURL", "/toModule.do?prefix=/crm&page=/correctionsCM.do?reqCode=init");
        assertTrue(page, page.contains("<h3>Corrections contracts</h3>"));
        // served at /ccanet/core/autoLogin.do, its links are relative to the application
        page = client.post("/core/autoLogin.do", "reqCode", "login", "loginName", "admin", "password", "admin123");
        assertTrue(page, page.contains("<base href=\"/ccanet/\"/>") && page.contains("<a href=\"core/lookupSearch.do?reqCode=get\">"));
    }

    @Test
    public void expiredPasswordLeadsToPasswordChange() throws Exception {
        // The account's password is accepted but expired, so the login leads to the change
        // password screen instead of an error.
        String page = new WebAppClient().post("/core/autoLogin.do", "reqCode", "login", "loginName", "expired", "password", "expired123");
        assertTrue(page, page.contains("<h3>Change password</h3>"));
    }
}
