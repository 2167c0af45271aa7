/*
 * Defines the columns of the days-since-last-test filtered report. setupDTOFieldTypes registers
 * each row property path with a data type and a label and returns the resulting list, and the last
 * test date is read through the dotted path of the row's second date.
 */
package com.norvivo.ims.edu.info;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

public class FilterConfigDaysSinceLastTabe extends DomainConfig {

     public FilterConfigDaysSinceLastTabe()
    {
        super();
    }

    public DTOFieldTypeList setupDTOFieldTypes() {
        addFieldDataType("name", "string", "Student Name");
        addFieldDataType("ccaId", "string", "CCA ID");
        addFieldDataType("agencyId", "string", "Agency ID");
        addFieldDataType("secondDate.dateAsString", "string", "Last Test Date");
        addFieldDataType("daysSinceTest", "integer", "Days Since Test");
        return getDTOFieldTypes();
    }


}
