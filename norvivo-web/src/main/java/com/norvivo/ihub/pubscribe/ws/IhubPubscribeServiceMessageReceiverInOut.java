/*
 * Dispatches incoming synchronous SOAP request/response calls to an IhubPubscribeServiceInterface
 * implementation and builds the reply envelope. invokeBusinessLogic finds the invoked operation
 * and turns its local name into a Java method name, then picks one of six branches. Each branch
 * parses the first body element into an XMLBeans document with fromOM, using the prefixes that
 * getEnvelopeNamespaces collects from the request envelope. It then calls the matching skeleton
 * method and wraps the returned document with toEnvelope and toOM into a fresh envelope on the
 * outgoing context. Any exception raised along this path reaches the caller as an AxisFault.
 */
package com.norvivo.ihub.pubscribe.ws;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.om.impl.builder.StAXOMBuilder;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.AxisOperation;
import org.apache.axis2.receivers.AbstractInOutSyncMessageReceiver;
import org.apache.axis2.util.JavaUtils;
import org.apache.xmlbeans.XmlOptions;

/**
 * Axis2 message receiver for in-out operations: the base class supplies the request and the
 * still-empty response MessageContext, and this class fills the response envelope from the service
 * implementation's result.
 */
public class IhubPubscribeServiceMessageReceiverInOut extends AbstractInOutSyncMessageReceiver {
    /**
     * Runs one request end to end: parse the body, call the implementation, set the reply envelope
     * on newMsgContext; nothing is written to newMsgContext until the implementation call has
     * returned.
     */
    public void invokeBusinessLogic(MessageContext msgContext, MessageContext newMsgContext)
        throws AxisFault {

        // Everything inside this block, including binding errors and exceptions thrown by the
        // implementation, is caught below and rethrown as an AxisFault so the framework can return
        // a SOAP fault.
        try {

            // get the implementation class for the Web Service
            Object obj = getTheImplementationObject(msgContext);

            // If the configured implementation object does not implement
            // IhubPubscribeServiceInterface, this cast throws ClassCastException, which ends up as
            // a fault through the catch below.
            IhubPubscribeServiceInterface skel = (IhubPubscribeServiceInterface)obj;
            //Out Envelop
            SOAPEnvelope envelope = null;
            //Find the axisOperation being invoked.
            AxisOperation op = msgContext.getOperationContext().getAxisOperation();
            // Without an operation there is no name to dispatch on, so the request is rejected
            // before the body is read.
            if (op == null) {
                throw new AxisFault("Operation is not located, if this is doclit style the SOAP-ACTION should specified via the SOAP Action to use the RawXMLProvider");
            }

            java.lang.String methodName;
            // The Java-style name from JavaUtils.xmlNameToJava is compared against six fixed
            // literals below; if the conversion yields null the whole block is skipped and no
            // response envelope is set.
            if (op.getName() != null & ((methodName = JavaUtils.xmlNameToJava(op.getName().getLocalPart())) != null)) {

                // Each branch follows the same three steps: parse the request document, call the
                // skeleton method of the same name, wrap the returned document as the reply.
                if ("submitEvent".equals(methodName)) {

                    // Holds the implementation's result; it stays null only if the call below
                    // returns null, in which case toEnvelope sends back an envelope with an empty
                    // body.
                    ihubPubscribe.SubmitEventResponseDocument submitEventResponse1 = null;
                    // Only the first child of the SOAP body is bound; any further body children
                    // are ignored, and a first element that does not fit the SubmitEvent schema
                    // type makes fromOM throw "Data binding error".
                    ihubPubscribe.SubmitEventDocument wrappedParam =
                            (ihubPubscribe.SubmitEventDocument)fromOM(
                                    msgContext.getEnvelope().getBody().getFirstElement(),
                                    ihubPubscribe.SubmitEventDocument.class,
                                    getEnvelopeNamespaces(msgContext.getEnvelope()));

                    // The implementation receives the parsed request document and returns the
                    // response document that becomes the reply body.
                    submitEventResponse1 =

                            skel.submitEvent(wrappedParam);

                    // getSOAPFactory picks the factory from the request context, so the reply uses
                    // the same SOAP version as the request.
                    envelope = toEnvelope(getSOAPFactory(msgContext), submitEventResponse1, false);
                } else if ("getNotifications".equals(methodName)) {

                    // Same parse, call and wrap sequence as submitEvent, bound to the
                    // GetNotifications document types.
                    ihubPubscribe.GetNotificationsResponseDocument getNotificationsResponse3 = null;
                    // Parsed with the envelope's namespace declarations so prefixes declared only
                    // on the envelope still resolve inside the body element.
                    ihubPubscribe.GetNotificationsDocument wrappedParam =
                            (ihubPubscribe.GetNotificationsDocument)fromOM(
                                    msgContext.getEnvelope().getBody().getFirstElement(),
                                    ihubPubscribe.GetNotificationsDocument.class,
                                    getEnvelopeNamespaces(msgContext.getEnvelope()));

                    getNotificationsResponse3 =

                            skel.getNotifications(wrappedParam);

                    // The response document becomes the single child of the new envelope's body.
                    envelope = toEnvelope(getSOAPFactory(msgContext), getNotificationsResponse3, false);
                } else if ("updateNotificationStatus".equals(methodName)) {

                    // Same sequence for updateNotificationStatus; a null result again yields an
                    // empty reply body.
                    ihubPubscribe.UpdateNotificationStatusResponseDocument updateNotificationStatusResponse5 = null;
                    // Bound against UpdateNotificationStatusDocument; a body element of another
                    // type fails in fromOM and is reported as a fault.
                    ihubPubscribe.UpdateNotificationStatusDocument wrappedParam =
                            (ihubPubscribe.UpdateNotificationStatusDocument)fromOM(
                                    msgContext.getEnvelope().getBody().getFirstElement(),
                                    ihubPubscribe.UpdateNotificationStatusDocument.class,
                                    getEnvelopeNamespaces(msgContext.getEnvelope()));

                    updateNotificationStatusResponse5 =

                            skel.updateNotificationStatus(wrappedParam);

                    envelope = toEnvelope(getSOAPFactory(msgContext), updateNotificationStatusResponse5, false);
                } else if ("updateNotificationListStatus".equals(methodName)) {

                    // Same sequence for the list variant, which has its own request and response
                    // document types.
                    ihubPubscribe.UpdateNotificationListStatusResponseDocument updateNotificationListStatusResponse7 = null;
                    ihubPubscribe.UpdateNotificationListStatusDocument wrappedParam =
                            (ihubPubscribe.UpdateNotificationListStatusDocument)fromOM(
                                    msgContext.getEnvelope().getBody().getFirstElement(),
                                    ihubPubscribe.UpdateNotificationListStatusDocument.class,
                                    getEnvelopeNamespaces(msgContext.getEnvelope()));

                    updateNotificationListStatusResponse7 =

                            skel.updateNotificationListStatus(wrappedParam);

                    envelope = toEnvelope(getSOAPFactory(msgContext), updateNotificationListStatusResponse7, false);
                } else if ("logEndpointError".equals(methodName)) {

                    // Same sequence for logEndpointError; the reply carries whatever response
                    // document the implementation returns.
                    ihubPubscribe.LogEndpointErrorResponseDocument logEndpointErrorResponse9 = null;
                    ihubPubscribe.LogEndpointErrorDocument wrappedParam =
                            (ihubPubscribe.LogEndpointErrorDocument)fromOM(
                                    msgContext.getEnvelope().getBody().getFirstElement(),
                                    ihubPubscribe.LogEndpointErrorDocument.class,
                                    getEnvelopeNamespaces(msgContext.getEnvelope()));

                    logEndpointErrorResponse9 =

                            skel.logEndpointError(wrappedParam);

                    envelope = toEnvelope(getSOAPFactory(msgContext), logEndpointErrorResponse9, false);
                } else if ("logEndpointInfo".equals(methodName)) {

                    // Same sequence for logEndpointInfo, the last recognised operation name.
                    ihubPubscribe.LogEndpointInfoResponseDocument logEndpointInfoResponse11 = null;
                    ihubPubscribe.LogEndpointInfoDocument wrappedParam =
                            (ihubPubscribe.LogEndpointInfoDocument)fromOM(
                                    msgContext.getEnvelope().getBody().getFirstElement(),
                                    ihubPubscribe.LogEndpointInfoDocument.class,
                                    getEnvelopeNamespaces(msgContext.getEnvelope()));

                    logEndpointInfoResponse11 =

                            skel.logEndpointInfo(wrappedParam);

                    envelope = toEnvelope(getSOAPFactory(msgContext), logEndpointInfoResponse11, false);
                } else {
                    // Any other converted name, for example an operation added to the service
                    // description without a branch here, ends in this exception, which the catch
                    // turns into a fault.
                    throw new java.lang.RuntimeException("method not found");
                }


                // Reached only after one of the six branches completed, so the outgoing context
                // never receives a partially built envelope.
                newMsgContext.setEnvelope(envelope);
            }
        } catch (java.lang.Exception e) {
            // Wraps whatever was thrown (binding error, unknown method, implementation exception)
            // into an AxisFault for the framework to serialize as a SOAP fault.
            throw AxisFault.makeFault(e);
        }
    }





    /**
     * Converts an XMLBeans document to an Axiom element by streaming it: the document's
     * XMLStreamReader, wrapped in StreamWrapper, feeds a StAXOMBuilder whose document element is
     * returned.
     */
    private org.apache.axiom.om.OMElement toOM(ihubPubscribe.UpdateNotificationListStatusDocument param, boolean optimizeContent) {


        StAXOMBuilder builder2 = new StAXOMBuilder(org.apache.axiom.om.OMAbstractFactory.getOMFactory(), new org.apache.axis2.util.StreamWrapper(param.newXMLStreamReader()));
        // getDocumentElement returns the root element of the streamed document, which is the
        // element placed into a SOAP body by toEnvelope.
        org.apache.axiom.om.OMElement documentElement10 = builder2.getDocumentElement();
        ((org.apache.axiom.om.impl.OMNodeEx)documentElement10).setParent(null);
        // The element is detached from the builder's document by the setParent(null) step above,
        // so it can be added as a child of another parent such as a SOAP body.
        return documentElement10;

    }

    /**
     * Same streaming conversion as the request overload above, for the list-status response
     * document.
     */
    private org.apache.axiom.om.OMElement toOM(ihubPubscribe.UpdateNotificationListStatusResponseDocument param, boolean optimizeContent) {


        StAXOMBuilder builder2 = new StAXOMBuilder(org.apache.axiom.om.OMAbstractFactory.getOMFactory(), new org.apache.axis2.util.StreamWrapper(param.newXMLStreamReader()));
        org.apache.axiom.om.OMElement documentElement10 = builder2.getDocumentElement();
        ((org.apache.axiom.om.impl.OMNodeEx)documentElement10).setParent(null);
        return documentElement10;

    }

    /**
     * Same conversion for the single-status request document.
     */
    private org.apache.axiom.om.OMElement toOM(ihubPubscribe.UpdateNotificationStatusDocument param, boolean optimizeContent) {


        StAXOMBuilder builder2 = new StAXOMBuilder(org.apache.axiom.om.OMAbstractFactory.getOMFactory(), new org.apache.axis2.util.StreamWrapper(param.newXMLStreamReader()));
        org.apache.axiom.om.OMElement documentElement10 = builder2.getDocumentElement();
        ((org.apache.axiom.om.impl.OMNodeEx)documentElement10).setParent(null);
        return documentElement10;

    }

    /**
     * Same conversion for the single-status response document, used when building that operation's
     * reply.
     */
    private org.apache.axiom.om.OMElement toOM(ihubPubscribe.UpdateNotificationStatusResponseDocument param, boolean optimizeContent) {


        StAXOMBuilder builder2 = new StAXOMBuilder(org.apache.axiom.om.OMAbstractFactory.getOMFactory(), new org.apache.axis2.util.StreamWrapper(param.newXMLStreamReader()));
        org.apache.axiom.om.OMElement documentElement10 = builder2.getDocumentElement();
        ((org.apache.axiom.om.impl.OMNodeEx)documentElement10).setParent(null);
        return documentElement10;

    }

    /**
     * Same conversion for the getNotifications request document.
     */
    private org.apache.axiom.om.OMElement toOM(ihubPubscribe.GetNotificationsDocument param, boolean optimizeContent) {


        StAXOMBuilder builder2 = new StAXOMBuilder(org.apache.axiom.om.OMAbstractFactory.getOMFactory(), new org.apache.axis2.util.StreamWrapper(param.newXMLStreamReader()));
        org.apache.axiom.om.OMElement documentElement10 = builder2.getDocumentElement();
        ((org.apache.axiom.om.impl.OMNodeEx)documentElement10).setParent(null);
        return documentElement10;

    }

    /**
     * Same conversion for the getNotifications response document, called from its toEnvelope
     * overload.
     */
    private org.apache.axiom.om.OMElement toOM(ihubPubscribe.GetNotificationsResponseDocument param, boolean optimizeContent) {


        StAXOMBuilder builder2 = new StAXOMBuilder(org.apache.axiom.om.OMAbstractFactory.getOMFactory(), new org.apache.axis2.util.StreamWrapper(param.newXMLStreamReader()));
        org.apache.axiom.om.OMElement documentElement10 = builder2.getDocumentElement();
        ((org.apache.axiom.om.impl.OMNodeEx)documentElement10).setParent(null);
        return documentElement10;

    }

    /**
     * Same conversion for the submitEvent request document.
     */
    private org.apache.axiom.om.OMElement toOM(ihubPubscribe.SubmitEventDocument param, boolean optimizeContent) {


        StAXOMBuilder builder2 = new StAXOMBuilder(org.apache.axiom.om.OMAbstractFactory.getOMFactory(), new org.apache.axis2.util.StreamWrapper(param.newXMLStreamReader()));
        org.apache.axiom.om.OMElement documentElement10 = builder2.getDocumentElement();
        ((org.apache.axiom.om.impl.OMNodeEx)documentElement10).setParent(null);
        return documentElement10;

    }

    /**
     * Same conversion for the submitEvent response document, called from its toEnvelope overload.
     */
    private org.apache.axiom.om.OMElement toOM(ihubPubscribe.SubmitEventResponseDocument param, boolean optimizeContent) {


        StAXOMBuilder builder2 = new StAXOMBuilder(org.apache.axiom.om.OMAbstractFactory.getOMFactory(), new org.apache.axis2.util.StreamWrapper(param.newXMLStreamReader()));
        org.apache.axiom.om.OMElement documentElement10 = builder2.getDocumentElement();
        ((org.apache.axiom.om.impl.OMNodeEx)documentElement10).setParent(null);
        return documentElement10;

    }

    /**
     * Same conversion for the logEndpointError request document.
     */
    private org.apache.axiom.om.OMElement toOM(ihubPubscribe.LogEndpointErrorDocument param, boolean optimizeContent) {


        StAXOMBuilder builder2 = new StAXOMBuilder(org.apache.axiom.om.OMAbstractFactory.getOMFactory(), new org.apache.axis2.util.StreamWrapper(param.newXMLStreamReader()));
        org.apache.axiom.om.OMElement documentElement10 = builder2.getDocumentElement();
        ((org.apache.axiom.om.impl.OMNodeEx)documentElement10).setParent(null);
        return documentElement10;

    }

    /**
     * Same conversion for the logEndpointError response document.
     */
    private org.apache.axiom.om.OMElement toOM(ihubPubscribe.LogEndpointErrorResponseDocument param, boolean optimizeContent) {


        StAXOMBuilder builder2 = new StAXOMBuilder(org.apache.axiom.om.OMAbstractFactory.getOMFactory(), new org.apache.axis2.util.StreamWrapper(param.newXMLStreamReader()));
        org.apache.axiom.om.OMElement documentElement10 = builder2.getDocumentElement();
        ((org.apache.axiom.om.impl.OMNodeEx)documentElement10).setParent(null);
        return documentElement10;

    }

    /**
     * Same conversion for the logEndpointInfo request document.
     */
    private org.apache.axiom.om.OMElement toOM(ihubPubscribe.LogEndpointInfoDocument param, boolean optimizeContent) {


        StAXOMBuilder builder2 = new StAXOMBuilder(org.apache.axiom.om.OMAbstractFactory.getOMFactory(), new org.apache.axis2.util.StreamWrapper(param.newXMLStreamReader()));
        org.apache.axiom.om.OMElement documentElement10 = builder2.getDocumentElement();
        ((org.apache.axiom.om.impl.OMNodeEx)documentElement10).setParent(null);
        return documentElement10;

    }

    /**
     * Same conversion for the logEndpointInfo response document.
     */
    private org.apache.axiom.om.OMElement toOM(ihubPubscribe.LogEndpointInfoResponseDocument param, boolean optimizeContent) {


        StAXOMBuilder builder2 = new StAXOMBuilder(org.apache.axiom.om.OMAbstractFactory.getOMFactory(), new org.apache.axis2.util.StreamWrapper(param.newXMLStreamReader()));
        org.apache.axiom.om.OMElement documentElement10 = builder2.getDocumentElement();
        ((org.apache.axiom.om.impl.OMNodeEx)documentElement10).setParent(null);
        return documentElement10;

    }


    /**
     * Builds a reply envelope for one response type: the factory's default envelope gets the
     * converted document as its only body child.
     */
    private org.apache.axiom.soap.SOAPEnvelope toEnvelope(org.apache.axiom.soap.SOAPFactory factory, ihubPubscribe.UpdateNotificationListStatusResponseDocument param, boolean optimizeContent) {
        org.apache.axiom.soap.SOAPEnvelope emptyEnvelope = factory.getDefaultEnvelope();
        // A null response document leaves the body empty instead of failing in toOM.
        if (param != null) {
            emptyEnvelope.getBody().addChild(toOM(param, optimizeContent));

        }

        return emptyEnvelope;
    }

    /**
     * Same envelope building for the single-status response type.
     */
    private org.apache.axiom.soap.SOAPEnvelope toEnvelope(org.apache.axiom.soap.SOAPFactory factory, ihubPubscribe.UpdateNotificationStatusResponseDocument param, boolean optimizeContent) {
        org.apache.axiom.soap.SOAPEnvelope emptyEnvelope = factory.getDefaultEnvelope();
        if (param != null) {
            emptyEnvelope.getBody().addChild(toOM(param, optimizeContent));

        }

        return emptyEnvelope;
    }

    /**
     * Same envelope building for the getNotifications response type.
     */
    private org.apache.axiom.soap.SOAPEnvelope toEnvelope(org.apache.axiom.soap.SOAPFactory factory, ihubPubscribe.GetNotificationsResponseDocument param, boolean optimizeContent) {
        org.apache.axiom.soap.SOAPEnvelope emptyEnvelope = factory.getDefaultEnvelope();
        if (param != null) {
            emptyEnvelope.getBody().addChild(toOM(param, optimizeContent));

        }

        return emptyEnvelope;
    }

    /**
     * Same envelope building for the submitEvent response type.
     */
    private org.apache.axiom.soap.SOAPEnvelope toEnvelope(org.apache.axiom.soap.SOAPFactory factory, ihubPubscribe.SubmitEventResponseDocument param, boolean optimizeContent) {
        org.apache.axiom.soap.SOAPEnvelope emptyEnvelope = factory.getDefaultEnvelope();
        if (param != null) {
            emptyEnvelope.getBody().addChild(toOM(param, optimizeContent));

        }

        return emptyEnvelope;
    }

    /**
     * Same envelope building for the logEndpointError response type.
     */
    private org.apache.axiom.soap.SOAPEnvelope toEnvelope(org.apache.axiom.soap.SOAPFactory factory, ihubPubscribe.LogEndpointErrorResponseDocument param, boolean optimizeContent) {
        org.apache.axiom.soap.SOAPEnvelope emptyEnvelope = factory.getDefaultEnvelope();
        if (param != null) {
            emptyEnvelope.getBody().addChild(toOM(param, optimizeContent));

        }

        return emptyEnvelope;
    }

    /**
     * Same envelope building for the logEndpointInfo response type.
     */
    private org.apache.axiom.soap.SOAPEnvelope toEnvelope(org.apache.axiom.soap.SOAPFactory factory, ihubPubscribe.LogEndpointInfoResponseDocument param, boolean optimizeContent) {
        org.apache.axiom.soap.SOAPEnvelope emptyEnvelope = factory.getDefaultEnvelope();
        if (param != null) {
            emptyEnvelope.getBody().addChild(toOM(param, optimizeContent));

        }

        return emptyEnvelope;
    }


    /**
     *  get the default envelope
     */
    private org.apache.axiom.soap.SOAPEnvelope toEnvelope(SOAPFactory factory) {
        // The envelope comes from the given factory, so its SOAP version follows the factory
        // passed in.
        return factory.getDefaultEnvelope();
    }


    /**
     * Binds an Axiom element to the XMLBeans document class given by type, checking the twelve
     * supported classes in order and parsing with the first match.
     */
    public org.apache.xmlbeans.XmlObject fromOM(org.apache.axiom.om.OMElement param, Class type, Map extraNamespaces) {

        try {

            // getXMLStreamReaderWithoutCaching streams the element's content to XMLBeans without
            // keeping it in the Axiom tree, so the same element should not be read a second time
            // after this call.
            if (ihubPubscribe.UpdateNotificationListStatusDocument.class.equals(type)) {
                // invokeBusinessLogic always passes the map from getEnvelopeNamespaces, which is
                // never null, so its calls take the XmlOptions path; the shorter parse serves
                // callers passing null.
                if (extraNamespaces != null) {
                    // setLoadAdditionalNamespaces makes the envelope-level prefix mappings visible
                    // to the parser, so values inside the body that use a prefix declared only on
                    // the envelope still resolve.
                    return ihubPubscribe.UpdateNotificationListStatusDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching(), (new XmlOptions()).setLoadAdditionalNamespaces(extraNamespaces));
                }
                return ihubPubscribe.UpdateNotificationListStatusDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching());
            }

            // Response document classes are accepted too, although invokeBusinessLogic only ever
            // asks for request types.
            if (ihubPubscribe.UpdateNotificationListStatusResponseDocument.class.equals(type)) {
                if (extraNamespaces != null) {
                    return ihubPubscribe.UpdateNotificationListStatusResponseDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching(), (new XmlOptions()).setLoadAdditionalNamespaces(extraNamespaces));
                }
                return ihubPubscribe.UpdateNotificationListStatusResponseDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching());
            }

            if (ihubPubscribe.UpdateNotificationStatusDocument.class.equals(type)) {
                if (extraNamespaces != null) {
                    return ihubPubscribe.UpdateNotificationStatusDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching(), (new XmlOptions()).setLoadAdditionalNamespaces(extraNamespaces));
                }
                return ihubPubscribe.UpdateNotificationStatusDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching());
            }

            if (ihubPubscribe.UpdateNotificationStatusResponseDocument.class.equals(type)) {
                if (extraNamespaces != null) {
                    return ihubPubscribe.UpdateNotificationStatusResponseDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching(), (new XmlOptions()).setLoadAdditionalNamespaces(extraNamespaces));
                }
                return ihubPubscribe.UpdateNotificationStatusResponseDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching());
            }

            // Checks continue one class at a time; the order does not matter because each test is
            // an exact Class equality.
            if (ihubPubscribe.GetNotificationsDocument.class.equals(type)) {
                if (extraNamespaces != null) {
                    return ihubPubscribe.GetNotificationsDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching(), (new XmlOptions()).setLoadAdditionalNamespaces(extraNamespaces));
                }
                return ihubPubscribe.GetNotificationsDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching());
            }

            if (ihubPubscribe.GetNotificationsResponseDocument.class.equals(type)) {
                if (extraNamespaces != null) {
                    return ihubPubscribe.GetNotificationsResponseDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching(), (new XmlOptions()).setLoadAdditionalNamespaces(extraNamespaces));
                }
                return ihubPubscribe.GetNotificationsResponseDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching());
            }

            // The submitEvent request type, requested by the first branch of invokeBusinessLogic.
            if (ihubPubscribe.SubmitEventDocument.class.equals(type)) {
                if (extraNamespaces != null) {
                    return ihubPubscribe.SubmitEventDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching(), (new XmlOptions()).setLoadAdditionalNamespaces(extraNamespaces));
                }
                return ihubPubscribe.SubmitEventDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching());
            }

            if (ihubPubscribe.SubmitEventResponseDocument.class.equals(type)) {
                if (extraNamespaces != null) {
                    return ihubPubscribe.SubmitEventResponseDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching(), (new XmlOptions()).setLoadAdditionalNamespaces(extraNamespaces));
                }
                return ihubPubscribe.SubmitEventResponseDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching());
            }

            // The logEndpointError request and response types follow the same parse pattern.
            if (ihubPubscribe.LogEndpointErrorDocument.class.equals(type)) {
                if (extraNamespaces != null) {
                    return ihubPubscribe.LogEndpointErrorDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching(), (new XmlOptions()).setLoadAdditionalNamespaces(extraNamespaces));
                }
                return ihubPubscribe.LogEndpointErrorDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching());
            }

            if (ihubPubscribe.LogEndpointErrorResponseDocument.class.equals(type)) {
                if (extraNamespaces != null) {
                    return ihubPubscribe.LogEndpointErrorResponseDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching(), (new XmlOptions()).setLoadAdditionalNamespaces(extraNamespaces));
                }
                return ihubPubscribe.LogEndpointErrorResponseDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching());
            }

            // The logEndpointInfo request type is the last one invokeBusinessLogic requests.
            if (ihubPubscribe.LogEndpointInfoDocument.class.equals(type)) {
                if (extraNamespaces != null) {
                    return ihubPubscribe.LogEndpointInfoDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching(), (new XmlOptions()).setLoadAdditionalNamespaces(extraNamespaces));
                }
                return ihubPubscribe.LogEndpointInfoDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching());
            }

            if (ihubPubscribe.LogEndpointInfoResponseDocument.class.equals(type)) {
                if (extraNamespaces != null) {
                    return ihubPubscribe.LogEndpointInfoResponseDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching(), (new XmlOptions()).setLoadAdditionalNamespaces(extraNamespaces));
                }
                return ihubPubscribe.LogEndpointInfoResponseDocument.Factory.parse(param.getXMLStreamReaderWithoutCaching());
            }

        } catch (Exception e) {
            // Any parse failure, such as XML that does not match the schema type, is rethrown
            // unchecked with the original exception as its cause.
            throw new RuntimeException("Data binding error", e);
        }
        // A type that matches none of the supported classes yields null rather than an exception.
        return null;
    }

    /**
     * Collects the prefix-to-URI mappings declared on the envelope element into a new map handed
     * to fromOM.
     */
    private Map getEnvelopeNamespaces(SOAPEnvelope env) {
        Map returnMap = new HashMap();
        // Only declarations made on the envelope element itself are returned here, not those on
        // headers or body descendants.
        Iterator namespaceIterator = env.getAllDeclaredNamespaces();
        while (namespaceIterator.hasNext()) {
            OMNamespace ns = (OMNamespace)namespaceIterator.next();
            // If the same prefix appears twice, the later declaration overwrites the earlier one
            // in the map.
            returnMap.put(ns.getPrefix(), ns.getNamespaceURI());
        }
        return returnMap;
    }


    /**
     * Builds an AxisFault carrying the exception's message, and its cause when one exists.
     */
    private AxisFault createAxisFault(java.lang.Exception e) {
        Throwable cause = e.getCause();
        AxisFault f;
        // Example: an exception with message "x" and a non-null cause gives a fault with message
        // "x" chained to that cause; with no cause only the message is kept.
        if (cause != null) {
            f = new AxisFault(e.getMessage(), cause);
        } else {
            f = new AxisFault(e.getMessage());
        }

        return f;
    }

}
