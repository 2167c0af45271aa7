/*
 * Struts dispatch action for searching privileges, either as a normal page or as a popup picker.
 * privilegeSearch and assignPrivilegeToACSearch set the search type on the session
 * PrivilegeSearchInfo and set the form's popup flag and continue forward. submitSearch runs the
 * search through the service helper and keeps the results on the form. continueChain then picks
 * the selected privilege from those results, puts it in session and follows the stored continue
 * forward. The popup flag chooses between the popup and the normal view/edit forward, so the mode
 * set by the entry method carries through the later steps on the same form.
 */
package com.norvivo.security.action;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.security.info.PrivilegeInfo;
import com.norvivo.core.security.info.PrivilegeList;
import com.norvivo.core.security.info.PrivilegeSearchInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;
import com.norvivo.security.form.PrivilegeSearchForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class PrivilegeSearchActions 
    extends CoreDispatchAction
{
	/**
	 * The request-code values match the names of the dispatch methods below.
	 */
	public static final String REQCODE_PRIVILEGE_SEARCH = "privilegeSearch";
	public static final String REQCODE_ASSIGN_PRIVILEGE_TO_AC_SEARCH = "assignPrivilegeToACSearch";
	public static final String REQCODE_SUBMITSEARCH = "submitSearch";
	public static final String REQCODE_CREATE = "create";
	public static final String REQCODE_CONTINUE = "continueChain";

	/**
	 * Forward names used in popup mode and for chaining to the next step.
	 */
	private static final String FORWARD_SUCCESS_POPUP = "successPopup";
	private static final String FORWARD_VIEWEDIT_POPUP = "viewEditPopup";
	private static final String FORWARD_CONTINUE_TO_AC = "continueToAC";
	private static final String FORWARD_CREATE_PRIVILEGE = "createPrivilege";

	/**
	 * Request parameter that view checks to pick the popup success page.
	 */
	public static final String PARAM_POPUP = "popup";

    /**
     * @see com.norvivo.core.common.struts.CoreDispatchAction#view
     */
    @Override
    protected ActionForward view(
        CoreActionMapping coreMapping,
        ISessionObject sessionObject,
        HttpServletRequest request,
        HttpServletResponse response)
        throws Exception
    {
			
		String popup = request.getParameter(PARAM_POPUP);
		// Only the value "true" in any letter case, such as "TRUE", picks the popup page; an
		// absent or other value falls through to the normal success forward.
		if (popup != null && popup.equalsIgnoreCase("true"))
			return coreMapping.findForward(FORWARD_SUCCESS_POPUP);
		
        return coreMapping.findForward(getSuccessForward());
    }

	/**
	* action method for create
	*/
	public ActionForward create(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception
	{
		// Forwards straight to the privilege creation page without touching session or form.
		return mapping.findForward(FORWARD_CREATE_PRIVILEGE); 
	}

  /**
   * action method for privilegeSearch
   */
  public ActionForward privilegeSearch(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
    throws Exception
  {
    PrivilegeSearchForm searchForm = (PrivilegeSearchForm)form;
    CoreActionMapping coreMapping = (CoreActionMapping) mapping;

    // Takes the search object from session and records the search type on it before storing it
    // back.
    PrivilegeSearchInfo info = (PrivilegeSearchInfo)getSessionObject(coreMapping, request);
    // set the next action    
    info.setSearchType("selectPrivilege");
    setSessionObject(info, request);
    // Non-popup mode makes submitSearch and continueChain return the normal view/edit forward.
    searchForm.setPopupMode(false);
    // With no continue forward, continueChain stores a selected privilege but stays on the search
    // page instead of chaining on.
    searchForm.setContinueForward(null);

    return mapping.findForward(getViewEditForward());
  }

  /**
   * action method for assignPrivilegeToACSearch
   */
  public ActionForward assignPrivilegeToACSearch(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
    throws Exception
  {
    PrivilegeSearchForm searchForm = (PrivilegeSearchForm)form;
    CoreActionMapping coreMapping = (CoreActionMapping) mapping;
	
    PrivilegeSearchInfo info = (PrivilegeSearchInfo)getSessionObject(coreMapping, request);
    // set the next action
    info.setSearchType("assignPrivilegeToAC");
    setSessionObject(info, request);
    // After a selection, continueChain forwards to "continueToAC" with the chosen privilege in
    // session.
    searchForm.setContinueForward(FORWARD_CONTINUE_TO_AC);
	// Popup mode keeps the later search and selection steps on the popup forward.
	searchForm.setPopupMode(true);

    return mapping.findForward(FORWARD_VIEWEDIT_POPUP);
  }


  /**
   * search for privileges
   */
  public ActionForward submitSearch(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
    throws Exception
  {
	CoreActionMapping coreMapping = (CoreActionMapping) mapping;
    PrivilegeSearchForm searchForm = (PrivilegeSearchForm)form;
    SecurityServiceHelper serviceHelper = (SecurityServiceHelper)coreMapping.getServiceHelperInstance();
    // The search criteria come from the submitted form through the base class translation.
    PrivilegeSearchInfo info = (PrivilegeSearchInfo)
        translateFormToSessionObject(searchForm, coreMapping, request);
    
    try {
	    // Results are kept on the form, not in session; continueChain reads them from there, so a
	    // search must run before a selection.
	    searchForm.setSearchResults(
			serviceHelper.searchForPrivilege(info, getCurrentUserProfile(request)));
		// The session search object is updated only when the search succeeds.
		setSessionObject(info, request);
    }
	catch(Exception e) {
	  CoreActionMessages errors = getActionErrors(request);
	  ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
	  errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
	  saveErrors(request,errors);
	  return mapping.findForward(getErrorForward());
	}

	// The popup flag set by the entry method decides which view/edit page shows the results.
	if (searchForm.isPopupMode()) 
		return mapping.findForward(FORWARD_VIEWEDIT_POPUP);
	else
	    return mapping.findForward(getViewEditForward());
  }

  /**
   * action method for continuing privilege search
   */
  public ActionForward continueChain(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
    throws Exception
  {
	CoreActionMapping coreMapping = (CoreActionMapping) mapping;
    PrivilegeSearchForm searchForm = (PrivilegeSearchForm)form;

	PrivilegeList privList = 
	  searchForm.getSearchResults();
	PrivilegeInfo priv = 
	  privList.find(searchForm.getSelectedPrivilegeId());

	// stash the selected privilege into session
	if (priv != null) {
		setSessionObject(priv, request);
		// A null continue forward, as set by privilegeSearch, leaves the selection in session and
		// falls through to the search page below.
		if (searchForm.getContinueForward() != null)
			return coreMapping.findForward(searchForm.getContinueForward());
	}
	// not found in the list, or no continue forward set
	if (searchForm.isPopupMode()) 
		return mapping.findForward(FORWARD_VIEWEDIT_POPUP);
	else
	    return mapping.findForward(getViewEditForward());
  }
  
  /**
   * @see com.norvivo.core.common.struts.CoreDispatchAction#populateFormFromSessionObject
   */
    @Override
    protected void populateFormFromSessionObject(
           ISessionObject sessionObject, CoreActionForm coreForm, HttpServletRequest request) {
		PrivilegeSearchInfo info = 
			(PrivilegeSearchInfo)sessionObject;
        PrivilegeSearchForm form = 
			(PrivilegeSearchForm)coreForm;

		// The whole PrivilegeSearchInfo is placed on the form for the page to read.
		form.setPrivilegeSearch(info);
	}
  
	
  /**
   * @see com.norvivo.core.common.struts.CoreDispatchAction#populateSessionObjectFromForm
   */
	@Override
	protected void populateSessionObjectFromForm(
		ISessionObject sessionObject, CoreActionForm coreForm, HttpServletRequest request) {
			PrivilegeSearchInfo info = (PrivilegeSearchInfo)sessionObject;
			PrivilegeSearchForm form = 
				(PrivilegeSearchForm)coreForm;

			info = form.getPrivilegeSearch();
	}

}
