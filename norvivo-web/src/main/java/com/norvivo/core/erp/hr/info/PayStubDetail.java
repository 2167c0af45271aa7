/*
 * Carries one pay-stub detail record as a plain mutable bean. Each field is private, holds a
 * nullable wrapper or reference type, and has one getter and one setter that return or store the
 * value unchanged. There is no constructor logic, validation, default or computed value, so a new
 * instance has every field null until a setter runs. Callers must null-check before unboxing any
 * Integer, Long or Double. PayStubDetailList collects these objects and refuses any other type.
 */
package com.norvivo.core.erp.hr.info;

import com.norvivo.core.common.util.StandardCalendar;

/**
 * No equals, hashCode or toString is overridden. Two instances with identical fields therefore
 * compare unequal, and printing one gives the default class-and-hash text, which is what
 * PayStubDetailList.toString shows for each entry.
 */
public class PayStubDetail {
	/**
	 * Nothing here enforces uniqueness, sign or range on the key-like numeric fields; they hold
	 * whatever the caller sets, and null is allowed.
	 */
	private Long		checkControlNumber;
	private Integer		stubLineNumber;
	private Integer		payDeductBenAccType;
	private String		transactTypeTimePay;
	private String		description001;
	/**
	 * Hours, rate and amount fields are Double, so they carry binary floating-point values that
	 * can drift by small fractions when summed. A null differs from zero and throws
	 * NullPointerException if auto-unboxed.
	 */
	private Double 		hoursWorked;
	private Double		rateHourlyExtendedW;
	private Double		amountGrossPay;
	private Double		yearToDate;
	private Integer		deductionBenefitAccrualCodeRig;
	/**
	 * The tax type, tax area and description fields are free-form Strings with no length or
	 * content checks.
	 */
	private String		payrollTaxType;
	private String		taxAreaWork;
	private String		description01002;
	private Double		stubCurrentAmount;
	private Double		amountYtdGrossPay;
	private String		stubAccrualType;
	/**
	 * 54 - value = " "       Primary Stub Row
	 * 54 - value = "1"       First Overflow Row
	 * 54 - value = "2"       Second Overflow Row
	 * 54 - value = "3"       Third Overflow Row
	 * 54 - value = "4"       Fourth Overflow Row
	 * 54 - value = "5"       Fifth Overflow Row
	 * 54 - value = "6"       The Sixth Row is a control record with
	 *  - Line Function  X01560
	 *  - Description 01      CA
	 *  -  Stub Accrual Type      " "
	 *  -  Taxable Gross Pay  PRTTAG
     *  -  Non-Taxable Amount      PRTNTX

	 */
	private String		stubOverflowLine;
	/**
	 * The update date and the time of day live in two separate fields, a StandardCalendar and an
	 * Integer, so a caller recording one moment must set both.
	 */
	private StandardCalendar	dateUpdated;
	private Integer		timeLastUpdated;
	/**
	 * programId, workStationId and userId are stored exactly as given, with no format check.
	 */
	private String		programId;
	private String		workStationId;
	private String		userId;
	
	public Long getCheckControlNumber() {
		return checkControlNumber;
	}
	public void setCheckControlNumber(Long checkControlNumber) {
		this.checkControlNumber = checkControlNumber;
	}
	public Integer getStubLineNumber() {
		return stubLineNumber;
	}
	public void setStubLineNumber(Integer stubLineNumber) {
		this.stubLineNumber = stubLineNumber;
	}
	public Integer getPayDeductBenAccType() {
		return payDeductBenAccType;
	}
	public void setPayDeductBenAccType(Integer payDeductBenAccType) {
		this.payDeductBenAccType = payDeductBenAccType;
	}
	public String getTransactTypeTimePay() {
		return transactTypeTimePay;
	}
	public void setTransactTypeTimePay(String transactTypeTimePay) {
		this.transactTypeTimePay = transactTypeTimePay;
	}
	public String getDescription001() {
		return description001;
	}
	public void setDescription001(String description001) {
		this.description001 = description001;
	}
	public Double getHoursWorked() {
		return hoursWorked;
	}
	public void setHoursWorked(Double hoursWorked) {
		this.hoursWorked = hoursWorked;
	}
	public Double getRateHourlyExtendedW() {
		return rateHourlyExtendedW;
	}
	public void setRateHourlyExtendedW(Double rateHourlyExtendedW) {
		this.rateHourlyExtendedW = rateHourlyExtendedW;
	}
	public Double getAmountGrossPay() {
		return amountGrossPay;
	}
	public void setAmountGrossPay(Double amountGrossPay) {
		this.amountGrossPay = amountGrossPay;
	}
	public Double getYearToDate() {
		return yearToDate;
	}
	public void setYearToDate(Double yearToDate) {
		this.yearToDate = yearToDate;
	}
	public Integer getDeductionBenefitAccrualCodeRig() {
		return deductionBenefitAccrualCodeRig;
	}
	public void setDeductionBenefitAccrualCodeRig(
			Integer deductionBenefitAccrualCodeRig) {
		this.deductionBenefitAccrualCodeRig = deductionBenefitAccrualCodeRig;
	}
	public String getPayrollTaxType() {
		return payrollTaxType;
	}
	public void setPayrollTaxType(String payrollTaxType) {
		this.payrollTaxType = payrollTaxType;
	}
	public String getTaxAreaWork() {
		return taxAreaWork;
	}
	public void setTaxAreaWork(String taxAreaWork) {
		this.taxAreaWork = taxAreaWork;
	}
	public String getDescription01002() {
		return description01002;
	}
	public void setDescription01002(String description01002) {
		this.description01002 = description01002;
	}
	public Double getStubCurrentAmount() {
		return stubCurrentAmount;
	}
	public void setStubCurrentAmount(Double stubCurrentAmount) {
		this.stubCurrentAmount = stubCurrentAmount;
	}
	public Double getAmountYtdGrossPay() {
		return amountYtdGrossPay;
	}
	public void setAmountYtdGrossPay(Double amountYtdGrossPay) {
		this.amountYtdGrossPay = amountYtdGrossPay;
	}
	public String getStubAccrualType() {
		return stubAccrualType;
	}
	public void setStubAccrualType(String stubAccrualType) {
		this.stubAccrualType = stubAccrualType;
	}
	public String getStubOverflowLine() {
		return stubOverflowLine;
	}
	public void setStubOverflowLine(String stubOverflowLine) {
		this.stubOverflowLine = stubOverflowLine;
	}
	public StandardCalendar getDateUpdated() {
		return dateUpdated;
	}
	/**
	 * Keeps the caller's StandardCalendar reference as is, with no copy, so any later change made
	 * to that same object elsewhere shows through this getter.
	 */
	public void setDateUpdated(StandardCalendar dateUpdated) {
		this.dateUpdated = dateUpdated;
	}
	public Integer getTimeLastUpdated() {
		return timeLastUpdated;
	}
	public void setTimeLastUpdated(Integer timeLastUpdated) {
		this.timeLastUpdated = timeLastUpdated;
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
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
