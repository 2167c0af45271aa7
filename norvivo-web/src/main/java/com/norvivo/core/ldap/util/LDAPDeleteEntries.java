/*
 * Deletes the single directory entry whose DN was stored with setDN. deleteEntries borrows a
 * connection through the inherited getConnection, issues the delete, and rethrows any
 * LDAPException as an LdapUtilException carrying the server's error message. The finally block
 * always passes the connection to disconnect, whether the delete worked or not.
 */
package com.norvivo.core.ldap.util;

import com.norvivo.core.ldap.ILdapDeleteEntries;
import com.norvivo.core.ldap.exception.LdapUtilException;

import java.util.Map;

import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Deletes an LDAP entry by its DN.
 *
 */

public class LDAPDeleteEntries extends LDAPUtilitiesBase implements ILdapDeleteEntries {
    private static Log m_logger =
            LogFactory.getLog(LDAPDeleteEntries.class);

    private Map m_attributeSet;
    private String m_dn;
    private java.lang.String m_errorMsg;
    private String[] m_objectClass;

    /**
     * Sets the field defaults.
     *
     */
    private void initFields() {
        m_attributeSet = null;
        m_dn = null;
        m_errorMsg = null;
        // The attribute map, error message and object-class defaults are set here, but
        // deleteEntries reads only the DN.
        m_objectClass = new String[]{"top"};
    }

    public LDAPDeleteEntries() {
        initFields();
    }

    public java.lang.String getDN() {
        return m_dn;
    }

    public void setDN(java.lang.String dn) {
        m_dn = dn;
    }


    public static void main(String[] args) throws Exception {
        System.exit(0);
    }

    public void deleteEntries()
            throws LdapUtilException {
        // The DN is read once, so the delete and both log lines refer to the same value.
        String dn = getDN();
        LDAPConnection ld = null;
        try {
            ld = getConnection();
            m_logger.debug("About to perform ld.delete() using ld auth'd as: " + ld.getAuthenticationDN());
            ld.delete(dn);
            m_logger.debug("Deleted: " + dn);
        } catch (LDAPException lda) {
            m_logger.error(lda.toString());
            m_logger.error("Failed to delete: " + dn);
            throw new LdapUtilException(lda, lda.getLDAPErrorMessage());
        } finally {
            // A failure while handing the connection back is only logged, so it never replaces the
            // delete's own exception.
            try {
                disconnect(ld);
            } catch (Exception e) {
                m_logger.error("Unsucessful LDAP disconnect", e);
            }
        }
    }
} //LDAPDeleteEntries
