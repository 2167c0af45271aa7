/*
 * Carries one access-control record: an id, one or more selected facility codes, start and end
 * dates, who last updated it and when, and a single facility name. ParLevelAccessCtrlList stores
 * these records and searches the code array in findByFacility.
 */
package com.norvivo.inv.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class ParLevelAccessCtrlInfo extends CoreInfo {

    int Id;
    // Multiple facility selection
    String[] facilityCode;
    StandardCalendar startDate;
    StandardCalendar endDate;
    StandardCalendar updatedDate;
    String updatedBy;
    /** Facility name */
    String facility;

    /**
     * Constructor
     */
    public ParLevelAccessCtrlInfo() {
    }

    /**
     * Method returns this class name so that it can be used as a session key.
     *
     * @return className, this class name
     */
    public static String getSessionKey() {

        // The fully qualified class name is used as the key, so it stays unique per class across
        // packages.
        return ParLevelAccessCtrlInfo.class.getName();
    }


    public void setFacilityCode(String[] facility) {
        // Stores the caller's array itself, not a copy, so later changes to that array show
        // through getFacilityCode and findByFacility. Null is allowed, and findByFacility skips
        // it.
        this.facilityCode = facility;
    }
    public String[] getFacilityCode() {
        return facilityCode;
    }

    public void setId(int Id) {
        this.Id = Id;
    }
    public int getId() {
        return Id;
    }

    public void setUpdatedDate(StandardCalendar date) {
        this.updatedDate = date;
    }
    public StandardCalendar getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedBy(String name) {
        this.updatedBy = name;
    }
    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setStartDate(StandardCalendar startDate) {
        this.startDate = startDate;
    }
    public StandardCalendar getStartDate() {
        return startDate;
    }

    public void setEndDate(StandardCalendar endDate) {
        this.endDate = endDate;
    }
    public StandardCalendar getEndDate() {
        return endDate;
    }

    public void setFacility(String facility) {
        this.facility = facility;
    }
    public String getFacility() {
        return facility;
    }

}
