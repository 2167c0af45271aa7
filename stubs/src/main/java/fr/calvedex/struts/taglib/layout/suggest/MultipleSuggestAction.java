/*
 * Stand-in for the Struts-Layout multiple-field suggest action (outside library, not served): only
 * the members this project calls. The subclass gets every request parameter (first value) by name
 * and its suggestions go back as XML.
 */
package fr.calvedex.struts.taglib.layout.suggest;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class MultipleSuggestAction extends Action {

	public abstract Collection getMultipleSuggestionList(HttpServletRequest request, Map values);

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		Map values = new HashMap();
		for (Enumeration names = request.getParameterNames(); names.hasMoreElements();) {
			String name = (String) names.nextElement();
			values.put(name, request.getParameter(name));
		}
		SuggestionWriter.write(response, getMultipleSuggestionList(request, values));
		return null;
	}
}
