/*
 * Quartz job that adds pes event notifications to the inherited task-list notification run.
 * doExecute reads an event id from the merged job data, resolves it to an EventEnum and stores it
 * in a field, and only then hands over to the parent run. sendOwnedStepsNotification reads that
 * field, so it relies on doExecute having set it first. Each notification becomes an Event
 * addressed to the recipient, carrying a link to the owned-evaluations page, and it is processed
 * only when the configured processor accepts it.
 */
package com.norvivo.hr.pes.job;

import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.core.workflow.info.CoreWorkflowStepList;
import com.norvivo.core.workflow.job.TaskListNotificationJob;
import com.norvivo.hr.pes.domain.impl.basic.Employee;
import com.norvivo.hr.pes.event.EventEnum;
import com.norvivo.hr.pes.event.EventStateEnum;
import com.norvivo.hr.pes.event.impl.basic.Event;
import com.norvivo.hr.pes.event.process.EventProcessor;
import com.norvivo.hr.pes.event.process.factory.Factory;

import java.io.File;
import java.net.URL;

import org.apache.commons.lang.StringUtils;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class EvalProcessNotificationJob extends TaskListNotificationJob {
    /**
     * Job data key that holds the event id. initFields sets it before the constructor registers it
     * with the inherited data-map keys.
     */
    private String JOB_PARMS_PROC_EVENT_ID;

    private void initFields() {

        JOB_PARMS_PROC_EVENT_ID = "Eval Proc Notify: Eval Event ID";
    }

    private EventEnum evalEventEnum;

    public EvalProcessNotificationJob() {
        super();
        initFields();

        getDataMapKeys().add(JOB_PARMS_PROC_EVENT_ID);
    }

    /**
     *  Extended TaskListNotificationJob implementation generates a 'new' event for pes module
     */
    public void doExecute(JobExecutionContext context) throws JobExecutionException {
        JobDataMap data = mergeJobDataMaps(context);
        String procEventId = StringUtils.trimToNull(data.getString(this.JOB_PARMS_PROC_EVENT_ID));
        // A missing or blank value becomes null after trimming, and Integer.parseInt then throws
        // NumberFormatException, so the job fails before the parent run starts.
        this.evalEventEnum = EventEnum.getEvent(Integer.parseInt(procEventId));

        super.doExecute(context);
    }

    /**
     * PES implementation to send notifications about owned steps. Uses pes notification event processor
     */
    public void sendOwnedStepsNotification(UserProfileInfo toUser, CoreWorkflowStepList ownedList) throws Exception {
        // generate new notification event
        this.doEvent(this.evalEventEnum, EventStateEnum.New, toUser, ownedList);
    }


    private void doEvent(EventEnum anEnum, EventStateEnum stateEnum, UserProfileInfo toUser, CoreWorkflowStepList ownedList) throws Exception {
        Factory oFactory = com.norvivo.hr.pes.event.process.factory.impl.basic.Factory.getInstance();
        Event oEvent = getEvent(anEnum, stateEnum, toUser, ownedList);

        // The processor configuration is read from a fixed absolute path on the server.
        File oFile = new File("/opt/applications/ccanet/resources/pes/config/EventProcessorConfiguration.xml");

        EventProcessor oEventProcessor = oFactory.createEventProcessor(oEvent, oFile);
        boolean canProcess = oEventProcessor.canProcess(oEvent);

        if (canProcess) {
            oEventProcessor.process(oEvent);
        }
    }

    private Event getEvent(EventEnum anEnum, EventStateEnum stateEnum, UserProfileInfo toUser, CoreWorkflowStepList ownedList) throws Exception {
        Event evt = new Event(anEnum, stateEnum);
        evt.setFacility("");
        // new URL throws MalformedURLException unless the web context root includes a protocol.
        evt.setEvaluationUrl(new URL(getEvalTaskListURL()));
        evt.setEvaluationProcessName("");
        evt.setReleaseApprover(new Employee(toUser.getFirstName(), toUser.getLastName(), toUser.getEmail()));
        
        return evt;
    }

    public String getEvalTaskListURL() {
        // This is plain concatenation, so the context root must end with a slash for the path to
        // be well formed.
        return getWebContextRoot() + "hr/pesOwnedEvals.do?reqCode=initOwnedEvals";
    }
}
