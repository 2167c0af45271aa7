package com.norvivo.ims.stg.struts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * STG reports in the started application: the screen offers the reports for the facilities
 * whose STG files the user may view; the work/programs assignments report tool is set up from the
 * STG members of Riverside (ims-report-data.sql), their housing and assignments, and exported to Excel.
 */
public class STGReportActionsIT {

    private static final WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void login() throws Exception {
        client.login("admin", "admin123");
    }

    @AfterClass
    public static void logout() throws Exception {
        client.get("/core/logout.do");
    }

    /**
     * The page is the assertion message, so a failure shows what the screen returned. At least one
     * report option must be offered, and no error block may appear.
     */
    @Test
    public void reportsOfTheUsersFacilitiesAreOffered() throws Exception {
        String page = client.get("/ims/stgReport.do?reqCode=init");
        assertTrue(page, page.contains("Riverside Correctional Facility"));
        assertTrue(page, page.contains("<option value=\""));
        assertTrue(page, !page.contains("class=\"errors\""));
    }

    @Test
    public void workProgramsAssignmentsReportToolIsSetUpForTheFacilitysMembers() throws Exception {
        client.get("/ims/stgReport.do?reqCode=init");
        String page = client.post("/ims/stgReport.do", "reqCode", "buildReport",
                "selectedReport", "Report Tool - Work/Programs Assignments", "selectedFacilityId", "RCF");
        assertTrue(page, page.contains("Report tool: Work/Programs Assignments Report") && !page.contains("class=\"errors\""));
        // the report tool's Excel export (the filter builder's servlet, from the rule map the screen left in the session)
        HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("webapp.url", "http://127.0.0.1:8080/ccanet")
                + "/filterBuilderReport?format=XLS").openConnection();
        // The export must come back as an Excel workbook. The base address is the webapp.url
        // property, which defaults to the local application.
        assertEquals("application/vnd.ms-excel", con.getContentType());
        // getRow is zero-based: 5 is the sixth row of the first sheet, the one expected to hold
        // the member ROE, RICHARD.
        Row member = new HSSFWorkbook(con.getInputStream()).getSheetAt(0).getRow(5);
        StringBuilder cells = new StringBuilder();
        // POI's getStringCellValue throws on a numeric cell, so every cell of this row, the 12
        // included, must be exported as text. Each value is closed by '|' so the checks below
        // match whole cells only.
        for (Cell cell : member) {
            cells.append(cell.getStringCellValue()).append('|');
        }
        assertTrue(cells.toString(), cells.toString().startsWith("ROE, RICHARD")
                && cells.toString().contains("|R6701|") && cells.toString().contains("|RIVER KINGS|River Kings street gang|Validated|12|"));
    }
}
