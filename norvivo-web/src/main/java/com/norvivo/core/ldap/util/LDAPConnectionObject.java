/*
 * Pairs one LDAPConnection with an in-use flag. Its package-private accessors let classes in this
 * package mark the connection busy or free and check whether it is available.
 */
package com.norvivo.core.ldap.util;

import netscape.ldap.LDAPConnection;

/**
 * Java object (POJO) that represents an LDAP connection.
 *
 */
public class LDAPConnectionObject
{
    private boolean m_inUse;
    private LDAPConnection m_ld;
    
    LDAPConnection getLDAPConn()
    {
        return m_ld;
    }
    
    public void setLDAPConn( LDAPConnection ald )
    {
        m_ld = ald;
    }
    
    void setInUse( boolean aInUse )
    {
        m_inUse = aInUse;
    }
    
    boolean isAvailable()
    {
        // The result is the inverse of the flag, which starts false, so a new object reports
        // itself as available.
        return m_inUse ? false : true;    
    }
    
    public String toString()
    {
        // Needs a connection to be set, because it calls getAuthenticationDN on it.
        return  "LDAPConnection=" + m_ld + ", authDN = " + m_ld.getAuthenticationDN() +", inUse=" + m_inUse;
    }
}
