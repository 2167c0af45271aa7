/*
 * Runs ScheduleSafetyMeetingJob directly, outside a scheduler, twice for the same month, and
 * counts the meetings in the database after each run. Meetings of that month are deleted before
 * and after the class, so the count starts at zero and the test can run again.
 */
package com.norvivo.safety.job;

import static org.junit.Assert.assertEquals;

import com.norvivo.edoc.EdocDatabase;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.CronTrigger;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.spi.TriggerFiredBundle;

/**
 * The monthly safety meeting job as the scheduler runs it (job data of quartz_jobs.xml) against the
 * database of the web application (its JNDI name bound here to PostgreSQL): facility 201 gets one
 * meeting of the safety committee for the month of the given date, and a second run of the same
 * month adds none.
 */
public class ScheduleSafetyMeetingJobIT {
    /**
     * Counts the meetings whose event belongs to a relationship from role 70 to role 71 covering
     * March 2031, the month of the date given to the job.
     */
    private static final String MEETINGS = "SELECT COUNT(*) FROM SAF_MEETING M JOIN COR_EVENT E ON E.EVENT_ID = M.MEETING_ID"
            + " JOIN COR_PRTY_RELATIONSHIP PR ON PR.PARTY_RELATIONSHIP_ID = E.PARTY_RELATIONSHIP_ID"
            + " WHERE PR.FROM_PARTY_ROLE_ID = 70 AND PR.TO_PARTY_ROLE_ID = 71"
            + " AND PR.BEGIN_DATE = '2031-03-01' AND PR.END_DATE = '2031-03-31'";

    @BeforeClass
    public static void bindDatabase() throws Exception {
        EdocDatabase.bind();
        deleteMeetings();
    }

    @AfterClass
    public static void unbindDatabase() throws Exception {
        deleteMeetings();
        EdocDatabase.unbind();
    }

    @Test
    public void schedulesOneMeetingPerFacilityAndMonth() throws Exception {
        run();
        assertEquals(1, count(MEETINGS));
        // A second run for the same month must leave the count at 1.
        run();
        assertEquals(1, count(MEETINGS));
    }

    private static void run() throws Exception {
        // JobDetail(name, group, class) and CronTrigger(name, group, expression) are the Quartz
        // 1.x constructors, and this expression fires at 6:00 on the first day of each month.
        JobDetail detail = new JobDetail("ScheduleSafetyMeeting", "SAFETY", ScheduleSafetyMeetingJob.class);
        detail.getJobDataMap().put(ScheduleSafetyMeetingJob.COMMITTEE_NAME_KEY, "Facility Safety Committee");
        detail.getJobDataMap().put(ScheduleSafetyMeetingJob.FACILITIES_KEY, "201");
        detail.getJobDataMap().put(ScheduleSafetyMeetingJob.PERIOD_INCLUDING_DATE_KEY, "03/17/2031");
        ScheduleSafetyMeetingJob job = new ScheduleSafetyMeetingJob();
        // The context is built with a null scheduler, so the job must not need one; the trigger's
        // fire times are now, yet the counted period follows the job data date.
        job.execute(new JobExecutionContext(null, new TriggerFiredBundle(detail,
                new CronTrigger("ScheduleSafetyMeetingMonthly", "SAFETY", "0 0 6 1 * ?"), null, false, new Date(), new Date(), null, null), job));
    }

    private static void deleteMeetings() throws Exception {
        String events = "SELECT E.EVENT_ID FROM COR_EVENT E JOIN COR_PRTY_RELATIONSHIP PR ON PR.PARTY_RELATIONSHIP_ID = E.PARTY_RELATIONSHIP_ID"
                + " WHERE PR.FROM_PARTY_ROLE_ID = 70 AND PR.BEGIN_DATE = '2031-03-01'";
        try (Connection con = EdocDatabase.connection(); Statement st = con.createStatement()) {
            // Meetings are deleted first because their subquery reads the events that the next
            // statement deletes. This delete covers every event from role 70 that begins on
            // 2031-03-01, a wider set than the count checks.
            st.executeUpdate("DELETE FROM SAF_MEETING WHERE MEETING_ID IN (" + events + ")");
            st.executeUpdate("DELETE FROM COR_EVENT WHERE EVENT_ID IN (" + events + ")");
        }
    }

    private static int count(String query) throws Exception {
        try (Connection con = EdocDatabase.connection(); Statement st = con.createStatement(); ResultSet rs = st.executeQuery(query)) {
            // COUNT(*) always yields exactly one row, so the result of next() is not checked.
            rs.next();
            return rs.getInt(1);
        }
    }
}
