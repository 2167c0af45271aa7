/*
 * Works the resource request catalogue of the running application through its one action, with
 * each step relying on the selection the session kept from the step before. Category and item
 * names carry a millisecond count so that reruns do not collide. The ordering test takes an item
 * from the open request through ordering and workflow actions until no action remains. The
 * admin-mode test uses its own logged-in client, assigns the approvers group to the first workflow
 * step of one item and then changes that group's members.
 */
package com.norvivo.edoc.erm.action;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The resource request catalogue in the started application: a category created under the one
 * selected is saved, listed among its children and shown with its qualified name; an item created
 * in it is saved and listed there. An item with the resource request workflow is put in the open
 * request, ordered, approved and completed through its workflow. In admin mode a facility's approvers
 * group owns the first step of an item's workflow, and a user is removed from and added to it; another
 * item then selected shows none of its step owners.
 */
public class ERMActionsIT {
    /**
     * Shared by the first two tests, which together with login and logout use one session.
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
    public void createsCategoryUnderSelectedOne() throws Exception {
        String root = "Linen" + System.currentTimeMillis();
        client.get("/edoc/erm.do?reqCode=init");
        client.get("/edoc/erm.do?reqCode=createNewCategory");
        // After createNewCategory, saving with just a name stores the category and shows its
        // qualified name.
        String page = client.post("/edoc/erm.do", "reqCode", "saveSelectedCategory", "uiService.selectedCategory.name", root);
        assertTrue(page, page.contains("<td id=\"qualifiedName\">" + root + "</td>"));

        client.get("/edoc/erm.do?reqCode=createNewCategory");
        // The qualified name asserted below relies on the root just saved being the selected
        // category, so Blankets is created under it.
        page = client.post("/edoc/erm.do", "reqCode", "saveSelectedCategory", "uiService.selectedCategory.name", "Blankets");
        assertTrue(page, page.contains("<td id=\"qualifiedName\">" + root + " / Blankets</td>"));

        client.get("/edoc/erm.do?reqCode=createNewItem");
        page = client.post("/edoc/erm.do", "reqCode", "saveSelectedItem", "uiService.selectedItem.name", "Wool blanket",
                "uiService.selectedItem.reference", "WB-1");
        assertTrue(page, page.contains("<td id=\"itemQualifiedName\">" + root + " / Blankets / Wool blanket</td>")
                && page.contains(">Wool blanket</a>"));

        // Selecting home lists only top-level categories, so the root appears but its child does
        // not.
        page = client.get("/edoc/erm.do?reqCode=selectCategory&selectCategoryId=home");
        assertTrue(page, page.contains(">" + root + "</a>") && !page.contains(">Blankets</a>"));
    }

    @Test
    public void ordersItemAndCompletesItThroughWorkflow() throws Exception {
        String root = "Office" + System.currentTimeMillis();
        client.get("/edoc/erm.do?reqCode=init");
        // Selecting home first puts the new root at the top level, whatever category an earlier
        // test in the shared session left selected.
        client.get("/edoc/erm.do?reqCode=selectCategory&selectCategoryId=home");
        client.get("/edoc/erm.do?reqCode=createNewCategory");
        client.post("/edoc/erm.do", "reqCode", "saveSelectedCategory", "uiService.selectedCategory.name", root);
        client.get("/edoc/erm.do?reqCode=createNewItem");
        // Giving the item the ERM_RequestItem workflow is what lets its request item take workflow
        // actions below.
        String page = client.post("/edoc/erm.do", "reqCode", "saveSelectedItem", "uiService.selectedItem.name", "Stapler",
                "uiService.selectedItem.workflowName", "ERM_RequestItem");
        // Reads the new item's id from its link in the category listing.
        String itemId = find(page, "selectItemId=(\\d+)\">Stapler</a>");

        page = client.get("/edoc/erm.do?reqCode=addItemToOpenRequest&selectItemId=" + itemId);
        assertTrue(page, page.contains("<td>Stapler</td>") && page.contains("<td>OPEN</td>"));
        // After ordering, the request page is shown and the item has left the open request.
        page = client.post("/edoc/erm.do", "reqCode", "orderOpenRequest");
        assertTrue(page, page.contains("<h3>Resource requests</h3>") && !page.contains("<td>Stapler</td>"));

        page = client.get("/edoc/erm.do?reqCode=init&reqSearchMode=byMeOpen");
        // Takes the first request link in the list of the user's open requests.
        String requestId = find(page, "selectRequestId=(\\d+)\">");
        page = client.get("/edoc/erm.do?reqCode=selectRequest&selectRequestId=" + requestId);
        // The request item id comes from the id of its status cell, which must read INITIATE.
        String requestItemId = find(page, "id=\"status(\\d+)\">INITIATE<");
        assertTrue(page, page.contains(">Approve</option>"));

        // Index 0 addresses the first item of the request, the only one added. After action 11,
        // Complete replaces Approve among the offered actions.
        page = client.post("/edoc/erm.do", "reqCode", "doWorkflowAction", "uiService.selectedRequestItemId", requestItemId,
                "uiService.selectedRequest.requestItemList[0].workflowEntry.selectedActionId", "11");
        assertTrue(page, page.contains(">Complete</option>") && !page.contains(">Approve</option>"));
        client.post("/edoc/erm.do", "reqCode", "doWorkflowAction", "uiService.selectedRequestItemId", requestItemId,
                "uiService.selectedRequest.requestItemList[0].workflowEntry.selectedActionId", "21");

        client.get("/edoc/erm.do?reqCode=init&reqSearchMode=byMeOpen");
        page = client.get("/edoc/erm.do?reqCode=selectRequest&selectRequestId=" + requestId);
        // The request is read again; its item must be COMPLETE and no workflow action may be
        // offered.
        assertTrue(page, page.contains("id=\"status" + requestItemId + "\">COMPLETE<") && !page.contains("doWorkflowAction"));
    }

    @Test
    public void namesStepOwnersOfItemWorkflowInAdminMode() throws Exception {
        // A second logged-in client, so the admin mode switched on below goes with its own session
        // and not with the shared client.
        WebAppClient admin = new WebAppClient();
        admin.login("admin", "admin123");
        admin.get("/edoc/erm.do?reqCode=init");
        admin.get("/edoc/erm.do?reqCode=selectCategory&selectCategoryId=home&uiService.adminMode=true");
        admin.get("/edoc/erm.do?reqCode=createNewCategory");
        admin.post("/edoc/erm.do", "reqCode", "saveSelectedCategory", "uiService.selectedCategory.name", "Tools" + System.currentTimeMillis());
        admin.get("/edoc/erm.do?reqCode=createNewItem");
        String page = admin.post("/edoc/erm.do", "reqCode", "saveSelectedItem", "uiService.selectedItem.name", "Drill",
                "uiService.selectedItem.workflowName", "ERM_RequestItem");
        String itemId = find(page, "selectItemId=(\\d+)\">Drill</a>");
        admin.get("/edoc/erm.do?reqCode=createNewItem");
        page = admin.post("/edoc/erm.do", "reqCode", "saveSelectedItem", "uiService.selectedItem.name", "Hoe",
                "uiService.selectedItem.workflowName", "ERM_RequestItem");
        // A second item with the same workflow, used at the end to show that the owner assignment
        // belongs to the first item only.
        String hoeId = find(page, "selectItemId=(\\d+)\">Hoe</a>");
        page = admin.get("/edoc/erm.do?reqCode=selectItem&selectItemId=" + itemId);
        assertTrue(page, page.contains(">Riverside Correctional Facility</option>") && page.contains("<td>Approval</td>"));

        // Index 0 of the step owner fields is the first step, which the page then shows as "(step
        // 1)" with the group's name.
        page = admin.post("/edoc/erm.do", "reqCode", "saveSelectedItem", "wfConfigService.wfConfigOrgId", "2",
                "selectedItemWFStepConfigDG.stepOwnersDynaGroupId[0]", "ERM_APPROVERS");
        assertTrue(page, page.contains("Approvers, Riverside Correctional Facility (step 1)"));

        // Remove comes before add so that both checks hold whatever jdoe's earlier membership was.
        page = modifyStepOwners(admin, "remove");
        assertTrue(page, !stepOwners(page).contains("<li>jdoe</li>"));
        page = modifyStepOwners(admin, "add");
        assertTrue(page, stepOwners(page).contains("<li>jdoe</li>"));
        page = admin.get("/edoc/erm.do?reqCode=selectItem&selectItemId=" + hoeId);
        assertTrue(page, page.contains("<td>Approval</td>") && !page.contains("Approvers, Riverside Correctional Facility (step 1)"));
        // Ends this test's own session, since the class teardown only logs out the shared client.
        admin.get("/core/logout.do");
    }

    private static String modifyStepOwners(WebAppClient admin, String action) throws Exception {
        // Group id 1 matches the step owner list with id stepOwners1 that stepOwners reads.
        return admin.post("/edoc/erm.do", "reqCode", "modifyStepOwnerGroupMembers", "wfConfigService.wfStepOwnerGroups.dynaGroupGroupId", "1",
                "wfConfigService.wfStepOwnerGroups.dynaGroupLoginName", "jdoe", "wfConfigService.wfStepOwnerGroups.dynaGroupAction", action);
    }

    private static String stepOwners(String page) {
        // The list runs from its opening tag to the first closing </ul>, and substring throws if
        // the list is absent.
        String list = page.substring(page.indexOf("<ul id=\"stepOwners1\">"));
        return list.substring(0, list.indexOf("</ul>"));
    }

    private static String find(String page, String regex) {
        // Fails with the page as the message when nothing matches, and otherwise returns the first
        // capture group.
        Matcher m = Pattern.compile(regex).matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }
}
