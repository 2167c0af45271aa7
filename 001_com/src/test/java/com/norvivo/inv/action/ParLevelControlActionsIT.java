package com.norvivo.inv.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import com.norvivo.core.common.struts.WebAppClient;
import com.norvivo.core.common.util.StandardCalendar;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Facility-wide par level changes and par change periods in the started application, logged in as
 * admin: a percent change raises the par maximum of the facility's items; an item's par level may
 * be edited only while a change period of its facility is open.
 */
public class ParLevelControlActionsIT {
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
    public void percentChangeRaisesTheFacilitysParMaxima() throws Exception {
        int before = parMaxQty(3);
        client.get("/inv/facilityParLevel.do?reqCode=get");
        client.post("/inv/facilityParLevel.do", "reqCode", "save", "facilityParLevelInfo.facilityCode", "201",
                "facilityParLevelInfo.percentChange", "10");
        assertEquals(Math.round(before * 1.1), parMaxQty(3));
    }

    @Test
    public void parEditIsAllowedOnlyInAnOpenPeriodOfTheItemsFacility() throws Exception {
        String answer = client.get("/inv/itemSearch.do?reqCode=validateParLevelEdit&itemId=1");
        assertTrue(answer, answer.contains("'status':'-1'"));

        StandardCalendar yesterday = new StandardCalendar();
        yesterday.addDays(-1);
        StandardCalendar tomorrow = new StandardCalendar();
        tomorrow.addDays(1);
        client.get("/inv/parLevelAccessCtrl.do?reqCode=get");
        client.post("/inv/parLevelAccessCtrl.do", "reqCode", "save", "parAccessCtrlInfo.facilityCode", "201",
                "parAccessCtrlInfo.startDate", yesterday.getDateAsString(), "parAccessCtrlInfo.endDate", tomorrow.getDateAsString());
        answer = client.get("/inv/itemSearch.do?reqCode=validateParLevelEdit&itemId=3");
        assertTrue(answer, answer.contains("'status':'0'"));
    }

    /** The par maximum as stored (the par level screen shows items of the user's own facility only). */
    private static int parMaxQty(int itemId) throws Exception {
        try (Connection con = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/ccanet", "ccanet", "ccanet");
             ResultSet rs = con.createStatement().executeQuery("SELECT PAR_MAX_QTY FROM INV_PAR_LEVEL WHERE ITEM_ID = " + itemId)) {
            assertTrue(rs.next());
            return rs.getInt(1);
        }
    }
}
