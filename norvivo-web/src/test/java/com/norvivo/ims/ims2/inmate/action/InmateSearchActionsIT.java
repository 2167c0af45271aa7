package com.norvivo.ims.ims2.inmate.action;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The inmate search and the inmate type-ahead of the started application, logged in as admin: the
 * booking of the seed data (DOE, JOHN Q, in custody since 2026-01-05) found by name.
 */
public class InmateSearchActionsIT {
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
    public void findsTheInmatesInCustodyByName() throws Exception {
        client.get("/ims2/inmateSearch.do?reqCode=inmateSearch");
        // The name is given as "last, first initial".
        String page = client.post("/ims2/inmateSearch.do", "reqCode", "submitInmateSearch",
                "inmateSearchCriteria.bookingSearch.fuzzyName", "doe, j");
        // The closing quote stops inmateId=10 or inmateId=12 from counting as a match.
        assertTrue(page, page.contains("inmateId=1\"") && page.contains("A1001"));
    }

    @Test
    public void suggestsTheBookingsWhoseNameBeginsWithTheLettersTyped() throws Exception {
        // Both criteria are prefixes: "do" of DOE and "A10" of A1001.
        String answer = client.get("/ims2/inmateMultipleSuggest.do?inmateSearchPropPrefix="
                + "&inmateSearchCriteria.bookingSearch.fuzzyName=do&inmateSearchCriteria.bookingSearch.customerId=A10");
        assertTrue(answer, answer.contains("<suggestion>DOE, JOHN Q ...") && answer.contains("[ID=1]"));
    }
}
