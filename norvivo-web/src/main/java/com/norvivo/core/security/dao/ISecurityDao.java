package com.norvivo.core.security.dao;

import com.norvivo.core.common.dao.ICoreDao;
import com.norvivo.core.security.info.AccessControlList;
import com.norvivo.core.security.info.AccessControlSearchInfo;
import com.norvivo.core.security.info.DynaGroupConfig;
import com.norvivo.core.security.info.PrivilegeInfo;
import com.norvivo.core.security.info.PrivilegeList;
import com.norvivo.core.security.info.PrivilegeSearchInfo;
import com.norvivo.core.security.info.TargetInfo;
import com.norvivo.core.security.info.TargetList;
import com.norvivo.core.security.info.TargetSearchInfo;
import com.norvivo.core.security.info.UserGroupInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.ibatis.dao.client.DaoException;

/**
 * Declarative interface to perform security related DAO activities.
 */
public interface ISecurityDao extends ICoreDao
{
    /**
     * context id for security object.
     */
    public static final String CONTEXT_ID_SECURITY = "security";

    /**
     * Loads the access control list for the user profile information.
     * 
     * @param user the user to load the privileges for.
     * @return the user information with the appropriate access control rights.
     * @throws DaoException if there are problems accessing the datastore.
     */
    public UserProfileInfo loadAccessControlList(UserProfileInfo user) throws DaoException;

    /**
     * Loads the access control list for the user group. This also applies privileges
     * to sub-groups.
     * 
     * @param users the group to load the privileges for.
     * @return the group information with the appropriate access control rights.
     * @throws DaoException if there are problems accessing the datastore.
     */
    public UserGroupInfo loadAccessControlList(UserGroupInfo users) throws DaoException;

    /**
     * Saves the user group information.
     * 
     * @param group the group object to save.
     * @throws DaoException if there are problems saving the object.
     */
    public void saveGroup(UserGroupInfo group) throws DaoException;
    
    /**
     * Saves the user profile information.
     * 
     * @param up the user profile object to save.
     * @throws DaoException if there are problems saving the object.
     */
    public void saveUser(UserProfileInfo up) throws DaoException;
    
    /**
     * Returns privileges matching the privilege search information (empty if
     * privileges do not match the search criteria).
     * 
     * @param searchInfo the search criteria.
     * @return the list of privileges that correspond to the search criteria.
     * @throws DaoException if there is a problem executing the search.
     */
    public PrivilegeList searchForPrivilege(PrivilegeSearchInfo searchInfo) throws DaoException;

    /**
     * Saves the privilege information.
     * 
     * @param priv the privilege object to save.
     * @throws DaoException if there are problems saving the object.
     */
    public PrivilegeInfo savePrivilege(PrivilegeInfo priv) throws DaoException;
 
    /**
     * Returns a single target based on targetId (null if target not found).
     * 
     * @param targetId the target Id.
     * @return single target based on targetId.
     * @throws DaoException if there is a problem executing the search.
     */
    public TargetInfo getTarget(Integer targetId) throws DaoException;
    
    /**
     * Returns targets matching the target search information (empty if
     * targets do not match the search criteria).
     * 
     * @param searchInfo the search criteria.
     * @return the list of targets that correspond to the search criteria.
     * @throws DaoException if there is a problem executing the search.
     */
    public TargetList searchForTarget(TargetSearchInfo searchInfo) throws DaoException;

    /**
     * Saves the target information.
     * 
     * @param info the target object to save.
     * @throws DaoException if there are problems saving the object.
     */
    public TargetInfo saveTarget(TargetInfo info) throws DaoException;

    /**
     * Deletes the target information.
     * 
     * @param info the target object to delete.
     * @throws DaoException if there are problems deleting the object.
     */
    public void deleteTarget(TargetInfo info) throws DaoException;

    /**
     * Gets the access control data based on search information.
     * 
     * @param search the access control search information.
     * @return the access control list which is empty if none is found.
     * @throws DaoException if there are problems accessing the information. 
     */
    public AccessControlList searchAccessControl(AccessControlSearchInfo search) throws DaoException;

    /**
     * Saves an access control list.
     * 
     * @param acl the access control list data to save.
     * @param roleName the rolename to associate with the access control list.
     * @param roleType the role type to use for roles that have none set.
     * @throws DaoException if there are problems saving the data.
     */
    public void saveAccessControlList(AccessControlList acl, String roleName, String roleType) throws DaoException;
    
    /**
     * Gets the dynamic group configuration.
     * 
     * @param groupId the group id.
     * @return the dynamic group configuration (<code>null</code> if group id cannot be found).
     * @throws DaoException if there are problems accesssing the data.
     */
    public abstract DynaGroupConfig getDynamicGroupConfig(String groupId) throws DaoException;
}
