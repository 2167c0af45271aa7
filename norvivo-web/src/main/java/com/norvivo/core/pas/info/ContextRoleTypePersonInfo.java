package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * Row joining a context role, its person and the role type person, with facility, department and
 * job details for each side.
 */
public class ContextRoleTypePersonInfo extends CoreInfo {

	/**
	 * Key matched by ContextRoleTypePersonList.findByContextRoleId; a null here makes that lookup
	 * throw.
	 */
	private Integer contextRoleId; 
	/**
	 * Matched by ContextRoleTypePersonList.findByPersonId; a null here makes that lookup throw.
	 */
	private Integer personId;
	private Integer roleTypeId;   
	private String roleTypeIdDesc;
	private Integer roleTypePersonId ;
	private Integer contextRoleConfId;
	/**
	 * Holds the order for display; nothing in this class sorts by it.
	 */
	private Integer displaySeq;
	/**
	 * The effective and expiration dates are stored as given; no check keeps one before the other.
	 */
	private StandardCalendar effectiveDate;
	private StandardCalendar expirationDate;
	/**
	 * The parent and child IDs are Strings, unlike the Integer keys above.
	 */
	private String parentID;
	private String childID;
	private String personAlphaName;
	private String roleTypePersonAlphaName;
	private Integer facilityId;
	private String facilityName;
	private String departmentNbr;
	private String departmentName;
	private String jobCode;
	private String currentJobInformation;
	private String roleTypePersonJobDesc;
	/**
	 * Field and accessor names keep the spelling roleTyep; renaming them changes the bean property
	 * name.
	 */
	private String roleTyepPersonDeptName;
	
	/**
	 * @param contextRoleId the contextRoleId to set
	 */
	public void setContextRoleId(Integer contextRoleId) {
		this.contextRoleId = contextRoleId;
	}
	/**
	 * @return the contextRoleId
	 */
	public Integer getContextRoleId() {
		return contextRoleId;
	}
	/**
	 * @param personId the personId to set
	 */
	public void setPersonId(Integer personId) {
		this.personId = personId;
	}
	/**
	 * @return the personId
	 */
	public Integer getPersonId() {
		return personId;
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
	 * @param personAlphaName the personAlphaName to set
	 */
	public void setPersonAlphaName(String personAlphaName) {
		this.personAlphaName = personAlphaName;
	}
	/**
	 * @return the personAlphaName
	 */
	public String getPersonAlphaName() {
		return personAlphaName;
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
	 * @param facilityName the facilityName to set
	 */
	public void setFacilityName(String facilityName) {
		this.facilityName = facilityName;
	}
	/**
	 * @return the facilityName
	 */
	public String getFacilityName() {
		return facilityName;
	}
	/**
	 * @param departmentNbr the departmentNbr to set
	 */
	public void setDepartmentNbr(String departmentNbr) {
		this.departmentNbr = departmentNbr;
	}
	/**
	 * @return the departmentNbr
	 */
	public String getDepartmentNbr() {
		return departmentNbr;
	}
	/**
	 * @param departmentName the departmentName to set
	 */
	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}
	/**
	 * @return the departmentName
	 */
	public String getDepartmentName() {
		return departmentName;
	}
	/**
	 * @param jobCode the jobCode to set
	 */
	public void setJobCode(String jobCode) {
		this.jobCode = jobCode;
	}
	/**
	 * @return the jobCode
	 */
	public String getJobCode() {
		return jobCode;
	}
	/**
	 * @param currentJobInformation the currentJobInformation to set
	 */
	public void setCurrentJobInformation(String currentJobInformation) {
		this.currentJobInformation = currentJobInformation;
	}
	/**
	 * @return the currentJobInformation
	 */
	public String getCurrentJobInformation() {
		return currentJobInformation;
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
	 * @param roleTyepPersonDeptName the roleTyepPersonDeptName to set
	 */
	public void setRoleTyepPersonDeptName(String roleTyepPersonDeptName) {
		this.roleTyepPersonDeptName = roleTyepPersonDeptName;
	}
	/**
	 * @return the roleTyepPersonDeptName
	 */
	public String getRoleTyepPersonDeptName() {
		return roleTyepPersonDeptName;
	}
	/**
	 * @param parentID the parentID to set
	 */
	public void setParentID(String parentID) {
		this.parentID = parentID;
	}
	/**
	 * @return the parentID
	 */
	public String getParentID() {
		return parentID;
	}
	/**
	 * @param childID the childID to set
	 */
	public void setChildID(String childID) {
		this.childID = childID;
	}
	/**
	 * @return the childID
	 */
	public String getChildID() {
		return childID;
	}
}
