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
 * The case close job against the database of the web application: the seeded inmate 6793
 * (ims-event-data.sql), released from Riverside (OMS location RCF) the day before the database was
 * loaded, has an assignment case with an open registration and an active assignment; the registration
 * is closed, the assignment released as of the release date and the case and its files closed.
 */
public class InmateAsgnCaseCloseJobIT {

    private static final WebAppClient client = new WebAppClient();

    @BeforeClass
    public static void bindDatabase() throws Exception {
        // the PUBLIC user the job works as is read from the directory (started by the login)
        client.login("admin", "admin123");
        EdocDatabase.bind();
    }

    @AfterClass
    public static void unbindDatabase() throws Exception {
        EdocDatabase.unbind();
        client.get("/core/logout.do");
    }

    @Test
    public void casesOfAnInmateReleasedYesterdayAreClosed() throws Exception {
        JobDetail detail = new JobDetail("InmateAsgnCaseClose", "IMS", InmateAsgnCaseCloseJob.class);
        InmateAsgnCaseCloseJob job = new InmateAsgnCaseCloseJob();
        // The job runs here with a trigger fired now. "Released yesterday" holds only while the
        // date is the day after the seed was loaded.
        job.execute(new JobExecutionContext(null, new TriggerFiredBundle(detail,
                new SimpleTrigger("now", "IMS"), null, false, new Date(), new Date(), null, null), job));

        // Interaction 6795 is the registration, which must be closed.
        assertEquals(1, EdocDatabase.count("SELECT COUNT(*) FROM IMS_INTERACTION WHERE INTERACTION_ID = 6795 AND INTERACTION_STATUS = 'CLOSED'"));
        // Interaction 6797 is the assignment. The cast drops the time, so its end must fall on the
        // booking's release date.
        assertEquals(1, EdocDatabase.count("SELECT COUNT(*) FROM IMS_INTERACTION I JOIN IMS_INT_EVENT_ASSIGNMENT A ON A.INTERACTION_ID = I.INTERACTION_ID"
                + " WHERE I.INTERACTION_ID = 6797 AND I.INTERACTION_STATUS = 'RELEASED'"
                + " AND CAST(A.EVENT_ASSIGN_END_DATE AS DATE) = (SELECT RELEASED_DATE FROM IMS_BOOKING WHERE BOOKING_ID = 6793)"));
        // The case and its files are 6793, 6794 and 6796, and all three must be closed.
        assertEquals(3, EdocDatabase.count("SELECT COUNT(*) FROM IMS_INTERACTION WHERE INTERACTION_ID IN (6793, 6794, 6796) AND INTERACTION_STATUS = 'CLOSED'"));
    }
}
