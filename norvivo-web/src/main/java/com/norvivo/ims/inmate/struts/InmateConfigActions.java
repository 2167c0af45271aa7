package com.norvivo.ims.inmate.struts;

import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.security.action.IDynamicGroupConfigActions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

/**
 * Struts actions for the inmate configuration screen. Each modify method passes the simple class
 * name of one dynamic group service and the matching form property prefix. For example,
 * "STGDynaGroupConfigSVC" goes with "stgDynaGroups.". These must match the map keys built in
 * InmateConfigForm.refreshDynaGroups and the form's property names.
 */
public class InmateConfigActions extends IDynamicGroupConfigActions {
  /**
   * Initial execution of this action. Loads the organizations the current user may configure for the requested
   * configuration mode and builds the dynamic group services.
   * 
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @return ActionForward
   * @throws Exception
   */
  public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) throws Exception {
    try {
      // The parent handling runs first, and its forward is returned once the form below is
      // configured.
      ActionForward returnForward = super.get(mapping, form, request, response);

      InmateConfigForm configForm = (InmateConfigForm) form;

      UserProfileInfo user = getCurrentUserProfile(request);

      configForm.setCurrentUser(user);

      
      // grab the type of configuration we are doing
      String configMode = request.getParameter("configMode");      
      // configMode picks the security resource the user needs "update" rights on. GREV and DISC
      // share one resource. STG, EDU, MS, EVENT, a missing mode and any unknown mode all fall back
      // to the general inmate config resource.
      if ("AT".equals(configMode)) {
        // setConfigOrgList selects the first organization. This can trigger refreshDynaGroups
        // while configMode still holds the previous request's value.
        configForm.setConfigOrgList(user.getSecureOrganizationList("ims.inmate.config.at", "update"));
      }else if ("POPCOUNT".equals(configMode)) {
        configForm.setConfigOrgList(user.getSecureOrganizationList("opts.population.config", "update"));        
      }else if ("GREV".equals(configMode) || "DISC".equals(configMode)) {
        configForm.setConfigOrgList(user.getSecureOrganizationList("51Incident.config", "update"));
      }else {
          configForm.setConfigOrgList(user.getSecureOrganizationList("ims.inmate.config", "update"));        
      }
      
      // The mode must be set before the explicit refresh below. The refresh triggered inside
      // setConfigOrgList may have used the old mode, or may not have run at all if the first org
      // id was unchanged.
      configForm.setConfigMode(configMode);

      configForm.refreshDynaGroups();

      return returnForward;
    } catch (Exception e) {
      // Errors are not rethrown. They become a global message with code "500", and the error
      // forward is returned.
      CoreActionMessages errors = getActionErrors(request);

      ActionMessage ae = new ActionMessage("core.exception.error", "500", e);

      errors.add(ActionErrors.GLOBAL_MESSAGE, ae);

      saveErrors(request, errors);

      return (mapping.findForward(getErrorForward()));
    }
  }

  /**
   * Saves the STG dynamic group membership changes.
   * 
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @return ActionForward
   * @throws Exception
   */
  public ActionForward modifySTGGroupMembers(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) throws Exception {
    // Only the service for the current configMode is placed in the form's service map by
    // refreshDynaGroups.
    modifyDynamicGroup(form, request, "STGDynaGroupConfigSVC", "stgDynaGroups.");

    return (mapping.findForward(getSuccessForward()));
  }

  /**
   * Saves the AT dynamic group membership changes.
   * 
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @return ActionForward
   * @throws Exception
   */
  public ActionForward modifyATGroupMembers(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) throws Exception {
    modifyDynamicGroup(form, request, "ATDynaGroupConfigSVC", "atDynaGroups.");

    return (mapping.findForward(getSuccessForward()));
  }

  /**
   * Saves the EDU dynamic group membership changes.
   * 
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @return ActionForward
   * @throws Exception
   */
  public ActionForward modifyEDUGroupMembers(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) throws Exception {
    modifyDynamicGroup(form, request, "EDUDynaGroupConfigSVC", "eduDynaGroups.");

    return (mapping.findForward(getSuccessForward()));
  }

  /**
   * Saves the MS dynamic group membership changes.
   * 
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @return ActionForward
   * @throws Exception
   */
  public ActionForward modifyMSGroupMembers(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) throws Exception {
    modifyDynamicGroup(form, request, "MSDynaGroupConfigSVC", "msDynaGroups.");

    return (mapping.findForward(getSuccessForward()));
  }

  /**
   * Saves the GREV dynamic group membership changes.
   * 
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @return ActionForward
   * @throws Exception
   */
  public ActionForward modifyGREVGroupMembers(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) throws Exception {
    modifyDynamicGroup(form, request, "GREVDynaGroupConfigSVC", "grevDynaGroups.");

    return (mapping.findForward(getSuccessForward()));
  }

  /**
   * Saves the DISC dynamic group membership changes.
   * 
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @return ActionForward
   * @throws Exception
   */
  public ActionForward modifyDISCGroupMembers(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) throws Exception {
    modifyDynamicGroup(form, request, "DISCDynaGroupConfigSVC", "discDynaGroups.");

    return (mapping.findForward(getSuccessForward()));
  }

  /**
   * Saves the event dynamic group membership changes.
   * 
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @return ActionForward
   * @throws Exception
   */
  public ActionForward modifyEventGroupMembers(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) throws Exception {
    modifyDynamicGroup(form, request, "EventDynaGroupConfigSVC", "eventDynaGroups.");

    return (mapping.findForward(getSuccessForward()));
  }

  /**
   * Saves the popcount dynamic group membership changes.
   * 
   * @param mapping ActionMapping
   * @param form ActionForm
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @return ActionForward
   * @throws Exception
   */
  public ActionForward modifyPopcountGroupMembers(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) throws Exception {
    modifyDynamicGroup(form, request, "PopcountDynaGroupConfigSVC", "popcountDynaGroups.");

    return (mapping.findForward(getSuccessForward()));
  }

}
