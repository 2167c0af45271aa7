/*
 * Search-filter configuration for threat-group assignment listings, registering the searchable
 * bean paths with their types and display labels.
 */
package com.norvivo.ims.inmate.info;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

public class FilterConfigSTGAssignments extends DomainConfig
{
    /**
     * Registers all eleven fields as strings, so score date and point score are compared as text,
     * then returns the list built up through getDTOFieldTypes.
     */
    public DTOFieldTypeList setupDTOFieldTypes()
    {

        addFieldDataType( "fullNameLast", "string", "Name" );
        addFieldDataType( "customerId", "string", "Agency ID" );
        addFieldDataType( "attr1", "string", "Assignment" );
        // Dotted paths reach nested bean properties.
        addFieldDataType( "currentHousing.inmateHousingLocationShort", "string", "Housing" );
        addFieldDataType( "threatGroupName", "string", "STG" );
        addFieldDataType( "threatGroupDescription", "string", "STG Detailed Desc" );
        addFieldDataType( "validationLevel", "string", "Validated Membership" );
        addFieldDataType( "validationScore", "string", "Validation Point Score" );
        addFieldDataType( "rank", "string", "Rank" );
        addFieldDataType( "scoreDate", "string", "Score Date" );
        addFieldDataType( "moniker", "string", "Moniker" );
                
        return getDTOFieldTypes();
    }    
}
