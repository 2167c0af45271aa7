/*
 * Calls findInmate and createTransaction on the deployed InmateTrustService, then reads the
 * published message back from the iHub tables. Both requests share one envelope and one inmate
 * fragment. The transfer carries a payment id unique to the run, which publishedMessage uses to
 * pick this run's message from the topic. That message is parsed as a CreateTransactionDocument,
 * and its facility and amount are checked.
 */
package com.norvivo.ims.ims2.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import com.norvivo.edoc.EdocDatabase;

import inmateTrust.CreateTransactionDocument;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

/**
 * The InmateTrustService deployed by the Axis2 servlet of the started application finds the inmate
 * of the seed data (ims2-data.sql: inmate number 1 at J10, DOE) and publishes a money transfer to
 * him on the Western Union transactions topic; a transfer the lockbox consumer could not post is
 * refused.
 */
public class InmateTrustServiceIT {
    /**
     * Opens the envelope and body and declares the service, type and ifx prefixes the requests
     * use; each request appends its own element and the closing tags.
     */
    private static final String ENVELOPE = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
            + " xmlns:ws=\"http://inmateTrust\" xmlns:t=\"http://www.correctionscorp.com/ims/ims2/inmateTrust\""
            + " xmlns:ifx=\"urn:ifxforum-org:XSD:1\"><soapenv:Body>";
    /**
     * The last name is sent as Doe, while the answer is checked for DOE.
     */
    private static final String INMATE = "<t:InmateNumber>1</t:InmateNumber><t:FacilityCode>J10</t:FacilityCode>"
            + "<t:PersonInfo><ifx:PersonName><ifx:LastName>Doe</ifx:LastName></ifx:PersonName></t:PersonInfo>";

    @Test
    public void findsTheInmateAndPublishesATransferToHim() throws Exception {
        WebAppClient client = new WebAppClient();
        String answer = client.postBody("/services/InmateTrustService", "text/xml; charset=UTF-8", ENVELOPE
                + "<ws:findInmate><ws:InmateInfo>" + INMATE + "</ws:InmateInfo></ws:findInmate></soapenv:Body></soapenv:Envelope>");
        // JOHN is not in the request, so finding it shows the answer came from the seed inmate.
        assertTrue(answer, answer.contains("findInmateResponse") && answer.contains(">DOE<")
                && answer.contains(">JOHN<") && answer.contains(">J10<"));

        // Used as both payment id and check number, so the LIKE search below finds only this run's
        // message even when earlier runs published to the same topic.
        String pmtId = "WU" + System.currentTimeMillis();
        answer = client.postBody("/services/InmateTrustService", "text/xml; charset=UTF-8", ENVELOPE
                + "<ws:createTransaction><ws:transferDocument><t:InmateInfo>" + INMATE + "</t:InmateInfo>"
                + "<t:SenderInfo><ifx:PersonInfo><ifx:PersonName><ifx:LastName>DOE</ifx:LastName><ifx:FirstName>JANE</ifx:FirstName>"
                + "</ifx:PersonName></ifx:PersonInfo></t:SenderInfo>"
                + "<t:RemitInfo><ifx:PmtId>" + pmtId + "</ifx:PmtId><ifx:CurAmt><ifx:Amt>40.00</ifx:Amt></ifx:CurAmt>"
                + "<ifx:ChkInfo><ifx:ChkNum>" + pmtId + "</ifx:ChkNum><ifx:OrigDt>2026-02-10</ifx:OrigDt></ifx:ChkInfo></t:RemitInfo>"
                + "</ws:transferDocument></ws:createTransaction></soapenv:Body></soapenv:Envelope>");
        // Only the response element is checked here; the published message below carries the real
        // check.
        assertTrue(answer, answer.contains("createTransactionResponse"));
        String message = publishedMessage(pmtId);
        assertNotNull(message);
        // the message the Western Union lockbox consumer parses
        CreateTransactionDocument published = CreateTransactionDocument.Factory.parse(message);
        assertEquals("J10", published.getCreateTransaction().getTransferDocument().getInmateInfo().getFacilityCodeArray(0));
        // The 40.00 sent is read back as 40 by intValue.
        assertEquals(40, published.getCreateTransaction().getTransferDocument().getRemitInfo().getCurAmt().getAmt().intValue());
    }

    /**
     * Joins each event to its topic and message, keeps the service's topic and the messages
     * containing the id, and returns the first match, or null when there is none.
     * try-with-resources closes the result set, statement and connection.
     */
    private static String publishedMessage(String pmtId) throws Exception {
        try (Connection con = EdocDatabase.connection(); PreparedStatement st = con.prepareStatement(
                "SELECT M.MESSAGE FROM IHUB_EVENT E JOIN IHUB_TOPIC T ON T.TOPIC_ID = E.TOPIC_ID JOIN IHUB_MESSAGE M ON M.MESSAGE_ID = E.MESSAGE_ID"
                + " WHERE T.TOPIC_REFERENCE = ? AND M.MESSAGE LIKE ?")) {
            st.setString(1, InmateTrustService.TOPIC_REFERENCE);
            st.setString(2, "%" + pmtId + "%");
            try (ResultSet rs = st.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }
}
