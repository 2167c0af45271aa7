/*
 * Declares the field schema for notes attached to an individual goal. noteId is the hidden primary
 * key, registered through the long addFieldDataType overload. The other fields use the
 * three-argument form with a title equal to the lookup name, except the edited date. init is
 * empty.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.List;
import java.util.Map;

public class IndividualGoalNoteFilterConfig extends DomainConfig {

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

		fieldLookUpName = "noteId";
		title = "noteId";
		fieldType = "integer";
		primaryKey = Boolean.TRUE;
		hidden = Boolean.TRUE;
		
		addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey, required, legalValues,
			  fieldDisplayName, length, canEdit, canSave, canSortClientOnly, detail, ignore, javaClass, javaCollectionClass, showFileInLine);

		fieldLookUpName = "individualGoalId";
		title = "individualGoalId";
		fieldType = "integer";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		// methodId is an ordinary integer field here, matching the optional methodId criterion
		// passed to the note search.
		fieldLookUpName = "methodId";
		title = "methodId";
		fieldType = "integer";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
				
		// noteOrder is just an integer field; the schema itself sets no sort.
		fieldLookUpName = "noteOrder";
		title = "noteOrder";
		fieldType = "integer";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "note";
		title = "note";
		fieldType = "text";
				
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		// This is the only entry whose lookup name differs from its title: the dotted
		// "editedDate.time" is looked up while the title stays "editedDate".
		fieldLookUpName = "editedDate.time";
		title = "editedDate";
		fieldType = "date";
				
		addFieldDataType(fieldLookUpName, fieldType, title);

        return fieldTypeList;
    }

}
