/*
 * Describes a nomination workflow entry to the workflow layer. It builds the entry's reference,
 * title, summary and a link to the nomination review page. It also builds the input variables the
 * workflow functions need: the nomination, the edit URL, the supervisor's login and email, and a
 * chosen SP manager with the list of all SP managers. The nomination is loaded by the entry
 * reference and cached, and every builder method reads it through getNomination.
 */
package com.norvivo.hr.spm.wf;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.pas.bh.CoreContextRoleBusinessHandler;
import com.norvivo.core.pas.info.CoreContextOrgRoleInfo;
import com.norvivo.core.pas.info.CoreContextOrgRoleList;
import com.norvivo.core.pas.info.CoreContextOrgRoleSearch;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.info.UserProfileList;
import com.norvivo.core.security.info.UserProfileSearchInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;
import com.norvivo.core.workflow.info.ICoreWorkflowEntryDescriptor;
import com.norvivo.hr.spm.interaction.info.NominationInteraction;
import com.norvivo.hr.spm.interaction.info.NominationInteractionList;
import com.norvivo.hr.spm.interaction.info.NominationInteractionSearch;
import com.norvivo.hr.spm.interaction.sh.NominationInteractionServiceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

public class NominationWFEntryDescriptor extends ICoreWorkflowEntryDescriptor  {

	/** Workflow Data Object*/ 
	private NominationInteraction nomination;

	/**
	 * Get the nomination for the current workflow entry reference. If none is loaded, or the loaded one
	 * belongs to another entry, it is looked up from the service layer.
	 * @return the nomination, or null if no single match was found
	 * @throws ApplicationException
	 */
	private NominationInteraction getNomination()
				throws ApplicationException
	{
		// The cache is refreshed when empty or when it belongs to another entry reference. Zero or
		// several matches leave it null, so a null cache is searched again on each call.
		if (nomination == null || !getWorkflowEntryRef().equals(nomination.getInteractionReference())){
			NominationInteractionServiceHelper sh = new NominationInteractionServiceHelper();
			NominationInteractionSearch search = new NominationInteractionSearch();
			search.setInteractionReference(getWorkflowEntryRef());
			NominationInteractionList list = sh.search(search);
			if (list.size() == 1)
				nomination = (NominationInteraction)list.get(0);
			else nomination = null;
		}
		return (nomination);
	}

	/* (non-Javadoc)
	 * @see com.norvivo.core.workflow.info.ICoreWorkflowEntryDescriptor#buildEntryRef()
	 */
	@Override
	public String buildEntryRef() 
				throws ApplicationException
	{
		// The entry reference is the workflow entry reference itself, which is also the key
		// getNomination searches by.
		return(getWorkflowEntryRef());
	}


	/* (non-Javadoc)
	 * @see com.norvivo.core.workflow.info.ICoreWorkflowEntryDescriptor#buildEntryURI()
	 */
	@Override
	public String buildEntryURI() 
				throws ApplicationException
	{
		if (getNomination() == null) return(null);

		StringBuffer sb = new StringBuffer(""); 
 			 			
		// Example: employee 1001 and interaction 42 give
		// "hr/spmNomination.do?reqCode=review&employeeId=1001&uiMode=atEdit&interactionId=42". The
		// interactionId parameter is the one NominationActions.review reads.
		sb.append("hr/spmNomination.do?reqCode=review");
		sb.append("&employeeId=");
		sb.append(getNomination().getEmployeeId());
		sb.append("&uiMode=atEdit");
		sb.append("&interactionId=");
		sb.append(getNomination().getInteractionId());
		
		return(sb.toString());
	}


	/* (non-Javadoc)
	 * @see com.norvivo.core.workflow.info.ICoreWorkflowEntryDescriptor#buildEntryTitle()
	 */
	@Override
	public String buildEntryTitle() 
				throws ApplicationException
	{
		return("High Potential Nomination");
	}

	/* (non-Javadoc)
	 * @see com.norvivo.core.workflow.info.ICoreWorkflowEntryDescriptor#buildEntrySummary()
	 */
	@Override
	public String buildEntrySummary() 
				throws ApplicationException
	{
		if (getNomination() == null) return(null);

		String newline = System.getProperty("line.separator");
		
		StringBuffer summary = new StringBuffer();
		summary.append("Nomination For: ");
		summary.append(getNomination().getEmployeeAlphaName());
		summary.append(newline);
		summary.append("Supervisor: ");
		// The summary shows the supervisor's id as stored on the nomination, not a name.
		summary.append(getNomination().getSupervisorId());
		summary.append(newline);
	
		return(summary.toString());
	}
	
	/* (non-Javadoc)
	 * @see com.norvivo.core.workflow.info.ICoreWorkflowEntryDescriptor#buildEntryInputMap()
	 */
	@Override
	public Map buildEntryInputMap() 
				throws ApplicationException
	{
		
		//Whack the required values into the Map
		Map transientVars = new HashMap();
		try {
			// NominationFunctions.doToAssigned appends this value to the assignment email as the
			// link to the record.
			transientVars.put("editURL", getWebContextRoot() + buildEntryURI());
			
			// Stored under the key that NominationFunctions and NominationValidators read in their
			// setNomination methods.
			transientVars.put("nomination", getNomination());
	
			// The map was just created, so this block always runs within this method.
			if (transientVars.get("Supervisor") == null){
				UserProfileSearchInfo userSearch = new UserProfileSearchInfo();
				List empNbrs = new ArrayList();
				// The search takes both the nominee's and the supervisor's numbers, but only the
				// supervisor's profile is picked from the result.
				empNbrs.add(getNomination().getEmployeeId().toString());
				if (getNomination().getSupervisorId() != null)
					empNbrs.add(getNomination().getSupervisorId().toString());
				userSearch.setEmployeeNbrList(empNbrs);
				SecurityServiceHelper securitySH = new SecurityServiceHelper();
				UserProfileList userList = securitySH.searchForUser(userSearch, null);
				// ObjectUtils.toString turns a null supervisor id into an empty string before the
				// lookup.
				UserProfileInfo aUser =
					userList.findByEmployeeNbr(
					ObjectUtils.toString(getNomination().getSupervisorId()));
				if (aUser != null) {
					// When no profile is found, neither key is set, and the assignment emails in
					// NominationFunctions are skipped, since they require a non-empty
					// Supervisor-Email.
					transientVars.put("Supervisor", StringUtils.upperCase(aUser.getLoginName()));
					transientVars.put("Supervisor-Email", aUser.getEmail());
				}
			}
	
			if (transientVars.get("SPManager") == null || transientVars.get("SPManagerList") == null){
				CoreContextRoleBusinessHandler contextRoleBH = new CoreContextRoleBusinessHandler();
				CoreContextOrgRoleSearch orgRoleSearch = new CoreContextOrgRoleSearch();
				orgRoleSearch.setRoleTypeDesc("SP.Manager");
				CoreContextOrgRoleList spManagerList = contextRoleBH.searchOrgRole(orgRoleSearch);
				// Sorting by displaySeq, with nulls placed after non-null values, makes the final
				// fallback below pick the manager with the lowest sequence.
				Collections.sort(spManagerList, new BeanComparator("displaySeq", new NullComparator()));
				// Work out the SP Manager and put it in the variables list
				SecurityServiceHelper securitySH = new SecurityServiceHelper();
				UserProfileList userList = new UserProfileList();
				// With no SP manager roles found, none of the SPManager variables are set.
				if (spManagerList.size() > 0){
					// Look up the user profiles of all SP managers
					UserProfileSearchInfo userSearch = new UserProfileSearchInfo();
					userSearch.setEmployeeNbrList(spManagerList.getRolePersonIdStringList());
					userList = securitySH.searchForUser(userSearch, null);
					
					// Prefer a manager for the facility and department, then for the facility, then the first one
					CoreContextOrgRoleList facSPManagerList = spManagerList.findByFacilityId(getNomination().getFacilityId());
	
					// Precedence: a manager matching both the nomination's facility and department
					// comes first. Next is the first manager for the facility alone, then the
					// first in the sorted list. For example, facility 5 with no department match
					// takes the first facility-5 manager.
					CoreContextOrgRoleInfo spManagerRole =
						spManagerList.findFirstByFacDeptDesc(
							getNomination().getFacilityId(), 
							getNomination().getDepartmentId(),
							"SP.Manager");
					if (spManagerRole == null && facSPManagerList.size() > 0)
						spManagerRole = (CoreContextOrgRoleInfo)facSPManagerList.get(0);
					if (spManagerRole == null)
						spManagerRole = (CoreContextOrgRoleInfo)spManagerList.get(0);
			
					UserProfileInfo aUser =
						userList.findByEmployeeNbr(
							ObjectUtils.toString(spManagerRole.getRoleTypePersonId()));
					// Login and email are set only when a user profile exists for the chosen
					// manager's person id.
					if (aUser != null) {
						transientVars.put("SPManager", StringUtils.upperCase(aUser.getLoginName()));
						transientVars.put("SPManager-Email", aUser.getEmail());
					}
					
					// Now add the list of login names to the transient var list
					List<String> loginIdList = userList.getLoginNameListByEmployeeNbrList(spManagerList.getRolePersonIdStringList());
					// Login names are joined with commas and then upper-cased as one string, so
					// "jsmith" and "akhan" become "JSMITH,AKHAN".
					transientVars.put("SPManagerList", StringUtils.upperCase(StringUtils.join(loginIdList.iterator(), ",")));
				}
			}
			
			return(transientVars);
		}
		catch (Exception e) {
			// Any failure, including runtime exceptions from the lookups above, is rethrown as
			// ApplicationException, so no partly filled map is returned.
			throw (new ApplicationException(e));
		}
	}
}
