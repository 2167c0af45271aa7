/*
 * Dispatches incoming SOAP requests for the HCInmate operations. It reads the operation that Axis2
 * resolved, turns its name into a Java method name and parses the first element of the body into
 * the matching XMLBeans request document. It then calls the implementation object and wraps the
 * returned document in a new envelope on the outgoing context. Namespaces declared on the request
 * envelope are passed to the parser. Any exception thrown along the way is turned into an
 * AxisFault.
 */
package com.norvivo.ims.ims2.ws;

import hcInmate.FindChangedInmatesDocument;
import hcInmate.GetInmateDetailsDocument;
import hcInmate.GetInmateImagesDocument;

import java.util.Map;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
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
 *  HCInmateServiceMessageReceiverInOut message receiver: routes the three HCInmateService
 *  operations to the implementation, like CCAInmateServiceMessageReceiverInOut.
 */
public class HCInmateServiceMessageReceiverInOut extends AbstractInOutSyncMessageReceiver {

    public void invokeBusinessLogic(MessageContext msgContext, MessageContext newMsgContext)
        throws AxisFault{

        try {
        // get the implementation class for the Web Service
        HCInmateServiceInterface skel = (HCInmateServiceInterface)getTheImplementationObject(msgContext);
        //Find the axisOperation that has been set by the Axis2 engine
        AxisOperation op = msgContext.getOperationContext().getAxisOperation();
        // Without a resolved operation there is no name to dispatch on, so the request fails at
        // once.
        if (op == null) {
            throw new AxisFault(
                    "Operation is not located, if this is doclit style the SOAP-ACTION should specified via the SOAP Action to use the RawXMLProvider");
        }
        // The names compared below must be in the Java form that xmlNameToJava produces from the
        // operation's local name, for example findChangedInmates.
        String methodName = JavaUtils.xmlNameToJava(op.getName().getLocalPart());
        // Only the first child of the body is treated as the request document.
        OMElement request = msgContext.getEnvelope().getBody().getFirstElement();
        // The body element is parsed on its own, so prefixes it uses that are declared only on the
        // envelope must be supplied to the parser.
        Map namespaces = getEnvelopeNamespaces(msgContext.getEnvelope());
        XmlObject response;
        if ("findChangedInmates".equals(methodName)) {
            response = skel.findChangedInmates((FindChangedInmatesDocument)fromOM(request, FindChangedInmatesDocument.class, namespaces));
        }
        else if ("getInmateImages".equals(methodName)) {
            response = skel.getInmateImages((GetInmateImagesDocument)fromOM(request, GetInmateImagesDocument.class, namespaces));
        }
        else if ("getInmateDetails".equals(methodName)) {
            response = skel.getInmateDetails((GetInmateDetailsDocument)fromOM(request, GetInmateDetailsDocument.class, namespaces));
        }
        else {
            // An unknown operation name is reported as a RuntimeException, and the catch below
            // turns it into a fault.
            throw new RuntimeException("method not found");
        }
        // The response envelope uses the SOAP factory taken from the request context.
        newMsgContext.setEnvelope(toEnvelope(getSOAPFactory(msgContext), response));
        }
        catch (Exception e) {
            // Data binding errors, unknown operations and faults raised by the implementation all
            // leave this method through makeFault.
            throw AxisFault.makeFault(e);
        }
    }

    private SOAPEnvelope toEnvelope(SOAPFactory factory, XmlObject param){
        // When the response is null, the returned envelope has an empty body.
        SOAPEnvelope emptyEnvelope = factory.getDefaultEnvelope();
        if (param != null){
            StAXOMBuilder builder = new StAXOMBuilder(OMAbstractFactory.getOMFactory(), new StreamWrapper(param.newXMLStreamReader()));
            OMElement documentElement = builder.getDocumentElement();
            ((OMNodeEx)documentElement).setParent(null);
            // The element built from the XMLBeans stream reader is detached from its builder
            // document, with setParent(null) on the line above, so that it can be added as a child
            // of the body.
            emptyEnvelope.getBody().addChild(documentElement);
        }
        return emptyEnvelope;
    }

    private XmlObject fromOM(OMElement param, Class type, Map extraNamespaces){
        try {
            // Adds the envelope's prefix-to-URI map as extra namespaces, so that prefixes the body
            // element leaves undeclared still resolve.
            XmlOptions options = new XmlOptions().setLoadAdditionalNamespaces(extraNamespaces);
            if (FindChangedInmatesDocument.class.equals(type)){
                // The non-caching reader streams the request element without building it into the
                // tree, so the element can be read only once.
                return FindChangedInmatesDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching(), options);
            }
            if (GetInmateImagesDocument.class.equals(type)){
                return GetInmateImagesDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching(), options);
            }
            if (GetInmateDetailsDocument.class.equals(type)){
                return GetInmateDetailsDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching(), options);
            }
        } catch (java.lang.Exception e) {
            // Any parse failure comes back as a RuntimeException named "Data binding error", with
            // the cause attached.
            throw new RuntimeException("Data binding error",e);
        }
        // This is reached only for a type not listed above; invokeBusinessLogic passes only the
        // three listed types.
        return null;
    }

    //find the namespaces on the envelope
    private Map getEnvelopeNamespaces(SOAPEnvelope env){
        Map returnMap = new java.util.HashMap();
        java.util.Iterator namespaceIterator = env.getAllDeclaredNamespaces();
        while (namespaceIterator.hasNext()) {
            org.apache.axiom.om.OMNamespace ns = (org.apache.axiom.om.OMNamespace)namespaceIterator.next();
            // The map is keyed by prefix, so a later declaration of the same prefix replaces an
            // earlier one.
            returnMap.put(ns.getPrefix(),ns.getNamespaceURI());
        }
        return returnMap;
    }
}
