/*
 * Declares the filter field layout for corporate goal rows. setupDTOFieldTypes registers each
 * field's lookup name, type and title and returns the list fetched from getDTOFieldTypes at its
 * start. orgGoalId is the hidden primary key, registered through the long addFieldDataType form.
 * Every other field uses the three-argument form: goal text, ordering, division, facility,
 * business unit and department placement, status, and created and edited audit columns. init has
 * an empty body.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.List;
import java.util.Map;

/**
 * 
 * Type: CorporateGoalsFilterConfig
 * 
 */
public class CorporateGoalsFilterConfig extends DomainConfig {


  public void init( List operationEnum) {


  }  


  /*
   * (non-Javadoc)
   * 
   * @see com.norvivo.core.common.util.filterbuilder.DomainConfig#setupDTOFieldTypes()
   */
  @Override
  public DTOFieldTypeList setupDTOFieldTypes() {
    DTOFieldTypeList fieldTypeList = this.getDTOFieldTypes();
    String fieldLookUpName = null;
    String fieldDisplayName = null;
    String fieldType = null;
    
    // DTO constructor data type properties
    Boolean hidden = null;
    // Every property local stays null except hidden and primaryKey, and only the orgGoalId call
    // passes them. No later field is made hidden or a key through these locals.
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

    fieldLookUpName = "orgGoalId";
    title = "orgGoalId";
    fieldType = "integer";
    primaryKey = true;
    hidden = true;
    this.addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey,
        required, legalValues, fieldDisplayName, length, canEdit, canSave,
        canSortClientOnly, detail, ignore, javaClass, javaCollectionClass,
        showFileInLine);
    
    // orgGoalParentId is registered as a plain integer field; no link to orgGoalId is declared
    // here.
    fieldLookUpName = "orgGoalParentId";
    title = "orgGoalParentId";
    fieldType = "integer";
    this.addFieldDataType(fieldLookUpName, fieldType, title);

    fieldLookUpName = "title";
    title = "title";
    fieldType = "text";
    this.addFieldDataType(fieldLookUpName, fieldType, title);

    fieldLookUpName = "description";
    title = "description";
    fieldType = "text";
    this.addFieldDataType(fieldLookUpName, fieldType, title);
    
    fieldLookUpName ="effectiveDate.time"; 
    title = "effectiveDate"; 
    fieldType ="date"; 
    this.addFieldDataType(fieldLookUpName,fieldType,title); 
    
    fieldLookUpName ="expirationDate.time"; 
    title = "expirationDate"; 
    fieldType ="date"; 
    this.addFieldDataType(fieldLookUpName,fieldType,title); 
    
    // goalOrder is the only float field among these configurations, so it can carry fractional
    // values. goalOrderLabel is registered separately as text.
    fieldLookUpName ="goalOrder"; 
    title = "goalOrder"; 
    fieldType ="float"; 
    this.addFieldDataType(fieldLookUpName,fieldType,title);
    
    fieldLookUpName ="goalOrderLabel"; 
    title = "goalOrderLabel"; 
    fieldType ="text"; 
    this.addFieldDataType(fieldLookUpName,fieldType,title);
    
    // Division and facility each get an integer id field and a text name field. businessUnitId and
    // departmentId below have only the id.
    fieldLookUpName = "divisionId"; 
    title = "divisionId";    
    fieldType = "integer"; 
    this.addFieldDataType(fieldLookUpName,fieldType,title); 
    
    fieldLookUpName = "division"; 
    title = "division";    
    fieldType = "text"; 
    this.addFieldDataType(fieldLookUpName,fieldType,title); 

    fieldLookUpName = "facilityId"; 
    title = "facilityId";    
    fieldType = "integer"; 
    this.addFieldDataType(fieldLookUpName,fieldType,title); 
    
    fieldLookUpName = "facility"; 
    title = "facility";    
    fieldType = "text"; 
    this.addFieldDataType(fieldLookUpName,fieldType,title); 

    fieldLookUpName = "businessUnitId"; 
    title = "businessUnitId";    
    fieldType = "integer"; 
    this.addFieldDataType(fieldLookUpName,fieldType,title);
    
    fieldLookUpName = "departmentId"; 
    title = "departmentId";    
    fieldType = "integer"; 
    this.addFieldDataType(fieldLookUpName,fieldType,title); 
    
    // status is a plain text field here; unlike the competency lists, nothing in this code
    // recomputes it.
    fieldLookUpName = "status"; 
    title = "status";
    fieldType = "text";
    this.addFieldDataType(fieldLookUpName, fieldType, title);
    
    // Each audit pair is a text createdBy or editedBy field plus a date whose lookup name uses the
    // dotted .time path. The titles keep the bare names createdDate and editedDate.
    fieldLookUpName = "createdBy"; 
    title = "createdBy"; 
    fieldType = "text"; 
    this.addFieldDataType(fieldLookUpName,fieldType,title); 
    
    fieldLookUpName ="createdDate.time"; 
    title = "createdDate"; 
    fieldType ="date"; 
    this.addFieldDataType(fieldLookUpName,fieldType,title);
    
    fieldLookUpName = "editedBy"; 
    title = "editedBy"; 
    fieldType = "text"; 
    this.addFieldDataType(fieldLookUpName,fieldType,title); 
    
    fieldLookUpName ="editedDate.time"; 
    title = "editedDate"; 
    fieldType ="date"; 
    this.addFieldDataType(fieldLookUpName,fieldType,title); 
    
    
    return fieldTypeList;
  }

}
