package com.norvivo.ims.ims2.inmate.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.ims.ims2.inmate.info.TemporaryPTFInfo;
import com.norvivo.ims.ims2.inmate.info.TemporaryPTFList;
import com.norvivo.ims.ims2.inmate.info.TemporaryPTFSearch;

import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * InmateTrustForm...
 */
public class InmateTrustForm extends CoreActionForm {

	private static Log m_logger = LogFactory.getLog(InmateTrustForm.class);
    private boolean m_initialize;
    
    // New TPTF entry and the inmate search used to fill it
    private TemporaryPTFInfo newTPTFEntry;
    private InmateSearchForm newInmateSearchForm;
    
    // List of invalid TPTF's
    private TemporaryPTFList invalidTPTFList;
    
    // Search criteria for the invalid TPTF's
    private TemporaryPTFSearch invalidTPTFSearch;
    
    // This is the selected TPTF Info from the invalid TPTF grid
    private TemporaryPTFInfo selectedInvalidTPTF;
    
    // Form for matching invalid TPTF's (inmate not found)
    private InmateSearchForm invalidInmateSearchForm;
    
    // Grid of invalid TPTF's
    private Datagrid invalidTPTFGrid;
    
    // Grid of valid TPTF's
    private Datagrid validTPTFGrid;
    
    // Option lists used in the UI
    private ArrayList facilityOptions;
    private ArrayList trueFalseOptions;
    private ArrayList transCodeOptions;
    
    /**
     * All lists and nested forms are created before the constructor adds options to them, so the
     * constructor order relies on init running first.
     */
    private void init() {
        m_initialize = false;
    	
        newTPTFEntry = new TemporaryPTFInfo();
        newInmateSearchForm = new InmateSearchForm();
        
        invalidTPTFList = new TemporaryPTFList();
        
        invalidTPTFSearch = new TemporaryPTFSearch();
        
        invalidInmateSearchForm = new InmateSearchForm();
        
        // Facility Options
        facilityOptions = new ArrayList();
        
        // Boolean Options
        trueFalseOptions = new ArrayList();
        
        // Transaction Options
        transCodeOptions = new ArrayList();
    }

    public InmateTrustForm() {
        
        this.init();
        
        // Boolean Options
        trueFalseOptions.add(new LookUp("true","Yes"));
        trueFalseOptions.add(new LookUp("false","No"));
        
        // Transaction Code
        transCodeOptions.add(new LookUp("WI","WI (Wachovia Inmate Trust)"));
        transCodeOptions.add(new LookUp("WU","WU (Western Union Inmate Trust)"));

        // Both nested searches are replaced after init so they pass through the setters, which
        // configure navigation for selecting only.
        setInvalidInmateSearchForm(new InmateSearchForm());
        // Each nested search defaults to inmates in custody as of the current date and time.
        getInvalidInmateSearchForm().getInmateSearchCriteria().getBookingSearch().setInCustodyAsOfDate(new StandardCalendar());
        setNewInmateSearchForm(new InmateSearchForm());
        getNewInmateSearchForm().getInmateSearchCriteria().getBookingSearch().setInCustodyAsOfDate(new StandardCalendar());
    }

    public void setInitialize(boolean initialize){
        m_initialize = initialize;
    }
    public boolean isInitialize(){
        return m_initialize;
    }
    
    public void reset() {
    }

    // Sets the new TPTF Entry for this form
    public void setNewTPTFEntry(final TemporaryPTFInfo newTPTFEntry) {
        this.newTPTFEntry = newTPTFEntry;
    }
    public TemporaryPTFInfo getNewTPTFEntry() {
        return newTPTFEntry;
    }
    
    // Sets the list of Invalid TPTF's
    public void setInvalidTPTFList(final TemporaryPTFList invalidTPTFList) {
        this.invalidTPTFList = invalidTPTFList;
    }
    public TemporaryPTFList getInvalidTPTFList() {
        return invalidTPTFList;
    }

    // Sets the Invalid TPTF Search criteria
    public void setInvalidTPTFSearch(final TemporaryPTFSearch invalidTPTFSearch) {
        this.invalidTPTFSearch = invalidTPTFSearch;
    }
    public TemporaryPTFSearch getInvalidTPTFSearch() {
        return invalidTPTFSearch;
    }
    
    // Sets the Invalid TPTF Grid
    public void setInvalidTPTFGrid(final Datagrid invalidTPTFGrid) {
        this.invalidTPTFGrid = invalidTPTFGrid;
    }
    public Datagrid getInvalidTPTFGrid() {
        return invalidTPTFGrid;
    }
    
    // Sets the valid TPTF Grid
    public void setValidTPTFGrid(final Datagrid validTPTFGrid) {
        this.validTPTFGrid = validTPTFGrid;
    }
    public Datagrid getValidTPTFGrid() {
        return validTPTFGrid;
    }
    
    // Sets the selected invalid TPTF (from the grid)
    public void setSelectedInvalidTPTF(final TemporaryPTFInfo selectedInvalidTPTF) {
        this.selectedInvalidTPTF = selectedInvalidTPTF;
    }
    public TemporaryPTFInfo getSelectedInvalidTPTF() {
        return selectedInvalidTPTF;
    }
    
    // Sets the facility options
    public void setFacilityOptions(final ArrayList facilityOptions) {
        this.facilityOptions = facilityOptions;
    }
    public ArrayList getFacilityOptions() {
        return facilityOptions;
    }

    // Sets the boolean options
    public void setTrueFalseOptions(final ArrayList trueFalseOptions) {
        this.trueFalseOptions = trueFalseOptions;
    }
    public ArrayList getTrueFalseOptions() {
        return trueFalseOptions;
    }

    // Invalid Search Form
    public void setInvalidInmateSearchForm(final InmateSearchForm invalidInmateSearchForm) {
        // Any search form passed in is forced to select-only navigation; view and edit links are
        // always turned off, and a null form throws here.
        invalidInmateSearchForm.setDisplayEditNav(false);
        invalidInmateSearchForm.setDisplayViewNav(false);
        invalidInmateSearchForm.setDisplaySelectNav(true);
        this.invalidInmateSearchForm = invalidInmateSearchForm;
    }
    public InmateSearchForm getInvalidInmateSearchForm() {
        return invalidInmateSearchForm;
    }

    // New Search Form
    public void setNewInmateSearchForm(final InmateSearchForm newInmateSearchForm) {
        // Same select-only navigation as the invalid search form, applied to every form set here.
        newInmateSearchForm.setDisplayEditNav(false);
        newInmateSearchForm.setDisplayViewNav(false);
        newInmateSearchForm.setDisplaySelectNav(true);
        this.newInmateSearchForm = newInmateSearchForm;
    }
    public InmateSearchForm getNewInmateSearchForm() {
        return newInmateSearchForm;
    }
    

    // Transaction Code Options
    public void setTransCodeOptions(final ArrayList transCodeOptions) {
        this.transCodeOptions = transCodeOptions;
    }
    public ArrayList getTransCodeOptions() {
        return transCodeOptions;
    }


}
