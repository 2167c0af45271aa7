/*
 * Struts actions that manage dynamic group membership for the PES configuration screens. init runs
 * the inherited get step, then fills a PESGroupConfigForm with the current user, that user's
 * secure organizations for "PES.config" with "update", and the configMode request parameter. Each
 * modify method hands the form to the inherited modifyDynamicGroup with its own service name and
 * property key prefix, one for admin groups and one for report groups. It then forwards to the
 * success page.
 */
package com.norvivo.hr.pes.struts;

import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.security.action.IDynamicGroupConfigActions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class PESGroupConfigActions extends IDynamicGroupConfigActions
{

  public PESGroupConfigActions()
  {
    super();
  }

  public ActionForward init(ActionMapping mapping,
                            ActionForm form,
                            HttpServletRequest request,
                            HttpServletResponse response)
          throws Exception
  {
    try
    {
      // The forward from the inherited get is held and returned once the form fields below are
      // filled.
      ActionForward returnForward = super.get(mapping, form, request, response);

      PESGroupConfigForm configForm = (PESGroupConfigForm) form;

      UserProfileInfo user = getCurrentUserProfile(request);
      configForm.setCurrentUser(user);

      // If the request has no configMode parameter, the form gets null.
      String configMode = request.getParameter("configMode");
      configForm.setConfigOrgList(
              user.getSecureOrganizationList(
                      "PES.config",
                      "update"));
      configForm.setConfigMode(configMode);

      return returnForward;
    }
    catch (Exception e)
    {
      // Any failure in init, including the cast to PESGroupConfigForm, becomes a global error
      // message built from code 500 and the exception. Control then goes to the error forward
      // instead of the page.
      CoreActionMessages errors = getActionErrors(request);
      ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
      errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
      saveErrors(request, errors);
      return mapping.findForward(getErrorForward());
    }
  }

  public ActionForward modifyADMINGroupMembers(ActionMapping mapping,
                                               ActionForm form,
                                               HttpServletRequest request,
                                               HttpServletResponse response)
          throws Exception
  {

    // Errors from modifyDynamicGroup are not caught here, so they propagate to the caller rather
    // than reaching the error forward as in init.
    modifyDynamicGroup(form, request, "PESAdminDynaGroupConfigSVC", "pesAdminDynaGroups.");

    return mapping.findForward(getSuccessForward());
  }

  public ActionForward modifyREPORTGroupMembers(ActionMapping mapping,
                                                ActionForm form,
                                                HttpServletRequest request,
                                                HttpServletResponse response)
          throws Exception
  {

    modifyDynamicGroup(form, request, "PESReportDynaGroupConfigSVC", "pesReportDynaGroups.");

    return mapping.findForward(getSuccessForward());
  }

}
