/*
 * A CoreList of EventSchedule objects: add rejects any other type with IllegalArgumentException.
 * The lookup methods scan the list in iteration order and cast each element to EventSchedule.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.info.CoreList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EventScheduleList extends CoreList {

    public EventScheduleList() {
        super();
    }

    public EventScheduleList(EventScheduleList list) {
        super(list);
    }

    /**
     * @see com.norvivo.core.common.info.CoreList#add(java.lang.Object)
     */
    @Override
    public boolean add(Object object) {
        // A null argument also fails this instanceof test and is rejected the same way.
        if (!(object instanceof EventSchedule)) {
            throw new IllegalArgumentException("EventScheduleList only deals with EventSchedule objects");
        }

        return super.add(object);
    }

    /**
     * Returns the first schedule whose id equals the argument, or null if none matches. A null
     * argument throws NullPointerException because equals is called on it.
     */
    public EventSchedule findByEventSchedId(Integer eventSchedId) {
        EventSchedule sched;
        for (Iterator it = iterator(); it.hasNext();) {
            sched = (EventSchedule) it.next();
            if (eventSchedId.equals(sched.getSchedId())) {
                return sched;
            }
        }
        return null;
    }

    /**
     * Collects non-null type ids in first-seen order without duplicates, so type ids 5, null, 3, 5
     * give [5, 3]. The contains check makes the scan quadratic in list size, and
     * getUniqueEventSchedId below applies the same rule to schedule ids.
     */
    public ArrayList getUniqueEventTypeId() {
        ArrayList returnList = new ArrayList();
        for (Iterator i = iterator(); i.hasNext();) {
            EventSchedule sched = (EventSchedule) i.next();
            if (sched.getTypeId() != null && !returnList.contains(sched.getTypeId())) {
                returnList.add(sched.getTypeId());
            }
        }
        return returnList;
    }

    public List<Integer> getUniqueEventSchedId() {
        List<Integer> returnList = new ArrayList<Integer>();
        for (Iterator i = iterator(); i.hasNext();) {
            EventSchedule sched = (EventSchedule) i.next();
            if (sched.getSchedId() != null && !returnList.contains(sched.getSchedId())) {
                returnList.add(sched.getSchedId());
            }
        }
        return returnList;
    }
}
