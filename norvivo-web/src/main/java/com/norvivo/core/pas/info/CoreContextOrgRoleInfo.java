package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * Role held at an organisation point, keyed by facility, division, business unit and department.
 */
public class CoreContextOrgRoleInfo extends CoreInfo {
	
	/**
	 * Key matched by CoreContextOrgRoleList.findByContextRoleId; null makes that lookup throw.
	 */
	private Integer ctxOrgRoleId;
	/**
	 * Used by the list lookups by facility; a null throws in findByFacilityId but only fails to
	 * match in findFirstByFacDeptDesc.
	 */
	private Integer facilityId;
	private Integer divisionId;
	private Integer businessUnitId;
	private Integer departmentId;
	private Integer roleTypeId; 
	private String roleTypeIdDesc;
	/**
	 * getRolePersonIdStringList calls toString on this, so a null here throws there.
	 */
	private Integer roleTypePersonId ;
	private Integer contextRoleConfId;
	private Integer displaySeq;
	private StandardCalendar effectiveDate;
	private StandardCalendar expirationDate;
	
	/**
	 * Matched by the list lookups by description; a null here only fails to match.
	 */
	private String roleTypeDesc;
	private String roleTypePersonAlphaName;
	private String roleTypePersonJobDesc;
	private String roleTypePersonDeptDesc;
	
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
	 * @param divisionId the divisionId to set
	 */
	public void setDivisionId(Integer divisionId) {
		this.divisionId = divisionId;
	}
	/**
	 * @return the divisionId
	 */
	public Integer getDivisionId() {
		return divisionId;
	}
	/**
	 * @param businessUnitId the businessUnitId to set
	 */
	public void setBusinessUnitId(Integer businessUnitId) {
		this.businessUnitId = businessUnitId;
	}
	/**
	 * @return the businessUnitId
	 */
	public Integer getBusinessUnitId() {
		return businessUnitId;
	}
	/**
	 * @param departmentId the departmentId to set
	 */
	public void setDepartmentId(Integer departmentId) {
		this.departmentId = departmentId;
	}
	/**
	 * @return the departmentId
	 */
	public Integer getDepartmentId() {
		return departmentId;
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
	 * @param roleTypeIdDesc the roleTypeIdDesc to set
	 */
	public void setRoleTypeIdDesc(String roleTypeIdDesc) {
		this.roleTypeIdDesc = roleTypeIdDesc;
	}
	/**
	 * @return the roleTypeIdDesc
	 */
	public String getRoleTypeIdDesc() {
		return roleTypeIdDesc;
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
	 * @param contextRoleConfId the contextRoleConfId to set
	 */
	public void setContextRoleConfId(Integer contextRoleConfId) {
		this.contextRoleConfId = contextRoleConfId;
	}
	/**
	 * @return the contextRoleConfId
	 */
	public Integer getContextRoleConfId() {
		return contextRoleConfId;
	}
	/**
	 * @param displaySeq the displaySeq to set
	 */
	public void setDisplaySeq(Integer displaySeq) {
		this.displaySeq = displaySeq;
	}
	/**
	 * @return the displaySeq
	 */
	public Integer getDisplaySeq() {
		return displaySeq;
	}
	/**
	 * @param effectiveDate the effectiveDate to set
	 */
	public void setEffectiveDate(StandardCalendar effectiveDate) {
		this.effectiveDate = effectiveDate;
	}
	/**
	 * @return the effectiveDate
	 */
	public StandardCalendar getEffectiveDate() {
		return effectiveDate;
	}
	/**
	 * @param expirationDate the expirationDate to set
	 */
	public void setExpirationDate(StandardCalendar expirationDate) {
		this.expirationDate = expirationDate;
	}
	/**
	 * @return the expirationDate
	 */
	public StandardCalendar getExpirationDate() {
		return expirationDate;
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
	/**
	 * @param roleTypePersonAlphaName the roleTypePersonAlphaName to set
	 */
	public void setRoleTypePersonAlphaName(String roleTypePersonAlphaName) {
		this.roleTypePersonAlphaName = roleTypePersonAlphaName;
	}
	/**
	 * @return the roleTypePersonAlphaName
	 */
	public String getRoleTypePersonAlphaName() {
		return roleTypePersonAlphaName;
	}
	/**
	 * @param roleTypePersonJobDesc the roleTypePersonJobDesc to set
	 */
	public void setRoleTypePersonJobDesc(String roleTypePersonJobDesc) {
		this.roleTypePersonJobDesc = roleTypePersonJobDesc;
	}
	/**
	 * @return the roleTypePersonJobDesc
	 */
	public String getRoleTypePersonJobDesc() {
		return roleTypePersonJobDesc;
	}
	/**
	 * @param roleTypePersonDeptDesc the roleTypePersonDeptDesc to set
	 */
	public void setRoleTypePersonDeptDesc(String roleTypePersonDeptDesc) {
		this.roleTypePersonDeptDesc = roleTypePersonDeptDesc;
	}
	/**
	 * @return the roleTypePersonDeptDesc
	 */
	public String getRoleTypePersonDeptDesc() {
		return roleTypePersonDeptDesc;
	}

}
