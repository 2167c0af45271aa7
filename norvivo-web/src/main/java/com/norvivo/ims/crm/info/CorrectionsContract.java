/*
 * Models a corrections contract with its dates, number, description, agency id and status, plus
 * child lists of housing entries, count rules and amendments. The agency object is fetched on
 * demand through CRMService and is kept only while its id still equals agencyId. Each list getter
 * creates an empty list on first use, so callers can add to the returned list directly and never
 * get null from these getters.
 */
package com.norvivo.ims.crm.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.crm.bh.CRMService;

public class CorrectionsContract extends CoreInfo {
	private Integer contractId;
	private StandardCalendar effectiveDateTime;
	private StandardCalendar expirationDateTime;
	private String contractNumber;
	private String contractDescription;
	private Integer agencyId;
	private JurisdictionAgency agency;
	private CorrContractHousingList housingList;
    private ContractCountRuleList countRuleList;
	private Integer statusId;
	private ContractAmmendmentList ammendmentList;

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
	 * When agencyId is null, the cached agency is dropped. Otherwise the agency is fetched again
	 * when nothing is cached or when the cached agency's id differs, so changing agencyId from 5
	 * to 7 reloads it. A null fetch result means the next call fetches again.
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
	 * A list created here is kept in the field, so items added through the returned list stay with
	 * this contract.
	 */
	public CorrContractHousingList getHousingList() {
		if (housingList == null){
			housingList = new CorrContractHousingList();
		}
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

	/**
	 * Sets the same field as setCountRuleList, so either setter has the same effect.
	 */
	public void setRuleList(ContractCountRuleList countRuleList) {
		this.countRuleList = countRuleList;
	}

	public ContractCountRuleList getCountRuleList() {
		if (countRuleList == null){
			countRuleList = new ContractCountRuleList();
		}
		return countRuleList;
	}
	
	public void setAmmendmentList(ContractAmmendmentList ammendmentList) {
		this.ammendmentList = ammendmentList;
	}

	/**
	 * Same lazy creation as the other list getters; a null passed to setAmmendmentList is replaced
	 * by a new empty list on the next call.
	 */
	public ContractAmmendmentList getAmmendmentList() {
		if (ammendmentList == null){
			ammendmentList = new ContractAmmendmentList();
		}
		return ammendmentList;
	}

	public void setCountRuleList(ContractCountRuleList countRuleList) {
		this.countRuleList = countRuleList;
	}
}
