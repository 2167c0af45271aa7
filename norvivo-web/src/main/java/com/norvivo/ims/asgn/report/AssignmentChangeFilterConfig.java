/*
 * Declares which assignment-change fields can be filtered on: current and previous assignment
 * values plus shared inmate demographics, with inmate fields addressed under the "INMATE." prefix.
 */
package com.norvivo.ims.asgn.report;

import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;
import com.norvivo.ims.inmate.info.InmateFilterConfig;

/**
 * Tells the Domain Config object what fields are used in this domain
 * **/
public class AssignmentChangeFilterConfig extends InmateFilterConfig {

    /**
     * Prefix under which the inmate fields of this domain are named.
     */
    @Override
    public String getInmateBeanPrefix() {
        return "INMATE.";
    }

    /**
     * This method is used to define the fields used in the logic
     * @return DTOFieldTypeList
     */
    @Override
    public DTOFieldTypeList setupDTOFieldTypes() {

        // Each call registers a field key, a type name and display text; the current-assignment
        // fields come first, then their PREV_ counterparts.
        addFieldDataType("CURR_ASSIGNMENT_NAME", "string", "Assignment");
        addFieldDataType("CURR_ASSIGNMENT_START_DATE", "date", "Start Date");
        addFieldDataType("CURR_ASSIGNMENT_END_DATE", "date", "End Date");
        addFieldDataType("CURR_DAYS_OFF", "string", "Days Off");
        addFieldDataType("CURR_ASSIGNMENT_STATUS", "string", "Status");
        addFieldDataType("CURR_FACILITY_NAME", "string", "Facility");

        addFieldDataType("PREV_ASSIGNMENT_NAME", "string", "Prev. Assignment");
        addFieldDataType("PREV_ASSIGNMENT_START_DATE", "date", "Prev. Start Date");
        addFieldDataType("PREV_ASSIGNMENT_END_DATE", "date", "Prev. End Date");
        addFieldDataType("PREV_DAYS_OFF", "string", "Prev. Days Off");
        addFieldDataType("PREV_ASSIGNMENT_STATUS", "string", "Prev. Status");
        addFieldDataType("PREV_FACILITY_NAME", "string", "Prev. Facility");

        // shared
        super.setupDTOFieldTypes_InmateDemographics();

        // Returns the accumulated list, including the demographic fields added by the parent.
        return getDTOFieldTypes();
    }
}
