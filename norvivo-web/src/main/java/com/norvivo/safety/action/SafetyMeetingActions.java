/*
 * Handles the web requests for one safety meeting: looking it up, creating it, saving it, and
 * editing its child lists (participants, injury/illness reviews, safety issue reviews, notes,
 * safety tasks, previous safety tasks and meeting tasks). The meeting is kept as the session
 * object. get and create place it there, populateFormFromSessionObject copies it onto the form and
 * wraps each child list in a Datagrid, and populateSessionObjectFromForm reads the posted grid
 * edits back through processDataGrid. Dropdown option lists are kept on the form and rebuilt only
 * while empty, and some are cleared when the meeting or its consumer party role changes. The add
 * handlers check the meeting's list for a duplicate, then fetch the record from a service, and
 * report the outcome through request messages or errors.
 */
package com.norvivo.safety.action;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.erp.hr.info.EmployeeMasterKey;
import com.norvivo.core.erp.hr.info.EmployeeMasterList;
import com.norvivo.core.erp.hr.info.EmployeeMasterSearch;
import com.norvivo.core.erp.hr.info.InjuryIllnessCaseMaster;
import com.norvivo.core.erp.hr.info.InjuryIllnessCaseMasterKey;
import com.norvivo.core.erp.hr.info.InjuryIllnessCaseMasterList;
import com.norvivo.core.erp.hr.info.InjuryIllnessCaseMasterSearch;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;
import com.norvivo.core.event.info.CoreEventTaskInfo;
import com.norvivo.core.event.sh.EventServiceHelper;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.party.info.CorePartyRoleList;
import com.norvivo.core.party.info.CorePartyRoleSearchInfo;
import com.norvivo.core.party.sh.PartyServiceHelper;
import com.norvivo.core.resource.info.CoreResourceInfo;
import com.norvivo.core.resource.info.CoreTaskInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.safety.form.SafetyMeetingForm;
import com.norvivo.safety.info.SafetyIssue;
import com.norvivo.safety.info.SafetyIssueSearch;
import com.norvivo.safety.info.SafetyMeeting;
import com.norvivo.safety.info.SafetyMeetingInjuryIllnessRvw;
import com.norvivo.safety.info.SafetyMeetingInjuryIllnessRvwList;
import com.norvivo.safety.info.SafetyMeetingIssueRvw;
import com.norvivo.safety.info.SafetyMeetingIssueRvwList;
import com.norvivo.safety.info.SafetyMeetingNote;
import com.norvivo.safety.info.SafetyMeetingParticipant;
import com.norvivo.safety.info.SafetyMeetingParticipantList;
import com.norvivo.safety.info.SafetyTask;
import com.norvivo.safety.sh.SafetyServiceHelper;

import fr.calvedex.struts.taglib.layout.datagrid.CoreDatagridImpl;
import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class SafetyMeetingActions extends CoreDispatchAction
{
    /**
     * Written to only by populateFormOptions, which logs option-loading failures here instead of
     * failing the request.
     */
    private static Log m_logger = LogFactory.getLog(SafetyMeetingActions.class);
    
    /**
     * Request parameter that get reads the meeting id from. A missing or blank value sends the
     * user to the meeting search.
     */
    public static final String MEETING_KEY = "meetingId";
    /**
     * Each REQCODE value equals the name of a public handler method of this class, such as save,
     * delete or addParticipant.
     */
    public static final String REQCODE_SAVE = "save";
    public static final String REQCODE_DELETE = "delete";
    public static final String REQCODE_ADD_PARTICIPANT = "addParticipant";
    public static final String REQCODE_ADD_INJILL = "addInjuryIllness";
    public static final String REQCODE_ADD_SAFETYISSUE = "addSafetyIssue";
    public static final String REQCODE_ADD_MEETINGTASKS = "addMeetingTasks";
    /**
     * Used when get has no usable id or finds no record, and by delete.
     */
    private static final String FORWARD_SEARCH_FOR_MEETING = "searchForSafetyMeeting";
    /**
     * Serves both as a forward name and as the value of the mode parameter that view checks.
     */
    private static final String FORWARD_CREATE = "create";
    
    public static final String REQCODE_DOWNLOAD_XML = "downloadXML";
	public static final String REQCODE_DOWNLOAD_PDF = "downloadPDF";
    
    /**
     * These forward names equal the download request codes. The two download handlers only forward
     * to them and leave the form and session untouched.
     */
    private static String FORWARD_DOWNLOAD_XML =  "downloadXML";
	private static String FORWARD_DOWNLOAD_PDF = "downloadPDF";


    /**
     * Returns the configured XML download forward. It reads no request data.
     */
    public ActionForward downloadXML(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
    {
	 	return mapping.findForward(FORWARD_DOWNLOAD_XML);
    }
    
    public ActionForward downloadPDF(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
    {
	 	return mapping.findForward(FORWARD_DOWNLOAD_PDF);
    }
  
    /**
     * Emails the meeting held on the form, not the session copy, to its participants through a new
     * SafetyServiceHelper. It passes the current user's profile, a true flag and the label
     * "agenda". Any exception from the service is not caught here, so it escapes this handler.
     */
    public ActionForward emailAgenda(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
    {
        SafetyMeetingForm safetyMeetForm = (SafetyMeetingForm)form;
        SafetyServiceHelper serviceHelper = new SafetyServiceHelper();
        serviceHelper.emailMeetingToParticipants(this.getCurrentUserProfile(request), safetyMeetForm.getSafetyMeeting(), true, "agenda");
        
        return mapping.findForward(getSuccessForward());
    }
    
    /**
     * Does no work and returns the success forward.
     */
    public ActionForward emailMinutes(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
    {
    	//TODO: add functionality
        return mapping.findForward(getSuccessForward());
    }
    

    /**
     * When mode is create and the session meeting's event has no event type id, the create forward
     * is used instead of success. This path casts the session object to SafetyMeeting, so a
     * meeting must already be in the session. Any other mode, or a meeting that has a type, goes
     * to the success forward.
     */
    @Override
    protected ActionForward view(CoreActionMapping coreMapping, ISessionObject sessionObject, HttpServletRequest request, HttpServletResponse response) throws Exception 
    {
        String mode = request.getParameter("mode");
        //check for custom get forwards
        if(FORWARD_CREATE.equals(mode))
        {
            SafetyMeeting info = (SafetyMeeting)sessionObject;
            if(info.getEvent().getEventTypeId() == null)
            {
                return coreMapping.findForward(FORWARD_CREATE);
            }
        }
        return coreMapping.findForward(getSuccessForward());
    }

    /**
     * Builds a new meeting with the mapping's service helper and stores it as the session object
     * before filling the form, so later handlers that call getSessionObject see it. The form is
     * reset by initializeForm when the new meeting's id is null or differs from the meeting the
     * form held before.
     */
    public ActionForward create(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
    {
        CoreActionMapping coreMapping = (CoreActionMapping) mapping;
        SafetyServiceHelper serviceHelper = (SafetyServiceHelper) coreMapping.getServiceHelperInstance();
        SafetyMeeting safetyMeeting = serviceHelper.initSafetyMeeting();
        
        this.setSessionObject(safetyMeeting, request);
        this.populateFormFromSessionObject(safetyMeeting, (CoreActionForm)form, request);
        return mapping.findForward(getSuccessForward());
    }
    
    /**
     * Loads the meeting named by the meetingId parameter and stores it in the session. In edit
     * mode, a completed or cancelled meeting is sent to view-edit or view-only depending on the
     * user's access and the meeting's dates. Every other case defers to the base get.
     */
    @Override
    protected ActionForward get(CoreActionMapping coreMapping, ISessionObject sessionObject, HttpServletRequest request, HttpServletResponse response) throws Exception 
    {
        String meetingId = request.getParameter(MEETING_KEY);
        //check for an id
        if(meetingId == null || meetingId.trim().length() == 0)
        {
            return coreMapping.findForward(FORWARD_SEARCH_FOR_MEETING);
        }
        else
        {
            //retrieve the received key
            SafetyMeeting info = null;
            SafetyServiceHelper serviceHelper = (SafetyServiceHelper) coreMapping.getServiceHelperInstance();
            try 
            {
                // new Integer throws NumberFormatException for a non-numeric id such as "abc". The
                // catch below reports that the same way as a service failure, on the error
                // forward.
                info = serviceHelper.getSafetyMeeting(new Integer(meetingId));
                if(info == null)
                {
                    // A null result means the id is well formed but matches no meeting. A
                    // not-found message is shown on the search page, and the session object is
                    // left unchanged.
                    ActionMessages messages = new ActionMessages();
                    messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("core.recordNotFound.message"));
                    saveMessages(request, messages);
                    return coreMapping.findForward(FORWARD_SEARCH_FOR_MEETING); 
                }
            } 
            catch (Exception e) 
            {
                //add error message to our action error collection
                CoreActionMessages errors = getActionErrors(request);
                // The message arguments are the text "500" and the caught exception. The session
                // is not updated on this path.
                ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
                errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
                saveErrors(request, errors);
                return coreMapping.findForward(getErrorForward());
            }
            
            //store the retrieved meeting in the session
            this.setSessionObject(info,request);
            
            // The meeting is already in the session at this point, so whichever forward is chosen
            // below renders the meeting just retrieved.
            String mode = request.getParameter("mode");
            if(mode != null && "edit".equals(mode))
            {
                // Only completed or cancelled meetings, compared without regard to case, are
                // limited here. Any other status in edit mode falls through to super.get.
                if(CoreResourceInfo.SERVICE_STATUS_COMPLETE.equalsIgnoreCase(info.getEvent().getResource().getStatusDesc())
                  || CoreResourceInfo.SERVICE_STATUS_CANCELLED.equalsIgnoreCase(info.getEvent().getResource().getStatusDesc()) )
                {
                    //users with create access may always edit a completed or cancelled meeting
                    if(this.getCurrentUserProfile(request).hasAccess("safety.meeting","create"))
                    {
                        return coreMapping.findForward(this.getViewEditForward());
                    }
                    
                    
                    // lastMonth is the same calendar moment shifted back one month. Example: a
                    // completed meeting that ended 20 days ago has its end date between lastMonth
                    // and today, so it is editable. One that began and ended about 45 days ago
                    // contains neither today nor lastMonth, and its end date lies before
                    // lastMonth, so it opens view-only.
                    StandardCalendar today = new StandardCalendar();
                    StandardCalendar lastMonth = new StandardCalendar();
                    lastMonth.addMonths(-1);
                    
                    // A completed or cancelled meeting stays editable while today, or the same day
                    // one month back, falls inside the meeting's begin and end dates, both ends
                    // counted, or while its end date lies within the last month, so a meeting that
                    // ended within the last month can still be edited.
                    if(today.isBetweenInclusive(info.getEvent().getBeginDate(), info.getEvent().getEndDate())
                            ||lastMonth.isBetweenInclusive(info.getEvent().getBeginDate(), info.getEvent().getEndDate())
                            ||(info.getEvent().getEndDate() != null && info.getEvent().getEndDate().isBetweenInclusive(lastMonth, today)))
                    {
                        return coreMapping.findForward(this.getViewEditForward());
                    }
                    else
                    {
                        return coreMapping.findForward(this.getViewForward());
                    }
                }
            }
            // Reached when there is no edit mode, or when an edit-mode meeting is neither
            // completed nor cancelled.
            return super.get(coreMapping, sessionObject, request, response);
        }
    }

    /**
     * Copies the posted form values into a meeting through the base translateFormToSessionObject
     * and saves it through the mapping's service helper. The returned meeting replaces the session
     * object, so later requests work on the saved state. On failure the session keeps its previous
     * meeting and the error forward is used. On success a saved message goes to the view-edit
     * forward.
     */
    public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
    {
        CoreActionMapping coreMapping = (CoreActionMapping) mapping;
        SafetyMeetingForm meetingForm = (SafetyMeetingForm)form;

        //transfer all the form values
        SafetyMeeting info = (SafetyMeeting)this.translateFormToSessionObject(meetingForm, coreMapping, request);

        SafetyServiceHelper serviceHelper = (SafetyServiceHelper) coreMapping.getServiceHelperInstance();
        try 
        {
            info = serviceHelper.saveSafetyMeeting(info);
            setSessionObject(info, request);
        } 
        catch (Exception e) 
        {
            //add error message to our action error collection
            CoreActionMessages errors = getActionErrors(request);
            ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
            errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
            saveErrors(request, errors);
            return coreMapping.findForward(getErrorForward());
        }
        ActionMessages messages = new ActionMessages();
        messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("hs.savedSuccess.message"));
        saveMessages(request, messages);

        return mapping.findForward(getViewEditForward());
    }

    /**
     * Returns the search forward without calling any service or changing the session.
     */
    public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
    {
        return mapping.findForward(FORWARD_SEARCH_FOR_MEETING);
    }

    /**
     * Clears both task selections and the injury/illness and safety issue option lists, so the
     * next populateFormOptions rebuilds those two lists. The employer, committee and
     * employee-of-period options are not cleared here. The initialize flag is reset so a requested
     * reset happens only once.
     */
    private void initializeForm(SafetyMeetingForm form)
    {
        form.setSelectedPreviousSafetyTask(null);
        form.setSelectedSafetyTask(null);
        form.setInjuryIllnessOptions(new ArrayList<>());
        form.setSafetyIssueOptions(new ArrayList<>());
        form.setInitialize(false);
    }
    
    /**
     * Copies the session meeting onto the form and rebuilds every grid from the meeting's current
     * lists. Option lists are reset as needed and refilled along the way.
     */
    @Override
    protected void populateFormFromSessionObject(ISessionObject sessionObject, CoreActionForm coreForm, HttpServletRequest request)
    {
        SafetyMeeting info = (SafetyMeeting)sessionObject;
        SafetyMeetingForm form = (SafetyMeetingForm)coreForm;
        // Runs only when the form already holds a meeting, because the comparison is against the
        // form's earlier meeting. Example: the form's meeting has consumer role 12 and the session
        // meeting has 15. The employee, injury, issue and warden values are cleared, so
        // populateFormOptions reloads them for role 15. A null consumer role on the session
        // meeting always clears them.
        if(form.getSafetyMeeting() != null)
        {
            if(info.getEvent().getConsumerPartyRoleId() == null
                    || !info.getEvent().getConsumerPartyRoleId().equals(form.getSafetyMeeting().getEvent().getConsumerPartyRoleId()))
            {
                //if the user selects a new consumer (or whatever) we want to
                //go re-load the available options as well
                form.setEmployeeOfPeriodOptions(new ArrayList<>());
                form.setInjuryIllnessOptions(new ArrayList<>());
                form.setSafetyIssueOptions(new ArrayList<>());
                form.setWardenEmployee(new EmployeeMaster());
            }
    
        }
        // The form is reset for an unsaved meeting (null id), an empty form, a different meeting
        // id or an explicit initialize request. The ids are compared with intValue, because
        // comparing Integer objects with != would test identity.
        if (info.getMeetingId() == null || form.getSafetyMeeting() == null || form.getSafetyMeeting().getMeetingId() == null
            || form.getSafetyMeeting().getMeetingId().intValue() != info.getMeetingId().intValue() || form.isInitialize()) 
        {
            initializeForm(form);
        }
        
        // Runs after the checks above and before the form's meeting is replaced. The checks need
        // the form's previous meeting, and the option loader reads the session meeting passed in.
        populateFormOptions(coreForm, sessionObject, request);
        
        //transfer the info to the form
        form.setSafetyMeeting(info);

		// Each of the seven child lists gets a new Datagrid whose data class names its row type.
		// populateSessionObjectFromForm processes the same seven grids and lists in matching
		// pairs, so adding a grid here needs a matching line there.
		Datagrid meetingTaskDataGrid = CoreDatagridImpl.getInstance();
		meetingTaskDataGrid.setDataClass(CoreEventTaskInfo.class);
		meetingTaskDataGrid.setData(info.getEvent().getEventTaskList());
		form.setMeetingTaskDataGrid(meetingTaskDataGrid);

        //set the data for the participant list
        Datagrid participantDataGrid = CoreDatagridImpl.getInstance();
        participantDataGrid.setDataClass(SafetyMeetingParticipant.class);
        participantDataGrid.setData(info.getParticipantList());
        form.setParticipantDataGrid(participantDataGrid);
        
        //set the data for injury/illness grid
        Datagrid injIllRveDataGrid = CoreDatagridImpl.getInstance();
        injIllRveDataGrid.setDataClass(SafetyMeetingInjuryIllnessRvw.class);
        injIllRveDataGrid.setData(info.getInjuryIllnessRvwList());
        form.setInjuryIllnessRvwDataGrid(injIllRveDataGrid);
        
        Datagrid issueRvw = CoreDatagridImpl.getInstance();
        issueRvw.setDataClass(SafetyMeetingIssueRvw.class);
        issueRvw.setData(info.getSafetyIssueReviewList());
        form.setIssueRvwDataGrid(issueRvw);
        
        //set the data for the note grid
        Datagrid note = CoreDatagridImpl.getInstance();
        note.setDataClass(SafetyMeetingNote.class);
        note.setData(info.getNoteList());
        form.setNoteDataGrid(note);
       
        //set the data for safety task list
        Datagrid taskDataGrid = CoreDatagridImpl.getInstance();
        taskDataGrid.setDataClass(SafetyTask.class);
        taskDataGrid.setData(info.getSafetyTaskList());
        form.setSafetyTaskDataGrid(taskDataGrid);
        
      //set the data for previous task list
        Datagrid previousTaskDataGrid = CoreDatagridImpl.getInstance();
        previousTaskDataGrid.setDataClass(SafetyTask.class);
        previousTaskDataGrid.setData(info.getPreviousSafetyTaskList());
        form.setPreviousSafetyTaskDataGrid(previousTaskDataGrid);
    }

    /**
     * Works on the meeting held by the form. The sessionObject argument is only cast.
     */
    @Override
    protected void populateSessionObjectFromForm(ISessionObject sessionObject, CoreActionForm coreForm, HttpServletRequest request)
    {
        SafetyMeeting info = (SafetyMeeting)sessionObject;
        SafetyMeetingForm form = (SafetyMeetingForm)coreForm;
        //transfer the form back to the info for processing.
        info = form.getSafetyMeeting();
        
        // The selected task is written back first, so its field edits are in the safety task list
        // before the grids are processed. processSafetyTask itself also processes the safety task
        // grid, and the line below processes it again.
        this.processSafetyTask(info, form, request);
        
        this.processDataGrid(request, form.getMeetingTaskDataGrid(), info, info.getEvent().getEventTaskList());
        this.processDataGrid(request, form.getParticipantDataGrid(), info, info.getParticipantList());
        this.processDataGrid(request, form.getInjuryIllnessRvwDataGrid(), info, info.getInjuryIllnessRvwList());
        this.processDataGrid(request, form.getIssueRvwDataGrid(), info, info.getSafetyIssueReviewList());
        this.processDataGrid(request, form.getNoteDataGrid(), info, info.getNoteList());
        this.processDataGrid(request, form.getSafetyTaskDataGrid(), info, info.getSafetyTaskList());
        this.processDataGrid(request, form.getPreviousSafetyTaskDataGrid(), info, info.getPreviousSafetyTaskList());
    }
    
    /**
     * Fills the dropdown lists for the form. Each list except safety issues is built only while
     * empty, so cleared lists are refetched and filled ones are reused. An exception at any step
     * is logged, and the remaining lists are skipped, so the page still renders with whatever
     * options exist.
     */
    private void populateFormOptions(CoreActionForm coreForm, ISessionObject sessionObject, HttpServletRequest request)
    {
        SafetyMeeting info = (SafetyMeeting)sessionObject;
        SafetyMeetingForm form = (SafetyMeetingForm)coreForm;
        PartyServiceHelper partySH = new PartyServiceHelper();
        try 
        {
            //populate the list the of employers (internal or third party) the
            //logged in user has access to.
            if(form.getInternalEmployerOptions().size() == 0)
            {
                // Employer options are limited to the employer party roles for which the current
                // user has update access to safety.meeting.
                UserProfileInfo user = this.getCurrentUserProfile(request);
                CorePartyRoleList internalEmpList = user.getSecurePartyRoleList(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer,"safety.meeting","update");
                form.setInternalEmployerOptions(internalEmpList);
            }
            
            if(form.getInternalCommitteeOptions().size() == 0)
            {
                //populate the list of internal committees
                //TODO: add securing for this 
                CorePartyRoleSearchInfo internalComitteeSearch = new CorePartyRoleSearchInfo();
                // Internal committees are found by role type and an internal flag of "Y". They are
                // not filtered by the user's access.
                internalComitteeSearch.setPartyRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_InternalCommittee);
                internalComitteeSearch.setPartyInternalInd("Y");
                CorePartyRoleList internalCommitteeList = partySH.searchForPartyRole(internalComitteeSearch);
                
                form.setInternalCommitteeOptions(internalCommitteeList);
                
            }
            
            // Employee, injury and issue options all depend on the meeting's employer. Without a
            // consumer party role they are left as they are.
            if(info.getEvent().getConsumerPartyRoleId() != null)
            {  
                ErpHRServiceHelper erpHRSH = new ErpHRServiceHelper();

                // Employees are fetched only when some list on the page shows them: employee of
                // the period, participants or task owners.
                if(form.getEmployeeOfPeriodOptions().size() == 0
                        && (form.isDisplayEmployeeOfPeriodList() || form.isDisplayParticipantList() || form.isDisplayTaskOwnerList())
                )
                {
                    EmployeeMasterSearch erpEmpSearch = new EmployeeMasterSearch();
                    // Employees are taken as of the meeting's begin date. A meeting without a
                    // begin date uses today.
                    if(info.getEvent().getBeginDate() != null)
                    {
                        erpEmpSearch.setEmployedAsOfDate(info.getEvent().getBeginDate());
                    } 
                    else
                    {
                        erpEmpSearch.setEmployedAsOfDate(new StandardCalendar());
                    }
                    // The employer's ERP address book number comes from the event's party
                    // relationship. If that relationship or its from-role is absent, the exception
                    // is caught below and the remaining options are skipped.
                    erpEmpSearch.setEmployerAddressNumber(info.getEvent().getPartyRelationship().getFromRole().getErpAddressBookNbr());
                    
                    EmployeeMasterList empOfPeriodList = new EmployeeMasterList();
                    // The blank first entry lets the dropdown show no selection.
                    empOfPeriodList.add(new EmployeeMaster()); //add empty row
                    empOfPeriodList.addAll(erpHRSH.searchEmployeeMaster(erpEmpSearch));
                    form.setEmployeeOfPeriodOptions(empOfPeriodList);
                    
                    // A warden is defaulted only when none with an address number is set. The
                    // default is the first employee in the list with job code "1016", and it may
                    // be null if there is none.
                    if(form.getWardenEmployee() == null || form.getWardenEmployee().getAddressNumber() == null)
                    {
                        form.setWardenEmployee(empOfPeriodList.findFirstByJobCode("1016"));
                    }
                }
               
                // Injury cases and safety issues are filtered by the meeting's date window, so
                // both begin and end dates are required.
                if(info.getEvent().getBeginDate() != null && info.getEvent().getEndDate() != null)
                {
                    SafetyServiceHelper safetySH = new SafetyServiceHelper();
                    
                    // Injury cases are matched by the employer's ERP address number and an injury
                    // date between the meeting's begin and end dates.
                    if(form.getInjuryIllnessOptions().size() == 0)
                    {
                        InjuryIllnessCaseMasterSearch injIllSearch = new InjuryIllnessCaseMasterSearch();
                        injIllSearch.setEmployerAddressNumber(info.getEvent().getPartyRelationship().getFromRole().getErpAddressBookNbr());
                        injIllSearch.setDateOfInjuryAfter(info.getEvent().getBeginDate());
                        injIllSearch.setDateOfInjuryBefore(info.getEvent().getEndDate());
                        
                        InjuryIllnessCaseMasterList injIllList = new InjuryIllnessCaseMasterList();
                        injIllList.addAll(erpHRSH.searchInjuryIllnessCaseMaster(injIllSearch));
                        form.setInjuryIllnessOptions(injIllList);
                    }
                    
                    // Unlike the other lists, safety issue options are rebuilt on every call.
                    // Issues are matched by consumer party role id, not ERP address number, and by
                    // a creation date inside the meeting window.
                    SafetyIssueSearch issueSearch = new SafetyIssueSearch();
                    issueSearch.getEmployerRoleSearch().setPartyRoleId(info.getEvent().getConsumerPartyRoleId());
                    issueSearch.setCreatedDateAfter(info.getEvent().getBeginDate());
                    issueSearch.setCreatedDateBefore(info.getEvent().getEndDate());
                   
                    SafetyMeetingIssueRvwList issueList = new SafetyMeetingIssueRvwList();
                    issueList.addAll(safetySH.searchSafetyIssue(issueSearch));
                    form.setSafetyIssueOptions(issueList);
                }
            }
        } 
        catch (Exception e) 
        {
            m_logger.error("Failed to populate form options.", e);
        }
    }
    
    
    /**
     * Adds a new, unsaved safety task to the session meeting and selects it on the form.
     * processSafetyTask runs first, so edits to the previously selected task are kept before the
     * selection moves to the new task.
     */
    public ActionForward createSafetyTask(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
    {
        SafetyMeetingForm safetyForm = (SafetyMeetingForm)form;
        CoreActionMapping coreMapping = (CoreActionMapping) mapping;
        SafetyMeeting info = (SafetyMeeting)this.getSessionObject(coreMapping, request);
        
        //process the session object
        this.processSafetyTask(info, form, request); 
        
        SafetyTask newSafetyTask = new SafetyTask();
        // The id comes from the list's getNextNegativeId. The employer role is copied from the
        // meeting's consumer role.
        newSafetyTask.setTaskId(info.getSafetyTaskList().getNextNegativeId());
        newSafetyTask.setEmployerRoleId(info.getEvent().getConsumerPartyRoleId());
        newSafetyTask.getTask().setStatusDesc(CoreTaskInfo.TASK_STATUS_APPROVAL_REQUIRED);
        // The owner defaults to the form's warden only when that warden has an address number.
        // Otherwise the task is left without an owner.
        if(safetyForm.getWardenEmployee() != null && safetyForm.getWardenEmployee().getAddressNumber() != null )
        {
            newSafetyTask.getTask().setOwnerEmployee(safetyForm.getWardenEmployee());
            newSafetyTask.getTask().setOwnerErpAddressBookNbr(safetyForm.getWardenEmployee().getAddressNumber());
        }
        
        safetyForm.setSelectedSafetyTask(newSafetyTask);
        
        //add the new safety task to the safety meeting
        info.getSafetyTaskList().add(newSafetyTask);

        //refresh the datagrid..
        Datagrid safetyTaskDataGrid = CoreDatagridImpl.getInstance();
        safetyTaskDataGrid.setDataClass(SafetyTask.class);
        safetyTaskDataGrid.setData(info.getSafetyTaskList());
        safetyForm.setSafetyTaskDataGrid(safetyTaskDataGrid);

        return mapping.findForward(getSuccessForward());
    }

    /**
     * Saves pending task edits, then reads the grid's selected rows. Exactly one selected row
     * becomes the selected task, and the form is refilled from the session meeting. Zero or
     * several selected rows clear the selection. A null grid leaves the selection as it was.
     */
    public ActionForward loadSelectedSafetyTask(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
    {
        SafetyMeetingForm safetyForm = (SafetyMeetingForm)form;
        CoreActionMapping coreMapping = (CoreActionMapping) mapping;
        SafetyMeeting info = (SafetyMeeting)this.getSessionObject(coreMapping, request);
        
        processSafetyTask(info, form, request);
        
        //due to limitations in the struts taglib, you must call the getSelectedData method
        //in order for the result of getSelectedObject to be correctly populated.
        Datagrid safetyTaskDataGrid = safetyForm.getSafetyTaskDataGrid();
        if(safetyTaskDataGrid != null)
        {
            Collection selectedTasks = safetyTaskDataGrid.getSelectedData();
            if(selectedTasks.size() == 1)
            {
                SafetyTask selectedSafetyTask = (SafetyTask)selectedTasks.toArray()[0];
                safetyForm.setSelectedSafetyTask(selectedSafetyTask);
                // If the form's meeting differs from the session meeting, or initialize is set,
                // initializeForm inside this call clears the selection made on the line above.
                populateFormFromSessionObject(info, safetyForm, request);

            }
            else
            {
                safetyForm.setSelectedSafetyTask(null);
            }
        }

        return mapping.findForward(getSuccessForward());
    }
    
    /**
     * Applies posted safety task grid rows to the session meeting's list. It then puts the form's
     * selected task in place of the list element it equals, found through indexOf, so field edits
     * on the selected task reach the list. A task that is no longer in the list (index -1) is not
     * added back. The meeting is re-stored in the session only when a task is selected, and a
     * failure while storing is ignored.
     */
    private void processSafetyTask(ISessionObject sessionObject, ActionForm form, HttpServletRequest request)
    {
        SafetyMeetingForm sftyForm = (SafetyMeetingForm)form;
        SafetyMeeting info = (SafetyMeeting)sessionObject;
    	
        //just like datagrids the SelectedSafetyTask is not correctly populated unless you
        //explicitally call this method.
        this.processDataGrid(request, sftyForm.getSafetyTaskDataGrid(), info, info.getSafetyTaskList());

        SafetyTask selectedSafetyTask = sftyForm.getSelectedSafetyTask();
        if(selectedSafetyTask != null)
        {
            //replace the original object in the session object with the new selected task
            int i = info.getSafetyTaskList().indexOf(selectedSafetyTask);
            if(i >= 0)
            {
                info.getSafetyTaskList().set(i, selectedSafetyTask);
            }
            
            try 
            {
                this.setSessionObject(info, request);
            } 
            catch (Exception e) 
            {
                //error just to move on
            }
        }


    }
    
    /**
     * Same flow as loadSelectedSafetyTask, applied to the previous safety task grid and its
     * separate selection field.
     */
    public ActionForward loadSelectedPreviousSafetyTask(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
    {
        SafetyMeetingForm safetyForm = (SafetyMeetingForm)form;
        CoreActionMapping coreMapping = (CoreActionMapping) mapping;
        SafetyMeeting info = (SafetyMeeting)this.getSessionObject(coreMapping, request);
        
        processPreviousSafetyTask(info, form, request);
        
        //due to limitations in the struts taglib, you must call the getSelectedData method
        //in order for the result of getSelectedObject to be correctly populated.
        Datagrid safetyPreviousTaskDataGrid = safetyForm.getPreviousSafetyTaskDataGrid();
        if(safetyPreviousTaskDataGrid != null)
        {
            Collection selectedTasks = safetyPreviousTaskDataGrid.getSelectedData();
            if(selectedTasks.size() == 1)
            {
                SafetyTask selectedSafetyTask = (SafetyTask)selectedTasks.toArray()[0];
                safetyForm.setSelectedPreviousSafetyTask(selectedSafetyTask);
                populateFormFromSessionObject(info, safetyForm, request);

            }
            else
            {
                safetyForm.setSelectedPreviousSafetyTask(null);
            }
        }

        return mapping.findForward(getSuccessForward());
    }
    
    /**
     * Same as processSafetyTask, but for the previous safety task list and the selected previous
     * task.
     */
    private void processPreviousSafetyTask(ISessionObject sessionObject, ActionForm form, HttpServletRequest request)
    {
        SafetyMeetingForm sftyForm = (SafetyMeetingForm)form;
        SafetyMeeting info = (SafetyMeeting)sessionObject;

        //just like datagrids the SelectedSafetyTask is not correctly populated unless you
        //explicitally call this method.
        this.processDataGrid(request, sftyForm.getPreviousSafetyTaskDataGrid(), info, info.getPreviousSafetyTaskList());

        SafetyTask selectedSafetyTask = sftyForm.getSelectedPreviousSafetyTask();
        if(selectedSafetyTask != null)
        {
            //replace the original object in the session object with the new selected task
            int i = info.getPreviousSafetyTaskList().indexOf(selectedSafetyTask);
            if(i >= 0)
            {
                info.getPreviousSafetyTaskList().set(i, selectedSafetyTask);
            }
            
            try 
            {
                this.setSessionObject(info, request);
            } 
            catch (Exception e) 
            {
                //error just to move on
            }
        }
    }
    
    /**
     * Adds the employee whose ERP number was entered to the participant list of the form's
     * meeting. A null number returns to view-edit with no message. The list is checked first, so
     * entering the same number twice adds the employee once and reports an "already in meeting"
     * error the second time.
     */
    public ActionForward addParticipant(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
    {
        SafetyMeetingForm safetyMeetForm = (SafetyMeetingForm)form;
        CoreActionMapping coreMapping = (CoreActionMapping) mapping;
        ErpHRServiceHelper hrServiceHelper = new ErpHRServiceHelper();

        Long addParticipantEmpNbr = safetyMeetForm.getAddParticipantEmpNbr();
        if(addParticipantEmpNbr == null)
        {
            return mapping.findForward(this.getViewEditForward());
        }
        
        SafetyMeetingParticipantList participantList = safetyMeetForm.getSafetyMeeting().getParticipantList();
        SafetyMeetingParticipant participant = null;
        //check if this is in the list already
        participant = participantList.findByEmployeeErpNbr(addParticipantEmpNbr);
        
        if(participant == null)
        {
            //try to get from server
            EmployeeMasterKey empKey = new EmployeeMasterKey();
            empKey.setAddressNumber(addParticipantEmpNbr);
            // Only a non-null EmployeeMaster becomes a participant. It stores both the employee
            // and the entered number, which findByEmployeeErpNbr matches on later.
            EmployeeMaster emp = hrServiceHelper.getEmployeeMaster(empKey);
            if(emp != null)
            {
                participant = new SafetyMeetingParticipant();
                participant.setEmployee(emp);
                participant.setEmployeeErpNbr(addParticipantEmpNbr);
                participantList.add(participant);
                ActionMessages messages = new ActionMessages();
                messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("safety.addedParticipantToMeeting.message", emp.getEmployeeNbrAndName()));
                this.saveMessages(request, messages);
            }
            else
            {
                //employee not found by id user just entered..
                CoreActionMessages errors = new CoreActionMessages();
                errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("erp.employeeMasterNotFound.message", addParticipantEmpNbr));
                this.saveErrors(request, errors);
            }
        }
        else
        {
            //add error message already added
            CoreActionMessages errors = new CoreActionMessages();
            errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("safety.participantAlreadyInMeeting.message",  participant.getEmployee().getEmployeeNbrAndName()));
            this.saveErrors(request, errors);
        }
        return mapping.findForward(this.getViewEditForward());
    }
    
    /**
     * Adds an injury/illness case by case file number to the review list of the form's meeting.
     * Like addParticipant, a null number does nothing, a duplicate is rejected before any service
     * call, and an unknown number produces a not-found error.
     */
    public ActionForward addInjuryIllness(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        SafetyMeetingForm safetyMeetForm = (SafetyMeetingForm)form;
        CoreActionMapping coreMapping = (CoreActionMapping) mapping;
        ErpHRServiceHelper hrServiceHelper = new ErpHRServiceHelper();

        Long addInjIllCaseNbr = safetyMeetForm.getAddInjIllCaseNbr();
        if(addInjIllCaseNbr == null)
        {
            return mapping.findForward(this.getViewEditForward());
        }
        
        SafetyMeetingInjuryIllnessRvwList injIllList = safetyMeetForm.getSafetyMeeting().getInjuryIllnessRvwList();
        SafetyMeetingInjuryIllnessRvw injIll = null;
        //check if this is in the list already
        injIll = injIllList.findByCaseFileNbr(addInjIllCaseNbr);
        
        if(injIll == null)
        {
            //try to get from server
            InjuryIllnessCaseMasterKey key = new InjuryIllnessCaseMasterKey();
            key.setCaseFileNumber(addInjIllCaseNbr);
            InjuryIllnessCaseMaster inj = hrServiceHelper.getInjuryIllnessCaseMaster(key);
            if(inj != null)
            {
                injIll = new SafetyMeetingInjuryIllnessRvw();
                injIll.setInjuryIllness(inj);
                injIll.setCaseFileNumber(addInjIllCaseNbr);
                injIllList.add(injIll);
                ActionMessages messages = new ActionMessages();
                messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("safety.addedInjuryIllnessToMeeting.message", inj.getDisplayDesc()));
                this.saveMessages(request, messages);
            }
            else
            {
              //injury/illness not found by id user just entered..
                CoreActionMessages errors = new CoreActionMessages();
                errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("erp.injuryIllnessCaseMasterNotFound.message", addInjIllCaseNbr));
                this.saveErrors(request, errors);
            }
        }
        else
        {
            //add error message already added
            CoreActionMessages errors = new CoreActionMessages();
            errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("safety.injuryIllnessAlreadyInMeeting.message",  injIll.getInjuryIllness().getDisplayDesc()));
            this.saveErrors(request, errors);
        }
        return mapping.findForward(this.getViewEditForward());
    }
    
    /**
     * Adds a safety issue by id to the issue review list of the form's meeting, with the same
     * null, duplicate and not-found handling as the other add handlers.
     */
    public ActionForward addSafetyIssue(ActionMapping mapping, ActionForm form, HttpServletRequest request,HttpServletResponse response) throws Exception 
    {
        SafetyMeetingForm safetyMeetForm = (SafetyMeetingForm) form;
        CoreActionMapping coreMapping = (CoreActionMapping) mapping;
        SafetyServiceHelper safetyServiceHelper = new SafetyServiceHelper();
        
        Integer addIssueId = safetyMeetForm.getAddSafetyIssueId();
        if(addIssueId == null)
        {
            return mapping.findForward(this.getViewEditForward());
        }

        SafetyMeetingIssueRvwList safetyIssueRvwList = safetyMeetForm.getSafetyMeeting().getSafetyIssueReviewList();
        SafetyMeetingIssueRvw safetyIssueRvw = null;
        // check if this is in the list already
        safetyIssueRvw = safetyIssueRvwList.findByIssueId(addIssueId);

        if (safetyIssueRvw == null) 
        {
            // try to get from server
            SafetyIssue safetyIssue = safetyServiceHelper.getSafetyIssue(addIssueId);
           
            if (safetyIssue != null) 
            {
                safetyIssueRvw = new SafetyMeetingIssueRvw();
                safetyIssueRvw.setIssue(safetyIssue);
                // The issue id is taken from the fetched issue, not the entered value, so
                // findByIssueId later matches on the stored id.
                safetyIssueRvw.setIssueId(safetyIssue.getIssueId());
                safetyIssueRvwList.add(safetyIssueRvw);
                ActionMessages messages = new ActionMessages();
                messages.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("safety.addedSafetyIssueToMeeting.message",
                                                                              safetyIssue.getDisplayDescription()));
                this.saveMessages(request, messages);
            }
            else
            {
                // safety issue not found
                CoreActionMessages errors = new CoreActionMessages();
                errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("safety.safetyIssueNotFound.message", addIssueId));
                this.saveErrors(request, errors);
            }
        }
        else
        {
            // add error message already added
            CoreActionMessages errors = new CoreActionMessages();
            errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("safety.safetyIssueAlreadyInMeeting.message",
                                                                        safetyIssueRvw.getIssue().getDisplayDescription()));
            this.saveErrors(request, errors);
        }
        
        return mapping.findForward(this.getViewEditForward());
    }
    
	/**
	 * Asks the event service to initialize the event tasks of the form's meeting and rebuilds the
	 * meeting task grid from them. When the form holds no meeting, the grid is still replaced, by
	 * one with no data set.
	 */
	public ActionForward addMeetingTasks(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		SafetyMeetingForm sftyForm = (SafetyMeetingForm)form;
		CoreActionMapping coreMapping = (CoreActionMapping) mapping;
		SafetyMeeting info = sftyForm.getSafetyMeeting();
		EventServiceHelper eventSH = new EventServiceHelper();

		Datagrid meetingTasksDataGrid = CoreDatagridImpl.getInstance();
		meetingTasksDataGrid.setDataClass(CoreEventTaskInfo.class);

		if(info != null)
		{
			eventSH.initEventTasks(info.getEvent());
			meetingTasksDataGrid.setData(info.getEvent().getEventTaskList());
		}

		sftyForm.setMeetingTaskDataGrid(meetingTasksDataGrid);

		return mapping.findForward(getSuccessForward());
	}
}
