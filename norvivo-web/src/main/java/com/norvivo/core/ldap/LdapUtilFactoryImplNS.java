/*
 * Hands out the LDAP operation helpers, building a new instance on each call so that no DN, filter
 * or connection settings carry over between callers. The add, get, login, modify and delete
 * getters satisfy IldapUtilFactory. The compare helper is offered only by this concrete class.
 */
package com.norvivo.core.ldap;

import com.norvivo.core.ldap.util.LDAPAddEntries;
import com.norvivo.core.ldap.util.LDAPCompare;
import com.norvivo.core.ldap.util.LDAPDeleteEntries;
import com.norvivo.core.ldap.util.LDAPGetEntries;
import com.norvivo.core.ldap.util.LDAPLoginAuth;
import com.norvivo.core.ldap.util.LDAPModifyEntries;

/**
 * This class implements the IldapUtilFactory interface. 
 */
public class LdapUtilFactoryImplNS implements IldapUtilFactory {

	/*
	 *  (non-Javadoc)
	 * @see com.norvivo.core.ldap.IldapUtilFactory#getLdapAddEntryUtil()
	 */
	public ILdapAddEntries getLdapAddEntryUtil() {
		// Every call returns a fresh object, so two callers never share its DN or attribute set.
		return new LDAPAddEntries();
	}

	/*
	 *  (non-Javadoc)
	 * @see com.norvivo.core.ldap.IldapUtilFactory#getLdapGetEntryUtil()
	 */
	public ILdapGetEntries getLdapGetEntryUtil() {
		return new LDAPGetEntries();
	}

	/*
	 *  (non-Javadoc)
	 * @see com.norvivo.core.ldap.IldapUtilFactory#getLdapLoginAuthUtil()
	 */
	public ILdapLoginAuth getLdapLoginAuthUtil() {
		return new LDAPLoginAuth();
	}

	/*
	 *  (non-Javadoc)
	 * @see com.norvivo.core.ldap.IldapUtilFactory#getLdapModifyEntryUtil()
	 */
	public ILdapModifyEntries getLdapModifyEntryUtil() {
		return new LDAPModifyEntries();
	}
	
	public ILdapDeleteEntries getLdapDeleteEntryUtil() {
		return new LDAPDeleteEntries();
	}
	
    /**
     * IldapUtilFactory does not declare this getter, so callers need the concrete type, such as
     * the one LdapUtilFactoryRegistry returns.
     */
    public ILdapCompare getLdapCompareUtil()
    {
        return new LDAPCompare();
    }
}
