/*
 * Exercises the safety issue pages over HTTP with one WebAppClient, logged in once for the class
 * and shared by both tests.
 */
package com.norvivo.safety.action;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Safety issues in the started application, logged in as admin: a new issue is saved with the
 * status Submitted and found by its description; the search opens in a fresh session.
 */
public class SafetyIssueActionsIT {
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
    public void searchOpensInAFreshSession() throws Exception {
        // Logging out and back in gives a session that holds no search state left by the other
        // test.
        client.get("/core/logout.do");
        client.login("admin", "admin123");
        String page = client.get("/safety/safetyIssueSearch.do?reqCode=safetyIssueSearch");
        assertTrue(page, page.contains("name=\"searchCriteria.description\""));
    }

    @Test
    public void createdIssueIsSavedAndFound() throws Exception {
        // "Wet floor by dock " is 18 characters long, so substring(18) below is the timestamp
        // alone.
        String description = "Wet floor by dock " + System.currentTimeMillis();
        client.get("/safety/safetyIssueSearch.do?reqCode=reset");
        String page = client.get("/safety/safetyIssueSearch.do?reqCode=create");
        // The form of a new issue comes with the status Submitted already filled in.
        assertTrue(page, page.contains("name=\"safetyIssue.issueStatusDesc\" value=\"Submitted\""));
        page = client.post("/safety/safetyIssue.do", "reqCode", "save", "safetyIssue.description", description,
                "safetyIssue.issueStatusDesc", "Submitted");
        assertTrue(page, page.contains(description));

        page = client.post("/safety/safetyIssueSearch.do", "reqCode", "submitSearch",
                "searchCriteria.description", "wet FLOOR%" + description.substring(18));
        assertTrue(page, page.contains("<td>" + description + "</td>") && page.contains("<td>Submitted</td>"));
    }
}
