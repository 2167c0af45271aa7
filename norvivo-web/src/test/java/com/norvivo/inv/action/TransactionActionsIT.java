/*
 * Drives the inventory transaction pages over HTTP through one logged-in WebAppClient that both
 * tests share. openTransaction searches for the paper towels item, opens its transaction form and
 * reads the quantity on hand from the stock location option. Each test reads that quantity afresh
 * before saving, so earlier runs and the order of the tests do not matter. A save posts the stock
 * location as "1~" plus the quantity, the same form the option value has.
 */
package com.norvivo.inv.action;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Inventory transactions in the started application, logged in as admin: an issue to a new issue
 * area sets the quantity on hand of the stock location and is found by the transaction search; an
 * adjustment is kept as a negative quantity.
 */
public class TransactionActionsIT {
    private static WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void login() throws Exception {
        client.login("admin", "admin123");
    }

    @AfterClass
    public static void logout() throws Exception {
        client.get("/core/logout.do");
    }

    /** Opens the transaction form of the paper towels and answers the quantity on hand at the warehouse. */
    private static long openTransaction(String expected) throws Exception {
        String page = client.post("/inv/itemSearch.do", "reqCode", "searchItem", "itemSearchCriteria.stLocation", "-0", "itemSearchCriteria.itemDescription", "paper towels");
        assertTrue(page, page.contains("<td>Paper towels</td>"));
        page = client.get("/inv/transaction.do?reqCode=create&itemId=1&facilityid=-1");
        assertTrue(page, page.contains("JDE-1001 Paper towels") && page.contains(expected));
        // The option value is the location id, a tilde and the quantity on hand, which may be
        // negative; for value='1~40' this answers 40.
        Matcher qoh = Pattern.compile("value='1~(-?\\d+)'").matcher(page);
        assertTrue(page, qoh.find());
        return Long.parseLong(qoh.group(1));
    }

    @Test
    public void issueToNewAreaSetsQuantityOnHandAndIsFound() throws Exception {
        // A timestamped name keeps each run's issue area and its search row apart from those of
        // earlier runs.
        String area = "Unit " + System.currentTimeMillis();
        client.get("/inv/transaction.do?reqCode=create&itemId=1&facilityid=-1");
        String answer = client.post("/inv/transaction.do", "reqCode", "addIssueArea", "issueLocation", "1", "areaDesc", area);
        assertTrue(answer, answer.contains("'status':'0'") && answer.contains("'area':'" + area + "'"));
        // Takes the text between "'id':'" (six characters, hence + 6) and "','area'"; for
        // 'id':'17','area':'Unit 5' this gives 17, so the answer must put the id before the area.
        String areaId = answer.substring(answer.indexOf("'id':'") + 6, answer.indexOf("','area'"));

        // The new area's name must appear as the text of an option in the reopened form.
        long qoh = openTransaction(">" + area + "<");
        answer = client.post("/inv/transaction.do", "reqCode", "save", "transactionInfo.transactionType", "2",
                "transactionInfo.stockLocation", "1~" + qoh, "transactionInfo.issueLocation", "1",
                "transactionInfo.issueAreaLocation", areaId, "transactionInfo.transactionQuantity", "5",
                "transactionInfo.quantityOnHand", String.valueOf(qoh - 5), "transactionInfo.notes", area);
        assertTrue(answer, answer.contains("'status':'0'"));
        // After issuing 5 from a quantity of 40, the form must show 35, and the assertion message
        // carries that expected value.
        assertTrue(String.valueOf(qoh - 5), openTransaction(area) == qoh - 5);

        String page = client.post("/inv/transactionSearch.do", "reqCode", "searchTransaction",
                "transactionSearchCriteria.itemId", "1", "transactionSearchCriteria.transactionType", "2");
        assertTrue(page, page.contains("<td>" + area + "</td>") && page.contains("<td>Issue</td>"));
    }

    @Test
    public void adjustmentIsKeptAsNegativeQuantity() throws Exception {
        // Here the form only has to contain Select, because this save posts a reason code and no
        // issue fields.
        long qoh = openTransaction("Select");
        String answer = client.post("/inv/transaction.do", "reqCode", "save", "transactionInfo.transactionType", "4",
                "transactionInfo.stockLocation", "1~" + qoh, "transactionInfo.reasonCode", "3",
                "transactionInfo.transactionQuantity", "3", "transactionInfo.quantityOnHand", String.valueOf(qoh - 3));
        assertTrue(answer, answer.contains("'status':'0'"));
        String page = client.post("/inv/transactionSearch.do", "reqCode", "searchTransaction",
                "transactionSearchCriteria.itemId", "1", "transactionSearchCriteria.transactionType", "4");
        // The search must show the adjusted 3 as -3, and the quantity left, qoh - 3, as a cell of
        // its own.
        assertTrue(page, page.contains("<td>Adjustment</td>") && page.contains("<td>-3</td>")
                && page.contains("<td>" + (qoh - 3) + "</td>"));
    }
}
