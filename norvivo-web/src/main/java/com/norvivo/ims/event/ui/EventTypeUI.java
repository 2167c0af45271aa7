/*
 * Holds per-user screen state for administering event types and their roles: the current mode, the
 * selected facility, the as-of date, a cached type list, and the selected type and role. Setters
 * for mode, facility and date clear the cached list or the selection, so later getters reload
 * lazily through an EventService that is built on first use for the current user. Privilege checks
 * turn the mode name into a policy string through reflection. New types and roles carry negative
 * ids until saved, and clearing a negative selection drops that unsaved record from its list.
 * Save, delete and copy call the service and then discard the cached list, so the next read
 * fetches it again.
 */
package com.norvivo.ims.event.ui;

import com.norvivo.core.common.info.IListable;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.security.info.PrivilegeFilterInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.event.bh.EventService;
import com.norvivo.ims.event.info.EventType;
import com.norvivo.ims.event.info.EventTypeList;
import com.norvivo.ims.event.info.EventTypeRole;
import com.norvivo.ims.event.info.EventTypeRoleList;
import com.norvivo.ims.event.info.EventTypeSearch;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;

public class EventTypeUI {
    /**
     * Filled in by init() rather than declared as constants. Each mode value also serves as a bean
     * property prefix: isUIModeAccess appends "Policy", so "eventTypeAdmin" resolves to
     * getEventTypeAdminPolicy().
     */
    public String UI_MODE_NONE;
    public String UI_MODE_EVENT_TYPE_SEARCH;
    public String UI_MODE_EVENT_TYPE_ADMIN;
    public String UI_MODE_EVENT_REGISTER_SEARCH;
    public String UI_MODE_EVENT_REGISTER_ADMIN;
    
    
    /**
     * Starts as "none". Many methods call equals on this field, so it must never become null.
     */
    private String UIMode;
    private UserProfileInfo currentUser;
    private EventService eventSVC;

    private CoreOrganizationList facilityList;
    private Integer facilityOrgId;
    /**
     * Sentinel party id (-100) for the synthetic "All Facilities" entry. Search setup, facility
     * filters and createEventType compare facilityOrgId against it.
     */
    private Integer allFacilityOrgId;
    
    // Filters
    private EventTypeSearch eventTypeSearch;
    /**
     * Kept without a time part. Changing it discards the type list and the selected type.
     */
    private StandardCalendar effectiveAsOfDate;
    
    // Details
    private EventTypeList eventTypeList;
    /**
     * A negative value marks a type that createEventType added but that has not been saved yet.
     */
    private Integer eventTypeId;
    /**
     * Category options, loaded once and then reused for this UI's lifetime.
     */
    private List typeCatOpts;

    // Role
    private Integer eventTypeRoleId;

    public EventTypeUI(UserProfileInfo currentUser) {
        // init() must run first, because setEffectiveAsOfDate writes into eventTypeSearch, which
        // init() creates.
        init();
        this.currentUser = currentUser;
        this.setEffectiveAsOfDate(new StandardCalendar());
    }

    private void init() {
        UI_MODE_NONE = "none";
        UI_MODE_EVENT_TYPE_SEARCH = "eventTypeSearch";
        UI_MODE_EVENT_TYPE_ADMIN =  "eventTypeAdmin";
        UI_MODE_EVENT_REGISTER_SEARCH = "eventRegisterSearch";
        UI_MODE_EVENT_REGISTER_ADMIN =  "eventRegisterAdmin";
        UIMode = UI_MODE_NONE;
        allFacilityOrgId = new Integer (-100);
        this.eventTypeSearch = new EventTypeSearch();
    }

    public UserProfileInfo getCurrentUser() {
        return currentUser;
    }

    /**
     * Built lazily and bound to the user given to the constructor. Every service call goes through
     * this method.
     */
    private EventService getEventSVC() {
        if (eventSVC == null) {
            eventSVC = new EventService(getCurrentUser());
        }
        return eventSVC;
    }
    
    /**
     * The argument must not be null. Entering either search mode clears the selected type through
     * setEventTypeId, which also drops an unsaved new type from the list.
     */
    public void setUIMode(String UIMode) {
        if (!UIMode.equals(this.UIMode)) {}
        if (UIMode.equals(UI_MODE_EVENT_TYPE_SEARCH)
            || UIMode.equals(UI_MODE_EVENT_REGISTER_SEARCH)) {
            setEventTypeId(null);
        }
        this.UIMode = UIMode;
    }
    
    public String getUIMode() {
        return UIMode;
    }

    public boolean isSearchMode() {
        if (UIMode.equals(UI_MODE_EVENT_TYPE_SEARCH)
            || UIMode.equals(UI_MODE_EVENT_REGISTER_SEARCH)) {
            return true;
        }
        return false;
    }

    /**
     * The create action is offered only in event type search, not in register search.
     */
    public boolean isEventTypeCreateVisible() {
        if (UIMode.equals(UI_MODE_EVENT_TYPE_SEARCH)) {
            return true;
        }
        return false;
    }

//----- Privilege Parts----------
    public boolean isUIModeAccess(String uiMode)
    throws ApplicationException {           
        // The "none" mode needs no privilege.
        if (UI_MODE_NONE.equals(uiMode)) {
            return true;
        }
        try {
            // Reflection picks the policy getter, e.g. "eventRegisterAdmin" becomes
            // getEventRegisterAdminPolicy(). An unknown mode name, an error from the getter (such
            // as a missing facility alt id) or a failure in hasAccess is rethrown as
            // ApplicationException.
            String policy = BeanUtils.getProperty(this, uiMode + "Policy");
            return getCurrentUser().hasAccess(policy);
        } catch (Exception e) {
            throw new ApplicationException(e);
        }   
    }
       
    public String getEventTypeSearchPolicy() 
    throws ApplicationException {
        // Search modes check the privilege without a facility filter.
        return buildPolicy("ims.event.type", "update", null);                        
    }

    public String getEventTypeAdminPolicy()
    throws ApplicationException {
        // The admin policies add a facility filter, so they throw when no facility is selected
        // (getFacilityOrg returns null) or a real facility lacks the alt id.
        return buildPolicy("ims.event.type", "update", buildFacilityFilter());
    }

    public String getEventRegisterSearchPolicy() 
    throws ApplicationException {
        return buildPolicy("ims.event.assignment", "update", null);                        
    }

    public String getEventRegisterAdminPolicy()
    throws ApplicationException {
        return buildPolicy("ims.event.assignment", "update", buildFacilityFilter());
    }

    private String buildPolicy(String target, String privilege, String filter) {
        // Example: buildPolicy("ims.event.type", "update", null) gives "target[ims.event.type]
        // privilege[update]". A non-blank filter adds " filter[...]", and a blank or
        // all-whitespace filter is left out.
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

    public String buildCustomFilter(boolean facilityId)
    throws ApplicationException{
        // Produces the custom filter type followed by "=". When facilityId is true, the facility
        // filter is appended in parentheses; otherwise nothing follows the "=".
        StringBuffer sb = new StringBuffer(PrivilegeFilterInfo.FILTER_TYPE_CUSTOM);
        sb.append("=");
        if (facilityId) {
            sb.append("(");
            sb.append(buildFacilityFilter());
            sb.append(")");
        }
        return sb.toString();
    }

    /**
     * Uses the selected facility's alt id value, not its party id, as the filter value; the
     * "All Facilities" entry gives the wildcard "*".
     */
    public String buildFacilityFilter()
    throws ApplicationException{
        StringBuffer sb = new StringBuffer(PrivilegeFilterInfo.FILTER_TYPE_FACILITY_ID);
        sb.append("=");
        // Compared with the sentinel first, so "All Facilities" never needs a facility record
        // lookup.
        if (this.allFacilityOrgId.equals(this.getFacilityOrgId())) {
            return sb.append("*").toString();
        }
        // Finds the alt id whose type description matches the facility-id constant. If no facility
        // record is found, this line fails with a NullPointerException rather than an
        // ApplicationException.
        CorePartyAltIdInfo facId = this.getFacilityOrg().getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
        if( facId == null) {
            throw new ApplicationException("Alt ID not set for " +this.getFacilityOrg().getName() + " : " + CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
        }
        sb.append(facId.getAltIdValue());
        return sb.toString();
    }


    
    public void setEffectiveAsOfDate(StandardCalendar effectiveAsOfDate) {
        // Strip the timestamp        
                
        if (effectiveAsOfDate != null) {
            // Strips the time on the caller's own calendar object in place. The comparison below
            // therefore treats two times on the same day as equal.
            effectiveAsOfDate.removeTimeStamp();
        }
                    
        // Null always counts as a change. The selection is cleared while the old list is still
        // cached, so an unsaved type can be removed from it before the list is dropped.
        if ((effectiveAsOfDate == null) || (!effectiveAsOfDate.equals(this.effectiveAsOfDate))) {
            this.setEventTypeId(null);
            this.eventTypeList = null;
        }
        this.effectiveAsOfDate = effectiveAsOfDate;
        // Keeps the search criteria in step, so the next lazy fetch uses the new date.
        this.getEventTypeSearch().setEffectiveAsOfDate(effectiveAsOfDate);
    }
    
    public StandardCalendar getEffectiveAsOfDate() {
        return this.effectiveAsOfDate;
    }

    
    public void setFacilityOrgId(Integer facilityOrgId) {
        // Sets eventTypeId directly rather than through setEventTypeId, so no unsaved-record
        // removal happens here. The list that held such a record is discarded anyway.
        if ((facilityOrgId == null) || (!facilityOrgId.equals(this.facilityOrgId))) {
            this.eventTypeList = null;
            this.eventTypeId = null;
        }
        
        this.facilityOrgId = facilityOrgId;
        // "All Facilities" searches without a facility id but includes global types. A real id, or
        // null, searches that facility id and excludes global types.
        if (this.allFacilityOrgId.equals(facilityOrgId)) {
            this.getEventTypeSearch().setFacilityId(null);
            this.getEventTypeSearch().setIncludeGlobalTypes(true);
        } else {
            this.getEventTypeSearch().setFacilityId(this.facilityOrgId);
            this.getEventTypeSearch().setIncludeGlobalTypes(false);
        }
    }
    
    public Integer getFacilityOrgId() {
        return this.facilityOrgId;
    }

    public CoreOrganizationInfo getFacilityOrg() {
        // Returns null until the facility list has been loaded, or while no facility is selected.
        if (this.facilityOrgId != null
            && this.facilityList != null) {
            return this.facilityList.findByPartyId(this.facilityOrgId);
        } else {
            return null;
        }
    }

    public CoreOrganizationList getFacilityList()
    throws ApplicationException {
        // Loaded only once. Its content depends on the mode in effect at first call, so the mode
        // should be set before this runs.
        if (this.facilityList == null) {
            setFacilityList();
        }
        return this.facilityList;
    }

    private void setFacilityList()
    throws ApplicationException {
    
        // Get list of Facilities this user can access
        this.facilityList = new CoreOrganizationList();

        String target = null;
        // The mode picks the privilege target. In "none" mode no target is set, so the list stays
        // empty and the facility is cleared.
        if (this.getUIMode().equals(UI_MODE_EVENT_TYPE_SEARCH)
            || this.getUIMode().equals(UI_MODE_EVENT_TYPE_ADMIN)) {
            target = "ims.event.type";
        }
        if (this.getUIMode().equals(UI_MODE_EVENT_REGISTER_SEARCH)
            || this.getUIMode().equals(UI_MODE_EVENT_REGISTER_ADMIN)) {
            target = "ims.event.assignment";
        }

        if (target != null) {
            // Only offer "All Facilities" for event types when the user has access to every facility
            if (target.equals("ims.event.type")
                && this.getCurrentUser().hasAccess(target, "update", PrivilegeFilterInfo.FILTER_TYPE_FACILITY_ID + "=*" )) {
                // The synthetic entry is added first, so the code below makes it the default
                // selection.
                CoreOrganizationInfo allFac = new CoreOrganizationInfo();
                allFac.setPartyId(allFacilityOrgId);
                allFac.setName("All Facilities");
                this.facilityList.add(allFac);
            }
            // Adds the organizations the user may update for this target, after the optional "All
            // Facilities" entry.
            this.facilityList.addAll(this.getCurrentUser().getSecureOrganizationList(target, "update"));
        }

        // Set the first one
        if (this.facilityList != null
            && this.facilityList.size() > 0) {
            CoreOrganizationInfo firstOne = (CoreOrganizationInfo) this.facilityList.get(0);
            setFacilityOrgId(firstOne.getPartyId()); 
        } else {
            setFacilityOrgId(null);
        }
    }


    public EventTypeSearch getEventTypeSearch() {
        return eventTypeSearch;
    }
    
    public EventTypeList getEventTypeList()
    throws ApplicationException {
        if (this.eventTypeList == null) {
            // Fetches with whatever facility, global-type flag and date eventTypeSearch holds at
            // that moment.
            this.eventTypeList = getEventSVC().searchEventTypes(this.getEventTypeSearch());
        }
        return this.eventTypeList;
    }
    

    public void setEventTypeId(Integer eventTypeId) {
        // Clearing a selection whose id is zero or negative removes that unsaved type from the
        // cached list. If the list is null, this first triggers a service fetch. Any failure
        // during removal is ignored so the selection can still be cleared.
        if (eventTypeId == null 
            && this.eventTypeId != null
            && this.eventTypeId.intValue() <= 0) 
        {
            try {
                this.getEventTypeList().remove(this.getEventType());
            } catch (Exception e) {
                // Throw away
            }
        }
        this.eventTypeId = eventTypeId;
    }
    
    public Integer getEventTypeId() {
        return this.eventTypeId;
    }
    
    public EventType getEventType()
    throws ApplicationException {
        // A null id or a null list means no type is selected.
        if (this.getEventTypeId() == null
            || this.getEventTypeList() == null) {
            return null;
        }
        EventType returnVal = this.getEventTypeList().findByEventTypeId(this.getEventTypeId());
        // Security attributes are loaded on first access only. deleteEventTypeRole resets the flag
        // to force a reload.
        if (!returnVal.isSecAttrLoaded()) {
            getEventSVC().loadEventTypeSecurityAttr(returnVal);
        }
        return returnVal;
    }

// Type
    public List getTypeCatOpts()
    throws ApplicationException {
        if (this.typeCatOpts == null) {
            // Fetches the common list named "IMSEventCategory".
            typeCatOpts = this.getEventSVC().getListBH().getCommonList("IMSEventCategory");
        }
        return this.typeCatOpts;
    }

    public List getTypeSubCatOpts() 
    throws ApplicationException {
        // Returns null when no type is selected or its category is unset.
        if (this.getEventType() == null
            || this.getEventType().getCategoryId() == null) {
            return null;
        }
        // IMSEventCategory.<category description>.ESC
        StringBuffer listName = new StringBuffer("IMSEventCategory");
        listName.append(".");
        
        IListable selectedCat = this.getEventSVC().getListBH().getListableById(this.getTypeCatOpts(), this.getEventType().getCategoryId().toString());
        listName.append(selectedCat.getDescription());
        listName.append(".ESC");
        
        return this.getEventSVC().getListBH().getCommonList(listName.toString());
    }

// Role
    public void setEventTypeRoleId(Integer eventTypeRoleId) {
        // Mirrors setEventTypeId: clearing an unsaved role (id zero or below) removes it from the
        // type's role list, and any failure is ignored.
        if (eventTypeRoleId == null 
            && this.eventTypeRoleId != null
            && this.eventTypeRoleId.intValue() <= 0) 
        {
            try {
                this.getEventType().getRoleList().remove(this.getEventTypeRole());
            } catch (Exception e) {
                // Throw away
            }
        }
        this.eventTypeRoleId = eventTypeRoleId;
    }
    
    public Integer getEventTypeRoleId() {
        return this.eventTypeRoleId;
    }

    public EventTypeRole getEventTypeRole()
    throws ApplicationException {
        // Needs a selected type, its role list and a role id; otherwise returns null.
        if (this.getEventType() == null
            || this.getEventType().getRoleList() == null
            || this.getEventTypeRoleId() == null) {
            return null;
        }
        EventTypeRole returnVal = this.getEventType().getRoleList().findByEventTypeRoleId(this.getEventTypeRoleId());
        // Loads role security attributes lazily, as getEventType does for types.
        if (!returnVal.isSecAttrLoaded()) {
            getEventSVC().loadEventTypeRoleSecurityAttr(returnVal);
        }
        return returnVal;
    }

    public List getRoleSubCatOpts() 
    throws ApplicationException {
        // Uses the selected role's category, but looks it up in the same type category options.
        if (this.getEventTypeRole() == null
            || this.getEventTypeRole().getCategoryId() == null) {
            return null;
        }
        // IMSEventCategory.<category description>.ESC
        StringBuffer listName = new StringBuffer("IMSEventCategory");
        listName.append(".");
        
        // Same naming rule as getTypeSubCatOpts, applied to the role's category description.
        IListable selectedCat = this.getEventSVC().getListBH().getListableById(this.getTypeCatOpts(), this.getEventTypeRole().getCategoryId().toString());
        listName.append(selectedCat.getDescription());
        listName.append(".ESC");

        return this.getEventSVC().getListBH().getCommonList(listName.toString());
    }
    
    public void createEventType() 
    throws ApplicationException {
        // Selects id -1 before the record exists, so the new type becomes the selection once it is
        // added to the list below.
        this.setEventTypeId(new Integer(-1));
        
        EventType newRec = new EventType();
        newRec.setTypeId(new Integer(-1));
        // With "All Facilities" selected, the new type gets no facility, timezone or facility
        // name.
        if (!this.allFacilityOrgId.equals(this.getFacilityOrgId())) {
            newRec.setFacilityId(this.getFacilityOrgId());
            newRec.setFacilityName(this.getFacilityOrg().getName());
            newRec.setFacilityTimezoneId(this.getFacilityOrg().getTimeZoneId());
        }
        // Starts effective today, with the time removed.
        newRec.setEffectiveDate(new StandardCalendar().removeTimeStamp());
        
        // Defaults to the first category, so at least one category option must exist. The id
        // string is parsed with Integer.decode.
        IListable firstOne = (IListable)(this.getTypeCatOpts().get(0));
        newRec.setCategoryId(Integer.decode(firstOne.getID()));
        newRec.setCategoryDesc(firstOne.getDescription());
        newRec.setCategoryDisplayDesc(firstOne.getDisplayDescription());

        // Added to the cached list, so getEventType can find it by id -1 until it is saved.
        this.getEventTypeList().add(newRec);
    }
    
    public void saveEventType()
    throws ApplicationException {
        // should not happen
        if (this.getEventType() == null) {
            return;
        }

        // Validate
        if (StringUtils.trimToNull(this.getEventType().getTypeName()) == null) {
            throw new ApplicationException("'Name' is a required field.");    
        }
        if (this.getEventType().getEffectiveDate() == null) {
            throw new ApplicationException("'Effective Date' is a required field.");    
        }
        if (!this.getEventType().getEffectiveDate().isValid()) {
            throw new ApplicationException("'Effective Date' is not a valid date.");
        }
        if ((this.getEventType().getEffectiveDate() != null)
            && (this.getEventType().getExpirationDate() != null))
        {
            if (this.getEventType().getEffectiveDate().getTimeInMillis() > this.getEventType().getExpirationDate().getTimeInMillis()) {
                throw new ApplicationException("Event Type 'Expiration Date' must be AFTER 'Effective Date'.");    
            }
        }
        // Find another active with this name
        Iterator it = this.getEventTypeList().iterator();
        while (it.hasNext()) {
            EventType aType = (EventType)(it.next());
            if (aType.getTypeId().equals(this.getEventType().getTypeId())) {                
                continue;
            }
            if (this.getEventType().getTypeName().equalsIgnoreCase(aType.getTypeName())
                && ((aType.getExpirationDate() == null)
                    || aType.getExpirationDate().isAfter(this.getEventType().getEffectiveDate())))
            {
                throw new ApplicationException(
                    "An active type already exists with this name: " + aType.getTypeName()  
                    + ". Please expire the other type or change the name.");
            }
        }

     // Role validation
        if (this.getEventTypeRole() != null) {
            if (StringUtils.trimToNull(this.getEventTypeRole().getRoleName()) == null) {
                throw new ApplicationException("Role 'Name' is a required field.");    
            }

            // The duplicate role name check runs before the role's effective date checks.
            Iterator it1 = this.getEventType().getRoleList().iterator();
            while (it1.hasNext()) {
                EventTypeRole aRole = (EventTypeRole)(it1.next());
                if (aRole.getTypeRoleId().equals(this.getEventTypeRole().getTypeRoleId())) {                
                    continue;
                }
                if (this.getEventTypeRole().getRoleName().equalsIgnoreCase(aRole.getRoleName())
                    && ((aRole.getExpirationDate() == null)
                        || aRole.getExpirationDate().isAfter(this.getEventTypeRole().getEffectiveDate())))
                {
                    throw new ApplicationException(
                        "An active role already exists with this name: " + aRole.getRoleName()  
                        + ". Please expire the other role or change the name.");
                }
            }
            
            if (this.getEventTypeRole().getEffectiveDate() == null) {
                throw new ApplicationException("Role 'Effective Date' is a required field.");    
            }
            if (!this.getEventTypeRole().getEffectiveDate().isValid()) {
                throw new ApplicationException("Role 'Effective Date' is not a valid date.");
            }
            if ((this.getEventTypeRole().getEffectiveDate() != null)
                && (this.getEventTypeRole().getExpirationDate() != null))
            {
                if (this.getEventTypeRole().getEffectiveDate().getTimeInMillis() > this.getEventTypeRole().getExpirationDate().getTimeInMillis()) {
                    throw new ApplicationException("Role 'Expiration Date' must be AFTER 'Effective Date'.");    
                }
            }
        }
        // The service returns the saved record, which carries the id used to reselect it.
        EventType record = this.getEventSVC().saveEventType(this.getEventType());

        // Refresh
        this.eventTypeList = null;
        this.setEventTypeRoleId(null);
        // If the saved type does not appear in the refreshed search results, the selection is
        // cleared and the screen returns to type search.
        if (this.getEventTypeList().findByEventTypeId(record.getTypeId()) != null) {
            setEventTypeId(record.getTypeId());
        } else {
            setEventTypeId(null);
            setUIMode(UI_MODE_EVENT_TYPE_SEARCH);
        }
    }

    
    public void deleteEventType() 
    throws ApplicationException {
        // Returns silently when no type is selected.
        if (this.getEventType() == null) {
            return;
        }
        // After deletion the screen always returns to type search with a fresh list.
        getEventSVC().deleteEventType(this.getEventType());
        // Refresh
        this.eventTypeList = null;
        this.setEventTypeRoleId(null);
        setEventTypeId(null);
        setUIMode(UI_MODE_EVENT_TYPE_SEARCH);
    }

    public void copyEventTypeToNew()
    throws ApplicationException {
        try {
            if (this.getEventType() == null) {
                return;
            }
            EventType newEventType = new EventType();
            // PropertyUtils.copyProperties copies references, so the copy shares the original's
            // role list object.
            PropertyUtils.copyProperties(newEventType, this.getEventType());
            newEventType.setTypeName("Copied From - " + this.getEventType().getTypeName());
            // Need new seq ids
            newEventType.setTypeId(null);
            Iterator it = newEventType.getRoleList().iterator();
            while (it.hasNext()) {
                EventTypeRole evtTypeRole = (EventTypeRole)(it.next());
                evtTypeRole.setTypeId(null);
                evtTypeRole.setTypeRoleId(null);
            }
            // The saved copy is reselected by its new id after the refresh.
            newEventType = getEventSVC().saveEventType(newEventType);
            // Refresh
            this.eventTypeList = null;
            this.setEventTypeRoleId(null);
            setEventTypeId(newEventType.getTypeId());
        } catch(Exception e) {
            // Any failure, including reflection errors from the property copy, is rethrown as
            // ApplicationException.
            throw new ApplicationException(e);
        }
    }


    
    public void createEventTypeRole() throws ApplicationException {
        EventTypeRole newRec = new EventTypeRole();

        // Requires a selected type, and creates its role list if it is missing.
        if (this.getEventType().getRoleList() == null) {
            this.getEventType().setRoleList(new EventTypeRoleList());
        }

        // Find a negative id not yet used by an unsaved role
        int negativeId = -1;
        Iterator it = this.getEventType().getRoleList().iterator();
        while (it.hasNext()) {
            EventTypeRole info = (EventTypeRole) it.next();
            if (info.getTypeRoleId() != null
                && info.getTypeRoleId().intValue() <= negativeId)
            {
                negativeId = info.getTypeRoleId().intValue() - 1;
            }
        }
        // The selection is set before the record is added; the role becomes findable only after
        // the add at the end.
        this.setEventTypeRoleId(new Integer(negativeId));

        newRec.setTypeRoleId(new Integer(negativeId));        
        // Links the role to the selected type's id, which is negative if that type is still
        // unsaved.
        newRec.setTypeId(this.getEventTypeId());
        newRec.setEffectiveDate(new StandardCalendar().removeTimeStamp());

        // Inherit from type
        newRec.setCategoryId(this.getEventType().getCategoryId());
        newRec.setCategoryDesc(this.getEventType().getCategoryDesc());
        newRec.setCategoryDisplayDesc(this.getEventType().getCategoryDisplayDesc());
        
        newRec.setSubCategoryId(this.getEventType().getSubCategoryId());
        newRec.setSubCategoryDesc(this.getEventType().getSubCategoryDesc());
        newRec.setSubCategoryDisplayDesc(this.getEventType().getSubCategoryDisplayDesc());
        
        this.getEventType().getRoleList().add(newRec);
    }

    public void deleteEventTypeRole() 
    throws ApplicationException {
        // Returns silently when no role is selected.
        if (this.getEventTypeRole() == null) {
            return;
        }
        // Delete what has been persisted
        this.getEventSVC().deleteEventTypeRole(this.getEventTypeRole());
        // Remove from view. Finishes non persisted
        this.getEventType().getRoleList().remove(this.getEventTypeRole());
        // Forces security attributes to reload on the next getEventType call.
        this.getEventType().setSecAttrLoaded(false);

        // Clears the role selection once the role has been removed.
        this.setEventTypeRoleId(null);
    }
}
