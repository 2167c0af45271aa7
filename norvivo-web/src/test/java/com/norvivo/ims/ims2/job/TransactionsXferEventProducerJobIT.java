/*
 * Checks that the transactions transfer producer sends its request for one inmate and period
 * through the running web application's service, and that one more matching event then appears on
 * the transfer topic. The database is read directly for a count before and after the run. The web
 * application must already be up at the URL taken from the webapp.url system property, or at its
 * default.
 */
package com.norvivo.ims.ims2.job;

import static org.junit.Assert.assertEquals;

import com.norvivo.edoc.EdocDatabase;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SimpleTrigger;
import org.quartz.spi.TriggerFiredBundle;

/**
 * The transactions transfer event producer of the started application: the request for the
 * transactions of a period reaches iHub through its web service (IhubPubscribeService) and is
 * stored as an event of the transfer topic.
 */
public class TransactionsXferEventProducerJobIT {

    @BeforeClass
    public static void bindDatabase() throws Exception {
        EdocDatabase.bind();
    }

    @AfterClass
    public static void unbindDatabase() throws Exception {
        EdocDatabase.unbind();
    }

    @Test
    public void publishesTheTransferRequestThroughTheIhubService() throws Exception {
        // Matches events by topic reference and by message text that contains both the event name
        // and inmate A1001.
        String event = "SELECT COUNT(*) FROM IHUB_EVENT E JOIN IHUB_MESSAGE M ON M.MESSAGE_ID = E.MESSAGE_ID"
                + " JOIN IHUB_TOPIC T ON T.TOPIC_ID = E.TOPIC_ID WHERE T.TOPIC_REFERENCE = 'ims/trust/transactions-transfer'"
                + " AND M.MESSAGE LIKE '%TransactionsXferEvent%' AND M.MESSAGE LIKE '%A1001%'";
        // Counting before the run keeps the test valid when earlier runs have left matching events
        // behind.
        int before = count(event);
        JobDetail detail = new JobDetail("TransactionsXferEventProducer", "IMS2", TransactionsXferEventProducerJob.class);
        detail.getJobDataMap().put("topicReference", "ims/trust/transactions-transfer");
        detail.getJobDataMap().put("Event Producer Service URL", System.getProperty("webapp.url", "http://127.0.0.1:8080/ccanet")
                + "/services/IhubPubscribeService");
        detail.getJobDataMap().put(TransactionsXferEventProducerJob.CUST_INMATE_ID_KEY, "A1001");
        // Both ends of the period are given as month/day/year strings.
        detail.getJobDataMap().put(TransactionsXferEventProducerJob.TRANS_FROM_DATE_KEY, "01/01/2026");
        detail.getJobDataMap().put(TransactionsXferEventProducerJob.TRANS_TO_DATE_KEY, "01/31/2026");
        TransactionsXferEventProducerJob job = new TransactionsXferEventProducerJob();
        job.execute(new JobExecutionContext(null, new TriggerFiredBundle(detail,
                new SimpleTrigger("now", "IMS2"), null, false, new Date(), new Date(), null, null), job));

        // Exactly one new event must match, not merely some.
        assertEquals(before + 1, count(event));
    }

    private static int count(String query) throws Exception {
        try (Connection con = EdocDatabase.connection(); Statement st = con.createStatement(); ResultSet rs = st.executeQuery(query)) {
            rs.next();
            return rs.getInt(1);
        }
    }
}
