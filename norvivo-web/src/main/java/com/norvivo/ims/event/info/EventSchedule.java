/*
 * Holds one scheduled event: type, name, description, location, facility, effective and expiration
 * dates, start and end timestamps, a repeat rule with its display text, role and staff lists, and
 * permission flags. Start and end are stored exactly as given to setStartTimestamp and
 * setEndTimestamp, and the Client accessors convert them to and from the facility time zone.
 * facilityTimezoneId must be set before the client setters are called, or values pass through
 * unconverted. The time display helpers build on the client getters, and equality and hashing rest
 * on schedId alone.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.Calendar;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;

public class EventSchedule extends CoreInfo {

    private Integer schedId;
    private Integer typeId;
    private StandardCalendar effectiveDate;
    private StandardCalendar expirationDate;
    private String eventName;
    private String eventDescription;
    private Long locationId;
    private StandardCalendar startTimestamp;
    private StandardCalendar endTimestamp;
    /**
     * repeatRule keeps the raw rule text and repeatRuleDesc holds the abbreviated display text
     * built in its setter; neither is derived from the other here.
     */
    private String repeatRule;

    private String repeatRuleDesc;
    private String locationDesc;

    private Integer facilityId;
    private String facilityName;
    /**
     * Read by TimeZone.getTimeZone in the client setters, which maps an id it does not recognise
     * to GMT. When this field is null, the client setters store values unconverted.
     */
    private String facilityTimezoneId;

    private EventType eventType;
    private EventScheduleRoleList roleList;
    private EventScheduleStaffList staffList;

    // Permission flags
    private boolean secAttrLoaded;
    /**
     * These flags default to false and change only through their setters. Nothing in this class
     * sets secAttrLoaded alongside them or checks it before they are read.
     */
    private boolean deletable;
    private boolean editableSchedWhat;
    private boolean editableSchedWhen;
    private boolean editableSchedRFreq;
    private boolean editableSchedRRange;
    private boolean editableSchedWhere;
    private boolean editableSchedDesc;

    public void setSchedId(Integer schedId) {
        this.schedId = schedId;
    }

    public Integer getSchedId() {
        return schedId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setEffectiveDate(StandardCalendar effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public StandardCalendar getEffectiveDate() {
        return effectiveDate;
    }

    public void setExpirationDate(StandardCalendar expirationDate) {
        this.expirationDate = expirationDate;
    }

    public StandardCalendar getExpirationDate() {
        return expirationDate;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setStartTimestamp(StandardCalendar startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public StandardCalendar getStartTimestamp() {
        return startTimestamp;
    }

    public void setEndTimestamp(StandardCalendar endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public StandardCalendar getEndTimestamp() {
        return endTimestamp;
    }

    /**
     * A null clears the start. With no facility zone, or an input already in the facility zone,
     * the value is stored as is. Otherwise it is printed as MM/dd/yyyy HH:mm:ss.SSS, a pattern
     * with no zone, and parsed back in the facility zone, so the wall-clock digits are kept and
     * the zone is replaced: 09:00 entered in another zone becomes 09:00 facility time. That result
     * then goes through getDateWithTimeZone with the JVM default zone id before it is stored.
     */
    public void setStartTimestampClient(StandardCalendar startTimestampClient) {
        if (startTimestampClient == null) {
            setStartTimestamp(null);
            return;
        }

        if (getFacilityTimezoneId() == null
                || (startTimestampClient.getTimeZone().getID().equals(getFacilityTimezoneId()))) {
            setStartTimestamp(startTimestampClient);
        } else {
            StandardCalendar newClientTime = new StandardCalendar(
                    startTimestampClient.getDateTimeAsString("MM/dd/yyyy HH:mm:ss.SSS"),
                    new String[] { "MM/dd/yyyy HH:mm:ss.SSS" },
                    TimeZone.getTimeZone(getFacilityTimezoneId()));
            setStartTimestamp(newClientTime.getDateWithTimeZone(TimeZone.getDefault().getID()));
        }
    }

    /**
     * Returns null when there is no start. Otherwise it wraps the stored start in a new
     * StandardCalendar and calls getDateWithTimeZone with the facility zone id. Unlike the setter,
     * it does not check for a null facility zone id and passes it on as is.
     */
    public StandardCalendar getStartTimestampClient() {
        if (getStartTimestamp() == null) {
            return null;
        }
        StandardCalendar clientTime = new StandardCalendar((Calendar) getStartTimestamp());
        return clientTime.getDateWithTimeZone(getFacilityTimezoneId());
    }

    /**
     * Runs the same steps as setStartTimestampClient on the end timestamp; keep the two in step
     * when either changes.
     */
    public void setEndTimestampClient(StandardCalendar endTimestampClient) {
        if (endTimestampClient == null) {
            setEndTimestamp(null);
            return;
        }

        if (getFacilityTimezoneId() == null
                || (endTimestampClient.getTimeZone().getID().equals(getFacilityTimezoneId()))) {
            setEndTimestamp(endTimestampClient);
        } else {
            StandardCalendar newClientTime = new StandardCalendar(
                    endTimestampClient.getDateTimeAsString("MM/dd/yyyy HH:mm:ss.SSS"),
                    new String[] { "MM/dd/yyyy HH:mm:ss.SSS" },
                    TimeZone.getTimeZone(getFacilityTimezoneId()));
            setEndTimestamp(newClientTime.getDateWithTimeZone(TimeZone.getDefault().getID()));
        }
    }

    /**
     * Mirrors getStartTimestampClient for the end timestamp, including passing a null facility
     * zone id straight through.
     */
    public StandardCalendar getEndTimestampClient() {
        if (getEndTimestamp() == null) {
            return null;
        }
        StandardCalendar clientTime = new StandardCalendar((Calendar) getEndTimestamp());
        return clientTime.getDateWithTimeZone(getFacilityTimezoneId());
    }

    /**
     * @param locationDesc
     *            The locationDesc to set.
     */
    public void setLocationDesc(String locationDesc) {
        this.locationDesc = locationDesc;
    }

    /**
     * @return Returns the locationDesc.
     */
    public String getLocationDesc() {
        return locationDesc;
    }

    /**
     * @param roleList
     *            the roleList to set
     */
    public void setRoleList(EventScheduleRoleList roleList) {
        this.roleList = roleList;
    }

    /**
     * @return the roleList
     */
    public EventScheduleRoleList getRoleList() {
        return roleList;
    }

    /**
     * @param staffList
     *            the staffList to set
     */
    public void setStaffList(EventScheduleStaffList staffList) {
        this.staffList = staffList;
    }

    /**
     * @return the staffList
     */
    public EventScheduleStaffList getStaffList() {
        return staffList;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public EventType getEventType() {
        return eventType;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public void setRepeatRule(String repeatRule) {
        this.repeatRule = repeatRule;
    }

    public String getRepeatRule() {
        return repeatRule;
    }

    /**
     * Shortens full English weekday names anywhere in the text to three letters, so "Every Monday
     * and Friday" is stored as "Every Mon and Fri"; null is stored as null. No full name contains
     * another, so the order of the replacements does not matter.
     */
    public void setRepeatRuleDesc(String repeatRuleDesc) {
        if (repeatRuleDesc != null) {
            repeatRuleDesc = StringUtils.replace(repeatRuleDesc, "Monday", "Mon");
            repeatRuleDesc = StringUtils.replace(repeatRuleDesc, "Tuesday", "Tue");
            repeatRuleDesc = StringUtils.replace(repeatRuleDesc, "Wednesday", "Wed");
            repeatRuleDesc = StringUtils.replace(repeatRuleDesc, "Thursday", "Thu");
            repeatRuleDesc = StringUtils.replace(repeatRuleDesc, "Friday", "Fri");
            repeatRuleDesc = StringUtils.replace(repeatRuleDesc, "Saturday", "Sat");
            repeatRuleDesc = StringUtils.replace(repeatRuleDesc, "Sunday", "Sun");
        }
        this.repeatRuleDesc = repeatRuleDesc;
    }

    public String getRepeatRuleDesc() {
        return repeatRuleDesc;
    }

    public String getDurationDesc() {
        // Only the start is checked; a null end is passed on to elapsedTimeUnitsDisplay as is,
        // with MINUTES as the unit text.
        if (getStartTimestamp() == null) {
            return null;
        }
        return StandardCalendar.elapsedTimeUnitsDisplay(getStartTimestamp(), getEndTimestamp(),
                "MINUTES");
    }

    public String getStartCientTimeDesc() {
        if (getStartTimestampClient() == null) {
            return null;
        }
        return getStartTimestampClient().getDateTimeAsString("HH:mm");
    }

    /**
     * Gives the start in 24-hour HH:mm after conversion by getStartTimestampClient, such as 14:05,
     * or null when there is no start. It calls that getter twice, so the conversion runs twice.
     */
    public String getStartClientTimeDesc() {
        if (getStartTimestampClient() == null) {
            return null;
        }
        return getStartTimestampClient().getDateTimeAsString("HH:mm");
    }

    /**
     * Returns null when the start is missing; a schedule with a start but no end gives the start
     * time alone.
     */
    public String getClientTimeRangeDesc() {
        if (getStartTimestampClient() == null) {
            return null;
        }
        if (getEndTimestampClient() == null) {
            return getStartTimestampClient().getDateTimeAsString("HH:mm");
        }
        // With both ends set, the result joins them with a spaced hyphen, such as 09:00 - 10:30.
        // Each end is converted separately through its client getter.
        return getStartTimestampClient().getDateTimeAsString("HH:mm") + " - "
                + getEndTimestampClient().getDateTimeAsString("HH:mm");
    }

    public void setFacilityId(Integer facilityId) {
        this.facilityId = facilityId;
    }

    public Integer getFacilityId() {
        return facilityId;
    }

    public void setFacilityName(String facilityName) {
        this.facilityName = facilityName;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public void setFacilityTimezoneId(String facilityTimezoneId) {
        this.facilityTimezoneId = facilityTimezoneId;
    }

    public String getFacilityTimezoneId() {
        return facilityTimezoneId;
    }

    /**
     * Equality rests on schedId alone, so two unsaved schedules with null ids compare equal. The
     * assignable-from test lets a subclass instance be equal to a base instance but not the
     * reverse. hashCode rests on schedId alone to match.
     */
    @Override
    public boolean equals(Object other) {
        if (other == null)
            return false;
        if (!getClass().isAssignableFrom(other.getClass()))
            return false;

        EventSchedule otherInfo = (EventSchedule) other;
        boolean isEqual = true;
        isEqual &= getSchedId() == null ? otherInfo.getSchedId() == null : getSchedId().equals(
                otherInfo.getSchedId());

        return isEqual;
    }

    @Override
    public int hashCode() {
        return getSchedId() == null ? 0 : getSchedId().hashCode();
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public void setEditableSchedWhat(boolean editableSchedWhat) {
        this.editableSchedWhat = editableSchedWhat;
    }

    public boolean isEditableSchedWhat() {
        return editableSchedWhat;
    }

    public void setEditableSchedWhen(boolean editableSchedWhen) {
        this.editableSchedWhen = editableSchedWhen;
    }

    public boolean isEditableSchedWhen() {
        return editableSchedWhen;
    }

    public void setEditableSchedRFreq(boolean editableSchedRFreq) {
        this.editableSchedRFreq = editableSchedRFreq;
    }

    public boolean isEditableSchedRFreq() {
        return editableSchedRFreq;
    }

    public void setEditableSchedRRange(boolean editableSchedRRange) {
        this.editableSchedRRange = editableSchedRRange;
    }

    public boolean isEditableSchedRRange() {
        return editableSchedRRange;
    }

    public void setEditableSchedWhere(boolean editableSchedWhere) {
        this.editableSchedWhere = editableSchedWhere;
    }

    public boolean isEditableSchedWhere() {
        return editableSchedWhere;
    }

    public void setEditableSchedDesc(boolean editableSchedDesc) {
        this.editableSchedDesc = editableSchedDesc;
    }

    public boolean isEditableSchedDesc() {
        return editableSchedDesc;
    }

    public void setSecAttrLoaded(boolean secAttrLoaded) {
        this.secAttrLoaded = secAttrLoaded;
    }

    public boolean isSecAttrLoaded() {
        return secAttrLoaded;
    }
}
