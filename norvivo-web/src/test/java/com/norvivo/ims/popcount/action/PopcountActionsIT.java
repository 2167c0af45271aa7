/*
 * Drives the population count screens over HTTP with one logged-in client shared by both tests, so
 * they run in the same session. Each test leaves saved data behind in the database. The first
 * posts an approval and checks the list afterwards; the second loads a facility's count rules,
 * saves verified counts and then tries to save again.
 */
package com.norvivo.ims.popcount.action;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Population counts in the started application, logged in as admin: the seeded counts of yesterday
 * wait for approval, the approved one leaves the list; today's count of a facility is entered per
 * count rule of its contract housing, once a day.
 */
public class PopcountActionsIT {
    /**
     * Shared by both tests, so the single login in login() holds for every request.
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
    public void approvedCountLeavesTheApprovalList() throws Exception {
        String page = client.get("/popcount/popcount.do?reqCode=init&uiMode=approval");
        assertTrue(page, page.contains("Count Approval") && page.contains("(00004711)") && page.contains("(00004712)"));
        // Row 0 of the approval list is the count of 00004711, as the following assertion shows:
        // approving it with 415 removes that customer while 00004712 stays.
        page = client.post("/popcount/popcount.do", "reqCode", "saveCountList",
                "UISvc.countApprovalAt[0].populationCount", "415", "UISvc.countApprovalAt[0].approved", "true");
        assertFalse(page, page.contains("(00004711)"));
        assertTrue(page, page.contains("North County Detention Center (1200)") && page.contains("(00004712)"));
    }

    @Test
    public void dailyCountIsEnteredOncePerDay() throws Exception {
        client.get("/popcount/countTransaction.do?reqCode=init");
        String page = client.post("/popcount/countTransaction.do", "reqCode", "getDailyPopcount", "UIService.facilityPartyId", "501");
        assertTrue(page, page.contains("<td>State male general population</td>") && page.contains("<td>State female general population</td>"));
        // The indexes follow the rows of the list just loaded: 40 and 12 are the verified counts
        // for its first and second row.
        page = client.post("/popcount/countTransaction.do", "reqCode", "saveCountTransaction",
                "UIService.countTransactionList[0].verifiedCount", "40", "UIService.countTransactionList[1].verifiedCount", "12");
        assertTrue(page, page.contains("value=\"40\"") && page.contains("<td>admin</td>"));
        // A second save on the same day, here a GET with no counts at all, has to be refused.
        page = client.get("/popcount/countTransaction.do?reqCode=saveCountTransaction");
        assertTrue(page, page.contains("Count has already been entered for today!"));
    }
}
