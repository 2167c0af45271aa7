package com.norvivo.core.ldap;

import com.norvivo.core.ldap.exception.LdapUtilException;

import java.util.Map;

/**
 * This interface is primarily referred to by implementation classes of the
 * ILdapUtilBase interface that are entrusted with modification of LDAP attributes.
 */
public interface ILdapModifyEntries extends ILdapUtilBase {

	/**
	 * This method returns a map collection of java.util.Map that contains 
	 * the attributes to be modified on an LDAP entry.
	 * 
	 * @return Map. Return a map collection of attributes
	 */
	public Map getAttributeSet();
	
	/**
	 * This method assigns a map collection of java.util.Map that contains 
	 * the attributes to be modified on an LDAP entry.
	 * 
	 * @param modifyMap
	 */
	public void setAttributeSet(Map modifyMap);
	
	/**
	 * This method will retrieve the distinguished name (DN) of the LDAP entry to be modified 
	 * 
	 * @return String. Distinguished name (DN) of the LDAP entry to be modified 
	 */
	public String getDN();
	
	/**
	 * This method assigns the distinguished name (DN) to the LDAP entry to be modified
	 * 
	 * @param dn - The Distinguished name of the data to be accessed
	 */
	public void setDN(String dn);
	
	/**
	 * This method modifies the attributes of the LDAP entry given by the attribute set.
	 * 
	 * @throws LdapUtilException
	 */
	public void modifyAttribute() throws LdapUtilException;
	
	/**
	 * Declared without a throws clause, so an implementation cannot report an LDAP failure through
	 * a checked LdapUtilException the way modifyAttribute() does.
	 */
	public void addAttribute();
	
	/**
	 * Takes no arguments, so whatever attribute it removes has to come from state set beforehand
	 * on the instance, such as the attribute set and DN.
	 */
	public void removeAttribute();
}
