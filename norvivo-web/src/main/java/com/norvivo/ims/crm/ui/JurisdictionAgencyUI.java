package com.norvivo.ims.crm.ui;

import com.norvivo.core.common.commonlist.bh.CoreCommonListBusinessHandler;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.crm.bh.CRMService;
import com.norvivo.ims.crm.info.JurisdictionAgency;
import com.norvivo.ims.crm.info.JurisdictionAgencyList;
import com.norvivo.ims.crm.info.JurisdictionAgencySearch;

import fr.calvedex.struts.taglib.layout.crumb.CrumbImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;

/**
 * UI support class for Agency.
 * 
 */
public class JurisdictionAgencyUI {
	
	private UserProfileInfo currentUser;
	private CRMService crmService;
	
	//valid values for UIMode
	public static String UI_MODE_NONE = "none";
	public static String UI_MODE_SEARCH = "search";
	public static String UI_MODE_VIEW = "view";
	public static String UI_MODE_ADMIN = "admin";
	
	//Holds the mode this __JSP__ is currently in.
	private String UIMode;
	
	//filter used in retrieving parent agency list
	private boolean allParentAgencies;
	
	private Collection agencyCrumbs;
	
	private String baseActionPath;
	private String webContextRoot;
	private String searchAgencyName;
	private JurisdictionAgencyList searchAgencyResults;
	
	private Integer agencyOrgId; //agency to work on
	
	private JurisdictionAgency agency;
	
	
	/**
	 * This method performs initializations of non-managed bean members.
	 */
	private void initFields() {
		UIMode = UI_MODE_VIEW;
		allParentAgencies = true;
	}
	
	/**
	 * Return an instantiated CRMService.
	 * 
	 * @return CRMService
	 */
	public CRMService getCrmService() throws ApplicationException {
		
		if (crmService == null) {
			crmService = new CRMService();
		}

		return crmService;
	}
	
	/**
	 * Set the UserProfileInfo of the user logged on to this application.
	 * 
	 * @param currentUser
	 */
	public void setCurrentUser(UserProfileInfo currentUser) {
		this.currentUser = currentUser;
	}

	/**
	 * Return the UserProfileInfo of the user logged on to this application.
	 * 
	 * @return UserProfileInfo
	 */
	public UserProfileInfo getCurrentUser() {
		return currentUser;
	}
	
	/**
	 * Set the current UIMode to a new value.
	 * 
	 * @param UIMode String.
	 */
	public void setUIMode(String UIMode) {
		this.UIMode = UIMode;
	}

	/**
	 * Return the current UIMode.
	 * 
	 * @return String
	 */
	public String getUIMode() {
		return this.UIMode;
	}	
	
	/**
	 * Checks if the current user is authorized to perform function based on UIMode passed in
	 */
	public boolean isUIModeAccess(String uiMode) throws ApplicationException {
		if (UI_MODE_NONE.equals(uiMode)) {
			return true;
		}
		try {
			String policy = BeanUtils.getProperty(this,uiMode+ "Policy");
			return (getCurrentUser().hasAccess(policy));
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	
	public String getSearchPolicy() throws ApplicationException {
		return (buildPolicy("opts.crm.agency", "view", null));
	}

	public String getViewPolicy() throws ApplicationException {
		return (buildPolicy("opts.crm.agency", "view", null));
	}

	public String getAdminPolicy() throws ApplicationException {
		return (buildPolicy("opts.crm.agency", "update", null));
	}
	
	/**
	 * Used by getter methods to construct policy values.
	 * 
	 * @param target
	 * @param privilege
	 * @param filter
	 * @return String
	 */
	 private String buildPolicy (String target, String privilege, String filter) {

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
	 	
	 	return (sb.toString());
	 }
	 
	 /**
	  * set the agencyOrgId
	  */
	public void setAgencyOrgId(Integer agencyOrgId) {
		this.agencyOrgId = agencyOrgId;
	}

	/**
	 * return the agencyOrgId to work with
	 */
	public Integer getAgencyOrgId() {
		return this.agencyOrgId;
	}	
	
	
	/**
	 * obtain the jurisdiction agency type list
	 * @return
	 * @throws com.norvivo.core.common.services.exception.ApplicationException
	 */
	public List getAgencyTypeList() throws ApplicationException{
		
		CoreCommonListBusinessHandler listBH = new CoreCommonListBusinessHandler();
		
		 List agencyTypeList = listBH.getCommonList("JurisdictionAgencyTypeList");

		if (agencyTypeList != null) {
			return (agencyTypeList);
		}
		
		return null;
	}

	
	/**
	 * Create an empty Agency
	 */
	public void createAgency() throws ApplicationException{
		
		agency = new JurisdictionAgency();

		agencyOrgId = new Integer(-1);
		
		agency.setAgencyId(agencyOrgId);
		agency.setAgencyName("New Agency");
		
	}

	/**
	 * Save the modified agency
	 */
	public void saveAgency() throws ApplicationException{
		
		agency = getCrmService().saveJurisdictionAgency(agency);
		//a new agency was saved
		agencyOrgId = agency.getAgencyId();

	}
			
	
	/**
	 * Return the Agency identified by agencyOrgId
	 */
	public JurisdictionAgency getAgency() throws ApplicationException{
		
		if (getAgencyOrgId() == null){
			agency = null;
			return agency;
		}

		if ( (agency == null) || (!getAgencyOrgId().equals(agency.getAgencyId())) ){
			//retrieve if null or different org id
			agency = getCrmService().getJurisdictionAgency(getAgencyOrgId());
		}
		
		return agency;
	}
	
	/**
	 * Return Agency parent list
	 */
	public JurisdictionAgencyList getParentAgencyList() throws ApplicationException{
		
		JurisdictionAgencySearch search = new JurisdictionAgencySearch();
		
		search.setParentJurisdictionAgency(true);
		
		if (!allParentAgencies){
			search.setName(getSearchAgencyName() + "%");
		}
		
		search.getOrgSearch().getPartySearch().getPartyStructureSearch().setRootPartiesOnly(Boolean.TRUE);
		
		return getCrmService().searchJurisdictionAgency(search);
	}

	/**
	 * Return All Agency list for parent list
	 */
	public JurisdictionAgencyList getAllAgencyList() throws ApplicationException{
	
		JurisdictionAgencySearch agencySearch = new JurisdictionAgencySearch();
		
		//set flag to exclude parent agencies
		agencySearch.setParentJurisdictionAgency(false);
		
		return getCrmService().searchJurisdictionAgency(agencySearch);
		
	}
	
	/**
	 * Return the crumbs trail for the currently displayed Agency
	 */
	public Collection getAgencyCrumbs() {
		return agencyCrumbs;
	}
	
	/**
	 * Load the crumb trail hierarchy for the currently selected Agency
	 */
	public void populateAgencyCrumbs() throws ApplicationException {
		
		ArrayList crumbList = new ArrayList();
		
		// Build the first crumb ala <Home>
		CrumbImpl firstCrumb = new CrumbImpl();
		firstCrumb.setKey("dynamicKey_Home");
		StringBuffer homeLink = new StringBuffer(getWebContextRoot());
		homeLink.append(getBaseActionPath());
		homeLink.append("?reqCode=getAgency&agencyOrgId=home");
		firstCrumb.setLink(homeLink.toString());
		crumbList.add(firstCrumb);
		
		CrumbImpl lastCrumb = new CrumbImpl();
		
		if ( getAgencyOrgId() != null){
			lastCrumb.setKey("dynamicKey_" + getAgency().getAgencyName());
			
			Integer parentAgencyId = getAgency().getParentAgencyOrgId();
			
			ArrayList tempList = new ArrayList();
			
			while (parentAgencyId != null){
				JurisdictionAgency parentAgency = getCrmService().getJurisdictionAgency(parentAgencyId);
				
				CrumbImpl aCrumb = new CrumbImpl();
				aCrumb.setKey("dynamicKey_" + parentAgency.getAgencyName());
				
				StringBuffer link = new StringBuffer(getWebContextRoot());
				link.append(getBaseActionPath());
				link.append("?reqCode=getAgency&agencyOrgId=");
				link.append(parentAgency.getAgencyId());
				aCrumb.setLink(link.toString());
				tempList.add(aCrumb);
				
				parentAgencyId = parentAgency.getParentAgencyOrgId();
				
			}
			
			//the temp list built must be reversed before add to the crumb list
			Collections.reverse(tempList);
			
			crumbList.addAll(tempList);
			
			crumbList.add(lastCrumb);
			
			agencyCrumbs = crumbList;
		}else{
			agencyCrumbs = crumbList;
		}

	}
	
	public void setBaseActionPath(String baseActionPath) {
		this.baseActionPath = baseActionPath;
	}

	public String getBaseActionPath() {
		return baseActionPath;
	}
	
	public void setWebContextRoot(String webContextRoot) {
		this.webContextRoot = webContextRoot;
	}

	public String getWebContextRoot() {
		return webContextRoot;
	}
	
	/**
	 * set the Agency name to filter on; a trailing wildcard is appended on search
	 */
	public void setSearchAgencyName(String searchAgencyName) {
		this.searchAgencyName = searchAgencyName;
	}

	/**
	 * return the agency name to filter
	 */
	public String getSearchAgencyName() {
		return this.searchAgencyName;
	}

	/**
	 * Return the Agency results
	 */
	public JurisdictionAgencyList getSearchAgencyResults() {
		if (this.searchAgencyResults == null){
			this.searchAgencyResults = new JurisdictionAgencyList();
		}
		return this.searchAgencyResults;
	}
	
	/**
	 * set the searchAgencyResults
	 */
	public void setSearchAgencyResults(JurisdictionAgencyList list) {
		this.searchAgencyResults = list;
	}

	
	/**
	 * perform agency search
	 */
	public void searchAgency() throws ApplicationException{
		
		JurisdictionAgencySearch search = new JurisdictionAgencySearch();
		search.setName(getSearchAgencyName() + "%");
		search.setParentJurisdictionAgency(false);
		searchAgencyResults = getCrmService().searchJurisdictionAgency(search);
		
		
		
	}


	
	/**
	 * Set allParentAgencies.
	 * 
	 * @param allParentAgencies
	 */
	public void setAllParentAgencies(boolean allParentAgencies) {
		this.allParentAgencies = allParentAgencies;
	}

	/**
	 * Returns allParentAgencies.
	 * 
	 * @return allParentAgencies
	 */
	public boolean isAllParentAgencies() {
		return allParentAgencies;
	}
	
	
	/**
	 * Default constructor for a new empty UI object.
	 */
	public JurisdictionAgencyUI() {
		super();
		initFields();
	}
	
	
		
	
	
}
