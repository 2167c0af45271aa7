package com.norvivo.core.ihub.pubscribe.ws.client;

import ihubPubscribe.GetNotificationsResponseDocument;
import ihubPubscribe.LogEndpointErrorResponseDocument;
import ihubPubscribe.LogEndpointInfoResponseDocument;
import ihubPubscribe.SubmitEventResponseDocument;
import ihubPubscribe.UpdateNotificationListStatusResponseDocument;
import ihubPubscribe.UpdateNotificationStatusResponseDocument;

/**
 * IhubPubscribeServiceCallbackHandler Callback class, Users can extend this
 * class and implement their own receiveResult and receiveError methods.
 */
public abstract class IhubPubscribeServiceCallbackHandler {

    /**
     * Whatever object the caller supplies is kept as it is and handed back by getClientData when
     * the non-blocking call completes.
     */
    protected Object clientData;

    /**
     * User can pass in any object that needs to be accessed once the NonBlocking
     * Web service call is finished and appropriate method of this CallBack is called.
     *
     * @param clientData
     *            Object mechanism by which the user can pass in user data that will be
     *            avilable at the time this callback is called.
     */
    public IhubPubscribeServiceCallbackHandler(Object clientData) {
        // The value may be null; nothing here checks or copies it.
        this.clientData = clientData;
    }

    /**
     * Please use this constructor if you don't want to set any clientData
     */
    public IhubPubscribeServiceCallbackHandler() {
        // Same as the no-argument form of passing null; getClientData will return null.
        this.clientData = null;
    }

    /**
     * Get the client data
     */
    public Object getClientData() {
        // The handler holds this reference only; getClientData returns the same object.
        return clientData;
    }

    /**
     * auto generated Axis2 call back method for submitEvent method
     * override this method for handling normal response from submitEvent operation
     */
    public void receiveResultsubmitEvent(
            SubmitEventResponseDocument result) {
    }

    /**
     * auto generated Axis2 Error handler override this method for handling
     * error response from submitEvent operation
     */
    public void receiveErrorsubmitEvent(Exception e) {
    }

    /**
     * auto generated Axis2 call back method for getNotifications method
     * override this method for handling normal response from getNotifications operation
     */
    public void receiveResultgetNotifications(
            GetNotificationsResponseDocument result) {
    }

    /**
     * auto generated Axis2 Error handler override this method for handling
     * error response from getNotifications operation
     */
    public void receiveErrorgetNotifications(Exception e) {
    }

    /**
     * auto generated Axis2 call back method for updateNotificationStatus method
     * override this method for handling normal response from updateNotificationStatus operation
     */
    public void receiveResultupdateNotificationStatus(
            UpdateNotificationStatusResponseDocument result) {
    }

    /**
     * auto generated Axis2 Error handler override this method for handling
     * error response from updateNotificationStatus operation
     */
    public void receiveErrorupdateNotificationStatus(Exception e) {
    }

    /**
     * auto generated Axis2 call back method for updateNotificationListStatus method
     * override this method for handling normal response from updateNotificationListStatus operation
     */
    public void receiveResultupdateNotificationListStatus(
            UpdateNotificationListStatusResponseDocument result) {
    }

    /**
     * auto generated Axis2 Error handler override this method for handling
     * error response from updateNotificationListStatus operation
     */
    public void receiveErrorupdateNotificationListStatus(Exception e) {
    }

    /**
     * auto generated Axis2 call back method for logEndpointError method
     * override this method for handling normal response from logEndpointError operation
     */
    public void receiveResultlogEndpointError(
            LogEndpointErrorResponseDocument result) {
    }

    /**
     * auto generated Axis2 Error handler override this method for handling
     * error response from logEndpointError operation
     */
    public void receiveErrorlogEndpointError(Exception e) {
    }

    /**
     * auto generated Axis2 call back method for logEndpointInfo method
     * override this method for handling normal response from logEndpointInfo operation
     */
    public void receiveResultlogEndpointInfo(
            LogEndpointInfoResponseDocument result) {
    }

    /**
     * auto generated Axis2 Error handler override this method for handling
     * error response from logEndpointInfo operation
     */
    public void receiveErrorlogEndpointInfo(Exception e) {
    }
}
