/*
 * Takes incoming SOAP requests for two operations, createTransaction and findInmate, and hands
 * each one to the service implementation as an InmateTrustServiceInterface. invokeBusinessLogic
 * turns the operation's local name into a Java method name. It then parses the first body element
 * into the matching XMLBeans request document with fromOM, calls the implementation, and wraps the
 * response document in a default envelope through toEnvelope and toOM. That envelope is set on the
 * outgoing message context. Any exception raised along the way comes back to Axis2 as an
 * AxisFault.
 */
package com.norvivo.ims.ims2.ws;

import inmateTrust.CreateTransactionDocument;
import inmateTrust.CreateTransactionResponseDocument;
import inmateTrust.FindInmateDocument;
import inmateTrust.FindInmateResponseDocument;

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
 * InmateTrustServiceMessageReceiverInOut message receiver
 */

public class InmateTrustServiceMessageReceiverInOut extends AbstractInOutSyncMessageReceiver  {


	 /**
	  * Runs once per request. msgContext supplies the implementation object, the operation found
	  * during dispatch and the request envelope, and newMsgContext receives the response envelope.
	  */
	 public void invokeBusinessLogic(MessageContext msgContext, MessageContext newMsgContext)
        throws AxisFault {

        try {

        // get the implementation class for the Web Service
        Object obj = getTheImplementationObject(msgContext);

        // The implementation object must implement InmateTrustServiceInterface, or this cast fails
        // and the failure becomes an AxisFault at the catch below.
        InmateTrustServiceInterface skel = (InmateTrustServiceInterface)obj;
        //Out Envelop
        SOAPEnvelope envelope = null;
        //Find the axisOperation that has been set by the Dispatch phase.
        AxisOperation op = msgContext.getOperationContext().getAxisOperation();
        if (op == null) {
            throw new AxisFault("Operation is not located, if this is doclit style the SOAP-ACTION should specified via the SOAP Action to use the RawXMLProvider");
        }

        String methodName;
        // methodName is assigned inside the condition as a side effect. When xmlNameToJava gives
        // null, neither operation runs and no envelope is set on newMsgContext.
        if(op.getName() != null & (methodName = JavaUtils.xmlNameToJava(op.getName().getLocalPart())) != null){



        // Names are matched exactly after conversion. For example, a local name of
        // createTransaction converts to createTransaction and takes this branch.
        if("createTransaction".equals(methodName)){

                inmateTrust.CreateTransactionResponseDocument createTransactionResponse15 = null;
	                        // Envelope-level namespace declarations are passed along so that
	                        // prefixes declared on the envelope, not on the body element, still
	                        // resolve while XMLBeans parses the request.
	                        inmateTrust.CreateTransactionDocument wrappedParam =
                                                             (inmateTrust.CreateTransactionDocument)fromOM(
                    msgContext.getEnvelope().getBody().getFirstElement(),
                    inmateTrust.CreateTransactionDocument.class,
                                getEnvelopeNamespaces(msgContext.getEnvelope()));
                                                    
                                                // The implementation's return value goes straight
                                                // into the envelope. A null response yields an
                                                // envelope with an empty body.
                                                createTransactionResponse15 =
                                                   
                                                   skel.createTransaction(wrappedParam)
                                                ;
                                            
                                            // The false flag is passed through to toOM, which does
                                            // not read it.
                                            envelope = toEnvelope(getSOAPFactory(msgContext), createTransactionResponse15, false);
										} else 

            if("findInmate".equals(methodName)){

                inmateTrust.FindInmateResponseDocument findInmateResponse17 = null;
	                        inmateTrust.FindInmateDocument wrappedParam =
                                                             (inmateTrust.FindInmateDocument)fromOM(
                    msgContext.getEnvelope().getBody().getFirstElement(),
                    inmateTrust.FindInmateDocument.class,
                                getEnvelopeNamespaces(msgContext.getEnvelope()));
                                                    
                                                findInmateResponse17 =
                                                   
                                                   skel.findInmate(wrappedParam)
                                                ;
                                            
                                            envelope = toEnvelope(getSOAPFactory(msgContext), findInmateResponse17, false);
										} else {
		            // This exception is caught below and reaches the caller as an AxisFault, not
		            // as a raw RuntimeException.
		            throw new RuntimeException("method not found");
		        }
		    

        // Reached only after one of the two operations ran, so envelope holds that operation's
        // response.
        newMsgContext.setEnvelope(envelope);
        }
        

        } catch (Exception e) {
        // Wraps every failure the same way, including the method-not-found and data-binding
        // RuntimeExceptions and errors thrown by the implementation.
        throw AxisFault.makeFault(e);
        }
        
    }
        
           
                    /**
                     * Streams the XMLBeans document through a StAX reader into an Axiom tree, the
                     * form SOAP body children must take.
                     */
                    private  org.apache.axiom.om.OMElement  toOM(inmateTrust.FindInmateDocument param, boolean optimizeContent)
                    {
                        

                        // StreamWrapper adapts the XMLBeans reader so that StAXOMBuilder can
                        // consume it as a plain document stream.
                        StAXOMBuilder builder = new StAXOMBuilder(OMAbstractFactory.getOMFactory(), new StreamWrapper(param.newXMLStreamReader()));
                        OMElement documentElement = builder.getDocumentElement();
                        ((OMNodeEx) documentElement).setParent(null);
                        return documentElement;
                        
                    }
                

                        /**
                         * Same conversion as the FindInmateDocument overload; only the response
                         * overloads are reached from invokeBusinessLogic.
                         */
                        private  org.apache.axiom.om.OMElement  toOM(inmateTrust.FindInmateResponseDocument param, boolean optimizeContent)
                        {
                            

                            StAXOMBuilder builder = new StAXOMBuilder(OMAbstractFactory.getOMFactory(), new StreamWrapper(param.newXMLStreamReader()));
                            OMElement documentElement = builder.getDocumentElement();
                            ((OMNodeEx) documentElement).setParent(null);
                            return documentElement;
                            
                        }
                    

                        /**
                         * Same conversion as the other toOM overloads, for the createTransaction
                         * request document.
                         */
                        private  org.apache.axiom.om.OMElement  toOM(inmateTrust.CreateTransactionDocument param, boolean optimizeContent)
                        {
                            

                            StAXOMBuilder builder = new StAXOMBuilder(OMAbstractFactory.getOMFactory(), new StreamWrapper(param.newXMLStreamReader()));
                            OMElement documentElement = builder.getDocumentElement();
                            ((OMNodeEx) documentElement).setParent(null);
                            return documentElement;
                            
                        }
                    

                        /**
                         * Same conversion, used by toEnvelope for createTransaction responses.
                         */
                        private  org.apache.axiom.om.OMElement  toOM(inmateTrust.CreateTransactionResponseDocument param, boolean optimizeContent)
                        {
                            

                            StAXOMBuilder builder = new StAXOMBuilder(OMAbstractFactory.getOMFactory(), new StreamWrapper(param.newXMLStreamReader()));
                            OMElement documentElement = builder.getDocumentElement();
                            ((OMNodeEx) documentElement).setParent(null);
                            return documentElement;
                            
                        }
                    

                    /**
                     * Starts from the factory's default envelope, whose SOAP version follows the
                     * factory, and adds the response as the single body child.
                     */
                    private  org.apache.axiom.soap.SOAPEnvelope toEnvelope(org.apache.axiom.soap.SOAPFactory factory, inmateTrust.FindInmateResponseDocument param, boolean optimizeContent)
                    {
                         org.apache.axiom.soap.SOAPEnvelope emptyEnvelope = factory.getDefaultEnvelope();
                         // A null response leaves the body empty, so the client gets an envelope
                         // with no payload, not a fault.
                         if (param != null){
                            emptyEnvelope.getBody().addChild(toOM(param, optimizeContent));
                        }
                         return emptyEnvelope;
                    }
                

                    /**
                     * Same as the FindInmateResponseDocument overload, for createTransaction
                     * responses.
                     */
                    private  org.apache.axiom.soap.SOAPEnvelope toEnvelope(org.apache.axiom.soap.SOAPFactory factory, inmateTrust.CreateTransactionResponseDocument param, boolean optimizeContent)
                    {
                         org.apache.axiom.soap.SOAPEnvelope emptyEnvelope = factory.getDefaultEnvelope();
                         if (param != null){
                            emptyEnvelope.getBody().addChild(toOM(param, optimizeContent));
                        }
                         return emptyEnvelope;
                    }


        /**
         *  get the default envelope
         */
         private  org.apache.axiom.soap.SOAPEnvelope toEnvelope(org.apache.axiom.soap.SOAPFactory factory){
        // The envelope comes back with an empty body.
        return factory.getDefaultEnvelope();
        }


        /**
         * The class passed as type picks which generated XMLBeans factory parses the element. For
         * four known document classes it returns the parsed document. For any other class it falls
         * through and returns null. Parse failures become a RuntimeException with the message Data
         * binding error.
         */
        public  XmlObject fromOM(
        org.apache.axiom.om.OMElement param,
        java.lang.Class type,
        java.util.Map extraNamespaces){

        try {
        
                if (inmateTrust.FindInmateDocument.class.equals(type)){

                if (extraNamespaces != null){
                // The envelope's prefix-to-URI map is loaded as additional namespaces. For
                // example, a map holding prefix soapenv lets content that uses soapenv parse even
                // though this element does not declare it.
                return inmateTrust.FindInmateDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching(),new org.apache.xmlbeans.XmlOptions().setLoadAdditionalNamespaces((java.util.Map)extraNamespaces));
                }
                // Reading without caching does not build the Axiom tree as it goes, so the
                // element's content is consumed by this parse.
                return inmateTrust.FindInmateDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching());

            }
           else 

                if (inmateTrust.FindInmateResponseDocument.class.equals(type)){

                if (extraNamespaces != null){
                return inmateTrust.FindInmateResponseDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching(),new org.apache.xmlbeans.XmlOptions().setLoadAdditionalNamespaces((java.util.Map)extraNamespaces));
                }
                return inmateTrust.FindInmateResponseDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching());

            }
           else 

                if (inmateTrust.CreateTransactionDocument.class.equals(type)){

                if (extraNamespaces != null){
                return inmateTrust.CreateTransactionDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching(),new org.apache.xmlbeans.XmlOptions().setLoadAdditionalNamespaces((java.util.Map)extraNamespaces));
                }
                return inmateTrust.CreateTransactionDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching());

            }
           else 

                if (inmateTrust.CreateTransactionResponseDocument.class.equals(type)){

                if (extraNamespaces != null){
                return inmateTrust.CreateTransactionResponseDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching(),new org.apache.xmlbeans.XmlOptions().setLoadAdditionalNamespaces((java.util.Map)extraNamespaces));
                }
                return inmateTrust.CreateTransactionResponseDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching());

            }
           
        } catch (Exception e) {
        // The original exception is kept as the cause, and invokeBusinessLogic later wraps it in
        // an AxisFault.
        throw new RuntimeException("Data binding error",e);
        }
        // Reached only when type is none of the four document classes.
        return null;
        }


       //find the soap namespaces which were declared in the soap envelope .
        private Map getEnvelopeNamespaces(SOAPEnvelope env){
            // Collects only the namespaces declared directly on the envelope element, keyed by
            // prefix with the URI as value.
            Map returnMap = new HashMap();
            Iterator namespaceIterator = env.getAllDeclaredNamespaces();
            while (namespaceIterator.hasNext()) {
                OMNamespace ns = (OMNamespace) namespaceIterator.next();
                returnMap.put(ns.getPrefix(),ns.getNamespaceURI());
            }
            return returnMap;
        }


        /**
         * The new fault carries the message of e and the cause of e, not e itself. When e has no
         * cause, only the message is kept.
         */
        private    org.apache.axis2.AxisFault createAxisFault(java.lang.Exception e) {
                AxisFault f;
                Throwable cause = e.getCause();
                if (cause != null) {
                    f = new AxisFault(e.getMessage(), cause);
                } else {
                    f = new AxisFault(e.getMessage());
                }

            return f;
        }

        }//end of class
