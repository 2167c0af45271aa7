/*
 * Defines the filter fields for assignment records, built on the inmate filter config: an id
 * field, the shared inmate demographic fields, the assignment's event, date, pay, credit and role
 * columns, and finally the inmate attribute fields, in that order. Inmate field names use the
 * prefix "inmate.".
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;
import com.norvivo.ims.inmate.info.InmateFilterConfig;

public class FilterConfigAssignment extends InmateFilterConfig{
    
    public FilterConfigAssignment(){
    }

    public String getInmateBeanPrefix(){
        return "inmate.";
    }
        
    /**
     * This method sets up the DTOFieldTypes.
     */ 
    public DTOFieldTypeList setupDTOFieldTypes(){
        // Only the id entry passes the trailing true flag; every later entry uses the
        // three-argument form.
        addFieldDataType("interactionId", "integer", "AssignmentId Id", true);
        super.setupDTOFieldTypes_InmateDemographics(); 
        addFieldDataType("interactionName", "string", "Assignment");
        addFieldDataType("eventSchedRole.schedEventName", "string", "Event");
        // Both date fields point at the time property of the start and end date objects rather
        // than at the objects themselves.
        addFieldDataType("eventAssignStartDate.time", "date", "Start Date");
        addFieldDataType("eventAssignEndDate.time", "date", "End Date");
        addFieldDataType("eventAssignDaysOff", "string", "Days Off");
        addFieldDataType("currentPayRateDesc", "string", "Pay Rate");
        addFieldDataType("eventSchedRole.creditTimeDisp", "string", "Time Credit");
        addFieldDataType("eventSchedRole.categoryDisplayDesc", "string", "Category");
        addFieldDataType("eventSchedRole.subCategoryDisplayDesc", "string", "SubCategory");
        addFieldDataType("eventSchedRole.schedLocationDesc", "string", "Location");
        super.setupDTOFieldTypes_InmateAttributes();
        return getDTOFieldTypes();
    }
}
