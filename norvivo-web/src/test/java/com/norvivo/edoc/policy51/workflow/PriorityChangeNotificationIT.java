/*
 * Follows the pattern of the status notice test, but with the step owner group. setUp ensures
 * location 4101 exists and logs in. The test adds admin to the group, saves a report, moves it
 * through the workflow to a priority change request, adds a category and submits the request.
 * tearDown removes admin, logs out and clears form queues. Every step posts through the shared
 * client session, so each workflow action acts on the report saved earlier in that session. The
 * mail server runs only for the final submit, so only that action's mails can arrive.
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
 * The priority change notice of workflow 51Incident (SendPriorityChangeNotification): admin joins
 * the Riverside step owner group Facility Certify (50) on the workflow group configuration screen;
 * a priority change requested at Facility Certify and submitted (the route of
 * IncidentReportActionsIT) mails him (GreenMail on 127.0.0.1:25) the report's number and the new
 * priority list.
 */
public class PriorityChangeNotificationIT {
    private static final WebAppClient client = new WebAppClient();
    /**
     * Used both as a form value and, with its dots escaped, inside the membership regex.
     */
    private static final String GROUP = "WF_51Incident.data.20100.50";

    @BeforeClass
    public static void setUp() throws Exception {
        // ON CONFLICT DO NOTHING keeps the insert harmless when IncidentStatusNotificationIT or an
        // earlier run already added this location.
        EdocDatabase.sql("INSERT INTO COR_PRTY_LOCATION (LOCATION_ID, PARTY_ID, DESCRIPTION, DISPLAY_DESC, INCIDENT_LOCATION_FLAG, CREATED_BY, CREATED_DATE)"
                + " VALUES (4101, 2, 'Housing Unit A', 'Housing Unit A', 'Y', 'IT', CURRENT_TIMESTAMP) ON CONFLICT DO NOTHING");
        client.login("admin", "admin123");
    }

    @AfterClass
    public static void tearDown() throws Exception {
        // Loads the configuration screen before posting the removal, as the test does before
        // adding.
        client.get("/edoc/incidentWFConfig.do?reqCode=init");
        client.post("/edoc/incidentWFConfig.do", "reqCode", "modifyStepOwnerGroupMembers",
                "incidentConfigSVC.stepOwnerGroups.dynaGroupGroupId", GROUP,
                "incidentConfigSVC.stepOwnerGroups.dynaGroupLoginName", "admin",
                "incidentConfigSVC.stepOwnerGroups.dynaGroupAction", "remove");
        client.get("/core/logout.do");
        // Clearing the queues of configuration 1 keeps reports created here out of later form
        // queue job runs.
        EdocDatabase.sql("UPDATE EP51_INCIDENT_RPT SET FORM_QUEUE = NULL WHERE CONFIGURATION_ID = 1");
    }

    @Test
    public void mailsStepOwnersOnSubmittedPriorityChange() throws Exception {
        client.get("/edoc/incidentWFConfig.do?reqCode=init");
        String page = client.post("/edoc/incidentWFConfig.do", "reqCode", "modifyStepOwnerGroupMembers",
                "incidentConfigSVC.stepOwnerGroups.dynaGroupGroupId", GROUP,
                "incidentConfigSVC.stepOwnerGroups.dynaGroupLoginName", "admin",
                "incidentConfigSVC.stepOwnerGroups.dynaGroupAction", "add");
        // [^<]* lets other members come before admin in the cell; the space after admin keeps a
        // longer login from matching.
        assertTrue(page, Pattern.compile(GROUP.replace(".", "\\.") + "</td><td>[^<]*</td>\\s*<td class=\"members\">[^<]*admin ").matcher(page).find());

        client.get("/edoc/incidentRpt51.do?reqCode=create");
        client.post("/edoc/incidentRpt51.do", "reqCode", "addPriority", "addedCategoryTypeId", "3");
        // Unlike the status notice test, no description is posted; only facility, location and
        // hour are sent.
        page = client.post("/edoc/incidentRpt51.do", "reqCode", "saveData", "report.selectedFacilityId", "2",
                "report.selectedLocationId", "4101", "report.incidentTimeHour", "8");
        // The number is A-0201, three digits, then II; group 1 is reused for the edit link and the
        // mail subject.
        Matcher nbr = Pattern.compile("id=\"incidentNumber\">(A-0201-\\d{3}-II)<").matcher(page);
        assertTrue(page, nbr.find());
        // The four actions are posted in order as ADMIN, and their pages are not checked. A wrong
        // step shows up only in the assertion after action 53.
        for (String action : new String[] {"4", "21", "31", "41"}) {
            client.post("/edoc/incidentRpt51.do", "reqCode", "doWorkflowAction",
                    "report.workflowEntry.selectedActionId", action, "report.workflowEntry.selectedOwner", "ADMIN");
        }
        // This action takes a comment instead of an owner and must land on Priority Change
        // Request.
        page = client.post("/edoc/incidentRpt51.do", "reqCode", "doWorkflowAction",
                "report.workflowEntry.selectedActionId", "53", "report.workflowEntry.selectedComment", "staff member was hit");
        assertTrue(page, page.contains("<td class=\"stepName\">Priority Change Request</td>"));
        // The report is reopened in edit mode by number so the category and save that follow apply
        // to it.
        client.get("/edoc/incidentRpt51.do?reqCode=get&mode=edit&incidentNbr=" + nbr.group(1));
        client.post("/edoc/incidentRpt51.do", "reqCode", "addChangeRequestCategory", "addChangeRequestCategoryTypeId", "2");
        // The save stores the added change request category before the submit that sends the mail.
        client.post("/edoc/incidentRpt51.do", "reqCode", "saveData");

        // Started only after the change request is saved, so mails from earlier actions are not
        // counted.
        GreenMail mailServer = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mailServer.start();
        try {
            page = client.post("/edoc/incidentRpt51.do", "reqCode", "doWorkflowAction",
                    "report.workflowEntry.selectedActionId", "121", "report.workflowEntry.selectedOwner", "ADMIN");
            assertTrue(page, page.contains("<td class=\"stepName\">Priority Change Review</td>"));
            MimeMessage[] mails = ReceivedMails.withSubject(mailServer, "Incident Priority Change Notification: " + nbr.group(1));
            assertEquals(1, mails.length);
            assertTrue(mails[0].getAllRecipients()[0].toString().endsWith("admin@localhost"));
            String body = GreenMailUtil.getBody(mails[0]);
            // The body must name the report and carry the new priority list, which after the added
            // category reads Priority I: Assault on staff.
            assertTrue(body, body.contains("Incident No. " + nbr.group(1)) && body.contains("Priority I: Assault on staff"));
        } finally {
            // Stopped in finally so port 25 is free again even when an assertion fails.
            mailServer.stop();
        }
    }
}
