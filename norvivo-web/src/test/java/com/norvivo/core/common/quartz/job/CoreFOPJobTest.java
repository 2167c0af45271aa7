package com.norvivo.core.common.quartz.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.SimpleTrigger;
import org.quartz.spi.TriggerFiredBundle;

public class CoreFOPJobTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void rendersTheMatchingXmlFilesAndArchivesThem() throws Exception
    {
        File in = folder.newFolder("in");
        File out = folder.newFolder("out");
        File archive = folder.newFolder("archive");
        write(new File(in, "count.xml"), "<report><title>Count</title></report>");
        // skip.txt does not match the name pattern, so it must be neither rendered nor archived.
        write(new File(in, "skip.txt"), "not a report");
        File xslt = write(new File(folder.getRoot(), "report.xslt"),
            "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" xmlns:fo=\"http://www.w3.org/1999/XSL/Format\">"
            + "<xsl:template match=\"/\"><fo:root><fo:layout-master-set><fo:simple-page-master master-name=\"p\">"
            + "<fo:region-body/></fo:simple-page-master></fo:layout-master-set><fo:page-sequence master-reference=\"p\">"
            + "<fo:flow flow-name=\"xsl-region-body\"><fo:block><xsl:value-of select=\"report/title\"/></fo:block></fo:flow>"
            + "</fo:page-sequence></fo:root></xsl:template></xsl:stylesheet>");

        JobDetail detail = new JobDetail("fop", "test", CoreFOPJob.class);
        detail.getJobDataMap().put(CoreFOPJob.XSLT_URI, xslt.getPath());
        // The input and output folders are given with a trailing separator, the archive folder
        // without one.
        detail.getJobDataMap().put(CoreFOPJob.XML_FILE_PATH, in.getPath() + File.separator);
        // A regular expression on file names: only names ending in .xml are rendered.
        detail.getJobDataMap().put(CoreFOPJob.XML_NAME_PATTERN, "\\.xml$");
        detail.getJobDataMap().put(CoreFOPJob.OUTPUT_TYPE, "-pdf");
        detail.getJobDataMap().put(CoreFOPJob.OUTPUT_FILE_PATH, out.getPath() + File.separator);
        detail.getJobDataMap().put(CoreFOPJob.FILE_PROCESSED_ARCHIVE_PATH, archive.getPath());
        SimpleTrigger trigger = new SimpleTrigger("fop", "test");
        Date now = new Date();
        CoreFOPJob job = new CoreFOPJob();
        // The job runs directly on a hand-built context; no scheduler is started.
        job.execute(new JobExecutionContext(null,
                new TriggerFiredBundle(detail, trigger, null, false, now, now, null, null), job));

        byte[] head = new byte[4];
        FileInputStream pdf = new FileInputStream(new File(out, "count.pdf"));
        pdf.read(head);
        pdf.close();
        assertEquals("%PDF", new String(head, "ISO-8859-1"));
        // Exactly one output file shows that the .txt file was not rendered.
        assertEquals(1, out.list().length);
        // Archived by moving: the file is in the archive and no longer in the input folder.
        assertTrue(new File(archive, "count.xml").exists());
        assertFalse(new File(in, "count.xml").exists());
    }

    private File write(File f, String content) throws Exception
    {
        FileWriter w = new FileWriter(f);
        w.write(content);
        w.close();
        return f;
    }
}
