/*
 * Base action for adding users to dynamic groups and removing users from them, driven by request
 * parameters. A subclass passes a service name, and the form-based method resolves the group
 * service from the form. It then hands off to the request-based method, which reads the login
 * name, group id and action from parameters whose names start with the given prefix.
 */
package com.norvivo.security.action;

import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.security.bh.DynamicGroupSVCI;
import com.norvivo.security.form.DynamicGroupConfigForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;

/**
 * Base action class for adding users to and removing users
 * from dynamic groups.
 */
public abstract class IDynamicGroupConfigActions extends CoreDispatchAction  {
    /**
     * The form must be a DynamicGroupConfigForm; it supplies the group service registered under
     * the given name.
     */
    protected void modifyDynamicGroup(ActionForm form, 
                                      HttpServletRequest request, 
                                      String dynaGroupSvcName,
                                      String htmlFieldPrefix) throws Exception {

        DynamicGroupConfigForm dynaGrpForm = (DynamicGroupConfigForm)form;
        DynamicGroupSVCI dynaGroupSVC = dynaGrpForm.getDynaGroupSVC(dynaGroupSvcName);
        
        this.modifyDynamicGroup(request, dynaGroupSVC, htmlFieldPrefix);
    }    
    
    /**
     * Adds or removes a user according to the prefixed request parameters.
     */
    protected void modifyDynamicGroup(HttpServletRequest request, DynamicGroupSVCI dynaGroup, String htmlFieldPrefix) throws Exception {
        // Each parameter name is the prefix plus a fixed suffix; for example, the prefix "x_"
        // reads "x_dynaGroupAction".
        String loginName = request.getParameter(htmlFieldPrefix + "dynaGroupLoginName");
        String groupId = request.getParameter(htmlFieldPrefix + "dynaGroupGroupId");
        String action = request.getParameter(htmlFieldPrefix + "dynaGroupAction");
        
        // Only "remove" or "add" has an effect; any other or missing action does nothing. The
        // login name and group id are passed on as read from the request.
        if ("remove".equals(action))
            dynaGroup.removeUserFromGroup(loginName, groupId);
        
        if ("add".equals(action))
            dynaGroup.addUserToGroup(loginName, groupId);
    }
}
