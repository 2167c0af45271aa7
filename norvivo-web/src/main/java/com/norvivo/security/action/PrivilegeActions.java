/*
 * Struts dispatch action for viewing and editing one privilege and its list of filters. The get
 * override loads the privilege named by the privilegeId request parameter through the
 * SecurityServiceHelper and stores it as the session object, then hands off to the base class's
 * get. addFilter and deleteFilter each translate the submitted form into a PrivilegeInfo, change
 * its filter list in memory and put it back in session without calling the service. save sends
 * that same object to savePrivilege and stores what the service returns. Service failures become a
 * global "core.exception.error" message and the error forward.
 */
package com.norvivo.security.action;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.security.info.PrivilegeFilterInfo;
import com.norvivo.core.security.info.PrivilegeFilterList;
import com.norvivo.core.security.info.PrivilegeInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;
import com.norvivo.security.form.PrivilegeForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class PrivilegeActions
  extends CoreDispatchAction
{
  /**
   * Request parameter that get reads to choose which privilege to load.
   */
  public static final String PRIVILEGE_KEY = "privilegeId";
  /**
   * The request-code values match the names of the dispatch methods below.
   */
  public static final String REQCODE_SAVE = "save";
  public static final String REQCODE_ADD_FILTER = "addFilter";
  public static final String REQCODE_DELETE_FILTER = "deleteFilter";
  /**
   * Forward that get uses when no privilege id is supplied.
   */
  private static final String FORWARD_SEARCH_FOR_PRIVILEGE = "searchForPrivilege";
  

  /**
   * @see com.norvivo.core.common.struts.CoreDispatchAction#get
   * 
   */
  @Override
  protected ActionForward get(
    CoreActionMapping coreMapping,
    ISessionObject sessionObject,
    HttpServletRequest request,
    HttpServletResponse response)
    throws Exception
  {
    String privilegeId = request.getParameter(PRIVILEGE_KEY);

    // A missing or blank id, such as "  ", sends the user to the privilege search instead of
    // loading anything.
    if (privilegeId == null || privilegeId.trim().length() == 0) 
      return coreMapping.findForward(FORWARD_SEARCH_FOR_PRIVILEGE);

	PrivilegeInfo priv = null;
	SecurityServiceHelper securityAdminServiceHelper = (SecurityServiceHelper)coreMapping.getServiceHelperInstance();
	try {
		// Integer.decode accepts decimal, hex ("0x1F") and octal ("017" is 15) forms; a
		// non-numeric id throws NumberFormatException, which the catch below turns into the error
		// page along with any service failure.
		priv = securityAdminServiceHelper.getPrivilege(Integer.decode(privilegeId), getCurrentUserProfile(request));
	}
	catch(Exception e) {
	  CoreActionMessages errors = getActionErrors(request);
	  // The message gets "500" as its first argument and the exception itself as its second.
	  ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
	  errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
	  saveErrors(request,errors);
	  return coreMapping.findForward(getErrorForward());
	}

	// The loaded privilege goes into session, but super.get is then called with the original
	// sessionObject argument, not with priv.
	setSessionObject(priv, request);
    
    return super.get(coreMapping, sessionObject, request, response);
  }

  /**
   * action method to save the privilege and rule data
   */
  public ActionForward save(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
    throws Exception
  {
    CoreActionMapping coreMapping = (CoreActionMapping) mapping;
    PrivilegeForm privForm = (PrivilegeForm) form;
    // The privilege to save is built from the submitted form through the base class translation.
    PrivilegeInfo info = (PrivilegeInfo)
      translateFormToSessionObject(privForm, coreMapping, request);

    SecurityServiceHelper serviceHelper = (SecurityServiceHelper)coreMapping.getServiceHelperInstance();

    try {
	  // The service's returned object replaces info, and it is put in session only when the save
	  // succeeds.
	  info = serviceHelper.savePrivilege(info, getCurrentUserProfile(request));

	  setSessionObject(info, request);
    }
	catch(Exception e) {
	  CoreActionMessages errors = getActionErrors(request);
	  ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
	  errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
	  saveErrors(request,errors);
	  return coreMapping.findForward(getErrorForward());
	}

    // This success message is reached only when savePrivilege did not throw.
    ActionMessages messages = new ActionMessages();
    messages.add(ActionMessages.GLOBAL_MESSAGE, 
      new ActionMessage("core.security.savedSuccess.message"));
	saveMessages(request, messages);

    return mapping.findForward(getViewEditForward());
	    
  }

  /**
   * action method to delete a filter from a rule
   */
  public ActionForward deleteFilter(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
    throws Exception
  {
    CoreActionMapping coreMapping = (CoreActionMapping) mapping;
    PrivilegeForm privForm = (PrivilegeForm) form;
    PrivilegeInfo info = (PrivilegeInfo)
      translateFormToSessionObject(privForm, coreMapping, request);

    // delete the filter from the rule
    PrivilegeFilterList pfl = info.getPrivilegeFilterList();
    PrivilegeFilterInfo pf = null;
    // An id that matches no filter leaves the list unchanged.
    pf = pfl.find(privForm.getSelectedFilterId());
    if (pf != null) 
      pfl.remove(pf);
		
	
    // The removal exists only in the session copy until save sends it to the service.
    setSessionObject(info, request);

    return mapping.findForward(getViewEditForward());
  }


  /**
   * action method to save the current privilege specified and new
   * filter type specified into a new PrivilegeFilter for the privilege
   */
  public ActionForward addFilter(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response)
    throws Exception
  {
    CoreActionMapping coreMapping = (CoreActionMapping) mapping;
    PrivilegeForm privForm = (PrivilegeForm) form;
    // The new type is read from the form before it is translated into the privilege.
    String newFilterType = privForm.getNewFilterType();
    PrivilegeInfo info = (PrivilegeInfo)
      translateFormToSessionObject(privForm, coreMapping, request);

    PrivilegeFilterList privFilterList = 
      info.getPrivilegeFilterList();

	// A privilege with no filter list yet gets an empty one attached, so the first filter can be
	// added.
	if (privFilterList == null) {
		privFilterList = new PrivilegeFilterList();
		info.setPrivilegeFilterList(privFilterList);
	}

	// only add the filter if it doesnt exist yet
	if (privFilterList.find(newFilterType) == null) {
		PrivilegeFilterInfo privFil = new PrivilegeFilterInfo();
		// The new filter is given id 0; only its type comes from the form.
		privFil.setPrivilegeFilterId(new Integer(0));
		privFil.setPrivilegeFilterType(newFilterType);
		privFilterList.add(privFil);
	}
	
    setSessionObject(info, request);
    return mapping.findForward(getViewEditForward());
  }

  /**
   * @see com.norvivo.core.common.struts.CoreDispatchAction#populateFormFromSessionObject
   */
  @Override
  protected void populateFormFromSessionObject(
    ISessionObject sessionObject, CoreActionForm coreForm, HttpServletRequest request) {
		PrivilegeInfo info = (PrivilegeInfo)sessionObject;
    PrivilegeForm form = (PrivilegeForm)coreForm;

		// The whole PrivilegeInfo is placed on the form for the page to read.
		form.setPrivilege(info);
	}


  /**
   * @see com.norvivo.core.common.struts.CoreDispatchAction#populateSessionObjectFromForm
   */
  @Override
  protected void populateSessionObjectFromForm(
    ISessionObject sessionObject, CoreActionForm coreForm, HttpServletRequest request) {
		PrivilegeInfo info = (PrivilegeInfo)sessionObject;
	    PrivilegeForm form = (PrivilegeForm)coreForm;

		info = form.getPrivilege();
	}

  
}
