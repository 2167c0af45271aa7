/*
 * Defines seven string filter fields for inmate conflict rows: the inmate's two IDs and name, plus
 * what and when for an item and for the item it conflicts with.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

public class FilterConfigInmateConflict extends DomainConfig{
    
    public FilterConfigInmateConflict(){
    }

        
    /**
     * This method sets up the DTOFieldTypes.
     */ 
    public DTOFieldTypeList setupDTOFieldTypes(){
        // Every field, the IDs included, uses the three-argument form with type string.
        addFieldDataType("inmCCAId", "string", "CCA ID");
        addFieldDataType("inmAgencyId", "string", "Agency ID");
        addFieldDataType("inmFullName", "string", "Inmate Name");
        addFieldDataType("what", "string", "What");
        addFieldDataType("when", "string", "When");
        addFieldDataType("whatConflict", "string", "Conflict What");
        addFieldDataType("whenConflict", "string", "Conflict When");
        return getDTOFieldTypes();
    }
}
