/*
 * Drives the inmate events broker against the application's database with no scheduler. The setup
 * moves leftover notifications of subscription 501 to status 1043. The test then submits a BOOKED
 * and a TRANSFERRED event for booking 1 on ims/inmate/events, runs IhubPublishOpenEventsJob and
 * then InmateEventsBrokerJob, and checks the messages on topic 503 and the notification statuses.
 * The helpers build a Quartz context by hand and call execute directly.
 */
package com.norvivo.ims.ims2.job;

import static org.junit.Assert.assertEquals;

import com.correctionscorp.ims.ims2.inmate.IMS2InmateEventListDocument;
import com.correctionscorp.ims.ims2.inmate.IMS2InmateEventType;
import com.norvivo.edoc.EdocDatabase;
import com.norvivo.ihub.pubscribe.job.IhubNotificationConsumerJob;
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
 * The inmate events broker on the database of the web application (the JNDI name answered by a
 * PostgreSQL DataSource): a BOOKED event of the seeded booking, published on the inmate events topic to
 * the broker's subscription, comes out as the inmate's full GJXDM document on the booked topic;
 * an event of another kind publishes nothing.
 */
public class InmateEventsBrokerJobIT {

    @BeforeClass
    public static void jndi() throws Exception {
        EdocDatabase.bind();
        // notifications left open on the broker's subscription by earlier runs are not this test's
        update("UPDATE IHUB_NOTIFICATION SET NOTIFICATION_STATUS_ID = 1043 WHERE SUBSCRIPTION_ID = 501");
    }

    @AfterClass
    public static void noJndi() {
        EdocDatabase.unbind();
    }

    @Test
    public void publishesTheInmateOfABookedEventOnTheBookedTopic() throws Exception {
        String published = "SELECT COUNT(*) FROM IHUB_EVENT E JOIN IHUB_MESSAGE M ON M.MESSAGE_ID = E.MESSAGE_ID"
                + " WHERE E.TOPIC_ID = 503 AND M.MESSAGE LIKE '%DOE%' AND M.MESSAGE LIKE '%A1001%'";
        // Earlier runs leave their messages on topic 503, so the test checks the change in the
        // count rather than its total.
        int before = count(published);
        // Both events go in one list, and only the BOOKED one may publish, which is why the
        // expected increase is exactly one.
        submit("BOOKED", "TRANSFERRED");
        // The publisher runs first and with no endpoint, and the broker follows with the endpoint
        // and topic keys of IhubNotificationConsumerJob.
        run(new IhubPublishOpenEventsJob(), null);
        run(new InmateEventsBrokerJob(), "ims2/inmate-events-broker");

        assertEquals(before + 1, count(published));
        // Every notification of subscription 501 must end in status 1043, the same status the
        // setup gave the leftovers, so none of this run's notifications may be left in another
        // status.
        assertEquals(0, count("SELECT COUNT(*) FROM IHUB_NOTIFICATION WHERE SUBSCRIPTION_ID = 501 AND NOTIFICATION_STATUS_ID <> 1043"));
    }

    /**
     * Every event in the list names booking 1, and the list is submitted as the bytes of its XML
     * text.
     */
    private static void submit(String... events) throws Exception {
        IMS2InmateEventListDocument doc = IMS2InmateEventListDocument.Factory.newInstance();
        doc.addNewIMS2InmateEventList();
        for (String event : events) {
            IMS2InmateEventType e = doc.getIMS2InmateEventList().addNewIMS2InmateEvent();
            e.setEvent(event);
            e.setBookingId(1);
        }
        new IhubPubscribeServiceHelper().submitEvent("ims/inmate/events", doc.xmlText().getBytes(), null, "test");
    }

    private static void run(Job job, String endpoint) throws Exception {
        JobDetail detail = new JobDetail("job", "IMS", job.getClass());
        // The consumer keys are added only when an endpoint is given, so the publisher job
        // receives an empty data map.
        if (endpoint != null) {
            detail.getJobDataMap().put(IhubNotificationConsumerJob.ENDPOINT_REFERENCE_KEY, endpoint);
            detail.getJobDataMap().put(IhubNotificationConsumerJob.TOPIC_REFERENCE_KEY, "ims/inmate/events");
        }
        Date now = new Date();
        // The context has no scheduler, and both fire times are the current time; the job runs on
        // the test's thread and must finish before the assertions read the database.
        job.execute(new JobExecutionContext(null, new TriggerFiredBundle(detail, new SimpleTrigger("now", "IMS"), null, false, now, now, null, null), job));
    }

    private static void update(String sql) throws Exception {
        try (Connection con = EdocDatabase.connection(); Statement st = con.createStatement()) {
            st.executeUpdate(sql);
        }
    }

    /**
     * Returns the integer in the first column of the first row; a query that returns no rows makes
     * getInt throw, since next leaves the cursor past the end.
     */
    private static int count(String query) throws Exception {
        try (Connection con = EdocDatabase.connection(); Statement st = con.createStatement(); ResultSet rs = st.executeQuery(query)) {
            rs.next();
            return rs.getInt(1);
        }
    }
}
