package com.norvivo.core.ldap;

import com.norvivo.core.ldap.exception.LdapUtilException;

/**
 * This interface is primarily referred to by implementation classes of the
 * ILdapUtilBase interface that are entrusted with deletion of LDAP entries.
 */
public interface ILdapDeleteEntries extends ILdapUtilBase {

	/**
	 * This method will retrieve the distinguished name (DN) of the LDAP entry to be deleted 
	 * 
	 * @return String. Distinguished name (DN) of the LDAP entry to be deleted 
	 */
	public String getDN();
	
	/**
	 * This method assigns the distinguished name (DN) to the LDAP entry to be deleted 
	 * 
	 * @param dn - The Distinguished name of the data to be accessed
	 */
	public void setDN(String dn);
	
	/**
	 * This method deletes the attributes and data for the distinguished name (DN) 
	 * 
	 * @throws LdapUtilException
	 */
	public void deleteEntries() throws LdapUtilException;
}
