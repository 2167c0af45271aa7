/*
 * Handles a Struts request to change a user's password. The old and new passwords come from
 * ChangePasswordForm. The login name comes from the current user profile, then the session's
 * expired-password attribute, and finally the form. The change goes through SecurityServiceHelper.
 * Success clears the expired marker and adds a confirmation message; any exception sends the user
 * to the failure forward.
 */
package com.norvivo.core.common.struts;

import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class ChangePasswordActions extends CoreDispatchAction {
	public static final String REQCODE_CHANGE_PASSWORD = "changePassword";
	
	private static Log m_logger = LogFactory.getLog(ChangePasswordActions.class);
	public ChangePasswordActions() {
		super();
	}

	public ActionForward changePassword(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
		// Stays "gotoHome" unless the login name has to come from the form, in which case the
		// forward becomes "success".
		String forward = "gotoHome"; // default forward

		ChangePasswordForm chgPassForm = (ChangePasswordForm) form;

		String oldPass = chgPassForm.getOldPassword();
		String newPass = chgPassForm.getNewPassword();
		chgPassForm.getNewConfirmationPassword();
	
		ActionMessages messages = getActionMessages(request);
		// If errors are already stored on the request, the method stops here, before any password
		// change is tried.
		CoreActionMessages errors = getActionErrors(request);

		// show errors
		if ( errors.size() > 0 )
			return mapping.findForward("changePasswordFailed");
		
		UserProfileInfo up = null;
		String loginName = null;
		up = getCurrentUserProfile(request);
		if ( up != null)
			loginName = up.getLoginName();
		else{	
			// check for session
			HttpSession session = request.getSession( true );
			// getSession(true) creates a session if none exists, so this lookup never runs against
			// a null session.
			loginName = (String) session.getAttribute( HtmlConstants.SESSION_PASSWORD_EXPIRED );
		}
		if ( loginName == null ){
			// login name is provided explicitly by the form
			loginName = chgPassForm.getLoginName();
			forward = "success";
		}
		
		SecurityServiceHelper serviceHelper = (SecurityServiceHelper) coreMapping.getServiceHelperInstance();

		try {
			// The argument order is login name, new password, old password.
			serviceHelper.changeUserPassword(loginName, newPass, oldPass);
			// Keeps the profile object in this session holding the new password.
			if ( up != null )
				up.setPassword( newPass );
			// clear the expired-password marker, if set
			request.getSession().removeAttribute(HtmlConstants.SESSION_PASSWORD_EXPIRED);
			
			messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("core.security.passwordChangeSuccessfull.message"));
		} catch (Exception ex){
			// The exception text is logged and also passed as an argument to the message shown to
			// the user.
			m_logger.warn("Change password trouble: " + ex.getMessage());
			errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("core.empty.error","Password changed failed with reason: " + ex.getMessage()));									
			saveErrors(request, errors);
			return mapping.findForward("changePasswordFailed");			
		}
		
		// Messages are saved only on the success path.
		saveMessages(request, messages);
		return mapping.findForward(forward);
	}	
	
}
