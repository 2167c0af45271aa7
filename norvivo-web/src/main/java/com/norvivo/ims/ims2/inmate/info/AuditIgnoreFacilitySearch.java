/*
 * A bean carrying one facility code, with a plain getter and setter.
 */
package com.norvivo.ims.ims2.inmate.info;

public class AuditIgnoreFacilitySearch {
	
	private String facilityCode; 
	
	public void setFacilityCode(String facilityCode) {
		this.facilityCode = facilityCode;
	}
	public String getFacilityCode() {
		return facilityCode;
	}
}
