package com.norvivo.ims.inmate.struts;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The addictions treatment case of inmate 6701 (ims-casefile-data.sql) in the started application:
 * created in the case file's treatment mode, it starts workflow IMS_INMATE_ATCase at its request
 * step and is moved through screening, intake and treatment to discharge, and closed (with a comment).
 */
public class InmateATCaseIT {

    private static final WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void login() throws Exception {
        client.login("admin", "admin123");
        client.get("/ims/inmate.do?reqCode=init");
    }

    @AfterClass
    public static void logout() throws Exception {
        client.get("/core/logout.do");
    }

    @Test
    public void caseIsMovedThroughItsWorkflowAndClosed() throws Exception {
        client.get("/ims/inmate.do?reqCode=getInmate&inmateId=6701");
        client.get("/ims/inmate.do?reqCode=setUIMode&uiMode=atEdit");
        client.get("/ims/inmate.do?reqCode=selectInteraction&selectInteractionId=home");
        // one case a day: a day of its own for each run
        String page = client.post("/ims/inmate.do", "reqCode", "createInteraction",
                "inmateUI.interactionService.newInteractionStructureId", "6781",
                "inmateUI.interactionService.newInteractionTimestamp",
                new SimpleDateFormat("MM/dd/yyyy").format(new Date(System.currentTimeMillis() / 1000 % 36500 * 86400000L)));
        Matcher m = Pattern.compile("<h4>Item (\\d+)</h4>").matcher(page);
        assertTrue(page, m.find());
        assertTrue(page, page.contains("Status REQUEST"));
        assertTrue(page, page.contains("<td>Step</td><td>Request owner ADMIN</td>"));

        page = action("11");
        assertTrue(page, page.contains("<td>Step</td><td>Screening owner ADMIN</td>") && page.contains("Status SCREENING"));
        page = action("21");
        assertTrue(page, page.contains("<td>Step</td><td>Intake owner ADMIN</td>") && page.contains("Status INTAKE"));
        page = action("31");
        assertTrue(page, page.contains("<td>Step</td><td>Treatment owner ADMIN</td>") && page.contains("Status TREATMENT"));
        page = action("42");
        assertTrue(page, page.contains("<td>Step</td><td>Discharge owner ADMIN</td>") && page.contains("Status DISCHARGE"));

        page = action("99");
        assertTrue(page, page.contains("Please provide a comment/reason before performing this action."));
        page = client.post("/ims/inmate.do", "reqCode", "doInteractionWorkflowAction",
                "inmateUI.interactionService.workflowEntry.selectedActionId", "99",
                "inmateUI.interactionService.workflowEntry.selectedComment", "Completed the program");
        assertTrue(page, page.contains("Status CLOSED"));
    }

    private static String action(String actionId) throws Exception {
        return client.post("/ims/inmate.do", "reqCode", "doInteractionWorkflowAction",
                "inmateUI.interactionService.workflowEntry.selectedActionId", actionId);
    }
}
