/*
 * Stand-in for the Bedework 3 calendar API (outside calendar server, not served): only the
 * members this project calls.
 */
package org.bedework.webcommon;

import javax.servlet.http.HttpServletRequest;

import org.bedework.calsvci.CalSvcI;

/** Web helpers of the calendar client. */
public class BwWebUtil {
	/** Session attribute that holds the calendar service of the session. */
	public static final String SVCI_ATTR = "org.bedework.calsvci";

	public static void setCalSvcI(HttpServletRequest request, CalSvcI svci) {
		request.getSession().setAttribute(SVCI_ATTR, svci);
	}

	public static CalSvcI getCalSvcI(HttpServletRequest request) {
		return (CalSvcI) request.getSession().getAttribute(SVCI_ATTR);
	}
}
