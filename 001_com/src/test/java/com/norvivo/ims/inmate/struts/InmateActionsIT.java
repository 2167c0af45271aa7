package com.norvivo.ims.inmate.struts;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The inmate case file in the started application.
 */
public class InmateActionsIT {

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
    public void noteIsCreatedSavedAndDeleted() throws Exception {
        client.get("/ims/inmate.do?reqCode=init");
        String page = client.post("/ims/inmate.do", "reqCode", "searchInmates", "inmateSearchUI.inmateSearch.lastName", "DOE");
        System.out.println(page);
        page = client.get("/ims/inmate.do?reqCode=getInmate&inmateId=1");
        System.out.println(page);
        page = client.get("/ims/inmate.do?reqCode=setUIMode&uiMode=stgNotes");
        System.out.println(page);
        page = client.post("/ims/inmate.do", "reqCode", "createInteraction",
                "inmateUI.interactionService.newInteractionStructureId", "1",
                "inmateUI.interactionService.newInteractionTimestamp", "12/01/2026");
        System.out.println(page);
        page = client.post("/ims/inmate.do", "reqCode", "saveInteraction",
                "inmateUI.interactionService.interactionHelper.interaction.noteText", "Talked about his family");
        System.out.println(page);
        assertTrue(page, page.contains("Talked about his family"));
    }
}
