package com.norvivo.core.lookup.action;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.lookup.form.LookupSearchForm;
import com.norvivo.core.lookup.info.LookUpList;
import com.norvivo.core.lookup.info.LookUpTypeList;
import com.norvivo.core.lookup.info.LookupSearch;
import com.norvivo.core.lookup.sh.LookupServiceHelper;

import fr.calvedex.struts.taglib.layout.datagrid.CoreDatagridImpl;
import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * LookupSearchAction dispatch action.
 * 
 *   @struts.action name="lookupSearchForm" path="/LookupSearch"
 *   parameter="action"
 *    validate="false"
 *    input="/LookupSearch"
 *    scope="request"
 *    
 *  @struts.action-forward name="success" path="/LookupSearch.jsp" redirect="false" 
 *  @struts.action-forward name="error" path="/Error.jsp" redirect="false"
 *  @struts.action-forward name="viewEdit" path="/LookupView.do" redirect="true"
 *  @struts.action-forward name="createLookUpType" path="/LookUpTypeCreate.do" redirect="true"
 *  @struts.action-forward name="createLookUp" path="/LookupCreate.do" redirect="true"
 *  
 * @struts.action-forward name="submitSearch" path="/LookupSearch.do?action=submitSearch"
 *                        redirect="true"   
 * @struts.action-forward name="create" path="/LookupCreate.do"
 *                        redirect="true"                      
 *  
 *  
 *  Retrieves the list of lookup types and searches lookup records.
 *  
 */
public class LookupSearchAction extends CoreDispatchAction {
	
	/** Logging variable. */
	private static Log m_logger = LogFactory.getLog(LookupSearchAction.class);
	
	/** Issue id key */
    public static final String ISSUE_KEY = "issueId";
    
	/** Request code for saving the data */
	public static final String REQCODE_SAVE = "save";

	/** Request code for deleting the data */
	public static final String REQCODE_DELETE = "delete";
	
	/** Forward code for create. */
	private static final String FORWARD_CREATE = "create";
	
	/** Forward code for lookup search */
	private static final String FORWARD_SEARCH_FOR_ISSUE = "searchForLookUp";
	
	/** Request code for search view */
	public static final String REQCODE_SUBMITSEARCH = "submitSearch";
	
	/** Define constant for create 	 */
	public static final String REQCODE_CREATE = "create";
	

  /**
   * Method to retrieve data.
   * 
   * @param mapping
   *          ActionMapping
   * @param form
   *          ActionForm
   * @param request
   *          HttpServletRequest
   * @param response
   *          HttpServletResponse
   * @return ActionForward
   * @exception Exception
   */
  public ActionForward get(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  throws Exception {
	  // Opens the search screen with only the type list filled; no search runs until submitSearch.
	  CoreActionMapping coreMapping = (CoreActionMapping) mapping;
	  LookupSearchForm searchForm = (LookupSearchForm) form;
	  LookupServiceHelper serviceHelper = (LookupServiceHelper) coreMapping.getServiceHelperInstance();
	  
	  try {
		  List allLookTypeUps = serviceHelper.getLookUpTypeByAll(null);
		  searchForm.setLookUpTypeList(allLookTypeUps);
	  } catch(Exception e) {
		  CoreActionMessages errors = getActionErrors(request);
		  ActionMessage ae = new ActionMessage("core.exception.error", "500",e);
		  errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
		  saveErrors(request, errors);
		  return (coreMapping.findForward(getErrorForward()));
	  }
	  
	  return (coreMapping.findForward(getSuccessForward()));
  }
  
  
  
  /**
   * Method to perform the search and display the results depending on the selected table name.
   * 
   * @param mapping
   *          ActionMapping
   * @param form
   *          ActionForm
   * @param request
   *          HttpServletRequest
   * @param response
   *          HttpServletResponse
   * @return ActionForward
   * @exception Exception
   */

  public ActionForward submitSearch(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) throws Exception {
	  CoreActionMapping coreMapping = (CoreActionMapping) mapping;
	  LookupSearchForm searchForm = (LookupSearchForm) form;
	  // The criteria object is assumed non-null; a null here would throw outside the try block.
	  LookupSearch search = searchForm.getSearchCriteria();

	  LookupServiceHelper serviceHelper = (LookupServiceHelper) coreMapping.getServiceHelperInstance();
	  try {
		  	// Both grids are cleared first so results from an earlier search on the other table do
		  	// not stay on screen.
		  	searchForm.setResultsDataGrid(null);
			searchForm.setResultsDataGridLookUpType(null);
		  	// A blank or whitespace-only table name defaults to "LOOKUP", and the default is
		  	// written back into the criteria so later screens see it.
		  	if(search.getTableName() == null || search.getTableName().trim().length() <= 0 ) {
		  		search.setTableName("LOOKUP");
		  	}
		  	
		  	// Table names are matched exactly and case-sensitively; any other value leaves both
		  	// grids empty without an error.
		  	if (search.getTableName().equals("LOOKUP")) { 
		  			List allLookUps = serviceHelper.getLookUpByAll(search);
		  			Datagrid resultsDataGrid = CoreDatagridImpl.getInstance();
		  			// The data class tells the datagrid which row type to build; it must match the
		  			// element type the service helper returns for that table.
		  			resultsDataGrid.setDataClass(LookUpList.class);	
		  			resultsDataGrid.setData(allLookUps);			
		  			searchForm.setResultsDataGrid(resultsDataGrid);		 		  			
		  	} else if (search.getTableName().equals("LOOKUP_TYPE")) {
		  			List allLookTypeUps = serviceHelper.getLookUpTypeByAll(search);
		  			Datagrid resultsDataGrid = CoreDatagridImpl.getInstance();
		  			resultsDataGrid.setDataClass(LookUpTypeList.class);	
		  			resultsDataGrid.setData(allLookTypeUps);			
		  			// Type results go to their own grid, so the page can tell which table was
		  			// searched by which grid is non-null.
		  			searchForm.setResultsDataGridLookUpType(resultsDataGrid);
		  	}
		  	
	} catch(Exception e) {
		  CoreActionMessages errors = getActionErrors(request);
		  ActionMessage ae = new ActionMessage("core.exception.error", "500",e);
		  errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
		  saveErrors(request, errors);
		  // Service failures show the error page with a "500" message instead of an empty result
		  // list.
		  return (mapping.findForward(getErrorForward()));
	  }
	  
	
	// Ends with the viewEdit forward, a redirect, rather than the success forward.
	return (mapping.findForward(getViewEditForward()));
  }
  
  /**
   * Method to Create.
   * 
   * @param mapping
   *          ActionMapping
   * @param form
   *          ActionForm
   * @param request
   *          HttpServletRequest
   * @param response
   *          HttpServletResponse
   * @return ActionForward
   * @exception Exception
   */

  public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response) throws Exception {
	CoreActionMapping coreMapping = (CoreActionMapping) mapping;
	LookupSearchForm searchForm = (LookupSearchForm) form;
	LookupSearch search = searchForm.getSearchCriteria();
	
	// Applies the same "LOOKUP" default as submitSearch, so an empty choice creates a plain LookUp
	// record.
	if(search.getTableName() == null || search.getTableName().trim().length() <= 0 ) {
		search.setTableName("LOOKUP");
	}
	searchForm.setSearchCriteria(search);

	// Only "LOOKUP_TYPE" leads to the type create screen; every other value goes to the LookUp
	// create screen.
	if (search.getTableName() != null && search.getTableName().equals("LOOKUP_TYPE")) {
		return mapping.findForward("createLookUpType");
	}
	return mapping.findForward("createLookUp");
  }
  
  /** Cancel functionality and clears the form data*/
  protected ActionForward reset(CoreActionMapping coreMapping, CoreActionForm coreForm, HttpServletRequest request,
		  HttpServletResponse response) {
	  // Cancel swaps in fresh, empty criteria and drops both result grids, so the screen reopens
	  // as if first visited.
	  LookupSearchForm searchForm = (LookupSearchForm) coreForm;
	  LookupSearch search = new LookupSearch();
	  searchForm.setSearchCriteria(search); 
	  searchForm.setResultsDataGrid(null);
	  searchForm.setResultsDataGridLookUpType(null);
	  
	  return (coreMapping.findForward(getSuccessForward()));
  }
}
