/*
 * Exercises inventory screens through one WebAppClient that logs in as admin once before the class
 * and logs out after it, so every request shares one session. Save actions answer with status
 * text, where 'status':'0' is what the tests require for success. Pages are checked for a rendered
 * table cell or form field. Location descriptions carry the current time in milliseconds, so each
 * run saves names that no earlier run stored.
 */
package com.norvivo.inv.action;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import com.norvivo.edoc.EdocDatabase;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Inventory screens in the started application, logged in as admin: a new location is saved and
 * listed, also after an earlier one was deleted; the item search opens without a set-up parameter; a par level is saved for an item and
 * shown again.
 */
public class InventoryActionsIT {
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
    public void savedLocationIsListed() throws Exception {
        // The timestamp makes the first save new. The identical second save must then be refused
        // with the duplicate message.
        String description = "Dock " + System.currentTimeMillis();
        // The locations screen is requested in the session before each save is posted to it, as in
        // the other location tests.
        client.get("/inv/locations.do?reqCode=get");
        String answer = client.post("/inv/locations.do", "reqCode", "save",
                "locationsInfo.locationDescription", description, "locationsInfo.locationType", "S");
        assertTrue(answer, answer.contains("'status':'0'"));
        String page = client.get("/inv/locations.do?reqCode=get");
        assertTrue(page, page.contains("<td>" + description + "</td>"));
        answer = client.post("/inv/locations.do", "reqCode", "save",
                "locationsInfo.locationDescription", description, "locationsInfo.locationType", "S");
        assertTrue(answer, answer.contains("Location already exists"));
    }

    @Test
    public void locationIsSavedAfterAnEarlierOneWasDeleted() throws Exception {
        String description = "Bay " + System.currentTimeMillis();
        client.get("/inv/locations.do?reqCode=get");
        client.post("/inv/locations.do", "reqCode", "save", "locationsInfo.locationDescription", description + " A", "locationsInfo.locationType", "S");
        client.post("/inv/locations.do", "reqCode", "save", "locationsInfo.locationDescription", description + " B", "locationsInfo.locationType", "S");
        // The row of location A is removed directly in the database, leaving B as the latest
        // stored location. Saving C afterwards must still answer status 0.
        EdocDatabase.sql("DELETE FROM INV_LOCATIONS WHERE LOCATION_DESC = '" + description + " A'");
        String answer = client.post("/inv/locations.do", "reqCode", "save",
                "locationsInfo.locationDescription", description + " C", "locationsInfo.locationType", "S");
        assertTrue(answer, answer.contains("'status':'0'"));
    }

    @Test
    public void searchPageOpensWithoutSetupParameter() throws Exception {
        // The search screen must render its description field even when no setup parameter is
        // given at all.
        String page = client.get("/inv/itemSearch.do?reqCode=get");
        assertTrue(page, page.contains("name=\"itemSearchCriteria.itemDescription\""));
    }

    @Test
    public void parLevelOfFoundItemIsSavedAndShown() throws Exception {
        // The description search must list the rice item and leave out other items such as paper
        // towels. Item id 2 is the one whose par screen shows JDE-1002 Rice 25 lb.
        String page = client.post("/inv/itemSearch.do", "reqCode", "searchItem", "itemSearchCriteria.itemDescription", "rice");
        assertTrue(page, page.contains("<td>Rice 25 lb</td>") && !page.contains("Paper towels"));
        page = client.get("/inv/parLevel.do?reqCode=setParLevel&itemId=2");
        assertTrue(page, page.contains("JDE-1002 Rice 25 lb"));
        // A maximum of 80 and a reorder point of 20 are saved. The par screen is then loaded again
        // and must show 80 in its maximum field.
        String answer = client.post("/inv/parLevel.do", "reqCode", "save", "parInfo.itemId", "2",
                "parInfo.parMaxQty", "80", "parInfo.parReorder", "20");
        assertTrue(answer, answer.contains("'status':'0'"));
        page = client.get("/inv/parLevel.do?reqCode=setParLevel&itemId=2");
        assertTrue(page, page.contains("name=\"parInfo.parMaxQty\" value=\"80\""));
    }
}
