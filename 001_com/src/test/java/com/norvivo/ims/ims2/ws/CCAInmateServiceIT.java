package com.norvivo.ims.ims2.ws;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import com.norvivo.edoc.EdocDatabase;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The CCAInmateService deployed by the Axis2 servlet of the started application answers the name
 * and photographs of inmate A1001 of agency 10 (ims2-data.sql), asked by the GUID of the agency
 * organization whose OMS customer ids include 10.
 */
public class CCAInmateServiceIT {

    @BeforeClass
    public static void seedAgency() throws Exception {
        deleteAgency();
        EdocDatabase.sql("INSERT INTO COR_PRTY_ALTID_TYPE (ID, DESCRIPTION, DISPLAY_DESC) VALUES (7211, 'ORG_GUID', 'Organization GUID') ON CONFLICT DO NOTHING",
                "INSERT INTO COR_PRTY_ALTID (ALT_ID, PARTY_ID, ALTID_TYPE_ID, ALTID_VALUE, CREATED_BY, CREATED_DATE) VALUES"
                + " (7211, 4, (SELECT ID FROM COR_PRTY_ALTID_TYPE WHERE DESCRIPTION = 'ORG_GUID'), 'F3A1C2D4-0010-4C6E-9B7A-CCA000000010', 'CCAWS-IT', CURRENT_TIMESTAMP),"
                + " (7212, 4, (SELECT ID FROM COR_PRTY_ALTID_TYPE WHERE DESCRIPTION = 'OMSCUSTID'), '10', 'CCAWS-IT', CURRENT_TIMESTAMP)");
    }

    @AfterClass
    public static void deleteAgency() throws Exception {
        EdocDatabase.sql("DELETE FROM COR_PRTY_ALTID WHERE CREATED_BY = 'CCAWS-IT'", "DELETE FROM COR_PRTY_ALTID_TYPE WHERE ID = 7211");
    }

    @Test
    public void answersTheImagesOfAnInmate() throws Exception {
        String answer = new WebAppClient().postBody("/services/CCAInmateService", "text/xml; charset=UTF-8",
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                + "<cca:getInmateImages xmlns:cca=\"http://ccaInmate\"><cca:inmateAgencyID>F3A1C2D4-0010-4C6E-9B7A-CCA000000010</cca:inmateAgencyID>"
                + "<cca:inmateCID>A1001</cca:inmateCID></cca:getInmateImages></soapenv:Body></soapenv:Envelope>");
        assertTrue(answer, answer.contains("getInmateImagesResponse") && answer.contains("DOE")
                && answer.contains("iVBORw0KGgo") && answer.contains("FRONT"));
    }
}
