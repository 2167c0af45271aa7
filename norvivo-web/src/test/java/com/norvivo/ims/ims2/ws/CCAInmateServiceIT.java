package com.norvivo.ims.ims2.ws;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import org.junit.Test;

/**
 * The CCAInmateService deployed by the Axis2 servlet of the started application answers the name
 * and photographs of inmate A1001 of agency 10 (ims2-data.sql), asked by the GUID of the agency
 * organization whose OMS customer ids include 10 (the seed's agency, party 4).
 */
public class CCAInmateServiceIT {

    @Test
    public void answersTheImagesOfAnInmate() throws Exception {
        // The inmate is asked for by the agency organization's GUID and the customer id A1001, not
        // by agency 10.
        String answer = new WebAppClient().postBody("/services/CCAInmateService", "text/xml; charset=UTF-8",
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                + "<cca:getInmateImages xmlns:cca=\"http://ccaInmate\"><cca:inmateAgencyID>F3A1C2D4-0010-4C6E-9B7A-CCA000000010</cca:inmateAgencyID>"
                + "<cca:inmateCID>A1001</cca:inmateCID></cca:getInmateImages></soapenv:Body></soapenv:Envelope>");
        // The answer is checked as raw text, so any namespace prefix the service writes passes,
        // and a failure shows the whole answer.
        assertTrue(answer, answer.contains("getInmateImagesResponse") && answer.contains("DOE")
                && answer.contains("iVBORw0KGgo") && answer.contains("FRONT"));
    }
}
