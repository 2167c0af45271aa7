/*
 * Provides the business layer for events. It reads and writes event types, schedules, events, and
 * staff and inmate attendance through CommonDao, and it handles registrations and assignments
 * through the interaction services. The main path expands repeating schedules into dated
 * occurrences next to the saved events. It then adds default attendance built from active
 * assignments and scheduled staff, and the inmate conflict checks are built on that attendance.
 * Records that are generated rather than stored get negative ids. Status lookups, reason lists and
 * handlers are fetched lazily and cached per instance. Schedules and events also convert to and
 * from iCalendar text through ical4j.
 */
package com.norvivo.ims.event.bh;

import com.norvivo.core.common.commonlist.bh.CoreCommonListBusinessHandler;
import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.info.IListable;
import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilterUtil;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.party.info.CorePartyLocation;
import com.norvivo.core.party.sh.PartyServiceHelper;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.asgn.bh.AssignmentCaseIntSVC;
import com.norvivo.ims.common.dao.CommonDao;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.common.info.InteractionAudit;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.common.info.InteractionSearch;
import com.norvivo.ims.common.info.ItemStructureInfo;
import com.norvivo.ims.event.info.Event;
import com.norvivo.ims.event.info.EventAssignPayRate;
import com.norvivo.ims.event.info.EventAssignment;
import com.norvivo.ims.event.info.EventAssignmentSearch;
import com.norvivo.ims.event.info.EventAttendInmate;
import com.norvivo.ims.event.info.EventAttendInmateList;
import com.norvivo.ims.event.info.EventAttendInmateSearch;
import com.norvivo.ims.event.info.EventAttendStaff;
import com.norvivo.ims.event.info.EventAttendStaffList;
import com.norvivo.ims.event.info.EventAttendStaffSearch;
import com.norvivo.ims.event.info.EventInmateConflict;
import com.norvivo.ims.event.info.EventList;
import com.norvivo.ims.event.info.EventRegistration;
import com.norvivo.ims.event.info.EventRegistrationSearch;
import com.norvivo.ims.event.info.EventSchedule;
import com.norvivo.ims.event.info.EventScheduleList;
import com.norvivo.ims.event.info.EventScheduleRole;
import com.norvivo.ims.event.info.EventScheduleRoleList;
import com.norvivo.ims.event.info.EventScheduleRoleSearch;
import com.norvivo.ims.event.info.EventScheduleSearch;
import com.norvivo.ims.event.info.EventScheduleStaff;
import com.norvivo.ims.event.info.EventScheduleStaffList;
import com.norvivo.ims.event.info.EventScheduleStaffSearch;
import com.norvivo.ims.event.info.EventSearch;
import com.norvivo.ims.event.info.EventType;
import com.norvivo.ims.event.info.EventTypeList;
import com.norvivo.ims.event.info.EventTypeRole;
import com.norvivo.ims.event.info.EventTypeRoleList;
import com.norvivo.ims.event.info.EventTypeRoleSearch;
import com.norvivo.ims.event.info.EventTypeSearch;
import com.norvivo.ims.event.info.FilterConfigAttendInmate;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.info.InmateInfo;
import com.norvivo.ims.inmate.info.InmateList;
import com.norvivo.ims.inmate.info.InmateSearch;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.fortuna.ical4j.data.CalendarBuilder;
import net.fortuna.ical4j.model.Calendar;
import net.fortuna.ical4j.model.Date;
import net.fortuna.ical4j.model.DateList;
import net.fortuna.ical4j.model.DateTime;
import net.fortuna.ical4j.model.Recur;
import net.fortuna.ical4j.model.WeekDay;
import net.fortuna.ical4j.model.WeekDayList;
import net.fortuna.ical4j.model.component.VEvent;
import net.fortuna.ical4j.model.parameter.Value;
import net.fortuna.ical4j.model.property.Description;
import net.fortuna.ical4j.model.property.DtEnd;
import net.fortuna.ical4j.model.property.DtStart;
import net.fortuna.ical4j.model.property.Location;
import net.fortuna.ical4j.model.property.RDate;
import net.fortuna.ical4j.model.property.RRule;
import net.fortuna.ical4j.model.property.Summary;
import net.fortuna.ical4j.model.property.Uid;
import net.fortuna.ical4j.model.property.XProperty;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.ComparatorUtils;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Apart from the static constants, all state belongs to the instance: the optional current user
 * and the lazily filled caches. The caches are never cleared, so a lookup read once stays fixed
 * for the life of the instance.
 */
public class EventService {

	/**
	 * This value is static and public, while the other status descriptions are instance fields set
	 * by initFields. Both kinds are compared to the description of an IMSEventStatus list entry
	 * and to Event.getStatusDesc in the isEvent checks.
	 */
	public static String EVENT_STAT_CANCELLED = "Cancelled";
	public String EVENT_STAT_COMPLETE;
	public String EVENT_STAT_PENDING;
	public String INM_AB_EVENT_CANCELLED;
	/**
	 * Both constructors call this before doing anything else. The status getters, the inmate
	 * cancelled-reason lookup, the category property read and the occurrence keys all read these
	 * fields. A constructor that skipped this call would pass null descriptions and a null format
	 * to those lookups.
	 */
	private void initFields(){
		EVENT_STAT_COMPLETE = "Complete";
		EVENT_STAT_PENDING = "Pending";
		INM_AB_EVENT_CANCELLED = "InmateAbsent.EventCancelled";
		EVENT_CAT_PROP_ASGN = "ims.event.categories.assignments";
		ICALDATEFORMAT = "yyyyMMdd'T'HHmmss'Z'";
	}
	
	
	
	
	/**
	 * These codes are written to inmate and staff attendance records. The conflict checks ignore
	 * any attendance marked NONE.
	 */
	public static String ATTENDTYPE_NONE = "NONE";
	public static String ATTENDTYPE_PART = "PART";
	public static String ATTENDTYPE_FULL = "FULL";

	/**
	 * Names the configuration property whose value lists assignable category descriptions,
	 * separated by semicolons.
	 */
	private String EVENT_CAT_PROP_ASGN;

	/**
	 * The quoted Z is literal text, so the key is the calendar's own formatted time followed by
	 * "Z". buildEventOccurrence and the duplicate check in getEvents must both use this same
	 * format, or saved occurrences would stop matching generated ones.
	 */
	private String ICALDATEFORMAT;
	
	/**
	 * This stays null when the no-argument constructor is used. It is passed to every
	 * AssignmentCaseIntSVC created here and is checked for config update access in
	 * loadEventSchedSecurityAttr.
	 */
	private UserProfileInfo currentUser;
	private CommonDao commonDao;
	private InmateBusinessHandler inmateBH;
	private CoreCommonListBusinessHandler listBH;
	/**
	 * Each cache below starts as null and is filled on first access. Because a null result counts
	 * as "not loaded", a missing list entry is queried again on every call. The cached lists are
	 * returned as-is, so a caller that changes one changes it for every later caller on this
	 * instance.
	 */
	private IListable eventPendingStatus;
	private IListable eventCompleteStatus;
	private IListable eventCancelledStatus;
	private List eventCancelledReasonOpts;
	private List eventInmateAbsenceReasonOpts;
	private IListable inmateEventCancelledRSN;
	private IListable staffEventCancelledRSN;
	private List eventStaffAbsenceReasonOpts;
	private List categoryOpts;
	private List assignPayRateTypeOpts;
	
	/**
	 * Stores the user for the interaction services and for the edit-access checks.
	 */
	public EventService(UserProfileInfo currentUser){
		initFields();
		this.currentUser = currentUser;
	}

	/**
	 * Leaves currentUser null. Schedule security then falls back to denying "what" edits once
	 * assignments exist.
	 */
	public EventService(){
		initFields();
	}
	
	
	/**
	 * Every persistence call in this class goes through this getter. The DAO is obtained once from
	 * the shared DAO manager under the "ims" key and then reused.
	 */
	public CommonDao getCommonDao() {
		if (commonDao == null)
		   commonDao = (CommonDao) CoreDaoConfig.getDaomanager().getDao(CommonDao.class, "ims");
		return commonDao;
	}
	/**
	 * Lazily created. Interaction searches, interaction counts and inmate loading all go through
	 * this handler.
	 */
	public InmateBusinessHandler getInmateBH() {
		if (inmateBH == null)
		   inmateBH = new InmateBusinessHandler();
		return inmateBH;
	}
	
	
	/**
	 * All code-list and listable lookups in this class use this single lazily created handler.
	 */
	public CoreCommonListBusinessHandler getListBH() throws ApplicationException {
		if (listBH == null)
		   listBH = new CoreCommonListBusinessHandler();
		return listBH;
	}

	
	/**
	 * Finds the list entry whose description matches EVENT_STAT_PENDING. buildEventOccurrence uses
	 * it for generated occurrences that have not yet ended.
	 */
	public IListable getEventPendingStatus() throws ApplicationException {
		if (eventPendingStatus == null)
			eventPendingStatus = getListBH().getListableByDesc("IMSEventStatus", EVENT_STAT_PENDING);
		return eventPendingStatus;
	}

	/**
	 * buildEventOccurrence uses this entry for generated occurrences whose end time has already
	 * passed.
	 */
	public IListable getEventCompleteStatus() throws ApplicationException {
		if (eventCompleteStatus == null)
			eventCompleteStatus = getListBH().getListableByDesc("IMSEventStatus", EVENT_STAT_COMPLETE);
		return eventCompleteStatus;
	}

	/**
	 * Its numeric ID is compared to Event.getStatusId to decide whether default attendance should
	 * be marked as absent.
	 */
	public IListable getEventCancelledStatus() throws ApplicationException {
		if (eventCancelledStatus == null)
			eventCancelledStatus = getListBH().getListableByDesc("IMSEventStatus", EVENT_STAT_CANCELLED);
		return eventCancelledStatus;
	}
	public List getEventCancelledReasonsOpts() throws ApplicationException {
		if (eventCancelledReasonOpts == null)
			eventCancelledReasonOpts = getListBH().getCommonList("IMSEventCancelReason");
		return eventCancelledReasonOpts;
	}
	/**
	 * Unlike the cached getters, this lookup is not cached, so each call queries the list handler
	 * again. saveMultiAttendInmates calls it once per batch.
	 */
	public IListable lookupInmateAbsenceReason(String reasondesc) throws ApplicationException {
		return getListBH().getListableByDesc("IMSEventInmateAbsenceReason", reasondesc);
	}
	public List getEventInmateAbsenceReasonOpts() throws ApplicationException {
		if (eventInmateAbsenceReasonOpts == null)
			eventInmateAbsenceReasonOpts = getListBH().getCommonList("IMSEventInmateAbsenceReason");
		return eventInmateAbsenceReasonOpts;
	}
	/**
	 * Used as the absence reason on default inmate attendance for cancelled events. Its
	 * description is the INM_AB_EVENT_CANCELLED value that isAbsenceEventCancel checks for.
	 */
	public IListable getInmateEventCancelledRSN() throws ApplicationException {
		if (inmateEventCancelledRSN == null)
			inmateEventCancelledRSN = getListBH().getListableByDesc("IMSEventInmateAbsenceReason", INM_AB_EVENT_CANCELLED);
		return inmateEventCancelledRSN;
	}
	/**
	 * The staff counterpart of the inmate cancelled reason. Its description is written inline here
	 * instead of being kept in a field.
	 */
	public IListable getStaffEventCancelledRSN() throws ApplicationException {
		if (staffEventCancelledRSN == null)
			staffEventCancelledRSN = getListBH().getListableByDesc("IMSEventStaffAbsenceReason", "StaffAbsent.EventCancelled");
		return staffEventCancelledRSN;
	}
	public List getEventStaffAbsenceReasonOpts() throws ApplicationException {
		if (eventStaffAbsenceReasonOpts == null)
			eventStaffAbsenceReasonOpts = getListBH().getCommonList("IMSEventStaffAbsenceReason");
		return eventStaffAbsenceReasonOpts;
	}
	
	/**
	 * Any failure reading the configuration property is rethrown as ApplicationException.
	 */
	public String getAssignableCategoryDescProp() throws ApplicationException{
		try{
			return ConfigProperties.getPropAsString(EVENT_CAT_PROP_ASGN);
		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}
	/**
	 * Splits the property on semicolons, so "A;B" gives ["A","B"]. StringUtils.split drops empty
	 * tokens, so "A;;B" also gives two entries. Arrays.asList returns a fixed-size list, so
	 * callers cannot add to it.
	 */
	public List<String> getAssignableCategoryDescList() throws ApplicationException{
		return Arrays.asList(StringUtils.split(getAssignableCategoryDescProp(), ";"));
	}
	
	/**
	 * Keeps the category entries in their list order and selects them by exact, case-sensitive
	 * description match. isAssignableCategory, by contrast, ignores case.
	 */
	public List getAssignableCategoryOpts() throws ApplicationException{
		List returnList = new ArrayList();
		List<String>assignables = getAssignableCategoryDescList();
		Iterator it = getCategoryOpts().iterator();
		while(it.hasNext()){
			LookUp lookup = (LookUp)it.next();
			if (assignables.contains(lookup.getDescription()))
				returnList.add(lookup);
		}
		return returnList;
	}
	
	public List getCategoryOpts() throws ApplicationException {
		if (categoryOpts == null)
			categoryOpts = getListBH().getCommonList("IMSEventCategory");
		return categoryOpts;
	}
	
	/**
	 * Builds the two pay-rate types once per instance; each uses the same text as both code and
	 * label.
	 */
	public List getAssignPayRateTypeOpts() throws ApplicationException {
		if (assignPayRateTypeOpts == null){
			assignPayRateTypeOpts = new ArrayList();
			assignPayRateTypeOpts.add(new LookUp("HR", "HR"));
			assignPayRateTypeOpts.add(new LookUp("DAY", "DAY"));
		}
		return assignPayRateTypeOpts;
	}

	/**
	 * Returns one option per whole increment in the span, with the value in minutes and a readable
	 * label. For example, an increment of 15 from 9:00 to 10:30 gives 90 minutes and 6 options:
	 * "15"/"15 min", ..., "60"/"1 hr", "75"/"1 hr, 15 min", "90"/"1 hr, 30 min".
	 */
	public List genTimeIncrementsOpts(int minIncrement, StandardCalendar fromTime, StandardCalendar toTime){
		List returnList = new ArrayList();
		// The absolute value makes the order of the two times irrelevant. Integer division by
		// 60000 drops any leftover seconds.
		int totMinutes = Math.abs((int)Math.floor((fromTime.getTimeInMillis() - toTime.getTimeInMillis()) / 60000L));
		// A partial increment at the end is dropped, so 100 minutes at 15 gives 6 options. An
		// increment of zero throws ArithmeticException.
		int totIncrements = totMinutes /minIncrement;
		for(int i = 1; i < totIncrements + 1; i++){
			StringBuffer disp = new StringBuffer();
			int mins = i * minIncrement;
			int minsLeft = mins % 60;
			int hrs = mins / 60;
			if (hrs > 0){
				disp.append(hrs);
				disp.append(" hr");
				if (minsLeft > 0)
					disp.append(", ");
			}
			if (minsLeft > 0){
				disp.append(minsLeft);
				disp.append(" min");
			}
			returnList.add(new LookUp(String.valueOf(mins), disp.toString()));
		}
		return returnList;
	}
	
	/**
	 * Looks up a role by id and returns the first match, or null when there is none. Any DAO
	 * failure is wrapped in ApplicationException.
	 */
	public EventTypeRole getEventTypeRole(Integer typeRoleId) throws ApplicationException {
		EventTypeRoleSearch search = new EventTypeRoleSearch();
		search.setTypeRoleId(typeRoleId);
		try{
			EventTypeRoleList theList = getCommonDao().searchEventTypeRoles(search);
			if (theList.size() > 0)
				return (EventTypeRole)theList.get(0);
			else
				return null;
		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}
	
	
	
	/**
	 * Like most DAO wrappers here, this converts any exception into ApplicationException so
	 * callers handle only one type.
	 */
	public Integer countEvents(EventSearch search) throws ApplicationException {
		try{
			return getCommonDao().countEvents(search);
		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}
	public Integer countEventSchedStaff(EventScheduleStaffSearch search) throws ApplicationException {
		try{
			return getCommonDao().countEventSchedStaff(search);
		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}
	/**
	 * Unlike its neighbours, this calls the DAO without the try/catch, so exceptions thrown by the
	 * DAO reach the caller unwrapped.
	 */
	public EventScheduleStaffList searchEventStaff(EventScheduleStaffSearch scheduleStaffSearch) throws ApplicationException {
		return getCommonDao().searchEventScheduleStaff(scheduleStaffSearch);
	}
	
	/**
	 * @param useSchedEffectiveAsOf - if TRUE, schedules are matched by being effective as of fromDate
	 */
	public EventList getEvents(Integer facilityId, StandardCalendar fromDate, StandardCalendar toDate, boolean useSchedEffectiveAsOf) throws ApplicationException{
		// Same as the full overload with no category or subcategory filter.
		return getEvents(facilityId, null, null, fromDate, toDate, useSchedEffectiveAsOf);
	}
	/**
	 * @param eventTypeCatDescList - optional
	 * @param eventTypeSubCatDescList - optional
	 * @param useSchedEffectiveAsOf - if TRUE, schedules are matched by being effective as of fromDate
	 */
	public EventList getEvents(Integer facilityId, List<String> eventTypeCatDescList, List<String> eventTypeSubCatDescList, StandardCalendar fromDate, StandardCalendar toDate, boolean useSchedEffectiveAsOf) throws ApplicationException{
		// Any failure, including an unparsable repeat rule, is rethrown as ApplicationException.
		try{
			//get the saved events
			EventSearch eventSearch = new EventSearch();
			eventSearch.setFacilityId(facilityId);
			eventSearch.setEventTypeCatDescList(eventTypeCatDescList);
			eventSearch.setEventTypeSubCatDescList(eventTypeSubCatDescList);
			eventSearch.setFromDate(fromDate);
			eventSearch.setToDate(toDate);
			// These are the stored events in the range. Their schedId and schedOccurrence are used
			// below to keep generated occurrences from duplicating them.
			EventList eventList = getCommonDao().searchEvents(eventSearch);

			//generate the events
			EventScheduleSearch schedSearch = new EventScheduleSearch();
			schedSearch.setFacilityId(facilityId);
			// In as-of mode, a schedule must be effective on fromDate. Otherwise, any schedule
			// effective at some point between fromDate and toDate is expanded.
			if (useSchedEffectiveAsOf) {
				schedSearch.setEffectiveAsOfDate(fromDate);
			} else {
				schedSearch.setEffectiveBetweenStart(fromDate);
				schedSearch.setEffectiveBetweenEnd(toDate);
			}
			schedSearch.setEventTypeCatDescList(eventTypeCatDescList);
			schedSearch.setEventTypeSubCatDescList(eventTypeSubCatDescList);
			EventScheduleList schedList = searchEventSchedules(schedSearch);
			Iterator schedIT = schedList.iterator();
			while(schedIT.hasNext()){
				EventSchedule sched = (EventSchedule)schedIT.next();
				
				Event event = null;
				// Only the time of day is taken from the schedule's client-side start. Each
				// generated date gets this time, whatever time the recurrence produced.
				int hour = sched.getStartTimestampClient().get(java.util.Calendar.HOUR_OF_DAY);
				int minute = sched.getStartTimestampClient().get(java.util.Calendar.MINUTE);
				int second = sched.getStartTimestampClient().get(java.util.Calendar.SECOND);
				// Schedules without a repeat rule produce no generated events and appear only
				// through their saved events.
				if (sched.getRepeatRule() != null){ 
					//CREATE THE RECUR
					Recur recur = new Recur(StringUtils.trim(sched.getRepeatRule()));
					//GET THE OCCURANCE DATES
					DateList startDates = recur.getDates(new DateTime(fromDate.getUtilDate()), new DateTime(toDate.getUtilDate()), Value.DATE_TIME);
					for(int j = 0; j < startDates.size(); j++){
						Date occurrenceDate = (Date)startDates.get(j);
						StandardCalendar occurrenceSC = new StandardCalendar();
						occurrenceSC.setTimeInMillis(occurrenceDate.getTime());
						// Forces the schedule's start time onto the occurrence date. For example,
						// a schedule starting at 14:30:00 with an occurrence on a Tuesday gives
						// Tuesday 14:30:00.
						occurrenceSC.setTimeStamp(hour, minute, second);
						String occurrenceUTC = occurrenceSC.getDateTimeAsString(ICALDATEFORMAT);
						//add the event if it doesn't already exist in the event list
						if (eventList.findBySchedOccurence(sched.getSchedId(), occurrenceUTC) == null){
							event = null;
							event = buildEventOccurrence(sched, occurrenceSC, null);
							// Picks a negative id not yet used by earlier generated events. With
							// -1 and -2 already in the list, the scan moves to -3, so generated
							// events are numbered -1, -2, -3 in the order they are added.
							long negativeId = -1;
							Iterator idIter = eventList.iterator();
							while (idIter.hasNext()) {
								Event info = (Event) idIter.next();
								if (info.getEventId() != null && info.getEventId() <= negativeId)
									negativeId--;
							}
							event.setEventId(new Long(negativeId));
							eventList.add(event);
						} 
					}
				}
			}
			// Sorts by start time, then by name, with nulls placed after non-null values.
			Comparator theComparator =  ComparatorUtils.chainedComparator(
					new BeanComparator("startTimestamp", new NullComparator(true)),
					new BeanComparator("eventName", new NullComparator(true)));
			Collections.sort(eventList, theComparator);
			// Generated occurrences can fall outside the range once the schedule's time is
			// applied, and saved events come from a separate search, so the combined list is
			// narrowed to the requested range again.
			return eventList.getEventsFromTo(fromDate, toDate);
		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Copies the schedule's details onto a new unsaved event. Only getEvents calls this, always
	 * with a null status, so the status is derived from the current time.
	 */
	private Event buildEventOccurrence(EventSchedule sched, StandardCalendar occurrenceSC, IListable eventStatListable) throws ApplicationException {
		Event event;
		event = new Event();
		event.setSchedId(sched.getSchedId());
		// This key is what findBySchedOccurence matches, so it must be formatted exactly like the
		// key built in getEvents.
		event.setSchedOccurrence(occurrenceSC.getDateTimeAsString(ICALDATEFORMAT));
		event.setTypeId(sched.getTypeId());
		event.setEventName(sched.getEventName());
		event.setEventDescription(sched.getEventDescription());
		event.setFacilityId(sched.getFacilityId());
		event.setFacilityName(sched.getFacilityName());
		event.setFacilityTimezoneId(sched.getFacilityTimezoneId());
		event.setEventType(sched.getEventType());
		// The duration comes from the schedule's own start and end. A 9:00 to 10:30 schedule adds
		// 90 minutes, so an occurrence at 9:00 ends at 10:30 on its own date.
		long diffInMillis = sched.getEndTimestamp().getTimeInMillis() - sched.getStartTimestamp().getTimeInMillis();
		event.setStartTimestampClient(occurrenceSC);
		StandardCalendar endOccurence = new StandardCalendar();
		endOccurence.setTimeInMillis(occurrenceSC.getTimeInMillis() + diffInMillis);
		event.setEndTimestampClient(endOccurence);
		// An occurrence whose end is still in the future is Pending; one whose end has passed is
		// Complete.
		if (eventStatListable == null){
			StandardCalendar now = new StandardCalendar();
			if (now.isBefore(event.getEndTimestamp()))
				eventStatListable = getEventPendingStatus();
			else
				eventStatListable = getEventCompleteStatus();
		}
		// Integer.decode reads the listable's string ID, so the ID must be a decimal, hex or octal
		// integer literal.
		event.setStatusId(Integer.decode(eventStatListable.getID()));
		event.setStatusDesc(eventStatListable.getDescription());
		event.setStatusDisplayDesc(eventStatListable.getDisplayDescription());
		event.setLocationId(sched.getLocationId());
		event.setLocationDesc(sched.getLocationDesc());
		return event;
	}

	/**
	 * Returns assignments for one schedule that are active on the given date. Sorting by inmate
	 * full name only happens when inmates are loaded, because that property path goes through the
	 * inmate.
	 */
	public InteractionList getEventAssignments(Integer eventSchedId, StandardCalendar activeAsOfDate, boolean loadInmate) throws ApplicationException{
		EventAssignmentSearch assignmentSearch = new EventAssignmentSearch();
		assignmentSearch.setEventSchedId(eventSchedId);
		assignmentSearch.setAssignActiveAsOf(activeAsOfDate);
		assignmentSearch.setLoadInmate(loadInmate);
		InteractionList returnList = getInmateBH().searchInteractions(assignmentSearch);
		if (loadInmate)
			Collections.sort(returnList, new BeanComparator("inmate.fullName", new NullComparator()));
		return returnList;
	}
	
	/**
	 * Returns registrations still waiting as of the date for a facility and agency. When inmates
	 * are loaded, results are sorted by interaction name and then by inmate name.
	 */
	public InteractionList getFacilityWaitList(Integer facilityId, Integer agencyId, StandardCalendar waitingAsOf, boolean loadInmate) throws ApplicationException{
		EventRegistrationSearch search = new EventRegistrationSearch(); 
		search.setInteractionClass(EventRegistration.class.getName());
		search.setIntFacilityId(facilityId);
		search.setIntAgencyId(agencyId);
		search.setWaitingAsOf(waitingAsOf);
		search.setLoadInmate(loadInmate);
		InteractionList returnList = getInmateBH().searchInteractions(search);
		if (loadInmate){
			Comparator theCompare = ComparatorUtils.chainedComparator(
					new BeanComparator("interactionName"),
					new BeanComparator("inmate.fullName", new NullComparator())); 
			Collections.sort(returnList, theCompare);
		}
		return returnList;
	}
	/**
	 * Limits the waiting registrations to codes the schedule's event type can fill. The codes come
	 * from getRegisterForOpts without a duplicate check, so they cover category, subcategory and
	 * role level. The event type's role list must already be loaded.
	 */
	public InteractionList getEventSchedWaitList(EventSchedule evtSched, StandardCalendar waitingAsOf, boolean loadInmate) throws ApplicationException{
		EventRegistrationSearch search = new EventRegistrationSearch(); 
		search.setInteractionClass(EventRegistration.class.getName());
		search.setIntFacilityId(evtSched.getFacilityId());
		search.setWaitingAsOf(waitingAsOf);
		// The code list starts empty, and the loop below fills it through the getter.
		search.setRegisteredForCodeList(new ArrayList());
		List<LookUp> registeredForOpts = getRegisterForOpts(evtSched.getEventType());
		Iterator regforIT = registeredForOpts.iterator();
		while(regforIT.hasNext()){
			LookUp lookup = (LookUp)regforIT.next();
			search.getRegisteredForCodeList().add(lookup.getID());
		}
		search.setLoadInmate(loadInmate);
		InteractionList returnList = getInmateBH().searchInteractions(search);
		if (loadInmate){
			Comparator theCompare = ComparatorUtils.chainedComparator(
					new BeanComparator("interactionName"),
					new BeanComparator("inmate.fullName", new NullComparator())); 
			Collections.sort(returnList, theCompare);
		}
		return returnList;
	}

	
	/**
	 * Replaces the event type's role list with a fresh query by type id.
	 */
	public void loadEventTypeRoles(EventType eventType) throws ApplicationException{
		try{
			EventTypeRoleSearch search = new EventTypeRoleSearch();
			search.setTypeId(eventType.getTypeId());
			eventType.setRoleList(getCommonDao().searchEventTypeRoles(search));
		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * @param loadInmates - if TRUE, the inmate records are loaded onto the attendance records
	 */
	public void loadEventInmateAttendance(EventList eventList, boolean loadInmates) throws ApplicationException{
		// Loads each event separately, so every scheduled event runs its own attendance and
		// assignment queries.
		Iterator it = eventList.iterator();
		while(it.hasNext()){
			Event event = (Event)it.next();
			loadEventInmateAttendance(event, loadInmates);
		}
	}
	/**
	 * With no assignment list given, the private overload queries the schedule's assignments
	 * itself.
	 */
	public void loadEventInmateAttendance(Event event, boolean loadInmates) throws ApplicationException{
		loadEventInmateAttendance(event, loadInmates, null);
	}
	/**
	 * @param inmateAssignList - if passed in, this list of inmate assignments is used instead of loading from database
	 */
	public void loadEventInmateAttendance(Event event, boolean loadInmates, InteractionList inmateAssignList) throws ApplicationException{
		//load the saved inmate attendance records
		EventAttendInmateList inmateAttendList = new EventAttendInmateList();
		// Only stored events (positive ids) can have saved attendance. Generated occurrences start
		// with an empty list and get only default rows.
		if (event.getEventId() != null && event.getEventId() > 0){
			EventAttendInmateSearch attendSearch = new EventAttendInmateSearch();
			attendSearch.setEventId(event.getEventId());
			attendSearch.setLoadInmate(loadInmates);
			// When an assignment list is supplied, the saved rows are limited to those
			// assignments' inmates.
			if (inmateAssignList != null)
				attendSearch.setInmateIdList(inmateAssignList.getUniqueInmateIdList());
			inmateAttendList = searchEventAttendInmate(attendSearch);
		}
		loadEventInmateAttendance(inmateAttendList, event, loadInmates, inmateAssignList);
	}
	
	/**
	 * Saved rows are kept as they are. One default row is added for each qualifying assignment
	 * that has no saved row for this event. The result replaces the event's attendance list.
	 */
	private void loadEventInmateAttendance(EventAttendInmateList inmateAttendList, Event event, boolean loadInmates, InteractionList inmateAssignList) throws ApplicationException{
		//if the event has a sched id, then use the assignments for that sched to generate attendance for inmates that are missing
		if (event.getSchedId() != null && inmateAssignList == null)
			inmateAssignList = getEventAssignments(event.getSchedId(), event.getStartTimestamp(), loadInmates);
		// Each assignment must satisfy four conditions. It must belong to a role on this event's
		// schedule. Its date range must include the event start. The event's weekday must not be
		// in its days-off text. It must not already have an attendance row for this event.
		if (inmateAssignList != null){
			//use this as the list of inmates for an event, since they should be assigned.
			Iterator assignIT = inmateAssignList.iterator();
			while(assignIT.hasNext()){
				EventAssignment assignment = (EventAssignment)assignIT.next();
				//if assignment is valid for the scheduled item
				if (assignment.getEventSchedRoleId() != null && 
						event.getSchedId().equals(assignment.getEventSchedRole().getSchedId()) &&
						//if assignment is active for the day
						event.getStartTimestamp().isBetweenInclusive(assignment.getEventAssignStartDate(), assignment.getEventAssignEndDate()) && 
						//if assignment is not on the day off
						(assignment.getEventAssignDaysOff() == null || 
								!StringUtils.contains(assignment.getEventAssignDaysOff(), 
										convertCalendarDayToICalDay(event.getStartTimestampClient().get(java.util.Calendar.DAY_OF_WEEK)))) && 
						//if an attendance record doesn't already exist
						inmateAttendList.findByInmateIdAndEventId(assignment.getInmateId(), event.getEventId()) == null){
					//add the inmate to the list with a default attendance
					EventAttendInmate attend = new EventAttendInmate();
					attend.setEventId(event.getEventId());
					attend.setInmateId(assignment.getInmateId());
					attend.setEventTypeRoleId(assignment.getEventSchedRole().getTypeRoleId());
					attend.setEventTypeRoleName(assignment.getEventSchedRole().getRoleName());
					attend.setAssignmentId(assignment.getInteractionId());
					attend.setInmate(assignment.getInmate());
					attend.setRoleCatDesc(assignment.getEventSchedRole().getCategoryDesc());
					attend.setRoleCatDispDesc(assignment.getEventSchedRole().getCategoryDisplayDesc());
					attend.setRoleSubCatDesc(assignment.getEventSchedRole().getSubCategoryDesc());
					attend.setRoleSubCatDispDesc(assignment.getEventSchedRole().getSubCategoryDisplayDesc());
					attend.setRoleCreditMinutes(assignment.getEventSchedRole().getCreditMinutes());
					// For a cancelled event, the default row is an absence with the cancelled
					// reason and type indicator "E". The role's credit minutes are still filled
					// in, as they are for a full default.
					if (Integer.decode(getEventCancelledStatus().getID()).equals(event.getStatusId())){
						attend.setAttendanceType(ATTENDTYPE_NONE);
						attend.setAbsenceReasonId(Integer.decode(getInmateEventCancelledRSN().getID()));
						attend.setAbsenceDescription(getInmateEventCancelledRSN().getDescription());
						attend.setAbsenceDisplayDesc(getInmateEventCancelledRSN().getDisplayDescription());
						attend.setCreditMinutes(assignment.getEventSchedRole().getCreditMinutes());
						attend.setAbsenceTypeInd("E");
					}else{ 
						attend.setAttendanceType(ATTENDTYPE_FULL);
						attend.setCreditMinutes(assignment.getEventSchedRole().getCreditMinutes());
					}
					
					// Generated rows get negative ids, which keeps them apart from saved rows. The
					// id is computed before the row is added so that it does not count itself.
					attend.setAttendId(getNextNegativeId(inmateAttendList));
					inmateAttendList.add(attend);
				}
			}
		}
		event.setAttendInmateList(inmateAttendList);
	}
	/**
	 * Returns the next unused negative id when rows were added as -1, -2, and so on: with -1 and
	 * -2 present it returns -3. Null ids and positive ids never lower the result.
	 */
	public Long getNextNegativeId(EventAttendInmateList inmateAttendList){
		long negativeId = -1;
		Iterator idIter = inmateAttendList.iterator();
		while (idIter.hasNext()) {
			EventAttendInmate info = (EventAttendInmate) idIter.next();
			if (info.getAttendId() != null && info.getAttendId() <= negativeId)
				negativeId--;
		}
		return new Long(negativeId);
	}
	/**
	 * Uses two bulk queries for the whole event list, then attaches each event's saved staff
	 * attendance and adds default rows for scheduled staff who are missing.
	 */
	public void loadEventStaffAttendance(EventList eventList) throws ApplicationException{
		//get all schedule staffs assigned to the events
		EventScheduleStaffSearch scheduleStaffSearch = new EventScheduleStaffSearch();
		// Schedule staff are loaded for every schedule that appears in the list, including
		// schedules of generated occurrences.
		scheduleStaffSearch.setEventSchedIdList(eventList.getUniqueEventSchedId());
		EventScheduleStaffList allScheduleStaffList = getCommonDao().searchEventScheduleStaff(scheduleStaffSearch);
		//now get all of the event attendance records for these events
		EventAttendStaffSearch staffAttendSearch = new EventAttendStaffSearch();
		// Negative ids belong to generated events that have no saved staff attendance, so they are
		// left out of the query.
		staffAttendSearch.setEventIdList(eventList.getNonNegativeUniqueEventId());
		EventAttendStaffList allEventStaffList = getCommonDao().searchEventAttendStaff(staffAttendSearch);
		Iterator eventIT = eventList.iterator();
		while(eventIT.hasNext()){
			Event event = (Event)eventIT.next();
			// Each event receives its own subset of saved rows. Generated events therefore start
			// with whatever the list returns for a negative id.
			event.setAttendStaffList(allEventStaffList.getAttendStaffForEvent(event.getEventId()));
			// Only staff scheduled on the occurrence's client start date are added. Staff who
			// already have a row keep it unchanged.
			if (event.getSchedId() != null){
				//get only the staffs that are scheduled for this events schedule as of the occurance date.
				EventScheduleStaffList eventSchedStaffList = allScheduleStaffList.getStaffForSchedule(event.getSchedId(), event.getStartTimestampClient());
				//if it isn't already on the attendance list, then add it to the attendance list since this should be the base.
				Iterator ssIT = eventSchedStaffList.iterator();
				while(ssIT.hasNext()){
					EventScheduleStaff aStaff = (EventScheduleStaff)ssIT.next();
					if (!event.getAttendStaffList().containsStaff(aStaff.getStaffId())){
						EventAttendStaff addStaffAttend = new EventAttendStaff();
						addStaffAttend.setEventId(event.getEventId());
						addStaffAttend.setStaffId(aStaff.getStaffId());
						addStaffAttend.setSchedStaffId(aStaff.getSchedStaffId());
						addStaffAttend.setStaffName(aStaff.getStaffName());
						addStaffAttend.setAttendanceId(getNextNegativeId(event.getAttendStaffList()));
						// As with inmates, a cancelled event's default staff row records an
						// absence with the staff cancelled reason. Otherwise the row is FULL
						// attendance.
						if (Integer.decode(getEventCancelledStatus().getID()).equals(event.getStatusId())){
							addStaffAttend.setAttendanceType(ATTENDTYPE_NONE);
							addStaffAttend.setAbsenceReasonId(Integer.decode(getStaffEventCancelledRSN().getID()));
							addStaffAttend.setAbsenceDesc(getStaffEventCancelledRSN().getDescription());
							addStaffAttend.setAbsenceDisplayDesc(getStaffEventCancelledRSN().getDisplayDescription());
						}else
							addStaffAttend.setAttendanceType(ATTENDTYPE_FULL);
						event.getAttendStaffList().add(addStaffAttend);
					}
				}
			}
		}
	}
	/**
	 * Staff-attendance version of the negative id scan: with -1 and -2 present it returns -3.
	 */
	public Long getNextNegativeId(EventAttendStaffList theList){
		long negativeId = -1;
		Iterator idIter = theList.iterator();
		while (idIter.hasNext()) {
			EventAttendStaff info = (EventAttendStaff) idIter.next();
			if (info.getAttendanceId() != null && info.getAttendanceId() <= negativeId)
				negativeId--;
		}
		return new Long(negativeId);
	}

	public UserProfileInfo getCurrentUser() {
		return currentUser;
	}

	/**
	 * @return ArrayList of LookUp objects or an empty array if there are none or repeatRule is null
	 */
	public ArrayList getDayOffOptions (EventSchedule sched) throws ApplicationException {
		// Reads the repeat rule from the schedule. A null rule gives an empty list.
		return getDayOffOptions(sched.getRepeatRule());
	}
	/**
	 * @param repeatRule
	 * @return ArrayList of LookUp objects or an empty array if there are none or repeatRule is null
	 */
	public ArrayList getDayOffOptions (String repeatRule) throws ApplicationException {
		// Each weekday in the rule's BYDAY list becomes one option, with the iCal code as value
		// and the English name as label. For example, "FREQ=WEEKLY;BYDAY=MO,WE" gives
		// ("MO","Monday") and ("WE","Wednesday"). These codes are what the day-off check compares
		// against.
		ArrayList returnList = new ArrayList();
		if (repeatRule != null){
			// A rule that cannot be parsed is rethrown as ApplicationException.
			try{
				Recur recur = new Recur(StringUtils.trim(repeatRule));
				WeekDayList weekdayList = recur.getDayList();
				Iterator it = weekdayList.iterator();
				while(it.hasNext()){
					WeekDay weekDay = (WeekDay)it.next();
					String day = weekDay.getDay();
					String[] convDay = convertICalDayToCalendarDay(day);
					returnList.add(new LookUp(day, convDay[1]));
				}
			}catch(Exception e){
				throw new ApplicationException(e);
			}
		}
		return returnList;
	}
	
	/**
	 * 
	 * @param calendarDay
	 * @return The day as a two-letter word.  If calendarDay is not one of the known constants - then it returns null.  Sunday, Monday, Tuesday, Wednesday, Thursday, Friday, Saturday.
	 */
	public String convertCalendarDayToICalDay(int calendarDay){
		// Converts java.util.Calendar day numbers into the two-letter codes stored in assignment
		// days-off text. Values outside SUNDAY to SATURDAY leave the result null.
		String returnDay = null;
		switch(calendarDay){
		case java.util.Calendar.SUNDAY : returnDay = "SU";break;
		case java.util.Calendar.MONDAY : returnDay = "MO";break;
		case java.util.Calendar.TUESDAY : returnDay = "TU";break;
		case java.util.Calendar.WEDNESDAY : returnDay = "WE";break;
		case java.util.Calendar.THURSDAY : returnDay = "TH";break;
		case java.util.Calendar.FRIDAY : returnDay = "FR";break;
		case java.util.Calendar.SATURDAY : returnDay = "SA";break;
		}
		return returnDay;
	}
	
	/**
	 * Returns the Calendar constant as a string and the English day name. For example, "MO" gives
	 * {"2","Monday"}. An unknown code leaves both entries null, which would show a null label in
	 * getDayOffOptions.
	 */
	private String[] convertICalDayToCalendarDay(String day) {
		String[] calendarDay = new String[2];
		if ("MO".equals(day)) {
			calendarDay[0] = String.valueOf(java.util.Calendar.MONDAY);
			calendarDay[1] = "Monday";
		}
		if ("TU".equals(day)) {
			calendarDay[0] = String.valueOf(java.util.Calendar.TUESDAY);
			calendarDay[1] = "Tuesday";
		}
		if ("WE".equals(day)) {
			calendarDay[0] = String.valueOf(java.util.Calendar.WEDNESDAY);
			calendarDay[1] = "Wednesday";
		}
		if ("TH".equals(day)) {
			calendarDay[0] = String.valueOf(java.util.Calendar.THURSDAY);
			calendarDay[1] = "Thursday";
		}
		if ("FR".equals(day)) {
			calendarDay[0] = String.valueOf(java.util.Calendar.FRIDAY);
			calendarDay[1] = "Friday";
		}
		if ("SA".equals(day)) {
			calendarDay[0] = String.valueOf(java.util.Calendar.SATURDAY);
			calendarDay[1] = "Saturday";
		}
		if ("SU".equals(day)) {
			calendarDay[0] = String.valueOf(java.util.Calendar.SUNDAY);
			calendarDay[1] = "Sunday";
		}
		return calendarDay;
	}
	
	
	
	/**
	 * Builds a one-event calendar from the schedule, with the schedule's id in the UID. Times use
	 * the format without a zone suffix. Any failure, such as a null facility id or a bad rule, is
	 * rethrown as ApplicationException.
	 */
	public String convertEventSchedToIcal(EventSchedule sched) throws ApplicationException {
		try {
			// CREATE AN ICAL CALENDAR
			Calendar calendar = new Calendar();
			// CREATE THE EVENT
			VEvent vSched = new VEvent();
			// ADD THE UNIQUE IDENTIFIER OF THE EVENT
			vSched.getProperties().add(new Uid("IMSSchedEvent" + sched.getSchedId() + "@corp.example/intranet"));
			vSched.getProperties().add(new Summary(sched.getEventName()));
			vSched.getProperties().add(new Description(sched.getEventDescription()));
			vSched.getProperties().add(new Location(sched.getLocationDesc()));
			// Adding the start and end dates in ical format
			if (sched.getStartTimestampClient() != null) {
				// Start and end are written only when present. convertIcalToEventSched reads them
				// back with the same pattern.
				vSched.getProperties().add(new DtStart(sched.getStartTimestampClient().getDateTimeAsString("yyyyMMdd'T'HHmmss")));
			}
			if (sched.getEndTimestampClient() != null) {
				vSched.getProperties().add(new DtEnd(sched.getEndTimestampClient().getDateTimeAsString("yyyyMMdd'T'HHmmss")));
			}
			// A blank or missing repeat rule produces a single non-repeating event. Otherwise the
			// start is added as an RDATE next to the RRULE.
			if (StringUtils.trimToNull(sched.getRepeatRule()) != null){
				//Setup a list of dates that the event will occur.
				DateList rdatelist = new DateList();
				//add the start date as the first RDate in the list
				rdatelist.add(new DateTime(sched.getStartTimestampClient().getDateTimeAsString("yyyyMMdd'T'HHmmss")));
				// Add the dates list to rdate property and add rdate property to the vevent
				vSched.getProperties().add(new RDate(rdatelist));
				// Setup the repeat rule (rrule)
				RRule rrule = new RRule(new Recur(StringUtils.trim(sched.getRepeatRule())));
				// Add the rrule property to the vevent
				vSched.getProperties().add(rrule);
			}
			// add the facility ID as an extended property
			XProperty facID = new XProperty("X-FACILITYID", sched.getFacilityId().toString());
			vSched.getProperties().add(facID);

			// add the location ID as an extended property
			XProperty locID = new XProperty("X-LOCATIONID");
			// A schedule without a location writes an empty value, and reading it back clears the
			// location.
			if (sched.getLocationId() == null)
				locID.setValue("");
			else
				locID.setValue(sched.getLocationId().toString());
			vSched.getProperties().add(locID);
			// add the created event to the calendar
			calendar.getComponents().add(vSched);	
			// Returns the text form of the calendar; convertIcalToEventSched parses it back.
			return calendar.toString();
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	/**
	 * Updates the given schedule in place from calendar text and returns it. Null text leaves the
	 * schedule unchanged.
	 */
	public EventSchedule convertIcalToEventSched(EventSchedule sched, String ical) throws ApplicationException {
		try {	
			if (ical == null) return sched;
			StringReader sin = new StringReader(ical);
			// CREATE A CALENDAR BUILDER
			CalendarBuilder builder = new CalendarBuilder();
			// BUILD A CALENDAR FROM INPUT
			Calendar calendar = builder.build(sin);
			// Only the first VEVENT is read; any further events in the text are ignored.
			VEvent vSched = (VEvent)calendar.getComponent("VEVENT");
			RRule rrule = (RRule)vSched.getProperty("RRULE");
			Recur recur = null;
			// Without an RRULE, the existing repeat rule is left as it was instead of being
			// cleared. Only the expiration date below gets reset.
			if (rrule != null){
				recur = rrule.getRecur();
				sched.setRepeatRule(recur.toString());
			}
			sched.setEventName(vSched.getSummary().getValue());
			sched.setEventDescription(vSched.getDescription().getValue());
			XProperty locID = (XProperty) vSched.getProperties().getProperty("X-LOCATIONID");
			// A non-blank location id triggers a party lookup only when it differs from the
			// current id, so an unchanged location keeps its current description. A blank or
			// missing property clears both fields.
			if (locID != null && StringUtils.trimToNull(locID.getValue()) != null ){
				Long theLocID = Long.decode(locID.getValue());
				if (!theLocID.equals(sched.getLocationId())){
					PartyServiceHelper partySH = new PartyServiceHelper();
					CorePartyLocation loc = partySH.getPartyLocation(theLocID);
					sched.setLocationId(loc.getLocationId());
					sched.setLocationDesc(loc.getDescription());
				}
				
			}else{
				sched.setLocationId(null);
				sched.setLocationDesc(null);
			}
			// Start and end are replaced only when the calendar contains them, and they are parsed
			// with the same pattern used when writing.
			if (vSched.getStartDate() != null)
				sched.setStartTimestampClient(new StandardCalendar(vSched.getStartDate().getValue(), new String[]{"yyyyMMdd'T'HHmmss"}));
			if (vSched.getEndDate() != null)
				sched.setEndTimestampClient(new StandardCalendar(vSched.getEndDate().getValue(), new String[]{"yyyyMMdd'T'HHmmss"}));
			//set the effective date the same as the startdate so that there isn't a discrepancy.
			if (sched.getStartTimestamp() != null){
				// The effective date is a copy of the start with the time removed, so changing it
				// leaves the start unchanged.
				sched.setEffectiveDate(new StandardCalendar(sched.getStartTimestamp()));
				sched.getEffectiveDate().removeTimeStamp();
			}
			// With an UNTIL clause, the expiration becomes that day with the time removed. With no
			// UNTIL, or no rule at all, the expiration is cleared.
			if (recur != null && recur.getUntil() != null){
				//set the expirationDate from the Recurring rule
				sched.setExpirationDate(StandardCalendar.getInstance(recur.getUntil()));
				sched.getExpirationDate().removeTimeStamp();
			}else
				sched.setExpirationDate(null);
			return sched;
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	/**
	 * Sorts by type name, with nulls last.
	 */
	public EventTypeList searchEventTypes(EventTypeSearch search) throws ApplicationException{
		try{
			EventTypeList returnList = getCommonDao().searchEventTypes(search);
			Comparator theComparator =  new BeanComparator("typeName", new NullComparator(true));
			Collections.sort(returnList, theComparator);
			return returnList;
		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}
	public EventType saveEventType(EventType record) throws ApplicationException{
		try{
			return getCommonDao().saveEventType(record);
		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}
	

	public Integer countEventSchedules(EventScheduleSearch search) throws ApplicationException{
		try{
			return getCommonDao().countEventSchedules(search);
		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}
	

	/**
	 * Sorts by event name, with nulls last. getEvents expands schedules in this order before it
	 * sorts the final list.
	 */
	public EventScheduleList searchEventSchedules(EventScheduleSearch search) throws ApplicationException{
		try{
			EventScheduleList returnList = getCommonDao().searchEventSchedules(search);
			Comparator theComparator =  new BeanComparator("eventName", new NullComparator(true));
			Collections.sort(returnList, theComparator);
			return returnList;
		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}
	public EventSchedule saveEventSchedule(EventSchedule sched) throws ApplicationException {
		try{
			return getCommonDao().saveEventSchedule(sched);
		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}
	/**
	 * A registration can be deleted only if its CREATED audit exists and is no more than 10 days
	 * old. One created 9 days ago returns true; one created 11 days ago returns false. A missing
	 * audit list, audit or timestamp gives false.
	 */
	public boolean isEventRegistrationDeletable(EventRegistration record) throws ApplicationException{
		boolean returnVal = false;
	   	if (record != null && record.getInteractionAuditList() != null){
	   		InteractionAudit createAudit = record.getInteractionAuditList().findFirstByActivityType("CREATED");
	   		if (createAudit != null){
	   			StandardCalendar offset = new StandardCalendar();
	   			offset.addDays(-10);
	   			if (createAudit.getActivityTimestamp() != null 
	   					&& createAudit.getActivityTimestamp().isAfterInclusive(offset))
	   				returnVal = true;
	   		}
	   	}
		return returnVal;
	}
	/**
	 * An assignment can be deleted only if it has no child interactions, no inmate attendance rows
	 * linked to it, and a CREATED audit from the last 200 days.
	 */
	public boolean isEventAssignmentDeletable(EventAssignment record) throws ApplicationException{
		boolean returnVal = false;
	   	if (record != null && record.getChildInteractions().size() == 0 && record.getInteractionAuditList() != null){
	   		//if no attendance records exist for this assignment
			EventAttendInmateSearch attendSearch = new EventAttendInmateSearch();
			attendSearch.setLoadInmate(false);
			attendSearch.setLoadEvent(false);
			attendSearch.setAssignmentId(record.getInteractionId());
			// Uses the lightest form of the search, without inmates or events loaded, because only
			// the row count matters.
			EventAttendInmateList attendExceptionList = searchEventAttendInmate(attendSearch);
			//if there are attendance records, then return false
			if (attendExceptionList.size() > 0)
				return false;
	   		InteractionAudit createAudit = record.getInteractionAuditList().findFirstByActivityType("CREATED");
	   		if (createAudit != null){
	   			StandardCalendar offset = new StandardCalendar();
	   			offset.addDays(-200);
	   			if (createAudit.getActivityTimestamp() != null 
	   					&& createAudit.getActivityTimestamp().isAfterInclusive(offset))
	   				returnVal = true;
	   		}
	   	}
		return returnVal;	
	}
	
	public boolean isEventTypeDeletable(EventType record) throws ApplicationException{
		return false;
	}
	public void deleteEventType(EventType record) throws ApplicationException{
		try{
			getCommonDao().deleteEventType(record);
		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}
    public void deleteEventTypeRole(EventTypeRole record) throws ApplicationException{
		try{
			getCommonDao().deleteEventTypeRole(record);
		}catch(Exception e){
			throw new ApplicationException(e);
		}
    }
    public void deleteEventSched(EventSchedule record) throws ApplicationException{
		try{
			getCommonDao().deleteEventSched(record);
		}catch(Exception e){
			throw new ApplicationException(e);
		}
    }
    public void deleteEventSchedRole(EventScheduleRole record) throws ApplicationException{
		try{
			getCommonDao().deleteEventSchedRole(record);
		}catch(Exception e){
			throw new ApplicationException(e);
		}
    }
    
    /**
     * An unsaved row (null or non-positive id) can always be deleted. A saved row can be deleted
     * only when no staff attendance refers to it. Failures are rethrown as ApplicationException.
     */
    public boolean isEventSchedStaffDeletable(EventScheduleStaff record) throws ApplicationException{
    	boolean deletable = false;
		//if we have a non-null id
		try{
			if (record.getSchedStaffId() != null && record.getSchedStaffId().intValue() > 0){
				//only delete the schedule staff if there are no attendance records linked to this schedule staff
				EventAttendStaffSearch staffAttendSearch = new EventAttendStaffSearch();
				staffAttendSearch.setSchedStaffId(record.getSchedStaffId());
				Integer count = countEventAttendStaff(staffAttendSearch);
				if (count.intValue() == 0)
					deletable = true;
			//else allow it to delete
			}else
				deletable = true;
			return deletable;
		}catch(Exception e){
			throw new ApplicationException(e);
		}
    }
    public void deleteEventSchedStaff(EventScheduleStaff record) throws ApplicationException{
		try{
			getCommonDao().deleteEventSchedStaff(record);
		}catch(Exception e){
			throw new ApplicationException(e);
		}
     }
    
	public EventScheduleRoleList searchEventSchedRoles(EventScheduleRoleSearch search) throws ApplicationException{
		try{
			return getCommonDao().searchEventSchedRoles(search);
		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}
     
	public Integer countEventSchedRoles(EventScheduleRoleSearch search) throws ApplicationException{
		try{
			return getCommonDao().countEventSchedRoles(search);
		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}
	public Integer countEventAttendStaff(EventAttendStaffSearch search) throws ApplicationException{
		try{
			return getCommonDao().countEventAttendStaff(search);
		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}
	public Integer countEventAttendInmate(EventAttendInmateSearch search) throws ApplicationException{
		try{
			return getCommonDao().countEventAttendInmate(search);
		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * Loads attendance rows and optionally fills in each row's inmate and event with one bulk
	 * query each. A row without a match gets whatever the find methods return for a missing id.
	 */
	public EventAttendInmateList searchEventAttendInmate(EventAttendInmateSearch search) throws ApplicationException{
		try{
			EventAttendInmateList returnList = getCommonDao().searchEventAttendInmate(search);
			// Inmates are matched by permanent id against their latest booking only.
			if (search.isLoadInmate()){
				InmateSearch inmSearch = new InmateSearch();
				inmSearch.setLatestBookingOnly(true);
				List ids = returnList.getUniqueInmateIdList();
				if (ids != null && ids.size() > 0){
					inmSearch.setPermanentIdList(ids);
					InmateList inmList = getInmateBH().searchInmateInfo(inmSearch);
					Iterator it = returnList.iterator();
					while(it.hasNext()){
					   EventAttendInmate inter = (EventAttendInmate)it.next();
					   inter.setInmate(inmList.findByPermanentID(inter.getInmateId()));
					}
				}
				
			}
			// Events loaded here come straight from the DAO, so generated occurrences, which have
			// no stored id, are never attached.
			if (search.isLoadEvent()){
				EventSearch eventSearch = new EventSearch();
				List ids = returnList.getUniqueEventIdList();
				if (ids != null && ids.size() > 0){
					eventSearch.setEventIdList(ids);
					EventList eventList = getCommonDao().searchEvents(eventSearch);
					Iterator it = returnList.iterator();
					while(it.hasNext()){
					   EventAttendInmate inter = (EventAttendInmate)it.next();
					   inter.setEvent(eventList.findByEventId(inter.getEventId()));
					}
				}
			}
			return returnList;
		}catch(Exception e){
			throw new ApplicationException(e.getCause());
		}
		
	}

	/**
	 * The status list is built by the assignment-case service for the registration's inmate.
	 */
	public ArrayList getRegistrationStatusList(EventRegistration theReg) throws ApplicationException{
		AssignmentCaseIntSVC intService = new AssignmentCaseIntSVC(AssignmentCaseIntSVC.ASSIGNMENT_STRUCTURE_DESC, getCurrentUser(), theReg.getInmate());
		return intService.getRegistrationStatusList(theReg);
	}
	/**
	 * Builds the full option list, with no rows already present and no duplicate filter.
	 */
	public List<LookUp> getRegisterForOpts(EventType eventType){
		return getRegisterForOpts(eventType, new ArrayList(), null, null);
		
	}
	/**
	 * Builds register-for options in three levels for each role of the event type. The codes take
	 * the form category.subcategory.role, with 0 for levels not used. For example, category 4,
	 * subcategory 7, role 12 gives "4.0.0", "4.7.0" and "4.7.12". Options already in returnList
	 * are not added again, judged by LookUp equality.
	 */
	public List<LookUp> getRegisterForOpts(EventType eventType, List<LookUp> returnList, InteractionList dupRegList, StandardCalendar dupRegStartDate){
		if (returnList == null)
			returnList = new ArrayList();
		Iterator it = eventType.getRoleList().iterator();
		while(it.hasNext()){
			EventTypeRole theRole = (EventTypeRole)it.next();
			boolean add = true;
			// When existing registrations are given, a role is skipped if a registration active on
			// dupRegStartDate already covers it. That covers three cases: the same role, the same
			// category and subcategory, or the same category registered with no subcategory.
			// dupRegStartDate must be non-null when dupRegList is given.
			if (dupRegList != null) find_dup:{
				Iterator sibIT = dupRegList.iterator();
				while(sibIT.hasNext()){
					EventRegistration aReg = (EventRegistration)sibIT.next();
					if (theRole.getTypeRoleId().equals(aReg.getRoleTypeId()) && dupRegStartDate.isBetweenInclusive(aReg.getStartDate(), aReg.getEndDate())){
						add = false;
						break find_dup;
					}
					if (theRole.getCategoryId().equals(aReg.getRoleCategoryId()) && ObjectUtils.equals(theRole.getSubCategoryId(), aReg.getRoleSubCategoryId()) && dupRegStartDate.isBetweenInclusive(aReg.getStartDate(), aReg.getEndDate())){  
						add = false;
						break find_dup;
					}
					if (theRole.getCategoryId().equals(aReg.getRoleCategoryId()) && aReg.getRoleSubCategoryId() == null && dupRegStartDate.isBetweenInclusive(aReg.getStartDate(), aReg.getEndDate())){
						add = false;
						break find_dup;
					}
				}
			}
			//if not a duplicate
			if (add){
				//CATEGORY.SUBCATEGORY.EVENTTYPEROLE
				String[] regForCode = new String[]{"0","0","0"};
				regForCode[0] = theRole.getCategoryId().toString();
				// The category entry gets sequence 1 and the category's display text.
				LookUp theCat = new LookUp(StringUtils.join(regForCode, "."), theRole.getCategoryDesc() + "..");
				if (!returnList.contains(theCat)){
					theCat.setSequenceOrder(new Integer(1));
					theCat.setDisplayDescription(theRole.getCategoryDisplayDesc());
					returnList.add(theCat);
				}
				// a role of no sub-category keeps 0 there (its code is the category's)
				if (theRole.getSubCategoryId() != null)
					regForCode[1] = theRole.getSubCategoryId().toString();
				// The subcategory entry gets sequence 2 and shows "Category - Subcategory".
				LookUp theSubCat = new LookUp(StringUtils.join(regForCode, "."), theRole.getCategoryDesc() + "." + theRole.getSubCategoryDesc() + ".");
				if (!returnList.contains(theSubCat)){
					theSubCat.setSequenceOrder(new Integer(2));
					theSubCat.setDisplayDescription(theRole.getCategoryDisplayDesc() + " - " + theRole.getSubCategoryDisplayDesc());
					returnList.add(theSubCat);
				}
				// The role entry gets sequence 3 and the full three-part code that
				// populateRegistrationFromCode reads back.
				regForCode[2] = theRole.getTypeRoleId().toString();
				LookUp theRoleLookup = new LookUp(StringUtils.join(regForCode, "."), theRole.getEventTypeName() + "." +  theRole.getRoleName());
				if (!returnList.contains(theRoleLookup)){
					theRoleLookup.setSequenceOrder(new Integer(3));
					StringBuffer theDisp = new StringBuffer(eventType.getTypeName() + " - " + theRole.getRoleName());
		    		// The label tells whether the type belongs to one facility or to any facility.
		    		if (eventType.getFacilityId() == null)
		    			theDisp.append(" (Any Facility)");
		    		else
		    			theDisp.append(" (" + eventType.getFacilityName() + ")");
					theRoleLookup.setDisplayDescription(theDisp.toString());
					returnList.add(theRoleLookup);
				}
			}
		}
		//SORT THE LIST
		Comparator theComparator =  ComparatorUtils.chainedComparator(
				new BeanComparator("sequenceOrder", new NullComparator(true)),
				new BeanComparator("displayDescription", new NullComparator(true)));
		// Sequence order sorts first, so all categories come before all subcategories and those
		// before all roles. Within each level, entries are sorted by display text, with nulls
		// last.
		Collections.sort(returnList, theComparator);
		return returnList;
	}
	/**
	 * A type with roles is marked not deletable right away. Otherwise it is deletable only when no
	 * events and no schedules use it.
	 */
	public void loadEventTypeSecurityAttr(EventType record) throws ApplicationException{
		if (record != null) {
			if (record.getRoleList() != null && record.getRoleList().size() > 0)
				record.setDeletable(false);
			else{
				//if any events or schedules exist for the type, then it isn't deleteable either
				EventSearch eventSearch = new EventSearch();
				eventSearch.setEventTypeId(record.getTypeId());
				Integer eventCount = countEvents(eventSearch);
				EventScheduleSearch eventSchedSearch = new EventScheduleSearch();
				eventSchedSearch.setEventTypeId(record.getTypeId());
				Integer schedCount = countEventSchedules(eventSchedSearch);
				if (eventCount.intValue() == 0 && schedCount.intValue() == 0)
					record.setDeletable(true);
				else 
					record.setDeletable(false);
				record.setSecAttrLoaded(true);
			}
		}
	}
	/**
	 * A role can be deleted only when no inmate attendance rows, schedule roles or registrations
	 * refer to it. The three counts are always computed before the decision is made.
	 */
	public void loadEventTypeRoleSecurityAttr(EventTypeRole record) throws ApplicationException{
		if (record != null){
			//No Delete:
			//if any attendance exceptions exist for this role
			EventAttendInmateSearch attendSearch = new EventAttendInmateSearch();
			attendSearch.setRoleTypeId(record.getTypeRoleId());
			Integer attendCount = countEventAttendInmate(attendSearch);
			//if the corresponding schedules are on events for this role, then it isn't deleteable either
			EventScheduleRoleSearch eventSchedRoleSearch = new EventScheduleRoleSearch(); 
			eventSchedRoleSearch.setRoleTypeId(record.getTypeRoleId());
			Integer roleCount = countEventSchedRoles(eventSchedRoleSearch);
			//if any registrations exist for this role
			EventRegistrationSearch regSearch = new EventRegistrationSearch();
			regSearch.setRoleTypeId(record.getTypeRoleId());
			Integer regCount = getInmateBH().countInterations(regSearch);
			if (attendCount.intValue() == 0 && roleCount.intValue() == 0 && regCount.intValue() == 0)
				record.setDeletable(true);
			else 
				record.setDeletable(false);
			record.setSecAttrLoaded(true);
		}
	}
	/**
	 * A schedule role can be deleted only while no assignment interactions point to it.
	 */
	public void loadEventSchedRoleSecurityAttr(EventScheduleRole record) throws ApplicationException{
		if (record != null){
			//No Delete:
			//if any assignments exist for this role
			EventAssignmentSearch theSearch = new EventAssignmentSearch();
			theSearch.setEventSchedRoleId(record.getSchedRoleId());
			Integer theCount = getInmateBH().countInterations(theSearch);
			if (theCount.intValue() == 0)
				record.setDeletable(true);
			else 
				record.setDeletable(false);
			record.setSecAttrLoaded(true);
		}
	}
	/**
	 * Sets the delete flag and six edit flags. Roles or saved events block deletion, and assigned
	 * staff or inmates narrow what can be edited.
	 */
	public void loadEventSchedSecurityAttr(EventSchedule record) throws ApplicationException{
		if (record != null){
			//No Delete:
			if (record.getRoleList() != null && record.getRoleList().size() > 0)
				record.setDeletable(false);
			else{
				//if any events exist for this sched
				EventSearch eventSearch = new EventSearch();
				eventSearch.setEventSchedId(record.getSchedId());
				Integer eventCount = countEvents(eventSearch);
				if (eventCount.intValue() == 0)
					record.setDeletable(true);
				else 
					record.setDeletable(false);
			}
			//Assigned Staff:
			EventScheduleStaffSearch staffSearch = new EventScheduleStaffSearch();
			ArrayList schedIdList = new ArrayList();
			schedIdList.add(record.getSchedId());
			staffSearch.setEventSchedIdList(schedIdList);
			// Staff are counted by schedule id through a one-element id list, because that search
			// accepts only lists.
			Integer nbrAssignedStaff = countEventSchedStaff(staffSearch);
			//Inmate Assignments:
			EventAssignmentSearch asgnSearch = new EventAssignmentSearch();
			asgnSearch.setEventSchedId(record.getSchedId());
			// Assignments hold the schedule id through their schedule role, so a nonzero count
			// marks the schedule as in use.
			Integer nbrAssignedInmated = getInmateBH().countInterations(asgnSearch);
			//IF NO ASSIGNMENTS exist, everything is editable
			if (nbrAssignedInmated.intValue() == 0 && nbrAssignedStaff.intValue() == 0){
				record.setEditableSchedDesc(true);
				record.setEditableSchedRFreq(true);
				record.setEditableSchedRRange(true);
				//any user that have security on this page can edit
				record.setEditableSchedWhat(true);
				record.setEditableSchedWhen(true);
				record.setEditableSchedWhere(true);
			}
			else{ //ELSE SCHEDULE HAS ASSIGNMENTS
				//delete is not allowed
				record.setDeletable(false);
				// Once anyone is assigned, the description and recurrence range stay editable, but
				// the frequency and time are locked. Deletion is turned off even when the earlier
				// check allowed it.
				record.setEditableSchedDesc(true);
				record.setEditableSchedRFreq(false);
				record.setEditableSchedRRange(true);
				//any user that has access to the Events config functionality and has edit access can edit
				if ( currentUser != null && currentUser.hasAccess("ims.inmate.config", "update"))
					record.setEditableSchedWhat(true);
				else
					record.setEditableSchedWhat(false);
				//the time can't be edited once there are assignments
				record.setEditableSchedWhen(false);
				if (record.getLocationId() != null)
					record.setEditableSchedWhere(true);
				else
					record.setEditableSchedWhere(true);
			}
			record.setSecAttrLoaded(true);
		}
	}
	/**
	 * Builds the chain under the inmate's latest-booking facility: an open assignment case, then
	 * its registration file, then the registration. A missing case or file is created first. Each
	 * setInteractionId call moves the service to the parent of the next item, so the order cannot
	 * change.
	 */
	public EventRegistration createNewRegistration(EventType eventType, String registerForCode, InmateInfo inmate, StandardCalendar intDate) throws ApplicationException {
		AssignmentCaseIntSVC intService = new AssignmentCaseIntSVC(AssignmentCaseIntSVC.ASSIGNMENT_STRUCTURE_DESC, getCurrentUser(), inmate);
		
		//get the facility id are we adding the assignment to
		Integer facilityId = inmate.getLatestBooking().getFacilityOrg().getPartyId();
		//get the existing case from the inmate for the facility Id
		IInteraction theCase = intService.getInteractionList().findFirstByTypeDescFacilityIdStatus(intService.INT_ASSIGNMENT_CASE, facilityId, "OPEN");
		// Only a case that is OPEN at this facility counts, so a case at another facility leads to
		// an attempt to create a new one.
		if (theCase == null)
			//if no case, create one
			theCase = createNewCaseInteraction(intService, facilityId, intDate);
		intService.setInteractionId(theCase.getInteractionId());
		//get the regFile interaction from the case
		IInteraction theRegFile = intService.getInteractionList().findFirstByTypeDescAndParentId(intService.INT_REG_FILE, theCase.getInteractionId());
		if (theRegFile == null)
			//if no file, create one
			theRegFile = createNewRegFileInteraction(intService, theCase.getInteractionId(), intDate);
		intService.setInteractionId(theRegFile.getInteractionId());
		
		//create the registration
		ItemStructureInfo regStruct = intService.getCreateCandidatesList().findByItemTypeDesc(intService.INT_REG);
		// The registration type must be among the items that can be created under the current
		// file, or creation stops with an error.
		if (regStruct == null)
			throw new ApplicationException("Unable to create " + intService.INT_REG + " for inmate: " + intService.getInmate().getFullName());
		//validate the uniqueness so that it doesn't get created again.
		//pass in a dummy registration record to use the population code
		EventRegistration dummyReg = new EventRegistration();
		// A throwaway registration is filled from the code only to get the registered-for code for
		// the duplicate search, before anything is created.
		populateRegistrationFromCode(eventType, registerForCode, dummyReg);
		//Search existing registrations:
		EventRegistrationSearch regSearch = new EventRegistrationSearch();
		regSearch.setInteractionClass(EventRegistration.class.getName());
		regSearch.setParentInteractionId(theRegFile.getInteractionId());
		regSearch.setRegisteredForCode(dummyReg.getRegisteredForCode());
		regSearch.setRegisteredAsOf(intDate);
		// An existing registration under the same file, with the same code, registered as of
		// intDate, blocks creation.
		InteractionList dups = getCommonDao().searchInteractions(regSearch);
		//if a registration with the same parent exists
		if (dups.size() > 0)
			throw new ApplicationException("Unable to create a registration (of type " + dummyReg.getRegisteredForDesc() + ") for " + intService.getInmate().getFullName() + " because one already exists.");

		intService.setNewInteractionStructureId(regStruct.getStructureId());
		intService.setNewInteractionTimestamp(intDate);

		//create the registration
		intService.createInteraction();
		EventRegistration theReg = (EventRegistration)intService.getInteractionHelper().getInteraction();
		// The new interaction is filled from the same code the duplicate check used, then saved
		// with zero requested minutes.
		populateRegistrationFromCode(eventType, registerForCode, theReg);
		theReg.setRequestedMinutes(new Integer(0));
		intService.saveInteraction();
		return theReg;
	}
	/**
	 * Reverses the three-part code from getRegisterForOpts onto a registration. For example,
	 * "4.7.12" gives category 4, subcategory 7 and role 12, while "4.0.0" sets only the category.
	 * Blank codes are ignored, and codes with fewer than three parts fail on the array access.
	 */
	public void populateRegistrationFromCode(EventType eventType, String registerForCode, EventRegistration theReg) throws ApplicationException {
		if (StringUtils.trimToNull(registerForCode) == null) return;
		String[] regCodeArray = StringUtils.split(registerForCode, ".");
		Integer roleCatId = Integer.decode(regCodeArray[0]);
		Integer roleSubCatId = Integer.decode(regCodeArray[1]);
		Integer eventTypeRoleId = Integer.decode(regCodeArray[2]);
		// A 0 in any position means that level is unused and becomes null.
		if (roleCatId.intValue() == 0)
			roleCatId = null;
		if (roleSubCatId.intValue() == 0)
			roleSubCatId = null;
		if (eventTypeRoleId.intValue() == 0)
			eventTypeRoleId = null;
		IListable categoryListable = null;
		IListable subCategoryListable = null;
		if (roleCatId != null)
			categoryListable = getListBH().getListableById("IMSEventCategory", roleCatId.toString());
		// Subcategories live in a list named after the category description with the ESC suffix.
		// No subcategory is resolved unless the category was found.
		if (categoryListable != null && roleSubCatId != null)
			subCategoryListable = getListBH().getListableById("IMSEventCategory." + categoryListable.getDescription() + ".ESC", roleSubCatId.toString());
		theReg.setRoleTypeId(eventTypeRoleId);
		if (eventTypeRoleId != null){ 
			// Without an event type, the role and type names come from a database lookup.
			// Otherwise they come from the type's loaded role list, which must contain the role.
			if (eventType == null){
				EventTypeRole typeRole = getEventTypeRole(eventTypeRoleId);
				theReg.setRoleTypeName(typeRole.getRoleName());
				theReg.setEventTypeName(typeRole.getEventTypeName());
			}else{
				theReg.setRoleTypeName(eventType.getRoleList().findByEventTypeRoleId(eventTypeRoleId).getRoleName());
				theReg.setEventTypeName(eventType.getTypeName());
			}
		}
		if (categoryListable != null){
			theReg.setRoleCategoryId(Integer.decode(categoryListable.getID()));
			theReg.setRoleCategoryDesc(categoryListable.getDescription());
			theReg.setRoleCategoryDisplayDesc(categoryListable.getDisplayDescription());
		}
		if (subCategoryListable != null){
			theReg.setRoleSubCategoryId(Integer.decode(subCategoryListable.getID()));
			theReg.setRoleSubCategoryDesc(subCategoryListable.getDescription());
			theReg.setRoleSubCategoryDisplayDesc(subCategoryListable.getDisplayDescription());
		}
	}
	
	/**
	 * Copies the edited record's properties onto the interaction the helper loaded for the same
	 * id, saves it, and returns the helper's copy instead of the argument.
	 */
	public EventRegistration saveEventRegistration(EventRegistration record) throws ApplicationException {
		try{
			AssignmentCaseIntSVC intService = new AssignmentCaseIntSVC(AssignmentCaseIntSVC.ASSIGNMENT_STRUCTURE_DESC, getCurrentUser(), record.getInmate());
			intService.setInteractionId(record.getInteractionId());
			//copy the record onto the interaction loaded by the helper
			BeanUtils.copyProperties(intService.getInteractionHelper().getInteraction(), record);
			intService.saveInteraction();
			return (EventRegistration)intService.getInteractionHelper().getInteraction();
		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}
	/**
	 * Uses the same copy step as saving, so the helper holds the caller's values before it
	 * deletes.
	 */
	public void deleteEventRegistration(EventRegistration record) throws ApplicationException{
		try{
			AssignmentCaseIntSVC intService = new AssignmentCaseIntSVC(AssignmentCaseIntSVC.ASSIGNMENT_STRUCTURE_DESC, getCurrentUser(), record.getInmate());
			intService.setInteractionId(record.getInteractionId());
			//copy the record onto the interaction loaded by the helper
			BeanUtils.copyProperties(intService.getInteractionHelper().getInteraction(), record);
			intService.deleteInteraction();
		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}
	/**
	 * Creates and saves a new assignment case, then searches for it again among the service's
	 * interactions. A missing case structure means the inmate cannot have another case, which the
	 * error message refers to.
	 */
	private IInteraction createNewCaseInteraction(AssignmentCaseIntSVC intService, Integer facilityId, StandardCalendar intDate) throws ApplicationException {
		ItemStructureInfo caseStruct = intService.getCreateCandidatesList().findByItemTypeDesc(intService.INT_ASSIGNMENT_CASE);
		if (caseStruct == null)
			throw new ApplicationException("Unable to create " + intService.INT_ASSIGNMENT_CASE + " for inmate: " + intService.getInmate().getFullName() + ". Make sure this inmate has no open Assignment Case from another facility.");
		intService.setNewInteractionStructureId(caseStruct.getStructureId());
		intService.setNewInteractionTimestamp(intDate);
		intService.createInteraction();
		intService.saveInteraction();
		// After saving, the new case is found again by type, facility and open status.
		return intService.getInteractionList().findFirstByTypeDescFacilityIdStatus(intService.INT_ASSIGNMENT_CASE, facilityId, "OPEN");
	}
	/**
	 * Creates and saves the registration file under the case that is current on the service, then
	 * returns the file found under parentIntId.
	 */
	private IInteraction createNewRegFileInteraction(AssignmentCaseIntSVC intService, Long parentIntId, StandardCalendar intDate) throws ApplicationException {
		ItemStructureInfo regFileStruct = intService.getCreateCandidatesList().findByItemTypeDesc(intService.INT_REG_FILE);
		if (regFileStruct == null)
			throw new ApplicationException("Unable to create " + intService.INT_REG_FILE + " for inmate: " + intService.getInmate().getFullName());
		intService.setNewInteractionStructureId(regFileStruct.getStructureId());
		intService.setNewInteractionTimestamp(intDate);
		intService.createInteraction();
		intService.saveInteraction();
		return intService.getInteractionList().findFirstByTypeDescAndParentId(intService.INT_REG_FILE, parentIntId);
	}
	/**
	 * Same steps as the registration file, using the assignment file type.
	 */
	private IInteraction createNewAssignFileInteraction(AssignmentCaseIntSVC intService, Long parentIntId, StandardCalendar intDate) throws ApplicationException {
		ItemStructureInfo regFileStruct = intService.getCreateCandidatesList().findByItemTypeDesc(intService.INT_ASSIGN_FILE);
		if (regFileStruct == null)
			throw new ApplicationException("Unable to create " + intService.INT_ASSIGN_FILE + " for inmate: " + intService.getInmate().getFullName());
		intService.setNewInteractionStructureId(regFileStruct.getStructureId());
		intService.setNewInteractionTimestamp(intDate);
		intService.createInteraction();
		intService.saveInteraction();
		return intService.getInteractionList().findFirstByTypeDescAndParentId(intService.INT_ASSIGN_FILE, parentIntId);
	}

	
	/**
	 * Loads the inmate by id and then goes through the object overload.
	 */
	public EventAssignment createNewAssignment(EventSchedule eventSched, Integer schedRoleId, String inmateId, StandardCalendar intDate) throws ApplicationException {
		InmateInfo inmate = getInmateBH().getInmate(inmateId);
		return createNewAssignment(eventSched, schedRoleId, inmate, intDate);
	}
	/**
	 * Mirrors createNewRegistration but follows the case, then the assignment file, then the
	 * assignment. It also records the schedule role and the start date, and copies a pay rate when
	 * the role has one.
	 */
	public EventAssignment createNewAssignment(EventSchedule eventSched, Integer schedRoleId, InmateInfo inmate, StandardCalendar intDate) throws ApplicationException {
		// The role must be in the schedule's loaded role list; a missing role fails further down
		// where its id is read.
		EventScheduleRole schedRole = eventSched.getRoleList().findByEventSchedRoleId(schedRoleId);
			
		AssignmentCaseIntSVC intService = new AssignmentCaseIntSVC(AssignmentCaseIntSVC.ASSIGNMENT_STRUCTURE_DESC, getCurrentUser(), inmate);
		
		//get the facility id are we adding the assignment to
		Integer facilityId = inmate.getLatestBooking().getFacilityOrg().getPartyId();
		//get the existing case from the inmate for the facility Id
		IInteraction theCase = intService.getInteractionList().findFirstByTypeDescFacilityIdStatus(intService.INT_ASSIGNMENT_CASE, facilityId, "OPEN");
		if (theCase == null)
			//if no case, create one
			theCase = createNewCaseInteraction(intService, facilityId, intDate);
		intService.setInteractionId(theCase.getInteractionId());
		//get the assignfile interaction from the case
		IInteraction theAssignFile = intService.getInteractionList().findFirstByTypeDescAndParentId(intService.INT_ASSIGN_FILE, theCase.getInteractionId());
		if (theAssignFile == null)
			//if no file, create one
			theAssignFile = createNewAssignFileInteraction(intService, theCase.getInteractionId(), intDate);
		intService.setInteractionId(theAssignFile.getInteractionId());

		//create the assignment
		ItemStructureInfo assignStructItem = intService.getCreateCandidatesList().findByItemTypeDesc(intService.INT_ASSIGN);
		if (assignStructItem == null)
			throw new ApplicationException("Unable to create " + intService.INT_ASSIGN + " for inmate: " + intService.getInmate().getFullName());
		
		//validate the uniqueness for role and inmate.  so that it doesn't get created again.
		//Search existing assignments:
		EventAssignmentSearch assignSearch = new EventAssignmentSearch();
		// Another assignment for the same schedule role under the same file, active as of intDate,
		// blocks creation.
		assignSearch.setParentInteractionId(theAssignFile.getInteractionId());
		assignSearch.setEventSchedRoleId(schedRole.getSchedRoleId());
		assignSearch.setAssignActiveAsOf(intDate);
		InteractionList dups = getCommonDao().searchInteractions(assignSearch);
		//if a assignment with the same role & parent interaction exists
		if (dups.size() > 0)
			throw new ApplicationException("Unable to create a assignment (of role - " + schedRole.getRoleName() + ") for " + intService.getInmate().getFullName() + " because one already exists.");
		
		intService.setNewInteractionStructureId(assignStructItem.getStructureId());
		intService.setNewInteractionTimestamp(intDate);

		//create the assignment
		intService.createInteraction();
		EventAssignment theAssignment = (EventAssignment)intService.getInteractionHelper().getInteraction();
		theAssignment.setEventSchedRoleId(schedRole.getSchedRoleId());
		//setting the parent typeName will help in displays on the client
		schedRole.setTypeEventName(eventSched.getEventType().getTypeName());
		// The role is attached as the in-memory object, with the event type name set on it for
		// display. The schedule's event type must therefore be loaded.
		theAssignment.setEventSchedRole(schedRole);
		theAssignment.setEventAssignStartDate(intDate);
		//set the pay rate
		if (schedRole.getPayRate() != null){
			EventAssignPayRate payR = new EventAssignPayRate();
			payR.setPayRate(schedRole.getPayRate());
			payR.setPayRateType(schedRole.getPayRateType());
			payR.setEffectiveDate(intDate);
			theAssignment.getPayRateList().add(payR);
		}
		intService.saveInteraction();
		return theAssignment;
	}
	
	/**
	 * Collects the conflicts for each assignment in turn. Each assignment's inmate must be loaded.
	 */
	public List<EventInmateConflict> getAttendInmateConflicts(InteractionList asgnList, StandardCalendar startDate, StandardCalendar endDate) throws ApplicationException{
		List<EventInmateConflict> returnList = new ArrayList();
		Iterator it = asgnList.iterator();
		while(it.hasNext()){
			EventAssignment asgn = (EventAssignment)it.next();
			returnList.addAll(getAttendInmateConflicts(asgn, startDate, endDate));
		}
		return returnList;
		
	}
	/**
	 * Checks one inmate over a date range. Attendance tied to this assignment's schedule and role
	 * is paired against every other attendance row the inmate has in the same period.
	 */
	public List<EventInmateConflict> getAttendInmateConflicts(EventAssignment asgn, StandardCalendar startDate, StandardCalendar endDate) throws ApplicationException{
		//INMATE CONFLICT CHECK
		//1. get list of all events, activities, attendances & assignments that are between startDate and endDate for the inmate and facility
		//2. foreach event/date or activity off a assignment, if that assignment, activity/attendance are in conflict then report a conflict
		
		if (asgn.getInmate() == null) throw new ApplicationException("Error while getting inmate assignment conflicts.  Inmate must be loaded");
		// The core check loops over inmates, so the single inmate is wrapped in a list.
		InmateList forInmates = new InmateList();
		forInmates.add(asgn.getInmate());
		
		//load all assignments for an inmate
		EventAssignmentSearch asgnSearch = new EventAssignmentSearch();
		asgnSearch.setIntFacilityId(asgn.getFacilityId());
		asgnSearch.setInmateId(asgn.getInmateId());
		asgnSearch.setLoadInmate(false);
		asgnSearch.setAsgnActiveBetweenStart(startDate);
		asgnSearch.setAsgnActiveBetweenEnd(endDate);
		// These are the inmate's assignments active at any point in the range at the assignment's
		// facility. They are handed out per schedule below.
		InteractionList assignmentList = getInmateBH().searchInteractions(asgnSearch);
		
		//load everything that happens for a facility 
		EventList allEvents = getEvents(asgn.getFacilityId(), startDate, endDate, false); 
		//load everything that happens for an inmate
		EventAttendInmateSearch attSearch = new EventAttendInmateSearch();
		attSearch.setInmateId(asgn.getInmateId());
		attSearch.setEventBetweenStart(startDate);
		attSearch.setEventBetweenEnd(endDate);
		// This is the inmate's attendance shared by all events in the range. The loop below adds
		// default rows to this same list, so afterwards it covers both saved and generated
		// attendance.
		EventAttendInmateList allAttend = searchEventAttendInmate(attSearch);
		// Each event is passed the shared list, so rows generated for one event stay visible to
		// the next. The duplicate check by inmate and event keeps them from being added twice.
		Iterator it = allEvents.iterator();
		//load all attendance & make sure each event has the right assignment, so we can tell what's assigned and what isn't.
		while(it.hasNext()){
			Event event = (Event)it.next();
			// Each event is given only the inmate's assignments for that event's schedule.
			// Events without a schedule are given no assignments.
			loadEventInmateAttendance(allAttend, event, false, event.getSchedId() == null ? null : assignmentList.getListWherePropEquals("eventSchedRole.schedId", event.getSchedId().toString()));
		}
		
		//get list of attendance for the asgnSchedId
		EventAttendInmateList attendList = new EventAttendInmateList();
		//get list of attendance or activities for other events
		EventAttendInmateList attendConflictList = new EventAttendInmateList();
		// Rows from this assignment's schedule and role are the ones being checked. All other rows
		// are possible conflicts. Every row's event must be in allEvents, or the schedule
		// comparison fails.
		Iterator it1 = allAttend.iterator();
		while(it1.hasNext()){
			EventAttendInmate att = (EventAttendInmate)it1.next();
			//get the corresponding event for each attendance record
			Event evt = allEvents.findByEventId(att.getEventId());
			//event is assigned from the same event roleType assignment or not?
			if (asgn.getEventSchedRole().getSchedId().equals(evt.getSchedId()) && asgn.getEventSchedRole().getTypeRoleId().equals(att.getEventTypeRoleId()))
				attendList.add(att);
			else 
				//conflicts from other events or activities
				attendConflictList.add(att);
		}
		return getAttendInmateConflicts(forInmates, attendList, attendConflictList, allEvents);
	}
	/**
	 * Checks against every event at the same facility on the start date of the given event. The
	 * day runs from 00:00:00 to 23:59:59.
	 */
	public List<EventInmateConflict> getAttendInmateConflicts(Event evt) throws ApplicationException{
		//get the whole day for the event
		StandardCalendar dayStart = new StandardCalendar(evt.getStartTimestamp());
		dayStart.setTimeStamp(0,0,0);
		StandardCalendar dayEnd = new StandardCalendar(dayStart);
		dayEnd.setTimeStamp(23,59,59);
		EventList daysEvents = getEvents(evt.getFacilityId(), dayStart, dayEnd, false);
		return getAttendInmateConflicts(evt, daysEvents, null);
	}
	/**
	 * Conflicts for the inmates attending or assigned to one event. The target's attendance is
	 * loaded with inmates if it is missing. Only events that overlap the target, other than the
	 * target itself, contribute attendance to compare against.
	 */
	public List<EventInmateConflict> getAttendInmateConflicts(Event targetEvt, EventList allEvts, InteractionList allAssignments) throws ApplicationException{
		//INMATE CONFLICT CHECK
		//1. get list of all events, activities, attendances & assignments that are between startDate and endDate for the inmate and facility
		//2. foreach event/date or activity off a assignment, if that assignment, activity/attendance are in conflict then report a conflict
		if (targetEvt.getAttendInmateList() == null)
			loadEventInmateAttendance(targetEvt, true, allAssignments);
		//get list of all the inmates that are assigned to any event or those attending
		InmateList forInmates = targetEvt.getAttendInmateList().getUniqueInmateList();
		// With nobody attending, there is nothing to compare, and an empty list is returned.
		if (forInmates.size() == 0)
			return new ArrayList();
		//get list of attendance or events
		EventAttendInmateList attendConflictList = new EventAttendInmateList();
		Event confEvt = null;
		// The target is recognised by schedule id plus occurrence key. An event without a schedule
		// is never treated as the target, even when it is the same object.
		Iterator it = allEvts.iterator();
		while(it.hasNext()){
			confEvt = (Event)it.next();
			//skip the current event by comparing the sched & occurence
			//skip events whose start and end times don't overlap
			if (
					    (confEvt.getSchedId() != null && confEvt.getSchedId().equals(targetEvt.getSchedId()) && confEvt.getSchedOccurrence().equals(targetEvt.getSchedOccurrence())) 
					    || (!confEvt.getEndTimestamp().isBetweenInclusive(targetEvt.getStartTimestamp(), targetEvt.getEndTimestamp(), true)
					&& !targetEvt.getEndTimestamp().isBetweenInclusive(confEvt.getStartTimestamp(), confEvt.getEndTimestamp(), true))
					)
				continue;
			// Attendance loaded here is cleared right after it is copied, so a later call on the
			// same list loads it again instead of reusing it.
			if (confEvt.getAttendInmateList() == null)
				loadEventInmateAttendance(confEvt, false, allAssignments);
			attendConflictList.addAll(confEvt.getAttendInmateList());
			//set the inmate attendance to null so it doesn't get reloaded
			confEvt.setAttendInmateList(null);
		}
		// After the check, the target's attendance is also cleared, so any later use has to reload
		// it.
		List<EventInmateConflict> returnList = getAttendInmateConflicts(forInmates, targetEvt.getAttendInmateList(), attendConflictList, allEvts);
		//reset the attend list so it doesn't get used incorrectly later on
		targetEvt.setAttendInmateList(null);
		return returnList;
	}
	/**
	 * Compares each inmate's target attendance against that same inmate's other attendance. A pair
	 * is reported when either event's end falls within the other event's span. For example, 9:00
	 * to 10:00 against 9:30 to 11:00 is reported because 10:00 lies inside the second span.
	 */
	public List<EventInmateConflict> getAttendInmateConflicts(InmateList forInmates, EventAttendInmateList attendList, EventAttendInmateList attendConflictList, EventList allEvents) throws ApplicationException {
		//INMATE CONFLICT CHECK
		//1. get list of all events, activities, attendances & assignments that are between startDate and endDate for the inmate and facility
		//2. foreach event/date or activity off a assignment, if that assignment, activity/attendance are in conflict then report a conflict
		List<EventInmateConflict> returnList = new ArrayList();
		// No candidate rows means no conflicts, so the loops are skipped.
		if (attendConflictList.size() == 0)
			return returnList;
			
		Iterator inmIT = forInmates.iterator();
		//foreach inmate assigned or attending event
		while(inmIT.hasNext()){
			InmateInfo inm = (InmateInfo)inmIT.next();
			Iterator attIT = attendList.iterator();
			//foreach assignment or attendance for the inmate for target
			while(attIT.hasNext()){
				EventAttendInmate att = (EventAttendInmate)attIT.next();
				// Rows for other inmates and rows marked as not attended are skipped on both
				// sides.
				if (!att.getInmateId().equals(inm.getPermanentId()) || isAttendNone(att))
					continue;
				Iterator attConfIT = attendConflictList.iterator();
				attconfIT: while(attConfIT.hasNext()){
					EventAttendInmate attConf = (EventAttendInmate)attConfIT.next();
					if (!attConf.getInmateId().equals(inm.getPermanentId()) || isAttendNone(attConf))
						continue attconfIT;
					// Events are looked up by id in allEvents. A row whose event is missing there
					// is skipped without reporting anything.
					Event evt = allEvents.findByEventId(att.getEventId());
					Event evtConf = allEvents.findByEventId(attConf.getEventId());
					if (evt == null || evtConf == null)
						continue attconfIT;//something missing
					//Do the two events overlap?
					if (evtConf.getEndTimestamp().isBetweenInclusive(evt.getStartTimestamp(), evt.getEndTimestamp(), true)
						|| evt.getEndTimestamp().isBetweenInclusive(evtConf.getStartTimestamp(), evtConf.getEndTimestamp(), true)
					){
						EventInmateConflict rec = new EventInmateConflict();
						rec.setInmCCAId(inm.getPermanentId());
						rec.setInmAgencyId(inm.getAgencyInmateId());
						rec.setInmFullName(inm.getFullName());
						rec.setWhat(evt.getEventName() + " - " + att.getEventTypeRoleName());
						rec.setWhen(evt.getClientDateTimeRangeDesc());
						rec.setWhatConflict(evtConf.getEventName() + " - " + attConf.getEventTypeRoleName());
						rec.setWhenConflict(evtConf.getClientDateTimeRangeDesc());
						returnList.add(rec);
					}
				}
			}
		}
		return returnList;
	}

	/**
	 * The assignment-case service for the inmate builds this status list.
	 */
	public ArrayList getAssignmentStatusList(EventAssignment theAssgn) throws ApplicationException{
		 AssignmentCaseIntSVC intService = new AssignmentCaseIntSVC(AssignmentCaseIntSVC.ASSIGNMENT_STRUCTURE_DESC, getCurrentUser(), theAssgn.getInmate());
		 return intService.getAssignmentStatusList(theAssgn);
	}
	/**
	 * Same copy, save and return steps as saveEventRegistration, but for assignments.
	 */
	public EventAssignment saveEventAssignment(EventAssignment record) throws ApplicationException {
		try{
			AssignmentCaseIntSVC intService = new AssignmentCaseIntSVC(AssignmentCaseIntSVC.ASSIGNMENT_STRUCTURE_DESC, getCurrentUser(), record.getInmate());
			intService.setInteractionId(record.getInteractionId());
			//copy the record onto the interaction loaded by the helper
			BeanUtils.copyProperties(intService.getInteractionHelper().getInteraction(), record);
			intService.saveInteraction();
			return (EventAssignment)intService.getInteractionHelper().getInteraction();
		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}
	/**
	 * Copies the record onto the loaded interaction before deleting, like deleteEventRegistration.
	 */
	public void deleteEventAssignment(EventAssignment record) throws ApplicationException{
		try{
			AssignmentCaseIntSVC intService = new AssignmentCaseIntSVC(AssignmentCaseIntSVC.ASSIGNMENT_STRUCTURE_DESC, getCurrentUser(), record.getInmate());
			intService.setInteractionId(record.getInteractionId());
			//copy the record onto the interaction loaded by the helper
			BeanUtils.copyProperties(intService.getInteractionHelper().getInteraction(), record);
			intService.deleteInteraction();
		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}
	/**
	 * Returns change rows as maps and, when requested, puts an INMATE entry on each row with an
	 * InmateInfo looked up by the row's INMATE_ID.
	 */
	public List<HashMap> searchEventAssignmentChange(InteractionSearch intSearch) throws ApplicationException {
		try{
			List<HashMap> returnList = getCommonDao().searchEventAssignmentChange(intSearch);
			// Inmates are loaded in the id batches returned by getListOfPropList, called with a
			// size argument of 500. Each batch runs one search over latest bookings without
			// current housing.
			if (intSearch.isLoadInmate()){
				 //add to the inmate list by ids
				Iterator inmateIdIT = getInmateBH().getListOfPropList(returnList, "INMATE_ID", null, 500).iterator();
				while(inmateIdIT.hasNext()){
					InmateSearch inmSearch = new InmateSearch();
					inmSearch.setLatestBookingOnly(true);
					List ids = (List)inmateIdIT.next();
					if (ids != null && ids.size() > 0){
						inmSearch.setPermanentIdList(ids);
						inmSearch.setLoadCurrentHouse(false);
						inmSearch.setLatestBookingOnly(true);
						InmateList inmList = getInmateBH().searchInmateInfo(inmSearch);
						Iterator it = returnList.iterator();
						while(it.hasNext()){
						   HashMap inter = (HashMap)it.next();
						   // A row that already has an inmate, or whose id is not in this batch,
						   // is left for another batch.
						   if (inter.get("INMATE") == null && ids.contains((String)inter.get("INMATE_ID"))){
							   InmateInfo inm = inmList.findByPermanentID((String)inter.get("INMATE_ID"));
						   	   inter.put("INMATE", inm);
						   }
						}
					}
				}
			}
			return returnList;
		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}
	/**
	 * Wraps one event in a new calendar and returns its text.
	 */
	public String convertEventToIcal(Event event) throws ApplicationException {
		//create an icalendar string, then add an event to it, then return the ical string
		Calendar calendar = new Calendar();
		calendar.getComponents().add(convertEventToIcalEvent(event));
		return calendar.toString();
	}
	/**
	 * Same layout as the schedule export without any recurrence. The UID uses the event id, so a
	 * generated event's negative id appears in it. A null facility id fails and is rethrown as
	 * ApplicationException.
	 */
	public VEvent convertEventToIcalEvent(Event event) throws ApplicationException {
		try {
			// CREATE THE EVENT
			VEvent vSched = new VEvent();
			// ADD THE UNIQUE IDENTIFIER OF THE EVENT
			vSched.getProperties().add(new Uid("IMSEvent" + event.getEventId() + "@corp.example/intranet"));
			vSched.getProperties().add(new Summary(event.getEventName()));
			vSched.getProperties().add(new Description(event.getEventDescription()));
			vSched.getProperties().add(new Location(event.getLocationDesc()));
			// Adding the start and end dates in ical format
			if (event.getStartTimestampClient() != null) {
				vSched.getProperties().add(new DtStart(event.getStartTimestampClient().getDateTimeAsString("yyyyMMdd'T'HHmmss")));
			}
			if (event.getEndTimestampClient() != null) {
				vSched.getProperties().add(new DtEnd(event.getEndTimestampClient().getDateTimeAsString("yyyyMMdd'T'HHmmss")));
			}
			// add the facility ID as an extended property
			XProperty facID = new XProperty("X-FACILITYID", event.getFacilityId().toString());
			vSched.getProperties().add(facID);
			// add the location ID as an extended property
			XProperty locID = new XProperty("X-LOCATIONID");
			// A missing location is written as an empty value, which convertIcalToEvent reads back
			// as "no location".
			if (event.getLocationId() == null)
				locID.setValue("");
			else
				locID.setValue(event.getLocationId().toString());
			vSched.getProperties().add(locID);
			return vSched;
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	/**
	 * Updates the given event in place from calendar text. Unlike the schedule version, the text,
	 * summary, description, start and end must all be present, or the failure is rethrown as
	 * ApplicationException.
	 */
	public Event convertIcalToEvent(Event event, String ical) throws ApplicationException {
		try {	
			StringReader sin =new StringReader(ical);
			// CREATE A CALENDAR BUILDER
			CalendarBuilder builder = new CalendarBuilder();
			// BUILD A CALENDAR FROM INPUT
			Calendar calendar = builder.build(sin);
			VEvent vSched = (VEvent)calendar.getComponent("VEVENT");
			event.setEventName(vSched.getSummary().getValue());
			event.setEventDescription(vSched.getDescription().getValue());
			// Times are parsed with the same zone-less pattern used for writing.
			event.setStartTimestampClient(new StandardCalendar(vSched.getStartDate().getValue(), new String[]{"yyyyMMdd'T'HHmmss"}));
			event.setEndTimestampClient(new StandardCalendar(vSched.getEndDate().getValue(), new String[]{"yyyyMMdd'T'HHmmss"}));
			XProperty locID = (XProperty) vSched.getProperties().getProperty("X-LOCATIONID");
			// The location is looked up only when its id differs from the event's current id. A
			// blank or missing property clears the location.
			if (locID != null && StringUtils.trimToNull(locID.getValue()) != null ){
				//then convert the property to an locationId
				Long theLocID = Long.decode(locID.getValue());
				//if the property and the model are not the same
				if (!theLocID.equals(event.getLocationId())){
					PartyServiceHelper partySH = new PartyServiceHelper();
					CorePartyLocation loc = partySH.getPartyLocation(theLocID);
					//set the locationId and location Desc
					event.setLocationId(loc.getLocationId());
					event.setLocationDesc(loc.getDescription());
				}
				
			}else{
				event.setLocationId(null);
				event.setLocationDesc(null);
			}
			return event;
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}
	public Event saveEvent(Event record) throws ApplicationException {
		try{
			return getCommonDao().saveEvent(record);
		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}
	
	/**
	 * 
	 * @param theList
	 * @param attendType - valid values are PART, FULL & NONE
	 * @param absentReasonDesc - Must exist in list IMSEventInmateAbsenceReason.  OPTIONAL
	 * @param noCreditMinutes - When for example, the absence is excused and they don't get credited for the absence or partial attendance.
	 * @throws ApplicationException
	 */
	public void saveMultiAttendInmates(EventAttendInmateList theList, String attendType, String absentReasonDesc, boolean noCreditMinutes) throws ApplicationException {
		//lookup Reason
		IListable absenceReason = null;
		// The reason is resolved once for the whole batch. A null description leaves each row's
		// absence fields as they were.
		if (absentReasonDesc != null)
			absenceReason = lookupInmateAbsenceReason(absentReasonDesc);
		Iterator it = theList.iterator();
		while(it.hasNext()){
			EventAttendInmate info = (EventAttendInmate)it.next();
			// Setting FULL on a generated row that came from an assignment deletes the row instead
			// of saving it. Such rows are rebuilt as FULL defaults from the assignment the next
			// time attendance is loaded.
			if (EventService.ATTENDTYPE_FULL.equals(attendType) && (info.getAttendId() == null || info.getAttendId() <= 0) && info.getAssignmentId() != null)
				deleteEventAttendInmate(info);
			else{
				info.setAttendanceType(attendType);
				// When credit minutes are suppressed, the value is cleared instead of being set to
				// zero.
				if (noCreditMinutes) 
					info.setCreditMinutes(null);
				if (absenceReason != null){
					info.setAbsenceReasonId(new Integer(absenceReason.getID()));
					info.setAbsenceDescription(absenceReason.getDescription());
					info.setAbsenceDisplayDesc(absenceReason.getDisplayDescription());
				}
				saveEventAttendInmate(info);
			}
		}
	}
	public EventAttendInmate saveEventAttendInmate(EventAttendInmate record) throws ApplicationException {
		try{
			return getCommonDao().saveEventAttendInmate(record);
		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}
	public void deleteEventAttendInmate(EventAttendInmate record) throws ApplicationException {
		try{
			getCommonDao().deleteEventAttendInmate(record);
		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}
	public EventAttendStaff saveEventAttendStaff(EventAttendStaff record) throws ApplicationException {
		try{
			return getCommonDao().saveEventAttendStaff(record);
		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}
	public void deleteEventAttendStaff(EventAttendStaff record) throws ApplicationException {
		try{
			getCommonDao().deleteEventAttendStaff(record);
		}catch(Exception e){
			throw new ApplicationException(e);
		}
	}
	/**
	 * Builds the filter rule name for the facility from its facility alternate id. stripEnd treats
	 * "00" as a set of characters, so every trailing zero is removed: "1200" gives "12" and "1000"
	 * gives "1". A facility without that alternate id fails with a null dereference.
	 */
	public String getEventAttendInmateRuleKey(CoreOrganizationInfo facility) {
		CorePartyAltIdInfo facId = facility.getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
		StringBuffer sb = new StringBuffer("Event Attend Inmate Rule - ");
		sb.append(StringUtils.stripEnd(facId.getAltIdValue(),"00"));
		return sb.toString();
	}
	/**
	 * Build, but do not apply, a rule that will be used on the List.
	 */
	public Map buildEventAttendInmateRuleMap(String ruleKey, EventAttendInmateList theList) {
		// Returns the settings map the filter utility reads. It names the list, config and export
		// classes, plus the rule name, and passes the list through under "theList".
		Map filterInfo = new HashMap();
		filterInfo.put("listClassName","com.norvivo.core.common.util.filterbuilder.info.CoreFilteredDomainList");
		filterInfo.put("configClassName","com.norvivo.ims.event.info.FilterConfigAttendInmate");
		filterInfo.put("exportExcelClassName","com.norvivo.core.common.util.filterbuilder.FilterPrintUtil");
		filterInfo.put("filterRuleName",ruleKey);
		Map listParamsMap = new HashMap();
	    listParamsMap.put("theList", theList);
	    filterInfo.put("listParams", listParamsMap);
		return filterInfo;
		
	}
	/**
	 * Uses the same trailing-zero stripping as the inmate attendance rule key, with a different
	 * prefix.
	 */
	public String getEventAssignmentRuleKey(CoreOrganizationInfo facility) {
		CorePartyAltIdInfo facId = facility.getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
		StringBuffer sb = new StringBuffer("Assignment Rule - ");
		sb.append(StringUtils.stripEnd(facId.getAltIdValue(),"00"));
		return sb.toString();
	}
	/**
	 * Build, but do not apply, a rule that will be used on the assignment List.
	 */
	public Map buildEventAssignmentRuleMap(String ruleKey, InteractionList theList) {
		// Same map shape as the attendance rule, but it names the assignment filter config.
		Map filterInfo = new HashMap();
		filterInfo.put("listClassName","com.norvivo.core.common.util.filterbuilder.info.CoreFilteredDomainList");
		filterInfo.put("configClassName","com.norvivo.ims.event.info.FilterConfigAssignment");
		filterInfo.put("exportExcelClassName","com.norvivo.core.common.util.filterbuilder.FilterPrintUtil");
		filterInfo.put("filterRuleName",ruleKey);
		Map listParamsMap = new HashMap();
	    listParamsMap.put("theList", theList);
	    filterInfo.put("listParams", listParamsMap);
		return filterInfo;
		
	}
	/**
	 * Wait-list rule name, built with the same trailing-zero stripping as the other rule keys.
	 */
	public String getWaitlistRuleKey(CoreOrganizationInfo facility) {
		CorePartyAltIdInfo facId = facility.getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
		StringBuffer sb = new StringBuffer("Assignment Wait Rule - ");
		sb.append(StringUtils.stripEnd(facId.getAltIdValue(),"00"));
		return sb.toString();
	}
	/**
	 * Build, but do not apply, a rule that will be used on the List.
	 * 
	 * @throws ApplicationException 
	 */
	public Map buildWaitListRuleMap(String ruleKey, InteractionList waitList, boolean displaySTG) throws ApplicationException {
		// When STG display is requested, threat groups are loaded onto the inmates attached to the
		// wait list first, so the filter can show them. Entries without an inmate are skipped.
		if (displaySTG){
			InmateList inmList = new InmateList();
			Iterator it = waitList.iterator();
			while(it.hasNext()){
				IInteraction att = (IInteraction)it.next();
				if (att.getInmate() != null)
					inmList.add(att.getInmate());
			}
			getInmateBH().loadThreatGroup(inmList);
		}
		Map filterInfo = new HashMap();
		filterInfo.put("listClassName","com.norvivo.core.common.util.filterbuilder.info.CoreFilteredDomainList");
		filterInfo.put("configClassName","com.norvivo.ims.event.info.FilterConfigRegistration");
		filterInfo.put("exportExcelClassName","com.norvivo.core.common.util.filterbuilder.FilterPrintUtil");
		filterInfo.put("filterRuleName",ruleKey);
		Map listParamsMap = new HashMap();
	    listParamsMap.put("theList", waitList);
	    // The STG flag is passed under the parameter name that the attendance filter config
	    // defines.
	    listParamsMap.put(FilterConfigAttendInmate.PARM_DISPLAY_STG, displaySTG);
	    filterInfo.put("listParams", listParamsMap);
		return filterInfo;
		
	}
	/**
	 * Runs the wait-list rule without STG loading and returns the original registration objects in
	 * the order the filter returns them.
	 */
	public InteractionList applyWaitListRule(String ruleKey, InteractionList waitList) throws ApplicationException {
		FilterUtil ruleUtil = new FilterUtil();
		InteractionList returnList = new InteractionList();
		Map theRule = buildWaitListRuleMap(ruleKey, waitList, false);
		//FilterUtil runs the appropriate filterRule on the wait list
		List filtered = (List)ruleUtil.runBackgroundFilter(theRule, true).get("finalList");
		// Each filtered row carries only data fields. Its interactionId is used to find the
		// matching registration in the input list.
		Iterator it = filtered.iterator();
		while(it.hasNext()){
			HashMap dataMap = (HashMap)it.next();
			Long regId = (Long)dataMap.get("interactionId");
			returnList.add(waitList.findByInteractionId(regId.longValue()));
		}
		return returnList;
	}
	
	/**
	 * The category matches when it equals any configured assignable description, ignoring case.
	 */
	public boolean isAssignableCategory(String category) throws ApplicationException{
		try{
			Iterator it = getAssignableCategoryDescList().iterator();
			while(it.hasNext()){
				String aDesc = (String)it.next();
				if ( aDesc.equalsIgnoreCase(category)) 
					return true;
			}
			return false;
		}catch(Exception e){
			throw new ApplicationException(e);
		}
		
	}
	
	

	/**
	 * The status checks compare the event's status description with the configured descriptions,
	 * so a null description makes all three return false.
	 */
	public boolean isEventComplete(Event event) throws ApplicationException{
		return EVENT_STAT_COMPLETE.equals(event.getStatusDesc());
	}
	public boolean isEventPending(Event event) throws ApplicationException{
		return EVENT_STAT_PENDING.equals(event.getStatusDesc());
	}
	public boolean isEventCancelled(Event event) throws ApplicationException{
		return EVENT_STAT_CANCELLED.equals(event.getStatusDesc());
	}
	/**
	 * The cancel checks look for a marker inside the cancel description. A null description
	 * returns false.
	 */
	public boolean isEventCancelledHoliday(Event event) throws ApplicationException{
		return event.getCancelDesc() != null && event.getCancelDesc().contains("EventCancel.Holiday");
	}
	public boolean isEventCancelledFacility(Event event) throws ApplicationException{
		return event.getCancelDesc() != null && event.getCancelDesc().contains("EventCancel.Fac");
	}
	public boolean isEventCancelledStaff(Event event) throws ApplicationException{
		return event.getCancelDesc() != null && event.getCancelDesc().contains("EventCancel.Staff");
	}


	/**
	 * Attendance type checks compare against the PART, FULL and NONE codes. A null type matches
	 * none of them.
	 */
	public boolean isAttendFull(EventAttendInmate attend) throws ApplicationException{
		return ATTENDTYPE_FULL.equals(attend.getAttendanceType());
	}
	public boolean isAttendPart(EventAttendInmate attend) throws ApplicationException{
		return ATTENDTYPE_PART.equals(attend.getAttendanceType());
	}
	public boolean isAttendNone(EventAttendInmate attend) throws ApplicationException{
		return ATTENDTYPE_NONE.equals(attend.getAttendanceType());
	}

	/**
	 * Requires an exact match with the cancelled absence description that the default rows use.
	 */
	public boolean isAbsenceEventCancel(EventAttendInmate attend) throws ApplicationException{
		return attend.getAbsenceDescription() != null && attend.getAbsenceDescription().equals(INM_AB_EVENT_CANCELLED);
	}

	/**
	 * Any absence description containing the marker counts as unexcused.
	 */
	public boolean isAbsenceUnexcused(EventAttendInmate attend) throws ApplicationException{
		return attend.getAbsenceDescription() != null && attend.getAbsenceDescription().contains("InmateAbsent.U");
	}
	
	/**
	 * Only a positive assignment id counts as assigned, so null and non-positive ids return false.
	 */
	public boolean isInmateAssigned(EventAttendInmate attend) throws ApplicationException{
		return attend.getAssignmentId() != null && attend.getAssignmentId() > 0;
	}

}
