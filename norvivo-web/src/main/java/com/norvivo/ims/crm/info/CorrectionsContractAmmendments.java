/*
 * Models a contract amendment with the same contract fields and on-demand agency loading as
 * CorrectionsContract, but with a housing list as its only child collection. The constructor
 * creates that list up front instead of the getter creating it lazily, so a new object returns an
 * empty list, but after setHousingList(null) the getter returns null.
 */
package com.norvivo.ims.crm.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.crm.bh.CRMService;

public class CorrectionsContractAmmendments extends CoreInfo {
	private Integer contractId;
	private StandardCalendar effectiveDateTime;
	private StandardCalendar expirationDateTime;
	private String contractNumber;
	private String contractDescription;
	private Integer agencyId;
	private JurisdictionAgency agency;
	private CorrContractHousingList housingList;
	private Integer statusId;

	private void initHousingList(){
		housingList = new CorrContractHousingList();	
	}

	public void setContractNumber(String contractNumber) {
		this.contractNumber = contractNumber;
	}

	public String getContractNumber() {
		return contractNumber;
	}

	public void setAgencyId(Integer agencyId) {
		this.agencyId = agencyId;
	}

	public Integer getAgencyId() {
		return agencyId;
	}

	/**
	 * Same rule as in CorrectionsContract: cleared when agencyId is null, and reloaded through
	 * CRMService when nothing is cached or the cached agency's id no longer matches agencyId.
	 */
	public JurisdictionAgency getAgency() throws ApplicationException {
		if (getAgencyId() == null) {
			agency = null;
		} else if (agency == null || !getAgencyId().equals(agency.getAgencyId())) {
			CRMService crmSVC = new CRMService();
			agency = crmSVC.getJurisdictionAgency(getAgencyId());
		}
		return agency;
	}
	public void setHousingList(CorrContractHousingList housingList) {
		this.housingList = housingList;
	}

	/**
	 * Returns whatever was last stored, with no fallback to an empty list.
	 */
	public CorrContractHousingList getHousingList() {
		return housingList;
	}

	public void setContractId(Integer contractId) {
		this.contractId = contractId;
	}

	public Integer getContractId() {
		return contractId;
	}

	public void setEffectiveDateTime(StandardCalendar effectiveDateTime) {
		this.effectiveDateTime = effectiveDateTime;
	}

	public StandardCalendar getEffectiveDateTime() {
		return effectiveDateTime;
	}

	public void setExpirationDateTime(StandardCalendar expirationDateTime) {
		this.expirationDateTime = expirationDateTime;
	}

	public StandardCalendar getExpirationDateTime() {
		return expirationDateTime;
	}

	public void setContractDescription(String contractDescription) {
		this.contractDescription = contractDescription;
	}

	public String getContractDescription() {
		return contractDescription;
	}

	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}

	public Integer getStatusId() {
		return statusId;
	}

	public CorrectionsContractAmmendments() {
		super();
		// Runs after super(), so every new instance starts with an empty housing list before any
		// setter is called.
		initHousingList();
	}	
}
