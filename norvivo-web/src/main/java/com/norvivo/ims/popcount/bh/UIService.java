package com.norvivo.ims.popcount.bh;

import com.norvivo.core.common.commonlist.bh.CoreCommonListBusinessHandler;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.crm.bh.CRMService;
import com.norvivo.ims.crm.info.JurisdictionAgency;
import com.norvivo.ims.ims2.inmate.info.contract.Contract;
import com.norvivo.ims.ims2.inmate.info.contract.ContractList;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;
import com.norvivo.ims.popcount.info.PopcountInfo;
import com.norvivo.ims.popcount.info.PopcountList;
import com.norvivo.ims.popcount.info.PopcountSearch;
import com.norvivo.ims.popcount.sh.PopcountServiceHelper;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * <CODE>UIService</CODE> holds the data and business logic for the
 * Population Count UI.
 *
 * Designed for client side(UI) but stays isolated from UI container components
 * like JSP, JSF portlet etc.
 *
 */
public class UIService {
	public static String UI_MODE_ENTRY = "Count Entry";
	public static String UI_MODE_APPROVAL = "Count Approval";

	// Translate UI(Client) requests into server side activities.
	private UserProfileInfo userProfile;
	private PopcountServiceHelper countSH;

	// Logic object variables follow.
	private String UIMode;

	// Population Count Entry objects and attributes follow.
	private StandardCalendar selectedCountEntryDate;
	private Integer selectedCountEntryOrgId;
	private CoreOrganizationInfo selectedCountEntryOrg;
	private CoreOrganizationList countEntryOrgList;
	private PopcountList countEntryList;
	private Integer agencyOrgId;
	private JurisdictionAgency agency;
	private CRMService crmService;

	// Population Count Approval objects and attributes follow.
	private PopcountList countApprovalList;

	public UIService() {
		setSelectedCountEntryDate(new StandardCalendar());
	}

	public void setUserProfile(UserProfileInfo userProfile) 
			throws ApplicationException {
		this.userProfile = userProfile;

		// Only organizations the user may update for "opts.population" are offered for count
		// entry; a null or empty list leaves no organization selected.
		countEntryOrgList = userProfile.getSecureOrganizationList("opts.population",
				"update");

		// Default to show first child's information.
		if (countEntryOrgList != null && countEntryOrgList.size() > 0) {
			// The first secure organization becomes the default selection, which also clears any
			// cached count list through the setter.
			CoreOrganizationInfo defaultCoreOrganizationInfo = (CoreOrganizationInfo) countEntryOrgList.get(0);
			setSelectedCountEntryOrgId(defaultCoreOrganizationInfo.getPartyId());
		}

		// Setting a profile always resets the screen to entry mode.
		setUIMode(UI_MODE_ENTRY);
	}

	public List getAgencyTypeList() throws ApplicationException {

		// A new handler is built on every call, so the list is not cached here.
		CoreCommonListBusinessHandler listBH = new CoreCommonListBusinessHandler();
		List agencyTypeList = listBH.getCommonList("JurisdictionAgencyTypeList");

		if (agencyTypeList != null) {
			return agencyTypeList;
		}

		return null;
	}

	public Integer getAgencyOrgId() {
		return agencyOrgId;
	}

	/**
	 * Lazy instantiation for the <CODE>JurisdictionAgency</CODE> of the
	 * current agency organization id.
	 *
	 * @return JurisdictionAgency - the agency, or null if no agency
	 * organization id is set.
	 */
	public JurisdictionAgency getAgency() throws ApplicationException {

		// Do not retrieve information that was not requested.
		if (getAgencyOrgId() == null) {
			agency = null;
			return agency;
		}

		// Get the agency based on the organization's id.
		// Only retrieve from the back end if the version in memory is not the
		// right one.
		if (agency == null || !getAgencyOrgId().equals(agency.getAgencyId())) {
			agency = getCrmService().getJurisdictionAgency(getAgencyOrgId());
		}
		return agency;
	}

	public CRMService getCrmService() throws ApplicationException {
		if (crmService == null) {
			crmService = new CRMService();
		}
		return crmService;
	}

	public UserProfileInfo getUserProfile() {
		return userProfile;
	}

	/**
	 * @return boolean - true if the count for the organization and date can be
	 * saved.
	 */
	public boolean isEntrySaveAllowed() throws ApplicationException {
		return isEntrySaveAllowed(getCountEntryList());

	}

	/**
	 * Entry is blocked without update access, or when the list is non-empty and every count is
	 * uploaded; an empty list can always be saved by a user with access.
	 */
	private boolean isEntrySaveAllowed(PopcountList aCountList) {

		// Do not allow user to save without update functionality.
		if (!getUserProfile().hasAccess("opts.population",
				"update")) {
			return false;
		}

		// Do not allow save if each count has been uploaded.
		if (aCountList.size() > 0 && aCountList.isAllCountsUploaded()) {
			return false;
		}

		return true;
	}

	/**
	 * @return boolean - always false.
	 */
	public boolean isApproveSaveAllowed() {

		return false;
	}

	public PopcountServiceHelper getCountSH() {
		if (countSH == null) {
			countSH = new PopcountServiceHelper();
		}
		return countSH;
	}

	// POPULATION COUNT ENTRY METHODS
	public void setSelectedCountEntryDate(StandardCalendar selectedCountEntryDate) {
		// Time of day is stripped so dates from the same day compare equal and do not drop the
		// cached list.
		if (selectedCountEntryDate != null) {
			selectedCountEntryDate = selectedCountEntryDate.removeTimeStamp();
		}

		// Any change of date, or a null date, discards the cached entry list so the next read
		// searches again.
		if (selectedCountEntryDate == null
				|| !selectedCountEntryDate.equals(
						this.selectedCountEntryDate)) {
			countEntryList = null;
		}

		this.selectedCountEntryDate = selectedCountEntryDate;
	}

	public StandardCalendar getSelectedCountEntryDate() {
		return selectedCountEntryDate;
	}

	public void setSelectedCountEntryOrgId(Integer selectedCountEntryOrgId) {
		// A new or null organization id discards the cached entry list, matching the rule for the
		// date.
		if (selectedCountEntryOrgId == null
				|| !selectedCountEntryOrgId.equals(this.selectedCountEntryOrgId)) {
			countEntryList = null;
		}
		this.selectedCountEntryOrgId = selectedCountEntryOrgId;
	}

	public Integer getSelectedCountEntryOrgId() {
		return selectedCountEntryOrgId;
	}

	public CoreOrganizationInfo getSelectedCountEntryOrg() throws ApplicationException {
		// The organization is reloaded only when the cached one no longer matches the selected id.
		if (selectedCountEntryOrg == null
				|| !selectedCountEntryOrg.getPartyId().equals(
						selectedCountEntryOrgId)) {

			if (selectedCountEntryOrgId != null) {
				OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
				try {
					selectedCountEntryOrg = orgSH.getOrganization(selectedCountEntryOrgId);
				} catch (Exception e) {
					// Any failure from the organization lookup is wrapped so callers see only
					// ApplicationException.
					throw new ApplicationException(e);
				}
			} else {
				selectedCountEntryOrg = null;
			}
		}
		return selectedCountEntryOrg;
	}

	public CoreOrganizationList getCountEntryOrgList() {
		return countEntryOrgList;
	}

	public void saveCountEntryList() throws ApplicationException {
		if (countEntryList != null) {
			getCountSH().saveCustomerPopcount(countEntryList, getUserProfile());
			// Clearing after save forces the next read to reload from the back end, picking up
			// stored values.
			countEntryList = null;
		}
	}

	public PopcountList getCountEntryList() throws ApplicationException {
		// The list is built only once per date and organization; both must be set, or an empty
		// list is returned.
		if (countEntryList == null
				&& selectedCountEntryDate != null
				&& selectedCountEntryOrgId != null) {
			PopcountSearch search = new PopcountSearch();
			search.setPopcountDate(selectedCountEntryDate);

			// The facility id is read from the FDM alt id; the search always uses the form ending
			// in "00", and the DAO strips it again before writing.
			String facilityId = getSelectedCountEntryOrg().getAltIdList().
					findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID).
					getAltIdValue();
			if (!facilityId.endsWith("00")) {
				facilityId += "00";
			}
			search.setFacilityId(facilityId);
			countEntryList = getCountSH().searchPopcount(search);

			// Get other customers that are at this facility on this date but do
			// not have a correlating count record for the date.
			// Only do this if the user can enter counts.
			if (isEntrySaveAllowed(countEntryList)) {
				InmateServiceHelper inmateSH = new InmateServiceHelper();
				// The OMS location id is required only when contracts are merged, that is when the
				// user may save.
				CorePartyAltIdInfo jlocatId = getSelectedCountEntryOrg().getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_OMSJLOCAT);
				if(jlocatId == null) {
					throw new ApplicationException("The facility must be defined in OMS");
				}
				ContractList contractList = inmateSH.getContracts(jlocatId.getAltIdValue(), selectedCountEntryDate);
				Iterator it = contractList.iterator();
				while(it.hasNext()) {
					Contract inmateContract = (Contract)it.next();
					String erpCustNbr = inmateContract.getErpCustomerNbr();
					String custName = inmateContract.getCustomerName();
					// Only numeric customer numbers without a count for this date and facility get
					// a blank row, so existing counts are never duplicated.
					if (erpCustNbr != null
							&& StringUtils.isNumeric(erpCustNbr)
							&& countEntryList.findByKey(selectedCountEntryDate,
									facilityId, erpCustNbr) == null) {
						PopcountInfo count = new PopcountInfo();
						count.setCustomerId(erpCustNbr);
						count.setCustomerName(custName);
						count.setFacilityId(facilityId);
						count.setFacilityName(getSelectedCountEntryOrg().getName());
						count.setPopcountDate(selectedCountEntryDate);

						countEntryList.add(count);
					}

				}
			}
		}

		// Callers never get null, even when the date or organization is unset.
		if (countEntryList == null) {
			countEntryList = new PopcountList();
		}

		return countEntryList;
	}

	/**
	 * With no list loaded an empty count is returned; an index out of range on a loaded list is
	 * not guarded.
	 */
	public PopcountInfo getCountEntryAt(int index) throws ApplicationException {
		if (countEntryList != null) {
			return (PopcountInfo) countEntryList.get(index);
		}
		return new PopcountInfo();
	}

	/**
	 * Writes are silently ignored until the list has been loaded.
	 */
	public void setCountEntryAt(int index, PopcountInfo theCount) throws ApplicationException {
		if (countEntryList != null) {
			countEntryList.set(index, theCount);
		}
	}

	// POPULATION COUNT APPROVAL METHODS
	public void saveCountApprovalList() throws ApplicationException {
		if (countApprovalList != null) {
			getCountSH().saveCustomerPopcount(countApprovalList, getUserProfile());
			// Cleared so the next read picks up only the counts still unapproved.
			countApprovalList = null;
		}
	}

	public PopcountList getCountApprovalList() throws ApplicationException {
		// Loaded once with only unapproved counts, across all facilities, with no date or
		// organization filter.
		if (countApprovalList == null) {

			// Get all counts that have not been approved yet.
			PopcountSearch search = new PopcountSearch();
			search.setUnapprovedCountOnly(Boolean.TRUE);
			countApprovalList = getCountSH().searchPopcount(search);
		}
		return countApprovalList;
	}

	public PopcountInfo getCountApprovalAt(int index) throws ApplicationException {
		if (countApprovalList != null) {
			return (PopcountInfo) countApprovalList.get(index);
		}
		return new PopcountInfo();
	}

	public void setCountApprovalAt(int index, PopcountInfo theCount) throws ApplicationException {
		if (countApprovalList != null) {
			countApprovalList.set(index, theCount);
		}
	}

	public void setUIMode(String uIMode) {
		UIMode = uIMode;
	}

	public String getUIMode() {
		return UIMode;
	}
}
