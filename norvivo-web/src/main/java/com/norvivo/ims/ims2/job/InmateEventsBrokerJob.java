/*
 * Consumes an I-Hub notification whose message bytes hold an IMS2 inmate event list. For each
 * BOOKED, MODIFIED or RELEASED event it loads the inmate by booking id, transforms it into a GJXDM
 * inmate document and submits that XML to the topic matching the event. Any other event name is
 * skipped. Any exception stops the loop, so the remaining events in the list are not processed.
 */
package com.norvivo.ims.ims2.job;

import com.norvivo.ihub.pubscribe.info.IhubNotificationInfo;
import com.norvivo.ihub.pubscribe.job.IhubNotificationConsumerJob;
import com.norvivo.ihub.pubscribe.sh.IhubPubscribeServiceHelper;
import com.norvivo.ims.ims2.inmate.bh.GJXDMTransformer;
import com.norvivo.ims.ims2.inmate.info.Inmate;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;
import com.correctionscorp.gjxdm.inmate.InmateDocument;
import com.correctionscorp.gjxdm.inmate.InmateType;
import com.correctionscorp.ims.ims2.inmate.IMS2InmateEventListDocument;
import com.correctionscorp.ims.ims2.inmate.IMS2InmateEventType;

import java.io.ByteArrayInputStream;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class InmateEventsBrokerJob extends IhubNotificationConsumerJob {

    /**
     * Consume a notification.
     * 
     * @param context The Context for the current job.
     * @param notification A notification.
     * @throws JobExecutionException Upon error.
     */
    public void consume(JobExecutionContext context, IhubNotificationInfo notification) throws JobExecutionException {

        try {
            // One helper is created per notification and reused for every submitted event.
            IhubPubscribeServiceHelper ihubHelper = new IhubPubscribeServiceHelper();

            IMS2InmateEventListDocument inmateEventListDoc = IMS2InmateEventListDocument.Factory.parse(new ByteArrayInputStream(notification.getMessage().getMessage()));
            IMS2InmateEventType[] eventArray = inmateEventListDoc.getIMS2InmateEventList().getIMS2InmateEventArray();

            for (int i = 0; i < eventArray.length; i++) {
                IMS2InmateEventType eventType = eventArray[i];

                // Only submit certain events to I-Hub
                String event = eventType.getEvent();

                String topicReference = null;

                // A null event name throws here and is caught below, which ends processing of the
                // whole list.
                if (eventType.getEvent().equals("BOOKED")) {
                    topicReference = "IMS2_INMATE_BOOKED_MSG";
                }
                else if (eventType.getEvent().equals("MODIFIED")) {
                    topicReference = "IMS2_INMATE_MODIFIED_MSG";
                }
                else if (eventType.getEvent().equals("RELEASED")) {
                    topicReference = "IMS2_INMATE_RELEASED_MSG";
                }
                else {
                    // Skipping before the lookup means unlisted events cost no service call.
                    continue;
                }

                InmateServiceHelper inmateSH = new InmateServiceHelper();
                // The event carries only the booking id, so the full inmate record is fetched for
                // each event that passes the filter.
                Inmate ims2Inmate = inmateSH.getInmate(new Integer(eventType.getBookingId()));

                // transform inmate info object to GJXDM conformant object
                GJXDMTransformer inmateTransformer = new GJXDMTransformer();
                InmateType gjxdmInmate = inmateTransformer.transformInmate(ims2Inmate);

                // wrap inmate object in class conforming to GJXDM schema
                InmateDocument inmateDoc = InmateDocument.Factory.newInstance();
                inmateDoc.setInmate(gjxdmInmate);

                // getBytes with no argument encodes the XML text in the platform default charset.
                byte[] eventMessage = inmateDoc.xmlText().getBytes();

                // The topic chosen above, the message and the trigger's full name are passed on
                // for submission.
                ihubHelper.submitEvent(topicReference, eventMessage, 0, context.getTrigger().getFullName());
            }
        }
        catch (Exception e) {
            // if there is a failure create a job execution exception
            JobExecutionException je = new JobExecutionException(e);
            // The original exception is kept as the cause, so the Quartz job reports the
            // underlying error.
            throw je;
        }
    }
}
