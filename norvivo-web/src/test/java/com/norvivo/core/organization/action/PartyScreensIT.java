/*
 * Drives the organisation and person screens over HTTP through one WebAppClient whose admin
 * session opens once before all tests and closes after them. Each search test opens the search
 * screen, posts criteria, then opens a seeded party by partyId. Each create test saves a party
 * under a unique name, finds it by search, then deletes it from its edit screen. The assertions
 * match fragments of the rendered HTML, so markup changes in the screens can break them.
 */
package com.norvivo.core.organization.action;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The organisation and person screens in the started application, logged in as admin (whom the
 * seed lets delete organisations and persons): seeded parties are found and shown with their
 * addresses and phones; a new one is saved with its default role, found, and deleted.
 */
public class PartyScreensIT {
    /**
     * Static, so its session carries across test methods even though JUnit makes a new test
     * instance for each method.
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
    public void searchesAndOpensOrganization() throws Exception {
        // The search screen is opened before the criteria are posted, in the order a browser would
        // follow.
        client.get("/core/organizationSearch.do?reqCode=view");
        String page = client.post("/core/organizationSearch.do", "reqCode", "submitSearch", "searchCriteria.name", "riv");
        // The partial name must match one seeded organisation and leave out another, which shows
        // the search filters rather than lists everything.
        assertTrue(page, page.contains("<td>Riverside Correctional Facility</td>") && !page.contains("<td>Corporate Office</td>"));
        // The seeded organisation with partyId 2 must show its address, its phone in the phone
        // table and two listed items.
        page = client.get("/core/organization.do?reqCode=get&mode=edit&partyId=2");
        assertTrue(page, page.contains("500 River Road") && page.contains("<td>615-555-0200</td>")
                && page.contains("<li>Correctional facility</li>") && page.contains("<li>ACA</li>"));
    }

    @Test
    public void createsFindsAndDeletesOrganization() throws Exception {
        // The timestamp makes every run's party distinct, so a party left behind by an earlier run
        // cannot satisfy the later searches.
        String name = "Test Agency " + System.currentTimeMillis();
        client.get("/core/organizationSearch.do?reqCode=create");
        // After the save the form must show the name back and the default role the new
        // organisation received.
        String page = client.post("/core/organization.do", "reqCode", "save", "organization.name", name, "organization.internalInd", "N");
        assertTrue(page, page.contains("value=\"" + name + "\"") && page.contains("<li>Organization</li>"));
        client.get("/core/organizationSearch.do?reqCode=view");
        page = client.post("/core/organizationSearch.do", "reqCode", "submitSearch", "searchCriteria.name", name);
        assertTrue(page, page.contains("<td>" + name + "</td>"));

        // No partyId is sent, so edit mode works on the organisation this session already holds
        // from the save and search, and the delete acts on it.
        client.get("/core/organization.do?reqCode=view&mode=edit");
        page = client.post("/core/organization.do", "reqCode", "delete");
        // The criteria are posted again without reopening the search screen, and the deleted name
        // must be gone from the results.
        page = client.post("/core/organizationSearch.do", "reqCode", "submitSearch", "searchCriteria.name", name);
        assertTrue(page, !page.contains("<td>" + name + "</td>"));
    }

    @Test
    public void searchesAndOpensPerson() throws Exception {
        client.get("/core/personSearch.do?reqCode=view");
        String page = client.post("/core/personSearch.do", "reqCode", "submitSearch", "searchCriteria.lastName", "do");
        assertTrue(page, page.contains("<td>Doe, John A</td>") && !page.contains("Smith"));
        // The seeded person with partyId 5 must show his first name in the form, his address and
        // his phone.
        page = client.get("/core/person.do?reqCode=get&mode=edit&partyId=5");
        assertTrue(page, page.contains("value=\"John\"") && page.contains("12 Oak Street") && page.contains("<td>615-555-0500</td>"));
    }

    @Test
    public void createsFindsAndDeletesPerson() throws Exception {
        // The timestamp keeps each run's person distinct from leftovers of earlier runs.
        String lastName = "Tester" + System.currentTimeMillis();
        client.get("/core/personSearch.do?reqCode=create");
        String page = client.post("/core/person.do", "reqCode", "save", "person.lastName", lastName, "person.firstName", "Pat",
                "person.internalInd", "Y");
        assertTrue(page, page.contains("value=\"" + lastName + "\"") && page.contains("<li>Person</li>"));
        client.get("/core/personSearch.do?reqCode=view");
        page = client.post("/core/personSearch.do", "reqCode", "submitSearch", "searchCriteria.lastName", lastName);
        assertTrue(page, page.contains("<td>" + lastName + ", Pat</td>"));

        // As with organisations, edit mode without a partyId works on the person this session just
        // saved.
        client.get("/core/person.do?reqCode=view&mode=edit");
        client.post("/core/person.do", "reqCode", "delete");
        page = client.post("/core/personSearch.do", "reqCode", "submitSearch", "searchCriteria.lastName", lastName);
        assertTrue(page, !page.contains(lastName + ", Pat"));
    }
}
