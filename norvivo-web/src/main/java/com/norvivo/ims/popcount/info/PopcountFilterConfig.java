/*
 * Supplies the domain configuration for the population count filter. init echoes each entry of its
 * list to standard output, and setupDTOFieldTypes registers a single text field, dayOfWeek, titled
 * Day and marked as the primary key.
 */
package com.norvivo.ims.popcount.info;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.List;
import java.util.Map;

public class PopcountFilterConfig extends DomainConfig {
	
	/**
	 * Prints each entry of the given list.
	 * @param list
	 */
	@Override
	public void init(List list) {
		
		for (int i=0; i<list.size(); i++) {
			System.out.println("list.get("+i+"): "+list.get(i));
		}
	}

    @Override
    public DTOFieldTypeList setupDTOFieldTypes() {

        // Fields are registered through addFieldDataType, and this list is what the method
        // returns.
        DTOFieldTypeList dataTypeList = getDTOFieldTypes();

        // Every attribute starts as null and only lookup name, title, type and primary key are
        // assigned, so all the others are passed through as null.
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

        fieldLookUpName = "dayOfWeek";
        title = "Day";
        fieldType = "text";
        primaryKey = true;
        addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey, required,
                        legalValues, fieldDisplayName, length, canEdit, canSave, canSortClientOnly, detail, ignore, javaClass, javaCollectionClass, showFileInLine);

        return dataTypeList;
    }
}
