/*
 * Drives the safety meeting pages over HTTP with one WebAppClient shared by both tests. The first
 * test takes one meeting through creation, an added participant, a save, a search, a mail and the
 * downloads. The mail and download requests carry no meeting id, so they act on the meeting the
 * session holds, and their order matters. The second test reads a saved meeting's id from the
 * search results and opens it after a new meeting was started. Timestamped locations tell each
 * run's rows apart.
 */
package com.norvivo.safety.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.mail.internet.MimeMessage;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.norvivo.core.common.quartz.job.ReceivedMails;
import com.norvivo.core.common.struts.WebAppClient;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Safety meetings in the started application, logged in as admin: a meeting of the Riverside
 * employer with the safety committee is saved with a participant, found, mailed to its participant
 * (GreenMail on 127.0.0.1:25, the mail host of CoreConfig.properties) and downloaded as XML and PDF
 * (the FO stylesheets the start installs where the handler reads them, /opt/applications/ccanet/resources/safety/xslt/).
 */
public class SafetyMeetingActionsIT {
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
    public void meetingIsSavedFoundMailedAndDownloaded() throws Exception {
        String location = "Training room " + System.currentTimeMillis();
        String page = client.get("/safety/safetyMeetingSearch.do?reqCode=create");
        assertTrue(page, page.contains("<option value=\"70\">Riverside Correctional Facility</option>"));
        // The participant is added before the save, to the meeting that the create request
        // started.
        page = client.post("/safety/safetyMeeting.do", "reqCode", "addParticipant", "addParticipantEmpNbr", "1001");
        assertTrue(page, page.contains("<td>1001</td><td>Doe, John A</td>") && page.contains("Added 1001 - Doe, John A to the meeting."));
        // The saved period of 11/01 to 11/30/2026 appears again in the heading, and the search
        // below finds the meeting by the as-of date 11/15/2026, which falls inside that period.
        page = client.post("/safety/safetyMeeting.do", "reqCode", "save",
                "safetyMeeting.event.consumerPartyRoleId", "70", "safetyMeeting.event.supplierPartyRoleId", "71",
                "safetyMeeting.event.beginDate", "11/01/2026", "safetyMeeting.event.endDate", "11/30/2026",
                "safetyMeeting.meetingDateTime", "11/20/2026 10:00", "safetyMeeting.meetingLocation", location);
        assertTrue(page, page.contains("Riverside Correctional Facility - Period Beginning: 11/01/2026 Ending: 11/30/2026")
                && page.contains("<td>1001</td>"));

        client.get("/safety/safetyMeetingSearch.do?reqCode=reset");
        page = client.post("/safety/safetyMeetingSearch.do", "reqCode", "submitSearch",
                "searchCriteria.eventSearch.consumerPartyRoleId", "70", "searchCriteria.eventSearch.asOfDate", "11/15/2026");
        assertTrue(page, page.contains("<td>" + location + "</td>"));

        // GreenMail listens on SMTP port 25 of the loopback address only while the agenda mail is
        // sent, and the finally block frees the port even when an assertion fails.
        GreenMail mailServer = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mailServer.start();
        try {
            client.post("/safety/safetyMeeting.do", "reqCode", "emailAgenda");
            MimeMessage[] received = ReceivedMails.withSubject(mailServer, "Riverside Correctional Facility Safety Meeting for Period");
            assertEquals(1, received.length);
            // Exactly one mail is expected, and its first recipient must be the address of
            // participant 1001.
            assertEquals("jdoe@localhost", received[0].getAllRecipients()[0].toString());
        } finally {
            mailServer.stop();
        }

        String xml = client.get("/safety/safetyMeeting.do?reqCode=downloadXML&format=minutes");
        assertTrue(xml, xml.contains(location) && xml.contains("Facility Safety Committee"));

        String pdf = client.get("/safety/safetyMeeting.do?reqCode=downloadPDF&format=minutes");
        // A PDF file begins with the bytes %PDF.
        assertTrue(pdf.startsWith("%PDF"));
        // A separate connection to the agenda download checks only the content type header, using
        // the base URL from the webapp.url property or its default; getContentType opens the
        // connection itself.
        assertEquals("application/pdf", new java.net.URL(System.getProperty("webapp.url", "http://127.0.0.1:8080/ccanet")
                + "/safety/safetyMeeting.do?reqCode=downloadPDF&format=agenda").openConnection().getContentType());
    }

    @Test
    public void savedMeetingOpensAfterANewMeetingWasStarted() throws Exception {
        String location = "Break room " + System.currentTimeMillis();
        client.get("/safety/safetyMeetingSearch.do?reqCode=create");
        client.post("/safety/safetyMeeting.do", "reqCode", "save",
                "safetyMeeting.event.consumerPartyRoleId", "70", "safetyMeeting.event.supplierPartyRoleId", "71",
                "safetyMeeting.event.beginDate", "12/01/2026", "safetyMeeting.event.endDate", "12/31/2026",
                "safetyMeeting.meetingDateTime", "12/10/2026 10:00", "safetyMeeting.meetingLocation", location);
        client.get("/safety/safetyMeetingSearch.do?reqCode=reset");
        String page = client.post("/safety/safetyMeetingSearch.do", "reqCode", "submitSearch",
                "searchCriteria.eventSearch.consumerPartyRoleId", "70", "searchCriteria.eventSearch.asOfDate", "12/15/2026");
        // Finds where the new meeting's location cell sits, so the link in its row can be found
        // from there.
        int row = page.indexOf("<td>" + location + "</td>");
        assertTrue(page, row > -1);
        // lastIndexOf searches back from that cell to the nearest meetingId=, and lookingAt
        // anchors the pattern at that spot. For ...meetingId=42'>...<td>Break room 123</td> this
        // reads 42, so the link must come before the location cell.
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("meetingId=(\\d+)").matcher(page.substring(page.lastIndexOf("meetingId=", row)));
        assertTrue(page, id.lookingAt());

        // the new meeting has no employer yet when the saved one is opened
        client.get("/safety/safetyMeetingSearch.do?reqCode=create");
        // The saved meeting's own period and location must be shown even though the session now
        // holds the new meeting.
        page = client.get("/safety/safetyMeeting.do?reqCode=get&meetingId=" + id.group(1));
        assertTrue(page, page.contains("Riverside Correctional Facility - Period Beginning: 12/01/2026 Ending: 12/31/2026")
                && page.contains(location));
    }
}
