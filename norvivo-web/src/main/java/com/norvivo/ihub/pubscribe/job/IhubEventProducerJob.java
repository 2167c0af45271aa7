package com.norvivo.ihub.pubscribe.job;

import com.norvivo.core.common.quartz.job.CoreJob;
import com.norvivo.ihub.pubscribe.sh.IhubPubscribeServiceHelper;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * This class represents the event producer job that can be executed on a schedule.
 *
 */
public abstract class IhubEventProducerJob extends CoreJob {
    /**
     * Data map key naming the topic to publish to; the constructor registers it with the data map
     * keys collected by CoreJob.
     */
    public static final String TOPIC_REFERENCE_KEY = "topicReference";

    public IhubEventProducerJob() {
        super();
        getDataMapKeys().add(TOPIC_REFERENCE_KEY);
    }

    /**
     * Builds the event message, then submits it.
     */
    @Override
    public void doExecute(JobExecutionContext context) throws JobExecutionException {
        try {
            byte[] eventMessage = buildEventMessage(context);
            // A null or empty message means there is nothing to publish this run, so the job
            // returns quietly and the schedule carries on.
            if (eventMessage == null || eventMessage.length == 0) {
                // .. Don't throw exception because job is run on schedule.
                return;
            }

            // .. Submit the event
            submitEvent(context, eventMessage);
        } catch (Exception e) {
            // Only the message survives here; the original exception and its stack trace are not
            // chained into the JobExecutionException.
            throw new JobExecutionException(e.getMessage());
        }
    }

    /**
     * Must be implemented to build the event message.
     * @param context
     * @return
     * @throws JobExecutionException
     */
    abstract protected byte[] buildEventMessage(JobExecutionContext context) throws JobExecutionException;

    /**
     * Submit the event.
     * @param context
     * @param eventMessage
     * @throws JobExecutionException
     */
    protected void submitEvent(JobExecutionContext context, byte[] eventMessage) throws JobExecutionException {
        try {
            // A missing key yields a null topic reference, which is passed through to the helper
            // unchanged.
            String topicReference = context.getMergedJobDataMap().getString(TOPIC_REFERENCE_KEY);
            IhubPubscribeServiceHelper pubscribeSH = new IhubPubscribeServiceHelper();
            // The event is submitted with a fixed integer argument of 0 and the job name.
            pubscribeSH.submitEvent(topicReference, eventMessage, new Integer(0), getJobName());
        } catch (Exception e) {
            throw new JobExecutionException(e.getMessage());
        }
    }

}
