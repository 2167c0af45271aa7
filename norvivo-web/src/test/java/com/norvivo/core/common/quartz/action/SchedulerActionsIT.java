package com.norvivo.core.common.quartz.action;

import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.norvivo.core.common.struts.WebAppClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Scheduler console in the started application: the configured jobs are listed, the scheduler
 * is put in standby and started again, a selected trigger is paused and resumed, simple triggers
 * made on the console run the mail job and the trigger monitor on their job data (quartz_jobs.xml); the monitor
 * alerts of its paused trigger, not of a missed fire time.
 */
public class SchedulerActionsIT {

    /**
     * One client for the whole class, so the session opened by login() is shared by every test.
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
    public void listsJobsAndPausesAndStartsScheduler() throws Exception {
        String page = client.get("/core/scheduler.do?reqCode=get");
        assertTrue(page, page.contains("InitSystemLookups"));
        assertTrue(page, page.contains("InitSystemLookupsNightly"));

        // pauseScheduler puts the scheduler in standby; the page reports that state in the span
        // with id "paused".
        page = client.post("/core/scheduler.do", "reqCode", "pauseScheduler");
        assertTrue(page, page.contains("<span id=\"paused\">true</span>"));
        page = client.post("/core/scheduler.do", "reqCode", "startScheduler");
        assertTrue(page, page.contains("<span id=\"paused\">false</span>"));
    }

    @Test
    public void pausesAndResumesTheSelectedTrigger() throws Exception {
        String row = nightlyRow();
        // The row's field name with the value "selected" marks that trigger, as ticking its
        // checkbox does.
        String page = client.post("/core/scheduler.do", "reqCode", "pauseTrigger", row, "selected");
        // (?s) lets .* cross lines; the cells are trigger name, group, full job name and state.
        assertTrue(page, page.matches("(?s).*<td>InitSystemLookupsNightly</td>\\s*<td>CORE</td>\\s*<td>CORE.InitSystemLookups</td>\\s*<td>Paused</td>.*"));
        page = client.post("/core/scheduler.do", "reqCode", "resumeTrigger", row, "selected");
        assertTrue(page, page.matches("(?s).*<td>InitSystemLookupsNightly</td>\\s*<td>CORE</td>\\s*<td>CORE.InitSystemLookups</td>\\s*<td>Normal</td>.*"));
    }

    @Test
    public void simpleTriggersRunTheMailAndTriggerMonitorJobsOnTheirJobData() throws Exception {
        // Mail that the jobs send to the loopback SMTP port is received here.
        GreenMail mailServer = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mailServer.start();
        try {
            // the monitor's trigger (InitSystemLookupsNightly) paused: its alert, and no missed fire time
            client.post("/core/scheduler.do", "reqCode", "pauseTrigger", nightlyRow(), "selected");
            // The monitor runs after the nightly trigger was paused, so its alert reports PAUSED.
            runNow("MailNow", "CORE.CoreSendMailJob");
            runNow("MonitorNow", "CORE.TriggerMonitor");
            // Waits up to 30 seconds for two mails: one from the mail job and one alert from the
            // monitor.
            mailServer.waitForIncomingEmail(30000, 2);
            String subjects = "", alert = "";
            for (MimeMessage mail : mailServer.getReceivedMessages()) {
                subjects += mail.getSubject() + "\n";
                // Only the body of the mail whose subject names MonitorNow is kept as the alert.
                alert += mail.getSubject().contains("MonitorNow") ? GreenMailUtil.getBody(mail) : "";
            }
            assertTrue(subjects, subjects.contains("Scheduler mail") && subjects.contains("sent by: CORE.MonitorNow"));
            assertTrue(alert, alert.contains("state is PAUSED") && !alert.contains("missed"));
        } finally {
            // The trigger is resumed in finally so that a failure never leaves the nightly trigger
            // paused for the other tests.
            client.post("/core/scheduler.do", "reqCode", "resumeTrigger", nightlyRow(), "selected");
            mailServer.stop();
        }
    }

    private static String nightlyRow() throws Exception {
        String page = client.get("/core/scheduler.do?reqCode=get");
        // The checkbox name ends its line, and the next line holds the trigger name cell. The
        // index in dataState[n] follows row order, so it is looked up on every call.
        Matcher row = Pattern.compile("name=\"(triggersDataGrid\\.dataState\\[\\d+\\])\"[^\\n]*\\n\\s*<td>InitSystemLookupsNightly</td>").matcher(page);
        assertTrue(page, row.find());
        return row.group(1);
    }

    /** A simple trigger of the job that starts this minute, made on the console as a user does. */
    public static void runNow(String name, String job) throws Exception {
        // Two posts, as on the console: the first opens a new trigger, the second sets its type to
        // SimpleTrigger.
        client.post("/core/scheduler.do", "reqCode", "createTrigger");
        client.post("/core/scheduler.do", "reqCode", "createTrigger", "selectedTrigger.type", "SimpleTrigger");
        // The start time has minute precision, so the trigger fires within the current minute. A
        // repeat count of 0 fires it once.
        String page = client.post("/core/scheduler.do", "reqCode", "saveTrigger", "selectedTrigger.trigger.name", name,
                "selectedTrigger.trigger.group", "CORE", "selectedTrigger.fullJobName", job,
                "selectedTrigger.trigger.startTime", new SimpleDateFormat("MM/dd/yyyy h:mm a").format(new Date()),
                "selectedTrigger.trigger.repeatCount", "0", "selectedTrigger.trigger.repeatInterval", "0");
        // Landing back on the scheduler page means the save was accepted.
        assertTrue(page, page.contains("<h3>Scheduler</h3>"));
    }
}
