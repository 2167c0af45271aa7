/*
 * Writes one employee's tasks to the response as an iCalendar document of to-do entries. It builds
 * the calendar header, works out the user much as the task page does, fetches MyTasks and turns
 * each task into a to-do with status, due date, summary, stable UID, description and organizer.
 * Unlike the task page, it rejects a mismatched user id instead of falling back. Each early exit
 * returns null before any body is written, while a null MyTasks still produces a calendar with no
 * entries.
 */
package com.norvivo.core.resource.action;

import com.norvivo.core.common.struts.CoreAction;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.resource.info.CoreTaskInfo;
import com.norvivo.core.resource.info.MyTasks;
import com.norvivo.core.resource.sh.ResourceServiceHelper;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.security.sh.SecurityServiceHelper;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.fortuna.ical4j.data.CalendarOutputter;
import net.fortuna.ical4j.model.Calendar;
import net.fortuna.ical4j.model.DateTime;
import net.fortuna.ical4j.model.component.VToDo;
import net.fortuna.ical4j.model.property.CalScale;
import net.fortuna.ical4j.model.property.Description;
import net.fortuna.ical4j.model.property.Due;
import net.fortuna.ical4j.model.property.Organizer;
import net.fortuna.ical4j.model.property.ProdId;
import net.fortuna.ical4j.model.property.Status;
import net.fortuna.ical4j.model.property.Summary;
import net.fortuna.ical4j.model.property.Uid;
import net.fortuna.ical4j.model.property.Version;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForward;

public class MyTasksICalDownloadAction extends CoreAction
{
   /**
    * Same request parameter name as the task page uses for the user id.
    */
   public static final String USER_KEY = "user"; 
   private static Log m_logger = LogFactory.getLog(MyTasksICalDownloadAction.class);
   
   /**
     * Writes the user's tasks to the response as an iCalendar document.
     * @see com.norvivo.core.common.struts.CoreAction#execute(CoreActionMapping, CoreActionForm, HttpServletRequest, HttpServletResponse)
     */
   
    public ActionForward execute(CoreActionMapping coreMapping,
            CoreActionForm coreForm, HttpServletRequest request,
            HttpServletResponse response) throws Exception
    {  
        Calendar calendar = new Calendar();
        calendar.getProperties().add(new ProdId("-//Ben Fortuna//iCal4j 1.0//EN"));
        // Version and calendar scale are the required header properties, set before any component
        // is added.
        calendar.getProperties().add(Version.VERSION_2_0);
        calendar.getProperties().add(CalScale.GREGORIAN);
        
        
        String userId = request.getParameter(USER_KEY);
        UserProfileInfo currentUser;
        
        if(userId != null && !"".equals(userId.trim())) {
            SecurityServiceHelper secSH = new SecurityServiceHelper();
            currentUser = secSH.getUserProfile(userId, null);   
            UserProfileInfo sessionUser = getCurrentUserProfile(request);
            // Unlike the task page, a user id that does not match the session user's employee
            // number yields no user at all, and so no calendar. A missing session user is also
            // rejected here.
            if(currentUser != null && (sessionUser == null || currentUser.getEmployeeNbr() == null
                    || !currentUser.getEmployeeNbr().equals(sessionUser.getEmployeeNbr()))) {
                currentUser = null;
            }
        } else {
	        currentUser = getCurrentUserProfile(request);
        }
    	
        // Returning null without writing anything leaves the client with an empty response.
        if(currentUser == null || currentUser.getEmployeeNbr() == null) {
            return null;	        
        }
        
    	MyTasks myTasks = null;

        ResourceServiceHelper serviceHelper = new ResourceServiceHelper();

        try 
        {
        	Long empNbr = new Long(currentUser.getEmployeeNbr());
            myTasks = serviceHelper.getMyTasks(empNbr);
            if(myTasks != null) {
                List todos = new ArrayList();
                Iterator it = myTasks.getMyTaskList().iterator();
                CoreTaskInfo task = null;
                while(it.hasNext()) {
                    task = (CoreTaskInfo)it.next();
                    VToDo todo = new VToDo();
                    
                    String status = task.getStatusDesc();
                    // Tasks with a null status get no status property. Completed and cancelled are
                    // matched case-insensitively, and any other status maps to in-process.
                    if(status != null)
                    {
	                    if(CoreTaskInfo.TASK_STATUS_COMPLETED.equalsIgnoreCase(task.getStatusDesc())) {
	                        todo.getProperties().add(Status.VTODO_COMPLETED);
	                    } else if(CoreTaskInfo.TASK_STATUS_CANCELLED.equalsIgnoreCase(task.getStatusDesc())) {
	                        todo.getProperties().add(Status.VTODO_CANCELLED);
	                    } else {
	                        todo.getProperties().add(Status.VTODO_IN_PROCESS);
	                    }
                    }
                    
	                // The due property is added only when the task has a due date, converted
	                // through the calendar's Date.
	                if(task.getDueDate() != null) {
	                    todo.getProperties().add(new Due(new DateTime(task.getDueDate().getUtilDate())));
	                }
                    todo.getProperties().add(new Summary(task.getTitle()));
                    // The UID joins a fixed prefix, the resource id and a fixed suffix, so task 42
                    // keeps the same UID on every download and calendar clients update it instead
                    // of duplicating it.
                    todo.getProperties().add(new Uid("CORETASK" + task.getResourceId() + "@taskhost.example/tasks"));
                    todo.getProperties().add(new Description(task.getText()));
                    // The organizer is a MAILTO URI built from the current user's email. If
                    // building it throws, the catch below returns null, and none of the to-dos are
                    // written.
                    todo.getProperties().add(new Organizer(new URI("MAILTO", currentUser.getEmail(), null)));
                    todos.add(todo);
                }
                calendar.getComponents().addAll(todos);
            }
        } catch (Exception e) {
            return null;
        }
        
        // The content type is set only after the whole calendar has been built, so a failure
        // earlier never produces a partial document.
        response.setContentType("text/calendar");
        CalendarOutputter output = new CalendarOutputter();
        output.output(calendar, response.getOutputStream());
        return null;
    }
}
