/*
 * Defines the filter fields for assignment records with the inmate's assignment status included,
 * and supplies the inmate attribute types offered with them. setupDTOFieldTypes adds the id, the
 * shared demographic fields, the status, the assignment columns titled with an Asgn. prefix, and
 * then the attribute fields. getIncludedAttributeTypes fetches the attribute types matching
 * IMS.INMATE.% and drops the assignment status type.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.attr.info.CoreAttributeTypeList;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.info.InmateFilterConfig;

public class FilterConfigAssignmentStatus extends InmateFilterConfig{
    
    public FilterConfigAssignmentStatus(){
        super();
    }
    
    public String getInmateBeanPrefix(){
        return "inmate.";
    }
        
    /**
     * This method sets up the DTOFieldTypes.
     */ 
    public DTOFieldTypeList setupDTOFieldTypes(){
        addFieldDataType("interactionId", "integer", "AssignmentId Id", true);
        super.setupDTOFieldTypes_InmateDemographics(); 
        // The status field name is built from getInmateBeanPrefix, giving inmate.assignmentStatus.
        addFieldDataType(getInmateBeanPrefix() + "assignmentStatus", "string", "Assignment Status");
        addFieldDataType("interactionName", "string", "Assignment");
        addFieldDataType("eventSchedRole.schedEventName", "string", "Asgn. Event");
        addFieldDataType("eventAssignStartDate.time", "date", "Asgn. Start Date");
        addFieldDataType("eventAssignEndDate.time", "date", "Asgn. End Date");
        addFieldDataType("eventAssignDaysOff", "string", "Asgn. Days Off");
        addFieldDataType("currentPayRateDesc", "string", "Asgn. Pay Rate");
        addFieldDataType("eventSchedRole.creditTimeDisp", "string", "Asgn. Time Credit");
        addFieldDataType("eventSchedRole.categoryDisplayDesc", "string", "Asgn. Category");
        addFieldDataType("eventSchedRole.subCategoryDisplayDesc", "string", "Asgn. SubCategory");
        addFieldDataType("eventSchedRole.schedLocationDesc", "string", "Asgn. Location");
        super.setupDTOFieldTypes_InmateAttributes();
        return getDTOFieldTypes();
    }

    /**
     * Creates a new InmateBusinessHandler on each call; an ApplicationException from the attribute
     * lookup propagates to the caller.
     */
    public CoreAttributeTypeList getIncludedAttributeTypes() throws ApplicationException{

        CoreAttributeTypeList returnList = new CoreAttributeTypeList();

        // Appending % to the IMS.INMATE. root forms the pattern IMS.INMATE.% handed to
        // getInmateAttrTypeList.
        StringBuffer sb = new StringBuffer("IMS.INMATE.");
        sb.append("%");
        InmateBusinessHandler innBH = new InmateBusinessHandler();
        returnList = innBH.getInmateAttrTypeList(sb.toString());
        
        //remove assignment status attr. from list
        returnList.removeByCode("IMS.INMATE.ASGN.STATUS");
    
        // IMS.INMATE.ASGN.STATUS has been taken out by this point; setupDTOFieldTypes already
        // carries assignment status as its own inmate.assignmentStatus field.
        return returnList;
    }
}
