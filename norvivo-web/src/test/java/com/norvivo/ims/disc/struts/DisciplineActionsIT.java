package com.norvivo.ims.disc.struts;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Discipline cases in the started application: a case for the seeded inmate 6701 is created,
 * numbered, saved and found again by its number.
 */
public class DisciplineActionsIT {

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
        String nbr = "D-" + System.currentTimeMillis();
        client.get("/ims/discipline.do?reqCode=init");
        // The inmate is put in the session first; createInt opens the case for it.
        client.get("/ims/discipline.do?reqCode=setNewIntInmate&inmateId=6701");
        String page = client.post("/ims/discipline.do", "reqCode", "createInt");
        // The case id is read from the heading and used below to find the case's link in the
        // search results.
        Matcher m = Pattern.compile("<h4>Case (\\d+)</h4>").matcher(page);
        assertTrue(page, m.find());
        String id = m.group(1);
        assertTrue(page, page.contains("-00") && !page.contains("errors"));

        page = client.post("/ims/discipline.do", "reqCode", "saveInt",
                "discUI.intService.interactionHelper.interaction.disciplineNbr", nbr,
                "discUI.intService.interactionHelper.interaction.offenseCatId", "66311",
                "discUI.intService.interactionHelper.interaction.offenseLocationId", "4101");
        assertTrue(page, page.contains("value=\"" + nbr + "\"") && !page.contains("errors"));

        page = client.post("/ims/discipline.do", "reqCode", "createDiscLibrary");
        assertTrue(page, !page.contains("errors"));
        page = client.get("/ims/discipline.do?reqCode=viewDiscLibrary");
        assertTrue(page, page.contains("<h3>File library</h3>") && !page.contains("errors"));

        // Clears earlier search criteria held in the session.
        client.post("/ims/discipline.do", "reqCode", "resetSearch");
        // substring(2) drops the "D-", so the case is found by part of its number.
        page = client.post("/ims/discipline.do", "reqCode", "search", "discUI.fuzzyDiscNbr", nbr.substring(2));
        assertTrue(page, page.contains("selectIntId=" + id + "\">6701</a>"));
        assertTrue(page, page.contains("<td>" + nbr + "</td>"));
    }
}
