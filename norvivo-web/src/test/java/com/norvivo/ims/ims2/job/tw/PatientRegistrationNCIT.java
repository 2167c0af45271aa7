/*
 * Runs the patient registration jobs against the database bound under JNDI and an HL7 listener on
 * a local port; both are set up once before the class and closed after it. The first test saves a
 * social detail and submits a booking event. It then runs the publishing job and the registration
 * consumer in that order and reads the single message the listener received. Jobs are executed
 * directly with a hand-built context rather than through a scheduler. The second test calls the
 * business handler on the seeded inmate and checks his booking location afterwards.
 */
package com.norvivo.ims.ims2.job.tw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.correctionscorp.ims.ims2.inmate.IMS2InmateEventDocument;
import com.norvivo.edoc.EdocDatabase;
import com.norvivo.ihub.pubscribe.job.IhubNotificationConsumerJob;
import com.norvivo.ihub.pubscribe.job.IhubPublishOpenEventsJob;
import com.norvivo.ihub.pubscribe.sh.IhubPubscribeServiceHelper;
import com.norvivo.ims.ims2.inmate.info.Inmate;
import com.norvivo.ims.ims2.inmate.info.person.SocialDetailInfo;
import com.norvivo.ims.ims2.inmate.sh.InmateServiceHelper;
import com.norvivo.ims.tw.bh.TWBusinessHandler;

import java.sql.Connection;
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

import stubs.tw.HL7RegistrationListener;

/**
 * The patient registration on the database of the web application (the JNDI name answered by a
 * PostgreSQL DataSource) and the clinic system's HL7 listener stand-in (127.0.0.1:27487): the
 * BOOKED event of the seeded inmate on the booking topic is sent as a new patient (ADT A28), with
 * the mother's maiden name of his saved social detail. Registering the patient in the clinic
 * system (TWBusinessHandler.registerPatient) leaves the location of his booking as it is.
 */
public class PatientRegistrationNCIT {
    private static HL7RegistrationListener listener;

    @BeforeClass
    public static void jndi() throws Exception {
        // The JNDI binding must exist before any service helper below reaches the database.
        EdocDatabase.bind();
        try (Connection con = EdocDatabase.connection(); Statement st = con.createStatement()) {
            // Sets every notification of subscription 504 to status 1043 before the tests run;
            // try-with-resources closes the statement and the connection.
            st.executeUpdate("UPDATE IHUB_NOTIFICATION SET NOTIFICATION_STATUS_ID = 1043 WHERE SUBSCRIPTION_ID = 504");
        }
        // This port must match the TW_PORT value that run gives the consumer job.
        listener = new HL7RegistrationListener(27487);
    }

    @AfterClass
    public static void noJndi() throws Exception {
        listener.close();
        EdocDatabase.unbind();
    }

    @Test
    public void sendsTheBookedInmateAsANewPatient() throws Exception {
        SocialDetailInfo social = new InmateServiceHelper().getSocialDetail(1);
        social.setMotherLastname("ROE");
        // The mother's last name saved here is expected in the registration message.
        new InmateServiceHelper().saveSocialDetail(social);
        IMS2InmateEventDocument event = IMS2InmateEventDocument.Factory.newInstance();
        event.addNewIMS2InmateEvent().setEvent("BOOKED");
        event.getIMS2InmateEvent().setBookingId(1);
        // Submitted to the booking topic that run configures the consumer to read.
        new IhubPubscribeServiceHelper().submitEvent("ims/inmate/booking", event.xmlText().getBytes(), null, "test");
        run(new IhubPublishOpenEventsJob(), false);
        run(new PatientRegistrationNC(), true);

        // Exactly one message must reach the listener after the two jobs.
        assertEquals(1, listener.getMessages().size());
        String message = listener.getMessages().get(0);
        // The message must be an HL7 message of event A28, with the patient's name and mother's
        // last name fields in sequence.
        assertTrue(message, message.startsWith("MSH|") && message.contains("A28") && message.contains("DOE^JOHN^Q|ROE|19800314|"));
    }

    @Test
    public void registeringThePatientKeepsTheLocationOfHisBooking() throws Exception {
        Inmate inmate = new InmateServiceHelper().getInmate(1);
        new TWBusinessHandler(TWBusinessHandler.ENVIRONMENT_PROD).registerPatient(inmate, 1);
        // The booking's location must be unchanged after the registration.
        assertEquals("J10", inmate.getBooking().getJLocat());
    }

    /**
     * Builds a JobDetail for the job's class; only the consumer gets the endpoint, topic, host,
     * port, timeout and environment in its data map.
     */
    private static void run(Job job, boolean consumer) throws Exception {
        JobDetail detail = new JobDetail("job", "IMS", job.getClass());
        if (consumer) {
            detail.getJobDataMap().put(IhubNotificationConsumerJob.ENDPOINT_REFERENCE_KEY, "ims2/patient-registration");
            detail.getJobDataMap().put(IhubNotificationConsumerJob.TOPIC_REFERENCE_KEY, "ims/inmate/booking");
            detail.getJobDataMap().put(PatientRegistrationNC.TW_IPADDRESS, "127.0.0.1");
            detail.getJobDataMap().put(PatientRegistrationNC.TW_PORT, "27487");
            detail.getJobDataMap().put(PatientRegistrationNC.TW_MESSAGE_TIMEOUT, "3000");
            detail.getJobDataMap().put(PatientRegistrationNC.ENVIRONMENT_CONTROL_PARAMETER, "CQA");
        }
        Date now = new Date();
        // Fires the job once with the current time as both fire time and scheduled time and no
        // scheduler, passing the job instance itself to the context.
        job.execute(new JobExecutionContext(null, new TriggerFiredBundle(detail, new SimpleTrigger("now", "IMS"), null, false, now, now, null, null), job));
    }
}
