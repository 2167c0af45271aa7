/*
 * Axis2 synchronous in-out receiver for the facility service. invokeBusinessLogic finds the
 * dispatched operation, unmarshals the first body element into a request document with XMLBeans,
 * calls the service implementation and places the marshalled response in a new SOAP envelope on
 * the outgoing context. fromOM converts OM to XMLBeans and keeps the envelope's namespace
 * declarations. toOM and toEnvelope convert the other way. Any failure on the call path is turned
 * into an AxisFault by AxisFault.makeFault.
 */
package com.norvivo.core.ws;

import coreFacility.GetFacilityProfileRequestDocument;
import coreFacility.GetFacilityProfileResponseDocument;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.om.impl.OMNodeEx;
import org.apache.axiom.om.impl.builder.StAXOMBuilder;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.AxisOperation;
import org.apache.axis2.receivers.AbstractInOutSyncMessageReceiver;
import org.apache.axis2.util.JavaUtils;
import org.apache.axis2.util.StreamWrapper;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;

/**
 *  FacilityServiceMessageReceiverInOut message receiver
 */

public class FacilityServiceMessageReceiverInOut extends AbstractInOutSyncMessageReceiver {

	/**
	 * default constructor
	 */
	public FacilityServiceMessageReceiverInOut() {
		super();
	}

	/**
	 * Invoke business logic.
	 * @param msgContext active message context
	 * @param newMsgContext
	 * @throws AxisFault in case of any problem
	 */
	public void invokeBusinessLogic(MessageContext msgContext, MessageContext newMsgContext) throws AxisFault {
		try {

			//get the implementation class for the Web Service
			Object obj = getTheImplementationObject(msgContext);

			// If the implementation object does not implement the interface, the
			// ClassCastException is caught below and becomes a fault.
			FacilityServiceInterface skel = (FacilityServiceInterface) obj;
			//Out Envelop
			SOAPEnvelope envelope = null;
			//Find the axisOperation that has been set by the Dispatch phase.
			AxisOperation op = msgContext.getOperationContext().getAxisOperation();
			// A null operation means dispatch matched nothing, so the request is rejected before
			// any body parsing.
			if (op == null) {
				throw new AxisFault(
						"Operation is not located, if this is doclit style the SOAP-ACTION should specified via the SOAP Action to use the RawXMLProvider");
			}

			String methodName;
			if ((op.getName() != null) & ((methodName = JavaUtils.xmlNameToJava(op.getName().getLocalPart())) != null)) {

				// The operation's local name is converted to a Java identifier, and only
				// "getFacilityProfile" is served; any other name raises "method not found", which
				// the catch turns into a fault.
				if ("getFacilityProfile".equals(methodName)) {

					GetFacilityProfileResponseDocument response = null;
					// The envelope's namespace declarations are passed along so that prefixes
					// declared on the envelope but used inside the body still resolve during
					// parsing.
					GetFacilityProfileRequestDocument wrappedParam = (GetFacilityProfileRequestDocument) fromOM(
							msgContext.getEnvelope().getBody().getFirstElement(),
							GetFacilityProfileRequestDocument.class, getEnvelopeNamespaces(msgContext.getEnvelope()));

					response = skel.getFacilityProfile(wrappedParam);
					// A null response from the service yields an empty default envelope, because
					// toEnvelope skips adding a child.
					envelope = toEnvelope(getSOAPFactory(msgContext), response, false);

					newMsgContext.setEnvelope(envelope);

				} else {

					throw new java.lang.RuntimeException("method not found");
				}

			}
		} catch (Exception e) {
			throw AxisFault.makeFault(e);
		}
	}

	/**
	 * Builds an OM tree from the XMLBeans stream reader and clears the document element's parent,
	 * so the element can be attached to another tree such as a SOAP body.
	 */
	private OMElement toOM(GetFacilityProfileRequestDocument param, boolean optimizeContent) {

		StAXOMBuilder builder = new StAXOMBuilder(OMAbstractFactory.getOMFactory(), new StreamWrapper(param
				.newXMLStreamReader()));
		OMElement documentElement = builder.getDocumentElement();
		((OMNodeEx) documentElement).setParent(null);
		return documentElement;

	}

	private OMElement toOM(GetFacilityProfileResponseDocument param, boolean optimizeContent) {

		StAXOMBuilder builder = new StAXOMBuilder(OMAbstractFactory.getOMFactory(), new StreamWrapper(param
				.newXMLStreamReader()));
		OMElement documentElement = builder.getDocumentElement();
		((OMNodeEx) documentElement).setParent(null);
		return documentElement;

	}

	private SOAPEnvelope toEnvelope(SOAPFactory factory, GetFacilityProfileResponseDocument param,
			boolean optimizeContent) {
		SOAPEnvelope envelope = factory.getDefaultEnvelope();
		// With a null param the body stays empty and the default envelope is returned as is.
		if (param != null) {
			envelope.getBody().addChild(toOM(param, optimizeContent));
		}

		return envelope;
	}

	/**
	 *  get the default envelope
	 */
	private SOAPEnvelope toEnvelope(SOAPFactory factory) {
		return factory.getDefaultEnvelope();
	}

	/**
	 *  Find the version of the X with respect to the OMElement that has been passed
	 */
	public XmlObject fromOM(OMElement param, Class type, Map extraNamespaces) {
		try {

			// The requested class picks the XMLBeans factory: request and response documents are
			// parsed by their own factories.
			if (GetFacilityProfileRequestDocument.class.equals(type)) {

				// Without a namespace map the parse uses default options; with one, each
				// prefix-to-URI entry is loaded as an extra namespace.
				if (extraNamespaces != null) {

					return GetFacilityProfileRequestDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching(),
							(new XmlOptions()).setLoadAdditionalNamespaces(extraNamespaces));

				} else {

					return GetFacilityProfileRequestDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching());

				}

			}

			if (GetFacilityProfileResponseDocument.class.equals(type)) {

				if (extraNamespaces != null) {

					return GetFacilityProfileResponseDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching(),
							(new XmlOptions()).setLoadAdditionalNamespaces(extraNamespaces));

				} else {

					return GetFacilityProfileResponseDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching());

				}

			}

		} catch (Exception e) {
			// Parse failures are wrapped with the message "Data binding error"; in
			// invokeBusinessLogic the outer catch then turns them into an AxisFault.
			throw new RuntimeException("Data binding error", e);
		}

		// Any class other than the two document types yields null.
		return null;
	}

	private Map getEnvelopeNamespaces(SOAPEnvelope env) {
		Map returnMap = new HashMap();
		// Collects the namespaces declared on the envelope element as prefix-to-URI pairs; if a
		// prefix repeats, the later URI overwrites the earlier one in the map.
		Iterator namespaceIterator = env.getAllDeclaredNamespaces();
		while (namespaceIterator.hasNext()) {
			OMNamespace ns = (OMNamespace) namespaceIterator.next();
			returnMap.put(ns.getPrefix(), ns.getNamespaceURI());
		}
		return returnMap;
	}

	/**
	 * Copies the exception's message and cause, not the exception itself: a wrapper exception
	 * whose cause is an IOException becomes a fault with the wrapper's message and the IOException
	 * as its cause.
	 */
	private AxisFault createAxisFault(Exception e) {
		Throwable cause = e.getCause();
		AxisFault f;
		if (cause != null) {
			f = new AxisFault(e.getMessage(), cause);
		} else {
			f = new AxisFault(e.getMessage());
		}

		return f;
	}

}
