/*
 * Backs the corrections-contract web pages with a stateful object that holds the user, the page
 * mode, the selected contract with its housing rows and count rules, and the daily
 * population-count transactions for one facility. Page access is decided by reading a
 * "<mode>Policy" bean property and asking the user profile whether it grants that policy.
 * Contracts, housing rows and count rules are loaded and saved through CRMService, and rows that
 * are not yet saved carry negative ids. Count transactions come from
 * CountTransactionBusinessHandler, which combines stored rows with daily entry rows and fills in
 * each row's prior-day count. Services and lookup lists are created on first access and then
 * reused.
 */
package com.norvivo.ims.crm.ui;

import com.norvivo.core.common.commonlist.bh.CoreCommonListBusinessHandler;
import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilterUtil;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.crm.bh.CRMService;
import com.norvivo.ims.crm.info.ContractCountRule;
import com.norvivo.ims.crm.info.ContractCountRuleList;
import com.norvivo.ims.crm.info.ContractCountRuleSearch;
import com.norvivo.ims.crm.info.CorrContractHousing;
import com.norvivo.ims.crm.info.CorrContractHousingList;
import com.norvivo.ims.crm.info.CorrContractHousingSearch;
import com.norvivo.ims.crm.info.CorrectionsContract;
import com.norvivo.ims.crm.info.CorrectionsContractList;
import com.norvivo.ims.crm.info.CorrectionsContractSearch;
import com.norvivo.ims.crm.info.JurisdictionAgencyList;
import com.norvivo.ims.crm.info.JurisdictionAgencySearch;
import com.norvivo.ims.ims2.inmate.info.contract.ContractList;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;
import com.norvivo.ims.popcount.bh.CountTransactionBusinessHandler;
import com.norvivo.ims.popcount.info.CountTransactionInfo;
import com.norvivo.ims.popcount.info.CountTransactionList;
import com.norvivo.ims.popcount.info.CountTransactionSearch;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Each instance keeps its own selections and working copies, and the constructor runs initFields
 * so that a new instance starts in view mode with empty search criteria and an empty count list.
 */
public class CorrectionsContractUI {

	/**
	 * Set by setCurrentUser. isUIModeAccess and both count-save methods read it, so it has to be
	 * set before any of those calls.
	 */
	private UserProfileInfo currentUser;
	/**
	 * Created on the first getCrmService call. Contract, housing, agency and count-rule operations
	 * reach the service through that getter.
	 */
	private CRMService crmService;

	/**
	 * These mode names also serve as prefixes of policy getters. isUIModeAccess turns "admin" into
	 * the property "adminPolicy", which is served by getAdminPolicy. UI_MODE_NONE skips the check
	 * entirely.
	 */
	public static String UI_MODE_NONE 		= "none";
	public static String UI_MODE_SEARCH 	= "search" ;
	public static String UI_MODE_VIEW 		= "view" ;
	public static String UI_MODE_ADMIN		= "admin" ;
	public static String UI_MODE_RULES		= "rules" ;

	/**
	 * Exposed to pages as the activeOnlyCountRules property, and false after construction.
	 */
	private boolean activeOnlyCountRule;
	private String UIMode;
	private String baseActionPath;
	private String webContextRoot;

	private OrganizationServiceHelper orgSH;
	/**
	 * Both organization lists are cached once they are filled. setCurrentUser normally fills
	 * housingFacilityOrgList with the user's secured organizations.
	 */
	private CoreOrganizationList contractCorrectionsOrgList;
	private CoreOrganizationList housingFacilityOrgList;
	/**
	 * The two agency lists are split by the parent flag: contractAgencyList holds parent agencies
	 * and housingAgencyList holds non-parent ones. Each is loaded once.
	 */
	private JurisdictionAgencyList contractAgencyList;
	private JurisdictionAgencyList housingAgencyList;

	/**
	 * Null puts getContract into create mode. createContract sets -1 for an unsaved contract, and
	 * saveContract replaces that with the id the service assigns.
	 */
	private Integer contractId;
	/**
	 * getContract keeps this copy only while its id matches contractId and reloads it from the
	 * service otherwise.
	 */
	private CorrectionsContract contract; // this is the working copy of the contract entity
	private CorrectionsContractSearch contractSearch;
	private CorrectionsContractList contractSearchResults;
	private CorrContractHousingSearch contractHousingSearch;
	private CorrContractHousingList contractHousingSearchResults;

	//Count Transactions members
	private Integer agencyId;
	/**
	 * Selects a row inside the current contract's housing list. Negative values come from
	 * createContractHousing and mark rows that exist only in memory.
	 */
	private Integer contractHousingId;
	/**
	 * Written only by setCountRule. getCountRule does not read this field; it looks the rule up by
	 * countRuleId in countRuleList.
	 */
	private ContractCountRule countRule;
	/**
	 * Must be supplied through setCountRuleList before createCountRule, or before getCountRule
	 * with a selected id, because both methods dereference it.
	 */
	private ContractCountRuleList countRuleList;
	private CountTransactionInfo countTransaction;
	private CountTransactionList countTransactionList;
	/**
	 * When this is null, getCountTransactions returns an empty list without calling the count
	 * service.
	 */
	private Integer facilityPartyId;

	/**
	 * Created on the first getCountTransactionService call and then reused by the count reads and
	 * saves.
	 */
	private CountTransactionBusinessHandler countTransBH ;
	/**
	 * The selected facility is kept per instance, so each user has their own.
	 */
	private Integer currentFacilityId = new Integer("0");

	/**
	 * Reset to 0 by initFields and at the start of each getCountTransactions call. Otherwise only
	 * their setters change them.
	 */
	private int totalInitialCount ;
	private int totalVerifiedCount ;
	/**
	 * The four last-transaction fields are cleared by initFields and refreshed by
	 * getCountTransactions from the facility's newest transaction date.
	 */
	private StandardCalendar lastTransactionDate;
	private String lastTransactionEditUser;
	private StandardCalendar lastTransactionVerifiedDate;
	private String lastTransactionVerifiedUser;
	/**
	 * Negative after createCountRule, for a rule that is not yet saved. saveContract clears it so
	 * that no rule stays selected.
	 */
	private Integer countRuleId;
	/**
	 * Both lists are fetched again on every getter call; these fields only keep the latest result.
	 */
	private List inmateSecurityLevelList;
	private List inmateCategoryList;
	/**
	 * Text bean property for pages. getCountTypeWiseList takes its own Integer argument rather
	 * than reading this field.
	 */
	private String countType;
	/**
	 * Set to -1 by createCountTransaction to mark a transaction that is not yet saved.
	 */
	private Long countTransactionId;
	/**
	 * This flag is kept per instance. getCountTransactions overwrites it for each row, so the
	 * last row processed decides editability for this instance.
	 */
	public boolean dailyCountEditable = true ;


	/**
	 * Resets only the page-level state: mode, search criteria, the count list and the count
	 * summary. Services, lookup lists and the contract are left untouched.
	 */
	private void initFields() {
		activeOnlyCountRule = false;
		UIMode = UI_MODE_VIEW;
		contractSearch = new CorrectionsContractSearch ();
		contractHousingSearch = new CorrContractHousingSearch ();
		countTransactionList = new CountTransactionList();
		totalInitialCount = 0 ;
		totalVerifiedCount = 0 ;
		lastTransactionDate = null;
		lastTransactionEditUser = null;
		lastTransactionVerifiedDate = null;
		lastTransactionVerifiedUser = null;
	}

	//-----------------------------------------------

	public CRMService getCrmService() throws ApplicationException {
		if (crmService == null) {
		    crmService = new CRMService();
		}
		return crmService;
	}

	/**
	 * The handler is created once per instance and shared by getCountTransactions,
	 * saveCountTransactions and saveVerfiyCountTransactions.
	 */
	public CountTransactionBusinessHandler getCountTransactionService() throws ApplicationException {
		if (countTransBH == null) {
		    countTransBH = new CountTransactionBusinessHandler();
		}
		return countTransBH;
	}
	//-----------------------------------------------

	public void setCurrentUser( UserProfileInfo currentUser, String target, String priviledge ) throws ApplicationException {
		// Besides storing the user, this replaces the housing facility list with the organizations
		// the user may reach for the given target and privilege. Unless that call yields null,
		// getHousingFacilityOrgList then never runs its unrestricted search.
		this.currentUser = currentUser;


		this.housingFacilityOrgList = currentUser.getSecureOrganizationList(target, priviledge);
	}

	public UserProfileInfo getCurrentUser() {
		return currentUser;
	}

	public void setBaseActionPath( String baseActionPath ) {
		this.baseActionPath = baseActionPath;
	}

	public String getBaseActionPath() {
		return this.baseActionPath;
	}

	public void setWebContextRoot(String webContextRoot) {
		this.webContextRoot = webContextRoot;
	}

	public String getWebContextRoot() {
		// A blank value, including one of only whitespace, triggers a lookup of the configured
		// context root. If the lookup throws, the blank value is returned unchanged and the lookup
		// is tried again on the next call.
		if (StringUtils.trimToNull(webContextRoot) == null) {
			try {
				webContextRoot = ConfigProperties.getPropAsString("CCANet.WebContext.Root");
			} catch (Exception e) {
				// Ignore exception and allow this to remain empty
			}
		}
		return webContextRoot;
	}

	//--------------------------------------------------------------------------------
	// Core Page Access: based on "UIMode", and current user's priviledges
	//--------------------------------------------------------------------------------
	// UIMode - controls which page is rendered
	//
	public void setUIMode( String UIMode ) {
		this.UIMode = UIMode;
	}

	public String getUIMode() {
		return UIMode;
	}

	/**
	 * The policy is found by bean property name, so the mode "rules" reads getRulesPolicy. An
	 * unknown mode makes BeanUtils throw, and that exception is wrapped in ApplicationException. A
	 * failure in hasAccess, or a missing user, is wrapped the same way.
	 */
	public boolean isUIModeAccess( String uiMode ) throws ApplicationException {
		if ( UI_MODE_NONE.equals(uiMode) )
			return true;
		try {
			String policy = BeanUtils.getProperty( this, uiMode + "Policy");
			return getCurrentUser().hasAccess(policy);
		} catch ( Exception e ) {
			throw new ApplicationException(e);
		}
	}

	//--------------------------------------------------------------------------
	// Permission text used for various access points
	//--------------------------------------------------------------------------

	public String getSearchPolicy() throws ApplicationException {
		// Search, rules and view modes all require the view privilege on the contract target; only
		// admin mode requires update.
		return buildPolicy("opts.crm.contract", "view", null);
	}

	public String getRulesPolicy() throws ApplicationException {
		return buildPolicy("opts.crm.contract", "view", null);
	}

	public String getViewPolicy() throws ApplicationException {
		return buildPolicy("opts.crm.contract", "view", null);
	}

	public String getAdminPolicy() throws ApplicationException {
		return buildPolicy("opts.crm.contract", "update", null);
	}

	/**
	 * Produces text such as "target[opts.crm.contract] privilege[view]". A filter part is appended
	 * only when the filter is non-blank, so a filter of x adds " filter[x]", while null or spaces
	 * add nothing.
	 */
	private String buildPolicy( String target, String privilege, String filter ) {
		StringBuffer sb = new StringBuffer("target[");
		sb.append(target);
		sb.append("]");
		sb.append(" privilege[");
		sb.append(privilege);
		sb.append("]");
		if (StringUtils.trimToNull(filter) != null) {
			sb.append(" filter[");
			sb.append(filter);
			sb.append("]");
		}
		return sb.toString();
	}

	//------------------------------------------------------------------------
	// Organization Section
	//------------------------------------------------------------------------
	//-----------------------------------------------

	public OrganizationServiceHelper getOrgSH() throws ApplicationException {
		if (orgSH == null) {
		    orgSH = new OrganizationServiceHelper();
		}
		return orgSH;
	}

	//-----------------------------------------------

	public CoreOrganizationList getContractCorrectionsOrgList() throws ApplicationException {
		// Loaded once on first use: internal organizations whose party role is the correctional
		// facility parent type.
		if (contractCorrectionsOrgList == null) {
			CoreOrganizationSearchInfo orgSearch = new CoreOrganizationSearchInfo();
			orgSearch.getPartySearch().getPartyRoleSearch().setPartyInternalInd("Y");
			orgSearch.getPartySearch().getPartyRoleSearch().setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_CorrectionalFacParent);
		    contractCorrectionsOrgList = getOrgSH().searchForOrganization(orgSearch);
		}
		return contractCorrectionsOrgList;
	}

	//-----------------------------------------------

	public CoreOrganizationList getHousingFacilityOrgList() throws ApplicationException {
		// Reached only when setCurrentUser has not filled the list. It then searches every
		// internal organization with the correctional facility role type, without the user's
		// security restriction.
		if (housingFacilityOrgList == null) {
			CoreOrganizationSearchInfo orgSearch = new CoreOrganizationSearchInfo();
			orgSearch.getPartySearch().getPartyRoleSearch().setPartyInternalInd("Y");
			orgSearch.getPartySearch().getPartyRoleSearch().setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_CorrectionalFac);
		    housingFacilityOrgList = getOrgSH().searchForOrganization(orgSearch);
		}
		return housingFacilityOrgList;
	}

	//------------------------------------------------------------------------

	public JurisdictionAgencyList getContractAgencyList() throws ApplicationException {
		// Loaded once, with the search limited to parent jurisdiction agencies.
		if (contractAgencyList == null) {
			JurisdictionAgencySearch search = new JurisdictionAgencySearch();
			search.setParentJurisdictionAgency(true);
		    contractAgencyList = getCrmService().searchJurisdictionAgency(search);
		}
		return contractAgencyList;
	}

	//------------------------------------------------------------------------

	public JurisdictionAgencyList getHousingAgencyList() throws ApplicationException {
		// Loaded once, with the parent flag set to false, so it returns the non-parent agencies.
		if (housingAgencyList == null) {
			JurisdictionAgencySearch search = new JurisdictionAgencySearch();
			search.setParentJurisdictionAgency(false);
			housingAgencyList = getCrmService().searchJurisdictionAgency(search);
		}
		return housingAgencyList;
	}

	//------------------------------------------------------------------------

	public void setContractId( Integer contractId ) {
		this.contractId = contractId;
	}

	public Integer getContractId() {
		return contractId;
	}

	//------------------------------------------------------------------------

	public void createContract() throws ApplicationException {
		// The new contract gets id -1. Because contractId is then non-null and matches,
		// getContract returns this working copy instead of treating the UI as in create mode or
		// reloading it.
		contract = new CorrectionsContract();
		contractId = -1;
		contract.setContractId( contractId );
	}

	public void saveContract() throws ApplicationException {
		// The service's returned contract replaces the working copy. Its assigned id becomes
		// contractId, so later getContract calls keep this copy instead of reloading it.
		contract = getCrmService().saveCorrectionsContract(contract);
		contractId = contract.getContractId();
		// Show the last housing entry added to the contract
		setCountRuleId(null);

		// Selects the last housing row of the saved list; with three rows, the third becomes
		// current. With no rows, contractHousingId keeps its previous value.
		CorrContractHousingList hList = contract.getHousingList();
		CorrContractHousing hInfo = null;

		if (hList != null && hList.size() > 0){
			hInfo = (CorrContractHousing) hList.get(hList.size()-1);
		}

		if (hInfo != null)
			contractHousingId = hInfo.getHousingRuleId();
	}

	public CorrectionsContract getContract() throws ApplicationException {
		// If the contractId is null, then this UI is in "Create" mode, otherwise it is in "View" mode
		if ( getContractId() == null ) { // "Create" mode
			// Clearing the field here drops any working copy whenever no contract id is selected.
			contract = null;
			return contract;
		}

		// Reloads only when there is no working copy or the copy belongs to another contract, so
		// unsaved edits survive repeated getter calls while the id stays the same.
		if ( contract == null || !getContractId().equals(contract.getContractId())  ) {
			contract = getCrmService().getCorrectionsContract(getContractId());
		}

		CorrContractHousingList hList = null;
		CorrContractHousing hInfo = null;

		if (contract != null){
			hList = contract.getHousingList();

			if (hList != null){
				// Rows that have neither an agency nor a facility are removed from the list in
				// place on every call.
				Iterator it = hList.iterator();
				while(it.hasNext()){
					hInfo = (CorrContractHousing)it.next();
					// Rows are removed through the iterator so iteration can continue.
					if ((hInfo.getAgencyId() == null) && (hInfo.getFacilityId() == null))
						it.remove();
				}
				// A list left empty is replaced by null on the contract. Callers that use
				// getHousingList afterwards, such as createContractHousing, then have no list to
				// work with.
				if (hList.size() == 0){
					contract.setHousingList(null);
				}
				else
					contract.setHousingList(hList);
			}
		}

		return contract;
	}

	//------------------------------------------------------------------------


	public void setContractCorrectionsOrgId( Integer contractCorrectionsOrgId ) throws ApplicationException {
		// no-op
	}


	public Integer getContractCorrectionsOrgId() throws ApplicationException {
		return null;
	}


	//------------------------------------------------------------------------

	//------------------------------------------------------------------------

	public void contractHousingSearch() throws ApplicationException {
		// Searches with the criteria object from getContractHousingSearch, which pages fill in
		// first. The new results replace the previous ones.
		contractHousingSearchResults = getCrmService().searchContractHousing( getContractHousingSearch() );
	}

	public CorrContractHousingSearch getContractHousingSearch() {
		return contractHousingSearch;
	}

	//------------------------------------------------------------------------

	public CorrContractHousingList getContractHousingSearchResults() {
		return contractHousingSearchResults;
	}


	//------------------------------------------------------------------------

	public void searchContracts() throws ApplicationException {
		// Searches with the criteria object from getContractSearch, which pages fill in first. The
		// new results replace the previous results.
		contractSearchResults = getCrmService().searchCorrectionsContract( getContractSearch() );
	}

	//------------------------------------------------------------------------

	public CorrectionsContractSearch getContractSearch() {
		return contractSearch;
	}

	//------------------------------------------------------------------------

	public CorrectionsContractList getContractSearchResults() {
		return contractSearchResults;
	}

	//------------------------------------------------------------------------ Count Rules UI

	public void setContractHousingId( Integer contractHousingId ) {
		this.contractHousingId = contractHousingId;
	}

	public Integer getContractHousingId() {
		return contractHousingId;
	}

	//------------------------------------------------------------------------

	public void createContractHousing() throws ApplicationException {
		// Needs a loaded contract that has a non-null housing list and an agency. The new row
		// takes the list's next negative id, which also becomes contractHousingId, so the new row
		// is the selected one. It inherits the contract's agency and is only added to the
		// in-memory list, not saved.
		CorrContractHousing housing = new CorrContractHousing();

		contractHousingId = getContract().getHousingList().getNextNegativeId();
		housing.setContractId( contractId );
		housing.setHousingRuleId(contractHousingId);

		housing.setAgencyId(getContract().getAgency().getAgencyId());

		getContract().getHousingList().add(housing);
	}

	//------------------------------------------------------------------------

	public CorrContractHousing getContractHousing() throws ApplicationException {
		// With no row selected, a blank row is returned and nothing is looked up.
		if ( getContractHousingId() == null )
			return new CorrContractHousing();

		// With a contract loaded, the row comes from its in-memory list, so rows with negative ids
		// are found. The service lookup below runs only when getContract returns null.
		if ( this.getContract() != null ) {
			return this.getContract().getHousingList().fingByHousingId(getContractHousingId());
		}

		CRMService theService = new CRMService();

		CorrContractHousing contractHousing = theService.getContractHousing(getContractHousingId());
		if ( contractHousing != null )
			return contractHousing;

		return null;
	}

	//------------------------------------------------------------------------

	public CorrContractHousing saveContractHousing() throws ApplicationException {
		// With no row selected, nothing is saved and a blank row is returned.
		if ( getContractHousingId() == null ) {
			return new CorrContractHousing();
		}
		CorrContractHousing contractHousing = this.getContract().getHousingList().fingByHousingId(getContractHousingId());

		// A facility id of -1 means no facility was chosen, and the save stops with this message.
		if (contractHousing.getFacilityId().equals(-1))
			throw new ApplicationException("You must select a facility before saving");

		// Returns the row as it is held in the contract's list; whatever the service returns is
		// not kept.
		this.getCrmService().saveContractHousing(contractHousing);
		return contractHousing;
	}

	//------------------------------------------------------------------------

	public CorrContractHousing cancelContractHousing() throws ApplicationException {
		// Returns the row as it is currently held in memory. Nothing is reloaded, so edits already
		// made to it remain.
		if ( getContractHousingId() == null ) {
			return new CorrContractHousing();
		}
		return this.getContract().getHousingList().fingByHousingId(getContractHousingId());
	}

	//------------------------------------------------------------------------

	public ContractList getIms2ContractList() throws ApplicationException {
		// Returns an empty list when no housing row is selected or the row has no facility.
		// Otherwise the facility's JLOCAT value is required, and the inmate service is asked for
		// contracts at that location as of the row's effective date. A missing value raises an
		// error.
		ContractList ims2ContractList = null;
		if ( getContractHousingId() == null ) {
			ims2ContractList = new ContractList();
			return ims2ContractList ;
		} else if (getContractHousing().getFacilityId() == null){
			ims2ContractList = new ContractList();
			return ims2ContractList ;
		} else {
			InmateServiceHelper inmateSH = new InmateServiceHelper();
			String jlocatId = getContractHousing().getFacilityJLOCAT();
			if ( jlocatId == null )
				throw new ApplicationException("The facility must be defined in OMS");
			ims2ContractList = inmateSH.getContracts(jlocatId, getContractHousing().getEffectiveDateTime() );
			return ims2ContractList;
		}
	}

	//------------------------------------------------------------------------
	// Count Rule Section
	//------------------------------------------------------------------------

	public void createCountRule() throws ApplicationException {
		// Needs a selected housing row and a countRuleList that is already set. It reloads the
		// stored rules for that housing rule into the row and takes the next negative id from that
		// reloaded list. The new rule then becomes the selection but goes into countRuleList, not
		// into the row's own list, and it is not saved.
		ContractCountRule countRule = new ContractCountRule();

		CorrContractHousing housing = getContractHousing();

		ContractCountRuleSearch theSearch = new ContractCountRuleSearch();
		theSearch.setHousingRuleId(housing.getHousingRuleId());

		ContractCountRuleList theList = getCrmService().getCountRulesList(theSearch);
		housing.setCountRuleList(theList);

		countRuleId = housing.getCountRuleList().getNextNegativeId();
		countRule.setRuleId( countRuleId );
		countRule.setHousingRuleId(contractHousingId);

		getCountRuleList().add( countRule );
	}


	//------------------------------------------------------------------------

	public void setCountRule(ContractCountRule countRule) {
		this.countRule = countRule;
	}

	//------------------------------------------------------------------------

	public ContractCountRule getCountRule() throws ApplicationException {
		// Returns null when no rule id is selected; otherwise it searches countRuleList, which
		// must already be set.
		if ( getCountRuleId() == null ) {
			return null;
		}

		return this.getCountRuleList().findByCountRuleId(getCountRuleId());
	}

	//------------------------------------------------------------------------

	public void setCountRuleId( Integer countRuleId ) {
		this.countRuleId = countRuleId;
	}

	//------------------------------------------------------------------------

	public Integer getCountRuleId() {
		return this.countRuleId;
	}

	//------------------------------------------------------------------------

	public List getInmateSecurityLevelList() throws ApplicationException{
		// Fetched from the common list store on every call and also kept in the field. A null
		// result from the store is returned as null.
		CoreCommonListBusinessHandler listBH = new CoreCommonListBusinessHandler();
		inmateSecurityLevelList = listBH.getCommonList("IMSInmateSecurityLevelList");
		if (inmateSecurityLevelList != null)
			return inmateSecurityLevelList;
		else
			return null;
	}

	//------------------------------------------------------------------------


	public List getInmateCategoryList() throws ApplicationException{
		CoreCommonListBusinessHandler listBH = new CoreCommonListBusinessHandler();
		// Fetched from the common list store on every call and also kept in the field.
		inmateCategoryList = listBH.getCommonList("IMSInmateCategoryList");
		if (inmateCategoryList != null)
			return inmateCategoryList;
		else
			return null;
	}

	public List getInmateCountTypeList() throws ApplicationException{
		CoreCommonListBusinessHandler listBH = new CoreCommonListBusinessHandler();
		// Fetched from the common list store on every call and not kept in any field.
		List inmateCountTypeList = listBH.getCommonList("IMSInmateCountTypeList");
		if (inmateCountTypeList != null)
			return inmateCountTypeList;
		else
			return null;
	}

	//------------------------------------------------------------------------

	public List getGenderList() throws ApplicationException{
		CoreCommonListBusinessHandler listBH = new CoreCommonListBusinessHandler();
		// Fetched from the common list store under the gender description name on every call.
		List genderList = listBH.getCommonList("GenderDesc");
		if (genderList != null)
			return genderList;
		else
			return null;
	}

//	------------------------------------------------------------------------

	public List getInmateClassificationList() throws ApplicationException{
		CoreCommonListBusinessHandler listBH = new CoreCommonListBusinessHandler();
		// Fetched from the common list store on every call and not kept in any field.
		List inmateClassificationList = listBH.getCommonList("IMSInmateClassificationList");
		if (inmateClassificationList != null)
			return inmateClassificationList;
		else
			return null;
	}

	//------------------------------------------------------------------------

	public List getCountCategoryList() throws ApplicationException{
		CoreCommonListBusinessHandler listBH = new CoreCommonListBusinessHandler();
		// Reads the same list name as getInmateCategoryList, so both getters return the same
		// entries.
		List inmateClassificationList = listBH.getCommonList("IMSInmateCategoryList");
		if (inmateClassificationList != null)
			return inmateClassificationList;
		else
			return null;
	}

	//------------------------------------------------------------------------

	public void setCountTransaction(CountTransactionInfo countTransaction) {
		this.countTransaction = countTransaction;
	}

	//------------------------------------------------------------------------

	public CountTransactionInfo getCountTransaction() {
		// Created on demand so that pages and getCountTransactions always get a non-null object.
		// Its count date drives the transaction search.
		if (countTransaction == null)
			countTransaction = new CountTransactionInfo();
		return countTransaction;
	}

	//------------------------------------------------------------------------


	public void createCountTransaction() throws ApplicationException {
		// Replaces the current transaction with a blank one whose id is -1. Its count date starts
		// unset, and it has to be set before getCountTransactions runs with a facility selected.
		countTransaction = new CountTransactionInfo();
		countTransactionId = new Long("-1");
		countTransaction.setTransactionId(countTransactionId);
	}

	//------------------------------------------------------------------------

	public void setFacilityPartyId(Integer facilityPartyId){
		this.facilityPartyId = facilityPartyId ;
	}
	//------------------------------------------------------------------------

	public Integer getFacilityPartyId(){
		return facilityPartyId ;
	}

	public void setCountTransactionList( CountTransactionList countTransactionList ) {
		this.countTransactionList = countTransactionList;
	}

	/**
	 * A negative type reloads the full list through getCountTransactions. Any other value,
	 * including null, narrows the current list with findByCountType, so a second call filters the
	 * result of the first unless a negative value reloads in between. With no current list,
	 * nothing happens.
	 */
	public void getCountTypeWiseList(Integer countType) throws ApplicationException {


		if( countType != null && countType.intValue() < 0){
			 countTransactionList = getCountTransactions();
		}
		else if ( countTransactionList != null){
			countTransactionList = countTransactionList.findByCountType(countType);
		}
	}
	//------------------------------------------------------------------------

	public String getCountEditable() {
		// Gives pages the editability flag as the text "true" or "false".
		if ( dailyCountEditable )
			return "true" ;
		else
		 	return "false" ;
	}

	//------------------------------------------------------------------------

	public boolean isDailyCountEditable() {
		return dailyCountEditable;
	}

	//------------------------------------------------------------------------

	public CountTransactionList getCountTransactionList() {
		return countTransactionList;
	}
	//------------------------------------------------------------------------
	public void setCountTransactions( CountTransactionList list ) {
		this.countTransactionList = list;
	}

	/**
	 * The totals are reset first, but totalVerifiedCount is then copied from totalInitialCount,
	 * which nothing here accumulates, so both end at 0. A service failure is passed on to the
	 * caller.
	 */
	public CountTransactionList getCountTransactions() throws ApplicationException {
		totalInitialCount = 0 ;
		totalVerifiedCount = 0 ;
		boolean facilityChanged = false ;
		try {
			CountTransactionBusinessHandler countBh = getCountTransactionService();
			// Without a facility, an empty list is returned, and the last-transaction fields and
			// the editability flag keep their previous values.
			if (getFacilityPartyId() == null){
				countTransactionList = new CountTransactionList();
			}
			else {
					currentFacilityId = getFacilityPartyId();

						// The count date must already be set on getCountTransaction. It is used
						// both for the main search and to derive the prior day.
						StandardCalendar countDate = getCountTransaction().getCountDate();
						CountTransactionSearch search = new CountTransactionSearch();
						CountTransactionInfo info ;
						CountTransactionSearch priorDaySearch ;

						search.setFacilityId(currentFacilityId);
						search.setCountDate(countDate);

						// Loads the facility's newest transaction date and takes the edit and
						// verify details from the first transaction on that date. If that date has
						// no rows, the earlier values stay.
						lastTransactionDate = countBh.getLastTransactionDate(currentFacilityId);
						CountTransactionSearch lastTransactionDaySearch = new CountTransactionSearch();
						lastTransactionDaySearch.setFacilityId(currentFacilityId);
						lastTransactionDaySearch.setCountDate(lastTransactionDate);

						CountTransactionList lastTransactionInfoList = countBh.searchCountTransactions(lastTransactionDaySearch);
						if (lastTransactionInfoList != null && lastTransactionInfoList.size() > 0){
							info = (CountTransactionInfo) lastTransactionInfoList.get(0);
							lastTransactionEditUser = info.getEditedBy();
							lastTransactionVerifiedDate = info.getVerifiedDate();
							lastTransactionVerifiedUser = info.getVerifiedBy();
							lastTransactionEditUser = info.getCreatedBy();
						}

						priorDaySearch = new CountTransactionSearch();
			        	priorDaySearch.setFacilityId(currentFacilityId);
			        	StandardCalendar priorDate = new StandardCalendar(countDate.getTime());
			        	// Steps back one calendar day, e.g. a count on the 10th looks up the 9th.
			        	priorDate.add(Calendar.DATE,-1); // one day back
			        	priorDaySearch.setCountDate(priorDate);
			        	// Both the prior-day list and the main list combine stored transactions
			        	// with daily entry rows through findCountTransactList.
			        	CountTransactionList priorDayCountList = findCountTransactList(priorDaySearch,countBh);

			        	countTransactionList = findCountTransactList(search,countBh);
			        	if (countTransactionList != null){
				        	for (int i=0; i<countTransactionList.size(); i++) {
				        		CountTransactionInfo priorDayInfo ;
				        		info = (CountTransactionInfo) countTransactionList.get(i);
				        		priorDayInfo = new CountTransactionInfo();
				        		// The per-row prior-day search runs only when the prior day has
				        		// rows at all. Otherwise the row gets a blank placeholder whose
				        		// verified count is copied in as its prior-day count. If the
				        		// search finds nothing, the prior-day count is left unset.
				        		if ( priorDayCountList != null && priorDayCountList.size() > 0 )
				        			priorDayInfo = findPreviousDayMatch(info, countBh, priorDate);
				        		if (info != null ) {
				        			// Each row's initial count is reset to 0. A missing verified
				        			// count becomes 0 and makes the day editable. The row also
				        			// takes the date that was searched.
				        			info.setInitialCount(new Integer(0));
				        			if (info.getVerifiedCount() == null){
				        				dailyCountEditable = true ;
				        				info.setVerifiedCount(new Integer(0));
				        			}
				        			else
				        				dailyCountEditable = false ;

				        			info.setCountDate(search.getCountDate());
				        			if (priorDayInfo != null){
				        				info.setPriorDayCount(priorDayInfo.getVerifiedCount());
				        			}
				        		}

				        	}
				        	totalVerifiedCount = totalInitialCount;
			      		}// end of if(countTransactionList != null)
			        	else {
			        		// When the search returns null, the transaction's count date is
			        		// replaced by a newly constructed StandardCalendar, so the next call
			        		// searches that date.
			        		countDate = new StandardCalendar();
			        		getCountTransaction().setCountDate(countDate);
			        	}
			}

		} catch (ApplicationException e) {
			throw e;
		}

		return countTransactionList;
	}


	//------------------------------------------------------------------------

	public CountTransactionList findCountTransactList(CountTransactionSearch search, CountTransactionBusinessHandler countBh) throws ApplicationException{
		// Runs two queries with the same criteria, one for stored count transactions and one for
		// daily population entries, and combines the results through mergeList.
		CountTransactionList ims_corr_contract_housingList = countBh.searchCountTransactions(search);
		CountTransactionList ims_count_transactionList = countBh.getDailyPopcountEntryList(search);
		return mergeList(ims_corr_contract_housingList,ims_count_transactionList);

	}

	//------------------------------------------------------------------------

	public CountTransactionList mergeList(CountTransactionList fromIms_corr_contract_housing, CountTransactionList fromIms_count_transaction){
			// Lists of equal size are treated as covering the same rows, so the first list is
			// returned unchanged. Otherwise, entries from the second list whose agency id is not a
			// key in the first are appended to the first list, which is changed in place and
			// returned. For example, stored rows for agencies 5 and 7 plus entries for 5, 7 and 9
			// give 5, 7 and 9.
			if (fromIms_corr_contract_housing != null && fromIms_count_transaction != null
					&& fromIms_corr_contract_housing.size() == fromIms_count_transaction.size())
				return fromIms_corr_contract_housing ;

			CountTransactionList addto = new CountTransactionList();

			Map housingMap = convertToMap (fromIms_corr_contract_housing);


				for (int i=0;i < fromIms_count_transaction.size(); i++){
					CountTransactionInfo countInfo = (CountTransactionInfo)fromIms_count_transaction.get(i);
					Integer agency = countInfo.getAgencyId();
					CountTransactionInfo doHaveThisOne = (CountTransactionInfo)housingMap.get(agency);
					if (doHaveThisOne == null){
						addto.add(countInfo);
					}
				}
				for (int i=0; i< addto.size(); i++){
					CountTransactionInfo info = (CountTransactionInfo)addto.get(i);
					fromIms_corr_contract_housing.add(info);
				}

				return fromIms_corr_contract_housing;

	}



	//------------------------------------------------------------------------

	public CountTransactionInfo findPreviousDayMatch ( CountTransactionInfo theInfo, CountTransactionBusinessHandler countBh, StandardCalendar countDate) throws ApplicationException{
		// Matches on facility and agency and adds the housing rule and count rule only when the
		// row has them. The date passed in is the prior day computed by getCountTransactions.
		// Returns the first hit, or null when there is none.
		CountTransactionSearch theSearch = new CountTransactionSearch();
		CountTransactionInfo info ;
		theSearch.setFacilityId(theInfo.getFacilityId());
		theSearch.setAgencyId(theInfo.getAgencyId());
		if (theInfo.getHousingRuleId() != null){
			theSearch.setHousingRuleId(theInfo.getHousingRuleId());
		}
		if (theInfo.getCountRuleId() != null){
			theSearch.setCountRuleId(theInfo.getCountRuleId());
		}
		theSearch.setCountDate(countDate);

		CountTransactionList theList = countBh.searchCountTransactions(theSearch);
		if ( theList != null && theList.size() > 0){
			info = (CountTransactionInfo)theList.get(0);
			return info ;
		}
		else
			return null;
	}

	//------------------------------------------------------------------------

	public Map convertToMap(CountTransactionList list){
		// Keyed by agency id only, so a later row for the same agency replaces an earlier one.
		// Rows with a null agency share the single null key.
		Map map = new HashMap();
		CountTransactionInfo countInfo ;
		for ( int i=0; i < list.size(); i++){
			countInfo = (CountTransactionInfo) list.get(i);
			Integer countInfoAgency = countInfo.getAgencyId();
			map.put(countInfoAgency,countInfo);
		}
		return map ;

	}
	//------------------------------------------------------------------------

	public void setCountRuleList( ContractCountRuleList countRuleList ) {
		this.countRuleList = countRuleList;
	}

	//------------------------------------------------------------------------

	public void saveCountTransactions() throws ApplicationException{
		// Saves the list as currently held, including page edits and any filtering by
		// getCountTypeWiseList, and attributes the change to currentUser.
		CountTransactionList theList = getCountTransactionList();
		getCountTransactionService().saveCountTransactions(theList, currentUser);

	}

	//------------------------------------------------------------------------

	public void saveVerfiyCountTransactions() throws ApplicationException{
		// Sends the same current list to the handler's verify-save operation, attributed to
		// currentUser.
		CountTransactionList theList = getCountTransactionList();
		getCountTransactionService().saveVerfiyCountTransactions(theList, currentUser);

	}

	//------------------------------------------------------------------------

	private int getInitialCount(String facilityJlocat, String filterRuleName) {

		Map filterInfo = new HashMap();
		filterInfo.put("listClassName", "com.norvivo.ims.ims2.inmate.info.booking.BookingFilteredList");
		filterInfo.put("configClassName", "com.norvivo.ims.ims2.inmate.info.booking.BookingFilterConfig");

		Map listParamsMap = new HashMap();
		listParamsMap.put("JLocat", facilityJlocat);

		filterInfo.put("filterRuleName", filterRuleName);
		filterInfo.put("listParams", listParamsMap);

		Date today = StandardCalendar.getInstance(new Date()).getTime();
		listParamsMap.put("inCustodyAsOfDateTime", today);

		int count = 0;
		try {
			FilterUtil filterUtil = new FilterUtil();
			count = filterUtil.runBackgroundFilterCnt(filterInfo);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		return count ;
	}

	//------------------------------------------------------------------------

	public void setTotalInitialCount( int totalInitialCount ) {
		// Lets pages post totals back; the next getCountTransactions call resets them to 0.
		this.totalInitialCount= totalInitialCount;
	}

	//------------------------------------------------------------------------

	public int getTotalInitialCount() {
		return totalInitialCount;
	}

	//------------------------------------------------------------------------

	public void setTotalVerifiedCount( int totalVerifiedCount ){
		this.totalVerifiedCount = totalVerifiedCount ;
	}

	//------------------------------------------------------------------------

	public int getTotalVerifiedCount(){
		return totalVerifiedCount ;
	}

	//------------------------------------------------------------------------

	public void setCountType( String countType ){
		this.countType = countType ;
	}
	//------------------------------------------------------------------------

	public String getCountType(){
		return countType ;
	}

	//------------------------------------------------------------------------

	public void setLastTransactionDate( StandardCalendar lastTransactionDate ){
		this.lastTransactionDate = lastTransactionDate;
	}

	//------------------------------------------------------------------------

	public StandardCalendar getLastTransactionDate(){
		return lastTransactionDate;
	}

	//------------------------------------------------------------------------

	public boolean getActiveOnlyCountRules() {
		return activeOnlyCountRule;
	}

	//------------------------------------------------------------------------

	public void setActiveOnlyCountRules( boolean activeFlag ) {
		this.activeOnlyCountRule = activeFlag;
	}

	//------------------------------------------------------------------------

	public void setLastTransactionEditUser( String lastTransactionEditUser ){
		this.lastTransactionEditUser = lastTransactionEditUser ;
	}

	//------------------------------------------------------------------------

	public String getLastTransactionEditUser(){
		return lastTransactionEditUser ;
	}

	//------------------------------------------------------------------------

	public void setLastTransactionVerifiedDate( StandardCalendar lastTransactionVerifiedDate ){
		this.lastTransactionVerifiedDate = lastTransactionVerifiedDate ;
	}

	//------------------------------------------------------------------------

	public StandardCalendar getLastTransactionVerifiedDate(){
		return lastTransactionVerifiedDate ;
	}
	//------------------------------------------------------------------------

	public void setLastTransactionVerifiedUser( String lastTransactionVerifiedUser ){
		this.lastTransactionVerifiedUser = lastTransactionVerifiedUser ;
	}

	//------------------------------------------------------------------------

	public String getLastTransactionVerifiedUser(){
		return lastTransactionVerifiedUser ;
	}


	//------------------------------------------------------------------------

	public void setAgencyId(Integer agencyId) {
		this.agencyId = agencyId;
	}

	//------------------------------------------------------------------------

	public Integer getAgencyId() {
		return agencyId;
	}

	//------------------------------------------------------------------------

	public ContractCountRuleList getCountRuleList() {
		// Null until setCountRuleList supplies a list.
		return countRuleList;
	}

	//------------------------------------------------------------------------

	public void setContract(CorrectionsContract contract) {
		// Replaces the working copy. getContract still reloads from the service if this contract's
		// id differs from contractId.
		this.contract = contract;
	}


	//------------------------------------------------------------------------
	// Constructor
	//------------------------------------------------------------------------

	public CorrectionsContractUI() {
		// All page state starts from initFields, and services and lookup lists stay null until
		// they are first used.
		initFields();
	}

}
