/*
 * Holds one audit-ignore facility entry, a list of such entries and a facility options string for
 * a Struts page, exposed through plain getters and setters.
 */
package com.norvivo.ims.ims2.inmate.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.ims.ims2.inmate.info.AuditIgnoreFacilityInfo;
import com.norvivo.ims.ims2.inmate.info.AuditIgnoreFacilityList;

/** 
 * Audit Ignore Facility Form
 *
 */
public class AuditIgnoreFacilityForm extends CoreActionForm {
		
	private AuditIgnoreFacilityInfo auditIgnoreFacilityInfo;
	
	private String facilityOptions;
	
	private AuditIgnoreFacilityList auditIgnoreFacilityList;

	private void init() {
		// The entry is created at construction so the page always has an object to bind to; the
		// list and options start null.
		this.auditIgnoreFacilityInfo = new AuditIgnoreFacilityInfo();
	}
	
	public AuditIgnoreFacilityForm() {
		this.init();
	}

	/**
	 * Nothing is cleared, so all fields keep their values whenever the form is reused.
	 */
	public void reset() {

	}

	public void setFacilityOptions(String facilityOptions) {
		this.facilityOptions = facilityOptions;
	}

	public String getFacilityOptions() {
		return facilityOptions;
	}

	public void setAuditIgnoreFacilityInfo(AuditIgnoreFacilityInfo facilityInfo) {
		// Replaces the entry built at construction; passing null leaves the form without one.
		this.auditIgnoreFacilityInfo = facilityInfo;
	}

	public AuditIgnoreFacilityInfo getAuditIgnoreFacilityInfo() {
		return auditIgnoreFacilityInfo;
	}

	/**
	 * @return the auditIgnoreFacilityList
	 */
	public AuditIgnoreFacilityList getAuditIgnoreFacilityList() {
		return auditIgnoreFacilityList;
	}

	/**
	 * @param auditIgnoreFacilityList the auditIgnoreFacilityList to set
	 */
	public void setAuditIgnoreFacilityList(
			AuditIgnoreFacilityList auditIgnoreFacilityList) {
		this.auditIgnoreFacilityList = auditIgnoreFacilityList;
	}
	
}
