package com.norvivo.hr.pes.struts;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * PES screens in the started application, logged in as admin: the evaluation search offers the
 * configured cycles and asks for a facility before it searches; the process view of a cycle.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the form keeps the cycle list of its first screen
public class PESActionsIT {
    private static WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void login() throws Exception {
        client.login("admin", "admin123");
    }

    @AfterClass
    public static void logout() throws Exception {
        client.get("/core/logout.do");
    }

    @Test
    public void searchOffersCyclesAndNeedsFacility() throws Exception {
        // The timestamp keeps the title unique on every run, so the option matched below can only
        // be this cycle's.
        String title = "Annual Evaluation " + System.currentTimeMillis();
        int processId;
        Connection con = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/ccanet", "ccanet", "ccanet");
        try {
            // RETURNING yields the generated id, which the option value on the page must match.
            PreparedStatement ps = con.prepareStatement("INSERT INTO PAS_PROCESS_CONFIG (TITLE, TARGET_START_DATE) VALUES (?, CURRENT_TIMESTAMP) RETURNING PROCESS_ID");
            ps.setString(1, title);
            ResultSet rs = ps.executeQuery();
            rs.next();
            processId = rs.getInt(1);
        } finally {
            con.close();
        }

        String page = client.get("/hr/pesEvalSearch.do?reqCode=initEvalSearch");
        assertTrue(page, page.contains("<option value=\"" + processId + "\">" + title + "</option>"));

        // Searching with a cycle but no facility must return the validation message and keep the
        // chosen cycle selected.
        page = client.post("/hr/pesEvalSearch.do", "reqCode", "doEvalSearch", "selectedEvalProcessId", String.valueOf(processId));
        assertTrue(page, page.contains("Please select a facility."));
        assertTrue(page, page.contains("<option value=\"" + processId + "\" selected=\"selected\">"));
    }

    /** the seeded cycle's filter rules: Riverside (party 2) and its correctional officer John Doe */
    @Test
    public void seededCycleProcessViewListsFilteredFacilitiesAndEmployees() throws Exception {
        String page = client.get("/hr/pesEvalProc.do?reqCode=initEvalProc");
        // Takes the seeded cycle's id from its option. If that option is absent, replaceAll leaves
        // the whole page as the id.
        String id = page.replaceAll("(?s).*<option value=\"(\\d+)\">Annual Evaluation 2026<.*", "$1");
        // the cycle first (choosing it clears the facility), then its facility
        page = client.post("/hr/pesEvalProc.do", "reqCode", "getEvalProcEmployees", "selectedEvalProcessId", id);
        // Facility 2 is Riverside, the facility the seeded cycle's rules admit.
        page = client.post("/hr/pesEvalProc.do", "reqCode", "getEvalProcEmployees", "selectedEvalProcessId", id, "selectedEvalProcFacId", "2");
        assertTrue(page, page.contains("<option value=\"2\" selected=\"selected\">Riverside Correctional Facility</option>"));
        // Hill County must be filtered out by the cycle's rules, while Riverside's officer is
        // listed.
        assertTrue(page, !page.contains("Hill County") && page.contains("<td>Doe, John A</td><td>COR200</td>"));
    }
}
