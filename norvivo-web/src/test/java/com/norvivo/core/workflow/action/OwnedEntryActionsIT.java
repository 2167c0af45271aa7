/*
 * Logs in as jdoe once, then one test moves workflow entry 1 through actions in a fixed order.
 * Action 11 moves it from Evaluation to Review. Action 22 without a comment is refused and leaves
 * it in Review. Action 22 with a comment returns it to Evaluation. After each move packetStatus
 * reads interaction 6710 over JDBC, so the packet's status must follow the step. Each step depends
 * on the one before it.
 */
package com.norvivo.core.workflow.action;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * My workflow entries in the started application: jdoe opens the IMS_INMATE_STGEval entry whose
 * Evaluation step he owns (workflow-data.sql), submits it to Review, then returns it to Evaluation,
 * which needs a comment; the packet's forms (interaction 6710) follow to REVIEW and back to ADMINISTER.
 */
public class OwnedEntryActionsIT {
    private static WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void setUp() throws Exception {
        client.login("jdoe", "jdoe123");
    }

    @AfterClass
    public static void tearDown() throws Exception {
        client.get("/core/logout.do");
    }

    @Test
    public void opensOwnedEntryAndPerformsActions() throws Exception {
        // Opening entry 1 makes it the entry of the session, so the posts below send only the
        // action id and comment.
        String page = client.get("/core/ownedEntry.do?reqCode=getEntry&id=1");
        assertTrue(page, page.contains("Security Threat Group Packet"));
        assertTrue(page, page.contains("<td class=\"stepName\">Evaluation</td>"));

        page = client.post("/core/ownedEntry.do", "reqCode", "doWorkflowAction", "wfEntry.selectedActionId", "11");
        assertTrue(page, page.contains("<td class=\"stepName\">Review</td>"));
        assertTrue(packetStatus().equals("REVIEW"));

        page = client.post("/core/ownedEntry.do", "reqCode", "doWorkflowAction", "wfEntry.selectedActionId", "22");
        // The refused action answers with the request for a comment, and the entry stays in
        // Review.
        assertTrue(page, page.contains("Please provide a comment"));
        assertTrue(page, page.contains("<td class=\"stepName\">Review</td>"));

        page = client.post("/core/ownedEntry.do", "reqCode", "doWorkflowAction", "wfEntry.selectedActionId", "22",
                "wfEntry.selectedComment", "gang affiliation not shown");
        assertTrue(page, page.contains("<td class=\"stepName\">Evaluation</td>"));
        assertTrue(page, page.contains("gang affiliation not shown"));
        assertTrue(packetStatus().equals("ADMINISTER"));
    }

    /**
     * Connection settings are fixed here rather than read from system properties. The return of
     * rs.next() is ignored, so a missing row makes getString throw instead of returning null.
     */
    private static String packetStatus() throws Exception {
        try (Connection con = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/ccanet", "ccanet", "ccanet");
                ResultSet rs = con.createStatement().executeQuery("SELECT INTERACTION_STATUS FROM IMS_INTERACTION WHERE INTERACTION_ID = 6710")) {
            rs.next();
            return rs.getString(1);
        }
    }
}
