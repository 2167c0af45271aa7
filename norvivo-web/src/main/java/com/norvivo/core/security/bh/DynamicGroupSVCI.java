package com.norvivo.core.security.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.info.AccessControlFilterInfo;
import com.norvivo.core.security.info.AccessControlInfo;
import com.norvivo.core.security.info.RoleInfo;
import com.norvivo.core.security.info.UserGroupInfo;
import com.norvivo.core.security.info.UserGroupList;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.info.UserProfileList;
import com.norvivo.core.security.info.UserProfileSearchInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;

import java.util.Iterator;
import java.util.Map;

/**
 * abstract interface used to build a dynamic group of user within the security
 * module
 */
public abstract class DynamicGroupSVCI {

	/**
	 * The helper is created on first use by getSecuritySH.
	 */
	private SecurityServiceHelper securitySH;

	private UserProfileInfo currentUser;

	/**
	 * The prefix starts empty. Subclasses are expected to put it in front of their group ids.
	 */
	private String groupIdPrefix = "";

	private Map inputs;

	/**
	 * Note:most of the implementation must put the groupIdPrefix before the
	 * group
	 */
	public DynamicGroupSVCI(Map inputs) {
		this.inputs = inputs;
	}

	/**
	 * Returns a list containing all the dynamic groups available. The groupIds
	 * can be used with other method from this interface.
	 * 
	 * Note: the assigned users list must be <b>loaded</b>
	 * 
	 * @return The list of groups or null
	 * @throws ApplicationException
	 */
	@SuppressWarnings("unchecked")
	public abstract UserGroupList getDynamicGroupList()
			throws ApplicationException;

	/**
	 * returns the dynamic group using the given id
	 * 
	 * Note: the assigned users list might not be <b>loaded</b>
	 * 
	 * @param groupId
	 * @return
	 * @throws ApplicationException
	 */
	public abstract UserGroupInfo getDynamicGroup(String groupId)
			throws ApplicationException;

	/**
	 * Tells whether a user is in a group
	 * 
	 * @param loginName
	 * @param groupId
	 * @return
	 * @throws ApplicationException
	 */
	public boolean isUserInGroup(String loginName, String groupId)
			throws ApplicationException {

		// Membership is judged from the group's assigned users. A group whose users are not loaded
		// may report false for a real member.
		return (getUserFromGroup(loginName, groupId) != null);

	}

	/**
	 * Returns a user from a group
	 */
	public UserProfileInfo getUserFromGroup(final String loginName,
			final String groupId) throws ApplicationException {

        UserGroupInfo aGroup = getDynamicGroup(groupId);
        // An unknown group or one with no user list yields null.
        if (aGroup!=null && aGroup.getAssignedUsers() != null) {
            return aGroup.getAssignedUsers().findByLoginName(loginName);
        }
        return null;

	}

	/**
	 * Adds a user to a dynamic group
	 * 
	 * @param loginName
	 * @param groupId
	 * @throws ApplicationException
	 */
	public void addUserToGroup(final String loginName, final String groupId)
			throws ApplicationException {
		
		/* get the group using the id */
		UserGroupInfo theGroup = getDynamicGroup(groupId);

		/* if group exists */
		if (theGroup != null) {

			/*
			 * The dynamic config group has one or more AccessControlInfo
			 * objects. For each of these AccessControlInfo objects the group's
			 * definition will consists of one or more AccessControlFilter
			 * objects. Iterate over the three levels of objects and call the
			 * grantAccess method on the user to add the appropriate access
			 * controll.
			 */
			Iterator groupAcIT = theGroup.getAccessControlList().iterator();
			// Access is granted once per filter of each access control, using the group's own
			// privilege target and type.
			while (groupAcIT.hasNext()) {
				AccessControlInfo theGroupAC = (AccessControlInfo) groupAcIT
						.next();

				Iterator groupAcFilterIT = theGroupAC
						.getAccessControlFilterList().iterator();
				while (groupAcFilterIT.hasNext()) {
					AccessControlFilterInfo theGroupACFilter = (AccessControlFilterInfo) groupAcFilterIT
							.next();

					String targetName = theGroupAC.getPrivilege()
							.getPrivilegeTargetName();
					String privilegeType = theGroupAC.getPrivilege()
							.getPrivilegeType();
					String filterType = theGroupACFilter.getPrivilegeFilter()
							.getPrivilegeFilterType();
					// The operator passed here is always "=", whatever operator the group's filter
					// holds.
					String filterOperator = "=";
					String filterValue = theGroupACFilter.getFilterValue();

					/*
					 * Need to keep track of who gives the access for an audit
					 * trail
					 */
					String grantedBy = null;
					// Without a current user the grant is recorded with a null grantor.
					if (getCurrentUser() != null) {
						grantedBy = getCurrentUser().getLoginName();
					}

					getSecuritySH().grantAccess(loginName, RoleInfo.ROLE_TYPE_USER,
							targetName, privilegeType, filterType,
							filterOperator, filterValue, grantedBy);

					/*
					 * If this user is not already in the assigned users add him
					 * to show that the access control has been applied.
					 */
					UserProfileInfo theUser = theGroup
							.getAssignedUsers()
							.findByLoginName(loginName);
					// The lookup keeps the user from being added again when the group has several
					// filters. This changes only this in-memory group object.
					if (theUser == null) {

						/* Reload the user from the database. */
						UserProfileSearchInfo userSearch = new UserProfileSearchInfo();
						userSearch.setLoginName(loginName);

						UserProfileList userList = getSecuritySH()
								.searchForUser(userSearch, null);
						// The user is added only if the search finds exactly one match. Zero or
						// several matches leave the list unchanged.
						if (userList.size() == 1) {
							theGroup.getAssignedUsers().add(userList.get(0));
						}
					}

				}
			}

		}
	}

	/**
	 * Removes a user from a dynamic group
	 * 
	 * @param loginName
	 * @param groupId
	 * @throws ApplicationException
	 */
	public void removeUserFromGroup(final String loginName, final String groupId)
			throws ApplicationException {
		/* get the group using the id */
		UserGroupInfo theGroup = getDynamicGroup(groupId);

		/* if group exists */
		if (theGroup != null) {

			/*
			 * The dynamic config group has one or more AccessControlInfo
			 * objects. For each of these AccessControlInfo objects the group's
			 * definition will consists of one or more AccessControlFilter
			 * objects. Iterate over the three levels of objects and call the
			 * revokeAccess method on the user to remove the appropriate access
			 * controll.
			 */
			Iterator groupAcIT = theGroup.getAccessControlList().iterator();
			while (groupAcIT.hasNext()) {
				AccessControlInfo theGroupAC = (AccessControlInfo) groupAcIT
						.next();

				Iterator groupAcFilterIT = theGroupAC
						.getAccessControlFilterList().iterator();
				while (groupAcFilterIT.hasNext()) {
					AccessControlFilterInfo theGroupACFilter = (AccessControlFilterInfo) groupAcFilterIT
							.next();

					String targetName = theGroupAC.getPrivilege()
							.getPrivilegeTargetName();
					String privilegeType = theGroupAC.getPrivilege()
							.getPrivilegeType();
					String filterType = theGroupACFilter.getPrivilegeFilter()
							.getPrivilegeFilterType();
					String filterOperator = "=";
					String filterValue = theGroupACFilter.getFilterValue();

					// Revocation is called with the same five values used by addUserToGroup, again
					// with "=" as the operator.
					getSecuritySH().revokeAccess(loginName, RoleInfo.ROLE_TYPE_USER,
							targetName, privilegeType, filterType,
							filterOperator, filterValue);

					/* Remove the user from the assigned users collection. */
					UserProfileInfo theUser = theGroup
							.getAssignedUsers()
							.findByLoginName(loginName);
					// With several filters the user is removed on the first pass, and later
					// lookups find nothing.
					if (theUser != null) {
						theGroup.getAssignedUsers().remove(theUser);
					}
				}
			}

		}
	}

	/**
	 * Returns a lazily created instance of the security service helper
	 * 
	 * @return instance of the Security Service Helper
	 */
	protected SecurityServiceHelper getSecuritySH() {

		if (securitySH == null) {

			securitySH = new SecurityServiceHelper();
		}

		return securitySH;

	}

	/**
	 * Initialize a Group
	 * 
	 * @param assignedUsersLocked
	 * @param id
	 * @param displayName
	 * @param description
	 * @param userSearch
	 * @return The group
	 * @throws ApplicationException
	 */
	protected UserGroupInfo initGroup(boolean assignedUsersLocked, String id,
			String displayName, String description,
			UserProfileSearchInfo userSearch) throws ApplicationException {

		UserGroupInfo group = new UserGroupInfo();
		group.setAssignedUsersLocked(assignedUsersLocked);
		group.setGroupId(id);
		group.setDisplayName(displayName);
		group.setDescription(description);

		// With no search the group's users are left unloaded, so membership checks rely on
		// whatever list the group already has.
		if (userSearch != null) {
			UserProfileList userList = getSecuritySH().searchForUser(
					userSearch, null);
			// The loaded flag is set even when the search finds nobody, so an empty list means an
			// empty group.
			group.setAssignedUsersLoaded(true);
			group.setAssignedUsers(userList);
		}

		return group;
	}

	/**
	 * Setter for current user.
	 * 
	 * @param currentUser
	 *            The currentUser to set.
	 */
	public void setCurrentUser(UserProfileInfo currentUser) {
		this.currentUser = currentUser;
	}

	/**
	 * Getter for current user.
	 * 
	 * @return Returns the currentUser.
	 */
	public UserProfileInfo getCurrentUser() {
		return currentUser;
	}

	/**
	 * Setter for groupIdPrefix.
	 * 
	 * @param groupIdPrefix
	 *            The groupIdPrefix to set.
	 */
	public void setGroupIdPrefix(String groupIdPrefix) {
		this.groupIdPrefix = groupIdPrefix;
	}

	/**
	 * Getter for groupIdPrefix.
	 * 
	 * @return Returns the groupIdPrefix.
	 */
	public String getGroupIdPrefix() {
		return groupIdPrefix;
	}

	public Map getInputs() {
		return inputs;
	}

}
