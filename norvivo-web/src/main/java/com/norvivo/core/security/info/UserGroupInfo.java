package com.norvivo.core.security.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.CoreUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * User Group info bean
 *
 */
public class UserGroupInfo extends CoreInfo {

	// LOGGER
	private static Log m_logger = LogFactory.getLog(UserGroupInfo.class);
    
    /**
     * Fields start as empty strings and empty lists rather than null, but setters accept null and
     * replace them.
     */
    private String m_groupId = "";

    private String m_description = "";
    
    private String m_displayName = "";
    
    /**
     * The loaded flags are kept separately from the lists because an empty list cannot tell "not
     * loaded" from "has no entries"; callers set them.
     */
    private boolean m_assignedUsersLoaded;

    private UserProfileList m_assignedUsers = new UserProfileList();

    private boolean assignedUsersLocked;
    
    private boolean m_assignedUserGroupsLoaded;
    
    private UserGroupList m_assignedUserGroups = new UserGroupList();
    
    private boolean m_memberUserGroupsLoaded;
    
    private UserGroupList m_memberUserGroups = new UserGroupList();

    private boolean m_isVisible = false;
    
    private List m_groupOwners = new Vector();


    /**
     * The session key is the fully qualified class name, so one instance of this bean per session
     * slot.
     */
    public static String getSessionKey() {
       return UserGroupInfo.class.getName();
    }


    /**
     * Returns the group ID.
     * @return String
     */
    public String getGroupId() {
        return m_groupId;
    }

    /**
     * Returns the description.
     * @return String
     */
    public String getDescription() {
        return m_description;
    }

    /**
     * assign user
     * @param user
     */
    public void assignUser(UserProfileInfo user) {
        // If the assigned users were set to null, the call is silently ignored rather than
        // creating a list.
        if (m_assignedUsers != null ) {
            // The list is copied and the copy swapped in through setAssignedUsers, so any list
            // previously handed out by getAssignedUsers is left unchanged.
            UserProfileList newAssingedUsers = new UserProfileList(m_assignedUsers);
            // Duplicates are judged by login name without regard to case, so adding a user whose
            // login differs only in case does nothing; a user with a null login name throws here.
            if (newAssingedUsers.findByLoginName(user.getLoginName()) == null ) {
                newAssingedUsers.add(user);
                setAssignedUsers(newAssingedUsers);
            }
        }
    }
    /**
     * unassign user
     * @param user
     */
    public void unAssignUser(UserProfileInfo user) {
        // As with assignUser, a null list makes this a no-op and a copy replaces the stored list
        // only when something was found.
        if (m_assignedUsers != null ) {
            UserProfileList newAssingedUsers = new UserProfileList(m_assignedUsers);
            // The presence check uses case-insensitive login name, but remove relies on the list's
            // equality, so a match found here may still leave the list unchanged.
            if (newAssingedUsers.findByLoginName(user.getLoginName()) != null ) {
                newAssingedUsers.remove(user);
                setAssignedUsers(newAssingedUsers);
            }
        }
    }
    /**
     * Sets description.
     * @param aDescription The description to set
     */
    public void setDescription(String aDescription) {
        m_description = aDescription;
    }


    /**
     * Sets the group ID.
     * @param aGroupId The groupId to set
     */
    public void setGroupId(String aGroupId) {
        m_groupId = aGroupId;
    }


    /**
     * Returns the m_assignedUsers.
     * @return UserProfileList
     */
    public UserProfileList getAssignedUsers() {
        return m_assignedUsers;
    }
    
    /**
     * Call to determine if the user groups for this user group have been loaded
     * @return boolean
     */
    public boolean isAssignedUserGroupsLoaded() {
        return m_assignedUserGroupsLoaded;
    }    

    /**
     * Returns the m_assignedUserGroups.
     * @return UserGroupList
     */
    public UserGroupList getAssignedUserGroups() {
        return m_assignedUserGroups;
    }
    
    /**
     * Call to determine if the member user groups for this user group have been loaded
     * @return boolean
     */
    public boolean isMemberUserGroupsLoaded() {
        return m_memberUserGroupsLoaded;
    }    

    /**
     * Returns the m_memberUserGroups.
     * @return UserGroupList
     */
    public UserGroupList getMemberUserGroups() {
        return m_memberUserGroups;
    }
    /**
     * Sets the m_assignedUsers.
     * @param aUsers The aUsers to set
     */
    public void setAssignedUsers(UserProfileList aUsers) {
        m_assignedUsers = aUsers;
    }

    /**
     * Sets the m_assignedUserGroups.
     * @param aGroups The Groups to set
     */
    public void setAssignedUserGroups(UserGroupList aGroups) {
        m_assignedUserGroups = aGroups;
    }
    
    /**
     * Sets the m_assignedUserGroupsLoaded.
     * @param assignedUserGroupsLoaded The loaded flag to set
     */
    public void setAssignedUserGroupsLoaded(boolean assignedUserGroupsLoaded) {
        m_assignedUserGroupsLoaded = assignedUserGroupsLoaded;
    }

    /**
     * Sets the m_memberUserGroups.
     * @param aGroups The Groups to set
     */
    public void setMemberUserGroups(UserGroupList aGroups) {
        m_memberUserGroups = aGroups;
    }
    
    /**
     * Sets the m_memberUserGroupsLoaded.
     * @param memberUserGroupsLoaded The loaded flag to set
     */
    public void setMemberUserGroupsLoaded(boolean memberUserGroupsLoaded) {
        m_memberUserGroupsLoaded = memberUserGroupsLoaded;
    }
    
	public void setVisible(boolean isVisible) {
		m_isVisible = isVisible;
	}

	public boolean isVisible() {
		return m_isVisible;
	}

	/**
	 * @param displayName The displayName to set.
	 */
	public void setDisplayName(String displayName) {
		m_displayName = displayName;
	}

	/**
	 * @return Returns the displayName.
	 */
	public String getDisplayName() {
		return m_displayName;
	}
    /**
     * @param groupOwners The groupOwners to set.
     */
    public void setGroupOwners(List groupOwners) {
        m_groupOwners = groupOwners;
    }
    
    /**
     * @return Returns the groupOwners.
     */
    public List getGroupOwners() {
        return m_groupOwners;
    }
    
    public void setAssignedUsersLoaded(boolean assignedUsersLoaded) {
		m_assignedUsersLoaded = assignedUsersLoaded;
	}

	public boolean isAssignedUsersLoaded() {
		return m_assignedUsersLoaded;
	}

	/**
	 * Walks member groups recursively through getMemberUserGroups via CoreUtil.flatten; any
	 * failure is logged and an empty or partial list is returned instead of throwing.
	 */
	public UserGroupList getFlattenedMemberUserGroups() {
		UserGroupList flattenedGroupList = new UserGroupList();
		try {
			flattenedGroupList.addAll(CoreUtil.flatten((List) this.getMemberUserGroups(), UserGroupList.class, null, "getMemberUserGroups", null));
		} catch(Exception e) {
			m_logger.error("Get of all flattened member user groups failed", e);
		}
		return flattenedGroupList;
	}
	protected AccessControlList m_accessControlList = new AccessControlList();

	public AccessControlList getAccessControlList() {
		return m_accessControlList;
	}

	public void setAccessControlList(AccessControlList aAccessControlList) {
		m_accessControlList = aAccessControlList;
	}

    
	/**
	 * Find user access by target name and privilege type, will search parent groups too
	 * @param targetName
	 * @param privilegeType
	 * @return <code>AccessControlInfo</code> if found or null if nothing found
	 */
	public AccessControlInfo findAccessControl(String targetName, String privilegeType) {
		// Direct entries on this group win; parent groups are searched only when nothing matched
		// here.
		AccessControlInfo ac = null;
		AccessControlList acl = this.getAccessControlList();
		// A null or empty access control list is skipped rather than searched.
		if (acl != null && acl.size() > 0) {
			//find matched ac
			ac = acl.findByTargetNameAndPrivilegeType(targetName, privilegeType);
		}
		if (ac == null) {
			//ac is not assigned to this group directly, let's go through member user groups
			UserGroupList allParentGroups = this.getFlattenedMemberUserGroups();
			UserGroupInfo parentGroup = null;
			// Parent groups are checked in flattened order and the first match stops the search,
			// so that order decides which entry is returned when several groups grant the same
			// target and privilege.
			Iterator itGroup = allParentGroups.iterator();
			while (itGroup.hasNext()) {
				parentGroup = (UserGroupInfo) itGroup.next();
				acl = parentGroup.getAccessControlList();
				if (acl != null && acl.size() > 0) {
					ac = acl.findByTargetNameAndPrivilegeType(targetName, privilegeType);
				}
				if (ac != null) {
					break;
				}
			}
		}
		return ac;
	}
	
	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object other) {
		if(other == null) {
			return false;
		}
		// Accepts the other object when its class is this class or a subclass, so a subclass
		// instance may equal a base instance but not the reverse.
		if (!this.getClass().isAssignableFrom(other.getClass())) {
			return false;
		}
		UserGroupInfo otherInfo = (UserGroupInfo)other; 
		boolean isEqual = true;
		// Equality rests only on the group ID, with two null IDs counting as equal; hashCode is
		// not overridden here to match.
		isEqual = isEqual & (this.getGroupId()==null?otherInfo.getGroupId()==null:this.getGroupId().equals(otherInfo.getGroupId()));
		return isEqual;
	}


	/**
	 * This flag is only stored; assignUser and unAssignUser do not consult it.
	 */
	public void setAssignedUsersLocked(boolean assignedUsersLocked) {
		this.assignedUsersLocked = assignedUsersLocked;
	}


	public boolean isAssignedUsersLocked() {
		return assignedUsersLocked;
	}

}
