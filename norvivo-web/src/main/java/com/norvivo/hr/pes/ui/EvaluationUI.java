/*
 * Backs the page for one performance evaluation. It loads the evaluation by id when first needed,
 * along with its workflow entry and process config. It decides which controls the current user
 * sees from the interaction status and from whether the user's employee number matches the
 * employee, evaluator, approver or release approver. Actions run through the workflow entry:
 * general ones through doSelectedWFAction, and signatures through password-checked methods that
 * find an action by a meta attribute value, first in the user's own entry and otherwise in the
 * signer's entry. The cached eval and evalWFEntry are set to null after changes so the next getter
 * call reloads them.
 */
package com.norvivo.hr.pes.ui;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.erp.hr.form.EmployeeSearchForm;
import com.norvivo.core.pas.bh.ProcessInfoBusinessHandler;
import com.norvivo.core.pas.info.CoreProcessConfigInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.ldap.AuthenticationStatus;
import com.norvivo.core.security.sh.SecurityServiceHelper;
import com.norvivo.core.workflow.ActionWrapper;
import com.norvivo.core.workflow.WorkflowEntryWrapper;
import com.norvivo.core.workflow.WorkflowWrapper;
import com.norvivo.core.workflow.dao.WorkflowDao;
import com.norvivo.core.workflow.info.CoreWorkflowEntry;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionInfo;
import com.norvivo.hr.pes.interaction.sh.EvaluationInteractionServiceHelper;
import com.norvivo.hr.pes.reports.CompetenciesDS;
import com.norvivo.hr.pes.reports.EvaluationSummaryDS;
import com.norvivo.hr.pes.reports.GoalsDS;
import com.ibatis.dao.client.DaoManager;
import com.opensymphony.workflow.InvalidInputException;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRHtmlExporter;
import net.sf.jasperreports.engine.export.JRHtmlExporterParameter;
import net.sf.jasperreports.engine.export.JRPdfExporter;

import org.apache.commons.lang.StringUtils;

/**
 * Holds the view state for a single evaluation and the viewing user. Most getters fill a cache
 * field on first use and keep it until a method sets it back to null.
 */
public class EvaluationUI {
	
	/**
	 * Display flags that are only stored here; callers set them and read them back.
	 */
	private boolean showSearchLink;
	private boolean showOwnedLink;
	private Long evaluationId;
	private String webContext;
	/**
	 * Cached evaluation. Null means the next getEval call loads it again from the service.
	 */
	private EvaluationInteractionInfo eval;
	private UserProfileInfo user;
	/**
	 * Workflow entry for the logged-in user, located through the evaluation's interaction
	 * reference. It is reset to null after signatures and reassignments.
	 */
	private WorkflowEntryWrapper evalWFEntry;
	private CoreProcessConfigInfo evalProcessConfig;
	private EmployeeSearchForm evaluatorSearch;
	private EmployeeSearchForm primaryApproverSearch;
	private EmployeeSearchForm releaseApproverSearch;
	/**
	 * Passwords typed on the page to confirm a signature, a refusal or comments. Each is set back
	 * to null once its action succeeds.
	 */
	private String evaluateeSignPwd;
	private String evaluateeSignRefusePwd;
	private String evaluatorSignPwd;
	private String evaluateeCommentsPwd;
	/**
	 * Profiles of the other party, kept between calls. They are reused only while their employee
	 * number still matches the id on the evaluation.
	 */
	private UserProfileInfo evaluatorUser;
	private UserProfileInfo evaluateeUser;
	
	public EvaluationUI(Long evaluationId, UserProfileInfo user, String webContext){
		this.evaluationId = evaluationId;
		this.user = user;
		this.webContext = webContext;
	}
	public Long getEvaluationId(){
		return evaluationId;
	}
	/**
	 * If the service finds no evaluation, eval stays null and every later call queries again.
	 */
	public EvaluationInteractionInfo getEval() throws ApplicationException {
		if(eval == null){
			EvaluationInteractionServiceHelper evalSH = new EvaluationInteractionServiceHelper();
			eval = evalSH.findByInteractionId(getEvaluationId());
		}
		return eval;
	}
	
	/**
	 * Reports whether the stored copy is stale by comparing edited timestamps in milliseconds. For
	 * example, a cached 1000 against a fresh 2000 replaces the cache and returns true. It returns
	 * false when either date is null or the times are equal, and also when there is no evaluation
	 * or the id is not positive.
	 */
	public boolean isEvalReloadRequired() throws ApplicationException {
		
		if(getEval() == null || getEvaluationId() == null || 
				getEvaluationId().longValue() <= 0){
			return false;
		}
		//check for stale data
		EvaluationInteractionServiceHelper evalSH = new EvaluationInteractionServiceHelper();
		EvaluationInteractionInfo freshEval = evalSH.findByInteractionId(getEvaluationId());
		if(freshEval != null && freshEval.getEditedDate() != null 
				&& getEval().getEditedDate() != null &&
				freshEval.getEditedDate().getTimeInMillis() != getEval().getEditedDate().getTimeInMillis()){
			// The fresh copy replaces the cache, so callers that rerender see the newer data.
			eval = freshEval;
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Built with the current user's workflow, so it holds only the actions open to that user. It
	 * can be null when the user has no entry for this reference.
	 */
	public WorkflowEntryWrapper getEvalWFEntry() throws ApplicationException {
		if(evalWFEntry == null){
			WorkflowWrapper workflow = new WorkflowWrapper(getUser(),getWebContext());
			evalWFEntry = workflow.getEntryByRef(getEval().getInteractionReference());
		}
		return evalWFEntry;
	}
	
	/**
	 * Loaded by the evaluation's process id. doSelectedWFAction passes it to the workflow as the
	 * "processConfig" input.
	 */
	public CoreProcessConfigInfo getEvalProcessConfig() throws ApplicationException {
		if(evalProcessConfig == null){
			ProcessInfoBusinessHandler procBH = new ProcessInfoBusinessHandler();
			evalProcessConfig = procBH.getProcessDetail(getEval().getProcessId());
		}
		return evalProcessConfig;
	}
	
	
    /**
     * Exports the summary as HTML without forced pagination. Images are not written to a
     * directory; they are referenced through the web context's jasperImage URL with the image name
     * appended.
     */
    public void writeEvaluationSummaryHTML(OutputStream os, boolean isPMDSView) throws ApplicationException {
        
        try {
            
            JRHtmlExporter jrExporter = new JRHtmlExporter();
                        
            jrExporter.setParameter(JRExporterParameter.JASPER_PRINT, buildEvalSummary(false,isPMDSView));
            jrExporter.setParameter(JRExporterParameter.OUTPUT_STREAM, os);
            jrExporter.setParameter(JRHtmlExporterParameter.IMAGES_URI, getWebContext() + "jasperImage?image=");
            jrExporter.setParameter(JRHtmlExporterParameter.IS_OUTPUT_IMAGES_TO_DIR, Boolean.FALSE);
            
            jrExporter.exportReport();
        }
        catch (Exception ex) {
            throw new ApplicationException(ex);
        }
        
    }
    
    /**
     * Exports the summary as PDF with pagination turned on. Exporter failures are wrapped in
     * ApplicationException.
     */
    public void writeEvaluationSummaryPDF(OutputStream os, boolean isPMDSView) throws ApplicationException {
        
        try {
            
            JRPdfExporter jrExporter = new JRPdfExporter();
                        
            jrExporter.setParameter(JRExporterParameter.JASPER_PRINT, buildEvalSummary(true,isPMDSView));
            jrExporter.setParameter(JRExporterParameter.OUTPUT_STREAM, os);
            
            jrExporter.exportReport();
        }
        catch (Exception ex) {
            throw new ApplicationException(ex);
        }
        
    }
    
    /**
     * Fills one of two compiled templates with the evaluation as the main data source. In the PMDS
     * view, four subreport sources are also passed as parameters. The pagination flag only adds
     * IS_IGNORE_PAGINATION=false; otherwise the template's own setting applies.
     */
    private JasperPrint buildEvalSummary(boolean pagination, boolean isPMDSView) throws ApplicationException {
        
        try {
            // While the evaluator can still edit, the cache is dropped so the report shows what
            // was last saved, not unsaved edits held in memory.
            if(isShowEvalEdit()){
            	eval = null;//force a refresh of the data
            }
            
            EvaluationSummaryDS evalDS = new EvaluationSummaryDS(getEval());
            
            // Two separate competency sources, because each subreport reads its own source from
            // start to end.
            CompetenciesDS compDS = new CompetenciesDS(getEvaluationId());
            CompetenciesDS compDetailDS = new CompetenciesDS(getEvaluationId());
            
            GoalsDS profDS = new GoalsDS(getEval(),"Professional Goal");
            GoalsDS defDS = new GoalsDS(getEval(),"Deficiency Goal");
            
            HashMap parms = new HashMap();
            // Only the PMDS template receives the subreport sources; the other template gets just
            // the main source.
            if(isPMDSView){
            	parms.put("CompetenciesDS",compDS);
            	parms.put("ProfessionalGoalsDS",profDS);
            	parms.put("CompetenciesDetailDS",compDetailDS);
            	parms.put("DeficiencyGoalsDS",defDS);
            }
            
            if (pagination)
                parms.put("IS_IGNORE_PAGINATION", Boolean.FALSE);
            
            JasperPrint jasperPrint = null;
            if(isPMDSView){
            	jasperPrint = JasperFillManager.fillReport("/opt/applications/ccanet/resources/pes/reports/PerformanceEvaluationSummary.jasper", parms, evalDS);
            } else {
            	jasperPrint = JasperFillManager.fillReport("/opt/applications/ccanet/resources/spm/reports/SPMEvaluationSummary.jasper", parms, evalDS);
            }

            return jasperPrint;
            
        } catch (Exception ex) {
            throw new ApplicationException(ex);
        }
        
    }
	
	public UserProfileInfo getUser() {
		return user;
	}
	public String getWebContext() {
		return webContext;
	}
	
	/**
	 * The service returns the saved evaluation, which replaces the cache. It is then put into the
	 * workflow entry's inputs so later actions use the new assignments.
	 */
	private void saveEvalAssignments() throws ApplicationException{
		EvaluationInteractionServiceHelper esh = new EvaluationInteractionServiceHelper();
		eval = esh.saveEvaluationAssignments(getEval());
		
		//make sure workflow entry has current data
		if(getEvalWFEntry() != null){
			getEvalWFEntry().getAllActionInputs().put("evaluation", getEval());
		}
		
	}
	
	/**
	 * Same save-then-sync order as the assignment save, but it persists the employee comments
	 * instead.
	 */
	public void saveEvalEmployeeComments() throws ApplicationException{
		EvaluationInteractionServiceHelper esh = new EvaluationInteractionServiceHelper();
		eval = esh.saveEvaluationEmployeeComments(getEval());
		
		//make sure workflow entry has current data
		if(getEvalWFEntry() != null){
			getEvalWFEntry().getAllActionInputs().put("evaluation", getEval());
		}
		
	}
	
	/**
	 * Expects a workflow entry to exist. The order matters: refresh the evaluation if it is
	 * editable, make sure a process config is present, and enforce a required note before running
	 * the action. Afterwards the evaluation is read back from the entry's inputs.
	 */
	public void doSelectedWFAction() throws ApplicationException, InvalidInputException{
		if(isShowEvalEdit()){
        	eval = null;//force a refresh of the data
        	getEvalWFEntry().getAllActionInputs().put("evaluation", getEval());
        }
        // The config is added only when missing, so a value already placed in the inputs is kept.
        if(getEvalWFEntry().getAllActionInputs().get("processConfig") == null){
        	//make sure process config is loaded and current because workflow will need it
        	 getEvalWFEntry().getAllActionInputs().put("processConfig", getEvalProcessConfig());
        }
		// trimToNull treats a comment made only of spaces the same as no comment.
		if(getEvalWFEntry().isCommentRequired() && 
				StringUtils.trimToNull(getEvalWFEntry().getSelectedComment()) == null){
        	throw new ApplicationException("Please provide an Note/Comment before performing this action.");
        }
		// After the action, eval is taken from the "evaluation" input. If that key holds nothing,
		// eval becomes null and the next getEval reloads it.
		getEvalWFEntry().doSelectedAction();
		//get current information from form inputs
		eval = (EvaluationInteractionInfo) 
			getEvalWFEntry().getAllActionInputs().get("evaluation");
	}
	
	/**
	 * Builds a search form that allows only selection, showing photo and current job. Results are
	 * limited to employees employed on the evaluation date, with the time part removed.
	 */
	private EmployeeSearchForm getNewAssignmentSearch() throws ApplicationException{
		EmployeeSearchForm empSearch = new EmployeeSearchForm();
		empSearch.setDisplayEditNav(false);
		empSearch.setDisplayViewNav(false);
		empSearch.setDisplaySelectNav(true);
		empSearch.setShowDisplayItems(false);
		empSearch.setDisplayImage(true);
        empSearch.setDisplayCurrentJob(true);
        //only list employees employed as of the evaluation date
        empSearch.getEmployeeSearchCriteria().
        	setEmployedAsOfDate(getEval().getInteractionDate().removeTimeStamp());
		return empSearch;
	}
	
	/**
	 * Each of the three assignment searches is created once and then kept, so a selection made on
	 * the page is still there when the update method reads it.
	 */
	public EmployeeSearchForm getEvaluatorSearch() throws ApplicationException {
		if(evaluatorSearch == null){
			evaluatorSearch = getNewAssignmentSearch();
		}
		return evaluatorSearch;
	}
	public EmployeeSearchForm getPrimaryApproverSearch() throws ApplicationException {
		if(primaryApproverSearch == null){
			primaryApproverSearch = getNewAssignmentSearch();
		}
		return primaryApproverSearch;
	}
	public EmployeeSearchForm getReleaseApproverSearch() throws ApplicationException {
		if(releaseApproverSearch == null){
			releaseApproverSearch = getNewAssignmentSearch();
		}
		return releaseApproverSearch;
	}
	
	//clears the stored workflow entry summary and drops the cached entry so it is reloaded
	private void resetWfEntryDescriptors() throws ApplicationException {
		// Reads the stored entry through the core DAO. If none exists, nothing is saved and the
		// cached wrapper is kept.
		DaoManager daoManager = CoreDaoConfig.getDaomanager();
		WorkflowDao workflowDao = (WorkflowDao) daoManager.getDao(WorkflowDao.class, "core");
		CoreWorkflowEntry wfEntry = workflowDao.getWorkflowEntry(getEval().getInteractionReference());
		if(wfEntry != null){
			wfEntry.setWorkflowEntrySummary(null);
			workflowDao.saveWorkflowEntry(wfEntry);
			evalWFEntry = null;
		}
	}
	/**
	 * Does nothing when no employee was picked. Otherwise it sets the id, saves, and then clears
	 * the stored entry summary so it is rebuilt for the new evaluator.
	 */
	public void updateEvaluator() throws ApplicationException {
		//The evaluator search--when employee is selected--for reassignement of evaluator
		String employeeNbr = getEvaluatorSearch().getSelectedEmployeeSuggestId();
		if(employeeNbr == null){
			return;
		}
		// The selected suggest id must be numeric, such as "1234"; a non-numeric id throws
		// NumberFormatException before anything is saved.
		getEval().setEvaluatorId(new Integer(employeeNbr));
		saveEvalAssignments();
		resetWfEntryDescriptors();
	}
	public void updatePrimaryApprover() throws ApplicationException {
		//The primary approver search--when employee is selected--for reassignement of approver
		String employeeNbr = getPrimaryApproverSearch().getSelectedEmployeeSuggestId();
		if(employeeNbr == null){
			return;
		}
		// Same flow as updateEvaluator, applied to the primary approver id.
		getEval().setApproverId(new Integer(employeeNbr));
		saveEvalAssignments();
		resetWfEntryDescriptors();
	}
	public void updateReleaseApprover() throws ApplicationException{
		//The release approver search--when employee is selected--for reassignement of approver
		String employeeNbr = getReleaseApproverSearch().getSelectedEmployeeSuggestId();
		if(employeeNbr == null){
			return;
		}
		// Same flow again, applied to the release approver id.
		getEval().setReleaseApproverId(new Integer(employeeNbr));
		saveEvalAssignments();
		resetWfEntryDescriptors();
	}
	public void setShowSearchLink(boolean showSearchLink) {
		this.showSearchLink = showSearchLink;
	}
	public boolean isShowSearchLink() {
		return showSearchLink;
	}
	public void setShowOwnedLink(boolean showOwnedLink) {
		this.showOwnedLink = showOwnedLink;
	}
	public boolean isShowOwnedLink() {
		return showOwnedLink;
	}
	public void setEvaluateeSignPwd(String evaluateeSignPwd) {
		this.evaluateeSignPwd = evaluateeSignPwd;
	}
	public String getEvaluateeSignPwd() {
		return evaluateeSignPwd;
	}
	public void setEvaluateeSignRefusePwd(String evaluateeSignRefusePwd) {
		this.evaluateeSignRefusePwd = evaluateeSignRefusePwd;
	}
	public String getEvaluateeSignRefusePwd() {
		return evaluateeSignRefusePwd;
	}
	public void setEvaluatorSignPwd(String evaluatorSignPwd) {
		this.evaluatorSignPwd = evaluatorSignPwd;
	}
	public String getEvaluatorSignPwd() {
		return evaluatorSignPwd;
	}

	/**
	 * Records the employee's signature. It checks that an employee id and a password exist, finds
	 * the employee's profile, and authenticates that login with the typed password. It then runs
	 * the action whose meta attributes hold "EMPLOYEE SIGN". The action is taken from the user's
	 * cached entry when the user is the employee, and otherwise from a workflow built for the
	 * employee.
	 */
	public void doEvaluateeSign() throws ApplicationException, InvalidInputException {

		if(getEval().getEmployeeId() == null){
			throw new ApplicationException("Employee Id is missing on the evaluation.");
		}
		if(StringUtils.trimToNull(getEvaluateeSignPwd()) == null){
        	throw new ApplicationException(
        		"Please enter the Employee's password to validate signature.");
        }

		SecurityServiceHelper secSH = new SecurityServiceHelper();
		//get the employee's user profile
		UserProfileInfo signingUser = null;
		// The numeric id is compared with the user's employee number as text, so 1234 matches
		// "1234". On a match, the profile already in hand is used instead of a lookup.
		if(getEval().getEmployeeId().toString().equals(getUser().getEmployeeNbr())){
			signingUser = getUser();//slight optimization
		} else {
			signingUser = 
				secSH.getUserProfileByEmployeeNbr(getEval().getEmployeeId().toString());
		}

		if(signingUser == null){
			throw new ApplicationException("User Profile not found for employee Id.");
		}

		// A failed login is reported as either an expired password or an incorrect one, naming the
		// login.
		AuthenticationStatus stat = 
			secSH.authenticateUser(signingUser.getLoginName(), getEvaluateeSignPwd());
		if(!stat.isSuccessful()){
			if (stat.isPasswordExpired()) {
                throw new ApplicationException(
                    "Password expired for: " + signingUser.getLoginName());
            } else {
                throw new ApplicationException(
                    "Incorrect password entered for: " + signingUser.getLoginName());
            }
		}

		//get workflow entry for signer in order to identify / execute action
		WorkflowEntryWrapper wfEnt = null;
		ActionWrapper theAction = null;
		//Is the employee the logged-in User?
		theAction = getAvailActionEvaluateeSign();
		if(theAction != null){
			wfEnt = getEvalWFEntry();
		}
		//IF not, Then get another workflow entry from the signing user's workflow instance
		if(theAction == null){
			//Creating a new WorkflowInstance takes extra time, so should be considered as last resort
			WorkflowWrapper wfWrap = new WorkflowWrapper(signingUser,getWebContext());
			wfEnt = wfWrap.getEntryByRef(getEval().getInteractionReference());
			if(wfEnt == null){
				throw new ApplicationException(
						"Workflow Entry not found for ref " + getEval().getInteractionReference());
			}
			//test if evaluatee has the action in this wf entry
		    theAction = getAvailActionEvaluateeSign(wfEnt.getAvailableActions());
		}
		
		if(theAction != null){
			// The action must be selected on the entry before doSelectedAction runs it.
			wfEnt.setSelectedActionId(theAction.getActionId());
			wfEnt.doSelectedAction();
		} else {
			throw new ApplicationException("Employee sign action not found.");
		}

		// The password is cleared and both caches are dropped, so the page reloads the new status
		// and actions.
		setEvaluateeSignPwd(null);
		//clear to force refresh
		eval = null;
		evalWFEntry = null;

	}

	/**
	 * Records that the employee refused to sign. The evaluator's password confirms it, and the
	 * action is looked for in the evaluator's actions by the value "EMPLOYEE REFUSE TO SIGN".
	 * Apart from that, the flow follows doEvaluateeSign.
	 */
	public void doEvaluateeSignRefuse() throws ApplicationException, InvalidInputException {
		
		if(getEval().getEvaluatorId() == null){
			throw new ApplicationException("Evaluator Id is missing on the evaluation.");
		}
		if(StringUtils.trimToNull(getEvaluateeSignRefusePwd()) == null){
        	throw new ApplicationException(
        		"Please enter the Evaluator's password to validate Employee's refusal to sign.");
        }
		
		SecurityServiceHelper secSH = new SecurityServiceHelper();
		
		//get the evaluator's user profile
		UserProfileInfo signingUser = null;
		if(getEval().getEvaluatorId().toString().equals(getUser().getEmployeeNbr())){
			signingUser = getUser();//slight optimization
		} else {
			signingUser = 
				secSH.getUserProfileByEmployeeNbr(getEval().getEvaluatorId().toString());
		}
		
		if(signingUser == null){
			throw new ApplicationException("User Profile not found for evaluator Id.");
		}
		
		AuthenticationStatus stat = 
			secSH.authenticateUser(signingUser.getLoginName(), getEvaluateeSignRefusePwd());
		if(!stat.isSuccessful()){
			if (stat.isPasswordExpired()) {
                throw new ApplicationException(
                    "Password expired for: " + signingUser.getLoginName());
            } else {
                throw new ApplicationException(
                    "Incorrect password entered for: " + signingUser.getLoginName());
            }
		}
		
		//get workflow entry for signer in order to identify / execute action
		WorkflowEntryWrapper wfEnt = null;
		ActionWrapper theAction = null;
		//Is the evaluator the logged-in User?
		theAction = getAvailActionEvaluateeSignRefuse();
		if(theAction != null){
			wfEnt = getEvalWFEntry();
		}
		//IF not, Then get another workflow entry from the signing user's workflow instance
		if(theAction == null){
			//Creating a new WorkflowInstance takes extra time, so should be considered as last resort
			WorkflowWrapper wfWrap = new WorkflowWrapper(signingUser,getWebContext());
			wfEnt = wfWrap.getEntryByRef(getEval().getInteractionReference());
			if(wfEnt == null){
				throw new ApplicationException(
						"Workflow Entry not found for ref " + getEval().getInteractionReference());
			}
			//test if evaluator has the action in this wf entry
			theAction = getAvailActionEvaluateeSignRefuse(wfEnt.getAvailableActions());
		}
		
		if(theAction != null){
			wfEnt.setSelectedActionId(theAction.getActionId());
			wfEnt.doSelectedAction();
		} else {
			throw new ApplicationException("Refuse to sign action not found.");
		}
		
		setEvaluateeSignRefusePwd(null);
		//clear to force refresh
		eval = null;
		evalWFEntry = null;
		
	}

	/**
	 * Records the evaluator's signature with the evaluator's password. It looks for "EVALUATOR
	 * SIGN" first in the user's entry and then in a workflow opened as the evaluator.
	 */
	public void doEvaluatorSign() throws ApplicationException, InvalidInputException {
		
		if(getEval().getEvaluatorId() == null){
			throw new ApplicationException("Evaluator Id is missing on the evaluation.");
		}
		if(StringUtils.trimToNull(getEvaluatorSignPwd()) == null){
        	throw new ApplicationException(
        		"Please enter the Evaluator's password to validate signature.");
        }
		
		SecurityServiceHelper secSH = new SecurityServiceHelper();
		
		//get the evaluator's user profile
		UserProfileInfo signingUser = null;
		if(getEval().getEvaluatorId().toString().equals(getUser().getEmployeeNbr())){
			signingUser = getUser();//slight optimization
		} else {
			signingUser = 
				secSH.getUserProfileByEmployeeNbr(getEval().getEvaluatorId().toString());
		}
		
		if(signingUser == null){
			throw new ApplicationException("User Profile not found for evaluator Id.");
		}
		
		AuthenticationStatus stat = 
			secSH.authenticateUser(signingUser.getLoginName(), getEvaluatorSignPwd());
		if(!stat.isSuccessful()){
			if (stat.isPasswordExpired()) {
                throw new ApplicationException(
                    "Password expired for: " + signingUser.getLoginName());
            } else {
                throw new ApplicationException(
                    "Incorrect password entered for: " + signingUser.getLoginName());
            }
		}
		
		//get workflow entry for signer in order to identify / execute action
		WorkflowEntryWrapper wfEnt = null;
		ActionWrapper theAction = null;
		//Is the evaluator the logged-in User?
		theAction = getAvailActionEvaluatorSign();
		if(theAction != null){
			wfEnt = getEvalWFEntry();
		}
		//IF not, Then get another workflow entry from the signing user's workflow instance
		if(theAction == null){
			//Creating a new WorkflowInstance takes extra time, so should be considered as last resort
			WorkflowWrapper wfWrap = new WorkflowWrapper(signingUser,getWebContext());
			wfEnt = wfWrap.getEntryByRef(getEval().getInteractionReference());
			if(wfEnt == null){
				throw new ApplicationException(
						"Workflow Entry not found for ref " + getEval().getInteractionReference());
			}
			//test if evaluator has the action in this wf entry
			theAction = getAvailActionEvaluatorSign(wfEnt.getAvailableActions());
		}
		
		if(theAction != null){
			wfEnt.setSelectedActionId(theAction.getActionId());
			wfEnt.doSelectedAction();
		} else {
			throw new ApplicationException("Evaluator sign action not found.");
		}
		
		setEvaluatorSignPwd(null);
		//clear to force refresh
		eval = null;
		evalWFEntry = null;
		
	}
	
	/**
	 * Checks only the logged-in user's entry. It returns null when the evaluation names a
	 * different employee or the entry is missing. When the employee id is null, the user's entry
	 * is still searched.
	 */
	private ActionWrapper getAvailActionEvaluateeSign() throws ApplicationException {
		//if employeeId on Interaction != Logged-in Employee
		if(getEval().getEmployeeId() != null && 
				! getEval().getEmployeeId().toString().equals(getUser().getEmployeeNbr())){
			return null;
		} else if(getEvalWFEntry() == null){
			return null;
		} else {
			return getAvailActionEvaluateeSign(getEvalWFEntry().getAvailableActions());
		}
	}
	
	/**
	 * Returns the first action in list order whose meta attributes contain "EMPLOYEE SIGN" among
	 * their values, not their keys. Actions with null meta are skipped, and null is returned when
	 * none match.
	 */
	private ActionWrapper getAvailActionEvaluateeSign(List actionList) throws ApplicationException {
		Iterator it = actionList.iterator();
		while(it.hasNext()){
			ActionWrapper action = (ActionWrapper)it.next();
			Map meta = action.getActionDescriptor().getMetaAttributes();
			if(meta != null && meta.containsValue("EMPLOYEE SIGN")){
				return action;
			}
		}
		return null;
	}
	
	/**
	 * Same gate as above, but keyed on the evaluator id, since the refusal is recorded by the
	 * evaluator.
	 */
	private ActionWrapper getAvailActionEvaluateeSignRefuse() throws ApplicationException {
		//if evaluatorId on Interaction != Logged-in Employee
		if(getEval().getEvaluatorId() != null && 
				! getEval().getEvaluatorId().toString().equals(getUser().getEmployeeNbr())){
			return null;
		} else if(getEvalWFEntry() == null){
			return null;
		} else {
			return getAvailActionEvaluateeSignRefuse(getEvalWFEntry().getAvailableActions());
		}
	}
	/**
	 * First action whose meta values contain "EMPLOYEE REFUSE TO SIGN", or null.
	 */
	private ActionWrapper getAvailActionEvaluateeSignRefuse(List actionList) throws ApplicationException {
		Iterator it = actionList.iterator();
		while(it.hasNext()){
			ActionWrapper action = (ActionWrapper)it.next();
			Map meta = action.getActionDescriptor().getMetaAttributes();
			if(meta != null && meta.containsValue("EMPLOYEE REFUSE TO SIGN")){
				return action;
			}
		}
		return null;
	}

	/**
	 * Returns null unless the logged-in user is the evaluator (or no evaluator is set) and has an
	 * entry.
	 */
	private ActionWrapper getAvailActionEvaluatorSign() throws ApplicationException {
		//if evaluatorId on Interaction != Logged-in Employee
		if(getEval().getEvaluatorId() != null && 
				! getEval().getEvaluatorId().toString().equals(getUser().getEmployeeNbr())){
			return null;
		} else if(getEvalWFEntry() == null){
			return null;
		} else {
			return getAvailActionEvaluatorSign(getEvalWFEntry().getAvailableActions());
		}
	}
	/**
	 * First action whose meta values contain "EVALUATOR SIGN", or null.
	 */
	private ActionWrapper getAvailActionEvaluatorSign(List actionList) throws ApplicationException {
		Iterator it = actionList.iterator();
		while(it.hasNext()){
			ActionWrapper action = (ActionWrapper)it.next();
			Map meta = action.getActionDescriptor().getMetaAttributes();
			if(meta != null && meta.containsValue("EVALUATOR SIGN")){
				return action;
			}
		}
		return null;
	}

	/**
	 * First action whose meta values contain "EMPLOYEE COMMENTS". isShowEvaluateeCommentEdit uses
	 * it to decide whether the employee may still edit comments.
	 */
	private ActionWrapper getAvailActionEmpCommentsAllowed(List actionList) throws ApplicationException {
		Iterator it = actionList.iterator();
		while(it.hasNext()){
			ActionWrapper action = (ActionWrapper)it.next();
			Map meta = action.getActionDescriptor().getMetaAttributes();
			if(meta != null && meta.containsValue("EMPLOYEE COMMENTS")){
				return action;
			}
		}
		return null;
	}

	/**
	 * Editing is open only to the evaluator: always while "IN PROCESS", and during "REVIEW
	 * MEETING" until the employee has signed off. Every other status returns false.
	 */
	public boolean isShowEvalEdit() throws ApplicationException{
		if(getEval().getEvaluatorId() == null){
			return false;
		}
		if(! getUser().getEmployeeNbr().equals(getEval().getEvaluatorId().toString())){
			return false;
		}
		if("IN PROCESS".equals(getEval().getInteractionStatus())){
			return true;
		}else if("REVIEW MEETING".equals(getEval().getInteractionStatus())){
			if(hasEvaluteeSignedOff()){
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}
	
	/**
	 * The general action panel is hidden when there is no entry, when the entry has no actions, or
	 * when any signature control is showing. Signature actions therefore go through the
	 * password-checked methods.
	 */
	public boolean isShowEvalWFEntry() throws ApplicationException{
		if(getEvalWFEntry() == null || getEvalWFEntry().getAvailableActions().size() == 0){
			return false;
		} else {
			if(isShowEvaluatorSign() || isShowEvaluateeSign() || isShowEvaluateeSignRefuse()){
				return false;
			} else {
				return true;
			}
		}
	}
	
	public boolean isShowEvalPDF() throws ApplicationException{
		return false;
	}
	
	/**
	 * Hides the HTML summary while the edit or roles-edit views are showing and for "NOT STARTED"
	 * or "ASSIGNED" evaluations. In all other cases it is shown only to participants.
	 */
	public boolean isShowEvalHTML() throws ApplicationException{
		if(isShowEvalEdit()){
			return false;
		}else if(isShowEvalRolesEdit()){
			return false;
		}else if("NOT STARTED".equals(getEval().getInteractionStatus())){
			return false;
		} else if("ASSIGNED".equals(getEval().getInteractionStatus())){
			return false;
		} else {
			return isUserActiveParticipant();
		}
	}
	
	/**
	 * True when the user's employee number equals any of the four assigned ids, checked in the
	 * order employee, evaluator, approver, release approver. Null ids are skipped.
	 */
	public boolean isUserActiveParticipant() throws ApplicationException{
		if(getEval().getEmployeeId() != null &&  
				getEval().getEmployeeId().toString().equals(getUser().getEmployeeNbr())){
			return true;
		} else if(getEval().getEvaluatorId() != null && 
				getEval().getEvaluatorId().toString().equals(getUser().getEmployeeNbr())){
			return true;
		} else if(getEval().getApproverId() != null && 
				getEval().getApproverId().toString().equals(getUser().getEmployeeNbr())){
			return true;
		}else if(getEval().getReleaseApproverId() != null && 
				getEval().getReleaseApproverId().toString().equals(getUser().getEmployeeNbr())){
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * The employee may edit comments only in "EMPLOYEE REVIEW", and only while their own entry
	 * offers an "EMPLOYEE COMMENTS" action.
	 */
	public boolean isShowEvaluateeCommentEdit() throws ApplicationException{
		if(! getUser().getEmployeeNbr().equals(getEval().getEmployeeId().toString())){
			return false;
		} else if(!"EMPLOYEE REVIEW".equals(getEval().getInteractionStatus())){
			return false;
		} else {
			if(getEvalWFEntry() != null && getAvailActionEmpCommentsAllowed(getEvalWFEntry().getAvailableActions()) != null){
				return true;
			}else {
				return false;
			}
		}
	}
	
	/**
	 * Shown to the evaluator or the employee during "REVIEW MEETING" until the employee has signed
	 * off. It is false in every other state, and false when no evaluator is set.
	 */
	public boolean isShowEvaluateeSignedComments() throws ApplicationException{
		if(getEval().getEvaluatorId() == null){
			return false;
		} else if((getUser().getEmployeeNbr().equals(getEval().getEvaluatorId().toString()) || 
					  getUser().getEmployeeNbr().equals(getEval().getEmployeeId().toString())) &&
				  "REVIEW MEETING".equals(getEval().getInteractionStatus())){
			if(hasEvaluteeSignedOff()){
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Infers the employee's signature from which actions are still open. It returns true only when
	 * the evaluator still has a sign action and the employee no longer does. Example: once the
	 * employee signs, empNeedsToSign is false while the evaluator's entry still offers "EVALUATOR
	 * SIGN", so the result is true. Before either signs, both are true and the result is false.
	 * For a user who is neither party, it is always false.
	 */
	private boolean hasEvaluteeSignedOff() throws ApplicationException{
		if(getEval().getEvaluatorId() == null){
			return false;
		} else {
			boolean empNeedsToSign = isShowEvaluateeSign();
			boolean evaluatorNeedsToSign = false;
			// When the viewer is the employee, their own entry cannot show the evaluator's
			// actions, so a workflow is opened as the evaluator.
			if(getEval().getEmployeeId().toString().equals(getUser().getEmployeeNbr())){
				//check if evaluator needs to sign
				//get the evaluator user
				SecurityServiceHelper secSH = null;
				if(evaluatorUser == null || 
						! evaluatorUser.getEmployeeNbr().equals(getEval().getEvaluatorId().toString())){
					secSH = new SecurityServiceHelper();
					evaluatorUser = 
						secSH.getUserProfileByEmployeeNbr(getEval().getEvaluatorId().toString());
				}
				//get evaluator's WfEntry
				WorkflowWrapper wfWrap = new WorkflowWrapper(evaluatorUser,getWebContext());
				WorkflowEntryWrapper evaluatorWFEnt = wfWrap.getEntryByRef(getEval().getInteractionReference());
				if(evaluatorWFEnt != null && 
						getAvailActionEvaluatorSign(evaluatorWFEnt.getAvailableActions()) != null){
					evaluatorNeedsToSign = true;
				}
					
			} 
			// When the viewer is the evaluator, the check uses the viewer's own entry.
			if(getEval().getEvaluatorId().toString().equals(getUser().getEmployeeNbr())){
				evaluatorNeedsToSign = isShowEvaluatorSign();
			}
			
			if(evaluatorNeedsToSign && !empNeedsToSign){
				return true;
			} else { 
				return false;
			}
		}
	}
	
	/**
	 * Saves the employee's comments after checking the employee's password. The error text states
	 * that nothing was saved, because a failed check stops the method before the save.
	 */
	public void saveEvaluateeSignedComments() throws ApplicationException {
		
		if(getEval().getEmployeeId() == null){
			throw new ApplicationException("Employee Id is missing on the evaluation.");
		}
		if(StringUtils.trimToNull(getEvaluateeCommentsPwd()) == null){
        	throw new ApplicationException(
        		"Please enter the Employee's password to validate comments.");
        }

		SecurityServiceHelper secSH = new SecurityServiceHelper();
		//get the employee's user profile
		UserProfileInfo signingUser = null;
		if(getEval().getEmployeeId().toString().equals(getUser().getEmployeeNbr())){
			signingUser = getUser();//slight optimization
		} else {
			signingUser = 
				secSH.getUserProfileByEmployeeNbr(getEval().getEmployeeId().toString());
		}

		if(signingUser == null){
			throw new ApplicationException("User Profile not found for employee Id.");
		}

		AuthenticationStatus stat = 
			secSH.authenticateUser(signingUser.getLoginName(), getEvaluateeCommentsPwd());
		if(!stat.isSuccessful()){
			if (stat.isPasswordExpired()) {
                throw new ApplicationException(
                    "Warning: The Employee comments were not saved!  " +
                    "Password expired for: " + signingUser.getLoginName());
            } else {
                throw new ApplicationException(
                    "Warning: The Employee comments were not saved!  " +
                    "Incorrect password entered for: " + signingUser.getLoginName());
            }
		}
		
		// The typed comment is saved aside, the cache is reloaded to drop other unsaved edits, and
		// only the comment is put back and persisted.
		String theComment = getEval().getEvaluateeComments();
		//clear to force refresh
		eval = null;
		getEval().setEvaluateeComments(theComment);
		saveEvalEmployeeComments();
		
		setEvaluateeCommentsPwd(null);

	}
	
	/**
	 * True in "EMPLOYEE REVIEW" for any participant, so the page can check for changes made by the
	 * other party.
	 */
	public boolean isMonitorEvalChange() throws ApplicationException {
		if ("EMPLOYEE REVIEW".equals(getEval().getInteractionStatus())
				&& isUserActiveParticipant()) {
			return true;
		}
		return false;
	}


    /**
     * Open only for "UNASSIGNED" evaluations with an entry. The user's login must appear in the
     * entry's "FacilityHRMList" input. Example: for the list "ABC,DEF", login "def" gives ",DEF,"
     * inside ",ABC,DEF,", which is true, while "DE" does not match.
     */
    public boolean isShowEvalRolesEdit() throws ApplicationException{
    	if(! "UNASSIGNED".equals(getEval().getInteractionStatus())){
    		return false;
    	} else if(getEvalWFEntry() == null){
    		return false;
    	} else {
    		//if user list contains logged-in user then return true
    		String HRMList = (String)getEvalWFEntry().getAllActionInputs().get("FacilityHRMList");
    		// The list joins upper-case login names with commas; the upper-cased login name must
    		// appear in it as a whole name.
    		if(HRMList != null && ("," + HRMList + ",").contains("," + getUser().getLoginName().toUpperCase() + ",")){
    			return true;
    		}
    	}
		return false;
	}
    /**
     * Only during "REVIEW MEETING". It is true when the user is the employee and has the sign
     * action, or when the user is the evaluator and the employee's own entry still offers
     * "EMPLOYEE SIGN".
     */
    public boolean isShowEvaluateeSign() throws ApplicationException{
    	if(!"REVIEW MEETING".equals(getEval().getInteractionStatus())){
			return false;
		}
    	
    	//if this is the employee and action is available
		ActionWrapper theAction = getAvailActionEvaluateeSign();
		if(theAction != null){
			return true;
		} 
		
		//if this is evaluator, test if evaluatee has the action in his wf entry
		if(getEval().getEvaluatorId() != null && getEval().getEvaluatorId()
				.toString().equals(getUser().getEmployeeNbr())){
			//get the evaluatee user
			SecurityServiceHelper secSH = null;
			// The employee's profile is looked up again only when the cached one is missing or
			// belongs to another employee number.
			if(evaluateeUser == null || 
					! evaluateeUser.getEmployeeNbr().equals(getEval().getEmployeeId().toString())){
				secSH = new SecurityServiceHelper();
				evaluateeUser = 
					secSH.getUserProfileByEmployeeNbr(getEval().getEmployeeId().toString());
			}
			
			//get evaluatee's WfEntry
			WorkflowWrapper wfWrap = new WorkflowWrapper(evaluateeUser,getWebContext());
			WorkflowEntryWrapper evaluateeWFEnt = wfWrap.getEntryByRef(getEval().getInteractionReference());
			if(evaluateeWFEnt != null){
				theAction = getAvailActionEvaluateeSign(evaluateeWFEnt.getAvailableActions());
				if(theAction != null){
					return true;
				}
			}
		}
    	return false;
    }
    
    /**
     * True only during "REVIEW MEETING" for the evaluator, when their own entry offers the refusal
     * action.
     */
    public boolean isShowEvaluateeSignRefuse() throws ApplicationException{
    	if(!"REVIEW MEETING".equals(getEval().getInteractionStatus())){
			return false;
		}
    	
    	if(getEval().getEvaluatorId() != null && getEval().getEvaluatorId()
				.toString().equals(getUser().getEmployeeNbr()) && 
			//Is the evaluator the logged-in User?
			getAvailActionEvaluateeSignRefuse() != null){
			return true;
		}
			
		return false;
    }
    /**
     * True only during "REVIEW MEETING" for the evaluator, when their own entry offers "EVALUATOR
     * SIGN".
     */
    public boolean isShowEvaluatorSign() throws ApplicationException{
    	if(!"REVIEW MEETING".equals(getEval().getInteractionStatus())){
			return false;
		}
    	
    	if(getEval().getEvaluatorId() != null && getEval().getEvaluatorId()
				.toString().equals(getUser().getEmployeeNbr()) && 
			//Is the evaluator the logged-in User?
			getAvailActionEvaluatorSign() != null){
			return true;
		}
			
		return false;
    }
	public void setEvaluateeCommentsPwd(String evaluateeCommentsPwd) {
		this.evaluateeCommentsPwd = evaluateeCommentsPwd;
	}
	public String getEvaluateeCommentsPwd() {
		return evaluateeCommentsPwd;
	}
	
}
