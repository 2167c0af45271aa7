/*
 * Defines the filter fields for registration records. The registration id comes first, with the
 * registered-for, date, category, event type and role type columns. Then come the inmate
 * demographic fields, the threat group fields when displaySTG is set, and the inmate attribute
 * fields.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;
import com.norvivo.ims.inmate.info.InmateFilterConfig;

public class FilterConfigRegistration extends InmateFilterConfig{
    
    public FilterConfigRegistration(){
    }

    public String getInmateBeanPrefix(){
        return "inmate.";    	
    }
        
    /**
     * This method sets up the DTOFieldTypes.
     */ 
    public DTOFieldTypeList setupDTOFieldTypes(){

        // Here the registration columns come before the inmate fields, whereas the assignment
        // configs put the demographic fields right after the id.
        addFieldDataType("interactionId", "integer", "Registration Id", true);
        addFieldDataType("registeredForDesc", "string", "Registered For");
        addFieldDataType("startDate.time", "date", "Registered Date");
        addFieldDataType("roleCategoryDisplayDesc", "string", "Registered Category");
        addFieldDataType("roleSubCategoryDisplayDesc", "string", "Registered SubCategory");
        addFieldDataType("eventTypeName", "string", "Registered Event Type");
        addFieldDataType("roleTypeName", "string", "Registered Role Type");

        super.setupDTOFieldTypes_InmateDemographics(); 
        if(displaySTG) {
            setupDTOFieldTypes_ThreatGroup();
        }

        super.setupDTOFieldTypes_InmateAttributes();

        return getDTOFieldTypes();
    }
}
