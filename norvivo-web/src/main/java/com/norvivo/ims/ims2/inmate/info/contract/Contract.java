/*
 * Holds one customer contract's billing terms as a bean of mostly nullable boxed values, plus an
 * optional TieredPriceList of per-tier adjustments. The setters for custId, facilityId and
 * customerName trim their input and store blank input as null; every other value is stored as
 * given. The summary methods read only through the getters. getContractSummaryHTML builds a block
 * separated by "</br>", and getContractSummary reuses it with line separators.
 * getPaymentSummaryHTML and getCustomerNameDisplay build shorter views. Any null value appended to
 * a summary prints as the text "null".
 */
package com.norvivo.ims.ims2.inmate.info.contract;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

import org.apache.commons.lang.StringUtils;

public class Contract extends CoreInfo {
	
	/**
	 * Numeric terms are boxed types, so an unset value is null rather than zero, and callers must
	 * check before unboxing.
	 */
	private Integer contractId;
	private String contractNbr;
	private String custId;
	private String customerName;
	private String erpCustomerNbr;
	private StandardCalendar startDate;
	private StandardCalendar endDate;
	private Double perDiemRate;
	private Double indigentAmount;
	private Integer indigentDays;
	private Double spendingLimit;
	private String facilityId;
	/**
	 * Like the other flag and indicator fields, this is kept as a raw string, and no setter checks
	 * or normalizes its value.
	 */
	private String openEndedInd;
	private String inmateType;
	private String frequency;
	private Double amountIfFixed;
	private Integer minHoursNecessary;
	private Integer minGuaranteed;
	private Integer inmatesOver;
	private Double overrideRate;
	private String manDays;
	private String tierOptionFlag;
	private Double maxOTHours;
	private Double maxMedicalExpense;
	private Double maxTransportCosts;
	private Double reimburseRelMoney;
	private String addAgencyFlag;
	private String addAgencyId;
	private Double adjustByAmount;
	private Double maxCallsAmount;
	private String dayInFlag;
	private String dayOutFlag;
	private String otherReimbersement;
	private String obsoleteFlag;
	private String otherExpenseName;
	private Double otherExpenseAmount;
	private Integer prebilledNumOfInmates;
	private String bedDaysFlag;
	
	private String forecastFlag;
	private String forecastType;
	private Double forecastPercentage;
	private Double forecastTotal;
	
	/**
	 * Optional per-tier pricing; the summary methods print it only when it is non-null and has at
	 * least one entry.
	 */
	private TieredPriceList tieredPriceList;   
	
	
	/**
	 * Trims surrounding whitespace and turns blank input into null, so " C42 " is stored as "C42"
	 * and "   " as null. ContractList.findContractByCustomer matches against this stored form.
	 */
	public void setCustId(String custId)
	{
		this.custId = StringUtils.trimToNull(custId);
	}
	public String getCustId()
	{
		return this.custId;
	}

	/**
	 * The calendar is stored by reference; the summaries call getDateAsString on it only when it
	 * is non-null.
	 */
	public void setStartDate(StandardCalendar startDate)
	{
		this.startDate= startDate;
	}
	public StandardCalendar getStartDate()
	{
		return startDate;
	}

	public void setEndDate(StandardCalendar endDate)
	{
		this.endDate= endDate;
	}
	public StandardCalendar getEndDate()
	{
		return endDate;
	}
	public void setPerDiemRate(Double perDiemRate)
	{
		this.perDiemRate= perDiemRate;
	}
	public Double getPerDiemRate()
	{
		return perDiemRate;
	}
	public void setIndigentAmount(Double indigentAmount)
	{
		this.indigentAmount= indigentAmount;
	}
	public Double getIndigentAmount()
	{
		return indigentAmount;
	}
	public void setIndigentDays(Integer indigentDays)
	{
		this.indigentDays= indigentDays;
	}
	public Integer getIndigentDays()
	{
		return indigentDays;
	}

	public void setSpendingLimit(Double spendingLimit)
	{
		this.spendingLimit= spendingLimit;
	}
	public Double getSpendingLimit()
	{
		return spendingLimit;
	}

	/**
	 * Trimmed to null like custId, so a blank facility prints as "Facility: null" in the contract
	 * summary.
	 */
	public void setFacilityId(String facilityId)
	{
		this.facilityId= StringUtils.trimToNull(facilityId);
	}
	public String getFacilityId()
	{
		return facilityId;
	}

	public void setOpenEndedInd(String openEndedInd)
	{
		this.openEndedInd= openEndedInd;
	}
	public String getOpenEndedInd()
	{
		return openEndedInd;
	}

	public void setInmateType(String inmateType)
	{
		this.inmateType= inmateType;
	}
	public String getInmateType()
	{
		return inmateType;
	}

	public void setFrequency(String frequency)
	{
		this.frequency= frequency;
	}
	public String getFrequency()
	{
		return frequency;
	}

	public void setAmountIfFixed(Double amountIfFixed)
	{
		this.amountIfFixed= amountIfFixed;
	}
	public Double getAmountIfFixed()
	{
		return amountIfFixed;
	}

	public void setMinHoursNecessary(Integer minHoursNecessary)
	{
		this.minHoursNecessary= minHoursNecessary;
	}
	public Integer getMinHoursNecessary()
	{
		return minHoursNecessary;
	}

	public void setMinGuaranteed(Integer minGuaranteed)
	{
		this.minGuaranteed= minGuaranteed;
	}
	public Integer getMinGuaranteed()
	{
		return minGuaranteed;
	}

	public void setInmatesOver(Integer inmatesOver)
	{
		this.inmatesOver= inmatesOver;
	}
	public Integer getInmatesOver()
	{
		return inmatesOver;
	}

	public void setOverrideRate(Double overrideRate)
	{
		this.overrideRate= overrideRate;
	}
	public Double getOverrideRate()
	{
		return overrideRate;
	}
	
	public void setManDays(String manDays)
	{
		this.manDays= manDays;
	}
	public String getManDays()
	{
		return manDays;
	}
	public void setTierOptionFlag(String tierOptionFlag)
	{
		this.tierOptionFlag= tierOptionFlag;
	}
	public String getTierOptionFlag()
	{
		return tierOptionFlag;
	}
	public void setMaxOTHours(Double maxOTHours)
	{
		this.maxOTHours= maxOTHours;
	}
	public Double getMaxOTHours()
	{
		return maxOTHours;
	}
	public void setMaxMedicalExpense(Double maxMedicalExpense)
	{
		this.maxMedicalExpense= maxMedicalExpense;
	}
	public Double getMaxMedicalExpense()
	{
		return maxMedicalExpense;
	}

	public void setMaxTransportCosts(Double maxTransportCosts)
	{
		this.maxTransportCosts= maxTransportCosts;
	}
	public Double getMaxTransportCosts()
	{
		return maxTransportCosts;
	}
	public void setReimburseRelMoney(Double reimburseRelMoney)
	{
		this.reimburseRelMoney= reimburseRelMoney;
	}
	public Double getReimburseRelMoney()
	{
		return reimburseRelMoney;
	}
	public void setAddAgencyFlag(String addAgencyFlag)
	{
		this.addAgencyFlag= addAgencyFlag;
	}
	public String getAddAgencyFlag()
	{
		return addAgencyFlag;
	}
	public void setAddAgencyId(String addAgencyId)
	{
		this.addAgencyId= addAgencyId;
	}
	public String getAddAgencyId()
	{
		return addAgencyId;
	}

	public void setAdjustByAmount(Double adjustByAmount)
	{
		this.adjustByAmount= adjustByAmount;
	}
	public Double getAdjustByAmount()
	{
		return adjustByAmount;
	}

	public void setMaxCallsAmount(Double maxCallsAmount)
	{
		this.maxCallsAmount= maxCallsAmount;
	}
	public Double getMaxCallsAmount()
	{
		return maxCallsAmount;
	}
	public void setDayInFlag(String dayInFlag)
	{
		this.dayInFlag= dayInFlag;
	}
	public String getDayInFlag()
	{
		return dayInFlag;
	}
	public void setDayOutFlag(String dayOutFlag)
	{
		this.dayOutFlag= dayOutFlag;
	}
	public String getDayOutFlag()
	{
		return dayOutFlag;
	}

	public void setOtherReimbersement(String otherReimbersement)
	{
		this.otherReimbersement= otherReimbersement;
	}
	public String getOtherReimbersement()
	{
		return otherReimbersement;
	}
	public void setObsoleteFlag(String obsoleteFlag)
	{
		this.obsoleteFlag= obsoleteFlag;
	}
	public String getObsoleteFlag()
	{
		return obsoleteFlag;
	}

	public void setOtherExpenseName(String otherExpenseName) {
		this.otherExpenseName = otherExpenseName;
	}
	public String getOtherExpenseName() {
		return otherExpenseName;
	}
	public void setOtherExpenseAmount(Double otherExpenseAmount) {
		this.otherExpenseAmount = otherExpenseAmount;
	}
	public Double getOtherExpenseAmount() {
		return otherExpenseAmount;
	}
	public void setPrebilledNumOfInmates(Integer prebilledNumOfInmates) {
		this.prebilledNumOfInmates = prebilledNumOfInmates;
	}
	public Integer getPrebilledNumOfInmates() {
		return prebilledNumOfInmates;
	}

	public void setBedDaysFlag(String bedDaysFlag)
	{
		this.bedDaysFlag= bedDaysFlag;
	}
	public String getBedDaysFlag()
	{
		return bedDaysFlag;
	}
	
	public void setForecastFlag(String forecastFlag)
	{
		this.forecastFlag= forecastFlag;
	}
	public String getForecastFlag()
	{
		return forecastFlag;
	}

	public void setForecastType(String forecastType)
	{
		this.forecastType= forecastType;
	}
	public String getForecastType()
	{
		return forecastType;
	}

	public void setForecastPercentage(Double forecastPercentage)
	{
		this.forecastPercentage= forecastPercentage;
	}
	public Double getForecastPercentage()
	{
		return forecastPercentage;
	}

	public void setForecastTotal(Double forecastTotal)
	{
		this.forecastTotal= forecastTotal;
	}
	public Double getForecastTotal()
	{
		return forecastTotal;
	}
		
	public void setErpCustomerNbr(String erpCustomerNbr)
	{
		this.erpCustomerNbr= erpCustomerNbr;
	}
	public String getErpCustomerNbr()
	{
		return this.erpCustomerNbr;
	}

	public void setContractId(Integer contractId)
	{
		this.contractId= contractId;
	}
	public Integer getContractId()
	{
		return this.contractId;
	}

	public void setContractNbr(String contractNbr)
	{
		this.contractNbr= contractNbr;
	}
	public String getContractNbr()
	{
		return this.contractNbr;
	}
	/**
	 * Stores the list reference as passed, so tiers added later through another reference to that
	 * list also appear in this contract's summaries.
	 */
	public void setTieredPriceList(TieredPriceList  tieredPriceList) {
		this.tieredPriceList = tieredPriceList;
	}
	public TieredPriceList  getTieredPriceList() {
		return tieredPriceList; 
	}
	
	/**
	 * Trimmed to null, so a blank agency name shows as "null" in every summary and in
	 * getCustomerNameDisplay.
	 */
	public void setCustomerName(String customerName)
	{
		this.customerName= StringUtils.trimToNull(customerName);
	}
	public String getCustomerName()
	{
		return  customerName;
	}

	
	/**
	 * Builds the HTML summary first and then swaps each "</br>" marker for the value of the
	 * line.separator system property.
	 */
	public String getContractSummary() {
		
		String sum = this.getContractSummaryHTML();
		return StringUtils.replace(sum, "</br>", System.getProperty("line.separator"));
	}	
	
	public String getContractSummaryHTML() {

		// This marker is the exact string getContractSummary replaces, so the two methods must
		// keep using the same value.
		String newline = "</br>";
		// The buffer is local to each call, so every call builds a fresh string from the current
		// field values.
		StringBuffer sb = new StringBuffer();
		sb.append("Facility: ");
		sb.append(this.getFacilityId());
		sb.append(newline);
		sb.append("Agency: ");
		sb.append(this.getCustomerName());  // agency name
		sb.append(newline);
		sb.append("Dates: ");
		// Each date is optional. A missing one leaves its side of " To " empty; for example, a
		// contract with only an end date gives "Dates:  To " followed by that date.
		if (this.getStartDate() != null)
			sb.append(this.getStartDate().getDateAsString());
		sb.append(" To ");
		if (this.getEndDate() != null)
		    sb.append(this.getEndDate().getDateAsString());
		sb.append(newline);
		sb.append("Per Diem Rate: ");
		// Appending a boxed Double writes its toString form, so 45.5 prints as "45.5" and an unset
		// rate prints as "null".
		sb.append(this.getPerDiemRate());
		sb.append(newline);
		sb.append("Spending Limt: ");
		sb.append(this.getSpendingLimit());

		
		// The tier block is added after a separator only when tiers exist, so a contract without
		// tiers ends right after the spending limit with no trailing marker.
		if (this.getTieredPriceList() != null && this.getTieredPriceList().size() > 0) {
			sb.append(newline);
			sb.append("............Tiered Pricing...........");		
			sb.append(newline);			
			sb.append(this.getTieredPriceList().getTieredPricingSummaryHTML());		
		}
		return sb.toString();
	}
	
	/**
	 * Builds the same agency and per-diem lines as getContractSummaryHTML, leaving out the
	 * facility, dates and spending limit. It appends the same tier block under the same non-empty
	 * check.
	 */
	public String getPaymentSummaryHTML() {

		String newline = "</br>";
		StringBuffer sb = new StringBuffer();
		sb.append("Agency: ");
		sb.append(this.getCustomerName());  // agency name
		sb.append(newline);
		sb.append("Per Diem Rate: ");
		sb.append(this.getPerDiemRate());
		
		if (this.getTieredPriceList() != null && this.getTieredPriceList().size() > 0) {
			sb.append(newline);
			sb.append("............Tiered Pricing...........");		
			sb.append(newline);			
			sb.append(this.getTieredPriceList().getTieredPricingSummaryHTML());		
		}
		return sb.toString();
	}
	
	/**
	 * Joins the customer id and name as "id - name", for example "C42 - County Jail"; either part
	 * prints as "null" when unset.
	 */
	public String getCustomerNameDisplay() {
		
		StringBuffer sb = new StringBuffer();
		     
		sb.append(this.getCustId());
		sb.append(" - ");
		sb.append(this.getCustomerName());  // agency name
		return sb.toString();	
	}
	
}
