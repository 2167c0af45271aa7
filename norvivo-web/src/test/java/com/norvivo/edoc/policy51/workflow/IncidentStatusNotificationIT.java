/*
 * Drives the running web application through one logged-in WebAppClient. setUp makes sure incident
 * location 4101 exists and logs in. The test adds admin to the notification group, then creates,
 * saves and submits a report. tearDown takes admin back out of the group, logs out and clears form
 * queues. The client is shared by all three methods, so the session from setUp carries the login
 * and the report being edited.
 */
package com.norvivo.edoc.policy51.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.norvivo.core.common.quartz.job.ReceivedMails;
import com.norvivo.core.common.struts.WebAppClient;
import com.norvivo.edoc.EdocDatabase;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The status change notice of workflow 51Incident (SendStatusChangeNotification): admin joins the
 * Riverside group "Initiate To Collect - Type II" on the workflow group configuration screen; a
 * priority II report submitted to Collect mails him (GreenMail on 127.0.0.1:25) its number and
 * view link.
 */
public class IncidentStatusNotificationIT {
    private static final WebAppClient client = new WebAppClient();
    /**
     * Used both as a form value and, with its dots escaped, inside the regex that checks
     * membership.
     */
    private static final String GROUP = "WF_51Incident.notification.20100.11";

    @BeforeClass
    public static void setUp() throws Exception {
        // ON CONFLICT DO NOTHING keeps the insert harmless when the row already exists, whether
        // from an earlier run or from PriorityChangeNotificationIT, which inserts the same
        // location.
        EdocDatabase.sql("INSERT INTO COR_PRTY_LOCATION (LOCATION_ID, PARTY_ID, DESCRIPTION, DISPLAY_DESC, INCIDENT_LOCATION_FLAG, CREATED_BY, CREATED_DATE)"
                + " VALUES (4101, 2, 'Housing Unit A', 'Housing Unit A', 'Y', 'IT', CURRENT_TIMESTAMP) ON CONFLICT DO NOTHING");
        client.login("admin", "admin123");
    }

    @AfterClass
    public static void tearDown() throws Exception {
        // The configuration screen is loaded before the change is posted, the same order the test
        // uses.
        client.get("/edoc/incidentWFConfig.do?reqCode=init");
        client.post("/edoc/incidentWFConfig.do", "reqCode", "modifyStepTransitionGroupMembers",
                "incidentConfigSVC.statusTransitionNotifyGroups.dynaGroupGroupId", GROUP,
                "incidentConfigSVC.statusTransitionNotifyGroups.dynaGroupLoginName", "admin",
                "incidentConfigSVC.statusTransitionNotifyGroups.dynaGroupAction", "remove");
        client.get("/core/logout.do");
        // Clearing the queues of configuration 1 keeps reports submitted here out of later runs of
        // the form queue job, which picks up only reports with a queue.
        EdocDatabase.sql("UPDATE EP51_INCIDENT_RPT SET FORM_QUEUE = NULL WHERE CONFIGURATION_ID = 1");
    }

    @Test
    public void mailsTransitionGroupOnSubmitToCollect() throws Exception {
        String page = client.get("/edoc/incidentWFConfig.do?reqCode=init");
        // The group must be on the screen before its membership is changed.
        assertTrue(page, page.contains(GROUP));
        page = client.post("/edoc/incidentWFConfig.do", "reqCode", "modifyStepTransitionGroupMembers",
                "incidentConfigSVC.statusTransitionNotifyGroups.dynaGroupGroupId", GROUP,
                "incidentConfigSVC.statusTransitionNotifyGroups.dynaGroupLoginName", "admin",
                "incidentConfigSVC.statusTransitionNotifyGroups.dynaGroupAction", "add");
        // The group's row must show, after one cell of any text, a members cell beginning with
        // admin; the space after admin keeps a longer login from matching.
        assertTrue(page, Pattern.compile(GROUP.replace(".", "\\.") + "</td><td>[^<]*</td>\\s*<td class=\"members\">admin ").matcher(page).find());

        client.get("/edoc/incidentRpt51.do?reqCode=create");
        // Category type 3 sets the report's priority; the number checked below ends in II.
        client.post("/edoc/incidentRpt51.do", "reqCode", "addPriority", "addedCategoryTypeId", "3");
        page = client.post("/edoc/incidentRpt51.do", "reqCode", "saveData", "report.selectedFacilityId", "2",
                "report.selectedLocationId", "4101", "report.incidentTimeHour", "11", "report.incidentDescription", "contraband found");
        // The number is A-0201, three digits, then II; group 1 keeps it for the subject and the
        // view link.
        Matcher nbr = Pattern.compile("id=\"incidentNumber\">(A-0201-\\d{3}-II)<").matcher(page);
        assertTrue(page, nbr.find());

        GreenMail mailServer = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mailServer.start();
        try {
            page = client.post("/edoc/incidentRpt51.do", "reqCode", "doWorkflowAction",
                    "report.workflowEntry.selectedActionId", "4", "report.workflowEntry.selectedOwner", "ADMIN");
            assertTrue(page, page.contains("<td class=\"stepName\">Collect</td>"));
            MimeMessage[] mails = ReceivedMails.withSubject(mailServer, "Incident Notification: " + nbr.group(1));
            assertEquals(1, mails.length);
            // endsWith allows a display name or angle brackets around the address.
            assertTrue(mails[0].getAllRecipients()[0].toString().endsWith("admin@localhost"));
            String body = GreenMailUtil.getBody(mails[0]);
            assertTrue(body, body.contains("contraband found")
                    && body.contains("/ccanet/edoc/incidentRpt51.do?reqCode=get&mode=view&incidentNbr=" + nbr.group(1)));
        } finally {
            // Stopped in finally so the port is free for the next server started on it.
            mailServer.stop();
        }
    }
}
