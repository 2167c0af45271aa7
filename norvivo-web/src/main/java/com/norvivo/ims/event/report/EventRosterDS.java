/*
 * Jasper data source for an event roster: one row per full or part attending inmate, with event
 * details, instructor names and inmate details as fields. When the event has no such attendees it
 * yields a single row whose inmate fields are empty. The constructor binds the iterator once and
 * moveFirst does not reset it, so the rows can be read only once per instance.
 */
package com.norvivo.ims.event.report;

import com.norvivo.ims.event.bh.EventService;
import com.norvivo.ims.event.info.Event;
import com.norvivo.ims.event.info.EventAttendInmate;
import com.norvivo.ims.event.info.EventAttendStaff;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRRewindableDataSource;

import org.apache.commons.lang.StringUtils;

public class EventRosterDS implements Serializable, JRRewindableDataSource {
	
    private Event event;
    private Iterator attendInmateIT;
    /**
     * Inmate of the current row, set by next(); stays null on the single row produced when there
     * are no attendees.
     */
    private EventAttendInmate attendInmate;
	/**
	 * True until the first next() call; used to emit the one row for an event without attendees.
	 */
	boolean firstPass;

/*****************************************************************************
 *                           Constructors
 ****************************************************************************/

    private void initFields() {
        this.attendInmateIT = null;
        firstPass = true;
    }

    /**
     * The event's attend-inmate list must be non-null; its FULL/PART subset fixes the rows.
     */
    public EventRosterDS(Event theEvent) {
        this.initFields();
        this.event = theEvent;
        //Init this so that the first call to next() can get 
        //the first record
        this.attendInmateIT = theEvent.getAttendInmateList().getListByFor_FULL_PART().iterator();
    }

/*****************************************************************************
 *                           Public Methods
 ****************************************************************************/

	 /*
	  * @see net.sf.jasperreports.engine.JRRewindableDataSource#moveFirst()
	  */
	 @Override
	 public void moveFirst() {
		// no operation.  The iterator is moving through a pre-bound list.
	 }


	@Override
	public boolean next() {
		// First call: with no attendees it returns true while attendInmate stays null, giving one
		// row of event fields with blank inmate fields; the next call finds the iterator empty and
		// returns false. With attendees it falls through and reads the first one.
		if (this.firstPass) {
			this.firstPass = false;
			if (!this.attendInmateIT.hasNext()) {
				//Report a single row even when there are no attendees
				return true;
			}
		}

        boolean hasNext = false;
        if (this.attendInmateIT != null) {
           hasNext = this.attendInmateIT.hasNext();
           if (hasNext) {
               try {
                   // Each true return moves attendInmate to the next inmate, which getFieldValue
                   // then reads.
                   attendInmate = (EventAttendInmate)this.attendInmateIT.next();
               } catch (Exception e) {
                   // nothing
               }
           }
        }
        return hasNext;
	}

	@Override
	public Object getFieldValue(JRField field) throws JRException {
        try {
            if (field.getName().equals("eventName")) {
                return event.getEventName();
            }
            if (field.getName().equals("startTime")) {
            	return event.getStartClientDateTimeDesc();
            }
            if (field.getName().equals("duration")) {
                return event.getDurationDesc();
            }
            if (field.getName().equals("locationDesc")) {
                return event.getLocationDesc();
            }
            if (field.getName().equals("facility")) {
                return event.getFacilityName();
            }
            if (field.getName().equals("schedOccurrence")) {
                return event.getSchedOccurrenceDesc();
            }
            if (field.getName().equals("typeName")) {
                return event.getEventType().getTypeName();
            }
            if (field.getName().equals("categoryDisplay")) {
                return event.getEventType().getCategoryDisplayDesc();
            }
            if (field.getName().equals("subCategoryDisplay")) {
                return event.getEventType().getSubCategoryDisplayDesc();
            }
            if (field.getName().equals("statusDisplay")) {
                return event.getStatusDisplayDesc();
            }
            if (field.getName().equals("cancelDisplay")) {
                return event.getCancelDisplayDesc();
            }
            if ("instructor".equals(field.getName())) {
                if (event.getAttendStaffList() == null) {
                    return "";
                }
                ArrayList returnValues = new ArrayList();
                // Builds a type filter from the two attend-type constants joined by a pipe.
                StringBuffer theTypes = new StringBuffer(EventService.ATTENDTYPE_FULL);
                theTypes.append("|");
                theTypes.append(EventService.ATTENDTYPE_PART);
                 Iterator it = event.getAttendStaffList().getListByAttendType(theTypes.toString()).iterator();
				while (it.hasNext()) {
					 EventAttendStaff staff = (EventAttendStaff)it.next();
                     // Keeps the text before the first comma, e.g. "Smith, John" gives "Smith"; a
                     // name without a comma is kept whole.
                     String lastName = StringUtils.substringBefore(staff.getStaffName(), ",");
                     returnValues.add(lastName);
				 }
                // Names are joined with CRLF so each instructor prints on its own line; no
                // matching staff gives an empty string.
                return StringUtils.join(returnValues.iterator(), "\r\n");
            }


            // Reached on the no-attendee row: inmate fields and any unknown names return an empty
            // string.
            if (this.attendInmate == null) {
            	return "";
            }

            if (field.getName().equals("inmateName")) {
                return this.attendInmate.getInmate().getFullName();
            }
            if (field.getName().equals("agencyId")) {
                return this.attendInmate.getInmate().getAgencyInmateId();
            }
            if (field.getName().equals("housingBlock")) {
                // Chains through the latest booking and its current housing; a null anywhere in
                // the chain surfaces as JRException through the catch.
                return this.attendInmate.getInmate().getLatestBooking().getCurrentHouse().getInmateHousingLocationShort();
            }
            if (field.getName().equals("timeCredit")) {
                return this.attendInmate.getCreditTimeDisp();
            }
        } catch (Exception e) {
        	throw new JRException(e);
        }
        return "";
	}
}
