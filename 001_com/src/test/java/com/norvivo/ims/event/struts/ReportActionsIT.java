package com.norvivo.ims.event.struts;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Event reports in the started application: the assigned-inmates report tool of the first
 * facility is set up; a monthly report without a month is refused.
 */
public class ReportActionsIT {

    private static final WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void login() throws Exception {
        client.login("admin", "admin123");
    }

    @AfterClass
    public static void logout() throws Exception {
        client.get("/core/logout.do");
    }

    @Test
    public void assignedInmatesReportToolIsSetUp() throws Exception {
        String page = client.get("/ims/eventReport.do?reqCode=init");
        assertTrue(page, page.contains("Riverside Correctional Facility"));
        assertTrue(page, page.contains("Assigned Inmates (Report Tool)"));

        page = client.post("/ims/eventReport.do", "reqCode", "buildReport",
                "selectedReport", "Assigned Inmates (Report Tool)");
        assertTrue(page, page.contains("Report tool: Assignments Report") && !page.contains("class=\"errors\""));
    }

    @Test
    public void monthlyReportNeedsAMonth() throws Exception {
        client.get("/ims/eventReport.do?reqCode=init");
        String page = client.post("/ims/eventReport.do", "reqCode", "buildReport",
                "selectedReport", "Monthly Assignments & Attendance (Workbook)", "selectedMonth", "null");
        assertTrue(page, page.contains("Please select a Month."));
    }
}
