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
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.BodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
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

    private static final String MONTH = new StandardCalendar().getDateTimeAsString("M");
    private static final String YEAR = new StandardCalendar().getDateTimeAsString("yyyy");

    @BeforeClass
    public static void login() throws Exception {
        client.login("admin", "admin123");
        // the designs compiled and the workbook templates written where ReportActions loads them
        compile("inmate/InmateDistribution", "events/EventCompletionDays", "asgn/AsgnMetrics");
        File workbooks = new File("/opt/applications/ccanet/resources/ims/workbooks/events");
        workbooks.mkdirs();
        write(assignmentAttendanceTemplate(), new File(workbooks, "AssignmentAttendance.xls"));
        write(metricsBUTemplate(), new File(workbooks, "Metrics_BU.xls"));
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
        String page = client.post("/ims/eventReport.do", "reqCode", "buildReport",
                "selectedReport", "Monthly Assignments & Attendance (Workbook)", "selectedMonth", "null");
        assertTrue(page, page.contains("Please select a Month."));
    }

    @Test
    public void reportPdfsListTheFacilitysInmatesAndCompletionDays() throws Exception {
        client.get("/ims/eventReport.do?reqCode=init");
        client.post("/ims/eventReport.do", "reqCode", "chooseReport", "selectedReport", "Inmate Assignment Status (PDF)");
        String page = client.post("/ims/eventReport.do", "reqCode", "buildReport", "selectedReport", "Inmate Assignment Status (PDF)",
                "selectedFacilityId", "2", "startDate", new StandardCalendar().getDateAsString());
        assertTrue(page, page.contains("id=\"report\"") && !page.contains("class=\"errors\""));
        String pdf = pdfText("/ims/eventReport.do?reqCode=generatePDF");
        assertTrue(pdf, pdf.contains("Assignment Status as of") && pdf.contains("ROE"));
        String html = client.get("/ims/eventReport.do?reqCode=generateHtml");
        assertTrue(html, html.contains("Assignment Status as of") && html.contains("reqCode=generatePDF"));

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
            for (int wait = 0; pdf == null && wait < 180; wait++, Thread.sleep(1000)) {
                for (MimeMessage received : mailServer.getReceivedMessages()) {
                    if ("admin@localhost".equals(received.getAllRecipients()[0].toString()) && received.getContent() instanceof MimeMultipart
                            && ((MimeMultipart) received.getContent()).getCount() > 1
                            && "Programs Monthly Report.pdf".equals(((MimeMultipart) received.getContent()).getBodyPart(1).getFileName())) {
                        pdf = ((MimeMultipart) received.getContent()).getBodyPart(1);
                    }
                }
            }
            assertTrue("no report mailed", pdf != null);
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
        Matcher facility = Pattern.compile("X-FACILITYID:(\\d+)").matcher(EventSchedActionsIT.createSchedule(client, name, "Sorter"));
        assertTrue(facility.find());

        client.get("/ims/eventReport.do?reqCode=init");
        client.post("/ims/eventReport.do", "reqCode", "chooseReport", "selectedReport", "Monthly Assignments & Attendance (Workbook)");
        String page = client.post("/ims/eventReport.do", "reqCode", "buildReport",
                "selectedReport", "Monthly Assignments & Attendance (Workbook)",
                "selectedFacilityId", facility.group(1), "selectedMonth", MONTH, "selectedYear", YEAR);
        assertTrue(page, page.contains("id=\"workbook\"") && !page.contains("class=\"errors\""));
        Workbook wb = new HSSFWorkbook(new ByteArrayInputStream(download("/ims/eventReport.do?reqCode=generateExcel")));
        Sheet details = wb.getSheetAt(1);
        assertTrue(details.getRow(1).getCell(0).getStringCellValue().startsWith("Facility: "));
        boolean found = false;
        for (int col = 7; col <= details.getRow(4).getLastCellNum(); col++) {
            found |= details.getRow(4).getCell(col) != null
                    && details.getRow(4).getCell(col).getStringCellValue().startsWith(name + " (Sorter)");
        }
        assertTrue("schedule column of " + name, found);
        assertEquals(1, (int) details.getRow(6).getCell(1).getDateCellValue().getDate());
        String html = client.get("/ims/eventReport.do?reqCode=generateHtml");
        assertTrue(html, html.contains(name + " (Sorter)"));

        page = client.post("/ims/eventReport.do", "reqCode", "buildReport", "selectedReport", "Metrics by BU (Workbook)",
                "selectedMonth", MONTH, "selectedYear", YEAR);
        assertTrue(page, page.contains("id=\"workbook\"") && !page.contains("class=\"errors\""));
        wb = new HSSFWorkbook(new ByteArrayInputStream(download("/ims/eventReport.do?reqCode=generateExcel")));
        Sheet activity = wb.getSheetAt(2);
        assertEquals("Month/Year: " + new StandardCalendar().getDateTimeAsString("MMM/yyyy"), activity.getRow(0).getCell(12).getStringCellValue());
        assertEquals("Riverside Correctional Facility", activity.getRow(5).getCell(2).getStringCellValue());
        assertEquals("MONTH", activity.getRow(5).getCell(4).getStringCellValue());
    }

    /** Compiles designs of target/classes/ims/reports to the code's path (javac: see IncidentFormQueueProcessorJobIT). */
    public static void compile(String... designs) throws Exception {
        System.setProperty("jasper.reports.compiler.class", "net.sf.jasperreports.engine.design.JRJavacCompiler");
        System.setProperty("jasper.reports.compile.class.path",
                JRException.class.getProtectionDomain().getCodeSource().getLocation().getPath());
        for (String design : designs) {
            File jasper = new File("/opt/applications/ccanet/resources/ims/reports/" + design + ".jasper");
            jasper.getParentFile().mkdirs();
            JasperCompileManager.compileReportToFile("target/classes/ims/reports/" + design + ".jrxml", jasper.getPath());
        }
    }

    /** The text of the PDF a GET of the application downloads, page after page. */
    public static String pdfText(String path) throws Exception {
        byte[] pdf = download(path);
        assertTrue(new String(pdf, "ISO-8859-1"), new String(pdf, "ISO-8859-1").startsWith("%PDF"));
        PdfReader reader = new PdfReader(pdf);
        StringBuilder text = new StringBuilder();
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(new PdfTextExtractor(reader).getTextFromPage(page)).append('\n');
        }
        return text.toString();
    }

    /** GET of a download of the application in the session of the tests' client; returns its bytes. */
    public static byte[] download(String path) throws Exception {
        HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("webapp.url", "http://127.0.0.1:8080/ccanet") + path)
                .openConnection();
        assertEquals(200, con.getResponseCode());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = con.getInputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }

    private static void write(Workbook wb, File file) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            wb.write(out);
        }
    }

    /**
     * The attendance template of AssignAttendWorkbook: titles in A2/A3 of both sheets; on the
     * details sheet the header row 5 (schedule roles from H5), capacities in row 6 and two rows a
     * day from row 7 (assigned, then attended; the styles of B/C/D/H 7 and 8 are copied), each row
     * totalled in E; the summary sheet sums the assigned and attended rows.
     */
    static Workbook assignmentAttendanceTemplate() {
        Workbook wb = new HSSFWorkbook();
        Sheet summary = wb.createSheet("Summary");
        Sheet details = wb.createSheet("Details");
        for (Sheet sheet : new Sheet[] {summary, details}) {
            sheet.createRow(0).createCell(0).setCellValue("Monthly Assignments & Attendance");
            sheet.createRow(1).createCell(0);
            sheet.createRow(2).createCell(0);
        }
        CellStyle date = wb.createCellStyle();
        date.setDataFormat(wb.getCreationHelper().createDataFormat().getFormat("mm/dd/yyyy"));
        Row header = details.createRow(4);
        String[] titles = {"", "Date", "Week", "Day", "Total", "% of capacity", "", "Schedule (role)"};
        for (int col = 0; col < titles.length; col++) {
            header.createCell(col).setCellValue(titles[col]);
        }
        Row capacity = details.createRow(5);
        capacity.createCell(3).setCellValue("Capacity");
        capacity.createCell(4).setCellFormula("SUM(H6:IV6)");
        capacity.createCell(7);
        for (int r = 6; r < 68; r++) {
            Row row = details.createRow(r);
            row.createCell(0).setCellValue(r % 2 == 0 ? "Assigned" : "Attended");
            if (r < 8) {
                row.createCell(1).setCellStyle(date);
                row.createCell(2);
                row.createCell(3);
                row.createCell(7);
            }
            row.createCell(4).setCellFormula("SUM(H" + (r + 1) + ":IV" + (r + 1) + ")");
            row.createCell(5).setCellFormula("IF($E$6=0,0,E" + (r + 1) + "/$E$6)");
        }
        for (int r = 3; r < 61; r++) {
            summary.createRow(r);
        }
        String[] sums = {"Assigned", "Attended"};
        for (int i = 0; i < sums.length; i++) {
            Row row = summary.getRow(5 + i);
            row.createCell(0).setCellValue(sums[i]);
            row.createCell(1).setCellFormula("SUMIF(Details!A7:A68,\"" + sums[i] + "\",Details!E7:E68)");
        }
        Row pct = summary.getRow(7);
        pct.createCell(0).setCellValue("% Attendance");
        pct.createCell(1).setCellFormula("IF(B6=0,0,B7/B6)");
        return wb;
    }

    /**
     * The BU metrics template of MetricsWorkbook: sheet "Configuration" (milestone labels in row 2
     * from B, their numbers in row 3, completion goals by OMS location from A9 under the years of
     * row 8), "Details" (month and year totals of the activity rows, title in K1) and "Activity"
     * (title in M1, milestone labels in row 5, one row per facility, category and month/year from
     * row 6, columns A to X, with the utilization, attendance, goal and cancellation ratios in
     * F, G, H and L).
     */
    static Workbook metricsBUTemplate() {
        Workbook wb = new HSSFWorkbook();
        Sheet config = wb.createSheet("Configuration");
        Sheet details = wb.createSheet("Details");
        Sheet activity = wb.createSheet("Activity");
        for (int r = 0; r < 100; r++) {
            config.createRow(r);
        }
        config.getRow(0).createCell(0).setCellValue("Milestones counted");
        config.getRow(1).createCell(1).setCellValue("GED");
        config.getRow(2).createCell(1).setCellValue("GED");
        config.getRow(7).createCell(0).setCellValue("Facility GED goals");
        config.getRow(7).createCell(1).setCellValue(Double.parseDouble(YEAR));
        config.getRow(8).createCell(0).setCellValue("RCF");
        config.getRow(8).createCell(1).setCellValue(12);

        for (int r = 0; r < 46; r++) {
            details.createRow(r);
        }
        details.getRow(0).createCell(0).setCellValue("Metrics by BU: totals");
        details.getRow(0).createCell(10);
        String[] totals = {"", "", "", "", "Events", "Held", "", "Assigned", "Attended", "", "YTD events", "YTD held", "", "YTD assigned", "YTD attended"};
        String[] source = {"", "", "", "", "I", "J", "", "N", "O", "", "I", "J", "", "N", "O"};
        for (int col = 0; col < totals.length; col++) {
            details.getRow(3).createCell(col).setCellValue(totals[col]);
            if (!source[col].isEmpty()) {
                details.getRow(4).createCell(col).setCellFormula("SUMIF(Activity!E6:E300,\"" + (col < 10 ? "MONTH" : "YEAR")
                        + "\",Activity!" + source[col] + "6:" + source[col] + "300)");
            }
        }
        details.getRow(4).createCell(0).setCellValue("All facilities");

        for (int r = 0; r < 300; r++) {
            Row row = activity.createRow(r);
            if (r >= 5) {
                for (int col = 0; col < 24; col++) {
                    row.createCell(col);
                }
                int n = r + 1;
                row.getCell(5).setCellFormula("IF(M" + n + "=0,0,N" + n + "/M" + n + ")");
                row.getCell(6).setCellFormula("IF(N" + n + "=0,0,O" + n + "/N" + n + ")");
                row.getCell(7).setCellFormula("IF(V" + n + "=0,0,X" + n + "/V" + n + ")");
                row.getCell(11).setCellFormula("IF(I" + n + "=0,0,K" + n + "/I" + n + ")");
            }
        }
        activity.getRow(0).createCell(0).setCellValue("Metrics by BU");
        activity.getRow(0).createCell(12);
        String[] titles = {"BU", "Division", "Facility", "Type", "Period", "% Utilization", "% Attendance", "% GED goal",
            "Events", "Held", "Cancelled", "% Cancelled", "Capacity", "Assigned", "Attended", "GED", "HSD", "INEA", "NCCER",
            "Non-NCCER", "Life skills", "GED goal", "GED prior year", "GED this year"};
        for (int col = 0; col < titles.length; col++) {
            activity.getRow(4).createCell(col).setCellValue(titles[col]);
        }
        return wb;
    }
}
