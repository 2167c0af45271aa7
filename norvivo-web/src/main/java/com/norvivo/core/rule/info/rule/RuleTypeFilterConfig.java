/*
 * Declares the fields of a rule-type filter list. setupDTOFieldTypes takes the DomainConfig field
 * type list, registers a hidden integer primary key named ID followed by description and
 * displayDescription as text, and returns the list.
 */
package com.norvivo.core.rule.info.rule;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.List;
import java.util.Map;

public class RuleTypeFilterConfig  extends DomainConfig 
{
	  /**
	   * No setup is needed, so the parameters are ignored.
	   */
	  public void init(List initParams) 
	  {
	  }

	  public DTOFieldTypeList setupDTOFieldTypes() 
	  {
	    DTOFieldTypeList fieldTypeList = getDTOFieldTypes();

	    // All options start null so the full-form call below passes only the values assigned right
	    // before it.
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
	    
	    fieldLookUpName = "ID";
	    title = "ID";
	    fieldType = "integer";
	    primaryKey = true;
	    hidden = true;
	    // The long form is used only for the key, since hidden and primaryKey must be supplied.
	    addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey, required, 
	          legalValues, fieldDisplayName, length, canEdit, canSave, canSortClientOnly, 
	          detail, ignore, javaClass, javaCollectionClass, showFileInLine);
	    
		// The text fields use the short form with only name, type and title.
		fieldLookUpName = "description";
	    title = "description";
	    fieldType = "text";
	    addFieldDataType(fieldLookUpName, fieldType, title);
	    
	    fieldLookUpName = "displayDescription";
	    title = "displayDescription";
	    fieldType = "text";
	    addFieldDataType(fieldLookUpName, fieldType, title);
	    
	    return fieldTypeList;
	  }//end setupDTOFieldTypes
	  
}//end class RuleTypeFilterConfig
