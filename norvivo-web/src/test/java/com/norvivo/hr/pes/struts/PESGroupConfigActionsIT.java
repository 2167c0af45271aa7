/*
 * Adds jdoe to a facility's report group through the group configuration screen, removes him
 * again, and checks both the listed members and the privilege grants stored in the security
 * tables. members cuts a group's members cell out of the rendered page, and reportGrants counts
 * jdoe's matching grants over SQL. After each change the test posts "get" again, so the page shows
 * the stored state.
 */
package com.norvivo.hr.pes.struts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * PES group configuration, logged in as admin (PES.config update at every facility,
 * security-pes-data.sql): the facility's groups are listed and jdoe is put in, then taken out of,
 * the facility's report group.
 */
public class PESGroupConfigActionsIT {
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
     * Finds the group's id cell, then the first members cell after it. Returns the text from the
     * opening tag up to the closing </td>, and fails with the whole page when the group is not
     * listed.
     */
    private static String members(String page, String groupId) {
        int row = page.indexOf("<td class=\"groupId\">" + groupId + "</td>");
        assertTrue(page, row >= 0);
        int start = page.indexOf("<td class=\"members\">", row);
        return page.substring(start, page.indexOf("</td>", start));
    }

    /** jdoe's grants of the report privilege (4802) for Riverside (facility id 20100). */
    private static int reportGrants() throws Exception {
        Connection con = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/ccanet", "ccanet", "ccanet");
        try {
            // UPPER matches the role name however its case is stored. Expecting 1 after the add
            // and 0 after the remove also catches a duplicate grant, which would count 2.
            ResultSet rs = con.createStatement().executeQuery("SELECT COUNT(*) FROM SEC_ROLE R "
                    + "JOIN SEC_ROLE_PRIVILEGE RP ON RP.ROLE_ID = R.ROLE_ID JOIN SEC_ROLE_PRIVILEGE_FILTER F ON F.ROLE_PRIVILEGE_ID = RP.ROLE_PRIVILEGE_ID "
                    + "WHERE UPPER(R.ROLE_NAME) = 'JDOE' AND RP.PRIVILEGE_ID = 4802 AND F.FILTER_VALUE = '20100'");
            rs.next();
            return rs.getInt(1);
        } finally {
            con.close();
        }
    }

    @Test
    public void facilityReportGroupMembers() throws Exception {
        String page = client.get("/hr/pesGroupConfig.do?reqCode=init&configMode=ADMIN");
        assertTrue(page, page.contains(">Riverside Correctional Facility</option>"));
        // Org 2 brings up Riverside's groups, as the next assertion checks.
        page = client.post("/hr/pesGroupConfig.do", "reqCode", "get", "configOrgId", "2");
        assertTrue(page, page.contains("Evaluation reports, Riverside Correctional Facility"));
        page = client.post("/hr/pesGroupConfig.do", "reqCode", "modifyREPORTGroupMembers",
                "pesReportDynaGroups.dynaGroupGroupId", "PES-REPORTS_PerFacility",
                "pesReportDynaGroups.dynaGroupLoginName", "jdoe", "pesReportDynaGroups.dynaGroupAction", "add");
        page = client.post("/hr/pesGroupConfig.do", "reqCode", "get", "configOrgId", "2");
        assertTrue(page, members(page, "PES-REPORTS_PerFacility").contains("jdoe"));
        assertEquals(1, reportGrants());

        client.post("/hr/pesGroupConfig.do", "reqCode", "modifyREPORTGroupMembers",
                "pesReportDynaGroups.dynaGroupGroupId", "PES-REPORTS_PerFacility",
                "pesReportDynaGroups.dynaGroupLoginName", "jdoe", "pesReportDynaGroups.dynaGroupAction", "remove");
        page = client.post("/hr/pesGroupConfig.do", "reqCode", "get", "configOrgId", "2");
        // The same members cell is read after the remove, so a stale row would fail both the page
        // check and the grant count.
        assertTrue(page, !members(page, "PES-REPORTS_PerFacility").contains("jdoe"));
        assertEquals(0, reportGrants());
    }
}
