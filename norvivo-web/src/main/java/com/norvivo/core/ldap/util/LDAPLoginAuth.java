/*
 * Decides whether a DN and password can bind to the directory, and reports password-expiry state
 * through exceptions. authenticate(dn, password) stores the credentials on the instance and
 * delegates to authenticate(). That method returns false at once for a missing password. Otherwise
 * it takes an anonymous connection from the base class and binds with the stored DN and password.
 * It then maps the result of checkControls to a normal return or one of two password exceptions,
 * and returns the connection in a finally block.
 */
package com.norvivo.core.ldap.util;

import com.norvivo.core.ldap.ILdapLoginAuth;
import com.norvivo.core.ldap.exception.LdapUtilException;
import com.norvivo.core.ldap.exception.PasswordExpiredException;
import com.norvivo.core.ldap.exception.PasswordExpiringException;

import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * LDAP Authentication tool  This will check if someone can login
 * or not. It will do the following steps:<br>
 * 1) get the LDAP server host name, port number, auth DN and auth password.<br>
 * 2) Connect to the host with the provided portnumber.<br>
 * 3) Bind with the auth DN and password and check the returned password controls.
 */

public class LDAPLoginAuth extends LDAPUtilitiesBase implements ILdapLoginAuth {
    private static Log m_logger =
        LogFactory.getLog(LDAPLoginAuth.class);

    /**
     * LDAPLoginAuth
     */
    public LDAPLoginAuth() {
    }

    /**
     * LDAPLoginAuth
     * @param theHost
     * @param thePort
     */
    public LDAPLoginAuth(String theHost, int thePort) {
        setHost(theHost);
        setPort(thePort);
    }

    /**
     * LDAPLoginAuth
     * @param theHost
     * @param thePort
     * @param dn
     * @param password
     */
    public LDAPLoginAuth(String theHost, int thePort,
                         String dn, String password) {
        setHost(theHost);
        setPort(thePort);
        setAuthDN(dn);
        setAuthPassword(password);
    }

    /**
     * main()
     *
     * @param args unused
     */
    public static void main(String args[]) {
        System.exit(0);
    }

    /**
     * authentication
     * determines if an authentication is valid, returns a boolean
     */
    public boolean authenticate()
            throws LdapUtilException,
                   PasswordExpiredException,
                   PasswordExpiringException {
        m_logger.debug("Enter authenticate() ...");

        LDAPConnection m_ldc = null;
        boolean result = false;

        String password = getAuthPassword();
        // A null or empty password returns false before any connection is taken, so no bind with
        // an empty password is ever sent to the server.
        if ((password == null) || (password.length() == 0)) {
            m_logger.debug("No password supplied for " + getAuthDN());
            return result;
        }

        try {
            // Get a connection.
            try {
               m_ldc= getAnonymousConnection();
            }
            catch(LDAPException e) {
                // LDAPException failures keep the cause and the server message; any other
                // exception is reduced to its message text.
                m_logger.error("Failed to obtain connection from the pool");
                throw new LdapUtilException(e, e.getLDAPErrorMessage());
            }
            catch(Exception e) {
                m_logger.error("Failed to obtain connection from the pool");
                throw new LdapUtilException("Failed to connect to " +
                    getHost() + ": " + e.getMessage());
            }
            // If the connection is not connected, no bind is attempted, and the method returns
            // false without an exception.
            if(m_ldc.isConnected()) {
                try {
                    m_logger.debug("Attempting to authenticate " +
                        getAuthDN());
                    m_ldc.authenticate(LDAPConnection.LDAP_V3,
                        getAuthDN(), getAuthPassword());
                    // Although result is set before the control check, only the case where
                    // checkControls returns 0 lets true reach the caller. For example, -1 throws
                    // PasswordExpiredException, and 3600 throws PasswordExpiringException carrying
                    // 3600 seconds.
                    result = true;
                    int seconds = checkControls(m_ldc);
                    switch(seconds) {
                        case -1:
                            m_logger.debug(":Password expired and must be reset");
                            throw new PasswordExpiredException(
                                "Password expired and must be reset");
                        case 0:
                            m_logger.debug("No controls returned");
                            break;
                        default:
                            m_logger.debug("Password expires in " +
                                seconds + " seconds");
                            throw new PasswordExpiringException(
                                "Password expired and must be reset", seconds);
                    }
                }
                catch(LDAPException e) {
                    // A failed bind, such as a wrong password, reaches the caller as an
                    // LdapUtilException with the LDAP error message rather than as a false return.
                    m_logger.error("LFailed to authenticate to" +
                        getHost() + ": Result Code =  " +
                          e.getLDAPResultCode() +
                          "(" +
                          e.getLDAPErrorMessage()+
                          ")");
                      throw new LdapUtilException(e, e.getLDAPErrorMessage());
                }
            }
        }
        finally {
            try {
                m_logger.debug("Returning connection to pool");
                // This runs on every path, even when m_ldc is still null after a failed connection
                // attempt. Errors here are only warned about, so they never mask the result or the
                // exception already in flight.
                this.disconnect(m_ldc);
            }
            catch(Exception e) {
                m_logger.warn("Failed to return connection to pool");
            }
        }
        return result;
    }

    /**
     * This is the top level routine.
     */
    public boolean authenticate(String dn, String password)
            throws LdapUtilException,
                   PasswordExpiredException,
                   PasswordExpiringException {
        m_logger.debug("Enter authenticate(dn, password) ...");

        // The credentials stay on the instance after this call, so a later call to authenticate()
        // binds with them again.
        setAuthDN(dn);
        setAuthPassword(password);
        m_logger.debug("return authenticate() and exit authenticate(dn, password)");
        return authenticate();
    }
} //LDAPLoginAuth
