/*
 * Struts dispatch actions for the safety meeting search page: reset clears the criteria,
 * safetyMeetingSearch shows the stored criteria again, create opens the new-meeting page, and
 * submitSearch runs the search. The criteria are a SafetyMeetingSearch session object that the
 * CoreDispatchAction base class moves to and from the SafetyMeetingSearchForm through the two
 * populate hooks. submitSearch passes the criteria to SafetyServiceHelper and puts the returned
 * SafetyMeetingList into a datagrid on the form. When the form is populated, populateFormOptions
 * builds the employer drop-down, but only while the form's list is empty; it puts an "All
 * Facilities" entry first and turns on advanced search when the user passes the wildcard facility
 * privilege check.
 */
package com.norvivo.safety.action;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.party.info.CorePartyRoleList;
import com.norvivo.core.party.sh.PartyServiceHelper;
import com.norvivo.core.security.info.PrivilegeFilterInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.safety.form.SafetyMeetingSearchForm;
import com.norvivo.safety.info.SafetyMeeting;
import com.norvivo.safety.info.SafetyMeetingList;
import com.norvivo.safety.info.SafetyMeetingSearch;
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

public class SafetyMeetingSearchActions extends CoreDispatchAction {

    private static Log m_logger = LogFactory.getLog(SafetyMeetingSearchActions.class);

    /**
     * Each request code has the same value as a dispatch method name in this class
     * ("safetyMeetingSearch", "submitSearch", "create"), so a method and its code must be renamed
     * together.
     */
    public static final String REQCODE_MEETING_SEARCH = "safetyMeetingSearch";
    public static final String REQCODE_SUBMITSEARCH = "submitSearch";
    public static final String REQCODE_CREATE = "create";
    /**
     * Name of the forward that create looks up in the action mapping.
     */
    private static final String FORWARD_CREATE_MEETING = "createSafetyMeeting";

    protected ActionForward reset(CoreActionMapping coreMapping,
            CoreActionForm coreForm, HttpServletRequest request, HttpServletResponse response) {
        //This form represents the search criteria and search results
        SafetyMeetingSearchForm searchForm = (SafetyMeetingSearchForm) coreForm;
        // A new criteria object replaces the stored one, so after a reset every criterion is back
        // at the SafetyMeetingSearch default. Any failure while storing it is ignored, and the
        // form still gets the new criteria.
        SafetyMeetingSearch info = new SafetyMeetingSearch();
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
        // No form data is read here. The mapping's "createSafetyMeeting" forward decides where the
        // user goes.
        return mapping.findForward(FORWARD_CREATE_MEETING);
    }

    public ActionForward safetyMeetingSearch(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        SafetyMeetingSearchForm searchForm = (SafetyMeetingSearchForm) form;
        CoreActionMapping coreMapping = (CoreActionMapping) mapping;
        // Gets the criteria held for this mapping through the base class and stores them again
        // before going to the view/edit page, so the last criteria are shown without running a
        // search.
        SafetyMeetingSearch info = (SafetyMeetingSearch) getSessionObject(coreMapping, request);
        setSessionObject(info, request);
        return mapping.findForward(this.getViewEditForward());
    }

    public ActionForward submitSearch(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        CoreActionMapping coreMapping = (CoreActionMapping) mapping;
        SafetyMeetingSearchForm searchForm = (SafetyMeetingSearchForm) form;
        SafetyServiceHelper serviceHelper = (SafetyServiceHelper) coreMapping.getServiceHelperInstance();
        // The criteria for this search are built from the submitted form through the base class.
        SafetyMeetingSearch info = (SafetyMeetingSearch) translateFormToSessionObject(searchForm, coreMapping, request);
        SafetyMeetingList meetingList = null;
        try {
            meetingList = serviceHelper.searchSafetyMeeting(info);
            // A new grid is built for each search, typed to SafetyMeeting rows and filled with the
            // service result. It is put on the form only as the last step, so a search that fails
            // earlier leaves the previous results in place.
            Datagrid resultsDataGrid = CoreDatagridImpl.getInstance();
            resultsDataGrid.setDataClass(SafetyMeeting.class);
            resultsDataGrid.setData(meetingList);
            searchForm.setSearchResultsDatagrid(resultsDataGrid);
        }

        catch (Exception e) {
            // Any failure from the service or the grid is shown as the global message
            // "core.exception.error", with "500" and the exception as its arguments, and the error
            // forward is used instead of the view/edit page.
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
        SafetyMeetingSearch info = (SafetyMeetingSearch) sessionObject;
        SafetyMeetingSearchForm form = (SafetyMeetingSearchForm) coreForm;
        // The options are filled before the criteria are set on the form. Because the option list
        // is only built while it is empty, a form that is reused keeps its first list.
        populateFormOptions(coreForm, sessionObject, request);
        form.setSearchCriteria(info);
    }

    /** @see com.norvivo.core.common.struts.CoreDispatchAction#populateSessionObjectFromForm(ISessionObject, CoreActionForm, HttpServletRequest)
     */
    protected void populateSessionObjectFromForm(ISessionObject sessionObject, CoreActionForm coreForm, HttpServletRequest request) {
        SafetyMeetingSearch info = (SafetyMeetingSearch) sessionObject;
        SafetyMeetingSearchForm form = (SafetyMeetingSearchForm) coreForm;
        info = form.getSearchCriteria();
    }

    private void populateFormOptions(CoreActionForm coreForm, ISessionObject sessionObject, HttpServletRequest request) {
        SafetyMeetingSearch info = (SafetyMeetingSearch) sessionObject;
        SafetyMeetingSearchForm form = (SafetyMeetingSearchForm) coreForm;
        PartyServiceHelper partySH = new PartyServiceHelper();
        try {
            UserProfileInfo user = this.getCurrentUserProfile(request);
            // Entries are only appended while the list is empty. Without this check, every
            // populate would add "All Facilities" and the employers again.
            if (form.getInternalEmployerOptions().size() == 0)
            {
                // Checks the "view" right on "safety.meeting" with a facility filter of "*". Only
                // a user who passes this check gets advanced search and the extra first entry.
                if (user.hasAccess("safety.meeting", "view", PrivilegeFilterInfo.FILTER_TYPE_FACILITY_ID + "=*"))
                {
                    form.setAdvancedSearch(true);
                    // The "All Facilities" entry is a bare party role with only its name set. It
                    // is added before the real employers so it appears first.
                    CorePartyRoleInfo allFac = new CorePartyRoleInfo();
                    allFac.setPartyName("All Facilities");
                    form.getInternalEmployerOptions().add(allFac);
                }
                else
                {
                    form.setAdvancedSearch(false);
                }
                // After the optional first entry, the list holds the employers for which the user
                // has the "view" right on safety meetings.
                CorePartyRoleList internalEmpList = user.getSecurePartyRoleList(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer,
                        "safety.meeting", "view");
                form.getInternalEmployerOptions().addAll(internalEmpList);
            }
        }
        catch (Exception e) {
            // A failure, for example while reading the user profile, is only logged. The page
            // still renders, possibly with an empty or partly built list.
            m_logger.error("Failed to populate form options.", e);
        }
    }
}
