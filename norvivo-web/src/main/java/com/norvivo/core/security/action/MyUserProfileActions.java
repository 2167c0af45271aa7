package com.norvivo.core.security.action;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.security.info.UserGroupInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;
import com.norvivo.security.action.AccessControlActions;
import com.norvivo.security.form.UserProfileForm;

import fr.calvedex.struts.taglib.layout.datagrid.CoreDatagridImpl;
import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class overrides the base class actions for UserProfiles.
 * 
 * 
 */
public class MyUserProfileActions extends AccessControlActions {

	/**
	 * Before loading the UserProfile populate the sessionObject with the
	 * current user.
	 */
	protected ActionForward get(final CoreActionMapping coreMapping,
			final ISessionObject sessionObject,
			final HttpServletRequest request, final HttpServletResponse response)
			throws Exception {

		/* Get the current user. */
		UserProfileInfo user = getCurrentUserProfile(request);

		/* Set the session object. */
		setSessionObject(user, request);

		return super.get(coreMapping, sessionObject, request, response);
	}

	/**
	 * Populates a CoreActionForm using data from the specified ISessionObject
	 * (typically used to transfer data between database and Form objects).
	 * 
	 * @param sessionObject
	 *            Object from which to transfer data
	 * @param coreForm
	 *            CoreActionForm into which data is transferred
	 * @param request
	 *            HttpServletRequest
	 */
	protected void populateFormFromSessionObject(
			final ISessionObject sessionObject, final CoreActionForm coreForm,
			final HttpServletRequest request) {

		super.populateFormFromSessionObject(sessionObject, coreForm, request);

		UserProfileInfo info = (UserProfileInfo) sessionObject;

		UserProfileForm form = (UserProfileForm) coreForm;

		// The form is reset if the profile has no login name, the form holds no profile or login,
		// the form's profile belongs to another login (compared ignoring case), or the form asks
		// for initialization. Otherwise the existing form state is kept.
		if (info.getLoginName() == null
				|| form.getUserProfile() == null
				|| form.getUserProfile().getLoginName() == null
				|| !form.getUserProfile().getLoginName().equalsIgnoreCase(
						info.getLoginName()) || form.isInitialize()) {

			initializeForm(form);

		}

		// Personal info is always hidden on this screen, whatever the base class populated.
		form.setHidePersonalInfo(true);
		// The loaded profile is set after any reset, so initializeForm cannot clear it.
		form.setUserProfile(info);

		/* Populate the member groups. */
		Datagrid memberGroupsDataGrid = CoreDatagridImpl.getInstance();
		memberGroupsDataGrid.setDataClass(UserGroupInfo.class);
		memberGroupsDataGrid.setData(info.getMemberUserGroups());
		form.setMemberGroupsDataGrid(memberGroupsDataGrid);
	}

	/**
	 * [Template Method] Populates an ISessionObject using data from the
	 * specified CoreActionForm and HttpServletRequest (typically used to
	 * transfer data between Form objects and the database).
	 * 
	 * @param sessionObject
	 *            ISessionObject into which data is transferred
	 * @param coreForm
	 *            CoreActionForm from which data is transferred
	 * @param request
	 *            HttpServletRequest
	 */
	protected void populateSessionObjectFromForm(
			final ISessionObject sessionObject, final CoreActionForm coreForm,
			final HttpServletRequest request) {

		// The cast throws ClassCastException if the session object is not a UserProfileInfo. The
		// variable is then replaced by the form's profile.
		UserProfileInfo user = (UserProfileInfo) sessionObject;

		UserProfileForm form = (UserProfileForm) coreForm;

		/* Take the user from the form. */
		user = form.getUserProfile();

		/* Synchronize the UserGroup access control lists. */
		processDataGrid(request, form.getMemberGroupsDataGrid(), user, user
				.getMemberUserGroups());

		// The base class receives the form's profile, not the incoming session object, and only
		// after its group list has been synchronized.
		super.populateSessionObjectFromForm(user, coreForm, request);

	}

	/**
	 * Given a user and a policy, use the user's access control list to see if
	 * the user has the requested access rights on a given target.
	 * 
	 * 
	 * @param mapping
	 *            - Presentation layer mapping variable
	 * @param form
	 *            - Presentation layer form for action
	 * @param request
	 *            - HTTP request
	 * @param response
	 *            - HTTP response
	 * 
	 * @return ActionForward - must be null since will will output the response
	 *         directly
	 */
	public final ActionForward hasAccess(final ActionMapping mapping,
			final ActionForm form, final HttpServletRequest request,
			final HttpServletResponse response) throws Exception {

		try {

			/* Extract URL parameters. */
			String userId = request.getParameter("userId");
			String policy = request.getParameter("policy");

			// The content type is set before any body is written.
			response.setContentType("application/xml");

			response.getWriter().write("<authorizationResponse>");

			// A null, empty or whitespace-only userId answers FALSE without any lookup.
			if (StringUtils.trimToNull(userId) == null) {

				response.getWriter().write("<message>");
				response.getWriter().write(
						"The parameters (userId and policy) are required.");
				response.getWriter().write("</message>");
				response.getWriter().write("<hasAccess>");
				response.getWriter().write(Boolean.FALSE.toString()
						.toUpperCase());
				response.getWriter().write("</hasAccess>");

				response.getWriter().write("</authorizationResponse>");

				// Returning null tells Struts the response is already complete.
				return null;
			}

			// A null current user is passed to the lookup.
			SecurityServiceHelper securitySH = new SecurityServiceHelper();

			/* Look up the user without a current user. */
			UserProfileInfo user = securitySH
					.getUserProfile(userId, null);

			if (user == null) {
				response.getWriter().write("<message>");
				// The userId is escaped so that markup in the request parameter cannot break the
				// XML document.
				response.getWriter().write("No user found for id - "
						+ StringEscapeUtils.escapeXml(userId));
				response.getWriter().write("</message>");
				response.getWriter().write("<hasAccess>");
				response.getWriter().write(Boolean.FALSE.toString()
						.toUpperCase());
				response.getWriter().write("</hasAccess>");

				response.getWriter().write("</authorizationResponse>");
				return null;
			}

			// The result is written as TRUE or FALSE in upper case.
			Boolean hasAccess = user.hasAccess(policy);

			response.getWriter().write("<message>");
			response.getWriter().write(
					StringEscapeUtils.escapeXml(userId)
							+ " authorization request for - "
							+ StringEscapeUtils.escapeXml(policy));
			response.getWriter().write("</message>");
			response.getWriter().write("<hasAccess>");
			response.getWriter().write(hasAccess.toString().toUpperCase());
			response.getWriter().write("</hasAccess>");

			response.getWriter().write("</authorizationResponse>");

		} catch (Exception e) {

			// Any exception produces the same element layout with hasAccess FALSE, so callers see
			// a denial on error.
			response.getWriter().write("<message>");
			response.getWriter().write(StringEscapeUtils.escapeXml(e.getMessage()));
			response.getWriter().write("</message>");
			response.getWriter().write("<hasAccess>");
			response.getWriter()
					.write(Boolean.FALSE.toString().toUpperCase());
			response.getWriter().write("</hasAccess>");

			response.getWriter().write("</authorizationResponse>");
		} finally {

			// This runs on every path, including the early returns, so the writer is always
			// flushed and closed.
			response.getWriter().flush();
			response.getWriter().close();
		}

		return null;
	}

}
