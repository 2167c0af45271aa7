/*
 * Declares the filter field layout for competency level rows. setupDTOFieldTypes registers each
 * field's lookup name, type and title, then returns the list it fetched from getDTOFieldTypes at
 * its start. The hidden primary key competencyLevelId goes through the long addFieldDataType form.
 * The title, description, status and two date fields use the three-argument form.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.List;
import java.util.Map;

/**
 * 
 * Type: CompetencyLevelFilterConfig
 * 
 */
public class CompetencyLevelFilterConfig extends DomainConfig {


  /**
   * Has an empty body, so the passed list leaves this configuration unchanged.
   */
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
    // Only the long addFieldDataType call reads these locals. For competencyLevelId, every one of
    // them except hidden and primaryKey is passed as null.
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

    fieldLookUpName = "competencyLevelId";
    title = "competencyLevelId";
    fieldType = "integer";
    // primaryKey and hidden stay true after this call, but the three-argument calls below never
    // pass them, so they apply to competencyLevelId alone.
    primaryKey = true;
    hidden = true;
    this.addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey,
        required, legalValues, fieldDisplayName, length, canEdit, canSave,
        canSortClientOnly, detail, ignore, javaClass, javaCollectionClass,
        showFileInLine);

    fieldLookUpName = "title"; // name
    title = "title";
    fieldType = "text";
    this.addFieldDataType(fieldLookUpName, fieldType, title);

    fieldLookUpName = "description";
    title = "description";
    fieldType = "text";
    this.addFieldDataType(fieldLookUpName, fieldType, title);

    fieldLookUpName = "status";
    title = "status";
    fieldType = "text";
    this.addFieldDataType(fieldLookUpName, fieldType, title);

    // The lookup name is a dotted path into effectiveDate while the title keeps the plain name, so
    // lookup name and title cannot be assumed equal when matching fields.
    fieldLookUpName = "effectiveDate.time";
    title = "effectiveDate";
    fieldType = "date";
    this.addFieldDataType(fieldLookUpName, fieldType, title);
    
    fieldLookUpName ="expirationDate.time"; 
    title = "expirationDate"; 
    fieldType ="date"; 
    this.addFieldDataType(fieldLookUpName,fieldType,title); 
    return fieldTypeList;
  }


}
