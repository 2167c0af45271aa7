package com.norvivo.core.ldap;

/**
 * This is a factory interface that is implemented by the LdapUtilFactoryImplNS implementation 
 * class to let the respective application environments choose the LDAP operations to be 
 * implemented.
 */
public interface IldapUtilFactory {
	/**
	 * Each getter hands back an operation object that still needs host, port, credentials and its
	 * own fields set before the operation method is called.
	 */
	public ILdapAddEntries getLdapAddEntryUtil();
	public ILdapGetEntries getLdapGetEntryUtil();
	public ILdapLoginAuth getLdapLoginAuthUtil();
	public ILdapModifyEntries getLdapModifyEntryUtil();
	public ILdapDeleteEntries getLdapDeleteEntryUtil();
}
