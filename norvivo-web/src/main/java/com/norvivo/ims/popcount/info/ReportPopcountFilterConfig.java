/*
 * Describes the columns of the popcount report grid. The constructor runs initFields, which takes
 * the field type list from the inherited getDTOFieldTypes and creates an empty day map. init then
 * fills that map with day-number strings. setupDTOFieldTypes adds a detail primary key column, and
 * addColumnHeaders then appends facility, agency and description text columns plus one integer
 * column per day. init has to run before setupDTOFieldTypes: with an empty map, the day loop in
 * addColumnHeaders adds no columns at all.
 */
package com.norvivo.ims.popcount.info;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

public class ReportPopcountFilterConfig extends DomainConfig
{
	
	DTOFieldTypeList fieldTypeList;
	/**
	 * Keys and values are the same day-number strings. As a TreeMap it orders the keys as text
	 * ("10" before "2"), but callers look entries up by key, so that order never matters.
	 */
	Map dayOfWeek;	
	
	private void initFields()
	{
		fieldTypeList = getDTOFieldTypes();
		dayOfWeek = new TreeMap();
		
	}

	/***
	 * 
	 * Builds the day-of-month column keys, up to the last day of the month of the
	 * start of the report range (31 when no parameters are given).
	 * 
	 */
	public void init(Map params)

	{
		
		// This default applies when no parameters are given, so the longest month length is always
		// covered.
		int lastDayOfReport = 31;
		if (params != null)
		{
			StandardCalendar startRangeDate = (StandardCalendar)params.get("startRangeDate");
			StandardCalendar endRangeDate = (StandardCalendar)params.get("endRangeDate");
		
			// Only the start date sets the column count. A range starting in a 28-day February
			// yields 28 columns wherever the range ends; endRangeDate does not take part.
			lastDayOfReport = startRangeDate.getDateAsOfLastDayOfMonth().get(Calendar.DAY_OF_MONTH);
		} 

		// Keys run from "0" through the last day inclusive, so the map holds one more entry than
		// there are days. For 31 days there are 32 entries, and addColumnHeaders relies on this
		// when it loops from 1 to size minus 1.
		for (int i = 0; i <= lastDayOfReport; i++)
		{
			dayOfWeek.put(Integer.toString(i), Integer.toString(i));
		}
	}	/***
	 * 
	 * This method sets up the list of DTOFieldTypes. 
	 * 
	 */
	public DTOFieldTypeList setupDTOFieldTypes()

	{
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

		
		// add primary key (detail)
		fieldLookUpName = "housingContractId";
		// Locals not set before a call stay null and are passed to addFieldDataType as null.
		title = "HousingContractId";
		fieldType = "integer";
		detail = true;
		primaryKey = true;
		
		addFieldDataType(fieldLookUpName, fieldType, title, hidden,
				primaryKey, required, legalValues, fieldDisplayName, length,
				canEdit, canSave, canSortClientOnly, detail, ignore,
				javaClass, javaCollectionClass, showFileInLine);	
		
		// days of the month to be displayed across the page.
		addColumnHeaders(dayOfWeek);		
		

		// Returns the list taken in initFields.
		return fieldTypeList;
	}
	
	public void addColumnHeaders(Map dayOfWeek)
	{
		// Display only properties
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
		
		// add facility name
		fieldLookUpName = "facilityName";		
		// The locals carry over from one call to the next. The fieldType "text" and primaryKey
		// false set here also apply to the agency, number and description columns below, while
		// detail is reset for each column.
		title = "Facility";
		fieldType = "text";
		primaryKey = false;
		detail = false;		
		// Display columns get an explicit width (150 here, 200 for agency, 30 per day). The number
		// columns pass length, which stays null.
		addFieldDataType(fieldLookUpName, fieldType, title, hidden,
			primaryKey, required, legalValues, fieldDisplayName,
			new Integer(150), canEdit, canSave, canSortClientOnly, detail, ignore,
			javaClass, javaCollectionClass, showFileInLine);
		
		// add facility #
		fieldLookUpName = "facilityNumber";		
		title = "facilityNumber";
		detail = true;		
		addFieldDataType(fieldLookUpName, fieldType, title, hidden,
		  primaryKey, required, legalValues, fieldDisplayName, length,
		  canEdit, canSave, canSortClientOnly, detail, ignore,
		  javaClass, javaCollectionClass, showFileInLine);
		
		// add agency name
		fieldLookUpName = "agencyName";		
		title = "Agency";
		detail = false;		
		addFieldDataType(fieldLookUpName, fieldType, title, hidden,
			primaryKey, required, legalValues, fieldDisplayName,
			new Integer(200), canEdit, canSave, canSortClientOnly, detail, ignore,
			javaClass, javaCollectionClass, showFileInLine);	
		
		// add agency #
		fieldLookUpName = "agencyNumber";		
		title = "agencyNumber";
		detail = true;		
		addFieldDataType(fieldLookUpName, fieldType, title, hidden,
		  primaryKey, required, legalValues, fieldDisplayName, length,
		  canEdit, canSave, canSortClientOnly, detail, ignore,
		  javaClass, javaCollectionClass, showFileInLine);		

		// description of the report
		fieldLookUpName = "ruleDescription";		
		title = "Description";
		detail = false;		
		addFieldDataType(fieldLookUpName, fieldType, title, hidden,
			primaryKey, required, legalValues, fieldDisplayName,
			new Integer(150), canEdit, canSave, canSortClientOnly, detail, ignore,
			javaClass, javaCollectionClass, showFileInLine);		
		

		// begin of date range
		for (int i = 1; i < dayOfWeek.size(); i++)
		{
			// Each day column uses its day string as both lookup name and title. This matches the
			// "1", "2", ... keys that ReportPopcountFilteredList writes into each row map; for a
			// 28-day month, columns "1" to "28" are added.
			fieldLookUpName = (String)dayOfWeek.get(Integer.toString(i));
			fieldType = "integer";
			title = fieldLookUpName;
			detail = false;
			addFieldDataType(fieldLookUpName, fieldType, title, hidden,
				primaryKey, required, legalValues, fieldDisplayName,
				new Integer(30), canEdit, canSave, canSortClientOnly, detail, ignore,
				javaClass, javaCollectionClass, showFileInLine);				
		}		

	}	
	
	/**
	 * The constructor must run before init or setupDTOFieldTypes, since both use the map and the
	 * list created in initFields.
	 */
	public ReportPopcountFilterConfig()
	{
		initFields();
	}


}
