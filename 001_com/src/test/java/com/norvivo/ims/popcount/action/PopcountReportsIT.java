package com.norvivo.ims.popcount.action;

import static org.junit.Assert.assertEquals;

import com.norvivo.core.common.struts.WebAppClient;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The daily population sheet downloads of PopcountReportActions and ReportCountsActions in the
 * started application, logged in as admin, for June 2025: the template the code reads at its fixed
 * path holds the four sheets (pop sheet, federal, state, local) the actions fill; Riverside's column
 * holds the Tennessee Department of Correction's verified counts per day (seeded in
 * popcount-data.sql: 30 on the 3rd, 31 + 9 on the 4th) and the facility's 1200 beds.
 */
public class PopcountReportsIT {
    private static WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void login() throws Exception {
        File dir = new File("/opt/applications/ccanet/resources/popcount/reportTemplates");
        dir.mkdirs();
        HSSFWorkbook template = new HSSFWorkbook();
        for (String name : new String[] {"Pop Sheet", "Federal", "State", "Local"}) {
            template.createSheet(name);
        }
        try (OutputStream out = new FileOutputStream(new File(dir, "dailyPopSheet.xls"))) {
            template.write(out);
        }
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
            HSSFSheet sheet = new HSSFWorkbook(con.getInputStream()).getSheetAt(3);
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
}
