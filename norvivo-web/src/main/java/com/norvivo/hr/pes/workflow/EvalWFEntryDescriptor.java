/*
 * Presents a performance evaluation to the workflow layer: it resolves the workflow entry
 * reference to the evaluation record, then builds the entry's reference, title, edit link, summary
 * and input variables from it. getEvaluation caches the record per reference, loading employee
 * properties and individual goals when it does. buildEntryInputMap fills its map in two stages.
 * First, one profile search yields upper-cased login names and Employee records for the evaluatee,
 * evaluator, primary approver and release approver. Second, the facility's context roles give the
 * chosen assignment delegator and assignment approver, plus comma-separated login lists of
 * everyone holding each role.
 */
package com.norvivo.hr.pes.workflow;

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
import com.norvivo.hr.pes.domain.impl.basic.Employee;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionInfo;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionList;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionSearch;
import com.norvivo.hr.pes.interaction.sh.EvaluationInteractionServiceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

public class EvalWFEntryDescriptor extends ICoreWorkflowEntryDescriptor {

	/**
	 * Holds the evaluation for the current workflow entry reference. It is null when no single
	 * evaluation matched, so the next call searches again.
	 */
	private EvaluationInteractionInfo evaluation;

	private EvaluationInteractionInfo getEvaluation() throws ApplicationException {
		// Searches again when nothing is cached or when the entry reference no longer equals the
		// cached evaluation's interaction reference.
		if (evaluation == null || !this.getWorkflowEntryRef().equals( evaluation.getInteractionReference() ) ) {
	        EvaluationInteractionServiceHelper evalSH= new EvaluationInteractionServiceHelper();
	        EvaluationInteractionSearch evalSearch = new EvaluationInteractionSearch();
	        evalSearch.setInteractionReference( this.getWorkflowEntryRef() );
	        
	        EvaluationInteractionList evalList = evalSH.search(evalSearch);
	        if ( evalList.size() == 1 ){
	        		// Employee properties and individual goals are loaded only for a single match,
	        		// before the record is cached, so every later call reads the enriched record.
	        		evalSH.loadEmployeeProps(evalList);
	        		evalSH.loadIndividualGoals(evalList);
		        	evaluation = (EvaluationInteractionInfo)evalList.get(0);
	     	}
	        else {
	        		evaluation = null;
	        }
		}
		return evaluation;
	}

	@Override
	public String buildEntryRef() throws ApplicationException {
		return this.getWorkflowEntryRef();
	}

	@Override
	public String buildEntryTitle() throws ApplicationException {
		return "Performance Evaluation";
	}

	@Override
	public String buildEntryURI() throws ApplicationException {
		// With no single matching evaluation there is no link to build.
		if ( this.getEvaluation() == null ) { return null; }
		
		// For employee 42 and interaction 7 this yields
		// hr/pesEval.do?reqCode=getEval&employeeId=42&uiMode=atEdit&interactionId=7, a relative
		// path that buildEntryInputMap prefixes with the web context root.
		StringBuffer sb = new StringBuffer("");
		sb.append("hr/pesEval.do?reqCode=getEval");
		sb.append("&employeeId=");
		sb.append(  this.getEvaluation().getEmployeeId() );
		sb.append("&uiMode=atEdit");
		sb.append( "&interactionId=");
		sb.append( this.getEvaluation().getInteractionId() );

		return sb.toString();
	}

	@Override
	public String buildEntrySummary() throws ApplicationException {
		if ( this.getEvaluation() == null ) { return null; }
 
		// Builds four labelled lines joined by the platform line separator, with no separator
		// after the last line.
		String newline = System.getProperty("line.separator");

		StringBuffer summary = new StringBuffer();
		summary.append( "Evaluation For: " ).append( this.getEvaluation().getEmployeeAlphaName() ).append( newline );
		summary.append( "Evaluator: " ).append( this.getEvaluation().getEvaluatorAlphaName() ).append( newline );
		summary.append( "Primary Approver: " ).append( this.getEvaluation().getApproverAlphaName() ).append( newline );
		summary.append( "Release Approver: " ).append( this.getEvaluation().getReleaseApproverAplhaName() );

		return summary.toString();
	}

	@Override
	public Map buildEntryInputMap() throws ApplicationException {	
	
		 
		// The map is new on each call, so both key checks below find nothing and both lookups run
		// every time.
		Map transientVars = new HashMap();
		try { 
			transientVars.put("editURL", this.getWebContextRoot() + this.buildEntryURI() );
			transientVars.put("evaluation", getEvaluation() );

			if (  transientVars.get("Evaluator") == null 
					||  transientVars.get("PrimaryApprover") == null 
					||  transientVars.get("Evaluatee") == null
					||  transientVars.get("ReleaseApprover") == null ) {
				UserProfileSearchInfo userSearch = new UserProfileSearchInfo(); 
				List empNbrs = new ArrayList();
				empNbrs.add(getEvaluation().getEmployeeId().toString());
				// The evaluatee is always searched. Evaluator, approver and release approver are
				// added only when their id is set and their current job description is not
				// TERMINATED.
				if ( getEvaluation().getEvaluatorId() != null && !"TERMINATED".equals( getEvaluation().getEvaluatorCurrentJobDesc() ) ) {
					empNbrs.add(getEvaluation().getEvaluatorId().toString());
				}
				if ( getEvaluation().getApproverId() != null && !"TERMINATED".equals( getEvaluation().getApproverCurrentJobDesc() ) ) {
					empNbrs.add(getEvaluation().getApproverId().toString());
				}
				if ( getEvaluation().getReleaseApproverId() != null && !"TERMINATED".equals( getEvaluation().getReleaseApproverCurrentJobDesc() ) ) {
					empNbrs.add(getEvaluation().getReleaseApproverId().toString());
				}
				userSearch.setEmployeeNbrList(empNbrs);
				SecurityServiceHelper securitySH = new SecurityServiceHelper();
				// One search covers all collected employee numbers, and each role is then matched
				// from the result by its own number.
				UserProfileList userList = securitySH.searchForUser(userSearch, null);
				
				UserProfileInfo aUser;
				aUser = userList.findByEmployeeNbr(ObjectUtils.toString( getEvaluation().getEmployeeId()) );
				if ( aUser != null ){ 
					// Login names are upper-cased, and each matched person also gets an Employee
					// record under the same key with the _EventEMP suffix.
					transientVars.put("Evaluatee", StringUtils.upperCase( aUser.getLoginName() ) );
					transientVars.put( "Evaluatee_EventEMP", 
							new Employee( aUser.getFirstName(), aUser.getLastName(), aUser.getEmail() ) );
				}
				aUser = userList.findByEmployeeNbr(ObjectUtils.toString( getEvaluation().getEvaluatorId()) );
				if ( aUser != null ){
					transientVars.put("Evaluator", StringUtils.upperCase( aUser.getLoginName()) );
					transientVars.put( "Evaluator_EventEMP", new Employee( aUser.getFirstName(), aUser.getLastName(), aUser.getEmail() ) );
				}
				aUser = userList.findByEmployeeNbr(ObjectUtils.toString( getEvaluation().getApproverId() ) );
				if ( aUser != null ){
					transientVars.put("PrimaryApprover", StringUtils.upperCase( aUser.getLoginName()) );
					transientVars.put( "PrimaryApprover_EventEMP", new Employee( aUser.getFirstName(), aUser.getLastName(), aUser.getEmail() ) );
				}
				aUser = userList.findByEmployeeNbr(ObjectUtils.toString( getEvaluation().getReleaseApproverId()) );
				if ( aUser != null ){
					transientVars.put("ReleaseApprover", StringUtils.upperCase( aUser.getLoginName()) );
					transientVars.put( "ReleaseApprover_EventEMP", new Employee( aUser.getFirstName(), aUser.getLastName(), aUser.getEmail() ) );
				}
				
			}
			
			// The second stage works from the evaluation's facility rather than named people.
			// Unlike the first stage, it applies no TERMINATED filter.
			if (  transientVars.get("FacilityHRM") == null 
					|| transientVars.get("FacilityAssignmentApprover") == null 
					|| transientVars.get("FacilityHRMList") == null
					|| transientVars.get("FacilityAssignmentApproverList") == null ){
	        	    CoreContextRoleBusinessHandler contextRoleBH = new CoreContextRoleBusinessHandler();
		        CoreContextOrgRoleSearch orgRoleSearch = new CoreContextOrgRoleSearch();
		        orgRoleSearch.setFacilityId( this.getEvaluation().getFacilityId() );
		        CoreContextOrgRoleList orgRoleList = contextRoleBH.searchOrgRole(orgRoleSearch);
		        // Sorting by displaySeq, with entries missing it placed last by NullComparator,
		        // sets the order that the first-entry choices below work from.
		        Collections.sort(orgRoleList, new BeanComparator("displaySeq", new NullComparator())); 

			    SecurityServiceHelper securitySH = new SecurityServiceHelper(); 
			    UserProfileList userList = new UserProfileList();
			    // When the facility has no roles, the empty UserProfileList is kept and no profile
			    // search is made.
			    if ( orgRoleList.size() > 0 ){
					UserProfileSearchInfo userSearch = new UserProfileSearchInfo();
					userSearch.setEmployeeNbrList( orgRoleList.getRolePersonIdStringList() ); 
					userList = securitySH.searchForUser(userSearch, null);
				}
				// Assignment delegators fill the FacilityHRM keys. A delegator matching both the
				// evaluation's facility and department is preferred.
				CoreContextOrgRoleList delegatorRoleList = orgRoleList.getListByContextRoletypeDesc("PES.AssignmentDelegator");
			    if ( delegatorRoleList.size() > 0 ){
			    		CoreContextOrgRoleInfo delegatorRole = 
			    				delegatorRoleList.findFirstByFacDeptDesc(
			    						this.getEvaluation().getFacilityId(), this.getEvaluation().getDepartmentId(), "PES.AssignmentDelegator");
						// If no delegator matches the facility and department, the first delegator
						// in displaySeq order is used.
						if ( delegatorRole == null ) { delegatorRole = (CoreContextOrgRoleInfo)delegatorRoleList.get(0); }
		
						UserProfileInfo aUser = userList.findByEmployeeNbr(ObjectUtils.toString( delegatorRole.getRoleTypePersonId()) ); 
				        if ( aUser != null ){
				                transientVars.put("FacilityHRM", StringUtils.upperCase( aUser.getLoginName()) );
				                transientVars.put( "FacilityHRM_EventEMP", new Employee( aUser.getFirstName(), aUser.getLastName(), aUser.getEmail() ) );
				        }
				        
				        // All delegators with a profile are listed. For logins alpha and beta the
				        // value is ALPHA,BETA.
				        List<String> loginIdList = userList.getLoginNameListByEmployeeNbrList(delegatorRoleList.getRolePersonIdStringList());
				        transientVars.put( "FacilityHRMList", StringUtils.upperCase( StringUtils.join(loginIdList.iterator(), ",") ) );
			    }

				// Assignment approvers follow the same steps, filling the
				// FacilityAssignmentApprover keys and the comma-separated approver list.
				CoreContextOrgRoleList assignApprRoleList = orgRoleList.getListByContextRoletypeDesc("PES.AssignmentApprover");
			    if ( assignApprRoleList.size() > 0 ){
			    		CoreContextOrgRoleInfo approverRole =
			    				assignApprRoleList.findFirstByFacDeptDesc(
			    						this.getEvaluation().getFacilityId(), this.getEvaluation().getDepartmentId(), "PES.AssignmentApprover");
						if ( approverRole == null ) { approverRole = (CoreContextOrgRoleInfo)assignApprRoleList.get(0); }
				UserProfileInfo aUser = userList.findByEmployeeNbr(ObjectUtils.toString( approverRole.getRoleTypePersonId())  );
				        if ( aUser != null ){
				                transientVars.put("FacilityAssignmentApprover", StringUtils.upperCase( aUser.getLoginName()) );
				                transientVars.put( "FacilityAssignmentApprover_EventEMP", new Employee( aUser.getFirstName(), aUser.getLastName(), aUser.getEmail() ) );
				        }
				        List<String> loginIdList = userList.getLoginNameListByEmployeeNbrList(assignApprRoleList.getRolePersonIdStringList());
				        transientVars.put( "FacilityAssignmentApproverList", StringUtils.upperCase( StringUtils.join(loginIdList.iterator(), ",") ) );		
			    }
			}
			
			return transientVars;
		}
		catch ( Exception e ) {
			// Any failure is rethrown wrapped in ApplicationException, including the one raised
			// when no evaluation was found and getEvaluation returned null.
			throw new ApplicationException(e);
		}
		 
	}
}
