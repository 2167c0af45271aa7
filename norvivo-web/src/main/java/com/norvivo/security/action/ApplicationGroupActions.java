/*
 * Struts dispatch action that lists application-owner groups and records which one the user
 * picked. get fills the session object's group list from a group search on the security service,
 * but only while that list is null or empty, and then forwards to "view". If the search throws,
 * get saves an error message and forwards to the error page. The form reads the list from the
 * session object, and only the selected group id is copied back.
 */
package com.norvivo.security.action;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.security.info.UserGroupList;
import com.norvivo.core.security.info.UserGroupSearchInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;
import com.norvivo.security.form.ApplicationGroupsForm;
import com.norvivo.security.info.ApplicationGroupList;
import com.norvivo.security.info.ApplicationGroupsInfo;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class ApplicationGroupActions extends CoreDispatchAction {

	public static final String REQCODE_SAVE = "save";
	
    private static Log m_logger = LogFactory.getLog(ApplicationGroupActions.class);  

	/**
	 * Override CoreDispatchAction - get to initial populate data.
	 */
    protected ActionForward get(CoreActionMapping coreMapping,
            				    ISessionObject sessionObject,
            				    HttpServletRequest request, HttpServletResponse response)
            				    throws Exception {
    	// Built on every call, but stored only when the cached list is missing or empty.
    	ApplicationGroupList appGroupInfoList = new ApplicationGroupList();

	    m_logger.debug("start");
	    // The session object for this action must be an ApplicationGroupsInfo, or the cast fails.
	    ApplicationGroupsInfo info = (ApplicationGroupsInfo) sessionObject;
    	
    	if (info.getAppGroupList() == null || info.getAppGroupList().size() == 0) {
    		
    		SecurityServiceHelper securityAdminServiceHelper = (SecurityServiceHelper) coreMapping.getServiceHelperInstance();
    		
			try{
				UserGroupSearchInfo groupSearch = new UserGroupSearchInfo();
				groupSearch.setGroupId("APP_OWNER_*");					
				// The search runs under the current user's profile, with the service helper
				// supplied by the mapping.
				UserGroupList groupList = securityAdminServiceHelper.searchForGroup(groupSearch, this.getCurrentUserProfile(request));
				appGroupInfoList.addAll(groupList);			
	        
			}catch(Exception e){ 
		        CoreActionMessages errors = this.getActionErrors(request);
		        ActionMessage ae;
		        
		        // The message carries "500" and the exception as arguments. The method returns
		        // before the list is stored, so the next get searches again.
		        ae = new ActionMessage("core.exception.error", "500", e);
		        errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
		        this.saveErrors(request, errors);
		        
		    	return coreMapping.findForward(this.getErrorForward());
			}
			
	        info.setAppGroupList(appGroupInfoList);
    	}
    	
    	// Forwards to "view" whether the list came from the cache or from a new search.
    	return coreMapping.findForward("view");
    }    
	
	/**
	 * Obtains the action form data from the session object.
	 */
	protected void populateFormFromSessionObject(ISessionObject sessionObject, 
	                                             CoreActionForm coreForm, 
	                                             HttpServletRequest request) {
	  
		ApplicationGroupsInfo info = (ApplicationGroupsInfo) sessionObject;
		ApplicationGroupsForm form = (ApplicationGroupsForm) coreForm;
	
	    form.setAppGroupList(info.getAppGroupList());
	  
	}	
	
	/**
	 * Saves the form data into the session object.
	 */
	protected void populateSessionObjectFromForm(ISessionObject sessionObject, 
										         CoreActionForm coreForm, 
										         HttpServletRequest request) {
				
		ApplicationGroupsInfo appAuth = (ApplicationGroupsInfo) sessionObject;
		ApplicationGroupsForm form = (ApplicationGroupsForm) coreForm;

		// Only the selected group id goes back to the session object; the cached list is not
		// touched.
		appAuth.setSelectedAppGroupId(form.getSelectedAppGroupId());
	}	
}
