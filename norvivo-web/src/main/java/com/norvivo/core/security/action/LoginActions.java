package com.norvivo.core.security.action;

import com.norvivo.core.common.struts.CoreAction;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.security.form.LoginForm;
import com.norvivo.core.security.ldap.AuthenticationStatus;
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

/**
 * The login URL of CoreDefaultRequestProcessor (/autoLogin.do?reqCode=login&amp;returnURL=...):
 * shows the login screen, binds the user to the directory with the password given and keeps the
 * user profile in the session, then returns to the page first asked for. An expired password
 * leads to the change password screen (SESSION_PASSWORD_EXPIRED holds the login name); a password
 * that expires within a day is flagged with SESSION_PASSWORD_LAST_DAY.
 * Forwards: "login" (the screen), "changePassword", "success" (when no return URL is given).
 */
public class LoginActions extends CoreDispatchAction {
	public static final String FORWARD_LOGIN = "login";
	public static final String FORWARD_CHANGE_PASSWORD = "changePassword";
	private static final int SECONDS_PER_DAY = 86400;

	private static Log m_logger = LogFactory.getLog(LoginActions.class);

	/**
	 * Handles both showing the login screen and submitting it. A request without a login name or
	 * password only shows the screen.
	 */
	public ActionForward login(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
		LoginForm loginForm = (LoginForm) form;
		if (request.getParameter("returnURL") != null) {
			loginForm.setReturnURL(request.getParameter("returnURL"));
		}
		String loginName = loginForm.getLoginName();
		String password = loginForm.getPassword();
		// A blank name or absent password counts as a first visit, so no authentication is
		// attempted.
		if (loginName == null || loginName.trim().length() == 0 || password == null) {
			return mapping.findForward(FORWARD_LOGIN);
		}
		loginName = loginName.trim();

		SecurityServiceHelper serviceHelper = (SecurityServiceHelper) coreMapping.getServiceHelperInstance();
		AuthenticationStatus status = serviceHelper.authenticateUser(loginName, password);
		// The password is cleared right after the bind so the form never carries it back to a
		// page.
		loginForm.setPassword(null);

		HttpSession session = request.getSession(false);
		// After a successful or expired login the old session is dropped, so the user continues
		// under a new session id. A refused login keeps the existing session.
		if (session != null && (status.isPasswordExpired() || Boolean.TRUE.equals(status.getResult()))) {
			session.invalidate();
		}
		// This creates the new session, or reuses the one kept after a refused login.
		session = request.getSession();
		if (status.isPasswordExpired()) {
			m_logger.info("Password of " + loginName + " has expired");
			session.setAttribute(HtmlConstants.SESSION_PASSWORD_EXPIRED, loginName);
			return mapping.findForward(FORWARD_CHANGE_PASSWORD);
		}
		if (!Boolean.TRUE.equals(status.getResult())) {
			m_logger.info("Login of " + loginName + " refused");
			CoreActionMessages errors = getActionErrors(request);
			errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("core.security.loginFailed.error"));
			saveErrors(request, errors);
			return mapping.findForward(FORWARD_LOGIN);
		}

		// The profile is stored only after the session is renewed, so it lands in the new session.
		CoreAction.setCurrentUserProfile(loginName, request);
		// 86400 is 24 * 60 * 60. For example, 3600 seconds left sets the flag, while 90000 does
		// not.
		if (status.isPasswordExpiring() && status.getSecondsToExpiration() <= SECONDS_PER_DAY) {
			session.setAttribute(HtmlConstants.SESSION_PASSWORD_LAST_DAY, Boolean.TRUE);
		}

		// only a path inside this application is followed
		String returnURL = loginForm.getReturnURL();
		// "//host/path" also starts with "/" but is a protocol-relative URL to another host, so it
		// is rejected.
		if (returnURL != null && returnURL.startsWith("/") && !returnURL.startsWith("//")) {
			return new ActionForward(returnURL, true);
		}
		return mapping.findForward(getSuccessForward());
	}

	public ActionForward logout(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// getSession() creates a session if none exists, so logging out twice does not fail.
		request.getSession().invalidate();
		ActionMessages messages = new ActionMessages();
		messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("core.security.logoutSuccessful.message"));
		saveMessages(request, messages);
		return mapping.findForward(FORWARD_LOGIN);
	}
}
