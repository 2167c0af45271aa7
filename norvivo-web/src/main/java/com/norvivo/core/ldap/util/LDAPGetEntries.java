package com.norvivo.core.ldap.util;

import com.norvivo.core.ldap.ILdapGetEntries;
import com.norvivo.core.ldap.exception.LdapUtilException;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPCompareAttrNames;
import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPEntry;
import netscape.ldap.LDAPException;
import netscape.ldap.LDAPSearchConstraints;
import netscape.ldap.LDAPSearchResults;
import netscape.ldap.LDAPSortKey;
import netscape.ldap.controls.LDAPSortControl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * LDAP query tool. Search the specified directory tree(base) with the specified
 * filter.
 * If binary attributes are found in LDAP_BYTE_ARRAY_ATTRIBUTES, they are
 * retrieved as bytes, otherwise as strings.
 * If filter is not passed,
 * user name and/or user ID is converted into
 *       cn=name or uid=account or
 *                  (|(cn=name)(uid=account))) filter.
 * Error codes: 0 if ok; 1=missing value; 2=Connect failed;  3=Auth failed;
 *          4=Search failed.
 */

public class LDAPGetEntries extends LDAPUtilitiesBase implements ILdapGetEntries {
    /** Array of attributes which contain "raw" or byte arrays as values. */
    public static String[] LDAP_BYTE_ARRAY_ATTRIBUTES =
            {"jpegphoto"};

    private static Log m_logger =
            LogFactory.getLog(LDAPGetEntries.class);

    private String[] m_attribute;
    private String[] m_byteAttributes;
    private java.lang.String m_errorMsg;
    private String[] m_result;
    private LDAPSortControl[] m_sortControl;
    private String m_sResult;


    private void initFields() {
        m_attribute = new String[]{"dn"};
        // Holds one empty name; it is not read in this class, where byte handling goes by
        // LDAP_BYTE_ARRAY_ATTRIBUTES.
        m_byteAttributes = new String[]{""};
        m_errorMsg = null;
        m_sResult = null;
    }

    public LDAPGetEntries() {
        initFields();
    }

    /**
     * Constructor for LDAPGetEntries.
     * @param theHost
     * @param thePort
     * @param theBase
     */
    public LDAPGetEntries(String theHost, int thePort,
                          String theBase) {
        initFields();
        setHost(theHost);
        setPort(thePort);
        setBase(theBase);
    }

    /**
     * Constructor for LDAPGetEntries.
     * @param theHost
     * @param thePort
     * @param theBase
     * @param theScope
     */
    public LDAPGetEntries(String theHost, int thePort,
                          String theBase, int theScope) {
        initFields();
        setHost(theHost);
        setPort(thePort);
        setBase(theBase);
        setScope(theScope);
    }

    /**
     * Getter for property attributes.
     * @return String[] Array of String here
     */
    public String[] getAttributes() {
        return m_attribute;
    }

    /**
     * Setter for property attributes.
     * @param attr New value of property attributes.
     */
    public void setAttributes(String[] attr) {
        m_attribute = attr;
    }

    /**
     * Setter for the result string.
     *
     * @param sNewValue
     */
    public void setResultString(String sNewValue) {
        m_sResult = sNewValue;
    }

    /**
     * Getter for the result string.
     *
     * @return
     */
    public String getResultString() {
        return m_sResult;
    }

    /**
     * get entries
     *
     * @param host
     * @param port
     * @param base
     * @param scope
     * @param filter
     * @return
     */
    public List getEntries(String host, int port, String base,
                           int scope, String filter)
            throws LdapUtilException {
        setHost(host);
        setPort(port);
        setBase(base);
        setScope(scope);
        setFilter(filter);
        return getEntries();
    }

    /**
     * get entries
     *
     * @param host
     * @param port
     * @param base
     * @param scope
     * @param userid
     * @param loginName
     * @return
     */
    public List getEntries(String host, int port, String base,
                           int scope, String userid, String loginName)
            throws LdapUtilException {
        m_logger.debug("getEntries( host, port, base, scope, userid, loginName):start");
        m_logger.debug("getEntries( host, port, base, scope, userid, loginName):userid=" + userid);
        m_logger.debug("getEntries( host, port, base, scope, userid, loginName):loginName=" + loginName);
        setHost(host);
        setPort(port);
        setBase(base);
        setScope(scope);

        if (loginName == null) {
            loginName = new String("");
        }
        setLoginName(loginName);

        if (userid == null) {
            userid = new String("");
        }
        setUserID(userid);
        setFilter("");

        return getEntries();
    }

    /**
     * Get entries.
     *
     * @return List of entries.
     * @throws LdapUtilException
     */
    public List getEntries()
            throws LdapUtilException {
        m_logger.debug("Enter ...");
        m_logger.debug("base was set to :" + getBase());
        m_logger.debug("start: loginName=" + getLoginName());
        m_logger.debug("userid=" + getUserID());
        m_logger.debug("authDN is currently set to '" + getAuthDN() + "'");

        LDAPSearchConstraints lsc = new LDAPSearchConstraints();
        boolean invalid = false;

        // getLoginName, getUserID and getFilter must not be null here; the six-argument getEntries
        // turns null names into "".
        if ((getLoginName().length() < 1) &&
                (getUserID().length() < 1) &&
                (getFilter().length() < 1)) {
            // non-exists login name and user id
            m_logger.debug("No user name or user ID");
            invalid = true;
        } else if ((getHost().length() < 1) ||
                (getBase().length() < 1)) {
            // non-exists LDAP server or search base
            m_logger.debug("LInvalid host name or search base");
            invalid = true;
        }

        if (invalid) {
            setErrorCode(1);
            // Invalid input returns null instead of throwing; callers must check for null and
            // error code 1.
            return null;
        }

        if (getFilter().length() < 1) {
            // Construct a search filter using cn and uid.
            String filter = new String("");

            // The check is length > 1, so a one-character name or ID builds no term. If both are
            // that short and no filter was given, the filter stays empty.
            if ((getLoginName().length() > 1) &&
                    (getUserID().length() > 1)) {
                // Example: loginName "ann" and userid "a1" give (|(cn=ann)(uid=a1)).
                filter = "(|(cn=" + escapeFilterValue(getLoginName()) + ")(uid="
                        + escapeFilterValue(getUserID()) + "))";
            } else if (getLoginName().length() > 1) {
                filter = "cn=" + escapeFilterValue(getLoginName());
            } else if (getUserID().length() > 1) {
                filter = "uid=" + escapeFilterValue(getUserID());
            }

            // The built filter is stored, so a later call on this object reuses it unless
            // setFilter is called again or the six-argument getEntries is used.
            setFilter(filter);
        }

        List res = new Vector();
        LDAPConnection m_ldc = null;

        try {
            try {
                m_logger.debug("Connecting to " +
                        getHost() + " " + getPort());
                m_ldc = this.getConnection();
            } catch (Exception e) {
                m_logger.error("Failed to connect to " +
                        getHost() + ": " + e.toString());
                setErrorCode(2);
                m_ldc = null;
                throw new LdapUtilException("Failed to connect to " +
                        getHost() + ": " + e.getMessage());
            }

            try {
                // bind with the configured auth DN.
                m_ldc.authenticate(LDAPConnection.LDAP_V3,
                        getAuthDN(), getAuthPassword());
            } catch(LDAPException e) {
                String msg = "Failed to authenticate: " + e.toString();
                m_logger.error(msg);
                setErrorCode(3);
                throw new LdapUtilException(msg + " " + e.getMessage());
            }

            // Define the new sort control
            m_logger.debug("above ldap sort control");
            // A caller-set sort control replaces the default server-side ascending sort on cn.
            if (m_sortControl != null) {
                lsc.setServerControls(m_sortControl);
            } else {
                // by default sort by cn
                LDAPSortKey sortKey = new LDAPSortKey("cn");
                LDAPSortControl sortControl =
                        new LDAPSortControl(sortKey,
                                false);
                lsc.setServerControls(sortControl);
            }

            try {
                // Search directory.
                String[] attrs = m_attribute;

                m_logger.debug("About to perform ld.search with ld auth'd as: " + m_ldc.getAuthenticationDN());
                LDAPSearchResults results =
                        m_ldc.search(getBase(), getScope(),
                                getFilter(), attrs, false, lsc);
                String [] sortAttrs = attrs;
                if(m_sortControl != null) {
                    // A client-side sort is applied only with a custom control, comparing on the
                    // requested attributes ignoring case.
                    LDAPCompareAttrNames ldapCompare = new LDAPCompareAttrNames(sortAttrs);
                    ldapCompare.setCaseSensitive(false);
                    results.sort(ldapCompare);
                }
                // Loop on results until finished
                LDAPEntry entry = null;
                Map row = null;
                while (results.hasMoreElements()) {
                    try {
                        // Found an entry
                        entry = results.next();
                        row = deriveAttributesFromEntry(entry);
                        res.add(row);
                    } catch (LDAPException e) {
                        // A failing entry is skipped and the rest are still read.
                        e.printStackTrace();
                    }
                }

                // res is never null here, so code 0 is set even when no entry matched; an empty
                // list means no matches.
                if (res != null) {
                    setErrorCode(0);
                    return res;
                } else {
                    m_logger.debug("No entries found for " +
                            getFilter());
                    setErrorCode(4);
                    return res;
                }
            } catch (Exception e) {
                m_logger.error("Failed to search for " +
                        getFilter() + ": " + e.toString());
                setErrorCode(4);
                throw new LdapUtilException("Failed to search for " +
                        getFilter() + ": " + e.getMessage());
            }
        } catch (Exception e) {
            // Every failure above, including connect and bind, ends here and is rewrapped with
            // just the message, losing the cause.
            throw new LdapUtilException(e.getMessage());
        } finally {
            try {
                //Disconnect from the directory
                disconnect( m_ldc );
            }
            catch (Exception e) {
                // An exception thrown here replaces any exception already propagating from the try
                // block.
                throw new LdapUtilException(e.getMessage());
            }
            m_logger.debug("end");
        }
    }

    // Escapes the characters that have a special meaning in an LDAP filter value.
    private static String escapeFilterValue(String value) {
        StringBuffer buf = new StringBuffer(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                // Each special character becomes a backslash and its two hex digits, e.g. "a*b"
                // becomes "a\2ab", so user input cannot add wildcards or filter terms.
                case '\\': buf.append("\\5c"); break;
                case '*': buf.append("\\2a"); break;
                case '(': buf.append("\\28"); break;
                case ')': buf.append("\\29"); break;
                case '\0': buf.append("\\00"); break;
                default: buf.append(c);
            }
        }
        return buf.toString();
    }

    /**
     * Copies the attributes and their values from an LDAPEntry object
     * into a map keyed by attribute name, plus the entry's "dn".
     * @param entry the entry to read.
     * @return map of attribute name to a Vector of its values.
     */
    private Map deriveAttributesFromEntry(LDAPEntry entry) {
        Map res = new HashMap();

        // "dn" is always present even if no other requested attribute exists on the entry.
        res.put("dn", entry.getDN());

        //Get attributes.
        String[] attrs = getAttributes();

        for (int i = 0; i < attrs.length; i++) {
            // Attributes missing from the entry get no key at all, not an empty Vector.
            LDAPAttribute attr = entry.getAttribute(attrs[i]);

            if (attr != null) {
                Enumeration enumVals = null;
                boolean getBytes = false;

                // Determine whether the attribute is in
                // LDAP_BYTE_ARRAY_ATTRIBUTES.
                String name = attr.getName();

                if (LDAP_BYTE_ARRAY_ATTRIBUTES != null) {
                    for (int j = 0; j < LDAP_BYTE_ARRAY_ATTRIBUTES.length; j++) {
                        // The match ignores case, so "jpegPhoto" is read as bytes too.
                        if (name.equalsIgnoreCase(
                                LDAP_BYTE_ARRAY_ATTRIBUTES[j])) {
                            getBytes = true;
                            break;
                        }
                    }
                }

                if (getBytes) {
                    enumVals = attr.getByteValues();
                } else {
                    enumVals = attr.getStringValues();
                }

                Vector v = new Vector();
                while ((enumVals != null) && enumVals.hasMoreElements()) {
                    if (getBytes) {
                        byte[] val = (byte [])enumVals.nextElement();

                        v.add(val);
                    } else {
                        String val = (String) enumVals.nextElement();

                        v.add(val);
                    }  // end of if/else...
                }  //end of while...

                // Keyed by the requested name, not attr.getName(), so callers look values up with
                // the same spelling they asked for.
                res.put(attrs[i], v);
            }  // end of if()
        }  // end of for()

        return res;
    }  // end of deriveAttributesFromEntry()

    /**
     * main()
     *
     * @param args unused
     * @throws LdapUtilException
     */
    public static void main(String args[])
            throws LdapUtilException {
        System.exit(0);
    }

    public LDAPConnection getConnection()
        throws LDAPException {
    LDAPConnectionPool pool =
            this.getConnectionPool();

    LDAPConnection conn = null;
    if (pool != null) {
        // The pool's getConnection blocks until a connection is free; it never returns null.
        conn = pool.getConnection();
    } else {
        // With no pool, each call opens a new anonymous connection.
        conn = new LDAPConnection();
        conn.connect(this.getHost(), this.getPort());
    } // if(pool != null)

    return conn;
}  // getConnection()

    /**
     * Getter for property sortControl.
     * @return LDAPSortControl LDAPSortControl to search with
     */
    public LDAPSortControl[] getSortControl() {
        return m_sortControl;
    }

    /**
     * Setter for property sortControl.
     * @param newM_sortControl LDAPSortControl to set.
     */
    public void setSortControl(LDAPSortControl[] newM_sortControl) {
        m_sortControl = newM_sortControl;
    }
}  //LDAPGetEntries
