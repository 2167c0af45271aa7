/*
 * Declares the six operations of the pubscribe web service, each taking one request document and
 * returning its matching response document; IhubPubscribeService implements them.
 */
package com.norvivo.ihub.pubscribe.ws;

import ihubPubscribe.GetNotificationsDocument;
import ihubPubscribe.GetNotificationsResponseDocument;
import ihubPubscribe.LogEndpointErrorDocument;
import ihubPubscribe.LogEndpointErrorResponseDocument;
import ihubPubscribe.LogEndpointInfoDocument;
import ihubPubscribe.LogEndpointInfoResponseDocument;
import ihubPubscribe.SubmitEventDocument;
import ihubPubscribe.SubmitEventResponseDocument;
import ihubPubscribe.UpdateNotificationListStatusDocument;
import ihubPubscribe.UpdateNotificationListStatusResponseDocument;
import ihubPubscribe.UpdateNotificationStatusDocument;
import ihubPubscribe.UpdateNotificationStatusResponseDocument;

import org.apache.axis2.AxisFault;

public interface IhubPubscribeServiceInterface {
    /**
     * Returns the updated notification as XML, and failures surface as AxisFault.
     */
    UpdateNotificationStatusResponseDocument updateNotificationStatus
    (
    UpdateNotificationStatusDocument inputDoc)
        throws AxisFault;

    /**
     * This is the only operation declared without AxisFault, so an implementation can report
     * failure only through an unchecked exception.
     */
    UpdateNotificationListStatusResponseDocument updateNotificationListStatus
    (
    UpdateNotificationListStatusDocument updateNotificationListStatusDoc);

    GetNotificationsResponseDocument getNotifications
    (
    GetNotificationsDocument inputDoc)
        throws AxisFault;

    /**
     * The request carries topic, message bytes, parent event id and creator; the response carries
     * the stored event.
     */
    SubmitEventResponseDocument submitEvent
    (
    SubmitEventDocument submitEventDoc)
        throws AxisFault;

    LogEndpointErrorResponseDocument logEndpointError
    (
    LogEndpointErrorDocument errorLogDoc)
        throws AxisFault;

    LogEndpointInfoResponseDocument logEndpointInfo
    (
    LogEndpointInfoDocument infoLogDoc)
        throws AxisFault;
}
