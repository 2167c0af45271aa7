/*
 * Drives the running web application's password change over HTTP, while an in-memory LDAP
 * directory loaded from an LDIF resource answers on the port the application is set up to use. The
 * directory is started once for the class and shut down afterwards. One test changes a password
 * and proves it by binding with the new one straight against the directory; the other expects the
 * failure text for a wrong old password.
 */
package com.norvivo.core.common.struts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.ResultCode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.ldap.DirectoryServer;

/**
 * Password change in the started application against the directory stand-in on 127.0.0.1 at the
 * port of the application's LDAP settings (system property ldap.port, default 10389 as in
 * CoreConfig.properties).
 */
public class ChangePasswordActionsIT {

    /**
     * Static because the JUnit BeforeClass and AfterClass methods that set and clear it must be
     * static.
     */
    private static InMemoryDirectoryServer directory;

    private final WebAppClient client = new WebAppClient();

    /**
     * Integer.getInteger reads the system property and falls back to 10389 when it is unset or not
     * a number.
     */
    private static final int LDAP_PORT = Integer.getInteger("ldap.port", 10389).intValue();

    @BeforeClass
    public static void startDirectory() throws Exception {
        directory = DirectoryServer.start(LDAP_PORT, ChangePasswordActionsIT.class.getClassLoader().getResourceAsStream("ldap/ccanet.ldif"));
    }

    @AfterClass
    public static void stopDirectory() {
        // The field stays null when start threw, so the check keeps shutdown from failing as well.
        if (directory != null) {
            directory.shutDown(true);
        }
    }

    @Test
    public void changesPasswordOfTheNamedUser() throws Exception {
        String page = client.post("/core/changePassword.do", "reqCode", "changePassword", "loginName", "jdoe",
                "oldPassword", "jdoe123", "newPassword", "jdoe456", "newConfirmationPassword", "jdoe456");
        assertTrue(page, page.contains("Your password was changed."));
        LDAPConnection con = new LDAPConnection("127.0.0.1", LDAP_PORT);
        try {
            // A successful bind with the new password shows the directory entry itself was
            // changed, not only that the page reported success.
            assertEquals(ResultCode.SUCCESS, con.bind("cn=jdoe,ou=people,dc=ccanet,dc=local", "jdoe456").getResultCode());
        } finally {
            con.close();
        }
    }

    @Test
    public void refusesWrongOldPassword() throws Exception {
        String page = client.post("/core/changePassword.do", "reqCode", "changePassword", "loginName", "admin",
                "oldPassword", "wrong", "newPassword", "x", "newConfirmationPassword", "x");
        // The new password and its confirmation match, so the refusal can only come from the wrong
        // old password.
        assertTrue(page, page.contains("Password changed failed with reason"));
    }
}
