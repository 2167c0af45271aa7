/*
 * Drives the inmate events consumer end to end against the running application. Events are
 * submitted through the iHub service helper, the publish job turns open events into notifications,
 * and the consumer job fetches them over the web service and sets each notification's status. The
 * test then reads those statuses back from the database. Both jobs run by calling execute directly
 * on a hand-built Quartz context, so no scheduler is involved and the test alone sets the order of
 * calls.
 */
package com.norvivo.ims.kims.job;

import static org.junit.Assert.assertEquals;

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
 * The KIMS inmate events consumer against the started application's iHub web service, with the
 * KIMS inmate mapping the start installs at the path the converter reads: the booked inmate notified to its endpoint
 * is mapped and completed, a message that is no GJXDM inmate is set in error.
 */
public class InmateEventsConsumerIT {

    @BeforeClass
    public static void jndi() throws Exception {
        // The publish job and the SQL below run inside this JVM, so the database must be bound
        // before either of them.
        EdocDatabase.bind();
        // events published before, and left open on the consumer's subscription, are not this test's
        run(new IhubPublishOpenEventsJob(), false);
        // Publishing first turns those events into notifications of subscription 540, the one
        // statusOf reads. This update then sets all of its notifications, old ones included, to
        // status 1043 before the test adds its own.
        EdocDatabase.sql("UPDATE IHUB_NOTIFICATION SET NOTIFICATION_STATUS_ID = 1043 WHERE SUBSCRIPTION_ID = 540");
    }

    @AfterClass
    public static void noJndi() {
        EdocDatabase.unbind();
    }

    @Test
    public void completesTheBookedInmateAndSetsTheOtherMessageInError() throws Exception {
        IhubPubscribeServiceHelper sh = new IhubPubscribeServiceHelper();
        String inmate = "<Inmate xmlns=\"http://www.correctionscorp.com/gjxdm/inmate\" xmlns:j=\"http://www.it.ojp.gov/jxdm/3.0.3\">"
                + "<Booking><j:BookingAgencyRecordID><j:ID>A1001</j:ID></j:BookingAgencyRecordID></Booking></Inmate>";
        // The first event carries an inmate in the GJXDM inmate namespace with booking record ID
        // A1001, the second a bare Inmate element with no namespace. Both go to the topic the
        // consumer run is configured with.
        IhubEventInfo booked = sh.submitEvent("IMS2_INMATE_BOOKED_MSG", inmate.getBytes(), null, "test");
        IhubEventInfo other = sh.submitEvent("IMS2_INMATE_BOOKED_MSG", "<Inmate/>".getBytes(), null, "test");
        // Publishing must come before the consumer run so that both events exist as notifications
        // for it to fetch.
        run(new IhubPublishOpenEventsJob(), false);
        run(new InmateEventsConsumer(), true);

        assertEquals("COMPLETED", statusOf(booked));
        assertEquals("ERROR", statusOf(other));
    }

    /**
     * Reads the lookup description of the event's notification on subscription 540. The result of
     * rs.next() is not checked, so with no such notification getString throws instead of returning
     * null, and with several only the first row counts.
     */
    private static String statusOf(IhubEventInfo event) throws Exception {
        try (Connection con = EdocDatabase.connection(); Statement st = con.createStatement();
                ResultSet rs = st.executeQuery("SELECT L.DESCRIPTION FROM IHUB_NOTIFICATION N JOIN COR_LOOKUP L"
                        + " ON L.LOOKUP_ID = N.NOTIFICATION_STATUS_ID WHERE N.SUBSCRIPTION_ID = 540 AND N.EVENT_ID = " + event.getEventId())) {
            rs.next();
            return rs.getString(1);
        }
    }

    /**
     * Runs a job once in this thread, with a null scheduler and a trigger that fires now. For the
     * consumer it also puts the endpoint, the topic and the service URL into the job data map; the
     * URL is the webapp.url system property, or the local default, plus the service path.
     */
    private static void run(Job job, boolean consumer) throws Exception {
        JobDetail detail = new JobDetail("job", "IMS", job.getClass());
        if (consumer) {
            detail.getJobDataMap().put(IhubNotificationConsumerWSJob.ENDPOINT_REFERENCE_KEY, "kims/inmate-events-consumer");
            detail.getJobDataMap().put(IhubNotificationConsumerWSJob.TOPIC_REFERENCE_KEY, "IMS2_INMATE_BOOKED_MSG");
            detail.getJobDataMap().put(IhubNotificationConsumerWSJob.NOTIFICATION_CONSUMER_SERVICE_URL,
                    System.getProperty("webapp.url", "http://127.0.0.1:8080/ccanet") + "/services/IhubPubscribeService");
        }
        Date now = new Date();
        job.execute(new JobExecutionContext(null, new TriggerFiredBundle(detail, new SimpleTrigger("now", "IMS"), null, false, now, now, null, null), job));
    }
}
