package com.norvivo.ims.event.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 
 * Event information object.
 */
public class Event extends CoreInfo {

	// Object Variables
	//  Key Variables
	private Long eventId;
	
	// Regular Variables
	private Integer typeId;
	private Integer schedId;
	private String schedOccurrence;
	private String eventName;
	private String eventDescription;
	private Integer facilityId;
	private Long locationId;
	private Integer statusId;
	private Integer cancelReasonId;
	private StandardCalendar startTimestamp;
	private StandardCalendar endTimestamp;
	
	// Helper Variables
	private String facilityName;
	/**
	 * Read by every client getter and setter; while null, client setters store values unchanged.
	 */
	private String facilityTimezoneId;
	private String locationDesc;
	private String statusDesc;
	private String statusDisplayDesc;
	private String cancelDesc;
	private String cancelDisplayDesc;
	private EventAttendInmateList attendInmateList;
	private EventAttendStaffList attendStaffList;
	private EventType eventType;

	/**
	 * 
	 * @param eventId event identifier.
	 */
	public void setEventId(Long eventId) {
		this.eventId = eventId;
	}

	/**
	 * 
	 * @return eventId event identifier.
	 */
	public Long getEventId() {
		return this.eventId;
	}

	/**
	 * 
	 * @param typeId Event Type identifier.
	 */
	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	/**
	 * 
	 * @return typeId Event Type identifier.
	 */
	public Integer getTypeId() {
		return this.typeId;
	}

	/**
	 * 
	 * @param schedId Event Schedule identifier.
	 */
	public void setSchedId(Integer schedId) {
		this.schedId = schedId;
	}

	/**
	 * 
	 * @return schedId Event Schedule identifier.
	 */
	public Integer getSchedId() {
		return this.schedId;
	}

	/**
	 * 
	 * Scheduled Occurrence Date/Time.
	 * 
	 * @param schedOccurrence Scheduled Occurrence Date/Time.
	 */
	public void setSchedOccurrence(String schedOccurrence) {
		this.schedOccurrence = schedOccurrence;
	}

	/**
	 * 
	 * Scheduled Occurrence Date/Time.
	 * 
	 * @return schedOccurrence Scheduled Occurrence Date/Time.
	 */
	public String getSchedOccurrence() {
		return this.schedOccurrence;
	}

	/**
	 * 
	 * Event Name
	 * 
	 * @param eventName Event Name.
	 */
	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	/**
	 * 
	 * Event Name
	 * 
	 * @return eventName Event Name.
	 */
	public String getEventName() {
		return this.eventName;
	}

	/**
	 * 
	 * Event Description
	 * 
	 * @param eventDescription Event Description
	 */
	public void setEventDescription(String eventDescription) {
		this.eventDescription = eventDescription;
	}

	/**
	 * 
	 * Event Description
	 * 
	 * @return eventDescription Event Description
	 */
	public String getEventDescription() {
		return this.eventDescription;
	}

	/**
	 * 
	 * @param facilityId Facility identifier.
	 */
	public void setFacilityId(Integer facilityId) {
		this.facilityId = facilityId;
	}

	/**
	 * 
	 * @return facilityId Facility identifier.
	 */
	public Integer getFacilityId() {
		return this.facilityId;
	}

	/**
	 * 
	 * @param locationId Location identifier.
	 */
	public void setLocationId(Long locationId) {
		this.locationId = locationId;
	}

	/**
	 * 
	 * @return locationId Location identifier.
	 */
	public Long getLocationId() {
		return this.locationId;
	}

	/**
	 * 
	 * @param statusId Event Status identifier.
	 */
	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}

	/**
	 * 
	 * @return statusId Event Status identifier.
	 */
	public Integer getStatusId() {
		return this.statusId;
	}

	/**
	 * 
	 * @param cancelReasonId Cancel Reason identifier.
	 */
	public void setCancelReasonId(Integer cancelReasonId) {
		this.cancelReasonId = cancelReasonId;
	}

	/**
	 * 
	 * @return cancelReasonId Cancel Reason identifier.
	 */
	public Integer getCancelReasonId() {
		return this.cancelReasonId;
	}

	/**
	 * 
	 * @param startTimestamp Event Start Date/Time.
	 */
	public void setStartTimestamp(StandardCalendar startTimestamp) {
		this.startTimestamp = startTimestamp;
	}

	/**
	 * 
	 * @return startTimestamp Event Start Date/Time.
	 */
	public StandardCalendar getStartTimestamp() {
		return this.startTimestamp;
	}

	/**
	 * 
	 * @param endTimestamp Event End Date/Time.
	 */
	public void setEndTimestamp(StandardCalendar endTimestamp) {
		this.endTimestamp = endTimestamp;
	}

	/**
	 * 
	 * @return endTimestamp Event End Date/Time.
	 */
	public StandardCalendar getEndTimestamp() {
		return this.endTimestamp;
	}
	
	// Helper Methods
	/**
	 * Use this method to set the start timestamp from within the client.  
	 * The given date/time is read in the facility's time zone and stored
	 * in the default time zone.
	 * 
	 * @param startTimestampClient Event Start Date/Time.
	 */
	public void setStartTimestampClient(StandardCalendar startTimestampClient) {
		// A null client value clears the stored start.
		if (startTimestampClient == null) {
			setStartTimestamp(null);
		} else {
			// Only reinterprets when a facility zone is known and differs from the value's zone;
			// otherwise the value is stored as given.
			if (getFacilityTimezoneId() != null &&
				! startTimestampClient.getTimeZone().getID().equals(getFacilityTimezoneId())) {
				// reinterpret the date/time in the facility's time zone
				StandardCalendar newClientTime = new StandardCalendar(
					startTimestampClient.getDateTimeAsString("MM/dd/yyyy HH:mm:ss.SSS"), 
					new String[] {"MM/dd/yyyy HH:mm:ss.SSS"},
					TimeZone.getTimeZone(getFacilityTimezoneId()));
					
				// The wall-clock text is re-read in the facility zone, so 09:00 entered in another
				// zone becomes 09:00 facility time, then converted to the default zone for
				// storage.
				setStartTimestamp(newClientTime.getDateWithTimeZone(TimeZone.getDefault().getID()));
			} else {
				setStartTimestamp(startTimestampClient);
			}
		}
	}

	/**
	 * Use this method to retrieve the start timestamp within the client.  
	 * The start timestamp is returned in the facility's time zone.
	 * 
	 * @return startTimestamp Event Start Date/Time.
	 */
	public StandardCalendar getStartTimestampClient() {
		if (getStartTimestamp() == null) {
			return null;
		} else {
			// change the time zone to the facility's time zone
			StandardCalendar clientTime = new StandardCalendar((Calendar) getStartTimestamp());
			return clientTime.getDateWithTimeZone(getFacilityTimezoneId());
		}
	}
	
	/**
	 * Use this method to set the end timestamp from within the client.  
	 * The given date/time is read in the facility's time zone and stored
	 * in the default time zone.
	 * 
	 * @param endTimestampClient Event End Date/Time.
	 */
	public void setEndTimestampClient(StandardCalendar endTimestampClient) {
		// Same rules as setStartTimestampClient, applied to the end timestamp.
		if (endTimestampClient == null) {
			setEndTimestamp(null);
		} else {
			if (getFacilityTimezoneId() != null &&
				! endTimestampClient.getTimeZone().getID().equals(getFacilityTimezoneId())) {
				// reinterpret the date/time in the facility's time zone
				StandardCalendar newClientTime = new StandardCalendar(
					endTimestampClient.getDateTimeAsString("MM/dd/yyyy HH:mm:ss.SSS"), 
					new String[] {"MM/dd/yyyy HH:mm:ss.SSS"},
					TimeZone.getTimeZone(getFacilityTimezoneId()));
					
				// Stored in the default time zone, matching how the start timestamp is stored.
				setEndTimestamp(newClientTime.getDateWithTimeZone(TimeZone.getDefault().getID()));
			} else {
				setEndTimestamp(endTimestampClient);
			}
		}
	}

	/**
	 * Use this method to retrieve the end timestamp within the client.  
	 * The end timestamp is returned in the facility's time zone.
	 * 
	 * @return endTimestamp Event End Date/Time.
	 */
	public StandardCalendar getEndTimestampClient() {
		if (getEndTimestamp() == null) {
			return null;
		} else {
			// change the time zone to the facility's time zone
			StandardCalendar clientTime = new StandardCalendar((Calendar) getEndTimestamp());
			return clientTime.getDateWithTimeZone(getFacilityTimezoneId());
		}
	}
	/**
	 * 
	 * Facility name.
	 * 
	 * @param facilityName Facility name.
	 */
	public void setFacilityName(String facilityName) {
		this.facilityName = facilityName;
	}

	/**
	 * 
	 * Facility name.
	 * 
	 * @return facilityName Facility name.
	 */
	public String getFacilityName() {
		return this.facilityName;
	}

	/**
	 * 
	 * Facility Time Zone identifier.
	 * 
	 * @param facilityTimezoneId Facility Time Zone identifier.
	 */
	public void setFacilityTimezoneId(String facilityTimezoneId) {
		this.facilityTimezoneId = facilityTimezoneId;
	}

	/**
	 * 
	 * Facility Time Zone identifier.
	 * 
	 * @return facilityTimezoneId Facility Time Zone identifier.
	 */
	public String getFacilityTimezoneId() {
		return this.facilityTimezoneId;
	}

	/**
	 * 
	 * Location Desc.
	 * 
	 * @param locationDesc Location Desc.
	 */
	public void setLocationDesc(String locationDesc) {
		this.locationDesc = locationDesc;
	}

	/**
	 * 
	 * Location Desc.
	 * 
	 * @return locationDesc Location Desc.
	 */
	public String getLocationDesc() {
		return this.locationDesc;
	}

	/**
	 * 
	 * Status Desc.
	 * 
	 * @param statusDesc Status Desc.
	 */
	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}

	/**
	 * 
	 * Status Desc.
	 * 
	 * @return statusDesc Status Desc.
	 */
	public String getStatusDesc() {
		return this.statusDesc;
	}

	public void setStatusDisplayDesc(String statusDisplayDesc) {
		this.statusDisplayDesc = statusDisplayDesc;
	}

	public String getStatusDisplayDesc() {
		return this.statusDisplayDesc;
	}

	/**
	 * 
	 * Cancel Desc.
	 * 
	 * @param cancelDesc Cancel Desc.
	 */
	public void setCancelDesc(String cancelDesc) {
		this.cancelDesc = cancelDesc;
	}

	/**
	 * 
	 * Cancel Desc.
	 * 
	 * @return cancelDesc Cancel Desc.
	 */
	public String getCancelDesc() {
		return this.cancelDesc;
	}

	/**
	 * 
	 * Cancel Display Desc.
	 * 
	 * @param cancelDisplayDesc Cancel Display Desc.
	 */
	public void setCancelDisplayDesc(String cancelDisplayDesc) {
		this.cancelDisplayDesc = cancelDisplayDesc;
	}

	/**
	 * 
	 * Cancel Display Desc.
	 * 
	 * @return cancelDisplayDesc Cancel Display Desc.
	 */
	public String getCancelDisplayDesc() {
		return this.cancelDisplayDesc;
	}

	/**
	 * 
	 * The attendInmateList has association with event
	 * 
	 * @param attendInmateList The attendInmateList is associated with event.
	 */
	public void setAttendInmateList(EventAttendInmateList attendInmateList) {
		this.attendInmateList = attendInmateList;
	}

	/**
	 * 
	 * The attendInmateList is associated with event.
	 * 
	 * @return attendInmateList The attendInmateList is associated with event.
	 */
	public EventAttendInmateList getAttendInmateList() {
		return this.attendInmateList;
	}

	/**
	 * 
	 * The attendStaffList has association with event
	 * 
	 * @param attendStaffList The attendStaffList is associated with event.
	 */
	public void setAttendStaffList(EventAttendStaffList attendStaffList) {
		this.attendStaffList = attendStaffList;
	}

	/**
	 * 
	 * The attendStaffList is associated with event.
	 * 
	 * @return attendStaffList The attendStaffList is associated with event.
	 */
	public EventAttendStaffList getAttendStaffList() {
		return this.attendStaffList;
	}

	public void setEventType(EventType eventType) {
		this.eventType = eventType;
	}

	public EventType getEventType() {
		return this.eventType;
	}
	
	/**
	 * Duration between the start and end timestamps.
	 * 
	 * @return Duration display text
	 */
	public String getDurationDesc() {
		// Only the start is checked; the end is passed as is.
		if (getStartTimestamp() == null) {
			return null;
		} else {
			return StandardCalendar.elapsedTimeUnitsDisplay(
				getStartTimestamp(), getEndTimestamp(), "MINUTES");
		}
	}

	/**
	 * Date/time range for display to the client/user,
	 * in the facility's time zone.
	 *
	 * @return the display formatted date time display
	 */
	public String getClientDateTimeRangeDesc() {
		// A set start with a null end gives the start alone.
		if (getStartTimestampClient() == null) {
			return null;
		} else if (getEndTimestampClient() == null) {
			return getStartTimestampClient().getDateTimeAsString(
				"EEE, MMM d, yyyy '@' HH:mm");
		} else {
			// Example: "Mon, Jan 5, 2015 @ 09:00 - 10:30"; the end shows only its time.
			return getStartTimestampClient().getDateTimeAsString(
				"EEE, MMM d, yyyy '@' HH:mm") + " - " + 
				getEndTimestampClient().getDateTimeAsString(
					"HH:mm");
		}
	}

	/**
	 * Start date/time for display to the client/user,
	 * in the facility's time zone.
	 *
	 * @return the display formatted date time display
	 */
	public String getStartClientDateTimeDesc() {
		if (getStartTimestampClient() == null) {
			return null;
		} else {
			return getStartTimestampClient().getDateTimeAsString(
				"EEE, MMM d, yyyy '@' HH:mm");
		}
	}

	/**
	 * Start time for display to the client/user,
	 * in the facility's time zone.
	 *
	 * @return the display formatted time display
	 */
	public String getStartCientTimeDesc() {
		// Returns the same text as getStartClientTimeDesc and getEventStartTimeDesc.
		if (getStartTimestampClient() == null) {
			return null;
		} else {
			return getStartTimestampClient().getDateTimeAsString(
				"HH:mm");
		}
	}

	/**
	 * Start time for display to the client/user,
	 * in the facility's time zone.
	 *
	 * @return the display formatted time display
	 */
	public String getStartClientTimeDesc() {
		if (getStartTimestampClient() == null) {
			return null;
		} else {
			return getStartTimestampClient().getDateTimeAsString(
				"HH:mm");
		}
	}

	/**
	 * Start time for display to the client/user,
	 * in the facility's time zone.
	 *
	 * @return the display formatted time display
	 */
	public String getEventStartTimeDesc() {
		if (getStartTimestampClient() == null) {
			return null;
		} else {
			return getStartTimestampClient().getDateTimeAsString(
				"HH:mm");
		}
	}

	/**
	 * End time for display to the client/user,
	 * in the facility's time zone.
	 *
	 * @return the display formatted time display
	 */
	public String getEventEndTimeDesc() {
		if (getEndTimestampClient() == null) {
			return null;
		} else {
			return getEndTimestampClient().getDateTimeAsString(
				"HH:mm");
		}
	}
	
	/**
	 * Scheduled Occurrence Desc.
	 * 
	 * @return Scheduled Occurrence Desc.
	 */
	public String getSchedOccurrenceDesc() {
		// A null occurrence means the event is not tied to a schedule.
		if (getSchedOccurrence() == null) {
			return "Non-Scheduled";
		} else {
			// yyyyMMdd'T'HHmmss'Z'
			StandardCalendar occurSC = new StandardCalendar(getSchedOccurrence(),
				new String[] {"yyyyMMdd'T'HHmmss'Z'"},
				TimeZone.getTimeZone(getFacilityTimezoneId()));
			
			return occurSC.getDateTimeAsString(
				"EEE, MMM d, yyyy '@' HH:mm");
		}
	}
	
	/**
	 * Compare using the event identifier.
	 * 
	 * @param other
	 *            Object to compare.
	 * @return True if the objects represent the same identity.
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object other) {
		// Equality uses only eventId; two unsaved events with null ids are equal.
		if (other == null) {
			return false;
		} else if (!getClass().isAssignableFrom(other.getClass())) {
			return false;
		} else {
			Event otherInfo = (Event) other;
			boolean isEqual = true;

			isEqual &= (getEventId() == null) ? (otherInfo.getEventId() == null)
					: getEventId().equals(otherInfo.getEventId());

			return isEqual;
		}
	}
}
