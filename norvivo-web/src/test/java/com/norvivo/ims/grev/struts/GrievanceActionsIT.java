/*
 * Walks one grievance case through the grievance screen in request order: pick inmate 6701, create
 * the case, save it with a number, category and housing location, add a file library, then find it
 * by searching. The case id read from the created page's heading and a millisecond-based number
 * tie the steps together and are both checked in the search result. Every page is checked for the
 * text "errors" anywhere, a broader check than the class attribute used in the report tests.
 */
package com.norvivo.ims.grev.struts;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Grievances in the started application: a case for the seeded inmate 6701 is created,
 * numbered, saved and found again by its number.
 */
public class GrievanceActionsIT {

    private static final WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void login() throws Exception {
        client.login("admin", "admin123");
    }

    @AfterClass
    public static void logout() throws Exception {
        client.get("/core/logout.do");
    }

    @Test
    public void createdCaseIsSavedGetsALibraryAndIsFoundByItsNumber() throws Exception {
        // The millisecond suffix makes the number unique per run, so the search below can return
        // only this case.
        String nbr = "G-" + System.currentTimeMillis();
        client.get("/ims/grievance.do?reqCode=init");
        client.get("/ims/grievance.do?reqCode=setNewGrevInmate&inmateId=6701");
        String page = client.post("/ims/grievance.do", "reqCode", "createGrev");
        // The case id comes from the heading, e.g. "<h4>Case 815</h4>" gives 815, and is matched
        // in the search link at the end.
        Matcher m = Pattern.compile("<h4>Case (\\d+)</h4>").matcher(page);
        assertTrue(page, m.find());
        String id = m.group(1);
        assertTrue(page, page.contains("-00") && !page.contains("errors"));

        // Category and housing location are posted as fixed ids.
        page = client.post("/ims/grievance.do", "reqCode", "saveGrev",
                "grevUI.grevService.interactionHelper.interaction.grievanceNbr", nbr,
                "grevUI.grevService.interactionHelper.interaction.categoryId", "66321",
                "grevUI.grevService.interactionHelper.interaction.inmateHouseLocationId", "4101");
        assertTrue(page, page.contains("value=\"" + nbr + "\"") && !page.contains("errors"));

        page = client.post("/ims/grievance.do", "reqCode", "createGrevLibrary");
        assertTrue(page, !page.contains("errors"));
        page = client.get("/ims/grievance.do?reqCode=viewGrevLibrary");
        assertTrue(page, page.contains("<h3>File library</h3>") && !page.contains("errors"));

        // resetSearch clears any earlier criteria, so the search that follows filters on the
        // number alone.
        client.post("/ims/grievance.do", "reqCode", "resetSearch");
        // substring(2) drops the "G-" prefix, so a fuzzy search on part of the number must still
        // find the case.
        page = client.post("/ims/grievance.do", "reqCode", "search", "grevUI.fuzzyGrevNbr", nbr.substring(2));
        // The result row links the case id with the inmate's number as its text.
        assertTrue(page, page.contains("selectGrevId=" + id + "\">6701</a>"));
        assertTrue(page, page.contains("<td>" + nbr + "</td>"));
    }
}
