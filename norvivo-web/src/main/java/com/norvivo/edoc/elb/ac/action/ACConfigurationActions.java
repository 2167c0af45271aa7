/*
 * Struts actions for the access control configuration screen. init reuses the inherited get, then
 * stores on the form the current user and the organizations that user may update for entry point
 * control configuration. modifyViewReportGroupMembers hands the form to the inherited dynamic
 * group handler with a fixed service name and property prefix, then goes to the success forward.
 * init turns any exception into a page error, while the modify handler lets exceptions propagate.
 */
package com.norvivo.edoc.elb.ac.action;

import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.edoc.elb.ac.form.ACConfigurationForm;
import com.norvivo.security.action.IDynamicGroupConfigActions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * Action(s) for Access Control Configuration Functionality.
 */
public class ACConfigurationActions
  extends IDynamicGroupConfigActions
  {
  /**
   * Initialize UI
   */
  public ActionForward init( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
    throws Exception
    {
      try
        {
        // The inherited get runs first, and its forward is kept as the result. The user fields are
        // set on the form only after it returns.
        ActionForward returnForward = super.get( mapping, form, request, response );
        ACConfigurationForm configForm = (ACConfigurationForm) form;
        UserProfileInfo user = this.getCurrentUserProfile( request );
        
        configForm.setCurrentUser( user );
        // Only organizations where the user holds "update" rights on "entryPointControl.config"
        // are offered for configuration.
        configForm.setConfigOrgList( user.getSecureOrganizationList( "entryPointControl.config", "update" ) );
        
        return returnForward;
        } // try
      catch( Exception e )
        {
        // Any exception from the steps above is reported as a global "core.exception.error"
        // message with code "500", and the request goes to the error forward instead of
        // propagating.
        CoreActionMessages errors = this.getActionErrors( request );
        ActionMessage ae = new ActionMessage( "core.exception.error", "500", e );
        errors.add( ActionMessages.GLOBAL_MESSAGE, ae );
        this.saveErrors( request, errors );
        return mapping.findForward( getErrorForward() );
        } // catch( Exception e )

    } // public ActionForward init( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )

  /**
   * Handles modify event for Dynamic Group Configuration
   */
  public ActionForward modifyViewReportGroupMembers( ActionMapping in_mapping, ActionForm in_form, HttpServletRequest request, HttpServletResponse response )
    throws Exception
    {
    // Passes the service name "ACDynamicGroupConfigSVC" and the prefix "acDynaGroups." to the
    // inherited handler. Unlike init, nothing is caught here.
    this.modifyDynamicGroup( in_form, request, "ACDynamicGroupConfigSVC", "acDynaGroups." );
    return in_mapping.findForward( this.getSuccessForward() );
    } // public ActionForward modifyViewReportGroupMembers( ActionMapping in_mapping, ActionForm in_form, HttpServletRequest request, HttpServletResponse response )

  } // public class ACConfigurationActions extends IDynamicGroupConfigActions
