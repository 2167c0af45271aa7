/*
 * Drives the safety issue search screen. reset puts a fresh SafetyIssueSearch on the session and
 * clears the results grid. safetyIssueSearch stores the current session criteria again and shows
 * the search page. submitSearch turns the form into criteria, runs
 * SafetyServiceHelper.searchSafetyIssue and shows the hits in a Datagrid, and create forwards to
 * issue creation. The form receives the session criteria through populateFormFromSessionObject,
 * which first loads the internal employer options and then reuses them while the list is
 * non-empty.
 */
package com.norvivo.safety.action;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.party.info.CorePartyRoleList;
import com.norvivo.core.party.info.CorePartyRoleSearchInfo;
import com.norvivo.core.party.sh.PartyServiceHelper;
import com.norvivo.safety.form.SafetyIssueSearchForm;
import com.norvivo.safety.info.SafetyIssue;
import com.norvivo.safety.info.SafetyIssueList;
import com.norvivo.safety.info.SafetyIssueSearch;
import com.norvivo.safety.sh.SafetyServiceHelper;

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
import org.apache.struts.action.ActionMessages;

public class SafetyIssueSearchActions extends CoreDispatchAction 
{	
	private static Log m_logger = LogFactory.getLog(SafetyIssueSearchActions.class);
	
	/**
	 * Each request code matches the name of a dispatch method in this class.
	 */
	public static final String REQCODE_ISSUE_SEARCH = "safetyIssueSearch";
	public static final String REQCODE_SUBMITSEARCH = "submitSearch";
    public static final String REQCODE_CREATE = "create";
	
    /**
     * Forward name used by create to hand off to the issue creation page.
     */
    private static final String FORWARD_CREATE_ISSUE = "createSafetyIssue";
    
    /**
	 * Resets the session object and the search form.
	 */	
	 @Override
	protected ActionForward reset(CoreActionMapping coreMapping,
			 					  CoreActionForm coreForm,
			 					  HttpServletRequest request,
			 					  HttpServletResponse response) {
		 SafetyIssueSearchForm searchForm = (SafetyIssueSearchForm) coreForm;
		 
		 // A new, empty SafetyIssueSearch replaces whatever criteria the session held, so the next
		 // search starts blank.
		 SafetyIssueSearch info = new SafetyIssueSearch();
		 try {
			// A failure to store the criteria on the session is swallowed, and the form below
			// still receives the new criteria.
			setSessionObject(info, request);
		} catch (Exception e) {
			// ignored
		}    
		searchForm.setSearchCriteria(info);
		// Clearing the grid keeps results of an earlier search from being shown next to blank
		// criteria.
		searchForm.setSearchResultsDatagrid(null);
		
		return coreMapping.findForward(getSuccessForward());
	}	 
	 
    public ActionForward create(ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception {
    	
    	// No issue object is built here; the forward target handles creation.
    	return mapping.findForward(FORWARD_CREATE_ISSUE);
    }
    
	/**
	 * Entry point for Safety Issue search function.
	 */
	public ActionForward safetyIssueSearch(ActionMapping mapping,
								        ActionForm form,
								        HttpServletRequest request,
								        HttpServletResponse response) throws Exception {
		
		SafetyIssueSearchForm searchForm = (SafetyIssueSearchForm) form;
		
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
		
		// The criteria already tied to this mapping are fetched and stored again, so the search
		// page shows the last criteria entered.
		SafetyIssueSearch info = (SafetyIssueSearch) getSessionObject(coreMapping, request);
		
	    setSessionObject(info, request);
	
		return mapping.findForward(getViewEditForward());       	  	   
	}
	
	/**
	 *  Attempts to locate information based upon the search criteria provided by the user.
	 *  The search results will be placed onto the form in the search results data grid.
	 */
	public ActionForward submitSearch( ActionMapping mapping,
			                           ActionForm form,
				                       HttpServletRequest request,
				                       HttpServletResponse response) throws Exception {		
		
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
		SafetyIssueSearchForm searchForm = (SafetyIssueSearchForm) form;		
		
		// Get the helper to be used to perform the searching and get the search criteria object.
		SafetyServiceHelper serviceHelper = (SafetyServiceHelper) coreMapping.getServiceHelperInstance();
		// The submitted form is translated into the session criteria object, which is then used as
		// the search input.
		SafetyIssueSearch info = (SafetyIssueSearch) translateFormToSessionObject(searchForm, coreMapping, request);
		
		CoreActionMessages errors = null;
		SafetyIssueList issueList = null;
		
		// Process the search and attempt to populate the datagrid for the search results
		try {
			// A failure from the search or from building the grid is handled in the catch below.
			issueList = serviceHelper.searchSafetyIssue(info);
			
			// A new grid is built for each search; setDataClass declares that each row is a
			// SafetyIssue.
			Datagrid resultsDataGrid = CoreDatagridImpl.getInstance();		
			resultsDataGrid.setDataClass(SafetyIssue.class);
			resultsDataGrid.setData(issueList);		
			searchForm.setSearchResultsDatagrid(resultsDataGrid);
			
		} catch (Exception e) {
			// The exception becomes a global core.exception.error message with "500" as its first
			// argument, and the request goes to the error forward; the grid is not replaced, so
			// the form keeps any earlier results.
			errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
			errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
			saveErrors(request, errors);
			return mapping.findForward(getErrorForward());
		}		
		
		return mapping.findForward(getViewEditForward());
	}
	
	/**
	 * Copies the session criteria onto the search form after the employer option list has been
	 * loaded.
	 */
	@Override
	protected void populateFormFromSessionObject(ISessionObject sessionObject,
												 CoreActionForm coreForm,
												 HttpServletRequest request) {
		SafetyIssueSearch info = (SafetyIssueSearch) sessionObject;
		SafetyIssueSearchForm form = (SafetyIssueSearchForm) coreForm;
		
		// set the form options first
		populateFormOptions(coreForm, sessionObject);
		
		// This call will populate all the fields on the searchIssue form automatically
		// through the bean properties.
		form.setSearchCriteria(info);
	}

	@Override
	protected void populateSessionObjectFromForm(ISessionObject sessionObject,
			                                     CoreActionForm coreForm,
			                                     HttpServletRequest request) {
		SafetyIssueSearch info = (SafetyIssueSearch) sessionObject;
		SafetyIssueSearchForm form = (SafetyIssueSearchForm) coreForm;
		
		info = form.getSearchCriteria();
	}
	
	/**
	 * The internal employer search runs only while the form's option list is empty, so an empty
	 * result is retried on the next call and a non-empty one is reused for later requests on the
	 * same form.
	 */
	private void populateFormOptions(CoreActionForm coreForm, ISessionObject sessionObject) {
		SafetyIssueSearch info = (SafetyIssueSearch) sessionObject;
		SafetyIssueSearchForm form = (SafetyIssueSearchForm) coreForm;
		PartyServiceHelper partySH = new PartyServiceHelper();
			    	    	    
		// populate the party list if it is empty
		try {
			// Internal Employers
			if(form.getInternalEmployerOptions().size() == 0) {
				CorePartyRoleSearchInfo internalEmployerSearch = new CorePartyRoleSearchInfo();
				// Matches employer-type party roles whose internal indicator is "Y", with no cost
				// center filter.
				internalEmployerSearch.setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
				internalEmployerSearch.setPartyInternalInd("Y");				
				CorePartyRoleList internalEmpList = partySH.searchForPartyRole(internalEmployerSearch);							
				form.setInternalEmployerOptions(internalEmpList);			
			}
		} catch (Exception e) {
			// A failed lookup is only logged; the form keeps its current options and the caller
			// carries on.
			m_logger.error("Failed to populate form options.", e);
		}
	}
	
}
