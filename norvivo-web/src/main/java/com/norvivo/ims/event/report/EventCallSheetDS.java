/*
 * Feeds a JasperReports call sheet with one row per attending inmate across a list of events. The
 * constructor loads any missing attendance, merges each event's getListByFor_FULL_PART entries,
 * sorts them by the sortBy bean property and opens an iterator. Each next call moves to the
 * following inmate and looks up its event in the original list. getFieldValue then reads the
 * current inmate and event by field name.
 */
package com.norvivo.ims.event.report;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.event.bh.EventService;
import com.norvivo.ims.event.info.Event;
import com.norvivo.ims.event.info.EventAttendInmate;
import com.norvivo.ims.event.info.EventAttendInmateList;
import com.norvivo.ims.event.info.EventList;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRRewindableDataSource;

import org.apache.commons.beanutils.BeanComparator;

public class EventCallSheetDS implements Serializable,JRRewindableDataSource{

    private EventList theList;

    private Event theEvent;

    private int recordCount;

    private Iterator inmateListIT;
    private EventAttendInmateList inmateList;

    private EventAttendInmate attendInmate;

    boolean firstPass;
    
    private void initFields() {
        recordCount = 0;
        inmateListIT = null;
        firstPass = true;   
    }

    public EventCallSheetDS(EventList  eventList, StandardCalendar date, String facility, EventService eventSVC, String sortBy){        
        
        initFields();

        theList = eventList;

        inmateList = new EventAttendInmateList();

        Iterator it = eventList.iterator();

        while(it.hasNext()){
            Event anEvent = (Event)it.next();

            if (anEvent.getAttendInmateList() == null){
                try{
                    // Attendance is loaded only for events that have none yet; any exception from
                    // the load is discarded.
                    eventSVC.loadEventInmateAttendance(anEvent, true);
                }catch(Exception e){
                }
            }
            inmateList.addAll(anEvent.getAttendInmateList().getListByFor_FULL_PART());
        }

        // BeanComparator compares the property named by sortBy, so inmates from different events
        // end up interleaved in one order.
        Collections.sort(inmateList, new BeanComparator(sortBy));


        // For two events with 3 and 2 qualifying attendees, recordCount is 5.
        recordCount = (inmateList.size());

        inmateListIT = inmateList.iterator();
    }

    public int getRecordCount(){
        return recordCount;       
    }

    public void moveFirst(){

    }

    public boolean next() {
        if (firstPass) {
            firstPass = false;

            // With no inmates, the first call still returns true, giving one row. attendInmate
            // stays null, so getFieldValue returns an empty string for every field, and the second
            // call returns false.
            if (! inmateListIT.hasNext()) return true;
        }
            
        boolean hasNext = false;
        
        if(inmateListIT != null){
        	hasNext = inmateListIT.hasNext();
        	if (hasNext) {
        		attendInmate = (EventAttendInmate)inmateListIT.next();
        		// Each row's event is found by the inmate's event id in the original event list.
        		theEvent = theList.findByEventId(attendInmate.getEventId());
        	}
        }
        return hasNext;
    }

    public Object getFieldValue(JRField field)throws JRException {
        try{
            if (attendInmate == null) return "";

            if (field.getName().equals("housingUnit")){
                String house = "";
                // The housing location is returned only when the current house and its block are
                // both set; otherwise the field is an empty string.
                if(attendInmate.getInmate().getLatestBooking().getCurrentHouse() != null 
                        && attendInmate.getInmate().getLatestBooking().getCurrentHouse().getBlock() != null) {
                    house = attendInmate.getInmate().getLatestBooking().getCurrentHouse().getInmateHousingLocation();
                }
                return house;
            }else if (field.getName().equals("inmateName")){
                return attendInmate.getInmate().getFullName();
            }else if (field.getName().equals("ccaId")){
                return attendInmate.getInmate().getPermanentId();
            }else if (field.getName().equals("agencyId")){
                return attendInmate.getInmate().getAgencyInmateId();
            }else if (field.getName().equals("location")){
                return theEvent.getLocationDesc();
            }else if (field.getName().equals("course")){
                return theEvent.getEventName();
            }else if (field.getName().equals("startDate")){
                if(theEvent.getEventStartTimeDesc() != null) {
                    return theEvent.getEventStartTimeDesc();	
                } else {
                    return "";
                }                
            }else if (field.getName().equals("endDate")){
                if(theEvent.getEventEndTimeDesc() != null) {
                    return theEvent.getEventEndTimeDesc();	
                } else {
                    return "";
                }   
            }else{
                // An unrecognised field name yields an empty string rather than an error.
                return "";
            }
        }catch(Exception e){
            // Any exception while reading a field, such as one from a null inmate or booking, is
            // wrapped in a JRException.
            throw new JRException(e);
        }
    }

}
