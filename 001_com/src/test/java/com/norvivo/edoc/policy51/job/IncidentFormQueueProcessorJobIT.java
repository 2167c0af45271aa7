package com.norvivo.edoc.policy51.job;

import static org.junit.Assert.assertEquals;

import com.norvivo.edoc.EdocDatabase;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SimpleTrigger;
import org.quartz.spi.TriggerFiredBundle;

/**
 * The incident form queue job against the database of the web application (DAO context "edoc"):
 * only reports with a form queue are picked up, so a report with none is left alone and the run
 * ends without work.
 */
public class IncidentFormQueueProcessorJobIT {

    @BeforeClass
    public static void bindDatabase() throws Exception {
        EdocDatabase.bind();
        EdocDatabase.sql("DELETE FROM EP51_INCIDENT_RPT WHERE INCIDENT_RPT_ID IN (9001, 9002)",
            "DELETE FROM EP51_INCIDENT_RPT_CONFIG WHERE CONFIGURATION_ID = 9001",
            "INSERT INTO EP51_INCIDENT_RPT_CONFIG (CONFIGURATION_ID, ORGANIZATION_ID, REPORT_NBR_YEAR) VALUES (9001, 1, '2026')",
            "INSERT INTO EP51_INCIDENT_RPT (INCIDENT_RPT_ID, INCIDENT_RPT_NBR, CONFIGURATION_ID, INCIDENT_STATUS, INCIDENT_DATETIME)"
                + " VALUES (9002, '2026-IT-9002', 9001, 'OPEN', CURRENT_TIMESTAMP)");
    }

    @AfterClass
    public static void unbindDatabase() {
        EdocDatabase.unbind();
    }

    @Test
    public void leavesReportsWithoutQueueAlone() throws Exception {
        JobDetail detail = new JobDetail("IncidentFormQueueProcessor", "EDOC", IncidentFormQueueProcessorJob.class);
        detail.getJobDataMap().put(IncidentFormQueueProcessorJob.MAX_RESULTS, "10");
        IncidentFormQueueProcessorJob job = new IncidentFormQueueProcessorJob();
        job.execute(new JobExecutionContext(null, new TriggerFiredBundle(detail,
                new SimpleTrigger("now", "EDOC"), null, false, null, null, null, null), job));

        assertEquals(1, EdocDatabase.count("SELECT COUNT(*) FROM EP51_INCIDENT_RPT WHERE INCIDENT_RPT_ID = 9002 AND FORM_QUEUE IS NULL"));
    }
}
