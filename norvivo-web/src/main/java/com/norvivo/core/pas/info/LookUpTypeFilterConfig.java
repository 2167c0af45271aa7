/*
 * Declares the fields of a lookup type for the filter builder: an integer ID marked as primary key
 * and hidden, plus two text fields, description and displayDescription. setupDTOFieldTypes
 * registers them through addFieldDataType and returns the DTOFieldTypeList object it fetched from
 * getDTOFieldTypes at the start.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.List;
import java.util.Map;


public class LookUpTypeFilterConfig extends DomainConfig {

    /**
     * The body is empty, so the filterFields passed in are ignored.
     */
    public void init(List filterFields) {
    }

    public DTOFieldTypeList setupDTOFieldTypes() {

        DTOFieldTypeList dtot = getDTOFieldTypes();
        String fieldLookUpName = null;
        String fieldDisplayName = null;
        String fieldType = null;
        Boolean hidden = null;
        Boolean primKey = null;
        Boolean required = null;
        Map legalValues = null;
        String label = null;
        Integer maxChars = null;
        Boolean editable = null;
        Boolean creatable = null;
        Boolean sorttable = null;
        Boolean isForeignKey = null;
        Boolean relationshipMantaory = null;
        String dtoClassName = null;
        String dtoCollectionName = null;
        Boolean showChangeFile = null;

        // Only the ID field uses the long overload; every argument other than name, type, label,
        // primKey and hidden is still null at this point.
        fieldLookUpName = "ID";
        label = "ID";
        fieldType = "integer";
        primKey = true;
        hidden = true;
        addFieldDataType(fieldLookUpName, fieldType,
                         label, hidden, primKey, required,
                         legalValues, fieldDisplayName, maxChars,
                         editable, creatable, sorttable,
                         isForeignKey, relationshipMantaory, dtoClassName,
                         dtoCollectionName, showChangeFile);

        // The three-argument overload leaves out primKey and hidden, so the true values set for ID
        // are not carried over to this field.
        fieldLookUpName = "description";
        label = "description";
        fieldType = "text";
        addFieldDataType(fieldLookUpName, fieldType, label);

        fieldLookUpName = "displayDescription";
        label = "displayDescription";
        fieldType = "text";
        addFieldDataType(fieldLookUpName, fieldType, label);

        return (dtot);
    }
}
