/*
 * Struts dispatch actions for showing, saving and editing one safety task. get loads the task
 * named by the taskId request parameter; it sends the user back to task search when the id is
 * blank or the task is not found. save stores the task built from the form and shows it again with
 * a success message. When the form is populated from the SafetyTask session object, the employer
 * list is limited to employers the user may update tasks for, the first one is picked when the
 * task has none, and the meeting drop-down is loaded with that employer's meetings. changeEmployer
 * reloads only the meeting list after the user picks another employer.
 */
package com.norvivo.safety.action;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.party.info.CorePartyRoleList;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.safety.form.SafetyTaskForm;
import com.norvivo.safety.info.SafetyMeeting;
import com.norvivo.safety.info.SafetyMeetingList;
import com.norvivo.safety.info.SafetyMeetingSearch;
import com.norvivo.safety.info.SafetyTask;
import com.norvivo.safety.sh.SafetyServiceHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class SafetyTaskActions extends CoreDispatchAction {

    private static Log m_logger = LogFactory.getLog(SafetyTaskActions.class);

    /**
     * Name of the request parameter that get reads to find the task to load.
     */
    public static final String TASK_KEY = "taskId";
    public static final String REQCODE_SAVE = "save";
    public static final String REQCODE_DELETE = "delete";

    /**
     * Forward used by get when there is no task to show, and by delete.
     */
    private static final String FORWARD_SEARCH_FOR_TASK = "searchForSafetyTask";

    protected ActionForward get(CoreActionMapping coreMapping, ISessionObject sessionObject, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        String taskId = request.getParameter(TASK_KEY);
        // A missing or blank id (null, "" or "  ") goes straight to the search page, and no
        // message is shown.
        if (taskId == null || taskId.trim().length() == 0) {
            return coreMapping.findForward(FORWARD_SEARCH_FOR_TASK);
        } else {
            // Get the record
            SafetyTask info = null;
            SafetyServiceHelper serviceHelper = (SafetyServiceHelper) coreMapping.getServiceHelperInstance();
            try {
                // A non-numeric id such as "abc" makes the Integer constructor throw. The catch
                // below handles that, so the user sees the error page, not the search page.
                info = serviceHelper.getSafetyTask(new Integer(taskId));
                // A null result means no task has this id. A "record not found" message is saved
                // as an ordinary message, not an error, and the user goes back to search.
                if (info == null) {
                    ActionMessages messages = new ActionMessages();
                    messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("core.recordNotFound.message"));
                    saveMessages(request, messages);
                    // couldn't find task with id passed in.
                    // return user to search and display message
                    return coreMapping.findForward(FORWARD_SEARCH_FOR_TASK);
                }
            } catch (Exception e) {
                CoreActionMessages errors = getActionErrors(request);
                ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
                errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
                saveErrors(request, errors);
                return coreMapping.findForward(this.getErrorForward());
            }
            // The loaded task becomes the session object before the base get runs.
            setSessionObject(info, request);
            return super.get(coreMapping, sessionObject, request, response);
        }
    }

    public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        CoreActionMapping coreMapping = (CoreActionMapping) mapping;
        SafetyTaskForm taskForm = (SafetyTaskForm) form;
        // Builds the task to save from the submitted form through the base class.
        SafetyTask info = (SafetyTask) translateFormToSessionObject(taskForm, coreMapping, request);
        SafetyServiceHelper serviceHelper = (SafetyServiceHelper) coreMapping.getServiceHelperInstance();

        try {
            // The task the service returns replaces the submitted one as the session object, so
            // the page then shows the values the service returned.
            info = serviceHelper.saveSafetyTask(info);
            setSessionObject(info, request);
        } catch (Exception e) {
            CoreActionMessages errors = getActionErrors(request);
            ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
            errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
            saveErrors(request, errors);
            return coreMapping.findForward(this.getErrorForward());
        }
        // The success message is only added after the save succeeds; a failed save has already
        // gone to the error forward.
        ActionMessages messages = new ActionMessages();
        messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("hs.savedSuccess.message"));
        saveMessages(request, messages);
        taskForm.setInitialize(true);
        return mapping.findForward(this.getViewEditForward());
    }

    public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        return mapping.findForward(FORWARD_SEARCH_FOR_TASK);
    }

    private void initializeForm(SafetyTaskForm form) {

        form.setInitialize(false);
    }

    /** @see com.norvivo.core.common.struts.CoreDispatchAction#populateFormFromSessionObject(ISessionObject, CoreActionForm, HttpServletRequest)
     */
    protected void populateFormFromSessionObject(ISessionObject sessionObject, CoreActionForm coreForm, HttpServletRequest request) {
        SafetyTask info = (SafetyTask) sessionObject;
        SafetyTaskForm form = (SafetyTaskForm) coreForm;
        // The options are filled before the task is put on the form. A default employer chosen in
        // populateFormOptions is set on this same task object, so the form gets the task with it.
        populateFormOptions(coreForm, sessionObject, request);
        form.setSafetyTask(info);
    }

    /** @see com.norvivo.core.common.struts.CoreDispatchAction#populateSessionObjectFromForm(ISessionObject, CoreActionForm, HttpServletRequest)
     */
    protected void populateSessionObjectFromForm(ISessionObject sessionObject, CoreActionForm coreForm, HttpServletRequest request) {
        SafetyTask info = (SafetyTask) sessionObject;
        SafetyTaskForm form = (SafetyTaskForm) coreForm;
        info = form.getSafetyTask();
    }

    private void populateFormOptions(CoreActionForm coreForm, ISessionObject sessionObject, HttpServletRequest request) {
        SafetyTask info = (SafetyTask) sessionObject;
        SafetyTaskForm form = (SafetyTaskForm) coreForm;
        // get the Internal Employer options.
        // the user should only be able to select employers from themselves.
        try {
            UserProfileInfo user = this.getCurrentUserProfile(request);
            // The employer list is built again on every populate. It holds only employers for
            // which the user has the "update" right on "safety.task".
            CorePartyRoleList internalEmpList = user.getSecurePartyRoleList(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer, "safety.task",
                    "update");
            form.setInternalEmployerOptions(internalEmpList);
            // A default employer is set only when at least one employer is allowed and the task
            // has no employer id. For example, a new task with a null id and employers [A, B] gets
            // A, while a task that already has an employer keeps it. The role object and its id
            // are set together so they match.
            if (internalEmpList.size() > 0 && info.getEmployerRoleId() == null) {
                CorePartyRoleInfo employer = (CorePartyRoleInfo) internalEmpList.get(0);
                info.setEmployerRole(employer);
                info.setEmployerRoleId(employer.getPartyRoleId());
            }
            // Meetings are loaded after the default employer is chosen, so the lookup uses that
            // employer.
            populateMeetingOptions(coreForm, sessionObject);
        }

        catch (Exception e) {
            // A failure is only logged, and the employer or meeting options may then stay as they
            // were.
            m_logger.error("Failed to populate form options.", e);
        }
    }

    /**
     * Rebuilds the task from the form, which now has the newly selected employer, and refreshes
     * only the meeting list before showing the page again through the success forward.
     */
    public ActionForward changeEmployer(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        SafetyTaskForm taskForm = (SafetyTaskForm) form;
        SafetyTask info = (SafetyTask) translateFormToSessionObject(taskForm, (CoreActionMapping) mapping, request);
        populateMeetingOptions(taskForm, info);
        return mapping.findForward(getSuccessForward());
    }
    
    private void populateMeetingOptions(CoreActionForm coreForm, ISessionObject sessionObject) throws Exception
    {
        SafetyTaskForm taskForm = (SafetyTaskForm) coreForm;
        SafetyTask info = (SafetyTask) sessionObject;
        boolean populate = false;
        // An empty list is always loaded, unless the employer check below stops it.
        if (taskForm.getSafetyMeetingOptions().size() == 0)
        {
            populate = true;
        }
        else
        {
            // The list is treated as belonging to the employer of its first meeting's event. If
            // the list was loaded for employer 12 and the task now has employer 15, the ids differ
            // and the list is reloaded.
            SafetyMeeting safetyMeetOption = (SafetyMeeting) taskForm.getSafetyMeetingOptions().get(0);
            if (!safetyMeetOption.getEvent().getConsumerPartyRoleId().equals(info.getEmployerRoleId())) 
            {
                populate = true;
            }
        }
        
        // Never populate if no employer
        // This keeps us from looking up all records
        if (info.getEmployerRoleId() == null || info.getEmployerRoleId().intValue() <= 0)
        {
            // When this cancels a load, the meeting list already on the form stays as it is.
            populate = false;
        }
        
        if (populate)
        {
            SafetyServiceHelper safetySH = new SafetyServiceHelper();
            // The only criterion set is the event's consumer party role id, equal to the task's
            // employer. The result replaces the whole meeting list on the form.
            SafetyMeetingSearch meetSearch = new SafetyMeetingSearch();
            meetSearch.getEventSearch().setConsumerPartyRoleId(info.getEmployerRoleId());
            SafetyMeetingList meetList = safetySH.searchSafetyMeeting(meetSearch);
            taskForm.setSafetyMeetingOptions(meetList);
        }
    }
    
}//end SafetyTaskActions
