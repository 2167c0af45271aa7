/*
 * Holds one commissary account record as a bean on a CoreInfo base: a sysId key, ten numbered
 * credit balances beside cbal, currentBalance, escrowbal and minBalance, restitution dates and
 * amount, plus String, Integer, Date and Double fields kept without conversion. Getters return the
 * field as is, and nothing here computes or checks any value. Most setters only assign, but those
 * for cbal, reason, rbexclude, restitutionStartDate, lastrb, creditBalance2, creditBalance7,
 * lcredit and restitutionAmount first hand a label, the new value and the current value to the
 * inherited registerChange. All fields are object types, so each starts as null until set.
 */
package com.norvivo.ims.ims2.inmate.info.commissary;

import com.norvivo.core.common.info.CoreInfo;

import java.util.Date;

/**
 * CoreInfo supplies registerChange, which the tracked setters below call, so they depend on this
 * base class.
 */
public class AccountInfo extends CoreInfo {
	
	/**
	 * sysId is the key AccountList.findById matches on, so an account placed in a list needs a
	 * non-null sysId before any lookup runs over it.
	 */
	private Integer sysId;
	/**
	 * cbal and currentBalance are separate fields and no code here links them; only the setter for
	 * cbal is tracked.
	 */
	private Double cbal;
	private Double creditBalance1;
	private Double creditBalance2;
	private Double creditBalance3;
	private Double creditBalance4;
	private Double creditBalance5;
	private Double creditBalance6;
	private Double creditBalance7;
	private Double creditBalance8;
	private Double creditBalance9;
	private Double creditBalance10;
	private Double currentBalance;
	private String suspend;
	private Date restitutionEndDate;
	/**
	 * credit and lcredit are Integer while the balance fields are Double; only setLcredit goes
	 * through registerChange.
	 */
	private Integer credit;
	private Double wdraw;
	private String reason;
	private String rbexclude;
	private Date restitutionStartDate;
	private Date lastrb;
	private Integer lcredit;
	private Double restitutionAmount;
	private String exempt;
	private Double minBalance;
	private Double escrowbal;
	private Double depo;
	
	public Double getCreditBalance3() {
		return creditBalance3;
	}
	public void setCreditBalance3(Double creditBalance3) {
		this.creditBalance3 = creditBalance3;
	}
	public Integer getSysId() {
		return sysId;
	}
	public void setSysId(Integer sysId) {
		this.sysId = sysId;
	}
	public Double getDepo() {
		return depo;
	}
	public void setDepo(Double depo) {
		this.depo = depo;
	}
	public String getSuspend() {
		return suspend;
	}
	public void setSuspend(String suspend) {
		this.suspend = suspend;
	}
	public Double getCreditBalance6() {
		return creditBalance6;
	}
	public void setCreditBalance6(Double creditBalance6) {
		this.creditBalance6 = creditBalance6;
	}
	public Double getCreditBalance1() {
		return creditBalance1;
	}
	public void setCreditBalance1(Double creditBalance1) {
		this.creditBalance1 = creditBalance1;
	}
	public Date getRestitutionEndDate() {
		return restitutionEndDate;
	}
	public void setRestitutionEndDate(Date restitutionEndDate) {
		this.restitutionEndDate = restitutionEndDate;
	}
	public Double getCreditBalance9() {
		return creditBalance9;
	}
	public void setCreditBalance9(Double creditBalance9) {
		this.creditBalance9 = creditBalance9;
	}
	public Integer getCredit() {
		return credit;
	}
	public void setCredit(Integer credit) {
		this.credit = credit;
	}
	public Double getWdraw() {
		return wdraw;
	}
	public void setWdraw(Double wdraw) {
		this.wdraw = wdraw;
	}
	public Double getCreditBalance8() {
		return creditBalance8;
	}
	public void setCreditBalance8(Double creditBalance8) {
		this.creditBalance8 = creditBalance8;
	}
	public Double getCbal() {
		return cbal;
	}
	public void setCbal(Double cbal) {
		// registerChange must run before the assignment because it reads this.cbal as the previous
		// value; after the assignment both arguments would be the new value. On the first call the
		// previous value is null, since fields start unset. The label here is "CBal", while the
		// other tracked setters pass their field name as spelled.
		registerChange("CBal", cbal, this.cbal);
		this.cbal = cbal;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		registerChange("reason", reason, this.reason);
		this.reason = reason;
	}
	public String getRbexclude() {
		return rbexclude;
	}
	public void setRbexclude(String rbexclude) {
		registerChange("rbexclude", rbexclude, this.rbexclude);
		this.rbexclude = rbexclude;
	}
	public Date getRestitutionStartDate() {
		return restitutionStartDate;
	}
	public void setRestitutionStartDate(Date restitutionStartDate) {
		// Only the start date is tracked; setRestitutionEndDate assigns without calling
		// registerChange, so changing the end date alone passes nothing to it.
		registerChange("restitutionStartDate", restitutionStartDate, this.restitutionStartDate);
		this.restitutionStartDate = restitutionStartDate;
	}
	public Date getLastrb() {
		return lastrb;
	}
	public void setLastrb(Date lastrb) {
		registerChange("lastrb", lastrb, this.lastrb);
		this.lastrb = lastrb;
	}
	public Double getCreditBalance2() {
		return creditBalance2;
	}
	public void setCreditBalance2(Double creditBalance2) {
		// Of the ten numbered balances only creditBalance2 and creditBalance7 go through
		// registerChange; the other eight setters just assign.
		registerChange("creditBalance2", creditBalance2, this.creditBalance2);
		this.creditBalance2 = creditBalance2;
	}
	public Double getCreditBalance7() {
		return creditBalance7;
	}
	public void setCreditBalance7(Double creditBalance7) {
		registerChange("creditBalance7", creditBalance7, this.creditBalance7);
		this.creditBalance7 = creditBalance7;
	}
	public Integer getLcredit() {
		return lcredit;
	}
	public void setLcredit(Integer lcredit) {
		registerChange("lcredit", lcredit, this.lcredit);
		this.lcredit = lcredit;
	}
	public Double getRestitutionAmount() {
		return restitutionAmount;
	}
	public void setRestitutionAmount(Double restitutionAmount) {
		registerChange("restitutionAmount", restitutionAmount, this.restitutionAmount);
		this.restitutionAmount = restitutionAmount;
	}
	public String getExempt() {
		return exempt;
	}
	public void setExempt(String exempt) {
		this.exempt = exempt;
	}
	public Double getMinBalance() {
		return minBalance;
	}
	public void setMinBalance(Double minBalance) {
		this.minBalance = minBalance;
	}
	public Double getCreditBalance4() {
		return creditBalance4;
	}
	public void setCreditBalance4(Double creditBalance4) {
		this.creditBalance4 = creditBalance4;
	}
	public Double getCreditBalance5() {
		return creditBalance5;
	}
	public void setCreditBalance5(Double creditBalance5) {
		this.creditBalance5 = creditBalance5;
	}
	
	public Double getEscrowbal() {
		return escrowbal;
	}
	public void setEscrowbal(Double escrowbal) {
		this.escrowbal = escrowbal;	
	}
	
	public Double getCurrentBalance() {
		return currentBalance;	
	}
	public void setCurrentBalance(Double currentBalance) {
		this.currentBalance = currentBalance;
	}
	
	public Double getCreditBalance10() {
		return creditBalance10;
	}
	public void setCreditBalance10(Double creditBalance10) {
		this.creditBalance10 = creditBalance10;
	}
}
