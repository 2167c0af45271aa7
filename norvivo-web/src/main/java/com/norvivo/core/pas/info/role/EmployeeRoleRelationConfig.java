/*
 * Defines the employee role relation columns for the filter builder. personId is registered as a
 * hidden primary key, followed by text or integer columns for names, role type, facility and
 * approvers. Each column's title is its own property name.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.List;
import java.util.Map;

/**
 * Field configuration used by the filter builder for employee role relations.
 */
 
public class EmployeeRoleRelationConfig extends DomainConfig{

  /**
   * Keeps no state, so the list passed in is ignored.
   */
  public void init(List list) {    
  }
    public DTOFieldTypeList setupDTOFieldTypes() {
           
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
    
    // The long form is needed here because it is the only way to pass the primaryKey and hidden
    // flags.
    fieldLookUpName = "personId";
    title = "personId";
    fieldType = "integer";
    primaryKey = true;
    hidden = true;
    addFieldDataType (fieldLookUpName, fieldType, title, hidden, primaryKey, required, legalValues, fieldDisplayName, length, canEdit, canSave, canSortClientOnly, detail, ignore, javaClass, javaCollectionClass, showFileInLine);

    // The short form passes no hidden or primaryKey values, so the flags set above do not carry
    // over.
    fieldLookUpName = "personAlphaName";
    title = "personAlphaName";
    fieldType = "text";
    addFieldDataType (fieldLookUpName, fieldType, title);

    // roleTypeId, facilityId and facilityName have no field in EmployeeRoleRelationDisplayInfo;
    // the other six columns match its properties.
    fieldLookUpName = "roleTypeId";
    title = "roleTypeId";
    fieldType = "integer";
    addFieldDataType(fieldLookUpName, fieldType, title);

    fieldLookUpName = "hrManagerName";
    title = "hrManagerName";
    fieldType = "text";
    addFieldDataType(fieldLookUpName, fieldType, title);

    fieldLookUpName = "evaluatorName";
    title = "evaluatorName";
    fieldType = "text";
    addFieldDataType(fieldLookUpName, fieldType, title);

    fieldLookUpName = "facilityId";
    title = "facilityId";
    fieldType = "integer";
    addFieldDataType(fieldLookUpName, fieldType, title);

    fieldLookUpName = "facilityName";
    title = "facilityName";
    fieldType = "text";
    addFieldDataType(fieldLookUpName, fieldType, title);

    fieldLookUpName = "primaryApproverName";
    title = "primaryApproverName";
    fieldType = "text";
    addFieldDataType(fieldLookUpName, fieldType, title);

    fieldLookUpName = "releaseApproverName";
    title = "releaseApproverName";
    fieldType = "text";
    addFieldDataType(fieldLookUpName, fieldType, title);

        return fieldTypeList;
    }
  
}
