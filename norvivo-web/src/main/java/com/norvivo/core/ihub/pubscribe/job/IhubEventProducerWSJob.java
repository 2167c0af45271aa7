package com.norvivo.core.ihub.pubscribe.job;

import com.norvivo.core.common.quartz.job.CoreJob;
import com.norvivo.core.ihub.pubscribe.ws.client.IhubPubscribeServiceStub;

import ihubPubscribe.SubmitEventDocument;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * This class is the abstract quartz job that all IHUB event producer jobs will
 * extend; each event producer needs to be a quartz job and it needs to publish
 * its events using the IHUB pubscribe publishing service
 */
public abstract class IhubEventProducerWSJob extends CoreJob {

    /**
     * A string literal for the data map topic reference key.
     */
    public static final String TOPIC_REFERENCE_KEY = "topicReference";
    /**
     * A string literal for the data map event producer service URL key.
     */
    public static final String EVENT_PRODUCER_SERVICE_URL = "Event Producer Service URL";

    /**
     * Standard constructor; the data map keys list will be set with the topic
     * reference key and the event producer service URL key
     */
    public IhubEventProducerWSJob() {
        // Add data map keys
        getDataMapKeys().add(TOPIC_REFERENCE_KEY);
        // These keys are registered in the constructor so every subclass declares them before any
        // execution reads the merged job data map.
        getDataMapKeys().add(EVENT_PRODUCER_SERVICE_URL);
    }

    /**
     * Abstract method from the core quartz job that has to be overridden; this
     * method will first build the event, and then if the event is not empty or
     * null then continue to submit the event.
     *
     * @param context all the job data for a fire quartz job, see Quartz
     * documentation
     * @throws JobExecutionException quartz exception to log with
     */
    @Override
    public void doExecute(JobExecutionContext context) throws JobExecutionException {
        try {
            byte[] eventMessage = buildEventMessage(context);

            // A null or zero-length message means there is nothing to publish this run, so the job
            // ends quietly with no service call.
            if ((eventMessage == null) || (eventMessage.length == 0)) {
                return;
            }

            submitEvent(context, eventMessage);
        } catch (Exception e) {
            // Only the message text is kept, so the original exception and its stack trace do not
            // travel with the JobExecutionException.
            throw new JobExecutionException(e.getMessage());
        }
    }

    /**
     * This is the actual event message that will be submitted via the IHUB
     * pubscribe publishing service
     *
     * @param context all the job data for a fire quartz job, see Quartz
     * documentation
     * @return XML String as binary where the XML string will represent as event
     * that an IHUB consumer will be able to subscribe against
     * @throws JobExecutionException quartz exception to log with
     */
    protected abstract byte[] buildEventMessage(JobExecutionContext context) throws JobExecutionException;

    /**
     * Submits the event to the IHUB pubscribe publishing service
     *
     * @param context all the job data for a fire quartz job, see Quartz
     * documentation
     * @param eventMessage the event message that was built via the
     * buildEventMessage method
     * @throws JobExecutionException quartz exception to log with
     */
    protected void submitEvent(JobExecutionContext context, byte[] eventMessage) throws JobExecutionException {
        try {
            String topicReference = context.getMergedJobDataMap().getString(TOPIC_REFERENCE_KEY);
            String epServiceURL = context.getMergedJobDataMap().getString(EVENT_PRODUCER_SERVICE_URL);

            // A new stub is built on every submission, pointed at the URL taken from the merged
            // job data map.
            IhubPubscribeServiceStub stub = new IhubPubscribeServiceStub(null, epServiceURL);
            SubmitEventDocument reqDoc = SubmitEventDocument.Factory.newInstance();
            SubmitEventDocument.SubmitEvent reqParms = reqDoc.addNewSubmitEvent();

            reqParms.setTopicReference(topicReference);
            reqParms.setEventMessage(eventMessage);

            // hard code
            reqParms.setParentEventId(0);

            // The job name is recorded as the creator, so each producer's events can be traced
            // back to the job that sent them.
            reqParms.setCreatedBy(getJobName());

            // Any failure here, including a missing URL or topic, is rethrown as a
            // JobExecutionException carrying only the message.
            stub.submitEvent(reqDoc);
        } catch (Exception e) {
            throw new JobExecutionException(e.getMessage());
        }
    }
}
