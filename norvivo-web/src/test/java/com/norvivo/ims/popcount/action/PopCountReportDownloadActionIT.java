package com.norvivo.ims.popcount.action;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The population count report download in the started application, logged in as admin: the
 * uploaded counts of the month asked for, one record per day, facility and customer.
 */
public class PopCountReportDownloadActionIT {
    /**
     * The client is static, so the session logged in before the tests is the one the downloads
     * use.
     */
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
    public void monthReportHoldsTheUploadedCountsOfThatMonth() throws Exception {
        // beginDate falls in mid-month, but dailyForMonth covers the whole month, so the 30th
        // appears.
        String xml = client.get("/popcount/popCountReportDownload.do?fileType=xml&reportBy=dailyForMonth&beginDate=06/20/2025");
        assertTrue(xml, xml.contains("US Marshals Service") && xml.contains(">61<") && xml.contains(">15<")
                && xml.contains("2025-06-30"));
        // May has no uploaded counts, so the customer's name must be absent.
        xml = client.get("/popcount/popCountReportDownload.do?fileType=xml&reportBy=dailyForMonth&beginDate=05/20/2025");
        assertTrue(xml, !xml.contains("US Marshals Service"));
    }
}
