/*
 * Exposes the security operations to callers as one helper: users, groups, privileges, targets and
 * access control lists. Most methods fetch a new SecurityBusinessHandler, delegate one call to it,
 * and wrap any exception in ApplicationException, so callers see only that one type. No handler or
 * other state is kept between calls. grantAccess and revokeAccess are built on these same public
 * methods. They look up the user profile, the privilege and the matching access control entry,
 * change that entry in memory, and then save the role's whole list through saveAccessControlList.
 */
package com.norvivo.core.security.sh;

import com.norvivo.core.common.info.IInfo;
import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.services.IServiceHelper;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.bh.SecurityBusinessHandler;
import com.norvivo.core.security.info.AccessControlFilterInfo;
import com.norvivo.core.security.info.AccessControlInfo;
import com.norvivo.core.security.info.AccessControlList;
import com.norvivo.core.security.info.AccessControlSearchInfo;
import com.norvivo.core.security.info.PrivilegeFilterInfo;
import com.norvivo.core.security.info.PrivilegeInfo;
import com.norvivo.core.security.info.PrivilegeList;
import com.norvivo.core.security.info.PrivilegeSearchInfo;
import com.norvivo.core.security.info.TargetInfo;
import com.norvivo.core.security.info.TargetList;
import com.norvivo.core.security.info.TargetSearchInfo;
import com.norvivo.core.security.info.UserGroupInfo;
import com.norvivo.core.security.info.UserGroupList;
import com.norvivo.core.security.info.UserGroupSearchInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.info.UserProfileList;
import com.norvivo.core.security.info.UserProfileSearchInfo;
import com.norvivo.core.security.ldap.AuthenticationStatus;

public class SecurityServiceHelper implements IServiceHelper
{
	/**
	 * A new handler is built on every call and never cached. Any failure while constructing it
	 * becomes an ApplicationException.
	 */
	private SecurityBusinessHandler getSecurityService() throws ApplicationException
	{
		try
		{
			return new SecurityBusinessHandler();
		}
		catch(Exception e)
		{
			throw new ApplicationException(e);
		}
	}

	public AuthenticationStatus authenticateUser(String loginName, String userPassword) throws ApplicationException
	{
		try
		{
			SecurityBusinessHandler service = getSecurityService();
			return service.authenticateUser(loginName, userPassword);
		}
		catch(Exception re)
		{
			throw new ApplicationException(re);
		}
	}

	public void changeUserPassword(String loginName, String userPassword, String oldPassword) throws ApplicationException
	{
		try
		{
			SecurityBusinessHandler service = getSecurityService();
			service.changeUserPassword(loginName, userPassword, oldPassword);
		}
		catch(Exception re)
		{
			throw new ApplicationException(re);
		}
	}

	public UserGroupInfo saveUserGroup(UserGroupInfo userGroup, UserProfileInfo currentUserProfile) throws ApplicationException
	{
		try
		{
			SecurityBusinessHandler service = getSecurityService();
			return service.saveUserGroup(userGroup, currentUserProfile);
		}
		catch(Exception re)
		{
			throw new ApplicationException(re);
		}
	}

	public UserProfileInfo saveUserProfile(UserProfileInfo userProfile, UserProfileInfo currentUserProfile) throws ApplicationException
	{
		try
		{
			SecurityBusinessHandler service = getSecurityService();
			return service.saveUserProfile(userProfile, currentUserProfile);
		}
		catch(Exception re)
		{
			throw new ApplicationException(re);
		}
	}

	public PrivilegeInfo savePrivilege(PrivilegeInfo priv, UserProfileInfo currentUserProfile) throws ApplicationException
	{
		try
		{
			SecurityBusinessHandler service = getSecurityService();
			return service.savePrivilege(priv, currentUserProfile);
		}
		catch(Exception re)
		{
			throw new ApplicationException(re);
		}
	}

	/**
	 * grantAccess calls this with a null current profile, only to confirm that its role name
	 * resolves to a user.
	 */
	public UserProfileInfo getUserProfile(String loginName, UserProfileInfo currentUserProfile) throws ApplicationException
	{
		try
		{
			SecurityBusinessHandler service = getSecurityService();
			return service.getUserProfile(loginName, currentUserProfile);
		}
		catch(Exception re)
		{
			throw new ApplicationException(re);
		}
	}

	/**
	 * Search criteria are built from the employee number alone, and the search runs with no
	 * current user profile.
	 */
	public UserProfileInfo getUserProfileByEmployeeNbr(String employeeNbr) throws ApplicationException
	{
		UserProfileSearchInfo searchInfo = new UserProfileSearchInfo();
		searchInfo.setEmployeeNbr(employeeNbr);
		UserProfileList userList = this.searchForUser(searchInfo, null);
		// When several users share the number, the first one in list order is returned. An empty
		// result gives null.
		if (userList.size() > 0)
			return (UserProfileInfo)userList.get(0);
		else
			return null;
	}

	public UserGroupInfo getUserGroup(String groupId, UserProfileInfo currentUserProfile) throws ApplicationException
	{
		try
		{
			SecurityBusinessHandler service = getSecurityService();
			return service.getUserGroup(groupId, currentUserProfile);
		}
		catch(Exception re)
		{
			throw new ApplicationException(re);
		}
	}

	public PrivilegeInfo getPrivilege(Integer privilegeId, UserProfileInfo currentUserProfile) throws ApplicationException
	{
		try
		{
			SecurityBusinessHandler service = getSecurityService();
			return service.getPrivilege(privilegeId, currentUserProfile);
		}
		catch(Exception re)
		{
			throw new ApplicationException(re);
		}
	}

	public UserGroupList searchForGroup(UserGroupSearchInfo searchInfo, UserProfileInfo currentUserProfile) throws ApplicationException
	{
		try
		{
			SecurityBusinessHandler service = getSecurityService();
			return service.searchForGroup(searchInfo, currentUserProfile);
		}
		catch(Exception re)
		{
			throw new ApplicationException(re);
		}
	}

	public UserProfileList searchForUser(UserProfileSearchInfo searchInfo, UserProfileInfo currentUserProfile) throws ApplicationException
	{
		try
		{
			SecurityBusinessHandler service = getSecurityService();
			return service.searchForUser(searchInfo, currentUserProfile);
		}
		catch(Exception re)
		{
			throw new ApplicationException(re);
		}
	}

	/**
	 * grantAccess searches by target name and privilege type, and it goes on only when exactly one
	 * privilege matches.
	 */
	public PrivilegeList searchForPrivilege(PrivilegeSearchInfo searchInfo, UserProfileInfo currentUserProfile) throws ApplicationException
	{
		try
		{
			SecurityBusinessHandler service = getSecurityService();
			return service.searchForPrivilege(searchInfo, currentUserProfile);
		}
		catch(Exception re)
		{
			throw new ApplicationException(re);
		}
	}

	public Status validateInfo(IInfo aInfo)
	{
		return null;
	}

	/**
	 * The target methods below take no current user profile and pass their arguments to the
	 * handler unchanged.
	 */
	public TargetInfo getTarget(Integer id) throws ApplicationException
	{
		try
		{
			SecurityBusinessHandler service = getSecurityService();
			return service.getTarget(id);
		}
		catch(Exception re)
		{
			throw new ApplicationException(re);
		}
	}

	public TargetList searchForTarget(TargetSearchInfo searchInfo) throws ApplicationException
	{
		try
		{
			SecurityBusinessHandler service = getSecurityService();
			return service.searchForTarget(searchInfo);
		}
		catch(Exception re)
		{
			throw new ApplicationException(re);
		}
	}
	
	public TargetInfo saveTarget(TargetInfo info) throws ApplicationException
	{
		try
		{
			SecurityBusinessHandler service = getSecurityService();
			return service.saveTarget(info);
		}
		catch(Exception re)
		{
			throw new ApplicationException(re);
		}
	}

	public void deleteTarget(TargetInfo info) throws ApplicationException
	{
		try
		{
			SecurityBusinessHandler service = getSecurityService();
			service.deleteTarget(info);
		}
		catch(Exception re)
		{
			throw new ApplicationException(re);
		}
	}

	/**
	 * grantAccess and revokeAccess both use this to find the entry for a role name, role type,
	 * target name and privilege type.
	 */
	public AccessControlList searchAccessControl(AccessControlSearchInfo search) throws ApplicationException
	{
		try
		{
			SecurityBusinessHandler service = getSecurityService();
			return service.searchAccessControl(search);
		}
		catch(Exception re)
		{
			throw new ApplicationException(re);
		}
	}

	/**
	 * The role name and role type travel alongside the list, because entries created in
	 * grantAccess are given only a privilege and audit fields, not a role.
	 */
	public void saveAccessControlList(AccessControlList acl, String roleName, String roleType) throws ApplicationException
	{
		try
		{
			SecurityBusinessHandler service = getSecurityService();
			service.saveAccessControlList(acl, roleName, roleType);
		}
		catch(Exception re)
		{
			throw new ApplicationException(re);
		}
	}

	/**
	 * Creates or updates one access control entry for the role, target and privilege type. It
	 * optionally adds a filter with the given operator, then saves the whole list for the role.
	 */
	public void grantAccess(String roleName, String roleType, String targetName, String privilegeType, String filterType, String filterOperator, String filterValue, String grantedByUserId)
		throws ApplicationException
	{
		// The following only works if the roleName is a specific userName
		UserProfileInfo user = getUserProfile(roleName, null);
		// Only the existence of a profile for the role name is checked. A missing profile stops
		// the grant with the role name in the message.
		if (user == null)
			throw new ApplicationException("Invalid value entered: " + roleName);

		// Find the corresponding privilege for these targetName and privilegeType
		PrivilegeInfo thePriv;
		PrivilegeSearchInfo privSearch = new PrivilegeSearchInfo();
		privSearch.setPrivilegeTargetName(targetName);
		privSearch.setPrivilegeType(privilegeType);
		PrivilegeList privList = searchForPrivilege(privSearch, null);
		// Zero matches or two and more matches both end the call silently: nothing is granted and
		// nothing is saved.
		if (privList.size() != 1)
			return;
		else
			thePriv = (PrivilegeInfo)privList.get(0);

		// Find the corresponding access control entry (role, target, and privilegeType)
		AccessControlInfo theAC = null;
		AccessControlSearchInfo aclSearch = new AccessControlSearchInfo();
		aclSearch.setRoleName(roleName);
		aclSearch.setRoleTypeName(roleType);
		aclSearch.setTargetName(targetName);
		aclSearch.setPrivilegeType(privilegeType);
		AccessControlList theACL = searchAccessControl(aclSearch);
		// Exactly one match is reused and only its editor is updated. If there are no matches, or
		// several, a new entry is appended to the returned list instead. For example, with two
		// matches the list would hold three entries when it is saved.
		if (theACL.size() == 1)
		{
			theAC = (AccessControlInfo)theACL.get(0);
			theAC.setEditedBy(grantedByUserId);
		}
		else
		{
			theAC = new AccessControlInfo();
			// The new entry gets the privilege found above and the granting user as both creator
			// and editor.
			theAC.setPrivilege(thePriv);
			theAC.setCreatedBy(grantedByUserId);
			theAC.setEditedBy(grantedByUserId);
			theACL.add(theAC);
		}

		// A null filter type grants access to the target with no filter added. Any filters already
		// on the entry are kept.
		if (filterType != null)
		{
			// Search for the corresponding AccessControlFilter entry
			AccessControlFilterInfo theACFilter = theAC.getAccessControlFilterList().find(filterType, filterOperator, filterValue);
			if (theACFilter == null)
			{
				// Find the PrivilegeFilter for this filter type
				PrivilegeFilterInfo thePrivFilter = thePriv.getPrivilegeFilterList().find(filterType);
				theACFilter = new AccessControlFilterInfo();
				theACFilter.setPrivilegeFilter(thePrivFilter);
				theACFilter.setFilterOperator(filterOperator);
				theACFilter.setFilterValue(filterValue);
				theACFilter.setCreatedBy(grantedByUserId);
				theACFilter.setEditedBy(grantedByUserId);
				// The new filter is appended to the entry's filter list before the save below.
				theAC.getAccessControlFilterList().add(theACFilter);
			}
		}

		// Save the AccessControlList
		saveAccessControlList(theACL, roleName, roleType);
	}

	/**
	 * Mirrors grantAccess but takes no user argument and does not check the role against a user
	 * profile.
	 */
	public void revokeAccess(String roleName, String roleType, String targetName, String privilegeType, String filterType, String filterOperator, String filterValue)
		throws ApplicationException
	{
		// Find the corresponding access control entry and remove it
		AccessControlSearchInfo aclSearch = new AccessControlSearchInfo();
		aclSearch.setRoleName(roleName);
		aclSearch.setRoleTypeName(roleType);
		aclSearch.setTargetName(targetName);
		aclSearch.setPrivilegeType(privilegeType);
		AccessControlList theACL = searchAccessControl(aclSearch);
		// Like grantAccess, this acts only on a single matching entry. If none match, or several
		// do, nothing changes and nothing is saved.
		if (theACL.size() == 1)
		{
			// Get the Access Control entry.
			AccessControlInfo theAC = (AccessControlInfo)theACL.get(0);

			// If no filter type is provided then the role will lose all rights to this target.
			if (filterType == null)
			{
				// Remove it and save
				theACL.remove(theAC);
				// With no filter type, the whole entry is dropped, so the role loses every right
				// on this target for this privilege type.
				saveAccessControlList(theACL, roleName, roleType);
			}
			else
			{
				// Find the corresponding access control filter entry and remove it.
				AccessControlFilterInfo theACFilter = theAC.getAccessControlFilterList().find(filterType, filterOperator, filterValue);
				// A filter that is not on the entry leaves everything untouched and skips the
				// save.
				if (theACFilter != null)
				{
					theAC.getAccessControlFilterList().remove(theACFilter);
					// Removing the last filter also removes the entry, so the role is left with no
					// access rather than unfiltered access. For example, with filters A and B:
					// revoking A keeps the entry with B, and then revoking B deletes the entry.
					if (theAC.getAccessControlFilterList().size() == 0)
					{
						theACL.remove(theAC);
					}
					// The save runs after either kind of removal, so it writes the reduced filter
					// list or the list without the entry.
					saveAccessControlList(theACL, roleName, roleType);
				}
			}
		}
	}

}
