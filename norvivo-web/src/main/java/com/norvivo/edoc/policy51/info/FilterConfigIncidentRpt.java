/*
 * Declares the incident report fields the filter builder can use. Each call registers a property
 * path, a data type and a display label with the DomainConfig base, and the method returns the
 * list that the base has built up.
 */
package com.norvivo.edoc.policy51.info;

import com.norvivo.core.common.util.filterbuilder.DomainConfig;
import com.norvivo.core.common.util.filterbuilder.info.DTOFieldTypeList;

public class FilterConfigIncidentRpt extends DomainConfig {
	
	@Override
	public DTOFieldTypeList setupDTOFieldTypes() {
		
		// The id is the only field registered with two extra TRUE flags.
		super.addFieldDataType("incidentRptId", "integer", "Incident Rpt Id", Boolean.TRUE, Boolean.TRUE);
		// This longer overload sets only an Integer in the ninth position (100 here) and FALSE
		// last, and leaves every other position null.
		super.addFieldDataType("incidentRptNbr", "string", "Incident Report No.", null, null, null, null, null, new Integer(100), null, null, null, null, null, null, null, null, Boolean.FALSE);
		super.addFieldDataType("incidentStatus", "string", "Status", null, null, null, null, null, new Integer(100), null, null, null, null, null, null, null, null, Boolean.FALSE);
		// Dotted paths reach into nested objects, here the string form of the incident date and
		// time.
		super.addFieldDataType("incidentDateTime.asString", "string", "Incident Date/Time", null, null, null, null, null, new Integer(100), null, null, null, null, null, null, null, null, Boolean.FALSE);
		super.addFieldDataType("incidentType", "string", "Type", null, null, null, null, null, new Integer(30), null, null, null, null, null, null, null, null, Boolean.FALSE);
		super.addFieldDataType("configuration.organization.name", "string", "Facility");
		super.addFieldDataType("categoryTypeList.HTMLDisplayDescription", "string", "Priority List", null, null, null, null, null, new Integer(600), null, null, null, null, null, null, null, null, Boolean.FALSE);
		super.addFieldDataType("locDesc", "string", "Location");
		super.addFieldDataType("locQualifiedDesc", "string", "Location (Long)");
		super.addFieldDataType("overDueYesNo", "string", "Overdue", null, null, null, null, null, new Integer(50), null, null, null, null, null, null, null, null, Boolean.FALSE);
		super.addFieldDataType("dueMessage", "string", "Due Message");
		
		// Returns what the addFieldDataType calls above have collected in the base class.
		return super.getDTOFieldTypes();
	}
	
}
