/*
 * Seeds two incident reports straight into the database, runs the form queue job by calling
 * execute directly with a hand-built Quartz context, and then checks the database and the virtual
 * file system. bindDatabase must run first: it binds the DAO context and writes a configuration
 * row, a report 9002 with no queue and a queued report 9001 whose XML carries the fields the forms
 * print. Both tests share that seed and each runs the job itself, so they pass in either order;
 * whichever runs second finds 9001's queue already cleared.
 */
package com.norvivo.edoc.policy51.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvivo.core.common.vfs.CoreVFSUtil;
import com.norvivo.edoc.EdocDatabase;

import java.io.InputStream;

import org.apache.commons.vfs.FileObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SimpleTrigger;
import org.quartz.spi.TriggerFiredBundle;

/**
 * The incident form queue job against the database of the web application (DAO context "edoc"):
 * only reports with a form queue are picked up, so a report with none is left alone; the forms
 * queued for a report at Initiate with a use of force (51A, 51B, 51D) are rendered through their
 * XSL-FO stylesheets, and the PREA checklist, the 5-1I debriefing and the four agency attachments
 * through their Jasper designs (both installed by the start where the transformer reads them), into
 * the report's document library.
 */
public class IncidentFormQueueProcessorJobIT {

    @BeforeClass
    public static void bindDatabase() throws Exception {
        // Bound before any statement runs and released only in unbindDatabase, so both tests use
        // one binding.
        EdocDatabase.bind();
        // Rows with ids 9001 and 9002 are deleted first so a rerun does not insert duplicates;
        // reports are removed before the configuration they name and inserted after it. Report
        // 9002 gets no FORM_QUEUE, so it starts null, while 9001's queue lists nine pipe-separated
        // codes, one per PDF checked below. REPORT_XML is a compile-time constant, so it can be
        // used here above its declaration; it must hold no single quote because it is pasted into
        // a quoted SQL literal that convert_to turns into UTF-8 bytes.
        EdocDatabase.sql("DELETE FROM EP51_INCIDENT_RPT WHERE INCIDENT_RPT_ID IN (9001, 9002)",
            "DELETE FROM EP51_INCIDENT_RPT_CONFIG WHERE CONFIGURATION_ID = 9001",
            "INSERT INTO EP51_INCIDENT_RPT_CONFIG (CONFIGURATION_ID, ORGANIZATION_ID, REPORT_NBR_YEAR) VALUES (9001, 1, '2026')",
            "INSERT INTO EP51_INCIDENT_RPT (INCIDENT_RPT_ID, INCIDENT_RPT_NBR, CONFIGURATION_ID, INCIDENT_STATUS, INCIDENT_DATETIME)"
                + " VALUES (9002, '2026-IT-9002', 9001, 'OPEN', CURRENT_TIMESTAMP)",
            "INSERT INTO EP51_INCIDENT_RPT (INCIDENT_RPT_ID, INCIDENT_RPT_NBR, CONFIGURATION_ID, INCIDENT_STATUS, INCIDENT_DATETIME, FORM_QUEUE, INCIDENT_RPT_XML)"
                + " VALUES (9001, 'A-0201-901-II', 9001, 'INITIATE', CURRENT_TIMESTAMP, '51A|51B|51D|PREA|51I|OK_H|OK_PRE|OK_SIR|OK_G', convert_to('" + REPORT_XML + "', 'UTF8'))");
    }

    /** the report XML as a save on the screen writes it (the parts the forms show) */
    private static final String REPORT_XML = "<ns:IncidentReport xmlns:ns=\"http://www.correctionscorp.com/edoc/policy51/incidentReport/1.0\""
        + " xmlns:nc=\"http://niem.gov/niem/niem-core/2.0\"><ns:IncidentCategory><ns:IncidentCategoryDescription>Use of force</ns:IncidentCategoryDescription>"
        + "<ns:IncidentPriorityCode>II</ns:IncidentPriorityCode></ns:IncidentCategory><ns:IncidentDebriefing><ns:CorrectiveAction>true</ns:CorrectiveAction>"
        + "<ns:Impact>true</ns:Impact><ns:ImprovementPlan>false</ns:ImprovementPlan><ns:InvolvedActions>true</ns:InvolvedActions>"
        + "<ns:VPOperationsNotified>Vera Oakes</ns:VPOperationsNotified><ns:Signature id=\"1\"><ns:JobTitleText>Warden</ns:JobTitleText><ns:PersonName>"
        + "<nc:PersonGivenName>Wanda</nc:PersonGivenName><nc:PersonSurName>Ward</nc:PersonSurName></ns:PersonName></ns:Signature></ns:IncidentDebriefing>"
        + "<ns:IncidentDescription>fight in the yard</ns:IncidentDescription>"
        + "<ns:IncidentFacility><nc:OrganizationName>Riverside Correctional Facility</nc:OrganizationName></ns:IncidentFacility>"
        + "<ns:IncidentReportNumber>A-0201-901-II</ns:IncidentReportNumber><ns:IncidentInvolvedPerson><ns:CAttachedIndicator>Attached</ns:CAttachedIndicator>"
        + "<ns:EmployeeNoCAttachedExplained/><ns:InvolvementRoleText>Participant</ns:InvolvementRoleText><ns:PersonInjury><ns:HospitalAdmissionRequiredIndicator>false"
        + "</ns:HospitalAdmissionRequiredIndicator><ns:InjuryIndicator>No</ns:InjuryIndicator><ns:NatureOfInjuryText/></ns:PersonInjury><ns:IncidentPerson id=\"1\">"
        + "<ns:PersonIndentification><nc:IdentificationID>IT4101</nc:IdentificationID><nc:IdentificationCategoryDescriptionText>Inmate</nc:IdentificationCategoryDescriptionText>"
        + "</ns:PersonIndentification><ns:PersonName><nc:PersonGivenName>Tom</nc:PersonGivenName><nc:PersonSurName>Yardley</nc:PersonSurName></ns:PersonName>"
        + "</ns:IncidentPerson></ns:IncidentInvolvedPerson></ns:IncidentReport>";

    @AfterClass
    public static void unbindDatabase() {
        // Runs once after both tests; the seeded rows stay until the next bindDatabase deletes
        // them.
        EdocDatabase.unbind();
    }

    @Test
    public void leavesReportsWithoutQueueAlone() throws Exception {
        // The job runs even though only 9002 is checked: it has to pass over a report whose
        // FORM_QUEUE is null and leave it null.
        runJob();

        assertEquals(1, EdocDatabase.count("SELECT COUNT(*) FROM EP51_INCIDENT_RPT WHERE INCIDENT_RPT_ID = 9002 AND FORM_QUEUE IS NULL"));
    }

    @Test
    public void rendersQueuedFormsToPdf() throws Exception {
        runJob();

        // A report the job has processed has its FORM_QUEUE cleared; if 9001 were skipped, this
        // count would be 0.
        assertEquals(1, EdocDatabase.count("SELECT COUNT(*) FROM EP51_INCIDENT_RPT WHERE INCIDENT_RPT_ID = 9001 AND FORM_QUEUE IS NULL"));
        // The nine names follow the order of 9001's queue; the four agency attachments sit in a
        // subfolder.
        for (String name : new String[] {"51A_Report.pdf", "51B_Notification.pdf", "51D_Force.pdf", "PREA_Checklist.pdf",
                "51I_Debriefing.pdf", "Agency Documents/Attach_H.pdf", "Agency Documents/Preliminary_Review.pdf",
                "Agency Documents/Serious_Incident_Review.pdf", "Agency Documents/Attach_G.pdf"}) {
            // The folder comes from report number A-0201-901-II: 0201, then II, then A, then the
            // full number.
            FileObject pdf = CoreVFSUtil.resolveFile("tmp://policy51Incident/0201/II/A/A-0201-901-II/" + name, "vsf.auth.ccasecure");
            assertTrue(name, pdf.exists());
            InputStream in = pdf.getContent().getInputStream();
            try {
                // Four bytes are compared with the PDF signature; ISO-8859-1 maps each byte to
                // exactly one char.
                byte[] head = new byte[4];
                in.read(head);
                assertEquals(name, "%PDF", new String(head, "ISO-8859-1"));
            } finally {
                // Closed in finally so a failed assertion does not leave the stream open.
                in.close();
            }
        }
    }

    private static void runJob() throws Exception {
        JobDetail detail = new JobDetail("IncidentFormQueueProcessor", "EDOC", IncidentFormQueueProcessorJob.class);
        // The limit goes into the detail's data map, which Quartz merges into the context's merged
        // data map.
        detail.getJobDataMap().put(IncidentFormQueueProcessorJob.MAX_RESULTS, "10");
        IncidentFormQueueProcessorJob job = new IncidentFormQueueProcessorJob();
        // No scheduler is involved: the context gets a null scheduler, a trigger named now, no
        // calendar and no fire times. execute runs on this thread, so the assertions see the job's
        // work once it returns.
        job.execute(new JobExecutionContext(null, new TriggerFiredBundle(detail,
                new SimpleTrigger("now", "EDOC"), null, false, null, null, null, null), job));
    }
}
