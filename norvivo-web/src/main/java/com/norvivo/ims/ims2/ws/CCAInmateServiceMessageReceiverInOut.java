/*
 * Receives SOAP requests for the inmate image service, picks the operation by its local name,
 * binds the body's first element to the matching XMLBeans request document, calls the service
 * object, and sets the response, wrapped in a new SOAP envelope, on the outgoing context. fromOM
 * parses an Axiom element into one of four document types using the envelope's namespace
 * declarations, while the toOM and toEnvelope overloads turn a response document back into an
 * element inside a default envelope. Any exception raised while dispatching is rethrown through
 * AxisFault.makeFault.
 */
package com.norvivo.ims.ims2.ws;

import ccaInmate.GetInmateFrontImageDocument;
import ccaInmate.GetInmateFrontImageResponseDocument;
import ccaInmate.GetInmateImagesDocument;
import ccaInmate.GetInmateImagesResponseDocument;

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
 *  CCAInmateServiceMessageReceiverInOut message receiver
 */
public class CCAInmateServiceMessageReceiverInOut extends AbstractInOutSyncMessageReceiver {



    /**
     * Called by the Axis2 in-out receiver with the request context and the context for the reply;
     * the reply envelope is set only after the chosen operation returns.
     */
    public void invokeBusinessLogic(MessageContext msgContext, MessageContext newMsgContext)
        throws AxisFault{

        try {

        // get the implementation class for the Web Service
        Object obj = getTheImplementationObject(msgContext);

        // The object supplied by getTheImplementationObject is cast to the service interface; an
        // object of another type throws ClassCastException, which becomes a fault.
        CCAInmateServiceInterface skel = (CCAInmateServiceInterface)obj;
        //Out Envelop
        SOAPEnvelope envelope = null;
        //Find the axisOperation that has been set by the Axis2 engine
        AxisOperation op = msgContext.getOperationContext().getAxisOperation();
        
        // With no operation on the context there is nothing to dispatch, so the call fails before
        // any parsing.
        if (op == null) {
            throw new AxisFault(
                    "Operation is not located, if this is doclit style the SOAP-ACTION should specified via the SOAP Action to use the RawXMLProvider");
        }
        
        String methodName;
        // non-short-circuit: both sides are always evaluated
        if((op.getName() != null) & ((methodName = JavaUtils.xmlNameToJava(op.getName().getLocalPart())) != null)){

            

                // Dispatch compares the Java form of the operation's local name from
                // JavaUtils.xmlNameToJava; an operation named getInmateImages selects this branch.
                if("getInmateImages".equals(methodName)){

                 GetInmateImagesResponseDocument getInmateImagesResponse9 = null;
	                        // The first body element is parsed with the envelope's
	                        // prefix-to-namespace map, so prefixes declared only on the envelope
	                        // still resolve inside the request.
	                        GetInmateImagesDocument wrappedParam =
                                                             (GetInmateImagesDocument)fromOM(
                                    msgContext.getEnvelope().getBody().getFirstElement(),
                                    GetInmateImagesDocument.class,
                                    getEnvelopeNamespaces(msgContext.getEnvelope()));
                                                    
                                                getInmateImagesResponse9 =
                                                        
                                                                                            
                                                             skel.getInmateImages(wrappedParam);

                                    // A null response would give an envelope with an empty body,
                                    // since toEnvelope adds a child only for a non-null document.
                                    envelope = toEnvelope(getSOAPFactory(msgContext), getInmateImagesResponse9, false);
                                
                }
                           else if("getInmateFrontImage".equals(methodName)){

                 GetInmateFrontImageResponseDocument getInmateFrontImageResponse11 = null;
	                        GetInmateFrontImageDocument wrappedParam =
                                                             (GetInmateFrontImageDocument)fromOM(
                                    msgContext.getEnvelope().getBody().getFirstElement(),
                                    GetInmateFrontImageDocument.class,
                                    getEnvelopeNamespaces(msgContext.getEnvelope()));
                                                    
                                                getInmateFrontImageResponse11 =
                                                        
                                                                                            
                                                             skel.getInmateFrontImage(wrappedParam);

                                    envelope = toEnvelope(getSOAPFactory(msgContext), getInmateFrontImageResponse11, false);
                                
                }
              else {
                // Any other operation name ends here, and the catch below turns this exception
                // into a fault.
                throw new RuntimeException("method not found");
            }
        

        // The envelope built by whichever branch ran becomes the reply on the outgoing message
        // context.
        newMsgContext.setEnvelope(envelope);
        }
        
        
        
    }
    catch (Exception e) {
        // makeFault converts any exception, including the data binding RuntimeException, into an
        // AxisFault for the engine.
        throw AxisFault.makeFault(e);
    }
    }
    
    private OMElement toOM(GetInmateFrontImageDocument param, boolean optimizeContent) {


        // The XMLBeans document is read as a StAX stream and built into an Axiom tree through
        // StreamWrapper.
        StAXOMBuilder builder = new StAXOMBuilder(OMAbstractFactory.getOMFactory(), new StreamWrapper(param.newXMLStreamReader()));
        // The root element has its parent cleared after this, so it can be attached under a SOAP
        // body as a standalone element.
        OMElement documentElement = builder.getDocumentElement();
        ((OMNodeEx)documentElement).setParent(null);
        return documentElement;
   }

    
    /**
     * Same conversion for the front image response document.
     */
    private OMElement toOM(GetInmateFrontImageResponseDocument param, boolean optimizeContent) {


        StAXOMBuilder builder = new StAXOMBuilder(OMAbstractFactory.getOMFactory(), new StreamWrapper(param.newXMLStreamReader()));
        OMElement documentElement = builder.getDocumentElement();
        ((OMNodeEx)documentElement).setParent(null);
        return documentElement;
   }

    
    /**
     * Same conversion for the images request document.
     */
    private OMElement toOM(GetInmateImagesDocument param, boolean optimizeContent) {


        StAXOMBuilder builder = new StAXOMBuilder(OMAbstractFactory.getOMFactory(), new StreamWrapper(param.newXMLStreamReader()));
        OMElement documentElement = builder.getDocumentElement();
        ((OMNodeEx)documentElement).setParent(null);
        return documentElement;
   }

    
    /**
     * Same conversion for the images response document, used by its toEnvelope overload.
     */
    private OMElement toOM(GetInmateImagesResponseDocument param, boolean optimizeContent) {


        StAXOMBuilder builder = new StAXOMBuilder(OMAbstractFactory.getOMFactory(), new StreamWrapper(param.newXMLStreamReader()));
        OMElement documentElement = builder.getDocumentElement();
        ((OMNodeEx)documentElement).setParent(null);
        return documentElement;
   }

    

                                /**
                                 * Starts from the factory's default envelope and adds the response
                                 * element to its body only when the response is not null.
                                 */
                                private  SOAPEnvelope toEnvelope(SOAPFactory factory, GetInmateFrontImageResponseDocument param, boolean optimizeContent){
                                    SOAPEnvelope  emptyEnvelope = factory.getDefaultEnvelope();
                                    if (param != null){
                                        emptyEnvelope.getBody().addChild(toOM(param, optimizeContent));
                                    }

                                    return emptyEnvelope;
                                }

                                /**
                                 * Same envelope building for the full image response.
                                 */
                                private  SOAPEnvelope toEnvelope(SOAPFactory factory, GetInmateImagesResponseDocument param, boolean optimizeContent){
                                    SOAPEnvelope  emptyEnvelope = factory.getDefaultEnvelope();
                                    if (param != null){
                                        emptyEnvelope.getBody().addChild(toOM(param, optimizeContent));
                                    }

                                    return emptyEnvelope;
                                }

                            /**
                             * Returns the factory's default envelope with an empty body.
                             */
                            private SOAPEnvelope toEnvelope(SOAPFactory factory) {
                                return factory.getDefaultEnvelope();
                            }


    /**
     * Chooses the XMLBeans factory by comparing the requested class with each of the four document
     * classes and parses the element from its uncached stream reader; a class matching none of
     * them returns null.
     */
    public XmlObject fromOM(
        OMElement param, 
        Class type,
        Map extraNamespaces){
        
        try {
        
                if (GetInmateFrontImageDocument.class.equals(type)){
                
                        // With a namespace map, setLoadAdditionalNamespaces supplies the extra
                        // prefix bindings during parsing; without one the element is parsed on its
                        // own.
                        if (extraNamespaces !=null){
                            return  GetInmateFrontImageDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching(), new XmlOptions().setLoadAdditionalNamespaces(extraNamespaces));

                        }else{
                            return  GetInmateFrontImageDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching());

                        }
                

                }
           
                if (GetInmateFrontImageResponseDocument.class.equals(type)){
                
                        if (extraNamespaces !=null){
                            return  GetInmateFrontImageResponseDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching(), new XmlOptions().setLoadAdditionalNamespaces(extraNamespaces));

                        }else{
                            return  GetInmateFrontImageResponseDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching());

                        }
                

                }
           
                if (GetInmateImagesDocument.class.equals(type)){
                
                        if (extraNamespaces !=null){
                            return  GetInmateImagesDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching(), new XmlOptions().setLoadAdditionalNamespaces(extraNamespaces));

                        }else{
                            return  GetInmateImagesDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching());

                        }
                

                }
           
                if (GetInmateImagesResponseDocument.class.equals(type)){
                
                        if (extraNamespaces !=null){
                            return  GetInmateImagesResponseDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching(), new XmlOptions().setLoadAdditionalNamespaces(extraNamespaces));

                        }else{
                            return  GetInmateImagesResponseDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching());

                        }
                

                }
           
        } catch (java.lang.Exception e) {
            // Any parse error is wrapped with its cause kept, and invokeBusinessLogic turns it
            // into a fault.
            throw new RuntimeException("Data binding error",e);
        }
        return null;
    }


    

	 //find the namespaces on the envelope
    private java.util.Map getEnvelopeNamespaces(org.apache.axiom.soap.SOAPEnvelope env){
	        // Maps each prefix declared on the envelope element to its namespace URI, for use as
	        // extra namespaces when parsing the body element.
	        java.util.Map returnMap = new java.util.HashMap();
	        java.util.Iterator namespaceIterator = env.getAllDeclaredNamespaces();
	        while (namespaceIterator.hasNext()) {
	            org.apache.axiom.om.OMNamespace ns = (org.apache.axiom.om.OMNamespace)namespaceIterator.next();
	            returnMap.put(ns.getPrefix(),ns.getNamespaceURI());
	        }
	       return returnMap;
    }

    /**
     * Builds an AxisFault from the exception's message, keeping the underlying cause when there is
     * one.
     */
    private AxisFault createAxisFault(Exception e) {
        AxisFault f;
        Throwable cause = e.getCause();
        if (cause != null) {
            f = new AxisFault(e.getMessage(), cause);
        } else {
            f = new AxisFault(e.getMessage());
        }

        return f;
    }
        

}
