/*
 * Holds one user's working state for administering milestone types and their agency attributes and
 * steps: the UI mode, an effective-as-of date, cached search results and lookup lists, and the
 * selected ids. Service objects and lists are created lazily on first use and kept until something
 * sets them back to null. A selected record is found by looking its id up in the cached type list
 * or in the current type's child lists. New records get negative temporary ids and exist only in
 * those cached lists until saveMilestoneType sends the type to the service. Clearing a selection
 * that held such a temporary id also removes the unsaved record. Access to a mode is checked
 * through a policy string read from a bean property named after the mode.
 */
package com.norvivo.ims.asgn.ui;

import com.norvivo.core.common.commonlist.bh.CoreCommonListBusinessHandler;
import com.norvivo.core.common.info.IListable;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.security.info.PrivilegeFilterInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.asgn.bh.MilestoneSVC;
import com.norvivo.ims.asgn.info.MilestoneType;
import com.norvivo.ims.asgn.info.MilestoneTypeAgencyAttr;
import com.norvivo.ims.asgn.info.MilestoneTypeAgencyAttrList;
import com.norvivo.ims.asgn.info.MilestoneTypeList;
import com.norvivo.ims.asgn.info.MilestoneTypeSearch;
import com.norvivo.ims.asgn.info.MilestoneTypeStep;
import com.norvivo.ims.asgn.info.MilestoneTypeStepList;
import com.norvivo.ims.asgn.interaction.AsgnMilestoneIH;
import com.norvivo.ims.crm.bh.CRMService;
import com.norvivo.ims.crm.info.JurisdictionAgencyList;
import com.norvivo.ims.crm.info.JurisdictionAgencySearch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;

/**
 * <p>
 * Title: MilestoneUI.java
 * </p>
 * <p>
 * Description: IMS UI Wrapper for Milestone management
 * </p>
 * <p>
 * Module: IMS
 * </p>
 */

public class MilestoneUI {

    /**
     * Set the UI mode values and the default search.
     */
    private void initDefaults() {

        // The mode strings are instance fields, not constants, and each non-"none" value doubles
        // as a property prefix: isUIModeAccess appends "Policy", so "milestoneTypeSearch" resolves
        // to getMilestoneTypeSearchPolicy.
        UI_MODE_NONE = "none";
        UI_MODE_MS_TYPE_SEARCH = "milestoneTypeSearch";
        UI_MODE_MS_TYPE_ADMIN = "milestoneTypeAdmin";
        UIMode = UI_MODE_NONE;

        // Must exist before the constructor calls setEffectiveAsOfDate, which writes the date into
        // this search.
        milestoneTypeSearch = new MilestoneTypeSearch();
    }

    /**
     * Constructor takes in CurrentUser
     */
    public MilestoneUI(UserProfileInfo currentUser) {
        // initDefaults runs first because setEffectiveAsOfDate, called next, reads
        // milestoneTypeSearch and the mode fields it sets.
        initDefaults();
        this.currentUser = currentUser;

        // The stored date starts as null, so this first call always counts as a change and resets
        // the (still empty) list cache and selection.
        setEffectiveAsOfDate(new StandardCalendar());
    }

    // UIMODE VALUES
    public String UI_MODE_NONE;
    /**
     * Read directly by the Struts actions (for example getMilestoneUI().UI_MODE_MS_TYPE_ADMIN)
     * when they switch modes.
     */
    public String UI_MODE_MS_TYPE_SEARCH;
    public String UI_MODE_MS_TYPE_ADMIN;

    /**
     * Starts as "none"; setUIMode needs a non-null argument because it calls equals on it.
     */
    private String UIMode;

    // CURRENT USER
    private UserProfileInfo currentUser;

    public UserProfileInfo getCurrentUser() {
        return this.currentUser;
    }

    // SUMMARY VALUES
    private StandardCalendar effectiveAsOfDate;

    // --- SERVICES ---
    private CRMService crmService;

    /**
     * Created lazily by getMilestoneSVC; the other service and handler fields follow the same
     * pattern.
     */
    private MilestoneSVC milestoneSVC;

    // SERVICE LISTS
    private JurisdictionAgencyList parentAgencyList;

    /**
     * Lazily created list handler that supplies the category and sub-category option lists.
     */
    private CoreCommonListBusinessHandler listBH;

    // LIST CACHE
    private List typeCatOpts;

    // SEARCHES
    private MilestoneTypeSearch milestoneTypeSearch;

    // #### LISTS ####
    private MilestoneTypeList milestoneTypeList;

    // #### INSTANCE VARIABLES ####
    private Integer milestoneTypeId;

    /**
     * A value of zero or below marks an unsaved temporary child record; the same rule applies to
     * the step id below.
     */
    private Integer milestoneTypeAgencyAttrId;

    private Integer milestoneTypeStepId;

    // #### GETTERS / SETTERS ####
    public MilestoneSVC getMilestoneSVC() throws ApplicationException {

        // Created once per UI instance and reused for every later call.
        if (milestoneSVC == null) {
            milestoneSVC = new MilestoneSVC();
        }
        return milestoneSVC;
    }

    public CRMService getCrmService() throws ApplicationException {

        if (crmService == null) {
            crmService = new CRMService();
        }
        return crmService;
    }

    public CoreCommonListBusinessHandler getListBH()
            throws ApplicationException {
        if (this.listBH == null) {
            listBH = new CoreCommonListBusinessHandler();
        }
        return listBH;
    }

    // PROPERTIES - All should go to at least 'none' instead of null
    public void setUIMode(String UIMode) {

        if (UIMode.equals(this.UIMode) == false) {

        }

        // goto search
        if (UIMode.equals(UI_MODE_MS_TYPE_SEARCH)) {
            // Switching to search deselects the type; if it was an unsaved temporary type,
            // setMilestoneTypeId also removes it from the cached list.
            setMilestoneTypeId(null);
        }

        this.UIMode = UIMode;
    }

    public String getUIMode() {
        return this.UIMode;
    }

    // Dependent values
    public boolean isSearchMode() {
        // isSearchMode and isMilestoneTypeCreateVisible use the same test, so both are true only
        // in search mode.
        if (UIMode.equals(UI_MODE_MS_TYPE_SEARCH)) {
            return true;
        }

        return false;
    }

    public boolean isMilestoneTypeCreateVisible() {
        if (UIMode.equals(UI_MODE_MS_TYPE_SEARCH)) {
            return true;
        }

        return false;
    }

    // Security: the policy is read from the "<uiMode>Policy" property
    public boolean isUIModeAccess(String uiMode) throws ApplicationException {
        // "none" returns early because no nonePolicy property exists and the reflective lookup
        // would fail.
        if (this.UI_MODE_NONE.equals(uiMode)) {
            return true;
        }

        try {
            // For "milestoneTypeAdmin" this reads milestoneTypeAdminPolicy; an unknown mode has no
            // such getter, so the lookup throws and is rethrown as ApplicationException.
            String policy = BeanUtils.getProperty(this, uiMode + "Policy");
            return getCurrentUser().hasAccess(policy);
        } catch (Exception e) {
            throw new ApplicationException(e);
        }

    }

    public String getMilestoneTypeSearchPolicy() throws ApplicationException {
        return buildPolicy("ims.event.type", "update", null);
    }

    public String getMilestoneTypeAdminPolicy() throws ApplicationException {
        // Same target and privilege as the search policy, plus a facility-id filter with a
        // wildcard value.
        return buildPolicy("ims.event.type", "update",
                PrivilegeFilterInfo.FILTER_TYPE_FACILITY_ID + "=*");
    }

    /**
     * Example: ("ims.event.type", "update", null) gives "target[ims.event.type]
     * privilege[update]"; a non-blank filter F appends " filter[F]", and a blank or whitespace
     * filter is left out.
     */
    private String buildPolicy(String target, String privilege, String filter) {
        StringBuffer sb = new StringBuffer();

        sb.append("target[");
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

    // Reference - Drop downs
    public JurisdictionAgencyList getParentAgencyList()
            throws ApplicationException {
        // Loaded once and then cached; only parent jurisdiction agencies that are root parties are
        // searched for.
        if (parentAgencyList == null) {
            JurisdictionAgencySearch search = new JurisdictionAgencySearch();
            search.setParentJurisdictionAgency(true);
            search.getOrgSearch().getPartySearch().getPartyStructureSearch()
                    .setRootPartiesOnly(Boolean.TRUE);
            parentAgencyList = getCrmService().searchJurisdictionAgency(search);
        }

        return parentAgencyList;
    }

    // Filter properties
    public void setEffectiveAsOfDate(StandardCalendar effectiveAsOfDate) {
        // removeTimeStamp is applied before the comparison below, so the new date is compared with
        // the stored one in the same form.
        if (effectiveAsOfDate != null) {
            effectiveAsOfDate.removeTimeStamp();
        }

        // A null or different date drops the cached type list and the selection, so the next
        // getMilestoneTypeList call searches again; an equal date keeps both.
        if (effectiveAsOfDate == null
                || effectiveAsOfDate.equals(this.effectiveAsOfDate) == false) {
            // Cause listed items to reload on effectiveDate change
            milestoneTypeList = null;
            setMilestoneTypeId(null);
        }

        this.effectiveAsOfDate = effectiveAsOfDate;
        // Keeps the search criterion in step with the stored date, null included, so the reload
        // uses the new date.
        getMilestoneTypeSearch().setEffectiveAsOfDate(effectiveAsOfDate);
    }

    public StandardCalendar getEffectiveAsOfDate() {
        return effectiveAsOfDate;
    }

    // Common Code
    public List getTypeCatOpts() throws ApplicationException {

        // The category list is fetched once and then served from cache, and getTypeSubCatOpts
        // resolves the selected category against it.
        if (typeCatOpts == null) {
            typeCatOpts = getListBH()
                    .getCommonList("IMSEventCategory");
        }

        return typeCatOpts;
    }

    public List getTypeSubCatOpts() throws ApplicationException {

        // The sub-category list name is built from the selected category's description: a
        // description D gives the list "IMSEventCategory.D.ESC". Without a selected type or
        // category this returns null.
        if (getMilestoneType() != null
                && getMilestoneType().getCategoryId() != null) {
            StringBuffer listName = new StringBuffer("IMSEventCategory.");

            IListable selectedCat = getListBH().getListableById(
                    getTypeCatOpts(),
                    getMilestoneType().getCategoryId().toString());

            listName.append(selectedCat.getDescription());
            listName.append(".ESC");

            return getListBH().getCommonList(listName.toString());
        }
        return null;
    }

    // --Searches
    public MilestoneTypeSearch getMilestoneTypeSearch() {
        return milestoneTypeSearch;
    }

    // --Lists
    public MilestoneTypeList getMilestoneTypeList()
            throws ApplicationException {
        // Reset to null by saveMilestoneType and by date changes; the next call searches again
        // with the current criteria.
        if (milestoneTypeList == null) {
            milestoneTypeList = getMilestoneSVC().searchMilestoneTypes(
                    getMilestoneTypeSearch());
        }

        return milestoneTypeList;
    }

    // --Instances
    // MilestoneType
    public void setMilestoneTypeId(Integer milestoneTypeId) {

        // If filling milestoneTypeId=null from a previous temp instance (id <=
        // 0)
        // then clear instance
        if (milestoneTypeId == null && this.milestoneTypeId != null
                && this.milestoneTypeId.intValue() <= 0) {
            // The removal runs before the id is replaced because getMilestoneType looks the record
            // up by the old id; any failure is swallowed so the selection is still cleared.
            try {
                getMilestoneTypeList().remove(getMilestoneType());
            } catch (Exception e) {
            }
        }

        this.milestoneTypeId = milestoneTypeId;
    }

    public Integer getMilestoneTypeId() {
        return this.milestoneTypeId;
    }

    public MilestoneType getMilestoneType() throws ApplicationException {
        // getMilestoneTypeList may trigger the service search, so the first lookup after a reset
        // also reloads the list.
        if (getMilestoneTypeId() != null && getMilestoneTypeList() != null) {
            return getMilestoneTypeList().findByMilestoneTypeId(
                    getMilestoneTypeId());
        } else {
            return null;
        }
    }

    // MilestoneTypeAgencyAttr
    public void setMilestoneTypeAgencyAttrId(
            Integer milestoneTypeAgencyAttrId) {

        // If filling milestoneTypeAgencyAttrId=null from a previous temp
        // instance (id <= 0)
        // then clear instance
        if (milestoneTypeAgencyAttrId == null
                && this.milestoneTypeAgencyAttrId != null
                && this.milestoneTypeAgencyAttrId.intValue() <= 0) {
            // Same pattern as setMilestoneTypeId, but against the current type's agency attribute
            // list; the old id must still be set for getMilestoneTypeAgencyAttr to find the
            // record.
            try {
                getMilestoneType().getAgencyAttrList().remove(
                        getMilestoneTypeAgencyAttr());
            } catch (Exception e) {
            }
        }

        this.milestoneTypeAgencyAttrId = milestoneTypeAgencyAttrId;
    }

    public Integer getMilestoneTypeAgencyAttrId() {
        return this.milestoneTypeAgencyAttrId;
    }

    public MilestoneTypeAgencyAttr getMilestoneTypeAgencyAttr()
            throws ApplicationException {
        // Needs a selected type with an attribute list and an attribute id; otherwise null.
        if (getMilestoneType() != null
                && getMilestoneType().getAgencyAttrList() != null
                && getMilestoneTypeAgencyAttrId() != null)
            return getMilestoneType().getAgencyAttrList().findByAttrId(
                    getMilestoneTypeAgencyAttrId());

        return null;
    }

    // MilestoneTypeStep
    public void setMilestoneTypeStepId(Integer milestoneTypeStepId) {

        // If filling milestoneTypeStepId=null from a previous temp instance (id
        // <= 0)
        // then clear instance
        if (milestoneTypeStepId == null && this.milestoneTypeStepId != null
                && this.milestoneTypeStepId.intValue() <= 0) {
            try {
                getMilestoneType().getStepList().remove(
                        getMilestoneTypeStep());
            } catch (Exception e) {
            }
        }

        this.milestoneTypeStepId = milestoneTypeStepId;
    }

    public Integer getMilestoneTypeStepId() {
        return this.milestoneTypeStepId;
    }

    public MilestoneTypeStep getMilestoneTypeStep()
            throws ApplicationException {
        // Needs a selected type with a step list and a step id; otherwise null.
        if (getMilestoneType() != null && getMilestoneType().getStepList() != null
                && getMilestoneTypeStepId() != null) {
            return getMilestoneType().getStepList().findByMilestoneStepId(
                    getMilestoneTypeStepId());
        }

        return null;
    }

    // CRUD actions

    // Milestone Type
    public void createMilestoneType() throws ApplicationException {
        // Selecting -1 does not remove anything, because the removal in setMilestoneTypeId only
        // runs when the new id is null.
        setMilestoneTypeId(new Integer(-1));

        MilestoneType newRec = new MilestoneType();
        newRec.setMilestoneTypeId(new Integer(-1));
        // A new type starts effective from the current date with its time stripped.
        newRec.setEffectiveDate(new StandardCalendar().removeTimeStamp());

        // The record exists only in the cached list until saveMilestoneType sends it to the
        // service.
        getMilestoneTypeList().add(newRec);
    }

    public void saveMilestoneType() throws ApplicationException {
        // With no selected type, saving does nothing and raises no error.
        if (getMilestoneType() == null) {
            return;
        }

        // VALIDATE
        if (StringUtils.trimToNull(getMilestoneType()
                .getMilestoneTitle()) == null) {
            throw new ApplicationException("'Title' is a required field.");
        }
        if (getMilestoneType().getEffectiveDate() != null
                && getMilestoneType().getExpirationDate() != null) {
            // Only a strictly later effective date is rejected; equal effective and expiration
            // dates pass.
            if (getMilestoneType().getEffectiveDate().getTimeInMillis() > getMilestoneType()
                    .getExpirationDate().getTimeInMillis()) {
                throw new ApplicationException(
                        "Event Type 'Expiration Date' must be AFTER 'Effective Date'.");
            }
        }

        if (getMilestoneTypeAgencyAttr() != null) {
            // validate known required Attr fields
        }
        // Only the currently selected step is checked here; other steps in the list go to the
        // service unvalidated.
        if (getMilestoneTypeStep() != null
                && getMilestoneTypeStep().getEffectiveTimestamp() != null
                && getMilestoneTypeStep().getExpirationTimestamp() != null) {
            if (getMilestoneTypeStep().getEffectiveTimestamp()
                    .getTimeInMillis() > getMilestoneTypeStep()
                    .getExpirationTimestamp().getTimeInMillis()) {
                throw new ApplicationException(
                        "Event Type 'Expiration Date' must be AFTER 'Effective Date'.");
            }
        }

        // The id of the returned record is what reselects the type below, since a temporary -1 id
        // is replaced on save.
        MilestoneType record = getMilestoneSVC().saveMilestoneType(
                getMilestoneType());
        // Dropping the cache makes the next access reload the types from the service, which
        // discards the in-memory temporary records.
        milestoneTypeList = null;

        // Child selections are cleared after the reset, so any temporary-record removal looks in
        // the freshly loaded list.
        setMilestoneTypeAgencyAttrId(null);
        setMilestoneTypeStepId(null);

        // If the saved type is in the reloaded results it stays selected; otherwise the screen
        // goes back to search mode.
        if (getMilestoneTypeList().findByMilestoneTypeId(
                record.getMilestoneTypeId()) != null) {
            setMilestoneTypeId(record.getMilestoneTypeId());
        } else {
            setMilestoneTypeId(null);
            setUIMode(UI_MODE_MS_TYPE_SEARCH);
        }

    }

    // MilestoneTypeAgencyAttr
    /**
     * Add a new temporary MilestoneTypeAgencyAttr with a negative id to the
     * current MilestoneType and select it.
     * 
     * @throws ApplicationException
     */
    public void createMilestoneTypeAgencyAttr() throws ApplicationException {

        MilestoneTypeAgencyAttr newRec = new MilestoneTypeAgencyAttr();

        // A type must be selected; otherwise getMilestoneType() returns null and this call throws,
        // which the calling action turns into an error.
        if (getMilestoneType().getAgencyAttrList() == null) {
            getMilestoneType().setAgencyAttrList(
                    new MilestoneTypeAgencyAttrList());
        }

        // setting temp instance
        // pick a negative id for the temp instance
        int negativeId = -1;
        // The id ends below every existing id, so it never collides. Example: ids 5, -1, -3 in
        // that order give -1 to -2 (from -1) to -4 (from -3), so the new id is -4.
        Iterator it = getMilestoneType().getAgencyAttrList().iterator();

        while (it.hasNext()) {
            MilestoneTypeAgencyAttr info = (MilestoneTypeAgencyAttr) it.next();
            if (info.getMilestoneAttrId() != null
                    && info.getMilestoneAttrId().intValue() <= negativeId) {
                negativeId = info.getMilestoneAttrId().intValue() - 1;
            }
        }
        // The id is selected before the record is added; a non-null id never triggers removal.
        setMilestoneTypeAgencyAttrId(new Integer(negativeId));

        newRec.setMilestoneAttrId(new Integer(negativeId));
        // Links the child to its parent type id, which is -1 while the type itself is unsaved.
        newRec.setMilestoneTypeId(getMilestoneTypeId());

        getMilestoneType().getAgencyAttrList().add(newRec);
    }

    // MilestoneTypeStep
    public void createMilestoneTypeStep() throws ApplicationException {

        MilestoneTypeStep newRec = new MilestoneTypeStep();

        if (getMilestoneType().getStepList() == null) {
            getMilestoneType().setStepList(new MilestoneTypeStepList());
        }

        // setting temp instance
        // pick a negative id for the temp instance
        int negativeId = -1;
        // Picks the temporary step id with the same descending-negative scheme as for agency
        // attributes.
        Iterator it = getMilestoneType().getStepList().iterator();

        while (it.hasNext()) {
            MilestoneTypeStep info = (MilestoneTypeStep) it.next();
            if (info.getMilestoneStepId() != null
                    && info.getMilestoneStepId().intValue() <= negativeId) {
                negativeId = info.getMilestoneStepId().intValue() - 1;
            }
        }
        setMilestoneTypeStepId(new Integer(negativeId));

        newRec.setMilestoneStepId(new Integer(negativeId));
        newRec.setMilestoneTypeId(getMilestoneTypeId());
        // A new step starts effective from the current date with its time stripped.
        newRec.setEffectiveTimestamp(new StandardCalendar().removeTimeStamp());

        getMilestoneType().getStepList().add(newRec);
    }

    public List getOrganizationOpts()
            throws ApplicationException {

        // Nothing is cached here, so each call runs a new search for organizations having any of
        // the four listed role types.
        OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
        CoreOrganizationSearchInfo orgSearch = new CoreOrganizationSearchInfo();
        List<String> theList = new ArrayList<String>();
        theList.add(CorePartyRoleInfo.ORG_ROLE_TYPE_CorrectionalFacParent);
        theList.add(CorePartyRoleInfo.ORG_ROLE_TYPE_EDUInstitution);
        theList.add(CorePartyRoleInfo.ORG_ROLE_TYPE_JurisdictionAgency);
        theList.add(CorePartyRoleInfo.ORG_ROLE_TYPE_StateGov);
        orgSearch.getPartySearch().getPartyRoleSearch()
                .setPartyRoleTypeDescList(theList);

        return orgSH
                .searchForOrganization(orgSearch);
    }

    public List getMilestoneOverrideOpts()
            throws ApplicationException {
        // Uses a separate service instance and the current date rather than effectiveAsOfDate; the
        // organization filter is added only when a parent organization id is returned.
        MilestoneSVC service = new MilestoneSVC();
        MilestoneTypeSearch search = new MilestoneTypeSearch();
        search.setEffectiveAsOfDate(new StandardCalendar());

        AsgnMilestoneIH milestoneIH = new AsgnMilestoneIH();
        Integer orgId = milestoneIH.getParentOrganization();
        if (orgId != null)
            search.setOrgId(orgId);

        return service.searchMilestoneTypes(search);
    }
}
