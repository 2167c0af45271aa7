/*
 * Client of the SharePoint (MOSS) search web service QueryService (spsearch.asmx), SOAP port: the
 * Query operation only, the one MOSSBusinessHandler calls. It sends the Query element to the
 * endpoint with Axis2 and parses the QueryResponse element that comes back.
 */
package com.norvivo.core.moss.ws.client;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.impl.builder.StAXOMBuilder;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.ServiceClient;

import search.microsoft.QueryDocument;
import search.microsoft.QueryResponseDocument;

public class QueryServiceQueryServiceSoapStub {
    public static final String QUERY_ACTION = "urn:Microsoft.Search/Query";

    private final ServiceClient serviceClient;

    public QueryServiceQueryServiceSoapStub(String targetEndpoint) throws AxisFault {
        serviceClient = new ServiceClient();
        serviceClient.getOptions().setTo(new EndpointReference(targetEndpoint));
    }

    public ServiceClient _getServiceClient() {
        return serviceClient;
    }

    public QueryResponseDocument Query(QueryDocument query) throws Exception {
        serviceClient.getOptions().setAction(QUERY_ACTION);
        OMElement request = new StAXOMBuilder(query.newXMLStreamReader()).getDocumentElement();
        OMElement response = serviceClient.sendReceive(request);
        return QueryResponseDocument.Factory.parse(response.getXMLStreamReaderWithoutCaching());
    }
}
