package com.norvivo.core.workflow.action;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.ldap.DirectoryServer;

/**
 * My workflow entries in the started application: jdoe opens the IMS_INMATE_STGEval entry whose
 * Evaluation step he owns (workflow-data.sql), submits it to Review, then returns it to Evaluation,
 * which needs a comment.
 */
public class OwnedEntryActionsIT {
    private static InMemoryDirectoryServer directory;
    private static WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void setUp() throws Exception {
        directory = DirectoryServer.start(10389, OwnedEntryActionsIT.class.getClassLoader().getResourceAsStream("ldap/ccanet.ldif"));
        client.post("/core/autoLogin.do", "reqCode", "login", "loginName", "jdoe", "password", "jdoe123");
    }

    @AfterClass
    public static void tearDown() throws Exception {
        client.get("/core/logout.do");
        directory.shutDown(true);
    }

    @Test
    public void opensOwnedEntryAndPerformsActions() throws Exception {
        String page = client.get("/core/ownedEntry.do?reqCode=getEntry&id=1");
        assertTrue(page, page.contains("Security Threat Group Packet"));
        assertTrue(page, page.contains("<td class=\"stepName\">Evaluation</td>"));

        page = client.post("/core/ownedEntry.do", "reqCode", "doWorkflowAction", "wfEntry.selectedActionId", "11");
        assertTrue(page, page.contains("<td class=\"stepName\">Review</td>"));

        page = client.post("/core/ownedEntry.do", "reqCode", "doWorkflowAction", "wfEntry.selectedActionId", "22");
        assertTrue(page, page.contains("Please provide a comment"));
        assertTrue(page, page.contains("<td class=\"stepName\">Review</td>"));

        page = client.post("/core/ownedEntry.do", "reqCode", "doWorkflowAction", "wfEntry.selectedActionId", "22",
                "wfEntry.selectedComment", "gang affiliation not shown");
        assertTrue(page, page.contains("<td class=\"stepName\">Evaluation</td>"));
        assertTrue(page, page.contains("gang affiliation not shown"));
    }
}
