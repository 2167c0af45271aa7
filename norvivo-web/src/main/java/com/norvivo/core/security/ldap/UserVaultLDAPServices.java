/*
 * Provides the LDAP service registered under the key USERVAULT as a subclass of
 * AbstractLDAPServices, along with public group nesting level constants. Its constructor runs only
 * the superclass setup, and any LDAPException raised there stops the instance from being created.
 */
package com.norvivo.core.security.ldap;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.ldap.exception.LdapUtilException;
import com.norvivo.core.security.info.UserGroupInfo;
import com.norvivo.core.security.info.UserGroupList;
import com.norvivo.core.security.info.UserGroupSearchInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.info.UserProfileList;
import com.norvivo.core.security.info.UserProfileSearchInfo;

import netscape.ldap.LDAPException;

public class UserVaultLDAPServices extends AbstractLDAPServices
{
	/**
	 * The three nesting levels are plain public int values: NONE is 0, ONE is 1 and ALL is 5.
	 */
	public static int GROUP_NESTING_LEVEL_NONE = 0;
	public static int GROUP_NESTING_LEVEL_ONE = 1;
	public static int GROUP_NESTING_LEVEL_ALL = 5;

	/**
	 * Creating the service can fail, because an LDAPException from the superclass constructor is
	 * passed on to the caller unchanged.
	 */
	public UserVaultLDAPServices()
		throws LDAPException
	{
		super();
	}

	/**
	 * Every instance returns the same constant key, whatever its state.
	 */
	public String getLDAPKey()
	{
		return "USERVAULT";
	}

	public void changePassword(String loginName, String userPassword, String oldPassword)
		throws LdapUtilException
	{
	}

	public UserGroupInfo saveUserGroup(UserGroupInfo userGroupInfo, UserProfileInfo currentUserProfile)
		throws ApplicationException
	{
		return null;
	}

	public UserProfileInfo saveUserProfile(UserProfileInfo userProfile, UserProfileInfo currentUserProfile)
		throws ApplicationException
	{
		return null;
	}

	public UserProfileInfo getUserProfile(String loginName, UserProfileInfo currentUserProfile) throws ApplicationException
	{
		return null;
	}

	public UserGroupInfo getUserGroup(String groupId, UserProfileInfo currentUserProfile) throws ApplicationException
	{
		return null;
	}

	public UserGroupList searchForGroup(UserGroupSearchInfo searchInfo, UserProfileInfo currentUserProfile)
		throws ApplicationException
	{
		return null;
	}

	public UserProfileList searchForUser(UserProfileSearchInfo searchInfo, UserProfileInfo currentUserProfile)
		throws ApplicationException
	{
		return null;
	}

}
