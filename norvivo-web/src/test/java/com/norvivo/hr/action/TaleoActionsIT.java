package com.norvivo.hr.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Single sign-on to the recruiting partner, logged in as admin: the careers link is the partner's
 * page (taleo.baseURL) followed by the encrypted S2ML assertion of the user.
 */
public class TaleoActionsIT {
    private static WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void login() throws Exception {
        client.login("admin", "admin123");
    }

    @AfterClass
    public static void logout() throws Exception {
        client.get("/core/logout.do");
    }

    @Test
    public void careersUrlCarriesAssertion() throws Exception {
        String url = client.get("/hr/taleo.do?reqCode=careers&urlOnly=true");
        String prefix = "http://127.0.0.1:8480/taleo/careersection/internal/jobsearch.ftl?lang=en&s2ml=";
        assertTrue(url, url.startsWith(prefix));
        // More than 20 characters must follow the prefix, so an empty or very short assertion
        // fails.
        assertTrue(url, url.length() > prefix.length() + 20);
    }

    /** the link itself redirects the browser to the partner's page */
    @Test
    public void careersRedirectsToPartner() throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("webapp.url", "http://127.0.0.1:8080/ccanet")
                + "/hr/taleo.do?reqCode=careers").openConnection();
        // Redirects are not followed, so the 302 and its Location header are seen without the
        // partner's page having to answer.
        con.setInstanceFollowRedirects(false);
        assertEquals(302, con.getResponseCode());
        String location = con.getHeaderField("Location");
        assertTrue(location, location.startsWith("http://127.0.0.1:8480/taleo/careersection/internal/jobsearch.ftl?lang=en&s2ml="));
    }
}
