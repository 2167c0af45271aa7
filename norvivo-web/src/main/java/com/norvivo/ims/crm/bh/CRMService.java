/*
 * Exposes contract, jurisdiction agency, contract housing and count rule operations by delegating
 * to a DAO taken from the shared DaoManager under the ims context. Every DAO failure is wrapped in
 * ApplicationException. The constructor must run init before getDao, since the manager field is
 * null until then. Facility data comes instead from other service helpers created fresh on each
 * call, and the JLOCAT lookup builds on getFacility.
 */
package com.norvivo.ims.crm.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.facility.info.FacilityList;
import com.norvivo.core.facility.sh.FacilityServiceHelper;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.ims.crm.dao.ICRMDao;
import com.norvivo.ims.crm.info.ContractCountRule;
import com.norvivo.ims.crm.info.ContractCountRuleList;
import com.norvivo.ims.crm.info.ContractCountRuleSearch;
import com.norvivo.ims.crm.info.CorrContractHousing;
import com.norvivo.ims.crm.info.CorrContractHousingList;
import com.norvivo.ims.crm.info.CorrContractHousingSearch;
import com.norvivo.ims.crm.info.CorrectionsContract;
import com.norvivo.ims.crm.info.CorrectionsContractList;
import com.norvivo.ims.crm.info.CorrectionsContractSearch;
import com.norvivo.ims.crm.info.JurisdictionAgency;
import com.norvivo.ims.crm.info.JurisdictionAgencyList;
import com.norvivo.ims.crm.info.JurisdictionAgencySearch;
import com.ibatis.dao.client.DaoManager;

public class CRMService {

	private DaoManager daoManager;

	private ICRMDao crmDAO;

	private void init() {
		this.daoManager = CoreDaoConfig.getDaomanager();
	}

	/**
	 * Unlike the methods below, this does not catch failures from getDao; they propagate as
	 * thrown.
	 */
	public CRMService() throws ApplicationException {
		this.init();

		crmDAO = (ICRMDao) daoManager.getDao(ICRMDao.class, "ims");
	}

	public CorrectionsContract getCorrectionsContract(Integer contractId)
	throws ApplicationException {
		// Every exception from the DAO, checked or runtime, is passed to a new
		// ApplicationException; the same pattern repeats in each DAO-backed method.
		try {
			return this.crmDAO.getCorrectionsContract(contractId);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	public CorrectionsContractList searchCorrectionsContract(
			CorrectionsContractSearch search) throws ApplicationException {
		// Search objects are handed to the DAO as given; no null check happens here.
		try {
			return this.crmDAO.searchCorrectionsContract(search);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	public CorrectionsContract saveCorrectionsContract(
			CorrectionsContract record) throws ApplicationException {
		try {
			return this.crmDAO.saveCorrectionsContract(record);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	public JurisdictionAgency getJurisdictionAgency(Integer id)
			throws ApplicationException {
		try {
			return this.crmDAO.getJurisdictionAgency(id);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	public JurisdictionAgencyList searchJurisdictionAgency(
			JurisdictionAgencySearch search) throws ApplicationException {
		try {
			return this.crmDAO.searchJurisdictionAgency(search);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	public JurisdictionAgency saveJurisdictionAgency(JurisdictionAgency info)
			throws ApplicationException {
		try {
			return this.crmDAO.saveJurisdictionAgency(info);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	/**
	 * Returns an FacilityList object of all the FDM facilities from FacilityDM
	 * 
	 * @return
	 * @throws Exception
	 */
	public FacilityList getAllFDMFacilities() throws Exception {
		FacilityServiceHelper sh = new FacilityServiceHelper();
		return sh.getList(null, null);
	}

	public CorrContractHousingList searchContractHousing(
			CorrContractHousingSearch search) throws ApplicationException {
		try {
			return this.crmDAO.searchContractHousing(search);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	public CorrContractHousing getContractHousing(Integer contractHousingId)
			throws ApplicationException {
		try {
			return this.crmDAO.getContractHousing(contractHousingId);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	public CorrContractHousing saveContractHousing(CorrContractHousing housing)
			throws ApplicationException {
		try {
			return this.crmDAO.saveContractHousing(housing);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	/**
	 * Named saveCountRule here but backed by the DAO's saveContractCountRule; getCountRulesList
	 * likewise maps to searchContractCountRule.
	 */
	public ContractCountRule saveCountRule(ContractCountRule record)
			throws ApplicationException {
		try {
			return this.crmDAO.saveContractCountRule(record);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	public ContractCountRuleList getCountRulesList(ContractCountRuleSearch search)
			throws ApplicationException {
		try {
			return this.crmDAO.searchContractCountRule(search);
		} catch (Exception e) {
			throw new ApplicationException(e);
		}

	}

	public String getFacilityJLOCAT(Integer facilityId)
			throws ApplicationException {
		// A null id short-circuits to null without contacting the organization service.
		if (facilityId == null) {
			return null;
		}
		// Finds the facility's alternate id whose type description matches the
		// ORGANIZATION_OMSJLOCAT constant. The result is that id's value, or null when the
		// facility has no such id.
		CorePartyAltIdInfo jlocatId = this.getFacility(facilityId)
				.getAltIdList().findByAltIdTypeDesc(
						CorePartyAltIdInfo.ORGANIZATION_OMSJLOCAT);
		if (jlocatId == null) {
			return null;
		}
		return jlocatId.getAltIdValue();
	}

	public CoreOrganizationInfo getFacility(Integer facilityId)
			throws ApplicationException {
		// This local starts null on every call, so the check below always passes and each non-null
		// id triggers a fresh organization lookup; nothing is cached between calls.
		CoreOrganizationInfo facility = null;

		if (facilityId == null) {
			return null;
		}

		if ((facility == null)
				|| (!facilityId.equals(facility.getPartyId()))) {
			OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
			facility = orgSH.getOrganization(facilityId);
		}
		return facility;
	}
}
