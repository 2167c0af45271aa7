/*
 * Drives the electronic log book of the running web application over HTTP, as one admin session
 * that all tests share. Each test posts form fields to the log book action and checks the HTML
 * that comes back. The two check-in tests first write a fresh badge into the temporary badge pool,
 * and the other tests use badges, people and report configurations the database already holds.
 * Many steps depend on what the session remembers from the step before, so the order of requests
 * inside a test matters.
 */
package com.norvivo.edoc.elb.ac.action;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The electronic log book in the started application: a badge added to the temporary badge pool of
 * Riverside checks a new visitor in (saved as a person on file, found by the type-ahead, listed as
 * in) and out again; an employee's two-of-five encoded badge finds the badge system's person, checked in
 * and out for work, whose photograph is served, and listed in today's entry-control report of the facility,
 * which is downloaded; at Riverside, integrated with the inmate system (OMS location RCF), the inmate system's
 * visitors in are listed (in the report too, its source named before the log book) and its visitor, found by the
 * type-ahead for an inmate visit, is checked in and out with a temporary badge; a user is removed from and added to
 * a report group of the facility.
 */
public class AccessControlActionsIT {
    /**
     * One client for the whole class, so every test runs in the session opened by login and closed
     * by logout.
     */
    private static final WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void login() throws Exception {
        // Runs once before any test, so every request below is made as admin.
        client.login("admin", "admin123");
    }

    @AfterClass
    public static void logout() throws Exception {
        // Runs once after all tests and ends the shared session.
        client.get("/core/logout.do");
    }

    @Test
    public void checksVisitorInAndOutWithTemporaryBadge() throws Exception {
        // The badge number changes with the clock so that reruns do not meet a badge or visitor
        // left by an earlier run; for example a millisecond count ending in 0000012345 gives
        // "T12345". The modulo keeps at most eight digits after the letter.
        String badge = "T" + (System.currentTimeMillis() % 100000000L);
        String lastName = "Visitor" + badge;
        String page = client.get("/edoc/elbAccessControl.do?reqCode=init&service=inOut");
        // The init request opens the in/out service, and its page must offer Riverside as a
        // facility.
        assertTrue(page, page.contains(">Riverside Correctional Facility</option>"));

        page = client.post("/edoc/elbAccessControl.do", "reqCode", "view", "displayBadgePool", "true");
        // Takes the row index of the first badge-number field in the badge pool grid, and the new
        // badge is written into that row.
        String index = find(page, "name=\"tempBadgePoolGrid.badgeNbr\\[(\\d+)\\]\"");
        page = client.post("/edoc/elbAccessControl.do", "reqCode", "saveTempBadgePool", "displayBadgePool", "true",
                "tempBadgePoolGrid.badgeNbr[" + index + "]", badge, "tempBadgePoolGrid.badgeColor[" + index + "]", "#FFFF00");
        assertTrue(page, page.contains("<td>" + badge + "</td>"));

        // Posts the lower-case form of the badge, so this check only passes if the lookup matches
        // the pool badge whatever its case. The person is new, so the source is the log book
        // itself and the person is not yet checked in.
        page = client.post("/edoc/elbAccessControl.do", "reqCode", "view", "inOutSvc.selectedBadgeNbr", badge.toLowerCase());
        assertTrue(page, page.contains("<td id=\"personSource\">ACLog</td>") && page.contains("<td id=\"personCheckedIn\">false</td>"));

        // The same action checks a person in or out depending on their state; here the person is
        // out, so this call checks them in and saves the typed names.
        page = client.post("/edoc/elbAccessControl.do", "reqCode", "checkInOutSelectedPerson", "inOutSvc.selectedBadgeNbr", badge,
                "inOutSvc.selectedPerson.corePerson.lastName", lastName, "inOutSvc.selectedPerson.corePerson.firstName", "Vera",
                "inOutSvc.selectedEntryPurpose", "OTHER", "displayWhosInLog", "true");
        assertTrue(page, page.contains("<td>" + badge + "</td>") && page.contains(lastName + ", Vera"));

        // The last name holds the badge and is therefore unique, so the type-ahead can only match
        // this visitor.
        String suggestions = client.get("/edoc/elbACPersonSuggest.do?suggestFor=checkIn&inOutSvc.selectedPerson.corePerson.lastName=" + lastName);
        assertTrue(suggestions, suggestions.contains(lastName + ", Vera ...") && suggestions.contains("[SYS=ACLog]"));

        page = client.post("/edoc/elbAccessControl.do", "reqCode", "view", "inOutSvc.selectedBadgeNbr", badge);
        assertTrue(page, page.contains("<td id=\"personCheckedIn\">true</td>") && page.contains(lastName + ", Vera"));
        // A second call for the same badge checks the visitor out again.
        page = client.post("/edoc/elbAccessControl.do", "reqCode", "checkInOutSelectedPerson", "inOutSvc.selectedBadgeNbr", badge,
                "displayWhosInLog", "true", "displayTodaysLog", "true");
        // Cuts out the who's-in section, which lies between the two markers. They must appear in
        // this order, otherwise substring throws.
        String whosIn = page.substring(page.indexOf("id=\"whosIn\""), page.indexOf("id=\"todaysLog\""));
        assertFalse(page, whosIn.contains(lastName));
        // Once checked out, the visitor is still listed in today's log, which starts at its marker
        // and runs to the end of the page.
        assertTrue(page, page.substring(page.indexOf("id=\"todaysLog\"")).contains(lastName + ", Vera"));
    }

    @Test
    public void checksEmployeeInAndOutWithBadgeSystemBadge() throws Exception {
        client.get("/edoc/elbAccessControl.do?reqCode=init&service=inOut");
        // The view is done with the full encoded badge string, and the person found comes from the
        // badge system.
        String page = client.post("/edoc/elbAccessControl.do", "reqCode", "view", "inOutSvc.selectedBadgeNbr", "0010013232000");
        assertTrue(page, page.contains("<td id=\"personSource\">BMS</td>") && page.contains("Doe, John ...")
                && page.contains("[SYS=BMS]"));
        // The check-in and check-out posts use the number 1001, which is also the number the
        // who's-in listing shows.
        page = client.post("/edoc/elbAccessControl.do", "reqCode", "checkInOutSelectedPerson", "inOutSvc.selectedBadgeNbr", "1001",
                "inOutSvc.selectedEntryPurpose", "WORK", "displayWhosInLog", "true");
        assertTrue(page, page.contains("<td>1001</td>") && page.contains("Doe, John"));
        page = client.post("/edoc/elbAccessControl.do", "reqCode", "checkInOutSelectedPerson", "inOutSvc.selectedBadgeNbr", "1001",
                "displayWhosInLog", "true");
        // The second call with the same badge checks the employee out, so the badge is gone from
        // who's-in.
        assertFalse(page, page.contains("<td>1001</td>"));

        // JFIF is the marker found in the header of JPEG files, so the body must be a JPEG image.
        String photo = client.get("/edoc/elbACImageDownload.do?imageType=personPhoto&imageSystem=BMS&imageId=B1001&fullSize=true");
        assertTrue(photo.contains("JFIF"));

        // Switches the session to the report service before generating.
        client.get("/edoc/elbAccessControl.do?reqCode=init&service=report");
        page = client.post("/edoc/elbAccessControl.do", "reqCode", "generateReport", "reportSvc.selectedConfigId", "4701",
                "reportSvc.reportFileType", "html");
        assertTrue(page, page.contains("Download the report"));
        // The download names the form property reportSvc.reportFile, so it must come after
        // generateReport in the same session.
        String report = client.get("/edoc/EntryControlReportDownload.do?formProp=reportSvc.reportFile&dispType=attachment");
        assertTrue(report, report.contains("Entry Control Accountability") && report.contains("Riverside Correctional Facility")
                && report.contains("Doe, John"));
    }

    @Test
    public void reportsInmateSystemVisitorInWhenItsSourceIsListedBeforeTheLogBook() throws Exception {
        // The report is built straight from query parameters with no earlier form step. The source
        // list names OMS before ACLog, and only people who are in are requested.
        String report = client.get("/edoc/EntryControlReportDownload.do?dispType=attachment&fileType=html&format=byOrganization"
                + "&sysList=OMS,ACLog&configId=4701&inOnly=true");
        assertTrue(report, report.contains("Entry Control Accountability") && report.contains("Brennan, Alice"));
    }

    @Test
    public void checksInmateSystemVisitorInAtIntegratedFacility() throws Exception {
        String badge = "O" + (System.currentTimeMillis() % 100000000L);
        client.get("/edoc/elbAccessControl.do?reqCode=init&service=inOut");
        // One view shows both inmate-visit logs and the badge pool; the visits section lies
        // between the two markers.
        String page = client.post("/edoc/elbAccessControl.do", "reqCode", "view", "displayWhosInInmateVisitLog", "true",
                "displayTodaysInmateVisitLog", "true", "displayBadgePool", "true");
        String visits = page.substring(page.indexOf("id=\"whosInInmateVisit\""), page.indexOf("id=\"todaysInmateVisit\""));
        assertTrue(page, visits.contains("Brennan, Alice") && visits.contains("Visit of inmate A1001"));

        // Puts a fresh "O" badge into the first pool row, the same way as in the visitor test.
        String index = find(page, "name=\"tempBadgePoolGrid.badgeNbr\\[(\\d+)\\]\"");
        client.post("/edoc/elbAccessControl.do", "reqCode", "saveTempBadgePool", "displayBadgePool", "true",
                "tempBadgePoolGrid.badgeNbr[" + index + "]", badge, "tempBadgePoolGrid.badgeColor[" + index + "]", "#FFFF00");
        client.post("/edoc/elbAccessControl.do", "reqCode", "view", "inOutSvc.selectedBadgeNbr", badge);
        // The suggestions are asked for with the inmate-visit purpose and a partial, lower-case
        // last name.
        String suggestions = client.get("/edoc/elbACPersonSuggest.do?suggestFor=checkIn&inOutSvc.selectedEntryPurpose=INM_APPR_VISIT"
                + "&inOutSvc.selectedPerson.corePerson.lastName=brenn");
        // Captures the whole suggestion text, from the name through "[SYS=OMS]", and the next
        // request posts it back unchanged to select that person.
        String visitor = find(suggestions, "(Brennan, Alice M \\.\\.\\.[^<]*\\[SYS=OMS\\])");
        page = client.post("/edoc/elbAccessControl.do", "reqCode", "selectInOutSuggestedPerson", "inOutSvc.selectedBadgeNbr", badge,
                "inOutSvc.selectedPersonSuggest", visitor);
        assertTrue(page, page.contains("<td id=\"personSource\">OMS</td>") && page.contains("Brennan, Alice M ..."));

        page = client.post("/edoc/elbAccessControl.do", "reqCode", "checkInOutSelectedPerson", "inOutSvc.selectedBadgeNbr", badge,
                "inOutSvc.selectedEntryPurpose", "INM_APPR_VISIT", "displayWhosInLog", "true");
        // The who's-in row shows the name without the middle initial that the selection page
        // showed.
        assertTrue(page, page.contains("<td>" + badge + "</td>") && page.contains("Brennan, Alice</td>"));
        page = client.post("/edoc/elbAccessControl.do", "reqCode", "checkInOutSelectedPerson", "inOutSvc.selectedBadgeNbr", badge,
                "displayWhosInLog", "true");
        assertFalse(page, page.contains("<td>" + badge + "</td>"));
    }

    @Test
    public void addsUserToFacilityReportGroup() throws Exception {
        client.get("/edoc/elbACConfiguration.do?reqCode=init");
        // Removing first makes the absence check hold whatever the earlier membership was, and
        // adding afterwards leaves jdoe in the group once the test ends.
        String page = modifyGroup("remove");
        assertTrue(page, page.contains("<span id=\"configOrg\">Riverside Correctional Facility</span>"));
        assertFalse(page, members(page).contains("<li>jdoe</li>"));
        page = modifyGroup("add");
        assertTrue(page, members(page).contains("<li>jdoe</li>"));
    }

    /**
     * Posts one membership change for jdoe to the report group of organization 2; the action is
     * "remove" or "add".
     */
    private static String modifyGroup(String action) throws Exception {
        return client.post("/edoc/elbACConfiguration.do", "configOrgId", "2", "reqCode", "modifyViewReportGroupMembers",
                "acDynaGroups.dynaGroupGroupId", "ENTRYPOINT_CNTRL_FAC_RPT_NOEXITTIME", "acDynaGroups.dynaGroupLoginName", "jdoe",
                "acDynaGroups.dynaGroupAction", action);
    }

    /**
     * Returns the group's list from its opening tag up to the first closing </ul>. If the list is
     * missing, indexOf returns -1 and substring throws.
     */
    private static String members(String page) {
        String group = page.substring(page.indexOf("<ul id=\"ENTRYPOINT_CNTRL_FAC_RPT_NOEXITTIME\">"));
        return group.substring(0, group.indexOf("</ul>"));
    }

    /**
     * Fails with the whole page as the message when nothing matches, and otherwise returns the
     * first capture group of the first match.
     */
    private static String find(String page, String regex) {
        Matcher m = Pattern.compile(regex).matcher(page);
        assertTrue(page, m.find());
        return m.group(1);
    }
}
