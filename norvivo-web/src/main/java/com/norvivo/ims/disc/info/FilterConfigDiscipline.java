/*
 * Declares which Discipline properties a filter builder may use, each with a data type and a
 * label. It then appends the inmate demographic fields from the parent and returns the accumulated
 * list. Paths such as offenseDateTime.asString and appealReceivedDate.time reach into
 * StandardCalendar, so the date/time columns are filtered as strings while the received dates are
 * filtered as dates.
 */
package com.norvivo.ims.disc.info;

import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;
import com.norvivo.ims.inmate.info.InmateFilterConfig;

public class FilterConfigDiscipline extends InmateFilterConfig
{

	@Override
	public String getInmateBeanPrefix() 
	{
		return "inmate.";
	}

	@Override
	public DTOFieldTypeList setupDTOFieldTypes()
	{
		addFieldDataType("interactionId", "integer", "Discipline Id", true, true);
		// The only entry using the long overload: every optional argument is null except the last,
		// which is Boolean.FALSE.
		addFieldDataType("disciplineNbr", "string", "Discipline No.", null, null,
				null, null, null, null, null, null, null, null, null,
				null, null, null, Boolean.FALSE);
		addFieldDataType("interactionStatus", "string","Status");		
		addFieldDataType("disciplineLocalNbr", "string","Local No.");
		addFieldDataType("offenseCatDispDesc", "string","Offense");
		addFieldDataType("offenseSeverity", "string","Offense Severity");
		// Resolves through getOffenseDateTime to the inherited interaction timestamp.
		addFieldDataType("offenseDateTime.asString", "string","Offense Date/Time");	
		addFieldDataType("offenseLocDesc", "string","Offense Location");
		addFieldDataType("inmateReceivedDate.time", "date","Inmate Notified Date");
		// Reading through getHearingDatetime sets the calendar's format before asString is taken.
		addFieldDataType("hearingDatetime.asString", "string","Hearing Date/Time");
		// dispositions are filtered on their display descriptions
		addFieldDataType("hearingDispositionDispDesc", "string","Hearing Disposition");
		addFieldDataType("sanctionDeliveryDispDesc", "string","Sanction Delivery Method");
		addFieldDataType("sanctionText", "string","Sanction");
		addFieldDataType("appealReceivedDate.time", "date", "Appeal Received Date");
		addFieldDataType("appealDispositionDispDesc", "string","Appeal Disposition");
		
		// Must run before getDTOFieldTypes so the returned list also holds the demographic fields,
		// which follow the discipline fields.
		super.setupDTOFieldTypes_InmateDemographics();
		return this.getDTOFieldTypes();
	}

	
}
