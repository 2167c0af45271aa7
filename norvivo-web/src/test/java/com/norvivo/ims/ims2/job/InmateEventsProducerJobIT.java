package com.norvivo.ims.ims2.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.quartz.Scheduler;
import org.quartz.Trigger;
import org.quartz.impl.StdSchedulerFactory;
import org.quartz.spi.TriggerFiredBundle;

/**
 * The inmate events producer against the database of the web application (DAO contexts "ims2"
 * and "ihub" through their JNDI name, bound here to the PostgreSQL database): a booking made in the
 * period is published once as a BOOKED inmate event on the booking topic, by the job on its own trigger
 * (the event is created by its trigger name and fire time), which then waits for its next slot.
 */
public class InmateEventsProducerJobIT {

    @BeforeClass
    public static void bindDatabase() throws Exception {
        EdocDatabase.bind();
        // The old row is deleted first so a rerun does not collide on BOOKING_ID 9501. JLOCAT is
        // stored as 'J10 ' with a trailing space.
        sql("DELETE FROM IMS_BOOKING WHERE BOOKING_ID = 9501",
            "INSERT INTO IMS_BOOKING (BOOKING_ID, CUSTOMER_ID, AGENCY_ID, JLOCAT, LAST_NAME, FIRST_NAME, COMMIT_DATE, CREATED_BY, CREATED_DATE)"
                + " VALUES (9501, 'A9501', '10', 'J10 ', 'ROE', 'RICHARD', '2026-02-01', 'IT', '2026-02-01 10:00')");
    }

    @AfterClass
    public static void unbindDatabase() throws Exception {
        sql("DELETE FROM IMS_BOOKING WHERE BOOKING_ID = 9501");
        EdocDatabase.unbind();
    }

    @Test
    public void publishesTheBookingOfThePeriod() throws Exception {
        // 'J10<' matches only if the message carries the location without the trailing space
        // stored in the row.
        String event = "SELECT COUNT(*) FROM IHUB_EVENT E JOIN IHUB_MESSAGE M ON M.MESSAGE_ID = E.MESSAGE_ID"
                + " WHERE M.MESSAGE LIKE '%BOOKED%' AND M.MESSAGE LIKE '%9501%' AND M.MESSAGE LIKE '%J10<%'";
        int before = count(event);
        JobDetail detail = new JobDetail("InmateEventsProducer", "IMS2", InmateEventsProducerJob.class);
        detail.getJobDataMap().put("topicReference", "ims/inmate/booking");
        // The window from 09:00 to 11:00 on 02/01/2026 holds the CREATED_DATE of 10:00.
        detail.getJobDataMap().put(InmateEventsProducerJob.FROM_DATE_KEY, "02/01/2026 09:00");
        detail.getJobDataMap().put(InmateEventsProducerJob.TO_DATE_KEY, "02/01/2026 11:00");
        InmateEventsProducerJob job = new InmateEventsProducerJob();
        // the trigger of quartz_jobs.xml, loaded an hour ago and fired now: its next fire time is the next 5-minute slot
        Scheduler scheduler = new StdSchedulerFactory().getScheduler();
        // The cron fires at second 0 of minutes 1, 6, 11 and so on, every five minutes.
        CronTrigger trigger = new CronTrigger("InmateEventsProducerEvery5Minutes", "IMS2", "InmateEventsProducer", "IMS2", "0 1/5 * * * ?");
        // A start an hour back lets the trigger count as already running when it fires now.
        trigger.setStartTime(new Date(System.currentTimeMillis() - 3600000));
        scheduler.scheduleJob(detail, trigger);
        // The next fire time is set before the bundle is built, because the bundle carries it.
        trigger.setNextFireTime(trigger.getFireTimeAfter(new Date()));
        job.execute(new JobExecutionContext(scheduler, new TriggerFiredBundle(detail,
                trigger, null, false, new Date(), new Date(), null, trigger.getNextFireTime()), job));

        // rescheduled with the moved "Modified After Date", it fires next on its schedule, not at once again
        Trigger rescheduled = scheduler.getTrigger("InmateEventsProducerEvery5Minutes", "IMS2");
        assertTrue(rescheduled.getNextFireTime().after(new Date()));
        // The rescheduled trigger must carry the moved from date in its own data map.
        assertTrue(rescheduled.getJobDataMap().containsKey(InmateEventsProducerJob.FROM_DATE_KEY));
        // The booking must be published exactly once by this run.
        assertEquals(before + 1, count(event));
    }

    private static void sql(String... statements) throws Exception {
        try (Connection con = EdocDatabase.connection(); Statement st = con.createStatement()) {
            for (String s : statements) {
                st.executeUpdate(s);
            }
        }
    }

    private static int count(String query) throws Exception {
        try (Connection con = EdocDatabase.connection(); Statement st = con.createStatement(); ResultSet rs = st.executeQuery(query)) {
            rs.next();
            return rs.getInt(1);
        }
    }
}
