/*
 * Feeds an inmate's assignments to a JasperReports report, one row per assignment. The constructor
 * stores the inmate and the list, opens the row iterator and, in one search, loads the event
 * schedules for each assignment that has a schedule id. JasperReports then calls next() to move to
 * the next assignment and getFieldValue() for each field of that row. Inmate fields repeat on
 * every row, while assignment fields read the current one. The StaffList field looks up the
 * preloaded schedules, so no fetch is made per row.
 */
package com.norvivo.ims.asgn.report;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.ims.common.info.InteractionAudit;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.event.bh.EventService;
import com.norvivo.ims.event.info.EventAssignment;
import com.norvivo.ims.event.info.EventSchedule;
import com.norvivo.ims.event.info.EventScheduleList;
import com.norvivo.ims.event.info.EventScheduleSearch;
import com.norvivo.ims.event.info.EventScheduleStaff;
import com.norvivo.ims.inmate.info.InmateInfo;

import java.util.ArrayList;
import java.util.Iterator;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

import org.apache.commons.lang.StringUtils;

/**
 * Generates the data needed to populate the JasperReports report showing an inmate's assignments
 */
public class AssignmentSummaryDS implements JRDataSource {
	/**
	 * Inmate whose name and ids appear on every row.
	 */
	private InmateInfo theInmate;
	private InteractionList assignmentList;
    /**
     * Schedules fetched in the constructor, searched by schedule id for the StaffList field.
     */
    private EventScheduleList eventSchedList;
	/**
	 * Row cursor over assignmentList; next() advances it and sets assignment.
	 */
	private java.util.Iterator assignmentIT;
	private com.norvivo.ims.event.info.EventAssignment assignment;
	/**
	 * First audit entry of the current assignment, set by next().
	 */
	private InteractionAudit anAudit;
	/**
	 * Size of assignmentList at construction; later changes to the list are not reflected.
	 */
	private int recordCount;

	/**
	 * Set up intial values
	 */
	private void init() {
		// Clears the cursor state; the constructor calls it before filling the fields.
		assignmentIT = null;
		assignment = null;
	    anAudit = null;
		recordCount = 0;
	}

	/**
	* Constructor
	* @param assignmentList An interaction list representing a list of assignments
	* @param inmate the inmate we are referring to
	* @throws ApplicationException
	 */
	public AssignmentSummaryDS(InteractionList assignmentList, InmateInfo inmate)
			throws ApplicationException {
			init();
			this.assignmentList = assignmentList;
	        theInmate = inmate;
	        // Two iterators are taken from the list: this one stays at the start for next(), and
	        // the one below scans for schedule ids.
	        assignmentIT = assignmentList.iterator();
	        recordCount = assignmentList.size();

            // consolidate the staff lookups for the roles in a single fetch
            EventService eventSVC = new EventService(null);
            EventScheduleSearch schedSearch = new EventScheduleSearch();
            ArrayList schedIdList = new ArrayList();
            Iterator it = assignmentList.iterator();
            while (it.hasNext()) {
                // Every element is cast to EventAssignment and must have a schedule role;
                // assignments with a null schedule id are left out of the search.
                EventAssignment asgn = (EventAssignment)it.next();
                if (asgn.getEventSchedRole().getSchedId() != null)
                    schedIdList.add(asgn.getEventSchedRole().getSchedId());
            }
            schedSearch.setEventSchedIdList(schedIdList);
            // A single search for all collected ids replaces one lookup per row.
            eventSchedList = eventSVC.searchEventSchedules(schedSearch);

		}

	/**
	* Gets how many records are in this data source
	* @return The number of records
	*/
	public int getRecordCount() { return recordCount; }

	/**
	 * Used by implementations of JRDataSource interface to move the current pointer forward
	 */
	public boolean next() {
		boolean hasNext = false;

		// With no iterator, next() returns false and the report ends.
		if (assignmentIT != null) {
			hasNext = assignmentIT.hasNext();
		if (hasNext){
	    	try {
	    		assignment = (com.norvivo.ims.event.info.EventAssignment)assignmentIT.next();
	    		// If reading the assignment or its first audit entry throws, a message is printed
	    		// and next() still returns true, so the row is emitted with whatever assignment
	    		// was set.
	    		anAudit = (InteractionAudit)assignment.getInteractionAuditList().get(0);
	    	} catch (Exception e) {
	    		System.out.println("AssignmentsSummary problem");
	    	}
		     }
		}
		return hasNext;
	}

	/**
	 * Gets the specified field wrapped up as an Object
	 * @param field Is a field defined for the datasource (defined in the accompanying jrxml file)
	 * @throws JRException
	 */
	public Object getFieldValue(JRField field) throws JRException {

		// A field without a name yields an empty string.
		if (field.getName()==null) {
			return "";
		}

	    // Any exception while reading a value, including a null assignment before the first
	    // next(), is rethrown as JRException.
	    try {
			//-------------------
			if (field.getName().equals("InmateName")) {
				return theInmate.getFullName();
			}

			//-------------------
			if (field.getName().equals("InmateAgencyNbr")) {
				return theInmate.getAgencyInmateId();
			}

			//-------------------
			if (field.getName().equals("InmateCCANbr")) {
				return theInmate.getPermanentId();
			}

			//-------------------
			if (field.getName().equals("AsgnName")) {
				// Fields from here on read the assignment chosen by the latest next().
				return assignment.getInteractionName();
			}

			//-------------------
			if (field.getName().equals("EventName")) {
				return assignment.getEventSchedRole().getSchedEventName(); //Schedule event name
			}

			//-------------------
			if (field.getName().equals("AsgnStartDate")) {
				// The start date is converted with toString and must be present; a missing end
				// date becomes an empty string.
				return assignment.getEventAssignStartDate().toString();
			}

			//-------------------
			if (field.getName().equals("AsgnEndDate")) {
				if (assignment.getEventAssignEndDate() != null) {
					return assignment.getEventAssignEndDate().toString();
				}
				else {
					return "";
				}
			}

			//-------------------
			if (field.getName().equals("AsgnDaysOff")) {
				return assignment.getEventAssignDaysOff();
			}

			//-------------------
			if (field.getName().equals("AsgnPayRate")) {
				return assignment.getCurrentPayRateDesc();
			}

			//-------------------
			if (field.getName().equals("AsgnFacility")) {
				return assignment.getEventSchedRole().getSchedFacilityName();
			}

			//-------------------
			if (field.getName().equals("AsgnLocation")) {
				return assignment.getEventSchedRole().getSchedLocationDesc();
			}

			//-------------------
			if (field.getName().equals("EventRepeatDesc")) {
				return assignment.getEventSchedRole().getSchedRepeatRuleDesc();
			}

			//-------------------
			if (field.getName().equals("AsgnEventCat")) {
				return assignment.getEventSchedRole().getSchedCatDispDesc();
			}

			//-------------------
			if (field.getName().equals("AsgnEventSubCat")) {
				return assignment.getEventSchedRole().getSchedSubCatDispDesc();
			}

			//-------------------
			if (field.getName().equals("AsgnStatus")) {
				return assignment.getInteractionStatus();
			}

            //-------------------
            if (field.getName().equals("StaffList")) {
                ArrayList values = new ArrayList();
                // The schedule comes from the preloaded list, and an unknown schedule or one
                // without staff gives an empty string. Each name is cut at its first comma and the
                // names are joined with CR LF, one per line, with no date filter.
                EventSchedule eventSched = eventSchedList.findByEventSchedId(assignment.getEventSchedRole().getSchedId());
                if (eventSched != null && eventSched.getStaffList() != null) {
                    Iterator it = eventSched.getStaffList().iterator();
                    while (it.hasNext()) {
                        EventScheduleStaff staff = (EventScheduleStaff)it.next();
                        String lastName = StringUtils.substringBefore(staff.getStaffName(), ",");
                        values.add(lastName);
                    }
                }
                return StringUtils.join(values.iterator(),"\r\n");
            }

    		// Unrecognised field names yield an empty string rather than an error.
    		return "";
	    }
	    catch (Exception e) {
			throw new JRException(e);
	    }
	}
}
