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
    private static WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void login() throws Exception {
        client.login("admin", "admin123");
    }

    @AfterClass
    public static void logout() throws Exception {
        client.get("/core/logout.do");
    }

    private static String cell(String page, String id) {
        Matcher m = Pattern.compile("<td id=\"" + id + "\">([^<]*)</td>").matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }

    @Test
    public void createsProviderWithAgreementAndReviewsAndFindsIt() throws Exception {
        client.get("/hs/hsProvider.do?reqCode=create");
        String page = client.post("/hs/hsProvider.do", "reqCode", "initIndividualProvider", "newProviderBadgeNbr", "2001");
        assertTrue(page, page.contains("Hale"));
        client.get("/hs/hsProvider.do?reqCode=view");
        client.post("/hs/hsProvider.do", "reqCode", "createAgreement");
        page = client.post("/hs/hsProvider.do", "reqCode", "save", "selectedAgreement.agreementName", "Infirmary nursing",
                "selectedAgreement.agreementNumber", "HS-2001", "selectedAgreement.statusDesc", "Active",
                "selectedAgreement.consumerPartyName", "Riverside Correctional Facility", "selectedAgreement.beginDate", "01/01/2020");
        assertTrue(page, page.contains("The record was saved.") && page.contains("<td>Infirmary nursing</td>")
                && page.contains("<td>Riverside Correctional Facility</td>"));
        String providerId = cell(page, "providerId");
        String name = cell(page, "providerName");

        client.get("/hs/hsProvider.do?reqCode=get&providerId=" + providerId);
        client.post("/hs/hsProvider.do", "reqCode", "createPeerReview");
        page = client.post("/hs/hsProvider.do", "reqCode", "save");
        assertTrue(page, page.contains("The record was saved."));
        client.get("/hs/hsProvider.do?reqCode=get&providerId=" + providerId);
        client.post("/hs/hsProvider.do", "reqCode", "createCredReview");
        client.post("/hs/hsProvider.do", "reqCode", "save");
        page = client.get("/hs/hsProvider.do?reqCode=get&providerId=" + providerId);
        assertTrue(page, Pattern.compile("id=\"peerReviews\">\\s*<tr><th>Id</th><th>Event</th></tr>\\s*<tr><td>\\d+</td><td>\\d+</td>").matcher(page).find());
        assertTrue(page, Pattern.compile("id=\"credReviews\">\\s*<tr><th>Id</th><th>Event</th></tr>\\s*<tr><td>\\d+</td><td>\\d+</td>").matcher(page).find());

        client.get("/hs/hsProviderSearch.do?reqCode=hsProviderSearch");
        page = client.post("/hs/hsProviderSearch.do", "reqCode", "submitSearch", "searchCriteria.providerName", name);
        assertTrue(page, page.contains("providerId=" + providerId + "\""));

        client.get("/hs/hsProvider.do?reqCode=get&providerId=" + providerId);
        client.get("/hs/hsProvider.do?reqCode=delete");
        page = client.post("/hs/hsProviderSearch.do", "reqCode", "submitSearch", "searchCriteria.providerName", name);
        assertTrue(page, !page.contains("providerId=" + providerId + "\""));
    }
}
