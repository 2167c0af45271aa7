/*
 * Defines the columns of the grade gain filtered report: pre-test and post-test form, date and
 * scores, their differences, rates per attendance day and per 30 days, the assignment, the
 * teachers and the attendance figures. setupDTOFieldTypes registers each one as a property path, a
 * data type and a label, then returns the list.
 */
package com.norvivo.ims.edu.info;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

public class FilterConfigGradeGain extends DomainConfig {

     public FilterConfigGradeGain()
    {
        super();
    }

    public DTOFieldTypeList setupDTOFieldTypes() {
        addFieldDataType("name", "string", "Name");
        addFieldDataType("ccaId", "string", "CCA ID");
        addFieldDataType("agencyId", "string", "Agency ID");
        addFieldDataType("firstFormLevel", "string", "PreTest level/form");
        // Dates are registered through their dateAsString text with type "string". Scores,
        // differences and rates use "float" or "integer".
        addFieldDataType("firstDate.dateAsString", "string", "PreTest Date");
        addFieldDataType("firstGradeEquScore", "float", "PreTest GE");
        addFieldDataType("firstScaleScore", "integer", "PreTest SS");
        addFieldDataType("secondFormLevel", "string", "PostTest level/form");
        addFieldDataType("secondDate.dateAsString", "string", "PostTest Date");
        addFieldDataType("secondGradeEquScore", "float", "PostTest GE");
        addFieldDataType("secondScaleScore", "integer", "PostTest SS");
        // The difference and rate columns read the properties prefixed "formatted", each typed
        // "float", rather than raw score fields.
        addFieldDataType("formattedGainLossGradeEqu", "float", "GE Difference");
        addFieldDataType("formattedGainLossScaleScore", "float", "SS Difference");
        addFieldDataType("daysDiff", "integer", "# Days Between Tests");
        addFieldDataType("formattedPerAttDayGEDiff", "float", "GE per Att. Day");
        addFieldDataType("formattedPerAttDaySSDiff", "float", "SS per Att. Day");
        addFieldDataType("formattedPer30DaysGEDiff", "float", " GE per 30 Days");
        addFieldDataType("formattedPer30DaysSSDiff", "float", " SS per 30 Days");
        addFieldDataType("eventName", "string", "Assignment");
        addFieldDataType("teachers", "string", "Teacher");
        addFieldDataType("attendanceDays", "float", "Attendance Days");
        addFieldDataType("classMeetings", "float", "Class Mtgs");
        return getDTOFieldTypes();
    }


}
