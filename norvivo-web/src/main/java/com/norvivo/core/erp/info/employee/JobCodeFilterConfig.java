/*
 * Declares the columns for job code filter data: a hidden primary-key jobCode column plus
 * description, current job description and job group text columns. init ignores its list, so this
 * config builds nothing from loaded rows.
 */
package com.norvivo.core.erp.info.employee;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.List;
import java.util.Map;

public class JobCodeFilterConfig extends DomainConfig {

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

		// Fetched before the four fields are added and returned at the end.
		DTOFieldTypeList fieldTypeList = getDTOFieldTypes();

		fieldLookUpName = "jobCode"; 
		title = "JobCode"; 
		fieldType = "text";
		primaryKey = true;
		// Only this full-argument call passes the hidden and primary-key flags. The later columns
		// use the three-argument form, so they do not get these two flags.
		hidden = true;
		
		// add the "jobCode" data type
		addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey, required,
				legalValues, fieldDisplayName, length, canEdit, canSave, canSortClientOnly,
				detail, ignore, javaClass, javaCollectionClass, showFileInLine);
		
		fieldLookUpName = "description";		
		title = "description";
		fieldType = "text";
		
		// add the "description" data type
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "currentJobInformation.description";		
		title = "currentJob";
		fieldType = "text";
		
		// add the "currentJob" data type
		addFieldDataType(fieldLookUpName, fieldType, title);

		fieldLookUpName = "jobGroup";		
		title = "jobGroup";
		fieldType = "text";
		
		// add the "jobGroup" data type
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		
		return fieldTypeList;
	}
}
