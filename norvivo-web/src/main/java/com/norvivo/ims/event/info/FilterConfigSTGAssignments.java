/*
 * Defines eleven string filter fields for threat group assignment rows. They cover the inmate's
 * name, agency ID, assignment and housing, and the group's name, description, validation level,
 * score, rank, date and moniker.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

public class FilterConfigSTGAssignments extends DomainConfig{
    
    public FilterConfigSTGAssignments(){
    }
    
    /**
     * This method sets up the DTOFieldTypes.
     */  
    public DTOFieldTypeList setupDTOFieldTypes(){
        addFieldDataType("fullNameLast", "string", "Name");
        addFieldDataType("customerId", "string", "Agency ID");
        addFieldDataType("attr1", "string", "Assignment");
        // Housing is read through a nested path, the inmateHousingLocationShort of the
        // currentHousing property.
        addFieldDataType("currentHousing.inmateHousingLocationShort", "string", "Housing");
        addFieldDataType("threatGroupName", "string", "STG");
        addFieldDataType("threatGroupDescription", "string", "STG Detailed Desc");
        addFieldDataType("validationLevel", "string", "Validated Membership");
        addFieldDataType("validationScore", "string", "Validation Point Score");
        addFieldDataType("rank", "string", "Rank");
        // scoreDate and validationScore are typed as string, not as date or integer.
        addFieldDataType("scoreDate", "string", "Date");
        addFieldDataType("moniker", "string", "Moniker");
      
        return getDTOFieldTypes();
    }
}
