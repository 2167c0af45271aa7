package com.norvivo.core.common.axis.ws;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import org.junit.Test;

/**
 * The Version web service deployed by the Axis2 servlet of the started application.
 */
public class VersionServiceIT {

    @Test
    public void answersGetVersionOverSoap() throws Exception {
        // A raw SOAP 1.1 envelope; the namespace of the body element selects the getVersion
        // operation of the Version service.
        String answer = new WebAppClient().postBody("/services/Version", "text/xml; charset=UTF-8",
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                + "<ns:getVersion xmlns:ns=\"http://ws.axis.common.core.norvivo.com\"/></soapenv:Body></soapenv:Envelope>");
        // The whole answer is the failure message, so a SOAP fault shows up in the report.
        assertTrue(answer, answer.contains("Hello I am Axis2 version service"));
    }
}
