package com.norvivo.core.common.struts;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.security.info.PrivilegeInfo;
import com.norvivo.core.security.info.UserProfileInfo;

import fr.calvedex.struts.taglib.layout.util.FormUtils;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The {@link CoreDispatchAction} is an extension of the {@link CoreAction}
 * that provides methods for implementing common Composite page functionality.
 * 
 * The following methods have an implementation that automates the place/retrieve 
 * of data on/from a form. See their corresponding method definitions for
 * more indepth information about what they do.
 * 
 * reset 
 * cancel
 * view
 * submit
 * refresh (see refresh method for more info)
 * noAccess
 * 
 * Implement any user functionality in the protected overloads of these
 * methods and in
 * 
 * get
 * 
 * @see fr.calvedex.struts.taglib.layout.util.FormUtils
 */

public class CoreDispatchAction
	extends CoreAction
{
	// the following constants reflect DispatchAction method names
	public static final String CORE_REQCODE_GET = "get";
	public static final String CORE_REQCODE_VIEW = "view";
	public static final String CORE_REQCODE_RESET = "reset";
	public static final String CORE_REQCODE_CANCEL = "cancel";
	public static final String CORE_REQCODE_SUBMIT = "submit";

	// the following constant reflects the forward name used
	// when the user may not access the resource
	public static final String CORE_REQCODE_NOACCESS = "noAccess";

	// the following parameter is a global parameter that will specify the
	// mode of the page when it is rendered or rerendered
	public static final String CORE_PARAM_MODE = "mode";

	// the following constants are for modifing display and info modify status
	// based on the request parameter.
	// if the mode parameter indicates View then the form will be set
	// to display only mode
	public static final String CORE_MODE_VIEW = "view";

	// any mode other than Edit or Create (such as Inspect) renders the
	// form in display only mode
	public static final String CORE_MODE_INSPECT = "inspect";

	// if the mode parameter indicates Edit then the form will be set
	// to EDIT display mode, and the updatedBy fields of the CoreInfo object
	// found in the session will be populated with the current user info
	public static final String CORE_MODE_EDIT = "edit";

	// if the mode parameter indicates Create then the form will be set
	// to CREATE display mode, the session object will be replaced by a new one
	// and the modifyStatus of the new CoreInfo object will be changed to CREATED
	public static final String CORE_MODE_CREATE = "create";
	
	/*
	 * For logging information and debugging
	 */
	private static Log m_logger = LogFactory.getLog(CoreDispatchAction.class);

	/**
	 * Not used by this dispatch action; the dispatch methods below are
	 * called instead. Always returns null.
	 */
	protected final ActionForward execute(
		CoreActionMapping coreMapping,
		CoreActionForm coreForm,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception
	{
		// Final and always null; requests reach the dispatch methods below by their request code
		// instead.
		return null;
	}
	
	/**
	 * Go to the no access forward.
	 * 
	 * @see #CORE_REQCODE_NOACCESS
	 */
	public final ActionForward noAccess(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception
	{
		return mapping.findForward(CORE_REQCODE_NOACCESS);
	}
	
	/**
	 * Retrieve data from session and populate a form bean with the data
	 * and perform any population based on that data. Most of the time
	 * data from a retrieval will be brought in for display.
	 * Determination of display status of the form is based on request 
	 * string parameter "mode", which can equal view, inspect, edit, or create.
	 * 
	 * @see com.norvivo.core.common.struts.CoreAction#getSessionObject()
	 * @see #CORE_PARAM_MODE
	 * @see #CORE_MODE_VIEW
	 * @see #CORE_MODE_EDIT
	 * @see #CORE_MODE_CREATE
	 * @see #CORE_MODE_INSPECT
	 */
	public final ActionForward view(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception
	{
	    m_logger.debug("begin view");
	    
	    // These casts require the mapping to be a CoreActionMapping and the form a CoreActionForm;
	    // anything else fails with a ClassCastException.
	    CoreActionMapping coreMapping = (CoreActionMapping)mapping;
	    CoreActionForm coreForm = (CoreActionForm)form;
	    
	    // retrieve the session object from the session
	    ISessionObject sessionObject = null;
	    
	    try {
	    	// When no session object is configured the exception is only logged, sessionObject
	    	// stays null, and setViewData fills the form's lists instead.
	    	sessionObject = getSessionObject(coreMapping, request); 
	    }
	    catch (SessionObjectNotConfiguredException e) {
	    	m_logger.debug("No session object configured for the action [" +
	    			coreMapping.getPath() + "] : no automatic form population " +
	    			"will occur");
	    }
	    
		// determine if the form mode parameter was passed in
		// if it was then set the display status of the form
		// and take an appropriate action with the sessionObject if there is one
		String mode = request.getParameter(CORE_PARAM_MODE);
		
		// Mode values are compared case-sensitively; a missing or unknown mode falls through to
		// inspect. The same parameter picks the policy in canUserAccessResource, so display mode
		// and checked privilege stay in step.
		if (CORE_MODE_EDIT.equals(mode)) {
			// 1 = edit display mode
			FormUtils.setFormDisplayMode(
					request, form, 1);
			
			// Only CoreInfo objects carry the updatedBy fields; any other session object is shown
			// unchanged.
			if (sessionObject instanceof CoreInfo)
			{
				// populate the updateBy/Dt fields with the current user info
				CoreInfo coreInfo = (CoreInfo) sessionObject;
				populateEditedByInfoFields(coreInfo, request);
			}
		}
		else if (CORE_MODE_CREATE.equals(mode)) {
			// 0 = create display mode
			FormUtils.setFormDisplayMode(
					request, form, 0);
			
			// The old object is removed first so that the following getSessionObject call builds a
			// new one instead of returning the object that was being shown.
			if (sessionObject != null)
			{
				// this page is navigated to is indicated for creation of data
				// therefore we must remove any session object, if one was there,
				// and create a new one with status of CREATED, then populate it's
				// createBy/Dt fields with the current user info.
				
				try {				
					// clear out and object in the session
					removeSessionObject(sessionObject, request);
					
					// create the session object, but do not populate it from the
					// database
					sessionObject = getSessionObject(coreMapping, request); 
										
					if (sessionObject instanceof CoreInfo)
					{
						// this page is navigated to is indicated for creation of data
						// therefore mark the coreInfo object as created and populate it's
						// createBy/Dt fields with the current user info.
						CoreInfo coreInfo = (CoreInfo) sessionObject;
						coreInfo.setModifyStatus(1);
						populateCreatedByInfoFields(coreInfo, request);
					}
				}
				catch (SessionObjectNotConfiguredException e) {
			    	m_logger.debug("No session object configured for the action [" +
			    			coreMapping.getPath() + "] : no automatic form population " +
			    			"will occur");
			    }
			}
		}
		else {
			// any other mode displays the form read only (2 = inspect display mode)
            FormUtils.setFormDisplayMode(
                    request, form, 2);
		}
		
		// if there was a sessionObject retrieved, populate the form with it 
		if (sessionObject != null) {
			// The form must be populated before the access check below, because ${property}
			// placeholders in the policy are read from the form's values.
			populateFormFromSessionObject(sessionObject, coreForm, request);
		}
		else {
			// call setViewData so that the drop-down lists may be populated
			setViewData(coreForm, request);
		}
		
		// check that user can access the resource
		if (!canUserAccessResource(coreMapping, coreForm, request)) {
			// if the user does not have access the return the no access page
			return coreMapping.findForward(CORE_REQCODE_NOACCESS);
		}		
		
		// perform user functionality in the view method
		ActionForward actionForward = view(coreMapping, sessionObject, request, response);
		
		m_logger.debug("end view with " + actionForward + " forward");
		return actionForward;
	}

	/**
	 * This method is implemented with custom/user-defined functionality
	 * associated with the completion of the VIEW method. Here,
	 * users can implement further population or other operations
	 * 
	 * @param coreMapping - coreMapping
	 * @param sessionObject - the sessionObject that was populated with
	 * data from the session and was then populated to the form, if the
	 * form and session object were set.
	 * @param request - the HttpServletRequest
	 * @param response - the HttpServletResponse
	 * @return an ActionForward for the Dispatch to go to.
	 * @throws Exception
	 */
	protected ActionForward view(
		CoreActionMapping coreMapping,
		ISessionObject sessionObject,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception
	{
		// Default when a sub-class does not override: go to the success forward.
		return coreMapping.findForward(getSuccessForward());
	}	
	
	/**
	 * Retrieve the session object, if one is configured, and then perform
	 * the get method.
	 * 
	 * @see com.norvivo.core.common.struts.CoreAction#getSessionObject()
	 * @see #CORE_REQCODE_GET
	 * @see #get(CoreActionMapping, ISessionObject, HttpServletRequest,
	 * HttpServletResponse)
	 */
	public ActionForward get(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception
	{
    	m_logger.debug("begin get");
    	
		CoreActionMapping coreMapping = (CoreActionMapping)mapping;
		CoreActionForm coreForm = (CoreActionForm)form;
		
	    // retrieve the session object from the session
	    ISessionObject sessionObject = null;
	    
	    try {
	    	sessionObject = getSessionObject(coreMapping, request); 
	    }
	    catch (SessionObjectNotConfiguredException e) {
	    	m_logger.debug("No session object configured for the action [" +
	    			coreMapping.getPath() + "] : no automatic form population " +
	    			"will occur");
	    }
	    
		// implement the actions
		ActionForward actionForward = get(coreMapping, sessionObject, request, response);
		
		m_logger.debug("end get with " + actionForward + " forward");
		return actionForward;		
	}

	/**
	 * This method is implemented with custom/user-defined functionality
	 * associate with the completion of getting data in the GET method. Here,
	 * users can implement further population or other operations.
	 * The default goes to the view edit forward in edit mode and to the
	 * view forward otherwise.
	 * 
	 * @param coreMapping - coreMapping
	 * @param sessionObject - the sessionObject retrieved from the session,
	 * or null if none is configured.
	 * @param request - the HttpServletRequest
	 * @param response - the HttpServletResponse
	 * @return an ActionForward for the Dispatch to go to.
	 * @throws Exception
	 */
	protected ActionForward get(
			CoreActionMapping coreMapping,
			ISessionObject sessionObject,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Exception
		{
			// determine if the form mode parameter was passed in
			// and choose the forward accordingly
			String mode = request.getParameter(CORE_PARAM_MODE);
			
			// Only edit mode picks the view edit forward; a missing or other mode goes to the view
			// forward.
			if (mode != null)
			{
				if (CORE_MODE_EDIT.equals(mode)) {
					return coreMapping.findForward(getViewEditForward());
				}
			}
			return coreMapping.findForward(getViewForward());
		}	

	/**
	 * Reset the form and perform the reset method
	 * @see #reset(CoreActionMapping, CoreActionForm,
	 * HttpServletRequest, HttpServletResponse)
	 * @see com.norvivo.core.common.struts.CoreAction#getSuccessForward()
	 */
	public final ActionForward reset(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception
	{
    	m_logger.debug("begin reset");
    	
		CoreActionMapping coreMapping = (CoreActionMapping)mapping;
		CoreActionForm coreForm = (CoreActionForm)form;
	    
		// reset the form
		m_logger.debug("resetting form");
		// The form is cleared before the overload runs, so the overload always sees an empty form.
		coreForm.reset();
		ActionForward actionForward = reset(coreMapping, coreForm, request, response);
		
		m_logger.debug("end reset with " + actionForward + " forward");
		return actionForward;
	}

	/**
	 * Override this method to properly execute the reset. The default will
	 * do nothing but go to the success forward.
	 * 
	 * @param coreMapping the CoreActionMapping that was configured for the reset
	 * @param coreForm the CoreActionForm
	 * @param request the HttpServletRequest
	 * @param response the HttpServletResponse
	 * @return ActionForward the forward to go too
	 * @throws Exception
	 */
	protected ActionForward reset(
		CoreActionMapping coreMapping,
		CoreActionForm coreForm,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception
	{
		return coreMapping.findForward(getSuccessForward());
	}

	/**
	 * Cancel the current operation on the form and perform the cancel method
	 * @see #cancel(CoreActionMapping, CoreActionForm,
	 * HttpServletRequest, HttpServletResponse)
	 * @see com.norvivo.core.common.struts.CoreAction#getCancelForward()
	 */
	public final ActionForward cancel(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception
	{
    	m_logger.debug("begin cancel");
    	
		CoreActionMapping coreMapping = (CoreActionMapping)mapping;
		CoreActionForm coreForm = (CoreActionForm)form;
		
		// reset the form
		coreForm.reset();
		// As in reset, the overload runs after the form has been cleared.
		ActionForward actionForward = cancel(coreMapping, coreForm, request, response);
		
		m_logger.debug("end cancel with " + actionForward + " forward");
		return actionForward;
	}

	/**
	 * Override this method to properly execute the cancel. The default will 
	 * just go to the cancel forward
	 * 
	 * @param coreMapping the CoreActionMapping that was configured for the
	 * cancel
	 * @param coreForm the CoreActionForm
	 * @param request the HttpServletRequest
	 * @param response the HttpServletResponse
	 * @return ActionForward the forward to go too
	 * @throws Exception
	 */
	protected ActionForward cancel(
		CoreActionMapping coreMapping,
		CoreActionForm coreForm,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception
	{
		return coreMapping.findForward(getCancelForward());
	}

	/**
	 * Submit the form. The method that does this is the convenience
	 * method translateFormToSessionObject, which retrieves the sessionObject
	 * and populates it with information found on the form.
	 * 
	 * @see #translateFormToSessionObject(CoreActionForm, CoreActionMapping, HttpServletRequest)
	 */
	public final ActionForward submit(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception
	{
    	m_logger.debug("begin submit");
    	
		CoreActionMapping coreMapping = (CoreActionMapping)mapping;
		CoreActionForm coreForm = (CoreActionForm)form;
		
		// retrieve a session object based on the submit form properties
		// and attempt to populate the session object with the form data
		ISessionObject sessionObject = translateFormToSessionObject(coreForm, coreMapping, request);	
		
		// sessionObject is null when translateFormToSessionObject failed, so overrides of submit
		// must accept null.
		ActionForward actionForward = submit(coreMapping, sessionObject, request, response);
		
		m_logger.debug("end submit with " + actionForward + " forward");
		return actionForward;
	}

	/**
	 * This method should be implemented to perform functionality
	 * associated with information found on the form.
	 * 
	 * @param coreMapping the CoreActionMapping
	 * @param sessionObject the session object, which was populated from
	 * information found on the form.
	 * @param request the HttpServletRequest
	 * @param response the HttpServletResponse
	 * @return ActionForward the forward to go to
	 * @throws Exception
	 */
	protected ActionForward submit(
		CoreActionMapping coreMapping,
		ISessionObject sessionObject,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception
	{
		return coreMapping.findForward(getSuccessForward());
	}

	/**
   	 * Refresh the form with data represented on the form. Also, populate the
   	 * sessionObject with information on the form and then populate the form
   	 * back from the sessionObject.
     * 
     * NOTE: properties of the session object that are not on the form keep
     * their values, thus allowing previously cached information to pass through.
     * 
	 * @see #refresh(CoreActionMapping, ISessionObject, HttpServletRequest, HttpServletResponse)
	 */
	public final ActionForward refresh(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) 
		throws Exception
	{
		// Any exception, including one from the refresh overload, is not passed on; the forward
		// then comes from setErrorWithSuccess.
		try {
			CoreActionMapping coreMapping = (CoreActionMapping)mapping;
			CoreActionForm coreForm = (CoreActionForm)form;
			
			// place in the default forward
			ActionForward actionForward = mapping.findForward(getSuccessForward());
			
			// retrieve a session object based on the refresh form properties
			// and attempt to populate the session object with the form data
			ISessionObject sessionObject = translateFormToSessionObject(coreForm, coreMapping, request);
			
			// Null means the session object could not be retrieved or populated; the overload is
			// then skipped and the success forward is kept.
			if (sessionObject != null) {			
				// attempt to populate the form with information found in the
				// session
				populateFormFromSessionObject(sessionObject, coreForm, request);
				// perform user functionality for the refresh
				actionForward = refresh(coreMapping, sessionObject, request, response);
			}
			else {
				// call setViewData so that the drop-down lists may be populated
				setViewData(coreForm, request);
			}		
			
			return actionForward;
		}	
		catch(Exception e) {
			return setErrorWithSuccess(e, mapping, request);			
		}
	}

	/**
	 * This method is implemented for user-defined functionality on the
	 * refresh operation. Override this method. The default implementation
	 * goes to the success forward.
	 * 
	 * @param coreMapping the CoreActionMapping
	 * @param sessionObject the session object, which was populated
	 * from information found on the form.
	 * @param request the HttpServletRequest
	 * @param response the HttpServletResponse
	 * @return ActionForward the forward to go to
	 * @throws Exception
	 */
	protected ActionForward refresh(
			CoreActionMapping coreMapping,
			ISessionObject sessionObject,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Exception
	{
		return coreMapping.findForward(getSuccessForward());
	}	


	/**
	 * This method is implemented to perform the habitualy repetitive task of
	 * retrieving the session object and populating it from information found
	 * on the form.
	 * 
	 * @param coreForm - the CoreActionForm
	 * @param coreMapping - the CoreActionMapping
	 * @param request - the HttpServletRequest
	 * @return the populated session object, or null if it could not be
	 * retrieved or populated
	 */
	protected ISessionObject translateFormToSessionObject(
		CoreActionForm coreForm,
		CoreActionMapping coreMapping,
		HttpServletRequest request)
		throws SessionObjectNotConfiguredException
	{
		ISessionObject sessionObject;
    	try {
        	sessionObject = getSessionObject(coreMapping, request);
        			    		
       		// populateSessionObjectFromForm logs and swallows its own errors, so an object whose
       		// population failed part way can still be returned.
       		populateSessionObjectFromForm(sessionObject, coreForm, request);      	
    	}
    	catch(Exception e) {
    		// Any exception ends up here, not only SessionObjectNotConfiguredException:
    		// getViewData refills the form's lists and null is returned, so callers see null
    		// rather than an exception.
    		getViewData(coreForm, request);
    		// if the session object could not be retrieved then set the
    		// session object variable to null
    		sessionObject = null;
    	}
    	
    	return sessionObject;
	}	

	/**
	 * Populate the form from the sessionObject. This implementation
	 * uses commons-beanutils to accomplish this task. sessionObject is not 
     * populated with information found in the form. The session 
     * object is only meant to define the form and not mandate the
     * population of the form.
	 */
	protected void populateFormFromSessionObject(
		ISessionObject sessionObject,
		CoreActionForm coreForm,
		HttpServletRequest request)
	{
        try {
    		// describe turns the session object's properties into strings and populate converts
    		// them back onto form properties of the same names; a failure is logged, not thrown.
    		BeanUtils.populate(coreForm, BeanUtils.describe(sessionObject));
        }
        catch (Exception e) {
        	m_logger.error("Failed to populate form from info", e);
        }
	}
	
	/**
	 * This method should be implemented to load drop down lists with
	 * data from the database
	 * 
	 * @param coreForm - the CoreActionForm
	 * @param request - the HttpServletRequest
	 */
	protected void setViewData(
		CoreActionForm coreForm,
		HttpServletRequest request)
	{
	}
	
	/**
	 * This method should be implemented to populate the Drop Down, Radio, and Check Box lists
	 * stored in the form for Submit Views
	 * 
	 * @param coreForm - the CoreActionForm
	 * @param request - the HttpServletRequest
	 */
	protected void getViewData(
		CoreActionForm coreForm,
		HttpServletRequest request)
	{
	}
	
	/**
	 * Populate the session object from the information held in the CoreActionForm.
	 * Nothing is done if the session object is null.
	 * This implementation uses commons-beanutils to accomplish this
	 * 
	 * @see org.apache.commons.beanutils.BeanUtils
	 * @param sessionObject - the session object to populate
	 * @param coreForm - the CoreActionForm
	 * @param request - the HttpServletRequest
	 */	
	protected void populateSessionObjectFromForm(
		ISessionObject sessionObject,
		CoreActionForm coreForm,
		HttpServletRequest request)
	{
        try {
        	// Every readable form property is written onto the session object; session object
        	// properties the form does not have keep their values, which is how refresh carries
        	// cached data through.
        	if (sessionObject != null)
    		BeanUtils.populate(sessionObject, BeanUtils.describe(coreForm));
        }
        catch (Exception e) {
        	m_logger.error("Failed to populate session object", e);
        }
	}
	
	/**
	 * Based on the policies passed into the CoreActionMapping 'Declarative
	 * Security' policies will be parsed. Then a UserProfile object will be retrieved 
	 * from the session.
	 * 
	 * The UserProfile object will be used to determine if a user can access this
	 * resource. If no user profile is found, access is denied.
	 * 
	 * If no policies are configured, or no policy exists for the current mode,
	 * this method defaults to allowing the resource access.
	 * 
	 * The policy is chosen by the mode parameter:
	 * 
	 * UPDATE - the update policy (edit mode)
	 * CREATE - the create policy (create mode)
	 * VIEW - the view policy (any other mode)
	 * 
	 * A policy has the form
	 * 
	 * target[com.norvivo.common.target.test]
	 * privilege[READ]
	 * filter[filterValue=${FILTER_VALUE},filterOne=filterValue,filterTwo=filterValue]
	 * 
	 * and its parts are passed into UserProfileInfo.hasAccess(target, privilege, filter),
	 * or hasAccess(target, privilege) when no filter is given. Filters are separated
	 * by commas and each uses an equal operator. Any ${property} in the target or
	 * in a filter value is replaced with the value of that property of the form.
	 * 
	 * @see com.norvivo.core.security.info.UserProfileInfo
	 */
	protected boolean canUserAccessResource(
			CoreActionMapping coreMapping,
			CoreActionForm coreForm,
			HttpServletRequest request)
	{
		// Starts false so that a missing user profile denies access.
		boolean canAccess = false;
		Map securityPoliciesMap = coreMapping.getSecurityPoliciesMap();
		
		// No policies configured at all means the resource is open to everyone.
		if (securityPoliciesMap == null) {
			// if a securityPolicy was not set by the user then end the access
			// request and return true
			return true;
		}
		
		// get the policy to interpret for the resource
		// we handle the mode parameter to determine which policy he
		// is looking for. We default to just a view policy
		String actionPolicy = null;
		
		String mode = request.getParameter(CORE_PARAM_MODE);
		
		// Edit mode checks the update policy, create mode the create policy, and any other mode,
		// including none, the view policy.
		if (CORE_MODE_EDIT.equals(mode)) {
			actionPolicy = (String) securityPoliciesMap.get(
					PrivilegeInfo.PRIVILEGE_TYPE_UPDATE);
		}
		else if (CORE_MODE_CREATE.equals(mode)) {
			actionPolicy = (String) securityPoliciesMap.get(
					PrivilegeInfo.PRIVILEGE_TYPE_CREATE);
		}
		else {
			actionPolicy = (String) securityPoliciesMap.get(
					PrivilegeInfo.PRIVILEGE_TYPE_VIEW);
		} 
		
		// A missing policy for this mode also allows access, even when other modes of the same
		// action have one.
		if (actionPolicy == null) {
			// there was not a policy defined for -
			// a) a particular mode
			// or 
			// b) this resource (see the defaulted view case in condition above)
			// simply skip the user authorization as there is 
			// no administrative management required for this page
			return true;
		}
		
		// retrieve the userProfile
		// we won't do this unless a security policy has
		// been assigned to the action
		UserProfileInfo userProfile =
				getCurrentUserProfile(request);
		 
		// Without a user profile canAccess stays false and access is denied.
		if (userProfile != null) {
			// retrieve the target
			String acTarget = extractTargetFromPolicy(actionPolicy, coreForm);
			
			// retrieve the privilege
			String acPrivilege = extractPrivilegeFromPolicy(actionPolicy);
			
			// retrieve the filter if one was specified
			String acFilter = extractFilterFromPolicy(actionPolicy, coreForm);
			
			// check to see if the user has access to the target using the 
			// specified privilege and filter if there was one to apply
			if (StringUtils.trimToNull(acFilter) != null) {
				canAccess = userProfile.hasAccess(acTarget, acPrivilege, acFilter);
			}
			else {
				canAccess = userProfile.hasAccess(acTarget, acPrivilege);
			}			
		}
		return canAccess;
	}
	
	/**
	 * Retreive the TARGET portion of the given action policy and
	 * replace any ${property} with the value of that form property.
	 *  
	 * @param actionPolicy
	 * @return the string containing the target
	 */
	private String extractTargetFromPolicy(
			String actionPolicy,
			CoreActionForm coreForm)
	{
		// substringBetween stops at the first "]", so a target cannot contain "]"; with no
		// target[...] part the target is null, the loop is skipped and hasAccess receives null.
		String target =
				StringUtils.substringBetween(actionPolicy, "target[", "]");
		
		while (StringUtils.contains(target, "${")){
			try
			{
				// Each pass resolves the first placeholder and replaces every occurrence of it; a
				// null property value becomes an empty string. Example: target[app.${id}] with
				// form id 42 gives app.42.
				String replaceString = 
						"${" + 
						StringUtils.substringBetween(
								target, "${", "}") + 
						"}";
				String replaceStringWith = 
						StringUtils.defaultString(BeanUtils.getProperty(
								coreForm,
								StringUtils.substringBetween(
										target, "${", "}")
								));
				target =
						StringUtils.replace(
								target, 
								replaceString, 
								replaceStringWith);
			}
			catch (Exception e)
			{
				// A "${" without a closing "}" also ends up here; placeholders still present at
				// this point stay in the target as written.
				m_logger.error("Error getting filter value from form bean:", e);
				// the same placeholder would fail again, so stop here
				break;
			}			
		}
		
		return target;
	}

	/**
	 * Retreive the PRIVILEGE portion of the given action policy.
	 *  
	 * @param actionPolicy
	 * @return the string containing the privilege
	 */
	private String extractPrivilegeFromPolicy(String actionPolicy)
	{
		// Null when the policy has no privilege[...] part.
		return
			StringUtils.substringBetween(
					actionPolicy, "privilege[", "]");
	}

	/**
	 * Retreive the FILTER portion of the given action policy and
	 * pull any populations for values in form properties.
	 * 
	 * @param actionPolicy
	 * @return string of filters if any or null if none.
	 */
	protected String extractFilterFromPolicy(
			String actionPolicy,
			CoreActionForm coreForm)
	{
		// if a filter was specified get it and set it as the filter
		String filter =
				StringUtils.substringBetween(
						actionPolicy, "filter[", "]");

		// A missing or blank filter returns null, so the two-argument hasAccess is used.
		if (filter == null || filter.trim().length() == 0) {
			return null;
		}
		else {
			// the filter string we have will be separated by commas
			String filters[] = StringUtils.split(filter, ",");
			
			String filterOperator = "=";
			String filterName = null;
			String filterValue = null;
			
			for (int i = 0; i < filters.length; i++) {
				filter = filters[i];
				// only filters of the format filterName=filterValue are handled
				
				// so find the operator
				int operatorPos = filter.indexOf(filterOperator);
				
				// Entries without "=" are passed on unchanged.
				if (operatorPos > -1) {
					// retrieve the name of the filter
					try {
						// The split is at the first "=", so a value may itself contain "=".
						filterName = filter.substring(0, operatorPos);
						
						// retrieve the value from the filter
						filterValue = filter.substring(operatorPos + filterOperator.length());
						
						// replace any ${property} in the value with the
						// value of that form property
						while (StringUtils.contains(filterValue, "${")){				
							// Same rule as for the target: every occurrence of the first
							// placeholder is replaced, and a null property value becomes an empty
							// string.
							String replaceString = 
									"${" + 
									StringUtils.substringBetween(
											filterValue, "${", "}") + 
									"}";
							
							String replaceStringWith = 
									StringUtils.defaultString(BeanUtils.getProperty(
											coreForm,
											StringUtils.substringBetween(
													filterValue, "${", "}")
											));
							
							filterValue =
									StringUtils.replace(
											filterValue, 
											replaceString, 
											replaceStringWith);
						}
						
						// now construct a filters name/value parameter
						filters[i] = filterName + filterOperator + filterValue;
					}
					catch (Exception e) {
						// A failure leaves this entry as written, placeholders included, while the
						// remaining entries are still resolved.
						m_logger.error("Error getting filter value from form bean:", e);
					}
					
				}
			}
					
			// Example: filter[owner=${userId},type=A] with form userId 7 gives "owner=7,type=A".
			return StringUtils.join(filters, ",");
		}
	}			
}
