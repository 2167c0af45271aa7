package com.norvivo.core.common.struts;

import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.common.util.StringUtil;
import com.norvivo.core.security.info.UserProfileInfo;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.RequestProcessor;

/**
 * Checks session timeout, login and wildcard access policies before the standard Struts role
 * check. The first check that fails redirects and stops processing.
 */
public class CoreDefaultRequestProcessor extends RequestProcessor {

	/**
	 * Commons Logging instance.
	 */
	private static Log m_logger = LogFactory.getLog(CoreDefaultRequestProcessor.class);
	/**
	 * Inactivity limit in seconds, compared against milliseconds after multiplying by 1000.
	 */
	private long m_inactiveInterval;

	private void initFields() {
		// Inactivity period in seconds after which a session times out.
		// For default implementation this value is set to (30) minutes.
		this.m_inactiveInterval = 1800;
	}
	
	/**
	 * Checks for session timeout, required login and resource access before
	 * the standard role processing.
	 */
	protected boolean processRoles(HttpServletRequest request,
            HttpServletResponse response,
            ActionMapping mapping)
     throws IOException, ServletException {
		
		// Every mapping must be a CoreActionMapping, otherwise this cast fails.
		CoreActionMapping requestedMapping =  (CoreActionMapping) mapping;
		
		if (hasSessionTimedOut(request)) {
			// Send users back to login page and have them re-enter credentials
			StringBuffer logoutURL = new StringBuffer();
			if (requestedMapping.getLogoutURL() == null) {
				// default logout URL
				logoutURL.append("/toModule.do?prefix=/core&page=/logout.do");
			} else {
				// logout URL configured on the mapping
				logoutURL.append(requestedMapping.getLogoutURL());
			}
			
			processForwardConfig(request, response, new ActionForward(logoutURL
					.toString(), true));
			return (false);
		} else if (shouldUserLogin(request, requestedMapping)) {
			// Does the user intend to login or access a resource?
			// A request to the configured login URL itself must not be
			// redirected to login again, to avoid an endless loop.
			boolean redirectToLogin = true;
			
			// Decide where users need to go when they haven't logged in yet --
			// it may be module URL with "return" URL or full URL with
			// "return" URL included
			StringBuffer originalURL = new StringBuffer(request.getServletPath());
			StringBuffer loginURL = new StringBuffer();

			if (requestedMapping.getLoginURL() == null) {
				// default login URL
				loginURL.append("/toModule.do?prefix=/core&page=/autoLogin.do?reqCode=login");
			} else {
				// Is the requested path the configured login path,
				// with the same reqCode?
				String loginPath = StringUtils.substringBefore(requestedMapping.getLoginURL(), "?");
				String loginQueryString = StringUtils.substringAfter(requestedMapping.getLoginURL(), "?");
			
				// The login URL is not redirected to itself, avoiding an endless loop. When
				// dispatching on "reqCode", the request's reqCode must also equal the reqCode in
				// the configured login URL.
				if (loginPath.equals(originalURL.toString())) {
					Hashtable loginURLParms = StringUtil
							.parseQueryString(loginQueryString);
					
					String dispatchParmName = mapping.getParameter();
					if (dispatchParmName != null
							&& dispatchParmName.equals("reqCode")) {
						String dispathMethodName = request
								.getParameter(dispatchParmName);
						
						if (dispathMethodName != null
								&& dispathMethodName
								.equals((String) loginURLParms
										.get(dispatchParmName))) {
							// matches req code, don't redirect the user
							// to login again
							redirectToLogin = false;
						}
					} else {
						// no reqCode dispatch, the login path itself is requested
						redirectToLogin = false;
					}
				}
				
				loginURL.append(requestedMapping.getLoginURL());
			}

			// If user entered site thru a bookmark with query params such as
			// "key1=aa&key2=xx" tack them on to this return URL
			String queryString = request.getQueryString();
			if (queryString != null)
				originalURL.append("?" + queryString);

			// Paths of the core module are used as they are, other paths
			// are turned into a module URL.
			String originalPath = originalURL.toString();
			
			// For example, with mapping path "/x.do", "/app/x.do?a=1" becomes
			// "/toModule.do?prefix=/app&page=/x.do?a=1". This assumes the mapping path occurs in
			// the servlet path.
			if (originalPath.startsWith("/core/")) {
				originalPath = originalPath
						.substring(originalPath.indexOf(requestedMapping
								.getPath()));
			} else {
				originalPath = "/toModule.do?prefix="
						+ originalPath.substring(0, originalPath
								.indexOf(requestedMapping.getPath()))
						+ "&page="
						+ originalPath.substring(originalPath
								.indexOf(requestedMapping.getPath()));
			}
			
			// final check to ensure we have a full URL with return URL included
			if (originalPath != null) {
				// The return URL is encoded as UTF-8 so its own "?" and "&" do not split the login
				// URL.
				loginURL.append("&returnURL=");
				loginURL.append(URLEncoder.encode(originalPath, "UTF-8"));
			}
			
			// The returnURL is still built when redirectToLogin is false, but it is not used.
			if (redirectToLogin) {
				processForwardConfig(request, response, new ActionForward(loginURL.toString(), true));
				return (false);
			}
		}
		
		// This runs even after the login branch was skipped. A user without a profile on the login
		// URL still passes when the mapping has no "*" policy.
		if (!canUserAccessResource(request, requestedMapping)) {
			processForwardConfig(request, response, new ActionForward(
					"/toModule.do?prefix=/core&page=/noAccessError.do", true));
			return (false);
		}
		
		return (super.processRoles(request, response, mapping));
	}
	

	/**
	 * Uses its own timestamp in the session instead of the container's last access time. Each call
	 * stores the current time, so the interval is measured between requests handled here. A new
	 * session or a missing time never counts as timed out.
	 */
	protected boolean hasSessionTimedOut(HttpServletRequest request) {
		long currentTime = System.currentTimeMillis();
		HttpSession httpSession = request.getSession();
		Long lastAccessedTime = (Long) httpSession
				.getAttribute(HtmlConstants.SESSION_LAST_ACCESSED_TIME);

		if (m_logger.isDebugEnabled()) {
			m_logger.debug("Session Last Access :"
					+ httpSession.getLastAccessedTime());
			m_logger.debug(" Session isNew :" + httpSession.isNew());
			m_logger.debug(" Inactive Interval " + m_inactiveInterval);
			m_logger.debug(" Time From Session :" + lastAccessedTime);
		}

		try {
			long lTime = (lastAccessedTime != null) ? lastAccessedTime
					.longValue() : -1;

			if (httpSession.isNew() || (lTime < 0)) {
				m_logger.debug("Session is new, setting lastAccessTime to "
						+ currentTime);

				boolean timedOut = false;

				// Store the current time as last access time
				lastAccessedTime = new Long(currentTime);
				httpSession.setAttribute(
						HtmlConstants.SESSION_LAST_ACCESSED_TIME,
						lastAccessedTime);
				m_logger.debug("Adding Last Access time to Session:"
						+ lastAccessedTime);
				return timedOut;
			} else {
				if (m_logger.isDebugEnabled()) {
					m_logger.debug("Last Accessed Time " + lTime);
					m_logger.debug(" Current Time " + currentTime);
					m_logger.debug(" User Inactive For :"
							+ (currentTime - lTime));
					m_logger.debug("Application Lock out:"
							+ (m_inactiveInterval * 1000));
				}

				// Example: with 1800 seconds the limit is 1,800,000 ms, so a gap of exactly 30
				// minutes already counts as a timeout.
				if ((currentTime - lTime) >= (m_inactiveInterval * 1000)) {
					m_logger.debug("Session Timed Out Due to Inactivity");
					boolean timedOut = true;

					// this value needs to be set
					lastAccessedTime = new Long(currentTime);
					httpSession.setAttribute(
							HtmlConstants.SESSION_LAST_ACCESSED_TIME,
							lastAccessedTime);
					m_logger.debug("Adding Last Access time to Session:"
							+ lastAccessedTime);
					return timedOut;
				} else {
					m_logger.debug("Session is just fine.");

					// this value needs to be set
					boolean timedOut = false;

					lastAccessedTime = new Long(currentTime);
					httpSession.setAttribute(
							HtmlConstants.SESSION_LAST_ACCESSED_TIME,
							lastAccessedTime);
					m_logger.debug("Adding Last Access time to Session:"
							+ lastAccessedTime);
					return timedOut;
				}
			}
		} catch (Throwable e) {
			// The timestamp is also stored on failure, so the next request does not see an old
			// time.
			lastAccessedTime = new Long(currentTime);
			httpSession.setAttribute(
					HtmlConstants.SESSION_LAST_ACCESSED_TIME, lastAccessedTime);
			m_logger.debug("Adding Last Access time to Session:"
					+ lastAccessedTime);
			throw e;
		}
	}

	protected boolean shouldUserLogin(HttpServletRequest request,
			CoreActionMapping requestedMapping) {
		boolean shouldUserLogin = false;

		// If the CoreActionMapping.userLoginRequired equals true and the
		// user hasn't logged in yet, then they must still login
		request.getSession();

		if (requestedMapping.isUserLoginRequired()) {
			// is user logged in?
			if (!isUserLoggedIn(request)) {
				shouldUserLogin = true;
			}
		}
		return shouldUserLogin;
	}

	protected boolean isUserLoggedIn(HttpServletRequest request) {
		request.getSession();
		
//		 Users are identified after log in by their user profile,
//		that is, the UserProfileInfo object of the current request exists
		if (CoreAction.getCurrentUserProfile(request) == null) {
			return false;
		}
		
		return true;
	}

	/*
	 * Determines, based on the security policies of the mapping, whether the
	 * user can access the target of the wild card policy. The policy names
	 * its target with the syntax target[<target>].
	 */
	protected boolean canUserAccessResource(HttpServletRequest request, CoreActionMapping coreMapping) {
		boolean canAccess = false;
		
		// First, decide if there's secure targets to process
		Map securityPolicies = coreMapping.getSecurityPoliciesMap();
		// Not secured? Return flag true
		if (securityPolicies == null)
			return true;
		
		// Currently only interested in a security policy for wild card targets
		// or commands.
		String in_policy = (String) securityPolicies.get("*");
		// Not secured? Return flag true
		if (in_policy == null)
			return true;
		
		// If it's here then there's authentication embedded for this target.
		// The general rule is if an authenticated user can't be found then
		// they fail security authentication. If it's passed then they can
		// continue forward.
		request.getSession();
		UserProfileInfo profile = CoreAction.getCurrentUserProfile(request);
		//Verifying that if there is no user profile associated to current session,
		// we simply can't grant them access
		if (profile == null)
			return false;

		String acTarget = extractTargetFromPolicy(in_policy);
		
		// Check the profile's access to the target for any command
		canAccess = profile.hasAccess(acTarget, "*");
		
		return canAccess;
	}
	
	/*
	 * Extracts security target name
	 */
	private String extractTargetFromPolicy(String policy) {
		return StringUtils.substringBetween(policy, "target[", "]");
	}
	
	public CoreDefaultRequestProcessor() {
		initFields();
	}
}
