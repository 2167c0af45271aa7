/*
 * Struts dispatch handlers for the user group search, used both as a normal page and as a popup
 * for picking groups to assign. Each of the three entry handlers stamps a search type on the
 * session search object and sets the form's popup mode. submitSearch then runs the search through
 * the security service helper and uses that mode to choose between the popup view and the normal
 * view.
 */
package com.norvivo.security.action;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.security.info.UserGroupSearchInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;
import com.norvivo.security.form.UserGroupSearchForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class UserGroupSearchActions extends CoreDispatchAction
{

	/**
	 * Request codes; the two assign codes equal the popup forward names used by UserGroupActions.
	 */
	public static final String REQCODE_GROUP_SEARCH = "groupSearch";
	public static final String REQCODE_ASSIGN_USER_TO_GROUP_SEARCH =
		"assignUserToGroupSearch";
	public static final String REQCODE_ASSIGN_GROUP_TO_GROUP_SEARCH =
		"assignGroupToGroupSearch";
	public static final String REQCODE_SUBMITSEARCH = "submitSearch";
	/**
	 * Forwards for the popup variants of the success and view/edit screens.
	 */
	private static final String FORWARD_SUCCESS_POPUP = "successPopup";
	private static final String FORWARD_VIEWEDIT_POPUP = "viewEditPopup";
	/**
	 * Request parameter that makes view show the popup page.
	 */
	public static final String PARAM_POPUP = "popup";

	public UserGroupSearchActions() {
		super();
	}

	/**
	 * Shows the popup page only when the popup parameter is "true" in any letter case; if it is
	 * missing or has any other value, the normal success forward is used.
	 */
	@Override
	protected ActionForward view(CoreActionMapping coreMapping,
			ISessionObject sessionObject, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		String popup = request.getParameter(PARAM_POPUP);

		if (popup != null && popup.equalsIgnoreCase("true")) {
			return coreMapping.findForward(FORWARD_SUCCESS_POPUP);
		} else {
			return coreMapping.findForward(getSuccessForward());
		}
	}

	/**
	 * Starts a plain group search with type "selectGroup" and switches off popup mode so results
	 * appear on the normal page.
	 */
	public ActionForward groupSearch(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		UserGroupSearchForm searchForm = (UserGroupSearchForm) form;
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;

		UserGroupSearchInfo searchInfo = (UserGroupSearchInfo) getSessionObject(
				coreMapping, request);
		searchInfo.setSearchType("selectGroup");
		setSessionObject(searchInfo, request);

		//Set the form into Edit mode.
		searchForm.setPopupMode(false);

		return mapping.findForward(getViewEditForward());
	}

	/**
	 * Starts a popup search of type "assignUserToGroup"; popup mode makes submitSearch return to
	 * the popup view.
	 */
	public ActionForward assignUserToGroupSearch(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		UserGroupSearchForm searchForm = (UserGroupSearchForm) form;
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;

		UserGroupSearchInfo searchInfo = (UserGroupSearchInfo) this.getSessionObject(
				coreMapping, request);
		searchInfo.setSearchType("assignUserToGroup");
		this.setSessionObject(searchInfo, request);

		//Set the form into Search mode.
		searchForm.setPopupMode(true);

		return mapping.findForward(FORWARD_VIEWEDIT_POPUP);
	}

	/**
	 * Starts a popup search of type "assignGroupToGroup", otherwise the same as
	 * assignUserToGroupSearch.
	 */
	public ActionForward assignGroupToGroupSearch(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		UserGroupSearchForm searchForm = (UserGroupSearchForm) form;
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;

		UserGroupSearchInfo searchInfo = (UserGroupSearchInfo) getSessionObject(
				coreMapping, request);
		searchInfo.setSearchType("assignGroupToGroup");
		setSessionObject(searchInfo, request);

		//Set the form into Search mode.
		searchForm.setPopupMode(true);

		return mapping.findForward(FORWARD_VIEWEDIT_POPUP);
	}

	/**
	 * Runs the search with the form criteria and puts the results on the form, then picks the view
	 * by popup mode.
	 */
	public ActionForward submitSearch(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;

		UserGroupSearchForm searchForm = (UserGroupSearchForm) form;

		SecurityServiceHelper ash = (SecurityServiceHelper) coreMapping.getServiceHelperInstance();

		// The form criteria are copied into the search object before the service call, so the
		// search uses what was just submitted.
		UserGroupSearchInfo searchInfo = (UserGroupSearchInfo) this.translateFormToSessionObject(
				searchForm, coreMapping, request);

		try
		{
			searchForm.setSearchResults(ash.searchForGroup(searchInfo,
					this.getCurrentUserProfile(request)));

			// The search object is stored only after a successful search.
			this.setSessionObject(searchInfo, request);
		} catch (Exception e)
		{
			// Any service failure is reported as one global "core.exception.error" message with
			// code "500", and the error forward is returned.
			CoreActionMessages errors = this.getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.exception.error",
					"500", e);
			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
			this.saveErrors(request, errors);

			return mapping.findForward(getErrorForward());
		}

		//The search results are displayed in edit mode, in the popup view when searching from a popup.
		if (searchForm.isPopupMode())
		{
			return mapping.findForward(FORWARD_VIEWEDIT_POPUP);
		} else
		{
			return mapping.findForward(getViewEditForward());
		}
	}

	/**
	 * The form is given the session search object, so the criteria shown are the ones last stored.
	 */
	@Override
	protected void populateFormFromSessionObject(ISessionObject sessionObject,
			CoreActionForm coreForm, HttpServletRequest request)
	{
		UserGroupSearchInfo si = (UserGroupSearchInfo) sessionObject;
		UserGroupSearchForm sf = (UserGroupSearchForm) coreForm;

		//Set the session object to the form.
		sf.setUserGroupSearch(si);
	}

	/**
	 * Reads the search criteria held on the form.
	 */
	@Override
	protected void populateSessionObjectFromForm(ISessionObject sessionObject,
			CoreActionForm coreForm, HttpServletRequest request)
	{
		UserGroupSearchInfo si = (UserGroupSearchInfo) sessionObject;
		UserGroupSearchForm sf = (UserGroupSearchForm) coreForm;

		//Get the search criteria.
		si = sf.getUserGroupSearch();
	}
}
