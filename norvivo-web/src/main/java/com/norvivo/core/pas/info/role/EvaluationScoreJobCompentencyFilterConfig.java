package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.List;
import java.util.Map;

public class EvaluationScoreJobCompentencyFilterConfig extends DomainConfig {
	
	public EvaluationScoreJobCompentencyFilterConfig() {
	
	}
	
	public void init(List options) {
		
	}
	/**
	 * Declares the field types for EvaluationJobCodeCompentencyScoreInfo rows. The lookup names
	 * mirror that bean's properties, so renaming a property there means renaming it here.
	 */
	public DTOFieldTypeList setupDTOFieldTypes(){
	
	  	DTOFieldTypeList fieldTypeList = getDTOFieldTypes();
		// These locals feed only the long addFieldDataType form used for associationId; the
		// remaining fields use the three-argument form.
		String fieldLookUpName = null; //lookup name of field
	    String fieldDisplayName = null; //display name of field
	    String fieldType = null; //field type (not java class)
	    Boolean hidden = null; //hidden form
	    Boolean primaryKey = null; //is primary key
	    Boolean required = null; //is required
	    Map legalValues = null; //legal values map
	    String title = null; //title to display in column header
	    Integer length = null; //charactor length of field
	    Boolean canEdit = null; //field is editable
	    Boolean canSave = null; //attribute can be saved
	    Boolean canSortClientOnly = null; //sort only on client (do not sort in SQL)
	    Boolean detail = null; //detail attribute (master/detail)
	    Boolean ignore = null; //ignore attribute
	    String javaClass = null; //java class (for lists and logic use)
	    String javaCollectionClass = null; // set javaClass for ArrayList attributes for building Bean from ArrayList in sql calls.
	    Boolean showFileInLine = null; //indicate if a file is shown in-line
		
		
		
    	//associationId
		fieldLookUpName = "associationId";
	    title = "associationId";
	    fieldType = "integer";
	    // associationId is the only field marked as primary key, and it is hidden.
	    primaryKey = true;
	    hidden = true;

	    // The arguments are positional, so their order must match the long addFieldDataType
	    // signature; the values not set above stay null.
	    addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey, required, legalValues, fieldDisplayName,length,canEdit,canSave,canSortClientOnly,detail,ignore,javaClass,javaCollectionClass, showFileInLine);

	    //jobcode
	    fieldLookUpName = "jobcode";
	    title = "jobcode";
	    fieldType = "text";
	    addFieldDataType(fieldLookUpName, fieldType, title);

	    
	    //competencyId
	    fieldLookUpName = "competencyId";
	    title = "competencyId";
	    fieldType = "integer";
	    addFieldDataType(fieldLookUpName, fieldType, title);
	    
	    
	    //competencyLevelId
	    fieldLookUpName = "competencyLevelId";
	    title = "competencyLevelId";
	    fieldType = "integer";
	    addFieldDataType(fieldLookUpName, fieldType, title);
	    
	    
	    //effectiveDate
	    fieldLookUpName = "effectiveDate.time";
	    // The lookup reads the time property of effectiveDate, while the title stays
	    // effectiveDate.
	    title = "effectiveDate";
	    fieldType = "date";
	    addFieldDataType(fieldLookUpName, fieldType, title);
	    
	    //expirationDate
	    fieldLookUpName = "expirationDate.time";
  	    // Same pattern as effectiveDate: the lookup goes through the time property and the title
  	    // omits it.
  	    title = "expirationDate";
	    fieldType = "date";
   	    addFieldDataType(fieldLookUpName, fieldType, title);

   	    //competencyTitle
  	    fieldLookUpName = "competencyTitle";
  	    title = "competencyTitle";
  	    fieldType = "text";
  	    addFieldDataType(fieldLookUpName, fieldType, title);
  	    
  	    //competencyDescription
  	    fieldLookUpName = "competencyDescription";
  	    title = "competencyDescription";
  	    fieldType = "text";
  	    addFieldDataType(fieldLookUpName, fieldType, title);
  	    
  	    //competencyLevelTitle
  	    fieldLookUpName = "competencyLevelTitle";
  	    title = "competencyLevelTitle";
  	    fieldType = "text";
  	    addFieldDataType(fieldLookUpName, fieldType, title);
  	    
  	    //competencyLevelDescription
  	    fieldLookUpName = "competencyLevelDescription";
  	    title = "competencyLevelDescription";
  	    fieldType = "text";
  	    addFieldDataType(fieldLookUpName, fieldType, title);
  	    
    	//evalCompId
  	    fieldLookUpName = "evalCompId";
  	    title = "evalCompId";
  	    fieldType = "integer";
  	    addFieldDataType(fieldLookUpName, fieldType, title);
  	    
  	    //interactionId
  	    fieldLookUpName = "interactionId";
  	    title = "interactionId";
  	    // Declared as integer although the bean holds a Long.
  	    fieldType = "integer";
  	    addFieldDataType(fieldLookUpName, fieldType, title);
  	    
  	    //rating
  	    fieldLookUpName = "rating";
  	    title = "rating";
  	    // rating and percentageWeight are Double in the bean and declared as float here.
  	    fieldType = "float";
  	    addFieldDataType(fieldLookUpName, fieldType, title);
  	    
  	    //percentageWeight
  	    fieldLookUpName = "percentageWeight";
  	    title = "percentageWeight";
  	    fieldType = "float";
  	    addFieldDataType(fieldLookUpName, fieldType, title);
  	    
  	    
  	  //system field
  	    //colorRGBValue
  	    fieldLookUpName = "colorRGBValue";
  	    // colorRGBValue and colorLabel are not read from the evaluation; the filtered list fills
  	    // them from the behavior range that contains the rating.
  	    title = "colorRGBValue";
  	    fieldType = "text";
  	    addFieldDataType(fieldLookUpName, fieldType, title);
  	    
  	  //system field
  	    //colorLabel
  	    fieldLookUpName = "colorLabel";
  	    title = "colorLabel";
  	    fieldType = "text";
  	    addFieldDataType(fieldLookUpName, fieldType, title);
  	    
  	  //comment
	    fieldLookUpName = "comment";
	    title = "comment";
	    fieldType = "text";
	    addFieldDataType(fieldLookUpName, fieldType, title);
	    
	    //ratingInfoList
  	    fieldLookUpName = "ratingInfoList";
  	    title = "ratingInfoList";
  	    // ratingInfoList holds a list of maps and is registered as unique, the same type userToken
  	    // gets in EvaluationScoreFilterConfig.
  	    fieldType = "unique"; 
  	    addFieldDataType(fieldLookUpName, fieldType, title);
  	    
  			
		return fieldTypeList;
	}
}
