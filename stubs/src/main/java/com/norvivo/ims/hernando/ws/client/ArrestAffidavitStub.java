/*
 * Client of the county's arrest affidavit web service (outside partner): the two operations
 * HCInmateEventProducerJob calls, GetNewAffidavitList and GetNewAffidavitInfo. It sends the request
 * element to the endpoint with Axis2 and parses the response element that comes back. The
 * no-argument constructor takes the endpoint from the system property
 * "hernando.arrestAffidavit.endpoint" (default: this machine).
 */
package com.norvivo.ims.hernando.ws.client;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.impl.OMNodeEx;
import org.apache.axiom.om.impl.builder.StAXOMBuilder;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.util.StreamWrapper;
import org.apache.xmlbeans.XmlObject;

import com.correctionscorp.ims.hernando.ws.client.GetNewAffidavitInfoDocument;
import com.correctionscorp.ims.hernando.ws.client.GetNewAffidavitInfoResponseDocument;
import com.correctionscorp.ims.hernando.ws.client.GetNewAffidavitListDocument;
import com.correctionscorp.ims.hernando.ws.client.GetNewAffidavitListResponseDocument;

public class ArrestAffidavitStub {
    public static final String ENDPOINT_PROPERTY = "hernando.arrestAffidavit.endpoint";
    public static final String DEFAULT_ENDPOINT = "http://127.0.0.1:8080/ccanet/services/ArrestAffidavit";
    public static final String NAMESPACE = "http://www.correctionscorp.com/ims/hernando/ws/client/";

    private final ServiceClient serviceClient;

    public ArrestAffidavitStub() throws AxisFault {
        this(System.getProperty(ENDPOINT_PROPERTY, DEFAULT_ENDPOINT));
    }

    public ArrestAffidavitStub(String targetEndpoint) throws AxisFault {
        serviceClient = new ServiceClient();
        serviceClient.getOptions().setTo(new EndpointReference(targetEndpoint));
    }

    public ServiceClient _getServiceClient() {
        return serviceClient;
    }

    public GetNewAffidavitListResponseDocument GetNewAffidavitList(GetNewAffidavitListDocument request)
            throws Exception {
        return GetNewAffidavitListResponseDocument.Factory.parse(send("GetNewAffidavitList", request)
                .getXMLStreamReaderWithoutCaching());
    }

    public GetNewAffidavitInfoResponseDocument GetNewAffidavitInfo(GetNewAffidavitInfoDocument request)
            throws Exception {
        return GetNewAffidavitInfoResponseDocument.Factory.parse(send("GetNewAffidavitInfo", request)
                .getXMLStreamReaderWithoutCaching());
    }

    private OMElement send(String operation, XmlObject request) throws Exception {
        serviceClient.getOptions().setAction(NAMESPACE + operation);
        OMElement body = new StAXOMBuilder(OMAbstractFactory.getOMFactory(),
                new StreamWrapper(request.newXMLStreamReader())).getDocumentElement();
        ((OMNodeEx) body).setParent(null);
        return serviceClient.sendReceive(body);
    }
}
