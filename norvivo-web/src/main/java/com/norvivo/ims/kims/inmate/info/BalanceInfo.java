/*
 * Holds one institute's balance and purchase settings: maximum balance, weekly allotment, monthly
 * limit, sales tax rate, money order count and amount, and canteen markup. It also keeps the
 * institute's name, abbreviation, lock control and special orders as strings. Each new instance
 * calls register, which makes sure CoreConvertUtils has a CoreConverter for the BalanceInfo array
 * type once any instance exists.
 */
package com.norvivo.ims.kims.inmate.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

public class BalanceInfo {
	/**
	 * Numeric fields default to 0.0 until set, and no range checks are applied, so negative values
	 * are stored as given.
	 */
	private double maxBalance;
	private double weeklyAllotment;
	private double monthlyLimit;
	private double salesTaxRate;
	private double moneyOrdersPerMonth;
	private double moneyOrderAmount;
	private String instituteName;
	private String instituteAbbvr;	
	private double canteenMarkup;
	private String lockControl;
	private String specialOrders;
	
	public BalanceInfo() {
		register();
	}
	
	public void setMaxBalance(double maxBalance) {
		this.maxBalance = maxBalance;
	}
	public double getMaxBalance() {
		return this.maxBalance;
	}
	public void setWeeklyAllotment(double weeklyAllotment) {
		this.weeklyAllotment = weeklyAllotment;
	}
	public double getWeeklyAllotment() {
		return this.weeklyAllotment;
	}
	public void setMonthlyLimit(double monthlyLimit) {
		this.monthlyLimit = monthlyLimit;
	}
	public double getMonthlyLimit() {
		return this.monthlyLimit;
	}
	public void setSalesTaxRate(double salesTaxRate) {
		this.salesTaxRate = salesTaxRate;
	}
	public double getSalesTaxRate() {
		return this.salesTaxRate;
	}
	public void setMoneyOrdersPerMonth(double moneyOrdersPerMonth) {
		this.moneyOrdersPerMonth = moneyOrdersPerMonth;
	}
	public double getMoneyOrdersPerMonth() {
		return this.moneyOrdersPerMonth;
	}	
	public void setMoneyOrderAmount(double moneyOrderAmount) {
		this.moneyOrderAmount = moneyOrderAmount;
	}
	public double getMoneyOrderAmount() {
		return this.moneyOrderAmount;
	}
	public void setInstituteName(String instituteName) {
		this.instituteName = instituteName;
	}
	public String getInstituteName() {
		return this.instituteName;
	}
	public void setInstituteAbbvr(String instituteAbbvr) {
		this.instituteAbbvr = instituteAbbvr;
	}
	public String getInstituteAbbvr() {
		return this.instituteAbbvr;
	}
	public void setCanteenMarkup(double canteenMarkup) {
		this.canteenMarkup = canteenMarkup;
	}	
	public double getCanteenMarkup() {
		return this.canteenMarkup;
	}
	public void setLockControl(String lockControl) {
		this.lockControl = lockControl;
	}	
	public String getLockControl() {
		return this.lockControl;
	}
	public void setSpecialOrders(String specialOrders) {
		this.specialOrders = specialOrders;
	}	
	public String getSpecialOrders() {
		return this.specialOrders;
	}	
	
	/**
	 * Calls lookup first, so a converter already registered for BalanceInfo[] by an earlier
	 * instance or elsewhere stays in place. Only the array type is registered, not BalanceInfo
	 * itself.
	 */
	private void register() {
		if (CoreConvertUtils.lookup(BalanceInfo[].class) == null) {
			CoreConverter converter = new CoreConverter();
			CoreConvertUtils.register(converter, BalanceInfo[].class);
		}
	}
}
