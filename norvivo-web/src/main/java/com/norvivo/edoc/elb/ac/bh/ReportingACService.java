/*
 * Produces an entry-control report from access-log entries and holds the report options that drive
 * it as mutable state set through setters. generateReport checks the date range for organization
 * reports and searches the log with criteria built from those options. It then sorts the hits,
 * fills a compiled Jasper report and exports it to a temporary file that getReportFile later
 * returns. getReportURL encodes the same options into a download query string. Callers set options
 * first, then call generateReport, then read the file; changing the report format discards a
 * previously generated file.
 */
package com.norvivo.edoc.elb.ac.bh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.edoc.elb.ac.info.ACConfiguration;
import com.norvivo.edoc.elb.ac.info.ACLogEntryList;
import com.norvivo.edoc.elb.ac.info.ACLogEntrySearch;
import com.norvivo.edoc.elb.ac.info.ACPerson;
import com.norvivo.edoc.elb.ac.info.BadgeColorList;
import com.norvivo.edoc.elb.ac.info.EntryPurposeList;
import com.norvivo.edoc.elb.ac.report.EntryControlRptDatasource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import net.sf.jasperreports.engine.JRAbstractExporter;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.export.JRHtmlExporter;
import net.sf.jasperreports.engine.export.JRHtmlExporterParameter;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.lang.StringUtils;

/**
 * Selected configuration, selected person, entry purpose, searchLog and the base URL are not
 * declared here and come from ACService.
 */
public class ReportingACService extends ACService {

    // Setup Control Values
    public static String REPORT_FORMAT_BY_ORGANIZATION = "byOrganization";
    public static String REPORT_FORMAT_BY_PERSON = "byPerson";
    /**
     * Sort values are bean property paths handed to BeanComparator, so the name key resolves
     * through person, then corePerson, then fullName on each log entry.
     */
    public static String REPORT_SORT_BY_CHECKIN_TIME = "timestampInClient";
    public static String REPORT_SORT_BY_NAME = "person.corePerson.fullName";

    // HTTP Parameter Names
    public static final String FORM_PROP = "formProp";
    /**
     * Keys used in the query string that getReportURL builds.
     */
    public static final String FILE_TYPE_KEY = "fileType";
    public static final String DISP_TYPE_KEY = "dispType";
    public static final String FORMAT_KEY = "format";
    public static final String CONFIGURATION_KEY = "configId";
    public static final String PERSON_ID_KEY = "personId";
    public static final String SORT_BY_KEY = "sortBy";
    public static final String PERSON_SYS_KEY = "personSys";
    public static final String CHECKED_IN_ONLY = "inOnly";
    public static final String DISPLAY_IMAGES = "dispImg";
    public static final String SOURCE_SYSTEM_LIST_KEY = "sysList";
    public static final String ENTRY_DATE_BEGIN = "entryDateBegin";
    public static final String ENTRY_DATE_END = "entryDateEnd";


    // Working Variables
    private ArrayList badgeColorList;
    private String badgeSourceSystem;
    private ArrayList sourceSystemList;
    private String reportFormat;
    private String reportFileType;
    private String sortBy;
    private StandardCalendar entryDateBegin;
    private StandardCalendar entryDateEnd;
    /**
     * Null until generateReport runs; also reset when the report format changes.
     */
    private File reportFile;
    private boolean displayEntryListPersonImage;
    /**
     * getReportURL unboxes this flag, so it must be non-null there, while generateReport treats
     * null like true and skips date validation.
     */
    private Boolean checkedInFlag;

    /**
     * Runs in the constructor so the source list exists before "ACLog" is added to it.
     */
    private void initFields() {
        sourceSystemList = new ArrayList();
        sortBy = "createdDate";
        checkedInFlag = Boolean.FALSE;
    }

    /**
     * Defaults give an HTML, by-organization report whose begin and end are both today with the
     * time removed, searching only the "ACLog" source.
     */
    public ReportingACService() throws Exception {
        super();
        initFields();
        setSelectedPerson(new ACPerson());
        setReportFileType("html");
        setReportFormat(REPORT_FORMAT_BY_ORGANIZATION);
        setDisplayEntryListPersonImage(false);
        entryDateBegin = new StandardCalendar().removeTimeStamp();
        entryDateEnd = new StandardCalendar().removeTimeStamp();
        sourceSystemList.add("ACLog");
    }

    public String getValidationMesssages() {
        StringBuffer sb = new StringBuffer();
        int i = 1;
        return (sb.toString());
    }

    /**
     * Result is the file in reportFile; every failure, including an unknown file type, surfaces as
     * ApplicationException.
     */
    public void generateReport() throws ApplicationException {
        this.reportFile = null;

        // Only validate entry dates if checked in only is not checked.
        if (REPORT_FORMAT_BY_ORGANIZATION.equals(getReportFormat()) && (getCheckedInFlag() != null) && !getCheckedInFlag().booleanValue()) {

            // Range limits apply only to by-organization reports with the checked-in flag
            // explicitly false; by-person or checked-in-only reports skip all of them.
            if (getEntryDateBegin() == null) {
                throw new ApplicationException("Please specify Log Date Begin.");
            }

            if (getEntryDateEnd() == null) {
                throw new ApplicationException("Please specify Log Date End.");
            }

            if (getEntryDateBegin().isAfter(getEntryDateEnd())) {
                throw new ApplicationException("Log Date Begin must be before Log Date End.");
            }

            // The limits are tiered: over 2 days fails when green is selected, over 30 when both
            // blue and purple are, and over 90 always. The badge tiers are waived when the badge
            // source system is "ACLog". If daysDiff returns 5 with green selected, the first check
            // throws; without green the range passes all three. Because && short-circuits, the
            // badge list is read only once the range exceeds a limit, but it must then be
            // non-null.
            if ( (StandardCalendar.daysDiff(getEntryDateBegin(), getEntryDateEnd()) > 2) &&
                 (getBadgeColorList().contains("#009900")) &&           // contains 'Green', and
                 !"ACLog".equals(getBadgeSourceSystem())
            ) {
                throw new ApplicationException("Please limit Facility Staff searches to 2 days or less. You may search more days if you un-select the GREEN badge.");
            }

            if ( (StandardCalendar.daysDiff(getEntryDateBegin(), getEntryDateEnd()) > 30) &&
                 (getBadgeColorList().contains("#0066CC") && getBadgeColorList().contains("#4D0099")) &&  // contains 'Blue' and 'Purple', and
                 !"ACLog".equals(getBadgeSourceSystem())
            ) {
                throw new ApplicationException("Please limit Facility Volunteer and Contractor  searches to 30 days or less. You may search more days if you un-select the BLUE or PURPLE badge.");
            }

            if (StandardCalendar.daysDiff(getEntryDateBegin(), getEntryDateEnd()) > 90) {
                throw new ApplicationException("Please limit Facility searches to 90 days or less.");
            }
        }

        ACLogEntryList theList = searchLog(getReportLogEntrySearch());
        // NullComparator(true) treats nulls as high, so entries whose sort property is null go to
        // the end.
        Collections.sort(theList, new BeanComparator(getSortBy(), new NullComparator(true)));

        try {

            StringBuffer fileNameBuf = new StringBuffer("EntryControlReport_");

            ACConfiguration configuration = getSelectedConfig();
            if (configuration != null) {
                fileNameBuf.append(configuration.getCoreOrg().getName());
            } else {
                fileNameBuf.append("AnyFacility");
            }

            fileNameBuf.toString().replaceAll(" ", "");

            String fileExtension = getReportFileType();

            // The temporary name is "tempFile" plus a random long in base 36, so the extension
            // alone carries the chosen type, for example ".pdf".
            File dir = new File(System.getProperty("java.io.tmpdir"));
            Random random = new Random();
            String tempFileName = "tempFile" + Long.toString(Math.abs(random.nextLong()), 36) + "." + fileExtension;
            String absoluteFile = dir.getAbsolutePath() + File.separator + tempFileName;
            this.reportFile = new File(absoluteFile);

            File jasperFile = new File("/opt/applications/ccanet/resources/opts/reports/entryControl/EntryControlAccountability.jasper");
            // The compiled report is loaded from a fixed path on every call.
            JasperReport jasperReport = (JasperReport) JRLoader.loadObject(jasperFile.getPath());

            // The data source is given this service as well as the sorted entries.
            EntryControlRptDatasource rptDS = new EntryControlRptDatasource(this, theList);
            HashMap parameters = new HashMap();

            JRAbstractExporter exporter = null;

            // Matching is case-insensitive, and only html, pdf, rtf and xls get an exporter. HTML
            // and XLS set IS_IGNORE_PAGINATION so the whole report comes out as one continuous
            // page.
            if (getReportFileType().equalsIgnoreCase("html")) {
                parameters.put("IS_IGNORE_PAGINATION", true);
                exporter = new JRHtmlExporter();
            }

            if (getReportFileType().equalsIgnoreCase("pdf")) {
                exporter = new JRPdfExporter();
            }

            if (getReportFileType().equalsIgnoreCase("rtf")) {
                exporter = new JRRtfExporter();
            }

            if (getReportFileType().equalsIgnoreCase("xls")) {
                parameters.put("IS_IGNORE_PAGINATION", true);
                exporter = new JRXlsExporter();
            }

            // Filling happens before the exporter null check, so an unknown type is reported only
            // after the report is filled. That ApplicationException is then caught below and
            // wrapped again.
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parameters, rptDS);

            rptDS = null;

            if (exporter == null) {
                throw new ApplicationException("Report File Type is not defined: " + getReportFileType());
            }
            // The images URI matters only to the HTML exporter. It points image references at the
            // base URL's jasperImage handler.
            exporter.setParameter(JRHtmlExporterParameter.IMAGES_URI, getBaseURL() + "jasperImage?image=");
            exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
            FileOutputStream out = new FileOutputStream(this.reportFile);
            // The stream is closed in finally so a failing export does not leave the file handle
            // open.
            try {
                exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, out);
                exporter.exportReport();
            } finally {
                out.close();
            }
        } catch (Exception e) {
            // Wraps loader, fill, I/O and export errors in the application's exception type.
            throw new ApplicationException(e);
        }
    }

    /**
     * Disposition, file type, format, image flag and the comma-joined source systems are always
     * present, and the other parameters only when set. With defaults the query is
     * dispType=attachment&fileType=html&format=byOrganization&dispImg=false&sysList=ACLog,
     * followed by both dates.
     */
    public String getReportURL() throws ApplicationException {

        StringBuffer reportURLSB = new StringBuffer(getBaseURL());

        reportURLSB.append("edoc/EntryControlReportDownload.do?" + DISP_TYPE_KEY + "=attachment");
        reportURLSB.append("&");
        reportURLSB.append(FILE_TYPE_KEY);
        reportURLSB.append("=");
        reportURLSB.append(getReportFileType());
        reportURLSB.append("&");
        reportURLSB.append(FORMAT_KEY);
        reportURLSB.append("=");
        reportURLSB.append(getReportFormat());
        reportURLSB.append("&");
        reportURLSB.append(DISPLAY_IMAGES);
        reportURLSB.append("=");
        reportURLSB.append(this.isDisplayEntryListPersonImage());
        reportURLSB.append("&");
        reportURLSB.append(SOURCE_SYSTEM_LIST_KEY);
        reportURLSB.append("=");
        reportURLSB.append(StringUtils.join(getSourceSystemList().iterator(), ","));

        // inOnly is sent only when true, so an absent parameter means false.
        if (getCheckedInFlag().booleanValue()) {
            reportURLSB.append("&");
            reportURLSB.append(CHECKED_IN_ONLY);
            reportURLSB.append("=");
            reportURLSB.append(getCheckedInFlag());
        }

        // Dates are sent only when present and valid by StandardCalendar's own check.
        if (getEntryDateBegin() != null && getEntryDateBegin().isValid()) {
            reportURLSB.append("&");
            reportURLSB.append(ENTRY_DATE_BEGIN);
            reportURLSB.append("=");
            reportURLSB.append(getEntryDateBegin().toString());
        }
        if (getEntryDateEnd() != null && getEntryDateEnd().isValid()) {
            reportURLSB.append("&");
            reportURLSB.append(ENTRY_DATE_END);
            reportURLSB.append("=");
            reportURLSB.append(getEntryDateEnd().toString());
        }

        if (getSelectedConfigId() != null) {
            reportURLSB.append("&");
            reportURLSB.append(CONFIGURATION_KEY);
            reportURLSB.append("=");
            reportURLSB.append(getSelectedConfigId().toString());
        }

        // Person ID and person source system are sent together and only when an ID exists.
        if (getSelectedPerson() != null && getSelectedPerson().getPersonId() != null) {
            reportURLSB.append("&");
            reportURLSB.append(PERSON_ID_KEY);
            reportURLSB.append("=");
            reportURLSB.append(getSelectedPerson().getPersonId().toString());
            reportURLSB.append("&");
            reportURLSB.append(PERSON_SYS_KEY);
            reportURLSB.append("=");
            reportURLSB.append(getSelectedPerson().getSourceSystem());
        }


        return (reportURLSB.toString());
    }

    /**
     * History is included and results are capped at 2000. Dates are passed even when
     * generateReport skipped validating them.
     */
    private ACLogEntrySearch getReportLogEntrySearch() throws ApplicationException {

        ACLogEntrySearch theSearch = new ACLogEntrySearch();
        theSearch.setIncludeHistory(Boolean.TRUE);
        theSearch.setMaxResults(new Integer(2000));
        theSearch.setConfigurationId(getSelectedConfigId());
        theSearch.setEntryDateAfter(getEntryDateBegin());
        theSearch.setEntryDateBefore(getEntryDateEnd());
        theSearch.setSourceSystemList(getSourceSystemList());
        theSearch.setCheckedIn(getCheckedInFlag());
        theSearch.setBadgeColorList(getBadgeColorList());
        theSearch.setBadgeSourceSystem(getBadgeSourceSystem());

        // By-person searches filter on the selected person and clear both badge filters, so every
        // badge color for that person is returned.
        if (REPORT_FORMAT_BY_PERSON.equals(getReportFormat())) {
            theSearch.setPersonNbr(getSelectedPerson().getPersonNbr());
            theSearch.setPersonSourceSystem(getSelectedPerson().getSourceSystem());
            theSearch.setBadgeColorList(null);
            theSearch.setBadgeSourceSystem(null);
        }

        return (theSearch);
    }

    /**
     * Null before generateReport has run or after the format has changed.
     */
    public File getReportFile() throws ApplicationException {
        return (reportFile);
    }

    /**
     * reportFormat must be non-null because equals is called on it. Entering by-person sets the
     * work entry purpose only on an actual change. Any other format clears the person, suggestion
     * and entry purpose on every call.
     */
    public void setReportFormat(String reportFormat) throws ApplicationException {

        if (!reportFormat.equals(this.reportFormat)) {
            this.reportFile = null;
        }

        if (REPORT_FORMAT_BY_PERSON.equals(reportFormat)) {
            if (!reportFormat.equals(this.reportFormat)) {
                setSelectedEntryPurpose(EntryPurposeList.ENTRY_PURPOSE_WORK);
            }
        } else {
            setSelectedPerson(new ACPerson());
            this.setSelectedPersonSuggest(null);
            setSelectedEntryPurpose(null);
        }
        this.reportFormat = reportFormat;
    }

    public String getReportFormat() {
        return (this.reportFormat);
    }

    public void setReportFileType(String reportFileType) {
        this.reportFileType = reportFileType;
    }

    public String getReportFileType() {
        return (this.reportFileType);
    }

    public void setDisplayEntryListPersonImage(boolean displayEntryListPersonImage) {
        this.displayEntryListPersonImage = displayEntryListPersonImage;
    }

    public boolean isDisplayEntryListPersonImage() {
        return (this.displayEntryListPersonImage);
    }

    /**
     * The list is stored as given, not copied; getReportURL joins it with commas.
     */
    public void setSourceSystemList(ArrayList sourceSystemList) {
        this.sourceSystemList = sourceSystemList;
    }

    public ArrayList getSourceSystemList() {
        return (this.sourceSystemList);
    }

    public void setCheckedInFlag(Boolean checkedInFlag) {
        this.checkedInFlag = checkedInFlag;
    }

    public Boolean getCheckedInFlag() {
        return (this.checkedInFlag);
    }

    public void setEntryDateBegin(StandardCalendar entryDateBegin) {
        this.entryDateBegin = entryDateBegin;
    }

    public StandardCalendar getEntryDateBegin() {
        return (this.entryDateBegin);
    }

    public void setEntryDateEnd(StandardCalendar entryDateEnd) {
        this.entryDateEnd = entryDateEnd;
    }

    public StandardCalendar getEntryDateEnd() {
        return (this.entryDateEnd);
    }

    /**
     * Must name a readable property path on the log entries; the default from initFields is
     * "createdDate".
     */
    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public String getSortBy() {
        return (this.sortBy);
    }

    // The following 3 methods deal with the Badge Color List
    public ArrayList getBadgeColorOpts() throws ApplicationException {
        return (new BadgeColorList());
    }

    /**
     * Copies the array into a fresh list; a null array makes Arrays.asList throw.
     */
    public void setBadgeColorValues(String[] badgeColorValues) throws ApplicationException {
        ArrayList theList = new ArrayList();
        theList.addAll(Arrays.asList(badgeColorValues));
        setBadgeColorList(theList);
    }

    /**
     * If nothing was ever selected, the selection first defaults to every color's ID. The returned
     * array is sized to the total number of colors. With two colors selected, it holds those two
     * IDs followed by nulls, since toArray pads a larger array that way.
     */
    public String[] getBadgeColorValues() throws ApplicationException {
        BadgeColorList allBadges = new BadgeColorList();
        if (getBadgeColorList() == null) {
            setBadgeColorList(new ArrayList());
            Iterator it = allBadges.iterator();
            LookUp badgeColor;
            while (it.hasNext()) {
                badgeColor = (LookUp) it.next();
                getBadgeColorList().add(badgeColor.getID());
            }
        }
        return ((String[]) getBadgeColorList().toArray(new String[allBadges.size()]));
    }

    public void setBadgeColorList(ArrayList badgeColorList) {
        this.badgeColorList = badgeColorList;
    }

    public ArrayList getBadgeColorList() {
        return (this.badgeColorList);
    }

    // Badge Source System
    public void setBadgeSourceSystem(String badgeSourceSystem) {
        this.badgeSourceSystem = badgeSourceSystem;
    }

    public String getBadgeSourceSystem() {
        return (this.badgeSourceSystem);
    }
}
