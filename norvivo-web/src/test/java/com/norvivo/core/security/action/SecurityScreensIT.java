/*
 * Shares one admin session across all tests and drives the user, user group, privilege,
 * application group and own-profile screens over HTTP, matching HTML fragments. Every test first
 * loads the screen it acts on, because later posts such as assignUser, createAccessControl or
 * unassignGroup carry no id and work on what that load put in the session. Some tests change
 * seeded data. The access-control test checks its save and cleans up over JDBC on the SEC_ tables.
 * The photo test opens its own HttpURLConnection to webapp.url.
 */
package com.norvivo.core.security.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The security screens in the started application, logged in as admin (group CCANET_ADMINS, which
 * the seed grants the target core_security_admin): users, user groups and privileges are searched
 * and opened, a user assigned to a group stays its member after save (the directory's); any user
 * sees his own profile.
 */
public class SecurityScreensIT {
    /**
     * Static, so the single admin session lasts across all test methods.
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
    public void searchesAndOpensUsers() throws Exception {
        client.get("/core/userProfileSearch.do?reqCode=userProfileSearch");
        // The % passes through as a wildcard, so the last-name pattern must find jdoe and leave
        // admin out.
        String page = client.post("/core/userProfileSearch.do", "reqCode", "submitSearch", "userProfileSearch.lastName", "D%");
        assertTrue(page, page.contains("<td>jdoe</td>") && !page.contains("<td>admin</td>"));
        page = client.get("/core/userProfile.do?reqCode=get&mode=edit&user=jdoe");
        // The profile of jdoe must show his first name and list CCANET_USERS among his groups.
        assertTrue(page, page.contains("value=\"John\"") && page.contains("<td>CCANET_USERS</td>"));
    }

    @Test
    public void searchesAndOpensUserGroups() throws Exception {
        client.get("/core/userGroupSearch.do?reqCode=groupSearch");
        String page = client.post("/core/userGroupSearch.do", "reqCode", "submitSearch", "userGroupSearch.groupId", "CCANET%");
        assertTrue(page, page.contains("<td>CCANET_ADMINS</td>") && page.contains("<td>CCANET_USERS</td>"));
        page = client.get("/core/userGroup.do?reqCode=get&mode=edit&groupId=CCANET_USERS");
        // The CCANET_USERS group page must list member jdoe and offer CCANET_ADMINS as a
        // selectable item.
        assertTrue(page, page.contains("<td>jdoe</td>") && page.contains("value=\"selected\"/> CCANET_ADMINS</li>"));
    }

    @Test
    public void keepsTheUserAssignedToAGroupAfterSave() throws Exception {
        client.get("/core/userGroup.do?reqCode=get&mode=edit&groupId=APP_OWNER_IMS");
        // assignUser changes only the group held in the session. The save below persists it, and
        // the fresh GET after that proves the membership was stored rather than only kept in the
        // session.
        client.post("/core/userGroup.do", "reqCode", "assignUser", "assignedLoginName", "jdoe");
        client.post("/core/userGroup.do", "reqCode", "save");
        String page = client.get("/core/userGroup.do?reqCode=get&mode=edit&groupId=APP_OWNER_IMS");
        assertTrue(page, page.contains("<td>jdoe</td>"));
    }

    @Test
    public void listsAndSelectsApplicationOwnerGroups() throws Exception {
        String page = client.get("/core/applicationGroups.do?reqCode=get");
        // The application groups list must contain APP_OWNER_IMS and must not contain the ordinary
        // group CCANET_USERS.
        assertTrue(page, page.contains("<td>APP_OWNER_IMS</td>") && !page.contains("<td>CCANET_USERS</td>"));
        // refresh posts the chosen group, and the page must echo it as selected.
        page = client.post("/core/applicationGroups.do", "reqCode", "refresh", "selectedAppGroupId", "APP_OWNER_IMS");
        assertTrue(page, page.contains("Selected: APP_OWNER_IMS"));
    }

    @Test
    public void searchesAndOpensPrivileges() throws Exception {
        client.get("/core/privilegeSearch.do?reqCode=privilegeSearch");
        // The target name pattern must match core_security_admin and leave out
        // core_my_user_profile.
        String page = client.post("/core/privilegeSearch.do", "reqCode", "submitSearch", "privilegeSearch.privilegeTargetName", "core_security%");
        assertTrue(page, page.contains("<td>core_security_admin</td>") && !page.contains("<td>core_my_user_profile</td>"));
        // Privilege 1 must list a facilityId item.
        page = client.get("/core/privilege.do?reqCode=get&mode=edit&privilegeId=1");
        assertTrue(page, page.contains("<li>facilityId"));
    }

    @Test
    public void showsMyUserProfile() throws Exception {
        String page = client.get("/core/myUserProfile.do?reqCode=get");
        assertTrue(page, page.contains("<td>Administrator</td>") && page.contains("<li>CCANET_ADMINS (Administrators)"));
    }

    @Test
    public void suggestsUsersByNameStart() throws Exception {
        // The prefix parameter says which request parameters carry the search fields, here
        // user.lastName. The XML suggestions for names starting with Do must hold jdoe and not
        // admin.
        String page = client.get("/core/userMultipleSuggest.do?userSearchPropPrefix=user.&user.lastName=Do");
        assertTrue(page, page.contains("<suggestion>") && page.contains("jdoe") && !page.contains("admin"));
    }

    @Test
    public void grantsAccessControlToUser() throws Exception {
        // Captures the target name in the cell that follows each selected row checkbox of the
        // access-control grid.
        Pattern row = Pattern.compile("accessControlDataGrid\\.dataState\\[\\d+\\]\" value=\"selected\"/></td><td>([^<]+)</td>");
        String before = client.get("/core/userProfile.do?reqCode=get&mode=edit&user=jdoe");
        // No target is posted, so the test can only learn which access control was added by
        // comparing against the page loaded just before.
        String page = client.post("/core/userProfile.do", "reqCode", "createAccessControl", "mode", "edit");
        // the new access control is the row the profile did not have
        String target = null;
        // Keeps the last row not found in the earlier page. For example, if the earlier page had
        // core_a and core_b and this page has core_a, core_b and core_c, target becomes core_c.
        for (Matcher granted = row.matcher(page); granted.find();) {
            if (!before.contains("selected\"/></td><td>" + granted.group(1) + "</td>")) {
                target = granted.group(1);
            }
        }
        assertTrue(page, target != null);
        // Saving under the login name is what must write the new grant to the database, which the
        // query below checks.
        page = client.post("/core/userProfile.do", "reqCode", "save", "userProfile.loginName", "jdoe");
        Connection db = DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/" + System.getProperty("db.name", "ccanet"),
                System.getProperty("db.user", "ccanet"), System.getProperty("db.password", "ccanet"));
        try {
            // Follows role to role privilege to privilege to target, for the role named after the
            // login name.
            PreparedStatement grants = db.prepareStatement("SELECT T.TARGET_NAME FROM SEC_ROLE R JOIN SEC_ROLE_PRIVILEGE RP ON RP.ROLE_ID = R.ROLE_ID"
                    + " JOIN SEC_PRIVILEGE P ON P.PRIVILEGE_ID = RP.PRIVILEGE_ID JOIN SEC_TARGET T ON T.TARGET_ID = P.TARGET_ID WHERE R.ROLE_NAME = ?");
            grants.setString(1, "jdoe");
            ResultSet rs = grants.executeQuery();
            boolean saved = false;
            while (rs.next()) {
                // OR-assign, so any one row naming the target is enough and the rest of the rows
                // are still read.
                saved |= target.equals(rs.getString(1));
            }
            assertTrue(page, saved);
        } finally {
            // Runs even when the assertions fail, deleting the SEC_ROLE row named jdoe so later
            // runs start from the seed.
            PreparedStatement cleanup = db.prepareStatement("DELETE FROM SEC_ROLE WHERE ROLE_NAME = ?");
            cleanup.setString(1, "jdoe");
            cleanup.executeUpdate();
            db.close();
        }
    }

    @Test
    public void unassignsTheSelectedGroupFromUserAndFromGroup() throws Exception {
        client.get("/core/userProfile.do?reqCode=get&mode=edit&user=jdoe");
        // Selecting row 0 of the member-groups grid and unassigning it must drop CCANET_USERS from
        // jdoe's profile page.
        String page = client.post("/core/userProfile.do", "reqCode", "unassignGroup", "memberGroupsDataGrid.dataState[0]", "selected");
        assertTrue(page, !page.contains("<td>CCANET_USERS</td>"));
        client.get("/core/userGroup.do?reqCode=get&mode=edit&groupId=CCANET_USERS");
        // On the group page, unassigning row 0 of the assigned groups must remove CCANET_ADMINS,
        // while the member jdoe stays listed.
        page = client.post("/core/userGroup.do", "reqCode", "unassignGroup", "assignedGroupsDataGrid.dataState[0]", "selected");
        assertTrue(page, !page.contains("CCANET_ADMINS</li>") && page.contains("<td>jdoe</td>"));
    }

    @Test
    public void removesTheSelectedFilterOfAnAccessControl() throws Exception {
        String page = client.get("/core/userGroup.do?reqCode=get&mode=edit&groupId=CCANET_ADMINS");
        // The grid index of the core_security_admin row depends on the order of the rows, so it is
        // read from the page rather than fixed.
        Matcher row = Pattern.compile("accessControlDataGrid\\.dataState\\[(\\d+)\\]\" value=\"selected\"/></td><td>core_security_admin</td>").matcher(page);
        assertTrue(page, row.find());
        // Selecting that row loads its filters into a second grid, which must have at least row 0.
        page = client.post("/core/userGroup.do", "reqCode", "loadSelectedAccessControl", "accessControlDataGrid.dataState[" + row.group(1) + "]", "selected");
        assertTrue(page, page.contains("Filters of core_security_admin") && page.contains("selectedAccessControlFiltersDataGrid.dataState[0]"));
        page = client.post("/core/userGroup.do", "reqCode", "deleteFilter", "selectedAccessControlFiltersDataGrid.dataState[0]", "selected");
        // Once the filter is deleted, row 0 must be gone, so the test needs the access control to
        // start with exactly one filter.
        assertTrue(page, page.contains("Filters of core_security_admin") && !page.contains("selectedAccessControlFiltersDataGrid.dataState[0]"));
    }

    @Test
    public void downloadsThePhotographOfTheUser() throws Exception {
        // Loads the profile of jdoe first, so the download answers with that user's photograph.
        client.get("/core/userProfile.do?reqCode=get&mode=edit&user=jdoe");
        // The base address comes from the webapp.url system property and has a default.
        HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("webapp.url", "http://127.0.0.1:8080/ccanet")
                + "/core/userProfilePhotoDownload.do").openConnection();
        assertEquals(200, con.getResponseCode());
        assertEquals("image/jpeg", con.getContentType());
        InputStream in = con.getInputStream();
        // A JPEG file starts with the bytes FF D8, so the body must begin with them as well as
        // carry the image/jpeg type.
        assertTrue(in.read() == 0xFF && in.read() == 0xD8);
        in.close();
    }
}
