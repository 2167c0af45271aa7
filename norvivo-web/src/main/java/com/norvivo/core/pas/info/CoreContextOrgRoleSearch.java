package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * Search criteria built on CoreSearchInfo; every field may be left null.
 */
public class CoreContextOrgRoleSearch extends CoreSearchInfo {
	
	/**
	 * The id fields mirror those on CoreContextOrgRoleInfo so criteria can be copied field by
	 * field.
	 */
	private Integer ctxOrgRoleId;
	private Integer facilityId;
	private Integer roleTypeId; 
	private Integer roleTypePersonId ;
	
	/**
	 * Text matched against the role type description; case and exact text matter if it is compared
	 * with String.equals as in CoreContextOrgRoleList.
	 */
	private String roleTypeDesc;
	
	/**
	 * @param ctxOrgRoleId the ctxOrgRoleId to set
	 */
	public void setCtxOrgRoleId(Integer ctxOrgRoleId) {
		this.ctxOrgRoleId = ctxOrgRoleId;
	}
	/**
	 * @return the ctxOrgRoleId
	 */
	public Integer getCtxOrgRoleId() {
		return ctxOrgRoleId;
	}
	/**
	 * @param facilityId the facilityId to set
	 */
	public void setFacilityId(Integer facilityId) {
		this.facilityId = facilityId;
	}
	/**
	 * @return the facilityId
	 */
	public Integer getFacilityId() {
		return facilityId;
	}
	/**
	 * @param roleTypeId the roleTypeId to set
	 */
	public void setRoleTypeId(Integer roleTypeId) {
		this.roleTypeId = roleTypeId;
	}
	/**
	 * @return the roleTypeId
	 */
	public Integer getRoleTypeId() {
		return roleTypeId;
	}
	/**
	 * @param roleTypePersonId the roleTypePersonId to set
	 */
	public void setRoleTypePersonId(Integer roleTypePersonId) {
		this.roleTypePersonId = roleTypePersonId;
	}
	/**
	 * @return the roleTypePersonId
	 */
	public Integer getRoleTypePersonId() {
		return roleTypePersonId;
	}
	/**
	 * @param roleTypeDesc the roleTypeDesc to set
	 */
	public void setRoleTypeDesc(String roleTypeDesc) {
		this.roleTypeDesc = roleTypeDesc;
	}
	/**
	 * @return the roleTypeDesc
	 */
	public String getRoleTypeDesc() {
		return roleTypeDesc;
	}
}
