/*
 * Sets up one note flagged for PDF by SQL, runs the job once with a hand-built Quartz context, and
 * checks that the note's flag is now null. sql and count each open their own connection from
 * EdocDatabase and close it with try-with-resources. Unlike the other job tests here, this one
 * does not log in.
 */
package com.norvivo.ims.common.job;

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
 * The interaction PDF job against the database of the web application (DAO context "ims" through its
 * JNDI name, bound here to the PostgreSQL database): a note of inmate 6701 (ims-casefile-data.sql)
 * flagged for PDF is rendered by its helper and its flag cleared.
 */
public class CreateInteractionPDFJobIT {

    @BeforeClass
    public static void bindDatabase() throws Exception {
        // Binding comes first because sql and count take their connections from EdocDatabase.
        EdocDatabase.bind();
        // only the note of this test waits for its PDF
        sql("DELETE FROM IMS_INTERACTION WHERE INTERACTION_ID = 6791",
            "UPDATE IMS_INTERACTION SET GEN_PDF_FLAG = NULL WHERE GEN_PDF_FLAG = 'Y'",
            "INSERT INTO IMS_INTERACTION (INTERACTION_ID, INTERACTION_NAME, INTERACTION_REFERENCE, STRUCTURE_ID, INMATE_ID, FACILITY_ID,"
                + " INT_TYPE_ID, INTERACTION_TIMESTAMP, INTERACTION_STATUS, GEN_PDF_FLAG, CREATED_BY, CREATED_DATE)"
                + " VALUES (6791, 'Note', '/Inmate/000/006/701/6701/Note_6791', 1, '6701', 2, 1, '2026-03-01 10:00', 'OPEN', 'Y', 'admin', '2026-03-01')",
            "INSERT INTO IMS_INT_NOTE (INTERACTION_ID, NOTE_TEXT) VALUES (6791, 'Refused his meal')");
    }

    @AfterClass
    public static void unbindDatabase() throws Exception {
        // Removes the note so a later run can insert id 6791 again; flags cleared in setup on
        // other rows stay cleared.
        sql("DELETE FROM IMS_INTERACTION WHERE INTERACTION_ID = 6791");
        EdocDatabase.unbind();
    }

    @Test
    public void flaggedNoteIsRenderedAndItsFlagCleared() throws Exception {
        JobDetail detail = new JobDetail("CreateInteractionPDF", "IMS", CreateInteractionPDFJob.class);
        CreateInteractionPDFJob job = new CreateInteractionPDFJob();
        job.execute(new JobExecutionContext(null, new TriggerFiredBundle(detail,
                new SimpleTrigger("now", "IMS"), null, false, new Date(), new Date(), null, null), job));

        // Exactly one row: the note still exists and its flag is null.
        assertEquals(1, count("SELECT COUNT(*) FROM IMS_INTERACTION WHERE INTERACTION_ID = 6791 AND GEN_PDF_FLAG IS NULL"));
    }

    /**
     * Runs the statements in order on one Statement; an exception skips the rest and still closes
     * the connection.
     */
    private static void sql(String... statements) throws Exception {
        try (Connection con = EdocDatabase.connection(); Statement st = con.createStatement()) {
            for (String s : statements) {
                st.executeUpdate(s);
            }
        }
    }

    /**
     * Returns the first column of the first row, so the query must return at least one row, as
     * COUNT(*) does.
     */
    private static int count(String query) throws Exception {
        try (Connection con = EdocDatabase.connection(); Statement st = con.createStatement(); ResultSet rs = st.executeQuery(query)) {
            rs.next();
            return rs.getInt(1);
        }
    }
}
