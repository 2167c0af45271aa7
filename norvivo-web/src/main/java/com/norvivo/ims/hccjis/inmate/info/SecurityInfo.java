/*
 * Holds one user-security record as a mutable bean whose getters and setters copy field values in
 * and out without checks. Access and status settings are kept as Strings rather than booleans, and
 * expirationDate is the only Date.
 */
package com.norvivo.ims.hccjis.inmate.info;

import java.util.Date;

public class SecurityInfo {

	/**
	 * Long key of the same type as the userSecurityId fields in InsuranceInfo and
	 * WorkhouseChargeInfo.
	 */
	private Long userSecurityId;
	/**
	 * Reached through getIserId and setIserId, so bean introspection names this property iserId,
	 * and mappers keyed on userId will not reach it.
	 */
	private String userId;
	private String password;
	private String lastName;
	private String firstName;
	private String department;
	/**
	 * This and the other access fields are free-form Strings, and nothing here restricts or
	 * interprets their values.
	 */
	private String fullSystemAccess;
	private String userGroupId;
	private String inactiveFlag;
	private String userAgency;
	private String spnConsolidationAccess;
	private String sheriffSecurityAdmin;
	/**
	 * The getter and setter pass the Date reference through, so a caller that mutates the returned
	 * Date changes this object's value as well.
	 */
	private Date expirationDate;
	
	
	public Long getUserSecurityId() {
		return userSecurityId;
	}
	public void setUserSecurityId(Long userSecurityId) {
		this.userSecurityId = userSecurityId;
	}
	public String getIserId() {
		return userId;
	}
	public void setIserId(String userId) {
		this.userId = userId;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getDepartment() {
		return department;
	}
	public void setDepartment(String department) {
		this.department = department;
	}
	public String getFullSystemAccess() {
		return fullSystemAccess;
	}
	public void setFullSystemAccess(String fullSystemAccess) {
		this.fullSystemAccess = fullSystemAccess;
	}
	public String getUserGroupId() {
		return userGroupId;
	}
	public void setUserGroupId(String userGroupId) {
		this.userGroupId = userGroupId;
	}
	public String getInactiveFlag() {
		return inactiveFlag;
	}
	public void setInactiveFlag(String inactiveFlag) {
		this.inactiveFlag = inactiveFlag;
	}
	public String getUserAgency() {
		return userAgency;
	}
	public void setUserAgency(String userAgency) {
		this.userAgency = userAgency;
	}
	public String getSpnConsolidationAccess() {
		return spnConsolidationAccess;
	}
	public void setSpnConsolidationAccess(String spnConsolidationAccess) {
		this.spnConsolidationAccess = spnConsolidationAccess;
	}
	public String getSheriffSecurityAdmin() {
		return sheriffSecurityAdmin;
	}
	public void setSheriffSecurityAdmin(String sheriffSecurityAdmin) {
		this.sheriffSecurityAdmin = sheriffSecurityAdmin;
	}
	public Date getExpirationDate() {
		return expirationDate;
	}
	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}
	
}
