/*
 * Carries optional search criteria for access control entries. The criteria are role type, role
 * name or a list of role names, target name, privilege type, filter type and filter value.
 * isSearchCriteria reports whether any of them was actually supplied.
 */
package com.norvivo.core.security.info;

import com.norvivo.core.common.info.CoreSearchInfo;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AccessControlSearchInfo extends CoreSearchInfo {
	/**
	 * Used for searching AccessControl 
	 */
	private String roleTypeName;
	private String roleName;
	private List roleNameList; 
	private String targetName;
	private String privilegeType;
	private String filterType;
	private String filterValue;
	
	/**
	 * Text criteria count only when non-blank after trimming, so "  " counts as absent. The role
	 * name list counts only when non-null and non-empty. Evaluation stops at the first criterion
	 * found.
	 */
	public Boolean isSearchCriteria() {
		boolean isSearchCriteria = false;
		isSearchCriteria = StringUtils.trimToNull(getRoleTypeName()) != null ||
						   StringUtils.trimToNull(getRoleName()) != null ||
						   (getRoleNameList() != null && getRoleNameList().size() > 0) || 
						   StringUtils.trimToNull(getTargetName()) != null ||
						   StringUtils.trimToNull(getPrivilegeType()) != null ||
					 			StringUtils.trimToNull(getFilterType()) != null||
					 			StringUtils.trimToNull(getFilterValue()) != null;
	
		// The result is boxed into a new Boolean, so callers always receive a non-null object.
		return new Boolean(isSearchCriteria);
	}

	public void setRoleTypeName(String roleTypeName) {
		this.roleTypeName = roleTypeName;
	}

	public String getRoleTypeName() {
		return roleTypeName;
	}

	public void setRoleNameList(List roleNameList) {
		this.roleNameList = roleNameList;
	}

	public List getRoleNameList() {
		return roleNameList;
	}

	public void setTargetName(String targetName) {
		this.targetName = targetName;
	}

	public String getTargetName() {
		return targetName;
	}

	public void setPrivilegeType(String privilegeType) {
		this.privilegeType = privilegeType;
	}

	public String getPrivilegeType() {
		return privilegeType;
	}

	public void setFilterType(String filterType) {
		this.filterType = filterType;
	}

	public String getFilterType() {
		return filterType;
	}

	public void setFilterValue(String filterValue) {
		this.filterValue = filterValue;
	}

	public String getFilterValue() {
		return filterValue;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleName() {
		return roleName;
	}
	
}
