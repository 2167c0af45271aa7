/*
 * Exercises the appointment schedule screens of the running application against a clinic server
 * the test starts on port 27486, which knows one user and password. Each test signs in with its
 * own client, then saves, lists and changes appointments through the screens. It checks the result
 * both in the returned page and by counting rows in the TW tables over a direct JDBC connection.
 * Appointments are found by their reason text, which the cleanup deletes before and after the
 * class, so every count starts from zero.
 */
package com.norvivo.ims.tw.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import com.sun.net.httpserver.HttpServer;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.postgresql.ds.PGSimpleDataSource;

import stubs.tw.TouchworksServer;

/**
 * The appointment schedule of the started application, signed in to the clinic system stand-in
 * (127.0.0.1:27486, user drsmith of the seed): a new appointment of the patient of inmate A1001 is
 * filed in the clinic system and listed; a wrong password goes back to the sign-in page. The
 * patient's photo is the inmate's. The calendar (setupCalendar) lists it and sets its status, the
 * schedule's grid changes the selected appointments at once, and the patient search finds the patient.
 */
public class AppointmentScheduleActionsIT {
    /**
     * The env parameter points the application at the clinic server started in startClinicSystem,
     * on the same port. Each test appends a password, so the sign-in only succeeds when that
     * password is 'secret'.
     */
    private static final String SIGN_IN = "/tw/appointmentSchedule.do?reqCode=get&env=127.0.0.1:27486&userName=drsmith&pwd=";
    /**
     * Direct connection to the application's PostgreSQL database, used only for the cleanup and
     * the row counts, bypassing the application.
     */
    private static PGSimpleDataSource dataSource = new PGSimpleDataSource();
    private static HttpServer clinic;

    @BeforeClass
    public static void startClinicSystem() throws Exception {
        // The server is given one user, drsmith, with password secret; the wrong-password test
        // relies on 'wrong' not matching it.
        Properties passwords = new Properties();
        passwords.setProperty("drsmith", "secret");
        clinic = TouchworksServer.start(27486, passwords);
        dataSource.setUrl("jdbc:postgresql://127.0.0.1:5432/ccanet");
        dataSource.setUser("ccanet");
        dataSource.setPassword("ccanet");
        // Deleting before the tests as well as after clears rows left by a run that stopped early,
        // so the counts of exactly 1 hold.
        deleteAppointments();
    }

    @AfterClass
    public static void stopClinicSystem() throws Exception {
        deleteAppointments();
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        clinic.stop(0);
    }

    @Test
    public void filesANewAppointmentOfThePatient() throws Exception {
        // A fresh client per test, so each test signs in on its own and none depends on the order
        // the tests run in.
        WebAppClient client = new WebAppClient();
        String page = client.get(SIGN_IN + "secret");
        assertTrue(page, page.contains("SMITH, ANNA") && page.contains("Sample Clinic"));
        page = client.get("/tw/appointmentSchedule.do?reqCode=createAppointment");
        assertTrue(page, page.contains("Appointment TWA"));
        // Hour 10, minute 30 and AMPM 0 with a duration of 20 minutes give the slot
        // 10:30am-10:50am asserted below. MRN 1, provider 50 and duration 20 are what the row
        // count then matches.
        page = client.post("/tw/appointmentSchedule.do", "reqCode", "save",
                "apptSched.selectedAppointment.patientMRN", "1", "apptSched.selectedAppointment.providerId", "50",
                "apptSched.selectedAppointment.typeId", "1", "apptSched.selectedAppointment.statusId", "11",
                "apptSched.selectedAppointment.locationId", "21", "apptSched.selectedAppointment.appointmentTimeHour", "10",
                "apptSched.selectedAppointment.appointmentTimeMinute", "30", "apptSched.selectedAppointment.appointmentTimeAMPM", "0",
                "apptSched.selectedAppointment.duration", "20", "apptSched.selectedAppointment.reason", "IT headache");
        assertTrue(page, page.contains("DOE") && page.contains("Sick call") && page.contains("10:30am-10:50am"));
        // The join on TW_PATIENT checks that the appointment was stored for the patient with MRN
        // 1, not merely that some row with this reason exists.
        assertEquals(1, count("SELECT COUNT(*) FROM TW_APPOINTMENT A JOIN TW_PATIENT P ON P.PERSON_ID = A.PATIENT_ID"
                + " WHERE A.REASON = 'IT headache' AND P.MRN = '1' AND A.DURATION = 20 AND A.PROVIDER_ID = 50"));
    }

    @Test
    public void theCalendarAndTheMassChangeSetTheAppointments() throws Exception {
        WebAppClient client = new WebAppClient();
        client.get(SIGN_IN + "secret");
        client.get("/tw/appointmentSchedule.do?reqCode=createAppointment");
        client.post("/tw/appointmentSchedule.do", "reqCode", "save", "apptSched.selectedAppointment.patientMRN", "1",
                "apptSched.selectedAppointment.providerId", "50", "apptSched.selectedAppointment.typeId", "1",
                "apptSched.selectedAppointment.statusId", "11", "apptSched.selectedAppointment.locationId", "21",
                "apptSched.selectedAppointment.appointmentTimeHour", "9", "apptSched.selectedAppointment.appointmentTimeMinute", "0",
                "apptSched.selectedAppointment.appointmentTimeAMPM", "0", "apptSched.selectedAppointment.duration", "20",
                "apptSched.selectedAppointment.reason", "IT calendar");
        // The 9:00 save with duration 20 appears as 9:00am-9:20am, the text both regexes below
        // anchor on.
        String page = client.get("/tw/appointmentSchedule.do?reqCode=setupCalendar");
        assertTrue(page, page.contains("Appointment Calendar") && page.contains("/ccanet/tw/appointmentSchedule.do") && page.contains("9:00am-9:20am"));
        // The (?s) flag lets .* span lines, and the whole page is replaced by the digits in the
        // cell just before the 9:00am-9:20am slot; the greedy leading .* picks the last such cell.
        // If nothing matches, the page comes back unchanged and the next assertion fails.
        String id = page.replaceAll("(?s).*<td>(\\d+)</td><td>9:00am-9:20am.*", "$1");
        assertTrue(page, page.contains("reqCode=modifyApptStatus&amp;cal=true&amp;apptId=" + id + "&amp;apptStat=Arr"));
        // Setting the status to Arr from the calendar takes the saved status 11 to 12, which the
        // count then checks.
        page = client.get("/tw/appointmentSchedule.do?reqCode=modifyApptStatus&cal=true&apptStat=Arr&apptId=" + id);
        assertEquals(1, count("SELECT COUNT(*) FROM TW_APPOINTMENT WHERE REASON = 'IT calendar' AND STATUS_ID = 12"));
        // The edit view is loaded first, and mass change mode is switched on from it.
        client.get("/tw/appointmentSchedule.do?reqCode=switchToEditView");
        page = client.get("/tw/appointmentSchedule.do?reqCode=switchToMassChangeMode");
        assertTrue(page, page.contains("name=\"massApptChangeDuration\""));
        // Captures the index inside dataState[...] of the grid row whose next line holds an id
        // cell followed by the 9:00am-9:20am slot. The post below therefore selects exactly that
        // appointment.
        String row = page.replaceAll("(?s).*dataState\\[(\\d+)\\]\"[^\n]*\n\\s*<td>\\d+</td><td>9:00am-9:20am.*", "$1");
        page = client.post("/tw/appointmentSchedule.do", "reqCode", "massChangeAppointments", "selectedApptDataGridName", "appointmentDataGrid",
                "appointmentDataGrid.dataState[" + row + "]", "selected", "massApptChangeDuration", "45", "massApptChangeStatusId", "13");
        // One selected row gives one change; the count query then checks duration 45 and status 13
        // together.
        assertTrue(page, page.contains("1 appointment(s) successfully changed."));
        assertEquals(1, count("SELECT COUNT(*) FROM TW_APPOINTMENT WHERE REASON = 'IT calendar' AND STATUS_ID = 13 AND DURATION = 45"));
        page = client.post("/tw/appointmentSchedule.do", "reqCode", "patientSearch", "apptSched.patientSearch.lastName", "DOE");
        assertTrue(page, page.contains("Patient Search") && page.contains("DOE, JOHN Q"));
    }

    @Test
    public void aWrongPasswordGoesBackToTheSignIn() throws Exception {
        String page = new WebAppClient().get(SIGN_IN + "wrong");
        assertTrue(page, page.contains("Sign in") && page.contains("Invalid user name or password."));
    }

    @Test
    public void thePhotoOfThePatientIsTheInmates() throws Exception {
        WebAppClient client = new WebAppClient();
        client.get(SIGN_IN + "secret");
        String photo = client.get("/tw/patientPhoto.do?sysId=1");
        // A PNG file begins with a non-text byte followed by PNG, which arrives in the text body
        // as the replacement character, and its IHDR header chunk follows. Together they show the
        // body is an image, not an error page.
        assertTrue(photo.startsWith("\uFFFDPNG") && photo.contains("IHDR"));
    }

    /**
     * Matches on reason only, the two texts the tests save.
     */
    private static void deleteAppointments() throws Exception {
        try (Connection con = dataSource.getConnection(); Statement st = con.createStatement()) {
            st.executeUpdate("DELETE FROM TW_APPOINTMENT WHERE REASON IN ('IT headache', 'IT calendar')");
        }
    }

    /**
     * COUNT(*) always yields exactly one row, so the result of next() is not checked, and the
     * first column holds the count.
     */
    private static int count(String query) throws Exception {
        try (Connection con = dataSource.getConnection(); Statement st = con.createStatement(); ResultSet rs = st.executeQuery(query)) {
            rs.next();
            return rs.getInt(1);
        }
    }
}
