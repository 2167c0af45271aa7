/*
 * Drives the lookup maintenance pages of the running application through WebAppClient. It covers a
 * description search, a create-and-save followed by a search for the new value, opening the edit
 * and create screens, and a non-numeric id that ends on the error page. The class setup logs in
 * with one client instance, while each test uses its own separate instance.
 */
package com.norvivo.core.lookup.action;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Lookup table maintenance in the started application: search the generic lookups, create a
 * value and find it again.
 */
public class LookupActionIT {

    @BeforeClass
    public static void login() throws Exception {
        new WebAppClient().login("admin", "admin123");
    }

    private final WebAppClient client = new WebAppClient();

    @Test
    public void searchFindsSeededValuesByDescription() throws Exception {
        client.get("/core/lookupSearch.do?reqCode=get");
        String page = client.post("/core/lookupSearch.do", "reqCode", "submitSearch",
                "searchCriteria.tableName", "LOOKUP", "searchCriteria.description", "active");
        assertTrue(page, page.contains("<td>INACTIVE</td>"));
        assertTrue(page, page.contains("<td>ACTIVE</td>"));
        assertFalse(page, page.contains("<td>Yes</td>"));
    }

    @Test
    public void createdValueIsSavedAndFound() throws Exception {
        // The millisecond suffix makes each run's description unique, since this test does not
        // delete the row it saves.
        String description = "SUSPENDED" + System.currentTimeMillis();
        String page = client.get("/core/lookup.do?reqCode=get&mode=create&searchCriteria.tableName=LOOKUP");
        assertTrue(page, page.contains("Create LookUp Record"));
        page = client.post("/core/lookup.do", "reqCode", "save", "lookUp.lookupTypeId", "2",
                "lookUp.description", description, "lookUp.displayDescription", "Suspended",
                "lookUp.activeFlag", "Y", "lookUp.displayFlag", "Y", "lookUp.sequenceOrder", "3");
        assertTrue(page, page.contains(description));

        page = client.post("/core/lookupSearch.do", "reqCode", "submitSearch",
                "searchCriteria.tableName", "LOOKUP", "searchCriteria.description", description);
        assertTrue(page, page.contains("<td>" + description + "</td>"));
        // The saved row was posted with lookup type id 2, and the search is expected to list
        // ACTIVE_STATUS as its type.
        assertTrue(page, page.contains("<td>ACTIVE_STATUS</td>"));
    }

    @Test
    public void createOpensTheCreateScreen() throws Exception {
        String page = client.get("/core/lookup.do?reqCode=get&lookUpID=3");
        assertTrue(page, page.contains("Edit LookUp Record"));
        page = client.get("/core/lookup.do?reqCode=create");
        assertTrue(page, page.contains("Create LookUp Record"));
    }

    @Test
    public void nonNumericIdShowsTheErrorPage() throws Exception {
        String page = client.get("/core/lookup.do?reqCode=get&lookUpID=abc");
        // The bad id is expected to surface as a server error page naming NumberFormatException,
        // not as a validation message.
        assertTrue(page, page.contains("Error 500"));
        assertTrue(page, page.contains("NumberFormatException"));
    }
}
