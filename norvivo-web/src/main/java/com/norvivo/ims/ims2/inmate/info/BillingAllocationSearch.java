/*
 * Carries an agency id, a facility code and two boxed Long keys, sysId and bkey. Each stays null
 * until it is set, and each has a plain getter and setter.
 */
package com.norvivo.ims.ims2.inmate.info;

public class BillingAllocationSearch {
	
    private String agencyId;
    private String facilityCode; 
    private Long sysId;
    private Long bkey; 
    
	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}
	public String getAgencyId() {
		return agencyId;
	}
	public void setFacilityCode(String facilityCode) {
		this.facilityCode = facilityCode;
	}
	public String getFacilityCode() {
		return facilityCode;
	}
	public void setSysId(Long sysId) {
		this.sysId = sysId;
	}
	public Long getSysId() {
		return sysId;
	}
	public void setBkey(Long bkey) {
		this.bkey = bkey;
	}
	public Long getBkey() {
		return bkey;
	}
}
