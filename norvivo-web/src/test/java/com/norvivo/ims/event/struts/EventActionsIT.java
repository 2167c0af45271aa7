package com.norvivo.ims.event.struts;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Events and attendance in the started application: today's occurrence of a daily schedule with an
 * assigned inmate is listed, an inmate's attendance is taken on it (which saves the event), its roster and
 * call sheets (by name, by housing) printed, and the inmate marked absent; the roster and facility calendars are set up.
 */
public class EventActionsIT {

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
        // Logging out and in again gives a fresh session, so resetCategory runs on a session with
        // no category chosen yet.
        client.get("/core/logout.do");
        client.login("admin", "admin123");
        String page = client.get("/ims/event.do?reqCode=resetCategory");
        assertTrue(page, page.contains("<h3>Events</h3>"));
    }

    @Test
    public void calendarsOfTheFacilityAreSetUp() throws Exception {
        client.get("/ims/event.do?reqCode=init");
        String page = client.get("/ims/event.do?reqCode=setupRosterCal");
        assertTrue(page, page.contains(" (Events)</h3>") && page.contains("/ims/event.do</td>"));
        page = client.get("/ims/event.do?reqCode=setupFacilityCal");
        assertTrue(page, page.contains(" (Categories)</h3>") && page.contains("dayView"));
    }

    @Test
    public void attendanceIsTakenOnTodaysOccurrence() throws Exception {
        // The timestamp keeps the type name unique, since a second active type of the same name is
        // refused.
        String name = "Library hour " + System.currentTimeMillis();
        // The schedule is created for facility 2 with sub-category Kitchen. It starts yesterday
        // and repeats daily, so today has an occurrence.
        String page = EventSchedActionsIT.createSchedule(client, name, "Reader", "2", "Kitchen");
        Matcher sched = Pattern.compile("<h4>Schedule (\\d+):").matcher(page);
        assertTrue(page, sched.find());
        client.get("/ims/eventSched.do?reqCode=setUIMode&uiMode=eventAssignSearch");
        page = client.get("/ims/eventSched.do?reqCode=selectEventAssign&selectEventSchedId=" + sched.group(1));
        client.post("/ims/eventSched.do", "reqCode", "createEventAssignment",
                "eventSchedUI.newAssignmentInmateId", "6601", "eventSchedUI.newAssignmentRoleId", EventSchedActionsIT.optionValue(page, "Reader"));

        client.get("/ims/event.do?reqCode=init");
        client.get("/ims/event.do?reqCode=setUIMode&uiMode=eventSearch");
        page = client.post("/ims/event.do", "reqCode", "setUIMode", "eventUI.facilityOrgId", "2");
        // The id may carry a minus sign. An occurrence listed before it is saved has a negative
        // id, as the next assertion requires.
        Matcher m = Pattern.compile("selectEventId=(-?\\d+)\">" + Pattern.quote(name) + "<").matcher(page);
        assertTrue(page, m.find());
        assertTrue(page, m.group(1).startsWith("-"));

        page = client.get("/ims/event.do?reqCode=selectEvent&selectEventId=" + m.group(1));
        // the screen posts no cancel reason while the event is not cancelled (an empty one broke the save)
        assertTrue(page, !page.contains("eventUI.eventCancelReasonId"));
        // Taking attendance saves the occurrence, so the returned page shows the event under a new
        // id.
        page = client.post("/ims/event.do", "reqCode", "createEventAttendInmate", "eventUI.newAttendInmateId", "1",
                "eventUI.newAttendInmateRoleId", EventSchedActionsIT.optionValue(page, "Reader"));
        assertTrue(page, page.contains("eventAttendInmateId="));
        assertTrue(page, page.contains(">FULL<"));
        // This pattern admits no minus sign, so it matches only the id the event got when it was
        // saved.
        Matcher saved = Pattern.compile("<h4>Event (\\d+):").matcher(page);
        assertTrue(page, saved.find());

        // The roster and call sheets are built for the event held in the session. Only the PDF
        // header is checked.
        String roster = client.get("/ims/event.do?reqCode=generateEventRoster");
        assertTrue(roster, roster.startsWith("%PDF"));
        // the call sheets find the saved event of the assigned inmate's attendance, listed before the save
        String callSheet = client.get("/ims/event.do?reqCode=generateEventCallSheetName");
        assertTrue(callSheet, callSheet.startsWith("%PDF"));
        callSheet = client.get("/ims/event.do?reqCode=generateEventCallSheetHousing");
        assertTrue(callSheet, callSheet.startsWith("%PDF"));

        // The first attendance row on the page is the one just created.
        Matcher attend = Pattern.compile("eventAttendInmateId=(\\d+)").matcher(page);
        assertTrue(page, attend.find());
        // The attendance type NONE is posted together with the selection. The following save takes
        // the absence reason's option value from the page this returns.
        page = client.post("/ims/event.do", "reqCode", "selectEventAttendInmate", "eventAttendInmateId", attend.group(1),
                "eventUI.eventAttendInmateAType", "NONE");
        page = client.post("/ims/event.do", "reqCode", "saveEventAttendInmate",
                "eventUI.eventAttendInmateAbsRsn", EventSchedActionsIT.optionValue(page, "Absent, unexcused"));
        assertTrue(page, page.contains("Absent, unexcused"));

        // After the save, the search lists the event under its saved id instead of the negative
        // one.
        page = client.get("/ims/event.do?reqCode=setUIMode&uiMode=eventSearch");
        assertTrue(page, page.contains("selectEventId=" + saved.group(1) + "\">" + name));

        // the saved event reopened: its staff attendance is taken for the facility's instructor
        client.get("/ims/event.do?reqCode=selectEvent&selectEventId=" + saved.group(1));
        // The page of createEventAttendStaff supplies the staff options that the save looks up by
        // name.
        page = client.post("/ims/event.do", "reqCode", "createEventAttendStaff");
        page = client.post("/ims/event.do", "reqCode", "saveEventAttendStaff", "eventUI.eventAttendStaff.staffId", EventSchedActionsIT.optionValue(page, "Ward, Owen"));
        assertTrue(page, page.contains("<h4>Event " + saved.group(1) + ":") && page.contains(">Ward, Owen</a>"));
    }
}
