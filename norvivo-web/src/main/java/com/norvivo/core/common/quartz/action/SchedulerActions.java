/*
 * A Struts dispatch action for a page that runs a Quartz scheduler, which a plugin keeps in the
 * servlet context. get builds a SchedulerInfo holding the plugin's lookup key and its batch flag,
 * and stores it as the session object; populateFormFromSessionObject then reads that key to list
 * jobs and triggers into datagrids on the form. The other handlers work on the rows picked in
 * those grids: they start or pause the scheduler, pause, resume or delete jobs and triggers, load
 * one selected job or trigger for editing, create blank ones in the plugin's group, and save edits
 * back. Each scheduler call looks up the plugin again through the key on the form's SchedulerInfo,
 * so get must have run first.
 */
package com.norvivo.core.common.quartz.action;

import com.norvivo.core.common.info.ISessionObject;
import com.norvivo.core.common.quartz.form.SchedulerForm;
import com.norvivo.core.common.quartz.info.JobDataMapEntry;
import com.norvivo.core.common.quartz.info.JobInfo;
import com.norvivo.core.common.quartz.info.SchedulerInfo;
import com.norvivo.core.common.quartz.info.TriggerInfo;
import com.norvivo.core.common.quartz.job.CoreDummyJob;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMapping;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.struts.plugins.QuartzPlugIn;
import com.norvivo.core.lookup.info.LookUp;

import fr.calvedex.struts.taglib.layout.datagrid.CoreDatagridImpl;
import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.quartz.CronTrigger;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger;

/**
 * Each handler receives the form typed as ActionForm and casts it to SchedulerForm, so the mapping
 * must pair this action with that form class.
 */
public class SchedulerActions
    extends CoreDispatchAction {

    private static Log m_logger = LogFactory.getLog(SchedulerActions.class);

    /**
     * Each request code below equals the name of the public method that handles it, from saveJob
     * through deleteTrigger, fourteen codes in all.
     */
    public static final String REQCODE_SAVE_JOB = "saveJob";
    public static final String REQCODE_SAVE_TRIGGER = "saveTrigger";
    public static final String REQCODE_START_SCHEDULER = "startScheduler";
    public static final String REQCODE_PAUSE_SCHEDULER = "pauseScheduler";
    public static final String REQCODE_CREATE_JOB = "createJob";
    public static final String REQCODE_RESUME_JOB = "resumeJob";
    public static final String REQCODE_PAUSE_JOB = "pauseJob";
    public static final String REQCODE_LOAD_SELECTED_JOB = "loadSelectedJob";
    public static final String REQCODE_DELETE_JOB = "deleteJob";
    public static final String REQCODE_CREATE_TRIGGER = "createTrigger";
    public static final String REQCODE_RESUME_TRIGGER = "resumeTrigger";
    public static final String REQCODE_PAUSE_TRIGGER = "pauseTrigger";
    public static final String REQCODE_LOAD_SELECTED_TRIGGER = "loadSelectedTrigger";
    public static final String REQCODE_DELETE_TRIGGER = "deleteTrigger";



    /**
     * get method
     * @param coreMapping the core action mapping
     * @param sessionObject the session object
     * @param request the request
     * @param response the response
     * @return returns the destination to which the request will be forwarded
     * @throws Exception the exception thrown
     */
    protected ActionForward get(
        CoreActionMapping coreMapping,
        ISessionObject sessionObject,
        HttpServletRequest request,
        HttpServletResponse response
        )
        throws Exception {
        // A new SchedulerInfo is built on every get, so the plugin key and batch flag always
        // reflect the current module and plugin, not an earlier session.
        SchedulerInfo info = new SchedulerInfo();
        // The key is the module prefix followed by QuartzPlugIn.PLUGIN_KEY, so each Struts module
        // finds its own plugin instance; the default module has an empty prefix, which leaves just
        // PLUGIN_KEY.
        String pluginKey = coreMapping.getModuleConfig().getPrefix()+QuartzPlugIn.PLUGIN_KEY;
        info.setQuartzPlugInKey(pluginKey);
        info.setBatchEnvironment(isBatchEnvironment(pluginKey));
        setSessionObject(info,request);
        return super.get(coreMapping, sessionObject, request, response);
    }


    /**
     * Looks up the plugin in the servlet context on every call and does not cache the result. If
     * no attribute is stored under the key, plugin is null and the next line throws
     * NullPointerException.
     */
    private Scheduler getCurrentScheduler(String pluginKey) {
        QuartzPlugIn plugin = (QuartzPlugIn)servlet.getServletContext().getAttribute(pluginKey);
        return plugin.getScheduler();
    }

    /**
     * Builds the same prefix-plus-PLUGIN_KEY key that get builds, for handlers that have the
     * mapping but not a SchedulerInfo.
     */
    private String getCurrentSchedulerGroup(CoreActionMapping coreMapping) {
        String pluginKey = coreMapping.getModuleConfig().getPrefix()+QuartzPlugIn.PLUGIN_KEY;
        return getCurrentSchedulerGroup(pluginKey);
    }


    /**
     * Returns the plugin's group name in upper case, so "reports" gives "REPORTS".
     * StringUtils.upperCase passes null through, and populateFormFromSessionObject reads a null
     * group as "use every group the scheduler knows".
     */
    private String getCurrentSchedulerGroup(String pluginKey) {
        QuartzPlugIn plugin = (QuartzPlugIn)servlet.getServletContext().getAttribute(pluginKey);
        return StringUtils.upperCase(plugin.getQuartzGroup());
    }

    /**
     * The batch flag comes from the plugin, not the request, so startScheduler and pausePscheduler
     * refuse for the whole module and not just one user.
     */
    private boolean isBatchEnvironment(String pluginKey) {
        QuartzPlugIn plugin = (QuartzPlugIn)servlet.getServletContext().getAttribute(pluginKey);
        return plugin.isBatchEnvironment();
    }

    /**
     * In a non-batch environment this adds a global error and returns the success forward without
     * touching the scheduler. Otherwise it returns the view-edit forward.
     */
    public ActionForward startScheduler(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response) throws Exception {
        SchedulerForm schedform = (SchedulerForm)form;
        if (!isBatchEnvironment(schedform.getScheduler().getQuartzPlugInKey())) {
            CoreActionMessages errors = getActionErrors(request);
            ActionMessage ae = new ActionMessage("core.empty.error","This is not a batch environment.  Scheduler cannot be started.");
            errors.add(ActionMessages.GLOBAL_MESSAGE,ae);
            saveErrors(request, errors);
            return (mapping.findForward(getSuccessForward()));
        }
        // start() is called only while the scheduler is in standby, which covers a scheduler that
        // was never started and one paused by pauseScheduler. Calling this on a scheduler that is
        // already running does nothing.
        if (getCurrentScheduler(schedform.getScheduler().getQuartzPlugInKey()).isInStandbyMode()) {
            getCurrentScheduler(schedform.getScheduler().getQuartzPlugInKey()).start();
        }
        return (mapping.findForward(getViewEditForward()));
    }

    /**
     * Uses the same batch-environment guard and error forward as startScheduler.
     */
    public ActionForward pauseScheduler(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response) throws Exception {
        SchedulerForm schedform = (SchedulerForm)form;
        if (!isBatchEnvironment(schedform.getScheduler().getQuartzPlugInKey())) {
            CoreActionMessages errors = getActionErrors(request);
            ActionMessage ae = new ActionMessage("core.empty.error","This is not a batch environment.  Scheduler cannot be paused.");
            errors.add(ActionMessages.GLOBAL_MESSAGE,ae);
            saveErrors(request, errors);
            return (mapping.findForward(getSuccessForward()));
        }
        // standby() stops triggers from firing but keeps jobs and triggers registered;
        // startScheduler brings them back through its isInStandbyMode check.
        getCurrentScheduler(schedform.getScheduler().getQuartzPlugInKey()).standby();
        return (mapping.findForward(getViewEditForward()));
    }

    /**
     * Prepares an unsaved job for the edit view. Nothing is registered with the scheduler until
     * saveJob calls addJob.
     */
    public ActionForward createJob(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response) throws Exception {
        SchedulerForm schedform = (SchedulerForm)form;
        JobDetail jobDetail = new JobDetail();
        // The group comes from the plugin, upper-cased, so a new job lands in the same group that
        // populateFormFromSessionObject lists. The job has no name yet; the page has to supply one
        // before saveJob.
        jobDetail.setGroup(getCurrentSchedulerGroup((CoreActionMapping)mapping));
        // CoreDummyJob serves as the job class until the edit view sets one, because a JobDetail
        // needs a class.
        jobDetail.setJobClass(CoreDummyJob.class);
        JobInfo job = new JobInfo();
        job.setJobDetail(jobDetail);
        schedform.setSelectedJob(job);
        return (mapping.findForward(getSuccessForward()));
    }

    /**
     * Deletes every job picked in the jobs grid. An empty selection does nothing. Quartz deleteJob
     * also removes the triggers that point at each deleted job.
     */
    public ActionForward deleteJob(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response) throws Exception {
        SchedulerForm schedform = (SchedulerForm)form;
        Datagrid jobsDataGrid = schedform.getJobsDataGrid();
        Collection selectedJobs = jobsDataGrid.getSelectedData();
        JobInfo jobInfo = null;
        for (Iterator i = selectedJobs.iterator();i.hasNext();) {
            jobInfo = (JobInfo) i.next();
            // The job's name and group are read from the JobDetail captured when the grid was
            // built, so a job already removed by another request is simply not found.
            getCurrentScheduler(schedform.getScheduler().getQuartzPlugInKey()).deleteJob(jobInfo.getJobDetail().getName(),jobInfo.getJobDetail().getGroup());
        }
        return (mapping.findForward(getViewEditForward()));
    }

    /**
     * Pauses each selected job by name and group, which in Quartz pauses all of that job's
     * triggers. An empty selection changes nothing.
     */
    public ActionForward pauseJob(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response) throws Exception {
        SchedulerForm schedform = (SchedulerForm)form;
        Datagrid jobsDataGrid = schedform.getJobsDataGrid();
        Collection selectedJobs = jobsDataGrid.getSelectedData();
        JobInfo jobInfo = null;
        for (Iterator i = selectedJobs.iterator();i.hasNext();) {
            jobInfo = (JobInfo) i.next();
            getCurrentScheduler(schedform.getScheduler().getQuartzPlugInKey()).pauseJob(jobInfo.getJobDetail().getName(),jobInfo.getJobDetail().getGroup());
        }
        return (mapping.findForward(getViewEditForward()));
    }

    /**
     * Mirrors pauseJob: resumes each selected job, and so all of its triggers, by name and group.
     */
    public ActionForward resumeJob(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response) throws Exception {
        SchedulerForm schedform = (SchedulerForm)form;
        Datagrid jobsDataGrid = schedform.getJobsDataGrid();
        Collection selectedJobs = jobsDataGrid.getSelectedData();
        JobInfo jobInfo = null;
        for (Iterator i = selectedJobs.iterator();i.hasNext();) {
            jobInfo = (JobInfo) i.next();
            getCurrentScheduler(schedform.getScheduler().getQuartzPlugInKey()).resumeJob(jobInfo.getJobDetail().getName(),jobInfo.getJobDetail().getGroup());
        }
        return (mapping.findForward(getViewEditForward()));
    }

    /**
     * Fills the misfire drop-down for the form's selected trigger. Each value is the Quartz
     * constant as a string and each label is the constant's name. Cron triggers get three options
     * and simple triggers get six. Any other type gets an empty list. The selected trigger and its
     * type must be non-null, or the equals call throws.
     */
    private void setMisfireInstructionOptions(SchedulerForm schedForm) {
        ArrayList misfireOptions = new ArrayList();
        if (schedForm.getSelectedTrigger().getType().equals(TriggerInfo.TRIGGER_TYPE_CRON)) {
            misfireOptions.add(new LookUp(String.valueOf(CronTrigger.MISFIRE_INSTRUCTION_DO_NOTHING),"MISFIRE_INSTRUCTION_DO_NOTHING"));
            misfireOptions.add(new LookUp(String.valueOf(CronTrigger.MISFIRE_INSTRUCTION_FIRE_ONCE_NOW),"MISFIRE_INSTRUCTION_FIRE_ONCE_NOW"));
            misfireOptions.add(new LookUp(String.valueOf(CronTrigger.MISFIRE_INSTRUCTION_SMART_POLICY),"MISFIRE_INSTRUCTION_SMART_POLICY"));
        }
        else if (schedForm.getSelectedTrigger().getType().equals(TriggerInfo.TRIGGER_TYPE_SIMPLE)) {
            misfireOptions.add(new LookUp(String.valueOf(SimpleTrigger.MISFIRE_INSTRUCTION_FIRE_NOW),"MISFIRE_INSTRUCTION_FIRE_NOW"));
            misfireOptions.add(new LookUp(String.valueOf(SimpleTrigger.MISFIRE_INSTRUCTION_RESCHEDULE_NEXT_WITH_EXISTING_COUNT),"MISFIRE_INSTRUCTION_RESCHEDULE_NEXT_WITH_EXISTING_COUNT"));
            misfireOptions.add(new LookUp(String.valueOf(SimpleTrigger.MISFIRE_INSTRUCTION_RESCHEDULE_NEXT_WITH_REMAINING_COUNT),"MISFIRE_INSTRUCTION_RESCHEDULE_NEXT_WITH_REMAINING_COUNT"));
            misfireOptions.add(new LookUp(String.valueOf(SimpleTrigger.MISFIRE_INSTRUCTION_RESCHEDULE_NOW_WITH_EXISTING_REPEAT_COUNT),"MISFIRE_INSTRUCTION_RESCHEDULE_NOW_WITH_EXISTING_REPEAT_COUNT"));
            misfireOptions.add(new LookUp(String.valueOf(SimpleTrigger.MISFIRE_INSTRUCTION_RESCHEDULE_NOW_WITH_REMAINING_REPEAT_COUNT),"MISFIRE_INSTRUCTION_RESCHEDULE_NOW_WITH_REMAINING_REPEAT_COUNT"));
            misfireOptions.add(new LookUp(String.valueOf(SimpleTrigger.MISFIRE_INSTRUCTION_SMART_POLICY),"MISFIRE_INSTRUCTION_SMART_POLICY"));
        }
        schedForm.setMisfireInstructionOptions(misfireOptions);
    }

    /**
     * Replaces the selected trigger with a new, unsaved one whose Quartz class matches the type
     * now set on the form's selected trigger. When no type is set, the new TriggerInfo has no
     * Trigger, no group and no misfire options.
     */
    public ActionForward createTrigger(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response) throws Exception {
        SchedulerForm schedform = (SchedulerForm)form;
        TriggerInfo trigger = new TriggerInfo();
        if (schedform.getSelectedTrigger() != null && schedform.getSelectedTrigger().getType() != null) {
            if (schedform.getSelectedTrigger().getType().equals(TriggerInfo.TRIGGER_TYPE_CRON)) {
                trigger.setTrigger(new CronTrigger());
            }
            if (schedform.getSelectedTrigger().getType().equals(TriggerInfo.TRIGGER_TYPE_SIMPLE)) {
                trigger.setTrigger(new SimpleTrigger());
            }
            // This runs before setSelectedTrigger on the last line, because it reads the type from
            // the trigger that is still selected. The new TriggerInfo has no type set here.
            setMisfireInstructionOptions(schedform);
            // The group is the plugin's upper-cased group, so the saved trigger shows in the list
            // that populateFormFromSessionObject builds for that group.
            trigger.getTrigger().setGroup(getCurrentSchedulerGroup((CoreActionMapping)mapping));
        }
        schedform.setSelectedTrigger(trigger);
        return (mapping.findForward(getSuccessForward()));
    }

    /**
     * Unschedules each trigger picked in the triggers grid. In Quartz, a non-durable job that is
     * left with no triggers is deleted along with its last trigger.
     */
    public ActionForward deleteTrigger(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response) throws Exception {
        SchedulerForm schedform = (SchedulerForm)form;
        Datagrid triggersDataGrid = schedform.getTriggersDataGrid();
        Collection selectedTriggerss = triggersDataGrid.getSelectedData();
        TriggerInfo triggerInfo = null;
        for (Iterator i = selectedTriggerss.iterator();i.hasNext();) {
            triggerInfo = (TriggerInfo) i.next();
            getCurrentScheduler(schedform.getScheduler().getQuartzPlugInKey()).unscheduleJob(triggerInfo.getTrigger().getName(),triggerInfo.getTrigger().getGroup());
        }
        return (mapping.findForward(getViewEditForward()));
    }


    /**
     * Resumes each selected trigger by name and group. Triggers that are not paused stay as they
     * are.
     */
    public ActionForward resumeTrigger(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response) throws Exception {
        SchedulerForm schedform = (SchedulerForm)form;
        Datagrid triggersDataGrid = schedform.getTriggersDataGrid();
        Collection selectedTriggers = triggersDataGrid.getSelectedData();
        TriggerInfo triggerInfo = null;
        for (Iterator i = selectedTriggers.iterator();i.hasNext();) {
            triggerInfo = (TriggerInfo) i.next();
            getCurrentScheduler(schedform.getScheduler().getQuartzPlugInKey()).resumeTrigger(triggerInfo.getTrigger().getName(),triggerInfo.getTrigger().getGroup());
        }
        return (mapping.findForward(getViewEditForward()));
    }

    /**
     * Pauses each selected trigger by name and group. The selection is read from the grid that
     * populateFormFromSessionObject put on the form.
     */
    public ActionForward pauseTrigger(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response) throws Exception {
        SchedulerForm schedform = (SchedulerForm)form;
        Datagrid triggersDataGrid = schedform.getTriggersDataGrid();
        Collection selectedTriggers = triggersDataGrid.getSelectedData();
        TriggerInfo triggerInfo = null;
        for (Iterator i = selectedTriggers.iterator();i.hasNext();) {
            triggerInfo = (TriggerInfo) i.next();
            getCurrentScheduler(schedform.getScheduler().getQuartzPlugInKey()).pauseTrigger(triggerInfo.getTrigger().getName(),triggerInfo.getTrigger().getGroup());
        }
        return (mapping.findForward(getViewEditForward()));
    }

    /**
     * Exactly one selected row loads that job for editing. Zero or several rows clear the selected
     * job and its two detail grids. If the form has no jobs grid yet, the form is left as it was.
     */
    public ActionForward loadSelectedJob(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response) throws Exception {
        SchedulerForm schedForm = (SchedulerForm)form;
        CoreActionMapping coreMapping = (CoreActionMapping)mapping;
        Datagrid jobsGrid = schedForm.getJobsDataGrid();
        if (jobsGrid != null) {
            Collection selectedJobs = jobsGrid.getSelectedData();
            if (selectedJobs.size()==1) {
                JobInfo selectedJob = (JobInfo)selectedJobs.toArray()[0];
                schedForm.setSelectedJob(selectedJob);
                // The data-map grid shows the job's data-map entries as JobDataMapEntry rows.
                // saveJob later reads the rows changed here through getModifiedData.
                Datagrid selectedJobDataMapEntryDataGrid = CoreDatagridImpl.getInstance();
                selectedJobDataMapEntryDataGrid.setDataClass(JobDataMapEntry.class);
                selectedJobDataMapEntryDataGrid.setData(selectedJob.getDataMapEntryList());
                schedForm.setSelectedJobDataMapEntryDataGrid(selectedJobDataMapEntryDataGrid);
            }
            else {
                schedForm.setSelectedJob(null);
                schedForm.setSelectedJobDataMapEntryDataGrid(null);
                schedForm.setSeletedJobTriggersDataGrid(null);
            }
        }
        return (mapping.findForward(getSuccessForward()));
    }

    /**
     * Works like loadSelectedJob but for triggers. It also asks the live scheduler for the
     * trigger's job so the edit view can show the job class.
     */
    public ActionForward loadSelectedTrigger(ActionMapping mapping,
                                      ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response) throws Exception {
        SchedulerForm schedForm = (SchedulerForm)form;
        CoreActionMapping coreMapping = (CoreActionMapping)mapping;
        Datagrid triggersGrid = schedForm.getTriggersDataGrid();
        if (triggersGrid != null) {
            Collection selectedTriggers = triggersGrid.getSelectedData();
            if (selectedTriggers.size()==1) {
                TriggerInfo selectedTrigger = (TriggerInfo)selectedTriggers.toArray()[0];
                schedForm.setSelectedTrigger(selectedTrigger);
                // The JobDetail is read by the trigger's job name and group. If the scheduler
                // returns no job, jobDet is null and the next line throws, and that exception
                // leaves the handler.
                JobDetail jobDet = getCurrentScheduler(schedForm.getScheduler().getQuartzPlugInKey()).getJobDetail(selectedTrigger.getTrigger().getJobName(),selectedTrigger.getTrigger().getJobGroup());
                selectedTrigger.setJobClass(jobDet.getJobClass());
                Datagrid selectedTriggerDataMapEntryDataGrid = CoreDatagridImpl.getInstance();
                selectedTriggerDataMapEntryDataGrid.setDataClass(JobDataMapEntry.class);
                selectedTriggerDataMapEntryDataGrid.setData(selectedTrigger.getDataMapEntryList());
                schedForm.setSelectedTriggerDataMapEntryDataGrid(selectedTriggerDataMapEntryDataGrid);
                // This runs after setSelectedTrigger so the misfire options match the type of the
                // trigger that was just loaded.
                setMisfireInstructionOptions(schedForm);
            }
            else {
                schedForm.setSelectedTrigger(null);
                schedForm.setSelectedTriggerDataMapEntryDataGrid(null);
            }
        }
        return (mapping.findForward(getSuccessForward()));
    }

    /**
     * Writes the selected job back to the scheduler. The call to translateFormToSessionObject runs
     * first so the base class can sync the form and the session object before the save.
     */
    public ActionForward saveJob(ActionMapping mapping,
                                     ActionForm form,
                                     HttpServletRequest request,
                                     HttpServletResponse response) throws Exception {
        CoreActionMapping coreMapping = (CoreActionMapping)mapping;
        SchedulerForm schedForm = (SchedulerForm)form;
        SchedulerInfo info = (SchedulerInfo)translateFormToSessionObject(schedForm,coreMapping,request);
        try {
            if (schedForm.getSelectedJob() != null) {
                JobDetail jobDetail = schedForm.getSelectedJob().getJobDetail();
                Datagrid jobDataMap = schedForm.getSelectedJobDataMapEntryDataGrid();
                if (jobDataMap != null) {
                    // Only rows the grid marks as modified are copied into the job's data map. put
                    // overwrites an existing key and adds a new one, and rows that were not
                    // modified keep the values they had.
                    Collection modifiedData = jobDataMap.getModifiedData();
                    if (modifiedData != null && modifiedData.size() > 0) {
                        for (Iterator it = modifiedData.iterator();it.hasNext();) {
                            JobDataMapEntry jobDataEntry = (JobDataMapEntry) it.next();
                            jobDetail.getJobDataMap().put(jobDataEntry.getKey(),jobDataEntry.getValue());
                        }
                    }
                }
                // The true flag makes addJob replace a job with the same name and group, so one
                // call saves both new and edited jobs. Quartz rejects a new non-durable job that
                // has no trigger, and that error goes to the catch below.
                getCurrentScheduler(schedForm.getScheduler().getQuartzPlugInKey()).addJob(jobDetail,true);
            }
        }
        catch (Exception e) {
            // Any scheduler or data error becomes a global "core.exception.error" message with
            // code "500", and the request goes to the error forward, so the success message below
            // is skipped.
            CoreActionMessages errors = getActionErrors(request);
            ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
            errors.add(ActionMessages.GLOBAL_MESSAGE,ae);
            saveErrors(request, errors);
            return (coreMapping.findForward(getErrorForward()));
        }
        ActionMessages messages = new ActionMessages();
        messages.add(ActionMessages.GLOBAL_MESSAGE,new ActionMessage("core.savedSuccess.message"));
        saveMessages(request, messages);
        return (mapping.findForward(getViewEditForward()));
    }


    /**
     * Saves the selected trigger. The trigger's own job data map receives the modified grid rows
     * the same way saveJob fills the job's map.
     */
    public ActionForward saveTrigger(ActionMapping mapping,
                                     ActionForm form,
                                     HttpServletRequest request,
                                     HttpServletResponse response) throws Exception {
        CoreActionMapping coreMapping = (CoreActionMapping)mapping;
        SchedulerForm schedForm = (SchedulerForm)form;
        SchedulerInfo info = (SchedulerInfo)translateFormToSessionObject(schedForm,coreMapping,request);
        try {
            if (schedForm.getSelectedTrigger() != null) {
                Trigger trigger = schedForm.getSelectedTrigger().getTrigger();
                Datagrid jobDataMap = schedForm.getSelectedTriggerDataMapEntryDataGrid();
                if (jobDataMap != null) {
                    Collection modifiedData = jobDataMap.getModifiedData();
                    if (modifiedData != null && modifiedData.size() > 0) {
                        for (Iterator it = modifiedData.iterator();it.hasNext();) {
                            JobDataMapEntry jobDataEntry = (JobDataMapEntry) it.next();
                            trigger.getJobDataMap().put(jobDataEntry.getKey(),jobDataEntry.getValue());
                        }
                    }
                }
                // An existing trigger with this name and group decides the call: none found means
                // scheduleJob adds it, otherwise rescheduleJob swaps the stored trigger for this
                // one. For example, editing trigger "t1" in "REPORTS" finds the stored "t1" and
                // replaces it. scheduleJob needs the trigger's job name and group to point at a
                // job that is already stored.
                if (getCurrentScheduler(schedForm.getScheduler().getQuartzPlugInKey()).getTrigger(trigger.getName(),trigger.getGroup()) == null) {
                    getCurrentScheduler(schedForm.getScheduler().getQuartzPlugInKey()).scheduleJob(trigger);
                }
                else {
                    getCurrentScheduler(schedForm.getScheduler().getQuartzPlugInKey()).rescheduleJob(trigger.getName(),trigger.getGroup(),trigger);
                }
            }
        }
        catch (Exception e) {
            CoreActionMessages errors = getActionErrors(request);
            ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
            errors.add(ActionMessages.GLOBAL_MESSAGE,ae);
            saveErrors(request, errors);
            return (coreMapping.findForward(getErrorForward()));
        }
        ActionMessages messages = new ActionMessages();
        messages.add(ActionMessages.GLOBAL_MESSAGE,new ActionMessage("core.savedSuccess.message"));
        saveMessages(request, messages);
        return (mapping.findForward(getViewEditForward()));
    }


    /**
     * populate form from object data
     * @param sessionObject session object
     * @param coreForm core action form
     * @param request the request
     */
    protected void populateFormFromSessionObject(
        ISessionObject sessionObject,
        CoreActionForm coreForm,
        HttpServletRequest request
        ) {
        // Fills the form from the live scheduler: its metadata, a jobs grid with a matching job
        // drop-down, and a triggers grid with each trigger's current state.
        SchedulerInfo info = (SchedulerInfo)sessionObject;
        SchedulerForm form = (SchedulerForm)coreForm;
        form.setScheduler(info);

        try {
            form.setSchedulerMetaData(getCurrentScheduler(info.getQuartzPlugInKey()).getMetaData());
            List jobList = new ArrayList();
            ArrayList jobOptionList = new ArrayList();
            // The plugin's upper-cased group is the only group listed. Only when the plugin has no
            // group does the code fall back to every job group the scheduler reports.
            String[] jobGroups = new String[1];
            jobGroups[0] = getCurrentSchedulerGroup(info.getQuartzPlugInKey());
            if (jobGroups[0]==null) {
                jobGroups = getCurrentScheduler(info.getQuartzPlugInKey()).getJobGroupNames();
            }
            ArrayList addedJobs = new ArrayList(jobGroups.length);
            for (int i = 0; i < jobGroups.length;i++) {
                String groupName = jobGroups[i];
                String[] jobs = getCurrentScheduler(info.getQuartzPlugInKey()).getJobNames(groupName);
                for (int j = 0; j < jobs.length;j++) {
                    String job = jobs[j];
                    JobDetail jobDetail = getCurrentScheduler(info.getQuartzPlugInKey()).getJobDetail(job,groupName);
                    // The key joins the job name and group, so job "a" in group "B" gives "aB". A
                    // job whose key is already in addedJobs is skipped, so it appears once in both
                    // the grid and the options.
                    String key = job+groupName;
                    if (!addedJobs.contains(key)) {
                        JobInfo jobInfo = new JobInfo();
                        jobInfo.setJobDetail(jobDetail);
                        jobList.add(jobInfo);
                        // The option value and label are both the JobDetail full name, which
                        // Quartz builds as group, a dot, then name, for example "REPORTS.a".
                        jobOptionList.add(new LookUp(jobDetail.getFullName(),jobDetail.getFullName()));
                        addedJobs.add(key);
                    }
                }
            }
            form.setJobOptions(jobOptionList);
            Datagrid jobsDataGrid = CoreDatagridImpl.getInstance();
            jobsDataGrid.setDataClass(JobInfo.class);
            jobsDataGrid.setData(jobList);
            form.setJobsDataGrid(jobsDataGrid);


            List triggerList = new ArrayList();

            // Trigger groups follow the same rule as job groups: the plugin's group alone, or
            // every trigger group when it has none. Unlike jobs, triggers are not deduplicated.
            String[] triggerGroups = new String[1];
            triggerGroups[0] = getCurrentSchedulerGroup(info.getQuartzPlugInKey());
            if (triggerGroups[0]==null) {
                triggerGroups = getCurrentScheduler(info.getQuartzPlugInKey()).getTriggerGroupNames();
            }
            for (int i = 0; i < triggerGroups.length;i++) {
                String groupName = triggerGroups[i];
                String[] triggerNames = getCurrentScheduler(info.getQuartzPlugInKey()).getTriggerNames(groupName);
                for (int j = 0; j < triggerNames.length;j++) {
                    String triggerName = triggerNames[j];
                    Trigger trigger = getCurrentScheduler(info.getQuartzPlugInKey()).getTrigger(triggerName,groupName);
                    TriggerInfo triggerInfo = new TriggerInfo();
                    triggerInfo.setTrigger(trigger);
                    // State is read from the scheduler for each trigger at list time, so the grid
                    // shows whether each trigger is normal, paused, and so on, as it was when the
                    // page was built.
                    triggerInfo.setState(getCurrentScheduler(info.getQuartzPlugInKey()).getTriggerState(trigger.getName(),trigger.getGroup()));
                    triggerList.add(triggerInfo);
                }
            }
            Datagrid triggersDataGrid = CoreDatagridImpl.getInstance();
            triggersDataGrid.setDataClass(TriggerInfo.class);
            triggersDataGrid.setData(triggerList);
            form.setTriggersDataGrid(triggersDataGrid);

        }
        catch (Exception e) {
            // A failure is turned into a global error message and not rethrown. The form keeps
            // whatever was set before the failure, for example the metadata without the jobs grid.
            CoreActionMessages errors = getActionErrors(request);
            ActionMessage ae = new ActionMessage("core.exception.error", "500", e);
            errors.add(ActionMessages.GLOBAL_MESSAGE,ae);
            saveErrors(request, errors);

        }
    }


    /**
     * populate session object from form data
     * @param sessionObject session object
     * @param coreForm core action form
     * @param request the request
     */
    protected void populateSessionObjectFromForm(
        ISessionObject sessionObject,
        CoreActionForm coreForm,
        HttpServletRequest request
        ) {
        // The casts are the only work done here; a session object or form of another type makes
        // them throw ClassCastException.
        SchedulerInfo info = (SchedulerInfo)sessionObject;
        SchedulerForm form = (SchedulerForm)coreForm;

    }


    private void populateFormOptions(
            boolean refresh,
            CoreActionForm coreForm,
            ISessionObject sessionObject
    ) {
        SchedulerInfo info = (SchedulerInfo)sessionObject;
        SchedulerForm form = (SchedulerForm)coreForm;

    }


}
