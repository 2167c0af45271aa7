/*
 * Drives the organization search screen of a Struts dispatch action, keeping a
 * CoreOrganizationSearchInfo as the session object behind an OrganizationSearchForm. submitSearch
 * turns the form into search criteria through translateFormToSessionObject, asks
 * OrganizationServiceHelper for matches and shows them in a datagrid of CoreOrganizationInfo rows.
 * organizationSearch stores back the criteria the session already holds without searching. create
 * and view only pick a forward, and the two populate methods copy the criteria between the form
 * and the search info object.
 */
package com.norvivo.core.organization.action;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.organization.form.OrganizationSearchForm;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;

import fr.calvedex.struts.taglib.layout.datagrid.CoreDatagridImpl;
import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class OrganizationSearchActions extends CoreDispatchAction {

	private static Log m_logger = LogFactory.getLog(OrganizationSearchActions.class);
	//define action codes for this class
	public static final String REQCODE_ORGANIZATION_SEARCH = "organizationSearch";
	public static final String REQCODE_SUBMITSEARCH = "submitSearch";
	public static final String REQCODE_CREATE = "create";
	/**
	 * Forward that create returns; no organization data is prepared before it.
	 */
	private static final String FORWARD_CREATE_ORGANIZATION = "createOrganization";

	/** **************************************************************************
	 * Empty stub method that just forwards control to the success view
	 */
	protected ActionForward view(	CoreActionMapping coreMapping,
									ISessionObject sessionObject, 
									HttpServletRequest request, 
									HttpServletResponse response) throws Exception {
										
		return coreMapping.findForward(getSuccessForward());
	}

	public ActionForward create(ActionMapping mapping,
								ActionForm form,
								HttpServletRequest request,
								HttpServletResponse response)
								throws Exception {
	
		return mapping.findForward(FORWARD_CREATE_ORGANIZATION);
	}	
    
    /** **************************************************************************
	 * Retrieves data from previous search
	 */
	public ActionForward organizationSearch(ActionMapping mapping,
									ActionForm form,
									HttpServletRequest request,
									HttpServletResponse response) throws Exception {

		OrganizationSearchForm searchForm = (OrganizationSearchForm) form;
		
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
		CoreOrganizationSearchInfo info = (CoreOrganizationSearchInfo)
		getSessionObject (coreMapping, request);
		setSessionObject (info, request);
		return mapping.findForward(getViewEditForward());
	}

	/*****************************************************************************
		* Searches for organizations matching the form criteria and puts
		* the results into the search results datagrid
		*/
	public ActionForward submitSearch(	ActionMapping mapping,
						ActionForm form,
						HttpServletRequest request,
						HttpServletResponse response) throws Exception {
	// Extract some attributes that we will need later.
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;

		OrganizationSearchForm searchForm = (OrganizationSearchForm) form;
		
		OrganizationServiceHelper serviceHelper = (OrganizationServiceHelper)
		coreMapping.getServiceHelperInstance();
		
		CoreOrganizationSearchInfo info = (CoreOrganizationSearchInfo)
		translateFormToSessionObject(searchForm, coreMapping, request);
		
		CoreOrganizationList resultList = null;
		
		try{
			
			// The search runs inside the try, so a service failure ends in the error forward with
			// no results grid set on the form.
			resultList = serviceHelper.searchForOrganization(info);
			// A new grid is built on each submit, so results from an earlier search are replaced
			// rather than merged.
			Datagrid resultsDataGrid = CoreDatagridImpl.getInstance();
			resultsDataGrid.setDataClass(CoreOrganizationInfo.class);
			resultsDataGrid.setData(resultList);
			searchForm.setSearchResultsDatagrid(resultsDataGrid);
			
		}catch (Exception e){
			
			CoreActionMessages errors = getActionErrors(request);

			ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
			// The literal is the value of ActionMessages.GLOBAL_MESSAGE, the key
			// OrganizationActions uses for the same message.
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE", ae);

			saveErrors(request, errors);
			
			return mapping.findForward(getErrorForward());
		}
		
		// On success the submitted form now also carries the results grid to the view/edit page.
		return mapping.findForward(getViewEditForward());
	}

	protected void populateFormFromSessionObject(ISessionObject sessionObject,
											   CoreActionForm coreForm,
											   HttpServletRequest request){

                             
		// Translate CoreOrganizationSearchInfo Object to OrganizationSearchForm
		CoreOrganizationSearchInfo info = (CoreOrganizationSearchInfo) sessionObject;
		OrganizationSearchForm form = (OrganizationSearchForm) coreForm;
		// The whole search info object is handed to the form as its criteria.
		form.setSearchCriteria (info);
		
	}
	
	protected void populateSessionObjectFromForm (ISessionObject sessionObject,
										       CoreActionForm coreForm,
										       HttpServletRequest request){

		CoreOrganizationSearchInfo info = (CoreOrganizationSearchInfo) sessionObject;
		OrganizationSearchForm form = (OrganizationSearchForm) coreForm;
		
		// Reads the criteria back from the form, the converse of populateFormFromSessionObject.
		info = form.getSearchCriteria();
		
	}
    
}
