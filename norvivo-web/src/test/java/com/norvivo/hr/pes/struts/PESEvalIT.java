/*
 * Drives one evaluation through the web application as two users and checks each status change
 * directly in the database. The class setup inserts a cycle running from a day ago to 60 days
 * ahead with one PES_Evaluation item, keeps its id in processId for both tests, and logs in as
 * admin. evalColumn reads one column or expression of the joined interaction and evaluation rows.
 * action opens the evaluation before posting a workflow action. The lifecycle test switches
 * between the admin and jdoe logins on the same client.
 */
package com.norvivo.hr.pes.struts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * PES evaluation lifecycle in the started application: the administrator (employee 1000, John Doe's
 * evaluator and approver in pes-data.sql) creates an evaluation of John Doe (1001) in a new cycle and
 * routes it through the PES_Evaluation workflow; John Doe adds his comments; the evaluator has him
 * sign with his password and signs. Also the cycle's Gantt chart and the owned evaluations.
 */
public class PESEvalIT {
    private static WebAppClient client = new WebAppClient();
    /**
     * This is set once by the class setup and read by both tests; the Gantt chart test needs only
     * the cycle, not the evaluation.
     */
    private static int processId;

    @BeforeClass
    public static void cycle() throws Exception {
        Connection con = db();
        try {
            PreparedStatement ps = con.prepareStatement("INSERT INTO PAS_PROCESS_CONFIG (TITLE, TARGET_START_DATE, TARGET_FINISH_DATE) "
                    + "VALUES (?, CURRENT_TIMESTAMP - INTERVAL '1 day', CURRENT_TIMESTAMP + INTERVAL '60 days') RETURNING PROCESS_ID");
            // The millisecond suffix keeps the title unique across runs.
            ps.setString(1, "Cycle " + System.currentTimeMillis());
            ResultSet rs = ps.executeQuery();
            rs.next();
            processId = rs.getInt(1);
            ps = con.prepareStatement("INSERT INTO PAS_PROCESS_CONFIG_ITEM (PROCESS_ID, ITEM_TITLE, ITEM_SEQ, WF_NAME, COR_WF_STEP_ID, "
                    + "TARGET_START_DATE, TARGET_FINISH_DATE) VALUES (?, 'Perform Evaluation', 1, 'PES_Evaluation', 3, "
                    + "CURRENT_TIMESTAMP, CURRENT_TIMESTAMP + INTERVAL '30 days')");
            ps.setInt(1, processId);
            ps.executeUpdate();
        } finally {
            con.close();
        }
        client.login("admin", "admin123");
    }

    @AfterClass
    public static void logout() throws Exception {
        client.get("/core/logout.do");
    }

    private static Connection db() throws Exception {
        return DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/ccanet", "ccanet", "ccanet");
    }

    /**
     * The column text is placed into the SELECT as is, so it may be an expression, such as the
     * concatenation of comments and score. Returns null when no row matches.
     */
    private static String evalColumn(long interactionId, String column) throws Exception {
        Connection con = db();
        try {
            PreparedStatement ps = con.prepareStatement("SELECT " + column + " FROM HR_INTERACTION I JOIN HR_EVAL_INTERACTION E "
                    + "ON E.INTERACTION_ID = I.INTERACTION_ID WHERE I.INTERACTION_ID = ?");
            ps.setLong(1, interactionId);
            ResultSet rs = ps.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        } finally {
            con.close();
        }
    }

    /**
     * The GET loads the evaluation into the session form first, because the action post carries
     * only the action id.
     */
    private String action(long interactionId, int actionId) throws Exception {
        client.get("/hr/pesEval.do?reqCode=getEval&interactionId=" + interactionId);
        return client.post("/hr/pesEval.do", "reqCode", "doEvalWFAction", "evalUI.evalWFEntry.selectedActionId", String.valueOf(actionId));
    }

    @Test
    public void evaluationLifecycle() throws Exception {
        client.get("/hr/pesNewEval.do?reqCode=initNewEval");
        // The employee is chosen with the suggest text in the form "Name [ID=n]".
        String page = client.post("/hr/pesNewEval.do", "reqCode", "setNewEvaluatee",
                "newEvaluateeSearch.selectedEmployeeSuggest", "Doe, John A [ID=1001]");
        assertTrue(page, page.contains("id=\"newEvaluatee\""));
        page = client.post("/hr/pesNewEval.do", "reqCode", "createNewEval", "newEvalProcessId", String.valueOf(processId));
        assertTrue(page, page.contains("An evaluation has been created for:"));
        // Repeating the same create for the same employee and cycle must be refused. This also
        // leaves exactly one evaluation for the lookup below.
        page = client.post("/hr/pesNewEval.do", "reqCode", "createNewEval", "newEvalProcessId", String.valueOf(processId));
        assertTrue(page, page.contains("An evaluation for this employee already exists for the selected cycle."));

        long id;
        Connection con = db();
        try {
            // The new evaluation is found by cycle and employee 1001 instead of by reading it from
            // the page.
            PreparedStatement ps = con.prepareStatement("SELECT I.INTERACTION_ID FROM HR_INTERACTION I JOIN HR_EVAL_INTERACTION E "
                    + "ON E.INTERACTION_ID = I.INTERACTION_ID WHERE E.PROCESS_ID = ? AND I.EMPLOYEE_ID = 1001");
            ps.setInt(1, processId);
            ResultSet rs = ps.executeQuery();
            assertTrue(rs.next());
            id = rs.getLong(1);
        } finally {
            con.close();
        }
        assertEquals("UNASSIGNED", evalColumn(id, "I.INTERACTION_STATUS"));
        assertEquals("1000", evalColumn(id, "E.EVALUATOR_ID"));

        page = client.get("/hr/pesEval.do?reqCode=getEval&interactionId=" + id);
        assertTrue(page, page.contains(">Assign</option>"));

        // Each action id moves the status one step, and each step is asserted before the next: 11
        // gives ASSIGNED, 21 gives NOT STARTED, 31 gives IN PROCESS.
        action(id, 11);
        assertEquals("ASSIGNED", evalColumn(id, "I.INTERACTION_STATUS"));
        action(id, 21);
        assertEquals("NOT STARTED", evalColumn(id, "I.INTERACTION_STATUS"));
        action(id, 31);
        assertEquals("IN PROCESS", evalColumn(id, "I.INTERACTION_STATUS"));

        // submitting needs the evaluator's comments
        page = action(id, 32);
        // The refused submit must leave the status unchanged and offer the score screen.
        assertTrue(page, page.contains("Please add 'Evaluator Comments' to this evaluation."));
        assertEquals("IN PROCESS", evalColumn(id, "I.INTERACTION_STATUS"));
        assertTrue(page, page.contains("pesEvalScore.do"));
        // Score and comments are saved in separate posts, each carrying only its own field. The
        // check after the second post shows the first value kept, with 4.5 stored as 4.50.
        client.post("/hr/pesEvalScore.do", "reqCode", "saveEvalScore", "overallScore", "4.5");
        page = client.post("/hr/pesEvalScore.do", "reqCode", "saveEvalScore", "evaluatorComments", "Reliable.");
        assertTrue(page, page.contains("Reliable.") && "4.50".equals(evalColumn(id, "E.OVERALL_SCORE")));
        action(id, 32);
        assertEquals("APPROVER REVIEW", evalColumn(id, "I.INTERACTION_STATUS"));
        // only the evaluator while the screen offers him the fields (in process) saves them
        client.login("jdoe", "jdoe123");
        client.get("/hr/pesEval.do?reqCode=getEval&interactionId=" + id);
        client.post("/hr/pesEvalScore.do", "reqCode", "saveEvalScore", "evaluatorComments", "Mine.", "overallScore", "5");
        // One query checks both fields: "Reliable. 4.50" means jdoe's values "Mine." and 5 were
        // not stored.
        assertEquals("Reliable. 4.50", evalColumn(id, "E.EVALUATOR_COMMENTS || ' ' || E.OVERALL_SCORE"));
        client.login("admin", "admin123");
        // Approving with 41 needs admin again, hence the login just before.
        action(id, 41);
        assertEquals("EMPLOYEE REVIEW", evalColumn(id, "I.INTERACTION_STATUS"));

        // the employee comments and ends his review
        client.login("jdoe", "jdoe123");
        page = client.get("/hr/pesEval.do?reqCode=getEval&interactionId=" + id);
        assertTrue(page, page.contains("saveEvaluateeComments"));
        client.post("/hr/pesEval.do", "reqCode", "saveEvaluateeComments", "evalUI.eval.evaluateeComments", "Agreed.");
        assertEquals("Agreed.", evalColumn(id, "E.EVALUATEE_COMMENTS"));
        // Posted without reopening the evaluation, because the GET above already loaded it into
        // jdoe's session.
        client.post("/hr/pesEval.do", "reqCode", "doEvalWFAction", "evalUI.evalWFEntry.selectedActionId", "51");
        assertEquals("REVIEW MEETING", evalColumn(id, "I.INTERACTION_STATUS"));

        // review meeting: the evaluator signs only after the employee has signed, with his password
        client.login("admin", "admin123");
        page = client.get("/hr/pesEval.do?reqCode=getEval&interactionId=" + id);
        assertTrue(page, page.contains("doEvaluateeSign"));
        // The evaluator signs first and is refused, then a wrong employee password is refused;
        // only after the employee signs does the evaluator's signature complete the evaluation.
        page = client.post("/hr/pesEval.do", "reqCode", "doEvaluatorSign", "evalUI.evaluatorSignPwd", "admin123");
        assertTrue(page, page.contains("the Employee must either"));
        page = client.post("/hr/pesEval.do", "reqCode", "doEvaluateeSign", "evalUI.evaluateeSignPwd", "wrong");
        assertTrue(page, page.contains("Incorrect password entered for:"));
        client.post("/hr/pesEval.do", "reqCode", "doEvaluateeSign", "evalUI.evaluateeSignPwd", "jdoe123");
        client.post("/hr/pesEval.do", "reqCode", "doEvaluatorSign", "evalUI.evaluatorSignPwd", "admin123");
        assertEquals("COMPLETE", evalColumn(id, "I.INTERACTION_STATUS"));
        con = db();
        try {
            // STRING_AGG ordered by ACTIVITY_SEQ turns the audit trail into one comma-separated
            // string in signature order.
            PreparedStatement ps = con.prepareStatement("SELECT STRING_AGG(ACTIVITY_TYPE, ',' ORDER BY ACTIVITY_SEQ) FROM HR_INTERACTION_AUDIT WHERE INTERACTION_ID = ?");
            ps.setLong(1, id);
            ResultSet rs = ps.executeQuery();
            rs.next();
            assertEquals("PRIMARY APPROVER SIGN,EMPLOYEE SIGN,EVALUATOR SIGN", rs.getString(1));
        } finally {
            con.close();
        }

        // the summary as PDF and HTML
        client.get("/hr/pesEval.do?reqCode=getEval&interactionId=" + id);
        // The downloads work on the evaluation loaded by the GET before them; the PDF is
        // recognized by its %PDF header.
        assertTrue(client.get("/hr/pesEval.do?reqCode=downloadEvalPDF").startsWith("%PDF"));
        page = client.get("/hr/pesEval.do?reqCode=downloadEvalHTML");
        assertTrue(page, page.contains("Doe, John A") && page.contains("Agreed.") && page.contains("Reliable."));

        // now owned by the administrator as release approver
        page = client.get("/hr/pesOwnedEvals.do?reqCode=initOwnedEvals");
        // The closing quote after the id keeps, for example, id 12 from matching a link to 123.
        assertTrue(page, page.contains("interactionId=" + id + "\""));
    }

    @Test
    public void cycleGanttChart() throws Exception {
        client.get("/hr/pesEvalProc.do?reqCode=initEvalProc");
        String png = client.post("/hr/pesEvalProc.do", "reqCode", "getEvalProcGanttChart", "selectedEvalProcessId", String.valueOf(processId));
        // The response is read as text, so the first byte of the PNG signature comes out as
        // U+FFFD, followed by "PNG".
        assertTrue(png.startsWith("\ufffdPNG"));
    }
}
