package com.norvivo.security.action;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.security.info.UserProfileSearchInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;
import com.norvivo.security.form.UserProfileSearchForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class UserProfileSearchActions extends CoreDispatchAction
{
    public static final String REQCODE_USERPROFILE_SEARCH = "userProfileSearch";

    public static final String REQCODE_ASSIGN_USER_TO_GROUP_SEARCH = "assignUserToGroupSearch";
    
    public static final String REQCODE_SUBMITSEARCH = "submitSearch";
	
	public static final String REQCODE_CREATE = "create";
	 
	/**
	 * Popup forwards are used when the search runs in popup mode during user-to-group assignment.
	 */
	private static final String FORWARD_SUCCESS_POPUP = "successPopup";
	
	private static final String FORWARD_VIEWEDIT_POPUP = "viewEditPopup";	
	
    private static final String FORWARD_CREATE_USER = "createUser";
    
    public static final String PARAM_POPUP = "popup";

	
	/**
	 * Default action when no action is specified
	 */
	protected ActionForward unspecified(ActionMapping mapping, ActionForm form, 
			HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		// A request with no dispatch code behaves as a plain user search and turns popup mode off.
		return userProfileSearch(mapping, form, request, response);
	}
	
	
	/**
	 * Reset the search form.
	 * 
	 */
	@Override
	protected ActionForward reset(CoreActionMapping coreMapping, CoreActionForm coreForm, 
			HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		UserProfileSearchForm profileSearchForm = (UserProfileSearchForm)coreForm;
		// Popup mode is read from the form here, while view reads it from the request parameter
		// instead.
		if (profileSearchForm.isPopupMode())
		{
			return coreMapping.findForward(FORWARD_SUCCESS_POPUP);			
		}
		else
		{
			return coreMapping.findForward(getSuccessForward());
		}
	}
	
	/**
	 * Override of view method that determines popup vs view edit.
	 * 
	 */
	@Override
	protected ActionForward view(CoreActionMapping coreMapping, 
			ISessionObject sessionObject, HttpServletRequest request, 
			HttpServletResponse response) throws Exception 
	{
		String popup = request.getParameter(PARAM_POPUP);
		// Only the value "true", compared without case, selects the popup forward; any other or
		// missing value gives the normal forward.
		if (popup!=null && popup.equalsIgnoreCase("true"))
			return coreMapping.findForward(FORWARD_SUCCESS_POPUP);
		else
			return coreMapping.findForward(this.getSuccessForward());
	}	
	
	/**
	 * Create a new user.
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * 
	 * @return ActionForward
	 */
	public ActionForward create(ActionMapping mapping, 
			ActionForm form, HttpServletRequest request, 
			HttpServletResponse response) throws Exception
	{
	    return mapping.findForward(FORWARD_CREATE_USER);
	}	
	
	/**
	 * Set up the search information, and display the view edit screen for the user
	 * tool search.
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward userProfileSearch(ActionMapping mapping, 
			ActionForm form, HttpServletRequest request, HttpServletResponse response) 
			throws Exception
	{
	    UserProfileSearchForm profileSearchForm = (UserProfileSearchForm)form;
		CoreActionMapping coreMapping = (CoreActionMapping)mapping;
		UserProfileSearchInfo info = 
			(UserProfileSearchInfo)this.getSessionObject(coreMapping, request);
		// The search type is stored in the session so the results screen can tell plain user
		// selection from group assignment.
		info.setSearchType("selectUser");
		this.setSessionObject(info, request);
		// This clears any popup mode left by an earlier group assignment search on the same form.
		profileSearchForm.setPopupMode(false);
		return mapping.findForward(this.getViewEditForward());
	}

	/**
	 * Performs a user search for assigning users to a group from the view edit mode.
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward assignUserToGroupSearch(ActionMapping mapping,
			ActionForm form, HttpServletRequest request, 
			HttpServletResponse response)
							throws Exception
	{
		UserProfileSearchForm profileSearchForm = (UserProfileSearchForm)form;
		CoreActionMapping coreMapping = (CoreActionMapping)mapping;
		UserProfileSearchInfo info = 
			(UserProfileSearchInfo)this.getSessionObject(coreMapping, request);
		// Switches the shared search into assignment mode and turns popup mode on, so later
		// submits and resets return to popup forwards.
		info.setSearchType("assignUsers");
		this.setSessionObject(info, request);
		profileSearchForm.setPopupMode(true);
		return mapping.findForward(FORWARD_VIEWEDIT_POPUP);
	}	
	/**
	 * Perform the user search and display the results. Handle both view edit and popup mode.
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward submitSearch(ActionMapping mapping, 
			ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
	    CoreActionMapping coreMapping = (CoreActionMapping)mapping;
	    UserProfileSearchForm profileSearchForm = (UserProfileSearchForm)form;
	    
	    SecurityServiceHelper serviceHelper = 
	        (SecurityServiceHelper)coreMapping.getServiceHelperInstance();
		
		UserProfileSearchInfo info = (UserProfileSearchInfo)translateFormToSessionObject(profileSearchForm, 
				coreMapping, request);
		
		// An empty search is refused before the service is called; the user stays on the screen
		// for the current mode.
		if (!info.hasSearchCriteria())
		{
		    CoreActionMessages errors = this.getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.security.noSearchCriteriaDefined.error");							
			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
			saveErrors(request, errors);
						
			if (profileSearchForm.isPopupMode())
			    return mapping.findForward(FORWARD_VIEWEDIT_POPUP);
			
			return mapping.findForward(this.getViewEditForward());
		}
		
		try
		{
			// Results are kept on the form, not the session object. The criteria are saved to the
			// session only after a search succeeds.
			profileSearchForm.setSearchResults(serviceHelper.searchForUser(
					info, this.getCurrentUserProfile(request)));
			
			setSessionObject(info, request);
		}
		catch (Exception e)
		{
			CoreActionMessages errors = this.getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.exception.error", "500", e);							
			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
			saveErrors(request, errors);
			
			return mapping.findForward(getErrorForward());
		}
		
		if (profileSearchForm.isPopupMode())
		    return mapping.findForward(FORWARD_VIEWEDIT_POPUP);
		
		return mapping.findForward(this.getViewEditForward());
	}
	
	
	/**
	 * Will copy the system user data from the session object to the associated form.
	 * 
	 */
	@Override
	protected void populateFormFromSessionObject(ISessionObject sessionObject, CoreActionForm coreForm, 
		HttpServletRequest request) 
	{
		//Downcast
		UserProfileSearchForm form = (UserProfileSearchForm)coreForm;			
		UserProfileSearchInfo info = (UserProfileSearchInfo)sessionObject;
		
		form.setUserProfileSearch(info);
	}
	
	
	/**
	 * Will copy the form data from the form to the session object. 
	 */
	@Override
	protected void populateSessionObjectFromForm(ISessionObject sessionObject, CoreActionForm coreForm,
		HttpServletRequest request) 
	{
		UserProfileSearchInfo info = (UserProfileSearchInfo)sessionObject;
		
		//Downcast
		UserProfileSearchForm form = (UserProfileSearchForm)coreForm;
		
		// Reassigning the parameter has no effect outside this method; the session object the
		// caller holds is not replaced.
		info = form.getUserProfileSearch();
	}	
}
