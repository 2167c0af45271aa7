/*
 * Plain holder for one access control setting tied to a group ID. It holds a target name, a
 * privilege type name, a filter type name, an operator and a filter value. All are kept as
 * strings, with no validation or defaults.
 */
package com.norvivo.core.security.info;

import com.norvivo.core.common.info.CoreInfo;

public class DynaGroupACLConfig extends CoreInfo {
	private String groupId;
	private String targetName;
	private String privilegeTypeName;
	/**
	 * Filter type, operator and value mirror the triple held by AccessControlFilterInfo, but as
	 * bare strings instead of a PrivilegeFilterInfo.
	 */
	private String filterTypeName;
	private String filterOperator;
	private String filterValue;
	
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public String getTargetName() {
		return targetName;
	}

	public void setPrivilegeTypeName(String privilegeTypeName) {
		this.privilegeTypeName = privilegeTypeName;
	}

	public String getPrivilegeTypeName() {
		return privilegeTypeName;
	}

	public void setFilterTypeName(String filterTypeName) {
		this.filterTypeName = filterTypeName;
	}

	public String getFilterTypeName() {
		return filterTypeName;
	}

	public void setFilterOperator(String filterOperator) {
		this.filterOperator = filterOperator;
	}

	public String getFilterOperator() {
		return filterOperator;
	}

	public void setFilterValue(String filterValue) {
		this.filterValue = filterValue;
	}

	public String getFilterValue() {
		return filterValue;
	}

}
