/*
 * Drives the person search page as a Struts dispatch action: personSearch puts the criteria object
 * into the session and shows the page, submitSearch merges the form's criteria into a
 * CorePersonSearchInfo, runs the search and puts the results in a datagrid on the form, and create
 * forwards to the new-person page. The two protected populate methods move criteria between the
 * session object and PersonSearchForm in each direction.
 */
package com.norvivo.core.person.action;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.person.form.PersonSearchForm;
import com.norvivo.core.person.info.CorePersonInfo;
import com.norvivo.core.person.info.CorePersonList;
import com.norvivo.core.person.info.CorePersonSearchInfo;
import com.norvivo.core.person.sh.PersonServiceHelper;

import fr.calvedex.struts.taglib.layout.datagrid.CoreDatagridImpl;
import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class PersonSearchActions extends CoreDispatchAction {
	
	private static Log m_logger = LogFactory.getLog(PersonSearchActions.class);

    /**
     * Request codes naming the dispatch actions this class answers.
     */
    public static final String REQCODE_PERSON_SEARCH = "organizationSearch";
    public static final String REQCODE_SUBMITSEARCH = "submitSearch";
    public static final String REQCODE_CREATE = "create";
	private static final String FORWARD_CREATE_PERSON = "createPerson";
    
    /**
     * Returns the success forward without touching the session object or the form.
     */
    protected ActionForward view(
        CoreActionMapping coreMapping,
        ISessionObject sessionObject,
        HttpServletRequest request,
        HttpServletResponse response)
        throws Exception {
				
		return coreMapping.findForward(getSuccessForward());
    }    

	public ActionForward create(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
	
		return mapping.findForward(FORWARD_CREATE_PERSON);
	}  

    //Forwards to the search page
	public ActionForward personSearch(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
                   
		PersonSearchForm searchForm = (PersonSearchForm) form;
		// - Get the mapping and search form obj
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;

		// The criteria object the base class returns for this mapping is stored as the session
		// object, so the form can be filled from it when the page is shown.
		CorePersonSearchInfo info = (CorePersonSearchInfo)getSessionObject(coreMapping, request);
		
		setSessionObject(info, request);

		return mapping.findForward(getViewEditForward());
	} 
    
	public ActionForward submitSearch(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {
	
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
		
		//--  get the search form
		PersonSearchForm searchForm = (PersonSearchForm) form;
		
		//-- Retrieve the service helper
		PersonServiceHelper serviceHelper = (PersonServiceHelper) coreMapping.getServiceHelperInstance();
	
        // Form criteria are merged into the session's search object, through
        // populateSessionObjectFromForm, before the search runs.
        CorePersonSearchInfo info =
			(CorePersonSearchInfo) translateFormToSessionObject(searchForm,
																 coreMapping,
																 request);
                            
		//-- Call search on SH
		CorePersonList resultList = null;

		try {
            resultList = serviceHelper.searchForPerson(info);
			
			// The results grid is replaced only when the search succeeds; on failure the form
			// keeps its earlier grid and the error view is shown.
			Datagrid resultsDataGrid = CoreDatagridImpl.getInstance();
			resultsDataGrid.setDataClass(CorePersonInfo.class);
			resultsDataGrid.setData(resultList);    
							
			searchForm.setSearchResultsDatagrid(resultsDataGrid); 

		} catch (Exception e) {
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae =
				new ActionMessage("core.exception.error", "500", e);
			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
			saveErrors(request, errors);
			return mapping.findForward(getErrorForward());
		}
	
		return mapping.findForward(getViewEditForward());
	}  

	/**
	 * This is to be called when populating a GET form. Model-> form.
	 */

	protected void populateFormFromSessionObject(
		ISessionObject sessionObject,
		CoreActionForm coreForm,
		HttpServletRequest request) {			
		CorePersonSearchInfo info =
			(CorePersonSearchInfo) sessionObject;
		
		PersonSearchForm form = (PersonSearchForm) coreForm;

		// The form shows the session's criteria object as its search criteria.
		form.setSearchCriteria(info);
	}

	/**
	 * This is to be called when populating a POST form. Form -> Model.
	 */

	protected void populateSessionObjectFromForm(
		ISessionObject sessionObject,
		CoreActionForm coreForm,
		HttpServletRequest request) {

		CorePersonSearchInfo info =
			(CorePersonSearchInfo) sessionObject;
		PersonSearchForm form = (PersonSearchForm) coreForm;

		// The criteria are copied from the form into the session object.
		try {
			// copyProperties takes the destination first and the source second, copying matching
			// readable and writable properties from the form criteria into info.
			PropertyUtils.copyProperties(info, form.getSearchCriteria());
		} catch (Exception e) {
			// A copy failure is only logged, so the search still runs with whatever criteria info
			// already held.
			m_logger.error("Failed to populate session object", e);
		}

	}   
}
