package com.norvivo.ims.event.info;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * EventScheduleStaffList contains a list of EventScheduleStaff objects
 * 
 *  
 */
@SuppressWarnings("rawtypes")
public class EventScheduleStaffList extends CoreList {

    public EventScheduleStaffList() {
        super();
    }

    public EventScheduleStaffList(EventScheduleStaffList list) {
        super(list);
    }

    @Override
    public boolean add(Object object) {
        if (!(object instanceof EventScheduleStaff)) {
            throw new IllegalArgumentException("EventScheduleStaffList only deals with EventScheduleStaff objects");
        }
        return super.add(object);
    }

    /**
     * Get the list for Schedule Id whose effective and expiration dates
     * include the given date.
     * 
     * @param schedId
     * @param effectiveAsOf
     * @return EventScheduleStaffList
     */
    public EventScheduleStaffList getStaffForSchedule(Integer schedId, StandardCalendar effectiveAsOf) {
        EventScheduleStaffList returnList = new EventScheduleStaffList();
        for (Iterator it = this.iterator(); it.hasNext();) {
            EventScheduleStaff as = (EventScheduleStaff) it.next();

            if (schedId.equals(as.getSchedId()) && effectiveAsOf.isBetweenInclusive(as.getEffectiveDate(), as.getExpirationDate())) {
                returnList.add(as);
            }
        }
        return returnList;
    }

    /**
     * Obtain the unique staff identifiers represented in the staff assigned for
     * the EventSchedule.
     * 
     * @return ArrayList
     */
    public ArrayList getUniqueStaffId() {
        ArrayList returnList = new ArrayList();
        for (Iterator it = this.iterator(); it.hasNext();) {
            EventScheduleStaff as = (EventScheduleStaff) it.next();

            if ((as.getStaffId() != null) && (!returnList.contains(as.getStaffId()))) {
                returnList.add(as.getStaffId());
            }
        }
        return returnList;
    }

    /**
     * Find by Schedule Staff Id.
     * 
     * @param id
     */
    public EventScheduleStaff findByEventSchedStaffId(Integer id) {
        for (Iterator it = this.iterator(); it.hasNext();) {
            EventScheduleStaff rec = (EventScheduleStaff) it.next();

            if (id.equals(rec.getSchedStaffId())) {
                return rec;
            }
        }
        return null;
    }
}
