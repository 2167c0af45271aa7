package com.norvivo.ims.ims2.inmate.ws;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import org.junit.Test;

/**
 * The InmateWebService deployed by the Axis2 servlet of the started application answers a booking
 * of the seed data (ims2-data.sql).
 */
public class InmateWebServiceIT {

    @Test
    public void answersGetBookingOverSoap() throws Exception {
        String answer = new WebAppClient().postBody("/services/InmateWebService", "text/xml; charset=UTF-8",
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                + "<ns:getBooking xmlns:ns=\"http://ws.inmate.ims2.ims.norvivo.com/xsd\"><ns:id>1</ns:id></ns:getBooking>"
                + "</soapenv:Body></soapenv:Envelope>");
        assertTrue(answer, answer.contains("DOE") && answer.contains("A1001"));
    }
}
