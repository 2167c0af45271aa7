package com.norvivo.core.common.quartz.job;

import static org.junit.Assert.assertTrue;

import com.norvivo.ims.ims2.job.ScheduledJobs;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Date;

import org.junit.Test;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SimpleTrigger;
import org.quartz.spi.TriggerFiredBundle;

/**
 * CoreFOPJob with its job data of quartz_jobs.xml, on the folders the start makes under
 * /opt/applications/ccanet/fop: a safety meeting put in xml/ becomes its agenda PDF in pdf/ and
 * is moved to done/.
 */
public class CoreFOPJobIT {

    @Test
    public void rendersTheXmlOfItsFolderAndArchivesIt() throws Exception {
        // The job data comes from the scheduler's own configuration, so the deployed folders and
        // stylesheet are used.
        JobDetail detail = ScheduledJobs.jobDetail("CoreFOPJob", "CORE");
        FileWriter w = new FileWriter("/opt/applications/ccanet/fop/xml/meeting.xml");
        w.write("<s:SafetyMeeting xmlns:s=\"http://www.correctionscorp.com/safety\"><s:MeetingLocation>Room 1</s:MeetingLocation></s:SafetyMeeting>");
        w.close();
        CoreFOPJob job = new CoreFOPJob();
        Date now = new Date();
        // The job runs directly, without a scheduler or calendar; the fire time and the scheduled
        // time are both now.
        job.execute(new JobExecutionContext(null, new TriggerFiredBundle(detail, new SimpleTrigger("now", "CORE"), null, false, now, now, null, null), job));

        File pdf = new File("/opt/applications/ccanet/fop/pdf/meeting.pdf");
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
        // Deleting both files checks that the XML was moved to done/, and leaves the folders empty
        // for the next run.
        assertTrue(new File("/opt/applications/ccanet/fop/done/meeting.xml").delete() && pdf.delete());
    }
}
