package com.norvivo.ims.crm.struts;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.ims.crm.ui.JurisdictionAgencyUI;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts action class for Agency.
 * 
 */
public class JurisdictionAgencyActions extends CoreDispatchAction {

	/**
	 * Initial action called for Jurisdiction Agency page.
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		/**
		 * Initialize UIService if uses has just logged into application
		 */
		JurisdictionAgencyForm theForm = (JurisdictionAgencyForm) form;
		JurisdictionAgencyUI uiSvc = theForm.getUIService();
		
		// The UI service lives on the form, so its mode, agency and search state carry over
		// between requests on the same form.
		if (uiSvc == null) {
			uiSvc = new JurisdictionAgencyUI();
			uiSvc.setCurrentUser(getCurrentUserProfile(request));
			uiSvc.setWebContextRoot(HtmlConstants.buildFullURL(request, ""));
			uiSvc.setBaseActionPath(this.getBaseActionPath(mapping));
			theForm.setUIService(uiSvc);
		}else if (uiSvc.getSearchAgencyResults() != null){
			//clear out previous search results
			uiSvc.setSearchAgencyResults(null);
		}
		return super.view(mapping, form, request, response);	
	}
	
	/**
	 * Allows the user to temporarily switch between other UI modes.
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward setUIMode(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		JurisdictionAgencyForm theForm = (JurisdictionAgencyForm) form;
		
		/**
		 * In case the users session was invalidated (e.g., user logged out and
		 * then tried to return via the back button) be sure to properly
		 * initialize this action.
		 */
		if (theForm.getUIService() == null) {
			this.init(mapping, form, request, response);
		}
		
		/**
		 * If a mode value is provided, set the mode attribute of the
		 * UIService before displaying the ViewEntity contents.
		 */
		String idParm = request.getParameter("uiMode");		
		if (idParm != null) {
			// A mode with no matching Policy getter on the UI service, such as "search", makes the
			// check throw ApplicationException, which propagates out of this action.
			if (!theForm.getUIService().isUIModeAccess(idParm)) {
				// The mode is dropped to none before reporting, so a refused request does not keep
				// the mode that was active before.
				theForm.getUIService().setUIMode(JurisdictionAgencyUI.UI_MODE_NONE);
				return (setErrorWithSuccess(new Exception("You are not authorized to perform this task."), 
						mapping, 
						request));
			}
			theForm.getUIService().setUIMode(idParm);
		}
		
		return super.view(mapping, form, request, response);
	}
	
	/**
	 * action to perform search and populate results onto search screen
	 */
	public ActionForward searchAgency(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {
			
		// Any failure in the search is reported through setErrorWithSuccess instead of being
		// thrown.
		try {
			JurisdictionAgencyForm theForm = (JurisdictionAgencyForm) form;
			
			/**
			 * In case the users session was invalidated (e.g., user logged out and
			 * then tried to return via the back button) be sure to properly
			 * initialize this action.
			 */
			if (theForm.getUIService() == null) {
				this.init(mapping, form, request, response);
			}
			
			
			//perform search with name text typed by user
			theForm.getUIService().searchAgency();
			
		}catch (Exception e){
			return setErrorWithSuccess(e, mapping, request);
		}
		return mapping.findForward(getSuccessForward());	
	}//end searchAgency
	
	
	/**
	 * action that loads the details of a selected Agency
	 */
	public ActionForward getAgency(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {
				
		JurisdictionAgencyForm theForm = (JurisdictionAgencyForm) form;
				
		/**
		 * In case the users session was invalidated (e.g., user logged out and
		 * then tried to return via the back button) be sure to properly
		 * initialize this action.
		 */
		if (theForm.getUIService() == null) {
			this.init(mapping, form, request, response);
		}
		
		
		//pull agency id from request parms and load the agency details then view them
		String idParm = request.getParameter("agencyOrgId");		

		// Empty or non-numeric values, including "home" from the Home crumb, clear the id;
		// isNumeric also rejects a minus sign.
		if (StringUtils.isEmpty(idParm) || (!StringUtils.isNumeric(idParm))) {
			theForm.getUIService().setAgencyOrgId(null);
		} else {
			theForm.getUIService().setAgencyOrgId(Integer.valueOf(idParm));
		}
	
		// Rebuilds the crumb trail for the id just set.
		this.setViewData(theForm, request);
		return mapping.findForward(getSuccessForward());
				
	}
	
	/**
	 * Creates a new empty agency in the requested UI mode, if the user is
	 * authorized for that mode.
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward createAgency(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {
				
		try {
			JurisdictionAgencyForm theForm = (JurisdictionAgencyForm) form;
					
			/**
			 * If a mode value is provided, set the mode attribute of the
			 * UIService before displaying the ViewEntity contents.
			 */
			String idParm = request.getParameter("uiMode");		
			// Without a uiMode parameter nothing is created and the page is forwarded unchanged.
			if (idParm != null) {
				if (!theForm.getUIService().isUIModeAccess(idParm)) {
					theForm.getUIService().setUIMode(JurisdictionAgencyUI.UI_MODE_NONE);
					return (setErrorWithSuccess(new Exception("You are not authorized to perform this task."), 
							mapping, 
							request));
				}
				
				theForm.getUIService().setUIMode(idParm);
			
				// The new agency carries id -1 as both agencyOrgId and its own id, so later
				// getAgency calls return it instead of fetching.
				theForm.getUIService().createAgency();
		
				this.setViewData(theForm, request);
			}
			return mapping.findForward(getSuccessForward());
		}catch (Exception e){
			return setErrorWithSuccess(e, mapping, request);
		}
	}	
	
	/**
	 * Save a modified agency and return back to view
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward saveAgency(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {
			
		try {
			JurisdictionAgencyForm theForm = (JurisdictionAgencyForm) form;
			
			//throw exception if missing agency type
			if ( theForm.getUIService().getAgency().getAgencyType() == null){
				throw new ApplicationException("You must select an Agency Type before saving");
			}
			
			theForm.getUIService().saveAgency();
			
			this.getViewData(theForm, request);
			
			return mapping.findForward(getSuccessForward());
		
		}catch (Exception e){
			return setErrorWithSuccess(e, mapping, request);
		}
				
	}
	
				
	/**
	 * @see com.norvivo.core.common.struts.CoreDispatchAction#setViewData(com.norvivo.core.common.struts.CoreActionForm,
	 *      javax.servlet.http.HttpServletRequest)
	 */
	@Override
	protected void setViewData(CoreActionForm coreForm, HttpServletRequest request) {		
		try {
			JurisdictionAgencyForm theForm = (JurisdictionAgencyForm) coreForm;
			
			theForm.getUIService().populateAgencyCrumbs();
			
		} catch (Exception e) {
			// The error is recorded on the request and the caller still forwards to the success
			// page.
			setEmptyError(e, request);
		}
	}

	/**
	 * @see com.norvivo.core.common.struts.CoreDispatchAction#getViewData(com.norvivo.core.common.struts.CoreActionForm,
	 *      javax.servlet.http.HttpServletRequest)
	 */
	@Override
	protected void getViewData(CoreActionForm coreForm, HttpServletRequest request) {		
	}
}
