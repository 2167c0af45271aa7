/*
 * Builds per-assignment time cards for one facility and pay period, sorting each attendance
 * record's credited hours into pay and absence buckets. getTimeCardList gathers the period's
 * events for the schedules the given assignments point to and loads attendance where it is
 * missing. It maps each attendance record to an assignment, adding a negative-id placeholder to
 * the caller's list when none matches. It then picks the pay rate in force at the event start and
 * passes it to addTime. addTime updates the day counters and adds hours to buckets named by short
 * codes, each rule tested on its own.
 */
package com.norvivo.ims.asgn.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.event.bh.EventService;
import com.norvivo.ims.event.info.Event;
import com.norvivo.ims.event.info.EventAssignPayRate;
import com.norvivo.ims.event.info.EventAssignPayRateList;
import com.norvivo.ims.event.info.EventAssignTimeCard;
import com.norvivo.ims.event.info.EventAssignTimeCardList;
import com.norvivo.ims.event.info.EventAssignment;
import com.norvivo.ims.event.info.EventAttendInmate;
import com.norvivo.ims.event.info.EventList;
import com.norvivo.ims.event.info.EventScheduleRole;
import com.norvivo.ims.event.info.EventScheduleRoleList;
import com.norvivo.ims.event.info.EventScheduleRoleSearch;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TimeManager {

	private UserProfileInfo user;
	private EventService eventSVC;
	
	
	public TimeManager(UserProfileInfo user) {
		super();
		this.user = user;
	}
	
	
	/**
	 * Created on the first call and reused by every later call on this TimeManager, so all lookups
	 * and status checks go through one service for the user.
	 */
	private EventService getEventSVC() {
		if (this.eventSVC==null) {
			this.eventSVC = new EventService(user);
		}
		return this.eventSVC;
	}
	
	/**
	 * Generate a list of times cards for an inmate
	 * @param assignmentList is the list of assignments for the PERIOD for the INMATE
	 * @return a EventAssignTimeCardList which is a list of EventAssignTimeCard objects.  Each EventAssignTimeCard aggregates the schedule
	 *         for a specific assignment.
	 */
	public EventAssignTimeCardList getTimeCardList(Integer facilityId, StandardCalendar periodStartDate, StandardCalendar periodEndDate, InteractionList assignmentList) throws ApplicationException {
		
		// Holds one card per assignment id; findByAssignmentId is checked before a card is added,
		// so repeated attendance for one assignment accumulates on a single card.
		EventAssignTimeCardList infoList = new EventAssignTimeCardList();
		
		// Create an event list of event relevant to the assignmentList.
		EventList eventList = new EventList();
		// All events for the facility and period are fetched once, then filtered in memory by
		// schedule id.
		EventList allEvents = getEventSVC().getEvents(facilityId,periodStartDate,periodEndDate,false);
		// Collect the schedId relevant to this set of assignments
		List schedIdList = new ArrayList();
		Iterator it = assignmentList.iterator();
		while (it.hasNext()) {
			// Each element must be an EventAssignment with a schedule role set, or the cast or
			// getSchedId fails; schedIdList stops a schedule's events being added twice when
			// several assignments share it.
			Integer schedId = ((EventAssignment)it.next()).getEventSchedRole().getSchedId();
			if (!schedIdList.contains(schedId)) {
				schedIdList.add(schedId);
				eventList.addAll(allEvents.getEventsBySchedId(schedId));
			}
		}
		
		// Iterate over the events and GENERATE THE TIME CARD
		Iterator eventIT = eventList.iterator();
		while (eventIT.hasNext()) {
			Event event = (Event)eventIT.next();
			// Events with no schedule id cannot be matched to assignments and are skipped.
			if (event.getSchedId()==null) {continue;}
			// An attendance list already on the event is used as is, without narrowing to these
			// assignments; a missing list is loaded only for the assignments on this schedule, and
			// only when there is at least one.
			if (event.getAttendInmateList()==null) {
				// Get the attendance only for the inmates IN THIS ASSIGNMENT LIST FOR THE SCHEDULED ROLES
				InteractionList evtAssignedList = assignmentList.getListWherePropEquals("eventSchedRole.schedId",event.getSchedId().toString());
				if (evtAssignedList.size()==0) {continue;}
				getEventSVC().loadEventInmateAttendance(event,false,evtAssignedList);
			}
			Iterator attendIT = event.getAttendInmateList().iterator();
			while (attendIT.hasNext()) {
				EventAttendInmate attend = (EventAttendInmate)attendIT.next();
				EventAssignPayRateList payRateList = new EventAssignPayRateList();
				// If the attendance does not have an assignmentId associated find this mapping and set the assignmentId
				// This may mean that we have an ASSIGNMENT in the attendanceList that does not match an assignment in the list so we create one for gross data gaps.
				Long assignmentId = attend.getAssignmentId();
				// Attendance without an assignment id is resolved through the schedule role of the
				// same role type on this schedule, first match only; with no such role the record
				// is dropped and counts toward no card.
				if (assignmentId==null) {
					EventScheduleRoleSearch ers = new EventScheduleRoleSearch();
					ers.setRoleTypeId(attend.getEventTypeRoleId());
					ers.setSchedId(event.getSchedId());
					EventScheduleRoleList rolList = getEventSVC().searchEventSchedRoles(ers);
					if (rolList.size()<=0) {continue;}
					EventScheduleRole rol = (EventScheduleRole)rolList.get(0);
					EventAssignment asgn = null;
					Iterator asgnIT = assignmentList.iterator();
					while (asgnIT.hasNext()) {
						EventAssignment info = (EventAssignment)asgnIT.next();
						// A match needs the same inmate and the same schedule role id;
						// attend.getInmateId() must be non-null here.
						if (attend.getInmateId().equals( info.getInmateId() ) && rol.getSchedRoleId().equals(info.getEventSchedRoleId())) {
							asgn = info;
							break;
						}
					}
					// With no match, a placeholder spanning just this event is added to the
					// caller's assignmentList under the next negative id, so later records for the
					// same inmate and role find it above and share its card.
					if (asgn == null) {
						asgn = new EventAssignment();
						asgn.setInteractionId(assignmentList.getNextNegativeId());
						asgn.setEventAssignStartDate(event.getStartTimestamp());
						asgn.setEventAssignEndDate(event.getEndTimestamp());
						asgn.setEventSchedRole(rol);
						asgn.setEventSchedRoleId(rol.getSchedRoleId());
						asgn.setInteractionName(rol.getSchedEventName() + " - " + rol.getRoleName());
						asgn.setInmateId(attend.getInmateId());
						asgn.setInmate(getEventSVC().getInmateBH().getInmate(attend.getInmateId()));
						assignmentList.add(asgn);						
					}
					assignmentId = asgn.getInteractionId();
				}				
				// GET EVENT ASSIGNMENT (may be a reference to a MISSING assignment) from the actual assignment to find the Pay Rates.
				EventAssignment asgn = (EventAssignment)assignmentList.findByInteractionId(assignmentId);
				if (asgn != null) {payRateList = asgn.getPayRateList();}
				// GET THE CURRENT TIME CARD ITEM.  Get or Create Time Card Item for this ATTENDANCE EVENT.
				EventAssignTimeCard info = infoList.findByAssignmentId(assignmentId);
				if (info == null) {
					info = new EventAssignTimeCard();
					info.setAssignmentId(assignmentId);
					info.setPeriodStart(periodStartDate);
					info.setPeriodEnd(periodEndDate);
					infoList.add(info);
				}
				// FIND APPLICABLE PAY RATE FROM LIST.  AND ADD TIME TO THE APPROPRIATE BUCKET
				attend.setEvent(event);
				EventAssignPayRate payRate = payRateList.findPayRateAsOf(event.getStartTimestamp());
				// With no rate in force at the event start, a new empty rate is used so addTime
				// still runs and the day counters still move.
				if (payRate==null) {payRate=new EventAssignPayRate();}
				addTime(info,payRate,attend);
				// Dereference Event.
				attend.setEvent(null);
			}
			// Clearing the attendance list releases it once the event is processed; events handled
			// here have a null list afterwards.
			event.setAttendInmateList(null);
		}
		
		return infoList;
	}
	
	/**
	 * Counts one scheduled day per call, plus a cancelled day and an attended day when those hold,
	 * then adds hours to buckets. Every bucket rule below is a separate if, so each rule whose
	 * conditions hold adds its entries.
	 */
	public void addTime(EventAssignTimeCard info, EventAssignPayRate payRate, EventAttendInmate attend) throws ApplicationException {

		
		Integer actualCreditMinutes = attend.getCreditMinutes();
		// Missing minutes count as zero, so such a record still counts its day but adds 0.0 hours.
		if (actualCreditMinutes==null) {actualCreditMinutes = new Integer(0);}
		Integer roleCreditMinutes = attend.getRoleCreditMinutes();
		if (roleCreditMinutes==null) {roleCreditMinutes = new Integer(0);}
		
		info.setTotalSchedDays(info.getTotalSchedDays()+1);
		if (getEventSVC().isEventCancelled(attend.getEvent())) {
			info.setTotalCancelledDays(info.getTotalCancelledDays()+1);
		}
		if (getEventSVC().isAttendNone(attend)==false) {
			info.setTotalAttendDays(info.getTotalAttendDays()+1);
		}
		
		// To Pay Logic
		boolean payPerDay=false;
		// Any other type, null included, pays by hours; a DAY rate passes 1 as the third addTime
		// argument where hourly rules pass the hours.
		if ("DAY".equals(payRate.getPayRateType())) {
			payPerDay=true;
		}		
		// Minutes become hours to two decimals, rounded away from zero: 100 minutes gives 1.67, 50
		// gives 0.84, 90 gives 1.50.
		double actualCreditHours = BigDecimal.valueOf(actualCreditMinutes.intValue()).divide(BigDecimal.valueOf(60),2,BigDecimal.ROUND_UP).doubleValue();
		double roleCreditHours = BigDecimal.valueOf(roleCreditMinutes.intValue()).divide(BigDecimal.valueOf(60),2,BigDecimal.ROUND_UP).doubleValue();
		// A cancelled event that is not a holiday cancellation, with the inmate assigned and
		// attending in full, books the actual hours to PR as if it had run.
		if (getEventSVC().isEventCancelled(attend.getEvent()) && !getEventSVC().isEventCancelledHoliday(attend.getEvent()) && getEventSVC().isInmateAssigned(attend) && getEventSVC().isAttendFull(attend)) {
			if (payPerDay) {
				info.addTime("PR",actualCreditHours,1,payRate);			
			} else {
				info.addTime("PR",actualCreditHours,actualCreditHours,payRate);			
			}
		}
		// A holiday cancellation with full attendance books PH in place of PR.
		if (getEventSVC().isEventCancelled(attend.getEvent()) && getEventSVC().isEventCancelledHoliday(attend.getEvent()) && getEventSVC().isInmateAssigned(attend) && getEventSVC().isAttendFull(attend)) {
			if (payPerDay) {
				info.addTime("PH",actualCreditHours,1,payRate);
			} else {
				info.addTime("PH",actualCreditHours,actualCreditHours,payRate);
			}
		}
		// Credit-only buckets such as CH pass 0 as the third argument, where PR passes 1 or the
		// hours.
		if (getEventSVC().isEventCancelled(attend.getEvent()) && getEventSVC().isEventCancelledHoliday(attend.getEvent()) && getEventSVC().isInmateAssigned(attend) && getEventSVC().isAttendNone(attend) && getEventSVC().isAbsenceEventCancel(attend)) {
    		info.addTime("CH",roleCreditHours,0,payRate);
		}        		
		// Partial attendance on a holiday cancellation, unless unexcused, puts worked hours in PR
		// and the rest of the role's hours in CH. With a role of 100 minutes (1.67) and 50 worked
		// (0.84), PR gets 0.84 and CH about 0.83, the difference of the two rounded values.
		if (getEventSVC().isEventCancelled(attend.getEvent()) && getEventSVC().isEventCancelledHoliday(attend.getEvent()) && getEventSVC().isInmateAssigned(attend) && getEventSVC().isAttendPart(attend) && !getEventSVC().isAbsenceUnexcused(attend)) {
	        if (payPerDay) {
	    		info.addTime("PR",actualCreditHours,1,payRate);
	        } else {
	    		info.addTime("PR",actualCreditHours,actualCreditHours,payRate);
	        }
    		info.addTime("CH",roleCreditHours-actualCreditHours,0,payRate);
		}
		
		// Facility cancellations repeat the holiday rules with CF; none of these tests requires
		// the holiday check to be false.
		if (getEventSVC().isEventCancelled(attend.getEvent()) && getEventSVC().isEventCancelledFacility(attend.getEvent()) && getEventSVC().isInmateAssigned(attend) && getEventSVC().isAttendNone(attend) && getEventSVC().isAbsenceEventCancel(attend)) {    		
    		info.addTime("CF",roleCreditHours,0,payRate);
		}
		if (getEventSVC().isEventCancelled(attend.getEvent()) && getEventSVC().isEventCancelledFacility(attend.getEvent()) && getEventSVC().isInmateAssigned(attend) && getEventSVC().isAttendPart(attend) && !getEventSVC().isAbsenceUnexcused(attend)) {
        	if (payPerDay) {
        		info.addTime("PR",actualCreditHours,1,payRate);
        	} else {
    			info.addTime("PR",actualCreditHours,actualCreditHours,payRate);
        	}
    		info.addTime("CF",roleCreditHours-actualCreditHours,0,payRate);
		}
		// Staff cancellations follow the same pattern with CS.
		if (getEventSVC().isEventCancelled(attend.getEvent()) && getEventSVC().isEventCancelledStaff(attend.getEvent()) && getEventSVC().isInmateAssigned(attend) && getEventSVC().isAttendNone(attend) && getEventSVC().isAbsenceEventCancel(attend)) {
    		info.addTime("CS",roleCreditHours,0,payRate);
		}
		if (getEventSVC().isEventCancelled(attend.getEvent()) && getEventSVC().isEventCancelledStaff(attend.getEvent()) && getEventSVC().isInmateAssigned(attend) && getEventSVC().isAttendPart(attend) && !getEventSVC().isAbsenceUnexcused(attend)) {
        	if (payPerDay) {
        		info.addTime("PR",actualCreditHours,1,payRate);
        	} else {
    			info.addTime("PR",actualCreditHours,actualCreditHours,payRate);
        	}
    		info.addTime("CS",roleCreditHours-actualCreditHours,0,payRate);
		}

		// For events that ran, an assigned inmate with full attendance earns PR, and an unassigned
		// one with full attendance earns PDO instead.
		if (getEventSVC().isEventCancelled(attend.getEvent())==false && getEventSVC().isInmateAssigned(attend) && getEventSVC().isAttendFull(attend)) {
        	if (payPerDay) {
        		info.addTime("PR",actualCreditHours,1,payRate);
        	} else {
    			info.addTime("PR",actualCreditHours,actualCreditHours,payRate);
        	}
		}
		if (getEventSVC().isEventCancelled(attend.getEvent())==false && getEventSVC().isInmateAssigned(attend)==false && getEventSVC().isAttendFull(attend)) {
        	if (payPerDay) {
        		info.addTime("PDO",actualCreditHours,1,payRate);
        	} else {
    			info.addTime("PDO",actualCreditHours,actualCreditHours,payRate);
     
        	}
        	
		}
		// For an assigned inmate with no attendance, the unexcused test sends the whole role's
		// hours to exactly one of AU or AE.
		if (getEventSVC().isEventCancelled(attend.getEvent())==false && getEventSVC().isInmateAssigned(attend) && getEventSVC().isAttendNone(attend) && getEventSVC().isAbsenceUnexcused(attend)) {
    		// Unexcused absence, like excused absence below, is booked from the role's hours.
    		info.addTime("AU",roleCreditHours,0,payRate);
		}
		if (getEventSVC().isEventCancelled(attend.getEvent())==false && getEventSVC().isInmateAssigned(attend) && getEventSVC().isAttendNone(attend) && !getEventSVC().isAbsenceUnexcused(attend)) {
    		info.addTime("AE",roleCreditHours,0,payRate);
		}
		
		// Partial attendance splits as in the cancellation rules: worked hours to PR, the
		// remaining role hours to AU when unexcused or to AE otherwise.
		if (getEventSVC().isEventCancelled(attend.getEvent())==false && getEventSVC().isInmateAssigned(attend) && getEventSVC().isAttendPart(attend) && getEventSVC().isAbsenceUnexcused(attend)) {
    		if (payPerDay) {
				info.addTime("PR",actualCreditHours,1,payRate);
    		} else {
				info.addTime("PR",actualCreditHours,actualCreditHours,payRate);
    		}
			info.addTime("AU",roleCreditHours-actualCreditHours,0,payRate);
		}
		if (getEventSVC().isEventCancelled(attend.getEvent())==false && getEventSVC().isInmateAssigned(attend) && getEventSVC().isAttendPart(attend) && !getEventSVC().isAbsenceUnexcused(attend)) {
        	if (payPerDay) {
        		info.addTime("PR",actualCreditHours,1,payRate);
        	} else {
        		info.addTime("PR",actualCreditHours,actualCreditHours,payRate);        	
        	}
			info.addTime("AE",roleCreditHours-actualCreditHours,0,payRate);
		}

		

	}


}
