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
 * PES screens in the started application, logged in as admin: the evaluation search offers the
 * configured cycles and asks for a facility before it searches.
 */
public class PESActionsIT {
    private static WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void login() throws Exception {
        client.login("admin", "admin123");
    }

    @AfterClass
    public static void stopDirectory() throws Exception {
        client.get("/core/logout.do");
    }

    @Test
    public void searchOffersCyclesAndNeedsFacility() throws Exception {
        String title = "Annual Evaluation " + System.currentTimeMillis();
        int processId;
        Connection con = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/ccanet", "ccanet", "ccanet");
        try {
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

        page = client.post("/hr/pesEvalSearch.do", "reqCode", "doEvalSearch", "selectedEvalProcessId", String.valueOf(processId));
        assertTrue(page, page.contains("Please select a facility."));
        assertTrue(page, page.contains("<option value=\"" + processId + "\" selected=\"selected\">"));
    }
}
