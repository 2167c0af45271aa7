/*
 * Builds the suggestion list for a multiple-suggest field on the incident screens. It reads search
 * values from the submitted map under a prefix that the caller also passes in the map, turns each
 * non-blank value into a prefix match, caps the results at 10 and asks IncidentReportSVC for
 * matching involved people. The returned list begins with a single-space entry; if the search
 * fails, it holds only the exception message instead.
 */
package com.norvivo.edoc.policy51.action;

import com.norvivo.edoc.policy51.InvolvedPersonList;
import com.norvivo.edoc.policy51.InvolvedPersonSearch;
import com.norvivo.edoc.policy51.bh.IncidentReportSVC;

import fr.calvedex.struts.taglib.layout.suggest.MultipleSuggestAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

public class InvolvedPersonMultipleSuggestAction extends MultipleSuggestAction 
{
	
	public Collection getMultipleSuggestionList(HttpServletRequest in_request, Map in_map) 
	{
		Collection suggestList = new ArrayList();
		suggestList.add(" ");
			
		InvolvedPersonSearch search = new InvolvedPersonSearch();
		String propPrefix = (String)in_map.get("searchPropPrefix");
		search.setMaxResults(new Integer(10));
		
		// need to get the organization Id
		String incidentOrganizationId = (String)in_map.get(propPrefix + "searchCriteria.configurationSearch.organizationId");
		// Integer.parseInt throws NumberFormatException on a non-numeric organization ID. This
		// happens outside the try, so the exception reaches the caller instead of becoming a
		// suggestion entry.
		if(StringUtils.trimToNull(incidentOrganizationId) != null)
			search.setIncidentOrganizationId(Integer.parseInt(incidentOrganizationId));

		// need to fill in all the search properties
		String personInvolvementType = (String)in_map.get(propPrefix + "involvedPersonSearch.personInvolvementType");
		if(StringUtils.trimToNull(personInvolvementType) != null)
			search.setPersonInvolvementType(personInvolvementType+"%");
		String personType = (String)in_map.get(propPrefix + "involvedPersonSearch.personType");
		if(StringUtils.trimToNull(personType) != null)
			search.setPersonType(personType+"%");
		String lastName = (String)in_map.get(propPrefix + "involvedPersonSearch.lastName");
		if(StringUtils.trimToNull(lastName) != null)
			search.setLastName(lastName+"%");
		String firstName = (String)in_map.get(propPrefix + "involvedPersonSearch.firstName");
		if(StringUtils.trimToNull(firstName) != null)
			search.setFirstName(firstName+"%");
		String middleName = (String)in_map.get(propPrefix + "involvedPersonSearch.middleName");
		if(StringUtils.trimToNull(middleName) != null)
			search.setMiddleName(middleName+"%");
		String personIdNumber = (String)in_map.get(propPrefix + "involvedPersonSearch.personIdNumber");
		if(StringUtils.trimToNull(personIdNumber) != null)
			search.setPersonIdNumber(personIdNumber+"%");
		
		try {
			IncidentReportSVC rptSVC = new IncidentReportSVC();
			InvolvedPersonList theList = rptSVC.searchInvolvedPeople(search);
			suggestList.addAll(theList.getSuggestionList());
		} catch (Exception e) {
			suggestList = new ArrayList();
			suggestList.add(e.getMessage());
		}

		return suggestList;
	}
}
