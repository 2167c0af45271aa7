package com.norvivo.ims.ims2.inmate.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.ims.ims2.inmate.info.InmateList;
import com.norvivo.ims.ims2.inmate.info.InmateSearch;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * InmateSearchForm...
 *
 */

public class InmateSearchForm extends CoreActionForm {

	private static Log m_logger = LogFactory.getLog(InmateSearchForm.class);

	private InmateSearch inmateSearchCriteria;
    private boolean advancedSearch;
    private String selectedInmateSuggest;

    /** initialize the Inmate Search Form class */
    private void init() {
    	// Criteria start as an empty search so bound fields always have a target.
    	inmateSearchCriteria   = new InmateSearch();
    	
    	advancedSearch         = false;
    	displayInmateSearchOptions = true;
    	showDisplayItems = true;
    	
    	// UI fields
    	resetDisplayItems    = false;
    	// One slot per display item index 0 to 3; the constructor fills each slot with "" so the
    	// is* checks never see null.
    	selectedDisplayItems = new String[4];
    	
    	inmateSearchFacilityOptions = new ArrayList();
    }

	public void setInmateSearchCriteria(InmateSearch search) {
		this.inmateSearchCriteria = search;
	}

	public InmateSearch getInmateSearchCriteria() {
		return inmateSearchCriteria;
	}

	public void reset() {}
	
	/**
	 * Set Advance Search Flag
	 * @param advancedSearch Advance Search Flag
	 */
	public void setAdvancedSearch(boolean advancedSearch) {
		this.advancedSearch = advancedSearch;
	}
	
	/**
	 * Return Advance Search Flag
	 * @return Advance Search Flag
	 */
	public boolean isAdvancedSearch() {
		return advancedSearch;
	}

	/***************************************************************************
	 * UI LOGIC
	 **************************************************************************/
    private boolean displayInmateSearchOptions;
    private boolean showDisplayItems; 
    
    /** Display item indexes **/
    public static final int DISP_ITEMS_Image           = 0;
    public static final int DISP_ITEMS_CommitDate      = 1;
    public static final int DISP_ITEMS_ReleaseDate     = 2;
    public static final int DISP_ITEMS_TmpReleaseDate  = 3;
    
    private boolean resetDisplayItems;
    private String[] selectedDisplayItems;
    
    /**
     * UI - set displa items
     * @param displaItem
     */
	public void setDisplayImage(boolean displaItem){
		// A selected item stores its label, an unselected one stores "", and the is* getters test
		// for that empty string.
		if(displaItem)
			selectedDisplayItems[DISP_ITEMS_Image] = displayItems[DISP_ITEMS_Image];
		else
			selectedDisplayItems[DISP_ITEMS_Image] = "";
	}
	/**
	 * UI - is field display
	 * @return boolean
	 */
	public boolean isDisplayImage(){
		return !selectedDisplayItems[DISP_ITEMS_Image].equals("");
	}
    /**
     * UI - set displa items
     * @param displaItem
     */
	public void setDisplayCommitDate(boolean displaItem){
		if(displaItem)
			selectedDisplayItems[DISP_ITEMS_CommitDate] = displayItems[DISP_ITEMS_CommitDate];
		else
			selectedDisplayItems[DISP_ITEMS_CommitDate] = "";
	}
	/**
	 * UI - is field display
	 * @return boolean
	 */
	public boolean isDisplayCommitDate(){
		return !selectedDisplayItems[DISP_ITEMS_CommitDate].equals("");
	}
    /**
     * UI - set displa items
     * @param displaItem
     */
	public void setDisplayReleaseDate(boolean displaItem){
		if(displaItem)
			selectedDisplayItems[DISP_ITEMS_ReleaseDate] = displayItems[DISP_ITEMS_ReleaseDate];
		else
			selectedDisplayItems[DISP_ITEMS_ReleaseDate] = "";
	}
	/**
	 * UI - is field display
	 * @return boolean
	 */
	public boolean isDisplayReleaseDate(){
		return !selectedDisplayItems[DISP_ITEMS_ReleaseDate].equals("");
	}
    /**
     * UI - set displa items
     * @param displaItem
     */
	public void setDisplayTmpReleaseDate(boolean displaItem){
		if(displaItem)
			selectedDisplayItems[DISP_ITEMS_TmpReleaseDate] = displayItems[DISP_ITEMS_TmpReleaseDate];
		else
			selectedDisplayItems[DISP_ITEMS_TmpReleaseDate] = "";
	}
	/**
	 * UI - is field display
	 * @return boolean
	 */
	public boolean isDisplayTmpReleaseDate(){
		return !selectedDisplayItems[DISP_ITEMS_TmpReleaseDate].equals("");
	}
	
	private static final String[] displayItems =  {"Image","Commit Date","Release Date", "Temp Release"};
    public static String getDisplayItems(int i) {
        return displayItems[i];
    }
	/**
	 * UI - gets the selected display items
	 * @return
	 */
	public String[] getSelectedDisplayItems(){
	    // Reading the selection arms a reset, so the next indexed set clears all slots first;
	    // without it, items left unchecked on submit would stay selected.
	    resetDisplayItems = true;
	    return selectedDisplayItems;
	}
	/**
	 * UI - marks the display item at the given index as selected
	 * @param the value
	 */
	public void setSelectedDisplayItems(int i, String displayItem){
	    
	    // This is in place so we can reset the selected values
	    // due to the way struts treats this value.
	    if(resetDisplayItems){
	        // Clears every slot once per submit, before the first selected index is applied.
	        for(int item = 0; item < selectedDisplayItems.length; item++)
	            selectedDisplayItems[item] = "";
	        resetDisplayItems = false;
	    }
	
		// Indexes outside 0 to 3 are ignored rather than raising an error.
		switch(i) {
        case DISP_ITEMS_Image:
          setDisplayImage(true);
          break;
        case DISP_ITEMS_CommitDate:
          setDisplayCommitDate(true);
          break;
        case DISP_ITEMS_ReleaseDate:
          setDisplayReleaseDate(true);
          break;
        case DISP_ITEMS_TmpReleaseDate:
          setDisplayTmpReleaseDate(true);
          break;
        default:
          break;
		}
	}
    
    
	/**
	 * setDisplayViewNav (boolean)
	 * @param boolean
	 * Indicates if View Navigation is shown to the User
	 */
	private boolean displayViewNav;
	public void setDisplayViewNav(boolean displayViewNav) {
		this.displayViewNav = displayViewNav;
	}
    /**
     * isDisplayViewNav ()
     * @return boolean
     * Describes if View Navigation is shown to the User
     */
	public boolean isDisplayViewNav() {
		return displayViewNav;
	}

	/**
	 * setDisplayEditNav (boolean)
	 * @param boolean
	 * Indicates if Edit Navigation is shown to the User
	 */
	private boolean displayEditNav;
	public void setDisplayEditNav(boolean displayEditNav) {
		this.displayEditNav = displayEditNav;
	}
    /**
     * isDisplayEditNav ()
     * @return boolean
     * Describes if Edit Navigation is shown to the User
     */
	public boolean isDisplayEditNav() {
		return displayEditNav;
	}

	/**
	 * setDisplaySelectNav (boolean)
	 * @param boolean
	 * Indicates if Select Navigation is shown to the User
	 */
	private boolean displaySelectNav;
	public void setDisplaySelectNav(boolean displaySelectNav) {
		this.displaySelectNav = displaySelectNav;
	}
    /**
     * isDisplaySelectNav ()
     * @return boolean
     * Describes if Select Navigation is shown to the User
     */
	public boolean isDisplaySelectNav() {
		return displaySelectNav;
	}

	/**
	 * setInmateSearchResults (InmateList)
	 * This will hold the inmate search results
	 */
	private InmateList inmateSearchResults;
	public void setInmateSearchResults(InmateList inmateSearchResults) {
		this.inmateSearchResults = inmateSearchResults;
	}
	public InmateList getInmateSearchResults() {
		return inmateSearchResults;
	}

	/**
	 * setInmateSearchFacilityOptions (ArrayList)
	 * This will hold facility options
	 */
	private ArrayList inmateSearchFacilityOptions;
	public void setInmateSearchFacilityOptions(ArrayList inmateSearchFacilityOptions) {
		this.inmateSearchFacilityOptions = inmateSearchFacilityOptions;
	}
	public ArrayList getInmateSearchFacilityOptions() {
		return inmateSearchFacilityOptions;
	}
	
    /**
     * setDisplayInmateSearchOptions (boolean)
     * @param boolean
     * Indicates if Inmate Search Options should be shown to the User
     */
    public void setDisplayInmateSearchOptions(boolean displayInmateSearchOptions){
        this.displayInmateSearchOptions = displayInmateSearchOptions;
    }
    /**
     * isDisplayInmateSearchOptions ()
     * @return boolean
     * Describes if the Inmate Search Options should be shown to the User
     */
    public boolean isDisplayInmateSearchOptions(){
        return displayInmateSearchOptions;
    }
    
    /**
     * setShowDisplayItems
     * @param boolean
     * Indicates if Display items should be shown to the User
     */
    public void setShowDisplayItems(boolean showDisplayItems){
        this.showDisplayItems = showDisplayItems;
    }
    /**
     * isShowDisplayItems ()
     * @return boolean
     * Describes if the show Display items should be shown to the User
     */
    public boolean isShowDisplayItems(){
        return showDisplayItems;
    }
    
    public InmateSearchForm() {
    	this.init();
    	// Default to false
    	setDisplayImage(false);
    	setDisplayCommitDate(false);
    	setDisplayReleaseDate(false);
    	setDisplayTmpReleaseDate(false);
    }
    
	public void setSelectedInmateSuggest(String selectedInmateSuggest) {
		this.selectedInmateSuggest = selectedInmateSuggest;
	}
	
	public String getSelectedInmateSuggest() {
		return this.selectedInmateSuggest;
	}
	
	public String getSelectedInmateSuggestId() {
		// format = [ID=12345]
		if ( getSelectedInmateSuggest() == null ) {
			return null;
		}
		// For "Smith [ID=12345]" this returns "12345"; without the brackets it returns null.
		return StringUtils.substringBetween(getSelectedInmateSuggest(), "[ID=", "]");
	}
    
}
