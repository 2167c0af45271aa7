package com.norvivo.ims.kims.inmate.ws;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import org.junit.Test;

/**
 * The KIMS TransformationWebService deployed by the Axis2 servlet of the started application: an
 * ims2 cash deposit comes back as the inmate's positive adjusting ledger entry; the copies charged
 * to an inmate at location LAC are balanced on the account of LAC.
 */
public class TransformationWebServiceIT {

    @Test
    public void convertsACashDepositIntoItsLedgerEntry() throws Exception {
        String answer = convert("<ns:transcode>CA</ns:transcode><ns:ccode>1</ns:ccode><ns:customerId>A1001 </ns:customerId>"
                + "<ns:tamt>25.0</ns:tamt><ns:tdate>2026-01-10T10:00:00</ns:tdate><ns:depfrom>JANE DOE</ns:depfrom>"
                + "<ns:offrnum>17</ns:offrnum><ns:jlocat>J10</ns:jlocat>");
        assertTrue(answer, answer.contains(">AD+<") && answer.contains(">A1001<") && answer.contains(">25.0<"));
    }

    @Test
    public void postsTheFacilitySideOfCopiesToTheLocationsAccount() throws Exception {
        String answer = convert("<ns:transcode>CE</ns:transcode><ns:ccode>2</ns:ccode><ns:customerId>A1001</ns:customerId>"
                + "<ns:tamt>1.5</ns:tamt><ns:tdate>2026-01-10T10:00:00</ns:tdate><ns:depfrom>LAW LIBRARY</ns:depfrom>"
                + "<ns:offrnum>17</ns:offrnum><ns:jlocat>LAC</ns:jlocat>");
        assertTrue(answer, answer.contains(">DCPY<") && answer.contains(">A1001<") && answer.contains(">RCPY<") && answer.contains(">LAC<"));
    }

    /** The service's answer to convertIMS2Transaction of a transaction with these fields. */
    private static String convert(String itInfo) throws Exception {
        return new WebAppClient().postBody("/services/TransformationWebService", "text/xml; charset=UTF-8",
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                + "<ns:convertIMS2Transaction xmlns:ns=\"http://ws.inmate.kims.ims.norvivo.com/xsd\"><ns:itInfo>"
                + itInfo + "</ns:itInfo></ns:convertIMS2Transaction></soapenv:Body></soapenv:Envelope>");
    }
}
