/*
 * Runs without the web application. It starts the in-memory directory from ldap/ccanet.ldif on the
 * port that the LDAP_SERVER_PORT.USERVAULT setting gives, and UserVaultLDAPServices authenticates
 * against it. The tests cover a good password, a wrong or empty one, and an account whose password
 * has expired.
 */
package com.norvivo.core.security.ldap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.properties.ConfigProperties;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.ldap.DirectoryServer;

/**
 * Login against the user vault: the bind of the user's DN by LDAPLoginAuth, on the directory
 * stand-in started on the host and port of the LDAP_*.USERVAULT settings with ldap/ccanet.ldif.
 */
public class UserVaultLDAPServicesTest {
    private static InMemoryDirectoryServer directory;

    @BeforeClass
    public static void startDirectory() throws Exception {
        directory = DirectoryServer.start(ConfigProperties.getPropAsInt("LDAP_SERVER_PORT.USERVAULT"),
                UserVaultLDAPServicesTest.class.getClassLoader().getResourceAsStream("ldap/ccanet.ldif"));
    }

    @AfterClass
    public static void stopDirectory() {
        directory.shutDown(true);
    }

    @Test
    public void logsInWithThePassword() throws Exception {
        // A good password must succeed and must not be flagged as expired.
        AuthenticationStatus status = new UserVaultLDAPServices().authenticateUser("admin", "admin123");
        assertTrue(status.isSuccessful());
        assertFalse(status.isPasswordExpired());
    }

    @Test
    public void refusesWrongAndEmptyPasswords() throws Exception {
        assertFalse(new UserVaultLDAPServices().authenticateUser("admin", "wrong").isSuccessful());
        // The empty password is checked separately because LDAP may treat a simple bind with no
        // password as an anonymous bind, which must not count as a login.
        assertFalse(new UserVaultLDAPServices().authenticateUser("admin", "").isSuccessful());
    }

    @Test
    public void reportsExpiredPassword() throws Exception {
        // An expired account fails but carries the expired flag, which tells it apart from a wrong
        // password.
        AuthenticationStatus status = new UserVaultLDAPServices().authenticateUser("expired", "expired123");
        assertFalse(status.isSuccessful());
        assertTrue(status.isPasswordExpired());
    }
}
