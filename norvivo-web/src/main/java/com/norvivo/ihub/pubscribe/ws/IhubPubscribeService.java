/*
 * Exposes the pubscribe web service operations by unpacking each XMLBeans request document,
 * passing its plain values to one lazily created IhubPubscribeServiceHelper, and wrapping the
 * helper's result in a new response document. Notification and event results are turned back into
 * XML types by that same helper through transformNotificationToXML or transformEventToXML, while
 * the two logging operations return an empty response element. Exceptions from the helper or from
 * the transformation are rethrown as AxisFault, carrying the cause and some request values. The
 * only state kept between calls is the cached helper.
 */
package com.norvivo.ihub.pubscribe.ws;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ihub.pubscribe.info.IhubEndpointLogInfo;
import com.norvivo.ihub.pubscribe.info.IhubEventInfo;
import com.norvivo.ihub.pubscribe.info.IhubNotificationInfo;
import com.norvivo.ihub.pubscribe.info.IhubNotificationList;
import com.norvivo.ihub.pubscribe.sh.IhubPubscribeServiceHelper;
import com.correctionscorp.ihub.pubscribe.IhubNotificationType;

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

import java.util.Iterator;

import org.apache.axis2.AxisFault;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * IhubPubscribeService java skeleton for the axisService
 */
public class IhubPubscribeService implements IhubPubscribeServiceInterface {
    /**
     * The single helper used by every operation; it stays null until getPubscribeSH first runs.
     */
    private IhubPubscribeServiceHelper m_pubscribeHelper;

    /**
     * Creates the helper on the first call and returns that same instance afterwards, so all
     * operations of one service object share it; the field should be reached only through this
     * method.
     */
    private IhubPubscribeServiceHelper getPubscribeSH() {
        if (m_pubscribeHelper == null) {
            m_pubscribeHelper = new IhubPubscribeServiceHelper();
        }

        return m_pubscribeHelper;
    }

    @Override
    public UpdateNotificationStatusResponseDocument updateNotificationStatus
        (
            UpdateNotificationStatusDocument inputDoc
        )
        throws AxisFault {
        UpdateNotificationStatusDocument.UpdateNotificationStatus inputType = inputDoc.getUpdateNotificationStatus();
        UpdateNotificationStatusResponseDocument returnDoc = UpdateNotificationStatusResponseDocument.Factory.newInstance();
        UpdateNotificationStatusResponseDocument.UpdateNotificationStatusResponse returnType = returnDoc.addNewUpdateNotificationStatusResponse();

        try {
            // The int notification id is boxed for the helper, which returns the updated
            // notification; that stored record, not the request, is what gets converted to XML and
            // returned.
            IhubNotificationInfo returnInfo = getPubscribeSH().updateIhubNotificationStatus(new Integer(inputType.getNotificationId()),
                inputType.getStatusDesc(), inputType.getUpdatedBy());
            returnType.setUpdateNotificationStatusReturn(getPubscribeSH().transformNotificationToXML(returnInfo));
        } catch (Exception e) {
            // The fault message repeats the id and status description from the request so a failed
            // update can be traced, and the original exception is kept as the cause.
            throw new AxisFault("Error updating notification status. NotificationId = " + inputType.getNotificationId() + ", EventStatusDesc = " +
                inputType.getStatusDesc(), e);
        }

        return returnDoc;
    }

    @Override
    public UpdateNotificationListStatusResponseDocument updateNotificationListStatus
        (
            UpdateNotificationListStatusDocument updateNotificationListStatusDoc
        ) {
        throw new java.lang.UnsupportedOperationException("Please implement " + this.getClass().getName() + "#updateNotificationListStatus");
    }

    @Override
    public GetNotificationsResponseDocument getNotifications
        (
            GetNotificationsDocument inputDoc
        )
        throws AxisFault {
        GetNotificationsDocument.GetNotifications inputType = inputDoc.getGetNotifications();
        GetNotificationsResponseDocument returnDoc = GetNotificationsResponseDocument.Factory.newInstance();
        GetNotificationsResponseDocument.GetNotificationsResponse returnType = returnDoc.addNewGetNotificationsResponse();

        try {
            IhubNotificationList notificationList = null;
            StandardCalendar createdBeforeDate = null;
            StandardCalendar createdAfterDate = null;

            // Each optional date bound is wrapped in a StandardCalendar only when the request
            // contains it; otherwise null is passed on to the helper.
            if (inputType.getCreatedBefore() != null) {
                createdBeforeDate = new StandardCalendar(inputType.getCreatedBefore());
            }

            if (inputType.getCreatedAfter() != null) {
                createdAfterDate = new StandardCalendar(inputType.getCreatedAfter());
            }

            // The consumer endpoint, topic, status and boxed maximum result count go to the helper
            // together with the two bounds, either of which may be null.
            notificationList = getPubscribeSH().getIhubNotifications(inputType.getConsumerEndpointRef(), inputType.getTopicRef(),
                inputType.getNotificationStatusDesc(), Integer.valueOf(inputType.getMaxResults()), createdBeforeDate, createdAfterDate);

            // The array is sized to the list and filled in iteration order, so the response keeps
            // the helper's order; for a list of three notifications, indexes 0, 1 and 2 are filled
            // and none is left null.
            IhubNotificationType[] returnTypes = new IhubNotificationType[notificationList.size()];
            IhubNotificationInfo info;
            Iterator it;
            int i = 0;

            for (it = notificationList.iterator(); it.hasNext();) {
                info = (IhubNotificationInfo)it.next();
                returnTypes[i] = getPubscribeSH().transformNotificationToXML(info);
                i++;
            }

            returnType.setGetNotificationsReturnArray(returnTypes);
        } catch (Exception e) {
            // Only the topic is reported in the fault message, whichever step failed.
            throw new AxisFault("Error getting notifications for topic:" + inputType.getTopicRef(), e);
        }

        return returnDoc;
    }

    @Override
    public SubmitEventResponseDocument submitEvent
        (
            SubmitEventDocument submitEventDoc
        )
        throws AxisFault {
        try {
            SubmitEventDocument.SubmitEvent subEvent = submitEventDoc.getSubmitEvent();
            String topicReference = subEvent.getTopicReference();
            byte[] eventMessage = subEvent.getEventMessage();
            // The parent id arrives as an int and is boxed here so that it can be replaced by null
            // below.
            Integer parentEventId = new Integer(subEvent.getParentEventId());
            String createdBy = subEvent.getCreatedBy();

            // A non-positive parent id means the event has no parent
            if (parentEventId != null) {
                if (parentEventId.intValue() <= 0) {
                    parentEventId = null;
                }
            }

            // For example, a parent id of 0 or -5 reaches the helper as null, while 42 is passed
            // on unchanged.
            IhubEventInfo returnInfo = getPubscribeSH().submitEvent(topicReference, eventMessage, parentEventId, createdBy);

            SubmitEventResponseDocument submitEventRespDoc = SubmitEventResponseDocument.Factory.newInstance();
            SubmitEventResponseDocument.SubmitEventResponse submitEventResponse = submitEventRespDoc.addNewSubmitEventResponse();
            submitEventResponse.setSubmitEventReturn(getPubscribeSH().transformEventToXML(returnInfo));
            return submitEventRespDoc;
        } catch (Exception e) {
            // Unlike the other operations, this one logs the exception itself before wrapping it
            // in the fault.
            Log m_logger = LogFactory.getLog(IhubPubscribeService.class);
            m_logger.error(e);
            throw new AxisFault("Error submitting event:", e);
        }
    }

    @Override
    public LogEndpointErrorResponseDocument logEndpointError
        (
            LogEndpointErrorDocument errorLogDoc
        )
        throws AxisFault {
        LogEndpointErrorDocument.LogEndpointError log = errorLogDoc.getLogEndpointError();
        LogEndpointErrorResponseDocument returnDoc = LogEndpointErrorResponseDocument.Factory.newInstance();

        //No return
        returnDoc.addNewLogEndpointErrorResponse();

        try {
            // The entry is written through the helper at error level; the response carries no
            // data, so success is signalled only by the absence of a fault.
            getPubscribeSH().logEndpointError(log.getEndpointReference(), IhubEndpointLogInfo.LOG_LEVEL_ERROR, log.getMessage(),
                log.getCreatedBy());
        } catch (Exception e) {
            throw new AxisFault("Error adding log entry: " + log.getMessage(), e);
        }

        return returnDoc;
    }

    @Override
    public LogEndpointInfoResponseDocument logEndpointInfo
        (
            LogEndpointInfoDocument infoLogDoc
        )
        throws AxisFault {
        LogEndpointInfoDocument.LogEndpointInfo log = infoLogDoc.getLogEndpointInfo();
        LogEndpointInfoResponseDocument returnDoc = LogEndpointInfoResponseDocument.Factory.newInstance();

        //No return
        returnDoc.addNewLogEndpointInfoResponse();

        try {
            // Info entries go through the same helper method as errors, and only the level
            // argument marks them as info.
            getPubscribeSH().logEndpointError(log.getEndpointReference(), IhubEndpointLogInfo.LOG_LEVEL_INFO, log.getMessage(),
                log.getCreatedBy());
        } catch (Exception e) {
            throw new AxisFault("Error adding log entry: " + log.getMessage(), e);
        }

        return returnDoc;
    }
}
