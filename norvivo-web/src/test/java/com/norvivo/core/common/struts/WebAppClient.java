package com.norvivo.core.common.struts;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import stubs.ldap.DirectoryServer;

/**
 * HTTP client of the integration tests: one session (cookies) against the web application
 * started by the webapp-it profile (system property webapp.url).
 */
public class WebAppClient {

    static {
        // The default cookie handler is JVM-wide. Every WebAppClient, and any HttpURLConnection,
        // shares one cookie store and thus one application session.
        CookieHandler.setDefault(new CookieManager());
    }

    /**
     * Static, so the directory is started at most once however many clients log in.
     */
    private static boolean directoryStarted;

    private final String baseUrl = System.getProperty("webapp.url", "http://127.0.0.1:8080/ccanet");

    /**
     * Logs in through the login screen; the LDAP stand-in (system property ldap.port) that checks the
     * password is started once for the test JVM and stops with it.
     */
    public void login(String loginName, String password) throws Exception {
        // Started with the same port property and LDIF as ChangePasswordActionsIT.
        if (!directoryStarted) {
            DirectoryServer.start(Integer.getInteger("ldap.port", 10389).intValue(),
                    WebAppClient.class.getClassLoader().getResourceAsStream("ldap/ccanet.ldif"));
            directoryStarted = true;
        }
        post("/core/autoLogin.do", "reqCode", "login", "loginName", loginName, "password", password);
    }

    /** GET of a path of the application, following redirects; returns the page. */
    public String get(String path) throws Exception {
        return read((HttpURLConnection) new URL(baseUrl + path).openConnection());
    }

    /** POST of name/value pairs to a path of the application; returns the page. */
    public String post(String path, String... nameValues) throws Exception {
        StringBuilder body = new StringBuilder();
        // nameValues must come in name/value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < nameValues.length; i += 2) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(nameValues[i], "UTF-8")).append('=').append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
        }
        return postBody(path, "application/x-www-form-urlencoded", body.toString());
    }

    /** POST of a body of the given content type to a path of the application; returns the answer. */
    public String postBody(String path, String contentType, String body) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", contentType);
        OutputStream out = con.getOutputStream();
        out.write(body.getBytes("UTF-8"));
        out.close();
        return read(con);
    }

    private String read(HttpURLConnection con) throws Exception {
        int status = con.getResponseCode();
        // getInputStream throws for status 400 and above, so the error stream is read instead. It
        // may be null when there is no body.
        InputStream in = status < 400 ? con.getInputStream() : con.getErrorStream();
        ByteArrayOutputStream page = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // read returns -1 at end of stream. It cannot return 0 here because the buffer is never
        // empty.
        for (int n; in != null && (n = in.read(buf)) > 0;) {
            page.write(buf, 0, n);
        }
        // Any status other than 200 fails with the page attached. That includes a 3xx that
        // HttpURLConnection did not follow, such as one across protocols.
        if (status != 200) {
            throw new AssertionError("HTTP " + status + " for " + con.getURL() + "\n" + page.toString("UTF-8"));
        }
        return page.toString("UTF-8");
    }
}
