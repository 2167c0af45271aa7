/*
 * Declares the columns of the competency-to-job-code association list for the filter builder.
 * setupDTOFieldTypes registers a hidden integer primary key, two more integer ids, three text
 * fields, two date fields and one field of type unique. It then returns the list it got from
 * getDTOFieldTypes.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.List;
import java.util.Map;

public class CompetencyJobCodeFilterConfig extends DomainConfig
{

	@Override
	public void init(List list)
	{
	}
	
	@Override
	public DTOFieldTypeList setupDTOFieldTypes()
	{
		DTOFieldTypeList fieldTypeList = getDTOFieldTypes();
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
		// The long form is the only call here that passes the hidden and key flags; all its other
		// options are null.
		addFieldDataType(pFieldLookUpName, pFieldTypeAsString, pDisplayTitle, pIsHidden, pIsPrimaryKey, pIsFilterSearchable, pFilterSearchLegalValuesMap, pFieldDisplayName, pDisplayLength, pCanEdit, pCanSave, pCanSortClientOnly, pIsDetail, pIsIgnoredInToXML, pJavaClassName, pJavaCollectionClassName, pShowFileInLine);

		pFieldLookUpName = "associationId";
		pDisplayTitle = "associationId";
		pFieldTypeAsString = "integer";
		addFieldDataType(pFieldLookUpName, pFieldTypeAsString, pDisplayTitle);

		pFieldLookUpName = "competencyLevelId";
		pDisplayTitle = "competencyLevelId";
		pFieldTypeAsString = "integer";
		addFieldDataType(pFieldLookUpName, pFieldTypeAsString, pDisplayTitle);

		pFieldLookUpName = "competencyTitle";
		pDisplayTitle = "competencyTitle";
		pFieldTypeAsString = "text";
		addFieldDataType(pFieldLookUpName, pFieldTypeAsString, pDisplayTitle);

		pFieldLookUpName = "competencyLevelTitle";
		pDisplayTitle = "competencyLevelTitle";
		pFieldTypeAsString = "text";
		addFieldDataType(pFieldLookUpName, pFieldTypeAsString, pDisplayTitle);

		// The lookup name is jobcode in lower case, while the save rows and the filtered list
		// criteria use the key jobCode.
		pFieldLookUpName = "jobcode";
		pDisplayTitle = "jobcode";
		pFieldTypeAsString = "text";
		addFieldDataType(pFieldLookUpName, pFieldTypeAsString, pDisplayTitle);

		// The date lookups end in .time on the effDate and expDate names that the save rows also
		// use, while the display titles leave the suffix off.
		pFieldLookUpName = "effDate.time";
		pDisplayTitle = "effDate";
		pFieldTypeAsString = "date";
		addFieldDataType(pFieldLookUpName, pFieldTypeAsString, pDisplayTitle);

		pFieldLookUpName = "expDate.time";
		pDisplayTitle = "expDate";
		pFieldTypeAsString = "date";
		addFieldDataType(pFieldLookUpName, pFieldTypeAsString, pDisplayTitle);
		
		// ratingInfoList is the only field in these column setups with type unique.
		pFieldLookUpName = "ratingInfoList";
		pDisplayTitle = "ratingInfoList";
		pFieldTypeAsString = "unique";
		addFieldDataType(pFieldLookUpName, pFieldTypeAsString, pDisplayTitle);



		return fieldTypeList;
	}
}
