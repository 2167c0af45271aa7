package com.norvivo.ims.popcount.action;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Population count verification in the started application, logged in as admin (who may verify
 * the counts of every facility): the count rules of Riverside are listed for today and the
 * verified count entered is kept with its verifier.
 */
public class VerifyCountActionsIT {
    /**
     * The client is static, so the admin session logged in before the test is the one posting.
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
    public void verifiedCountIsSavedWithItsVerifier() throws Exception {
        client.get("/popcount/verifyCount.do?reqCode=init");
        // Party id 2 is Riverside. getVerfyCount loads its rules into the session form that the
        // save fills.
        String page = client.post("/popcount/verifyCount.do", "reqCode", "getVerfyCount", "UIService.facilityPartyId", "2");
        assertTrue(page, page.contains("<td>TDOC male medium custody</td>"));
        // The page returned by the save is not checked. The fresh load below shows what was
        // stored.
        page = client.post("/popcount/verifyCount.do", "reqCode", "saveVerifyCountTransaction", "verifyCountList[0].verifiedCount", "33");
        page = client.post("/popcount/verifyCount.do", "reqCode", "getVerfyCount", "UIService.facilityPartyId", "2");
        // admin shows as the verifier of the saved count.
        assertTrue(page, page.contains("name=\"verifyCountList[0].verifiedCount\" value=\"33\"") && page.contains("<td>admin</td>"));
    }
}
