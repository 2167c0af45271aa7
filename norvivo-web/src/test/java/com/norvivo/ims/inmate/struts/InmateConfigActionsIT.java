/*
 * Checks the group membership screens of the case-file configuration by sending requests to the
 * started application. In the STG and EVENT modes, user jdoe is added to a group and removed
 * again, and each change is read from the page the request returns. For GREV and DISC, only the
 * presence of a group's list is checked. A group's members are read from the HTML list whose id is
 * the group name.
 */
package com.norvivo.ims.inmate.struts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Group membership of the case-file modules in the started application: a user put into the STG
 * image group of the first facility the administrator configures is listed in it, and taken out
 * again; the grievance and discipline modes (facilities of 51Incident.config) list their groups; the
 * event mode lists its groups and takes a member in and out of one.
 */
public class InmateConfigActionsIT {

    private static final WebAppClient client = new WebAppClient();

    /**
     * The STG group's id, used both as the list id in the page and as the group posted to
     * modifySTGGroupMembers.
     */
    private static final String GROUP = "IMS-INMATE-STG-IMAGE_PerFacility";

    @BeforeClass
    public static void login() throws Exception {
        client.login("admin", "admin123");
    }

    @AfterClass
    public static void logout() throws Exception {
        client.get("/core/logout.do");
    }

    @Test
    public void userIsAddedToAndRemovedFromAGroup() throws Exception {
        String page = client.get("/ims/inmateConfig.do?reqCode=init&configMode=STG");
        // The group must be listed before it is changed, or members would find no list to read.
        assertTrue(page, page.contains("<ul id=\"" + GROUP + "\">"));

        // Add and remove are the same request with a different dynaGroupAction. Each response is
        // the updated screen, so no further request is needed to see the change.
        page = client.post("/ims/inmateConfig.do", "reqCode", "modifySTGGroupMembers", "stgDynaGroups.dynaGroupGroupId", GROUP,
                "stgDynaGroups.dynaGroupLoginName", "jdoe", "stgDynaGroups.dynaGroupAction", "add");
        assertTrue(page, members(page, GROUP).contains("<li>jdoe</li>"));

        page = client.post("/ims/inmateConfig.do", "reqCode", "modifySTGGroupMembers", "stgDynaGroups.dynaGroupGroupId", GROUP,
                "stgDynaGroups.dynaGroupLoginName", "jdoe", "stgDynaGroups.dynaGroupAction", "remove");
        assertFalse(page, members(page, GROUP).contains("<li>jdoe</li>"));
    }

    @Test
    public void grievanceAndDisciplineGroupsAreListed() throws Exception {
        // Both modes must render a case update group named after the mode code.
        for (String mode : new String[] {"GREV", "DISC"}) {
            String page = client.get("/ims/inmateConfig.do?reqCode=init&configMode=" + mode);
            assertTrue(page, page.contains("<ul id=\"IMS-INMATE-" + mode + "-CASE_Update_PerFacility\">"));
        }
    }

    @Test
    public void eventGroupsAreListedAndAMemberIsAddedAndRemoved() throws Exception {
        String group = "IMS-EVENT_Update_PerFacility";
        String page = client.get("/ims/inmateConfig.do?reqCode=init&configMode=EVENT");
        assertTrue(page, page.contains("<ul id=\"IMS-EVENT-TYPE_Update_AllFacility\">") && page.contains("<ul id=\"" + group + "\">"));
        // jdoe must not already be a member, or the add below would prove nothing; the test ends
        // by removing him again.
        assertFalse(page, members(page, group).contains("<li>jdoe</li>"));

        page = client.post("/ims/inmateConfig.do", "reqCode", "modifyEventGroupMembers", "eventDynaGroups.dynaGroupGroupId", group,
                "eventDynaGroups.dynaGroupLoginName", "jdoe", "eventDynaGroups.dynaGroupAction", "add");
        assertTrue(page, members(page, group).contains("<li>jdoe</li>"));

        page = client.post("/ims/inmateConfig.do", "reqCode", "modifyEventGroupMembers", "eventDynaGroups.dynaGroupGroupId", group,
                "eventDynaGroups.dynaGroupLoginName", "jdoe", "eventDynaGroups.dynaGroupAction", "remove");
        assertFalse(page, members(page, group).contains("<li>jdoe</li>"));
    }

    /**
     * Cuts the page from the group's <ul id=...> to the next </ul>, so a login listed in another
     * group is not counted. If the list is missing, start is -1 and substring throws
     * StringIndexOutOfBoundsException.
     */
    private static String members(String page, String group) {
        int start = page.indexOf("<ul id=\"" + group + "\">");
        return page.substring(start, page.indexOf("</ul>", start));
    }
}
