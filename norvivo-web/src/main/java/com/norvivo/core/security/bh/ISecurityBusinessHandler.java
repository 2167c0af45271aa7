package com.norvivo.core.security.bh;

import com.norvivo.core.common.services.IBusinessHandler;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.info.AccessControlList;
import com.norvivo.core.security.info.AccessControlSearchInfo;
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

/**
 * Interface to the business methods associated with the security subsystem.
 * 
 */
public interface ISecurityBusinessHandler extends IBusinessHandler {

	/**
	 * Performs an authentication check on the given user.
	 * 
	 * @param loginName
	 *            User Name
	 * @param password
	 *            Password
	 * 
	 * @return AuthenticationStatus information
	 * 
	 * @throws ApplicationException
	 *             - Invalid user terminated
	 */
	public AuthenticationStatus authenticateUser(String loginName,
			String password) throws ApplicationException;

	/**
	 * Performs a password change on the current user.
	 * 
	 * @param loginName
	 *            User Name
	 * @param oldPassword
	 *            Old password
	 * @param newPassword
	 *            New password
	 * 
	 * @throws ApplicationException
	 *             - Password Exception
	 */
	public void changeUserPassword(String loginName, String oldPassword,
			String newPassword) throws ApplicationException;
	
	/**
	 * Save a user group.
	 * 
	 * @param userGroup
	 *            User group to save
	 * 
	 * @param currentUser
	 *            Current User
	 * 
	 * @return User Group Object
	 * 
	 * @throws ApplicationException
	 *             - Step Info Search Exception
	 */
	public UserGroupInfo saveUserGroup(UserGroupInfo userGroup,
			UserProfileInfo currentUser) throws ApplicationException;

	/**
	 * Save a user profile.
	 * 
	 * @param userProfile
	 *            User profile to save
	 * 
	 * @param currentUser
	 *            Current User
	 * 
	 * @return User Profile Object
	 * 
	 * @throws ApplicationException
	 *             - Step Info Search Exception
	 */
	public UserProfileInfo saveUserProfile(UserProfileInfo userProfile,
			UserProfileInfo currentUser) throws ApplicationException;

	/**
	 * Method to retrieve a user profile via login name.
	 * 
	 * @param loginName
	 *            Login name of the user profile
	 * 
	 * @param currentUser
	 *            Current User
	 * 
	 * @return User Profile Object
	 * 
	 * @throws ApplicationException
	 *             - unable to get user profile
	 */
	public UserProfileInfo getUserProfile(String loginName,
			UserProfileInfo currentUser) throws ApplicationException;

	/**
	 * Method to retrieve a group via its group id.
	 * 
	 * @param groupId
	
	 * @param currentUser
	 *            Current User
	 * 
	 * @return User Group Object
	 * 
	 * @throws ApplicationException
	 *             - unable to get user group
	 */
	public UserGroupInfo getUserGroup(String groupId, UserProfileInfo currentUser)
			throws ApplicationException;

	/**
	 * Search for a user group.
	 * 
	 * @param searchInfo
	 *            search criteria
	 * 
	 * @param currentUser
	 *            Current User
	 * 
	 * @return Collection of user group objects
	 * 
	 * @throws ApplicationException -
	 *             User Group Exception
	 */
	@SuppressWarnings("unchecked")
	public UserGroupList searchForGroup(UserGroupSearchInfo searchInfo,
			UserProfileInfo currentUser) throws ApplicationException;

	/**
	 * Search for a user.
	 * 
	 * @param searchInfo
	 *            search criteria
	 * 
	 * @param currentUser
	 *            Current User
	 * 
	 * @return Collection of user profile objects
	 * 
	 * @throws ApplicationException -
	 *             User Group Exception
	 */
	@SuppressWarnings("unchecked")
	public UserProfileList searchForUser(UserProfileSearchInfo searchInfo,
			UserProfileInfo currentUser) throws ApplicationException;

	/**
	 * Find a list of privileges for the given privilege search.
	 * 
	 * @param searchInfo
	 *            Privilege Search criteria
	 * 
	 * @param currentUser
	 *            Current User
	 * 
	 * @return Collection of PrivilegeInfo Objects
	 * 
	 * @throws ApplicationException
	 *             - Step Info Search Exception
	 */
	@SuppressWarnings("unchecked")
	public PrivilegeList searchForPrivilege(PrivilegeSearchInfo searchInfo,
			UserProfileInfo currentUser) throws ApplicationException;
	
	/**
	 * Setup a new set of access control policies.
	 * 
	 * @param privilege
	 *            Privilege Object
	 * 
	 * @param currentUser
	 * 			  Current User
	 * 
	 * @return Privilege Info
	 * 
	 * @throws ApplicationException
	 *             - Step Info Search Exception
	 */
	public PrivilegeInfo savePrivilege(PrivilegeInfo privilege, UserProfileInfo currentUser)
			throws ApplicationException;

	/**
	 * Method to find a privilege Info by privilegeId.
	 * 
	 * @param 	privilegeID
	 * 			Privilege ID
	
	 * @param 	currentUser
	 * 			Current User
	 * 
	 * @return PrivilgeInfo
	 * 
	 * @throws ApplicationException
	 *             - Step Info Search Exception
	 */
	public PrivilegeInfo getPrivilege(Integer privilegeID, UserProfileInfo currentUser) 
			throws ApplicationException;

	
	/**
	 * Method to find a target info by targetId.
	 * 
	 * @param targetId
	 *            Target Id
	 * 
	 * @return target info
	 * 
	 * @throws ApplicationException -
	 *             not found
	 */
	public TargetInfo getTarget(Integer targetId) throws ApplicationException;

	/**
	 * Method to find a target list by search info.
	 * 
	 * @param searchInfo
	 *            Search Info
	 * 
	 * @return collection of target info
	 * 
	 * @throws ApplicationException -
	 *             not found
	 */
	@SuppressWarnings("unchecked")
	public TargetList searchForTarget(TargetSearchInfo searchInfo) throws ApplicationException;

	/**
	 * Method to save a target Info object.
	 * 
	 * @param targetInfo
	 *            Target Info
	 *            
	 * @return TargetInfo
	 *            
	 * @throws ApplicationException -
	 *             Exception thrown
	 */
	public TargetInfo saveTarget(TargetInfo targetInfo) throws ApplicationException;

	/**
	 * Method to remove a target Info object.
	 * 
	 * @param targetInfo
	 *            Target Info
	 * 
	 * @throws ApplicationException -
	 *             Exception thrown
	 */
	public void deleteTarget(TargetInfo targetInfo) throws ApplicationException;

	/**
	 * Search for an access control list by search info and return it.
	 * 
	 * @param searchInfo
	 *            Search information
	 *            
	 * @return AccessControlList
	 *            
	 * @throws ApplicationException - No Access Control list found
	 */
	public AccessControlList searchAccessControl(AccessControlSearchInfo searchInfo)
			throws ApplicationException;
	
	/**
	 * Method to set the new list of AccessControlInfo objects on a role, 
	 * 
	 * @param acList
	 *            AccessControlList
	 * 
	 * @param target
	 *            Target name
	 * 
	 * @param privilegeType
	 * 			  Privilege Type
	 * 
	 * @throws ApplicationException -
	 *             Exception when saving access control list
	 */
	public void saveAccessControlList(AccessControlList acList, String target, String privilegeType)
			throws ApplicationException;

	/**
	 * Method to get the current and formarted String
	 * for a user, including the logged in status, name, loginName and partner
	 * company
	 * display name
	 * @param userProfileSearch
	 * 			  UserProfileSearch
	 * 
	 * @return formatted user name
	 * 
	 * @throws ApplicationException
	 * 			Exception thrown
	 */
	public String getUserName(UserProfileSearchInfo userProfileSearch)
			throws ApplicationException;
}
