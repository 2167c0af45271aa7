/*
 * Declares the columns of the competency list for the filter builder. setupDTOFieldTypes registers
 * one hidden integer primary key and eight further fields through the inherited addFieldDataType,
 * then returns the list it fetched from getDTOFieldTypes. The field names match the
 * CompetenciesInfo properties that CompetenciesSave fills and that CompetenciesFilteredList
 * returns, including the status that the filtered list computes for each row.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.List;
import java.util.Map;

public class CompetenciesFilterConfig extends DomainConfig
{
	@Override
	public void init(List list)
	{
	}
	
	@Override
	public DTOFieldTypeList setupDTOFieldTypes()
	{
		// This method returns fieldTypeList without changing it; the fields are registered through
		// the addFieldDataType calls below.
		DTOFieldTypeList fieldTypeList = getDTOFieldTypes();
		// These locals feed the long addFieldDataType form, and all of them stay null except the
		// ones set for the key field.
		String pFieldLookUpName = null;
		String pFieldDisplayName = null;
		String pFieldTypeAsString = null;
		Boolean pIsHidden = null;
		Boolean pIsPrimaryKey = null;
		Boolean pIsFilterSearchable  = null;
		Map pFilterSearchLegalValuesMap = null;
		String pDisplayTitle  = null;
		Integer pDisplayLength  = null;
		Boolean pCanEdit  = null;
		Boolean pCanSave  = null;
		Boolean pCanSortClientOnly  = null;
		Boolean pIsDetail  = null;
		Boolean pIsIgnoredInToXML  = null;
		String pJavaClassName  = null;
		String pJavaCollectionClassName = null;
		Boolean pShowFileInLine  = null;

		// hidden primary key field
		pFieldLookUpName = "competencyId";
		pDisplayTitle = "competencyId";
		pFieldTypeAsString = "integer";
		pIsPrimaryKey = true;
		pIsHidden = true;
		// The three-argument calls below take no hidden or key flags, so this field uses the long
		// form; every other option is passed as null.
		addFieldDataType(pFieldLookUpName, pFieldTypeAsString, pDisplayTitle, pIsHidden, pIsPrimaryKey, pIsFilterSearchable, pFilterSearchLegalValuesMap, pFieldDisplayName, pDisplayLength, pCanEdit, pCanSave, pCanSortClientOnly, pIsDetail, pIsIgnoredInToXML, pJavaClassName, pJavaCollectionClassName, pShowFileInLine);

		// From here on the short form is used, so the values already held in pIsHidden and
		// pIsPrimaryKey are not passed to these fields.
		pFieldLookUpName = "title";
		pDisplayTitle = "title";
		pFieldTypeAsString = "text";
		addFieldDataType(pFieldLookUpName, pFieldTypeAsString, pDisplayTitle);

		pFieldLookUpName = "description";
		pDisplayTitle = "description";
		pFieldTypeAsString = "text";
		addFieldDataType(pFieldLookUpName, pFieldTypeAsString, pDisplayTitle);

		// status is not an input that CompetenciesSave stores; CompetenciesFilteredList sets it on
		// each row to Active or Expired.
		pFieldLookUpName = "status";
		pDisplayTitle = "status";
		pFieldTypeAsString = "text";
		addFieldDataType(pFieldLookUpName, pFieldTypeAsString, pDisplayTitle);

		// Date lookups add .time to the property name while the display title leaves it off, so
		// renaming a date property means changing both strings.
		pFieldLookUpName = "effectiveDate.time";
		pDisplayTitle = "effectiveDate";
		pFieldTypeAsString = "date";
		addFieldDataType(pFieldLookUpName, pFieldTypeAsString, pDisplayTitle);

		pFieldLookUpName = "expirationDate.time";
		pDisplayTitle = "expirationDate";
		pFieldTypeAsString = "date";
		addFieldDataType(pFieldLookUpName, pFieldTypeAsString, pDisplayTitle);

		pFieldLookUpName = "categoryId";
		pDisplayTitle = "categoryId";
		pFieldTypeAsString = "integer";
		addFieldDataType(pFieldLookUpName, pFieldTypeAsString, pDisplayTitle);

		pFieldLookUpName = "targetRating";
		pDisplayTitle = "targetRating";
		pFieldTypeAsString = "integer";
		addFieldDataType(pFieldLookUpName, pFieldTypeAsString, pDisplayTitle);

		pFieldLookUpName = "categoryIdDescription";
		pDisplayTitle = "categoryIdDescription";
		pFieldTypeAsString = "text";
		addFieldDataType(pFieldLookUpName, pFieldTypeAsString, pDisplayTitle);



		return fieldTypeList;
	}
}
