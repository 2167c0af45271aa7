package com.norvivo.ims.crm.struts;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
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
        // The time suffix keeps the name unique, so the search finds only this agency.
        String name = "Kentucky Department of Corrections " + System.currentTimeMillis();
        client.get("/crm/jurisdictionAgency.do?reqCode=init");
        String page = client.get("/crm/jurisdictionAgency.do?reqCode=createAgency&uiMode=admin");
        // The create form must offer the State level before it can be chosen.
        assertTrue(page, page.contains("value=\"New Agency\"") && page.contains(">State</option>"));
        page = client.post("/crm/jurisdictionAgency.do", "reqCode", "saveAgency", "UIService.agency.agencyName", name,
                "UIService.agency.agencyType", "JurisdictionAgencyTypeState");
        // The saved agency is shown again with its name in the form field.
        assertTrue(page, page.contains("value=\"" + name + "\""));

        page = client.post("/crm/jurisdictionAgency.do", "reqCode", "searchAgency", "UIService.searchAgencyName", name);
        // The level is listed by its key, the value posted on save.
        assertTrue(page, page.contains("<td>" + name + "</td>") && page.contains("<td>JurisdictionAgencyTypeState</td>"));
    }
}
