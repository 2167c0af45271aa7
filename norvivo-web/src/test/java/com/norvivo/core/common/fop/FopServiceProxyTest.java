package com.norvivo.core.common.fop;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** What CoreFOPJob does for each XML file: XML + XSLT to PDF. */
public class FopServiceProxyTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void rendersXmlThroughXsltToPdf() throws Exception {
        File xml = write("report.xml", "<report><title>Count</title></report>");
        // The smallest XSL-FO stylesheet that gives a page: one page master and one block holding
        // the report title.
        File xslt = write("report.xslt",
            "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" xmlns:fo=\"http://www.w3.org/1999/XSL/Format\">"
            + "<xsl:template match=\"/\"><fo:root><fo:layout-master-set><fo:simple-page-master master-name=\"p\">"
            + "<fo:region-body/></fo:simple-page-master></fo:layout-master-set><fo:page-sequence master-reference=\"p\">"
            + "<fo:flow flow-name=\"xsl-region-body\"><fo:block><xsl:value-of select=\"report/title\"/></fo:block></fo:flow>"
            + "</fo:page-sequence></fo:root></xsl:template></xsl:stylesheet>");
        File pdf = new File(dir.getRoot(), "report.pdf");

        // The arguments are input XML, stylesheet, output file and output format; "-pdf" selects
        // PDF.
        new FopServiceProxy(xml.getPath(), xslt.getPath(), pdf.getPath(), "-pdf").execute();

        // Only the first four bytes are checked, because every PDF starts with "%PDF"; the
        // rendered content is not compared.
        byte[] head = new byte[4];
        FileInputStream in = new FileInputStream(pdf);
        in.read(head);
        in.close();
        // ISO-8859-1 maps each byte to exactly one character.
        assertEquals("%PDF", new String(head, "ISO-8859-1"));
    }

    private File write(String name, String content) throws Exception {
        File f = new File(dir.getRoot(), name);
        FileWriter w = new FileWriter(f);
        w.write(content);
        w.close();
        return f;
    }
}
