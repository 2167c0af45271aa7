package com.norvivo.core.ldap;

import com.norvivo.core.ldap.exception.LdapUtilException;

import netscape.ldap.LDAPAttribute;

/**
 * This interface is primarily referred to by implementation classes of the
 * ILdapUtilBase interface that are entrusted with processing elemental LDAP
 * value compare operations.
 */
public interface ILdapCompare extends ILdapUtilBase {

	/**
	 * Retrieves the distinguished name (DN) of the LDAP entry to be compared for value
	 * 
	 * @return String. Distinguished name (DN) of the LDAP entry to be compared
	 */
	public String getDN();
	
	/**
	 * Retrieves the LDAPAttribute object
	 * 
	 * @return LDAPAttribute. The LDAPAttribute object
	 */
	public LDAPAttribute getLDAPAttribute();
	
	/**
	 * Assigns the distinguished name (DN) of the LDAP entry to be compared 
	 * 
	 * @param dn
	 */
	public void setDN(String dn);
	
	/**
	 * Assigns the attribute of the LDAP entity to be compared
	 * 
	 * @param attr
	 */
	public void setLDAPAttribute(LDAPAttribute attr);
	
	/**
	 * Executes an LDAP value compare operation
	 * 
	 * @return boolean. Returns true if the LDAPAttribute matches the value on the LDAP server
	 * @throws LdapUtilException
	 */
	public boolean attributeFound() throws LdapUtilException;
}
