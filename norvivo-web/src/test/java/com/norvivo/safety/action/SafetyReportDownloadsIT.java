/*
 * Fetches each safety report download as XML through one logged-in WebAppClient and checks only
 * for facility names and labels in the text.
 */
package com.norvivo.safety.action;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The three safety report downloads in the started application, logged in as admin: each is built
 * for the internal employers (Riverside of the seed) and streamed as XML.
 */
public class SafetyReportDownloadsIT {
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
    public void accountabilityReportHasTwelveMonthsPerFacility() throws Exception {
        // With the end date 11/15/2026, the report must reach a twelfth meeting column and carry
        // the month labels Nov and Dec.
        String xml = client.get("/safety/accountabilityReportDownload.do?fileType=xml&endDate=11/15/2026");
        assertTrue(xml, xml.contains("Riverside Correctional Facility") && xml.contains("Meeting12")
                && xml.contains(">Nov<") && xml.contains(">Dec<"));
    }

    @Test
    public void incidentRateReportListsTheDivisionsEmployers() throws Exception {
        // Five month-end dates are given, so the report is expected to reach a fifth rate,
        // IncidentRate5.
        String xml = client.get("/safety/incidentReportDownload.do?fileType=xml&division=04"
                + "&dateList=01/31/2026,02/28/2026,03/31/2026,04/30/2026,05/31/2026");
        assertTrue(xml, xml.contains("Riverside Correctional Facility") && xml.contains("IncidentRate5"));
    }

    @Test
    public void injuryIllnessReportCountsEveryTypeButPlaceholders() throws Exception {
        String xml = client.get("/safety/injuryIllnessReportDownload.do?fileType=xml&reportBy=TYPE"
                + "&beginDate=01/01/2026&endDate=12/31/2026");
        // No cell may hold just a dot, while the named types and the facility must appear.
        assertTrue(xml, xml.contains("Slip or fall") && xml.contains("Strain") && !xml.contains(">.<")
                && xml.contains("Riverside Correctional Facility"));
    }
}
