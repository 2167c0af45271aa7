package com.norvivo.core.security.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.security.info.AccessControlFilterInfo;
import com.norvivo.core.security.info.AccessControlFilterList;
import com.norvivo.core.security.info.AccessControlInfo;
import com.norvivo.core.security.info.AccessControlList;
import com.norvivo.core.security.info.AccessControlSearchInfo;
import com.norvivo.core.security.info.DynaGroupConfig;
import com.norvivo.core.security.info.PrivilegeFilterInfo;
import com.norvivo.core.security.info.PrivilegeFilterList;
import com.norvivo.core.security.info.PrivilegeInfo;
import com.norvivo.core.security.info.PrivilegeList;
import com.norvivo.core.security.info.PrivilegeSearchInfo;
import com.norvivo.core.security.info.RoleInfo;
import com.norvivo.core.security.info.TargetInfo;
import com.norvivo.core.security.info.TargetList;
import com.norvivo.core.security.info.TargetSearchInfo;
import com.norvivo.core.security.info.UserGroupInfo;
import com.norvivo.core.security.info.UserGroupList;
import com.norvivo.core.security.info.UserProfileInfo;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Class used to perform security lookup and save operations for 
 * the security data source.
 */
public class SecuritySqlMapDao extends CoreSqlMapDao implements ISecurityDao
{
    //Logger for the class.
    private static Log m_logger = LogFactory.getLog(SecuritySqlMapDao.class);
 
    /**
     * Constructor - accepts the DAO manager associated with the DAO.
     * 
     * @param daoManager the manager of the SQL Map.
     */
    public SecuritySqlMapDao(DaoManager daoManager)
    {
        super(daoManager);
    }
    
    /**
     * Loads the access control list for the user profile information.
     * 
     * @param user the user to load the privileges for.
     * @return the user information with the appropriate access control rights.
     * @throws DaoException if there are problems accessing the datastore.
     */
    @Override
    public UserProfileInfo loadAccessControlList(UserProfileInfo user) throws DaoException
    {
        if (user != null)
        {
            AccessControlList userACL = null;
            List roleNameList = new ArrayList();
            roleNameList.add(user.getLoginName());
            AccessControlSearchInfo acSearch = new AccessControlSearchInfo();
            // User entries are looked up by login name under the user role type; groups use the
            // group id under the group role type.
            acSearch.setRoleTypeName(RoleInfo.ROLE_TYPE_USER);
            acSearch.setRoleNameList(roleNameList);
            userACL = searchAccessControl(acSearch);
            // searchAccessControl never returns null, so this check only guards against a subclass
            // that overrides it.
            if (userACL == null)
            {
                userACL = new AccessControlList();
            }
            m_logger.debug("Loading user access control list.");
            user.setAccessControlList(userACL);
            // Marks the list as loaded before the group lists are attached; this happens even when
            // the user has no entries of its own.
            user.setAccessControlListLoaded(true);
            // The member groups are filled from a map built on the flattened group list, so
            // sub-groups at any depth get their lists without a query each.
            loadAccessControlList(user.getMemberUserGroups(), getAccessControlMap(user.getFlattenedMemberUserGroups()));
            AccessControlList publicACL = new AccessControlList();
            List publicRoleNameList = new ArrayList();
            // The public list is looked up as a user-type role named PUBLIC, and is stored apart
            // from the user's own list.
            publicRoleNameList.add("PUBLIC");
            AccessControlSearchInfo publicACSearch = new AccessControlSearchInfo();
            publicACSearch.setRoleTypeName(RoleInfo.ROLE_TYPE_USER);
            publicACSearch.setRoleNameList(publicRoleNameList);
            publicACL = searchAccessControl(publicACSearch);
            if (publicACL == null)
            {
                publicACL = new AccessControlList();
            }
            user.setPublicAccessControlList(publicACL);
            // Clears the change repository after the loaded lists are attached, so that loading is
            // not itself recorded as a pending change to save.
            user.clearChangeRepository();
        }
        return user;
    }

    /**
     * Loads the access control list for the user group. This also applies privileges
     * to sub-groups.
     * 
     * @param group the group to load the privileges for.
     * @return the group information with the appropriate access control rights.
     * @throws DaoException if there are problems accessing the datastore.
     */
    @Override
    public UserGroupInfo loadAccessControlList(UserGroupInfo group) throws DaoException
    {
        if (group != null)
        {
            AccessControlList groupACL = null;
            List roleNameList = new ArrayList();
            roleNameList.add(group.getGroupId());
            AccessControlSearchInfo acSearch = new AccessControlSearchInfo();
            acSearch.setRoleTypeName(RoleInfo.ROLE_TYPE_GROUP);
            acSearch.setRoleNameList(roleNameList);
            groupACL = searchAccessControl(acSearch);
            if (groupACL == null)
            {
                groupACL = new AccessControlList();
            }
            m_logger.debug("Loading group access control list.");
            group.setAccessControlList(groupACL);
            loadAccessControlList(group.getMemberUserGroups(), getAccessControlMap(group.getFlattenedMemberUserGroups()));
            // Cleared after the group and its sub-groups are populated, so the assignments made
            // during loading do not count as edits.
            group.clearChangeRepository();
        }
        return group;
    }
    
    /**
     * Gets a map of access control lists that corresponds to the flat group list.
     * 
     * @param flatGroupList the flat group list to get the access control map for.
     * @return the map of access control lists found in the database (identified by group id).
     * @throws DaoException if there are problems accessing the information.
     */
    private Map getAccessControlMap(UserGroupList flatGroupList) throws DaoException
    {
        Map mapOfAccessControlList = new HashMap();
        if (flatGroupList != null)
        {
            List roleNameList = new ArrayList();
            Iterator it = flatGroupList.iterator();
            while(it.hasNext())
            {
                UserGroupInfo group = (UserGroupInfo) it.next();
                roleNameList.add(group.getGroupId());
            }
            AccessControlSearchInfo search = new AccessControlSearchInfo();
            search.setRoleTypeName(RoleInfo.ROLE_TYPE_GROUP);
            search.setRoleNameList(roleNameList);
            // One query fetches the lists for every group in the flattened hierarchy at once;
            // searchAccessControl always returns a list, so the chained call does not fail on a
            // null result. An empty flat list still runs the query, with an empty role name list.
            mapOfAccessControlList = searchAccessControl(search).getAccessControlMapByRole();
            return mapOfAccessControlList;
        }
        return mapOfAccessControlList;
    }
    
    /**
     * Iterates through the list and assigns associated access control list to 
     * the group.
     * 
     * @param groupList the group list to assign the access control list.
     * @param mapOfAccessControlList the map of access control lists to assign.
     * @throws DaoException if there are problems accessing retrieving information.
     */
    private void loadAccessControlList(UserGroupList groupList, Map mapOfAccessControlList) throws DaoException
    {
        if (groupList != null)
        {
            Iterator it = groupList.iterator();
            while(it.hasNext())
            {
                UserGroupInfo group = (UserGroupInfo) it.next();
                // Looks up by the group id upper-cased, so the map built by getAccessControlMap
                // must be keyed by upper-cased role names; a group with no entry is given a null
                // access control list rather than an empty one.
                AccessControlList groupACL = (AccessControlList) mapOfAccessControlList.get(group.getGroupId().toUpperCase());
                group.setAccessControlList(groupACL);
                group.clearChangeRepository();
                // Recurses into sub-groups with the same map, so every nested group is served from
                // the single query made for the flattened list instead of one query per group.
                loadAccessControlList(group.getMemberUserGroups(), mapOfAccessControlList);
            }
        }
    }

    /**
     * Gets the access control data based on search information.
     * 
     * @param search the access control search information.
     * @return the access control list which is empty if none is found.
     * @throws DaoException if there are problems accessing the information. 
     */
    @Override
    public AccessControlList searchAccessControl(AccessControlSearchInfo search) throws DaoException
    {
        AccessControlList returnList = new AccessControlList();
        // The result is wrapped in a new list, so callers always get a list, which is empty when
        // nothing matches.
        returnList.addAll(queryForList("Security.getAccessControlList", search));
        return returnList;
    }

    /**
     * Saves the user group information.
     * 
     * @param group the group object to save.
     * @throws DaoException if there are problems saving the object.
     */
    @Override
    public void saveGroup(UserGroupInfo group) throws DaoException
    {
        // A group saves its list under its group id and the group role type.
        saveAccessControlList(group.getAccessControlList(), group.getGroupId(), RoleInfo.ROLE_TYPE_GROUP);
    }

    /**
     * Saves the user profile information.
     * 
     * @param up the user profile object to save.
     * @throws DaoException if there are problems saving the object.
     */
    @Override
    public void saveUser(UserProfileInfo up) throws DaoException
    {
        // A user saves its list under its login name and the user role type.
        saveAccessControlList(up.getAccessControlList(), up.getLoginName(), RoleInfo.ROLE_TYPE_USER);
    }

    /**
     * Saves an access control list.
     * 
     * @param acl the access control list data to save.
     * @param roleName the rolename to associate with the access control list.
     * @param roleType the role type to use for roles that have none set.
     * @throws DaoException if there are problems saving the data.
     */
    @Override
    public void saveAccessControlList(AccessControlList acl, String roleName, String roleType) throws DaoException
    {
        AccessControlInfo ac = null;
        if (acl != null)
        {
            // Removed entries are deleted first, before any new entries in the list are created.
            List removedAcList = acl.getRemovedObjects();
            if (removedAcList != null && removedAcList.size() > 0)
            {
                Iterator it = removedAcList.iterator();
                while (it.hasNext())
                {
                    ac = (AccessControlInfo) it.next();
                    // An entry without a positive id was never stored, so there is nothing in the
                    // repository to delete.
                    if (ac.getAccessControlId() != null && ac.getAccessControlId().intValue() > 0)
                    {
                        deleteRolePrivilege(ac);
                    }
                }
            }
            RoleInfo role = null,
                     roleFromDB = null;
            Iterator it = acl.iterator();
            while (it.hasNext())
            {
                ac = (AccessControlInfo) it.next();
                role = ac.getRole();
                // Roles without a name or type take the name and type passed in, so callers may
                // leave them unset on each entry.
                if (role.getRoleName() == null)
                {
                    role.setRoleName(roleName);
                }
                if (role.getRoleType() == null)
                {
                    role.setRoleType(roleType);
                }
                // Only roles without a positive id are resolved, against the cached role, the
                // repository, or by creating a new one.
                if (role.getRoleId() == null || role.getRoleId().intValue() <= 0)
                {
                    //caching the roleFromDb will make the saves more efficient.
                    if (roleFromDB != null && roleFromDB.getRoleName().equalsIgnoreCase(role.getRoleName()) &&
                        roleFromDB.getRoleType().equalsIgnoreCase(role.getRoleType()))
                    {
                        role.setRoleId(roleFromDB.getRoleId());
                    }
                    else
                    {
                        roleFromDB = getRole(role.getRoleType(), role.getRoleName());
                        if (roleFromDB == null)
                        {
                            // saveRole assigns a new id from the role sequence. The new role is
                            // not cached in roleFromDB, so the next entry for the same role
                            // queries the repository again and finds it.
                            role = saveRole(role);
                        }
                        else
                        {
                            role.setRoleId(roleFromDB.getRoleId());
                        }
                    }
                }
                // An entry with a positive id already exists, so only its filters are
                // synchronised; otherwise a new role privilege is created along with its filters.
                if (ac.getAccessControlId() != null && ac.getAccessControlId().intValue() > 0)
                {
                    saveRolePrivilegeFilters(ac, ac.getAccessControlFilterList());
                }
                else
                {
                    createRolePrivilege(ac);
                }
            }
        }
    }

    /**
     * Saves the role privilege filter list.
     * 
     * @param ac the access control object.
     * @param acfl the access control filter list object.
     * @throws DaoException if there are problems saving the list.
     */
    private void saveRolePrivilegeFilters(AccessControlInfo ac, AccessControlFilterList acfl) throws DaoException
    {
        AccessControlFilterInfo acf = null;
        if (acfl != null)
        {
            //delete all removed filters.
            List removedAcFilterList = acfl.getRemovedObjects();
            if (removedAcFilterList != null && removedAcFilterList.size() > 0)
            {
                Iterator it = removedAcFilterList.iterator();
                while (it.hasNext())
                {
                    acf = (AccessControlFilterInfo) it.next();
                    // Filters without a positive id were never stored, so they are skipped when
                    // deleting.
                    if (acf.getFilterId() != null && acf.getFilterId().intValue() > 0)
                    {
                        deleteRolePrivilegeFilter(acf);
                    }
                }
            }
            //create all new filters.
            Iterator it = acfl.iterator();
            while (it.hasNext())
            {
                acf = (AccessControlFilterInfo) it.next();
                if (acf.getFilterId() != null && acf.getFilterId().intValue() > 0)
                {
                    //existing filters are left unchanged.
                }
                else
                {
                    // Links the new filter to its parent before the insert, since a newly created
                    // access control gets its id only in createRolePrivilege.
                    acf.setAccessControlId(ac.getAccessControlId());
                    createRolePrivilegeFilter(acf);
                }
            }
        }
    }

    /**
     * Saves the role information.
     * 
     * @param role the role object to save.
     * @throws DaoException if there are problems saving the object.
     */
    private RoleInfo saveRole(RoleInfo role) throws DaoException
    {
        if (role != null)
        {
            // Only roles without a positive id are created; roles that already have one are
            // returned unchanged.
            if (role.getRoleId() == null || role.getRoleId().intValue() <= 0)
            {
                Integer roleId = createRole(role);
                role.setRoleId(roleId);
            }
        }
        return role;
    }
    
    /**
     * Saves the privilege information.
     * 
     * @param priv the privilege object to save.
     * @throws DaoException if there are problems saving the object.
     */
    @Override
    public PrivilegeInfo savePrivilege(PrivilegeInfo priv) throws DaoException
    {
        if (priv != null)
        {
            // A positive id means the privilege is updated; a null or non-positive id means a new
            // one is created and the id is written back.
            if (priv.getPrivilegeId() != null && priv.getPrivilegeId().intValue() > 0)
            {
                updatePrivilege(priv);
            }
            else
            {
                Integer privilegeId = createPrivilege(priv);
                priv.setPrivilegeId(privilegeId);
            }
        }
        return priv;
    }

    /**
     * Saves the privilege filter list.
     * 
     * @param priv the privilege object to link the privileges to.
     * @param privFilterList the privilege filter list to go through and save.
     * @throws DaoException if there are problems saving the filter list.
     */
    private void savePrivilegeFilters(PrivilegeInfo priv, PrivilegeFilterList privFilterList) throws DaoException
    {
        PrivilegeFilterInfo privFilter = null;
        if (privFilterList != null)
        {
            List removedPrivFilterList = privFilterList.getRemovedObjects();
            if(removedPrivFilterList != null && removedPrivFilterList.size() > 0)
            {
                Iterator it = removedPrivFilterList.iterator();
                while (it.hasNext())
                {
                    privFilter = (PrivilegeFilterInfo) it.next();
                    // Unlike role privilege filters, removed privilege filters are deleted without
                    // checking whether they have an id.
                    deletePrivilegeFilter(privFilter);
                }
            }
            Iterator it = privFilterList.iterator();
            while (it.hasNext())
            {
                privFilter = (PrivilegeFilterInfo) it.next();
                if (privFilter.getPrivilegeFilterId() != null && privFilter.getPrivilegeFilterId().intValue() > 0)
                {
                    //existing filters are left unchanged.
                }
                else
                {
                    createPrivilegeFilter(priv, privFilter);
                }
            }
        }
    }
    
    /**
     * Adds a role privilege to the data repository.
     * @param info the role privilege to add.
     * @throws DaoException if there was a problem adding the role privilege.
     * @return the new role privilege ID.
     */
    private Integer createRolePrivilege(AccessControlInfo info) throws DaoException
    {
        // The id is taken from the sequence and set on the object before the insert, so the insert
        // statement and the filter save that follows can both use it.
        Integer rolePrivilegeID = (Integer) queryForObject("Security.getRolePrivilegeSeq", null);
        info.setAccessControlId(rolePrivilegeID);
        insert("Security.insertRolePrivilege", info);

        // Must run after the id is assigned above, because each new filter copies the access
        // control id.
        saveRolePrivilegeFilters(info, info.getAccessControlFilterList());
        
        return rolePrivilegeID;
    }

    /**
     * Removes a role privilege from the data repository.
     * @param info the role privilege to remove.
     * @throws DaoException if there was a problem removing the role privilege.
    */
	private void deleteRolePrivilege(AccessControlInfo info) throws DaoException
    {
        delete("Security.deleteRolePrivilege", info);
    }

    /**
     * Adds a role privilege filter to the data repository.
     * @param info the role privilege filter to add.
     * @throws DaoException if there was a problem adding the role privilege fiter.
     * @return the new role privilege filter ID.
     */
    private Integer createRolePrivilegeFilter(AccessControlFilterInfo info) throws DaoException
    {
        // The sequence value becomes the filter id before the insert, and the same value is
        // returned.
        Integer roleFilterID = (Integer) queryForObject("Security.getRolePrivilegeFilterSeq", null);
        info.setFilterId(roleFilterID);
        insert("Security.insertRolePrivilegeFilter", info);
        return roleFilterID;
    }

    /**
     * Removes a role privilege filter from the data repository.
     * @param info the role privilege filter to remove.
     * @throws DaoException if there was a problem removing the role privilege filter.
     */
    private void deleteRolePrivilegeFilter(AccessControlFilterInfo info) throws DaoException
    {
        delete("Security.deleteRolePrivilegeFilter", info);
    }

    /**
     * Adds a role to the data repository.
     * @param info the role to add.
     * @throws DaoException if there was a problem adding the role.
     * @return the new role ID.
     */
    private Integer createRole(RoleInfo info) throws DaoException
    {
        // The id comes from the role sequence and is set on the object before the insert.
        Integer roleID = (Integer) queryForObject("Security.getRoleSeq", null);
        info.setRoleId(roleID);
        insert("Security.insertRole", info);
        return roleID;
    }

    /**
     * Removes a role from the data repository.
     * @param info the role to remove.
     * @throws DaoException if there was a problem removing the role.
     */
    private void deleteRole(RoleInfo info) throws DaoException
    {
        delete("Security.deleteRole", info);
    }

    /**
     * Adds a privilege to the data repository.
     * @param info the privilege to add.
     * @throws DaoException if there was a problem adding the privilege.
     * @return the new privilege ID.
     */
    private Integer createPrivilege(PrivilegeInfo info) throws DaoException
    {
        // The privilege id is assigned before the filters are saved, since createPrivilegeFilter
        // copies it onto each filter.
        Integer privilegeID = (Integer) queryForObject("Security.getPrivilegeSeq", null);
        info.setPrivilegeId(privilegeID);
        insert("Security.insertPrivilege", info);
        savePrivilegeFilters(info, info.getPrivilegeFilterList());
        return privilegeID;
    }
    
    /**
     * Updates a privilege in the data repository.
     * @param info the privilege to update.
     * @throws DaoException if there was a problem updating the privilege.
     */
    private void updatePrivilege(PrivilegeInfo info) throws DaoException
    {
        // Filters are synchronised after every update as well as after creation, so removals in
        // the filter list are applied on each save.
        update("Security.updatePrivilege", info);
        savePrivilegeFilters(info, info.getPrivilegeFilterList());
    }

    /**
     * Removes a privilege from the data repository.
     * @param info the privilege to remove.
     * @throws DaoException if there was a problem removing the privilege.
     */
    private void deletePrivilege(PrivilegeInfo info) throws DaoException
    {
        delete("Security.deletePrivilege", info);
    }

    /**
     * Adds a privilege filter to the data repository.
     * @param priv the privilege object to add the filter to.
     * @param info the privilege filter to add.
     * @throws DaoException if there was a problem adding the privilege filter.
     * @return the new privilege filter ID.
     */
    private Integer createPrivilegeFilter(PrivilegeInfo priv, PrivilegeFilterInfo info) throws DaoException
    {
        Integer privilegeFilterID = (Integer) queryForObject("Security.getPrivilegeFilterSeq", null);
        info.setPrivilegeFilterId(privilegeFilterID);
        // Ties the filter to its privilege; the privilege must already hold its id at this point.
        info.setPrivilegeId(priv.getPrivilegeId());
        insert("Security.insertPrivilegeFilter", info);
        return privilegeFilterID;
    }

    /**
     * Removes a privilege filter from the data repository.
     * @param info the privilege filter to remove.
     * @throws DaoException if there was a problem removing the privilege filter.
     */
    private void deletePrivilegeFilter(PrivilegeFilterInfo info) throws DaoException
    {
        delete("Security.deletePrivilegeFilter", info);
    }

    /**
     * Returns privileges matching the privilege search information (empty if
     * privileges do not match the search criteria).
     * 
     * @param searchInfo the search criteria.
     * @return the list of privileges that correspond to the search criteria.
     * @throws DaoException if there is a problem executing the search.
     */
    @Override
    public PrivilegeList searchForPrivilege(PrivilegeSearchInfo searchInfo) throws DaoException
    {
        PrivilegeList returnList = new PrivilegeList();
        returnList.addAll(queryForList("Security.getPrivilege", searchInfo));
        return returnList;
    }

    /**
     * Returns the role associated with name and type (null if not found).
     * 
     * @param roleType the type to search.
     * @param roleName the role name to search.
     * @return the role information found - otherwise null if not found.
     * @throws DaoException if there is a problem querying for the role.
     */
    private RoleInfo getRole(String roleType, String roleName) throws DaoException
    {
        RoleInfo role = null;
        Map parms = new HashMap();
        parms.put("roleTypeName", roleType);
        parms.put("roleName", roleName);
        // Returns null when no role matches the given type and name.
        role = (RoleInfo) queryForObject("Security.getRole", parms);
        return role;
    }
    
    /**
     * Returns a single target based on targetId (null if target not found).
     * 
     * @param targetId the target Id.
     * @return single target based on targetId.
     * @throws DaoException if there is a problem executing the search.
     */
    @Override
    public TargetInfo getTarget(Integer targetId) throws DaoException
    {
        TargetSearchInfo searchInfo = new TargetSearchInfo();
        searchInfo.setTargetId(targetId);
        // The same statement serves searchForTarget, here narrowed to one id; the single-object
        // query expects at most one row.
        return (TargetInfo) queryForObject("Security.getTarget", searchInfo);
    }
    
    /**
     * Returns targets matching the target search information (empty if
     * targets do not match the search criteria).
     * 
     * @param searchInfo the search criteria.
     * @return the list of targets that correspond to the search criteria.
     * @throws DaoException if there is a problem executing the search.
     */
    @Override
    public TargetList searchForTarget(TargetSearchInfo searchInfo) throws DaoException
    {
        TargetList returnList = new TargetList();
        returnList.addAll(queryForList("Security.getTarget", searchInfo));
        return returnList;
    }

    /**
     * Saves the target information.
     * 
     * @param info the target object to save.
     * @throws DaoException if there are problems saving the object.
     */
    @Override
    public TargetInfo saveTarget(TargetInfo info) throws DaoException
    {
        if (info != null)
        {
            // Same rule as privileges: a positive id is an update, otherwise a new target is
            // created.
            if (info.getTargetId() != null && info.getTargetId().intValue() > 0)
            {
                updateTarget(info);
            }
            else
            {
                Integer id = createTarget(info);
                info.setTargetId(id);
            }
        }
        else
        {
            // A null target returns null without touching the repository.
            return null;
        }
        // The target is read back by id after saving, so the caller gets the stored state rather
        // than the object passed in; it may be null if the read does not find it.
        return getTarget(info.getTargetId());
    }

    /**
     * Adds a target to the data repository.
     * @param info the target to add.
     * @throws DaoException if there was a problem adding the target.
     * @return the new target ID.
     */
    private Integer createTarget(TargetInfo info) throws DaoException
    {
        Integer id = (Integer) queryForObject("Security.getTargetSeq", null);
        info.setTargetId(id);
        insert("Security.insertTarget", info);
        return id;
    }
    
    /**
     * Hook for updating a target in the data repository; currently does nothing.
     * @param info the target to update.
     * @throws DaoException if there was a problem updating the target.
    */
    private void updateTarget(TargetInfo info) throws DaoException
    {
    }

    /**
     * Removes a target from the data repository.
     * @param info the target to remove.
     * @throws DaoException if there was a problem removing the target.
     */
    @Override
    public void deleteTarget(TargetInfo info) throws DaoException
    {
        delete("Security.deleteTarget", info);
    }
    
    /**
     * Gets the dynamic group configuration.
     * 
     * @param groupId the group id.
     * @return the dynamic group configuration (<code>null</code> if group id cannot be found).
     * @throws DaoException if there are problems accesssing the data.
     */
    @Override
    public DynaGroupConfig getDynamicGroupConfig(String groupId) throws DaoException
    {
        DynaGroupConfig cofig = null;
        Map parms = new HashMap();
        parms.put("groupId", groupId);
        // Returns null when no configuration exists for the group id.
        cofig = (DynaGroupConfig) queryForObject("Security.getDynamicGroupConfig", parms);
        return cofig;
    }
}
