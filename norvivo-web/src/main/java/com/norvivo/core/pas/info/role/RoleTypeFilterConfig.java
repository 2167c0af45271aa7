/*
 * Declares the column metadata for role-type configuration rows in the filter builder.
 * setupDTOFieldTypes registers seven fields in a fixed order: contextRoleConfId as a hidden
 * integer primary key through the full-argument addFieldDataType, then six plain integer or text
 * fields through the three-argument form. In every field the title is the same string as the
 * lookup name, and the remaining attributes stay null.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.List;
import java.util.Map;

public class RoleTypeFilterConfig extends DomainConfig {

    /**
     * init.
     *
     * @param goals
     *
     * @see com.norvivo.core.common.util.filterbuilder.DomainConfig#init(java.util.List)
     */
    public void init(List goals) {

    }

    /**
     * setupDTOFieldTypes.
     *
     * @return DTOFieldTypeList
     *
     * @see com.norvivo.core.common.util.filterbuilder.DomainConfig#setupDTOFieldTypes()
     */
    public DTOFieldTypeList setupDTOFieldTypes() {

        // The list obtained from getDTOFieldTypes is the object returned at the end; the
        // addFieldDataType calls below do not reassign it.
        DTOFieldTypeList fieldTypeList = getDTOFieldTypes();
        String fieldLookUpName = null;
        String fieldDisplayName = null;
        String fieldType = null;
        Boolean hidden = null;
        Boolean primaryKey = null;
        Boolean required = null;
        Map legalValues = null;
        String title = null;
        Integer length = null;
        Boolean canEdit = null;
        Boolean canSave = null;
        Boolean canSortClientOnly = null;
        Boolean detail = null;
        Boolean ignore = null;
        String javaClass = null;
        String javaCollectionClass = null;
        Boolean showFileInLine = null;

        fieldLookUpName = "contextRoleConfId";
        title = "contextRoleConfId";
        fieldType = "integer";
        // primaryKey and hidden reach only this full-argument call. The later three-argument calls
        // do not pass them, so leaving them set to true does not mark the other fields.
        primaryKey = true;
        hidden = true;
        // Every other attribute passed here is still null, so only the type, title, hidden and
        // primary-key settings are given for this field.
        addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey,
                required, legalValues, fieldDisplayName, length, canEdit,
                canSave, canSortClientOnly, detail, ignore, javaClass,
                javaCollectionClass, showFileInLine);

        // The integer id fields and their "Desc" text companions are registered as pairs, each id
        // immediately followed by its description.
        fieldLookUpName = "contextTypeId";
        title = "contextTypeId";
        fieldType = "integer";
        addFieldDataType(fieldLookUpName, fieldType, title);

        fieldLookUpName = "contextTypeIdDesc";
        title = "contextTypeIdDesc";
        fieldType = "text";
        addFieldDataType(fieldLookUpName, fieldType, title);

        fieldLookUpName = "roleTypeId";
        title = "roleTypeId";
        fieldType = "integer";
        addFieldDataType(fieldLookUpName, fieldType, title);

        fieldLookUpName = "roleTypeIdDesc";
        title = "roleTypeIdDesc";
        fieldType = "text";
        addFieldDataType(fieldLookUpName, fieldType, title);

        fieldLookUpName = "displaySeq";
        title = "displaySeq";
        fieldType = "integer";
        addFieldDataType(fieldLookUpName, fieldType, title);

        // cardinality is registered as an integer column, like displaySeq before it.
        fieldLookUpName = "cardinality";
        title = "cardinality";
        fieldType = "integer";
        addFieldDataType(fieldLookUpName, fieldType, title);

        return fieldTypeList;
    }

}
