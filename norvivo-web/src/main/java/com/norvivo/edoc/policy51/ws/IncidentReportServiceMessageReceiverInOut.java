/*
 * Handles the SOAP request for the incident operation: it binds the body's first element to an
 * XMLBeans request document, passes it to the service implementation, and wraps the returned
 * response document in a new default SOAP envelope on the outgoing message context.
 * invokeBusinessLogic drives the exchange, fromOM does the XML-to-object binding, and toOM with
 * toEnvelope go the other way. Namespaces declared on the incoming envelope are collected into a
 * prefix map and handed to the parser. Exceptions raised during the exchange are rethrown as
 * AxisFault.
 */
package com.norvivo.edoc.policy51.ws;

import com.correctionscorp.opts.incident.GetIncidentsDocument;
import com.correctionscorp.opts.incident.GetIncidentsResponseDocument;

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
 * IncidentReportServiceMessageReceiverInOut message receiver
 */
public class IncidentReportServiceMessageReceiverInOut extends
        AbstractInOutSyncMessageReceiver {

    public void  invokeBusinessLogic(MessageContext msgContext,
            MessageContext newMsgContext) throws AxisFault {

        try {

            // get the implementation class for the Web Service
            Object obj = getTheImplementationObject(msgContext);

            // The framework's implementation object must implement the service interface; a failed
            // cast is caught below and turned into a fault.
            IncidentReportServiceInterface skel = (IncidentReportServiceInterface) obj;
            //Out Envelop
            SOAPEnvelope envelope = null;
            //Find the axisOperation that has been set by the Dispatch phase.
            AxisOperation op = msgContext.getOperationContext().getAxisOperation();
            // The dispatch phase must have resolved an operation before this runs, since the
            // method name comes from it.
            if (op == null) {
                throw new AxisFault("Operation is not located, if this is doclit style the SOAP-ACTION should specified via the SOAP Action to use the RawXMLProvider");
            }

            String methodName;
            // The operation's local XML name is converted to a Java identifier so it can be
            // compared with the implementation's method name.
            if ((op.getName() != null) & ((methodName = JavaUtils.xmlNameToJava(op.getName().getLocalPart())) != null)) {

                if ("getIncidents".equals(methodName)) {

                    GetIncidentsResponseDocument getIncidentsResponse = null;
                    // The body's first element is taken as the whole request, and envelope
                    // namespaces are passed so prefixes declared only on the envelope still
                    // resolve while parsing.
                    GetIncidentsDocument wrappedParam =
                            (GetIncidentsDocument) fromOM(
                                    msgContext.getEnvelope().getBody().getFirstElement(),
                                    GetIncidentsDocument.class,
                                    getEnvelopeNamespaces(msgContext.getEnvelope()));
                    getIncidentsResponse = skel.getIncidents(wrappedParam);

                    // The optimizeContent flag is passed through but has no effect in toOM.
                    envelope = toEnvelope(getSOAPFactory(msgContext), getIncidentsResponse, false);

                } else {
                    throw new RuntimeException("method not found");
                }

                // The new envelope becomes the outgoing message; the incoming message context is
                // not changed.
                newMsgContext.setEnvelope(envelope);
            }
        } catch (Exception e) {
            // Every exception here, including the unknown-method error and data binding errors
            // from fromOM, is rewrapped so the framework can return a SOAP fault.
            throw AxisFault.makeFault(e);
        }
    }

    /**
     * Streams the XMLBeans document into an Axiom tree; clearing the parent lets the element be
     * attached under another node.
     */
    private OMElement toOM(GetIncidentsDocument param, boolean optimizeContent) {
        StAXOMBuilder builder =
                new StAXOMBuilder(
                        OMAbstractFactory.getOMFactory(),
                        new StreamWrapper(param.newXMLStreamReader())
                );
        OMElement documentElement = builder.getDocumentElement();
        ((OMNodeEx) documentElement).setParent(null);
        return documentElement;
    }

    /**
     * Same conversion for the response, whose element is then added to the SOAP body.
     */
    private OMElement toOM(GetIncidentsResponseDocument param, boolean optimizeContent) {
        StAXOMBuilder builder =
                new StAXOMBuilder(
                        OMAbstractFactory.getOMFactory(),
                        new StreamWrapper(param.newXMLStreamReader())
                );
        OMElement documentElement = builder.getDocumentElement();
        ((OMNodeEx) documentElement).setParent(null);
        return documentElement;
    }

    private SOAPEnvelope toEnvelope(SOAPFactory factory, GetIncidentsResponseDocument param, boolean optimizeContent) {
        // With a null response the envelope is returned with an empty body instead of failing.
        SOAPEnvelope emptyEnvelope = factory.getDefaultEnvelope();

        if (param != null) {
            emptyEnvelope.getBody().addChild(toOM(param, optimizeContent));
        }

        return emptyEnvelope;
    }

    private SOAPEnvelope toEnvelope(SOAPFactory factory) {
        return factory.getDefaultEnvelope();
    }


    /**
     *  get the Object from the SOAPEnvelope object
     */
    public XmlObject fromOM(OMElement param, Class type, Map extraNamespaces) {

        try {

            // Types are matched by class equality, so only the two document classes are parsed;
            // any other type falls through to return null.
            if (GetIncidentsDocument.class.equals(type)) {
                // The element is read through a non-caching stream, so it is consumed by parsing
                // rather than built into the tree first.
                if (extraNamespaces != null) { return GetIncidentsDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching(), new XmlOptions().setLoadAdditionalNamespaces(extraNamespaces));
                } else { return GetIncidentsDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching());
                }
            }

            if (GetIncidentsResponseDocument.class.equals(type)) {
                if (extraNamespaces != null) { return GetIncidentsResponseDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching(), new XmlOptions().setLoadAdditionalNamespaces(extraNamespaces));
                } else { return GetIncidentsResponseDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching());
                }
            }

        } catch (Exception e) {
            // Parse failures keep the original exception as the cause.
            throw new RuntimeException("Data binding error", e);
        }
        return null;
    }


    /**
     * extracting the namespaces defined on the envelope
     */
    private Map getEnvelopeNamespaces(SOAPEnvelope env) {
        Map returnMap = new HashMap();
        Iterator namespaceIterator = env.getAllDeclaredNamespaces();
        while (namespaceIterator.hasNext()) {
            OMNamespace ns = (OMNamespace) namespaceIterator.next();
            // Entries are keyed by prefix, so a repeated prefix keeps only the last namespace URI
            // seen.
            returnMap.put(ns.getPrefix(), ns.getNamespaceURI());
        }
        return returnMap;
    }

    private AxisFault createAxisFault(Exception e) {
        AxisFault f;
        Throwable cause = e.getCause();
        // The original cause is kept when present so the underlying exception is not lost;
        // otherwise only the message is carried.
        if (cause != null) {
            f = new AxisFault(e.getMessage(), cause);
        } else {
            f = new AxisFault(e.getMessage());
        }

        return f;
    }

}
