/*
 * Drives the event report screen and checks its output by parsing it: PDFs with PdfReader and
 * PdfTextExtractor, Excel files with POI's HSSFWorkbook, and mailed reports through a GreenMail
 * SMTP server the test starts itself. Most tests send init, then chooseReport and buildReport, and
 * then a generate request, relying on that request returning the report the last buildReport
 * built. The static helpers download and pdfText are also used by ReportEduActionIT; download
 * makes its own HttpURLConnection to the webapp.url base instead of going through the shared
 * client.
 */
package com.norvivo.ims.event.struts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.norvivo.core.common.struts.WebAppClient;
import com.norvivo.core.common.util.StandardCalendar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.BodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Event reports in the started application: the assigned-inmates report tool of the first
 * facility is set up and exported to Excel; a monthly report without a month is refused, with one the
 * programs monthly report is mailed as a PDF; the assignment status and completion days PDFs and
 * the attendance and BU metrics workbooks are downloaded, the first of each also as HTML.
 */
public class ReportActionsIT {

    private static final WebAppClient client = new WebAppClient();

    /**
     * Month and year are taken once when the class loads; "M" gives the month unpadded, e.g. 3, as
     * the month field is posted.
     */
    private static final String MONTH = new StandardCalendar().getDateTimeAsString("M");
    private static final String YEAR = new StandardCalendar().getDateTimeAsString("yyyy");

    @BeforeClass
    public static void login() throws Exception {
        client.login("admin", "admin123");
    }

    @AfterClass
    public static void logout() throws Exception {
        client.get("/core/logout.do");
    }

    @Test
    public void assignedInmatesReportToolIsSetUp() throws Exception {
        String page = client.get("/ims/eventReport.do?reqCode=init");
        assertTrue(page, page.contains("Riverside Correctional Facility"));
        assertTrue(page, page.contains("Assigned Inmates (Report Tool)"));

        page = client.post("/ims/eventReport.do", "reqCode", "buildReport",
                "selectedReport", "Assigned Inmates (Report Tool)");
        // A report tool build must land on the Assignments Report page with no errors before its
        // Excel export is fetched.
        assertTrue(page, page.contains("Report tool: Assignments Report") && !page.contains("class=\"errors\""));
        // the report tool's Excel export (the filter builder's servlet, from the rule map the screen left in the session)
        Workbook xls = new HSSFWorkbook(new ByteArrayInputStream(download("/filterBuilderReport?format=XLS")));
        assertEquals("Assignments Report", xls.getSheetAt(0).getRow(0).getCell(0).getStringCellValue());
        assertTrue(xls.getSheetAt(0).getRow(0).getCell(6).getStringCellValue().startsWith("Record Count: "));
    }

    @Test
    public void monthlyReportNeedsAMonth() throws Exception {
        client.get("/ims/eventReport.do?reqCode=init");
        client.post("/ims/eventReport.do", "reqCode", "chooseReport", "selectedReport", "Monthly Assignments & Attendance (Workbook)");
        // The month is posted as the text "null", and the screen must refuse the build with its
        // month prompt instead of building the workbook.
        String page = client.post("/ims/eventReport.do", "reqCode", "buildReport",
                "selectedReport", "Monthly Assignments & Attendance (Workbook)", "selectedMonth", "null");
        assertTrue(page, page.contains("Please select a Month."));
    }

    @Test
    public void reportPdfsListTheFacilitysInmatesAndCompletionDays() throws Exception {
        client.get("/ims/eventReport.do?reqCode=init");
        client.post("/ims/eventReport.do", "reqCode", "chooseReport", "selectedReport", "Inmate Assignment Status (PDF)");
        // The start date is today in the format of StandardCalendar.getDateAsString, and facility
        // 2 is the one whose inmates the PDF must list.
        String page = client.post("/ims/eventReport.do", "reqCode", "buildReport", "selectedReport", "Inmate Assignment Status (PDF)",
                "selectedFacilityId", "2", "startDate", new StandardCalendar().getDateAsString());
        assertTrue(page, page.contains("id=\"report\"") && !page.contains("class=\"errors\""));
        String pdf = pdfText("/ims/eventReport.do?reqCode=generatePDF");
        assertTrue(pdf, pdf.contains("Assignment Status as of") && pdf.contains("ROE"));
        String html = client.get("/ims/eventReport.do?reqCode=generateHtml");
        // The HTML rendering of the same report must carry the heading and a link back to
        // generatePDF.
        assertTrue(html, html.contains("Assignment Status as of") && html.contains("reqCode=generatePDF"));

        // The second report is built straight after the first, with no chooseReport in between.
        page = client.post("/ims/eventReport.do", "reqCode", "buildReport", "selectedReport", "Program Completion Days (PDF)",
                "selectedFacilityId", "2", "selectedMonth", MONTH, "selectedYear", YEAR);
        assertTrue(page, page.contains("id=\"report\"") && !page.contains("class=\"errors\""));
        pdf = pdfText("/ims/eventReport.do?reqCode=generatePDF");
        assertTrue(pdf, pdf.contains("Program Completion Days: Riverside Correctional Facility"));
    }

    @Test
    public void monthlyReportIsMailedAsPdf() throws Exception {
        GreenMail mailServer = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        mailServer.start();
        try {
            client.get("/ims/eventReport.do?reqCode=init");
            String page = client.post("/ims/eventReport.do", "reqCode", "buildReport", "selectedReport", "Programs Monthly Report (Email PDF)",
                    "selectedFacilityId", "2", "selectedMonth", MONTH, "selectedYear", YEAR);
            assertTrue(page, !page.contains("class=\"errors\""));

            // the application's iHub jobs publish the request and build and mail the report every minute
            BodyPart pdf = null;
            // Polls at most 180 times; the sleep sits in the update part, so the first check is at
            // once and each later one follows a one-second pause, giving about three minutes, and
            // the loop ends as soon as a match is seen.
            for (int wait = 0; pdf == null && wait < 180; wait++, Thread.sleep(1000)) {
                for (MimeMessage received : mailServer.getReceivedMessages()) {
                    // Only a multipart message whose first recipient is admin@localhost and whose
                    // second part (index 1) is the named PDF attachment counts; other messages are
                    // skipped.
                    if ("admin@localhost".equals(received.getAllRecipients()[0].toString()) && received.getContent() instanceof MimeMultipart
                            && ((MimeMultipart) received.getContent()).getCount() > 1
                            && "Programs Monthly Report.pdf".equals(((MimeMultipart) received.getContent()).getBodyPart(1).getFileName())) {
                        pdf = ((MimeMultipart) received.getContent()).getBodyPart(1);
                    }
                }
            }
            assertTrue("no report mailed", pdf != null);
            // Only the first page of the attachment is read, and the title check needs nothing
            // more.
            String text = new PdfTextExtractor(new PdfReader(pdf.getInputStream())).getTextFromPage(1);
            assertTrue(text, text.contains("Programs Monthly Report: Riverside Correctional Facility"));
        } finally {
            mailServer.stop();
        }
    }

    @Test
    public void workbooksHoldTheMonthsSchedulesAndFacilities() throws Exception {
        String name = "Report shift " + System.currentTimeMillis();
        client.get("/ims/eventType.do?reqCode=init");
        // The schedule page returned by createSchedule shows an X-FACILITYID line; its number is
        // taken as the workbook's facility, so the new schedule falls into the report.
        Matcher facility = Pattern.compile("X-FACILITYID:(\\d+)").matcher(EventSchedActionsIT.createSchedule(client, name, "Sorter"));
        assertTrue(facility.find());

        client.get("/ims/eventReport.do?reqCode=init");
        client.post("/ims/eventReport.do", "reqCode", "chooseReport", "selectedReport", "Monthly Assignments & Attendance (Workbook)");
        String page = client.post("/ims/eventReport.do", "reqCode", "buildReport",
                "selectedReport", "Monthly Assignments & Attendance (Workbook)",
                "selectedFacilityId", facility.group(1), "selectedMonth", MONTH, "selectedYear", YEAR);
        assertTrue(page, page.contains("id=\"workbook\"") && !page.contains("class=\"errors\""));
        Workbook wb = new HSSFWorkbook(new ByteArrayInputStream(download("/ims/eventReport.do?reqCode=generateExcel")));
        // Sheet 1 holds the details: row 1 starts with the facility label, and row 4 has one
        // header per schedule from column 7 onward.
        Sheet details = wb.getSheetAt(1);
        assertTrue(details.getRow(1).getCell(0).getStringCellValue().startsWith("Facility: "));
        boolean found = false;
        // The loop runs up to getLastCellNum, which is one past the last cell index, so the last
        // getCell returns null and the null check skips it along with any blank cell.
        for (int col = 7; col <= details.getRow(4).getLastCellNum(); col++) {
            found |= details.getRow(4).getCell(col) != null
                    && details.getRow(4).getCell(col).getStringCellValue().startsWith(name + " (Sorter)");
        }
        assertTrue("schedule column of " + name, found);
        // Row 6, column 1 holds a date whose day of month must be 1, the first day of the reported
        // month.
        assertEquals(1, details.getRow(6).getCell(1).getDateCellValue().getDate());
        String html = client.get("/ims/eventReport.do?reqCode=generateHtml");
        assertTrue(html, html.contains(name + " (Sorter)"));

        // Metrics by BU is built with no facility; its sheet 2 must label the month in cell 12 of
        // row 0 as an abbreviated month name, a slash and a four-digit year.
        page = client.post("/ims/eventReport.do", "reqCode", "buildReport", "selectedReport", "Metrics by BU (Workbook)",
                "selectedMonth", MONTH, "selectedYear", YEAR);
        assertTrue(page, page.contains("id=\"workbook\"") && !page.contains("class=\"errors\""));
        wb = new HSSFWorkbook(new ByteArrayInputStream(download("/ims/eventReport.do?reqCode=generateExcel")));
        Sheet activity = wb.getSheetAt(2);
        assertEquals("Month/Year: " + new StandardCalendar().getDateTimeAsString("MMM/yyyy"), activity.getRow(0).getCell(12).getStringCellValue());
        assertEquals("Riverside Correctional Facility", activity.getRow(5).getCell(2).getStringCellValue());
        assertEquals("MONTH", activity.getRow(5).getCell(4).getStringCellValue());
    }

    /** The text of the PDF a GET of the application downloads, page after page. */
    public static String pdfText(String path) throws Exception {
        byte[] pdf = download(path);
        // The bytes are read as ISO-8859-1, so each byte maps to one character; that makes the
        // %PDF signature check work and shows a non-PDF body in the failure message.
        assertTrue(new String(pdf, "ISO-8859-1"), new String(pdf, "ISO-8859-1").startsWith("%PDF"));
        PdfReader reader = new PdfReader(pdf);
        StringBuilder text = new StringBuilder();
        // Pages are numbered from 1 through getNumberOfPages inclusive, and each page's text ends
        // with a newline.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(new PdfTextExtractor(reader).getTextFromPage(page)).append('\n');
        }
        return text.toString();
    }

    /** GET of a download of the application in the session of the tests' client; returns its bytes. */
    public static byte[] download(String path) throws Exception {
        // The base URL comes from the webapp.url system property, with a local default, and the
        // path is appended as given.
        HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("webapp.url", "http://127.0.0.1:8080/ccanet") + path)
                .openConnection();
        // Any status other than 200 fails before the body is read.
        assertEquals(200, con.getResponseCode());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = con.getInputStream()) {
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; with a non-empty
            // buffer it never returns 0.
            for (int n; (n = in.read(buf)) > 0;) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }
}
