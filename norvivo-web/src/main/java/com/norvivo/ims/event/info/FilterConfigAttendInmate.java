/*
 * Defines the filter fields for attendance records: the attendance id, the inmate demographic
 * fields, the threat group fields when displaySTG is set, then the event and attendance columns.
 * Unlike the other inmate-based configs in this package, it adds no inmate attribute fields.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;
import com.norvivo.ims.inmate.info.InmateFilterConfig;

public class FilterConfigAttendInmate extends InmateFilterConfig{
    
    public FilterConfigAttendInmate(){
    }

    public String getInmateBeanPrefix(){
        return "inmate.";
    }
        
    /**
     * This method sets up the DTOFieldTypes.
     */ 
    public DTOFieldTypeList setupDTOFieldTypes(){
        // The id entry alone uses the five-argument form, with two trailing true flags.
        addFieldDataType("attendId", "integer", "Attendance Id", true, true);
        super.setupDTOFieldTypes_InmateDemographics(); 
        // displaySTG is inherited; when it is false, the threat group fields are left out
        // entirely.
        if(displaySTG) {
            setupDTOFieldTypes_ThreatGroup();
        }
        addFieldDataType("event.eventName", "string", "Event");
        addFieldDataType("event.startClientDateTimeDesc", "string", "Event Time");
        addFieldDataType("event.durationDesc", "string", "Event Duration");
        addFieldDataType("event.locationDesc", "string", "Event Loc.");
        // Several columns come in pairs: a description entry flagged true, such as statusDesc,
        // followed by a display entry with a readable title, such as statusDisplayDesc.
        addFieldDataType("event.statusDesc", "string", "EventStatusDesc", true);
        addFieldDataType("event.statusDisplayDesc", "string", "Event Status");
        addFieldDataType("event.cancelDesc", "string", "EventCancelDesc", true);
        addFieldDataType("event.cancelDisplayDesc", "string", "Event Cancel Rsn.");
        addFieldDataType("attendanceType", "string", "Attend. Type");
        addFieldDataType("absenceDescription", "string", "AttendRsnDesc", true);
        addFieldDataType("absenceDisplayDesc", "string", "Attend. Rsn");
        addFieldDataType("creditTimeDisp", "string", "Time Cred.");
        addFieldDataType("roleCatDesc", "string", "RoleCatDesc", true);
        addFieldDataType("roleCatDispDesc", "string", "Role Category");
        addFieldDataType("roleSubCatDesc", "string", "RoleSubCatDesc", true);
        addFieldDataType("roleSubCatDispDesc", "string", "Role SubCategory");
        
        return getDTOFieldTypes();
    }
}
