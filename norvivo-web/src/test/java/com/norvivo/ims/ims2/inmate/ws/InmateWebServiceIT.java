/*
 * Posts hand-built SOAP envelopes to /services/InmateWebService and checks both the answer text
 * and the stored rows through EdocDatabase SQL. Each writing test deletes the rows under its own
 * keys (customer ids WS9701 to WS9703, sys id 6601, last name WSPRE9704), sends its request, and
 * deletes the rows again in a finally block. A run that stopped halfway therefore cannot make a
 * count come out above 1. The soap helper declares the ns, i and c prefixes on the envelope, and
 * requests that need other prefixes declare them on their own elements.
 */
package com.norvivo.ims.ims2.inmate.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import com.norvivo.edoc.EdocDatabase;

import org.junit.Test;

/**
 * The InmateWebService deployed by the Axis2 servlet of the started application answers a booking
 * of the seed data (ims2-data.sql), and stores a booking with the facility and dates of its message
 * (the elements its WSDL names, the dates as getBooking writes them), also as the booking of an
 * inmate saved with his social detail, and with his charges, aliases, scars/marks/tattoos and physical
 * detail (the elements named as the WSDL names them, sMTCode, xAliasList), read back by getInmate; a booking's
 * trust balance, ledger transaction and billing allocation are saved and read back, and its balance found by a
 * search of booking ids; a pre-booking and its charge are saved and read back under the names of the WSDL, which
 * describes them.
 */
public class InmateWebServiceIT {

    @Test
    public void answersGetBookingOverSoap() throws Exception {
        // This request asks getBooking for id 1, the seeded booking whose customer id is A1001.
        String answer = new WebAppClient().postBody("/services/InmateWebService", "text/xml; charset=UTF-8",
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                + "<ns:getBooking xmlns:ns=\"http://ws.inmate.ims2.ims.norvivo.com/xsd\"><ns:id>1</ns:id></ns:getBooking>"
                + "</soapenv:Body></soapenv:Envelope>");
        assertTrue(answer, answer.contains("DOE") && answer.contains("A1001"));
    }

    @Test
    public void savesABookingWithItsFacilityAndDates() throws Exception {
        // Rows left by an earlier run are removed first, so that the later count of exactly 1
        // refers to this save alone.
        EdocDatabase.sql("DELETE FROM IMS_BOOKING WHERE CUSTOMER_ID = 'WS9701'");
        // Each date is sent both as a date with a Z zone and as a datetime, the two forms in which
        // getBooking writes it.
        String answer = new WebAppClient().postBody("/services/InmateWebService", "text/xml; charset=UTF-8",
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                + "<ns:saveBooking xmlns:ns=\"http://ws.inmate.ims2.ims.norvivo.com/xsd\" xmlns:b=\"http://booking.info.inmate.ims2.ims.norvivo.com/xsd\"><ns:info>"
                + "<b:agencyId>10</b:agencyId><b:birthDate><b:date>1979-05-06Z</b:date><b:datetime>1979-05-06T00:00:00.000Z</b:datetime></b:birthDate>"
                + "<b:commitDate><b:date>2026-03-02Z</b:date><b:datetime>2026-03-02T09:30:00.000Z</b:datetime></b:commitDate>"
                + "<b:customerId>WS9701</b:customerId><b:firstName>SAM</b:firstName><b:jLocat>J10</b:jLocat><b:lastName>SAVE</b:lastName>"
                + "</ns:info></ns:saveBooking></soapenv:Body></soapenv:Envelope>");
        // The try opens after the request, so the cleanup in finally runs even when an assertion
        // fails.
        try {
            assertTrue(answer, answer.contains("saveBookingResponse"));
            // CAST AS DATE compares only the calendar day, so the 09:30 time of the commit date
            // plays no part in the match.
            assertEquals(1, EdocDatabase.count("SELECT COUNT(*) FROM IMS_BOOKING WHERE CUSTOMER_ID = 'WS9701' AND JLOCAT = 'J10'"
                    + " AND CAST(BIRTH_DATE AS DATE) = '1979-05-06' AND CAST(COMMIT_DATE AS DATE) = '2026-03-02'"));
        } finally {
            EdocDatabase.sql("DELETE FROM IMS_BOOKING WHERE CUSTOMER_ID = 'WS9701'");
        }
    }

    @Test
    public void savesAnInmateWithItsBookingAndSocialDetail() throws Exception {
        // This shared FROM and WHERE tail serves both as the subquery that finds the booking ids
        // and as the body of the booking DELETE.
        String delete = "FROM IMS_BOOKING WHERE CUSTOMER_ID = 'WS9702'";
        // Social detail rows are deleted first because they are found through the booking's
        // BOOKING_ID. Deleting the booking first would leave the subquery matching nothing, and
        // the detail rows would stay behind.
        EdocDatabase.sql("DELETE FROM IMS_SOCIAL_DETAIL WHERE SYS_ID IN (SELECT BOOKING_ID " + delete + ")", "DELETE " + delete);
        String answer = new WebAppClient().postBody("/services/InmateWebService", "text/xml; charset=UTF-8",
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                + "<ns:saveInmate xmlns:ns=\"http://ws.inmate.ims2.ims.norvivo.com/xsd\" xmlns:i=\"http://info.ws.inmate.ims2.ims.norvivo.com/xsd\""
                + " xmlns:b=\"http://booking.info.inmate.ims2.ims.norvivo.com/xsd\" xmlns:p=\"http://person.info.inmate.ims2.ims.norvivo.com/xsd\"><ns:inmate>"
                + "<i:booking><b:birthDate><b:datetime>1981-02-03T00:00:00.000Z</b:datetime></b:birthDate><b:customerId>WS9702</b:customerId>"
                + "<b:jLocat>J10</b:jLocat><b:lastName>POE</b:lastName></i:booking>"
                + "<i:socialDetail><p:emergencyLastname>POE</p:emergencyLastname><p:motherLastname>KING</p:motherLastname></i:socialDetail>"
                + "</ns:inmate></ns:saveInmate></soapenv:Body></soapenv:Envelope>");
        try {
            // The join on S.SYS_ID = B.BOOKING_ID passes only if the social detail was stored
            // under the id of the booking saved with it. The answer is the failure message, so a
            // SOAP fault shows up in the test report.
            assertEquals(answer, 1, EdocDatabase.count("SELECT COUNT(*) FROM IMS_SOCIAL_DETAIL S JOIN IMS_BOOKING B ON B.BOOKING_ID = S.SYS_ID"
                    + " WHERE CUSTOMER_ID = 'WS9702' AND JLOCAT = 'J10' AND CAST(BIRTH_DATE AS DATE) = '1981-02-03'"
                    + " AND MOTHER_LASTNAME = 'KING' AND EMERGENCY_LASTNAME = 'POE'"));
        } finally {
            EdocDatabase.sql("DELETE FROM IMS_SOCIAL_DETAIL WHERE SYS_ID IN (SELECT BOOKING_ID " + delete + ")", "DELETE " + delete);
        }
    }

    @Test
    public void savesAndReadsBackTheBalanceLedgerAndBillingAllocationOfABooking() throws Exception {
        // Sys id 6601 is the key in all three tables, and no booking row is created for it; the
        // same array serves as cleanup before and after the test.
        String[] delete = {"DELETE FROM IMS_INMATE_BALANCE WHERE SYS_ID = 6601", "DELETE FROM IMS_INMATE_TRANSACTION WHERE SYS_ID = 6601",
                "DELETE FROM IMS_BILLING_ALLOCATION WHERE SYS_ID = 6601"};
        EdocDatabase.sql(delete);
        try {
            soap("<ns:saveInmateBalance><ns:inmateBalance><i:currentBalance>33.5</i:currentBalance><i:reason>INDIGENT</i:reason>"
                    + "<i:sysId>6601</i:sysId></ns:inmateBalance></ns:saveInmateBalance>");
            soap("<ns:saveInmateTransaction><ns:inmateTransaction><c:depfrom>JANE ROE</c:depfrom><c:sysId>6601</c:sysId>"
                    + "<c:tamt>25.5</c:tamt><c:transcode>DP</c:transcode></ns:inmateTransaction></ns:saveInmateTransaction>");
            soap("<ns:saveBillingAllocation><ns:billingAllocation><i:invoiceNo>INV-6601</i:invoiceNo><i:sysId>6601</i:sysId>"
                    + "</ns:billingAllocation></ns:saveBillingAllocation>");
            // The balance is found by a search whose sysIdList holds the one booking id.
            String balance = soap("<ns:getInmateBalances><ns:search><i:sysIdList>6601</i:sysIdList></ns:search></ns:getInmateBalances>");
            String ledger = soap("<ns:searchInmateTransaction><ns:inmateTransactionSearch><c:sysId>6601</c:sysId></ns:inmateTransactionSearch></ns:searchInmateTransaction>");
            String billing = soap("<ns:getBillingAllocation><ns:bookingId>6601</ns:bookingId></ns:getBillingAllocation>");
            // The ">" and "<" around each value require the whole element content, so a value such
            // as 133.5 would not match.
            assertTrue(balance, balance.contains(">33.5<") && balance.contains(">INDIGENT<"));
            assertTrue(ledger, ledger.contains(">JANE ROE<") && ledger.contains(">25.5<"));
            assertTrue(billing, billing.contains(">INV-6601<"));
        } finally {
            EdocDatabase.sql(delete);
        }
    }

    @Test
    public void savesAndReadsBackAPreBookingWithItsChargeByTheWsdlNames() throws Exception {
        // The pre-booking is found by its unique last name because its PREBOOK_ID is assigned on
        // save and is unknown beforehand.
        String ofThePreBooking = " WHERE PREBOOK_ID IN (SELECT PREBOOK_ID FROM IMS_PREBOOK WHERE LAST_NAME = 'WSPRE9704')";
        // Charges are deleted before their pre-booking, since the subquery reaches them through
        // IMS_PREBOOK rows that must still exist.
        String[] deletes = {"DELETE FROM IMS_PREBOOK_CHARGE" + ofThePreBooking, "DELETE FROM IMS_PREBOOK" + ofThePreBooking};
        EdocDatabase.sql(deletes);
        try {
            // The w prefix marks the web-service wrapper's preBookCharges, and p marks the
            // pre-booking fields; ns comes from the soap helper's envelope.
            String saved = soap("<ns:savePreBook xmlns:w=\"http://prebook.info.ws.inmate.ims2.ims.norvivo.com/xsd\""
                    + " xmlns:p=\"http://prebook.info.inmate.ims2.ims.norvivo.com/xsd\"><ns:wsInfo><p:cID>C9704</p:cID><p:fBI>F9704</p:fBI>"
                    + "<p:iNS>I9704</p:iNS><p:lastName>WSPRE9704</p:lastName><p:sID>S9704</p:sID><p:tOfficer>HALE</p:tOfficer>"
                    + "<p:tOfficerId>T9704</p:tOfficerId><w:preBookCharges><p:chargeCode>39-13-101</p:chargeCode><p:oTN>OTN9704</p:oTN>"
                    + "</w:preBookCharges></ns:wsInfo></ns:savePreBook>");
            // The join counts 1 only when the charge was stored under the id of the pre-booking
            // saved with it and every field reached its column.
            assertEquals(saved, 1, EdocDatabase.count("SELECT COUNT(*) FROM IMS_PREBOOK P JOIN IMS_PREBOOK_CHARGE C ON C.PREBOOK_ID = P.PREBOOK_ID"
                    + " WHERE LAST_NAME = 'WSPRE9704' AND SID = 'S9704' AND FBI = 'F9704' AND CID = 'C9704' AND INS = 'I9704'"
                    + " AND T_OFFICER = 'HALE' AND T_OFFICER_ID = 'T9704' AND OTN = 'OTN9704'"));
            // The query selects PREBOOK_ID, so the number count returns here is the id of the
            // saved pre-booking, which getPreBook then reads.
            String preBook = soap("<ns:getPreBook><ns:id>" + EdocDatabase.count("SELECT PREBOOK_ID FROM IMS_PREBOOK WHERE LAST_NAME = 'WSPRE9704'")
                    + "</ns:id></ns:getPreBook>");
            // Matching the closing tags checks that the answer uses the WSDL's element names (sID,
            // fBI, cID, iNS, tOfficer, tOfficerId, oTN), and not only that the values appear
            // somewhere in it.
            assertTrue(preBook, preBook.contains("S9704</sID>") && preBook.contains("F9704</fBI>") && preBook.contains("C9704</cID>")
                    && preBook.contains("I9704</iNS>") && preBook.contains("HALE</tOfficer>") && preBook.contains("T9704</tOfficerId>")
                    && preBook.contains("OTN9704</oTN>"));
            // The WSDL served at ?wsdl must itself declare tOfficerId under that name.
            assertTrue(new WebAppClient().get("/services/InmateWebService?wsdl").contains("<xs:element name=\"tOfficerId\""));
        } finally {
            EdocDatabase.sql(deletes);
        }
    }

    private static String soap(String operation) throws Exception {
        // The operation is placed directly in the Body, and each call opens its own WebAppClient
        // without logging in.
        return new WebAppClient().postBody("/services/InmateWebService", "text/xml; charset=UTF-8",
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ns=\"http://ws.inmate.ims2.ims.norvivo.com/xsd\""
                + " xmlns:i=\"http://info.inmate.ims2.ims.norvivo.com/xsd\" xmlns:c=\"http://commissary.info.inmate.ims2.ims.norvivo.com/xsd\">"
                + "<soapenv:Body>" + operation + "</soapenv:Body></soapenv:Envelope>");
    }

    @Test
    public void savesAnInmateWithHisChargesAliasesMarksAndPhysicalDetail() throws Exception {
        String ofTheBooking = " WHERE SYS_ID IN (SELECT BOOKING_ID FROM IMS_BOOKING WHERE CUSTOMER_ID = 'WS9703')";
        // Every child table is cleaned before IMS_BOOKING, because each child delete finds its
        // rows through the booking that the last statement removes.
        String[] deletes = {"DELETE FROM IMS_CHARGE" + ofTheBooking, "DELETE FROM IMS_ALIAS" + ofTheBooking, "DELETE FROM IMS_SMT" + ofTheBooking,
            "DELETE FROM IMS_PHYSICAL_DETAIL" + ofTheBooking, "DELETE FROM IMS_SOCIAL_DETAIL" + ofTheBooking, "DELETE FROM IMS_BOOKING WHERE CUSTOMER_ID = 'WS9703'"};
        EdocDatabase.sql(deletes);
        // Each list (chargeList, scarMarkTatooList, xAliasList) is sent as a repeated element
        // holding one entry, named as the WSDL names it.
        String answer = new WebAppClient().postBody("/services/InmateWebService", "text/xml; charset=UTF-8",
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                + "<ns:saveInmate xmlns:ns=\"http://ws.inmate.ims2.ims.norvivo.com/xsd\" xmlns:i=\"http://info.ws.inmate.ims2.ims.norvivo.com/xsd\""
                + " xmlns:b=\"http://booking.info.inmate.ims2.ims.norvivo.com/xsd\" xmlns:c=\"http://charges.info.inmate.ims2.ims.norvivo.com/xsd\""
                + " xmlns:a=\"http://alias.info.inmate.ims2.ims.norvivo.com/xsd\" xmlns:s=\"http://smt.info.inmate.ims2.ims.norvivo.com/xsd\""
                + " xmlns:p=\"http://person.info.inmate.ims2.ims.norvivo.com/xsd\"><ns:inmate>"
                + "<i:booking><b:customerId>WS9703</b:customerId><b:jLocat>J10</b:jLocat><b:lastName>ROE</b:lastName></i:booking>"
                + "<i:chargeList><c:chargeCode>39-14-103</c:chargeCode><c:committingDate><c:datetime>2026-04-01T10:00:00.000Z</c:datetime></c:committingDate>"
                + "<c:judge>HALE</c:judge></i:chargeList>"
                + "<i:physicalDetail><p:hairLength>SHORT</p:hairLength></i:physicalDetail>"
                + "<i:scarMarkTatooList><s:sMTCode>TAT L ARM</s:sMTCode></i:scarMarkTatooList>"
                + "<i:socialDetail><p:fatherLastname>ROE</p:fatherLastname></i:socialDetail>"
                + "<i:xAliasList><a:lastName>ROW</a:lastName></i:xAliasList>"
                + "</ns:inmate></ns:saveInmate></soapenv:Body></soapenv:Envelope>");
        try {
            // All joins are inner joins, so the count is 1 only when each of the five child rows
            // was stored under the booking's id; if any one is missing, the count is 0.
            assertEquals(answer, 1, EdocDatabase.count("SELECT COUNT(*) FROM IMS_BOOKING B JOIN IMS_CHARGE C ON C.SYS_ID = B.BOOKING_ID"
                    + " JOIN IMS_ALIAS A ON A.SYS_ID = B.BOOKING_ID JOIN IMS_SMT S ON S.SYS_ID = B.BOOKING_ID"
                    + " JOIN IMS_PHYSICAL_DETAIL P ON P.SYS_ID = B.BOOKING_ID JOIN IMS_SOCIAL_DETAIL D ON D.SYS_ID = B.BOOKING_ID"
                    + " WHERE CUSTOMER_ID = 'WS9703' AND JUDGE = 'HALE' AND A.LAST_NAME = 'ROW' AND SMT_CODE = 'TAT L ARM'"
                    + " AND HAIR_LENGTH = 'SHORT' AND FATHER_LASTNAME = 'ROE' AND CAST(COMMITTING_DATE AS DATE) = '2026-04-01'"));
            // As with the pre-booking, count reads the selected BOOKING_ID, which getInmate then
            // takes as its bookingId.
            String inmate = soap("<ns:getInmate><ns:bookingId>"
                    + EdocDatabase.count("SELECT BOOKING_ID FROM IMS_BOOKING WHERE CUSTOMER_ID = 'WS9703'") + "</ns:bookingId></ns:getInmate>");
            // Matching "datetime>2026-04-01T" ignores the element's namespace prefix and the time
            // part, so only the day of the charge's committing date is checked.
            assertTrue(inmate, inmate.contains("J10</jLocat>") && inmate.contains("TAT L ARM</sMTCode>") && inmate.contains("</xAliasList>")
                    && inmate.contains("datetime>2026-04-01T"));
        } finally {
            EdocDatabase.sql(deletes);
        }
    }
}
