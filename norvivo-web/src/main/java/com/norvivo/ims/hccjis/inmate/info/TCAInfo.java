/*
 * Holds one charge code record as a mutable bean, a flat set of private fields, each with a plain
 * getter and setter and no logic. WorkhouseChargeInfo refers to such a record through its own
 * tcaId field. Every accessor name matches its field, so bean-based mappers see the same property
 * names as the fields.
 */
package com.norvivo.ims.hccjis.inmate.info;

import java.util.Date;

public class TCAInfo {

	/**
	 * Long key that is null until set, the same type as WorkhouseChargeInfo's tcaId.
	 */
	private Long tcaId;
	private String tcaCode;
	private String description;
	private String tjisCode;
	private String felmis;
	/**
	 * The flag fields are Strings, not booleans, and are stored exactly as set, so any meaning
	 * given to their values lives outside this class.
	 */
	private String violentFlag;
	private String domesticFlag;
	private String gsModelNumber;
	private String crimModelNumber;
	private String tibrsCode;
	private String chargeType;
	/**
	 * gsScheduleI and gsScheduleII are separate String properties, and the trailing Roman numerals
	 * are part of their property names.
	 */
	private String gsScheduleI;
	private String gsScheduleII;
	/**
	 * Stored by reference, so the getter hands out the same mutable Date the setter received, and
	 * a caller's changes to it show up here.
	 */
	private Date inactiveDate;
	private String crimCicFeeFlag;
	private String trafficFlag;
	private String requiresDnaTest;
	
	public Long getTcaId() {
		return tcaId;
	}
	
	public void setTcaId(Long tcaId) {
		this.tcaId = tcaId;
	}
	
	public String getTcaCode() {
		return tcaCode;
	}
	
	public void setTcaCode(String tcaCode) {
		this.tcaCode = tcaCode;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getTjisCode() {
		return tjisCode;
	}
	
	public void setTjisCode(String tjisCode) {
		this.tjisCode = tjisCode;
	}
	
	public String getFelmis() {
		return felmis;
	}
	
	public void setFelmis(String felmis) {
		this.felmis = felmis;
	}
	
	public String getViolentFlag() {
		return violentFlag;
	}
	
	public void setViolentFlag(String violentFlag) {
		this.violentFlag = violentFlag;
	}
	
	public String getDomesticFlag() {
		return domesticFlag;
	}
	
	public void setDomesticFlag(String domesticFlag) {
		this.domesticFlag = domesticFlag;
	}
	
	public String getGsModelNumber() {
		return gsModelNumber;
	}
	
	public void setGsModelNumber(String gsModelNumber) {
		this.gsModelNumber = gsModelNumber;
	}
	
	public String getCrimModelNumber() {
		return crimModelNumber;
	}
	
	public void setCrimModelNumber(String crimModelNumber) {
		this.crimModelNumber = crimModelNumber;
	}
	
	public String getTibrsCode() {
		return tibrsCode;
	}
	
	public void setTibrsCode(String tibrsCode) {
		this.tibrsCode = tibrsCode;
	}
	
	public String getChargeType() {
		return chargeType;
	}
	
	public void setChargeType(String chargeType) {
		this.chargeType = chargeType;
	}
	
	public String getGsScheduleI() {
		return gsScheduleI;
	}
	
	public void setGsScheduleI(String gsScheduleI) {
		this.gsScheduleI = gsScheduleI;
	}
	
	public String getGsScheduleII() {
		return gsScheduleII;
	}
	
	public void setGsScheduleII(String gsScheduleII) {
		this.gsScheduleII = gsScheduleII;
	}
	
	public Date getInactiveDate() {
		return inactiveDate;
	}
	
	public void setInactiveDate(Date inactiveDate) {
		this.inactiveDate = inactiveDate;
	}
	
	public String getCrimCicFeeFlag() {
		return crimCicFeeFlag;
	}
	
	public void setCrimCicFeeFlag(String crimCicFeeFlag) {
		this.crimCicFeeFlag = crimCicFeeFlag;
	}
	
	public String getTrafficFlag() {
		return trafficFlag;
	}
	
	public void setTrafficFlag(String trafficFlag) {
		this.trafficFlag = trafficFlag;
	}
	
	public String getRequiresDnaTest() {
		return requiresDnaTest;
	}
	
	
	public void setRequiresDnaTest(String requiresDnaTest) {
		this.requiresDnaTest = requiresDnaTest;
	}
	
		
}
