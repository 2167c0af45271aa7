/*
 * Drives a contribution request from creation to submission. A process config row is inserted over
 * JDBC, and an evaluation is created in it through the new-evaluation screens. The service helper
 * then creates the request in this JVM, and the logged-in session accepts, saves and submits it.
 * The HR_INTERACTION status is read back through column after each step. A second test inserts a
 * bare request and removes it through FilterUtil.
 */
package com.norvivo.hr.pes.struts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import com.norvivo.core.common.util.filterbuilder.FilterUtil;
import com.norvivo.core.pas.info.role.ContributionRequestFilterConfig;
import com.norvivo.core.pas.info.role.ContributionRequestRemove;
import com.norvivo.edoc.EdocDatabase;
import com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionInfo;
import com.norvivo.hr.pes.interaction.sh.ContributionInteractionServiceHelper;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Contribution requested on an evaluation: the request is created as the filter list of the
 * contribution screen creates it (ContributionInteractionServiceHelper.createContributionRequest,
 * run here against the application's database), then the contributor (the administrator, 1000)
 * accepts it, writes the feedback and submits it through /hr/pesContrib, in the PES_Contribution
 * workflow.
 */
public class PESContribIT {
    /**
     * A single client serves the whole class, so every test runs in the session opened by login.
     */
    private static WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void login() throws Exception {
        client.login("admin", "admin123");
        // Makes the database reachable for the service helper and FilterUtil, which this class
        // calls directly in the test JVM.
        EdocDatabase.bind();
    }

    @AfterClass
    public static void logout() throws Exception {
        EdocDatabase.unbind();
        client.get("/core/logout.do");
    }

    /**
     * Returns the first column of the first row as a string, or null when no row matches. The
     * query needs exactly one parameter, bound as a long, and each call opens and closes its own
     * connection.
     */
    private static String column(String query, long id) throws Exception {
        Connection con = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/ccanet", "ccanet", "ccanet");
        try {
            PreparedStatement ps = con.prepareStatement(query);
            ps.setLong(1, id);
            ResultSet rs = ps.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        } finally {
            con.close();
        }
    }

    @Test
    public void contributorAcceptsWritesAndSubmits() throws Exception {
        long processId;
        Connection con = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/ccanet", "ccanet", "ccanet");
        try {
            // RETURNING hands back the generated PROCESS_ID, so the new evaluation can be tied to
            // this process alone.
            ResultSet rs = con.createStatement().executeQuery("INSERT INTO PAS_PROCESS_CONFIG (TITLE, TARGET_START_DATE) "
                    + "VALUES ('Contribution cycle', CURRENT_TIMESTAMP) RETURNING PROCESS_ID");
            rs.next();
            processId = rs.getLong(1);
        } finally {
            con.close();
        }
        // The three screen steps run in this order: open the form, pick the evaluatee, then create
        // the evaluation in the new process.
        client.get("/hr/pesNewEval.do?reqCode=initNewEval");
        client.post("/hr/pesNewEval.do", "reqCode", "setNewEvaluatee", "newEvaluateeSearch.selectedEmployeeSuggest", "Doe, John A [ID=1001]");
        client.post("/hr/pesNewEval.do", "reqCode", "createNewEval", "newEvalProcessId", String.valueOf(processId));
        // The process was just created, so the evaluation found by its id is the one made above.
        long evalId = Long.parseLong(column("SELECT INTERACTION_ID FROM HR_EVAL_INTERACTION WHERE PROCESS_ID = ?", processId));

        // Contributor 1000 is the account this class logged in as, so the request shows up in its
        // own session.
        ContributionRequestInteractionInfo request = new ContributionInteractionServiceHelper()
                .createContributionRequest(Long.valueOf(evalId), null, Integer.valueOf(1000));
        long id = request.getInteractionId().longValue();
        assertEquals("REQUESTED", column("SELECT INTERACTION_STATUS FROM HR_INTERACTION WHERE INTERACTION_ID = ?", id));

        // getContrib loads the request before each workflow post, and the post then acts on the
        // loaded contribution.
        String page = client.get("/hr/pesContrib.do?reqCode=getContrib&interactionId=" + id);
        assertTrue(page, page.contains("has requested your feedback on the Performance Evaluation of Doe, John A"));
        client.post("/hr/pesContrib.do", "reqCode", "doContribWFAction", "contribUI.contribWFEntry.selectedActionId", "11");
        assertEquals("ACCEPTED", column("SELECT INTERACTION_STATUS FROM HR_INTERACTION WHERE INTERACTION_ID = ?", id));

        // The request is reloaded after acceptance so the save works on the accepted contribution.
        client.get("/hr/pesContrib.do?reqCode=getContrib&interactionId=" + id);
        client.post("/hr/pesContrib.do", "reqCode", "saveContrib", "contribUI.contrib.contribution.comments", "Calm under pressure.");
        // The comment is stored in HR_CONTRIBUTION and is reached through the request that belongs
        // to this interaction.
        assertEquals("Calm under pressure.", column("SELECT C.COMMENTS FROM HR_CONTRIBUTION C JOIN HR_CONTRIBUTION_REQUEST R "
                + "ON R.REQUEST_ID = C.REQUEST_ID WHERE R.INTERACTION_ID = ?", id));
        client.post("/hr/pesContrib.do", "reqCode", "doContribWFAction", "contribUI.contribWFEntry.selectedActionId", "21");
        assertEquals("SUBMITTED", column("SELECT INTERACTION_STATUS FROM HR_INTERACTION WHERE INTERACTION_ID = ?", id));
        page = client.get("/hr/pesContrib.do?reqCode=getContrib&interactionId=" + id);
        // After submission the page still shows the saved comment.
        assertTrue(page, page.contains("Calm under pressure."));
    }

    @Test
    public void removeDeletesTheContributionRequest() throws Exception {
        Connection con = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/ccanet", "ccanet", "ccanet");
        // Starts at 0 so the finally block can run even when the insert throws before an id is
        // read.
        long interactionId = 0;
        try {
            // A single statement inserts the interaction and a request pointing at it, then
            // returns both ids.
            ResultSet rs = con.createStatement().executeQuery("WITH I AS (INSERT INTO HR_INTERACTION (INTERACTION_NAME) "
                    + "VALUES ('Contribution Request') RETURNING INTERACTION_ID) INSERT INTO HR_CONTRIBUTION_REQUEST (INTERACTION_ID) "
                    + "SELECT INTERACTION_ID FROM I RETURNING REQUEST_ID, INTERACTION_ID");
            rs.next();
            int requestId = rs.getInt(1);
            interactionId = rs.getLong(2);
            // FilterUtil takes raw maps holding the list class to run, its config class, and the
            // parameters passed to it, here the request id.
            Map listParams = new HashMap();
            listParams.put("requestId", Integer.valueOf(requestId));
            Map filterInfo = new HashMap();
            filterInfo.put("listClassName", ContributionRequestRemove.class.getName());
            filterInfo.put("configClassName", ContributionRequestFilterConfig.class.getName());
            filterInfo.put("listParams", listParams);
            new FilterUtil().getDataList(filterInfo);
            // The request row must be gone once the list has run.
            assertFalse(con.createStatement().executeQuery("SELECT 1 FROM HR_CONTRIBUTION_REQUEST WHERE REQUEST_ID = " + requestId).next());
        } finally {
            // The interaction is deleted whatever the outcome of the test.
            con.createStatement().executeUpdate("DELETE FROM HR_INTERACTION WHERE INTERACTION_ID = " + interactionId);
            con.close();
        }
    }
}
