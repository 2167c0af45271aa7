/*
 * Sends a captured SOAP message to a logging endpoint, and only when a configuration flag allows
 * it. All the work happens in the argument constructor. It records a millisecond timestamp and
 * builds an IhubPubscribeServiceStub for the endpoint read from configuration. It then checks the
 * logging flag under the given key and, when the flag is on, serializes the message context to
 * SOAP bytes. The timestamp and request/response indicator are prepended, and the result goes
 * through logMessage to the stub's logEndpointInfo. The no-argument constructor sets nothing, so
 * its service URL and stub stay null.
 */
package com.norvivo.ims.ims2.ws.client.paytel;

import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.util.CoreUtil;
import com.norvivo.core.ihub.pubscribe.ws.client.IhubPubscribeServiceStub;

import ihubPubscribe.LogEndpointInfoDocument;

import java.io.IOException;
import java.rmi.RemoteException;

import org.apache.axiom.om.OMOutputFormat;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.transport.http.SOAPMessageFormatter;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MessageContextReporter{


	/**
	 * Set once when an instance is built, as milliseconds since the epoch, and used as the first
	 * part of the logged message.
	 */
	private String timeStamp	= null;

	private static Log m_logger = LogFactory.getLog(MessageContextReporter.class);

    private String loggingStatus = null;

    String serviceURL = null;
    IhubPubscribeServiceStub ihubService;

	public MessageContextReporter(){

	}

	public MessageContextReporter(String requestResponseIndicator,
			MessageContext messageContext, String loggingStatusCoreConfigKey, String createdBy, String ihubEndPointReference){

			// The timestamp is taken before configuration is read, so it marks when reporting
			// began rather than when the message was sent.
			this.timeStamp = Long.toString(System.currentTimeMillis());

			String objReturn = null;

		try {

			setServiceURL(ConfigProperties.getPropAsString("IhubPubscribeService.TargetEndpoint"));
            // The stub is built before the logging flag is checked, so it is created even when
            // logging turns out to be off.
            setIhubService(new IhubPubscribeServiceStub(getServiceURL()));

			// Only a status that reads as on ("true", "yes", "on", "y" or "1") lets the message be
			// serialized and logged; an unset status or any other value turns logging off.
			loggingStatus = ConfigProperties.getPropAsString(loggingStatusCoreConfigKey);
			if (!CoreUtil.getBooleanFromStringOrFalseIfEmpty(loggingStatus)) return;

			SOAPMessageFormatter smf = new SOAPMessageFormatter();
			OMOutputFormat format = new OMOutputFormat();
			// Serializes the whole envelope held by messageContext, using default output format
			// settings.
			byte items[] = smf.getBytes(messageContext, format);

			// Bytes are decoded with the platform's default charset.
			objReturn = new String(items);

			// For example, timestamp 12345, indicator request and envelope text E give
			// 12345_request_E.
			String message = 	this.timeStamp + "_" +
								requestResponseIndicator + "_" +
								objReturn;

			logMessage(message, createdBy, ihubEndPointReference);

     } catch (IOException e) {
    	 // RemoteException and AxisFault are both IOExceptions, so stub creation and remote
    	 // logging failures end here. They are printed, not thrown, and construction still
    	 // completes.
    	 System.err.println("Caught IOException: " +e.getMessage());
     }
	}

	/**
	 * Builds a new LogEndpointInfoDocument holding the message, creator and endpoint reference,
	 * then sends it through the stub set in the constructor.
	 */
	private void logMessage(String message, String createdBy, String ihubEndPointReference) throws RemoteException{

		LogEndpointInfoDocument infoDoc = LogEndpointInfoDocument.Factory.newInstance();
		LogEndpointInfoDocument.LogEndpointInfo infoType = infoDoc.addNewLogEndpointInfo();
		infoType.setMessage(message);
		infoType.setCreatedBy(createdBy);
		infoType.setEndpointReference(ihubEndPointReference);

		getIhubService().logEndpointInfo(infoDoc);
	}

	public void setServiceURL(String serviceURL) {
		this.serviceURL = serviceURL;
	}

	public String getServiceURL() {
		return serviceURL;
	}

    public void setIhubService(IhubPubscribeServiceStub ihubService) {
        this.ihubService = ihubService;
    }

    public IhubPubscribeServiceStub getIhubService() {
        return ihubService;
    }


}
