/*
 * Holds the state behind an inmate grievance screen: the facility and agency being filtered on,
 * the search criteria and results, and the selected grievance with its document library. Choosing
 * a facility drives the rest, because setFacilityOrgId clears the agency, the results, the pending
 * new-grievance inmate and the selected grievance, and limits the embedded inmate search to that
 * facility. search builds a GrievanceSearch from the criteria fields and replaces grevList.
 * Grievance and library operations all go through grevService, so a grievance must be selected
 * with setGrevId or createGrev before calling them.
 */
package com.norvivo.ims.grev.ui;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilterPrintUtil;
import com.norvivo.core.common.util.filterbuilder.info.CoreFilteredDomainList;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.security.info.PrivilegeFilterInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.common.info.Interaction;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.common.info.ItemStructureInfo;
import com.norvivo.ims.crm.bh.CRMService;
import com.norvivo.ims.crm.info.CorrContractHousing;
import com.norvivo.ims.crm.info.CorrContractHousingList;
import com.norvivo.ims.crm.info.CorrContractHousingSearch;
import com.norvivo.ims.crm.info.JurisdictionAgencyList;
import com.norvivo.ims.grev.bh.GrievanceIntSVC;
import com.norvivo.ims.grev.info.FilterConfigGrievance;
import com.norvivo.ims.grev.info.Grievance;
import com.norvivo.ims.grev.info.GrievanceSearch;
import com.norvivo.ims.grev.interaction.GrievanceIH;
import com.norvivo.ims.inmate.info.InmateInfo;
import com.norvivo.ims.inmate.interaction.MultiAttachmentIntHelper;
import com.norvivo.ims.inmate.ui.InmateInteractionUI;
import com.norvivo.ims.inmate.ui.InmateSearchUI;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.vfs.FileObject;

public class GrievanceUI extends InmateInteractionUI {
    /**
     * Result of the last search; null until search runs, and cleared again by resetSearch or by a
     * change of facility.
     */
    private InteractionList grevList;

    /**
     * Built lazily by getFacilityList; when the user may view every facility, its first entry is a
     * synthetic "All Facilities" organization.
     */
    private CoreOrganizationList facilityList;
    private Integer facilityOrgId;
    /**
     * Party id given to the synthetic "All Facilities" entry; initDefaults fixes it at -100.
     */
    private Integer allFacilityOrgId;

    private Integer agencyOrgId;
    private JurisdictionAgencyList agencyList;

    private InmateSearchUI inmateSearchUI;

    /**
     * Loaded once from the common list "IMSGrievanceCategory" and kept for the lifetime of this
     * object.
     */
    private List grevCategoryOpts;
    /**
     * Multi-select category filter, sent as a list; grevCat below is the single-value category
     * filter, and both go into the same search.
     */
    private String[] grevCatValues;
    private String grevCat;
    private String status;
    private String fuzzyGrevNbr;
    private String fuzzyLocalGrevNbr;
    private String fuzzyLocalInfResNbr;
    private String grevResultDisplay;

    /**
     * Inmate chosen for a new grievance; setNewGrevInmateId keeps it in step with newGrevInmate.
     */
    private String newGrevInmateId;
    private InmateInfo newGrevInmate;

    /**
     * Service bound to the selected grievance, or null when none is selected; a change of facility
     * also sets it to null.
     */
    private GrievanceIntSVC grevService;

    /**
     * "OPEN" is the same status that resetSearch restores, so the first search and a reset search
     * start from the same criteria.
     */
    private void initDefaults() {
        allFacilityOrgId = new Integer(-100);
        status = "OPEN";
        grevResultDisplay = "GRID";
    }

    public GrievanceUI(UserProfileInfo currentUser) {
        super(currentUser);
        this.initDefaults();

        // The embedded inmate search is used to pick an inmate for a new grievance;
        // setFacilityOrgId limits it to the chosen facility.
        inmateSearchUI = new InmateSearchUI();
        inmateSearchUI.resetInmateSearch();
        inmateSearchUI.setCurrentUser(currentUser);
    }

    public InmateSearchUI getInmateSearchUI() {
        return inmateSearchUI;
    }

    //------------- Access, Facility List, Contract Housing -------------//
    public boolean isUserCanEditGrev() throws ApplicationException {
        return getCurrentUser().hasAccess(this.getGrevEditPolicy());
    }

    public String getGrevEditPolicy() throws ApplicationException {
        // Edit rights are checked against the "update" action on grievance cases, filtered by the
        // current facility and the facility list.
        return buildPolicy("ims.inmate.grev.case", "update", buildCustomFilter(true, this.getFacilityOrgId(), this.getFacilityList()));
    }

    /**
     * The first call also selects a default facility, because setFacilityList calls
     * setFacilityOrgId.
     */
    public CoreOrganizationList getFacilityList() throws ApplicationException {
        if (facilityList == null) {
            this.setFacilityList();
        }

        return facilityList;
    }

    /**
     * Rebuilds the list from the user's rights and selects its first entry. A user with the
     * wildcard facility view right gets "All Facilities" first, so the default selection is -100;
     * any other user gets their first secure organization.
     */
    private void setFacilityList() throws ApplicationException {
        facilityList = new CoreOrganizationList();
        String target = "ims.inmate.grev";

        if (this.getCurrentUser().hasAccess(target, "view", PrivilegeFilterInfo.FILTER_TYPE_FACILITY_ID + "=*")) {
            CoreOrganizationInfo allFac = new CoreOrganizationInfo();
            allFac.setPartyId(allFacilityOrgId);
            allFac.setName("All Facilities");
            facilityList.add(allFac);
        }

        // Organizations the user may "view" for grievances, added after the optional synthetic
        // entry.
        facilityList.addAll(this.getCurrentUser().getSecureOrganizationList(target, "view"));

        // An empty list leaves no facility selected, and setFacilityOrgId(null) then empties the
        // inmate search scope.
        if (facilityList != null && facilityList.size() > 0) {
            CoreOrganizationInfo firstOne = (CoreOrganizationInfo) facilityList.get(0);
            this.setFacilityOrgId(firstOne.getPartyId());
        } else {
            this.setFacilityOrgId(null);
        }
    }

    /**
     * Dependent state is cleared only when the id changes or is null. Calling with 5 and then 5
     * again clears once, but calling with null always clears.
     */
    public void setFacilityOrgId(Integer facilityOrgId) throws ApplicationException {
        if (facilityOrgId == null || !facilityOrgId.equals(this.facilityOrgId)) {
            agencyList = null;
            agencyOrgId = null;

            //clear inmate search members
            grevList = null;
            newGrevInmateId = null;
            newGrevInmate = null;

            //clear grievance service
            grevService = null;

            if (facilityOrgId != null) {
                this.getInmateSearchUI().resetInmateSearchResults();
                CoreOrganizationList searchOrgList = new CoreOrganizationList();
                // When reached from setFacilityList, facilityList is already assigned, so this
                // lookup does not rebuild the list; for -100 it finds the synthetic entry.
                searchOrgList.add(this.getFacilityList().findByPartyId(facilityOrgId));
                this.getInmateSearchUI().setSearchOrgList(searchOrgList);
            } else {
                this.getInmateSearchUI().resetInmateSearchResults();
                this.getInmateSearchUI().setSearchOrgList(new CoreOrganizationList());
            }
        }

        // Assigned only after the comparison above, so that comparison sees the previous value.
        this.facilityOrgId = facilityOrgId;
    }

    public Integer getFacilityOrgId() {
        return this.facilityOrgId;
    }

    public void setAgencyOrgId(Integer agencyOrgId) {
        this.agencyOrgId = agencyOrgId;
    }

    public Integer getAgencyOrgId() {
        return this.agencyOrgId;
    }

    /**
     * Built lazily for the current facility and stays null while no facility is selected. Agencies
     * come from the facility's contract housing records, with duplicates removed by agency party
     * id: contracts for agencies A, A and B give the list [A, B].
     */
    public JurisdictionAgencyList getAgencyList() throws ApplicationException {
        if (agencyList == null && this.getFacilityOrgId() != null) {
            CRMService crmSVC = new CRMService();

            CorrContractHousingSearch search = new CorrContractHousingSearch();
            search.setFacilityId(this.getFacilityOrgId());

            CorrContractHousingList housingContracts = crmSVC.searchContractHousing(search);

            agencyList = new JurisdictionAgencyList();

            Iterator it = housingContracts.iterator();

            while (it.hasNext()) {
                CorrContractHousing housingCntr = (CorrContractHousing) it.next();

                // Duplicates are checked by agency id, but the stored entry is the agency object
                // from the first contract that has that id.
                if (agencyList.findByPartyId(housingCntr.getAgencyId()) == null) {
                    agencyList.add(housingCntr.getAgency());
                }
            }
        }

        return agencyList;
    }

    //------------- Search Criteria -------------//
    public List getGrevCategoryOpts() throws ApplicationException {
        if (grevCategoryOpts == null) {
            // Fetched only on the first call; later calls return the cached list.
            grevCategoryOpts = this.getListBH().getCommonList("IMSGrievanceCategory");
        }

        return grevCategoryOpts;
    }

    public void setGrevCatValues(String[] grevCatValues) {
        this.grevCatValues = grevCatValues;
    }

    public String[] getGrevCatValues() {
        return grevCatValues;
    }

    public void setGrevCat(String grevCat) {
        this.grevCat = grevCat;
    }

    public String getGrevCat() {
        return this.grevCat;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setFuzzyGrevNbr(String fuzzyGrevNbr) {
        this.fuzzyGrevNbr = fuzzyGrevNbr;
    }

    public String getFuzzyGrevNbr() {
        return fuzzyGrevNbr;
    }

    public void setFuzzyLocalGrevNbr(String fuzzyLocalGrevNbr) {
        this.fuzzyLocalGrevNbr = fuzzyLocalGrevNbr;
    }

    public String getFuzzyLocalGrevNbr() {
        return fuzzyLocalGrevNbr;
    }

    public void setFuzzyLocalInfResNbr(String fuzzyLocalInfResNbr) {
        this.fuzzyLocalInfResNbr = fuzzyLocalInfResNbr;
    }

    public String getFuzzyLocalInfResNbr() {
        return fuzzyLocalInfResNbr;
    }

    /**
     * Rebuilding the facility list selects its first entry again. If that differs from the current
     * facility, setFacilityOrgId also clears the agency, the new-grievance inmate and the selected
     * grievance.
     */
    public void resetSearch() throws ApplicationException {
        this.setFacilityList();
        this.setStatus("OPEN");
        this.setGrevCat(null);
        this.setFuzzyGrevNbr(null);
        this.setFuzzyLocalGrevNbr(null);
        this.setFuzzyLocalInfResNbr(null);
        this.setSearchIntTimestampAfter(null);
        this.setSearchIntTimestampBefore(null);

        grevList = null;
    }

    public void search() throws ApplicationException {
        GrievanceSearch search = new GrievanceSearch();
        search.setIntFacilityId(this.getFacilityOrgId());
        search.setIntAgencyId(this.getAgencyOrgId());

        // The category list is set only when an array was submitted; a null array leaves that
        // criterion unset.
        if (this.getGrevCatValues() != null) {
            search.setGrevCatDescList(Arrays.asList(this.getGrevCatValues()));
        }

        // trimToNull turns blank input into null, so an empty status or category places no limit
        // on the search.
        search.setInteractionStatus(StringUtils.trimToNull(this.getStatus()));
        search.setGrevCatDesc(StringUtils.trimToNull(this.getGrevCat()));

        if (StringUtils.trimToNull(this.getFuzzyGrevNbr()) != null) {
            // The untrimmed input is wrapped in % wildcards for a substring match: "123" becomes
            // "%123%" and " 12 " becomes "% 12 %". The same applies to the two local numbers
            // below.
            search.setFuzzyGrevNbr("%" + this.getFuzzyGrevNbr() + "%");
        }

        if (StringUtils.trimToNull(this.getFuzzyLocalGrevNbr()) != null) {
            search.setFuzzyLocalGrevNbr("%" + this.getFuzzyLocalGrevNbr() + "%");
        }

        if (StringUtils.trimToNull(this.getFuzzyLocalInfResNbr()) != null) {
            search.setFuzzyLocalInfResNbr("%" + this.getFuzzyLocalInfResNbr() + "%");
        }

        search.setIntTimestampAfter(this.getSearchIntTimestampAfter());
        search.setIntTimestampBefore(this.getSearchIntTimestampBefore());
        // Asks for each result's inmate to be loaded with it, so the list can show inmate details
        // without further lookups.
        search.setLoadInmate(true);

        grevList = this.getInmateBH().searchInteractions(search);
    }

    //------------- Search Results -------------//
    public void setGrevResultDisplay(String grevResultDisplay) {
        this.grevResultDisplay = grevResultDisplay;
    }

    public String getGrevResultDisplay() {
        return grevResultDisplay;
    }

    public InteractionList getGrevList() throws ApplicationException {
        return grevList;
    }

    public String getGrievanceFilterKey() throws ApplicationException {
        // The filter rule is keyed to the selected facility's organization entry, so each
        // facility, including "All Facilities", has its own "Grievance Log" rule.
        return this.buildRuleKey("Grievance Log", this.getFacilityList().findByPartyId(this.getFacilityOrgId()));
    }

    /**
     * Gives the filtered list component the class names it needs for the list, the filter config
     * and the Excel export, together with the rule key. The current grevList is passed under
     * "theList" in "listParams", so the result is null before any search has run.
     */
    public Map getGrievanceFilterMap() throws ApplicationException {
        Map filterInfo = new HashMap();
        filterInfo.put("listClassName", CoreFilteredDomainList.class.getName());
        filterInfo.put("configClassName", FilterConfigGrievance.class.getName());
        filterInfo.put("exportExcelClassName", FilterPrintUtil.class.getName());
        filterInfo.put("filterRuleName", this.getGrievanceFilterKey());

        Map listParamsMap = new HashMap();
        listParamsMap.put("theList", this.getGrevList());
        filterInfo.put("listParams", listParamsMap);

        return filterInfo;
    }

    //------------- Grievance Interaction -------------//
    public GrievanceIntSVC getGrevService() {
        return grevService;
    }

    /**
     * Null deselects the grievance. Otherwise the interaction and its inmate are loaded, a new
     * GrievanceIntSVC is built unless the current one passes the inmate check, and the service is
     * then pointed at grievanceId.
     */
    public void setGrevId(Long grievanceId) throws ApplicationException {
        if (grievanceId == null) {
            grevService = null;
            return;
        }

        IInteraction theGrev = this.getInmateBH().getInteraction(grievanceId, Interaction.class.getName());
        InmateInfo inmate = this.getInmateBH().getInmate(theGrev.getInmateId());

        if (grevService == null || grevService.getInmateId() == null || !grevService.getInmateId().equals(inmate)) {
            grevService = new GrievanceIntSVC("InmateGrievanceStructureType", this.getCurrentUser(), inmate);
        }

        grevService.setInteractionId(grievanceId);
    }

    public void saveGrev() throws ApplicationException {
        try {
            // Any exception from the save, checked or not, is rethrown wrapped in
            // ApplicationException so callers handle a single type.
            this.getGrevService().saveInteraction();
        } catch (Exception e) {
            throw new ApplicationException(e);
        }
    }

    /**
     * The inmate is looked up as soon as the id is set, so getNewGrevInmate is ready for display;
     * a null id clears both fields.
     */
    public void setNewGrevInmateId(String newGrevInmateId) throws ApplicationException {
        if (newGrevInmateId == null) {
            newGrevInmate = null;
        } else {
            this.newGrevInmate = this.getInmateBH().getInmate(newGrevInmateId);
        }

        this.newGrevInmateId = newGrevInmateId;
    }

    public String getNewGrevInmateId() {
        return newGrevInmateId;
    }

    public InmateInfo getNewGrevInmate() {
        return newGrevInmate;
    }

    /**
     * A new grievance needs a chosen inmate and a structure item named
     * "InmateGrievanceInteraction" among that inmate's create candidates. It is created with the
     * current time, selected, and the list is searched again so that it appears.
     */
    public void createGrev() throws ApplicationException {
        if (this.getNewGrevInmateId() == null) {
            throw new ApplicationException("An inmate has not been selected");
        }

        StandardCalendar intDate = new StandardCalendar();

        GrievanceIntSVC intService = new GrievanceIntSVC("InmateGrievanceStructureType", this.getCurrentUser(), this.getNewGrevInmate());
        // A separate service is built for the new inmate, so the currently selected grievance's
        // service stays as it is until setGrevId replaces it below.
        ItemStructureInfo structItem = intService.getCreateCandidatesList().findByItemTypeDesc("InmateGrievanceInteraction");

        if (structItem == null) {
            throw new ApplicationException("Unable to create InmateGrievanceInteraction for inmate: " + intService.getInmate().getFullName());
        }

        intService.setNewInteractionStructureId(structItem.getStructureId());
        intService.setNewInteractionTimestamp(intDate);
        intService.createInteraction();

        // The cast expects the helper of a newly created grievance interaction to return a
        // Grievance.
        Grievance theGrievance = (Grievance) intService.getInteractionHelper().getInteraction();
        this.setGrevId(theGrievance.getInteractionId());
        // Clearing the pending inmate means a second createGrev call fails until another inmate is
        // chosen.
        this.setNewGrevInmateId(null);

        this.search();
    }

    public void deleteGrev() throws ApplicationException {
        try {
            // Needs a selected grievance, since grevService is used directly; any failure is
            // wrapped as in saveGrev.
            this.getGrevService().deleteInteraction();
        } catch (Exception e) {
            throw new ApplicationException(e);
        }

        // The deleted grievance is deselected before the search runs again, so the screen no
        // longer points at it.
        this.setGrevId(null);
        this.search();
    }

    public boolean isGrevDeletable() throws ApplicationException {
        return this.getGrevService().isInteractionDeletable();
    }

    public boolean isGrevEditable() throws ApplicationException {
        return this.getGrevService().isInteractionEditable();
    }

    //------------- Grievance Library -------------//
    public boolean isGrevLibraryExits() throws ApplicationException {
        // The library is the attachments helper held by a GrievanceIH. A helper of any other type
        // raises an error instead of returning false; no attachments helper means no library.
        if (!(this.getGrevService().getInteractionHelper() instanceof GrievanceIH)) {
            throw new ApplicationException("The selected interaction is not a GrievanceIH");
        }

        GrievanceIH theHelper = (GrievanceIH) this.getGrevService().getInteractionHelper();

        if (theHelper.getAttachmentsHelper() == null) {
            return false;
        }

        return true;
    }

    public boolean isGrevLibraryDeletable() throws ApplicationException {
        if (!(this.getGrevService().getInteractionHelper() instanceof GrievanceIH)) {
            throw new ApplicationException("The selected interaction is not a GrievanceIH");
        }

        GrievanceIH theHelper = (GrievanceIH) this.getGrevService().getInteractionHelper();

        MultiAttachmentIntHelper attachHelper = theHelper.getAttachmentsHelper();

        if (attachHelper == null) {
            return false;
        }

        // With a library present, the answer comes from whether the service allows deleting the
        // attachment interaction itself, not the grievance.
        return this.getGrevService().isInteractionDeletable(attachHelper.getInteraction());
    }

    public void deleteGrevLibrary() throws ApplicationException {
        if (this.isGrevLibraryDeletable()) {
            GrievanceIH theHelper = (GrievanceIH) this.getGrevService().getInteractionHelper();
            // The helper is detached after the delete, so isGrevLibraryExits then returns false
            // and createGrevLibrary can build a new library.
            theHelper.getAttachmentsHelper().delete();
            theHelper.setAttachmentsHelper(null);
        }
    }

    /**
     * Unlike isGrevLibraryExits, a missing library raises an error here, so callers should check
     * for it first.
     */
    public FileObject getGrevLibrary() throws ApplicationException {
        if (!(this.getGrevService().getInteractionHelper() instanceof GrievanceIH)) {
            throw new ApplicationException("The selected interaction is not a GrievanceIH");
        }

        GrievanceIH theHelper = (GrievanceIH) this.getGrevService().getInteractionHelper();

        if (theHelper.getAttachmentsHelper() == null) {
            throw new ApplicationException("The library folder was not found");
        }

        return theHelper.getAttachmentsHelper().getFolderObject();
    }

    /**
     * Does nothing when a library already exists. Otherwise the library is created as a
     * "MultiAttachmentsInteractionType" interaction through the selected grievance's service and
     * saved.
     */
    public void createGrevLibrary() throws ApplicationException {
        if (this.isGrevLibraryExits()) {
            return; //no need to recreate
        }

        StandardCalendar intDate = new StandardCalendar();

        // The structure item is looked up among the selected grievance service's create
        // candidates; if it is missing, the error names the inmate.
        ItemStructureInfo structItem = this.getGrevService().getCreateCandidatesList().findByItemTypeDesc("MultiAttachmentsInteractionType");
        if (structItem == null) {
            throw new ApplicationException("Unable to create MultiAttachmentsInteractionType for inmate: " + this.getGrevService().getInmate().getFullName());
        }

        // keep the grievance selected after creating the library interaction
        Long grevID = this.getGrevService().getInteractionId();
        this.getGrevService().setNewInteractionStructureId(structItem.getStructureId());
        this.getGrevService().setNewInteractionTimestamp(intDate);
        this.getGrevService().createInteraction();
        this.getGrevService().saveInteraction();
        this.getGrevService().setInteractionId(grevID);
    }
}
