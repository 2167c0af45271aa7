/*
 * Describes the fields a rule filter list exposes. setupDTOFieldTypes takes the field type list
 * from DomainConfig, registers three fields through addFieldDataType and returns that list: ruleId
 * as a hidden integer primary key, then ruleKey as text and ruleTypeDescriptionId as an integer.
 */
package com.norvivo.core.rule.info.rule;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.List;
import java.util.Map;

public class RuleFilterConfig extends DomainConfig {
	  /**
	   * No setup is needed, so the parameters are ignored.
	   */
	  public void init(List initParams) {
	  }

	  public DTOFieldTypeList setupDTOFieldTypes() {
	    DTOFieldTypeList fieldTypeList = getDTOFieldTypes();

	    // Every option starts null so the full-form call below passes only the values set
	    // explicitly before it.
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

	    fieldLookUpName = "ruleId";
	    title = "ruleId";
	    fieldType = "integer";
	    primaryKey = true;
	    hidden = true;
	    // The long form is used for the key because hidden and primaryKey must be passed; the
	    // later fields use the short form with only name, type and title.
	    addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey, required, 
	          legalValues, fieldDisplayName, length, canEdit, canSave, canSortClientOnly, 
	          detail, ignore, javaClass, javaCollectionClass, showFileInLine);

	    fieldLookUpName = "ruleKey";
	    title = "ruleKey";
	    fieldType = "text";
	    addFieldDataType(fieldLookUpName, fieldType, title);
	    
	    fieldLookUpName = "ruleTypeDescriptionId";
	    title = "ruleTypeDescriptionId";
	    fieldType = "integer";
	    addFieldDataType(fieldLookUpName, fieldType, title);
	    return fieldTypeList;
	  }
}
