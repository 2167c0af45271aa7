/*
 * Struts dispatch action for a user's own workflow entries. init sets a display flag on the
 * session workflow and writes the workflow back to the session. getEntry loads one entry, chosen
 * by the request id, into the form. doWorkflowAction runs the entry's selected action after
 * checking for a required comment. Every handler returns the success forward and reports problems
 * as global error messages.
 */
package com.norvivo.core.workflow.action;

import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.workflow.WorkflowWrapper;
import com.norvivo.core.workflow.form.OwnedEntryForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class OwnedEntryActions extends CoreDispatchAction {

	public OwnedEntryActions() {
		super();
	}

	public ActionForward init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		WorkflowWrapper workflow = getCurrentUserWorkflow(request);
		String dispCurrSteps = request.getParameter("dispCurrSteps");
		// When the parameter is absent the flag keeps its earlier value. Any value other than
		// "true" (in any case) sets it to false, so "yes" gives false.
		if (dispCurrSteps != null) {
			if (Boolean.parseBoolean(dispCurrSteps))
				workflow.setDispCurrStepsInTaskList(true);
			else
				workflow.setDispCurrStepsInTaskList(false);
		}
		// The wrapper is stored back under the session key so that later requests see the updated
		// flag.
		request.getSession().setAttribute(
				HtmlConstants.SESSION_USER_WORKFLOW,
				workflow);
		return mapping.findForward(getSuccessForward());
	}

	public ActionForward getEntry(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		WorkflowWrapper workflow = getCurrentUserWorkflow(request);
		OwnedEntryForm theForm = (OwnedEntryForm) form;
		String id = request.getParameter("id");
		// Without an id the form keeps the entry it already holds. A non-numeric id makes new Long
		// throw NumberFormatException, and that exception leaves the method.
		if (id != null) {
			workflow.getEntry(new Long(id));
			theForm.setWfEntry(workflow.getEntry(new Long(id)));
		}
		return mapping.findForward(getSuccessForward());
	}
	
	public ActionForward doWorkflowAction(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		OwnedEntryForm theForm = (OwnedEntryForm) form;
		// trimToNull treats null, empty and whitespace-only comments alike as missing, so a
		// comment of "  " fails the check and the selected action is not run.
		if (theForm.getWfEntry().isCommentRequired() && StringUtils.trimToNull(theForm.getWfEntry().getSelectedComment()) == null) {
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.empty.error","Please provide a comment/reason before voiding this incident.");
			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
			saveErrors(request, errors);
			return mapping.findForward(getSuccessForward());
		}
		try {
			theForm.getWfEntry().doSelectedAction();
		} catch (Exception e) {
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.empty.error",e.getMessage());
			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
			saveErrors(request, errors);
		}
		return mapping.findForward(getSuccessForward());
	}
	
}
