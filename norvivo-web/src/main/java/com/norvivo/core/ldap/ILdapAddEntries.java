package com.norvivo.core.ldap;

import com.norvivo.core.ldap.exception.LdapUtilException;

import java.util.Map;

/**
 * This interface is primarily referred to by implementation classes of the
 * ILdapUtilBase interface that are entrusted with insertion of LDAP entries.
 */
public interface ILdapAddEntries extends ILdapUtilBase {
	
	/**
	 * Gets the object class(es) attached to the LDAP entry on insertion.
	 * ObjectClass(es) determine the allowed attribute of the LDAP entry.
	 * 
	 * @return String[]. Returns String[]
	 */
	public String[] getObjectClass();
	
	/**
	 * Sets the object class(es) attached to the LDAP entry on insertion.
	 * ObjectClass(es) determine the allowed attribute of the LDAP entry.
	 * 
	 * @param objectClass
	 */
	public void setObjectClass(String[] objectClass);
	
	/**
	 * This method returns a map collection of java.util.Map that contains 
	 * the attributes to be added to an LDAP entry. The map contains key as
	 * a String attribute name and value as a collection of String values
	 * of the attribute by the name specified as a key.
	 * 
	 * attributeSet:=<map key, Collection of multi-value objects>
	 * 	
	 * @return Map. Returns a map collection of attributes
	 */
	public Map getAttributeSet();
	
	/**
	 * This method assigns a map collection of java.util.Map that contains 
	 * the attributes to be added to an LDAP entry. The map contains key as
	 * a String attribute name and value as a collection of String values
	 * of the attribute by the name specified as a key.
	 * 
	 * @param attributeSet - Map collection of attributes 
	 */
	public void setAttributeSet(Map attributeSet);
	
	/**
	 * This method will retrieve the distinguished name (DN) of the LDAP entry to be inserted 
	 * 
	 * @return String. Distinguished name (DN) of the LDAP entry to be inserted 
	 */
	public String getDN();
	
	/**
	 * This method assigns the distinguished name (DN) to the LDAP entry to be inserted 
	 * 
	 * @param dn - The Distinguished name of the data to be accessed
	 */
	public void setDN(String dn);
	
	/**
	 * This method inserts the attributes and data for the distinguished name (DN) 
	 * to the LDAP entry base on the objectClass(es) attribute.
	 * 
	 * @throws LdapUtilException
	 */
	public void addEntries() throws LdapUtilException;
}
