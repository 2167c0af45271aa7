package com.norvivo.ims.tw.info;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * PatientSearch holds the information necessary to drive an appointment patient search.
 */
public class PatientSearch extends CoreSearchInfo {
	
	private Integer patientId;
	private Integer userId;
	private Integer organizationId;
	private String agencyNbr;
	private String lastName;
	/**
	 * Each setter records the old and new value through registerChange before it assigns the
	 * field.
	 */
	private String SSN;
	private String MRN;

	public PatientSearch() {
		
	}

	/**
	* @param userId The userId to set.
	*/
	public void setUserId(Integer userId) {
		registerChange("userId", this.userId, userId); 
		this.userId = userId;
	}
	
	/**
	* @return Returns the userId.
	*/
	public Integer getUserId() {
		return this.userId;
	}		
		
	/**
	* @param organizationId The organizationId to set.
	*/
	public void setOrganizationId(Integer organizationId) {
		registerChange("organizationId", this.organizationId, organizationId); 
		this.organizationId = organizationId;
	}
	
	/**
	* @return Returns the organizationId.
	*/
	public Integer getOrganizationId() {
		return this.organizationId;
	}		
		
	/**
	* @param agencyNbr The agencyNbr to set.
	*/
	public void setAgencyNbr(String agencyNbr) {
		registerChange("agencyNbr", this.agencyNbr, agencyNbr); 
		this.agencyNbr = agencyNbr;
	}
	
	/**
	* @return Returns the agencyNbr.
	*/
	public String getAgencyNbr() {
		return this.agencyNbr;
	}
		
	/**
	* @param lastName The lastName to set.
	*/
	public void setLastName(String lastName) {
		registerChange("lastName", this.lastName, lastName); 
		this.lastName = lastName;
	}
	
	/**
	* @return Returns the lastName.
	*/
	public String getLastName() {
		return this.lastName;
	}
		
	/**
	* @param SSN The SSN to set.
	*/
	public void setSSN(String SSN) {
		registerChange("SSN", this.SSN, SSN); 
		this.SSN = SSN;
	}
	
	/**
	* @return Returns the SSN.
	*/
	public String getSSN() {
		return this.SSN;
	}	
	    
	/**
	* @param mRN The mRN to set.
	*/
	public void setMRN(String mRN) {
		registerChange("MRN", this.MRN, mRN); 
		this.MRN = mRN;
	}
	
	/**
	* @return Returns the mRN.
	*/
	public String getMRN() {
		return this.MRN;
	}	

	/**
	 * @return true if any of agency number, last name, MRN or SSN is filled in
	 */
	public Boolean isSearchCriteria() {
		boolean isSearchCriteria = false;
		// Whitespace-only values do not count as criteria; any single filled field is enough.
		isSearchCriteria = (getAgencyNbr() != null && getAgencyNbr().trim().length() > 0) || 
						   (getLastName() != null && getLastName().trim().length() > 0) || 
						   (getMRN() != null && getMRN().trim().length() > 0) || 
						   (getSSN() != null && getSSN().trim().length() > 0);
		
		return new Boolean(isSearchCriteria);
	}
	
	/**
	* @param patientId The patientId to set.
	*/
	public void setPatientId(Integer patientId) {
		registerChange("patientId", this.patientId, patientId); 
		this.patientId = patientId;
	}
	
	/**
	* @return Returns the patientId.
	*/
	public Integer getPatientId() {
		return this.patientId;
	}	
	
	
}
