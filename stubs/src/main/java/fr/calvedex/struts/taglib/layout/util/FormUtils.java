/*
 * Stand-in for the Struts-Layout form utilities (outside library, not served): only the members
 * this project calls. The display mode of a form lives in the request, keyed by the form.
 */
package fr.calvedex.struts.taglib.layout.util;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;

public class FormUtils {
	public static final int CREATE_MODE = 0;
	public static final int EDIT_MODE = 1;
	public static final int INSPECT_MODE = 2;

	private static final String MODE_KEY = FormUtils.class.getName() + ".mode.";

	public static void setFormDisplayMode(HttpServletRequest request, ActionForm form, int mode) {
		request.setAttribute(key(form), new Integer(mode));
	}

	/** @return the mode set for this form in this request, else CREATE_MODE. */
	public static int getFormDisplayMode(HttpServletRequest request, ActionForm form) {
		Object mode = request.getAttribute(key(form));
		return mode == null ? CREATE_MODE : ((Integer) mode).intValue();
	}

	private static String key(ActionForm form) {
		return MODE_KEY + (form == null ? "" : form.getClass().getName());
	}
}
