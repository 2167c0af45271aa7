/*
 * Declares the columns for job group filter data: a hidden primary-key codeKey column and a
 * description text column. init ignores its list, so nothing is built from loaded rows.
 */
package com.norvivo.core.erp.info.employee;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.List;
import java.util.Map;

public class JobGroupFilterConfig extends DomainConfig {

	public void init(List list) {

	}

	public DTOFieldTypeList setupDTOFieldTypes() {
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
		

		// Fetched before the adds and returned as the result.
		DTOFieldTypeList fieldTypeList = getDTOFieldTypes();

		fieldLookUpName = "codeKey"; // lookup name 
		title = "CodeKey"; // client side display name
		fieldType = "text";
		primaryKey = true;
		// Only this first call passes the hidden and primary-key flags. The description column
		// uses the three-argument form.
		hidden = true;
		
		// add the "job group key" data type
		addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey, required,
				legalValues, fieldDisplayName, length, canEdit, canSave, canSortClientOnly,
				detail, ignore, javaClass, javaCollectionClass, showFileInLine);
		
		fieldLookUpName = "description";		
		title = "description";
		fieldType = "text";
		
		// add the "description" data type
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		return fieldTypeList;
	}
}
