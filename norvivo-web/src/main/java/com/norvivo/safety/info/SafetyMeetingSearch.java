/*
 * Holds criteria for finding safety meetings. These are a nested event search pinned to the event
 * type description "HoldFacilitySafetyMeeting" plus optional before and after meeting date bounds.
 * The fixed type is applied both when the search is constructed and whenever a new event search is
 * set.
 */
package com.norvivo.safety.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.event.info.CoreEventSearchInfo;

public class SafetyMeetingSearch extends CoreSearchInfo {

	private CoreEventSearchInfo eventSearch;
	private StandardCalendar meetingDateTimeAfter;
	private StandardCalendar meetingDateTimeBefore;

	private void initFields() {
		this.eventSearch = new CoreEventSearchInfo();
	}

	public SafetyMeetingSearch() {
		// initFields must run first so the event search exists before its type is set.
		this.initFields();

		// default to facility safety meetings
		this.getEventSearch().getEventTypeSearch().setEventTypeDesc("HoldFacilitySafetyMeeting");
	}

	/*
	 * Get the key used to determine who to place the search object in the session
	 * (session.setAttribute(SafetyMeetingSearch.getSessionKey(), info) )
	 */
	public static String getSessionKey() {
		// Returns the fully qualified class name, so every caller gets the same key.
		return SafetyMeetingSearch.class.getName();
	}

	public void setEventSearch(CoreEventSearchInfo eventSearch) {
		this.eventSearch = eventSearch;

		// default to facility safety meetings
		this.eventSearch.getEventTypeSearch().setEventTypeDesc("HoldFacilitySafetyMeeting");
	}

	public CoreEventSearchInfo getEventSearch() {
		return this.eventSearch;
	}

	public void setMeetingDateTimeAfter(StandardCalendar meetingDateTimeAfter) {
		this.meetingDateTimeAfter = meetingDateTimeAfter;
	}

	public StandardCalendar getMeetingDateTimeAfter() {
		return this.meetingDateTimeAfter;
	}

	public void setMeetingDateTimeBefore(StandardCalendar meetingDateTimeBefore) {
		this.meetingDateTimeBefore = meetingDateTimeBefore;
	}

	public StandardCalendar getMeetingDateTimeBefore() {
		return this.meetingDateTimeBefore;
	}

}
