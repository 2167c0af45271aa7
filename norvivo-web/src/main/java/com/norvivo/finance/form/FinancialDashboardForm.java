package com.norvivo.finance.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.facility.info.FacilityList;
import com.norvivo.core.lookup.info.LookUp;

import java.util.ArrayList;
import java.util.Calendar;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Form for the financial dashboard search: fixed month and report choices, a year list built at
 * construction, the user's selections, the generated report and the history of earlier reports.
 */
public class FinancialDashboardForm extends CoreActionForm {
    // standard logger initialize
    private static Log m_logger = LogFactory.getLog(FinancialDashboardForm.class);

    private ArrayList             monthOptions;                // Basic Search Property.
    private ArrayList             yearOptions;                 // Basic Search Property.
    private FacilityList          dashboardFacilities;         // Basic Search Property.
    private ArrayList             reportOptions;               // Basic Search radio buttons values.
    private String                reportType;                  // Basic Search radio buttons selected value.
    private String                selectedReport;              // Basic Search radio buttons selected report.
    private String                selectedMonth;               // Basic Search Property.
    private String                selectedFacilityName;        // Basic Search Property.	
    private StandardCalendar      selectedYear;                // Basic Search Property.	
    private String                selectedAccountNbr;          // Basic Search Property when searching from Resident Dashboard.
    private String                selectedInvoiceNbr;          // Basic Search Property when searching from Resident Dashboard.

    private ArrayList             reportHistory;			   // Arraylist of previously generated reports.
    private String                buildURL;                    // Value for URL string.
    private String                buildImageURL;               // Value for URL string absolute src for images.
    JasperPrint currentReport;                                 // Report generated from a search.

    /**
     * Constructor. initializes all the data.
     * 
     */
    public FinancialDashboardForm()
    {
        // initFields must run before the option lists are filled below, because the getters return
        // the lists it creates and would return null without it.
        super();

        // initialize objects
        initFields();

        // grab current date
        Calendar cal = Calendar.getInstance();

        // initialize monthOptions with full month names
        this.getMonthOptions().add(new LookUp("null", ""));
        // Month codes are two digits, so the month part of getYearMonth and getMonthDayYear is
        // always fixed width, for example "03" for March.
        this.getMonthOptions().add(new LookUp("01", "January"));
        this.getMonthOptions().add(new LookUp("02", "February"));
        this.getMonthOptions().add(new LookUp("03", "March"));
        this.getMonthOptions().add(new LookUp("04", "April"));
        this.getMonthOptions().add(new LookUp("05", "May"));
        this.getMonthOptions().add(new LookUp("06", "June"));
        this.getMonthOptions().add(new LookUp("07", "July"));
        this.getMonthOptions().add(new LookUp("08", "August"));
        this.getMonthOptions().add(new LookUp("09", "September"));
        this.getMonthOptions().add(new LookUp("10", "October"));
        this.getMonthOptions().add(new LookUp("11", "November"));
        this.getMonthOptions().add(new LookUp("12", "December"));

        // reportOptions contains the report types.
        this.getReportOptions().add(new LookUp("DASHBOARD", "Financial Dashboard"));
        // Each entry pairs a code with its display text, as in the month list; the list order is
        // the order the report choices appear in.
        this.getReportOptions().add(new LookUp("EBITDA", "EBITDA Report"));
        this.getReportOptions().add(new LookUp("EBITDAYTD", "EBITDA YTD Report"));
        this.getReportOptions().add(new LookUp("REVENUE", "Revenue Report"));
        this.getReportOptions().add(new LookUp("REVENUEYTD", "Revenue YTD Report"));
        this.getReportOptions().add(new LookUp("FIXED", "Fixed Expense Report"));
        this.getReportOptions().add(new LookUp("FIXEDYTD", "Fixed Expense YTD Report"));
        this.getReportOptions().add(new LookUp("VARIABLE", "Variable Expense Report"));
        this.getReportOptions().add(new LookUp("VARIABLEYTD", "Variable Expense YTD Report"));

        // yearOptions contains the years that are available for selection
        for (int currentYear = cal.get(Calendar.YEAR); currentYear > 2001; currentYear--)
        {
            // Years run from the current year down to 2002, newest first, because the loop stops
            // once the year reaches 2001, so a current year Y gives Y - 2001 entries.
            yearOptions.add(new LookUp(Integer.toString(currentYear), StringUtils.leftPad(Integer
                    .toString(currentYear), 2, "0")));
        }

    }

    /***************************************************************************
     * Creates the option lists, the report history and an empty current report.
     */
    private void initFields() {

        // Only the lists and the report are created here; the facility list and every selection
        // field stay null until they are set.
        monthOptions 		 	= new ArrayList();
        yearOptions				= new ArrayList();
        reportOptions			= new ArrayList();
        reportHistory			= new ArrayList();
        // An empty JasperPrint means getCurrentReport does not return null before a search, unless
        // null is set explicitly.
        currentReport 			= new JasperPrint();
    }

    /**
     * Nothing is cleared here, so the selections, lists and report survive a reset call unchanged.
     */
    public void reset() {
    }

    public void setMonthOptions(ArrayList pMonthOptions) {
        monthOptions = pMonthOptions;
    }

    public ArrayList getMonthOptions() {
        return monthOptions;
    }

    public void setYearOptions(ArrayList pYearOptions) {
        yearOptions = pYearOptions;
    }

    public ArrayList getYearOptions() {
        return yearOptions;
    }

    /**
     * Year text comes first, then the month code, with no separator; a null field is appended as
     * the text "null" by StringBuffer.
     */
    public String getYearMonth() {

        StringBuffer theText = new StringBuffer();
        theText.append(selectedYear);
        theText.append(selectedMonth);

        return theText.toString();
    }

    /**
     * Builds a month/day/year string that always uses the first day of the selected month, for
     * example "03/01/" followed by the year text.
     */
    public String getMonthDayYear() {

        StringBuffer theText = new StringBuffer();
        theText.append(selectedMonth);
        theText.append("/01/");
        theText.append(selectedYear);

        return theText.toString();
    }

    public void setDashboardFacilities(FacilityList pDashboardFacilities) {
        dashboardFacilities = pDashboardFacilities;
    }

    public FacilityList getDashboardFacilities() {
        return dashboardFacilities;
    }

    public void setSelectedYear(StandardCalendar pSelectedYear) {
        selectedYear = pSelectedYear;
    }

    public StandardCalendar getSelectedYear() {
        return selectedYear;
    }

    public void setSelectedMonth(String pSelectedMonth) {
        selectedMonth = pSelectedMonth;
    }

    public String getSelectedMonth() {
        return selectedMonth;
    }

    /**
     * tell jsp whether or not to display criteria.
     * 
     * @return boolean
     */
    public boolean isSearchCriteria() {
        // Only the month and year are checked; the facility, report type and selected report can
        // still be null when this returns true.
        boolean display = false;

        if (selectedMonth != null && selectedYear != null) {
            display = true;
        }

        return display;
    }

    public void setSelectedFacilityName(String pSelectedFacilityName) {
        selectedFacilityName = pSelectedFacilityName;
    }

    public String getSelectedFacilityName() {
        return selectedFacilityName;
    }

    public void setReportType(String pReportType) {
        reportType = pReportType;
    }

    public String getReportType() {
        return reportType;
    }

    /********************************************************************************
     * Set the selected Account Nbr.
     * 
     * @param pSelectedAccountNbr the selected Account Nbr
     */
    public void setSelectedAccountNbr(String pSelectedAccountNbr) {
        selectedAccountNbr = pSelectedAccountNbr;
    }

    /********************************************************************************
     * Get the selected Account Nbr.
     * 
     * @return the selected Account Nbr
     */
    public String getSelectedAccountNbr() {
        return selectedAccountNbr;
    }

    /********************************************************************************
     * Set the selected Invoice Nbr.
     * 
     * @param pSelectedInvoiceNbr the selected Invoice Nbr
     */
    public void setSelectedInvoiceNbr(String pSelectedInvoiceNbr) {
        selectedInvoiceNbr = pSelectedInvoiceNbr;
    }

    /********************************************************************************
     * Get the selected Invoice Nbr.
     * 
     * @return the selected Invoice Nbr
     */
    public String getSelectedInvoiceNbr() {
        return selectedInvoiceNbr;
    }

    /********************************************************************************
     * Set the report options.
     * 
     * @param reportOptions the reportOptions to set
     */
    public void setReportOptions(ArrayList reportOptions) {
        this.reportOptions = reportOptions;
    }

    /********************************************************************************
     * Get the report options.
     * 
     * @return reportOptions
     */
    public ArrayList getReportOptions() {
        return reportOptions;
    }

    /********************************************************************************
     * Set the selected report.
     * 
     * @param selectedReport the selectedReport to set
     */
    public void setSelectedReport(String selectedReport) {
        this.selectedReport = selectedReport;
    }

    /********************************************************************************
     * Get the selected report.
     * 
     * @return selectedReport
     */
    public String getSelectedReport() {
        return selectedReport;
    }

    /********************************************************************************
     * Set the current report.
     * 
     * @param currentReport the currentReport to set
     */
    public void setCurrentReport(JasperPrint currentReport) {
        this.currentReport = currentReport;
    }

    /********************************************************************************
     * Get the current report.
     * 
     * @return currentReport
     */
    public JasperPrint getCurrentReport() {
        return currentReport;
    }

    /********************************************************************************
     * Set the build URL.
     * 
     * @param buildURL the buildURL to set
     */
    public void setBuildURL(String buildURL) {
        this.buildURL = buildURL;
    }

    /********************************************************************************
     * Get the build URL.
     * 
     * @return buildURL
     */
    public String getBuildURL() {
        return buildURL;
    }

    /********************************************************************************
     * Set the report history.
     * 
     * @param reportHistory the reportHistory to set
     */
    public void setReportHistory(ArrayList reportHistory) {
        this.reportHistory = reportHistory;
    }

    /********************************************************************************
     * Get the report history.
     * 
     * @return reportHistory
     */
    public ArrayList getReportHistory() {
        return reportHistory;
    }

    /********************************************************************************
     * Set the build URL for images.
     * 
     * @param buildImageURL the buildImageURL to set
     */
    public void setBuildImageURL(String buildImageURL) {
        this.buildImageURL = buildImageURL;
    }

    /********************************************************************************
     * Get the build image URL.
     * 
     * @return buildImageURL
     */
    public String getBuildImageURL() {
        return buildImageURL;
    }

}
