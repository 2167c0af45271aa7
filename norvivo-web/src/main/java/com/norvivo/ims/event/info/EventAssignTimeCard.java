package com.norvivo.ims.event.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;

/**
 * user role assignment time card information
 * 
 */
public class EventAssignTimeCard extends CoreInfo {

	/**
	 * Every time, pay and rate field below is reached by name from addTime as "time", "pay" or
	 * "rate" plus the code, so renaming a field or its accessors breaks addTime for that code.
	 */
	private Long   assignmentId;
	private StandardCalendar periodStart;
	private StandardCalendar periodEnd;
	private double timePR;
	private double timePDO;
	private double timePH;
	private double timeAU;
	private double timeAE;
	private double timeCH;
	private double timeCF;
	private double timeCS;
	private double payPR;
	private double payPDO;
	private double payPH;
	private double payAU;
	private double payAE;
	private double payCH;
	private double payCF;
	private double payCS;
	private String ratePR;
	private String ratePDO;
	private String ratePH;
	private String rateAU;
	private String rateAE;
	private String rateCH;
	private String rateCF;
	private String rateCS;
	private double totalSchedDays;
	private double totalCancelledDays;
	private double totalAttendDays;
	/**
	 * Holds three kinds of keys at once: a pay rate description mapped to the rate itself,
	 * "code@desc" mapped to pay time summed for that code, and "TOTAL@desc" mapped to pay time
	 * summed over all codes.
	 */
	private Map rateMap;
	private String totalPayRate;

	/**
	 * Called from the constructor; addTime assumes rateMap is never null.
	 */
	private void initFields() {
		this.rateMap = new HashMap();
	}

    /**
     * Adds time for the given code (PR, PDO, PH, AU, AE, CH, CF, CS) and updates the
     * matching time, pay and rate properties by name.
     */
    public void addTime( String code, double timeValue, double payTimeValue, EventAssignPayRate rate ) throws ApplicationException {
    	// The rate itself is stored under its bare description, which holds no "@", so the loop
    	// below never treats it as a time entry.
    	if ( null != rate.getPayRate() ) {	
    	    rateMap.put( rate.getPayRateDesc(), rate.getPayRate() );
    	}
		// update code rate/time pair
		String rKey = code + "@" + rate.getPayRateDesc();
		// Pay time is summed per code and description, so two calls with the same rate description
		// add together rather than replace each other.
		Double rVal = (Double) rateMap.get( rKey );
		if ( null == rVal ) {
			rVal = new Double( payTimeValue );
		} else {
		    rVal = new Double( rVal.doubleValue() + payTimeValue );
		}    		
	    rateMap.put( rKey, rVal ); 

		// update total rate/time pair
		rKey = "TOTAL" + "@" + rate.getPayRateDesc();
		rVal = (Double) rateMap.get( rKey );
		if ( null == rVal ) {
			rVal = new Double( payTimeValue );
		} else {
		    rVal = new Double( rVal.doubleValue() + payTimeValue );
		}    		
	    rateMap.put( rKey, rVal ); 
	    
        // build the rate descriptions for the total and for this code
	    Iterator itr = rateMap.keySet().iterator();
	    StringBuffer rateDesc = new StringBuffer();
	    StringBuffer totalRateDesc = new StringBuffer();
	    while ( itr.hasNext() ) {
	    	String key = (String) itr.next();
	    	String marker = "";
	    	if ( key.startsWith("TOTAL@") ) {
	    		if ( totalRateDesc.length() > 0 ) {
	    		    totalRateDesc.append(", ");
	    		}
		    	// Each entry is written as summed time, "@", then the rate description; for 8.0
		    	// hours at a rate described as "$10.00" it gives "8.0@$10.00".
		    	totalRateDesc.append( rateMap.get( key ).toString() );
		    	marker = "@";
		    	totalRateDesc.append( marker );
		    	marker = StringUtils.substringAfter(key, "@" );
		    	totalRateDesc.append( marker );
	    	}
	    	// A code that is a prefix of another code followed by "@" would also match here, so
	    	// every code must be unique up to the "@".
	    	if ( key.startsWith(code + "@") ) {	    		
	    		if ( rateDesc.length() > 0 ) {
	    		    rateDesc.append(", ");
	    		}
		    	rateDesc.append( rateMap.get( key ).toString() );
		    	marker = "@";
		    	rateDesc.append( marker );
		    	marker = StringUtils.substringAfter(key, "@" );
		    	rateDesc.append( marker );
	    	}
	    }
	    // Rebuilt from the whole map on each call, so it always shows every TOTAL entry so far,
	    // not only this call's rate.
	    this.totalPayRate = totalRateDesc.toString();
    	String rateValue = rateDesc.toString();
		
		// With no pay rate the pay added is 0, while time is still counted; for example a rate of
		// 12.5 and 4 pay hours add 50.0 to pay.
		double payValue = ( null == rate.getPayRate() ) ? 0.00 : rate.getPayRate().doubleValue() * payTimeValue;
		// property names built from the code
    	String timeMethod = "time" + code;
    	String payMethod  = "pay"  + code;
    	String rateMethod = "rate"  + code;
        try {
        	// The rate string replaces the previous one, while time and pay below are added to the
        	// current value.
        	PropertyUtils.setProperty( this, rateMethod, rateValue );
        	// The getter returns a boxed Double for a primitive double property, so the cast
        	// holds; a code with no matching property fails here.
        	PropertyUtils.setProperty( this, timeMethod, new Double( timeValue + ((Double) PropertyUtils.getProperty(this, timeMethod)).doubleValue() ) );
			PropertyUtils.setProperty( this, payMethod,  new Double( payValue  + ((Double) PropertyUtils.getProperty(this, payMethod)).doubleValue() ) );
		} catch ( Exception e) {
			throw new ApplicationException(e);
		}
    }
	
	/**
	 * @return the total present time
	 */
	public double getTotalPresentTime() {
		// Present time is the PR, PDO and PH codes only.
		return this.getTimePR() + this.getTimePDO() + this.getTimePH();
	}
	/**
	 * @return the total absent time
	 */
	public double getTotalAbsentTime() {
		// Absent time is the AU and AE codes only.
		return this.getTimeAU() + this.getTimeAE();
	}
	/**
	 * @return the total cancelled time
	 */
	public double getTotalCancelTime() {
		// Cancelled time is the CH, CF and CS codes only.
		return this.getTimeCH() + this.getTimeCF() + this.getTimeCS();
	}
	/**
	 * @return the totalTime
	 */
	public double getTotalTime() {
		return this.getTotalPresentTime() + this.getTotalAbsentTime() + this.getTotalCancelTime();
	}
	
    /**
     * Percent of present time over total time
     * @return Percent of present time over total time
     */
	public double getPercentPresentTime() {
		// Guards division by zero when no time has been added, returning 0.0 instead of NaN.
		if ( getTotalTime() == 0 ) {
			return 0.0;
		} else {
		    // Returns a fraction between 0 and 1, not a percentage; 6 present hours of 8 total
		    // gives 0.75.
		    return getTotalPresentTime() / getTotalTime();
		}
	}

	/**
	 * @return the total pay
	 */
	public double getTotalPay() {
		// Pay for the cancelled codes CH, CF and CS is not part of this total.
		return this.getPayPR() + this.getPayPDO() + this.getPayPH() + this.getPayAU() + this.getPayAE();
	}

	/**
	 * @return the totalPayRate
	 */
	public String getTotalPayRate() {
		return totalPayRate;
	}

	public void setAssignmentId(Long assignmentId) {
	    this.assignmentId = assignmentId;
	}
	public Long getAssignmentId() {
	    return assignmentId;
	}
	public void setPeriodStart(StandardCalendar periodStart) {
	    this.periodStart = periodStart;
	}
	public StandardCalendar getPeriodStart() {
	    return periodStart;
	}
	public void setPeriodEnd(StandardCalendar periodEnd) {
	    this.periodEnd = periodEnd;
	}
	public StandardCalendar getPeriodEnd() {
	    return periodEnd;
	}
	
	/**
	 * @return the ratePR
	 */
	public String getRatePR() {
		return ratePR;
	}
	/**
	 * @param ratePR the ratePR to set
	 */
	public void setRatePR(String ratePR) {
		this.ratePR = ratePR;
	}
	/**
	 * @return the ratePDO
	 */
	public String getRatePDO() {
		return ratePDO;
	}
	/**
	 * @param ratePDO the ratePDO to set
	 */
	public void setRatePDO(String ratePDO) {
		this.ratePDO = ratePDO;
	}
	/**
	 * @return the ratePH
	 */
	public String getRatePH() {
		return ratePH;
	}
	/**
	 * @param ratePH the ratePH to set
	 */
	public void setRatePH(String ratePH) {
		this.ratePH = ratePH;
	}
	/**
	 * @return the rateAU
	 */
	public String getRateAU() {
		return rateAU;
	}
	/**
	 * @param rateAU the rateAU to set
	 */
	public void setRateAU(String rateAU) {
		this.rateAU = rateAU;
	}
	/**
	 * @return the rateAE
	 */
	public String getRateAE() {
		return rateAE;
	}
	/**
	 * @param rateAE the rateAE to set
	 */
	public void setRateAE(String rateAE) {
		this.rateAE = rateAE;
	}
	/**
	 * @return the rateCH
	 */
	public String getRateCH() {
		return rateCH;
	}
	/**
	 * @param rateCH the rateCH to set
	 */
	public void setRateCH(String rateCH) {
		this.rateCH = rateCH;
	}
	/**
	 * @return the rateCF
	 */
	public String getRateCF() {
		return rateCF;
	}
	/**
	 * @param rateCF the rateCF to set
	 */
	public void setRateCF(String rateCF) {
		this.rateCF = rateCF;
	}
	/**
	 * @return the rateCS
	 */
	public String getRateCS() {
		return rateCS;
	}
	/**
	 * @param rateCS the rateCS to set
	 */
	public void setRateCS(String rateCS) {
		this.rateCS = rateCS;
	}
	
	/**
	 * @return the totalSchedDays
	 */
	public double getTotalSchedDays() {
		return totalSchedDays;
	}
	/**
	 * @param totalSchedDays the totalSchedDays to set
	 */
	public void setTotalSchedDays(double totalSchedDays) {
		this.totalSchedDays = totalSchedDays;
	}
	/**
	 * @return the totalCancelledDays
	 */
	public double getTotalCancelledDays() {
		return totalCancelledDays;
	}
	/**
	 * @param totalCancelledDays the totalCancelledDays to set
	 */
	public void setTotalCancelledDays(double totalCancelledDays) {
		this.totalCancelledDays = totalCancelledDays;
	}
	/**
	 * @return the totalAttendDays
	 */
	public double getTotalAttendDays() {
		return totalAttendDays;
	}
	/**
	 * @param totalAttendDays the totalAttendDays to set
	 */
	public void setTotalAttendDays(double totalAttendDays) {
		this.totalAttendDays = totalAttendDays;
	}
	/**
	 * @return the totalNonCancelledDays
	 */
	public double getTotalNonCancelledDays() {
		// Can be negative if more days are cancelled than scheduled; no bound is applied.
		return this.getTotalSchedDays() - this.getTotalCancelledDays();
	}
	/**
	 * @return the totalAbsenseDays
	 */
	public double getTotalAbsenseDays() {
		// Scheduled days minus attended days, so cancelled days are counted as absent here.
		return this.getTotalSchedDays() - this.getTotalAttendDays();
	}
	/**
	 * @return the timePR
	 */
	public double getTimePR() {
		return timePR;
	}
	/**
	 * @param timePR the timePR to set
	 */
	public void setTimePR(double timePR) {
		this.timePR = timePR;
	}
	/**
	 * @return the timePDO
	 */
	public double getTimePDO() {
		return timePDO;
	}
	/**
	 * @param timePDO the timePDO to set
	 */
	public void setTimePDO(double timePDO) {
		this.timePDO = timePDO;
	}
	/**
	 * @return the timePH
	 */
	public double getTimePH() {
		return timePH;
	}
	/**
	 * @param timePH the timePH to set
	 */
	public void setTimePH(double timePH) {
		this.timePH = timePH;
	}
	/**
	 * @return the timeAU
	 */
	public double getTimeAU() {
		return timeAU;
	}
	/**
	 * @param timeAU the timeAU to set
	 */
	public void setTimeAU(double timeAU) {
		this.timeAU = timeAU;
	}
	/**
	 * @return the timeAE
	 */
	public double getTimeAE() {
		return timeAE;
	}
	/**
	 * @param timeAE the timeAE to set
	 */
	public void setTimeAE(double timeAE) {
		this.timeAE = timeAE;
	}
	/**
	 * @return the timeCH
	 */
	public double getTimeCH() {
		return timeCH;
	}
	/**
	 * @param timeCH the timeCH to set
	 */
	public void setTimeCH(double timeCH) {
		this.timeCH = timeCH;
	}
	/**
	 * @return the timeCF
	 */
	public double getTimeCF() {
		return timeCF;
	}
	/**
	 * @param timeCF the timeCF to set
	 */
	public void setTimeCF(double timeCF) {
		this.timeCF = timeCF;
	}
	/**
	 * @return the timeCS
	 */
	public double getTimeCS() {
		return timeCS;
	}
	/**
	 * @param timeCS the timeCS to set
	 */
	public void setTimeCS(double timeCS) {
		this.timeCS = timeCS;
	}
	/**
	 * @return the payPR
	 */
	public double getPayPR() {
		return payPR;
	}
	/**
	 * @param payPR the payPR to set
	 */
	public void setPayPR(double payPR) {
		this.payPR = payPR;
	}
	/**
	 * @return the payPDO
	 */
	public double getPayPDO() {
		return payPDO;
	}
	/**
	 * @param payPDO the payPDO to set
	 */
	public void setPayPDO(double payPDO) {
		this.payPDO = payPDO;
	}
	/**
	 * @return the payPH
	 */
	public double getPayPH() {
		return payPH;
	}
	/**
	 * @param payPH the payPH to set
	 */
	public void setPayPH(double payPH) {
		this.payPH = payPH;
	}
	/**
	 * @return the payAU
	 */
	public double getPayAU() {
		return payAU;
	}
	/**
	 * @param payAU the payAU to set
	 */
	public void setPayAU(double payAU) {
		this.payAU = payAU;
	}
	/**
	 * @return the payAE
	 */
	public double getPayAE() {
		return payAE;
	}
	/**
	 * @param payAE the payAE to set
	 */
	public void setPayAE(double payAE) {
		this.payAE = payAE;
	}
	/**
	 * @return the payCH
	 */
	public double getPayCH() {
		return payCH;
	}
	/**
	 * @param payCH the payCH to set
	 */
	public void setPayCH(double payCH) {
		this.payCH = payCH;
	}
	/**
	 * @return the payCF
	 */
	public double getPayCF() {
		return payCF;
	}
	/**
	 * @param payCF the payCF to set
	 */
	public void setPayCF(double payCF) {
		this.payCF = payCF;
	}
	/**
	 * @return the payCS
	 */
	public double getPayCS() {
		return payCS;
	}
	/**
	 * @param payCS the payCS to set
	 */
	public void setPayCS(double payCS) {
		this.payCS = payCS;
	}

    /**
     * Default constructor
     */
    public EventAssignTimeCard() {
    	super();
    	// Creates rateMap, which addTime needs before its first call.
    	initFields();
    }
	
}
