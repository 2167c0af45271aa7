package com.norvivo.core.ldap;

import com.norvivo.core.ldap.util.LDAPConnectionPool;

import netscape.ldap.LDAPConnection;

/**
 * This is the Base interface that is implemented by the ldap operation support class(es). 
 *
 */
public interface ILdapUtilBase {
	
	/**
	 * This method checks the controls supported by the LDAP server for ld.search().
	 * 
	 * @param ld  LDAPConnection 
	 * @return int. The control setting for ld.search(). 
	 */
	public int checkControls(LDAPConnection ld);
	
	/**
	 * Retrieves the authorization DN of the calling application. The authenticated user context (DN)
	 * which the application uses to execute LDAP requests.
	 *  
	 * @return String. Returns the DN of the authenticated user
	 */
	public String getAuthDN();
	
	/**
	 * Retrieves the string based password of a calling user.
	 * The password of the user who is bound to the LDAP directory, so that 
	 * the application can perform LDAP requests in appropriate context.
	 * 
	 * @return String. Returns the authorized password
	 */
	public String getAuthPassword();
	
	/**
	 * Retrieves the org tree as represented in the DSE Root.
	 * 
	 * @return String. Returns the base DN of the LDAP Tree
	 */
	public String getBase();
	
	/**
	 * This method is used by the ILdapUtilBase interface to retrieve the connection instantiated.
	 * 
	 * @return LDAPConnection. Returns the connection used for the current operation.
	 */
	public LDAPConnection getConnectionInUse();
	
	/**
	 * Retrieves the error code as an integer is case of failure
	 * 
	 * @return int. Returns the error code.
	 */
	public int getErrorCode();
	
	/**
	 * Retrieves the type of filter based on the attribute that performs the search.
	 * Filter for LDAP query can take this format: "(&(uid=*)(sn=d*))"	
	 * 
	 * @return String. Returns the LDAP Filter
	 */
	public String getFilter();

	/**
	 * Retrieves the host name/address of the LDAP server for establishing connection
	 * 
	 * @return String. Returns the host name of the LDAP server for establishing connection
	 */
	public String getHost();
	
	/**
	 * Retrieves the port number of the LDAP server for establishing connection
	 * 
	 * @return int. Returns the port number of the LDAP server for establishing connection
	 */
	public int getPort();
	
	/**
	 * Retrieves the depth or scope of the LDAP query can be scope sub (for subtree) or scope
	 * one (the current container). 
	 * 
	 * @return int. Returns the scope of the LDAP query
	 */
	public int getScope();
	
	/**
	 * Retrieves the user ID (for the given String value of the DN)
	 * 
	 * @return String. Returns the USER ID
	 */
	public String getUserID();	
	
	/**
	 * Retrieves the LOGIN NAME
	 * 
	 * @return String. Returns the LOGIN NAME for the LDAP system connection
	 */
	public String getLoginName();	
	
	/**
	 * Assigns the Authorization DN
	 * 
	 * @param authDN
	 */
	public void setAuthDN(String authDN);
	
	/**
	 * Assigns the user/login password which will be used to query 
	 * the LDAP system.
	 *  
	 * @param authPassword
	 */
	public void setAuthPassword(String authPassword);
	
	/**
	 * Assigns the base (Org Tree) represented ddn the DSE root.
	 * 
	 * @param base
	 */
	public void setBase(String base);
	
	/**
	 * Assigned the the connection used for the current operation.
	 * 
	 * @param conn
	 */
	public void setConnectionInUse(LDAPConnection conn);
	
	/**
	 * Assigns the LDAP Connection pool
	 * 
	 * @param connectionPool
	 */
	public void setConnectionPool(LDAPConnectionPool connectionPool);
	
	/**
	 * Assigns the error code as an integer in case of failure
	 * 
	 * @param error
	 */
	public void setErrorCode(int error);
	
	/**
	 * Assigns the type of filter based on the attribute that performs the search.
	 * Filter for LDAP query can take this format: "(&(uid=*)(sn=d*))"	
	 * 
	 * @param filter
	 */
	public void setFilter(String filter);
	
	/**
	 * Assigns the host name/address of the LDAP server for establishing connection
	 * 
	 * @param host
	 */
	public void setHost(String host);
	
	/**
	 * Assigns the port number of the LDAP server for establishing connection
	 * 
	 * @param port
	 */
	public void setPort(int port);
	
	/**
	 * Assigns the depth or scope of the LDAP query can be scope sub (for subtree) or scope 
	 * one (the current container). 
	 * 
	 * @param scope
	 */
	public void setScope(int scope);
	
	/**
	 * Assigns the user ID (eg. from DN or attribute) for the user initiating the LDAP operation.
	 * 
	 * @param userID
	 */
	public void setUserID(String userID);
	
	/**
	 * Assigns the LOGIN NAME
	 * 
	 * @param loginName
	 */
	public void setLoginName(String loginName);
	
}
