/*
 * Calls the deployed SOAP service through its generated stub, and four calls share one event. The
 * event is submitted on TOPIC, its notification for CONSUMER is polled for, that notification is
 * marked COMPLETED, and a log entry is written for the consumer. The service URL is built from the
 * webapp.url system property, falling back to a local default.
 */
package com.norvivo.ihub.pubscribe.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.correctionscorp.ihub.pubscribe.IhubEventType;
import com.correctionscorp.ihub.pubscribe.IhubNotificationType;
import com.norvivo.core.ihub.pubscribe.ws.client.IhubPubscribeServiceStub;

import ihubPubscribe.GetNotificationsDocument;
import ihubPubscribe.LogEndpointInfoDocument;
import ihubPubscribe.SubmitEventDocument;
import ihubPubscribe.UpdateNotificationStatusDocument;

import org.junit.Test;

/**
 * The iHub publish/subscribe web service deployed by the Axis2 servlet of the started application,
 * called through its generated client: an event submitted on the seeded topic is published by the
 * scheduled publish job (every minute) to the seeded consumer, which reads and completes it.
 */
public class IhubPubscribeServiceIT {
    /**
     * TOPIC and CONSUMER must name the seeded topic and the consumer subscribed to it, or no
     * notification is ever made.
     */
    private static final String TOPIC = "ims/inmate/booking";
    private static final String CONSUMER = "ims/booking-consumer";

    @Test
    public void submittedEventReachesTheSubscribedConsumer() throws Exception {
        IhubPubscribeServiceStub stub = new IhubPubscribeServiceStub(null,
                System.getProperty("webapp.url", "http://127.0.0.1:8080/ccanet") + "/services/IhubPubscribeService");
        // The current time makes the message unique per run, so its content can be compared
        // exactly.
        String message = "<booking>" + System.currentTimeMillis() + "</booking>";

        SubmitEventDocument submit = SubmitEventDocument.Factory.newInstance();
        submit.addNewSubmitEvent().setTopicReference(TOPIC);
        submit.getSubmitEvent().setEventMessage(message.getBytes());
        submit.getSubmitEvent().setCreatedBy("it");
        IhubEventType event = stub.submitEvent(submit).getSubmitEventResponse().getSubmitEventReturn();
        // A newly submitted event has status OPEN.
        assertEquals("OPEN", event.getEventStatusDesc());
        assertEquals(TOPIC, event.getTopic().getTopicReference());

        GetNotificationsDocument get = GetNotificationsDocument.Factory.newInstance();
        // Asks only for OPEN notifications of CONSUMER on TOPIC.
        get.addNewGetNotifications().setConsumerEndpointRef(CONSUMER);
        get.getGetNotifications().setTopicRef(TOPIC);
        get.getGetNotifications().setNotificationStatusDesc("OPEN");
        IhubNotificationType notification = null;
        // Polls up to 90 times, one second apart, which covers at least one run of a job that
        // fires every minute. The loop stops as soon as a match is found.
        for (int i = 0; i < 90 && notification == null; i++) {
            for (IhubNotificationType n : stub.getNotifications(get).getGetNotificationsResponse().getGetNotificationsReturnArray()) {
                // Matching by event id skips open notifications left by other runs.
                if (n.getEventId() == event.getEventId()) {
                    notification = n;
                }
            }
            if (notification == null) {
                Thread.sleep(1000);
            }
        }
        assertNotNull("no notification of event " + event.getEventId(), notification);
        // The message bytes round-trip through the platform default charset both ways, which holds
        // for this ASCII text.
        assertEquals(message, new String(notification.getMessage().getMessage()));

        UpdateNotificationStatusDocument update = UpdateNotificationStatusDocument.Factory.newInstance();
        update.addNewUpdateNotificationStatus().setNotificationId(notification.getNotificationId());
        update.getUpdateNotificationStatus().setStatusDesc("COMPLETED");
        update.getUpdateNotificationStatus().setUpdatedBy("it");
        // The response carries the notification with its new status.
        assertEquals("COMPLETED", stub.updateNotificationStatus(update).getUpdateNotificationStatusResponse()
                .getUpdateNotificationStatusReturn().getNotificationStatusDesc());

        LogEndpointInfoDocument info = LogEndpointInfoDocument.Factory.newInstance();
        info.addNewLogEndpointInfo().setEndpointReference(CONSUMER);
        info.getLogEndpointInfo().setMessage("completed notification " + notification.getNotificationId());
        info.getLogEndpointInfo().setCreatedBy("it");
        // Only checks that the call does not fail; the response is not read.
        stub.logEndpointInfo(info);
    }
}
