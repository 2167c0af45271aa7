/*
 * Holds one user's screen state for scheduling events, assigning inmates to them and handling
 * waiting-list registrations, and passes every read and write to an EventService made on first
 * use. Most collections are loaded on first get and cached in fields, such as the facility list,
 * event types, staff choices, schedules, assignments, waiting list, conflicts and the pay-rate
 * grid. The setters for facility, as-of dates, schedule and assignment set those caches to null
 * when the value changes, so the next get reloads them. Selections are stored as ids and resolved
 * against the cached lists on each call. Unsaved schedules, roles and staff rows carry temporary
 * ids of zero or less, and clearing the selection takes such a row out of its list again.
 */
package com.norvivo.ims.event.ui;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.CoreUtil;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.security.info.PrivilegeFilterInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.hs.provider.info.HSProviderInfo;
import com.norvivo.hs.provider.info.HSProviderList;
import com.norvivo.hs.provider.info.HSProviderSearchInfo;
import com.norvivo.hs.provider.sh.HSProviderServiceHelper;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.event.bh.EventService;
import com.norvivo.ims.event.info.EventAssignPayRate;
import com.norvivo.ims.event.info.EventAssignment;
import com.norvivo.ims.event.info.EventInmateConflict;
import com.norvivo.ims.event.info.EventRegistration;
import com.norvivo.ims.event.info.EventSchedule;
import com.norvivo.ims.event.info.EventScheduleList;
import com.norvivo.ims.event.info.EventScheduleRole;
import com.norvivo.ims.event.info.EventScheduleRoleList;
import com.norvivo.ims.event.info.EventScheduleSearch;
import com.norvivo.ims.event.info.EventScheduleStaff;
import com.norvivo.ims.event.info.EventScheduleStaffList;
import com.norvivo.ims.event.info.EventType;
import com.norvivo.ims.event.info.EventTypeList;
import com.norvivo.ims.event.info.EventTypeRole;
import com.norvivo.ims.event.info.EventTypeRoleList;
import com.norvivo.ims.event.info.EventTypeSearch;
import com.norvivo.ims.inmate.info.InmateInfo;

import fr.calvedex.struts.taglib.layout.datagrid.CoreDatagridImpl;
import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Each instance is tied to the one user profile given to the constructor, and every service call
 * below is made on that user's behalf.
 */
public class EventSchedUI {
    /**
     * These mode names are instance fields, not constants, so they hold values only after
     * initDefaults has run. The mode checks compare against them with equals, and isUIModeAccess
     * turns each into a "<mode>Policy" property, so every mode needs a matching policy getter.
     */
    public String UI_MODE_NONE;
    public String UI_MODE_EVENT_SCHED_SEARCH;
    public String UI_MODE_EVENT_SCHED_ADMIN;
    public String UI_MODE_EVENT_ASSIGN_SEARCH;
    public String UI_MODE_EVENT_ASSIGN_ADMIN;

    /**
     * Starts as "none". setUIMode, isSearchMode and setFacilityList call equals on this value or
     * on the argument, so a null mode makes those calls throw a NullPointerException.
     */
    private String UIMode;

    private UserProfileInfo currentUser;

    /**
     * Built on first use by getEventSVC and kept for the life of this object.
     */
    private EventService eventSVC;

    /**
     * Facilities the user may update for the current mode's target. setFacilityList loads it and
     * also selects its first entry.
     */
    private CoreOrganizationList facilityList;
    /**
     * Party id of the selected facility. It is the key that getFacilityOrg looks up in
     * facilityList, and every set copies it into the schedule search.
     */
    private Integer facilityOrgId;
    /**
     * Holds only the date part, because the setter strips the time. The same object is also placed
     * in eventSchedSearch.
     */
    private StandardCalendar effectiveAsOfDate;

    /**
     * Created once in initDefaults and then changed in place by the facility and effective-date
     * setters, never replaced.
     */
    private EventScheduleSearch eventSchedSearch;
    /**
     * Cached schedule search result. Null means the next getEventSchedList queries again.
     */
    private EventScheduleList eventSchedList;
    /**
     * Selected schedule. -1 stands for the unsaved schedule added by createEventSched.
     */
    private Integer eventSchedId;
    /**
     * Selected role and staff row inside the selected schedule. A value of zero or less marks a
     * row that has not been saved.
     */
    private Integer schedRoleId;
    private Integer schedStaffId;
    /**
     * Per-facility caches that setFacilityOrgId drops when the facility changes.
     */
    private EventTypeList eventTypeOpts;
    private HSProviderList eventStaffOpts;
    /**
     * In-memory filters used by getFilteredEventSchedList. Null switches that filter off.
     */
    private Integer filterCatId;
    private Integer filterSubCatId;
    private Integer filterStaffId;

    /**
     * Date used to load assignments and the waiting list, and the start point of the conflict
     * window. Its time is stripped on read.
     */
    private StandardCalendar assignedAsOfDate;
    /**
     * Cached assignments for the selected schedule and as-of date.
     */
    private InteractionList assignmentList;
    /**
     * Interaction id of the selected assignment within assignmentList.
     */
    private Long assignmentId;
    /**
     * Pending inputs for a new assignment or registration. Setting the id loads the inmate at
     * once.
     */
    private String newAssignmentInmateId;
    private InmateInfo newAssignmentInmate;
    private Integer newAssignmentRoleId;
    /**
     * Cached day-off choices for the selected schedule.
     */
    private ArrayList assignDaysOffOpts;
    /**
     * Display flags that start as "N". displayAsgnConflicts is also read as a number of days when
     * it holds digits.
     */
    private String displayAsgnStats;
    private String displayWaitList;
    private String displayRoleStats;
    private String displayImages;
    private String displayAsgnConflicts;
    /**
     * Cached waiting list for the selected schedule and as-of date.
     */
    private InteractionList waitingList;
    /**
     * Two conflict caches. assignmentConflicts covers the whole assignment list over a window set
     * by displayAsgnConflicts, while asgnConflicts covers only the selected assignment over a
     * fixed 30 days.
     */
    private List<EventInmateConflict> assignmentConflicts;
    private List<EventInmateConflict> asgnConflicts;
    /**
     * getFilteredWaitList applies the waitlist rule only when this is "Y".
     */
    private String waitlistRuleInd;
    /**
     * Edited days off for the selected assignment. Null means the next read copies them from the
     * assignment.
     */
    private String[] assignmentDaysOffValues;
    /**
     * Editable grid over the selected assignment's pay rates. It is rebuilt whenever it is null.
     */
    private Datagrid payRateGrid;

    /**
     * Inputs for a new registration. registrationId selects an entry of the waiting list.
     */
    private String newRegisterForCode;
    private Integer newRegistrationRoleId;
    private Long registrationId;

    /**
     * Called first in the constructor. It must fill the mode names and eventSchedSearch before
     * setEffectiveAsOfDate runs, because that setter writes into eventSchedSearch. The schedule
     * list, facility and selections stay null here.
     */
    private void initDefaults() {
        UI_MODE_NONE = "none";
        UI_MODE_EVENT_SCHED_SEARCH = "eventSchedSearch";
        UI_MODE_EVENT_SCHED_ADMIN = "eventSchedAdmin";
        UI_MODE_EVENT_ASSIGN_SEARCH = "eventAssignSearch";
        UI_MODE_EVENT_ASSIGN_ADMIN = "eventAssignAdmin";

        UIMode = UI_MODE_NONE;

        eventSchedSearch = new EventScheduleSearch();
        eventStaffOpts = null;
        assignedAsOfDate = new StandardCalendar();
        displayAsgnStats = "N";
        displayWaitList = "N";
        displayRoleStats = "N";
        displayImages = "N";
        displayAsgnConflicts = "N";
        assignmentConflicts = null;
        asgnConflicts = null;
        waitlistRuleInd = "N";
    }
    
    /**
     * Clears the days-off selection only when an assignment is selected. Any exception is ignored.
     */
    public void resetUI() {
        try {
            if (getEventAssignment() != null) {
              // An empty array, not null, so getAssignmentDaysOffValues keeps it rather than
              // reloading the assignment's stored values. A later setAssignmentDaysOffValues call
              // replaces it.
              setAssignmentDaysOffValues(new String[0]);
            }
        }
        catch (Exception ex) {
            // Ignore
        }
    }

    /**
     * The effective date starts as today. Passing it through the setter strips the time and copies
     * it into the search criteria.
     */
    public EventSchedUI(UserProfileInfo currentUser) {
        initDefaults();
        this.currentUser = currentUser;
        setEffectiveAsOfDate(new StandardCalendar());
    }

    public UserProfileInfo getCurrentUser() {
        return currentUser;
    }

    /**
     * One service per instance, bound to the current user. Later calls return the same object.
     */
    public EventService getEventSVC() {
        if (eventSVC == null) {
            eventSVC = new EventService(getCurrentUser());
        }
        return eventSVC;
    }

    public void setUIMode(String UIMode) {
        // This block is empty, so the check has no effect.
        if (!UIMode.equals(this.UIMode)) {
        }

        // Entering either search mode clears the selected schedule and every cache tied to it.
        if (UIMode.equals(UI_MODE_EVENT_SCHED_SEARCH) || UIMode
                .equals(UI_MODE_EVENT_ASSIGN_SEARCH)) {
            setEventSchedId(null);
        }

        // The mode is stored only after the clearing above. The facility list is not reset here,
        // so a list loaded under one mode's privilege target stays in place after a switch.
        this.UIMode = UIMode;
    }

    public String getUIMode() {
        return this.UIMode;
    }

    /**
     * True for both search modes. Both admin modes and "none" give false.
     */
    public boolean isSearchMode() {
        if (UIMode.equals(UI_MODE_EVENT_SCHED_SEARCH) || UIMode.equals(UI_MODE_EVENT_ASSIGN_SEARCH)) {
            return true;
        }
        return false;
    }

    /**
     * Only schedule search offers Create. Assignment search does not.
     */
    public boolean isEventSchedCreateVisible() {
        if (UIMode.equals(UI_MODE_EVENT_SCHED_SEARCH)) {
            return true;
        }
        return false;
    }

    /**
     * Mode "none" passes without a policy lookup. Any exception raised in the try block, whether
     * by the reflected policy getter or by hasAccess, is rethrown wrapped in ApplicationException.
     */
    public boolean isUIModeAccess(String uiMode) throws ApplicationException {
        if (UI_MODE_NONE.equals(uiMode)) {
            return true;
        }

        try {
            // Reads a "<mode>Policy" bean property by reflection, e.g. mode "eventSchedAdmin"
            // calls getEventSchedAdminPolicy. Each new mode needs a matching getter, otherwise
            // this throws ApplicationException.
            String policy = BeanUtils.getProperty(this, uiMode + "Policy");
            return this.getCurrentUser().hasAccess(policy);
        }
        catch (Exception ex) {
            throw new ApplicationException(ex);
        }
    }
    
    /**
     * Gives text shaped like target[ims.inmate.stg] privilege[view]
     * filter[<custom>=(<facility>=<alt id>)]. Because it calls buildFacilityFilter, it needs a
     * selected facility that has that alt id.
     */
    public String getStgProfilePolicy() throws ApplicationException {
        return this.buildPolicy("ims.inmate.stg", "view", buildCustomFilter(true));
    }
    
    /**
     * Search policies have no filter, so they check the privilege without regard to facility. The
     * admin policies below add the facility filter and therefore need a loaded facility list.
     */
    public String getEventSchedSearchPolicy() throws ApplicationException {
        return this.buildPolicy("ims.event.sched", "update", null);
    }
    
    public String getEventSchedAdminPolicy() throws ApplicationException {
        return this.buildPolicy("ims.event.sched", "update", 
                buildFacilityFilter());
    }
    
    public String getEventAssignSearchPolicy() throws ApplicationException {
        return this.buildPolicy("ims.event.assignment", "update", null);
    }
    
    public String getEventAssignAdminPolicy() throws ApplicationException {
        return this.buildPolicy("ims.event.assignment", "update", 
                buildFacilityFilter());
    }

    /**
     * Builds text such as "target[ims.event.sched] privilege[update] filter[...]". A blank or null
     * filter leaves out the filter part.
     */
    private String buildPolicy(String target, String privilege, String filter) {
        StringBuffer sb = new StringBuffer("target[");
        sb.append(target);
        sb.append("]");
        sb.append(" privilege[");
        sb.append(privilege);
        sb.append("]");
        
        if (StringUtils.trimToNull(filter)!=null) {
            sb.append(" filter[");
            sb.append(filter);
            sb.append("]");
        }

        return sb.toString();
    }
    
    /**
     * With false, the result is only the custom filter type followed by "=". With true, the
     * facility filter is appended inside parentheses.
     */
    public String buildCustomFilter(boolean facilityId) throws ApplicationException {
        StringBuffer sb = new StringBuffer(PrivilegeFilterInfo.FILTER_TYPE_CUSTOM);
        sb.append("=");
        //only add the facility filter when facilityId is set true
        if (facilityId) {
            sb.append("(");
            sb.append(buildFacilityFilter());
            sb.append(")");
        }
        return sb.toString();
    }    
    
    /**
     * Throws when the facility has no alt id of this type. It also needs getFacilityOrg() to
     * return a facility, which requires the facility list to be loaded.
     */
    public String buildFacilityFilter() throws ApplicationException {
        StringBuffer sb = new StringBuffer(PrivilegeFilterInfo.FILTER_TYPE_FACILITY_ID);
        sb.append("=");
        CorePartyAltIdInfo facId = this.getFacilityOrg().getAltIdList().
           findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
           if (facId == null) {
             throw new ApplicationException("Alt ID not set for " + this.getFacilityOrg().getName() +
                     " : " + CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
           }
        // The alt id value is appended as it is, for example a value of 123 gives "<facility id
        // type>=123".
        sb.append(facId.getAltIdValue());

        return sb.toString();
    }

    public void setEffectiveAsOfDate(StandardCalendar effectiveAsOfDate) {
        if (effectiveAsOfDate != null) {
            // The time is removed on the argument object itself, so the caller's calendar loses
            // its time as well.
            effectiveAsOfDate.removeTimeStamp();
        }

        // A null date also counts as a change, so the schedule list is reloaded. The time is
        // stripped first so that two dates on the same day compare equal and do not force a
        // reload.
        if (effectiveAsOfDate == null || !effectiveAsOfDate.equals(this.effectiveAsOfDate)) {
            // trigger the reload of all related collections
            this.eventSchedList = null;

            // set Id's to null
            setEventSchedId(null);
        }

        // The search criteria hold the same calendar object, so the next getEventSchedList query
        // uses this date.
        this.effectiveAsOfDate = effectiveAsOfDate;
        getEventSchedSearch().setEffectiveAsOfDate(effectiveAsOfDate);
    }

    public StandardCalendar getEffectiveAsOfDate() {
        return effectiveAsOfDate;
    }

    public void setFacilityOrgId(Integer facilityOrgId) {
        // Switching facility, or setting it to null, clears the type, staff and schedule caches,
        // because all of them are looked up per facility.
        if (facilityOrgId == null ||!facilityOrgId.equals(this.facilityOrgId)) {
            // trigger the reload of all related collections
            this.eventSchedList = null;
            this.eventTypeOpts = null;
            this.eventStaffOpts = null;

            // set Id's to null
            setEventSchedId(null);

            // The pending inmate is dropped too, so an inmate picked under one facility does not
            // carry over into an assignment at another.
            this.newAssignmentInmateId = null;
            this.newAssignmentInmate = null;
        }

        this.facilityOrgId = facilityOrgId;
        // The facility is stored after the cache checks and then copied into the schedule search,
        // so the reloaded list is for this facility.
        getEventSchedSearch().setFacilityId(this.facilityOrgId);
    }

    public Integer getFacilityOrgId() {
        return this.facilityOrgId;
    }

    /**
     * Returns null until getFacilityList has loaded the list, or when no facility is selected.
     * buildFacilityFilter, getEventStaffOpts and createEventSched call methods on the result
     * directly, so they need both.
     */
    public CoreOrganizationInfo getFacilityOrg() {
        if (this.facilityOrgId != null && this.facilityList != null) {
            return this.facilityList.findByPartyId(this.facilityOrgId);
        }
        return null;
    }

    public CoreOrganizationList getFacilityList() throws ApplicationException {
        if (facilityList == null) {
            // Loads only on the first call. setFacilityList also sets the selected facility, so
            // reading the list has that side effect.
            setFacilityList();
        }
        return facilityList;
    }

    private void setFacilityList() throws ApplicationException {
        // Starts with an empty list, so mode "none" ends with an empty, non-null list.
        this.facilityList = new CoreOrganizationList();
        String target = null;
        // The privilege target comes from the current UI mode. In mode "none" no target is set,
        // the list stays empty, and the facility id is reset to null.
        if (getUIMode().equals(UI_MODE_EVENT_SCHED_SEARCH) ||
            getUIMode().equals(UI_MODE_EVENT_SCHED_ADMIN)) {
          target = "ims.event.sched";
        }
        if (getUIMode().equals(UI_MODE_EVENT_ASSIGN_SEARCH) ||
            getUIMode().equals(UI_MODE_EVENT_ASSIGN_ADMIN)) {
          target = "ims.event.assignment";
        }

        if (target != null) {
          facilityList = getCurrentUser().getSecureOrganizationList(
                target, "update");
        }

        // set default value
        if (facilityList != null && facilityList.size() > 0) {
            CoreOrganizationInfo firstOne = (CoreOrganizationInfo) facilityList.get(0);
            // The first facility returned becomes the selection. setFacilityOrgId clears the
            // per-facility caches when it differs from the current one.
            setFacilityOrgId(firstOne.getPartyId());
        }
        else {
            setFacilityOrgId(null);
        }
    }

    public EventTypeList getEventTypeOpts() throws ApplicationException {
        // Loaded once per facility and includes global types. It is effective as of today, not as
        // of the screen's effective date. setFacilityOrgId and setEventTypeOpts reset it.
        if (this.eventTypeOpts == null) {
            EventTypeSearch ets = new EventTypeSearch();
            ets.setFacilityId(getFacilityOrgId());
            ets.setIncludeGlobalTypes(true);
            ets.setEffectiveAsOfDate(new StandardCalendar());
            this.eventTypeOpts = getEventSVC().searchEventTypes(ets);
        }
        return this.eventTypeOpts;
    }

    public EventScheduleSearch getEventSchedSearch() {
        return this.eventSchedSearch;
    }

    public EventScheduleList getEventSchedList() throws ApplicationException {
        // Cached until the facility or date setters, or a save, copy or delete, set it to null.
        // The query uses the shared search criteria.
        if (this.eventSchedList == null) {
            this.eventSchedList = getEventSVC().searchEventSchedules(getEventSchedSearch());
        }
        return this.eventSchedList;
    }

    public void setEventSchedId(Integer eventSchedId) {
        // Runs before the field changes, so a different or null schedule drops every cache that
        // depends on the schedule. The staff-row cleanup still sees the old schedule's staff list.
        if (eventSchedId == null || !eventSchedId.equals(this.eventSchedId)) {
            this.assignDaysOffOpts = null;
            assignmentList = null;
            this.waitingList = null;
            // setAssignmentId(null) also drops the selected assignment's conflict cache.
            setAssignmentId(null);
            // The selected role id is not reset here. saveEventSched, deleteEventSched and
            // copyEventSchedToNew clear it themselves before they change the schedule.
            setSchedStaffId(null);

            this.assignmentConflicts = null;
        }

        // Remove the newly created object from list.
        if ( (eventSchedId == null) && (this.eventSchedId != null) &&
             (this.eventSchedId.intValue() <= 0) ) {
            // getEventSched still resolves the old id here, because the field is updated only
            // afterwards. Only an unsaved schedule, such as the -1 from createEventSched, is
            // removed from the list.
            try {
              getEventSchedList().remove(getEventSched());
            }
            catch (Exception ex) {
                // Ignore
            }
        }

        this.eventSchedId = eventSchedId;
    }

    public Integer getEventSchedId() {
        return this.eventSchedId;
    }

    public EventSchedule getEventSched() throws ApplicationException {
        // Searches the cached list for the selected id on each call, loading the list if needed,
        // so callers that call this several times search the list each time. Security attributes
        // load only once per schedule object.
        if ((getEventSchedId() != null) &&
            (getEventSchedList() != null)) {
            EventSchedule sched = getEventSchedList().findByEventSchedId(getEventSchedId());
            if (!sched.isSecAttrLoaded()) {
                getEventSVC().loadEventSchedSecurityAttr(sched);
            }
            return sched;

        }
        return null;
    }
    
    public String getEventSchedIcal() throws ApplicationException {
        // The iCal text is built by the service from the selected schedule. It is null when
        // nothing is selected.
        if (getEventSched() != null) {
            return getEventSVC().convertEventSchedToIcal(getEventSched());
        }
        return null;
    }

    public void setEventSchedIcal(String ical) throws ApplicationException {
        // The text is parsed into the selected schedule in place, and saving happens separately.
        // With no selection, the text is dropped.
        if (getEventSched() != null) {
            getEventSVC().convertIcalToEventSched(getEventSched(), ical);
        }
    }
    
    public void setEventSchedTypeId(Integer typeId) throws ApplicationException {
        // The type is locked once the schedule has roles, because those roles come from the
        // current type.
        if (!typeId.equals(getEventSched().getTypeId())) {
            if (getEventSched().getRoleList() != null && getEventSched().getRoleList().size()>0) {
                throw new ApplicationException("The Event Type cannot be changed because there are existing 'Event Role' "+
                        "records. Remove the 'Role' records before trying to change the event type.");
            }
            // The type object comes from the cached options for the current facility. Both the id
            // and the object are set, so getEventType matches the new id in later calls such as
            // getEventTypeRoleOpts. Passing the current id changes nothing.
            EventType theType = getEventTypeOpts().findByEventTypeId(typeId);
            getEventSched().setTypeId(typeId);
            getEventSched().setEventType(theType);
        }
    }

    public Integer getEventSchedTypeId() throws ApplicationException {
        return getEventSched().getTypeId();
    }

    public void setSchedRoleId(Integer schedRoleId) {
        // Remove the newly created object from list.
        if ( (schedRoleId == null) && (this.schedRoleId != null) &&
             (this.schedRoleId.intValue() <= 0) ) {
            // Same cleanup as setEventSchedId. Clearing the selection while an unsaved role, id
            // zero or less, is selected removes that role from the schedule's role list, and any
            // failure is swallowed.
            try {
              getEventSched().getRoleList().remove(getEventSchedRole());
            }
            catch (Exception ex) {
                // Ignore
            }
        }

        this.schedRoleId = schedRoleId;
    }

    public Integer getSchedRoleId() {
        return this.schedRoleId;
    }

    public EventScheduleRole getEventSchedRole() throws ApplicationException {
        // Needs a selected schedule with a role list. As with schedules, a role's security
        // attributes load only once per role object.
        if ((this.getEventSched() != null) && (this.getEventSched().getRoleList() != null)
            && (this.getSchedRoleId() != null)) {
          EventScheduleRole theRole = this.getEventSched().getRoleList().
                  findByEventSchedRoleId(this.getSchedRoleId());
          if (!theRole.isSecAttrLoaded()) {
              getEventSVC().loadEventSchedRoleSecurityAttr(theRole);
          }
          return theRole;
        }
        return null;
    }

    public void setSchedStaffId(Integer schedStaffId) {
        // Remove the newly created object from list.
        if ( (schedStaffId == null) && (this.schedStaffId != null) &&
             (this.schedStaffId.intValue() <= 0) ) {
            // Same cleanup for an unsaved staff row. It runs while schedStaffId still holds the
            // old negative id, so getEventSchedStaff can find the row to remove.
            try {
              getEventSched().getStaffList().remove(getEventSchedStaff());
            }
            catch (Exception ex) {
                // Ignore
            }
        }

        this.schedStaffId = schedStaffId;
    }

    public Integer getSchedStaffId() {
        return this.schedStaffId;
    }

    public EventScheduleStaff getEventSchedStaff() throws ApplicationException {
        // Unlike roles, staff rows have no security attributes loaded here.
        if ((this.getEventSched() != null) && (this.getEventSched().getStaffList() != null)
            && (this.getSchedStaffId() != null)) {
            return this.getEventSched().getStaffList().findByEventSchedStaffId(this.getSchedStaffId());
        }
        return null;
    }

    public List getEventSchedTimeCreditOpts() throws ApplicationException {
      // Both timestamps are needed. The service builds the options between them with 5 as the
      // increment.
      if ( (getEventSched() != null) && (getEventSched().getStartTimestamp() != null)
          && (getEventSched().getEndTimestamp() != null)) {
          return getEventSVC().genTimeIncrementsOpts(5,
                  getEventSched().getStartTimestamp(),
                  getEventSched().getEndTimestamp());
      }
      return null;
    }

    public HSProviderList getEventStaffOpts() throws ApplicationException {
        if (this.eventStaffOpts == null) {
            // Searches individual providers whose service agreement has the selected facility's
            // name as consumer party name, as of today. The result is cached until the facility
            // changes.
            HSProviderSearchInfo provSearch = new HSProviderSearchInfo();
            provSearch.setProviderEntityTypeDesc(HSProviderInfo.PROVIDER_ENTITY_TYPE_INDIVIDUAL);
            provSearch.getServiceAgreementSearch().setConsumerPartyName(getFacilityOrg().getName());
            provSearch.getServiceAgreementSearch().setAsOfDate(new StandardCalendar());
            HSProviderServiceHelper provSH = new HSProviderServiceHelper();
            this.eventStaffOpts = provSH.searchForHSProvider(provSearch);
        }
        return this.eventStaffOpts;
    }

    /**
     * Offers the type's roles that are active today, minus any role the schedule already uses.
     */
    public EventTypeRoleList getEventTypeRoleOpts() throws ApplicationException {
      EventTypeRoleList returnList = new EventTypeRoleList();
      returnList.addAll(getEventSched().getEventType().getRoleList().
             getActiveList(new StandardCalendar()));

      //Find any event roles that match with type roles.
      if (getEventSched().getRoleList() != null) {
          Iterator it = getEventSched().getRoleList().iterator();
          while (it.hasNext()) {
              EventScheduleRole evtRol = (EventScheduleRole) it.next();
              if (evtRol.getTypeRoleId() != null) {
                  EventTypeRole removeRole = returnList.findByEventTypeRoleId(
                      evtRol.getTypeRoleId());
                  if (removeRole != null) {
                      returnList.remove(removeRole);
                  }
              }
          }
          return returnList;
      }
      return returnList;
    }

    public EventScheduleList getFilteredEventSchedList() throws ApplicationException {
        // The filters combine with AND, and the cached list is not changed. The staff filter keeps
        // a schedule only if one of its staff rows has that id, so filterStaffId 7 drops schedules
        // with no staff id 7.
        EventScheduleList returnList = new EventScheduleList();
        Iterator it = getEventSchedList().iterator();
        while (it.hasNext()) {
            EventSchedule aSched = (EventSchedule) it.next();
            boolean add = true;
            if (getFilterCatId() != null && !getFilterCatId().equals(aSched.getEventType().getCategoryId())) {
                add = false;
            }
            if (getFilterSubCatId() != null && !getFilterSubCatId().equals(aSched.getEventType().getSubCategoryId())) {
                add = false;
            }
            if (getFilterStaffId() != null) {
                boolean staffFound = false;
                Iterator staffIT = aSched.getStaffList().iterator();
                while (staffIT.hasNext()) {
                    EventScheduleStaff aStaff = (EventScheduleStaff) staffIT.next();
                    if (getFilterStaffId().equals(aStaff.getStaffId())) {
                        staffFound = true;
                        break;
                    }
                }
                if (!staffFound) {
                    add = false;
                }
            }
            if (add) {
                returnList.add(aSched);
            }
        }
        return returnList;
    }

    public List getEventSchedCatOpts() throws ApplicationException {
        // One LookUp per distinct category, sorted by display description. The duplicate check
        // uses contains, which relies on LookUp's equals.
        List theList = new ArrayList();
        Iterator it = getEventSchedList().iterator();
        while (it.hasNext()) {
            EventSchedule aSched = (EventSchedule) it.next();
            LookUp lookup = new LookUp();
            lookup.setID(aSched.getEventType().getCategoryId().toString());
            lookup.setDescription(aSched.getEventType().getCategoryDesc());
            lookup.setDisplayDescription(aSched.getEventType().getCategoryDisplayDesc());
            if (!theList.contains(lookup)) {
                theList.add(lookup);
            }
        }
        Collections.sort(theList, new BeanComparator("displayDescription"));
        return theList;
    }

    public List getEventSchedSubCatOpts() throws ApplicationException {
        List theList = new ArrayList();
        // Subcategories come only from schedules in the chosen category. With no category filter
        // the list is empty.
        if (getFilterCatId() != null) {
            Iterator it = getEventSchedList().iterator();
            while (it.hasNext()) {
                EventSchedule aSched = (EventSchedule) it.next();
                if (getFilterCatId().equals(aSched.getEventType().getCategoryId())) {
                    LookUp lookup = new LookUp();
                    lookup.setID(aSched.getEventType().getSubCategoryId().toString());
                    lookup.setDescription(aSched.getEventType().getSubCategoryDesc());
                    lookup.setDisplayDescription(aSched.getEventType().getSubCategoryDisplayDesc());
                    if (!theList.contains(lookup)) {
                        theList.add(lookup);
                    }
                }
            }
        }
        Collections.sort(theList, new BeanComparator("displayDescription"));
        return theList;
    }

    public List getEventSchedStaffOpts() throws ApplicationException {
        // Gathers every staff member from every loaded schedule, not just filtered ones, and uses
        // the staff name as both description and display text.
        List theList = new ArrayList();
        Iterator it = getEventSchedList().iterator();
        while (it.hasNext()) {
            EventSchedule aSched = (EventSchedule) it.next();
            Iterator staffIT = aSched.getStaffList().iterator();
            while (staffIT.hasNext()) {
                EventScheduleStaff aStaff = (EventScheduleStaff) staffIT.next();
                LookUp lookup = new LookUp();
                lookup.setID(aStaff.getStaffId().toString());
                lookup.setDescription(aStaff.getStaffName());
                lookup.setDisplayDescription(aStaff.getStaffName());
                if (!theList.contains(lookup)) {
                    theList.add(lookup);
                }
            }
        }
        Collections.sort(theList, new BeanComparator("displayDescription"));
        return theList;
    }

    /**
     * filterSubCatId is left as it is, and the two filters are applied independently of each
     * other.
     */
    public void setFilterCatId(Integer filterCatId) {
        this.filterCatId = filterCatId;
    }

    public Integer getFilterCatId() {
        return filterCatId;
    }

    public void setFilterSubCatId(Integer filterSubCatId) {
        this.filterSubCatId = filterSubCatId;
    }

    public Integer getFilterSubCatId() {
        return filterSubCatId;
    }


    public void setFilterStaffId(Integer filterStaffId) {
        this.filterStaffId = filterStaffId;
    }

    public Integer getFilterStaffId() {
        return filterStaffId;
    }

    public void createEventSched() throws ApplicationException {
        // A schedule needs at least one event type for the facility. The new record uses id -1 so
        // it can be discarded later.
        if (getEventTypeOpts() == null || getEventTypeOpts().size() == 0) {
            throw new ApplicationException("No 'Event Types' have been set up for " + getFacilityOrg().getName()
                    + ". Please set these up before trying to schedule an event.");
        }
        // Selecting -1 first clears the assignment caches and the staff selection through
        // setEventSchedId.
        setEventSchedId(new Integer(-1));
        EventSchedule newRec = new EventSchedule();

        newRec.setSchedId(new Integer(-1));
        // The new schedule is effective from today, date part only. It is added to the cached list
        // below so getEventSched can find it by -1 until it is saved or deselected.
        newRec.setEffectiveDate(new StandardCalendar().removeTimeStamp());
        newRec.setEventName("");
        newRec.setFacilityId(getFacilityOrgId());
        newRec.setFacilityName(getFacilityOrg().getName());
        newRec.setFacilityTimezoneId(getFacilityOrg().getTimeZoneId());
        getEventSchedList().add(newRec);
    }

    public void saveEventSched() throws ApplicationException {
        if (getEventSched() == null) {
            return;
        }
        // trimToNull makes a blank name such as "   " fail the same as a null one.
        if (StringUtils.trimToNull(getEventSched().getEventName()) == null) {
            throw new ApplicationException("'What' is a required field.");
        }

        //for validating active schedules names
        Iterator it = getEventSchedList().iterator();
        // The check covers only schedules in the cached search result, that is, this facility and
        // date.
        while (it.hasNext()) {
            EventSchedule aSched = (EventSchedule) it.next();
            // Names are compared without regard to case. Another schedule conflicts unless it
            // expired on or before this schedule's effective date.
            if (!aSched.getSchedId().equals(getEventSched().getSchedId()) && aSched.getEventName().equalsIgnoreCase(getEventSched().getEventName())) {
                if ( (aSched.getExpirationDate()==null) || (aSched.getExpirationDate().isAfter(getEventSched().getEffectiveDate())) ) {
                    throw new ApplicationException("An active schedule already exists with this name: " +
                        aSched.getEventName() + ". Please expire the other schedule or change the name.");
                }
            }
        }

        // Only the selected staff row is validated and stamped. Other staff rows in the schedule
        // are saved as they are.
        if (getSchedStaffId() != null) {
            // Dates are compared in milliseconds, so equal effective and expiration dates pass.
            if ((getEventSchedStaff().getEffectiveDate() != null)
                && (getEventSchedStaff().getExpirationDate() != null)
                && (getEventSchedStaff().getEffectiveDate().getTimeInMillis()
                    > getEventSchedStaff().getExpirationDate().getTimeInMillis()) ) {
                throw new ApplicationException(
                    "Staff Assignment 'Expiration Date' must be AFTER 'Effective Date'.");
            }
            // A staff id of zero or less means a new record. It gets creation audit fields, and
            // the same staff member may not appear twice.
            if (getSchedStaffId().intValue() <= 0) {
                getEventSchedStaff().setCreatedBy(getCurrentUser().getLoginName());
                getEventSchedStaff().setCreatedDate(new StandardCalendar());
                it = getEventSched().getStaffList().iterator();
                while (it.hasNext()) {
                    EventScheduleStaff as = (EventScheduleStaff) it.next();
                    // The row itself is skipped by comparing schedStaffId, so only a different row
                    // with the same staffId fails.
                    if (!getSchedStaffId().equals(as.getSchedStaffId())
                            && getEventSchedStaff().getStaffId().equals(as.getStaffId())) {
                        throw new ApplicationException(
                            "Unable to create a attendance record for " + getEventSchedStaff().getStaffProvider().getName() + " because one already exists.");
                    }
                }

            }
            else {
                // A saved row, with a positive id, gets edited-by audit fields instead.
                getEventSchedStaff().setEditedBy(getCurrentUser().getLoginName());
                getEventSchedStaff().setEditedDate(new StandardCalendar());
            }
        }


        // The returned record's id is the one looked up in the reloaded list below.
        EventSchedule record = getEventSVC().saveEventSchedule(getEventSched());

        // The list is reloaded after saving. If the saved schedule does not match the current
        // search, for example because its dates fall outside it, the UI drops back to search mode.
        this.eventSchedList = null;
        // Role and staff selections are dropped because the list is reloaded. The schedule id
        // still holds its old value at this point.
        setSchedRoleId(null);
        setSchedStaffId(null);

        if ( getEventSchedList().findByEventSchedId(
                   record.getSchedId()) != null ) {
            setEventSchedId(record.getSchedId());
        }
        else {
            setEventSchedId(null);
            setUIMode(this.UI_MODE_EVENT_SCHED_SEARCH);
        }
    }

    public void deleteEventSched() throws ApplicationException {
        if (getEventSched() == null) {
            return;
        }

        // After the delete, the list is reloaded on next access and the screen returns to schedule
        // search with nothing selected.
        getEventSVC().deleteEventSched(getEventSched());

        this.eventSchedList = null;
        setSchedRoleId(null);
        setSchedStaffId(null);
        setEventSchedId(null);
        setUIMode(this.UI_MODE_EVENT_SCHED_SEARCH);
    }

    public void copyEventSchedToNew() throws ApplicationException {
        try {
            if (getEventSched() == null) {
              return;
            }

            EventSchedule newEventSched = new EventSchedule();
            // copyProperties copies references, so the role list object is shared with the
            // original until it is replaced below.
            PropertyUtils.copyProperties(newEventSched, getEventSched());
            newEventSched.setEventName("Copied From - " + getEventSched().getEventName());
            // The new schedule's id and each copied role's ids are cleared so the save inserts new
            // rows. Staff rows are not copied over.
            newEventSched.setSchedId(null);

            EventScheduleRoleList newRoleList = new EventScheduleRoleList();
            Iterator it = newEventSched.getRoleList().iterator();
            while (it.hasNext()) {
              EventScheduleRole evtSchedRole = new EventScheduleRole();
              // Each role is copied into a new object, so clearing its ids does not change the
              // roles of the original schedule.
              PropertyUtils.copyProperties(evtSchedRole, it.next());
              evtSchedRole.setSchedId(null);
              evtSchedRole.setSchedRoleId(null);
              newRoleList.add(evtSchedRole);
            }
            newEventSched.setRoleList(newRoleList);

            newEventSched.setStaffList(new EventScheduleStaffList());

            newEventSched = getEventSVC().saveEventSchedule(newEventSched);

            this.eventSchedList = null;
            setSchedRoleId(null);
            setSchedStaffId(null);
            // The saved copy becomes the selection once the list has been reset, so it resolves
            // against freshly loaded data.
            setEventSchedId(newEventSched.getSchedId());
        }
        catch (Exception ex) {
      		// Every exception from the block is wrapped in a new ApplicationException, including
      		// an ApplicationException thrown by the service.
      		throw new ApplicationException(ex);
        }
    }

    public void createEventSchedRole() throws ApplicationException {
        EventScheduleRole newRec = new EventScheduleRole();
        if (getEventSched().getRoleList() == null) {
          getEventSched().setRoleList(new EventScheduleRoleList());
        }

        // Build a temporary negative roleId so that it can be removed from list if cancelled
        // by the User.
        int negativeId = -1;
        Iterator it = getEventSched().getRoleList().iterator();
        while (it.hasNext()) {
            EventScheduleRole info = (EventScheduleRole) it.next();
            // Ends one below every existing id of -1 or less, or at -1 if there is none. For ids
            // 5, -1 and -3 the loop reaches -4.
            if ( (info.getSchedRoleId() != null) &&
                 (info.getSchedRoleId().intValue() <= negativeId) ) {
                negativeId = info.getSchedRoleId().intValue() - 1;
            }
        }

        // The selection is set before the row is added. setSchedRoleId with a non-null value does
        // no cleanup.
        setSchedRoleId(new Integer(negativeId));
        newRec.setSchedRoleId(new Integer(negativeId));
        // The parent id is the selected schedule's id, which is -1 for a schedule not yet saved.
        newRec.setSchedId(getEventSchedId());

        getEventSched().getRoleList().add(newRec);
    }

    public void deleteEventSchedRole() throws ApplicationException {
        if (getEventSchedRole() == null) {
            return;
        }

        getEventSVC().deleteEventSchedRole(getEventSchedRole());
        // The role is deleted in storage and removed locally. The schedule's security attributes
        // are marked unloaded so they load again on next access.
        getEventSched().getRoleList().remove(getEventSchedRole());
        getEventSched().setSecAttrLoaded(false);
        // The role is already gone from the list, so this clear has nothing left to remove.
        setSchedRoleId(null);

    }

    public void createEventSchedStaff() throws ApplicationException {
        EventScheduleStaff newRec = new EventScheduleStaff();
        if (getEventSched().getStaffList() == null) {
          getEventSched().setStaffList(new EventScheduleStaffList());
        }

        // Build a temporary negative SchedStaffId so that it can be removed from list if cancelled
        // by the User.
        int negativeId = -1;
        Iterator it = getEventSched().getStaffList().iterator();
        while (it.hasNext()) {
            EventScheduleStaff info = (EventScheduleStaff) it.next();
            if ( (info.getSchedStaffId() != null) &&
                 (info.getSchedStaffId().intValue() <= negativeId) ) {
                negativeId = info.getSchedStaffId().intValue() - 1;
            }
        }

        // Uses the same lowest-id rule as createEventSchedRole, so several unsaved staff rows get
        // -1, -2 and so on.
        setSchedStaffId(new Integer(negativeId));
        newRec.setSchedStaffId(new Integer(negativeId));
        newRec.setSchedId(getEventSchedId());
        // New staff rows start effective today, with the time removed.
        newRec.setEffectiveDate(new StandardCalendar());
        newRec.getEffectiveDate().removeTimeStamp();

        getEventSched().getStaffList().add(newRec);
    }

    public void deleteEventSchedStaff() throws ApplicationException {
        if (getEventSchedStaff() == null) {
            return;
        }

        // Unlike role deletion, the row is not removed from the local list. The whole schedule
        // list is reset so it reloads. The selection is cleared first, while the old list is still
        // in place.
        getEventSVC().deleteEventSchedStaff(getEventSchedStaff());
        setSchedStaffId(null);
        this.eventSchedList = null;
    }

    public boolean isEventSchedStaffDeletable() throws ApplicationException {
        // The service decides, given the selected staff row, which is null when none is selected.
        return getEventSVC().isEventSchedStaffDeletable(getEventSchedStaff());
    }

    public boolean isAssignable() throws ApplicationException {
        // Whether a schedule takes assignments depends only on its event type's category
        // description, as judged by the service. It needs a selected schedule.
        return getEventSVC().isAssignableCategory(
                    getEventSched().getEventType().getCategoryDesc());
    }

    public void setDisplayAsgnStats(String displayAsgnStats) {
        this.displayAsgnStats = displayAsgnStats;
    }

    public String getDisplayAsgnStats() {
        return this.displayAsgnStats;
    }
    
    public void setDisplayWaitList(String displayWaitList) {
        this.displayWaitList = displayWaitList;
    }

    public String getDisplayWaitList() {
        return this.displayWaitList;
    }

    public void setDisplayRoleStats(String displayRoleStats) {
        this.displayRoleStats = displayRoleStats;
    }

    public String getDisplayRoleStats() {
        return this.displayRoleStats;
    }
    
    public void setDisplayImages(String displayImages) {
        this.displayImages = displayImages;
    }

    public String getDisplayImages() {
        return this.displayImages;
    }

    public void setDisplayAsgnConflicts(String displayAsgnConflicts) {
        // A new value, or null, drops the cached conflicts, because the day count used to build
        // them has changed.
        if (displayAsgnConflicts == null ||
                !displayAsgnConflicts.equals(this.displayAsgnConflicts)) {
            this.assignmentConflicts = null;
        }
        this.displayAsgnConflicts = displayAsgnConflicts;
    }

    public String getDisplayAsgnConflicts() {
        return this.displayAsgnConflicts;
    }
    
    public List<EventInmateConflict> getAssignmentConflicts() throws ApplicationException {
        // Conflicts are computed only when the display value is numeric, and it is read as a
        // number of days. The window runs from the later of the as-of date and the event start, at
        // 00:00:00, to that date plus N days at 23:59:59.
        if (getDisplayAsgnConflicts() != null && StringUtils.isNumeric(getDisplayAsgnConflicts())) {
            if (this.assignmentConflicts == null) {
                // Example: as-of date day 10, event start day 12 and display "3" give a window
                // from day 12 at 00:00:00 to day 15 at 23:59:59.
                StandardCalendar start = new StandardCalendar(getAssignedAsOfDate());
                if (start.isBefore(getEventSched().getStartTimestamp())) {
                  start = new StandardCalendar(getEventSched().getStartTimestamp());
                }
                StandardCalendar end=new StandardCalendar(start);
                start.setTimeStamp(0,0,0);
                end.addDays(new Integer(getDisplayAsgnConflicts()));
                end.setTimeStamp(23,59,59);
                // Conflicts are checked for every assignment in the current list, which is loaded
                // here if needed.
                this.assignmentConflicts = getEventSVC().getAttendInmateConflicts(
                    getAssignmentList(), start, end);
            }
            return this.assignmentConflicts;
        }
        // A value that is not digits, such as the default "N", clears the cache and returns null.
        this.assignmentConflicts = null;
        return this.assignmentConflicts;
    }
    
    /**
     * Checks the selected assignment against a fixed window from today to 30 days ahead. The
     * result is cached until the assignment changes.
     */
    public List<EventInmateConflict> getAsgnConflicts() throws ApplicationException {
        if (this.asgnConflicts == null && getEventAssignment() != null) {
            StandardCalendar start = new StandardCalendar();
            StandardCalendar end=new StandardCalendar(start);
            start.setTimeStamp(0,0,0);
            // For example, today being day 1 gives a window from day 1 at 00:00:00 to day 31 at
            // 23:59:59.
            end.addDays(30);
            end.setTimeStamp(23,59,59);
            this.asgnConflicts = getEventSVC().getAttendInmateConflicts(getEventAssignment(), 
                    start, end);
        }
        return this.asgnConflicts;
    }
    
    public void setWaitlistRuleInd(String waitlistRuleInd) {
        this.waitlistRuleInd = waitlistRuleInd;
    }

    public String getWaitlistRuleInd() {
        return this.waitlistRuleInd;
    }
    
    public InteractionList getWaitingList() throws ApplicationException {

        // Cached per schedule and as-of date, and reset by changes to either and by the create,
        // save and delete actions.
        if (this.waitingList == null) {
          this.waitingList = getEventSVC().getEventSchedWaitList(
              getEventSched(), getAssignedAsOfDate(),true);
        }
        return this.waitingList;
    }
    
    public String getWaitlistRuleKey() {
        // The rule key is derived by the service from the selected facility.
        return getEventSVC().getWaitlistRuleKey(getFacilityOrg());
    }
    
    public Map getWaitingRuleMap() throws ApplicationException {
      // The rule map is built from the unfiltered waiting list.
      return getEventSVC().buildWaitListRuleMap(getWaitlistRuleKey(), getWaitingList(), false);
    }
    
    public InteractionList getFilteredWaitList() throws ApplicationException {
        // The waitlist rule is applied only when the indicator is "Y".
        if ("Y".equals(getWaitlistRuleInd())) {
          return getEventSVC().applyWaitListRule(getWaitlistRuleKey(), getWaitingList());
        }
        else {
          return getWaitingList();
        }
    }
    
    public void setAssignedAsOfDate(StandardCalendar assignedAsOfDate) {
        // A null date does not clear the caches, but it is still stored.
        if (assignedAsOfDate != null &&
            !assignedAsOfDate.equals(this.assignedAsOfDate)) {
          // Conflicts depend on this date for their window, so they are cleared together with the
          // lists.
          this.assignmentList = null;
          this.waitingList = null;
          this.assignmentConflicts = null;
        }
        this.assignedAsOfDate = assignedAsOfDate;
    }

    public StandardCalendar getAssignedAsOfDate() {
        // The stored date is changed in place so only the date part is kept.
        if (assignedAsOfDate != null) {
          this.assignedAsOfDate.removeTimeStamp();
        }
        return this.assignedAsOfDate;
    }
    
    public InteractionList getAssignmentList() throws ApplicationException {
        // Keyed by the selected schedule id and the as-of date. Changing either through its setter
        // forces a reload.
        if (this.assignmentList == null) {
          this.assignmentList = getEventSVC().getEventAssignments(
              getEventSchedId(), getAssignedAsOfDate(),true);
        }
        return assignmentList;
    }

    public void setAssignmentId(Long assignmentId) {
        // Selecting another assignment, or none, drops its conflict cache. The days-off values and
        // pay-rate grid are not cleared here. They are cleared when getEventAssignment finds no
        // selection, and by saveAssignment.
        if (assignmentId == null ||
                !assignmentId.equals(this.assignmentId)) {
            this.asgnConflicts = null;
        }
        this.assignmentId = assignmentId;
    }

    public Long getAssignmentId() {
      return this.assignmentId;
    }

    public EventAssignment getEventAssignment() throws ApplicationException {
        if ((getEventSched() != null) &&
            (getAssignmentList() != null) &&
            (getAssignmentId() != null)) {
            // Resolved on each call by interaction id from the assignment list, which is loaded if
            // needed. It needs a selected schedule.
            return (EventAssignment) getAssignmentList().
                    findByInteractionId(getAssignmentId());
        }
        // When there is no selection, the cached detail state for the assignment is cleared as a
        // side effect of this getter.
        this.assignmentDaysOffValues = null;
        this.payRateGrid = null;
        this.asgnConflicts = null;
        return null;
    }

    public void setAssignmentDaysOffValues(String[] assignmentDaysOffValues) {
        this.assignmentDaysOffValues = assignmentDaysOffValues;
    }

    public String[] getAssignmentDaysOffValues() {
        try {
            // Loaded from the assignment only while the field is null. Any exception, such as a
            // failed lookup, leaves the field as it was and is swallowed.
            if (this.assignmentDaysOffValues == null &&
                getEventAssignment() != null) {
              this.assignmentDaysOffValues = getEventAssignment().getDaysOffValues();
            }
        }
        catch (Exception ex) {
            //Ignore
        }
        return this.assignmentDaysOffValues;
    }

    public void setPayRateGrid(Datagrid payRateGrid) {
        this.payRateGrid = payRateGrid;
    }

    public Datagrid getPayRateGrid() throws ApplicationException {
        // Built once per assignment from that assignment's pay-rate list, so it needs a selected
        // assignment.
        if (this.payRateGrid == null) {
           this.payRateGrid = CoreDatagridImpl.getInstance();
           this.payRateGrid.setDataClass(EventAssignPayRate.class);
           // The list is sorted in place, newest effective date first, and then bound to the grid.
           getEventAssignment().getPayRateList().sortByEffectiveDateDesc();
           this.payRateGrid.setData(getEventAssignment().getPayRateList());
        }
        return payRateGrid;
    }
    
    public void saveAssignment() throws ApplicationException {
        if (getEventAssignment() == null) {
          return;
        }

        // Grid edits are merged into the pay-rate list before the expiration dates are derived and
        // the record is saved.
        CoreUtil.processDataGrid(getPayRateGrid(),
                                 getEventAssignment().getPayRateList(),
                                 getCurrentUser().getLoginName());
        // If the pay-rate dates fail, the grid is dropped so it rebuilds from the list before the
        // error is passed on.
        try {
          getEventAssignment().getPayRateList().setExpirationDates(
              getEventAssignment().getEventAssignStartDate());
        }
        catch (ApplicationException e) {
          this.payRateGrid = null;
          throw e;
        }
        // getAssignmentDaysOffValues returns the edited array if one is set, or else the
        // assignment's current values, so the days off stay the same unless they were edited.
        getEventAssignment().setDaysOffValues(getAssignmentDaysOffValues());
        
        getEventSVC().saveEventAssignment(getEventAssignment());
        
        // After the save, the lists and conflict caches are reset and no assignment stays
        // selected, so the next read reloads from storage.
        this.assignmentList = null;
        this.waitingList = null;
        setAssignmentId(null);
        this.assignmentConflicts = null;
        this.payRateGrid=null;
        this.asgnConflicts = null;
    }

    public void setNewAssignmentInmateId(String newAssignmentInmateId) throws ApplicationException {
        // Setting an id loads the inmate right away, and null clears it.
        if (newAssignmentInmateId == null) {
          this.newAssignmentInmate = null;
        }
        else {
          // The inmate is loaded through the service's inmate helper and stored as it is returned.
          this.newAssignmentInmate = getEventSVC().getInmateBH().getInmate(newAssignmentInmateId);
        }
        this.newAssignmentInmateId = newAssignmentInmateId;
    }

    public String getNewAssignmentInmateId() {
        return this.newAssignmentInmateId;
    }

    public void createEventAssignment() throws ApplicationException {
      // Both the pending inmate and a role must be chosen. The interaction date is a new calendar
      // built from the as-of date, not the same object.
      if (getNewAssignmentInmateId() == null) {
          throw new ApplicationException("An inmate has not been selected");
      }

      if (getNewAssignmentRoleId() == null) {
          throw new ApplicationException("A role must be selected");
      }

      StandardCalendar intDate = new StandardCalendar(getAssignedAsOfDate());
      EventAssignment assignment = getEventSVC().createNewAssignment(getEventSched(),
          getNewAssignmentRoleId(), getNewAssignmentInmate(), intDate);

      // The new assignment becomes selected and the pending inmate is cleared. The role id is kept
      // for the next create.
      setAssignmentId(assignment.getInteractionId());
      setNewAssignmentInmateId(null);

      // The caches are reset so the reloaded list holds the new assignment, which
      // getEventAssignment can then resolve by the selected id.
      this.assignmentList = null;
      this.waitingList = null;
      this.assignmentConflicts = null;
      this.asgnConflicts = null;
    }

    public void deleteEventAssignment() throws ApplicationException {
      // Does nothing when no assignment is selected. Otherwise it deletes through the service and
      // resets the same caches as a create.
      if (getEventAssignment() != null) {
        getEventSVC().deleteEventAssignment(getEventAssignment());

        setAssignmentId(null);
        this.assignmentList = null;
        this.waitingList = null;
        this.assignmentConflicts = null;
        this.asgnConflicts = null;
      }
    }

    public boolean isEventAssignmentDeletable() throws ApplicationException {
        // Passes whatever getEventAssignment returns, which is null when nothing is selected.
        return getEventSVC().isEventAssignmentDeletable(getEventAssignment());
    }
    
    public void setNewAssignmentRoleId(Integer newAssignmentRoleId) {
        this.newAssignmentRoleId = newAssignmentRoleId;
    }

    public Integer getNewAssignmentRoleId() {
        return this.newAssignmentRoleId;
    }
    
    public InmateInfo getNewAssignmentInmate() {
        return this.newAssignmentInmate;
    }
  
    public ArrayList getAssignDaysOffOpts() throws ApplicationException {
      // Loaded only when a schedule is selected, and cached until setEventSchedId changes the
      // schedule.
      if (this.assignDaysOffOpts == null  && getEventSchedId()!=null) {
        this.assignDaysOffOpts = getEventSVC().getDayOffOptions(getEventSched());
      }
      return this.assignDaysOffOpts;
    }
    
    public ArrayList getAssignmentStatusList() throws ApplicationException {
        // Delegated to the service with the selected assignment, which may be null.
        return getEventSVC().getAssignmentStatusList(getEventAssignment());
    }

    public ArrayList getRegistrationStatusList() throws ApplicationException {
        return getEventSVC().getRegistrationStatusList(getRegistration());
    }

    public List getRegisterRoleList() throws ApplicationException {

      EventScheduleRoleList theRoleList = getEventSched().getRoleList();
      EventScheduleRoleList returnList = new EventScheduleRoleList();

      // Roles are narrowed by type role id first, then by category plus subcategory, then by
      // category alone. With none of these set, all schedule roles are returned.
      if (getRegistration().getRoleTypeId() != null) {

          // Returns a one-element list holding what findByEventTypeRoleId gives for that type role
          // id.
          returnList.add(theRoleList.findByEventTypeRoleId(getRegistration().getRoleTypeId()));
          return returnList;
      }
      else if (getRegistration().getRoleCategoryDesc() != null && getRegistration().getRoleSubCategoryDesc() != null) {
          Iterator it = theRoleList.iterator();
          while (it.hasNext()) {
            EventScheduleRole role = (EventScheduleRole) it.next();
            // Both descriptions must match exactly, because equals is case-sensitive.
            if (role.getCategoryDesc().equals(getRegistration().getRoleCategoryDesc()) &&
                role.getSubCategoryDesc().equals(getRegistration().getRoleSubCategoryDesc())) {
              returnList.add(role);
            }
          }
          return returnList;
      }
      else if (getRegistration().getRoleCategoryDesc() != null) {
          Iterator it = theRoleList.iterator();
          while (it.hasNext()) {
            EventScheduleRole role = (EventScheduleRole) it.next();
            if (role.getCategoryDesc().equals(getRegistration().getRoleCategoryDesc())) {
              returnList.add(role);
            }
          }
          return returnList;
      }
      else {
          // The schedule's own list is returned, not a copy, so a caller that changes it changes
          // the schedule.
          return theRoleList;
      }
    }

    public void setRegistrationId(Long registrationId) {
      this.registrationId = registrationId;
    }

    /**
     * This reads the field directly, so it needs getEventSVC() to have been called first.
     */
    public List getRegisterForOpts() throws ApplicationException {
        return eventSVC.getRegisterForOpts(getEventSched().getEventType());
    }

    public Long getRegistrationId() {
      return this.registrationId;
    }
    
    public EventRegistration getRegistration() throws ApplicationException {
        if ((getWaitingList() != null) &&
            (getRegistrationId() != null)) {
            // Registrations are found by interaction id in the waiting list, which is loaded if
            // needed.
            EventRegistration returnVal = (EventRegistration) getWaitingList().
                  findByInteractionId(getRegistrationId());
            // A registration id that is no longer on the waiting list is cleared.
            if (returnVal == null) {
              setRegistrationId(null);
            }
            return returnVal;
        }
        return null;
    }
    
    public void saveRegistration() throws ApplicationException {
        if (getRegistration() == null) {
          return;
        }

        // After the save, the waiting list reloads and no registration stays selected.
        getEventSVC().saveEventRegistration(getRegistration());

        this.waitingList = null;
        setRegistrationId(null);
    }
    
    public void createEventRegistration() throws ApplicationException {
        // Uses the same pending inmate as assignments, plus the register-for code.
        // newRegistrationRoleId is not passed to the service.
        if (getNewAssignmentInmateId() == null) {
            throw new ApplicationException("An inmate has not been selected");
        }

        if (getNewRegisterForCode() == null) {
            throw new ApplicationException("'Register For' must be selected");
        }

        StandardCalendar intDate = new StandardCalendar(getAssignedAsOfDate());
        EventRegistration registration = getEventSVC().createNewRegistration(
            getEventSched().getEventType(), getNewRegisterForCode(),
            getNewAssignmentInmate(), intDate);
        
        // The new registration becomes selected and the pending inmate is cleared. The waiting
        // list is reset so it shows the new entry.
        setRegistrationId(registration.getInteractionId());
        setNewAssignmentInmateId(null);

        this.waitingList = null;
        
    }
    
    public void deleteEventRegistration() throws ApplicationException {
        if (getRegistration() != null) {
            // Does nothing when no registration is selected or when the selected id is no longer
            // on the waiting list.
            getEventSVC().deleteEventRegistration(getRegistration());
            setRegistrationId(null);
            this.waitingList = null;
        }
    }
    
    /**
     * The assignment is created first, and then the registration selection and the waiting list
     * are cleared.
     */
    public void createEventAsgnFromReg() throws ApplicationException {
        // Needs newAssignmentInmateId and newAssignmentRoleId to be set first, since
        // createEventAssignment throws without them. If it throws, the registration stays
        // selected.
        createEventAssignment();

        // Set directly, which has the same effect as setRegistrationId(null).
        registrationId = null;
        waitingList = null;

    }
    
    public boolean isEventRegistrationDeletable() throws ApplicationException {
        // The service decides, given the selected registration, which is null when none is
        // selected.
        return getEventSVC().isEventRegistrationDeletable(getRegistration());
    }
    
    public String getRoleCapName(int index) throws ApplicationException {
      // index is a position in the selected schedule's role list in its current order. All the
      // getRoleCap methods must get the same index for one row.
      EventScheduleRole aRole = (EventScheduleRole) getEventSched().getRoleList().get(index);
      return aRole.getRoleName();
    }

     public Integer getRoleCapMin(int index) throws ApplicationException {
      EventScheduleRole aRole = (EventScheduleRole) getEventSched().getRoleList().get(index);
      // A missing minimum headcount is shown as 0.
      if (aRole.getMinHeadcount() == null) {
          return new Integer(0);
      }
      return aRole.getMinHeadcount();
    }

     public Integer getRoleCapMax(int index) throws ApplicationException {
      EventScheduleRole aRole = (EventScheduleRole) getEventSched().getRoleList().get(index);
      // A missing maximum is shown as 0, which also turns off the percentage in
      // getRoleCapUtilizedPct.
      if (aRole.getMaxHeadcount() == null) {
          return new Integer(0);
      }
      return aRole.getMaxHeadcount();
    }

     /**
      * Counts assignments whose schedule role id matches the role at this index. It stays 0 when
      * the event category is not assignable, and the assignment list is not loaded in that case.
      */
     public Integer getRoleCapAsgn(int index) throws ApplicationException {
      EventScheduleRole aRole = (EventScheduleRole) getEventSched().getRoleList().get(index);
      int cntr = 0;
      if (isAssignable()) {

        // Each call scans the whole assignment list. getRoleCapOpenings and getRoleCapUtilizedPct
        // each call this again.
        Iterator it = getAssignmentList().iterator();
        while (it.hasNext()) {
            EventAssignment asgn = (EventAssignment) it.next();
            if (aRole.getSchedRoleId().equals(asgn.getEventSchedRoleId())) {
                cntr++;
            }
        }

      }
      return new Integer(cntr);
    }

     /**
      * Openings are the max headcount minus the assigned count. A null max counts as 0, so
      * assigned roles with no max show negative openings, e.g. 0 - 2 = -2.
      */
     public Integer getRoleCapOpenings(int index) throws ApplicationException {
      // For example, a max of 10 with 4 assigned gives 6 openings.
      Integer cap = getRoleCapMax(index);
      Integer asgn = getRoleCapAsgn(index);
      return new Integer(cap.intValue()-asgn.intValue());
    }

     /**
      * Percent is assigned/max rounded up to two decimals before scaling, so 1 of 3 gives 0.34
      * then "34.00" and 2 of 3 gives "67.00". Returns "0" when the max is null or zero or nothing
      * is assigned, so it never divides by zero.
      */
     public String getRoleCapUtilizedPct(int index) throws ApplicationException {
      Integer cap = getRoleCapMax(index);
      Integer asgn = getRoleCapAsgn(index);

      if (cap.intValue()>0 && asgn.intValue()>0) {
          // toPlainString keeps the scale of two, so every computed result has two decimals. For
          // example, 1 of 1 gives 1.00 and then "100.00".
          BigDecimal utilized = ((BigDecimal.valueOf(asgn.intValue())).
               divide((BigDecimal.valueOf(cap.intValue())), 2, BigDecimal.ROUND_UP)).
               multiply(BigDecimal.valueOf(100));
          return utilized.toPlainString();
      }
      return "0";
    }

    public void setEventTypeOpts(EventTypeList eventTypeOpts) {
        // Replaces or clears the cached type options. Null makes getEventTypeOpts query again for
        // the current facility.
        this.eventTypeOpts = eventTypeOpts;
    }

    public void setNewRegisterForCode(String newRegisterForCode) {
      // Needed by createEventRegistration, which throws when it is null.
      this.newRegisterForCode = newRegisterForCode;
    }

    public String getNewRegisterForCode() {
      return this.newRegisterForCode;
    }

    public void setNewRegistrationRoleId(Integer newRegistrationRoleId) {
      // Only stored and returned here. createEventRegistration does not read it.
      this.newRegistrationRoleId = newRegistrationRoleId;
    }

    public Integer getNewRegistrationRoleId() {
      return this.newRegistrationRoleId;
    }
}
