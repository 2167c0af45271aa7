/*
 * Reads the facility profile of a running application in two ways. The first is the XML download
 * over the shared logged-in client; the second is raw SOAP posts to FacilityService built by the
 * soap helper. The class setup logs in before any test, and the teardown logs out after all of
 * them. One test inserts its own party, organization and alternate-id rows straight into
 * PostgreSQL and removes them afterwards.
 */
package com.norvivo.core.facility.action;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The facility profile of the started application, built from the facility's organization and the
 * ERP address of its employer: as an XML download (logged in as admin) and from the Axis2 service
 * FacilityService.
 */
public class FacilityProfileIT {
    /**
     * Static, so the login in the class setup and the logout in the teardown act on the same
     * client the tests use.
     */
    private static WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void login() throws Exception {
        client.login("admin", "admin123");
    }

    @AfterClass
    public static void logout() throws Exception {
        client.get("/core/logout.do");
    }

    @Test
    public void downloadsTheProfileOfAFacility() throws Exception {
        String xml = client.get("/core/facilityProfileDownload.do?fileType=xml&facilityId=201");
        // The profile of facility 201 must not contain the name used by facility 301, so one
        // facility's data does not show up in another's profile.
        assertTrue(xml, xml.contains("FacilityProfileList") && xml.contains("FacilityId>201<")
                && xml.contains("Name>Riverside Correctional Facility<") && xml.contains("AddrLine1>500 River Road<")
                && !xml.contains("Hill County"));
    }

    @Test
    public void answersGetFacilityProfileOverSoap() throws Exception {
        String answer = soap("<ns:GetFacilityProfileRequest xmlns:ns=\"http://coreFacility\"><ns:FacilityId>301</ns:FacilityId></ns:GetFacilityProfileRequest>");
        assertTrue(answer, answer.contains(">Hill County Detention Center</") && answer.contains(">Austin</"));
        answer = soap("<ns:GetFacilityProfileRequest xmlns:ns=\"http://coreFacility\"><ns:FacilityId>999</ns:FacilityId></ns:GetFacilityProfileRequest>");
        // An unknown id still yields a response body with the not-found message and no profile
        // element; the status code prefix is not checked.
        assertTrue(answer, answer.contains(">Facility Profile not found.</") && !answer.contains("FacilityProfile>"));
    }

    @Test
    public void findsAFacilityWhoseNumberEndsInTwoZeros() throws Exception {
        try (Connection db = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/ccanet", "ccanet", "ccanet")) {
            // Party 900 is stored with the alternate-id value 10000, while the request below asks
            // for facility 100. The expected answer ties those two values together. Three
            // statements in one executeUpdate call rely on the PostgreSQL driver accepting
            // semicolon-separated statements.
            db.createStatement().executeUpdate("INSERT INTO COR_PRTY (PARTY_ID, ENTITY_TYPE_ID, INTERNAL_IND) VALUES (900, 2, 'Y');"
                    + " INSERT INTO COR_ORG (PARTY_ID, NAME) VALUES (900, 'Facility One Hundred');"
                    + " INSERT INTO COR_PRTY_ALTID (ALT_ID, PARTY_ID, ALTID_TYPE_ID, ALTID_VALUE) VALUES (900, 900, 10, '10000')");
            try {
                String answer = soap("<ns:GetFacilityProfileRequest xmlns:ns=\"http://coreFacility\"><ns:FacilityId>100</ns:FacilityId></ns:GetFacilityProfileRequest>");
                assertTrue(answer, answer.contains(">Facility One Hundred</"));
            } finally {
                // Runs in finally so the inserted party is removed even when the assertion fails,
                // keeping id 900 free for the next run.
                db.createStatement().executeUpdate("DELETE FROM COR_PRTY WHERE PARTY_ID = 900");
            }
        }
    }

    /**
     * Wraps the request in a SOAP 1.1 envelope, posts it with the getFacilityProfile action, and
     * returns the status code, a space and the body. For statuses of 400 and above the body is
     * read from the error stream, so fault bodies reach the assertions too.
     */
    private static String soap(String request) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("webapp.url", "http://127.0.0.1:8080/ccanet")
                + "/services/FacilityService").openConnection();
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        con.setRequestProperty("SOAPAction", "urn:getFacilityProfile");
        OutputStream out = con.getOutputStream();
        out.write(("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>" + request
                + "</soapenv:Body></soapenv:Envelope>").getBytes("UTF-8"));
        out.close();
        InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) {
            answer.write(buf, 0, n);
        }
        return con.getResponseCode() + " " + answer.toString("UTF-8");
    }
}
