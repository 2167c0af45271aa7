package com.norvivo.core.ihub.pubscribe.job;

import com.norvivo.core.common.quartz.job.CoreJob;
import com.norvivo.core.ihub.pubscribe.ws.client.IhubPubscribeServiceStub;
import com.correctionscorp.ihub.pubscribe.IhubNotificationType;

import ihubPubscribe.GetNotificationsDocument;
import ihubPubscribe.GetNotificationsResponseDocument;
import ihubPubscribe.LogEndpointErrorDocument;
import ihubPubscribe.LogEndpointInfoDocument;
import ihubPubscribe.UpdateNotificationStatusDocument;

import java.rmi.RemoteException;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * This class is the abstract quartz job that all IHUB notification consumer
 * jobs will extend; each notification consumer needs to be a quartz job and it
 * needs to consume downloaded information from subscriptions via the
 * IHUB pubscribe publishing service
 */
public abstract class IhubNotificationConsumerWSJob
        extends CoreJob {

    /**
     * A string literal for the data map endpoint reference key.
     */
    public static final String ENDPOINT_REFERENCE_KEY = "Endpoint Reference";
    /**
     * A string literal for the data map topic reference key.
     */
    public static final String TOPIC_REFERENCE_KEY = "Topic Reference";
    /**
     * A string literal for the data map notification consumer service URL key.
     */
    public static final String NOTIFICATION_CONSUMER_SERVICE_URL =
            "Notification Consumer Service URL";
    /**
     * The error log level.
     */
    public static final int ERROR_LOG_LEVEL = 0;
    /**
     * The info log level.
     */
    public static final int INFO_LOG_LEVEL = 1;
    /**
     * The endpoint reference from the data map.
     */
    private String endPointReference;
    /**
     * The topic reference from the data map.
     */
    private String topicReference;
    /**
     * The notification consumer's service URL from the data map.
     */
    private String ncServiceURL;
    /**
     * The number of hits that the pubscribe service will be expected to return
     * from the source database for each GetNotifications request.
     */
    private int maxResults;
    /**
     * Built once on first use by getStub and reused afterwards, so the service URL must be set
     * before the first call.
     */
    private IhubPubscribeServiceStub stub;
    /**
     * A single request object is reused for every status update; each call overwrites its id,
     * status and updatedBy fields before sending.
     */
    private UpdateNotificationStatusDocument.UpdateNotificationStatus updateStatType;
    private UpdateNotificationStatusDocument updateStatDoc;

    private void init() {
        // Default page size for each GetNotifications request; setMaxResults can change it before
        // the job runs.
        maxResults = 200;
    }

    /**
     * Standard constructor; the data map keys list will be set with the
     * endpoint reference key and topic reference key and notification consumer
     * service URL key...
     */
    public IhubNotificationConsumerWSJob() {
        // init runs first so maxResults already holds its default before any subclass code can
        // read it.
        init();
        getDataMapKeys().add(ENDPOINT_REFERENCE_KEY);
        getDataMapKeys().add(TOPIC_REFERENCE_KEY);
        getDataMapKeys().add(NOTIFICATION_CONSUMER_SERVICE_URL);
    }

    /**
     * Abstract method from the core quartz job that has to be overridden; this
     * method will call getNotifications with the Quartz context
     *
     * @param context all the job data for a fire quartz job, see Quartz
     * documentation
     * @throws JobExecutionException quartz exception to log with
     */
    @Override
    public void doExecute(JobExecutionContext context)
            throws JobExecutionException {
        try {
            // The references are re-read from the merged data map on every run, replacing any
            // values given through the setters.
            endPointReference =
                    context.getMergedJobDataMap().getString(ENDPOINT_REFERENCE_KEY);
            topicReference =
                    context.getMergedJobDataMap().getString(TOPIC_REFERENCE_KEY);
            ncServiceURL =
                    context.getMergedJobDataMap().getString(
                    NOTIFICATION_CONSUMER_SERVICE_URL);
            getNotifications(context);
        } catch (Exception e) {
            throw new JobExecutionException(e);
        }
    }

    /**
     * This will make the getNotification call to the IHUB pubscribe web
     * service, which will return up to the maximum number of open
     * notifications; when a full set comes back, the call is repeated.
     *
     * @param context all the job data for a fire quartz job, see Quartz
     * documentation
     * @throws JobExecutionException quartz exception to log with
     */
    protected void getNotifications(JobExecutionContext context)
            throws JobExecutionException {
        try {
            GetNotificationsDocument reqDoc = GetNotificationsDocument.Factory.
                    newInstance();
            GetNotificationsDocument.GetNotifications reqParms =
                    reqDoc.addNewGetNotifications();

            reqParms.setConsumerEndpointRef(endPointReference);
            // Only OPEN notifications are requested; items already marked INPROCESS, COMPLETED or
            // ERROR are not returned again.
            reqParms.setNotificationStatusDesc("OPEN");
            reqParms.setTopicRef(topicReference);
            reqParms.setMaxResults(getMaxResults());

            GetNotificationsResponseDocument respDoc =
                    getStub().getNotifications(reqDoc);
            GetNotificationsResponseDocument.GetNotificationsResponse respType =
                    respDoc.getGetNotificationsResponse();
            if (respType.getGetNotificationsReturnArray() != null
                    && respType.getGetNotificationsReturnArray().length > 0) {
                // Each batch is fully consumed and its statuses updated before the next page is
                // asked for, so the next OPEN query cannot return it again.
                consume(context, respType.getGetNotificationsReturnArray());
                // if we need more than our first set of notifications, get them
                if (respType.getGetNotificationsReturnArray().length
                        == getMaxResults()) {
                    // A full page, for example 200 of 200, may mean more are waiting, so the call
                    // repeats. Each further page adds a level of recursion, and a final page of
                    // exactly maxResults costs one extra call that comes back empty.
                    getNotifications(context);
                }
            }
        } catch (Exception e) {
            throw new JobExecutionException(e);
        }
    }

    /**
     * Abstract method that the subclass has to perform; the subclass has to
     * consume the document.
     *
     * @param context all the job data for a fire quartz job, see Quartz
     * documentation
     * @param notification the actual document from the IHUB pubscribe WS call
     * @throws JobExecutionException quartz exception to log with
     */
    public abstract void consume(JobExecutionContext context,
            IhubNotificationType notification) throws JobExecutionException;

    /**
     * For each notification coming from the source system, this method will
     * set the notification status as INPROCESS, then attempts to call the
     * consume method. When successful, it will set the notification status as
     * COMPLETED, otherwise as ERROR.
     *
     * @param context all the job data for a fire quartz job, see Quartz
     * documentation
     * @param notifications the actual documents from the IHUB pubscribe WS call
     * @throws JobExecutionException quartz exception to log with
     */
    public void consume(JobExecutionContext context,
            IhubNotificationType[] notifications) throws
            JobExecutionException, RemoteException {

        // Every notification in the batch is marked INPROCESS before any is consumed. If one
        // status update fails, the exception stops the loop and none of them is consumed.
        for (int i = 0; i < notifications.length; i++) {
            IhubNotificationType notification = notifications[i];
            setNotificationStatus(notification, "INPROCESS");
        }

        for (int i = 0; i < notifications.length; i++) {
            IhubNotificationType notification = notifications[i];
            // A failure in one notification marks only that one as ERROR and logs it; the loop
            // then goes on with the rest.
            try {
                consume(context, notification);
                setNotificationStatus(notification, "COMPLETED");
            } catch (Exception e) {
                // mark the notification as error and log the failure
                setNotificationStatus(notification, "ERROR");
                // If the error log call itself fails, its exception leaves the loop and the
                // remaining notifications stay INPROCESS.
                logMessage(ERROR_LOG_LEVEL, e.getMessage());
            }
        }
    }

    /**
     * Sets the endpoint reference for this notification subscription consumer.
     * This is the endpoint reference provided by the IHUB pubscribe service
     * when the subscription was made and the subscription service was created.
     *
     * @param endPointReference
     */
    public void setEndPointReference(String endPointReference) {
        this.endPointReference = endPointReference;
    }

    /**
     * Returns the endpoint reference for this notification subscription consumer.
     * This is the endpoint reference provided by the IHUB pubscribe service when
     * the subscription was made and the subscription service was created.
     *
     * @return
     */
    public String getEndPointReference() {
        return endPointReference;
    }

    /**
     * Sets the topic reference this notification subscription is intended for.
     * This is the topic reference provided when the subscription was made and
     * the subscription service was created.
     *
     * @param topicReference
     */
    public void setTopicReference(String topicReference) {
        this.topicReference = topicReference;
    }

    /**
     * Returns the topic reference this notification subscription is intended for.
     * This is the topic reference provided when the subscription was made and the
     * subscription service was created.
     *
     * @return
     */
    public String getTopicReference() {
        return topicReference;
    }

    /**
     * Sets the URL for the pubscribe web services for this notification consumer.
     *
     * @param ncServiceURL
     */
    public void setNcServiceURL(String ncServiceURL) {
        this.ncServiceURL = ncServiceURL;
    }

    /**
     * Returns the URL for the pubscribe web services for this notification consumer.
     *
     * @return
     */
    public String getNcServiceURL() {
        return ncServiceURL;
    }

    /**
     * Returns the Stub for the pubscribe service.
     *
     * @return
     * @throws org.quartz.JobExecutionException
     */
    public IhubPubscribeServiceStub getStub()
            throws JobExecutionException {
        try {
            if (stub == null) {
                // A null first argument is passed along with the URL; the stub is cached, so later
                // changes to ncServiceURL have no effect once it exists.
                stub = new IhubPubscribeServiceStub(null, ncServiceURL);
            }
            return stub;
        } catch (Exception e) {
            throw new JobExecutionException(e);
        }
    }

    /**
     * Logs a message for this endpoint to the pubscribe service.
     *
     * @param logLevel
     * @param message
     * @throws org.quartz.JobExecutionException
     */
    public void logMessage(int logLevel, String message)
            throws JobExecutionException {
        try {

            // Any log level other than ERROR_LOG_LEVEL or INFO_LOG_LEVEL falls through the switch
            // and sends nothing.
            switch (logLevel) {
                case ERROR_LOG_LEVEL: {
                    LogEndpointErrorDocument errorDoc =
                            LogEndpointErrorDocument.Factory.newInstance();
                    LogEndpointErrorDocument.LogEndpointError errorType =
                            errorDoc.addNewLogEndpointError();

                    errorType.setMessage(message);
                    errorType.setEndpointReference(endPointReference);
                    errorType.setCreatedBy(getJobName());

                    getStub().logEndpointError(errorDoc);
                }
                break;
                case INFO_LOG_LEVEL: {
                    LogEndpointInfoDocument infoDoc =
                            LogEndpointInfoDocument.Factory.newInstance();
                    LogEndpointInfoDocument.LogEndpointInfo infoType =
                            infoDoc.addNewLogEndpointInfo();

                    infoType.setMessage(message);
                    infoType.setCreatedBy(getJobName());
                    infoType.setEndpointReference(endPointReference);

                    getStub().logEndpointInfo(infoDoc);
                }
                break;
            }
        } catch (Exception e) {
            throw new JobExecutionException(e);
        }
    }

    /**
     * Sets the maximum number of results that will be returned from the pubscribe
     * web service in a single attempt.
     *
     * @param maxResults
     */
    public void setMaxResults(int maxResults) {
        this.maxResults = maxResults;
    }

    /**
     * Gets the maximum number of results that will be returned from the pubscribe
     * web service in a single attempt.
     *
     * @return
     */
    public int getMaxResults() {
        return maxResults;
    }

    /**
     * Sets the status on the notification. Notifications move from OPEN to
     * INPROCESS to COMPLETED or ERROR.
     *
     * @param notification
     * @param status
     * @throws java.rmi.RemoteException
     * @throws org.quartz.JobExecutionException
     */
    protected void setNotificationStatus(IhubNotificationType notification,
            String status) throws RemoteException, JobExecutionException {
        // These setters write to the shared request held in updateStatDoc, so concurrent calls on
        // the same job instance would overwrite each other's values.
        getUpdateNotificationStatus().setNotificationId(notification.getNotificationId());
        getUpdateNotificationStatus().setStatusDesc(status);
        getUpdateNotificationStatus().setUpdatedBy(getJobName());
        getStub().updateNotificationStatus(getUpdateNotificationStatusDocument());
    }

    private UpdateNotificationStatusDocument.UpdateNotificationStatus getUpdateNotificationStatus() {
        if (updateStatType == null) {
            // The status element is added to the document only once, so the document always holds
            // exactly one UpdateNotificationStatus.
            updateStatType = getUpdateNotificationStatusDocument().addNewUpdateNotificationStatus();
        }
        return updateStatType;
    }

    private UpdateNotificationStatusDocument getUpdateNotificationStatusDocument() {
        if (updateStatDoc == null) {
            updateStatDoc =
                    UpdateNotificationStatusDocument.Factory.newInstance();
        }
        return updateStatDoc;
    }
}
