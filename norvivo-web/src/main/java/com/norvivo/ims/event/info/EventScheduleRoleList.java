/*
 * Keeps EventScheduleRole records in a CoreList and refuses any other element type. Lookups scan
 * the list in iteration order and return either a new sub-list or the first matching record.
 * setEventSchedProps writes one schedule's identity and descriptions into every record in place,
 * so a later getListBySchedId for that schedule matches all of them.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * EventScheduleRoleList contains a list of EventScheduleRole objects
 * 
 */
public class EventScheduleRoleList extends CoreList {

    public EventScheduleRoleList() {
        super();
    }

    public EventScheduleRoleList(EventScheduleRoleList list) {
        super(list);
    }

    @Override
    public boolean add(Object object) {
        // The lookups below cast each element to EventScheduleRole, and they rely on this check
        // turning away other types with IllegalArgumentException.
        if (!(object instanceof EventScheduleRole)) {
            throw new IllegalArgumentException("EventScheduleRoleList only deals with EventScheduleRole objects");
        }
        return super.add(object);
    }

    /**
     * Get the list for Event Schedule Id
     * 
     * @param schedID
     */
    public EventScheduleRoleList getListBySchedId(Integer schedID) {
        // Always returns a new list, which is empty when nothing matches. It holds the same record
        // objects, so changes made through it show in this list too. schedID must not be null,
        // because equals is called on it.
        EventScheduleRoleList returnList = new EventScheduleRoleList();
        for (Iterator it = this.iterator(); it.hasNext();) {
            EventScheduleRole rec = (EventScheduleRole) it.next();
            if (schedID.equals(rec.getSchedId())) {
                returnList.add(rec);
            }
        }
        return returnList;
    }

    /**
     * Find by Schedule Role Id.
     * 
     * @param roleId
     */
    public EventScheduleRole findByEventSchedRoleId(Integer roleId) {
        // Returns the first record whose schedRoleId equals roleId, or null if there is none.
        // roleId must not be null.
        for (Iterator it = this.iterator(); it.hasNext();) {
            EventScheduleRole rec = (EventScheduleRole) it.next();

            if (roleId.equals(rec.getSchedRoleId())) {
                return rec;
            }
        }
        return null;
    }

    /**
     * Find by Type Role Id.
     * 
     * @param typeRoleId
     */
    public EventScheduleRole findByEventTypeRoleId(Integer typeRoleId) {
        // Only the first match is returned, even when several schedules carry the same type role
        // id; findBySchedIdAndTypeRoleId pins the schedule as well. typeRoleId must not be null.
        for (Iterator it = this.iterator(); it.hasNext();) {
            EventScheduleRole rec = (EventScheduleRole) it.next();

            if (typeRoleId.equals(rec.getTypeRoleId())) {
                return rec;
            }
        }
        return null;
    }
    
    /**
     * Find by Schedule Id and Type Role Id
     * 
     * @param schedID
     * @param typeRoleId
     */
    public EventScheduleRole findBySchedIdAndTypeRoleId(Integer schedID, Integer typeRoleId) {
        for (Iterator it = this.iterator(); it.hasNext();) {
            EventScheduleRole rec = (EventScheduleRole) it.next();
            // Both arguments must be non-null, since equals is called on each. A record matches
            // only when both ids agree, and the first such record is returned, or null if there is
            // none.
            if (typeRoleId.equals(rec.getTypeRoleId()) && schedID.equals(rec.getSchedId())) {
                return rec;
            }
        }
        return null;
    }

    /**
     * Set the properties of the EventSchedule object onto each of the
     * EventScheduleRole records in the list.
     * 
     * @param evtSched
     */
    public void setEventSchedProps(EventSchedule evtSched) {
        for (Iterator it = this.iterator(); it.hasNext();) {
            EventScheduleRole rec = (EventScheduleRole) it.next();
            // Every record is reassigned to this schedule's id, whatever it held before. evtSched
            // must not be null.
            rec.setSchedId(evtSched.getSchedId());
            rec.setSchedEventName(evtSched.getEventName());
            rec.setSchedFacilityName(evtSched.getFacilityName());
            rec.setSchedLocationDesc(evtSched.getLocationDesc());
            rec.setSchedRepeatRule(evtSched.getRepeatRule());
            rec.setSchedRepeatRuleDesc(evtSched.getRepeatRuleDesc());
            // Without an event type, the four category fields keep their previous values rather
            // than being cleared.
            if (evtSched.getEventType() != null) {
                rec.setSchedCatDesc(evtSched.getEventType().getCategoryDesc());
                rec.setSchedCatDispDesc(evtSched.getEventType().getCategoryDisplayDesc());
                rec.setSchedSubCatDesc(evtSched.getEventType().getSubCategoryDesc());
                rec.setSchedSubCatDispDesc(evtSched.getEventType().getSubCategoryDisplayDesc());
            }
        }
    }

}
