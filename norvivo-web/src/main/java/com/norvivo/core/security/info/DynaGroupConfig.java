package com.norvivo.core.security.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * The configuration of a dynamic group: its id, the display name and description (which may hold
 * workflow variables), the policy a user needs to edit its members and the access-control lines
 * that select its users.
 */
public class DynaGroupConfig extends CoreInfo {
	private String groupId;
	private String displayName;
	private String description;
	private String editPolicy;
	/**
	 * Starts as an empty list, so the getter returns null only after setACLConfigList(null).
	 */
	private DynaGroupACLConfigList aclConfigList = new DynaGroupACLConfigList();

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setEditPolicy(String editPolicy) {
		this.editPolicy = editPolicy;
	}

	public String getEditPolicy() {
		return editPolicy;
	}

	public void setACLConfigList(DynaGroupACLConfigList aclConfigList) {
		this.aclConfigList = aclConfigList;
	}

	public DynaGroupACLConfigList getACLConfigList() {
		return aclConfigList;
	}
}
