/*
 * Carries the filter values for a search of schedule roles. These are a facility, an effective
 * date range given as separate start and end calendars, a role type id, category and sub-category
 * descriptions each as a single value or a list, and a schedule role id and schedule id. It
 * contains no logic: each setter stores the given value and the matching getter returns it.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.List;

/**
 * EventScheduleRoleSearch contains search criteria for list retrieval.
 * 
 *  
 */
public class EventScheduleRoleSearch extends CoreSearchInfo {
    private Integer facilityId;
    /**
     * Start and end are held separately; nothing here checks that start comes before end or that
     * both are set together.
     */
    private StandardCalendar effectiveBetweenStart;
    private StandardCalendar effectiveBetweenEnd;
    private Integer roleTypeId;
    /**
     * The single-value and list forms are separate fields, and nothing here keeps them consistent
     * with each other.
     */
    private String categorytDesc;
    private List<String> categoryDescList;
    private String subCategoryDesc;
    private List<String> subCategoryDescList;
    private Integer schedRoleId;
    private Integer schedId;

    /***************************** SET METHODS *****************************/

    public void setFacilityId(Integer facilityId) {
        this.facilityId = facilityId;
    }
    
    public void setEffectiveBetweenStart(StandardCalendar effectiveBetweenStart) {
        this.effectiveBetweenStart = effectiveBetweenStart;
    }
    
    public void setEffectiveBetweenEnd(StandardCalendar effectiveBetweenEnd) {
        this.effectiveBetweenEnd = effectiveBetweenEnd;
    }

    public void setCategorytDesc(String categorytDesc) {
        this.categorytDesc = categorytDesc;
    }

    /**
     * Stores the caller's list reference, so later changes to that list are seen through
     * getCategoryDescList.
     */
    public void setCategoryDescList(List<String> categoryDescList) {
        this.categoryDescList = categoryDescList;
    }
    
    public void setSubCategoryDesc(String subCategoryDesc) {
        this.subCategoryDesc = subCategoryDesc;
    }

    /**
     * Stores the caller's list reference, as setCategoryDescList does.
     */
    public void setSubCategoryDescList(List<String> subCategoryDescList) {
        this.subCategoryDescList = subCategoryDescList;
    }

    public void setRoleTypeId(Integer roleTypeId) {
        this.roleTypeId = roleTypeId;
    }

    public void setSchedRoleId(Integer schedRoleId) {
        this.schedRoleId = schedRoleId;
    }

    public void setSchedId(Integer schedId) {
        this.schedId = schedId;
    }

    /***************************** GET METHODS *****************************/

    public Integer getFacilityId() {
        return facilityId;
    }

    public StandardCalendar getEffectiveBetweenStart() {
        return effectiveBetweenStart;
    }
    
    public StandardCalendar getEffectiveBetweenEnd() {
        return effectiveBetweenEnd;
    }
    
    public String getCategorytDesc() {
        return categorytDesc;
    }

    public List<String> getCategoryDescList() {
        return categoryDescList;
    }
    
    public String getSubCategoryDesc() {
        return subCategoryDesc;
    }

    public List<String> getSubCategoryDescList() {
        return subCategoryDescList;
    }
    
    public Integer getRoleTypeId() {
        return roleTypeId;
    }

    public Integer getSchedRoleId() {
        return schedRoleId;
    }

    public Integer getSchedId() {
        return schedId;
    }

}
