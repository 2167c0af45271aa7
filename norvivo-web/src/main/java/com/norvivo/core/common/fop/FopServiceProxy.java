package com.norvivo.core.common.fop;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.apps.MimeConstants;

/**
 * Runs Apache FOP on an XML file: the XSLT turns the XML into XSL-FO, which FOP renders to
 * the output file in the format named by a FOP command line option ("-pdf", "-rtf",
 * "-txt", ...).
 */
public class FopServiceProxy {
    private static Log m_logger = LogFactory.getLog(FopServiceProxy.class);

    /**
     * One factory shared by all instances; each execute makes its own Fop from it.
     */
    private static FopFactory fopFactory = FopFactory.newInstance();

    private String xmlFile;
    private String xsltFile;
    private String outFile;
    private String outputType;

    /**
     * @param xmlFile the path of the XML data.
     * @param xsltFile the path of the XSLT that produces XSL-FO.
     * @param outFile the path of the file to write.
     * @param outputType the output format as FOP command line option, e.g. "-pdf".
     */
    public FopServiceProxy(String xmlFile, String xsltFile, String outFile, String outputType) {
        this.xmlFile = xmlFile;
        this.xsltFile = xsltFile;
        this.outFile = outFile;
        this.outputType = outputType;
    }

    /**
     * Transforms and renders; the output file is complete when this returns.
     */
    public void execute() throws Exception {
        // Resolved before the output file is opened, so an unknown type fails without creating or
        // truncating the file.
        String mimeType = getMimeType(outputType);
        m_logger.debug("FOP: " + xmlFile + " + " + xsltFile + " -> " + outFile + " (" + mimeType + ")");
        OutputStream out = new BufferedOutputStream(new FileOutputStream(outFile));
        try {
            Fop fop = fopFactory.newFop(mimeType, fopFactory.newFOUserAgent(), out);
            Transformer transformer = TransformerFactory.newInstance().newTransformer(new StreamSource(new File(xsltFile)));
            transformer.transform(new StreamSource(new File(xmlFile)), new SAXResult(fop.getDefaultHandler()));
        } finally {
            // Closed even when the transform throws; the file is not deleted then.
            out.close();
        }
    }

    /**
     * The MIME type of a FOP output option: "-pdf", "-rtf", "-txt", "-ps", "-pcl", "-png",
     * "-tiff", "-fo" (case and leading "-" do not matter); a MIME type such as
     * "application/pdf" is taken as it is.
     */
    static String getMimeType(String outputType) {
        // Null becomes empty and so ends in the unknown-type exception.
        String type = outputType == null ? "" : outputType.trim().toLowerCase();
        // A slash after the first character marks a full MIME type, e.g. " Application/PDF " is
        // returned as "application/pdf".
        if (type.indexOf('/') > 0) {
            return type;
        }
        // Only one leading dash is removed, so "--pdf" is unknown.
        if (type.startsWith("-")) {
            type = type.substring(1);
        }
        if (type.equals("pdf")) return MimeConstants.MIME_PDF;
        if (type.equals("rtf")) return MimeConstants.MIME_RTF;
        if (type.equals("txt")) return MimeConstants.MIME_PLAIN_TEXT;
        if (type.equals("ps")) return MimeConstants.MIME_POSTSCRIPT;
        if (type.equals("pcl")) return MimeConstants.MIME_PCL;
        if (type.equals("png")) return MimeConstants.MIME_PNG;
        if (type.equals("tiff")) return MimeConstants.MIME_TIFF;
        if (type.equals("fo")) return MimeConstants.MIME_XSL_FO;
        throw new IllegalArgumentException("Unknown FOP output type: " + outputType);
    }
}
