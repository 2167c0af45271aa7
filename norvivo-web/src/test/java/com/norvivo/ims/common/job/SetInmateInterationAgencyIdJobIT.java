package com.norvivo.ims.common.job;

import static org.junit.Assert.assertEquals;

import com.norvivo.edoc.EdocDatabase;

import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SimpleTrigger;
import org.quartz.spi.TriggerFiredBundle;

/**
 * The agency id job against the database of the web application: a note of inmate 6701, booked at
 * Riverside for OMS agency 10, gets the agency whose Riverside contract housing maps OMS agency 10
 * (the Tennessee Department of Correction, party 4 of crm-data.sql; the cross reference of ims-casefile-data.sql).
 */
public class SetInmateInterationAgencyIdJobIT {

    @BeforeClass
    public static void bindDatabase() throws Exception {
        EdocDatabase.bind();
        // The delete first removes a row left by a run that stopped before cleanup; the note is
        // inserted without an agency id, which the job is to fill.
        EdocDatabase.sql("DELETE FROM IMS_INTERACTION WHERE INTERACTION_ID = 6792",
            "INSERT INTO IMS_INTERACTION (INTERACTION_ID, INTERACTION_NAME, INTERACTION_REFERENCE, STRUCTURE_ID, INMATE_ID, FACILITY_ID,"
                + " INT_TYPE_ID, INTERACTION_TIMESTAMP, INTERACTION_STATUS, CREATED_BY, CREATED_DATE)"
                + " VALUES (6792, 'Note', '/Inmate/000/006/701/6701/Note_6792', 1, '6701', 2, 1, '2026-03-02 10:00', 'OPEN', 'admin', '2026-03-02')",
            "INSERT INTO IMS_INT_NOTE (INTERACTION_ID, NOTE_TEXT) VALUES (6792, 'Asked for his agency caseworker')");
    }

    @AfterClass
    public static void unbindDatabase() throws Exception {
        EdocDatabase.sql("DELETE FROM IMS_INTERACTION WHERE INTERACTION_ID = 6792");
        EdocDatabase.unbind();
    }

    @Test
    public void noteWithoutAgencyGetsTheAgencyOfTheInmatesBooking() throws Exception {
        JobDetail detail = new JobDetail("SetInmateInterationAgencyId", "IMS", SetInmateInterationAgencyIdJob.class);
        SetInmateInterationAgencyIdJob job = new SetInmateInterationAgencyIdJob();
        // execute runs in this thread, so the agency id can be read right after it returns.
        job.execute(new JobExecutionContext(null, new TriggerFiredBundle(detail,
                new SimpleTrigger("now", "IMS"), null, false, new Date(), new Date(), null, null), job));

        // The query returns the single agency id of the note, which the job must have set to 4.
        assertEquals(4, EdocDatabase.count("SELECT AGENCY_ID FROM IMS_INTERACTION WHERE INTERACTION_ID = 6792"));
    }
}
