/*
 * Sets up ERP item JDE-1004 for a facility code made from the current time, so each run works with
 * a facility no earlier run used. setUpItem does the search, duplicate check, set-up screen and
 * save once for the class, and stores the new item's id in itemId for the tests. All requests
 * share one admin session. findItem reloads the facility's item list into itemsPage and takes an
 * id out of it by pattern, so tests call it before reading itemsPage. db runs SQL straight against
 * the database with the facility code bound as its only parameter.
 */
package com.norvivo.inv.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Item set-up in the started application, logged in as admin: an ERP item found in set-up mode is
 * set up for a new facility with a stock location and a par level (a second set-up is refused) and
 * gets another location; a facility-wide par change scales its par maximum; its par level may be
 * edited only once a period is opened for the facility; par changes and periods are still saved after
 * an earlier one was deleted.
 */
public class ItemBranchActionsIT {
    private static WebAppClient client = new WebAppClient();
    /**
     * T followed by the current milliseconds modulo 100000000, so at most eight digits. For
     * example, 1700000012345 gives T12345.
     */
    private static String facility = "T" + (System.currentTimeMillis() % 100000000L);
    /**
     * Id of JDE-1004 in the test facility, found after the set-up save. Every test that addresses
     * the item reads it.
     */
    private static String itemId;
    /**
     * Item list from the latest findItem, cut off before the ERP items table when one is present,
     * so patterns match only the facility's own items.
     */
    private static String itemsPage;

    @BeforeClass
    public static void setUpItem() throws Exception {
        client.login("admin", "admin123");
        // With stLocation -0 and setup true the search is in set-up mode. Searching for beans must
        // find the dry beans item and not rice.
        String page = client.post("/inv/itemSearch.do", "reqCode", "searchItem", "itemSearchCriteria.stLocation", "-0", "setup", "true",
                "itemSearchCriteria.itemDescription", "beans");
        assertTrue(page, page.contains("<td>Dry beans 50 lb</td>") && !page.contains("Rice"));
        // Before the save the duplicate check for the new facility must pass with status 0. The
        // first test repeats it after the save and expects a refusal.
        String answer = client.get("/inv/itemBranch.do?reqCode=checkDuplicate&itemId=JDE-1004&facilityId=" + facility);
        assertTrue(answer, answer.contains("'status':'0'"));
        // The set-up screen takes the numeric ERP id 1004, while the duplicate check and the save
        // use the code JDE-1004.
        page = client.get("/inv/itemBranch.do?reqCode=setupItem&itemId=1004");
        assertTrue(page, page.contains("Set up JDE-1004 Dry beans 50 lb") && page.contains("Riverside Correctional Facility"));
        // Par maximum 50 and reorder point 10 are saved with the item.
        // facilityParChangeScalesParMaximum expects this 50 to become 55.
        answer = client.post("/inv/itemBranch.do", "reqCode", "save", "itemInfo.facilityCode", facility,
                "itemInfo.jdeItemCode", "JDE-1004", "itemInfo.itemDescription", "Dry beans 50 lb", "itemInfo.itemCode", "NA",
                "itemInfo.glCodes", "1~-1", "parInfo.parMaxQty", "50", "parInfo.parReorder", "10");
        assertTrue(answer, answer.contains("'status':'0'"));
        // A null id means the saved item did not appear in the facility's item list.
        itemId = findItem();
        assertTrue(itemId != null);
    }

    /** Searches the items of the facility and answers the id of the set-up item. */
    private static String findItem() throws Exception {
        return findItem("JDE-1004");
    }

    /**
     * Searches the facility with an empty description and setup false. It captures the number of
     * the item link whose row's next cell is the given code, or returns null if there is none. For
     * example, a row with itemId=57">57</a></td> <td>JDE-1004</td> yields 57.
     */
    private static String findItem(String jdeItemCode) throws Exception {
        String page = client.post("/inv/itemSearch.do", "reqCode", "searchItem", "itemSearchCriteria.stLocation", "-0", "setup", "false",
                "itemSearchCriteria.facilityCode", facility, "itemSearchCriteria.itemDescription", "");
        itemsPage = page.contains("id=\"erpItems\"") ? page.substring(0, page.indexOf("id=\"erpItems\"")) : page;
        Matcher id = Pattern.compile("itemId=(\\d+)\">\\d+</a></td>\\s*<td>" + jdeItemCode + "</td>").matcher(itemsPage);
        return id.find() ? id.group(1) : null;
    }

    @AfterClass
    public static void logout() throws Exception {
        client.get("/core/logout.do");
    }

    @Test
    public void setUpItemIsNotSetUpTwiceAndGetsAnotherLocation() throws Exception {
        // The set-up save in setUpItem now makes the same check refuse this item for this
        // facility.
        String answer = client.get("/inv/itemBranch.do?reqCode=checkDuplicate&itemId=JDE-1004&facilityId=" + facility);
        assertTrue(answer, answer.contains("Item already exists for selected facility"));

        String shelf = "Shelf " + System.currentTimeMillis();
        client.get("/inv/locations.do?reqCode=get");
        client.post("/inv/locations.do", "reqCode", "save", "locationsInfo.locationDescription", shelf, "locationsInfo.locationType", "S");
        findItem();
        String page = client.get("/inv/itemBranch.do?reqCode=getItemLocation&itemId=" + itemId
                + "&jdeItemCode=JDE-1004&itemDesc=Dry+beans+50+lb");
        // The location id is taken from the option value ending in ~-1 that precedes the new
        // shelf's name, and is posted back in the same form. The page must also already list
        // Central warehouse.
        Matcher location = Pattern.compile("value=\"(\\d+)~-1\"/>\\s*" + shelf).matcher(page);
        assertTrue(page, page.contains("<td>Central warehouse</td>") && location.find());
        answer = client.post("/inv/itemBranch.do", "reqCode", "addLocation", "itemId", itemId,
                "itemInfo.glCodes", location.group(1) + "~-1");
        assertTrue(answer, answer.contains("'status':'0'"));
        page = client.get("/inv/itemBranch.do?reqCode=getItemLocation&itemId=" + itemId);
        // After the addition, the item's location list must show the new shelf and a cell holding
        // 5100.
        assertTrue(page, page.contains("<td>" + shelf + "</td>") && page.contains("<td>5100</td>"));
    }

    @Test
    public void facilityParChangeScalesParMaximum() throws Exception {
        client.get("/inv/facilityParLevel.do?reqCode=get");
        // A 10 percent change must scale the par maximum saved in set-up from 50 to 55, that is 50
        // × 1.10.
        client.post("/inv/facilityParLevel.do", "reqCode", "save", "facilityParLevelInfo.facilityCode", facility,
                "facilityParLevelInfo.percentChange", "10");
        findItem();
        String page = client.get("/inv/parLevel.do?reqCode=setParLevel&itemId=" + itemId);
        assertTrue(page, page.contains("name=\"parInfo.parMaxQty\" value=\"55\""));
    }

    @Test
    public void facilityParChangeIsSavedAfterAnEarlierOneWasDeleted() throws Exception {
        client.get("/inv/facilityParLevel.do?reqCode=get");
        String[] noChange = {"reqCode", "save", "facilityParLevelInfo.facilityCode", facility, "facilityParLevelInfo.percentChange", "0"};
        client.post("/inv/facilityParLevel.do", noChange);
        client.post("/inv/facilityParLevel.do", noChange);
        // The oldest row of the facility is deleted and the rest are counted. One more save must
        // then add exactly one row; for example, 2 saves minus 1 delete gives rows 1, and the
        // count after the save must be 2.
        db("DELETE FROM INV_FACILITY_PAR_LEVEL WHERE ID = (SELECT MIN(ID) FROM INV_FACILITY_PAR_LEVEL WHERE FACILITY_CODE = ?)");
        int rows = db("SELECT COUNT(*) FROM INV_FACILITY_PAR_LEVEL WHERE FACILITY_CODE = ?");
        client.post("/inv/facilityParLevel.do", noChange);
        assertEquals(rows + 1, db("SELECT COUNT(*) FROM INV_FACILITY_PAR_LEVEL WHERE FACILITY_CODE = ?"));
    }

    @Test
    public void pastPeriodIsSavedAfterAnEarlierOneWasDeleted() throws Exception {
        client.get("/inv/parLevelAccessCtrl.do?reqCode=get");
        // The period lies in 2020, so it never covers today. parEditIsAllowedOnlyInOpenedPeriod
        // needs editing to be refused before it opens today's period.
        String[] past = {"reqCode", "save", "parAccessCtrlInfo.facilityCode", facility,
                "parAccessCtrlInfo.startDate", "01/01/2020", "parAccessCtrlInfo.endDate", "01/31/2020"};
        client.post("/inv/parLevelAccessCtrl.do", past);
        client.post("/inv/parLevelAccessCtrl.do", past);
        db("DELETE FROM INV_PAR_ACCESS_CTRL WHERE ID = (SELECT MIN(ID) FROM INV_PAR_ACCESS_CTRL WHERE FACILITY_CODE = ?)");
        int rows = db("SELECT COUNT(*) FROM INV_PAR_ACCESS_CTRL WHERE FACILITY_CODE = ?");
        client.post("/inv/parLevelAccessCtrl.do", past);
        assertEquals(rows + 1, db("SELECT COUNT(*) FROM INV_PAR_ACCESS_CTRL WHERE FACILITY_CODE = ?"));
    }

    /** Runs a statement on the test facility: the first column of a query's row, else the rows changed. */
    private static int db(String sql) throws Exception {
        // Database name, user and password come from system properties db.name, db.user and
        // db.password, each with a default when unset.
        try (Connection db = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/" + System.getProperty("db.name", "ccanet"),
                System.getProperty("db.user", "ccanet"), System.getProperty("db.password", "ccanet"));
             PreparedStatement statement = db.prepareStatement(sql)) {
            // Every statement passed to db has exactly one placeholder, and it is bound to the
            // test facility's code.
            statement.setString(1, facility);
            // execute returns false for an update, which yields the changed-row count. For a query
            // it yields the first column of the first row.
            if (!statement.execute()) {
                return statement.getUpdateCount();
            }
            ResultSet row = statement.getResultSet();
            row.next();
            return row.getInt(1);
        }
    }

    @Test
    public void parEditIsAllowedOnlyInOpenedPeriod() throws Exception {
        // The new facility has no period covering today yet, so validation must answer status -1.
        String answer = client.get("/inv/itemSearch.do?reqCode=validateParLevelEdit&itemId=" + itemId);
        assertTrue(answer, answer.contains("'status':'-1'"));
        String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        String page = client.get("/inv/parLevelAccessCtrl.do?reqCode=get");
        assertTrue(page, page.contains("Riverside Correctional Facility"));
        // A period that starts and ends today must turn the same validation into status 0.
        client.post("/inv/parLevelAccessCtrl.do", "reqCode", "save", "parAccessCtrlInfo.facilityCode", facility,
                "parAccessCtrlInfo.startDate", today, "parAccessCtrlInfo.endDate", today);
        answer = client.get("/inv/itemSearch.do?reqCode=validateParLevelEdit&itemId=" + itemId);
        assertTrue(answer, answer.contains("'status':'0'"));
    }

    @Test
    public void itemIsDiscontinuedReinstatedAndDeletedOnlyWithoutTransactions() throws Exception {
        String answer = client.get("/inv/itemSearch.do?reqCode=discontinue&itemId=" + itemId);
        assertTrue(answer, answer.contains("'status':'0'"));
        findItem();
        // Skips three cells after the JDE-1004 cell and captures the one word in the fifth cell.
        // It must be N after the item is discontinued and Y after it is reinstated.
        Pattern status = Pattern.compile("<td>JDE-1004</td>(\\s*<td>[^<]*</td>){3}\\s*<td>(\\w)</td>");
        Matcher row = status.matcher(itemsPage);
        assertTrue(itemsPage, row.find() && row.group(2).equals("N"));
        answer = client.get("/inv/itemSearch.do?reqCode=reinstate&itemId=" + itemId);
        assertTrue(answer, answer.contains("'status':'0'"));
        findItem();
        row = status.matcher(itemsPage);
        assertTrue(itemsPage, row.find() && row.group(2).equals("Y"));

        // A saved transaction with quantity 4 must then make deleting the item fail with the
        // cannot-delete message.
        client.get("/inv/transaction.do?reqCode=create&itemId=" + itemId + "&facilityid=" + facility);
        answer = client.post("/inv/transaction.do", "reqCode", "save", "facilityCode", facility, "transactionInfo.transactionType", "1",
                "transactionInfo.stockLocation", "1~0", "transactionInfo.transactionQuantity", "4", "transactionInfo.quantityOnHand", "4");
        assertTrue(answer, answer.contains("'status':'0'"));
        answer = client.get("/inv/itemSearch.do?reqCode=delete&itemId=" + itemId);
        assertTrue(answer, answer.contains("Can not delete item"));

        // A second item, JDE-1003, is set up without par values or transactions. Its delete must
        // answer status 0, after which JDE-1003 is gone from the list while JDE-1004 remains.
        client.post("/inv/itemSearch.do", "reqCode", "searchItem", "itemSearchCriteria.stLocation", "-0", "setup", "true",
                "itemSearchCriteria.itemDescription", "floor");
        client.get("/inv/itemBranch.do?reqCode=setupItem&itemId=1003");
        answer = client.post("/inv/itemBranch.do", "reqCode", "save", "itemInfo.facilityCode", facility,
                "itemInfo.jdeItemCode", "JDE-1003", "itemInfo.itemDescription", "Floor cleaner 1 gal", "itemInfo.glCodes", "1~-1");
        assertTrue(answer, answer.contains("'status':'0'"));
        String cleaner = findItem("JDE-1003");
        answer = client.get("/inv/itemSearch.do?reqCode=delete&itemId=" + cleaner);
        assertTrue(answer, answer.contains("'status':'0'"));
        assertTrue(findItem("JDE-1003") == null && findItem("JDE-1004") != null);
    }

    @Test
    public void facilityTypeAheadSuggestsPermittedFacilities() throws Exception {
        // The inventory suggest for riv must offer Riverside with code 201 and not Hill County.
        // The item suggest for hill must offer Hill County with code 301.
        String answer = client.get("/inv/invSuggest.do?value=riv");
        assertTrue(answer, answer.contains("<suggestion>Riverside Correctional Facility |201</suggestion>")
                && !answer.contains("Hill County"));
        answer = client.get("/inv/itemSuggest.do?value=hill");
        assertTrue(answer, answer.contains("<suggestion>Hill County Detention Center |301</suggestion>"));
    }
}
