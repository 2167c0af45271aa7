/*
 * Sends a keyword search to a SOAP search service with NTLM credentials and reads the reply.
 * search builds a QueryPacket XML document holding the query text and a start/count range. It
 * serializes that packet into the string field of a Query element, calls the stub synchronously,
 * then parses the returned QueryResult string as a ResponsePacket and walks its range and
 * documents. Credentials are read from ConfigProperties, and any exception along the way is
 * wrapped in ApplicationException.
 */
package com.norvivo.core.moss.bh;

import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.moss.ws.client.QueryServiceQueryServiceSoapStub;
import com.norvivo.core.security.info.UserProfileInfo;

import document.response.search.microsoft.DocumentDocument;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.axis2.transport.http.HttpTransportProperties;
import org.apache.xmlbeans.XmlOptions;

import query.search.microsoft.ContextType;
import query.search.microsoft.QueryPacketDocument;
import query.search.microsoft.QueryTextType;
import query.search.microsoft.QueryType;
import query.search.microsoft.RangeType;

import response.search.microsoft.ResponsePacketDocument;

import search.microsoft.QueryDocument;
import search.microsoft.QueryResponseDocument;

public class MOSSBusinessHandler{
        /**
         * TODO: implement method
         * @param userInfo
         * @param searchTerm
         * @param startAt
         * @param count
         * @return
         * @throws ApplicationException
         */
        public String search(UserProfileInfo userInfo, String searchTerm, long startAt, long count) throws ApplicationException {

  	     // The single try covers stub creation, the network call and both XML parses, so each kind
  	     // of failure reaches the caller as ApplicationException.
  	     try {
			String targetEndpoint = "http://search.example/_vti_bin/spsearch.asmx";	// <= CHANGE THIS, TO REFLECT THE MOSS HOSTED SITE.

                        // A new stub is created on every call, so the options set below apply only
                        // to this request.
                        QueryServiceQueryServiceSoapStub theStub = new QueryServiceQueryServiceSoapStub(targetEndpoint);
    
			// set http username & password
			String username = ConfigProperties.getPropAsString("MOSS_SEARCH_USERNAME");	// the account of CoreConfig.properties
			String password = ConfigProperties.getPropAsString("MOSS_SEARCH_PASSWORD");
			String host = "search.example";							// << INSERT ACTUAL HOST <work-station-name>
			String domain = "EXAMPLEDOMAIN";						// << INSERT ACTUAL DOMAIN
			int port = 80;	
			// The Authenticator gives Axis2's HTTP transport the username, password, domain, host
			// and port it needs for the NTLM handshake.
			HttpTransportProperties.Authenticator auth = new HttpTransportProperties.Authenticator();
			auth.setUsername(username);
			auth.setPassword(password);
			auth.setDomain(domain);
			auth.setHost(host);
			auth.setPort(port);
			// Not preemptive: HttpClient would send the credentials as Basic, in clear, before the
			// server asks; only NTLM is offered as the scheme, answering the server's challenge.
			auth.setPreemptiveAuthentication(false);
			ArrayList authSchemes = new ArrayList();
			authSchemes.add("NTLM");
			auth.setAuthSchemes(authSchemes);
			// set std httput client options. 
			theStub._getServiceClient().getOptions().setProperty("_NTLM_DIGEST_BASIC_AUTHENTICATION_",auth);
			// With chunking off, the transport sends the request body with a Content-Length
			// instead of chunked transfer encoding.
			theStub._getServiceClient().getOptions().setProperty("__CHUNKED__","false");

            // QUERY XML 
                        QueryDocument searchQueryDoc = QueryDocument.Factory.newInstance();
            		// The Query element carries the packet as a string, so the packet is built and
            		// serialized on its own and then embedded as text.
            		QueryDocument.Query searchQueryType = searchQueryDoc.addNewQuery();
    
            // QueryPacket XML
                        XmlOptions queryPacketOptions = new XmlOptions();
                        // Mapping the query namespace to an empty prefix makes the packet use it
                        // as the default namespace instead of a generated prefix.
                        HashMap noPrefixMap = new HashMap();
                        noPrefixMap.put("urn:Microsoft.Search.Query","");
                        queryPacketOptions.setSaveSuggestedPrefixes(noPrefixMap);    
                        // The same options are used to create the packet and to serialize it
                        // below, so the default-namespace form holds in the emitted text.
                        QueryPacketDocument queryPacketDoc = QueryPacketDocument.Factory.newInstance(queryPacketOptions);
    			QueryPacketDocument.QueryPacket queryPacket = queryPacketDoc.addNewQueryPacket();
                        QueryType queryType = queryPacket.addNewQuery();  
                        ContextType ct = ContextType.Factory.newInstance();
                        QueryTextType ctt = ct.addNewQueryText();
                        // The term goes in as element text, so characters such as & and < are
                        // escaped when the packet is serialized.
                        ctt.setType(QueryTextType.Type.Enum.forString("STRING"));
                        ctt.setLanguage("en-us");
                        ctt.setStringValue(searchTerm);
                        queryType.setContext(ct);
                        RangeType rt = RangeType.Factory.newInstance();
                        // startAt and count form the Range element, which asks for one page of
                        // results, starting at startAt and at most count long.
                        rt.setStartAt(startAt);
                        rt.setCount(count);
                        queryType.setRange(rt);
      
                        String theQueryPacket = queryPacketDoc.xmlText(queryPacketOptions);

            // set the QueryPacket XML subtype into the Query XML type
                        searchQueryType.setQueryXml(theQueryPacket);

                // The full query document is written to standard output before sending.
                System.out.println(searchQueryDoc.xmlText());

            // The call blocks until the service answers or fails.
            QueryResponseDocument theResponseDoc = theStub.Query(searchQueryDoc);
            QueryResponseDocument.QueryResponse theResponseType = theResponseDoc.getQueryResponse();    
            System.out.println(theResponseType.xmlText());
    
    
                // QueryResult is itself an XML string, so it is parsed a second time; malformed
                // text raises an XmlException, which is caught below.
                ResponsePacketDocument responsePacketDoc = ResponsePacketDocument.Factory.parse(theResponseType.getQueryResult());
            // get results from ResponsePacket XML
                ResponsePacketDocument.ResponsePacket responsePacketType = responsePacketDoc.getResponsePacket();            
                // XmlBeans getters return null for absent elements, so a reply without Response or
                // Range fails here with NullPointerException, which is then wrapped.
                ResponsePacketDocument.ResponsePacket.Response responseDoc = responsePacketType.getResponse();        
                ResponsePacketDocument.ResponsePacket.Response.Range range = responseDoc.getRange();
            
              range.getStartAt();
              range.getTotalAvailable();
              range.getCount();
    
                ResponsePacketDocument.ResponsePacket.Response.Range.Results results = range.getResults();
                // An empty Results gives zero passes; a Document with no Action fails at
                // getLinkUrl.
                for(int docI=0; docI < results.getDocumentArray().length;docI++){
                    DocumentDocument.Document theDocument = results.getDocumentArray(docI);      
                    theDocument.getTitle();            
                    theDocument.getDescription();
                    theDocument.getDate();
    
                    DocumentDocument.Document.Action  theAction = theDocument.getAction();
                    DocumentDocument.Document.Action.LinkUrl theLink = theAction.getLinkUrl();
                    theLink.getFileExt(); 
                    theLink.getSize();
                    theLink.getStringValue();
                }
    
                // The parsed response packet is written to standard output.
                System.out.println(responsePacketDoc.xmlText());
		} catch(Exception e){
		    throw new ApplicationException(e);
		}
		
		// After a successful call the method returns null; the results are only printed.
		return null;
	}
           
}
