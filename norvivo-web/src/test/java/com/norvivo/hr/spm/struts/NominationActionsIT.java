/*
 * Opens the nomination review link for two nominations seeded with different status ids and checks
 * which screen each one lands on. nomination inserts an HR_INTERACTION row for employee 1001 and
 * returns the generated id. The review is requested with that employee and interaction id under
 * the admin login kept for the class.
 */
package com.norvivo.hr.spm.struts;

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
 * Succession nomination review, the link of the nomination's workflow entry: a nomination of John
 * Doe without a supervisor (status NominationUnassigned, lookup 601 of hr-data.sql) goes to the
 * supervisor assignment, an assigned one (602) to the review.
 */
public class NominationActionsIT {
    private static WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void login() throws Exception {
        client.login("admin", "admin123");
    }

    @AfterClass
    public static void logout() throws Exception {
        client.get("/core/logout.do");
    }

    /**
     * Status 601 stands for an unassigned nomination and 602 for an assigned one; each call
     * creates a new row, so the two cases do not share state.
     */
    private static long nomination(int statusId) throws Exception {
        Connection con = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/ccanet", "ccanet", "ccanet");
        try {
            PreparedStatement ps = con.prepareStatement("INSERT INTO HR_INTERACTION (INTERACTION_NAME, EMPLOYEE_ID, STATUS_ID, CREATED_DATE) "
                    + "VALUES ('Succession Nomination', 1001, ?, CURRENT_TIMESTAMP) RETURNING INTERACTION_ID");
            ps.setInt(1, statusId);
            ResultSet rs = ps.executeQuery();
            rs.next();
            return rs.getLong(1);
        } finally {
            con.close();
        }
    }

    @Test
    public void unassignedGoesToSupervisorAssignment() throws Exception {
        long unassigned = nomination(601);
        String page = client.get("/hr/spmNomination.do?reqCode=review&employeeId=1001&interactionId=" + unassigned);
        assertTrue(page, page.contains("id=\"nominationAssignSupervisor\""));
        // The id in the span shows that the page opened this nomination and not an earlier one.
        assertTrue(page, page.contains("<span id=\"interactionId\">" + unassigned + "</span>"));

        long assigned = nomination(602);
        page = client.get("/hr/spmNomination.do?reqCode=review&employeeId=1001&interactionId=" + assigned);
        // The assigned nomination must open the review screen instead of the supervisor
        // assignment.
        assertTrue(page, page.contains("id=\"nominationReview\""));
    }
}
