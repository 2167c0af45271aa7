/*
 * Stand-in for the Struts-Layout suggest action (outside library, not served): only the members
 * this project calls. Answers a type-ahead request for the word in the "value" parameter with the
 * suggestions of the subclass, as XML.
 */
package fr.calvedex.struts.taglib.layout.suggest;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class SuggestAction extends Action {
	public static final String WORD_PARAMETER = "value";

	public abstract Collection getSuggestionList(HttpServletRequest request, String word);

	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		SuggestionWriter.write(response, getSuggestionList(request, request.getParameter(WORD_PARAMETER)));
		return null;
	}
}
