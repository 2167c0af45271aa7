/*
 * Checks end to end that one inmate announcement, submitted twice as raw XML events, produces a
 * single pre-book with its charge and only its described mark. The events go through the publish
 * job, which turns open events into notifications, and then through the consumer job set up with
 * its endpoint and topic. Both jobs run synchronously through run. Setup removes leftover pre-book
 * rows for the test name and sets every notification of subscription 503 to status 1043, so the
 * final checks see only what this run produced. Assertions read the database directly through
 * count.
 */
package com.norvivo.ims.ims2.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.correctionscorp.gjxdm.inmate.InmateDocument;
import com.correctionscorp.gjxdm.inmate.InmateType;
import com.norvivo.edoc.EdocDatabase;
import gov.ojp.it.jxdm.x303.ChargeType;
import gov.ojp.it.jxdm.x303.SubjectType;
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
 * The pre-book consumer on the database of the web application (the JNDI name answered by a
 * PostgreSQL DataSource): an inmate announced twice on the pre-book topic (GJXDM inmate) is
 * pre-booked once at the facility, with his charge and his tattoo (a mark without a description is
 * left out).
 */
public class InmatePreBookNotificationConsumerJobIT {

    @BeforeClass
    public static void jndi() throws Exception {
        EdocDatabase.bind();
        update("UPDATE IHUB_NOTIFICATION SET NOTIFICATION_STATUS_ID = 1043 WHERE SUBSCRIPTION_ID = 503");
        // Subquery text shared by the deletes below; it selects pre-book ids by name, so each
        // delete has to run while IMS_PREBOOK still holds those rows.
        String prebooks = "SELECT PREBOOK_ID FROM IMS_PREBOOK WHERE LAST_NAME = 'DOE' AND FIRST_NAME = 'JOHN'";
        // Deletes go from the most nested table outward. Charge extensions are found through
        // IMS_PREBOOK_CHARGE, so they go before the charges, and IMS_PREBOOK goes last because
        // every subquery reads it; reversing the order would leave rows that the subqueries can no
        // longer reach.
        update("DELETE FROM IMS_PREBOOK_CHARGE_EXT WHERE PREBOOK_CHARGE_ID IN (SELECT PREBOOK_CHARGE_ID FROM IMS_PREBOOK_CHARGE"
                + " WHERE PREBOOK_ID IN (" + prebooks + "))");
        update("DELETE FROM IMS_PREBOOK_CHARGE WHERE PREBOOK_ID IN (" + prebooks + ")");
        update("DELETE FROM IMS_PREBOOK_ALIAS WHERE PREBOOK_ID IN (" + prebooks + ")");
        update("DELETE FROM IMS_PREBOOK_SMT WHERE PREBOOK_ID IN (" + prebooks + ")");
        update("DELETE FROM IMS_PREBOOK WHERE PREBOOK_ID IN (" + prebooks + ")");
    }

    @AfterClass
    public static void noJndi() {
        EdocDatabase.unbind();
    }

    @Test
    public void preBooksTheAnnouncedInmateOnce() throws Exception {
        // the announcing agency's GJXDM inmate: name, marks (one without a description), facility, charge
        InmateDocument announcement = InmateDocument.Factory.newInstance();
        InmateType inmate = announcement.addNewInmate();
        SubjectType subject = inmate.addNewBooking().addNewBookingSubject();
        subject.addNewPersonName().addNewPersonSurName().setStringValue("DOE");
        subject.getPersonNameArray(0).addNewPersonGivenName().setStringValue("JOHN");
        // The first feature has only a type code and no description; the assertions expect no mark
        // row for it.
        subject.addNewPersonPhysicalDetails().addNewPersonPhysicalFeature().addNewPhysicalFeatureTypeCode().setStringValue("EYES");
        // The second feature has only a description. The consumer is expected to turn it into a
        // mark whose code is Tattoo and whose text is what remains: taking the six letters of
        // TATTOO off the front leaves a value that starts with a space before LEFT ARM.
        subject.getPersonPhysicalDetailsArray(0).addNewPersonPhysicalFeature().addNewPhysicalFeatureDescriptionText().setStringValue("TATTOO LEFT ARM");
        // The facility abbreviation J10 is expected to end up in the pre-book's JLOCAT column,
        // together with statute code 812.014 on its charge.
        inmate.addNewSupervision().addNewSupervisionFacility().addNewOrganizationAbbreviationText().setStringValue("J10");
        ChargeType charge = inmate.addNewCharge();
        charge.addNewChargeStatute().addNewStatuteCodeID().addNewID().setStringValue("812.014");
        charge.addNewChargeCountQuantity().setStringValue("1");
        IhubPubscribeServiceHelper sh = new IhubPubscribeServiceHelper();
        sh.submitEvent("IMS2_INMATE_PREBOOK_MSG", announcement.xmlText().getBytes(), null, "test");
        // The same bytes are submitted a second time; the count of one pre-book below shows the
        // duplicate does not create another.
        sh.submitEvent("IMS2_INMATE_PREBOOK_MSG", announcement.xmlText().getBytes(), null, "test");
        // Publishing first turns the two open events into notifications for the topic's
        // subscriptions, so the consumer that runs next has them to read.
        run(new IhubPublishOpenEventsJob(), false);
        run(new InmatePreBookNotificationConsumerJob(), true);

        assertEquals(1, count("SELECT COUNT(*) FROM IMS_PREBOOK WHERE LAST_NAME = 'DOE' AND FIRST_NAME = 'JOHN'"));
        assertEquals(1, count("SELECT COUNT(*) FROM IMS_PREBOOK_CHARGE C JOIN IMS_PREBOOK P ON P.PREBOOK_ID = C.PREBOOK_ID"
                + " WHERE P.LAST_NAME = 'DOE' AND P.JLOCAT = 'J10' AND C.CHARGE_CODE = '812.014'"));
        String marks = "SELECT COUNT(*) FROM IMS_PREBOOK_SMT S JOIN IMS_PREBOOK P ON P.PREBOOK_ID = S.PREBOOK_ID WHERE P.LAST_NAME = 'DOE'";
        // The INFO value keeps the leading space left after the word TATTOO is taken off the
        // description.
        int tattoos = count(marks + " AND S.ID_CODE = 'Tattoo' AND S.INFO = ' LEFT ARM'");
        // At least one tattoo row and no mark rows of any other kind together prove the feature
        // without a description was dropped.
        assertTrue(tattoos > 0 && tattoos == count(marks));
        // Setup set every older notification of subscription 503 to 1043, so any other status here
        // can only come from this run's notifications not being moved to 1043 by the consumer.
        assertEquals(0, count("SELECT COUNT(*) FROM IHUB_NOTIFICATION WHERE SUBSCRIPTION_ID = 503 AND NOTIFICATION_STATUS_ID <> 1043"));
    }

    /**
     * Runs a job directly on the test thread with no scheduler, with a trigger that fires now and
     * has no previous or next fire time. Only the consumer gets the endpoint and topic keys; the
     * publish job runs with an empty job data map.
     */
    private static void run(Job job, boolean consumer) throws Exception {
        JobDetail detail = new JobDetail("job", "IMS", job.getClass());
        if (consumer) {
            detail.getJobDataMap().put(IhubNotificationConsumerJob.ENDPOINT_REFERENCE_KEY, "ims2/inmate-prebook-consumer");
            detail.getJobDataMap().put(IhubNotificationConsumerJob.TOPIC_REFERENCE_KEY, "IMS2_INMATE_PREBOOK_MSG");
        }
        Date now = new Date();
        job.execute(new JobExecutionContext(null, new TriggerFiredBundle(detail, new SimpleTrigger("now", "IMS"), null, false, now, now, null, null), job));
    }

    private static void update(String sql) throws Exception {
        try (Connection con = EdocDatabase.connection(); Statement st = con.createStatement()) {
            st.executeUpdate(sql);
        }
    }

    /**
     * Returns the first column of the first row, so the query must yield at least one row, as a
     * COUNT(*) always does.
     */
    private static int count(String query) throws Exception {
        try (Connection con = EdocDatabase.connection(); Statement st = con.createStatement(); ResultSet rs = st.executeQuery(query)) {
            rs.next();
            return rs.getInt(1);
        }
    }
}
