package com.norvivo.ims.event.struts;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.ims.event.info.EventRegistration;
import com.norvivo.ims.event.info.EventScheduleRole;
import com.norvivo.ims.event.ui.EventSchedUI;
import com.norvivo.ims.inmate.report.InmateReportService;
import com.norvivo.ims.inmate.ui.InmateSearchUI;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action class processes the action requests issued by the event schedule UI.
 */
public class EventSchedActions extends CoreDispatchAction {

    /**
     * This action initializes the data bean.
     */
    public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        // get reference to event schedule form
        EventSchedForm theForm = (EventSchedForm) form;

        // create new UI service if the form has none yet
        if (theForm.getEventSchedUI() == null) {
            // Created only when missing, so a form that already holds a schedule UI keeps its
            // selected event and mode.
            EventSchedUI uiSvc = new EventSchedUI(getCurrentUserProfile(request));
            theForm.setEventSchedUI(uiSvc);
        }

        // create new search UI
        InmateSearchUI searchUI = new InmateSearchUI();
        // The search UI is replaced on every init, which drops any earlier search criteria and
        // results.
        searchUI.setCurrentUser(getCurrentUserProfile(request));
        theForm.setInmateSearchUI(searchUI);

        // init also runs as a helper from other actions, whose own return value then wins; its
        // forward is only used when init is the action requested.
        return super.view(mapping, form, request, response);
    }

    /**
     * This action sets the UI mode given in the request, if the user has access to it.
     */
    public ActionForward setUIMode(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        EventSchedForm theForm = (EventSchedForm) form;

        if (theForm.getEventSchedUI() == null) {
            // Ensures the schedule UI exists before its mode is checked.
            init(mapping, form, request, response);
        }

        // Retrieve requested mode from the request.
        String idParm = request.getParameter("uiMode");

        // set ui mode in the service
        if (idParm != null) {
            // A mode the user lacks access to sets the mode to none rather than leaving the old
            // one active, then returns an error.
            if (!theForm.getEventSchedUI().isUIModeAccess(idParm)) {
                theForm.getEventSchedUI().setUIMode(theForm.getEventSchedUI().UI_MODE_NONE);
                return setErrorWithSuccess(new Exception("You are not authorized to perform this task."), mapping,
                        request);
            }
            // With no uiMode parameter the current mode is left unchanged.
            theForm.getEventSchedUI().setUIMode(idParm);
        }

        return super.view(mapping, form, request, response);
    }

    /**
     * This action selects the event to be displayed in the admin.
     */
    public ActionForward selectEventSched(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        try {
            // Retrieve form object from the request.
            EventSchedForm theForm = (EventSchedForm) form;

            // create new UI service if form bean passed in has none
            if (theForm.getEventSchedUI() == null) {
                init(mapping, form, request, response);
            }

            // Retrieve id parameter from the request.
            String idParm = request.getParameter("selectEventSchedId");

            // set event id in the service
            try {
                // A missing or non-numeric id makes Integer.decode throw, which falls into the
                // catch below and shows the search view. Decode also accepts hex such as "0x1F"
                // (31) and a leading "#".
                theForm.getEventSchedUI().setEventSchedId(Integer.decode(idParm));
                theForm.getEventSchedUI().setUIMode(theForm.getEventSchedUI().UI_MODE_EVENT_SCHED_ADMIN);
            } catch (Exception e) {
                // The id is cleared so no stale event stays selected while in search mode.
                theForm.getEventSchedUI().setEventSchedId(null);
                theForm.getEventSchedUI().setUIMode(theForm.getEventSchedUI().UI_MODE_EVENT_SCHED_SEARCH);
            }

            // populate certain view ui data
            setViewData(theForm, request);

            return mapping.findForward(getSuccessForward());

        } // end try
        catch (Exception e) {
            return setErrorWithSuccess(e, mapping, request);
        }

    }

    /**
     * This action selects the event to be displayed in the assignment admin.
     */
    public ActionForward selectEventAssign(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        try {
            // Retrieve form object from the request.
            EventSchedForm theForm = (EventSchedForm) form;

            // create new UI service if form bean passed in has none
            if (theForm.getEventSchedUI() == null) {
                init(mapping, form, request, response);
            }

            // Retrieve id parameter from the request.
            String idParm = request.getParameter("selectEventSchedId");

            // set event id in the service
            try {
                // Same as selecting a schedule, but a valid id opens the assignment admin and a
                // bad or missing id falls back to assignment search.
                theForm.getEventSchedUI().setEventSchedId(Integer.decode(idParm));
                theForm.getEventSchedUI().setUIMode(theForm.getEventSchedUI().UI_MODE_EVENT_ASSIGN_ADMIN);
            } catch (Exception e) {
                theForm.getEventSchedUI().setEventSchedId(null);
                theForm.getEventSchedUI().setUIMode(theForm.getEventSchedUI().UI_MODE_EVENT_ASSIGN_SEARCH);
            }

            // populate certain view ui data
            setViewData(theForm, request);

            return mapping.findForward(getSuccessForward());

        } // end try
        catch (Exception e) {
            return setErrorWithSuccess(e, mapping, request);
        }

    }

    /**
     * This action selects the event role to be displayed in the admin.
     */
    public ActionForward selectEventSchedRole(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        try {
            // Retrieve form object from the request.
            EventSchedForm theForm = (EventSchedForm) form;

            // create new UI service if form bean passed in has none
            if (theForm.getEventSchedUI() == null) {
                init(mapping, form, request, response);
            }

            // Retrieve id parameter from the request.
            String idParm = request.getParameter("selectEventSchedRoleId");

            // set role id in the service
            try {
                // A missing or bad id clears the selected role instead of raising an error.
                theForm.getEventSchedUI().setSchedRoleId(Integer.decode(idParm));
            } catch (Exception e) {
                theForm.getEventSchedUI().setSchedRoleId(null);
            }

            // populate certain view ui data
            setViewData(theForm, request);

            return mapping.findForward(getSuccessForward());

        } // end try
        catch (Exception e) {
            return setErrorWithSuccess(e, mapping, request);
        }

    }

    /**
     * This action selects the event staff to be displayed in the admin region.
     */
    public ActionForward selectEventSchedStaff(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        try {
            // Retrieve form object from the request.
            EventSchedForm theForm = (EventSchedForm) form;

            // create new UI service if form bean passed in has none
            if (theForm.getEventSchedUI() == null) {
                init(mapping, form, request, response);
            }

            // Retrieve id parameter from the request.
            String idParm = request.getParameter("selectEventSchedStaffId");

            // set staff id in the service
            try {
                // A missing or bad id clears the selected staff row.
                theForm.getEventSchedUI().setSchedStaffId(Integer.decode(idParm));
            } catch (Exception e) {
                theForm.getEventSchedUI().setSchedStaffId(null);
            }

            // populate certain view ui data
            setViewData(theForm, request);

            return mapping.findForward(getSuccessForward());

        } // end try
        catch (Exception e) {
            return setErrorWithSuccess(e, mapping, request);
        }

    }

    /**
     * This action is submitted when an update was made to the information on the "Add Event Schedule Role" section of
     * the page.
     */
    public ActionForward submitEventSchedRole(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        try {
            // Retrieve form object from the request.
            EventSchedForm theForm = (EventSchedForm) form;

            // create new UI service if form bean passed in has none
            if (theForm.getEventSchedUI() == null) {
                init(mapping, form, request, response);
            }

            // Clears the role selection after submit so the role section no longer shows the
            // submitted role.
            theForm.getEventSchedUI().setSchedRoleId(null);

            // populate certain view ui data
            setViewData(theForm, request);

            return mapping.findForward(getSuccessForward());

        } // end try
        catch (Exception e) {
            return setErrorWithSuccess(e, mapping, request);
        }

    }

    /**
     * This action creates a new event data bean in the UI collection.
     */
    public ActionForward createEventSched(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        try {
            // Retrieve form object from the request.
            EventSchedForm theForm = (EventSchedForm) form;

            // create new UI service if form bean passed in has none
            if (theForm.getEventSchedUI() == null) {
                init(mapping, form, request, response);
            }

            // force an update to the event type select box
            theForm.getEventSchedUI().setEventTypeOpts(null);
            // The mode is set before the new schedule is created, so the admin view is active even
            // if creation then throws.
            theForm.getEventSchedUI().setUIMode(theForm.getEventSchedUI().UI_MODE_EVENT_SCHED_ADMIN);

            // create event
            theForm.getEventSchedUI().createEventSched();

            // populate certain view ui data
            setViewData(theForm, request);

            return mapping.findForward(getSuccessForward());

        } // end try
        catch (Exception e) {
            return setErrorWithSuccess(e, mapping, request);
        }

    }

    /**
     * This action creates a new event data bean in the UI collection. Deep copies the currently selected event
     */
    public ActionForward copyEventSchedToNew(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        try {
            // Retrieve form object from the request.
            EventSchedForm theForm = (EventSchedForm) form;

            // create new UI service if form bean passed in has none
            if (theForm.getEventSchedUI() == null) {
                init(mapping, form, request, response);
            }

            // create event
            theForm.getEventSchedUI().copyEventSchedToNew();

            // populate certain view ui data
            setViewData(theForm, request);

            return mapping.findForward(getSuccessForward());

        } // end try
        catch (Exception e) {
            return setErrorWithSuccess(e, mapping, request);
        }

    }

    /**
     * This action creates a new event schedule role data bean in the UI collection.
     */
    public ActionForward createEventSchedRole(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        try {
            // Retrieve form object from the request.
            EventSchedForm theForm = (EventSchedForm) form;

            // create new UI service if form bean passed in has none
            if (theForm.getEventSchedUI() == null) {
                init(mapping, form, request, response);
            }

            // create staff position
            theForm.getEventSchedUI().createEventSchedRole();

            // populate certain view ui data
            setViewData(theForm, request);

            return mapping.findForward(getSuccessForward());

        } // end try
        catch (Exception e) {
            return setErrorWithSuccess(e, mapping, request);
        }

    }

    /**
     * This action deletes a staff position from the UI collection.
     */
    public ActionForward deleteEventSchedRole(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        try {
            // Retrieve form object from the request.
            EventSchedForm theForm = (EventSchedForm) form;

            // create new UI service if form bean passed in has none
            if (theForm.getEventSchedUI() == null) {
                init(mapping, form, request, response);
            }

            // delete position
            theForm.getEventSchedUI().deleteEventSchedRole();

            // populate certain view ui data
            setViewData(theForm, request);

            return mapping.findForward(getSuccessForward());

        } // end try
        catch (Exception e) {
            return setErrorWithSuccess(e, mapping, request);
        }

    }

    /**
     * This action creates a new event staff data bean in the UI collection.
     */
    public ActionForward createEventSchedStaff(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        try {
            // Retrieve form object from the request.
            EventSchedForm theForm = (EventSchedForm) form;

            // create new UI service if form bean passed in has none
            if (theForm.getEventSchedUI() == null) {
                init(mapping, form, request, response);
            }

            // create staff assignment
            theForm.getEventSchedUI().createEventSchedStaff();

            // populate certain view ui data
            setViewData(theForm, request);

            return mapping.findForward(getSuccessForward());

        } // end try
        catch (Exception e) {
            return setErrorWithSuccess(e, mapping, request);
        }

    }

    /**
     * This action removes an assigned staff from the UI collection.
     */
    public ActionForward deleteEventSchedStaff(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        try {
            // Retrieve form object from the request.
            EventSchedForm theForm = (EventSchedForm) form;

            // create new UI service if form bean passed in has none
            if (theForm.getEventSchedUI() == null) {
                init(mapping, form, request, response);
            }

            // delete staff
            theForm.getEventSchedUI().deleteEventSchedStaff();

            // populate certain view ui data
            setViewData(theForm, request);

            return mapping.findForward(getSuccessForward());

        } // end try
        catch (Exception e) {
            return setErrorWithSuccess(e, mapping, request);
        }

    }

    /**
     * This action saves any changes made to any of the data beans in the UI collection.
     */
    public ActionForward saveEventSched(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        try {
            // Retrieve form object from the request.
            EventSchedForm theForm = (EventSchedForm) form;

            // create new UI service if form bean passed in has none
            if (theForm.getEventSchedUI() == null) {
                init(mapping, form, request, response);
            }

            // save event
            theForm.getEventSchedUI().saveEventSched();

            // populate certain view ui data
            setViewData(theForm, request);

            return mapping.findForward(getSuccessForward());

        } // end try
        catch (Exception e) {
            return setErrorWithSuccess(e, mapping, request);
        }

    }

    /**
     * This action deletes an event schedule data bean from the UI collection.
     */
    public ActionForward deleteEventSched(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        try {
            // Retrieve form object from the request.
            EventSchedForm theForm = (EventSchedForm) form;

            // create new UI service if form bean passed in has none
            if (theForm.getEventSchedUI() == null) {
                init(mapping, form, request, response);
            }

            // delete event
            theForm.getEventSchedUI().deleteEventSched();

            // populate certain view ui data
            setViewData(theForm, request);

            return mapping.findForward(getSuccessForward());

        } // end try
        catch (Exception e) {
            return setErrorWithSuccess(e, mapping, request);
        }

    }

    /**
     * This action performs a search for inmates with the parameters specified on the form.
     */
    public ActionForward searchInmates(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        try {
            // Retrieve form object from the request.
            EventSchedForm theForm = (EventSchedForm) form;

            // create new UI service if form bean passed in has none
            if (theForm.getEventSchedUI() == null) {
                // The check is on the schedule UI, but the search UI used next is only created by
                // init, so a form with a schedule UI and no search UI fails here and goes to the
                // error path.
                init(mapping, form, request, response);
            }

            // search inmates
            theForm.getInmateSearchUI().searchInmates();

            return mapping.findForward(getSuccessForward());

        } // end try
        catch (Exception e) {
            return setErrorWithSuccess(e, mapping, request);
        }

    }

    /**
     * This action resets the inmate search criteria.
     */
    public ActionForward resetInmateSearch(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        try {
            // Retrieve form object from the request.
            EventSchedForm theForm = (EventSchedForm) form;

            // create new search UI if form bean passed in has none
            if (theForm.getInmateSearchUI() == null) {
                // This check is on the search UI, unlike the other actions, because only the
                // search UI is used here.
                init(mapping, form, request, response);
            }

            // reset form
            theForm.getInmateSearchUI().resetInmateSearch();

            return mapping.findForward(getSuccessForward());

        } // end try
        catch (Exception e) {
            return setErrorWithSuccess(e, mapping, request);
        }

    }

    /**
     * This action selects an inmate so that a new assignment may be created.
     */
    public ActionForward setAssignInmate(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        try {
            // Retrieve form object from the request.
            EventSchedForm theForm = (EventSchedForm) form;

            // create new UI service if form bean passed in has none
            if (theForm.getEventSchedUI() == null) {
                init(mapping, form, request, response);
            }

            // assign inmate if not null otherwise de-assign
            String idParm = request.getParameter("inmateId");
            // A missing inmateId clears the pending assignee instead of keeping the previous one.
            if (idParm != null) {
                theForm.getEventSchedUI().setNewAssignmentInmateId(idParm);
            } else {
                theForm.getEventSchedUI().setNewAssignmentInmateId(null);
            }

            return mapping.findForward(getSuccessForward());

        } // end try
        catch (Exception e) {
            return setErrorWithSuccess(e, mapping, request);
        }

    }

    /**
     * This action creates a new event assignment data bean in the UI collection.
     */
    public ActionForward createEventAssignment(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        try {
            // Retrieve form object from the request.
            EventSchedForm theForm = (EventSchedForm) form;

            // create new UI service if form bean passed in has none
            if (theForm.getEventSchedUI() == null) {
                init(mapping, form, request, response);
            }

            // pass registrant inmate/role in as assignee if a registration id was given
            String selectedRegId = request.getParameter("selectedRegId");
            // With no selectedRegId the assignment is created from whatever inmate and role were
            // already set on the UI.
            if (selectedRegId != null) {

                // locate the registration with the id
                EventRegistration theReg = (EventRegistration) theForm.getEventSchedUI().getWaitingList()
                        .findByInteractionId(Long.decode(selectedRegId));
                // findByInteractionId may return nothing for an unknown id; any exception from the
                // lookup or from decoding ends in the error path.
                theForm.getEventSchedUI().setNewAssignmentInmateId(theReg.getInmateId());

                // A role chosen for the new registration takes priority over the role stored on
                // the registration.
                if (theForm.getEventSchedUI().getNewRegistrationRoleId() != null) {
                    theForm.getEventSchedUI().setNewAssignmentRoleId(
                            theForm.getEventSchedUI().getNewRegistrationRoleId());
                }
                // otherwise use the role specified by the registration
                else if (theReg.getRoleTypeId() != null) {
                    // The registration's role type is mapped to the schedule's role with that
                    // event type role id, and that role's schedule id is used.
                    EventScheduleRole theRole = theForm.getEventSchedUI().getEventSched()
                            .getRoleList().findByEventTypeRoleId(theReg.getRoleTypeId());
                    theForm.getEventSchedUI().setNewAssignmentRoleId(theRole.getSchedRoleId());
                }

            }

            // create event assignment
            theForm.getEventSchedUI().createEventAssignment();

            // populate certain view ui data
            setViewData(theForm, request);

            return mapping.findForward(getSuccessForward());

        } // end try
        catch (Exception e) {
            return setErrorWithSuccess(e, mapping, request);
        }

    }

    /**
     * This action creates a new event assignment data bean in the UI collection and associates it to a registration.
     */
    public ActionForward createEventAsgnFromReg(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        try {
            // Retrieve form object from the request.
            EventSchedForm theForm = (EventSchedForm) form;

            // create new UI service if form bean passed in has none
            if (theForm.getEventSchedUI() == null) {
                init(mapping, form, request, response);
            }

            // pass the selected registrant's inmate and role in as assignee
            EventRegistration theReg = theForm.getEventSchedUI().getRegistration();
            // Uses the registration currently selected in the UI, not a request parameter.
            theForm.getEventSchedUI().setNewAssignmentInmateId(theReg.getInmateId());
            theForm.getEventSchedUI().setNewAssignmentRoleId(theForm.getEventSchedUI().getNewRegistrationRoleId());

            // create assignment
            theForm.getEventSchedUI().createEventAsgnFromReg();

            // populate certain view ui data
            setViewData(theForm, request);

            return mapping.findForward(getSuccessForward());

        } // end try
        catch (Exception e) {
            return setErrorWithSuccess(e, mapping, request);
        }

    }

    /**
     * This action selects the event assignment to be displayed in the admin.
     */
    public ActionForward selectInmateAssignment(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        try {
            // Retrieve form object from the request.
            EventSchedForm theForm = (EventSchedForm) form;

            // create new UI service if form bean passed in has none
            if (theForm.getEventSchedUI() == null) {
                init(mapping, form, request, response);
            }

            // Retrieve id parameter from the request.
            String idParm = request.getParameter("selectAssignId");

            // set assignment id in the service
            try {
                // A missing or bad id clears the selected assignment.
                theForm.getEventSchedUI().setAssignmentId(Long.decode(idParm));
            } catch (Exception e) {
                theForm.getEventSchedUI().setAssignmentId(null);
            }

            // populate certain view ui data
            setViewData(theForm, request);

            return mapping.findForward(getSuccessForward());

        } // end try
        catch (Exception e) {
            return setErrorWithSuccess(e, mapping, request);
        }

    }

    /**
     * This action saves any changes made to the selected event assignment.
     */
    public ActionForward saveInmateAssignment(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        try {
            // Retrieve form object from the request.
            EventSchedForm theForm = (EventSchedForm) form;

            // create new UI service if form bean passed in has none
            if (theForm.getEventSchedUI() == null) {
                init(mapping, form, request, response);
            }

            // save assignment
            theForm.getEventSchedUI().saveAssignment();

            // populate certain view ui data
            setViewData(theForm, request);

            return mapping.findForward(getSuccessForward());

        } // end try
        catch (Exception e) {
            return setErrorWithSuccess(e, mapping, request);
        }

    }

    /**
     * This action deletes an event assignment data bean from the UI collection.
     */
    public ActionForward deleteInmateAssignment(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        try {
            // Retrieve form object from the request.
            EventSchedForm theForm = (EventSchedForm) form;

            // create new UI service if form bean passed in has none
            if (theForm.getEventSchedUI() == null) {
                init(mapping, form, request, response);
            }

            // delete assignment
            theForm.getEventSchedUI().deleteEventAssignment();

            // populate certain view ui data
            setViewData(theForm, request);

            return mapping.findForward(getSuccessForward());

        } // end try
        catch (Exception e) {
            return setErrorWithSuccess(e, mapping, request);
        }

    }

    /**
     * This action selects the event registration to be displayed in the admin.
     */
    public ActionForward selectInmateRegistration(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        try {
            // Retrieve form object from the request.
            EventSchedForm theForm = (EventSchedForm) form;

            // create new UI service if form bean passed in has none
            if (theForm.getEventSchedUI() == null) {
                init(mapping, form, request, response);
            }

            // Retrieve id parameter from the request.
            String idParm = request.getParameter("selectRegisterId");

            // set registration id in the service
            try {
                // A missing or bad id clears the selected registration.
                theForm.getEventSchedUI().setRegistrationId(Long.decode(idParm));
            } catch (Exception e) {
                theForm.getEventSchedUI().setRegistrationId(null);
            }

            // populate certain view ui data
            setViewData(theForm, request);

            return mapping.findForward(getSuccessForward());

        } // end try
        catch (Exception e) {
            return setErrorWithSuccess(e, mapping, request);
        }

    }

    /**
     * This action saves any changes made to the selected event registration.
     */
    public ActionForward saveInmateRegistration(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        try {
            // Retrieve form object from the request.
            EventSchedForm theForm = (EventSchedForm) form;

            // create new UI service if form bean passed in has none
            if (theForm.getEventSchedUI() == null) {
                init(mapping, form, request, response);
            }

            // save registration
            theForm.getEventSchedUI().saveRegistration();

            // populate certain view ui data
            setViewData(theForm, request);

            return mapping.findForward(getSuccessForward());

        } // end try
        catch (Exception e) {
            return setErrorWithSuccess(e, mapping, request);
        }

    }

    /**
     * This action deletes an event registration data bean from the UI collection.
     */
    public ActionForward deleteInmateRegistration(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        try {
            // Retrieve form object from the request.
            EventSchedForm theForm = (EventSchedForm) form;

            // create new UI service if form bean passed in has none
            if (theForm.getEventSchedUI() == null) {
                init(mapping, form, request, response);
            }

            // delete registration
            theForm.getEventSchedUI().deleteEventRegistration();

            // populate certain view ui data
            setViewData(theForm, request);

            return mapping.findForward(getSuccessForward());

        } // end try
        catch (Exception e) {
            return setErrorWithSuccess(e, mapping, request);
        }

    }

    /*
     * Limits the inmate search to the facility of the event schedule.
     */
    @Override
    protected void setViewData(CoreActionForm coreForm, HttpServletRequest request) {
        // Called after most actions so the inmate search stays limited to the schedule's facility.
        EventSchedForm theForm = (EventSchedForm) coreForm;

        /* if there is an implied org in the event schedule object, set it into the search form */
        if (theForm.getInmateSearchUI() != null && theForm.getEventSchedUI() != null
                && theForm.getEventSchedUI().getFacilityOrgId() != null) {
            // The search is reset only when there is no org list or it does not contain the
            // facility, so results are kept when the facility is already included.
            if (theForm.getInmateSearchUI().getSearchOrgList() == null
                    || theForm.getInmateSearchUI().getSearchOrgList().findByPartyId(
                            theForm.getEventSchedUI().getFacilityOrg().getPartyId()) == null) {
                // Old results are cleared because they may come from other facilities.
                theForm.getInmateSearchUI().resetInmateSearchResults();
                // The new org list holds only the schedule's facility, which limits later searches
                // to it.
                CoreOrganizationList searchOrgList = new CoreOrganizationList();
                searchOrgList.add(theForm.getEventSchedUI().getFacilityOrg());
                theForm.getInmateSearchUI().setSearchOrgList(searchOrgList);
            }
        }
    }

    /**
     * This method updates the stg chart with the most current assignment data for the event schedule.
     */
    public ActionForward getInmateAsgnSTGDistChart(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        EventSchedForm theForm = (EventSchedForm) form;

        // create new UI service if form bean passed in has none
        if (theForm.getEventSchedUI() == null) {
            init(mapping, form, request, response);
        }

        // The chart actions return null because the image is written straight to the response; no
        // forward is used.
        InmateReportService inmRPT = new InmateReportService();

        // The content type is looked up from the .png extension of a sample file name.
        response.setContentType(CoreVFSUtil.getContentType("chart.png"));
        // Uses unique inmates so an inmate with several assignments counts once in the chart.
        inmRPT.writeSTGAffiliationChartImage(theForm.getEventSchedUI().getAssignmentList().getUniqueInmateList(),
                response.getOutputStream());

        return null;
    }

    /**
     * This method updates the race pie chart with the most current assignment data for the event schedule.
     */
    public ActionForward getInmateAsgnRaceDistChart(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        EventSchedForm theForm = (EventSchedForm) form;

        // create new UI service if form bean passed in has none
        if (theForm.getEventSchedUI() == null) {
            init(mapping, form, request, response);
        }

        InmateReportService inmRPT = new InmateReportService();

        response.setContentType(CoreVFSUtil.getContentType("chart.png"));
        inmRPT.writeRaceDistPieChart(theForm.getEventSchedUI().getAssignmentList().getUniqueInmateList(), response
                .getOutputStream());

        return null;
    }

    /**
     * This method updates the religious pie chart with the most current assignment data for the event schedule.
     */
    public ActionForward getInmateAsgnReligiousDistChart(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {

        EventSchedForm theForm = (EventSchedForm) form;

        // create new UI service if form bean passed in has none
        if (theForm.getEventSchedUI() == null) {
            init(mapping, form, request, response);
        }

        InmateReportService inmRPT = new InmateReportService();

        response.setContentType(CoreVFSUtil.getContentType("chart.png"));
        inmRPT.writeReligiousPrefDistPieChart(theForm.getEventSchedUI().getAssignmentList().getUniqueInmateList(),
                response.getOutputStream());

        return null;
    }

    /**
     * This action creates a new event registration data bean in the UI collection.
     */
    public ActionForward createEventRegistration(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {

        try {
            // Retrieve form object from the request.
            EventSchedForm theForm = (EventSchedForm) form;

            // create new UI service if form bean passed in has none
            if (theForm.getEventSchedUI() == null) {
                init(mapping, form, request, response);
            }

            theForm.getEventSchedUI().createEventRegistration();

            // populate certain view ui data
            setViewData(theForm, request);

            return mapping.findForward(getSuccessForward());

        } // end try
        catch (Exception e) {
            return setErrorWithSuccess(e, mapping, request);
        }

    }

    /**
     * This action resets the sub category and should be called when the category is changed
     * @throws Exception
     */
    public ActionForward resetCategory(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        EventSchedForm theForm = (EventSchedForm) form;
        // create new UI service if form bean passed in has none
        if (theForm.getEventSchedUI() == null) {
            init(mapping, form, request, response);
        }
        theForm.getEventSchedUI().setFilterSubCatId(null);
        // Clearing the sub category first keeps a sub category from an old category from staying
        // in the filter.
        return refresh(mapping, form, request, response);
    }

}
