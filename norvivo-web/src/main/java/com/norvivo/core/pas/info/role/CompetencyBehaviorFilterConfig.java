/*
 * Declares the columns of the competency behavior list for the filter builder. setupDTOFieldTypes
 * registers a hidden integer primary key, three more integer ids, two text fields and two date
 * fields through the inherited addFieldDataType. It then returns the list it got from
 * getDTOFieldTypes.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.List;
import java.util.Map;

public class CompetencyBehaviorFilterConfig extends DomainConfig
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
		pFieldLookUpName = "competencyRatingId";
		pDisplayTitle = "competencyRatingId";
		pFieldTypeAsString = "integer";
		pIsPrimaryKey = true;
		pIsHidden = true;
		// Only the long form takes the hidden and key flags; every other option is passed as null.
		addFieldDataType(pFieldLookUpName, pFieldTypeAsString, pDisplayTitle, pIsHidden, pIsPrimaryKey, pIsFilterSearchable, pFilterSearchLegalValuesMap, pFieldDisplayName, pDisplayLength, pCanEdit, pCanSave, pCanSortClientOnly, pIsDetail, pIsIgnoredInToXML, pJavaClassName, pJavaCollectionClassName, pShowFileInLine);

		pFieldLookUpName = "competencyBehaviorId";
		pDisplayTitle = "competencyBehaviorId";
		pFieldTypeAsString = "integer";
		addFieldDataType(pFieldLookUpName, pFieldTypeAsString, pDisplayTitle);

		pFieldLookUpName = "competencyCategoriesId";
		pDisplayTitle = "competencyCategoriesId";
		pFieldTypeAsString = "integer";
		addFieldDataType(pFieldLookUpName, pFieldTypeAsString, pDisplayTitle);

		pFieldLookUpName = "competenciesId";
		pDisplayTitle = "competenciesId";
		pFieldTypeAsString = "integer";
		addFieldDataType(pFieldLookUpName, pFieldTypeAsString, pDisplayTitle);

		// The lookup name title is shown under the display title ratingTitle, so the lookup name
		// and the display name differ here.
		pFieldLookUpName = "title";
		pDisplayTitle = "ratingTitle";
		pFieldTypeAsString = "text";
		addFieldDataType(pFieldLookUpName, pFieldTypeAsString, pDisplayTitle);

		pFieldLookUpName = "behavior";
		pDisplayTitle = "behavior";
		pFieldTypeAsString = "text";
		addFieldDataType(pFieldLookUpName, pFieldTypeAsString, pDisplayTitle);

		// Date lookups end in .time while their display titles do not, so both strings must change
		// together if the property is renamed.
		pFieldLookUpName = "behaviorEffDate.time";
		pDisplayTitle = "behaviorEffDate";
		pFieldTypeAsString = "date";
		addFieldDataType(pFieldLookUpName, pFieldTypeAsString, pDisplayTitle);

		pFieldLookUpName = "behaviorExpDate.time";
		pDisplayTitle = "behaviorExpDate";
		pFieldTypeAsString = "date";
		addFieldDataType(pFieldLookUpName, pFieldTypeAsString, pDisplayTitle);



		return fieldTypeList;
	}
}
