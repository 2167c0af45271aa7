package com.norvivo.ims.asgn.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.struts.WebAppClient;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.edoc.EdocDatabase;
import com.norvivo.ims.event.bh.EventService;

import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SimpleTrigger;
import org.quartz.spi.TriggerFiredBundle;

/**
 * The registration job against the database of the web application: with a Training event type at
 * Riverside (OMS location RCF), the inmates booked there (6601, 6701) are registered for Training in
 * their assignment case as the PUBLIC user, once.
 */
public class InmateRegistrationJobIT {

    /**
     * Deletes only what the job made as PUBLIC for these structures and inmates, so the seeded
     * rows stay.
     */
    private static final String CREATED = "DELETE FROM IMS_INTERACTION WHERE STRUCTURE_ID IN (6611, 6614, 6615) AND CREATED_BY = 'PUBLIC'"
            + " AND INMATE_ID IN ('6601', '6701', '1')";

    private static final WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void bindDatabase() throws Exception {
        // the PUBLIC user the job works as is read from the directory (started by the login)
        client.login("admin", "admin123");
        EdocDatabase.bind();
        // Adds event type 6791 at facility 2 in category 6603, effective in 2020, for the job to
        // register for. It is deleted first so a leftover row cannot break the insert.
        EdocDatabase.sql(CREATED, "DELETE FROM IMS_EVENT_TYPE WHERE TYPE_ID = 6791",
            "INSERT INTO IMS_EVENT_TYPE (TYPE_ID, FACILITY_ID, TYPE_NAME, CATEGORY_ID, EFFECTIVE_DATE) VALUES (6791, 2, 'Welding shop', 6603, '2020-01-01')");
    }

    @AfterClass
    public static void unbindDatabase() throws Exception {
        EdocDatabase.sql(CREATED, "DELETE FROM IMS_EVENT_TYPE WHERE TYPE_ID = 6791");
        EdocDatabase.unbind();
        client.get("/core/logout.do");
    }

    @Test
    public void inmatesOfTheListedFacilityAreRegisteredOnce() throws Exception {
        run();
        String registrations = "SELECT COUNT(*) FROM IMS_INTERACTION I JOIN IMS_INT_EVENT_REGISTRATION R ON R.INTERACTION_ID = I.INTERACTION_ID"
                + " WHERE I.INMATE_ID = '6701' AND I.FACILITY_ID = 2 AND R.ROLE_CATEGORY_ID = 6603 AND I.CREATED_BY = 'PUBLIC'";
        // Exactly one registration is expected for inmate 6701.
        assertEquals(1, EdocDatabase.count(registrations));
        // A second run must not add a second registration.
        run();
        assertEquals(1, EdocDatabase.count(registrations));
        // registered today: on Riverside's wait list as of today, not as of yesterday
        StandardCalendar yesterday = new StandardCalendar();
        yesterday.addDays(-1);
        EventService events = new EventService();
        assertTrue(events.getFacilityWaitList(2, null, new StandardCalendar(), false).getUniqueInmateIdList().contains("6701"));
        assertFalse(events.getFacilityWaitList(2, null, yesterday, false).getUniqueInmateIdList().contains("6701"));
    }

    @Test
    public void inmateOfTheNightlyJobsFacilityIsRegistered() throws Exception {
        // the job data of quartz_jobs.xml: inmate 1, booked at J10, for the J10 assignment type of the seed
        run(",J10,", "Assignment");
        assertEquals(1, EdocDatabase.count("SELECT COUNT(*) FROM IMS_INTERACTION I JOIN IMS_INT_EVENT_REGISTRATION R ON"
                + " R.INTERACTION_ID = I.INTERACTION_ID WHERE I.INMATE_ID = '1' AND R.ROLE_CATEGORY_ID = 6601 AND I.CREATED_BY = 'PUBLIC'"));
    }

    @Test
    public void facilityWhoseCodeIsPartOfAListedCodeIsLeftOut() throws Exception {
        // Clears registrations another test may have made, so a count of 0 shows this run made
        // none.
        EdocDatabase.sql(CREATED);
        // RCF is part of RCF2, but only RCF2 is listed
        run(",RCF2,", "Training");
        // This counts any inmate at facility 2, not just one.
        assertEquals(0, EdocDatabase.count("SELECT COUNT(*) FROM IMS_INTERACTION I JOIN IMS_INT_EVENT_REGISTRATION R ON"
                + " R.INTERACTION_ID = I.INTERACTION_ID WHERE I.FACILITY_ID = 2 AND R.ROLE_CATEGORY_ID = 6603 AND I.CREATED_BY = 'PUBLIC'"));
    }

    private static void run() throws Exception {
        // Each code is written with a comma on both sides, as the job data has it.
        run(",RCF,", "Training");
    }

    private static void run(String jlocats, String category) throws Exception {
        JobDetail detail = new JobDetail("InmateRegistration", "IMS", InmateRegistrationJob.class);
        // The data keys are the job's own constants.
        detail.getJobDataMap().put(InmateRegistrationJob.JLOCAT_LIST, jlocats);
        detail.getJobDataMap().put(InmateRegistrationJob.REG_CAT, category);
        InmateRegistrationJob job = new InmateRegistrationJob();
        job.execute(new JobExecutionContext(null, new TriggerFiredBundle(detail,
                new SimpleTrigger("now", "IMS"), null, false, new Date(), new Date(), null, null), job));
    }
}
