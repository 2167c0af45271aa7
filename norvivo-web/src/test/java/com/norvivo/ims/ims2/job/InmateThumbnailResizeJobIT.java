/*
 * Checks that the thumbnail resize job replaces a large stored thumbnail with a smaller
 * regenerated one, for an image captured after the job's cutoff. Setup writes a booking and its
 * image row directly in PostgreSQL. The test runs the job once through a direct execute, and
 * teardown removes both rows again.
 */
package com.norvivo.ims.ims2.job;

import static org.junit.Assert.assertEquals;

import com.norvivo.edoc.EdocDatabase;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Date;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SimpleTrigger;
import org.quartz.spi.TriggerFiredBundle;

/**
 * The thumbnail resize job against the database of the web application (DAO context "ims2" through
 * its JNDI name, bound here to the PostgreSQL database): the stored thumbnail of an inmate
 * photographed in the period is replaced by the regenerated one, which is smaller.
 */
public class InmateThumbnailResizeJobIT {

    @BeforeClass
    public static void bindDatabase() throws Exception {
        EdocDatabase.bind();
        // Old rows are deleted before the inserts, so a rerun after a failed run starts from the
        // same two rows. The image row points at booking 9502 through SYS_ID, and its capture date
        // lies after the cutoff the test gives the job. The stored thumbnail repeats 00ff 5000
        // times: 20000 hex digits, which is 10000 bytes, the bound the assertion compares against.
        sql("DELETE FROM IMS_IMAGE WHERE IMAGE_ID = '9502'", "DELETE FROM IMS_BOOKING WHERE BOOKING_ID = 9502",
            "INSERT INTO IMS_BOOKING (BOOKING_ID, CUSTOMER_ID, AGENCY_ID, JLOCAT, LAST_NAME, CREATED_DATE) VALUES (9502, 'A9502', '10', 'J10', 'POE', '2026-02-02')",
            "INSERT INTO IMS_IMAGE (IMAGE_ID, SYS_ID, IMAGE_OBJECT, THUMBNAIL, IMAGE_POSE_CODE, IMAGE_CAPTURE_DATE) VALUES ('9502', 9502,"
                + " decode('iVBORw0KGgoAAAANSUhEUgAAAHgAAACWCAIAAACaSNt3AAAA7klEQVR42u3QQREAIAgAMOIQgrDGIYRhbMEDd7cEi85kQCgQLRrRokVbEC0a0aJFWxAtGtGiRSNaNKJFi0a0aESLFo1o0YgWLRrRohEtWjSil0TnKQaIFi0a0aJFKxAtGtGiRVsQLRrRokVbEC0a0aJFI1o0okWLRrRoRIsWjWjRiBYtGtFroqsZIFq0aESLFq1AtGhEixZtQbRoRIsWbUG0aESLFo1o0YgWLRrRohEtWjSiRSNatGhEb4m+XQwQLVo0okWLViBaNKJFi7YgWjSiRYu2IFo0okWLRrRoRIsWjWjRiBYtGtGiES36Yw+/mBvHuZiPOAAAAABJRU5ErkJggg==', 'base64'), decode(repeat('00ff', 5000), 'hex'), 'FRONT', '2099-02-02 10:00')");
    }

    @AfterClass
    public static void unbindDatabase() throws Exception {
        sql("DELETE FROM IMS_IMAGE WHERE IMAGE_ID = '9502'", "DELETE FROM IMS_BOOKING WHERE BOOKING_ID = 9502");
        EdocDatabase.unbind();
    }

    @Test
    public void keepsTheSmallerRegeneratedThumbnail() throws Exception {
        JobDetail detail = new JobDetail("InmateThumbnailResize", "IMS2", InmateThumbnailResizeJob.class);
        // The cutoff is a month/day/year hour:minute string under the job's own key; the image's
        // capture date lies after it, so the job picks that image.
        detail.getJobDataMap().put(InmateThumbnailResizeJob.IMAGE_TAKRN_AFTER_DATE_KEY, "01/01/2099 00:00");
        InmateThumbnailResizeJob job = new InmateThumbnailResizeJob();
        // No scheduler is passed, so the job runs synchronously on this thread.
        job.execute(new JobExecutionContext(null, new TriggerFiredBundle(detail,
                new SimpleTrigger("now", "IMS2"), null, false, new Date(), new Date(), null, null), job));

        // The stored length must drop below the 10000 bytes written in setup, and the first two
        // bytes must be ff d8, so the original 00 ff pattern cannot pass.
        assertEquals(1, count("SELECT COUNT(*) FROM IMS_IMAGE WHERE IMAGE_ID = '9502' AND LENGTH(THUMBNAIL) < 10000"
                + " AND SUBSTRING(THUMBNAIL FROM 1 FOR 2) = '\\xffd8'::bytea"));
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
