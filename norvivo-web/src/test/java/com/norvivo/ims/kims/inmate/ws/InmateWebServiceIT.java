/*
 * Drives the KIMS inmate SOAP service end to end over HTTP. Each test builds an envelope by hand
 * through soap, or through call, which adds a fixed inmate number, and posts it with WebAppClient.
 * It then searches the raw response text for expected values. Tests that store records first
 * delete rows left for their own inmate number over a direct JDBC connection, so a rerun starts
 * empty. Afterwards they count rows in the same tables to check what the service wrote. The
 * balance test instead relies on inmate A1001 of facility OTRCK already being known to the
 * service.
 */
package com.norvivo.ims.kims.inmate.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

/**
 * The KIMS InmateWebService deployed by the Axis2 servlet of the started application (as
 * KimsInmateWebService): the trust balance of an inmate of facility OTRCK is updated and read back;
 * an inmate master, an inmate with its sales and ledger entries, a ledger entry, a visit and an
 * authorized visitor are saved and read back; a stored ledger entry saved again is updated, not
 * stored twice; ledger entries of one day saved without a counter each get their own.
 */
public class InmateWebServiceIT {
    /**
     * Namespace declaration placed on the operation element, so every child with the ns prefix
     * resolves to the service's schema namespace.
     */
    private static final String NS = "xmlns:ns=\"http://ws.inmate.kims.ims.norvivo.com/xsd\"";

    /**
     * Puts the inmateNumber element for A1001 ahead of the given parameters, so balance operations
     * pass only their own extra elements; in the body it follows the facility element that soap
     * always writes first.
     */
    private static String call(String operation, String parameters) throws Exception {
        return soap(operation, "<ns:inmateNumber>A1001</ns:inmateNumber>" + parameters);
    }

    /**
     * Wraps the operation element in a SOAP 1.1 envelope and body, always with facility OTRCK as
     * the first child, and posts it to the service path. The response body comes back as text,
     * faults included, and the assertions pass that text as their failure message. For example,
     * call("getInmateBalance", "") sends ns:getInmateBalance holding facility OTRCK and
     * inmateNumber A1001.
     */
    private static String soap(String operation, String parameters) throws Exception {
        return new WebAppClient().postBody("/services/KimsInmateWebService", "text/xml; charset=UTF-8",
                "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
                + "<ns:" + operation + " " + NS + "><ns:facility>OTRCK</ns:facility>"
                + parameters + "</ns:" + operation + "></soapenv:Body></soapenv:Envelope>");
    }

    /**
     * Returns the first column of the first row, as for SELECT COUNT(*); only the result set is
     * closed here, while the statement stays open for the caller's next query.
     */
    private static int count(Statement statement, String sql) throws Exception {
        try (ResultSet rs = statement.executeQuery(sql)) {
            rs.next();
            return rs.getInt(1);
        }
    }

    /**
     * Values are matched between > and < so they count only as the whole content of an element.
     * For example, ">1<" is not satisfied by 10 or 21.
     */
    @Test
    public void updatesAndReadsTheBalanceOfAnInmate() throws Exception {
        String updated = call("updateInmateBalance", "<ns:balance>40.25</ns:balance>");
        assertTrue(updated, updated.contains(">1<"));
        // The read follows the update in the same test, so it must see 40.25 whatever balance the
        // inmate had before.
        String balance = call("getInmateBalance", "");
        assertTrue(balance, balance.contains(">40.25<"));
    }

    @Test
    public void savesAnInmateWithItsLedgerAndVisitsAndReadsThemBack() throws Exception {
        // A separate connection to the application's database is used to clear rows before the
        // calls and to count them afterwards, independently of the service.
        try (Connection connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/ccanet", "ccanet", "ccanet");
             Statement statement = connection.createStatement()) {
            // The three tables keyed by INMATE_NUMBER are cleared in a loop. The visit and visitor
            // tables key on IDENTIFY_NUMBER, hence the two separate deletes.
            for (String table : new String[] {"KIMS_INMATE_MASTER", "KIMS_INMATE_SALES", "KIMS_LEDGER_ENTRY"}) {
                statement.executeUpdate("DELETE FROM " + table + " WHERE INMATE_NUMBER = 'K2001'");
            }
            statement.executeUpdate("DELETE FROM KIMS_INMATE_VISITATION_HISTORY WHERE IDENTIFY_NUMBER = 'K2001'");
            statement.executeUpdate("DELETE FROM KIMS_INMATE_AUTHORIZED_VISITOR WHERE IDENTIFY_NUMBER = 'K2001'");

            // The inmate number is sent padded with spaces, yet the answer must hold K2001 as
            // whole element content, so it has to come back trimmed.
            String master = soap("saveInmateMaster", "<ns:inmateMaster><ns:inmateNumber> K2001 </ns:inmateNumber>"
                    + "<ns:lastName>SMITH</ns:lastName><ns:firstName>ADAM</ns:firstName><ns:balance>5.0</ns:balance>"
                    + "<ns:currentInstitution>OTRCK</ns:currentInstitution><ns:dateOfBirthYear>1980</ns:dateOfBirthYear>"
                    + "</ns:inmateMaster>");
            assertTrue(master, master.contains(">K2001<") && master.contains(">SMITH<"));

            // the inmate's master again (an update, the file institution stored as OCCC) with a sale and a deposit
            String inmate = soap("saveInmate", "<ns:inmate><ns:inmateNumber>K2001</ns:inmateNumber><ns:inmateMaster>"
                    + "<ns:inmateNumber>K2001</ns:inmateNumber><ns:lastName>SMITH</ns:lastName><ns:firstName>ADAM</ns:firstName>"
                    + "<ns:balance>5.0</ns:balance><ns:currentInstitution>OTRFILE</ns:currentInstitution></ns:inmateMaster>"
                    + "<ns:inmateSalesList><ns:itemCode>SOAP1</ns:itemCode><ns:saleDate>20260110</ns:saleDate>"
                    + "<ns:saleTime>1015</ns:saleTime><ns:unitsPurchased>2.0</ns:unitsPurchased>"
                    + "<ns:totalCostOfPurchase>3.5</ns:totalCostOfPurchase></ns:inmateSalesList>"
                    + "<ns:ledgerEntryList><ns:transactionCode>RMIS</ns:transactionCode><ns:amountOfTransaction>20.0</ns:amountOfTransaction>"
                    + "<ns:transactionYear>2026</ns:transactionYear><ns:transactionMonth>1</ns:transactionMonth>"
                    + "<ns:transactionDay>10</ns:transactionDay></ns:ledgerEntryList></ns:inmate>");
            // OTRFILE was sent as the current institution, but the answer must carry OCCC. The
            // same answer must also echo the sale's item code and the deposit's transaction code.
            assertTrue(inmate, inmate.contains(">OCCC<") && inmate.contains(">SOAP1<") && inmate.contains(">RMIS<"));

            String entry = soap("saveLedgerEntry", "<ns:ledgerEntry><ns:inmateNumber>K2001</ns:inmateNumber>"
                    + "<ns:transactionCode>DCAN</ns:transactionCode><ns:amountOfTransaction>3.5</ns:amountOfTransaction>"
                    + "<ns:transactionYear>2026</ns:transactionYear><ns:transactionMonth>1</ns:transactionMonth>"
                    + "<ns:transactionDay>11</ns:transactionDay></ns:ledgerEntry>");
            // This DCAN entry, saved on its own for the 11th, must later be returned by getInmate
            // together with the RMIS entry saved with the inmate.
            assertTrue(entry, entry.contains(">DCAN<"));

            String visit = soap("saveInmateVisitationHistory", "<ns:inmateVisitationHistory><ns:institute>OTRCK</ns:institute>"
                    + "<ns:identifyNumber>K2001</ns:identifyNumber><ns:lastName>SMITH</ns:lastName><ns:firstName>EVE</ns:firstName>"
                    + "<ns:inmateVisited>K2001</ns:inmateVisited><ns:lastYear>2026</ns:lastYear><ns:lastMonth>1</ns:lastMonth>"
                    + "<ns:lastDay>12</ns:lastDay><ns:entryTime>930.0</ns:entryTime></ns:inmateVisitationHistory>");
            assertTrue(visit, visit.contains(">EVE<"));

            String visitor = soap("saveInmateAuthorizedVisitor", "<ns:inmateAuthorizedVisitor><ns:identifyNumber>K2001</ns:identifyNumber>"
                    + "<ns:ssn>123456789</ns:ssn><ns:firstName>EVE</ns:firstName><ns:lastName>SMITH</ns:lastName>"
                    + "</ns:inmateAuthorizedVisitor>");
            assertTrue(visitor, visitor.contains(">123456789<"));

            // The read-back combines every earlier save: the mapped institution, the sale and both
            // ledger entries must all appear for K2001.
            String read = soap("getInmate", "<ns:inmateNumber>K2001</ns:inmateNumber>");
            assertTrue(read, read.contains(">OCCC<") && read.contains(">SOAP1<") && read.contains(">RMIS<") && read.contains(">DCAN<"));
            String readMaster = soap("getInmateMaster", "<ns:inmateNumber>K2001</ns:inmateNumber>");
            assertTrue(readMaster, readMaster.contains(">ADAM<") && readMaster.contains(">OCCC<"));
            // searchInmates takes a nested search object with only the inmate number set. The
            // answer must be the search response and must include the inmate's sale.
            String searched = soap("searchInmates", "<ns:inmateSearch><ns:inmateMasterSearch><ns:inmateNumber>K2001</ns:inmateNumber></ns:inmateMasterSearch></ns:inmateSearch>");
            assertTrue(searched, searched.contains("searchInmatesResponse") && searched.contains(">SOAP1<"));

            // The deletes above ran first, so a count of exactly one shows that each save wrote a
            // single row. The SSN is compared unquoted, as a number.
            assertEquals(1, count(statement, "SELECT COUNT(*) FROM KIMS_INMATE_VISITATION_HISTORY WHERE IDENTIFY_NUMBER = 'K2001' AND FIRST_NAME = 'EVE'"));
            assertEquals(1, count(statement, "SELECT COUNT(*) FROM KIMS_INMATE_AUTHORIZED_VISITOR WHERE IDENTIFY_NUMBER = 'K2001' AND SSN = 123456789"));
        }
    }

    @Test
    public void savingAStoredLedgerEntryAgainUpdatesIt() throws Exception {
        try (Connection connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/ccanet", "ccanet", "ccanet");
             Statement statement = connection.createStatement()) {
            statement.executeUpdate("DELETE FROM KIMS_LEDGER_ENTRY WHERE INMATE_NUMBER = 'K2002'");
            // Both saves share inmate, code, date and counter 1015 and differ only in amount.
            // After the loop a single row must remain, and it must hold the second amount, 4.5.
            for (String amount : new String[] {"3.5", "4.5"}) {
                String entry = soap("saveLedgerEntry", "<ns:ledgerEntry><ns:inmateNumber>K2002</ns:inmateNumber>"
                        + "<ns:transactionCode>DCAN</ns:transactionCode><ns:amountOfTransaction>" + amount + "</ns:amountOfTransaction>"
                        + "<ns:transactionYear>2026</ns:transactionYear><ns:transactionMonth>1</ns:transactionMonth>"
                        + "<ns:transactionDay>11</ns:transactionDay><ns:counter>1015</ns:counter></ns:ledgerEntry>");
                assertTrue(entry, entry.contains(">DCAN<"));
            }
            assertEquals(1, count(statement, "SELECT COUNT(*) FROM KIMS_LEDGER_ENTRY WHERE INMATE_NUMBER = 'K2002'"));
            assertEquals(1, count(statement, "SELECT COUNT(*) FROM KIMS_LEDGER_ENTRY WHERE INMATE_NUMBER = 'K2002' AND AMOUNT_OF_TRANSACTION = 4.5"));
        }
    }

    @Test
    public void ledgerEntriesOfOneDayWithoutACounterGetTheirOwn() throws Exception {
        try (Connection connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/ccanet", "ccanet", "ccanet");
             Statement statement = connection.createStatement()) {
            statement.executeUpdate("DELETE FROM KIMS_LEDGER_ENTRY WHERE INMATE_NUMBER = 'K2003'");
            // One ledger entry element without a counter, appended twice, so two identical entries
            // for the 10th arrive in a single saveInmate call.
            String entry = "<ns:ledgerEntryList><ns:transactionCode>RMIS</ns:transactionCode><ns:amountOfTransaction>20.0</ns:amountOfTransaction>"
                    + "<ns:transactionYear>2026</ns:transactionYear><ns:transactionMonth>1</ns:transactionMonth>"
                    + "<ns:transactionDay>10</ns:transactionDay></ns:ledgerEntryList>";
            String inmate = soap("saveInmate", "<ns:inmate><ns:inmateNumber>K2003</ns:inmateNumber><ns:inmateMaster>"
                    + "<ns:inmateNumber>K2003</ns:inmateNumber><ns:lastName>JONES</ns:lastName>"
                    + "<ns:currentInstitution>OTRCK</ns:currentInstitution></ns:inmateMaster>" + entry + entry + "</ns:inmate>");
            assertTrue(inmate, inmate.contains(">RMIS<"));
            // Two distinct counters for K2003 means each entry was stored with a counter of its
            // own; one stored row, or two rows sharing a counter, would both give 1.
            assertEquals(2, count(statement, "SELECT COUNT(DISTINCT COUNTER) FROM KIMS_LEDGER_ENTRY WHERE INMATE_NUMBER = 'K2003'"));
        }
    }
}
