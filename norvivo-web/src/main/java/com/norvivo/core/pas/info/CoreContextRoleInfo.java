/*
 * Carries one context role row: person, role type, role type person and configuration ids,
 * description texts, an effective and expiration date pair, and a limit with a current count.
 * Apart from isMaxReached, every method only stores or returns a field. isMaxReached compares
 * maxAllowed with currentCount afresh on each call.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class CoreContextRoleInfo extends CoreInfo {

    private Integer contextRoleId;
    private Integer personId;
    private Integer contextTypeId;
    private String contextTypeDescription;
    /**
     * roleTypeIdDesc and roleTypeDesc are separate fields with separate accessors, so setting one
     * leaves the other unchanged.
     */
    private String roleTypeIdDesc;
    private Integer roleTypeId;
    private Integer roleTypePersonId;
    private Integer contextRoleConfId;
    private Integer displaySeq;
    /**
     * Both dates are kept as the references passed in, with no copy and no check, so nothing here
     * requires effectiveDate to come before expirationDate.
     */
    private StandardCalendar effectiveDate;
    private StandardCalendar expirationDate;
    private String roleTypeDesc;
    /**
     * maxAllowed must be non-null before isMaxReached is called, because equals is invoked on it
     * there.
     */
    private Integer maxAllowed, currentCount;
	/**
	 * There is no setter for this field; only isMaxReached writes it, so it holds the last result
	 * of that method and is false before the first call.
	 */
	private boolean maxReached;


	public CoreContextRoleInfo(){}


	/**
	 * Sets contextRoleId
	 */
	public void setContextRoleId(Integer contextRoleId){
		this.contextRoleId = contextRoleId;
	}

	/**
	 * Gets contextRoleId
	 */
	public Integer getContextRoleId(){
		return this.contextRoleId;
	}

	/**
	 * Sets personId
	 */
	public void setPersonId(Integer personId){
		this.personId = personId;
	}

	/**
	 * Gets personId
	 */
	public Integer getPersonId(){
		return this.personId;
	}

	/**
	 * Sets roleTypeId
	 */
	public void setRoleTypeId(Integer roleTypeId){
		this.roleTypeId = roleTypeId;
	}

	/**
	 * Gets roleTypeId
	 */
	public Integer getRoleTypeId(){
		return this.roleTypeId;
	}

	/**
	 * Sets roleTypePersonId
	 */
	public void setRoleTypePersonId(Integer roleTypePersonId){
		this.roleTypePersonId = roleTypePersonId;
	}

	/**
	 * Gets roleTypePersonId
	 */
	public Integer getRoleTypePersonId(){
		return this.roleTypePersonId;
	}

	/**
	 * Sets contextRoleConfId
	 */
	public void setContextRoleConfId(Integer contextRoleConfId){
		this.contextRoleConfId = contextRoleConfId;
	}

	/**
	 * Gets contextRoleConfId
	 */
	public Integer getContextRoleConfId(){
		return this.contextRoleConfId;
	}

	/**
	 * Sets displaySeq
	 */
	public void setDisplaySeq(Integer displaySeq){
		this.displaySeq = displaySeq;
	}

	/**
	 * Gets displaySeq
	 */
	public Integer getDisplaySeq(){
		return this.displaySeq;
	}

	/**
	 * Sets effectiveDate
	 */
	public void setEffectiveDate(StandardCalendar effectiveDate){
		this.effectiveDate = effectiveDate;
	}

	/**
	 * Gets effectiveDate
	 */
	public StandardCalendar getEffectiveDate(){
		return this.effectiveDate;
	}

	/**
	 * Sets expirationDate
	 */
	public void setExpirationDate(StandardCalendar expirationDate){
		this.expirationDate = expirationDate;
	}

	/**
	 * Gets expirationDate
	 */
	public StandardCalendar getExpirationDate(){
		return this.expirationDate;
	}
	public void setRoleTypeIdDesc(String iRoleTypeIdDesc){
		this.roleTypeIdDesc = iRoleTypeIdDesc;
	}
	public String getRoleTypeIdDesc(){
		return this.roleTypeIdDesc;
	}
	/**
	 * Sets RoleTypeDesc.
	 */
	public void setRoleTypeDesc(String iRoleTypeDesc){
		roleTypeDesc = iRoleTypeDesc;
	}

	public String getRoleTypeDesc(){
		return roleTypeDesc;
	}

	public void setMaxAllowed(Integer i) {
		maxAllowed = i;
	}

	public Integer getMaxAllowed() {
		return maxAllowed;
	}

	public void setCurrentCount(Integer i) {
		currentCount = i;
	}

	public Integer getCurrentCount() {
		return currentCount;
	}
	/**
	 * Uses exact Integer equality rather than a comparison. With maxAllowed 3, a currentCount of 3
	 * gives true, while 2 or 4 gives false. A null maxAllowed throws NullPointerException, and a
	 * null currentCount gives false.
	 */
	public boolean isMaxReached() {
		maxReached = getMaxAllowed().equals(getCurrentCount());
 		return maxReached;
	}
	public void setContextTypeId(Integer i) {
		contextTypeId = i;
	}
	public Integer getContextTypeId() {
		return contextTypeId;
	}
	public void setContextTypeDescription(String i) {
		contextTypeDescription = i;
	}
	public String getContextTypeDescription() {
		return contextTypeDescription;
	}


}
