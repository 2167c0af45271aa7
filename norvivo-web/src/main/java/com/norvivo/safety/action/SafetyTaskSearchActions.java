/*
 * Struts dispatch actions for the safety task search page: reset clears the criteria and results,
 * safetyTaskSearch shows the stored criteria again, create opens the new-task page, and
 * submitSearch runs the search. The SafetyTaskSearch criteria are held as the session object;
 * populateFormFromSessionObject puts them on the SafetyTaskSearchForm after filling the employer
 * drop-down. submitSearch passes the criteria to SafetyServiceHelper and shows the returned
 * SafetyTaskList in a datagrid on the form. The employer list comes from a party-role search for
 * internal employers, not from the user's privileges, and it is loaded only while the form's list
 * is empty.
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
import com.norvivo.safety.form.SafetyTaskSearchForm;
import com.norvivo.safety.info.SafetyTask;
import com.norvivo.safety.info.SafetyTaskList;
import com.norvivo.safety.info.SafetyTaskSearch;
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

public class SafetyTaskSearchActions extends CoreDispatchAction {

    private static Log m_logger = LogFactory.getLog(SafetyTaskSearchActions.class);

    /**
     * Each request code has the same value as a dispatch method name in this class
     * ("safetyTaskSearch", "submitSearch", "create"), so a method and its code must be renamed
     * together.
     */
    public static final String REQCODE_TASK_SEARCH = "safetyTaskSearch";
    public static final String REQCODE_SUBMITSEARCH = "submitSearch";
    public static final String REQCODE_CREATE = "create";
    /**
     * Name of the forward that create looks up in the action mapping.
     */
    private static final String FORWARD_CREATE_TASK = "createSafetyTask";

    /**
    * Resets the search info and the search results.
    */
    protected ActionForward reset(CoreActionMapping coreMapping,
            CoreActionForm coreForm, HttpServletRequest request, HttpServletResponse response) {
        //This form represents the search criteria and search results
        SafetyTaskSearchForm searchForm = (SafetyTaskSearchForm) coreForm;
        // A new criteria object replaces the stored one, so every criterion goes back to the
        // SafetyTaskSearch default. Any failure while storing it is ignored, and the form still
        // gets the new criteria.
        SafetyTaskSearch info = new SafetyTaskSearch();
        try {
            setSessionObject(info, request);
        } catch (Exception e) {
        }
        searchForm.setSearchCriteria(info);
        // Setting the datagrid to null removes the results of the last search from the page.
        searchForm.setSearchResultsDatagrid(null);
        return coreMapping.findForward(this.getSuccessForward());
    }

    /**
    * This method will be called whenever a create is requested
    *
    * @param mapping An instance of the mapping used to select this instance
    * @param form The optional ActionForm bean for this request (if any)
    * @param request The HTTP request we are processing
    * @param response The HTTP response we are creating
    * @throws Exception if the application business logic throws an exception
    * @return true instance of ActionForward
    */
    public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        // No form data is read here. The mapping's "createSafetyTask" forward decides where the
        // user goes.
        return mapping.findForward(FORWARD_CREATE_TASK);
    }

    public ActionForward safetyTaskSearch(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        SafetyTaskSearchForm searchForm = (SafetyTaskSearchForm) form;
        CoreActionMapping coreMapping = (CoreActionMapping) mapping;
        // Gets the criteria held for this mapping through the base class and stores them again
        // before going to the view/edit page, so the last criteria are shown without running a
        // search.
        SafetyTaskSearch info = (SafetyTaskSearch) getSessionObject(coreMapping, request);
        setSessionObject(info, request);
        return mapping.findForward(this.getViewEditForward());
    }

    public ActionForward submitSearch(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        CoreActionMapping coreMapping = (CoreActionMapping) mapping;
        SafetyTaskSearchForm searchForm = (SafetyTaskSearchForm) form;
        SafetyServiceHelper serviceHelper = (SafetyServiceHelper) coreMapping.getServiceHelperInstance();
        // The criteria for this search are built from the submitted form through the base class.
        SafetyTaskSearch info = (SafetyTaskSearch) translateFormToSessionObject(searchForm, coreMapping, request);
        SafetyTaskList taskList = null;
        try {
            taskList = serviceHelper.searchSafetyTask(info);
            // A new grid is built for each search, typed to SafetyTask rows and filled with the
            // service result. It is put on the form only as the last step, so a search that fails
            // earlier leaves the previous results in place.
            Datagrid resultsDataGrid = CoreDatagridImpl.getInstance();
            resultsDataGrid.setDataClass(SafetyTask.class);
            resultsDataGrid.setData(taskList);
            searchForm.setSearchResultsDatagrid(resultsDataGrid);
        }

        catch (Exception e) {
            // Any failure from the service or the grid is shown as the global message
            // "core.exception.error", with "500" and the exception as its arguments, and the error
            // forward is used.
            CoreActionMessages errors = getActionErrors(request);
            ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
            errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
            saveErrors(request, errors);
            return mapping.findForward(this.getErrorForward());
        }

        return mapping.findForward(this.getViewEditForward());
    }

    /** @see com.norvivo.core.common.struts.CoreDispatchAction#populateFormFromSessionObject(ISessionObject, CoreActionForm, HttpServletRequest)
     */
    protected void populateFormFromSessionObject(ISessionObject sessionObject, CoreActionForm coreForm, HttpServletRequest request) {
        SafetyTaskSearch info = (SafetyTaskSearch) sessionObject;
        SafetyTaskSearchForm form = (SafetyTaskSearchForm) coreForm;
        // The employer options are filled before the criteria are set on the form.
        populateFormOptions(coreForm, sessionObject);
        form.setSearchCriteria(info);
    }

    /** @see com.norvivo.core.common.struts.CoreDispatchAction#populateSessionObjectFromForm(ISessionObject, CoreActionForm, HttpServletRequest)
     */
    protected void populateSessionObjectFromForm(ISessionObject sessionObject, CoreActionForm coreForm, HttpServletRequest request) {
        SafetyTaskSearch info = (SafetyTaskSearch) sessionObject;
        SafetyTaskSearchForm form = (SafetyTaskSearchForm) coreForm;
        info = form.getSearchCriteria();
    }

    private void populateFormOptions(CoreActionForm coreForm, ISessionObject sessionObject) {
        SafetyTaskSearch info = (SafetyTaskSearch) sessionObject;
        SafetyTaskSearchForm form = (SafetyTaskSearchForm) coreForm;
        PartyServiceHelper partySH = new PartyServiceHelper();
        try {
            // The search runs only while the list is empty, so a reused form keeps its first list
            // and does not search for employers on every populate.
            if (form.getInternalEmployerOptions().size() == 0) {
                // Searches party roles of the Employer type whose internal indicator is "Y". The
                // user's privileges are not used to filter the result.
                CorePartyRoleSearchInfo internalEmployerSearch = new CorePartyRoleSearchInfo();
                internalEmployerSearch.setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
                internalEmployerSearch.setPartyInternalInd("Y");
                CorePartyRoleList internalEmpList = partySH.searchForPartyRole(internalEmployerSearch);
                // The list found replaces the form's options as a whole, so nothing is appended
                // twice.
                form.setInternalEmployerOptions(internalEmpList);
            }

        }

        catch (Exception e) {
            // A failure in the party search is only logged. The list then stays empty, so the next
            // populate tries the search again.
            m_logger.error("Failed to populate form options.", e);
        }

    }

}//end SafetyTaskSearchActions
