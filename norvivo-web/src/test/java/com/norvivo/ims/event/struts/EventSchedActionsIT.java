/*
 * Exercises the event type and event schedule screens through one logged-in client, and offers
 * createSchedule and optionValue as static helpers that EventActionsIT and ReportActionsIT call
 * with their own clients. createSchedule chains its requests in a fixed order: the event type and
 * its role are made first, then a new schedule is given that type and an iCalendar text and saved,
 * and only then is a schedule role added. optionValue reads generated ids out of dropdowns in the
 * returned HTML, so no test hard-codes an id. Names carry the current milliseconds, so runs
 * against the same database don't collide with rows from earlier runs.
 */
package com.norvivo.ims.event.struts;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Event schedules in the started application: an event type with a role is set up, then a daily
 * schedule of the first facility is created from its iCalendar text and given that role.
 */
public class EventSchedActionsIT {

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
    public void categoryIsResetOnANewSession() throws Exception {
        // Logging out and in again first means resetCategory runs on a new session, which is the
        // case under test.
        client.get("/core/logout.do");
        client.login("admin", "admin123");
        String page = client.get("/ims/eventSched.do?reqCode=resetCategory");
        assertTrue(page, page.contains("<h3>Event schedules</h3>"));
    }

    @Test
    public void dailyScheduleIsSavedWithARole() throws Exception {
        // The millisecond suffix keeps the type and schedule name unique, so the contains checks
        // below can match only this run's rows.
        String name = "Laundry shift " + System.currentTimeMillis();
        String page = createSchedule(client, name, "Washer");
        assertTrue(page, page.contains("Washer"));
        assertTrue(page, page.contains(name));

        // The search list shows the schedule's recurrence rule, so FREQ=DAILY from the iCalendar
        // text written by createSchedule must appear there.
        page = client.get("/ims/eventSched.do?reqCode=setUIMode&uiMode=eventSchedSearch");
        assertTrue(page, page.contains(name));
        assertTrue(page, page.contains("FREQ=DAILY"));
    }

    @Test
    public void inmateIsAssignedToAScheduleRole() throws Exception {
        String name = "Kitchen shift " + System.currentTimeMillis();
        String page = createSchedule(client, name, "Cook");
        // The saved schedule's id is read from its heading, e.g. "<h4>Schedule 42:" gives 42, and
        // is used to open its assignments.
        Matcher sched = Pattern.compile("<h4>Schedule (\\d+):").matcher(page);
        assertTrue(page, sched.find());

        client.get("/ims/eventSched.do?reqCode=setUIMode&uiMode=eventAssignSearch");
        page = client.get("/ims/eventSched.do?reqCode=selectEventAssign&selectEventSchedId=" + sched.group(1));
        page = client.post("/ims/eventSched.do", "reqCode", "createEventAssignment",
                "eventSchedUI.newAssignmentInmateId", "6601", "eventSchedUI.newAssignmentRoleId", optionValue(page, "Cook"));
        assertTrue(page, page.contains("selectAssignId="));
        assertTrue(page, page.contains(">6601<"));

        // The same inmate and role posted a second time must be refused with the duplicate message
        // instead of adding a second assignment.
        page = client.post("/ims/eventSched.do", "reqCode", "createEventAssignment",
                "eventSchedUI.newAssignmentInmateId", "6601", "eventSchedUI.newAssignmentRoleId", optionValue(page, "Cook"));
        assertTrue(page, page.contains("because one already exists"));
    }

    @Test
    public void staffIsOfferedAndARegistrantOfARoleOfNoSubCategoryIsAssigned() throws Exception {
        String name = "Woodshop " + System.currentTimeMillis();
        // Facility org 2 is chosen, and a null sub-category leaves the role without one, which is
        // the case this test needs for the registration below.
        String page = createSchedule(client, name, "Sander", "2", null);
        Matcher sched = Pattern.compile("<h4>Schedule (\\d+):").matcher(page);
        assertTrue(page, sched.find());
        page = client.post("/ims/eventSched.do", "reqCode", "createEventSchedStaff");
        // The staff id is whatever value the staff dropdown offers for that label, and the saved
        // page must then link the staff member.
        page = client.post("/ims/eventSched.do", "reqCode", "saveEventSched", "eventSchedUI.eventSchedStaff.staffId", optionValue(page, "Ward, Owen"));
        assertTrue(page, page.contains(">Ward, Owen</a>"));

        client.get("/ims/eventSched.do?reqCode=setUIMode&uiMode=eventAssignSearch");
        page = client.get("/ims/eventSched.do?reqCode=selectEventAssign&selectEventSchedId=" + sched.group(1));
        // The registration names the option built from schedule name, role and "(Any Facility)";
        // optionValue quotes the label, so its parentheses match literally.
        page = client.post("/ims/eventSched.do", "reqCode", "createEventRegistration", "eventSchedUI.newAssignmentInmateId", "6701",
                "eventSchedUI.newRegisterForCode", optionValue(page, name + " - Sander (Any Facility)"));
        // The waiting registration as the page renders it, inmate link then "name - Sander" in the
        // next cell, including the newline and indentation; after conversion it must be gone.
        String waiting = "\">6701</a></td>\n      <td>" + name + " - Sander</td>";
        assertTrue(page, page.contains(waiting));
        // Turning the registration into an assignment under the Sander role must both add an
        // assignment row for 6701 and remove the waiting row.
        page = client.post("/ims/eventSched.do", "reqCode", "createEventAsgnFromReg", "eventSchedUI.newRegistrationRoleId", optionValue(page, "Sander"));
        assertTrue(page, page.contains("selectAssignId=") && page.contains(">6701<") && !page.contains(waiting));
    }

    /**
     * Short form: no facility is chosen, so the schedule goes to the screen's first facility, and
     * the role gets the Kitchen sub-category.
     */
    public static String createSchedule(WebAppClient client, String name, String roleName) throws Exception {
        return createSchedule(client, name, roleName, null, "Kitchen");
    }

    /**
     * Creates a global event type (category Assignment) with one role (of the sub-category, if
     * any) and a daily schedule (from yesterday 08:00 to 10:00) of the facility (the first one if
     * null) holding that role; returns the schedule page.
     */
    public static String createSchedule(WebAppClient client, String name, String roleName, String facilityOrgId, String subCategory)
            throws Exception {
        client.get("/ims/eventType.do?reqCode=setUIMode&uiMode=eventTypeSearch");
        // The type is created and named in two posts; the role form that follows is opened by
        // createEventTypeRole, whose page holds the sub-category dropdown optionValue reads.
        client.post("/ims/eventType.do", "reqCode", "createEventType");
        client.post("/ims/eventType.do", "reqCode", "saveEventType", "eventTypeUI.eventType.typeName", name);
        String page = client.post("/ims/eventType.do", "reqCode", "createEventTypeRole");
        // With no sub-category an empty string is posted instead of an option value, since
        // optionValue would fail the test on a label it can't find.
        client.post("/ims/eventType.do", "reqCode", "saveEventType", "eventTypeUI.eventTypeRole.roleName", roleName,
                "eventTypeUI.eventTypeRole.subCategoryId", subCategory == null ? "" : optionValue(page, subCategory));

        client.get("/ims/eventSched.do?reqCode=init");
        page = client.get("/ims/eventSched.do?reqCode=setUIMode&uiMode=eventSchedSearch");
        // The facility name is checked on the schedule search page before any schedule is made, so
        // a missing facility fails here rather than later.
        assertTrue(page, page.contains("Riverside Correctional Facility"));
        // The facility has to be set through setUIMode before createEventSched, so that the new
        // schedule is made for it.
        if (facilityOrgId != null) {
            client.post("/ims/eventSched.do", "reqCode", "setUIMode", "eventSchedUI.facilityOrgId", facilityOrgId);
        }
        page = client.post("/ims/eventSched.do", "reqCode", "createEventSched");
        // An unsaved schedule is shown as Schedule -1; after the save below the page must no
        // longer show it, which proves it got a stored id.
        assertTrue(page, page.contains("Schedule -1"));
        // The type made above is found in the new schedule's type dropdown by its unique name.
        String typeId = optionValue(page, name);

        StandardCalendar day = new StandardCalendar();
        // The first occurrence is set one day back, so under the daily rule there is already an
        // occurrence on the current day, which EventActionsIT lists.
        day.add(java.util.Calendar.DATE, -1);
        String start = day.getDateTimeAsString("yyyyMMdd");
        // iCalendar lines end in CRLF; DTSTART and DTEND carry no zone (08:00 to 10:00 local),
        // DTSTAMP is midnight UTC of the same day, and SUMMARY repeats the unique name.
        String ical = "BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//test//EN\r\nBEGIN:VEVENT\r\n"
                + "UID:sched@test\r\nDTSTAMP:" + start + "T000000Z\r\nSUMMARY:" + name + "\r\nDESCRIPTION:Shift\r\n"
                + "DTSTART:" + start + "T080000\r\nDTEND:" + start + "T100000\r\nRRULE:FREQ=DAILY\r\n"
                + "END:VEVENT\r\nEND:VCALENDAR\r\n";
        page = client.post("/ims/eventSched.do", "reqCode", "saveEventSched",
                "eventSchedUI.eventSchedTypeId", typeId, "eventSchedUI.eventSchedIcal", ical);
        assertTrue(page, !page.contains("Schedule -1"));

        // The role is added only after the schedule has a stored id, with a headcount of 1 to 5
        // and 120 credit minutes; the page after that save is the one returned.
        page = client.post("/ims/eventSched.do", "reqCode", "createEventSchedRole");
        return client.post("/ims/eventSched.do", "reqCode", "saveEventSched",
                "eventSchedUI.eventSchedRole.typeRoleId", optionValue(page, roleName),
                "eventSchedUI.eventSchedRole.minHeadcount", "1", "eventSchedUI.eventSchedRole.maxHeadcount", "5",
                "eventSchedUI.eventSchedRole.creditMinutes", "120");
    }

    public static String optionValue(String page, String label) {
        // Values may be negative or hold a dot (e.g. -1 or 12.5); the label is quoted so it
        // matches literally, and only the first matching option counts.
        Matcher m = Pattern.compile("<option value=\"(-?[\\d.]+)\"[^>]*>" + Pattern.quote(label) + "</option>").matcher(page);
        // A label absent from the page fails the calling test here, with the whole page as
        // message.
        assertTrue(page, m.find());
        return m.group(1);
    }
}
