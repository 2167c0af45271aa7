/*
 * Presents a performance-evaluation contribution request to the workflow layer: it resolves the
 * workflow entry reference to the request record, then builds the entry's reference, title, edit
 * link, text summary and input variables from it. Each build method reads the record through
 * getContribRequest, which searches once per reference and keeps the result in a field.
 * buildEntryInputMap prefixes the web context root to buildEntryURI and runs one profile search
 * that yields upper-cased login names and Employee contact records for the employee, requester and
 * contributor.
 */
package com.norvivo.hr.pes.workflow;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.info.UserProfileList;
import com.norvivo.core.security.info.UserProfileSearchInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;
import com.norvivo.core.workflow.info.ICoreWorkflowEntryDescriptor;
import com.norvivo.hr.pes.domain.impl.basic.Employee;
import com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionInfo;
import com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionList;
import com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionSearch;
import com.norvivo.hr.pes.interaction.sh.ContributionInteractionServiceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

public class ContribWFEntryDescriptor extends ICoreWorkflowEntryDescriptor {

	/**
	 * Holds the request for the current workflow entry reference. It is null when no single
	 * request matched, so the next call searches again.
	 */
	private ContributionRequestInteractionInfo contribRequest;

	private ContributionRequestInteractionInfo getContribRequest()throws ApplicationException {
		// Searches again when nothing is cached or when the entry reference no longer equals the
		// cached request's interaction reference, so a descriptor moved to another entry does not
		// return the old request.
		if (contribRequest == null || !this.getWorkflowEntryRef().equals( contribRequest.getInteractionReference() ) ) {
	        ContributionInteractionServiceHelper sh= new ContributionInteractionServiceHelper();
 
	        ContributionRequestInteractionSearch search = new ContributionRequestInteractionSearch();
	        search.setInteractionReference( this.getWorkflowEntryRef() );
	        
	        ContributionRequestInteractionList theList = sh.searchContributionRequests(search);
	        // Only an exact single match is kept. Zero or several matches leave the field null,
	        // and buildEntryURI and buildEntrySummary then return null.
	        if ( theList.size() == 1 ){ 
		        	contribRequest = (ContributionRequestInteractionInfo)theList.get(0);
	     	}
	        else {
	        	contribRequest = null;
	        }
		}
		return contribRequest;
	}

	@Override
	public String buildEntryRef() throws ApplicationException {
		return this.getWorkflowEntryRef();
	}

	@Override
	public String buildEntryTitle() throws ApplicationException {
		return "Perf. Eval. Contribution";
	}

	@Override
	public String buildEntryURI() throws ApplicationException {
		if ( this.getContribRequest() == null ) { return null; }
		
		// For employee 42 and interaction 7 this yields
		// hr/pesContrib.do?reqCode=getContrib&employeeId=42&uiMode=atEdit&interactionId=7, a
		// relative path that buildEntryInputMap prefixes with the web context root.
		StringBuffer sb = new StringBuffer("");
		sb.append("hr/pesContrib.do?reqCode=getContrib");
		sb.append("&employeeId=");
		sb.append(  this.getContribRequest().getEmployeeId() );
		sb.append("&uiMode=atEdit");
		sb.append( "&interactionId=");
		sb.append( this.getContribRequest().getInteractionId() );

		return sb.toString();
	}

	@Override
	public String buildEntrySummary() throws ApplicationException  {
		if ( this.getContribRequest() == null ) { return null; }
 
		// Builds three labelled lines joined by the platform line separator, with no separator
		// after the last line.
		String newline = System.getProperty("line.separator");
		StringBuffer summary = new StringBuffer();
		summary.append( "Evaluation Of: " ).append( this.getContribRequest().getEmployeeAlphaName() ).append( newline );
		summary.append( "Requested By: " ).append( this.getContribRequest().getRequesterAlphaName() ).append( newline );
		summary.append( "Contributer: " ).append( this.getContribRequest().getContributorAlphaName() );

		return summary.toString();
	}

	@Override
	public Map buildEntryInputMap() throws ApplicationException {	 
		// The map is new on each call, so the key check below finds neither key and the profile
		// lookup runs every time.
		Map transientVars = new HashMap();
		try { 
			transientVars.put("editURL", this.getWebContextRoot() + this.buildEntryURI() );
			transientVars.put("contribution", getContribRequest() );

			if (  transientVars.get("Requester") == null  ||  transientVars.get("Contributor") == null  ) {
				UserProfileSearchInfo userSearch = new UserProfileSearchInfo(); 
				List empNbrs = new ArrayList();
				empNbrs.add(getContribRequest().getEmployeeId().toString());
				// The employee is always searched. Requester and contributor are added only when
				// their id is set and their current job description is not TERMINATED.
				if ( getContribRequest().getRequesterId() != null && !"TERMINATED".equals( getContribRequest().getRequesterCurrentJobDesc() ) ) {
					empNbrs.add(getContribRequest().getRequesterId().toString());
				}
				if ( getContribRequest().getContributorId() != null && !"TERMINATED".equals( getContribRequest().getContributorCurrentJobDesc() ) ) {
					empNbrs.add(getContribRequest().getContributorId().toString());
				}
				userSearch.setEmployeeNbrList(empNbrs);
	            SecurityServiceHelper securitySH = new SecurityServiceHelper();
				// One search covers every collected employee number, and each role is then picked
				// from the result by its own number.
				UserProfileList userList = securitySH.searchForUser(userSearch, null);
				
				UserProfileInfo aUser;
				aUser = userList.findByEmployeeNbr(ObjectUtils.toString( this.getContribRequest().getEmployeeId()) );
				if ( aUser != null ){
					// Login names are upper-cased, and each matched person also gets an Employee
					// record of name and email under the key with the _EventEMP suffix.
					transientVars.put("Subject", StringUtils.upperCase( aUser.getLoginName()) );
					transientVars.put( "Subject_EventEMP", new Employee( aUser.getFirstName(), aUser.getLastName(), aUser.getEmail() ) );
				}
				aUser = userList.findByEmployeeNbr(ObjectUtils.toString( this.getContribRequest().getRequesterId() ) );
				if ( aUser != null ){
					transientVars.put("Requester", StringUtils.upperCase( aUser.getLoginName()) );
					transientVars.put( "Requester_EventEMP", new Employee( aUser.getFirstName(), aUser.getLastName(), aUser.getEmail() ) );
				}
				aUser = userList.findByEmployeeNbr(ObjectUtils.toString( this.getContribRequest().getContributorId()) );
				if ( aUser != null ){
					transientVars.put("Contributor", StringUtils.upperCase( aUser.getLoginName()) );
					transientVars.put( "Contributor_EventEMP", new Employee( aUser.getFirstName(), aUser.getLastName(), aUser.getEmail() ) );
				}
				
			}
			return transientVars;
		}
		catch ( Exception e ) {
			// Any failure is rethrown wrapped in ApplicationException, including the one raised
			// when no request was found and getContribRequest returned null.
			throw new ApplicationException(e);
		}
		 
	}
}
