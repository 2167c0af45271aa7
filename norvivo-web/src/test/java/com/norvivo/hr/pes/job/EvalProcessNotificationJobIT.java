/*
 * Runs the evaluation notification job once against a workflow entry seeded by SQL and checks the
 * mail that GreenMail receives. The class logs in through the web client and binds EdocDatabase
 * before the test, then unbinds and logs out after it. The test inserts an OS_WFENTRY for
 * PES_Evaluation with a current step owned by ADMIN and builds the job context by hand from the
 * job data. GreenMail is started before execute so the job's SMTP connection finds a server.
 */
package com.norvivo.hr.pes.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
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
 * The evaluation notification job as hr_quartz_jobs.xml schedules it (EvalProcessNotifyApprovers):
 * the owner of an evaluation at the "Complete" step of PES_Evaluation (ADMIN) gets the
 * ApproveEvaluation notice of pes-data.sql, mailed to GreenMail on 127.0.0.1:25. The event
 * processors are read from the application's resource directory, where the start installs
 * EventProcessorConfiguration.xml.
 */
public class EvalProcessNotificationJobIT {
    private static WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void setUp() throws Exception {
        client.login("admin", "admin123");
        EdocDatabase.bind();
    }

    @AfterClass
    public static void tearDown() throws Exception {
        EdocDatabase.unbind();
        client.get("/core/logout.do");
    }

    @Test
    public void mailsOwnersOfCompletedEvaluations() throws Exception {
        // CURRVAL('SEQ_OS_WFENTRY') ties the step to the entry made by the first statement. This
        // needs both statements to run in this order on one connection.
        EdocDatabase.sql("INSERT INTO OS_WFENTRY (ID, NAME, STATE) VALUES (NEXTVAL('SEQ_OS_WFENTRY'), 'PES_Evaluation', 1)",
                "INSERT INTO OS_CURRENTSTEP (ID, ENTRY_ID, STEP_ID, ACTION_ID, OWNER, START_DATE, STATUS) VALUES "
                        + "(NEXTVAL('SEQ_OS_CURRENTSTEPS'), CURRVAL('SEQ_OS_WFENTRY'), 7, 0, 'ADMIN', CURRENT_TIMESTAMP, 'Underway')");

        JobDetail detail = new JobDetail("EvalProcessNotifyApprovers", "HR", EvalProcessNotificationJob.class);
        detail.getJobDataMap().put("Task List Notify: Workflow Name", "PES_Evaluation");
        detail.getJobDataMap().put("Task List Notify: Step Name", "Complete");
        detail.getJobDataMap().put("Eval Proc Notify: Eval Event ID", "4");
        CronTrigger trigger = new CronTrigger("EvalProcessNotifyApproversDaily", "HR", "0 0 6 ? * MON-FRI");
        EvalProcessNotificationJob job = new EvalProcessNotificationJob();
        JobExecutionContext context = new JobExecutionContext(null,
                new TriggerFiredBundle(detail, trigger, null, false, new Date(), null, null, null), job);

        // GreenMail listens on the same host and port 25 that the job sends to.
        GreenMail mailServer = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mailServer.start();
        try {
            job.execute(context);
            // Exactly one message with this subject is expected, so unrelated mail does not affect
            // the count.
            MimeMessage[] mails = ReceivedMails.withSubject(mailServer, "Performance evaluations awaiting your approval");
            assertEquals(1, mails.length);
            // Only the end of the first recipient is compared, so any display name in front of the
            // address is allowed.
            assertTrue(mails[0].getAllRecipients()[0].toString().endsWith("<admin@localhost>"));
            String body = GreenMailUtil.getBody(mails[0]);
            // The body must link to the owned-evaluations screen.
            assertTrue(body, body.contains("hr/pesOwnedEvals.do?reqCode=initOwnedEvals"));
        } finally {
            // Stopping in finally frees port 25 for the other mail tests even when an assertion
            // fails.
            mailServer.stop();
        }
    }
}
