/*
 * Carries one item's cost data as plain properties: item identifiers and lot grade; unit,
 * carrying, overstock and stockout costs; costing selections; user reserved values; and fields for
 * user, program, workstation, date and time. Every field starts null, and each getter returns
 * exactly what its setter stored, with no conversion or validation.
 */
package com.norvivo.core.erp.inv.info;

import com.norvivo.core.common.util.StandardCalendar;

/**
 * Unlike ErpInvGlCodesInfo it extends no class, so it is a bare bean of private fields with public
 * accessors.
 */
public class ErpItemCostInfo {
	
	/**
	 * identifier2ndItem and identifier3rdItem are free Strings with no format enforced.
	 */
	private String	identifier2ndItem;
	private String	identifier3rdItem;
	private String 	lotGrade;
	/**
	 * Boxed Double, so null means no cost has been set. Callers that unbox it must check for null
	 * first.
	 */
	private Double 	amountUnitCost;
	private String	costingSelectionPurchasi;
	private String	costingSelectionInventor;
	private String	userReservedCode;
	/**
	 * The setter keeps the caller's StandardCalendar instance and the getter returns that same
	 * instance, with no copy made.
	 */
	private StandardCalendar	userReservedDate;
	private Double 	userReservedAmount;
	private Double 	userReservedNumber;
	private String	userReservedReference;
	private String	userId;
	private String	programId;
	private String	workStationId;
	/**
	 * Kept apart from timeOfDay; nothing here combines or checks the two.
	 */
	private StandardCalendar	dateUpdated;
	/**
	 * Boxed Integer, null until set. No range is enforced, so any int value is accepted.
	 */
	private Integer	timeOfDay; 
	/**
	 * Stored as a String, and the class places no limit on which values are allowed.
	 */
	private String	costChangedFlag; 
	/**
	 * carryingCost, overstockCost and stockoutCost are independent Doubles; none is derived from
	 * amountUnitCost or from each other.
	 */
	private Double	carryingCost;	
	private Double	overstockCost;
	private Double	stockoutCost;
	
	public String getIdentifier2ndItem() {
		return identifier2ndItem;
	}
	public void setIdentifier2ndItem(String identifier2ndItem) {
		this.identifier2ndItem = identifier2ndItem;
	}
	public String getIdentifier3rdItem() {
		return identifier3rdItem;
	}
	public void setIdentifier3rdItem(String identifier3rdItem) {
		this.identifier3rdItem = identifier3rdItem;
	}
	public String getLotGrade() {
		return lotGrade;
	}
	public void setLotGrade(String lotGrade) {
		this.lotGrade = lotGrade;
	}
	/**
	 * Returns null when no cost was set, not zero.
	 */
	public Double getAmountUnitCost() {
		return amountUnitCost;
	}
	public void setAmountUnitCost(Double amountUnitCost) {
		this.amountUnitCost = amountUnitCost;
	}
	public String getCostingSelectionPurchasi() {
		return costingSelectionPurchasi;
	}
	public void setCostingSelectionPurchasi(String costingSelectionPurchasi) {
		this.costingSelectionPurchasi = costingSelectionPurchasi;
	}
	public String getCostingSelectionInventor() {
		return costingSelectionInventor;
	}
	public void setCostingSelectionInventor(String costingSelectionInventor) {
		this.costingSelectionInventor = costingSelectionInventor;
	}
	public String getUserReservedCode() {
		return userReservedCode;
	}
	public void setUserReservedCode(String userReservedCode) {
		this.userReservedCode = userReservedCode;
	}
	public StandardCalendar getUserReservedDate() {
		return userReservedDate;
	}
	public void setUserReservedDate(StandardCalendar userReservedDate) {
		this.userReservedDate = userReservedDate;
	}
	public Double getUserReservedAmount() {
		return userReservedAmount;
	}
	public void setUserReservedAmount(Double userReservedAmount) {
		this.userReservedAmount = userReservedAmount;
	}
	public Double getUserReservedNumber() {
		return userReservedNumber;
	}
	public void setUserReservedNumber(Double userReservedNumber) {
		this.userReservedNumber = userReservedNumber;
	}
	public String getUserReservedReference() {
		return userReservedReference;
	}
	public void setUserReservedReference(String userReservedReference) {
		this.userReservedReference = userReservedReference;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getProgramId() {
		return programId;
	}
	public void setProgramId(String programId) {
		this.programId = programId;
	}
	public String getWorkStationId() {
		return workStationId;
	}
	public void setWorkStationId(String workStationId) {
		this.workStationId = workStationId;
	}
	public StandardCalendar getDateUpdated() {
		return dateUpdated;
	}
	public void setDateUpdated(StandardCalendar dateUpdated) {
		this.dateUpdated = dateUpdated;
	}
	public Integer getTimeOfDay() {
		return timeOfDay;
	}
	public void setTimeOfDay(Integer timeOfDay) {
		this.timeOfDay = timeOfDay;
	}
	public String getCostChangedFlag() {
		return costChangedFlag;
	}
	public void setCostChangedFlag(String costChangedFlag) {
		this.costChangedFlag = costChangedFlag;
	}
	public Double getCarryingCost() {
		return carryingCost;
	}
	public void setCarryingCost(Double carryingCost) {
		this.carryingCost = carryingCost;
	}
	public Double getOverstockCost() {
		return overstockCost;
	}
	public void setOverstockCost(Double overstockCost) {
		this.overstockCost = overstockCost;
	}
	public Double getStockoutCost() {
		return stockoutCost;
	}
	public void setStockoutCost(Double stockoutCost) {
		this.stockoutCost = stockoutCost;
	}
	
	
	

}
