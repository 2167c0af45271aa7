/*
 * Holds one supervision record for an inmate as plain properties, and looks up related data on
 * demand from other services: the facility organization, the jurisdiction agency and the current
 * housing. getFacilityOrg searches internal correctional-facility organizations whose alt ID
 * matches the trimmed supervisionFacility code. getJurisdictionAgency depends on that result,
 * since it searches contract housing by the facility's party ID, the supervision start date and
 * the agency ID. Each lookup caches its result in a field, so set supervisionFacility,
 * supervisionAgencyID, supervisionStartDate and supervisionID before the first lookup call.
 */
package com.norvivo.ims.inmate.info;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.ims.crm.bh.CRMService;
import com.norvivo.ims.crm.info.CorrContractHousing;
import com.norvivo.ims.crm.info.CorrContractHousingList;
import com.norvivo.ims.crm.info.CorrContractHousingSearch;
import com.norvivo.ims.crm.info.JurisdictionAgency;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;

import java.util.List;

import org.apache.commons.beanutils.BeanUtils;

public class SupervisionInfo {
	private String supervisionAgency;
	private String supervisionAgencyID;

	private String supervisionInmateID;
	private String supervisionID;
	private String supervisionAreaID;
	private String supervisionCurrentIndicator;
	private String supervisionCustodyTransfer;
	private String supervisionFacility;
	private String supervisionFelonyOffenseIndicator;
	private String supervisionIntensiveIndicator;
	private String supervisionIsolationIndicator;
	private String supervisionLevelText;
	private StandardCalendar supervisionStartDate;
	private StandardCalendar supervisionReleaseDate;
	private String supervisionRestriction;
	private String supervisionStatusDesc;
	private String supervisionReleaseDesc;
	private String supervisionClassDesc;

	/**
	 * Only stored and returned by their accessors; nothing in this class loads these lists, so
	 * they stay null until a caller sets them.
	 */
	private List<ChargeInfo> charges;
	private List<InmateHousingInfo> housingHistory;
	/**
	 * Cache for getCurrentHouse; a caller may preset it through setCurrentHouse, and then the
	 * service lookup is skipped.
	 */
	private InmateHousingInfo currentHouse;
	
	/**
	 * Cache for getFacilityOrg, also settable through setFacilityOrg; it stays null while no match
	 * has been found.
	 */
	CoreOrganizationInfo facilityOrg;
	JurisdictionAgency jurisdictionAgency;
	/**
	 * Separates "not searched yet" from "searched and found nothing", so a null jurisdictionAgency
	 * is not searched for again.
	 */
	boolean jurisdictionAgencyLoaded;

	/**
	 * Empty constructor
	 */
	public SupervisionInfo() {
		initFields();
	}

	/**
	 * Reads the address book number from the facility's correctional-facility role, so the
	 * facility must resolve and must carry that role.
	 */
	public Long getFacilityOrgERPAddrBookNbr() throws ApplicationException {
		CoreOrganizationInfo org = getFacilityOrg();
		CorePartyRoleInfo role = org.getRoleList().findByRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_CorrectionalFac);
		return role.getErpAddressBookNbr();
	}

	public String getFacilityOrgSecureId() throws ApplicationException {
	    CorePartyAltIdInfo facId = getFacilityOrg().getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
	    // Unlike the other facility lookups, a missing alt ID is reported as an
	    // ApplicationException that names the organization, not returned as null.
	    if ( facId == null ) {
	        throw new ApplicationException("Alt ID not set for " + getFacilityOrg().getName() + " : " + CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
	    }
	    return facId.getAltIdValue();
	}

	public CoreOrganizationInfo getFacilityOrg() throws ApplicationException {
		// Searches only when nothing is cached and a facility code exists; with a null
		// supervisionFacility the method returns null without a search.
		if (facilityOrg == null && getSupervisionFacility() != null) {
			try {
				CoreOrganizationList orgList = new CoreOrganizationList();
				OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
				CoreOrganizationSearchInfo orgSearch = new CoreOrganizationSearchInfo();
				// The criteria narrow the search to internal organizations with the
				// correctional-facility role whose alt ID of the named type equals the facility
				// code.
				orgSearch.getPartySearch().getPartyRoleSearch().setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_CorrectionalFac);
				orgSearch.getPartySearch().getPartyRoleSearch().setPartyInternalInd("Y");
				orgSearch.getPartySearch().setPartyAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_OMSJLOCAT);
				// Trimming makes a padded code such as " ABC " match an alt ID stored as "ABC".
				orgSearch.getPartySearch().setPartyAltIdValue(getSupervisionFacility().trim());
				orgList = orgSH.searchForOrganization(orgSearch);

				// The first of several matches is used; an empty result leaves the cache null, so
				// the next call searches again.
				if (orgList.size() > 0) {
					facilityOrg = (CoreOrganizationInfo)orgList.get(0);
				}
			} catch (Exception e) {
				// Any failure during the search, checked or unchecked, reaches callers as an
				// ApplicationException.
				throw new ApplicationException(e);
			}
		}
		return facilityOrg;
	}
	
	private void initFields() {
		jurisdictionAgencyLoaded = false;
	}

	public JurisdictionAgency getJurisdictionAgency() throws ApplicationException {
		// The search runs once per instance; after that the cached agency, or null, is returned
		// until the object is rebuilt.
		if(!jurisdictionAgencyLoaded) {
			CorrContractHousingSearch theSearch = new CorrContractHousingSearch();
			theSearch.setActiveAsOfDate(getSupervisionStartDate());
			// Calls getFacilityOrg first, so this search may start the facility search as well.
			theSearch.setFacilityId(getFacilityOrg().getPartyId());
			// The agency ID is matched as a cross-reference value of type "OMS".
			theSearch.setXrefIdType("OMS");
			theSearch.setXrefIdValue(getSupervisionAgencyID());
			CRMService crmSVC = new CRMService();
			CorrContractHousingList theList = crmSVC.searchContractHousing(theSearch);
			// The service result may be null or empty; either way jurisdictionAgency stays null,
			// and the first agreement is taken when there are several.
			if(theList != null && theList.size() > 0) {
				CorrContractHousing housingAgree = (CorrContractHousing)theList.get(0);
				jurisdictionAgency = housingAgree.getAgency();
			}

			// Set even when nothing matched, so a failed lookup is not repeated.
			jurisdictionAgencyLoaded = true;
		}
		return jurisdictionAgency;
	}

	public String getJurisdictionAgencyName() throws ApplicationException {
		// The second getJurisdictionAgency call returns the cached value, so only one search runs.
		if(getJurisdictionAgency() != null) {
			return getJurisdictionAgency().getAgencyName();
		}
		return null;
	}

	public void setSupervisionAgency(String supervisionAgency) {
		this.supervisionAgency = supervisionAgency;
	}

	public String getSupervisionAgency() {
		return supervisionAgency;
	}

	public void setSupervisionAgencyID(String supervisionAgencyID) {
		this.supervisionAgencyID = supervisionAgencyID;
	}

	public String getSupervisionAgencyID() {
		return supervisionAgencyID;
	}

	public void setSupervisionID(String supervisionID) {
		this.supervisionID = supervisionID;
	}

	public String getSupervisionID() {
		return supervisionID;
	}

	public void setSupervisionAreaID(String supervisionAreaID) {
		this.supervisionAreaID = supervisionAreaID;
	}

	public String getSupervisionAreaID() {
		return supervisionAreaID;
	}

	public void setSupervisionCurrentIndicator(String supervisionCurrentIndicator) {
		this.supervisionCurrentIndicator = supervisionCurrentIndicator;
	}

	public String getSupervisionCurrentIndicator() {
		return supervisionCurrentIndicator;
	}

	public void setSupervisionCustodyTransfer(String supervisionCustodyTransfer) {
		this.supervisionCustodyTransfer = supervisionCustodyTransfer;
	}

	public String getSupervisionCustodyTransfer() {
		return supervisionCustodyTransfer;
	}

	public void setSupervisionFacility(String supervisionFacility) {
		this.supervisionFacility = supervisionFacility;
	}

	public String getSupervisionFacility() {
		return supervisionFacility;
	}

	public void setSupervisionFelonyOffenseIndicator(String supervisionFelonyOffenseIndicator) {
		this.supervisionFelonyOffenseIndicator = supervisionFelonyOffenseIndicator;
	}

	public String getSupervisionFelonyOffenseIndicator() {
		return supervisionFelonyOffenseIndicator;
	}

	public void setSupervisionIntensiveIndicator(String supervisionIntensiveIndicator) {
		this.supervisionIntensiveIndicator = supervisionIntensiveIndicator;
	}

	public String getSupervisionIntensiveIndicator() {
		return supervisionIntensiveIndicator;
	}

	public void setSupervisionIsolationIndicator(String supervisionIsolationIndicator) {
		this.supervisionIsolationIndicator = supervisionIsolationIndicator;
	}

	public String getSupervisionIsolationIndicator() {
		return supervisionIsolationIndicator;
	}

	public void setSupervisionLevelText(String supervisionLevelText) {
		this.supervisionLevelText = supervisionLevelText;
	}

	public String getSupervisionLevelText() {
		return supervisionLevelText;
	}

	public void setSupervisionStartDate(StandardCalendar supervisionStartDate) {
		this.supervisionStartDate = supervisionStartDate;
	}

	public StandardCalendar getSupervisionStartDate() {
		return supervisionStartDate;
	}

	public void setSupervisionReleaseDate(StandardCalendar supervisionReleaseDate) {
		this.supervisionReleaseDate = supervisionReleaseDate;
	}

	public StandardCalendar getSupervisionReleaseDate() {
		return supervisionReleaseDate;
	}

	public void setSupervisionRestriction(String supervisionRestriction) {
		this.supervisionRestriction = supervisionRestriction;
	}

	public String getSupervisionRestriction() {
		return supervisionRestriction;
	}

	public void setSupervisionStatusDesc(String supervisionStatusDesc) {
		this.supervisionStatusDesc = supervisionStatusDesc;
	}

	public String getSupervisionStatusDesc() {
		return supervisionStatusDesc;
	}

	public void setCharges(List<ChargeInfo> charges) {
		this.charges = charges;
	}

	public List<ChargeInfo> getCharges() {
		return charges;
	}
	public void setHousingHistory(List<InmateHousingInfo> housingHistory) {
		this.housingHistory = housingHistory;
	}

	public List<InmateHousingInfo> getHousingHistory() {
		return housingHistory;
	}

	public void setFacilityOrg(CoreOrganizationInfo facilityOrg) {
		this.facilityOrg = facilityOrg;
	}

	public void setCurrentHouse(InmateHousingInfo currentHouse) {
		this.currentHouse = currentHouse;
	}

	public InmateHousingInfo getCurrentHouse() throws ApplicationException {
		if (currentHouse == null) {
			InmateServiceHelper sh = new InmateServiceHelper();
			// supervisionID must hold a decimal number, because new Long(String) throws
			// NumberFormatException for null or non-numeric text.
			com.norvivo.ims.ims2.inmate.info.InmateHousingInfo ims2House = sh.getInmateHousing(new Long(getSupervisionID()));
			// With no housing found the cache stays null, so later calls ask the service again.
			if (ims2House != null) {
				currentHouse = new InmateHousingInfo();
				try {
					// Copies each property that has the same name in both classes from the ims2
					// housing object onto the local InmateHousingInfo, because the two types are
					// different classes.
					BeanUtils.copyProperties(currentHouse, ims2House);
				} catch (Exception e) {
					throw new ApplicationException(e);
				}
			}
		}
		return currentHouse;
	}

	public void setSupervisionReleaseDesc(String supervisionReleaseDesc) {
		this.supervisionReleaseDesc = supervisionReleaseDesc;
	}

	public String getSupervisionReleaseDesc() {
		return supervisionReleaseDesc;
	}

	public void setSupervisionInmateID(String supervisionInmateID) {
		this.supervisionInmateID = supervisionInmateID;
	}

	public String getSupervisionInmateID() {
		return supervisionInmateID;
	}

	public void setSupervisionClassDesc(String supervisionClassDesc) {
		this.supervisionClassDesc = supervisionClassDesc;
	}

	public String getSupervisionClassDesc() {
		return supervisionClassDesc;
	}

}
