package com.norvivo.safety.action;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.party.info.CorePartyRoleList;
import com.norvivo.core.party.info.CorePartyRoleSearchInfo;
import com.norvivo.core.party.sh.PartyServiceHelper;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.safety.form.SafetyIssueForm;
import com.norvivo.safety.info.SafetyIssue;
import com.norvivo.safety.sh.SafetyServiceHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * Dispatch actions for viewing, creating, loading and saving a single safety issue held as the
 * session object.
 */
public class SafetyIssueActions extends CoreDispatchAction {
	
	private static Log m_logger = LogFactory.getLog(SafetyIssueActions.class);
	
	public static final String ISSUE_KEY = "issueId";	
	
	public static final String REQCODE_SAVE = "save";
	public static final String REQCODE_DELETE = "delete";
	
	private static final String FORWARD_CREATE = "create";
	private static final String FORWARD_SEARCH_FOR_ISSUE = "searchForSafetyIssue";
	
	/**
	 * View the safety issue. In create mode an issue that has not been saved yet returns the create page.
	 */	
	 @Override
	 protected ActionForward view(CoreActionMapping coreMapping,
			 ISessionObject sessionObject,
			 HttpServletRequest request,
			 HttpServletResponse response) throws Exception {
			
		String mode = request.getParameter("mode");
	    // Only create mode with an issue that has no id yet goes to the create page; a saved issue
	    // shows the normal view.
	    if (FORWARD_CREATE.equals(mode)) {
	    	SafetyIssue info = (SafetyIssue) sessionObject;
			if (info.getIssueId() == null) {	    
	    		return coreMapping.findForward(FORWARD_CREATE);
	    	}
	    }
	
		return coreMapping.findForward(getSuccessForward());	
	}	
	
	 /**
	  * Create a new safety issue.
	  */	
	 public ActionForward create(ActionMapping mapping,
			 					 ActionForm form,
			 					 HttpServletRequest request,
			 					 HttpServletResponse response) throws Exception {
		 
		SafetyIssue issue = new SafetyIssue();
		// Sets the creator fields before the issue is placed on the session, so they are present
		// when the first save happens.
		populateCreatedByInfoFields(issue, request);
		
		/*
		 * If the user is not linked to an employee record the employee
		 * fields on the issue are left null.
		 */			
		UserProfileInfo user = getCurrentUserProfile(request);
		if (user != null) {
			EmployeeMaster employee = user.getEmployee();
			if (employee != null) {
				// The person that creates the issue is defaulted as the reporting employee
				issue.setEmployee(employee);
				issue.setEmployeeErpNbr(employee.getAddressNumber());
				
				// Populate the default employer role for the employee
				PartyServiceHelper partySH = new PartyServiceHelper();
				CorePartyRoleSearchInfo internalEmployerSearch = new CorePartyRoleSearchInfo();
				// Looks up the internal employer role for the employee's home cost center, so the
				// issue starts with a matching employer.
				internalEmployerSearch.setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
				internalEmployerSearch.setPartyInternalInd("Y");
				internalEmployerSearch.setErpAddressBookNbr(employee.getHomeCostCenterAddrNbr());										
				CorePartyRoleList internalEmpList = partySH.searchForPartyRole(internalEmployerSearch);
				// When several roles match, the first one is used; when none match, the employer
				// is left unset.
				if (internalEmpList.size() > 0) {
					CorePartyRoleInfo employerRole = (CorePartyRoleInfo) internalEmpList.get(0);
					issue.setEmployerRole(employerRole);
				}
			}
		}
			
		// The new issue must be on the session before the form is filled, because later dispatches
		// read it from there.
		setSessionObject(issue, request);
		
		populateFormFromSessionObject(issue, (CoreActionForm) form, request);
		
		return mapping.findForward(getSuccessForward());
	 }
	 
	 /**
	  * Get the safety issue identified by the request and place it onto the session.
	  */	
	 @Override
	 protected ActionForward get( CoreActionMapping coreMapping,
			 					  ISessionObject sessionObject,
			 					  HttpServletRequest request,
			 					  HttpServletResponse response) throws Exception {
		 
		String issueId = request.getParameter(ISSUE_KEY);
		// A blank or missing id sends the user to search rather than failing on the number
		// conversion.
		if( ( issueId == null ) || issueId.trim().length() == 0 )
		{
			return coreMapping.findForward( FORWARD_SEARCH_FOR_ISSUE );
		}
			
		SafetyIssue info = null;
		SafetyServiceHelper serviceHelper = (SafetyServiceHelper) coreMapping.getServiceHelperInstance();		
		
		// Get the identified safety issue and attempt to place the info onto session.
		CoreActionMessages errors = null;
		
		try {
			// A non-numeric id throws here and is reported through the generic error page, not the
			// not-found message.
			info = serviceHelper.getSafetyIssue(new Integer(issueId));
			if( info == null )
			{
				ActionMessages messages = new ActionMessages();
				messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("core.recordNotFound.message"));
				saveMessages(request, messages);
				// The record was not found; return to search page.
				return coreMapping.findForward(FORWARD_SEARCH_FOR_ISSUE);
			}				
		} catch (Exception e) {
			errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
			saveErrors(request, errors);
			return coreMapping.findForward(getErrorForward());
		}		
	    
		// This runs only after a successful lookup, so the session never holds a null issue from
		// this path.
		setSessionObject(info, request);
		
		return super.get(coreMapping, sessionObject, request, response);
	 }	 
	 
	/**
	 * Save the safety issue from the form and place it onto the session.
	 */
	 public ActionForward save(ActionMapping mapping,
			 				   ActionForm form,
			 				   HttpServletRequest request,
			 				   HttpServletResponse response) throws Exception {
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;	
	    SafetyIssueForm issueForm = (SafetyIssueForm) form;
		    
		// The session object is rebuilt from the submitted form before it is passed to the
		// service.
		SafetyIssue info = (SafetyIssue) translateFormToSessionObject(issueForm, coreMapping, request); 	    

		SafetyServiceHelper serviceHelper = (SafetyServiceHelper) coreMapping.getServiceHelperInstance();
		
		try {
			info = serviceHelper.saveSafetyIssue(info);		
			// The session is updated with the value returned from the service, so it picks up what
			// the save produced, such as a new id.
			setSessionObject(info, request);
		} catch (Exception e) {
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
			saveErrors(request, errors);
			return coreMapping.findForward(getErrorForward());
		}
		
		ActionMessages messages = new ActionMessages();
		messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("hs.savedSuccess.message"));
		saveMessages(request, messages);		
		
		// Asks the form to reinitialize on the next display after a successful save.
		issueForm.setInitialize(true);
		
		return mapping.findForward(getViewEditForward());
	}
	 
	/**
	* Returns to the search page; deletion is not implemented.
	*/
	 public ActionForward delete( ActionMapping mapping, 
								  ActionForm form, 
								  HttpServletRequest request, 
								  HttpServletResponse response) throws Exception {
			 		   		   
		return mapping.findForward(FORWARD_SEARCH_FOR_ISSUE);
	}	 
	 
	/**
	 * Method to initialize the fields on the safety issue form.
	 *
	 * @param form form that is being initialized		     
	 */
	private void initializeForm(SafetyIssueForm form) {
		
		form.setInitialize(false);
	}

	@Override
	protected void populateFormFromSessionObject(ISessionObject sessionObject,
												 CoreActionForm coreForm,
												 HttpServletRequest request) {
		SafetyIssue info = (SafetyIssue) sessionObject;
		SafetyIssueForm form = (SafetyIssueForm) coreForm;
		
		// set the form options first
		populateFormOptions(coreForm, sessionObject);
		
		// Populate the fields on the form from the Safety Issue information
		form.setSafetyIssue(info);
	}

	@Override
	protected void populateSessionObjectFromForm(ISessionObject sessionObject,
			                                     CoreActionForm coreForm,
			                                     HttpServletRequest request) {
		SafetyIssue info = (SafetyIssue) sessionObject;
		SafetyIssueForm form = (SafetyIssueForm) coreForm;
		
		// This only reassigns the local variable; the session object passed in is not changed by
		// this method.
		info = form.getSafetyIssue();
	}
	 
	private void populateFormOptions(CoreActionForm coreForm, ISessionObject sessionObject) {
		SafetyIssue info = (SafetyIssue) sessionObject;
		SafetyIssueForm form = (SafetyIssueForm) coreForm;
		PartyServiceHelper partySH = new PartyServiceHelper();
			    	    	    
		// populate the party list if it is empty
		try {
			// Internal Employers
			if(form.getInternalEmployerOptions().size() == 0) {
				CorePartyRoleSearchInfo internalEmployerSearch = new CorePartyRoleSearchInfo();
				internalEmployerSearch.setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
				internalEmployerSearch.setPartyInternalInd("Y");				
				CorePartyRoleList internalEmpList = partySH.searchForPartyRole(internalEmployerSearch);							
				form.setInternalEmployerOptions(internalEmpList);
			}
		} catch (Exception e) {
			// Failures are logged and swallowed, so the page still shows, only with an empty
			// employer list.
			m_logger.error("Failed to populate form options.", e);
		}
	}
}
