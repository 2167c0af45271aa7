/*
 * Holds one row of the Event Schedule Role table: the ids tying a role to a schedule and to a type
 * role, headcount limits, attendance and credit minutes, a pay rate, and display-only names
 * describing the role and its schedule. The id and limit fields only have plain getters and
 * setters. The sched-prefixed display fields are filled in bulk from an EventSchedule by
 * EventScheduleRoleList.setEventSchedProps. Three getters derive text instead of returning a
 * field. The two minute getters turn a minute count into a display string through
 * StandardCalendar, and getPayRateDesc formats the rate as US currency with an optional per-unit
 * suffix.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * EventScheduleRole contains the information to drive all CRUD access for the
 * Event Schedule Role table.
 * 
 */
public class EventScheduleRole extends CoreInfo {
    /**
     * Key of this row; EventScheduleRoleList.findByEventSchedRoleId matches records on it.
     */
    private Integer schedRoleId;
    /**
     * Id of the owning schedule; EventScheduleRoleList.setEventSchedProps overwrites it on every
     * record with the schedule's id, and getListBySchedId filters on it.
     */
    private Integer schedId;
    /**
     * Type role id; EventScheduleRoleList locates a record by this alone or together with schedId.
     */
    private Integer typeRoleId;
    private Integer minHeadcount;
    private Integer maxHeadcount;
    /**
     * Whole minutes; null or zero makes getMinAttendanceTimeDisp return null instead of a display
     * string.
     */
    private Integer minAttendanceMinutes;
    /**
     * Whole minutes; null or zero makes getCreditTimeDisp return null instead of a display string.
     */
    private Integer creditMinutes;
    /**
     * A null rate is shown as zero by getPayRateDesc rather than left blank.
     */
    private Double payRate;
    /**
     * When not null, getPayRateDesc appends it after a slash.
     */
    private String payRateType;
    // for display purposes
    private String roleName;
    private String categoryDesc;
    private String categoryDisplayDesc;

    private String subCategoryDesc;
    private String subCategoryDisplayDesc;

    /**
     * This field and the other sched-prefixed fields receive values copied from the parent
     * EventSchedule by EventScheduleRoleList.setEventSchedProps. The four schedule category fields
     * are only set there when the schedule has an event type.
     */
    private String schedEventName;
    private String schedRepeatRule;
    private String schedRepeatRuleDesc;
    private String schedLocationDesc;

    private String schedFacilityName;
    private String schedCatDispDesc;
    private String schedSubCatDispDesc;

    private String schedCatDesc;
    private String schedSubCatDesc;

    private String typeEventName;

    /**
     * Both flags are only stored and returned by this class; nothing here derives them from other
     * fields.
     */
    private boolean secAttrLoaded;
    private boolean deletable;

    /*********************** SET METHODS *******************************/

    public void setSchedRoleId(Integer schedRoleId) {
        this.schedRoleId = schedRoleId;
    }

    public void setSchedId(Integer schedId) {
        this.schedId = schedId;
    }

    public void setTypeRoleId(Integer typeRoleId) {
        this.typeRoleId = typeRoleId;
    }
    
    public void setMinHeadcount(Integer minHeadcount) {
        this.minHeadcount = minHeadcount;
    }
    
    public void setMaxHeadcount(Integer maxHeadcount) {
        this.maxHeadcount = maxHeadcount;
    }
    
    public void setMinAttendanceMinutes(Integer minAttendanceMinutes) {
        this.minAttendanceMinutes = minAttendanceMinutes;
    }
    
    public void setCreditMinutes(Integer creditMinutes) {
        this.creditMinutes = creditMinutes;
    }
    
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.categoryDesc = categoryDesc;
    }

    public void setCategoryDisplayDesc(String categoryDisplayDesc) {
        this.categoryDisplayDesc = categoryDisplayDesc;
    }

    public void setSchedEventName(String schedEventName) {
        this.schedEventName = schedEventName;
    }

    public void setSchedRepeatRuleDesc(String schedRepeatRuleDesc) {
        this.schedRepeatRuleDesc = schedRepeatRuleDesc;
    }

    public void setSchedLocationDesc(String schedLocationDesc) {
        this.schedLocationDesc = schedLocationDesc;
    }

    public void setSchedFacilityName(String schedFacilityName) {
        this.schedFacilityName = schedFacilityName;
    }

    public void setSchedCatDispDesc(String schedCatDispDesc) {
        this.schedCatDispDesc = schedCatDispDesc;
    }

    public void setSchedSubCatDispDesc(String schedSubCatDispDesc) {
        this.schedSubCatDispDesc = schedSubCatDispDesc;
    }

    /************************ GET METHODS *********************************/

    public Integer getSchedRoleId() {
        return schedRoleId;
    }

    public Integer getSchedId() {
        return schedId;
    }

    public Integer getTypeRoleId() {
        return typeRoleId;
    }

    public Integer getMinHeadcount() {
        return minHeadcount;
    }
    
    public Integer getMaxHeadcount() {
        return maxHeadcount;
    }
    
    public Integer getMinAttendanceMinutes() {
        return minAttendanceMinutes;
    }
    
    public String getMinAttendanceTimeDisp() {
        // The null test must come first. Comparing the Integer with 0 unboxes it, so without the
        // short-circuit a null value would throw NullPointerException.
        if(getMinAttendanceMinutes() == null || getMinAttendanceMinutes() == 0) {
            return null;
        }
        
        // Builds an end calendar from the start one and moves it forward by the stored minutes,
        // then lets StandardCalendar.elapsedTimeUnitsDisplay render the gap in minute units. For
        // 90 minutes, the end lies 90 minutes after the start, so the gap passed on is 90 minutes.
        StandardCalendar calStart = new StandardCalendar();
        StandardCalendar calEnd = new StandardCalendar(calStart);
        calEnd.add(Calendar.MINUTE, getMinAttendanceMinutes());
        
        return StandardCalendar.elapsedTimeUnitsDisplay(calStart, calEnd, "MINUTES");
    }
    
    public Integer getCreditMinutes() {
        return creditMinutes;
    }
    
    public String getCreditTimeDisp() {
        // Uses the same null-then-zero order and the same start/end construction as
        // getMinAttendanceTimeDisp, applied to creditMinutes.
        if(getCreditMinutes() == null || getCreditMinutes() == 0) {
            return null;
        }
        
        StandardCalendar calStart = new StandardCalendar();
        StandardCalendar calEnd = new StandardCalendar(calStart);
        calEnd.add(Calendar.MINUTE, getCreditMinutes());
        
        return StandardCalendar.elapsedTimeUnitsDisplay(calStart, calEnd, "MINUTES");
    }

    public String getRoleName() {
        return roleName;
    }

    public String getCategoryDesc() {
        return categoryDesc;
    }

    public String getCategoryDisplayDesc() {
        return categoryDisplayDesc;
    }

    public String getSchedEventName() {
        return schedEventName;
    }

    public String getSchedRepeatRuleDesc() {
        return schedRepeatRuleDesc;
    }

    public String getSchedLocationDesc() {
        return schedLocationDesc;
    }

    public String getSchedFacilityName() {
        return schedFacilityName;
    }

    public String getSchedCatDispDesc() {
        return schedCatDispDesc;
    }

    public String getSchedSubCatDispDesc() {
        return schedSubCatDispDesc;
    }

    public void setTypeEventName(String typeEventName) {
        this.typeEventName = typeEventName;
    }

    public String getTypeEventName() {
        return typeEventName;
    }

    public void setSchedRepeatRule(String schedRepeatRule) {
        this.schedRepeatRule = schedRepeatRule;
    }

    public String getSchedRepeatRule() {
        return schedRepeatRule;
    }

    public void setSchedCatDesc(String schedCatDesc) {
        this.schedCatDesc = schedCatDesc;
    }

    public String getSchedCatDesc() {
        return schedCatDesc;
    }

    public void setSchedSubCatDesc(String schedSubCatDesc) {
        this.schedSubCatDesc = schedSubCatDesc;
    }

    public String getSchedSubCatDesc() {
        return schedSubCatDesc;
    }
    
    public void setSubCategoryDesc(String subCategoryDesc) {
        this.subCategoryDesc = subCategoryDesc;
    }

    public String getSubCategoryDesc() {
        return subCategoryDesc;
    }

    public void setSubCategoryDisplayDesc(String subCategoryDisplayDesc) {
        this.subCategoryDisplayDesc = subCategoryDisplayDesc;
    }

    public String getSubCategoryDisplayDesc() {
        return subCategoryDisplayDesc;
    }

    public void setSecAttrLoaded(boolean secAttrLoaded) {
        this.secAttrLoaded = secAttrLoaded;
    }

    public boolean isSecAttrLoaded() {
        return secAttrLoaded;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public void setPayRate(Double payRate) {
        this.payRate = payRate;
    }

    public Double getPayRate() {
        return payRate;
    }

    public void setPayRateType(String payRateType) {
        this.payRateType = payRateType;
    }

    public String getPayRateType() {
        return payRateType;
    }
    
    public String getPayRateDesc() {
        // Formats with the US currency format. A rate of 12.5 with type "hour" gives
        // "$12.50/hour", and a rate of 12.5 with no type gives "$12.50". A null rate is shown as
        // "$0.00", and the type suffix is still added when a type is present.
        if (getPayRate() == null) {
            if (getPayRateType() != null) {
                return NumberFormat.getCurrencyInstance(Locale.US).format(0) + "/" + getPayRateType();
            }
            return NumberFormat.getCurrencyInstance(Locale.US).format(0);
        } else {
            if (getPayRateType() != null) {
                return NumberFormat.getCurrencyInstance(Locale.US).format(getPayRate()) + "/" + getPayRateType();
            }
            return NumberFormat.getCurrencyInstance(Locale.US).format(getPayRate());
        }
    }

}
