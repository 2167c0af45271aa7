/*
 * Declares the field schema for individual-goal rows: each registered field has a lookup name, a
 * type of "integer", "text" or "date", and a title equal to its lookup name. The key,
 * individualGoalId, is registered through the long addFieldDataType overload with primaryKey and
 * hidden set to TRUE; every later field uses the three-argument form. Integer id fields are paired
 * with a text "Desc" or title companion for display. init is empty.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.List;
import java.util.Map;

public class IndividualGoalFilterConfig extends DomainConfig {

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

        // These locals exist to fill the long overload at the first field; any still null there is
        // passed as null.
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

		fieldLookUpName = "individualGoalId";
		title = "individualGoalId";
		fieldType = "integer";
		primaryKey = Boolean.TRUE;
		hidden = Boolean.TRUE;
		
		addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey, required, legalValues,
			  fieldDisplayName, length, canEdit, canSave, canSortClientOnly, detail, ignore, javaClass, javaCollectionClass, showFileInLine);

		// primaryKey and hidden remain TRUE from the key field. This is harmless only because
		// every later call uses the three-argument overload, so a later call switched to the long
		// form would need them reset first.
		fieldLookUpName = "planId";
		title = "planId";
		fieldType = "integer";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		// goalParentId is a plain integer field with no declared link to another row.
		fieldLookUpName = "goalParentId";
		title = "goalParentId";
		fieldType = "integer";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "categoryId";
		title = "categoryId";
		fieldType = "integer";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		// Text companion to categoryId; reasonIdDesc and employeeIdDesc follow the same
		// id-plus-Desc pattern.
		fieldLookUpName = "categoryIdDesc";
		title = "categoryIdDesc";
		fieldType = "text";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "reasonId";
		title = "reasonId";
		fieldType = "integer";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "reasonIdDesc";
		title = "reasonIdDesc";
		fieldType = "text";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "employeeId";
		title = "employeeId";
		fieldType = "integer";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "employeeIdDesc";
		title = "employeeIdDesc";
		fieldType = "text";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		// title is a field name here as well as the local variable holding each title, so this
		// call passes "title" twice.
		fieldLookUpName = "title";
		title = "title";
		fieldType = "text";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "description";
		title = "description";
		fieldType = "text";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		// The effective and expiration fields are typed "date"; every other field in this list is
		// "integer" or "text".
		fieldLookUpName = "effectiveDate";
		title = "effectiveDate";
		fieldType = "date";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "expirationDate";
		title = "expirationDate";
		fieldType = "date";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		// percentComplete is an integer, so fractional values are not described by this schema.
		fieldLookUpName = "percentComplete";
		title = "percentComplete";
		fieldType = "integer";
				
		addFieldDataType(fieldLookUpName, fieldType, title);

		// orgGoalId and its label, title and description text fields follow, giving each goal row
		// its organisation-goal details.
		fieldLookUpName = "orgGoalId";
		title = "orgGoalId";
		fieldType = "integer";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "goalOrderLabel";
		title = "goalOrderLabel";
		fieldType = "text";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "orgGoalTitle";
		title = "orgGoalTitle";
		fieldType = "text";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "orgGoalDesc";
		title = "orgGoalDesc";
		fieldType = "text";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		
		// competencyId is paired with two text fields, competencyIdTitle and
		// competencyIdDescription, instead of a single Desc field.
		fieldLookUpName = "competencyId";
		title = "competencyId";
		fieldType = "integer";
				
		addFieldDataType(fieldLookUpName, fieldType, title);

		fieldLookUpName = "competencyIdTitle";
		title = "competencyIdTitle";
		fieldType = "text";
				
		addFieldDataType(fieldLookUpName, fieldType, title);

		fieldLookUpName = "competencyIdDescription";
		title = "competencyIdDescription";
		fieldType = "text";
				
		addFieldDataType(fieldLookUpName, fieldType, title);

		// interactionId is declared as an ordinary integer field, not a key.
		fieldLookUpName = "interactionId";
		title = "interactionId";
		fieldType = "integer";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "statusId";
		title = "statusId";
		fieldType = "integer";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "statusIdDesc";
		title = "statusIdDesc";
		fieldType = "text";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		// statusId carries two text companions, statusIdDesc and statusIdDisplayDesc.
		fieldLookUpName = "statusIdDisplayDesc";
		title = "statusIdDisplayDesc";
		fieldType = "text";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
        return fieldTypeList;
    }

}
