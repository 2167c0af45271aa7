/*
 * Extends the EventStaff data with the row key, the owning schedule id, and the dates bounding
 * when the staff assignment applies. Equality uses only schedStaffId, so two objects for the same
 * row compare equal even when their dates or inherited fields differ.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.util.StandardCalendar;

/**
 * EventScheduleStaff contains the information to drive all CRUD access for the
 * Event Schedule Staff table.
 * 
 *  
 */
public class EventScheduleStaff extends EventStaff {

    private Integer schedStaffId;
    private Integer schedId;
    /**
     * EventScheduleStaffList.getStaffForSchedule keeps a record when its as-of date falls between
     * this date and expirationDate, inclusive.
     */
    private StandardCalendar effectiveDate;
    private StandardCalendar expirationDate;

    /*********************** SET METHODS *******************************/

    public void setSchedStaffId(Integer schedStaffId) {
        this.schedStaffId = schedStaffId;
    }

    public void setSchedId(Integer schedId) {
        this.schedId = schedId;
    }

    /************************ GET METHODS *********************************/

    public Integer getSchedStaffId() {
        return schedStaffId;
    }

    public Integer getSchedId() {
        return schedId;
    }
    
    public void setEffectiveDate(StandardCalendar effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public StandardCalendar getEffectiveDate() {
        return effectiveDate;
    }

    public void setExpirationDate(StandardCalendar expirationDate) {
        this.expirationDate = expirationDate;
    }

    public StandardCalendar getExpirationDate() {
        return expirationDate;
    }
    
    /**
     * Equality is based on the schedule staff id only.
     */
    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        // Passes when the other object's class is this object's runtime class or a subclass of it.
        if (!this.getClass().isAssignableFrom(other.getClass())) {
            return false;
        }
        EventScheduleStaff otherInfo = (EventScheduleStaff)other;
        
        boolean isEqual = true;
        
        // Two null ids count as equal; otherwise Integer.equals compares the values.
        isEqual &=  (getSchedStaffId() == null) ? (otherInfo.getSchedStaffId() == null)
                : getSchedStaffId().equals(otherInfo.getSchedStaffId());
        
        return isEqual;
    }

}
