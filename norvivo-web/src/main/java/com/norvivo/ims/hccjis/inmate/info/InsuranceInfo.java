/*
 * Holds one insurance and financial-means record as a mutable bean, where each private field has a
 * getter that returns it and a setter that replaces it, with no checks or conversions. Amounts are
 * whole-number Long values, and workhouseId and userSecurityId hold Long keys of other records.
 * Reflection-based mappers see the property names implied by the accessor names, and in one case
 * that name differs from the field name.
 */
package com.norvivo.ims.hccjis.inmate.info;

public class InsuranceInfo {

	private Long insuranceId;
	private Long workhouseId;
	/**
	 * Primitive boolean, so it reads false until set and can never be null, unlike the String and
	 * Long fields, which start as null.
	 */
	private boolean employedAtArrest;
	private String employer;
	/**
	 * Reached only through getEmployedstill and setEmployedstill, so bean introspection names this
	 * property employedstill, and a mapping keyed on stillEmployed will not find these accessors.
	 */
	private String stillEmployed;
	private String insurance;
	private String insuranceCompany;
	private String address;
	private String cityStateZip;
	private String policyType;
	private String groupNumber;
	private String memberNumber;
	private String assets;
	/**
	 * Cash and real property amounts are Long, so they hold whole units only; unboxing an unset
	 * one into a primitive throws NullPointerException.
	 */
	private Long cashAmount;
	private Long realPropertyAmount;
	private String signedForm;
	private Long userSecurityId;
	
	public Long getInsuranceId() {
		return insuranceId;
	}
	
	public void setInsuranceId(Long insuranceId) {
		this.insuranceId = insuranceId;
	}
	
	public Long getWorkhouseId() {
		return workhouseId;
	}
	
	public void setWorkhouseId(Long workhouseId) {
		this.workhouseId = workhouseId;
	}
	
	/**
	 * Uses the get prefix instead of is for a boolean, which JavaBeans introspection also accepts,
	 * so the property is still named employedAtArrest.
	 */
	public boolean getEmployedAtArrest() {
		return employedAtArrest;
	}
	
	public void setEmployedAtArrest(boolean employedAtArrest) {
		this.employedAtArrest = employedAtArrest;
	}
	
	public String getEmployer() {
		return employer;
	}
	
	public void setEmployer(String employer) {
		this.employer = employer;
	}
	
	public String getEmployedstill() {
		return stillEmployed;
	}
	
	public void setEmployedstill(String stillEmployed) {
		this.stillEmployed = stillEmployed;
	}
	
	public String getInsurance() {
		return insurance;
	}
	
	public void setInsurance(String insurance) {
		this.insurance = insurance;
	}
	
	public String getInsuranceCompany() {
		return insuranceCompany;
	}
	
	public void setInsuranceCompany(String insuranceCompany) {
		this.insuranceCompany = insuranceCompany;
	}
	
	public String getAddress() {
		return address;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}
	
	public String getCityStateZip() {
		return cityStateZip;
	}
	
	public void setCityStateZip(String cityStateZip) {
		this.cityStateZip = cityStateZip;
	}
	
	public String getPolicyType() {
		return policyType;
	}
	
	public void setPolicyType(String policyType) {
		this.policyType = policyType;
	}
	
	public String getGroupNumber() {
		return groupNumber;
	}
	
	public void setGroupNumber(String groupNumber) {
		this.groupNumber = groupNumber;
	}
	
	public String getMemberNumber() {
		return memberNumber;
	}
	
	public void setMemberNumber(String memberNumber) {
		this.memberNumber = memberNumber;
	}
	
	public String getAssets() {
		return assets;
	}
	
	public void setAssets(String assets) {
		this.assets = assets;
	}
	
	public Long getCashAmount() {
		return cashAmount;
	}
	
	public void setCashAmount(Long cashAmount) {
		this.cashAmount = cashAmount;
	}
	
	public Long getRealPropertyAmount() {
		return realPropertyAmount;
	}
	
	public void setRealPropertyAmount(Long realPropertyAmount) {
		this.realPropertyAmount = realPropertyAmount;
	}
	
	public String getSignedForm() {
		return signedForm;
	}
	
	public void setSignedForm(String signedForm) {
		this.signedForm = signedForm;
	}
	
	public Long getUserSecurityId() {
		return userSecurityId;
	}
	
	public void setUserSecurityId(Long userSecurityId) {
		this.userSecurityId = userSecurityId;
	}


}
