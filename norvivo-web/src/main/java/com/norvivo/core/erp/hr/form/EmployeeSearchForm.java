package com.norvivo.core.erp.hr.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.erp.hr.info.EmployeeMasterList;
import com.norvivo.core.erp.hr.info.EmployeeMasterSearch;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.party.info.CorePartyRoleList;
import com.norvivo.core.party.info.CorePartyRoleSearchInfo;
import com.norvivo.core.party.sh.PartyServiceHelper;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds the criteria, results and display options of an employee search.
 */
public class EmployeeSearchForm
    extends CoreActionForm {

    /**
     * Shared by all instances; used only to record a failed employer-role lookup.
     */
    private static Log m_logger = LogFactory.getLog(EmployeeSearchForm.class);

    private EmployeeMasterSearch employeeSearchCriteria;
    private EmployeeMasterList employeeSearchResults;
    
    private boolean advancedSearch;
    
    public static final int DISP_ITEMS_Image = 0;
    public static final int DISP_ITEMS_CurrentJob = 1;
    public static final int DISP_ITEMS_HireDate = 2;
    public static final int DISP_ITEMS_TerminationDate = 3;
    
    
    private boolean showDisplayItems;
    private boolean resetDisplayItems;
    private String[] selectedDisplayItems;
    
    /**
     * Labels indexed by the DISP_ITEMS_* constants; the order here must match those constants and
     * the size of selectedDisplayItems.
     */
    private static final String[] displayItems = {"Image",
                                                     "Current Job",
                                                     "Hire Date",
                                                     "Termination Date",
                                                     };


    private boolean displayViewNav;
    private boolean displayEditNav;
    private boolean displaySelectNav;
    
    private String selectedEmployeeSuggest;

    private ArrayList employerRoleSearchOptions;

    {
        // The criteria object exists from construction, so the search page can bind nested fields
        // before any setter runs.
        employeeSearchCriteria = new EmployeeMasterSearch();
        advancedSearch = false;
        showDisplayItems = true;
        resetDisplayItems = false;
        // One slot per DISP_ITEMS_* index; the constructor fills every slot with "" so the is*
        // checks never meet a null.
        selectedDisplayItems = new String[4];
        employerRoleSearchOptions = new ArrayList();
    }

    /**
     * Initializes all the display items in the search criteria
     */
    public EmployeeSearchForm() {
        // All four items start hidden; each setter writes "" into its slot, which the is* methods
        // read as "not displayed".
        this.setDisplayImage(false);
        this.setDisplayCurrentJob(false);
        this.setDisplayHireDate(false);
        this.setDisplayTerminationDate(false);
    
    }

    public void setEmployeeSearchCriteria(EmployeeMasterSearch employeeSearchCriteria) {
        this.employeeSearchCriteria = employeeSearchCriteria;
    }

    public EmployeeMasterSearch getEmployeeSearchCriteria() {
        return employeeSearchCriteria;
    }
    
    /**
     * Left empty on purpose, so criteria, results and display choices carry over between requests.
     */
    @Override
    public void reset() {
        //Do nothing
    }

    public void setEmployerRoleSearchOptions(ArrayList employerRoleSearchOptions) {
        this.employerRoleSearchOptions = employerRoleSearchOptions;
    }

    /**
     * Loads lazily only while the list is null or empty, so the role search runs once per form
     * until it succeeds in adding something.
     */
    public ArrayList getEmployerRoleSearchOptions() {
        // A null list passes this check but then fails at add(); the catch below logs that and
        // null is returned.
        if (employerRoleSearchOptions == null || employerRoleSearchOptions.size() == 0) {
            try {
                PartyServiceHelper partySH = new PartyServiceHelper();
                CorePartyRoleSearchInfo internalEmployerSearch = new CorePartyRoleSearchInfo();
                internalEmployerSearch.setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
                internalEmployerSearch.setPartyInternalInd("Y");
                
                //Insert the All Facilities role option
                CorePartyRoleInfo allFac = new CorePartyRoleInfo();
                allFac.setPartyName("All Facilities");
                // "All Facilities" goes in first, so it stays at index 0 ahead of the internal
                // employers.
                employerRoleSearchOptions.add(allFac);
                
                CorePartyRoleList internalEmpList = partySH.searchForPartyRole(internalEmployerSearch);
                employerRoleSearchOptions.addAll(internalEmpList);
            } catch (Exception e) {
                // On failure the list keeps whatever was added before the error, for example only
                // "All Facilities"; the next call, seeing a non-empty list, does not retry.
                m_logger.error(e);
            }
        }
      
        return employerRoleSearchOptions;
    }

    public void setAdvancedSearch(boolean advancedSearch) {
        this.advancedSearch = advancedSearch;
    }

    public boolean isAdvancedSearch() {
        return advancedSearch;
    }

    /**
     * Add the selected display item to the selected display list that is passed into the search results.
     * @param displaItem whether the item is displayed
     */
    public void setDisplayImage(boolean displaItem) {
        // Storing the label rather than a flag lets the selected array be passed straight to the
        // results as the list of columns to show.
        if (displaItem){
            selectedDisplayItems[DISP_ITEMS_Image] = displayItems[DISP_ITEMS_Image];
        } else {
            selectedDisplayItems[DISP_ITEMS_Image] = "";
        }
            
    }

    public boolean isDisplayImage() {
        // Throws NullPointerException if the slot was set to null, such as after replacing the
        // array contents with nulls.
        return !selectedDisplayItems[DISP_ITEMS_Image].equals("");
    }

    /**
     * Add the selected display item to the selected display list that is passed into the search results.
     * @param displaItem whether the item is displayed
     */
    public void setDisplayCurrentJob(boolean displaItem) {
        if (displaItem){
            selectedDisplayItems[DISP_ITEMS_CurrentJob] = displayItems[DISP_ITEMS_CurrentJob];
        } else {
            selectedDisplayItems[DISP_ITEMS_CurrentJob] = "";
        }
    }

    public boolean isDisplayCurrentJob() {
        return !selectedDisplayItems[DISP_ITEMS_CurrentJob].equals("");
    }

    /**
     * Add the selected display item to the selected display list that is passed into the search results.
     * @param displaItem whether the item is displayed
     */
    public void setDisplayHireDate(boolean displaItem) {
        if (displaItem){
            selectedDisplayItems[DISP_ITEMS_HireDate] = displayItems[DISP_ITEMS_HireDate];
        } else {
            selectedDisplayItems[DISP_ITEMS_HireDate] = "";
        }
    }

    public boolean isDisplayHireDate() {
        return !selectedDisplayItems[DISP_ITEMS_HireDate].equals("");
    }

    /**
     * Add the selected display item to the selected display list that is passed into the search results.
     * @param displaItem whether the item is displayed
     */
    public void setDisplayTerminationDate(boolean displaItem) {
        if (displaItem){
            selectedDisplayItems[DISP_ITEMS_TerminationDate] = displayItems[DISP_ITEMS_TerminationDate];
        } else {
            selectedDisplayItems[DISP_ITEMS_TerminationDate] = "";
        }
    }

    public boolean isDisplayTerminationDate() {
        return !selectedDisplayItems[DISP_ITEMS_TerminationDate].equals("");
    }
    
    /**
     * Throws ArrayIndexOutOfBoundsException for i outside 0 to 3.
     */
    public static String getDisplayItems(int i) {
        return displayItems[i];
    }
    /**
     * @return Returns the selectedDisplayItems.
     */
    public String[] getSelectedDisplayItems() {
        //Clear the display items on the next selection
        resetDisplayItems = true;
        return selectedDisplayItems;
    }

    /**
     * @param i the position of the item in the list of displayItems
     * @param displayItem the selected display item
     */
    public void setSelectedDisplayItems(int i, String displayItem) {
        // Only the first indexed set after a read clears all slots; later calls in the same
        // request add to the selection. For example, a read and then posts for 0 and 2 leave only
        // Image and Hire Date shown.
        if (resetDisplayItems){
            for (int item = 0; item < selectedDisplayItems.length; item++) {
                selectedDisplayItems[item] = "";
            }
            resetDisplayItems = false;
        }
        // The posted string value is ignored; only the index counts, and indexes outside 0 to 3
        // are dropped without error.
        switch (i) {
            case DISP_ITEMS_Image:
                this.setDisplayImage(true);
                break;
            case DISP_ITEMS_CurrentJob:
                this.setDisplayCurrentJob(true);
                break;
            case DISP_ITEMS_HireDate:
                this.setDisplayHireDate(true);
                break;
            case DISP_ITEMS_TerminationDate:
                this.setDisplayTerminationDate(true);
                break;
            default:
                break;
        }
    }

    public void setDisplayViewNav(boolean displayViewNav) {
        this.displayViewNav = displayViewNav;
    }

    public boolean isDisplayViewNav() {
        return displayViewNav;
    }

    public void setDisplayEditNav(boolean displayEditNav) {
        this.displayEditNav = displayEditNav;
    }

    public boolean isDisplayEditNav() {
        return displayEditNav;
    }

    public void setDisplaySelectNav(boolean displaySelectNav) {
        this.displaySelectNav = displaySelectNav;
    }

    public boolean isDisplaySelectNav() {
        return displaySelectNav;
    }

    public void setEmployeeSearchResults(EmployeeMasterList employeeSearchResults) {
        this.employeeSearchResults = employeeSearchResults;
    }

    public EmployeeMasterList getEmployeeSearchResults() {
        return employeeSearchResults;
    }
    
    public void setShowDisplayItems(boolean showDisplayItems) {
        this.showDisplayItems = showDisplayItems;
    }

    public boolean isShowDisplayItems() {
        return showDisplayItems;
    }

    /**
     * @param selectedEmployeeSuggest the selectedEmployeeSuggest to set
     */
    public void setSelectedEmployeeSuggest(
        String selectedEmployeeSuggest) {
        this.selectedEmployeeSuggest = selectedEmployeeSuggest;
    }

    /**
     * @return the selectedEmployeeSuggest
     */
    public String getSelectedEmployeeSuggest() {
        return selectedEmployeeSuggest;
    }
    
    /**
     * @return the Employee ID parsed from the user selected Employee suggestion
     */
    public String getSelectedEmployeeSuggestId() {
        // With no suggestion there is nothing to parse; substringBetween would also return null
        // for a null input.
        if (getSelectedEmployeeSuggest() == null)
            return null;
        
        // Takes the text between "[ID=" and the next "]", for example "Smith, Ann [ID=1234]" gives
        // "1234"; returns null when either marker is missing.
        return StringUtils.substringBetween(getSelectedEmployeeSuggest(), "[ID=", "]"); 
    }
}
