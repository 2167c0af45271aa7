/*
 * Backs the disciplinary-case screen. It holds search criteria (facility, agency, status, offense
 * category, case-number fragments and a date range), turns them into a DisciplineSearch, and keeps
 * the resulting interaction list for grid display or for filter export. Choosing a facility
 * cascades: setFacilityOrgId clears the agency list, the results, the pending new-case inmate and
 * the selected interaction service, and points the embedded inmate search at that facility. A
 * selected case is worked through the DisciplineIntSVC set up by setIntId, and the save, delete,
 * permission and library methods all call through it, so setIntId must first be given a non-null
 * ID. createInt needs setNewIntInmateId to have been called; it then selects the new case and
 * reruns the search.
 */
package com.norvivo.ims.disc.ui;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilterPrintUtil;
import com.norvivo.core.common.util.filterbuilder.info.CoreFilteredDomainList;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.security.info.PrivilegeFilterInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.common.info.IInteractionSearch;
import com.norvivo.ims.common.info.Interaction;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.common.info.ItemStructureInfo;
import com.norvivo.ims.crm.bh.CRMService;
import com.norvivo.ims.crm.info.CorrContractHousing;
import com.norvivo.ims.crm.info.CorrContractHousingList;
import com.norvivo.ims.crm.info.CorrContractHousingSearch;
import com.norvivo.ims.crm.info.JurisdictionAgencyList;
import com.norvivo.ims.disc.bh.DisciplineIH;
import com.norvivo.ims.disc.bh.DisciplineIntSVC;
import com.norvivo.ims.disc.info.DisciplineSearch;
import com.norvivo.ims.disc.info.FilterConfigDiscipline;
import com.norvivo.ims.inmate.info.InmateInfo;
import com.norvivo.ims.inmate.interaction.MultiAttachmentIntHelper;
import com.norvivo.ims.inmate.ui.InmateInteractionUI;
import com.norvivo.ims.inmate.ui.InmateSearchUI;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.vfs.FileObject;

/**
 * The UI for disciplines
 * 
 */

public class DisciplineUI extends InmateInteractionUI {
	/**
	 * Result of the last search(). It is null until a search runs, and again after resetSearch or
	 * a facility change, so getIntList and the filter map can hand out null.
	 */
	private InteractionList intList;
	/**
	 * Built lazily on the first getFacilityList call and rebuilt by resetSearch.
	 */
	private CoreOrganizationList facilityList;
	private Integer facilityOrgId;
	/**
	 * Party ID given to the synthetic All Facilities entry. When that entry is selected, this
	 * value flows into the search criteria like any real facility ID.
	 */
	private Integer allFacilityOrgId;
	private Integer agencyOrgId;
	private JurisdictionAgencyList agencyList;
	private InmateSearchUI inmateSearchUI;
	private List discOffenseOpts;
	private String discCat;
	private String status;
	private String fuzzyDiscNbr;
	private String fuzzyLocalDiscNbr;
	private String resultDisplay;
	private String newIntInmateId;
	private InmateInfo newIntInmate;
	/**
	 * Service for the currently selected interaction, or null when nothing is selected. Each
	 * method that calls getIntService() relies on a selection having been made.
	 */
	private DisciplineIntSVC intService;
	
	//Set the class defaults
	private void initDefaults() 
	{
		// Sentinel ID for the All Facilities entry that setFacilityList adds.
		this.allFacilityOrgId = new Integer(-100);
		// Matches the status that resetSearch restores, so a new screen and a reset screen search
		// alike.
		this.status = "OPEN";
		this.resultDisplay = "GRID";
	}
	
	/**
	 * The constructor 
	 */
	public DisciplineUI(UserProfileInfo currentUser) {
		super(currentUser);
		this.initDefaults();
		this.inmateSearchUI = new InmateSearchUI();
		// The inmate search starts empty with the same user. Its org list is set only once a
		// facility is chosen.
		this.inmateSearchUI.resetInmateSearch();
		this.inmateSearchUI.setCurrentUser(currentUser);
	}
	
	public InmateSearchUI getInmateSearchUI()
	{
		return this.inmateSearchUI;
	}
	
	/**
	 * Check to see if the user has the edit privilege for this operation
	 * <br>ims.inmate.disc.case.update.facilityId=xxx
	 * @return
	 * @throws ApplicationException
	 */
	public boolean isUserCanEditDisc() throws ApplicationException
	{
		// Built from the currently selected facility, so the answer can change when the user picks
		// another facility.
		return this.getCurrentUser().hasAccess(this.getDiscEditPolicy());
	}
	
	/**
	 * Get the Disciplinary Case Edit privilege policy
	 * <br>ims.inmate.disc.case.update.facilityId=xxx
	 * @return
	 * @throws ApplicationException
	 */
	public String getDiscEditPolicy() throws ApplicationException
	{
		// The filter combines the selected facility with the visible facility list. Calling
		// getFacilityList may load the list and select a facility as a side effect.
		return this.buildPolicy("ims.inmate.disc.case", "update",
				this.buildCustomFilter(true, this.getFacilityOrgId(), this.getFacilityList()));
	}

    /**
     * Together with the privilege below, this decides which facilities are listed and whether All
     * Facilities is offered.
     */
    protected String getFacilityListTarget()
    {
        return "ims.inmate.disc";
    }
    
    protected String getFacilityListPrivilege()
    {
        return "view";
    }
    
	/**
	 * Gets the list of facilities the user can view disciplines for.
	 * 
	 * @return the list of facilities (orgs).  the list will contain the
	 * facilities the user has access to, preceded by an "All Facilities"
	 * entry when the user has access to every facility.
	 */
	public CoreOrganizationList getFacilityList() throws ApplicationException
	{
		// The first call also selects the first entry through setFacilityList, which resets the
		// inmate search.
		if (this.facilityList == null)
			this.setFacilityList();
		return this.facilityList;
	}
	
	/**
	 * Private setter for the facility list
	 * @throws ApplicationException
	 */
	private void setFacilityList() throws ApplicationException
	{
		this.facilityList = new CoreOrganizationList();
		
		// A view grant with a wildcard facility filter means every facility is visible. Only in
		// that case is the All Facilities entry added, and it goes first.
		if (this.getCurrentUser().hasAccess(this.getFacilityListTarget(),
        this.getFacilityListPrivilege(), PrivilegeFilterInfo.FILTER_TYPE_FACILITY_ID + "=*"))
		{
			CoreOrganizationInfo allFac = new CoreOrganizationInfo();
			allFac.setPartyId(allFacilityOrgId);
			allFac.setName("All Facilities");
			this.facilityList.add(allFac);
		}
		
		// Real facilities follow the optional sentinel. With wildcard access the list is [All
		// Facilities, facility A, facility B, ...]; without it, the list holds only the granted
		// facilities.
		this.facilityList.addAll(this.getCurrentUser().
                getSecureOrganizationList(this.getFacilityListTarget(), this.getFacilityListPrivilege()));
		if (this.facilityList != null && this.facilityList.size() > 0)
		{
			// The first entry becomes the selection. With wildcard access that is All Facilities
			// (-100); otherwise it is the first real facility. An empty list selects null.
			CoreOrganizationInfo firstOne = (CoreOrganizationInfo)this.facilityList.get(0);
			this.setFacilityOrgId(firstOne.getPartyId());
		}
		else
			this.setFacilityOrgId(null);
	}
	
	/**
	 * Setter for the ID number of the current facility org
	 * @param facilityOrgId
	 */
	public void setFacilityOrgId(Integer facilityOrgId) throws ApplicationException
	{
		// Dependent state is cleared only when the ID changes or when null is passed. For example,
		// going from 5 to 5 keeps the agency list, results and selection; 5 to 7 clears them; null
		// always clears them.
		if (facilityOrgId == null || !facilityOrgId.equals(this.facilityOrgId))
		{
			this.agencyList = null;
			this.agencyOrgId = null;
			this.intList = null;
			
			//Reset the inmate INT selection
			this.newIntInmateId = null;
			this.newIntInmate = null;
			// Dropping the service deselects any open case, because it may belong to the old
			// facility.
			this.intService = null;
			
			if(facilityOrgId != null)
			{
				this.getInmateSearchUI().resetInmateSearchResults();
				//We need to reset the org
				CoreOrganizationList searchOrgList = new CoreOrganizationList();
				// facilityList is already assigned when setFacilityList calls in here, so
				// getFacilityList does not rebuild it. For ID -100 the lookup finds the All
				// Facilities entry.
				searchOrgList.add(this.getFacilityList().findByPartyId(facilityOrgId));
				this.getInmateSearchUI().setSearchOrgList(searchOrgList);
			}
			else
			{
				this.getInmateSearchUI().resetInmateSearchResults();
				
				this.getInmateSearchUI().setSearchOrgList(new CoreOrganizationList());	
			}
		}
		// Assigned only after the comparison above, which needs the old value.
		this.facilityOrgId = facilityOrgId;
	}

	/**
	 * Getter for the currently selected ID of the facility org
	 * @return
	 */
	public Integer getFacilityOrgId()
	{
		return this.facilityOrgId;
	}
	
	public void setAgencyOrgId(Integer agencyOrgId)
	{
		this.agencyOrgId = agencyOrgId;
	}
	
	public Integer getAgencyOrgId()
	{
		return this.agencyOrgId;
	}
	
	public JurisdictionAgencyList getAgencyList() throws ApplicationException
	{
		// Built only when a facility is selected; with no facility this returns null.
		if ( this.agencyList == null && this.getFacilityOrgId() != null)
		{
			CRMService crmSVC = new CRMService();
			CorrContractHousingSearch search = new CorrContractHousingSearch();
			search.setFacilityId(this.getFacilityOrgId());
			CorrContractHousingList housingContracts = crmSVC.searchContractHousing(search);
			this.agencyList = new JurisdictionAgencyList();
			
			// Agencies come from the facility's housing contracts and are de-duplicated by party
			// ID. For example, contracts for agencies 3, 3 and 8 give the list [3, 8].
			for(Iterator it = housingContracts.iterator(); it.hasNext();)
			{
				CorrContractHousing housingCntr = (CorrContractHousing)it.next();
				if (this.agencyList.findByPartyId(housingCntr.getAgencyId()) == null)
					this.agencyList.add(housingCntr.getAgency());
			}
		}
		return this.agencyList;
	}
	
	public List getDiscOffenseOpts() throws ApplicationException
	{
		if (this.discOffenseOpts == null)
			this.discOffenseOpts = this.getListBH().getCommonList("IMSDisciplineOffense");
		return this.discOffenseOpts;
	}
	
	public void setDiscCat(String discCat)
	{
		this.discCat = discCat;
	}
	
	public String getDiscCat()
	{
		return this.discCat;
	}
	
	public void setStatus(String status)
	{
		this.status = status;
	}
	
	public String getStatus()
	{
		return this.status;
	}
	
	public void setFuzzyDiscNbr(String fuzzyDiscNbr)
	{
		this.fuzzyDiscNbr = fuzzyDiscNbr;
	}
	
	public String getFuzzyDiscNbr()
	{
		return this.fuzzyDiscNbr;
	}
	
	public void setFuzzyLocalDiscNbr(String fuzzyLocalDiscNbr)
	{
		this.fuzzyLocalDiscNbr = fuzzyLocalDiscNbr;
	}
	
	public String getFuzzyLocalDiscNbr()
	{
		return this.fuzzyLocalDiscNbr;
	}

    /**
     * Get the built search criteria
     * @return the built search criteria
     */
    protected IInteractionSearch getSearchCriteria()
    {
        DisciplineSearch search = new DisciplineSearch();
        search.setIntFacilityId(this.getFacilityOrgId());
        search.setIntAgencyId(this.getAgencyOrgId());
        // trimToNull passes blank or whitespace-only entries as null instead of as text.
        search.setInteractionStatus(StringUtils.trimToNull(this.getStatus()));
        
        search.setDiscOffenseDesc(StringUtils.trimToNull(this.getDiscCat()));
        
        if (StringUtils.trimToNull(this.getFuzzyDiscNbr()) != null)
        	search.setFuzzyDiscNbr("%" + this.getFuzzyDiscNbr() + "%");
        
        if (StringUtils.trimToNull(this.getFuzzyLocalDiscNbr()) != null)
        	search.setFuzzyLocalDiscNbr("%" + this.getFuzzyLocalDiscNbr() + "%");
        
        // The date range comes from the inherited search fields that resetSearch clears.
        search.setIntTimestampAfter(this.getSearchIntTimestampAfter());
        search.setIntTimestampBefore(this.getSearchIntTimestampBefore());
        
        search.setLoadInmate(true);
        return search;
    }
    
    /**
     * Reset the search criteria back to its default values
     */
    public void resetSearch() throws ApplicationException
    {
    	// Rebuilding the list reselects its first entry. When that differs from the current
    	// facility, setFacilityOrgId also clears the agency, the selection and the results.
    	this.setFacilityList();
        this.setStatus("OPEN");
        
        this.setDiscCat(null);
        
        this.setFuzzyDiscNbr(null);
        this.setFuzzyLocalDiscNbr(null);
        
        this.setSearchIntTimestampAfter(null);
        this.setSearchIntTimestampBefore(null);
        // Results are cleared in every case, since the criteria have been reset.
        this.intList = null;
    }
    
    public void search() throws ApplicationException
    {
    	IInteractionSearch search = this.getSearchCriteria();
    	// Replaces the held list. The selected interaction service is left as it is.
    	this.intList = this.getInmateBH().searchInteractions(search);
    }
    
    public void setResultDisplay(String resultDisplay)
    {
    	this.resultDisplay = resultDisplay;
    }
    
    public String getResultDisplay()
    {
    	return this.resultDisplay;
    }
    
    public InteractionList getIntList() throws ApplicationException
    {
        return this.intList;
    }
    
    public String getDisciplineFilterKey() throws ApplicationException
    {
		// The rule key pairs the Disciplinary Log name with the selected facility org, looked up
		// in the facility list.
		return this.buildRuleKey("Disciplinary Log",
				this.getFacilityList().findByPartyId(this.getFacilityOrgId()));
		
    }
    
	public Map getDisciplineFilterMap() throws ApplicationException 
	{
		// Describes the filter screen by class names and rule name. The rows travel under
		// listParams → theList, which is null if no search has run.
		Map filterInfo = new HashMap();
		filterInfo.put("listClassName", CoreFilteredDomainList.class.getName());
		filterInfo.put("configClassName", FilterConfigDiscipline.class.getName());
		filterInfo.put("exportExcelClassName", FilterPrintUtil.class.getName());
		filterInfo.put("filterRuleName", this.getDisciplineFilterKey());
		
		//The list itself
		Map listParamsMap = new HashMap();
		listParamsMap.put("theList", this.getIntList());
		filterInfo.put("listParams", listParamsMap);
		
		return filterInfo;
	}
   
	public DisciplineIntSVC getIntService()
    {
        return this.intService;
    }
    
	/**
	 * Select the DISCIPLINE interaction and set up its service object
	 * 
	 * @param interactionId
	 * @throws ApplicationException
	 */
    public void setIntId(Long interactionId) throws ApplicationException
    {
        //Are we clearing the value?
        if (interactionId == null)
        {
            // Clearing only drops the service. Nothing is saved, so pending edits on it are not
            // written here.
            this.intService = null;
            return;
        }
        
        //Try and reuse the service
        IInteraction theInfo = this.getInmateBH().getInteraction(interactionId,
        		Interaction.class.getName());
        // The inmate is loaded from the interaction's own inmate ID, independent of any pending
        // new-case inmate.
        InmateInfo inmate = this.getInmateBH().getInmate(theInfo.getInmateId());
        // The held service is either kept or replaced by a new one for this inmate. In both cases
        // the interaction ID is set on the result below.
        if (this.intService == null || this.intService.getInmateId() == null ||
            !this.intService.getInmateId().equals(inmate))
            this.intService = new DisciplineIntSVC("InmateDisciplineStructureType",
            		this.getCurrentUser(), inmate);
        
        this.intService.setInteractionId(interactionId);
    }
    
    /**
     * Save the selected interaction
     */
    public void saveInt() throws ApplicationException
    {
    	try
    	{
    		// Any failure, checked or unchecked, reaches the caller as an ApplicationException.
    		this.getIntService().saveInteraction();
    	}
    	catch(Exception e)
    	{
        	throw new ApplicationException(e);
    	}
    }
    
    /**
     * Setter for the new interaction inmate ID
     * @param newIntInmateId
     */
    public void setNewIntInmateId(String newIntInmateId) throws ApplicationException
    {
        //Are we clearing the value?
        if (newIntInmateId == null)
            this.newIntInmate = null;
        else
            this.newIntInmate = this.getInmateBH().getInmate(newIntInmateId);
        
        this.newIntInmateId = newIntInmateId;
    }
    
    /**
     * Getter for the new interaction inmate ID
     * @return
     */
    public String getNewIntInmateId()
    {
        return this.newIntInmateId;
    }
    
    /**
     * Getter for the new interaction inmate
     * @return
     */
    public InmateInfo getNewIntInmate()
    {
        return this.newIntInmate;
    }
    
    /**
     * Create the new discipline into an inmate's discipline file.
     * 
     * @throws ApplicationException
     */
    public void createInt() throws ApplicationException
    {
        // Guards on the ID. setNewIntInmateId keeps newIntInmate set alongside it.
        if (this.getNewIntInmateId() == null)
            throw new ApplicationException("An inmate has not been selected");
        
        StandardCalendar intDate = new StandardCalendar();
        // A local service, separate from the held one, builds the case. setIntId then prepares the
        // held service for it.
        DisciplineIntSVC intService = new DisciplineIntSVC("InmateDisciplineStructureType",
        		this.getCurrentUser(), this.getNewIntInmate());
        // The discipline item type must be among this inmate's create candidates. If it is
        // missing, nothing is created and the inmate's name is reported.
        ItemStructureInfo structItem = intService.getCreateCandidatesList().
        	findByItemTypeDesc("InmateDisciplineInteraction");
        if (structItem == null)
            throw new ApplicationException("Unable to create InmateDisciplineInteraction for inmate: " +
            		intService.getInmate().getFullName());
        
        intService.setNewInteractionStructureId(structItem.getStructureId());
        intService.setNewInteractionTimestamp(intDate);
        intService.createInteraction();
        IInteraction theInfo = intService.getInteractionHelper().getInteraction();
        // Order matters: select the new case, clear the pending inmate, then rerun the search so
        // the list can show the case if it matches the current filters.
        this.setIntId(theInfo.getInteractionId());
        this.setNewIntInmateId(null);
        this.search();
    }
    
    /**
     * Delete the selected interaction
     * @throws ApplicationException
     */
    public void deleteInt() throws ApplicationException
    {
    	try
    	{
    		// Fails if nothing is selected, because getIntService() is then null.
    		this.getIntService().deleteInteraction();
    	}
    	catch(Exception e)
    	{
        	throw new ApplicationException(e);
    	}
    	
    	// Clears the selection before the refresh, as the deleted interaction is gone.
    	this.setIntId(null);
    	this.search();
    }
    
    /**
     * Check to see if the interaction is deletable for the selected interaction
     * @return
     */
    public boolean isIntDeletable() throws ApplicationException
    {
        // Needs a selected case, as do the other permission and library checks below.
        return this.getIntService().isInteractionDeletable();
    }
    
    /**
     * Check to see if the interaction is editable for the selected interaction
     * @return
     */
    public boolean isIntEditable() throws ApplicationException
    {
        return this.getIntService().isInteractionEditable();
    }
    
    /**
     * Check to see if the discipline library exists
     * @return
     * @throws ApplicationException
     */
    public boolean isDiscLibraryExits() throws ApplicationException
    {
    	// The library methods only work when the selected case's helper is a DisciplineIH, which
    	// holds the attachments helper for the library.
    	if (!(this.getIntService().getInteractionHelper() instanceof DisciplineIH))
    		throw new ApplicationException("The selected interaction is not a DisciplineIH");
    	
        DisciplineIH theHelper = (DisciplineIH)this.getIntService().getInteractionHelper();
        
        // A null attachments helper means no library is linked to the case.
        if (theHelper.getAttachmentsHelper() == null)
        	return false;
        
        return true;
    }
    
    /**
     * Get the discipline library
     * @return
     */
    public FileObject getDiscLibrary() throws ApplicationException
    {
    	if (!(this.getIntService().getInteractionHelper() instanceof DisciplineIH))
    		throw new ApplicationException("The selected interaction is not a DisciplineIH");
    	
        DisciplineIH theHelper = (DisciplineIH)this.getIntService().getInteractionHelper();
        
        if (theHelper.getAttachmentsHelper() == null)
        	throw new ApplicationException("The library folder was not found");
        
        return theHelper.getAttachmentsHelper().getFolderObject();
    }
    
    /**
     * Check to see if the discipline library is deletable
     * @return
     */
    public boolean isDiscLibraryDeletable() throws ApplicationException
    {
    	if (!(this.getIntService().getInteractionHelper() instanceof DisciplineIH))
    		throw new ApplicationException("The selected interaction is not a DisciplineIH");
    	
        DisciplineIH theHelper = (DisciplineIH)this.getIntService().getInteractionHelper();
        MultiAttachmentIntHelper attachHelper = theHelper.getAttachmentsHelper();
        
        if (attachHelper == null)
        	return false;
        
        // Deletability is judged by the service on the library's own attachment interaction, not
        // on the case.
        return this.getIntService().isInteractionDeletable(attachHelper.getInteraction());
    }
    
    /**
     * Delete the discipline library
     * @throws ApplicationException
     */
    public void deleteDiscLibrary() throws ApplicationException
    {
    	// isDiscLibraryDeletable has already run the type check and the null check, so the cast
    	// succeeds and the helper is present here.
    	if (this.isDiscLibraryDeletable())
    	{
            DisciplineIH theHelper = (DisciplineIH)this.getIntService().getInteractionHelper();
            theHelper.getAttachmentsHelper().delete();
            // Detaching the helper makes isDiscLibraryExits return false afterward, so
            // createDiscLibrary can add a new library.
            theHelper.setAttachmentsHelper(null);
    	}
    }
    
    /**
     * Create the discipline library if needed
     * 
     * @throws ApplicationException
     */
    public void createDiscLibrary() throws ApplicationException
    {
    	// Does nothing when a library already exists, so repeated calls do not create duplicates.
    	if (this.isDiscLibraryExits())
    		return;
    	
        StandardCalendar intDate = new StandardCalendar();
        // The attachments item type must be among the selected inmate's create candidates.
        ItemStructureInfo structItem = this.getIntService().getCreateCandidatesList().
        	findByItemTypeDesc("MultiAttachmentsInteractionType");
        if (structItem == null)
            throw new ApplicationException("Unable to create MultiAttachmentsInteractionType for inmate: " +
            		this.getIntService().getInmate().getFullName());
        
        
        // The case's ID is kept because create and save act on the new attachments interaction;
        // setting it back makes the service point at the case again.
        Long theID = this.getIntService().getInteractionId();
        this.getIntService().setNewInteractionStructureId(structItem.getStructureId());
        this.getIntService().setNewInteractionTimestamp(intDate);
        this.getIntService().createInteraction();
        this.getIntService().saveInteraction();
        this.getIntService().setInteractionId(theID);
    }
}
