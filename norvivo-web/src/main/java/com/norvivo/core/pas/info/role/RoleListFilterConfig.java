/*
 * Registers with the filter builder the fields of the role-link rows, so each property of the
 * listed records is known by lookup name, type and title. setupDTOFieldTypes registers the fields
 * with addFieldDataType and returns the list that getDTOFieldTypes supplies; init does nothing
 * with its argument.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.List;
import java.util.Map;

public class RoleListFilterConfig extends DomainConfig {


	@Override
	public void init(List list) {	}


	@Override
	public DTOFieldTypeList setupDTOFieldTypes() {
		DTOFieldTypeList fieldTypeList = getDTOFieldTypes();
		String fieldLookUpName = null; 
		String  fieldDisplayName  = null;
		String fieldType = null;
		Boolean hidden= null;
		Boolean primaryKey= null;
		Boolean required= null;
		Map legalValues= null;
		String title= null;
		Integer length= null;
		Boolean canEdit= null;
		Boolean canSave= null;
		Boolean canSortClientOnly = null;
		Boolean detail = null;
		Boolean ignore = null;
		String javaClass = null;
		String javaCollectionClass = null;
		Boolean showFileInLine = null;
		
		
		
		// contextRoleId is the only field registered with the long form, which marks it as the
		// hidden primary key; every other field passes only name, type and title, and the other
		// locals stay null in this call.
		fieldLookUpName = "contextRoleId"; 
		title = "contextRoleId";
		fieldType = "integer";
		primaryKey = true;
		hidden = true;
		addFieldDataType(fieldLookUpName,fieldType,title,hidden,primaryKey,required,legalValues,fieldDisplayName,length,canEdit,canSave,canSortClientOnly,detail,ignore,javaClass,javaCollectionClass,showFileInLine);
			
		fieldLookUpName = "personId"; 
		title = "personId";
		fieldType = "integer";
		addFieldDataType(fieldLookUpName,fieldType,title);
		
		fieldLookUpName = "personAlphaName"; 
		title = "personAlphaName";
		fieldType = "text";
		addFieldDataType(fieldLookUpName,fieldType,title);
		
		fieldLookUpName = "roleTypeId"; 
		title = "roleTypeId";
		fieldType = "integer";
		addFieldDataType(fieldLookUpName,fieldType,title);
		
		fieldLookUpName = "roleTypeIdDesc"; 
		title = "roleTypeIdDesc";
		fieldType = "text";
		addFieldDataType(fieldLookUpName,fieldType,title);
		
		fieldLookUpName = "roleTypePersonId"; 
		title = "roleTypePersonId";
		fieldType = "integer";
		addFieldDataType(fieldLookUpName,fieldType,title);
		
		fieldLookUpName = "roleTypePersonAlphaName"; 
		title = "roleTypePersonAlphaName";
		fieldType = "text";
		addFieldDataType(fieldLookUpName,fieldType,title);
		
		fieldLookUpName = "contextRoleConfId"; 
		title = "contextRoleConfId";
		fieldType = "integer";
		addFieldDataType(fieldLookUpName,fieldType,title);
		
		fieldLookUpName = "displaySeq"; 
		title = "displaySeq";
		fieldType = "integer";
		addFieldDataType(fieldLookUpName,fieldType,title);
		
		// The lookup name is a nested path through the date object's time property, while the
		// title stays the plain name; both date fields use this pattern.
		fieldLookUpName = "effectiveDate.time"; 
		title = "effectiveDate";
		fieldType = "date";
		addFieldDataType(fieldLookUpName,fieldType,title);
		
		fieldLookUpName = "expirationDate.time"; 
		title = "expirationDate";
		fieldType = "date";
		addFieldDataType(fieldLookUpName,fieldType,title);
		
		fieldLookUpName = "facilityId"; 
		title = "facilityId";
		fieldType = "integer";
		addFieldDataType(fieldLookUpName,fieldType,title);		
		
		fieldLookUpName = "facilityName"; 
		title = "facilityName";
		fieldType = "text";
		addFieldDataType(fieldLookUpName,fieldType,title);		
		
		// These two titles start with a capital letter, unlike the other fields, whose titles
		// repeat the lookup name exactly.
		fieldLookUpName = "departmentNbr"; 
		title = "DepartmentNbr";
		fieldType = "text";
		addFieldDataType(fieldLookUpName,fieldType,title);
		
		fieldLookUpName = "departmentName"; 
		title = "DepartmentName";
		fieldType = "text";
		addFieldDataType(fieldLookUpName,fieldType,title);
		
		fieldLookUpName = "jobCode"; 
		title = "jobCode";
		fieldType = "text";
		addFieldDataType(fieldLookUpName,fieldType,title);
		
		fieldLookUpName = "currentJobInformation"; 
		title = "currentJobInformation";
		fieldType = "text";
		addFieldDataType(fieldLookUpName,fieldType,title);
		
		fieldLookUpName = "roleTypePersonJobDesc"; 
		title = "roleTypePersonJobDesc";
		fieldType = "text";
		addFieldDataType(fieldLookUpName,fieldType,title);
		
		// The name matches the property spelling used by the row type's accessors, such as
		// setRoleTyepPersonDeptName, so it must stay as written.
		fieldLookUpName = "roleTyepPersonDeptName"; 
		title = "roleTyepPersonDeptName";
		fieldType = "text";
		addFieldDataType(fieldLookUpName,fieldType,title);
		
		// parentID and childID carry the tree links that RoleLinkFilteredList sets on each row and
		// synthetic node.
		fieldLookUpName = "parentID"; 
		title = "parentID";
		fieldType = "text";
		addFieldDataType(fieldLookUpName,fieldType,title);		
		
		fieldLookUpName = "childID"; 
		title = "childID";
		fieldType = "text";
		addFieldDataType(fieldLookUpName,fieldType,title); 		

		return fieldTypeList;
	}

}
