package com.norvivo.core.ldap;

import com.norvivo.core.ldap.exception.LdapUtilException;

import java.util.List;

import netscape.ldap.controls.LDAPSortControl;

/**
 * This interface is primarily referred to by implementation classes of the
 * ILdapUtilBase interface that are entrusted with retrieval of LDAP entries.
 */
public interface ILdapGetEntries extends ILdapUtilBase {
	
	/**
	 * Retrieves the attributes of the LDAP entry to be searched for specified 
	 * attributes that need to be searched for.
	 * 
	 * @return String[]. Returns an array of String
	 */
	public String[] getAttributes();
	
	/**
	 * Assigns the attributes of the LDAP entry to be searched for specified 
	 * attributes that need to be searched for.
	 * 
	 * @param attrs An array of attributes of the entity
	 */
	public void setAttributes(String[] attrs);
	
	/**
	 * Sets the result as a string
	 * 
	 * @param result Result of the search
	 */
	public void setResultString(String result);
	
	/**
	 * Retrieves result as a string
	 * 
	 * @return String. Result of the search
	 */
	public String getResultString();
	
	/**
	 * Retrieves the sort result control set on the LDAP server
	 * 
	 * @return LDAPSortControl[]. Returns an array of LDAPSortControl[]
	 */
	public LDAPSortControl[] getSortControl();
	
	/**
	 * Assigns the sort result control set on the LDAP server
	 * 
	 * @param ctls	array of LDAPSortControl[]
	 */
	public void setSortControl(LDAPSortControl[] ctls);
	
	/**
	 * Executes the 'ld.search()' operation using the base, scope, and filter specified.
	 * 
	 * @return List. Collection containing the LDAP attributes of the entries found.
	 * @throws LdapUtilException
	 */
	public List getEntries() throws LdapUtilException;
}
