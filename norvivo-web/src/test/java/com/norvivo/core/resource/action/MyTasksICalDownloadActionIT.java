/*
 * Starts an in-memory directory on port 10389 from ldap/ccanet.ldif for the class and stops it
 * afterwards. A fresh client logs in as admin and downloads the iCalendar feed. The test checks
 * the calendar header, two seeded task summaries, an in-process and a completed status, and the
 * organizer mail line.
 */
package com.norvivo.core.resource.action;

import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.ldap.DirectoryServer;

/**
 * The My Tasks iCalendar download of the started application: the tasks owned by the employee of
 * the user (employeeNumber of the directory stand-in), one to-do each, completed tasks marked so.
 */
public class MyTasksICalDownloadActionIT {
    private static InMemoryDirectoryServer directory;

    @BeforeClass
    public static void startDirectory() throws Exception {
        // The LDIF comes from the test classpath. Port 10389 must be free, or start fails before
        // any test runs.
        directory = DirectoryServer.start(10389, MyTasksICalDownloadActionIT.class.getClassLoader().getResourceAsStream("ldap/ccanet.ldif"));
    }

    @AfterClass
    public static void stopDirectory() {
        directory.shutDown(true);
    }

    @Test
    public void tasksOfTheUserAsToDos() throws Exception {
        WebAppClient client = new WebAppClient();
        // Logs in by posting straight to autoLogin.do, so the session cookie sits in this client
        // for the download below.
        client.post("/core/autoLogin.do", "reqCode", "login", "loginName", "admin", "password", "admin123");
        // The user parameter chooses whose tasks the feed lists.
        String ical = client.get("/core/myTasksICal.do?user=admin");
        assertTrue(ical, ical.contains("BEGIN:VCALENDAR"));
        assertTrue(ical, ical.contains("SUMMARY:Review the weekly population count"));
        assertTrue(ical, ical.contains("STATUS:IN-PROCESS"));
        assertTrue(ical, ical.contains("SUMMARY:Renew the scheduler alert recipients"));
        assertTrue(ical, ical.contains("STATUS:COMPLETED"));
        assertTrue(ical, ical.contains("ORGANIZER:MAILTO:admin@localhost"));
    }
}
