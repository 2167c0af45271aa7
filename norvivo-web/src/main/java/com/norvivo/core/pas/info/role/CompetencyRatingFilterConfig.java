/*
 * Declares the filter field layout for competency rating rows. setupDTOFieldTypes registers each
 * field's lookup name, type and title and returns the list obtained from getDTOFieldTypes at its
 * start. The hidden primary key competencyRatingId goes through the long addFieldDataType form.
 * The text fields, the two color fields, the integer rangeLow and rangeHigh pair and the two dates
 * use the three-argument form. init has an empty body.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.List;
import java.util.Map;

/**
 * 
 * Type: CompetencyRatingFilterConfig
 * 
 */
public class CompetencyRatingFilterConfig extends DomainConfig {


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
    // Apart from hidden and primaryKey, these locals are never assigned again. The long call
    // therefore passes null for required, legalValues, the display name, length and all the other
    // properties.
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

    fieldLookUpName = "competencyRatingId";
    title = "competencyRatingId";
    fieldType = "integer";
    // These two flags reach only the next call, because the three-argument calls below do not take
    // them.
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

    fieldLookUpName = "colorLabel";
    title = "colorLabel";
    fieldType = "text";
    this.addFieldDataType(fieldLookUpName, fieldType, title);

    // colorRGBValue is registered with the text type, like colorLabel, rather than as an integer.
    fieldLookUpName = "colorRGBValue";
    title = "colorRGBValue";
    fieldType = "text";
    this.addFieldDataType(fieldLookUpName, fieldType, title);

    // rangeLow and rangeHigh are separate integer fields; nothing here checks that rangeLow stays
    // at or below rangeHigh.
    fieldLookUpName = "rangeLow"; 
    title = "rangeLow";    
    fieldType = "integer"; 
    this.addFieldDataType(fieldLookUpName,fieldType,title); 
    
    fieldLookUpName = "rangeHigh"; 
    title = "rangeHigh";    
    fieldType = "integer"; 
    this.addFieldDataType(fieldLookUpName,fieldType,title); 
    
    // As with the other dates, the lookup name reaches into effectiveDate by a dotted path while
    // the title keeps the bare name.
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
