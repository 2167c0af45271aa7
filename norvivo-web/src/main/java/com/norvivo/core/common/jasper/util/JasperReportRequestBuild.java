/*
 * Builds a report request and either renders it with JasperReports into a temporary PDF or HTML
 * file, emails it as a PDF or Excel attachment, or turns it into an XML request document published
 * as an ihub event. Every constructor fills the same set of fields. The document constructor
 * rebuilds them by deserializing the parameter and datasource bytes that buildReportRequest
 * writes, so the two form a round trip. Rendering loads the compiled report from reportFileURI,
 * fills it with the parameter map and a JRDataSource, and streams it through an exporter chosen by
 * file extension. Only emailReport turns a WorkbookWrapper into output; the save methods reject
 * it.
 */
package com.norvivo.core.common.jasper.util;

import com.norvivo.core.common.info.CoreMailInfoAttachByteArrayDS;
import com.norvivo.core.common.poi.WorkbookWrapper;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.ihub.pubscribe.sh.IhubPubscribeServiceHelper;
import com.correctionscorp.core.report.JasperRequestDocument;
import com.correctionscorp.core.report.JasperRequestType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import javax.mail.MessagingException;
import javax.mail.util.ByteArrayDataSource;

import net.sf.jasperreports.engine.JRAbstractExporter;
import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.export.JRHtmlExporter;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;

public class JasperReportRequestBuild {

    private String userId;
    private String userEmailAddress;
    private String reportFileURI; // path to the compiled report file
    private Object parameters;    // list of key/value pairs to pass to JR
    /**
     * Only copied into and out of the request document; no rendering path in this class reads it.
     */
    private String connectionDS;
    private Object datasource;    // JR datasource (ie:JRBeanCollectionDataSource) or POI WorkbookWrapper
    private String attachmentFileName;
    private String customEmailMsg;

    private static final String TOPIC_REFERENCE_KEY = "CCANET_REPORT_BATCH_REQUEST"; // add this key to the ihub submit
    
    /**
     * Rebuilds a request received as an XML document, the inverse of buildReportRequest. A missing
     * byte array leaves datasource or parameters null, which the save and email methods then
     * reject. Any failure, including a class refused by requestObjectStream, surfaces as
     * ApplicationException.
     */
    public JasperReportRequestBuild( JasperRequestDocument reportReqDocument ) throws ApplicationException {
        try {
            userId = reportReqDocument.getJasperRequest().getUserId();
            userEmailAddress = reportReqDocument.getJasperRequest().getUserEmailAddress();
            reportFileURI = reportReqDocument.getJasperRequest().getJasperReportURI();
            connectionDS = reportReqDocument.getJasperRequest().getJasperConnectionDS();
            attachmentFileName = reportReqDocument.getJasperRequest().getAttachmentFilename();
            customEmailMsg = reportReqDocument.getJasperRequest().getCustomEmailMsg();
            byte[] ds = reportReqDocument.getJasperRequest().getJasperDatasourceObject();
            if ( ds != null) {
                ObjectInputStream datasourceOIS = requestObjectStream(ds);
                // Kept as Object. Its runtime type, JRDataSource or WorkbookWrapper, later decides
                // which branch of emailReport or the save methods applies.
                datasource = datasourceOIS.readObject();
            }
            // Map parameters
            byte[] parm = reportReqDocument.getJasperRequest().getJasperParameters();
            if ( parm != null) {
                ObjectInputStream datasourceOIS = requestObjectStream(parm);
                parameters = datasourceOIS.readObject();
            }

        } catch ( Exception e) {
            throw new ApplicationException(e);
        }
    }

    /**
     * Reads serialized objects of a request document, refusing every class that the report senders
     * do not serialize: the project's data sources, workbooks and infos and the JDK values they hold.
     */
    private static ObjectInputStream requestObjectStream(byte[] bytes) throws IOException {
        return new ObjectInputStream(new ByteArrayInputStream(bytes)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                // Strips object-array wrapping so the element class is checked:
                // "[[Ljava.lang.String;" becomes "java.lang.String". Primitive arrays such as "[B"
                // do not match the pattern and keep their leading bracket.
                String name = desc.getName().replaceFirst("^\\[+L(.*);$", "$1");
                // Accepted names are those still starting with "[" (primitive arrays), any
                // com.norvivo. class, a class directly in java.lang or java.util, and the calendar
                // ZoneInfo class behind a serialized TimeZone. The [^.]+ part excludes
                // subpackages, so java.util.concurrent classes are refused.
                if (!name.startsWith("[") && !name.startsWith("com.norvivo.")
                        && !name.matches("java\\.(lang|util)\\.[^.]+|sun\\.util\\.calendar\\.ZoneInfo")) {
                    throw new InvalidClassException(desc.getName(), "not a class of a report request");
                }
                // Only names that passed the check above reach normal class resolution.
                return super.resolveClass(desc);
            }
        };
    }

    /**
     * Full constructor for the email and batch paths. It keeps the caller's map and datasource by
     * reference, so getJRExporter's pagination flag is written into that same map.
     */
    public JasperReportRequestBuild(
            String userId,
            String  userEmail,
            String reportFileURI,
            Map parameters,
            String connectionDS,
            JRDataSource rptDS,
            String attachFileName,
            String customMsg
            ) throws ApplicationException {
        this.userId = userId;
        this.userEmailAddress = userEmail;
        this.reportFileURI = reportFileURI;
        this.parameters = parameters;
        this.connectionDS = connectionDS;
        this.datasource = rptDS;
        this.attachmentFileName = attachFileName;
        this.customEmailMsg = customMsg;
    }

    // Constructor to use JR to save only, not to email report
    public JasperReportRequestBuild(
            String reportFileURI,
            Map parameters,
            String connectionDS,
            JRDataSource rptDS
            ) throws ApplicationException {
        // User, email address, attachment name and message stay null, so saveTempPdf and
        // saveTempHtml name the temp file randomly.
        this.reportFileURI = reportFileURI;
        this.parameters = parameters;
        this.connectionDS = connectionDS;
        this.datasource = rptDS;
    }
    // Constructor to use JR to save only, not to email the report
    public JasperReportRequestBuild(
            String reportFileURI,
            Map parameters,
            String connectionDS,
            JRDataSource rptDS,
            String exportReportFileName
            ) throws ApplicationException {
        // The export file name's extension picks saveTempFile's format, and the name itself
        // becomes the temp file's name.
        this.reportFileURI = reportFileURI;
        this.parameters = parameters;
        this.connectionDS = connectionDS;
        this.datasource = rptDS;
        attachmentFileName = exportReportFileName;
    }

    // Constructor to use POI to email report
    public JasperReportRequestBuild(
            String userId,
            String  userEmail,
            WorkbookWrapper rptDS,
            String attachFileName,
            String customMsg
            ) throws ApplicationException {
        // No report URI or parameters are set. Only emailReport's workbook branch can use this
        // instance, because the save methods require a JRDataSource.
        this.userId = userId;
        this.userEmailAddress = userEmail;
        this.datasource = rptDS;
        this.attachmentFileName = attachFileName;
        this.customEmailMsg = customMsg;
    }

    private Object getDatasource() {
        return this.datasource;
    }

    private Object getParameters() {
        return this.parameters;
    }

    private String getConnectionDS() {
        return this.connectionDS;
    }

    private String getUserId() {
        return this.userId;
    }

    private String getReportURI() {
        return this.reportFileURI;
    }

    private String getAttachmentFileName() {
        return this.attachmentFileName;
    }

    private String getUserEmailAddress() {
        return this.userEmailAddress;
    }

    private String getCustomEmailMsg() {
        return this.customEmailMsg;
    }


    /**
     * This will generate report data and save to a temporary pdf
     * @return URI that points to the saved file
     */
    public URI saveTempPdf() throws ApplicationException {
        Object rptDS; Object parms;
        try {
            rptDS = getDatasource();
            parms = getParameters();
        } catch (Exception e) {
            throw new ApplicationException(e);
        }
        if (rptDS == null) {
            throw new ApplicationException("The report datasorce is null.");
        }
        if (rptDS instanceof JRDataSource) {
            if (parms == null) {
                throw new ApplicationException("The report parametes are null.");
            }
        // Create a temporary pdf file name
            File tmpFile = getTempFileName("pdf");
            runJR( getReportURI(), (Map) parms, (JRDataSource) rptDS, tmpFile);
            return tmpFile.toURI();
        } else {
            throw new ApplicationException("Export to PDF is not supported by this report api");
        }
    }

    
    /**
     * This will generate report data and save to a temporary file
     * attachmentFileName name in constructor will determine the report type to be created
     * @return URI that points to the saved file
     */
    public URI saveTempFile() throws ApplicationException {
        if (getAttachmentFileName() == null) {
            throw new ApplicationException("Report export file name is null");
        }
        // Takes the text after the final dot, so "Daily.Roster.Pdf" gives "Pdf", which matches
        // case-insensitively. A name without a dot has no extension and falls through to the
        // exception below.
        String ext = StringUtils.substringAfterLast(getAttachmentFileName(), ".");
        // try pdf export
        if ("PDF".equalsIgnoreCase(ext)) {
            return saveTempPdf();
        }
        if ("HTML".equalsIgnoreCase(ext)) {
            return saveTempHtml();
        }

        throw new ApplicationException("File extension not supported for temp file export: " + ext);
    }

    /**
     * Mirrors saveTempPdf with an "html" default extension. For HTML, getJRExporter also puts
     * IS_IGNORE_PAGINATION into the parameter map before the fill, so the report is not split into
     * pages.
     */
    public URI saveTempHtml() throws ApplicationException {
        Object rptDS; Object parms;
        try {
            rptDS = getDatasource();
            parms = getParameters();
        } catch (Exception e) {
            throw new ApplicationException(e);
        }
        if (rptDS == null) {
            throw new ApplicationException("The report datasorce is null.");
        }
        if (rptDS instanceof JRDataSource) {
            if (parms == null) {
                throw new ApplicationException("The report parametes are null.");
            }
            // Create a temporary html file name
            File tmpFile = getTempFileName("html");
            runJR( getReportURI(), (Map) parms, (JRDataSource) rptDS, tmpFile);
            return tmpFile.toURI();

        } else {
            throw new ApplicationException("Export to PDF is not supported by this report api");
        }
    }


    /**
     * Builds the report attachment (PDF for a JR datasource, Excel for a WorkbookWrapper)
     * and emails it to the requesting user.
     * @throws ApplicationException
     */
    public void emailReport() throws ApplicationException
    {
        // Stays null unless the datasource is a JRDataSource or a WorkbookWrapper; the null check
        // below turns any other type into an error.
        ByteArrayDataSource anAttachment = null;
        Object rptDS; Object parms;
        try {
            rptDS = getDatasource();
            parms = getParameters();
        } catch (Exception e) {
            throw new ApplicationException(e);
        }
        if (rptDS == null) {
            throw new ApplicationException("The report datasorce is null.");
        }
        //Build the attachment according to the datasource type
        if (rptDS instanceof JRDataSource) {
            if (parms == null) {
                throw new ApplicationException("The report parametes are null.");
            }
            // The whole PDF is rendered into memory before it becomes the attachment.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            JRAbstractExporter  exporter = getJRExporter("pdf", (Map) parms);
            runJR( getReportURI(), (Map) parms, (JRDataSource) rptDS, bos, exporter);
            anAttachment = new ByteArrayDataSource(bos.toByteArray(), "application/pdf");
            anAttachment.setName(getAttachmentFileName());
        }
        if (rptDS instanceof WorkbookWrapper) {

            // The workbook is written in full into memory and attached with the Excel MIME type.
            Workbook wb = ((WorkbookWrapper)rptDS).buildWorkbook();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                wb.write(bos);
            } catch ( IOException e) { 
                throw new ApplicationException(e);
            }

            anAttachment = new ByteArrayDataSource(bos.toByteArray(), "application/vnd.ms-excel");
            anAttachment.setName(getAttachmentFileName());
        }
        if (anAttachment == null) {
            throw new ApplicationException("The report email attachment is null");
        }
        ArrayList<ByteArrayDataSource> attachments = new ArrayList<ByteArrayDataSource>();
        
        attachments.add(anAttachment);
        // A single timestamp, taken once, supplies both the completion time and the zone name
        // shown in the body.
        Calendar now = Calendar.getInstance();
        TimeZone timeZone = now.getTimeZone();         

        CoreMailInfoAttachByteArrayDS mailInfo = new CoreMailInfoAttachByteArrayDS();
        mailInfo.setFrom("report.builder@mail.example");
        // Exactly one recipient: the requesting user's address.
        mailInfo.setToList(setToArray(getUserEmailAddress()));
        mailInfo.setSubject("Delivery of Requested CCANET Report");
        String newline = System.getProperty("line.separator");
        StringBuffer message = new StringBuffer();
        if (getCustomEmailMsg() != null) {
            message.append(getCustomEmailMsg());
            message.append(newline);
            message.append(newline);
        }
        message.append("------- CCABatch Environment  ----------");
        message.append(newline);
        message.append(newline);
        message.append("Executed From Server: ");
        try {
            // A failed host lookup aborts the email rather than sending it without the host name.
            message.append(InetAddress.getLocalHost().getHostName());
        } catch (UnknownHostException e) {
            throw new ApplicationException(e);
        }
        message.append(newline);
        message.append(newline);        
        message.append("Served From Server instance: ");
        // If the property is unset this is null, and StringBuffer.append writes the text "null".
        message.append(System.getProperty("com.sun.aas.instanceName"));
        message.append(newline);
        message.append(newline);
        message.append("Job Instance: ");
        message.append("JasperReportRequestBuild");
        message.append(newline);
        message.append(newline);
        message.append("Execution Completion Time: ");
        // Calendar.MONTH counts from zero, so month index 2 prints as 3. Hour is in 24-hour form
        // and is followed by the zone's long display name.
        message.append((now.get(Calendar.MONTH)+1) + "/" + now.get(Calendar.DAY_OF_MONTH) + "/" + now.get(Calendar.YEAR) + "  " + now.get(Calendar.HOUR_OF_DAY) + ":" + now.get(Calendar.MINUTE) + "  " + timeZone.getDisplayName() );

        mailInfo.setTextMessage(message.toString());
        mailInfo.setAttachmentByteArrayList(attachments);
        try {
            mailInfo.sendMail();
        } catch (MessagingException e) {
            throw new ApplicationException(e);
        }
    }

    /**
     * Publishes the whole request, including the serialized datasource and parameters, as XML
     * bytes in the platform default charset. They go out under TOPIC_REFERENCE_KEY with parent
     * event 0 and the user id as creator.
     */
    public void submitReportBatchEvent() throws SystemException, ApplicationException, IOException {
        IhubPubscribeServiceHelper ihubSH = new IhubPubscribeServiceHelper();
        // build the jasper report request document message
        byte[]  eventMessage  = buildReportRequest().xmlText().getBytes();
        Integer parentEventId = 0;
        String createdBy = getUserId();

        ihubSH.submitEvent(TOPIC_REFERENCE_KEY, eventMessage, parentEventId, createdBy);
    }

    /**
     * Wraps the single address in the list form the mail info takes.
     */
    private ArrayList<String> setToArray(String userEmailAddress) {
        ArrayList<String> deliverTo = new ArrayList<String>();
        deliverTo.add(userEmailAddress);
        return deliverTo;
    }
    
    /**
     * Returns a path only; nothing is created here. When an attachment name is set, the extension
     * argument is ignored and that exact name is used, so requests with the same name resolve to
     * the same file in java.io.tmpdir. Otherwise a random base-36 suffix is used, as in
     * displayReport1k3f9x.pdf.
     */
    private File getTempFileName(String extension) {
        String fileExtension = extension;

        File dir = new File(System.getProperty("java.io.tmpdir"));

        Random r = new Random();
        String tempFileName = getAttachmentFileName();
        if (tempFileName == null) {
            tempFileName = "displayReport" + Long.toString(Math.abs( r.nextLong()), 36) + "." + fileExtension;
        }

        String absoluteFile = dir.getAbsolutePath() + File.separator + tempFileName;

        File reportFile = new File(absoluteFile);

        return reportFile;
    }
    

   /**
    * Call JasperFillManager to prepare document for printing, and then let JRExporter
    * output to file; the export type is taken from the file extension
    *
    * @param exportToFile
    * @throws com.norvivo.core.common.services.exception.ApplicationException
    */
    private void runJR(String jasperFileName, Map parameters, JRDataSource rptDS,  File exportToFile) throws ApplicationException {
        try {
            // The exporter is obtained before the fill so that any IS_IGNORE_PAGINATION entry
            // getJRExporter adds is already in the parameters when the report is filled.
            JRAbstractExporter exporter = getJRExporter(StringUtils.substringAfterLast(exportToFile.getName(), "."), parameters);
            // Opening the stream creates or truncates the file before filling, so a failed fill
            // leaves an empty or partial file. try-with-resources closes it either way.
            try (OutputStream fos = new FileOutputStream(exportToFile)) {
                runJR( jasperFileName, parameters, rptDS, fos, exporter);
            }
        } catch (Exception e) {
            // An ApplicationException thrown by the inner runJR is wrapped a second time here.
            throw new ApplicationException(e);
        }
    }
   /**
    * Call JasperFillManager to prepare document for printing, and then let JRExporter
    * output to the given stream
    *
    * @param os
    * @param exporter
    * @throws com.norvivo.core.common.services.exception.ApplicationException
    */
    private void runJR(String jasperFileName, Map parameters, JRDataSource rptDS,  OutputStream os, JRAbstractExporter exporter) throws ApplicationException {
        try {
            File jasperFile = new File(jasperFileName);
            // The path must name a compiled report, which JRLoader reads back as a serialized
            // JasperReport object.
            JasperReport jasperReport = (JasperReport) JRLoader.loadObject(jasperFile.getPath());

            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parameters, rptDS);

            rptDS = null;
            // Both the filled print and the target stream must be set before exportReport writes
            // the output.
            exporter.setParameter(JRExporterParameter.JASPER_PRINT,jasperPrint);
            exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, os);
            exporter.exportReport();
        } catch ( Exception e) {
            throw new ApplicationException(e);
        }
    }

    /**
     * 
     * @param fileType  value of 'html', 'pdf', 'rtf', 'xls'
     * @return
     * @throws com.norvivo.core.common.services.exception.ApplicationException
     */
    private JRAbstractExporter getJRExporter(String fileType, Map parameters) throws ApplicationException {
        // Each branch tests a different value, so at most one exporter is chosen. Matching ignores
        // case, so "PDF" and "pdf" select the same exporter.
        Object o = null;

        if (fileType.equalsIgnoreCase("html")) {
            // Written into the caller's map, so the flag stays there for the fill and for any
            // later use of that map, such as serialization in buildReportRequest.
            parameters.put("IS_IGNORE_PAGINATION", true);
            o = new JRHtmlExporter();
        }
        if (fileType.equalsIgnoreCase("pdf")) {
            o = new JRPdfExporter();
        }
        if (fileType.equalsIgnoreCase("rtf")) {
            o = new JRRtfExporter();
        }
        if (fileType.equalsIgnoreCase("xls")) {
            parameters.put("IS_IGNORE_PAGINATION", true);
            o = new JRXlsExporter();
        }
        // Any type other than the four, such as "docx", ends here.
        if (o == null) {
            throw new ApplicationException("Report File Type is not defined: " + fileType);
        }
        return (JRAbstractExporter)o;
    }

    /**
     * Inverse of the document constructor: parameters and datasource become Java-serialized byte
     * arrays, each written only when non-null, so a null here arrives as null there. Both objects
     * must be Serializable, and their object graphs may hold only classes that requestObjectStream
     * accepts on reading. Any failure is wrapped in ApplicationException.
     */
    private JasperRequestDocument buildReportRequest() throws ApplicationException {
        JasperRequestDocument reqDoc;
        try {
           reqDoc = JasperRequestDocument.Factory.newInstance();
           JasperRequestType reqType = reqDoc.addNewJasperRequest();
           reqType.setUserId(getUserId());
           reqType.setUserEmailAddress(getUserEmailAddress());
           reqType.setJasperReportURI(getReportURI());
           ByteArrayOutputStream oStream;
           ObjectOutputStream out = null;
           byte[] parmByteArray;
           if (getParameters()  != null) {
           // Map parameters
                oStream = new ByteArrayOutputStream();
                out = new ObjectOutputStream(oStream);
                out.writeObject(getParameters());
                // Closing flushes the object stream's buffered data into oStream before
                // toByteArray reads it.
                out.close();
                parmByteArray = oStream.toByteArray();
                reqType.setJasperParameters(parmByteArray);
           }
           reqType.setJasperConnectionDS(getConnectionDS());
           if(getDatasource() != null) {
           // Datasource
                ByteArrayOutputStream datasourceBOS = new ByteArrayOutputStream();
                ObjectOutputStream datasourceOOS = new ObjectOutputStream(datasourceBOS);
                datasourceOOS.writeObject(getDatasource());
                // Same close-before-read order as for the parameters; without it the byte array
                // could be incomplete.
                datasourceOOS.close();
                byte[] datasourceByteArray = datasourceBOS.toByteArray();
                reqType.setJasperDatasourceObject(datasourceByteArray);
            }
            reqType.setAttachmentFilename(getAttachmentFileName());
            reqType.setCustomEmailMsg(getCustomEmailMsg());

             reqDoc.setJasperRequest(reqType);
        } catch (Exception e) {
            throw new ApplicationException(e);
        }
        return reqDoc;

    }

}
