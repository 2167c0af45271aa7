/*
 * Drives the jurisdiction agency pages with one admin session, kept in a static WebAppClient for
 * the whole class. Each test starts with reqCode=init, opens create or search mode and posts the
 * form fields. Saving returns the agency page, and the second test reads the new party id from it
 * to count the contact rows written in the database. Names carry a timestamp so that a run never
 * finds an agency left by an earlier run.
 */
package com.norvivo.ims.crm.struts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import com.norvivo.edoc.EdocDatabase;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jurisdiction agencies in the started application, logged in as admin (who holds opts.crm.agency
 * update): a new state agency is saved as an organisation and found by its name with its level.
 */
public class JurisdictionAgencyActionsIT {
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
    public void createdAgencyIsSavedAndFound() throws Exception {
        String name = "Kentucky Department of Corrections " + System.currentTimeMillis();
        client.get("/crm/jurisdictionAgency.do?reqCode=init");
        String page = client.get("/crm/jurisdictionAgency.do?reqCode=createAgency&uiMode=admin");
        // The create form must show the default agency name and offer the State type.
        assertTrue(page, page.contains("value=\"New Agency\"") && page.contains(">State</option>"));
        page = client.post("/crm/jurisdictionAgency.do", "reqCode", "saveAgency", "UIService.agency.agencyName", name,
                "UIService.agency.agencyType", "JurisdictionAgencyTypeState");
        // The saved page shows the name back as the form value.
        assertTrue(page, page.contains("value=\"" + name + "\""));

        page = client.post("/crm/jurisdictionAgency.do", "reqCode", "searchAgency", "UIService.searchAgencyName", name);
        // The search lists the type by its stored code, not by the State label shown on the form.
        assertTrue(page, page.contains("<td>" + name + "</td>") && page.contains("<td>JurisdictionAgencyTypeState</td>"));
    }

    @Test
    public void agencyIsSavedWithItsPhoneFaxEmailAndWebUrl() throws Exception {
        client.get("/crm/jurisdictionAgency.do?reqCode=init");
        client.get("/crm/jurisdictionAgency.do?reqCode=createAgency&uiMode=admin");
        String page = client.post("/crm/jurisdictionAgency.do", "reqCode", "saveAgency", "UIService.agency.agencyName",
                "Ohio Department of Corrections " + System.currentTimeMillis(), "UIService.agency.agencyType", "JurisdictionAgencyTypeState",
                "UIService.agency.phoneNumber", "614-555-0100", "UIService.agency.faxNumber", "614-555-0101",
                "UIService.agency.email", "odc@localhost", "UIService.agency.webUrl", "http://odc.localhost");
        // Reads the saved agency's id from the page heading; both database counts below need it.
        Matcher id = Pattern.compile("<h4>Agency (\\d+)</h4>").matcher(page);
        assertTrue(page, id.find());
        // Both numbers are expected as telecom rows of the agency's party.
        assertEquals(2, EdocDatabase.count("SELECT COUNT(*) FROM COR_PRTY_TELECOM WHERE PARTY_ID = " + id.group(1)
                + " AND NUMBER IN ('614-555-0100', '614-555-0101')"));
        // The query expects the web URL to be stored with the email address in COR_PRTY_EMAIL, two
        // rows in all.
        assertEquals(2, EdocDatabase.count("SELECT COUNT(*) FROM COR_PRTY_EMAIL WHERE PARTY_ID = " + id.group(1)
                + " AND ADDRESS IN ('odc@localhost', 'http://odc.localhost')"));
    }

    @Test
    public void searchModeIsOpenToWhoMayViewAgencies() throws Exception {
        client.get("/crm/jurisdictionAgency.do?reqCode=init");
        // Only search mode is set here, with no create step; the page must carry the search name
        // field.
        String page = client.get("/crm/jurisdictionAgency.do?reqCode=setUIMode&uiMode=search");
        assertTrue(page, page.contains("UIService.searchAgencyName"));
    }
}
