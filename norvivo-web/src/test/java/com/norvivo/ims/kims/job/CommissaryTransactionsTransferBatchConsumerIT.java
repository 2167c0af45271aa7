/*
 * Runs the KIMS commissary transactions transfer consumer as a Quartz job in the test thread,
 * against the database bound through EdocDatabase and the iHub web service of the started
 * application. Two events are submitted on the transactions-transfer topic: a
 * TransactionsXferEvent document and a bare <Inmate/> message. The publish job runs first and
 * turns the open events into notifications, and the consumer job then processes them. Each event's
 * notification status on subscription 502 is finally read as its lookup description.
 */
package com.norvivo.ims.kims.job;

import static org.junit.Assert.assertEquals;

import com.correctionscorp.ims.ims2.inmate.TransactionsXferEventDocument;
import com.norvivo.core.ihub.pubscribe.job.IhubNotificationConsumerWSJob;
import com.norvivo.edoc.EdocDatabase;
import com.norvivo.ihub.pubscribe.info.IhubEventInfo;
import com.norvivo.ihub.pubscribe.job.IhubPublishOpenEventsJob;
import com.norvivo.ihub.pubscribe.sh.IhubPubscribeServiceHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.Job;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SimpleTrigger;
import org.quartz.spi.TriggerFiredBundle;

/**
 * The KIMS commissary transactions transfer consumer against the started application's iHub web
 * service: of the two requests notified to its endpoint, the transfer request is completed and the
 * message that is no transfer request is set in error.
 */
public class CommissaryTransactionsTransferBatchConsumerIT {

    @BeforeClass
    public static void jndi() throws Exception {
        // Binds the database to JNDI before the test. The update gives status 1043 to
        // notifications that earlier runs left on subscription 502, so that only this run's
        // notifications stay open.
        EdocDatabase.bind();
        // notifications left open on the consumer's subscription by earlier runs are not this test's
        update("UPDATE IHUB_NOTIFICATION SET NOTIFICATION_STATUS_ID = 1043 WHERE SUBSCRIPTION_ID = 502");
    }

    @AfterClass
    public static void noJndi() {
        EdocDatabase.unbind();
    }

    @Test
    public void completesTheTransferRequestAndSetsTheOtherMessageInError() throws Exception {
        IhubPubscribeServiceHelper sh = new IhubPubscribeServiceHelper();
        TransactionsXferEventDocument request = TransactionsXferEventDocument.Factory.newInstance();
        request.addNewTransactionsXferEvent().setCustomerInmateId("A1001");
        // The transfer request carries only a customer inmate id; both events go to the same
        // topic, so the consumer receives both of them.
        IhubEventInfo transfer = sh.submitEvent("ims/trust/transactions-transfer", request.xmlText().getBytes(), null, "test");
        IhubEventInfo other = sh.submitEvent("ims/trust/transactions-transfer", "<Inmate/>".getBytes(), null, "test");
        // With false, the publish job runs without any job data.
        run(new IhubPublishOpenEventsJob(), false);
        run(new CommissaryTransactionsTransferBatchConsumer(), true);

        assertEquals("COMPLETED", statusOf(transfer));
        assertEquals("ERROR", statusOf(other));
    }

    /**
     * Joins the notification to COR_LOOKUP to turn its status id into a description, for this
     * event's notification on subscription 502; the first row read is returned.
     */
    private static String statusOf(IhubEventInfo event) throws Exception {
        try (Connection con = EdocDatabase.connection(); Statement st = con.createStatement();
                ResultSet rs = st.executeQuery("SELECT L.DESCRIPTION FROM IHUB_NOTIFICATION N JOIN COR_LOOKUP L"
                        + " ON L.LOOKUP_ID = N.NOTIFICATION_STATUS_ID WHERE N.SUBSCRIPTION_ID = 502 AND N.EVENT_ID = " + event.getEventId())) {
            rs.next();
            return rs.getString(1);
        }
    }

    /**
     * Builds the JobDetail and JobExecutionContext by hand, with no scheduler, no calendar and
     * both fire times set to now, so execute runs synchronously in the test thread. The consumer's
     * job data map also gets the endpoint reference, the topic and the IhubPubscribeService URL
     * under webapp.url.
     */
    private static void run(Job job, boolean consumer) throws Exception {
        JobDetail detail = new JobDetail("job", "IMS", job.getClass());
        if (consumer) {
            detail.getJobDataMap().put(IhubNotificationConsumerWSJob.ENDPOINT_REFERENCE_KEY, "kims/commissary-transactions-consumer");
            detail.getJobDataMap().put(IhubNotificationConsumerWSJob.TOPIC_REFERENCE_KEY, "ims/trust/transactions-transfer");
            detail.getJobDataMap().put(IhubNotificationConsumerWSJob.NOTIFICATION_CONSUMER_SERVICE_URL,
                    System.getProperty("webapp.url", "http://127.0.0.1:8080/ccanet") + "/services/IhubPubscribeService");
        }
        Date now = new Date();
        job.execute(new JobExecutionContext(null, new TriggerFiredBundle(detail, new SimpleTrigger("now", "IMS"), null, false, now, now, null, null), job));
    }

    /**
     * Executes one statement on a fresh connection, which try-with-resources closes afterwards.
     */
    private static void update(String sql) throws Exception {
        try (Connection con = EdocDatabase.connection(); Statement st = con.createStatement()) {
            st.executeUpdate(sql);
        }
    }
}
