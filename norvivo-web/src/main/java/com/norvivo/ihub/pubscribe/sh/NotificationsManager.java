/*
 * Acts as a client of the iHub publish/subscribe web service for one consumer endpoint and topic.
 * It holds the query filters, builds request documents, and sends them through a stub bound to
 * ncServiceURL. getNotifications fetches notifications that match the stored filters, and
 * setNotificationStatus writes a status back for one notification. reopenProcessedNotifications
 * combines a fetch with status updates to set COMPLETED notifications back to OPEN, and logMessage
 * records error or info entries against the endpoint. The stub and the update-status request are
 * created on first use and reused by every later call, so calls on one instance share them.
 */
package com.norvivo.ihub.pubscribe.sh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.ihub.pubscribe.ws.client.IhubPubscribeServiceStub;
import com.correctionscorp.ihub.pubscribe.IhubNotificationType;

import ihubPubscribe.GetNotificationsDocument;
import ihubPubscribe.GetNotificationsResponseDocument;
import ihubPubscribe.LogEndpointErrorDocument;
import ihubPubscribe.LogEndpointInfoDocument;
import ihubPubscribe.UpdateNotificationStatusDocument;

import java.rmi.RemoteException;

import org.quartz.JobExecutionException;

public class NotificationsManager {

	/**
	 * Level codes understood by logMessage; any other value makes logMessage send nothing.
	 */
	public static final int ERROR_LOG_LEVEL = 0;
	public static final int INFO_LOG_LEVEL = 1;
	
    /**
     * Applied by the constructors that take no maxResults argument.
     */
    private static final int MAX_RESULTS_DEFAULT = 200;
	
	/**
	 * Consumer endpoint reference sent in every notification request and log entry.
	 */
	private String endPointReference;
	private String topicReference;
	private String ncServiceURL;
	private String notificationStatusDesc;
	/**
	 * Default editor for status updates and the creator recorded on log entries.
	 */
	private String updatedBy;
	private StandardCalendar createdBefore;
	private StandardCalendar createdAfter;
	/**
	 * Sent as the result cap in every get-notifications request.
	 */
	private int maxResults;

	/**
	 * Created on the first getStub call unless injected through setStub, then reused; changing
	 * ncServiceURL after that has no effect on requests.
	 */
	private IhubPubscribeServiceStub stub;
	/**
	 * Single cached request element; each setNotificationStatus call overwrites its notification
	 * id, status and editor, so values are replaced rather than accumulated.
	 */
	private UpdateNotificationStatusDocument.UpdateNotificationStatus updateStatType;
	private UpdateNotificationStatusDocument updateStatDoc;
	
	/**
	 * 
	 * @param endPointReference: reference of the consumer endpoint.
	 * @param topicReference: reference of the topic.
	 * @param ncServiceURL: URL of the notification service endpoint.
	 * @param notificationStatusDesc: status of the notifications to retrieve.
	 * @param updatedBy: name recorded as the updater and creator of log entries.
	 * @param maxResults: maximum number of notifications to retrieve.
	 * @param createdBefore: may be null.
	 * @param createdAfter: may be null.
	 */
	public NotificationsManager(String endPointReference,
			String topicReference,
			String ncServiceURL, 
			String notificationStatusDesc,
			String updatedBy,
			int maxResults,
			StandardCalendar createdBefore,
			StandardCalendar createdAfter
	){
		// Stores every value as given, without checks.
		this.endPointReference = endPointReference;
		this.topicReference = topicReference;
		this.ncServiceURL = ncServiceURL;
		this.notificationStatusDesc = notificationStatusDesc;
		this.updatedBy = updatedBy;
		this.maxResults = maxResults;
		this.createdBefore = createdBefore;
		this.createdAfter = createdAfter;
	}
	public NotificationsManager(String endPointReference,
			String topicReference,
			String ncServiceURL, 
			String notificationStatusDesc,
			String updatedBy,
			int maxResults,
			StandardCalendar createdBefore
	){
		// Same as the full constructor with createdAfter set to null.
		this(
				endPointReference, 
				topicReference, 
				ncServiceURL, 
				notificationStatusDesc, 
				updatedBy, 
				maxResults, 
				createdBefore, 
				null);
	}
	public NotificationsManager(String endPointReference,
			String topicReference,
			String ncServiceURL, 
			String notificationStatusDesc,
			String updatedBy,
			int maxResults
	){
		// Leaves both date filters null.
		this(
				endPointReference, 
				topicReference, 
				ncServiceURL, 
				notificationStatusDesc, 
				updatedBy, 
				maxResults, 
				null, 
				null);
	}	
	public NotificationsManager(String endPointReference,
			String topicReference,
			String ncServiceURL, 
			String notificationStatusDesc,
			String updatedBy,
			StandardCalendar createdAfter
	){
		// Uses MAX_RESULTS_DEFAULT (200) and leaves createdBefore null.
		this(
				endPointReference, 
				topicReference, 
				ncServiceURL, 
				notificationStatusDesc, 
				updatedBy, 
				MAX_RESULTS_DEFAULT, 
				null, 
				createdAfter);
	}
	
	public NotificationsManager(String endPointReference,
			String topicReference,
			String ncServiceURL, 
			String notificationStatusDesc,
			String updatedBy
	){
		// Chains to the six-argument int constructor with 200 results, which in turn leaves both
		// dates null.
		this(
				endPointReference, 
				topicReference, 
				ncServiceURL, 
				notificationStatusDesc, 
				updatedBy, 
				MAX_RESULTS_DEFAULT);
	}	
	public void setMaxResults(int maxResults) {
		this.maxResults = maxResults;
	}
	public int getMaxResults() {
		return maxResults;
	}
	/**
	 * This method will update notification status sent to the notification cloud.
	 * 
	 * @param notification
	 * @param status
	 * @param updatedBy
	 */
	public void setNotificationStatus(
			IhubNotificationType notification, 
			String status,
			String updatedBy)
			throws RemoteException, JobExecutionException {

		// All three fields of the shared element are overwritten here, so the document sent
		// carries only this call's values.
		getUpdateNotificationStatus().setNotificationId(notification.getNotificationId());
		getUpdateNotificationStatus().setStatusDesc(status);
		getUpdateNotificationStatus().setUpdatedBy(updatedBy);
		// Whatever the stub call throws propagates unwrapped, unlike getNotifications, which wraps
		// failures in ApplicationException.
		getStub().updateNotificationStatus(getUpdateNotificationStatusDocument());
	}
	
	public void setNotificationStatus(
			IhubNotificationType notification, 
			String status)
			throws RemoteException, JobExecutionException {
		// Uses the manager's stored updatedBy as the editor.
		setNotificationStatus(notification, status, getUpdatedBy());
	}
	
	/**
	 * Get the updateNotificationStatus object.
	 * 
	 * @return UpdateNotificationStatus
	 */
	public UpdateNotificationStatusDocument.UpdateNotificationStatus 
		getUpdateNotificationStatus(){
		
		// Created once and attached to the cached document, so later setters fill the same element
		// that setNotificationStatus sends.
		if(updateStatType==null){
			updateStatType = getUpdateNotificationStatusDocument().addNewUpdateNotificationStatus();
	}
	return this.updateStatType;
	}
	
	/**
	 * Get the UpdateNotificationStatus document.
	 * 
	 * @return UpdateNotificationStatusDocument.
	 */
	private UpdateNotificationStatusDocument getUpdateNotificationStatusDocument(){
		// Lazily created on first need and then reused for every status update.
		if(updateStatDoc == null){
			updateStatDoc = UpdateNotificationStatusDocument.Factory.newInstance();
	}
	return updateStatDoc;
}
	
	/**
	 * Get a stub for the Notification cloud web service.
	 * 
	 * @return IhubPubscribeService stub.
	 * @throws JobExecutionException.
	 */
	protected IhubPubscribeServiceStub getStub() throws JobExecutionException{
		try{
			// Passes null as the first argument and the configured URL; any construction failure
			// is wrapped in Quartz's JobExecutionException.
			if(stub==null){
				stub = new IhubPubscribeServiceStub(null, ncServiceURL);
			}
			return stub;
		}catch(Exception e){
			throw new JobExecutionException(e);
		}	
	}
	public void setEndPointReference(String endPointReference) {
		this.endPointReference = endPointReference;
	}
	public String getEndPointReference() {
		return endPointReference;
	}
	public void setTopicReference(String topicReference) {
		this.topicReference = topicReference;
	}
	public String getTopicReference() {
		return topicReference;
	}
	public void setNcServiceURL(String ncServiceURL) {
		this.ncServiceURL = ncServiceURL;
	}
	public String getNcServiceURL() {
		return ncServiceURL;
	}
	public void setStub(IhubPubscribeServiceStub stub) {
		this.stub = stub;
	}

	public void setUpdateStatType(
			UpdateNotificationStatusDocument.UpdateNotificationStatus updateStatType) {
		this.updateStatType = updateStatType;
	}
	public UpdateNotificationStatusDocument.UpdateNotificationStatus getUpdateStatType() {
		return updateStatType;
	}
	public void setUpdateStatDoc(UpdateNotificationStatusDocument updateStatDoc) {
		this.updateStatDoc = updateStatDoc;
	}
	public UpdateNotificationStatusDocument getUpdateStatDoc() {
		return updateStatDoc;
	}
	
	/**
	 * Retrieve the notifications matching this NotificationsManager object.
	 * 
	 * @return An array of IhubNotificationType objects.  This value may be null.
	 */
	public IhubNotificationType[] getNotifications()throws ApplicationException{
		
		// Stays null when the response carries no notifications, so callers must test for null
		// rather than an empty array.
		IhubNotificationType[] notifications = null;
		try{
			GetNotificationsDocument reqDoc = GetNotificationsDocument.Factory.newInstance();
			GetNotificationsDocument.GetNotifications reqParms = reqDoc.addNewGetNotifications();
			// createdBefore is not sent here, unlike in reopenProcessedNotifications, so only
			// createdAfter bounds the date.
			reqParms.setConsumerEndpointRef(getEndPointReference());
			reqParms.setNotificationStatusDesc(getNotificationStatusDesc());
			reqParms.setTopicRef(getTopicReference());
			reqParms.setMaxResults(getMaxResults());
			// Passed even when null.
			reqParms.setCreatedAfter(getCreatedAfter());	
			
			GetNotificationsResponseDocument respDoc = getStub().getNotifications(reqDoc);
			GetNotificationsResponseDocument.GetNotificationsResponse respType = respDoc.getGetNotificationsResponse();
			// An empty array is treated like a missing one: both leave the result null.
			if(respType.getGetNotificationsReturnArray() != null && 
					respType.getGetNotificationsReturnArray().length>0){
				notifications = respType.getGetNotificationsReturnArray();
	         }
		}catch(Exception aException){
			// Any failure, including a JobExecutionException from stub creation, is rethrown as
			// ApplicationException.
			throw new ApplicationException(aException);
		}
	    return notifications;
    }
	
	public void setNotificationStatusDesc(String notificationStatusDesc) {
		this.notificationStatusDesc = notificationStatusDesc;
	}
	public String getNotificationStatusDesc() {
		return notificationStatusDesc;
	}
	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}
	public String getUpdatedBy() {
		return updatedBy;
	}
	
    /**
     * Log the specified message in the iHub notification service.
     * 
     * @param logLevel
     * @param message
     * @throws JobExecutionException
     */
	public void logMessage(int logLevel, String message)throws JobExecutionException{
		
		try{
			// Only ERROR_LOG_LEVEL and INFO_LOG_LEVEL send a request; any other level falls to the
			// empty default and returns without logging.
			switch(logLevel){
			case ERROR_LOG_LEVEL:
			   {
					LogEndpointErrorDocument errorDoc = LogEndpointErrorDocument.Factory.newInstance();
					LogEndpointErrorDocument.LogEndpointError errorType = errorDoc.addNewLogEndpointError();
					errorType.setMessage(message);
					// Ties the entry to this manager's endpoint and attributes it to updatedBy.
					errorType.setEndpointReference(endPointReference);
					errorType.setCreatedBy(getUpdatedBy());
					getStub().logEndpointError(errorDoc);                		
			   }
			   break;
			case INFO_LOG_LEVEL:
			   {
					LogEndpointInfoDocument infoDoc = LogEndpointInfoDocument.Factory.newInstance();
					LogEndpointInfoDocument.LogEndpointInfo infoType = infoDoc.addNewLogEndpointInfo();
					infoType.setMessage(message);
					infoType.setCreatedBy(getUpdatedBy());
					infoType.setEndpointReference(endPointReference);
					getStub().logEndpointInfo(infoDoc);                		
			   }
			   break;
			default:
			}
		}catch(Exception e ){ 
		  // Failures, including those from building the stub, become JobExecutionException.
		  throw new JobExecutionException(e);
		}
		
		return;
	}
	
	/**
	 * Re-open the notifications that are marked completed.
	 * 
	 * @throws ApplicationException
	 */
	public void reopenProcessedNotifications()throws ApplicationException{

		try{
			GetNotificationsDocument reqDoc = GetNotificationsDocument.Factory.newInstance();
			GetNotificationsDocument.GetNotifications reqParms = reqDoc.addNewGetNotifications();
			reqParms.setConsumerEndpointRef(getEndPointReference());			
			// The status filter is fixed to COMPLETED, ignoring notificationStatusDesc.
			reqParms.setNotificationStatusDesc("COMPLETED");
			reqParms.setMaxResults(getMaxResults());
			reqParms.setTopicRef(getTopicReference());
			// createdBefore is set only when non-null, whereas createdAfter is passed as is.
			if(getCreatedBefore() != null){
			   reqParms.setCreatedBefore(getCreatedBefore());
			}
			reqParms.setCreatedAfter(getCreatedAfter());

			GetNotificationsResponseDocument respDoc = getStub().getNotifications(reqDoc);
			GetNotificationsResponseDocument.GetNotificationsResponse respType = respDoc.getGetNotificationsResponse();
			// Only this one response is processed and no further batch is requested, so matches
			// the service leaves out of it stay COMPLETED.
			if(respType.getGetNotificationsReturnArray() != null && respType.getGetNotificationsReturnArray().length>0){
				IhubNotificationType[] notifications = respType.getGetNotificationsReturnArray();
				
				for(int i = 0; i < notifications.length; i++){
					IhubNotificationType notification = notifications[i];
					// Sends one update request per notification; if one fails, the earlier ones
					// stay OPEN, the later ones are untouched, and the error is rethrown as
					// ApplicationException.
					setNotificationStatus(notification, "OPEN", getUpdatedBy());
				}
			}
		}catch(Exception e ){
			throw new ApplicationException(e);
		}
	}
	/**
	 * Only reopenProcessedNotifications reads this filter.
	 */
	public void setCreatedBefore(StandardCalendar createdBefore) {
		this.createdBefore = createdBefore;
	}
	public StandardCalendar getCreatedBefore() {
		return createdBefore;
	}
	/**
	 * Read by both getNotifications and reopenProcessedNotifications.
	 */
	public void setCreatedAfter(StandardCalendar createdAfter) {
		this.createdAfter = createdAfter;
	}
	public StandardCalendar getCreatedAfter() {
		return createdAfter;
	}
}
