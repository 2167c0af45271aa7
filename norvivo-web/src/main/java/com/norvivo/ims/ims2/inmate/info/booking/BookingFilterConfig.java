/*
 * Declares which booking properties can be filtered and how they are shown, by registering each
 * one with DomainConfig through addFieldDataType. Calls come in two forms: the short one passes
 * only lookup name, type and title, and the long one passes every attribute held in local
 * variables. Those locals carry over from one call to the next, so the order of assignments
 * decides each field's settings. For example, fieldType stays text until it is switched to date
 * for the last three fields.
 */
package com.norvivo.ims.ims2.inmate.info.booking;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

import java.util.HashMap;
import java.util.Map;

public class BookingFilterConfig extends DomainConfig {

	public BookingFilterConfig() {
		super();
	}


	/**
	 * Setup the DTOFieldTypes for this "Bean"
	 * 
	 * @return DTOFieldTypes for this "Bean"
	 */
	@Override
	public DTOFieldTypeList setupDTOFieldTypes() {
		// get the current field type list
		DTOFieldTypeList dtoFieldTypes = getDTOFieldTypes();   
		
		// Each attribute starts null and is reused, so a value set for one long-form call stays in
		// effect for the next long-form call until it is reassigned.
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


		// bookingId is the only field registered with primaryKey true, and the only integer field.
		fieldLookUpName = "bookingId";
		title = "BookingId";
		fieldType = "integer";
		primaryKey = true;
		addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey,
				required, legalValues, fieldDisplayName, length, canEdit, canSave,
				canSortClientOnly, detail, ignore, javaClass, javaCollectionClass,
				showFileInLine);
		

		fieldLookUpName = "lastName";
		title = "LastName";
		fieldType = "text";
		// Reset to false so that later long-form calls do not mark another field as key. The
		// short-form call itself does not pass this value.
		primaryKey = false;
		// Short form: attributes beyond name, type and title are left to the DomainConfig
		// overload.
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "firstName";
		title = "FirstName";
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "middle";
		title = "Middle";
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "customerId";
		title = "CustomerId";
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "agencyId";
		title = "AgencyId";
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		
		fieldLookUpName = "agencyName";
		title = "AgencyName";
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		fieldLookUpName = "sexCode";
		title = "SexCode";
		// Maps each stored code to its label, M to Male and F to Female. A HashMap keeps no order
		// for these entries.
		legalValues = new HashMap();
		legalValues.put("M", "Male");
		legalValues.put("F", "Female");
		addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey,
				required, legalValues, fieldDisplayName, length, canEdit, canSave,
				canSortClientOnly, detail, ignore, javaClass, javaCollectionClass,
				showFileInLine);
		
		
		// Cleared so that raceCode and every later field are registered without the sex code list.
		legalValues = null;
		fieldLookUpName = "raceCode";
		title = "RaceCode";
		// Long-form calls with detail true are used for the fields that should be marked as
		// detail.
		detail = true;
		addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey,
				required, legalValues, fieldDisplayName, length, canEdit, canSave,
				canSortClientOnly, detail, ignore, javaClass, javaCollectionClass,
				showFileInLine);
		
		// This false is overwritten before the call, so admissionType is registered with detail
		// true.
		detail = false; 
		fieldLookUpName = "admissionType";
		title = "AdmissionType";
		detail = true;
		addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey,
				required, legalValues, fieldDisplayName, length, canEdit, canSave,
				canSortClientOnly, detail, ignore, javaClass, javaCollectionClass,
				showFileInLine);
		
		// The reset matters only for long-form calls; countyCode uses the short form, and
		// committingAuthority sets detail true again before its call.
		detail = false;
		fieldLookUpName = "countyCode";
		title = "CountyCode";
		addFieldDataType(fieldLookUpName, fieldType, title);	
		
		fieldLookUpName = "committingAuthority";
		title = "CommittingAuthority";
		detail = true;
		addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey,
				required, legalValues, fieldDisplayName, length, canEdit, canSave,
				canSortClientOnly, detail, ignore, javaClass, javaCollectionClass,
				showFileInLine);

		detail = false;
		fieldLookUpName = "permanentID";
		title = "PermanentID";
		addFieldDataType(fieldLookUpName, fieldType, title);
		
		
		fieldLookUpName = "admDocType";
		title = "AdmDocType";
		detail = true;
		addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey,
				required, legalValues, fieldDisplayName, length, canEdit, canSave,
				canSortClientOnly, detail, ignore, javaClass, javaCollectionClass,
				showFileInLine);
		
		detail = false;
		// The lookup name JLocat is shown under the title FacilityCode, so the title does not echo
		// the property name.
		fieldLookUpName = "JLocat";
		title = "FacilityCode";
		addFieldDataType(fieldLookUpName, fieldType, title);	
		
		fieldLookUpName = "ethnicityCode";
		title = "EthnicityCode";
		detail = true;
		addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey,
				required, legalValues, fieldDisplayName, length, canEdit, canSave,
				canSortClientOnly, detail, ignore, javaClass, javaCollectionClass,
				showFileInLine);
		
		detail = false;
		fieldLookUpName = "ssNumber";
		// The title is SSN while the lookup name is ssNumber.
		title = "SSN";
		detail = true;
		addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey,
				required, legalValues, fieldDisplayName, length, canEdit, canSave,
				canSortClientOnly, detail, ignore, javaClass, javaCollectionClass,
				showFileInLine);
		

		detail = false;
		fieldLookUpName = "arrestType";
		title = "ArrestType";
		detail = true;
		addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey,
				required, legalValues, fieldDisplayName, length, canEdit, canSave,
				canSortClientOnly, detail, ignore, javaClass, javaCollectionClass,
				showFileInLine);
		
		detail = false;
		// From here on every field is a date. Each lookup name ends in .time, a nested path that
		// reads the time property of the date value.
		fieldType = "date";
		fieldLookUpName = "birthDate.time";
		title = "BirthDate";
		detail = true;
		addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey,
				required, legalValues, fieldDisplayName, length, canEdit, canSave,
				canSortClientOnly, detail, ignore, javaClass, javaCollectionClass,
				showFileInLine);
		
		
		detail = false;
		fieldLookUpName = "reldbDate.time";
		title = "ReleasedDate";
		detail = true;
		addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey,
				required, legalValues, fieldDisplayName, length, canEdit, canSave,
				canSortClientOnly, detail, ignore, javaClass, javaCollectionClass,
				showFileInLine);
		
		
		detail = false;
		fieldLookUpName = "tempReleasedDate.time";
		title = "TempReleasedDate";
		detail = true;
		addFieldDataType(fieldLookUpName, fieldType, title, hidden, primaryKey,
				required, legalValues, fieldDisplayName, length, canEdit, canSave,
				canSortClientOnly, detail, ignore, javaClass, javaCollectionClass,
				showFileInLine);
		
		detail = false;
		// Returns the list obtained from getDTOFieldTypes at the start; this method builds no new
		// list.
		return dtoFieldTypes;
	}

}
