package com.norvivo.ims.kims.inmate.ws;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import org.junit.Test;

/**
 * The KIMS InmateWebService deployed by the Axis2 servlet of the started application (as
 * KimsInmateWebService): the trust balance of an inmate of facility OTRCK is updated and read back.
 */
public class InmateWebServiceIT {
    private static final String NS = "xmlns:ns=\"http://ws.inmate.kims.ims.norvivo.com/xsd\"";

    private static String call(String operation, String parameters) throws Exception {
        return new WebAppClient().postBody("/services/KimsInmateWebService", "text/xml; charset=UTF-8",
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                + "<ns:" + operation + " " + NS + "><ns:facility>OTRCK</ns:facility><ns:inmateNumber>A1001</ns:inmateNumber>"
                + parameters + "</ns:" + operation + "></soapenv:Body></soapenv:Envelope>");
    }

    @Test
    public void updatesAndReadsTheBalanceOfAnInmate() throws Exception {
        String updated = call("updateInmateBalance", "<ns:balance>40.25</ns:balance>");
        assertTrue(updated, updated.contains(">1<"));
        String balance = call("getInmateBalance", "");
        assertTrue(balance, balance.contains(">40.25<"));
    }
}
