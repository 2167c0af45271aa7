package com.norvivo.edoc.policy51.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Category group node. A null parentGroupId marks a top-level group. childGroups is filled only by
 * IncidentCategoryGroupList.getStructuredList.
 */
public class IncidentCategoryGroup extends CoreInfo {

	private Integer groupId;
	private Integer parentGroupId;
	private String groupName;
    private String privilegeFilter;
	
	/**
	 * Stays null until loadChildGroups runs. After that it is a list, and the list is empty for
	 * leaf groups.
	 */
	private IncidentCategoryGroupList childGroups;
	
	/**
	 * @param groupId The groupId to set.
	 */
	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}
	/**
	 * @return Returns the groupId.
	 */
	public Integer getGroupId() {
		return groupId;
	}
	
	/**
	 * @param parentGroupId The parentGroupId to set.
	 */
	public void setParentGroupId(Integer parentGroupId) {
		this.parentGroupId = parentGroupId;
	}
	/**
	 * @return Returns the parentGroupId.
	 */
	public Integer getParentGroupId() {
		return parentGroupId;
	}

	/**
	 * @param groupName The groupName to set.
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	/**
	 * @return Returns the groupName.
	 */
	public String getGroupName() {
		return groupName;
	}
    /**
     * @param privilegeFilter The privilegeFilter to set.
     */
    public void setPrivilegeFilter(String privilegeFilter) {
        this.privilegeFilter = privilegeFilter;
    }
    /**
     * @return Returns the privilegeFilter.
     */
    public String getPrivilegeFilter() {
        return privilegeFilter;
    }
	/**
	 * @param childGroups The childGroups to set.
	 */
	public void setChildGroups(IncidentCategoryGroupList childGroups) {
		this.childGroups = childGroups;
	}
	/**
	 * @return Returns the childGroups.
	 */
	public IncidentCategoryGroupList getChildGroups() {
		return childGroups;
	}
	
}
