package com.norvivo.ims.asgn.job;

import static org.junit.Assert.assertEquals;

import com.norvivo.core.common.struts.WebAppClient;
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
 * The case close job against the database of the web application: inmate 6793, released from
 * Riverside (OMS location RCF) yesterday, had an assignment case with an open registration and an
 * active assignment; the registration is closed, the assignment released as of the release date and
 * the case and its files closed.
 */
public class InmateAsgnCaseCloseJobIT {

    private static final WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void bindDatabase() throws Exception {
        // the PUBLIC user the job works as is read from the directory (started by the login)
        client.login("admin", "admin123");
        EdocDatabase.bind();
        EdocDatabase.sql("DELETE FROM IMS_INTERACTION WHERE INTERACTION_ID BETWEEN 6793 AND 6797",
            "DELETE FROM IMS_BOOKING WHERE BOOKING_ID = 6793",
            "INSERT INTO IMS_BOOKING (BOOKING_ID, PIN_ID, PERMANENT_ID, RESOURCE_ID, CUSTOMER_ID, AGENCY_ID, JLOCAT, LAST_NAME, FIRST_NAME,"
                + " BIRTH_DATE, SEX_CODE, RACE_CODE, COMMIT_DATE, COMMIT_TIME, LOCATION, RELEASED_DATE, RELEASED_TIME, CREATED_BY, CREATED_DATE)"
                + " VALUES (6793, '6793', '6793', '6793', 'R6793', '10', 'RCF', 'POE', 'PETER', '1980-03-04', 'M', 'W', '2026-01-05', '08:00',"
                + " 'POD B', CURRENT_DATE - 1, '10:00', 'admin', '2026-01-05')",
            interaction(6793, "NULL", 6611, "Case_6793", "OPEN"),
            interaction(6794, "6793", 6614, "Case_6793/Registrations", "OPEN"),
            interaction(6795, "6794", 6615, "Case_6793/Registrations/Registration_6795", "OPEN"),
            interaction(6796, "6793", 6612, "Case_6793/Assignments", "OPEN"),
            interaction(6797, "6796", 6613, "Case_6793/Assignments/Assignment_6797", "ACTIVE"),
            "INSERT INTO IMS_INT_EVENT_REGISTRATION (INTERACTION_ID, REQUESTED_MINUTES, END_DATE) VALUES (6795, 0, NULL)",
            "INSERT INTO IMS_INT_EVENT_ASSIGNMENT (INTERACTION_ID, EVENT_ASSIGN_END_DATE) VALUES (6797, CURRENT_DATE + 30)");
    }

    @AfterClass
    public static void unbindDatabase() throws Exception {
        EdocDatabase.sql("DELETE FROM IMS_INTERACTION WHERE INTERACTION_ID BETWEEN 6793 AND 6797",
            "DELETE FROM IMS_BOOKING WHERE BOOKING_ID = 6793");
        EdocDatabase.unbind();
        client.get("/core/logout.do");
    }

    @Test
    public void casesOfAnInmateReleasedYesterdayAreClosed() throws Exception {
        JobDetail detail = new JobDetail("InmateAsgnCaseClose", "IMS", InmateAsgnCaseCloseJob.class);
        InmateAsgnCaseCloseJob job = new InmateAsgnCaseCloseJob();
        job.execute(new JobExecutionContext(null, new TriggerFiredBundle(detail,
                new SimpleTrigger("now", "IMS"), null, false, new Date(), new Date(), null, null), job));

        assertEquals(1, EdocDatabase.count("SELECT COUNT(*) FROM IMS_INTERACTION WHERE INTERACTION_ID = 6795 AND INTERACTION_STATUS = 'CLOSED'"));
        assertEquals(1, EdocDatabase.count("SELECT COUNT(*) FROM IMS_INTERACTION I JOIN IMS_INT_EVENT_ASSIGNMENT A ON A.INTERACTION_ID = I.INTERACTION_ID"
                + " WHERE I.INTERACTION_ID = 6797 AND I.INTERACTION_STATUS = 'RELEASED' AND CAST(A.EVENT_ASSIGN_END_DATE AS DATE) = CURRENT_DATE - 1"));
        assertEquals(3, EdocDatabase.count("SELECT COUNT(*) FROM IMS_INTERACTION WHERE INTERACTION_ID IN (6793, 6794, 6796) AND INTERACTION_STATUS = 'CLOSED'"));
    }

    private static String interaction(int id, String parentId, int structureId, String ref, String status) {
        return "INSERT INTO IMS_INTERACTION (INTERACTION_ID, INTERACTION_NAME, INTERACTION_REFERENCE, STRUCTURE_ID, INMATE_ID, FACILITY_ID,"
            + " INT_TYPE_ID, INTERACTION_TIMESTAMP, INTERACTION_STATUS, PARENT_INTERACTION_ID, CREATED_BY, CREATED_DATE)"
            + " VALUES (" + id + ", 'Item', '/Inmate/000/006/793/6793/" + ref + "', " + structureId + ", '6793', 2, " + structureId
            + ", '2026-02-02 09:00', '" + status + "', " + parentId + ", 'admin', '2026-02-02')";
    }
}
