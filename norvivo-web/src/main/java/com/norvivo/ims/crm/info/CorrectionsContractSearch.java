/*
 * Carries contract search criteria on top of CoreSearchInfo, namely a contract number, an as-of
 * date and several ids, as nullable fields with getter and setter pairs. Nothing is checked or
 * converted when a value is set, and each field stays null until its setter is called.
 */
package com.norvivo.ims.crm.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class CorrectionsContractSearch extends CoreSearchInfo {
	private String contractNumber;
	/**
	 * A single as-of date, unlike the effective and expiration pair held on CorrectionsContract.
	 */
	private StandardCalendar effectiveAsOfDate;
	private Integer contractId;
	private Integer agencyId;
	/**
	 * facilityId and housingAgencyId are separate from agencyId; setting one leaves the others as
	 * they were.
	 */
	private Integer facilityId;
	private Integer housingAgencyId;

	public void setContractNumber(String contractNumber) {
		this.contractNumber = contractNumber;
	}

	public String getContractNumber() {
		return contractNumber;
	}

	/**
	 * @param effectiveAsOfDate
	 *            The effectiveAsOfDate to set.
	 */
	public void setEffectiveAsOfDate(StandardCalendar effectiveAsOfDate) {
		this.effectiveAsOfDate = effectiveAsOfDate;
	}

	/**
	 * @return Returns the effectiveAsOfDate.
	 */
	public StandardCalendar getEffectiveAsOfDate() {
		return effectiveAsOfDate;
	}
	public void setAgencyId(Integer agencyId) {
		this.agencyId = agencyId;
	}

	public Integer getAgencyId() {
		return agencyId;
	}

	public void setContractId(Integer contractId) {
		this.contractId = contractId;
	}

	public Integer getContractId() {
		return contractId;
	}

	public void setFacilityId(Integer facilityId) {
		this.facilityId = facilityId;
	}
	
	public Integer getFacilityId() {
		return facilityId;
	}
	public void setHousingAgencyId(Integer housingAgencyId) {
		this.housingAgencyId = housingAgencyId;
	}
	
	public Integer getHousingAgencyId() {
		return housingAgencyId;
	}
}
