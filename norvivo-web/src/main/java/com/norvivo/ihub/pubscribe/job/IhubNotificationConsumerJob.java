package com.norvivo.ihub.pubscribe.job;

import com.norvivo.core.common.info.CoreMailInfo;
import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.quartz.job.CoreJob;
import com.norvivo.ihub.pubscribe.info.IhubEndpointLogInfo;
import com.norvivo.ihub.pubscribe.info.IhubNotificationInfo;
import com.norvivo.ihub.pubscribe.info.IhubNotificationList;
import com.norvivo.ihub.pubscribe.sh.IhubPubscribeServiceHelper;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.mail.MessagingException;

import org.apache.commons.lang.StringUtils;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * This class represents the complete consumer pattern for the Pubscribe service.
 *
 * This class will send all Notification objects (for the topic provided as a data map)
 * to a class extension of the consume(context, notification) method.
 *
 */
public abstract class IhubNotificationConsumerJob extends CoreJob {
	/**
	 * These keys contain spaces, unlike the camel-case keys of the other jobs, so the data map
	 * entries must match them exactly.
	 */
	public static final String ENDPOINT_REFERENCE_KEY = "Endpoint Reference";
	public static final String TOPIC_REFERENCE_KEY = "Topic Reference";
	public static final String MAX_NOTIFICATIONS_TO_CONSUME = "Max notifications to consume";
	public static final String ADMIN_SUPPORT_EMAIL_LIST = "Admin Support Email List";

	public static final int ERROR_LOG_LEVEL = IhubEndpointLogInfo.LOG_LEVEL_ERROR;
	public static final int INFO_LOG_LEVEL = IhubEndpointLogInfo.LOG_LEVEL_INFO;

	private String endPointReference;
	private String topicReference;
	private int maxResults;

	private IhubPubscribeServiceHelper pubscribeSH;

	private ArrayList<String> adminEmailList;

	private void initFields() {
		// Batch size per fetch; it stays 200 unless the data map supplies a numeric value.
		maxResults = 200;
	}

	public IhubNotificationConsumerJob() {
		super();
		initFields();
		getDataMapKeys().add(ENDPOINT_REFERENCE_KEY);
		getDataMapKeys().add(TOPIC_REFERENCE_KEY);
		getDataMapKeys().add(MAX_NOTIFICATIONS_TO_CONSUME);
		getDataMapKeys().add(ADMIN_SUPPORT_EMAIL_LIST);
	}

	/**
	 * Default job execution method that will simply load job data into properties and recursively retrieve notifications to consume.
	 *
	 * @param context
	 * @throws JobExecutionException
	 */
	@Override
	public void doExecute(JobExecutionContext context) throws JobExecutionException {
		try {
			String emailRecepients = context.getMergedJobDataMap().getString(ADMIN_SUPPORT_EMAIL_LIST);

			// Blank or missing job data falls back to the configured admin list; if both are
			// blank, no error mail is sent.
			if(StringUtils.trimToNull(emailRecepients) == null){
				emailRecepients = ConfigProperties.getPropAsString("CCANet.Admin.EmailList");
			}
			if(StringUtils.trimToNull(emailRecepients) != null){
				adminEmailList = new ArrayList<String>();
				// The split is on commas only, so spaces around addresses are kept in each entry.
				adminEmailList.addAll(Arrays.asList(StringUtils.split(emailRecepients, ",")));
			}else{
				adminEmailList = null;
			}
			final String maxRes = context.getMergedJobDataMap().getString(MAX_NOTIFICATIONS_TO_CONSUME);
			// isNumeric rejects signs and decimals, so "-5" or "1.5" leave the previous value; "0"
			// passes and would request zero results.
			if( StringUtils.trimToNull(maxRes) != null && StringUtils.isNumeric(maxRes)) {
				setMaxResults(Integer.parseInt(maxRes));
			}

			// .. Retrieve all notifications
			endPointReference = context.getMergedJobDataMap().getString(ENDPOINT_REFERENCE_KEY);
			topicReference = context.getMergedJobDataMap().getString(TOPIC_REFERENCE_KEY);
			// Endpoint and topic are read from the data map on every run, so values set through
			// the setters are overwritten here.
			getNotifications(context);
		} catch (Exception e) {
			throw new JobExecutionException(e);
		}
	}

	/**
	 * Retrieve all notifications to consume.
	 * @param context
	 * @throws JobExecutionException
	 */
	protected void getNotifications(JobExecutionContext context) throws JobExecutionException {
		try {
			// Only notifications in OPEN status are fetched, at most getMaxResults() per call.
			IhubNotificationList notifications = getPubscribeSH().getIhubNotifications(endPointReference, topicReference,  "OPEN",  Integer.valueOf(getMaxResults()));
			if ((notifications != null) && (notifications.size() > 0)) {
				consume(context, notifications);

				// A full batch suggests more may remain, so another batch is fetched; consumed
				// ones are no longer OPEN and are not fetched again. A short or empty batch ends
				// the loop. Each full batch adds a stack frame, so e.g. 20,000 open notifications
				// at 200 per batch nest about 100 calls deep.
				if (notifications.size() == getMaxResults()) {
					getNotifications(context);
				}
			}
		} catch (Exception e) {
			throw new JobExecutionException(e);
		}
	}

	/**
	 * Abstract method that must be implemented to provide data processing.
	 *
	 * @param context
	 * @param notification
	 * @throws JobExecutionException
	 */

	abstract public void consume(JobExecutionContext context, IhubNotificationInfo notification) throws JobExecutionException;

	/**
	 * Loops through all notifications and sends to consume (should be overloaded
	 * to provide workflow processing unique to job type.
	 *
	 * @param notifications
	 * @throws JobExecutionException
	 */
	public void consume(JobExecutionContext context, IhubNotificationList notifications) throws JobExecutionException {
		// The whole batch is marked INPROCESS before any is consumed, so a later fetch for OPEN
		// notifications will not return them again.
		Iterator i = notifications.iterator();
		while (i.hasNext()) {
			IhubNotificationInfo notification = (IhubNotificationInfo) i.next();
			setNotificationStatus(notification, "INPROCESS");
		}

		Iterator j = notifications.iterator();
		while (j.hasNext()) {
			IhubNotificationInfo notification = (IhubNotificationInfo) j.next();

			try {
				// A failure in one notification marks only that one ERROR and processing continues
				// with the rest of the batch.
				consume(context, notification);
				setNotificationStatus(notification, "COMPLETED");
			} catch (Exception e) {
				setNotificationStatus(notification, "ERROR");
				// Logging goes through the helper; if it throws, the loop stops and the rest of
				// the batch stays INPROCESS.
				logMessage(ERROR_LOG_LEVEL, e.getMessage());
				if(getAdminEmailList() != null){
					try{
						final CoreMailInfo mailInfo = new CoreMailInfo();
						mailInfo.setFrom("CCANET.IHUBNotificationConsumerJob");
						mailInfo.setToList(getAdminEmailList());
						mailInfo.setSubject("CCANet IHUBNotificationConsumerJob Error");
						final String newline = System.getProperty("line.separator");
						StringBuffer message = new StringBuffer();
						message.append("------- CCABatch Environment  ----------");
						message.append(newline);message.append(newline);
						message.append("Executed From Server: ");message.append(InetAddress.getLocalHost().getHostName());message.append(newline);message.append(newline);
						message.append("Served From Server instance: ");message.append(System.getProperty("com.sun.aas.instanceName"));message.append(newline);message.append(newline);
						message.append("Job Instance: ");message.append(this.getJobName());message.append(newline);message.append(newline);
						message.append("Exception: ");message.append(e.getMessage());
						mailInfo.setTextMessage(message.toString());
						mailInfo.sendMail();
					}catch(MessagingException f){
						logMessage(ERROR_LOG_LEVEL, f.getMessage());
					}catch(IOException f){
						logMessage(ERROR_LOG_LEVEL, f.getMessage());
					}
				}
			}
		}

	}

	/**
	 * Only need to overload this method if endPointReference needs to be set another way
	 * other than data map.
	 *
	 * @param endPointReference
	 *            the endPointReference to set
	 */
	public void setEndPointReference(String endPointReference) {
		this.endPointReference = endPointReference;
	}

	/**
	 * @return the endPointReference
	 */
	public String getEndPointReference() {
		return endPointReference;
	}

	/**
	 * Only need to overload this method if the topicReference needs to be set another way
	 * other than data map.
	 *
	 * @param topicReference
	 *            the topicReference to set
	 */
	public void setTopicReference(String topicReference) {
		this.topicReference = topicReference;
	}

	/**
	 * @return the topicReference
	 */
	public String getTopicReference() {
		return topicReference;
	}

	/**
	 * @return the pubscribeSH
	 */
	public IhubPubscribeServiceHelper getPubscribeSH() throws JobExecutionException {
		try {
			// The helper is created once and reused by every call on this job instance.
			if (pubscribeSH == null) {
				pubscribeSH = new IhubPubscribeServiceHelper();
			}

			return pubscribeSH;
		} catch (Exception e) {
			throw new JobExecutionException(e);
		}
	}

	public void logMessage(int logLevel, String message) throws JobExecutionException {
		try {
			getPubscribeSH().logEndpointError(endPointReference, logLevel, message, getJobName());
		} catch (Exception e) {
			throw new JobExecutionException(e);
		}
	}

	/**
	 * Set the max results (default is 200).
	 */
	public void setMaxResults(int maxResults) {
		// No range check; a value of 0 or below is passed straight to the fetch.
		this.maxResults = maxResults;
	}

	/**
	 * @return the maxResults
	 */
	public int getMaxResults() {
		return maxResults;
	}

	/**
	 * Updates the notification status.
	 */
	protected void setNotificationStatus(IhubNotificationInfo notification, String status) throws JobExecutionException {
		try {
			// Any helper failure becomes a JobExecutionException, which escapes consume and stops
			// the batch.
			getPubscribeSH().updateIhubNotificationStatus(notification.getNotificationId(), status, getJobName());
		} catch (Exception e) {
			throw new JobExecutionException(e);
		}
	}

	/**
	 * @param adminEmailList the adminEmailList to set
	 */
	public void setAdminEmailList(ArrayList<String> adminEmailList) {
		this.adminEmailList = adminEmailList;
	}

	/**
	 * @return the adminEmailList
	 */
	public ArrayList<String> getAdminEmailList() {
		return adminEmailList;
	}

}
