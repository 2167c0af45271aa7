/*
 * Carries the filter values for an event search. These are a facility and a from/to date range for
 * finding events, a list of event ids for finding things that use those events, a schedule id, and
 * event type filters. Besides the plain getters and setters, getFromSchedOccur and getToSchedOccur
 * render the ends of the range as compact timestamp strings.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.List;

/**
 * EventSearch contains search criteria for list retrieval.
 * 
 *  
 */
public class EventSearch extends CoreSearchInfo {
    // for finding events
    private Integer facilityId;
    private StandardCalendar fromDate;
    private StandardCalendar toDate;

    // for finding things that use events
    private List eventIdList;
    
    private Integer eventSchedId;
    
    private Integer eventTypeId;
    private String eventTypeCatDesc;
    private List<String> eventTypeCatDescList;
    private String eventTypeSubCatDesc;
    private List<String> eventTypeSubCatDescList;

    /*********************** SET METHODS ********************************/

    public void setFacilityId(Integer facilityId) {
        this.facilityId = facilityId;
    }

    public void setFromDate(StandardCalendar fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(StandardCalendar toDate) {
        this.toDate = toDate;
    }
    
    /**
     * Raw List, so the element type of the ids is not fixed here; the caller's reference is stored
     * as given.
     */
    public void setEventIdList(List eventIdList) {
        this.eventIdList = eventIdList;
    }
 
    public void setEventTypeCatDesc(String eventTypeCatDesc) {
		this.eventTypeCatDesc = eventTypeCatDesc;
	}

	public void setEventTypeCatDescList(List<String> eventTypeCatDescList) {
		this.eventTypeCatDescList = eventTypeCatDescList;
	}

	public void setEventTypeSubCatDesc(String eventTypeSubCatDesc) {
		this.eventTypeSubCatDesc = eventTypeSubCatDesc;
	}

	public void setEventTypeSubCatDescList(List<String> eventTypeSubCatDescList) {
		this.eventTypeSubCatDescList = eventTypeSubCatDescList;
	}
	
	public void setEventSchedId(Integer eventSchedId) {
        this.eventSchedId = eventSchedId;
    }

    public void setEventTypeId(Integer eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    /*********************** GET METHODS ********************************/

    public Integer getFacilityId() {
        return facilityId;
    }

    public StandardCalendar getFromDate() {
        return fromDate;
    }

    public StandardCalendar getToDate() {
        return toDate;
    }

    /**
     * Return the from date formatted as a schedule occurrence timestamp.
     */
    public String getFromSchedOccur() {
        // A missing from date gives null rather than an empty string, so callers can tell an unset
        // bound from a set one.
        if (this.getFromDate() == null) {
            return null;
        } else {
            // The pattern yields 16 characters. These are eight digits of year, month and day, a
            // literal T, six digits of 24-hour hours, minutes and seconds, and a literal Z. The Z
            // is quoted text, so the pattern itself computes no zone offset.
            return this.getFromDate().getDateTimeAsString(
                    "yyyyMMdd'T'HHmmss'Z'");
        }
    }

    /**
     * Return the to date formatted as a schedule occurrence timestamp.
     */
    public String getToSchedOccur() {
        // Same null handling and the same 16-character pattern as getFromSchedOccur, applied to
        // toDate.
        if (this.getToDate() == null) {
            return null;
        } else {
            return this.getToDate().getDateTimeAsString(
                    "yyyyMMdd'T'HHmmss'Z'");
        }
    }
    
    public List getEventIdList() {
        return eventIdList;
    }

    public String getEventTypeCatDesc() {
		return eventTypeCatDesc;
	}

	public List<String> getEventTypeCatDescList() {
		return eventTypeCatDescList;
	}

	public String getEventTypeSubCatDesc() {
		return eventTypeSubCatDesc;
	}

	public List<String> getEventTypeSubCatDescList() {
		return eventTypeSubCatDescList;
	}
	
	public Integer getEventSchedId() {
        return eventSchedId;
    }

    public Integer getEventTypeId() {
        return eventTypeId;
    }

}
