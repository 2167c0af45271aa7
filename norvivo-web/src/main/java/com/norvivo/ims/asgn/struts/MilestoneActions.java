package com.norvivo.ims.asgn.struts;

import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.ims.asgn.ui.MilestoneUI;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>Title: MilestoneActions.java</p>
 * <p>Description: Action class to handle Administration of all Milestone information.</p>
 * <p>Module: IMS</p>
 */
public class MilestoneActions extends CoreDispatchAction {

    /**
     * Constructor for the MilestoneActions object.
     */
    public MilestoneActions() {
        super();
    }

    /**
     * Initialize the Milestone UI.
     *
     * @param mapping The ActionMapping used to select this instance.
     * @param form The optional ActionForm bean for this request.
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return ActionForward.
     * @throws Exception
     */
    public ActionForward init(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The cast assumes this action's mapping is configured with a MilestoneForm bean; any
        // other form type fails here with a ClassCastException.
        MilestoneForm theForm = (MilestoneForm)form;

        // The UI is created only when absent, so calling init again keeps the existing mode and
        // selections held by this form.
        if (theForm.getMilestoneUI() == null) {
            // The current user's profile is captured once, at creation, and is reused for every
            // later request that shares this form.
            MilestoneUI uiSvc = new MilestoneUI(this.getCurrentUserProfile(request));
            theForm.setMilestoneUI(uiSvc);
        }

        // navigate on to view() to setViewData() and determine screen forward.
        return super.view(mapping, form, request, response);
    }

    /**
     * Set the UI mode, if the current user has access to it.
     *
     * @param mapping The ActionMapping used to select this instance.
     * @param form The optional ActionForm bean for this request.
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return ActionForward.
     * @throws Exception
     */
    public ActionForward setUIMode(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Unlike the select, create and save actions, this method has no try/catch, so exceptions
        // from init or the access check propagate to the caller.
        MilestoneForm theForm = (MilestoneForm)form;

        if (theForm.getMilestoneUI() == null) {
            // init is called only for its side effect of creating the UI; the forward it returns
            // is discarded.
            init(mapping, form, request, response);
        }

        // With no uiMode parameter the mode is left unchanged and the current view is simply
        // redisplayed.
        String idParm = request.getParameter("uiMode");
        if (idParm != null) {
            if (theForm.getMilestoneUI().isUIModeAccess(idParm) == false) {
                // Dropping to UI_MODE_NONE before reporting the error ensures a previously allowed
                // mode is not left active after a denied request.
                theForm.getMilestoneUI().setUIMode(theForm.getMilestoneUI().UI_MODE_NONE);
                return (setErrorWithSuccess(
                        new Exception("You are not authorized to perform this task."), mapping, request));
            }
            theForm.getMilestoneUI().setUIMode(idParm);
        }
        // navigate on to view() to setViewData() and determine screen forward.
        return super.view(mapping, form, request, response);
    }

    /**
     * Set the selected MilestoneType id.  Load MilestoneType instance as necessary.
     *
     * @param mapping The ActionMapping used to select this instance.
     * @param form The optional ActionForm bean for this request.
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return ActionForward.
     * @throws Exception
     */
    public ActionForward selectMilestoneType(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        try {
            MilestoneForm theForm = (MilestoneForm)form;
            if (theForm.getMilestoneUI() == null) {
                init(mapping, form, request, response);
            }
            // A missing parameter gives null, which Integer.decode rejects, so it takes the
            // fallback branch below.
            String idParm = request.getParameter("selectMilestoneTypeId");

            try {
                // Integer.decode accepts hex and octal forms as well as decimal: "0x10" and "#10"
                // give 16, and "010" gives 8.
                theForm.getMilestoneUI().setMilestoneTypeId(Integer.decode(idParm));
                // The admin mode is set only after the id has been stored; if storing fails, the
                // catch below switches to search mode instead.
                theForm.getMilestoneUI().setUIMode(theForm.getMilestoneUI().UI_MODE_MS_TYPE_ADMIN);
            }
            catch (Exception e) {
                // A missing or malformed id clears the selection and falls back to search mode
                // rather than reporting an error.
                theForm.getMilestoneUI().setMilestoneTypeId(null);
                theForm.getMilestoneUI().setUIMode(theForm.getMilestoneUI().UI_MODE_MS_TYPE_SEARCH);
            }
            // setViewData is called directly here instead of going through view, so the success
            // forward is always used.
            setViewData(theForm, request);
            return (mapping.findForward(getSuccessForward()));
        }
        catch (Exception e) {
            // This catch handles failures from init, from setViewData and from the fallback
            // branch.
            return (setErrorWithSuccess(e, mapping, request));
        }
    }


    /**
     * Set the selected MilestoneTypeAgencyAttr id.
     *
     * @param mapping The ActionMapping used to select this instance.
     * @param form The optional ActionForm bean for this request.
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return ActionForward.
     * @throws Exception
     */
    public ActionForward selectMilestoneAttr(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        try {
            MilestoneForm theForm = (MilestoneForm)form;
            if (theForm.getMilestoneUI() == null) {
                init(mapping, form, request, response);
            }
            String idParm = request.getParameter("selectMilestoneAttrId");

            try {
                // Selecting an attribute leaves the UI mode unchanged.
                theForm.getMilestoneUI().setMilestoneTypeAgencyAttrId(Integer.decode(idParm));
            }
            catch (Exception e) {
                // A missing or malformed id clears the attribute selection without an error.
                theForm.getMilestoneUI().setMilestoneTypeAgencyAttrId(null);
            }
            setViewData(theForm, request);
            return (mapping.findForward(getSuccessForward()));
        }
        catch (Exception e) {
            return (setErrorWithSuccess(e, mapping, request));
        }
    }

    /**
     * Set the selected MilestoneTypeStep id.  Load MilestoneTypeStep instance as necessary.
     *
     * @param mapping The ActionMapping used to select this instance.
     * @param form The optional ActionForm bean for this request.
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return ActionForward.
     * @throws Exception
     */
    public ActionForward selectMilestoneStep(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        try {
            MilestoneForm theForm = (MilestoneForm)form;
            if (theForm.getMilestoneUI() == null) {
                init(mapping, form, request, response);
            }
            String idParm = request.getParameter("selectMilestoneStepId");

            try {
                // Selecting a step leaves the UI mode unchanged.
                theForm.getMilestoneUI().setMilestoneTypeStepId(Integer.decode(idParm));
            }
            catch (Exception e) {
                // A missing or malformed id clears the step selection without an error.
                theForm.getMilestoneUI().setMilestoneTypeStepId(null);
            }
            setViewData(theForm, request);
            return (mapping.findForward(getSuccessForward()));
        }
        catch (Exception e) {
            return (setErrorWithSuccess(e, mapping, request));
        }
    }


    /**
     * Create a new MilestoneType.  Starts UI mode of MilestoneTypeAdmin.
     *
     * @param mapping The ActionMapping used to select this instance.
     * @param form The optional ActionForm bean for this request.
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return ActionForward.
     * @throws Exception
     */
    public ActionForward createMilestoneType(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        try {
            MilestoneForm theForm = (MilestoneForm)form;
            if (theForm.getMilestoneUI() == null) {
                init(mapping, form, request, response);
            }
            // The mode is switched before creation, so if createMilestoneType throws, the error is
            // shown with the UI already in admin mode.
            theForm.getMilestoneUI().setUIMode(theForm.getMilestoneUI().UI_MODE_MS_TYPE_ADMIN);
            theForm.getMilestoneUI().createMilestoneType();

            setViewData(theForm, request);
            return (mapping.findForward(getSuccessForward()));
        }
        catch (Exception e) {
            return (setErrorWithSuccess(e, mapping, request));
        }
    }

    /**
     * Create a new MilestoneTypeAgencyAttr.
     *
     * @param mapping The ActionMapping used to select this instance.
     * @param form The optional ActionForm bean for this request.
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return ActionForward.
     * @throws Exception
     */
    public ActionForward createMilestoneAttr(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        try {
            MilestoneForm theForm = (MilestoneForm)form;
            if (theForm.getMilestoneUI() == null) {
                init(mapping, form, request, response);
            }
            // Unlike createMilestoneType, this does not change the UI mode.
            theForm.getMilestoneUI().createMilestoneTypeAgencyAttr();

            setViewData(theForm, request);
            return (mapping.findForward(getSuccessForward()));
        }
        catch (Exception e) {
            return (setErrorWithSuccess(e, mapping, request));
        }
    }

    /**
     * Create a new MilestoneTypeStep.
     *
     * @param mapping The ActionMapping used to select this instance.
     * @param form The optional ActionForm bean for this request.
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return ActionForward.
     * @throws Exception
     */
    public ActionForward createMilestoneStep(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        try {
            MilestoneForm theForm = (MilestoneForm)form;
            if (theForm.getMilestoneUI() == null) {
                init(mapping, form, request, response);
            }
            // Unlike createMilestoneType, this does not change the UI mode.
            theForm.getMilestoneUI().createMilestoneTypeStep();

            setViewData(theForm, request);
            return (mapping.findForward(getSuccessForward()));
        }
        catch (Exception e) {
            return (setErrorWithSuccess(e, mapping, request));
        }
    }

    /**
     * Save the current MilestoneType.
     *
     * @param mapping The ActionMapping used to select this instance.
     * @param form The optional ActionForm bean for this request.
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return ActionForward.
     * @throws Exception
     */
    public ActionForward saveMilestoneType(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        try {
            MilestoneForm theForm = (MilestoneForm)form;
            if (theForm.getMilestoneUI() == null) {
                init(mapping, form, request, response);
            }
            // No request parameters are read here; the save acts on whatever the UI instance
            // currently holds.
            theForm.getMilestoneUI().saveMilestoneType();

            setViewData(theForm, request);
            return (mapping.findForward(getSuccessForward()));
        }
        catch (Exception e) {
            return (setErrorWithSuccess(e, mapping, request));
        }
    }
}
