package com.norvivo.ims.popcount.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import java.net.HttpURLConnection;
import java.net.URL;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The daily population sheet downloads of PopcountReportActions and ReportCountsActions in the
 * started application, logged in as admin, for June 2025: the template the start installs at the
 * code's fixed path holds the four sheets (pop sheet, federal, state, local) the actions fill; on the pop sheet
 * Riverside's column holds the Tennessee Department of Correction's verified counts per day (seeded in
 * popcount-data.sql: 30 on the 3rd, 31 + 9 on the 4th) and the facility's 1200 beds.
 */
public class PopcountReportsIT {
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
    public void dailyPopSheetsHoldTheVerifiedCountsOfTheMonth() throws Exception {
        for (String path : new String[] {"/popcount/popcountReport.do", "/popcount/reportCounts.do"}) {
            client.get(path + "?reqCode=init");
            HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("webapp.url", "http://127.0.0.1:8080/ccanet")
                    + path + "?reqCode=getPopcountReport&startRangeDate=06%2F15%2F2025").openConnection();
            assertEquals(path, "application/vnd.ms-excel", con.getContentType());
            HSSFSheet sheet = new HSSFWorkbook(con.getInputStream()).getSheetAt(0);
            int col = 1;
            while (!"Riverside Correctional Facility".equals(sheet.getRow(2).getCell(col).getStringCellValue())) {
                col++;
            }
            assertEquals("201", sheet.getRow(0).getCell(col).getStringCellValue());
            assertEquals("Tennessee Department of Correction", sheet.getRow(4).getCell(col).getStringCellValue());
            assertEquals(0, sheet.getRow(6).getCell(col).getNumericCellValue(), 0);
            assertEquals(30, sheet.getRow(7).getCell(col).getNumericCellValue(), 0);
            assertEquals(40, sheet.getRow(8).getCell(col).getNumericCellValue(), 0);
            assertEquals(1200, sheet.getRow(37).getCell(col).getNumericCellValue(), 0);
            assertEquals("Daily Occupancy", sheet.getRow(2).getCell(sheet.getRow(2).getLastCellNum() - 1).getStringCellValue());
        }
    }

    /** The federal, state and local sheets list the agencies of their type only: none the Tennessee Department of Correction, which has no type. */
    @Test
    public void agencyTypeSheetsLeaveOutAnAgencyOfNoType() throws Exception {
        for (String path : new String[] {"/popcount/popcountReport.do", "/popcount/reportCounts.do", "/popcount/countTransaction.do"}) {
            client.get(path + "?reqCode=init");
            HSSFWorkbook wb = new HSSFWorkbook(new URL(System.getProperty("webapp.url", "http://127.0.0.1:8080/ccanet") + path
                    + (path.contains("countTransaction") ? "?reqCode=getDailyPopcountSheetExcel" : "?reqCode=getPopcountReport&startRangeDate=06%2F15%2F2025"))
                    .openConnection().getInputStream());
            for (int s = 1; s <= 3; s++) {
                HSSFSheet sheet = wb.getSheetAt(s);
                int col = 1;
                while (!"Riverside Correctional Facility".equals(sheet.getRow(2).getCell(col).getStringCellValue())) {
                    col++;
                }
                assertTrue(path + " sheet " + s, sheet.getRow(4) == null || sheet.getRow(4).getCell(col) == null);
            }
        }
    }

    /** The daily population sheet of the count screen holds the current month only: none of June 2025's counts. */
    @Test
    public void dailyPopSheetHoldsTheCurrentMonth() throws Exception {
        client.get("/popcount/countTransaction.do?reqCode=init");
        HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("webapp.url", "http://127.0.0.1:8080/ccanet")
                + "/popcount/countTransaction.do?reqCode=getDailyPopcountSheetExcel").openConnection();
        assertEquals("application/vnd.ms-excel", con.getContentType());
        HSSFSheet sheet = new HSSFWorkbook(con.getInputStream()).getSheetAt(0);
        int col = 1;
        while (!"Riverside Correctional Facility".equals(sheet.getRow(2).getCell(col).getStringCellValue())) {
            col++;
        }
        for (int day = 3; day <= Math.min(4, java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH) - 1); day++) {
            assertEquals("day " + day, 0, sheet.getRow(4 + day).getCell(col).getNumericCellValue(), 0);
        }
    }

    /**
     * The per-facility views: Riverside's count transactions of 4 June 2025 with the prior day's count, and
     * the report tool's June 2025 report of Riverside per agency and count rule, shown as HTML and exported
     * as Excel with the daily total and its percentage of the 1200 beds.
     */
    @Test
    public void perFacilityViewsShowTheVerifiedCountsOfRiverside() throws Exception {
        client.get("/popcount/popcountReport.do?reqCode=init");
        String page = client.post("/popcount/popcountReport.do", "reqCode", "getPopCountReportByFacilityAgency",
                "UIService.facilityPartyId", "2", "UIService.countTransaction.countDate", "06/04/2025");
        assertTrue(page, page.contains("<td>TDOC male medium custody</td>\n    <td>30</td><td>31</td>")
                && page.contains("<td>TDOC female medium custody</td>"));

        client.get("/popcount/reportCounts.do?reqCode=init");
        page = client.post("/popcount/reportCounts.do", "reqCode", "getPopCountReportByFacilityAgency",
                "facilityPartyIds", "2", "reportMonth", "6", "reportYear", "2025", "agencyType", "-1");
        assertTrue(page, page.contains("Report tool: Report_Pop_Count"));
        String report = client.get("/filterBuilderReport?format=HTML&contentDisp=inline");
        assertTrue(report, report.contains("Riverside Correctional Facility") && report.contains("TDOC female medium custody"));

        HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("webapp.url", "http://127.0.0.1:8080/ccanet")
                + "/filterBuilderReport?format=XLS").openConnection();
        assertEquals("application/vnd.ms-excel", con.getContentType());
        HSSFSheet sheet = new HSSFWorkbook(con.getInputStream()).getSheetAt(0);
        HSSFRow header = sheet.getRow(4);
        int description = 0;
        while (!"Description".equals(header.getCell(description).getStringCellValue())) {
            description++;
        }
        int day3 = description + 3;
        int day4 = description + 4;
        assertEquals("4", header.getCell(day4).getStringCellValue());
        StringBuilder counts = new StringBuilder();
        for (int r = 5; r <= sheet.getLastRowNum(); r++) {
            HSSFRow row = sheet.getRow(r);
            counts.append(row.getCell(description).getStringCellValue()).append(' ')
                    .append((int) row.getCell(day3).getNumericCellValue()).append(' ')
                    .append((int) row.getCell(day4).getNumericCellValue()).append(';');
        }
        assertEquals("TDOC male medium custody 30 31;TDOC female medium custody 0 9;Total 30 40;Daily Occupancy % 3 3;",
                counts.toString());
    }
}
