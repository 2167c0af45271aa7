/*
 * Holds one search filter, a raw list of event schedule ids, which is stored and returned by
 * reference with no checking.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.info.CoreSearchInfo;

import java.util.ArrayList;

/**
 * EventScheduleStaffSearch contains search criteria for list retrieval.
 * 
 *  
 */
public class EventScheduleStaffSearch extends CoreSearchInfo {

    private ArrayList eventSchedIdList;

    /********************* SET METHODS **********************************/

    public void setEventSchedIdList(ArrayList eventSchedIdList) {
        this.eventSchedIdList = eventSchedIdList;
    }

    /********************* GET METHODS **********************************/

    public ArrayList getEventSchedIdList() {
        return eventSchedIdList;
    }

}
