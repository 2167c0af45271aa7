/*
 * Drives the education report screen over HTTP through one client that logs in once before all
 * tests and out after them, checking markers in the returned HTML and in text pulled from the
 * PDFs. Each test first sends the init request. The report tests then post buildReport with the
 * report's choices and read the result with ReportActionsIT.pdfText, relying on generatePDF
 * returning the report that buildReport built. The data card is read with no buildReport post, by
 * a GET that names the inmate.
 */
package com.norvivo.ims.edu.struts;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.event.struts.ReportActionsIT;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Education reports in the started application: the screen offers its reports; the programs
 * monthly report and the "Last Test" PDF of Riverside and the student data card of inmate 6701
 * (with his GED assessment of ims-report-data.sql) are downloaded.
 */
public class ReportEduActionIT {

    /**
     * Static, so every test of the class reuses the session opened in the BeforeClass method.
     */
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
    public void reportsAreOffered() throws Exception {
        String page = client.get("/ims/eduReport.do?reqCode=init");
        assertTrue(page, page.contains("Student Grade Gain Report Tool"));
        assertTrue(page, page.contains("Riverside Correctional Facility"));
        // A page without the errors CSS class is the tests' sign that the screen reported no
        // problem.
        assertTrue(page, !page.contains("class=\"errors\""));
    }

    @Test
    public void monthlyReportPdfHoldsTheSummaryAndTheDetailSections() throws Exception {
        client.get("/ims/eduReport.do?reqCode=init");
        // Month and year come from the current date, so the report always covers the running
        // month; pattern "M" gives the month without padding, e.g. 3 rather than 03, and facility
        // 2 is the one whose name the PDF title must carry.
        String page = client.post("/ims/eduReport.do", "reqCode", "buildReport", "selectedReport", "monthly",
                "selectedFacilityId", "2", "selectedMonth", new StandardCalendar().getDateTimeAsString("M"),
                "selectedYear", new StandardCalendar().getDateTimeAsString("yyyy"));
        // The report section (id="report") appears only when the build succeeded, and that must
        // happen before the PDF request.
        assertTrue(page, page.contains("id=\"report\"") && !page.contains("class=\"errors\""));
        String pdf = ReportActionsIT.pdfText("/ims/eduReport.do?reqCode=generatePDF");
        assertTrue(pdf, pdf.contains("Programs Monthly Report: Riverside Correctional Facility") && pdf.contains("Daily Avg. Capacity:"));
        assertTrue(pdf, pdf.contains("Capacities") && pdf.contains("Complete Assignments"));
    }

    @Test
    public void lastTestPdfIsDownloaded() throws Exception {
        client.get("/ims/eduReport.do?reqCode=init");
        // Asks for inmates whose last assessment of type EduEvalInt_GED lies more than 30 days
        // back; the same 30 must show up in the PDF heading below.
        String page = client.post("/ims/eduReport.do", "reqCode", "buildReport", "selectedReport", "lastTest",
                "selectedFacilityId", "2", "selectedAssessment", "EduEvalInt_GED", "daysSinceTest", "30");
        assertTrue(page, page.contains("id=\"report\"") && !page.contains("class=\"errors\""));
        String pdf = ReportActionsIT.pdfText("/ims/eduReport.do?reqCode=generatePDF");
        assertTrue(pdf, pdf.contains("Last GED test more than 30 days ago: Riverside Correctional Facility"));
    }

    @Test
    public void studentDataCardListsTheInmatesAssessments() throws Exception {
        client.get("/ims/eduReport.do?reqCode=init");
        // Only init precedes this GET, and the inmate id rides in the query string.
        String pdf = ReportActionsIT.pdfText("/ims/eduReport.do?reqCode=generateDataCardPDF&inmateId=6701");
        assertTrue(pdf, pdf.contains("Student Data Card: ROE") && pdf.contains("GED practice test"));
    }
}
