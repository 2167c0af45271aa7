package com.norvivo.hr.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * HR data files in the started application, logged in as admin (CCANET_ADMINS, granted the
 * hr.dataFile targets by the seed): the insurance group lists the files, and the BCBS file of the
 * DV811DTA environment is generated from its header, detail and trailer tables and downloaded.
 */
public class DataFileActionsIT {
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
    public void listsAndDownloadsInsuranceFile() throws Exception {
        // Each of the header, detail and trailer tables is emptied and given one row, so the file
        // holds exactly three lines whatever earlier runs left.
        Connection con = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/ccanet", "ccanet", "ccanet");
        try {
            String[] tables = {"F5608B12", "F5608B13", "F5608B14"};
            String[] lines = {"HDR BCBS", "DTL 000123 DOE JOHN", "TRL 000001"};
            for (int i = 0; i < tables.length; i++) {
                con.createStatement().executeUpdate("DELETE FROM DV811DTA." + tables[i]);
                PreparedStatement ps = con.prepareStatement("INSERT INTO DV811DTA." + tables[i] + " (LINE_NBR, RECORD_TEXT) VALUES (?, ?)");
                // Every row has LINE_NBR 1, so the header, detail, trailer order in the file must
                // come from the tables, not from the numbers.
                ps.setInt(1, 1);
                ps.setString(2, lines[i]);
                ps.executeUpdate();
            }
        } finally {
            con.close();
        }

        String page = client.get("/hr/dataFile.do?reqCode=initialize&fileGroup=Insurance");
        assertTrue(page, page.contains("<option value=\"BCBS_WEEKLY_EDI_EXPORT\">Blue Cross/Blue Shield - Weekly EDI export</option>"));
        assertTrue(page, page.contains("<option value=\"DV811DTA\">"));

        String file = client.post("/hr/dataFile.do", "reqCode", "downloadFile",
                "selectedEnvironment", "DV811DTA", "requestedFile", "BCBS_WEEKLY_EDI_EXPORT");
        String nl = System.getProperty("line.separator");
        // Lines are joined with the platform line separator, and none follows the trailer.
        assertEquals("HDR BCBS" + nl + "DTL 000123 DOE JOHN" + nl + "TRL 000001", file);
    }
}
