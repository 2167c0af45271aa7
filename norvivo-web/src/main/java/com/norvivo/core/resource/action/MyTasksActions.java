/*
 * Struts dispatch action that shows and saves the task list of one employee. get works out which
 * user to show, loads their MyTasks through the resource service helper and stores it as the
 * session object. The form population then splits that object into eight status grids. save and
 * loadSelectedTask read the session object back, so get must have run earlier in the session.
 * processTask copies the form's selected task back into the session list before a new task is
 * selected and when the form is written back to the session object, so edits made in the detail
 * view are kept.
 */
package com.norvivo.core.resource.action;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.party.info.CorePartyRoleList;
import com.norvivo.core.party.info.CorePartyRoleSearchInfo;
import com.norvivo.core.party.sh.PartyServiceHelper;
import com.norvivo.core.resource.form.MyTasksForm;
import com.norvivo.core.resource.info.CoreTaskInfo;
import com.norvivo.core.resource.info.MyTasks;
import com.norvivo.core.resource.sh.ResourceServiceHelper;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;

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

/**
 * Struts action to view and update information related to the MyTasks object.
 * 
 */
public class MyTasksActions extends CoreDispatchAction
{
	private static Log m_logger = LogFactory.getLog(MyTasksActions.class);
	
	/**
	 * Request parameter holding the resource id of the task that loadSelectedTask selects.
	 */
	public static final String TASK_KEY = "taskId";
	public static final String REQCODE_SAVE = "save";
	public static final String REQCODE_RELOAD_TASK_OWNERS = "reloadTaskOwners";
    /**
     * Request parameter holding the user id that get and the iCalendar download may be asked to
     * show.
     */
    public static final String USER_KEY = "user";
    
    /**
     * @see com.norvivo.core.common.struts.CoreDispatchAction#get(CoreActionMapping, ISessionObject, HttpServletRequest, HttpServletResponse)
     */
    protected ActionForward get(CoreActionMapping coreMapping, ISessionObject sessionObject, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        // An explicit user id is honoured only when it resolves to the same employee number as the
        // session user; otherwise the session user is shown.
        String userId = request.getParameter(USER_KEY);
        UserProfileInfo currentUser;
        
        // A blank or whitespace-only parameter counts as absent.
        if(userId != null && !"".equals(userId.trim())) {
            SecurityServiceHelper secSH = new SecurityServiceHelper();
            currentUser = secSH.getUserProfile(userId, null);   
            UserProfileInfo sessionUser = getCurrentUserProfile(request);
            // A profile with no employee number, or with a different one, falls back to the
            // session user. For example, a request for another employee's id still shows the
            // caller's own tasks.
            if(currentUser != null && (currentUser.getEmployeeNbr() == null
                    || !currentUser.getEmployeeNbr().equals(sessionUser.getEmployeeNbr()))) {
                currentUser = sessionUser;
            }
        } else {
	        currentUser = getCurrentUserProfile(request);
        }
    	
        // Tasks are keyed by employee number, so a user without one cannot be served and goes to
        // the error forward with an explanatory message.
        if(currentUser.getEmployeeNbr() == null) {
            CoreActionMessages errors = getActionErrors(request);
            Exception e = new Exception("Your employee number has not been setup.");
            ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
            errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
            saveErrors(request, errors);

            return coreMapping.findForward(getErrorForward());	        
        }
        
    	MyTasks info = null;

        ResourceServiceHelper serviceHelper = (ResourceServiceHelper) coreMapping
        .getServiceHelperInstance();

        try 
        {
        	// If this conversion throws, the catch below routes to the error forward like any
        	// service failure.
        	Long empNbr = new Long(currentUser.getEmployeeNbr());
            info = serviceHelper.getMyTasks(empNbr);
            // No tasks found is not an error: a not-found message is shown on the success forward,
            // and the session object is left unchanged.
            if (info == null) 
            {
                ActionMessages messages = new ActionMessages();
                messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                        "core.recordNotFound.message"));
                this.saveMessages(request, messages);

                return coreMapping.findForward(getSuccessForward());
            }
        } catch (Exception e) {
            CoreActionMessages errors = getActionErrors(request);
            ActionMessage ae = new ActionMessage("core.exception.error", "500",
                    e);
            errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
            saveErrors(request, errors);

            return coreMapping.findForward(getErrorForward());
        }

        // Storing MyTasks in the session is what later requests depend on: loadSelectedTask reads
        // it with getSessionObject, and save rebuilds it from the form through
        // translateFormToSessionObject.
        this.setSessionObject(info, request);

        // return to edit page after success
        return coreMapping.findForward("viewEdit");
    }
    
    /**
     * Save a MyTasks Information Object.
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
    public ActionForward save(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        CoreActionMapping coreMapping = (CoreActionMapping) mapping;
        MyTasksForm tasksForm = (MyTasksForm) form;
        MyTasks info = (MyTasks) translateFormToSessionObject(tasksForm, 
                coreMapping, request);

        ResourceServiceHelper serviceHelper = (ResourceServiceHelper) coreMapping
                .getServiceHelperInstance();

        try 
        {
        	// The whole task list is saved in one call, whichever grid the edits came from.
        	serviceHelper.saveTask(info.getMyTaskList());
            
        	// After a successful save the page is reloaded through the inherited get, so the grids
        	// show stored data rather than the submitted form.
        	ActionMessages messages = new ActionMessages();
            messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
                    "hs.savedSuccess.message"));
            this.saveMessages(request, messages);

            // NOW BE SURE TO RELOAD THE INFOOBJECT

            return super.get(mapping, form, request, response);
        } catch (Exception e) {
            CoreActionMessages errors = getActionErrors(request);
            ActionMessage ae = new ActionMessage("core.exception.error", "500",
                    e);
            errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
            saveErrors(request, errors);

            return coreMapping.findForward(getErrorForward());
        }
    }    
    
    private void initializeForm(MyTasksForm form)
	{
		form.setInitialize(false);
	}    
    
    /**
     * Preserve the application's custom code for populating this Web object from
     * its associated Info object.
     * 
     * @param sessionObject The MyTasks information object.
     * @param coreForm The action form for this action which must extend CoreActionForm.
     * @see com.norvivo.core.common.struts.CoreDispatchAction#populateFormFromSessionObject(ISessionObject, CoreActionForm, HttpServletRequest)
     */
    protected void populateFormFromSessionObject(ISessionObject sessionObject,
            CoreActionForm coreForm, HttpServletRequest request)
    {
        // The form keeps a reference to the same MyTasks object, and each grid below is built over
        // one of its status-specific lists.
        MyTasks info = (MyTasks) sessionObject;
        MyTasksForm form = (MyTasksForm) coreForm;
        
        if (form.getMyTasks() != null) {
        }
        // Options are loaded before the grids are set up. A failure there is only logged, so the
        // grids still appear.
        populateFormOptions(coreForm, sessionObject);
        form.setMyTasks(info);

                
        // Each of the eight grids gets a new datagrid instance typed as CoreTaskInfo and one
        // status sublist. Adding a status means adding a grid here, a setter on the form and a
        // matching processDataGrid call when reading the form back.
        Datagrid approvalRequiredDataGrid = CoreDatagridImpl.getInstance();
        approvalRequiredDataGrid.setDataClass(CoreTaskInfo.class);
        approvalRequiredDataGrid.setData(info.getApprovalRequiredTaskList());
        form.setApprovalRequiredDataGrid(approvalRequiredDataGrid);
        
        
        Datagrid approvedDataGrid = CoreDatagridImpl.getInstance();
        approvedDataGrid.setDataClass(CoreTaskInfo.class);
        approvedDataGrid.setData(info.getApprovedTaskList());
        form.setApprovedDataGrid(approvedDataGrid);
        
        Datagrid deniedDataGrid = CoreDatagridImpl.getInstance();
        deniedDataGrid.setDataClass(CoreTaskInfo.class);
        deniedDataGrid.setData(info.getDeniedTaskList());
        form.setDeniedDataGrid(deniedDataGrid);
        
        Datagrid schedulingRequiredDataGrid = CoreDatagridImpl.getInstance();
        schedulingRequiredDataGrid.setDataClass(CoreTaskInfo.class);
        schedulingRequiredDataGrid.setData(info.getSchedulingRequiredTaskList());
        form.setSchedulingRequiredDataGrid(schedulingRequiredDataGrid);
        
        Datagrid scheduledDataGrid = CoreDatagridImpl.getInstance();
        scheduledDataGrid.setDataClass(CoreTaskInfo.class);
        scheduledDataGrid.setData(info.getScheduledTaskList());
        form.setScheduledDataGrid(scheduledDataGrid);
        
        Datagrid completionRequiredDataGrid = CoreDatagridImpl.getInstance();
        completionRequiredDataGrid.setDataClass(CoreTaskInfo.class);
        completionRequiredDataGrid.setData(info.getCompletionRequiredTaskList());
        form.setCompletionRequiredDataGrid(completionRequiredDataGrid);
        
        Datagrid completedDataGrid = CoreDatagridImpl.getInstance();
        completedDataGrid.setDataClass(CoreTaskInfo.class);
        completedDataGrid.setData(info.getCompletedTaskList());
        form.setCompletedDataGrid(completedDataGrid);
        
        Datagrid cancelledDataGrid = CoreDatagridImpl.getInstance();
        cancelledDataGrid.setDataClass(CoreTaskInfo.class);
        cancelledDataGrid.setData(info.getCancelledTaskList());
        form.setCancelledDataGrid(cancelledDataGrid);
        


    }

    /**
     * Reverse of populateFormFromSessionObject, this method overides the inherited method
     * to preserve this Action's custom forms and information objects.
     * 
     * @param sessionObject The MyTasks information object.
     * @param coreForm ActionForm must extend CoreActionForm.
     * @see com.norvivo.core.common.struts.CoreDispatchAction#populateSessionObjectFromForm(ISessionObject, CoreActionForm, HttpServletRequest)
     */
    protected void populateSessionObjectFromForm(ISessionObject sessionObject,
            CoreActionForm coreForm, HttpServletRequest request)
    {
    	MyTasks info = (MyTasks) sessionObject;
        MyTasksForm form = (MyTasksForm) coreForm;
        
        // From here on the form's MyTasks is used rather than the object passed in, so grid edits
        // are applied to what the form holds.
        info = form.getMyTasks();
        
        // The selected task is merged back before the grids are processed, so the edit from the
        // detail view lands in the list first.
        processTask(info, form, request);

        // Every grid is processed against the full task list rather than its own sublist.
        processDataGrid(request, form.getApprovalRequiredDataGrid(), info, info.getMyTaskList());
        processDataGrid(request, form.getApprovedDataGrid(), info, info.getMyTaskList());
        processDataGrid(request, form.getDeniedDataGrid(), info, info.getMyTaskList());
        processDataGrid(request, form.getSchedulingRequiredDataGrid(), info, info.getMyTaskList());
        processDataGrid(request, form.getScheduledDataGrid(), info, info.getMyTaskList());
        processDataGrid(request, form.getCompletionRequiredDataGrid(), info, info.getMyTaskList());
        processDataGrid(request, form.getCompletedDataGrid(), info, info.getMyTaskList());
        processDataGrid(request, form.getCancelledDataGrid(), info, info.getMyTaskList());

     
    }
    
    /**
     * Private method to populate form options.
     * @param coreForm
     */
    private void populateFormOptions(CoreActionForm coreForm, ISessionObject sessionObject)
    {
        MyTasks info = (MyTasks) sessionObject;
        MyTasksForm form = (MyTasksForm) coreForm;

        PartyServiceHelper partySH = new PartyServiceHelper();

        ResourceServiceHelper serviceHelper = new ResourceServiceHelper();

        try
        {
            // Load all internal employer options
            if (form.getInternalEmployerOptions().size() == 0)
            {
            	CorePartyRoleSearchInfo internalEmployerSearch = new CorePartyRoleSearchInfo();
            	internalEmployerSearch.setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
            	// Restricts the search to internal parties playing the employer role.
            	internalEmployerSearch.setPartyInternalInd("Y");
            	CorePartyRoleList internalEmpList = partySH.searchForPartyRole(internalEmployerSearch);
            	form.setInternalEmployerOptions(internalEmpList);
            }
        }
        catch (Exception e)
        {
            // Errors are logged and swallowed, leaving the options as they were.
            m_logger.error("Failed to populate form options.", e);
        }
    }
    
    public ActionForward loadSelectedTask(ActionMapping mapping, ActionForm form, HttpServletRequest
            request, HttpServletResponse response) throws Exception
    {
    	MyTasksForm taskForm = (MyTasksForm) form;
    	CoreActionMapping coreMapping = (CoreActionMapping) mapping;
    	MyTasks info = (MyTasks) getSessionObject(coreMapping,request);
    	
    	// Saves edits to the task being left before the new selection replaces it.
    	processTask(info, form, request);
    	
        String taskId = request.getParameter(TASK_KEY);
        // With no task id the selection is cleared. A non-numeric id throws from the Integer
        // conversion and propagates out of the action.
        if (taskId != null)
        {
        	// findResourceId looks the task up by resource id in the session list, so the selected
        	// task is the same object the grids display.
        	CoreTaskInfo selectedTask = info.getMyTaskList().findResourceId(new Integer(taskId));
        	taskForm.setSelectedTask(selectedTask);
        }
        else
        {
        	taskForm.setSelectedTask(null);
        }

        return mapping.findForward(getSuccessForward());
    }   

    private void processTask(ISessionObject sessionObject, ActionForm form, HttpServletRequest request)
    {
    	MyTasksForm taskForm = (MyTasksForm) form;
        MyTasks info = (MyTasks)sessionObject;
		CoreTaskInfo selectedTask = taskForm.getSelectedTask();
		if (selectedTask != null)
		{
			// indexOf matches by the task's equals; when no element matches, the list is not
			// changed, but the session object is still stored again.
			int i = info.getMyTaskList().indexOf(selectedTask);
			if (i >= 0)
				info.getMyTaskList().set(i,selectedTask);
            // Any exception from storing the session object is discarded, so callers continue with
            // the in-memory update.
            try
            {
                setSessionObject(info, request);
            }
            catch (Exception e)
            {
            }
		}
    }
}
