/*
 * Declares the field schema for the methods under an individual goal, each registered with its
 * type and a title equal to its lookup name. methodId is the hidden primary key, registered
 * through the long addFieldDataType overload. The remaining fields use the three-argument form:
 * links to the goal, a parent method and a type, the text fields, percentComplete, and four dates.
 * init is empty.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.List;
import java.util.Map;

public class IndividualGoalMethodFilterConfig extends DomainConfig {

    /**
     * No setup depends on the passed list.
     */
    @Override
    public void init(List list) {
    }

    @Override
    public DTOFieldTypeList setupDTOFieldTypes() {

        //note. this is not the DTOList or where the information is transmitted. This simply defines what the object can and cannot do.
        DTOFieldTypeList fieldTypeList = getDTOFieldTypes();

        // These locals feed only the long overload used for the key; any left null are passed as
        // null.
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

		fieldLookUpName = "methodId";
		title = "methodId";
		fieldType = "integer";
		primaryKey = Boolean.TRUE;
		hidden = Boolean.TRUE;
		
		addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey, required, legalValues,
			  fieldDisplayName, length, canEdit, canSave, canSortClientOnly, detail, ignore, javaClass, javaCollectionClass, showFileInLine);

		// individualGoalId here is an ordinary integer field, unlike in the goal schema where it
		// is the hidden key.
		fieldLookUpName = "individualGoalId";
		title = "individualGoalId";
		fieldType = "integer";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		// methodSequenceId and methodParentId are plain integers, and the schema itself enforces
		// no ordering or parent rule.
		fieldLookUpName = "methodSequenceId";
		title = "methodSequenceId";
		fieldType = "integer";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "methodParentId";
		title = "methodParentId";
		fieldType = "integer";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		// methodTypeId is paired with its text companion methodTypeIdDesc, following the
		// id-plus-Desc pattern.
		fieldLookUpName = "methodTypeId";
		title = "methodTypeId";
		fieldType = "integer";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "methodTypeIdDesc";
		title = "methodTypeIdDesc";
		fieldType = "text";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		// Because primaryKey and hidden are still TRUE from the key, only the three-argument
		// overload keeps these later fields from inheriting them.
		fieldLookUpName = "title";
		title = "title";
		fieldType = "text";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "description";
		title = "description";
		fieldType = "text";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "percentComplete";
		title = "percentComplete";
		fieldType = "integer";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		// Target and actual start and complete dates are four separate "date" fields with no
		// declared relation between them.
		fieldLookUpName = "targetStartDate";
		title = "targetStartDate";
		fieldType = "date";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "targetCompleteDate";
		title = "targetCompleteDate";
		fieldType = "date";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "actualStartDate";
		title = "actualStartDate";
		fieldType = "date";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "actualCompleteDate";
		title = "actualCompleteDate";
		fieldType = "date";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
        return fieldTypeList;
    }

}
