/*
 * Looks up an event-assignment time card in this list by matching its assignment id.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class EventAssignTimeCardList extends CoreList {
    public EventAssignTimeCard findByAssignmentId(Long aId) {

        EventAssignTimeCard retVal = null;
        Iterator itr = iterator();
        while (itr.hasNext()) {
            EventAssignTimeCard curr = (EventAssignTimeCard) itr.next();
            // Calls equals on aId, so a null aId throws; the loop stops at the first card that
            // matches, and null is returned when none does.
            if (aId.equals(curr.getAssignmentId())) {
                retVal = curr;
                break;
            }
        }
        
        return retVal;
    }

}
