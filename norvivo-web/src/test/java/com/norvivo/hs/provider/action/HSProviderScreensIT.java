/*
 * Drives the provider screens over HTTP through one client logged in as admin, and each request
 * runs in that session, which holds the provider being edited. A provider is started with create,
 * filled from badge 2001 by initIndividualProvider, shown by view, and stored by the first save.
 * After that, each save or create request acts on that current provider. Both tests read the
 * generated id from the page with cell, reopen the provider by that id when they need it current
 * again, and end with delete.
 */
package com.norvivo.hs.provider.action;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The health-services provider screens in the started application: an individual provider is
 * made from a badge holder, given a service agreement with a facility, a peer review and a
 * credential review (both scheduled from the agreement), saved, and found by the provider search
 * (whose default criteria ask for an active agreement as of today), then deleted.
 */
public class HSProviderScreensIT {
    /**
     * Shared by both tests, which JUnit may run in either order; login and logout open and close
     * its session once for the class.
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

    /**
     * Returns the text of the cell whose id attribute equals id, for example "17" from <td
     * id="providerId">17</td>. Only a cell with no tags inside it matches. id goes into the
     * pattern as it is, so it must hold no regex characters. With no match, the assertion fails
     * and shows the whole page.
     */
    private static String cell(String page, String id) {
        Matcher m = Pattern.compile("<td id=\"" + id + "\">([^<]*)</td>").matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }

    /**
     * The credential lists of an individual provider, each added through its own row on the
     * provider screen and saved: education at a school, work history with an outside employer, a
     * specialty certificate of a board, the provider's taxonomy and a privilege it offers, and
     * liability insurance; the provider opened again lists them all.
     */
    @Test
    public void addsAndListsCredentials() throws Exception {
        // The order matters: create gives a blank provider, init fills it from the badge, view
        // shows it, and save stores it, after which the page carries a providerId.
        client.get("/hs/hsProvider.do?reqCode=create");
        client.post("/hs/hsProvider.do", "reqCode", "initIndividualProvider", "newProviderBadgeNbr", "2001");
        client.get("/hs/hsProvider.do?reqCode=view");
        String page = client.post("/hs/hsProvider.do", "reqCode", "save");
        String providerId = cell(page, "providerId");

        // the privileges offered are those of the provider's taxonomy
        page = client.post("/hs/hsProvider.do", "reqCode", "save", "taxonomyDataGrid.taxonomyCode[0]", "363L00000X");
        // The saved page already lists the taxonomy row, before any reload.
        assertTrue(page, page.contains("<tr><td>363L00000X</td>"));
        // Reopening by id rebuilds the option lists from stored data, so the privilege options
        // reflect the taxonomy just saved.
        page = client.get("/hs/hsProvider.do?reqCode=get&providerId=" + providerId);
        // Checks that the option values the next saves post (party roles 41, 42 and 43, privilege
        // 1, policy type 2, status 1) exist on the screen before they are used.
        assertTrue(page, page.contains("<option value=\"41\">Vanderbilt School of Nursing</option>")
                && page.contains("<option value=\"42\">Saint Thomas Hospital</option>")
                && page.contains("<option value=\"43\">American Academy of Nurse Practitioners</option>")
                && page.contains(">Prescribe</option>") && page.contains("<option value=\"2\">Claims made</option>")
                && page.contains("<option value=\"1\">Active</option>"));
        // Each list gets its own save posting only row index 0, so each save adds one row to that
        // list of the current provider.
        client.post("/hs/hsProvider.do", "reqCode", "save", "educationDataGrid.toPartyRoleId[0]", "41",
                "educationDataGrid.degree[0]", "MSN", "educationDataGrid.specialty[0]", "Family nurse practitioner");
        client.post("/hs/hsProvider.do", "reqCode", "save", "workHistDataGrid.toPartyRoleId[0]", "42",
                "workHistDataGrid.activitiesDesc[0]", "Emergency department nursing");
        client.post("/hs/hsProvider.do", "reqCode", "save", "specialtyCertificateDataGrid.toPartyRoleId[0]", "43",
                "specialtyCertificateDataGrid.certificateNbr[0]", "FNP-2001", "specialtyCertificateDataGrid.state[0]", "TN");
        client.post("/hs/hsProvider.do", "reqCode", "save", "privilegeDataGrid.privilegeId[0]", "1",
                "privilegeDataGrid.effectiveDate[0]", "01/01/2024", "privilegeDataGrid.statusId[0]", "1");
        page = client.post("/hs/hsProvider.do", "reqCode", "save", "liabilityInsDataGrid.policyTypeId[0]", "2",
                "liabilityInsDataGrid.libInCoverageText[0]", "1,000,000 per claim",
                "liabilityInsDataGrid.libInsEffectiveDate[0]", "01/01/2024");
        // Only the last save's page is checked for the saved message.
        assertTrue(page, page.contains("The record was saved."));

        page = client.get("/hs/hsProvider.do?reqCode=get&providerId=" + providerId);
        // The \s* between cells accepts the line break the page puts between them.
        assertTrue(page, Pattern.compile("<tr><td>Vanderbilt School of Nursing</td><td>MSN</td>\\s*<td>Family nurse practitioner</td></tr>").matcher(page).find());
        assertTrue(page, page.contains("<tr><td>Saint Thomas Hospital</td><td>Emergency department nursing</td></tr>"));
        assertTrue(page, Pattern.compile("<tr><td>American Academy of Nurse Practitioners</td><td>FNP-2001</td>\\s*<td>TN</td></tr>").matcher(page).find());
        // The privilege table is found by its id. [^<]* lets the date cell carry more text after
        // the date.
        assertTrue(page, page.contains("<table border=\"1\" id=\"privileges\">")
                && Pattern.compile("<tr><td>1</td><td>01/01/2024[^<]*</td>\\s*<td>Active</td></tr>").matcher(page).find());
        // The list shows the policy type as ClaimsMade, not as the option label posted by value 2.
        assertTrue(page, page.contains("<tr><td>ClaimsMade</td><td>1,000,000 per claim</td><td>01/01/2024"));

        // Deletes the provider made current by the get just above; no id is sent.
        client.get("/hs/hsProvider.do?reqCode=delete");
    }

    /**
     * Builds a provider with an agreement and both reviews, then checks that the search finds it
     * by name before delete and no longer lists it after.
     */
    @Test
    public void createsProviderWithAgreementAndReviewsAndFindsIt() throws Exception {
        client.get("/hs/hsProvider.do?reqCode=create");
        String page = client.post("/hs/hsProvider.do", "reqCode", "initIndividualProvider", "newProviderBadgeNbr", "2001");
        // The badge holder's name on the page shows that init filled the provider from badge 2001.
        assertTrue(page, page.contains("Hale"));
        client.get("/hs/hsProvider.do?reqCode=view");
        // createAgreement starts a new selectedAgreement, and the save below fills it from the
        // posted fields.
        client.post("/hs/hsProvider.do", "reqCode", "createAgreement");
        page = client.post("/hs/hsProvider.do", "reqCode", "save", "selectedAgreement.agreementName", "Infirmary nursing",
                "selectedAgreement.agreementNumber", "HS-2001", "selectedAgreement.statusDesc", "Active",
                "selectedAgreement.consumerPartyName", "Riverside Correctional Facility", "selectedAgreement.beginDate", "01/01/2020");
        assertTrue(page, page.contains("The record was saved.") && page.contains("<td>Infirmary nursing</td>")
                && page.contains("<td>Riverside Correctional Facility</td>"));
        // Both values are read from the saved page, so the search uses the name exactly as the
        // screen formats it.
        String providerId = cell(page, "providerId");
        String name = cell(page, "providerName");

        // Each review is created on a freshly reopened provider and then saved. The third reopen
        // at 107 is what shows both review tables.
        client.get("/hs/hsProvider.do?reqCode=get&providerId=" + providerId);
        client.post("/hs/hsProvider.do", "reqCode", "createPeerReview");
        page = client.post("/hs/hsProvider.do", "reqCode", "save");
        assertTrue(page, page.contains("The record was saved."));
        client.get("/hs/hsProvider.do?reqCode=get&providerId=" + providerId);
        client.post("/hs/hsProvider.do", "reqCode", "createCredReview");
        client.post("/hs/hsProvider.do", "reqCode", "save");
        page = client.get("/hs/hsProvider.do?reqCode=get&providerId=" + providerId);
        // Each review table must have its header row followed by at least one row holding a
        // numeric id and a numeric event id.
        assertTrue(page, Pattern.compile("id=\"peerReviews\">\\s*<tr><th>Id</th><th>Event</th></tr>\\s*<tr><td>\\d+</td><td>\\d+</td>").matcher(page).find());
        assertTrue(page, Pattern.compile("id=\"credReviews\">\\s*<tr><th>Id</th><th>Event</th></tr>\\s*<tr><td>\\d+</td><td>\\d+</td>").matcher(page).find());

        // Opening the search screen first sets up the form with its default criteria; submitSearch
        // then posts only the name.
        client.get("/hs/hsProviderSearch.do?reqCode=hsProviderSearch");
        page = client.post("/hs/hsProviderSearch.do", "reqCode", "submitSearch", "searchCriteria.providerName", name);
        // The closing quote is part of the match, so id 12 is not found inside a link to 123.
        assertTrue(page, page.contains("providerId=" + providerId + "\""));

        // Delete acts on the current provider, so the provider is reopened first.
        client.get("/hs/hsProvider.do?reqCode=get&providerId=" + providerId);
        client.get("/hs/hsProvider.do?reqCode=delete");
        page = client.post("/hs/hsProviderSearch.do", "reqCode", "submitSearch", "searchCriteria.providerName", name);
        // The same search, run again, must no longer link to the deleted id.
        assertTrue(page, !page.contains("providerId=" + providerId + "\""));
    }
}
