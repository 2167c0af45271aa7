/*
 * Struts actions for the incident workflow configuration screen. init runs the inherited get, then
 * puts a new IncidentWFConfigSVC bound to the current user's workflow on the form. The three
 * modify actions read that service back from the form, so init must run first. Each modify action
 * passes one of the service's dynamic groups and that group's form field prefix to
 * modifyDynamicGroup, which adds or removes a user according to request parameters.
 */
package com.norvivo.edoc.policy51.action;

import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.security.bh.DynamicGroupSVCI;
import com.norvivo.core.workflow.action.WorkflowConfigActions;
import com.norvivo.edoc.policy51.form.IncidentWFConfigForm;
import com.norvivo.edoc.policy51.workflow.IncidentWFConfigSVC;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class IncidentWFConfigActions extends WorkflowConfigActions
{
	//-------------------------------------------------------
	// 			Public methods
	//-------------------------------------------------------
    public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		throws Exception
    {
		try
		{
			// The inherited get runs first and its forward is kept; the config service is attached
			// afterward. A failure in either step goes to the error forward with a 500
			// core.exception.error message.
			ActionForward returnForward = super.get(mapping, form, request, response);
			IncidentWFConfigForm configForm = (IncidentWFConfigForm)form;
			IncidentWFConfigSVC wfConfig = new IncidentWFConfigSVC();
			wfConfig.setWorkflowWrapper(getCurrentUserWorkflow(request));
			configForm.setIncidentConfigSVC(wfConfig);

			return returnForward;
		}
		catch (Exception e)
		{
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
			saveErrors(request, errors);

			return mapping.findForward(getErrorForward());
		}
    }

    public ActionForward modifyStepOwnerGroupMembers(ActionMapping mapping, ActionForm form,
    	HttpServletRequest request, HttpServletResponse response) throws Exception
    {
		IncidentWFConfigForm configForm = (IncidentWFConfigForm)form;
		modifyDynamicGroup(configForm.getIncidentConfigSVC().getStepOwnerGroups(), request, "incidentConfigSVC.stepOwnerGroups.");
    	return mapping.findForward(getSuccessForward());
    }

    public ActionForward modifyStepTransitionGroupMembers(ActionMapping mapping, ActionForm form,
    	HttpServletRequest request, HttpServletResponse response) throws Exception
    {
    	IncidentWFConfigForm configForm = (IncidentWFConfigForm)form;
		modifyDynamicGroup(configForm.getIncidentConfigSVC().getStatusTransitionNotifyGroups(), request, "incidentConfigSVC.statusTransitionNotifyGroups.");
    	return mapping.findForward(getSuccessForward());
    }

	public ActionForward modifyViewIncidentGroupMembers(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		IncidentWFConfigForm configForm = (IncidentWFConfigForm)form;
		modifyDynamicGroup(configForm.getIncidentConfigSVC().getViewIncidentGroups(), request, "incidentConfigSVC.viewIncidentGroups.");
		return mapping.findForward(getSuccessForward());
	}

    private void modifyDynamicGroup(DynamicGroupSVCI dynaGroup, HttpServletRequest request, String htmlFieldPrefix) throws Exception
    {
    	// Parameter names are the prefix plus a fixed suffix, for example
    	// incidentConfigSVC.viewIncidentGroups.dynaGroupAction for the view group. A missing
    	// action, or any action other than remove or add, changes nothing.
    	String loginName = request.getParameter(htmlFieldPrefix+"dynaGroupLoginName");
    	String groupId = request.getParameter(htmlFieldPrefix+"dynaGroupGroupId");
    	String action = request.getParameter(htmlFieldPrefix+"dynaGroupAction");

    	if("remove".equals(action))
			dynaGroup.removeUserFromGroup(loginName, groupId);

		if("add".equals(action))
			dynaGroup.addUserToGroup(loginName, groupId);
    }
}
