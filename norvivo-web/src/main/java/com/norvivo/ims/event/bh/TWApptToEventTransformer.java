/*
 * Takes a list of appointments, first looks up the inmates that match the appointments' distinct
 * patient MRNs, then walks each appointment in turn. The returned EventList is created at the
 * start of the call, and transformTWApptToEvent returns it.
 */
package com.norvivo.ims.event.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.ims.event.info.Event;
import com.norvivo.ims.event.info.EventList;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.info.InmateList;
import com.norvivo.ims.inmate.info.InmateSearch;
import com.norvivo.ims.tw.info.Appointment;
import com.norvivo.ims.tw.info.AppointmentList;

import java.util.Iterator;

public class TWApptToEventTransformer {

    public EventList transformTWApptToEvent(AppointmentList apptList) throws ApplicationException {
        EventList eventList = new EventList();
        getDistinctInmates(apptList);
        Iterator it = apptList.iterator();
        while (it.hasNext()) {
            Appointment appt = (Appointment) it.next();
            new Event();
        }
        
        return eventList;
    }
    
    /**
     * An empty appointment list skips the handler and the search entirely and yields an empty
     * InmateList. Otherwise one search is run, with the distinct patient MRNs used as permanent
     * identifiers.
     */
    private InmateList getDistinctInmates(AppointmentList apptList) throws ApplicationException {
        InmateList returnList = new InmateList();
        
        if (apptList.size() > 0 ) {
            InmateBusinessHandler inmBH = new InmateBusinessHandler();
            InmateSearch inmSearch = new InmateSearch();
            inmSearch.setPermanentIdList(apptList.getDistinctPatientMRNs());
            returnList = inmBH.searchInmateInfo(inmSearch);
        }
        
        return returnList;
    }
    
}
