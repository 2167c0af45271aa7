package com.norvivo.ims.ims2.ws;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import org.junit.Test;

/**
 * The HCInmateService deployed by the Axis2 servlet of the started application answers the name
 * and photographs of an inmate of the seed data (ims2-data.sql) by its customer id.
 */
public class HCInmateServiceIT {

    @Test
    public void answersTheImagesOfAnInmate() throws Exception {
        String answer = new WebAppClient().postBody("/services/HCInmateService", "text/xml; charset=UTF-8",
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                + "<hc:getInmateImages xmlns:hc=\"http://hcInmate\"><hc:HCInmateID>A1001</hc:HCInmateID></hc:getInmateImages>"
                + "</soapenv:Body></soapenv:Envelope>");
        assertTrue(answer, answer.contains("getInmateImagesResponse") && answer.contains("DOE")
                && answer.contains("iVBORw0KGgo") && answer.contains("FRONT"));
    }
}
