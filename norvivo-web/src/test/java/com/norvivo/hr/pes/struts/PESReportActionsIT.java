/*
 * Seeds one cycle with three evaluations at facility 201000 over SQL once for the class, then
 * renders two PES reports for that cycle through the report screens. Each report goes through
 * init, chooseReport and buildReport before generateHtml or generateExcel reads the report built
 * in the session. processId is shared by both tests.
 */
package com.norvivo.hr.pes.struts;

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
 * PES status update report, logged in as admin (PES.reports view at every facility): the
 * evaluations of a new cycle at Riverside (employer ERP address 201000), two in process and one unassigned,
 * are counted by status.
 */
public class PESReportActionsIT {
    private static WebAppClient client = new WebAppClient();
    private static int processId;

    @BeforeClass
    public static void setUp() throws Exception {
        client.login("admin", "admin123");
        Connection con = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/ccanet", "ccanet", "ccanet");
        try {
            ResultSet rs = con.createStatement().executeQuery("INSERT INTO PAS_PROCESS_CONFIG (TITLE, TARGET_START_DATE, TARGET_FINISH_DATE) "
                    + "VALUES ('Report cycle', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP + INTERVAL '30 days') RETURNING PROCESS_ID");
            rs.next();
            processId = rs.getInt(1);
            for (String status : new String[] {"IN PROCESS", "IN PROCESS", "UNASSIGNED"}) {
                // The CTE inserts the interaction and its evaluation row in one statement, linked
                // by the returned id. The status string is also stored as the process phase.
                PreparedStatement ps = con.prepareStatement("WITH I AS (INSERT INTO HR_INTERACTION (INTERACTION_NAME, EMPLOYEE_ID, FACILITY_ID, "
                        + "INTERACTION_STATUS) VALUES ('Eval', 1001, 201000, ?) RETURNING INTERACTION_ID) "
                        + "INSERT INTO HR_EVAL_INTERACTION (INTERACTION_ID, PROCESS_ID, PROCESS_PHASE) SELECT INTERACTION_ID, ?, ? FROM I");
                ps.setString(1, status);
                ps.setInt(2, processId);
                ps.setString(3, status);
                ps.executeUpdate();
            }
        } finally {
            con.close();
        }
    }

    @AfterClass
    public static void logout() throws Exception {
        client.get("/core/logout.do");
    }

    @Test
    public void statusUpdateCountsByStatus() throws Exception {
        client.get("/hr/pesReport.do?reqCode=init");
        String page = client.post("/hr/pesReport.do", "reqCode", "chooseReport", "selectedReport", "Performance Evaluation Status Update");
        assertTrue(page, page.contains(">Riverside Correctional Facility</option>"));
        // Facility 2 is Riverside in the facility list just offered.
        client.post("/hr/pesReport.do", "reqCode", "buildReport", "selectedEvalProcessId", String.valueOf(processId), "selectedFacilityId", "2");
        String report = client.get("/hr/pesReport.do?reqCode=generateHtml");
        assertTrue(report, report.contains("Riverside Correctional Facility"));
        // The expected counts are 3 in total, 2 IN PROCESS and 1 UNASSIGNED. Each is matched only
        // as a number inside a span, not next to its label.
        assertTrue(report, report.contains(">3</span>") && report.contains(">2</span>") && report.contains(">1</span>"));
    }

    @Test
    public void facilityCompetencyListsTheCycleEvaluations() throws Exception {
        client.get("/hr/pesReport.do?reqCode=init");
        client.post("/hr/pesReport.do", "reqCode", "chooseReport", "selectedReport", "Facility Overall Competency Scores");
        client.post("/hr/pesReport.do", "reqCode", "buildReport", "selectedEvalProcessId", String.valueOf(processId), "selectedFacilityId", "2");
        String report = client.get("/hr/pesReport.do?reqCode=generateHtml");
        assertTrue(report, report.contains("Overall Competency Scores"));
        // All three seeded evaluations are counted, whatever their status.
        assertTrue(report, report.contains("Evaluations: 3"));
        // the pie chart of the score ratings, written to the report image directory
        assertTrue(report, report.contains("core/images/report/img_"));
        // the same report as a workbook
        assertTrue(client.get("/hr/pesReport.do?reqCode=generateExcel").contains("Overall Competency Scores"));
    }
}
