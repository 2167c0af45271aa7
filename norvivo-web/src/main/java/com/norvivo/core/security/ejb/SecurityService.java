package com.norvivo.core.security.ejb;

import com.norvivo.core.common.services.IService;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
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

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * This EJB provides security services for the application.
 */
public interface SecurityService extends IService, EJBObject
{
    /**
     * Saves the passed in user group.
     * 
     * @param userGroup The user group info.
     * @param currentUserProfile The currently logged in user's info.
     * @return Returns a UserGroupInfo class populated with the saved user 
     * group.
     * @throws SystemException
     * @throws ApplicationException
     * @throws RemoteException
     */
    public UserGroupInfo saveUserGroup(
        UserGroupInfo userGroup,
        UserProfileInfo currentUserProfile)
        throws RemoteException, ApplicationException, SystemException;

    /**
     * This will verify the user with the passed in loginName and
     * password.
     * 
     * @param loginName The user's login name.
     * @param userPassword The user's password.
     * @return Returns the AuthenticationStatus of the user.
     * @throws ApplicationException
     * @throws SystemException
     */
    public AuthenticationStatus authenticateUser(
        String loginName,
        String userPassword)
        throws RemoteException, ApplicationException, SystemException;

    /**
     * This will retrieve the user info for the passed in loginName.
     * 
     * @param loginName The user login name.
     * @param currentUserProfile The currently logged in user's info.
     * @return Returns the UserProfileInfo class.
     * @throws ApplicationException
     * @throws SystemException
     */
    public UserProfileInfo getUserProfile(
        String loginName,
        UserProfileInfo currentUserProfile)
        throws RemoteException, ApplicationException, SystemException;

    /**
     * This will save the user profile info.
     * 
     *
     * @param userProfile The user profile info.
     * @param currentUserProfile The currently logged in user's info.
     * @return Returns the updated UserProfileInfo class.
     * @throws ApplicationException
     * @throws SystemException
     */
    public UserProfileInfo saveUserProfile(
        UserProfileInfo userProfile,
        UserProfileInfo currentUserProfile)
        throws RemoteException, ApplicationException, SystemException;

    /**
     * This will retrieve the user group info for the passed in group id.
     * 
     * @param groupId The user group id.
     * @param currentUserProfile The currently logged in user's info.
     * @return Returns the UserGroupInfo class.
     * @throws ApplicationException
     * @throws SystemException
     */
    public UserGroupInfo getUserGroup(
        String groupId,
        UserProfileInfo currentUserProfile)
        throws RemoteException, ApplicationException, SystemException;

    /**
     * This will retrieve the list of UserGroup information
     * based on the UserGroupSearchInfo bean.
     * 
     * @param searchInfo The user group search info.
     * @param currentUserProfile The currently logged in user's info.
     * @return Returns a UserGroupList with the matching user groups.
     * @throws ApplicationException
     * @throws SystemException
     */
    public UserGroupList searchForGroup(
        UserGroupSearchInfo searchInfo,
        UserProfileInfo currentUserProfile)
        throws RemoteException, ApplicationException, SystemException;

    /**
     * This will retrieve the list of user profile information
     * based on the UserProfileSearchInfo bean.
     * 
     * @param searchInfo The user profile search info.
     * @param currentUserProfile The currently logged in user's info.
     * @return Returns a UserProfileList with the matching users.
     * @throws ApplicationException
     * @throws SystemException
     */
    public UserProfileList searchForUser(
        UserProfileSearchInfo searchInfo,
        UserProfileInfo currentUserProfile)
        throws RemoteException, ApplicationException, SystemException;

    /**
     * This will retrieve the list of Privilege Search information
     * based on the PrivilegeSearchInfo bean.
     * 
     * @param  searchInfo The user privilege search info.
     * @param  currentUserProfile The currently logged in user's info.
     * @return  Returns a PrivilegeList with the matching privileges.
     * @throws ApplicationException
     * @throws SystemException
     */
    public PrivilegeList searchForPrivilege(
        PrivilegeSearchInfo searchInfo,
        UserProfileInfo currentUserProfile)
        throws RemoteException, ApplicationException, SystemException;

    /**
     * This will save the privilege information.
	 * @param priv The privilege info.
	 * @param currentUserProfile The currently logged in user's info.
	 * @return Returns the saved privilege as a PrivilegeInfo class.
	 * @throws ApplicationException
	 * @throws SystemException
     */
    public PrivilegeInfo savePrivilege(
        PrivilegeInfo priv,
        UserProfileInfo currentUserProfile)
        throws RemoteException, ApplicationException, SystemException;

    /**
     * This will retrieve the passed privilege id in a 
     * PrivilegeInfo class.
     * 
     * @param privilegeId The privilege id.
     * @param currentUserProfile The currently logged in user's info.
     * @return Returns the privilege info as a PrivilegeInfo class.
     * @throws ApplicationException
     * @throws SystemException
     */
    public PrivilegeInfo getPrivilege(
        Integer privilegeId,
        UserProfileInfo currentUserProfile)
        throws RemoteException, ApplicationException, SystemException;

    /**
     * This will change the user password.
     * 
     * @param loginName The user login name.
     * @param userPassword The new user password.
     * @param oldPassword The old user password.
     * @throws ApplicationException
     * @throws SystemException
     */
    public void changeUserPassword(
        String loginName,
        String userPassword,
        String oldPassword)
        throws SystemException, ApplicationException, RemoteException;

    /**
     * This will retrieve the target info for the passed in target id.
     * @param id The target id.
     * @return  TargetInfo object with the matching target id.
	 * @throws RemoteException
     * @throws ApplicationException
     */
    public TargetInfo getTarget(Integer id)
    throws ApplicationException, RemoteException;

    /**
     * This will search for a target based on the search info bean.
     * @param searchInfo The target search info.
     * @return Returns a TargetList matching the search parms.
	 * @throws RemoteException
     * @throws ApplicationException
     */
    public TargetList searchForTarget(TargetSearchInfo searchInfo)
    throws ApplicationException, RemoteException;

    /**
     * This will save the target info.
     * @param info The target info.
     * @return Returns the saved TargetInfo object.
	 * @throws RemoteException
     * @throws ApplicationException
     */
    public TargetInfo saveTarget(TargetInfo info)
    throws ApplicationException, RemoteException;

    /**
     * This will delete the target info.
     * @param info Target info.
	 * @throws RemoteException
	 * @throws ApplicationException
     */
    public void deleteTarget(TargetInfo info)
    throws ApplicationException, RemoteException;

    /**
     * This will search for access control based on the search info bean.
     * @param search The AccessControlSearchInfo bean.
     * @return Returns the AccessControlList obtained from searching.
	 * @throws RemoteException
	 * @throws ApplicationException
     */
    public AccessControlList searchAccessControl(AccessControlSearchInfo search)
    throws ApplicationException, RemoteException;

    /**
     * This will save the access control list.
     * @param acl Access Control List.
     * @param roleName The name of the role.
     * @param roleType The type of the role.
	 * @throws RemoteException
	 * @throws ApplicationException
     */
    public void saveAccessControlList(AccessControlList acl, String roleName, String roleType)
    throws ApplicationException, RemoteException;
}
