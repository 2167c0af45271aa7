package com.norvivo.ims.asgn.interaction;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.CoreUtil;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.ims.asgn.report.AssignmentSummaryDS;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.event.bh.EventService;
import com.norvivo.ims.event.info.EventAssignPayRate;
import com.norvivo.ims.event.info.EventAssignment;
import com.norvivo.ims.event.info.EventAssignmentSearch;
import com.norvivo.ims.event.info.EventAttendInmateList;
import com.norvivo.ims.event.info.EventAttendInmateSearch;
import com.norvivo.ims.event.info.EventInmateConflict;
import com.norvivo.ims.event.info.EventSchedule;
import com.norvivo.ims.event.info.EventScheduleList;
import com.norvivo.ims.event.info.EventScheduleRole;
import com.norvivo.ims.event.info.EventScheduleRoleList;
import com.norvivo.ims.event.info.EventScheduleRoleSearch;
import com.norvivo.ims.event.info.EventScheduleSearch;
import com.norvivo.ims.inmate.bh.InmateBusinessHandler;
import com.norvivo.ims.inmate.interaction.InmateInteractionHelper;

import fr.calvedex.struts.taglib.layout.datagrid.CoreDatagridImpl;
import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.vfs.FileObject;

/**
 * Interaction helper for an Assignment.
 *
 */
public class AssignmentIH extends InmateInteractionHelper {

    // state members
    private EventAttendInmateList attendExceptionList;
    /**
     * Cached per helper and never cleared in load or after save, so the schedule options reflect
     * the facility and interaction timestamp seen on first access.
     */
    private EventScheduleList eventSchedOpts;
    private ArrayList eventSchedRoleOpts;
    private ArrayList assignDaysOffOpts;
    private String[] assignmentDaysOffValues;
    /**
     * Set whenever the days-off getter runs, meaning the form has shown the days-off control;
     * preSave copies the values onto the assignment only while this is true.
     */
    boolean daysOffWaitingSubmit = false;
    private Datagrid payRateGrid;
    private EventSchedule evtSched;
    private List assignPayRateTypeOpts;
    /**
     * Lazily computed by getAsgnConflicts and cleared on load and after save so the next read
     * re-queries against the saved state.
     */
    private List<EventInmateConflict> asgnConflicts = null;
     

    /**
     * {@inheritDoc}
     */
    @Override
    public void load(Long interactionId) throws ApplicationException {
        // Per-interaction caches are cleared after the parent load so a helper reused for another
        // assignment does not show the previous one's days off, pay rate grid, conflicts or
        // attendance exceptions.
        super.load(interactionId);
        assignmentDaysOffValues = null;
        daysOffWaitingSubmit = false;
        payRateGrid = null;
        asgnConflicts = null;
        attendExceptionList = null;
        ((EventAssignment)interaction).getPayRateList().sortByEffectiveDateDesc();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void resetUI() {
        // Dropping the cached array forces the next getter call to read the days off from the
        // assignment again, discarding values posted but not saved.
        if (daysOffWaitingSubmit) {
            //need to reload the days off values
            assignmentDaysOffValues = null;
        }
    }

    /**
     * Bean setter.
     *
     * @param assignmentDaysOffValues
     */
    public void setAssignmentDaysOffValues(String[] assignmentDaysOffValues) {
        this.assignmentDaysOffValues = assignmentDaysOffValues;
    }

    /**
     * Bean getter. This getter will load the property appropriately.
     *
     * @return
     */
    public String[] getAssignmentDaysOffValues() {
        // A null array means nothing has been posted yet, so the stored assignment values are
        // used; a posted array, even an empty one, is kept as is.
        if (assignmentDaysOffValues == null && interaction != null) {
            assignmentDaysOffValues = ((EventAssignment)interaction).getDaysOffValues();
        }
        // Marks that the form now holds days off values, so preSave writes them back and resetUI
        // reloads them.
        daysOffWaitingSubmit = true;
        return assignmentDaysOffValues;
    }

    /**
     * Bean setter.
     *
     * @param payRateGrid
     */
    public void setPayRateGrid(Datagrid payRateGrid) {
    	this.payRateGrid = payRateGrid;
    }
    
    /**
     * Bean getter. This getter will load the property appropriately.
     *
     * @return
     */
    public Datagrid getPayRateGrid() {
    	// The grid is built once and wraps the assignment's pay rate list itself, so grid edits
    	// and the list stay tied until the grid is reset to null.
    	if (this.payRateGrid == null) {
            this.payRateGrid = CoreDatagridImpl.getInstance();
            this.payRateGrid.setDataClass(EventAssignPayRate.class);
    		this.payRateGrid.setData(((EventAssignment)this.interaction).getPayRateList());
    	}
        return this.payRateGrid;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void setPropertiesOnNew() throws ApplicationException {
        EventAssignment theInt = (EventAssignment)interaction;
        // default start date to the interaction timestamp
        theInt.setEventAssignStartDate(theInt.getInteractionTimestamp());
        // Clearing the role options makes them rebuild against the new interaction's timestamp and
        // siblings.
        eventSchedRoleOpts = null;
    }

    /**
     * Get the assignable event schedules of this facility that are effective as of the interaction timestamp.
     *
     * @return
     * @throws ApplicationException
     */
    private EventScheduleList getEventSchedOpts() throws ApplicationException {
        // The effective-as-of filter uses the interaction timestamp, not the current time, so
        // back-dated assignments see the schedules valid then.
        if (eventSchedOpts == null) {
            // load a list of event schedules
            EventService eventService = new EventService(getCurrentUser());
            EventScheduleSearch ess = new EventScheduleSearch();
            ess.setEventTypeCatDescList(eventService.getAssignableCategoryDescList());
            ess.setFacilityId(getInteraction().getFacilityId());
            ess.setEffectiveAsOfDate(getInteractionTimestamp());
            eventSchedOpts = eventService.searchEventSchedules(ess);
        }
        return eventSchedOpts;
    }

    /**
     * Bean getter. Get all of the EventScheduleRole options for classification dropdown.  LookUp.id = EventSchedRole.id, LookUp.desc = event name (role name)
     *
     * @return
     */
    public ArrayList getEventSchedRoleOpts() throws ApplicationException {
        // Built once per helper; a role taken by a sibling after the first call will still appear
        // until the list is cleared.
        if (eventSchedRoleOpts == null) {
            eventSchedRoleOpts = new ArrayList();
            InteractionList sibList = getSiblings();
            Iterator it = getEventSchedOpts().iterator();
            while (it.hasNext()) {
                EventSchedule evtSched = (EventSchedule)it.next();
                // loop on the roles for that event
                Iterator evtSchedRolIT = evtSched.getRoleList().iterator();
                while (evtSchedRolIT.hasNext()) {
                    EventScheduleRole evtSchedRol = (EventScheduleRole)evtSchedRolIT.next();
                    boolean add = true;
                    // filter out the currently assigned roles
                    Iterator sibIT = sibList.iterator();
                    while (sibIT.hasNext()) {
                        EventAssignment anAssign = (EventAssignment)sibIT.next();
                        // A role is hidden only when a sibling holds it on the interaction
                        // timestamp, bounds included; a sibling that ended the day before leaves
                        // it available.
                        if (evtSchedRol.getSchedRoleId().equals(anAssign.getEventSchedRoleId())
                            && getInteractionTimestamp().isBetweenInclusive(anAssign.getEventAssignStartDate(), anAssign.getEventAssignEndDate())) {
                            add = false;
                            break;
                        }
                    }
                    if (add) {
                        // set the lookup
                        StringBuffer sb = new StringBuffer(evtSched.getEventName());
                        sb.append(" (");
                        sb.append(evtSchedRol.getRoleName());
                        sb.append(")");
                        // Lookup id is the schedule role id as text and the label reads like
                        // "Kitchen (Cook)", schedule name then role name.
                        eventSchedRoleOpts.add(new LookUp(evtSchedRol.getSchedRoleId().toString(), sb.toString()));
                    }
                }
            }
        }
        return eventSchedRoleOpts;
    }

    /**
     * Bean getter for the schedule that the currently selected role belongs to.
     *
     * @return
     * @throws ApplicationException
     */
    public EventSchedule getEvtSched() throws ApplicationException {
        EventAssignment theInt = (EventAssignment)interaction;
        // Reloads whenever the selected role points at a different schedule, so switching roles
        // refreshes the cached schedule; requires a loaded role, otherwise this throws.
        if (evtSched == null || !evtSched.getSchedId().equals(theInt.getEventSchedRole().getSchedId())) {
            // need to load the parent EventSchedule from the role
            EventService eventService = new EventService(getCurrentUser());
            EventScheduleSearch ess = new EventScheduleSearch();
            ArrayList idList = new ArrayList();
            idList.add(theInt.getEventSchedRole().getSchedId());
            ess.setEventSchedIdList(idList);
            EventScheduleList esl = eventService.searchEventSchedules(ess);
            // Assumes the search by id returns at least one schedule; an empty result makes get(0)
            // throw.
            evtSched = (EventSchedule)esl.get(0);
        }
        return evtSched;
    }

    /**
     * Bean getter.
     *
     * @return available assignment days off lookups.
     */
    public ArrayList getAssignDaysOffOpts() throws ApplicationException {
        // Without a role there is no repeat rule to derive days off from, so null is returned;
        // once loaded the options are kept even if the role later changes.
        if (assignDaysOffOpts == null && ((EventAssignment)getInteraction()).getEventSchedRoleId() != null) {
            // get options from the schedule associated to the event_sched_role
            EventService eventService = new EventService(getCurrentUser());
            assignDaysOffOpts = eventService.getDayOffOptions(((EventAssignment)getInteraction()).getEventSchedRole().getSchedRepeatRule());
        }
        return assignDaysOffOpts;
    }

    /**
     * Get list of pay rate type options.
     *
     * @return List of LookUp objects representing pay rate type codes and descriptions
     * @throws ApplicationException
     */
    public List getAssignPayRateTypeOpts() throws ApplicationException {
        if (assignPayRateTypeOpts == null) {
            EventService eventService = new EventService(getCurrentUser());
            assignPayRateTypeOpts = eventService.getAssignPayRateTypeOpts();
        }
        return assignPayRateTypeOpts;
    }
    
    /**
     * Bean getter method for inmate "assignment attendance exception list" interaction grid.
     *
     * @return InteractionList .
     */
    public EventAttendInmateList getAttendExceptionList() throws ApplicationException {
        if (attendExceptionList == null) {
            EventService eventService = new EventService(getCurrentUser());
            // search for un-attended assignment attended interactions
            EventAttendInmateSearch attendSearch = new EventAttendInmateSearch();
            attendSearch.setLoadInmate(false);
            attendSearch.setLoadEvent(true);
            // Only attendance records of this assignment with no or partial attendance are listed;
            // the inmate is not loaded but the event is, for display.
            attendSearch.setAssignmentId(getInteractionId());
            // only care about no or partial attendance
            ArrayList attendTypeList = new ArrayList();
            attendTypeList.add(EventService.ATTENDTYPE_NONE);
            attendTypeList.add(EventService.ATTENDTYPE_PART);
            attendSearch.setAttendanceTypeList(attendTypeList);
            attendExceptionList = eventService.searchEventAttendInmate(attendSearch);
        }
        return attendExceptionList;
    }
    
    
    /**
     * Use the event service to determine if this assignment would overlap with other assignments the inmate
     * may have, from today through the next 30 days.
     * @return
     * @throws ApplicationException
     */
    public List<EventInmateConflict> getAsgnConflicts() throws ApplicationException {
    	if (asgnConflicts == null) {
        	EventService eventSVC = new EventService();
        	// Window example: run on the 10th, it spans the 10th at 00:00:00 through the 40th
        	// day's 23:59:59, i.e. today plus 30 whole days.
        	StandardCalendar start = new StandardCalendar();
        	StandardCalendar end = new StandardCalendar(start);
        	start.setTimeStamp(0, 0, 0);
        	end.addDays(30);
        	end.setTimeStamp(23, 59, 59);
        	// The conflict check needs the inmate on the interaction, so it is attached before the
        	// service call.
        	interaction.setInmate(getInmate());
        	asgnConflicts = eventSVC.getAttendInmateConflicts((EventAssignment)interaction, start, end);
    	}
    	return asgnConflicts;
    }
    
    ///////////////////////////////////
    // Business methods - for PDF doc
    ///////////////////////////////////
    
    /**
     * Search for all assignment interactions that are siblings of this assignment.
     *
     * @return
     * @throws ApplicationException
     */
    public InteractionList getSiblings() throws ApplicationException {
        // get all siblings
        EventAssignmentSearch sibSearch = new EventAssignmentSearch();
        // Siblings are assignments of the same inmate under the same parent interaction, including
        // this one.
        sibSearch.setInmateId(getInmateId());
        sibSearch.setParentInteractionId(getInteractionParentId());
        InteractionList sibList = getIntService().searchInteractions(sibSearch);
        // sort by date
        Collections.sort(sibList, new BeanComparator("interactionTimestamp"
                                                     , new NullComparator(true)));
        return sibList;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void preDelete() throws ApplicationException {
        try {
            // determine if there are any remaining siblings that have been assigned
            InteractionList asgnList = getSiblings().getListWherePropNotNull("eventSchedRoleId");
            // remove this interaction from the list
            asgnList.remove(getInteraction());
            FileObject theFile = getPDFFileObject();
            // The summary is shared by every sibling, so it is deleted only when no assigned
            // sibling remains; otherwise it is regenerated without this one.
            if (asgnList.size() == 0) {
                // delete the file.
                theFile.delete();
            } else {
                // save the file to reflect the removal
                saveAssignmentSummaryPDF(theFile, asgnList);
            }
        } catch (Exception e) {
            throw new ApplicationException(e);
        }
    }

    /**
     * Get the "Assignment Summary" PDF document shared by all assignments
     * within the parent of this interaction.
     *
     * @return
     * @throws ApplicationException
     */
    @Override
    public FileObject getPDFFileObject() throws ApplicationException {
        try {
            StringBuffer fileBase  = new StringBuffer((new InmateBusinessHandler()).prependInmateVFSRootUri(
                   getInteraction().getInteractionReferenceBase()));
            // One file per parent, named Assignment_Summary.pdf, so every sibling assignment
            // resolves to the same document.
            fileBase.append("/Assignment_Summary");
            fileBase.append(".pdf");
            return CoreVFSUtil.resolveFile(fileBase.toString(), "vsf.auth.ccasecure");
        } catch (Exception e) {
            throw new ApplicationException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void saveAsPDF() throws ApplicationException {
        saveAssignmentSummaryPDF(getPDFFileObject(), getSiblings().getListWherePropNotNull("eventSchedRoleId"));
    }

    /**
     * Create and save the Assignment Summary PDF document to the given FileObject.
     *
     * @param thePDFFile
     * @throws ApplicationException
     */
    private void saveAssignmentSummaryPDF(FileObject thePDFFile, InteractionList asgnList)
            throws ApplicationException {
        try {
            // Creating the file first lets the VFS hand out an output stream for a new document.
            if (!thePDFFile.exists()) {
                // create the empty file
                thePDFFile.createFile();
            }
            File reportFile = new File(getPDFTransformURI());
            JasperReport jasperReport = (JasperReport)JRLoader.loadObject(reportFile.getPath());

            HashMap parameters = new HashMap();
            AssignmentSummaryDS jasperDS = new AssignmentSummaryDS(asgnList, getInmate());

            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parameters, jasperDS);
            writePDF(jasperPrint, thePDFFile);

        } catch (Exception e) {
            throw new ApplicationException(e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void preSave() throws ApplicationException {
        super.preSave();
        EventAssignment theInt = (EventAssignment)interaction;
        // assgn days off, if populated
        if (daysOffWaitingSubmit) {
            // Cleared before validation, so a failed save does not re-apply these values on the
            // next attempt unless the getter runs again.
            daysOffWaitingSubmit = false;
            theInt.setDaysOffValues(assignmentDaysOffValues);
        }
        // start date vs end date check ( needed here for future days off processing consistency)
        if (theInt.getEventAssignStartDate() != null && theInt.getEventAssignEndDate() != null
            && theInt.getEventAssignStartDate().getTimeInMillis() > theInt.getEventAssignEndDate().getTimeInMillis()) {
            throw new ApplicationException("Assignment 'End Date' must be AFTER 'Start Date'.");
        }
        // Together with the next check this ties status to end date: ACTIVE exactly when there is
        // no end date.
        if (theInt.getEventAssignEndDate() != null && "ACTIVE".equals(theInt.getInteractionStatus())) {
            throw new ApplicationException("Assignments with an 'End Date' cannot have a status of 'ACTIVE'.");
        }
        if (theInt.getEventAssignEndDate() == null && !"ACTIVE".equals(theInt.getInteractionStatus())) {
            throw new ApplicationException("Assignments without an 'End Date' must have a status of 'ACTIVE'.");
        }
        // An id with no loaded role means a role was just chosen, so the role's default pay rate
        // is seeded effective from the assignment start; grid edits are not applied on this path.
        if (theInt.getEventSchedRoleId() != null && theInt.getEventSchedRole() == null) {
            // an event assignment whose role is not loaded - add the role's pay rate
            EventService eventService = new EventService(getCurrentUser());
            EventScheduleRoleSearch rs = new EventScheduleRoleSearch();
            rs.setSchedRoleId(theInt.getEventSchedRoleId());
            EventScheduleRoleList rl = eventService.searchEventSchedRoles(rs);
            // Assumes the role id resolves to at least one role; an empty result makes get(0)
            // throw.
            EventScheduleRole r = (EventScheduleRole) rl.get(0);
            
            if (r.getPayRate() != null) {
                EventAssignPayRate payR = new EventAssignPayRate();
                payR.setPayRate(r.getPayRate());
                payR.setPayRateType(r.getPayRateType());
                payR.setEffectiveDate(theInt.getEventAssignStartDate());
                theInt.getPayRateList().add(payR);
            }
        }
        else {
            // apply the pay rates entered in the grid
             CoreUtil.processDataGrid(getPayRateGrid(), theInt.getPayRateList(), getCurrentUser().getLoginName());
             try { 
                 // Expiration dates are derived from the start date after grid edits are merged;
                 // on failure the grid is dropped so it is rebuilt from the list rather than
                 // showing the rejected rows.
                 theInt.getPayRateList().setExpirationDates(theInt.getEventAssignStartDate());
             }
             catch (ApplicationException e) { // reset the grid so it is reloaded
                 payRateGrid = null;
                 throw e;
             }
        }
        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void postSave() throws ApplicationException {
        // refresh work assignment history data
        super.postSave();
        // Cached history and wait list on the inmate are cleared so they reflect this save when
        // next read.
        getInmate().setAssignmentHist(null);
        getInmate().setAssignmentWaitList(null);
        // re-load the pay rate list
        ((EventAssignment)this.interaction).getPayRateList().sortByEffectiveDateDesc();
        // The grid is kept but pointed at the re-sorted list so it shows the newest rate first.
        getPayRateGrid().setData(((EventAssignment)interaction).getPayRateList());
        asgnConflicts = null;
    }
}
