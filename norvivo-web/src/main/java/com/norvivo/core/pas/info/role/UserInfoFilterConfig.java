/*
 * Declares the column metadata for the single-user information rows that UserInfo holds.
 * setupDTOFieldTypes registers seven text fields, each titled with its own name. loginName is
 * registered first, as a visible primary key, through the full-argument addFieldDataType; the
 * other six use the three-argument form, in the same order as UserInfo's fields.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.List;
import java.util.Map;

public class UserInfoFilterConfig extends DomainConfig {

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

        fieldLookUpName = "loginName";
        title = "loginName";
        fieldType = "text";
        // hidden is false here, so unlike an id key, the login name is registered as a visible
        // primary key.
        primaryKey = true;
        hidden = false;
        // The other attributes passed here are still null, so they are left unset for this field.
        addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey,
                required, legalValues, fieldDisplayName, length, canEdit,
                canSave, canSortClientOnly, detail, ignore, javaClass,
                javaCollectionClass, showFileInLine);

        // The three-argument form leaves the hidden and primary-key attributes unset, so only
        // loginName carries them.
        fieldLookUpName = "employeeNbr";
        title = "employeeNbr";
        fieldType = "text";
        addFieldDataType(fieldLookUpName, fieldType, title);

        fieldLookUpName = "alphaName";
        title = "alphaName";
        fieldType = "text";
        addFieldDataType(fieldLookUpName, fieldType, title);

        fieldLookUpName = "homeCostCenter";
        title = "homeCostCenter";
        fieldType = "text";
        addFieldDataType(fieldLookUpName, fieldType, title);

        fieldLookUpName = "homeCostCenterDesc";
        title = "homeCostCenterDesc";
        fieldType = "text";
        addFieldDataType(fieldLookUpName, fieldType, title);

        fieldLookUpName = "jobCode";
        title = "jobCode";
        fieldType = "text";
        addFieldDataType(fieldLookUpName, fieldType, title);

        // currentJobDesc is the last of the seven text fields.
        fieldLookUpName = "currentJobDesc";
        title = "currentJobDesc";
        fieldType = "text";
        addFieldDataType(fieldLookUpName, fieldType, title);

        return fieldTypeList;
    }

}
