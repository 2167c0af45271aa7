package com.norvivo.ims.ims2.commissary.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The commissary sales export of the started application, logged in as admin: the sales of the
 * seed data in January 2026 as a dBase file, one record per item with its totals.
 */
public class CommissaryExportsActionsIT {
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
    public void exportsTheSalesOfThePeriodByItem() throws Exception {
        // The page is viewed before the export is posted, in the order a user would follow.
        client.get("/ims2/commissaryExports.do?reqCode=view");
        String dbf = client.post("/ims2/commissaryExports.do", "reqCode", "exportSilverDaleSales",
                "silverDaleSalesFromDate", "01/01/2026", "silverDaleSalesToDate", "01/31/2026");
        // Byte 0 is the dBase III version byte. Byte 4 is the low byte of the little-endian record
        // count, so two records: SOAP and NOODLES.
        assertEquals(3, dbf.charAt(0));
        assertEquals(2, dbf.charAt(4));
        assertTrue(dbf, dbf.contains("ITEMNO") && dbf.contains("SOAP") && dbf.contains("NOODLES"));
    }
}
