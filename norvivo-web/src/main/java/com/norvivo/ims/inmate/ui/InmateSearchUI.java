/*
 * Holds the state of an inmate search screen: the criteria, the results, which optional result
 * columns to show, which navigation links to display, and cached drop-down options for facilities
 * and security threat groups. The search mode (default, STG, grievance or discipline) picks the
 * privilege target that limits the facility options, and building those options also writes a
 * default facility into the criteria. Searching passes the criteria to the inmate business handler
 * and, in STG mode, loads threat group and packet status onto the results. Facility options stay
 * cached until the mode or org list changes or the search is reset. STG options are cached against
 * the facility, date and validation level they were built from.
 */
package com.norvivo.ims.inmate.ui;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.security.info.PrivilegeFilterInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.info.InmateList;
import com.norvivo.ims.inmate.info.InmateSearch;
import com.norvivo.ims.stg.report.STGReportService;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * Class that centralizes the inmate search data and rules 
 */

public class InmateSearchUI
{
    /**
     * The user whose privileges and home facility decide the facility options. setSearchUIMode
     * rebuilds the options at once only when this is set, and any non-default mode needs it when
     * the options are built.
     */
    private UserProfileInfo currentUser;
    
    /**
     * This provides the possibility of differentiate between the search mode for
     * STG, grievance, discipline or the default
     */
    public String SEARCH_UI_MODE_DEFAULT = "inmateSearch";
    /**
     * These mode names are instance fields, reassigned in initFields, and every mode comparison in
     * this class reads them from this object.
     */
    public String SEARCH_UI_MODE_STG = "stgInmateSearch";
    public String SEARCH_UI_MODE_GREV = "grevInmateSearch";
    public String SEARCH_UI_MODE_DISC = "discInmateSearch";
    
    /**
     * One of the four mode strings; it starts as the default mode and selects both the privilege
     * target for facility options and the extra loading in searchInmates.
     */
    private String searchUIMode; 

    private InmateBusinessHandler inmateService;

    private InmateSearch inmateSearch;

    /**
     * Null until searchInmates runs, and null again after either reset method.
     */
    private InmateList inmateSearchResults;

    /**
     * Turned on when the facility options are built for a user who may view every facility under
     * the mode's target.
     */
    private boolean advancedSearch;

    /**
     * The text of the chosen suggestion; getSelectedInmateSuggestId pulls the id out of it.
     */
    private String selectedInmateSuggest;    

    private boolean displayInmateSearchOptions;

    private boolean showDisplayItems;

    /**
     * Indexes into both displayItems and selectedDisplayItems, so the three constants must stay 0
     * to 2 to match those arrays.
     */
    public static final int DISP_ITEMS_Image = 0;

    public static final int DISP_ITEMS_CommitDate = 1;

    public static final int DISP_ITEMS_ReleaseDate = 2;

    /**
     * Set by getSelectedDisplayItems so that the next indexed set first clears every slot.
     */
    private boolean resetDisplayItems;

    /**
     * Each slot holds the label from displayItems when that column is shown and "" when it is
     * hidden; the isDisplay methods test for "".
     */
    private String[] selectedDisplayItems;
    
    private void initFields()
    {
        this.SEARCH_UI_MODE_DEFAULT = "inmateSearch";
        this.SEARCH_UI_MODE_STG = "stgInmateSearch";
        this.SEARCH_UI_MODE_GREV = "grevInmateSearch";
        this.SEARCH_UI_MODE_DISC = "discInmateSearch";
        this.searchUIMode = SEARCH_UI_MODE_DEFAULT;

        this.inmateSearch = new InmateSearch();
        this.advancedSearch = false;
        this.displayInmateSearchOptions = true;
        this.showDisplayItems = true;
        this.resetDisplayItems = false;
        this.selectedDisplayItems = new String[3]; //Change length if number of display item change
        // reset() writes into selectedDisplayItems, so the array must be allocated on the line
        // above before this call.
        reset();
    }


    /**
     * Labels in the index order of the DISP_ITEMS constants.
     */
    private static final String[] displayItems = { "Image", "Commit Date", "Release Date" };

    private boolean displayViewNav;

    private boolean displayEditNav;

    private boolean displaySelectNav;

    /**
     * Cache for getInmateSearchFacilityOptions, where null means rebuild on the next read. A mode
     * change, setSearchOrgList and resetInmateSearch all set it back to null.
     */
    private ArrayList<LookUp> inmateSearchFacilityOptions;

    /**
     * The facility source in the default mode, which has no privilege target.
     */
    private CoreOrganizationList searchOrgList;

    /**
     * Together with the two fields below, records the facility, date and validation level the STG
     * options were last built from; getInmateSearchSTGOptions compares against them to decide on a
     * rebuild.
     */
    private String stgFacility;

    private StandardCalendar stgAsOfDate;

    private String stgValidationLevel;

    private ArrayList<LookUp> inmateSearchSTGOptions;

    
    /********************************************************
     ******************* PUBLIC METHODS  ********************
     ********************************************************/
    public InmateSearchUI()
    {
        initFields();
        // init runs after initFields because it writes into the InmateSearch that initFields
        // creates.
        init();
    }
    
    protected void init()
    {
        setDisplaySelectNav(true);
        getInmateSearch().setFuzzySearch(true);
        getInmateSearch().setInCustodyAsOfDate(new StandardCalendar()); //default in custody as of today
        getInmateSearch().setMaxResults(new Integer(500));
    }

    public void reset()
    {
        setDisplayImage(false);
        setDisplayCommitDate(false);
        setDisplayReleaseDate(false);
    }

    /**
     * searchUIMode must not be null, since equals is called on it. On a change the facility cache
     * is cleared and, if a user is set, rebuilt at once, which may also set the search's facility
     * id. Any exception from that rebuild is discarded here.
     */
    public void setSearchUIMode(String searchUIMode)
    {
        //Reset the cache of options if the UI mode changes
    	if (!searchUIMode.equals(this.searchUIMode))
        {
            this.inmateSearchFacilityOptions = null;
            // The mode is stored before the rebuild because building the options reads it to pick
            // the privilege target.
            this.searchUIMode = searchUIMode;
            if (this.currentUser != null)
            {
                try { getInmateSearchFacilityOptions(); } 
                catch (Exception e) {}
            }
        }
        this.searchUIMode = searchUIMode;
    }

    public String getSearchUIMode()
    {
        return searchUIMode;
    }

    public InmateBusinessHandler getInmateService()
    {
        if (inmateService == null) inmateService = new InmateBusinessHandler();
        return inmateService;
    }

    public InmateSearch getInmateSearch()
    {
        return inmateSearch;
    }
    
    public InmateList getInmateSearchResults()
    {
        return inmateSearchResults;
    }
    
    /**
     * Starts from a fresh InmateSearch; init then applies the fuzzy search, today's custody date
     * and 500-result defaults again. The facility options are rebuilt only on their next read.
     */
    public void resetInmateSearch()
    {
        inmateSearch = new InmateSearch();
        inmateSearchFacilityOptions = null;
        reset();
        resetInmateSearchResults();
        init();
    }

    public void resetInmateSearchResults()
    {
        inmateSearchResults = null;
    }

    /**
     * Replaces any earlier results; the extra STG loads act on that same InmateList object.
     */
    public void searchInmates() throws ApplicationException
    {
        inmateSearchResults = getInmateService().searchInmateInfo(getInmateSearch());
    
        if (SEARCH_UI_MODE_STG.equals(getSearchUIMode()))
        {
            getInmateService().loadThreatGroup(inmateSearchResults);
            getInmateService().loadStgPacketStatus(inmateSearchResults);
        }
    }

    public void setAdvancedSearch(boolean advancedSearch)
    {
        this.advancedSearch = advancedSearch;
    }

    public boolean isAdvancedSearch()
    {
        return advancedSearch;
    }

    public void setDisplayImage(boolean displaItem)
    {
        if (displaItem)
        {
            selectedDisplayItems[DISP_ITEMS_Image] = displayItems[DISP_ITEMS_Image];
        }
        else
        {
            selectedDisplayItems[DISP_ITEMS_Image] = "";
        }
    }

    public boolean isDisplayImage()
    {
        return !(selectedDisplayItems[DISP_ITEMS_Image].equals(""));
    }

    public void setDisplayCommitDate(boolean displaItem)
    {
        if (displaItem)
        {
            selectedDisplayItems[DISP_ITEMS_CommitDate] = displayItems[DISP_ITEMS_CommitDate];
        }
        else
        {
            selectedDisplayItems[DISP_ITEMS_CommitDate] = "";
        }
    }

    public boolean isDisplayCommitDate()
    {
        return !(selectedDisplayItems[DISP_ITEMS_CommitDate].equals(""));
    }

    public void setDisplayReleaseDate(boolean displaItem)
    {
        if (displaItem)
        {
            selectedDisplayItems[DISP_ITEMS_ReleaseDate] = displayItems[DISP_ITEMS_ReleaseDate];
        }
        else
        {
            selectedDisplayItems[DISP_ITEMS_ReleaseDate] = "";
        }
    }

    public boolean isDisplayReleaseDate()
    {
        return !(selectedDisplayItems[DISP_ITEMS_ReleaseDate].equals(""));
    }

    public static String getDisplayItems(int i)
    {
        return displayItems[i];
    }

    /**
     * Reading the array arms resetDisplayItems, so a read followed by indexed sets replaces the
     * selection instead of adding to it. The array itself is returned, so changes to it change
     * this object's state.
     */
    public String[] getSelectedDisplayItems()
    {
        resetDisplayItems = true;
        return selectedDisplayItems;
    }

    /**
     * Only the index counts: the displayItem argument is not read, and index i turns on the slot
     * for i. An index outside 0 to 2 changes nothing beyond the clearing. For example, after a
     * read, calls with 0 and 2 leave Image and Release Date shown and Commit Date hidden.
     */
    public void setSelectedDisplayItems(final int i, final String displayItem)
    {
        if (resetDisplayItems)
        {
            for (int item = 0; item < selectedDisplayItems.length; item ++)
                selectedDisplayItems[item] = "";
            resetDisplayItems = false;
        }
        switch (i)
        {
            case DISP_ITEMS_Image:
                setDisplayImage(true);
                break;
            case DISP_ITEMS_CommitDate:
                setDisplayCommitDate(true);
                break;
            case DISP_ITEMS_ReleaseDate:
                setDisplayReleaseDate(true);
                break;
            default:
                break;
        }
    }

    public void setDisplayViewNav(boolean displayViewNav)
    {
        this.displayViewNav = displayViewNav;
    }

    public boolean isDisplayViewNav()
    {
        return displayViewNav;
    }

    public void setDisplayEditNav(boolean displayEditNav)
    {
        this.displayEditNav = displayEditNav;
    }

    public boolean isDisplayEditNav()
    {
        return displayEditNav;
    }

    public void setDisplaySelectNav(boolean displaySelectNav)
    {
        this.displaySelectNav = displaySelectNav;
    }
    
    public boolean isDisplaySelectNav()
    {
        return displaySelectNav;
    }
    
    public ArrayList<LookUp> getInmateSearchFacilityOptions() throws ApplicationException
    {
        if (inmateSearchFacilityOptions == null) setInmateSearchFacilityOptions();
        return inmateSearchFacilityOptions;
    }

    public ArrayList<LookUp> getInmateSearchSTGOptions() throws ApplicationException
    {
        // Rebuilt when facility or date is null or has changed, when the validation level has
        // changed, and on every call while a validation level is set.
        if (getInmateSearch().getFacilityId() == null ||
           !getInmateSearch().getFacilityId().equals(stgFacility) ||
    	    getInmateSearch().getInCustodyAsOfDate() == null ||
           !getInmateSearch().getInCustodyAsOfDate().equals(stgAsOfDate) ||   
           !StringUtils.equals(getInmateSearch().getValidationLevel(), stgValidationLevel) ||
           getInmateSearch().getValidationLevel() != null)
        {
            // With a null facility these fields become null, and the rebuild then yields an empty
            // list.
            stgFacility = getInmateSearch().getFacilityId();
            stgAsOfDate = getInmateSearch().getInCustodyAsOfDate();
            stgValidationLevel = getInmateSearch().getValidationLevel();
            setInmateSearchSTGOptions();
        }
        return inmateSearchSTGOptions;
    }

    public void setDisplayInmateSearchOptions(boolean displayInmateSearchOptions)
    {
        this.displayInmateSearchOptions = displayInmateSearchOptions;
    }


    public boolean isDisplayInmateSearchOptions()
    {
        return displayInmateSearchOptions;
    }


    public void setShowDisplayItems(boolean showDisplayItems)
    {
        this.showDisplayItems = showDisplayItems;
    }


    public boolean isShowDisplayItems()
    {
        return showDisplayItems;
    }
    
  
    public void setSelectedInmateSuggest(String selectedInmateSuggest)
    {
        this.selectedInmateSuggest = selectedInmateSuggest;
    }

    public String getSelectedInmateSuggest()
    {
        return selectedInmateSuggest;
    }

    
    
    /**
     * For "Doe, John [ID=123]" this returns "123"; the result is null if the text has no "[ID="
     * ... "]" pair.
     */
    public String getSelectedInmateSuggestId()
    {
        if (getSelectedInmateSuggest() == null)
            return null;
        return StringUtils.substringBetween(getSelectedInmateSuggest(), "[ID=", "]"); 
    }

    public void setCurrentUser(UserProfileInfo currentUser)
    {
        this.currentUser = currentUser;
    }

    public UserProfileInfo getCurrentUser()
    {
        return currentUser;
    }

    /**
     * Clearing the cache makes the next getInmateSearchFacilityOptions rebuild from this list, and
     * that rebuild may reset the search's facility id.
     */
    public void setSearchOrgList(CoreOrganizationList searchOrgList)
    {
        inmateSearchFacilityOptions = null;
        this.searchOrgList = searchOrgList;
    }

    public CoreOrganizationList getSearchOrgList()
    {
        return searchOrgList;
    }
    
    /********************************************************
     ******************* PRIVATE METHODS ********************
     ********************************************************/

    private void setInmateSearchFacilityOptions() throws ApplicationException
    {
        // The list is replaced at the start, so no entries carry over from an earlier build.
        inmateSearchFacilityOptions = new ArrayList<LookUp>();
        CoreOrganizationList orgList = getSearchOrgList();

        // 1. determine list of facilities based on search mode and user priviledges
        String target = null;
        if (getSearchUIMode().equals(SEARCH_UI_MODE_STG))
            target = "ims.inmate.stg";
        if (getSearchUIMode().equals(SEARCH_UI_MODE_GREV))
            target = "ims.inmate.grev";
        if (getSearchUIMode().equals(SEARCH_UI_MODE_DISC))
            target = "ims.inmate.disc";


        // With a mode target, a user who may view every facility gets advanced search and an "All
        // Facilities" entry with a null id placed first. The facility source then becomes the
        // user's secure organization list for that target, replacing searchOrgList.
        if (target != null)
        {
            if (getCurrentUser().hasAccess(target, "view", PrivilegeFilterInfo.FILTER_TYPE_FACILITY_ID + "=*"))
            {
                setAdvancedSearch(true);
                inmateSearchFacilityOptions.add(new LookUp(null,"All Facilities"));
            }
            orgList = getCurrentUser().getSecureOrganizationList(target, "view");
        }

        // Without any source list, the options start with "All Facilities" and are filled from a
        // search over organizations of the jlocat alt id type.
        if (orgList == null)
        {
            inmateSearchFacilityOptions.add(new LookUp(null,"All Facilities"));
            CoreOrganizationSearchInfo orgSearch = new CoreOrganizationSearchInfo();
            orgSearch.getPartySearch().setPartyAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_OMSJLOCAT);
            OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
            orgList = orgSH.searchForOrganization(orgSearch);
        }
 
        // 2. build the list of facilities for the user to select from
        if (orgList != null)
        {
            Iterator it = orgList.iterator();
            while (it.hasNext())
            {
                CoreOrganizationInfo org = (CoreOrganizationInfo) it.next();
                CorePartyAltIdInfo jlocatID = org.getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_OMSJLOCAT);
                // Each option's id is the organization's jlocat alt id value and its label is the
                // party name; organizations without a jlocat are left out.
                if (jlocatID != null)
                    inmateSearchFacilityOptions.add(new LookUp(jlocatID.getAltIdValue(), org.getPartyName()));
            }
        }
        // In STG mode the user's home facility, found by FDM facility id, is preselected through
        // its jlocat when it is in the list; otherwise the first option is used.
        if (getSearchUIMode().equals(SEARCH_UI_MODE_STG))
        {
            CoreOrganizationInfo orgInfo = orgList.findByAltIdTypeDescAndValue(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID, getCurrentUser().getHomeFacilityId());
            if (orgInfo != null)
            {       	
                boolean access = false;
                Iterator it = orgList.iterator();
                while (it.hasNext())
                {
                    CoreOrganizationInfo info = (CoreOrganizationInfo) it.next();
                    if (info.equals(orgInfo))
                    {
                        access = true;
                        break;
                    }
                }
                if (access)
                {
                    STGReportService stgSv = new STGReportService();
                    stgSv.getFacilityJlocat(orgInfo.getPartyId());
                    String homeFac =  stgSv.getFacilityJlocat(orgInfo.getPartyId());
                    if (homeFac != null)
                    {
                        getInmateSearch().setFacilityId(homeFac);
                        return;
                    }
                    // The home facility did not have a jlocat, so just assign the first
                    // option from the list.
                    else if (inmateSearchFacilityOptions.size() > 0)
                    {
                        LookUp firstOne = inmateSearchFacilityOptions.get(0);
                        getInmateSearch().setFacilityId(firstOne.getID());
                        return;
                    }
                }
            }
            // Reached when the home facility is not found or not in the list. The first option may
            // be "All Facilities", whose null id leaves the search without a facility.
            if (inmateSearchFacilityOptions.size() > 0)
            {
                LookUp firstOne = inmateSearchFacilityOptions.get(0);
                getInmateSearch().setFacilityId(firstOne.getID());
            }
        }
        else
        {
            // For all other user operating modes, just assign the top of the list
            // to be assigned to inmate search.
            if (inmateSearchFacilityOptions.size() > 0)
            {
                // When "All Facilities" was added it comes first, so the search gets a null
                // facility id.
                LookUp firstOne = inmateSearchFacilityOptions.get(0);
                getInmateSearch().setFacilityId(firstOne.getID());
            }
        }
    }

    /**
     * Uses the cached stgFacility and stgValidationLevel but the search's current custody date.
     * Called directly, it reflects new criteria only after getInmateSearchSTGOptions has refreshed
     * those fields.
     */
    public void setInmateSearchSTGOptions() throws ApplicationException
    {
        if (stgFacility != null) inmateSearchSTGOptions = getInmateService().getThreatGroupList(stgFacility,getInmateSearch().getInCustodyAsOfDate(),stgValidationLevel);
        else inmateSearchSTGOptions = new ArrayList();
    }
}
