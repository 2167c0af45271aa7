package com.norvivo.core.ldap.util;

import com.norvivo.core.ldap.ILdapModifyEntries;
import com.norvivo.core.ldap.exception.LdapUtilException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import netscape.ldap.LDAPAttribute;
import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPException;
import netscape.ldap.LDAPModification;
import netscape.ldap.LDAPModificationSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LDAPModifyEntries extends LDAPUtilitiesBase
            implements ILdapModifyEntries
{

    private static Log m_logger = LogFactory.getLog(LDAPModifyEntries.class);

    private String []  _objectClass;
    private Map      _attributeSet;
    private String      _errorMsg;
    private String      _dn;

    private void initFields() {
        _objectClass   = new String[]{"top"};
        _attributeSet   = null;
        _errorMsg       = null;
        _dn             = null;
    }

    public LDAPModifyEntries() {
        super();
        initFields();
    }

    /**
     * Returns the attributes set which is a map.
     * Each key in the map is Set of attributes related.
     * @return the attribute map
     */
    public Map getAttributeSet(){
        return _attributeSet;
    }

    /**
     * <p>Sets the attribute set with the one that is a maop.
     * Each entry in a map is a Set a related attribute</p>
     *
     * @param attributeSet
     */
    public void setAttributeSet(Map attributeSet){
        this._attributeSet = attributeSet;
    }

    /**
     *
     * @return java.lang.String
     */
    public String getDN() {
        return _dn;
    }

    /**
     *
     * @param dn java.lang.String
     */
    public void setDN(String dn) {
        _dn = dn;
    }

    /**
     * <p>Sets the modified attributes to the given DN - ie the DN
     * of the user.
     *
     *  </p>
     */
    public void modifyAttribute() throws LdapUtilException {

        String dn = getDN();

        LDAPConnection ld = null ;

        // All modifications are collected before a connection is taken, so building them never
        // holds a connection open.
        LDAPModificationSet mods = new LDAPModificationSet();
        Map attribList = getAttributeSet();
      	// Throws NullPointerException when no attribute map was set; setAttributeSet must be
      	// called first.
      	Iterator enumer = attribList.keySet().iterator();
      	while (enumer.hasNext()) {
      	    // go through each list
      	    String attribName = (String)enumer.next();
      	    m_logger.debug("****attribName = " + attribName );

      	    // get a list all the values
      	    Collection list = (Collection) attribList.get(attribName);
      	    // A null or empty list still yields one REPLACE, with an empty string as the value.
      	    if (list != null && list.size() > 0  ) {
          	    Iterator it = list.iterator();
          	    String attribVal;
          	    int count = 0;
          	    while (it.hasNext()) {
          	        attribVal = "";
          	        Object o = it.next();
          	        // Temp is to get the value as a string
          	        String className = o.getClass().getName();
          	        if ( className.equals ("java.lang.String")) {
              	        attribVal = (String) o;
          	        } else {
          	            // for vectors
          	            if ( className.equals("java.util.Vector")){
          	                Vector v1 = new Vector();
          	                v1 = (Vector)o;
              	            // Only the first element of a Vector value is sent; a value that is
              	            // neither a String nor a Vector goes out as the empty string.
              	            attribVal = (String) v1.elementAt(0);
          	            }
          	        }
          	        m_logger.debug(" attribValue = " + attribVal );
          	        // The first value of an attribute replaces whatever the entry holds and later
          	        // values are appended, so a list of "a","b" leaves exactly those two values on
          	        // the entry.
          	        if ( count > 0 ) {
              	        // is a multiple value
              	        mods.add (LDAPModification.ADD, new LDAPAttribute(attribName, attribVal));
          	        } else {
          	            // just a set
          	            mods.add (LDAPModification.REPLACE, new LDAPAttribute(attribName, attribVal));
          	        }
          	        count++;
          	    }
      	    } else {
      	        // No values: replace with an empty value.
                mods.add (LDAPModification.REPLACE, new LDAPAttribute(attribName, ""));
      	    }
      	}
      	// end while.

        // Get a connection
        try {
            ld = getConnection();
            String msg = "";
            String passwordControls = null;
            try {
                m_logger.debug( "Authenticating connection using " + getAuthDN());
                // The connection is bound again with the stored credentials even when it came from
                // a pool, so the modify runs with those rights and not whatever identity the
                // pooled connection had.
                ld.authenticate( LDAPConnection.LDAP_V3, getAuthDN(), getAuthPassword() );
            } catch (LDAPException ex) {
                msg = "Failed to authenticate: " + ex.toString();
                m_logger.error( msg );
                setErrorCode(AUTHENTICATION_ERROR);
                throw new LdapUtilException(msg + " " + ex.getMessage() );
            }
            // check the password controls
            int seconds = checkControls(ld);
            passwordControls = xlatePasswordControls(seconds);
            m_logger.debug( passwordControls );


            m_logger.debug("About to perform ld.modify with ld auth'd as " + ld.getAuthenticationDN() );
            m_logger.debug("Modifying DN: " + getDN() );
            m_logger.debug("Modifications: " + mods.toString() );

            // Targets getDN() again rather than the local dn read earlier, so both must refer to
            // the same entry.
            ld.modify(getDN(), mods );

            // // // // // // // // // // // // // // // // // // // // //
            // SUCCESS
            // // // // // // // // // // // // // // // // // // // // //
            m_logger.debug("Modification successful.... : " + dn );
        } catch (LDAPException e ) {
            m_logger.error("Modification failed.... : " + dn );
            e.printStackTrace();
            // ERROR
            throw new LdapUtilException(e, e.getLDAPErrorMessage());
        } finally {
            try {
                // Runs on success and failure alike; a failing disconnect is logged and swallowed
                // so it never hides the LdapUtilException already thrown.
                disconnect( ld);
            } catch (Exception e) {
                m_logger.error("Unsuccessful LDAP disconnect - possible problem");
            }
        }

    }


    public void addAttribute() {


    }

    public void removeAttribute() {

    }


    /**
     *
     * @param args java.lang.String[]
     */
    public static void main(String[] args)
    {
        System.exit(0);
    }
}
