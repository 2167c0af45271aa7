/*
 * Runs the missing-count notification job once against the running application and a local SMTP
 * catcher. Setup adds admin to the notification group of two facilities through the configuration
 * screen, then records yesterday's count for one of them, so the job should mail about the other
 * only. Teardown deletes that count by its CREATED_BY marker and takes admin out of both groups
 * through the group service. The job is executed directly, not scheduled.
 */
package com.norvivo.ims.popcount.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.norvivo.core.common.quartz.job.ReceivedMails;
import com.norvivo.core.common.struts.WebAppClient;
import com.norvivo.edoc.EdocDatabase;
import com.norvivo.ims.popcount.bh.PopcountDynaGroupConfigSVC;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.CronTrigger;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.spi.TriggerFiredBundle;

/**
 * The missing-count notices as quartz_jobs.xml schedules them (PopCountDelinquentNotifications):
 * admin, put in the notification group of Riverside (FDM 20100) and Hill County (FDM 30100) on the
 * POPCOUNT group configuration screen, gets one "Missing Popcounts" mail, for Riverside, since Hill
 * County has a count transaction of yesterday.
 */
public class PopCountDelinquentNotificationsJobIT {
    /**
     * The group id used both when adding admin on the screen and when removing admin in tearDown.
     * If the two differ, admin stays in the group for later runs.
     */
    private static final String GROUP = "IMS-POPCOUNT-NOTIFICATION_View_PerFacility";
    private static final WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void setUp() throws Exception {
        client.login("admin", "admin123");
        EdocDatabase.bind();
        // Opening the screen in POPCOUNT mode comes first. The loop then views each facility, 2
        // and 3, before posting the change to its group.
        client.get("/ims/inmateConfig.do?reqCode=init&configMode=POPCOUNT");
        for (String facility : new String[] {"2", "3"}) {
            client.get("/ims/inmateConfig.do?reqCode=view&configOrgId=" + facility);
            String page = client.post("/ims/inmateConfig.do", "reqCode", "modifyPopcountGroupMembers", "popcountDynaGroups.dynaGroupGroupId", GROUP,
                    "popcountDynaGroups.dynaGroupLoginName", "admin", "popcountDynaGroups.dynaGroupAction", "add");
            assertTrue(page, page.contains("<li>admin</li>"));
        }
        // Facility 3 gets a count transaction dated yesterday, which is why only Riverside (2) is
        // expected in the mail. CREATED_BY 'POPCOUNT-IT' is the marker tearDown deletes by, and
        // the id comes from the table's sequence.
        EdocDatabase.sql("INSERT INTO IMS_COUNT_TRANSACTION (TRANSACTION_ID, COUNT_DATE, FACILITY_ID, INITIAL_COUNT, CREATED_BY)"
                + " VALUES (NEXTVAL('IMS_COUNT_TRANSACTION_SEQ'), CURRENT_DATE - 1, 3, 100, 'POPCOUNT-IT')");
    }

    @AfterClass
    public static void tearDown() throws Exception {
        EdocDatabase.sql("DELETE FROM IMS_COUNT_TRANSACTION WHERE CREATED_BY = 'POPCOUNT-IT'");
        // Removal goes through the service with the FDM numbers, not through the screen with
        // facility ids 2 and 3.
        group("20100", "Riverside Correctional Facility").removeUserFromGroup("admin", GROUP);
        group("30100", "Hill County Detention Center").removeUserFromGroup("admin", GROUP);
        EdocDatabase.unbind();
        client.get("/core/logout.do");
    }

    @Test
    public void mailsTheGroupOfEachFacilityWithoutYesterdaysCount() throws Exception {
        JobDetail detail = new JobDetail("PopCountDelinquentNotifications", "POPCOUNT", PopCountDelinquentNotificationsJob.class);
        PopCountDelinquentNotificationsJob job = new PopCountDelinquentNotificationsJob();
        // The cron trigger only fills the context; execute is called directly below, so its
        // expression never fires anything. The bundle has no calendar and is not recovering, and
        // it gives the current time as fire time with no scheduled, previous or next time.
        JobExecutionContext context = new JobExecutionContext(null, new TriggerFiredBundle(detail,
                new CronTrigger("PopCountDelinquentNotificationsDaily", "POPCOUNT", "0 0 10 * * ?"), null, false, new Date(), null, null, null), job);

        GreenMail mailServer = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mailServer.start();
        try {
            job.execute(context);
            MimeMessage[] mails = ReceivedMails.withSubject(mailServer, "Missing Popcounts");
            assertEquals(1, mails.length);
            assertEquals("admin@localhost", mails[0].getAllRecipients()[0].toString());
            String body = GreenMailUtil.getBody(mails[0]);
            // The value idParm=2 ties the link to Riverside's facility id, the one used on the
            // configuration screen.
            assertTrue(body, body.contains("Facility: Riverside Correctional Facility")
                    && body.contains("popcount/countTransaction.do?reqCode=init&idParm=2&theDate="));
        } finally {
            mailServer.stop();
        }
    }

    private static PopcountDynaGroupConfigSVC group(String facilityId, String facilityName) throws Exception {
        Map inputs = new HashMap();
        inputs.put("facilityId", facilityId);
        inputs.put("facilityName", facilityName);
        return new PopcountDynaGroupConfigSVC(inputs);
    }
}
