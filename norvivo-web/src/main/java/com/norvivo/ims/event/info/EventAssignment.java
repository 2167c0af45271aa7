package com.norvivo.ims.event.info;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.common.info.Interaction;

import java.text.NumberFormat;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * user role assignment to an event
 * 
 *
 */
public class EventAssignment extends Interaction {

    private Long    eventRegistrationId;
    private Integer eventSchedRoleId;
    private StandardCalendar eventAssignEndDate;
    private String  eventAssignDaysOff;
    // ref properties
    private EventScheduleRole eventSchedRole;
    private EventAssignPayRateList payRateList;
    private StandardCalendar currPayRateAsOfDate;

    /**
     * Starts with an empty pay rate list so getCurrentPayRateDesc can search it without a null
     * check.
     */
    private void initFields() {
       this.payRateList = new EventAssignPayRateList();
    }

    /**
     * All-args set method for eventRegistrationId
     *
     * @param Long -
     */
    public void setEventRegistrationId(Long eventRegistrationId) {
        this.eventRegistrationId = eventRegistrationId;
    }
    /**
     * All-args get method for eventRegistrationId
     *
     * @return Long
     */
    public Long getEventRegistrationId() {
        return eventRegistrationId;
    }
    /**
     * All-args set method for eventSchedRoleId
     *
     * @param Integer -
     */
    public void setEventSchedRoleId(Integer eventSchedRoleId) {
        this.eventSchedRoleId = eventSchedRoleId;
    }
    /**
     * All-args get method for eventSchedRoleId
     *
     * @return Integer
     */
    public Integer getEventSchedRoleId() {
        return eventSchedRoleId;
    }
        
    /**
     * Get method for eventAssignStartDate
     *
     * @return StandardCalendar
     */
    @Override
    public StandardCalendar getInteractionTimestamp() {

    	// Sets the display format on the stored calendar itself, so every later toString of this
    	// object shows only the date.
    	if ( null != interactionTimestamp ) {
            interactionTimestamp.setToStringFormat("MM/dd/yyyy");
    	}
        return interactionTimestamp;

    }
    /**
     * Set method for eventAssignStartDate
     *
     * @param StandardCalendar
     */
    public void setEventAssignStartDate(StandardCalendar eventAssignStartDate) {
    	if (eventAssignStartDate != null) {
    		// Strips the time of day from the caller's calendar object itself before storing it as
    		// the interaction timestamp.
    		eventAssignStartDate.removeTimeStamp();
    	}
        setInteractionTimestamp(eventAssignStartDate);
    }    
    /**
     * Get method for eventAssignStartDate
     *
     * @return StandardCalendar
     */
    public StandardCalendar getEventAssignStartDate() {

        // The start date and the interaction timestamp are the same value, so reading it here also
        // sets its date-only format.
        return getInteractionTimestamp();

    }
    /**
     * Set method for eventAssignEndDate
     *
     * @param StandardCalendar
     */
    public void setEventAssignEndDate(StandardCalendar eventAssignEndDate) {
        this.eventAssignEndDate = eventAssignEndDate;
    }    
    /**
     * Get method for eventAssignEndDate
     *
     * @return StandardCalendar
     */
    public StandardCalendar getEventAssignEndDate() {

        return eventAssignEndDate;

    }
    /**
     * Set method for eventSchedRole
     *
     * @param EventScheduleRole
     */
    public void setEventSchedRole(EventScheduleRole eventSchedRole) {
        this.eventSchedRole = eventSchedRole;
    }    
    /**
     * Get method for eventSchedRole
     *
     * @return EventScheduleRole
     */
    public EventScheduleRole getEventSchedRole() {

        return eventSchedRole;

    }
    
    /**
     * Set eventAssignDaysOff from daysOffValues
     *
     * @param String[]
     */
    public void setDaysOffValues(String[] daysOffValues) {
        // Stored as one comma-joined string; values that themselves hold commas will split apart
        // again on reading.
        this.setEventAssignDaysOff(StringUtils.join(daysOffValues, ","));
    }
    /**
     * Get daysOffValues from eventAssignDaysOff
     *
     * @return String[]
     */
    public String[] getDaysOffValues() {
        // StringUtils.split returns null for a null string and drops empty parts, so ",," reads
        // back as an empty array.
        return StringUtils.split(this.getEventAssignDaysOff(), ",");
    }
    /**
     * All-args set method for eventAssignDaysOff
     *
     * @param String - Comma-separated list of days off
     */    
    public void setEventAssignDaysOff(String eventAssignDaysOff) {
        this.eventAssignDaysOff = eventAssignDaysOff;
    }
    /**
     * All-args get method for eventAssignDaysOff
     *
     * @return String - Comma-separated list of days off
     */
    public String getEventAssignDaysOff() {
        return eventAssignDaysOff;
    }
    /**
     * All-args set method for payRateList
     *
     * @param EventAssignPayRateList
     */    
    public void setPayRateList(EventAssignPayRateList payRateList) {
        // Replacing the list with null makes getCurrentPayRateDesc throw, as it does not check for
        // a null list.
        this.payRateList = payRateList;
    }
    /**
     * All-args get method for payRateList
     *
     * @return EventAssignPayRateList
     */
    public EventAssignPayRateList getPayRateList() {
        return payRateList;
    }
    /**
     * @return the description of the pay rate in effect as of currPayRateAsOfDate
     *         (or now), or a zero US currency amount if there is none
     */
    public String getCurrentPayRateDesc() {
    	StandardCalendar theDate = getCurrPayRateAsOfDate();
    	// With no as-of date set, the rate in effect now is used.
    	if ( null == theDate ) {
    		theDate = new StandardCalendar();
    	}
        EventAssignPayRate rate = getPayRateList().findPayRateAsOf( theDate );
        if ( rate == null || rate.getPayRate() == null ) {
        	// Always US currency format whatever the default locale, so the result reads as
        	// "$0.00".
        	return NumberFormat.getCurrencyInstance( java.util.Locale.US).format(0);
        }
    	return rate.getPayRateDesc(); 
    }

	/**
	 * @return the currPayRateAsOfDate
	 */
	public StandardCalendar getCurrPayRateAsOfDate() {
		return this.currPayRateAsOfDate;
	}
	/**
	 * @param currPayRateAsOfDate the currPayRateAsOfDate to set
	 */
	public void setCurrPayRateAsOfDate( StandardCalendar currPayRateAsOfDate ) {
		this.currPayRateAsOfDate = currPayRateAsOfDate;
	}
	
    /**
     * Default constructor
     */
    public EventAssignment() {
    	super();
    	initFields();
    }

}
