/*
 * Makes a provider with an agreement through the screens, terminates the matching ERP employee by
 * SQL, and runs the sync job directly with a hand-built Quartz context. A local GreenMail SMTP
 * server runs only while the job executes. OPEN_AGREEMENTS must be above zero before the job and
 * zero after it. tearDown clears the termination so employee 2001 is active again for later runs.
 */
package com.norvivo.hs.provider.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.norvivo.core.common.quartz.job.ReceivedMails;
import com.norvivo.core.common.struts.WebAppClient;
import com.norvivo.edoc.EdocDatabase;
import java.util.Date;

import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.CronTrigger;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.spi.TriggerFiredBundle;

/**
 * The provider synchronization job as quartz_jobs.xml schedules it (SyncProviderNightly): a
 * provider made on the provider screen from the badge of ERP employee 2001, with a service
 * agreement with Riverside Correctional Facility (an internal employer), has that agreement ended
 * on the employee's termination date once the employee is terminated in the ERP, and the activity
 * report is mailed (to GreenMail on 127.0.0.1:25).
 */
public class SyncProviderJobIT {
    private static WebAppClient client = new WebAppClient();

    /**
     * An agreement counts as open while the party relationship it hangs on has a null END_DATE,
     * joined to the individual provider through the relationship's to-role.
     */
    private static final String OPEN_AGREEMENTS = "SELECT COUNT(*) FROM HS_PROV_INDV PI JOIN HS_PROVIDER HP ON HP.PROVIDER_ID = PI.PROVIDER_ID"
            + " JOIN COR_PRTY_RELATIONSHIP PR ON PR.TO_PARTY_ROLE_ID = PI.PARTY_ROLE_ID JOIN COR_AGREEMENT A ON A.PARTY_RELATIONSHIP_ID = PR.PARTY_RELATIONSHIP_ID"
            + " WHERE HP.NAME = 'Hale, Nora' AND PR.END_DATE IS NULL";

    @BeforeClass
    public static void setUp() throws Exception {
        client.login("admin", "admin123");
        // EdocDatabase.sql and count below need this binding; tearDown releases it with unbind.
        EdocDatabase.bind();
    }

    @AfterClass
    public static void tearDown() throws Exception {
        // Undone here rather than in the test, so it also runs when an assertion fails.
        EdocDatabase.sql("UPDATE ERP_EMPLOYEE_MASTER SET DATE_TERMINATED = NULL WHERE ADDRESS_NUMBER = 2001");
        EdocDatabase.unbind();
        client.get("/core/logout.do");
    }

    @Test
    public void endsAgreementsOfTerminatedEmployees() throws Exception {
        client.get("/hs/hsProvider.do?reqCode=create");
        client.post("/hs/hsProvider.do", "reqCode", "initIndividualProvider", "newProviderBadgeNbr", "2001");
        client.get("/hs/hsProvider.do?reqCode=view");
        client.post("/hs/hsProvider.do", "reqCode", "createAgreement");
        String page = client.post("/hs/hsProvider.do", "reqCode", "save", "selectedAgreement.agreementName", "Counseling",
                "selectedAgreement.statusDesc", "Active", "selectedAgreement.consumerPartyName", "Riverside Correctional Facility",
                "selectedAgreement.beginDate", "01/01/2021");
        assertTrue(page, page.contains("The record was saved."));
        // Checks that an open agreement exists before the job, so the final zero shows the job
        // ended it rather than that none was made.
        assertTrue(EdocDatabase.count(OPEN_AGREEMENTS) > 0);

        EdocDatabase.sql("UPDATE ERP_EMPLOYEE_MASTER SET DATE_TERMINATED = DATE '2026-01-30' WHERE ADDRESS_NUMBER = 2001");
        // The job, group, trigger name and cron expression match the nightly schedule; in Quartz,
        // "0 30 3 * * ?" fires at 03:30 each day. The recipient key is job data the job reads for
        // the report's address.
        JobDetail detail = new JobDetail("SyncProviderJob", "HS", SyncProviderJob.class);
        detail.getJobDataMap().put("Prov Sync: Email Recipients", "admin@localhost");
        CronTrigger trigger = new CronTrigger("SyncProviderNightly", "HS", "0 30 3 * * ?");
        SyncProviderJob job = new SyncProviderJob();
        // No scheduler is used: the bundle supplies the detail, the trigger and a fire time of
        // now, and the job instance is passed in with them.
        JobExecutionContext context = new JobExecutionContext(null,
                new TriggerFiredBundle(detail, trigger, null, false, new Date(), null, null, null), job);

        // GreenMail listens for SMTP on port 25 of the loopback interface, where the job sends its
        // report.
        GreenMail mailServer = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mailServer.start();
        try {
            job.execute(context);
            MimeMessage[] mails = ReceivedMails.withSubject(mailServer, "CCANet Provider Synchronization - Report");
            // Exactly one report mail with this subject must arrive.
            assertEquals(1, mails.length);
        } finally {
            // Stopping in finally frees port 25 even when the job or the assertion fails.
            mailServer.stop();
        }
        assertEquals(0, EdocDatabase.count(OPEN_AGREEMENTS));
    }
}
