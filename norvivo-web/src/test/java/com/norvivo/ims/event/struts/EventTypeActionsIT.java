/*
 * Drives the event type pages through one static admin session. Each test starts from reqCode=init
 * and search mode. A type that is created but not yet saved shows the id -1, which saving
 * replaces; roles are added to the open type and saved with it. Names carry a timestamp so each
 * run creates new types, and the duplicate check within one run reuses the same name.
 */
package com.norvivo.ims.event.struts;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import com.norvivo.core.common.util.StandardCalendar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Event type administration in the started application: a type for all facilities is created,
 * saved and given a role; a second active type of the same name is refused.
 */
public class EventTypeActionsIT {

    private static final WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void login() throws Exception {
        client.login("admin", "admin123");
    }

    @AfterClass
    public static void logout() throws Exception {
        client.get("/core/logout.do");
    }

    @Test
    public void createdTypeIsSavedWithARole() throws Exception {
        String name = "Kitchen crew " + System.currentTimeMillis();
        client.get("/ims/eventType.do?reqCode=init");
        String page = client.get("/ims/eventType.do?reqCode=setUIMode&uiMode=eventTypeSearch");
        // Search mode must offer All Facilities before a type is created.
        assertTrue(page, page.contains("All Facilities"));

        page = client.post("/ims/eventType.do", "reqCode", "createEventType");
        assertTrue(page, page.contains("Event type -1"));
        page = client.post("/ims/eventType.do", "reqCode", "saveEventType", "eventTypeUI.eventType.typeName", name);
        assertTrue(page, page.contains(name));
        // After the save the type is no longer shown with -1, so it now has a stored id.
        assertTrue(page, !page.contains("Event type -1"));

        page = client.post("/ims/eventType.do", "reqCode", "createEventTypeRole");
        // The role name is posted with saveEventType, which saves the role created just before
        // together with the type.
        page = client.post("/ims/eventType.do", "reqCode", "saveEventType", "eventTypeUI.eventTypeRole.roleName", "Cook");
        assertTrue(page, page.contains(">Cook</a>") && !page.contains("selectEventTypeRoleId=-1") && !page.contains("errors"));
        page = client.post("/ims/eventType.do", "reqCode", "copyEventTypeToNew");
        // The copy keeps the role and names the source type.
        assertTrue(page, page.contains("Copied From - " + name) && page.contains(">Cook</a>") && !page.contains("errors"));

        client.get("/ims/eventType.do?reqCode=setUIMode&uiMode=eventTypeSearch");
        client.post("/ims/eventType.do", "reqCode", "createEventType");
        // Uses the same name as the type saved above, which is still active, so this save must be
        // refused.
        page = client.post("/ims/eventType.do", "reqCode", "saveEventType", "eventTypeUI.eventType.typeName", name);
        assertTrue(page, page.contains("An active type already exists with this name"));
    }

    @Test
    public void allFacilitiesAllowsTheAdminMode() throws Exception {
        client.get("/ims/eventType.do?reqCode=init");
        client.get("/ims/eventType.do?reqCode=setUIMode&uiMode=eventTypeSearch");
        // Mode and facility go in one post; the admin mode must open for the facility id -100.
        String page = client.post("/ims/eventType.do", "reqCode", "setUIMode", "uiMode", "eventTypeAdmin",
                "eventTypeUI.facilityOrgId", "-100");
        assertTrue(page, page.contains("(mode eventTypeAdmin)"));
    }

    @Test
    public void newAsOfDateListsItsOwnTypesWhileANewTypeIsOpen() throws Exception {
        String name = "Laundry crew " + System.currentTimeMillis();
        client.get("/ims/eventType.do?reqCode=init");
        client.get("/ims/eventType.do?reqCode=setUIMode&uiMode=eventTypeSearch");
        client.post("/ims/eventType.do", "reqCode", "createEventType");
        client.post("/ims/eventType.do", "reqCode", "saveEventType", "eventTypeUI.eventType.typeName", name);
        // Leaves a new unsaved type open while the as-of date changes.
        client.post("/ims/eventType.do", "reqCode", "createEventType");

        StandardCalendar lastYear = new StandardCalendar();
        lastYear.addYears(-1);
        String page = client.post("/ims/eventType.do", "reqCode", "setUIMode", "uiMode", "eventTypeSearch",
                "eventTypeUI.effectiveAsOfDate", lastYear.getDateAsString());
        // Puts the as-of date back to today so later tests in this session do not search a year in
        // the past. The page checked below is the one returned by the earlier post.
        client.post("/ims/eventType.do", "reqCode", "setUIMode", "eventTypeUI.effectiveAsOfDate", new StandardCalendar().getDateAsString());
        assertTrue(page, page.contains("id=\"eventTypes\"") && !page.contains(name));
    }
}
