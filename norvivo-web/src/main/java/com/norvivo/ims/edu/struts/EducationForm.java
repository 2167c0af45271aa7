/*
 * Backs the education reporting screens as a Struts form bean. The constructor fills fixed option
 * lists for months, years, report kinds and TABE subtests. The form then holds the user's picks,
 * and boolean helpers decide which report section applies. Facility, agency and assessment ids are
 * resolved to display names. Assignable categories are loaded once from EventService and exposed
 * either as one ';'-joined string or as an array. The generated JasperPrint is also held here.
 * setEduFacilities must run before getSelectedFacilityName, and setFacilityAgencies before
 * getSelectedAgencyName, because both lookups read those lists directly.
 */
package com.norvivo.ims.edu.struts;

import com.norvivo.core.common.commonlist.bh.CoreCommonListBusinessHandler;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.ims.crm.info.JurisdictionAgencyList;
import com.norvivo.ims.event.bh.EventService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.commons.lang.StringUtils;

/**
 * Keeps report inputs, option lists and the generated report together for the life of one form
 * instance.
 */
public class EducationForm extends CoreActionForm
{
    /**
     * Filled report produced from the selections below and handed back to the page through
     * getTheReport.
     */
    private JasperPrint theReport;
    private ArrayList monthOptions;
    private ArrayList yearOptions;
    private ArrayList reportOptions;
    private ArrayList tabeSubtestOptions;
    private CoreOrganizationList eduFacilities;
    private JurisdictionAgencyList facilityAgencies;
    /**
     * Cleared by setSelectedFacilityId whenever the facility changes, because the id is resolved
     * against facilityAgencies, which belongs to the facility.
     */
    private Integer selectedAgencyId;
    private String selectedReport;
    private String selectedMonth;
    private Integer selectedFacilityId;
    private String selectedYear;
    /**
     * Expected to hold an id, an underscore, then the name; getSelectedAssessmentName returns the
     * part after the first underscore.
     */
    private String selectedAssessment;
    private String selectedAssessmentName;
    private String selectedTabeSubtest;
    private String reportType;
    private String buildURL;
    private String buildImageURL;
    private StandardCalendar startDate;
    private StandardCalendar endDate;
    private StandardCalendar reportBaseDate;
    private Integer daysSinceTest;
    private String monthlyReport;
    private String gradeGainReport;
    private String lastTestReport;
    private String gradeGainReportTool;
    /**
     * Public, yet also read and written through isDisplayReport and setDisplayReport.
     */
    public boolean displayReport;
    public boolean displayReportTool;
    private String reportToolRuleKey;
    private String reportToolFilterType;
    /**
     * Cache for getAssignmentCategoryOpts; it stays null until first use and has no setter.
     */
    private List assignmentCategoryOpts;
    /**
     * Categories as one ';'-separated string, shared by getAsgnCatString and getAsgnCatValues.
     */
    private String asgnCatString;


    /**
     * Method to initialize the default instance variables
     */
    private void initDefaults()
    {
        // The lists must exist before the constructor adds to them through the getters, or those
        // add calls would throw NullPointerException.
        monthOptions = new ArrayList();
        yearOptions = new ArrayList();
        reportOptions = new ArrayList();
        tabeSubtestOptions=new ArrayList();
        // These labels must be set before the constructor builds reportOptions, which copies the
        // monthly, lastTest and gradeGainTool labels into its entries.
        monthlyReport = "Programs Monthly Report";
        gradeGainReport = "Student Grade Gain Report";
        lastTestReport = "Days Since Last Test Report";
        gradeGainReportTool = "Student Grade Gain Report Tool";
        displayReport = false;
        displayReportTool = false;
        // Default filter type for the report tool until a request sets another value.
        reportToolFilterType = "SIMPLE";
    }

    /**
     * Default public constructor
     */
    public EducationForm() {

        // Called first so that the option lists and report labels used below are in place.
        this.initDefaults();
        Calendar cal = Calendar.getInstance();


        // Blank first entry whose key is the literal text "null"; isSearchCriteria treats that key
        // as no month chosen.
        this.getMonthOptions().add(new LookUp("null", ""));
        this.getMonthOptions().add(new LookUp("1", "January"));
        this.getMonthOptions().add(new LookUp("2", "February"));
        this.getMonthOptions().add(new LookUp("3", "March"));
        this.getMonthOptions().add(new LookUp("4", "April"));
        this.getMonthOptions().add(new LookUp("5", "May"));
        this.getMonthOptions().add(new LookUp("6", "June"));
        this.getMonthOptions().add(new LookUp("7", "July"));
        this.getMonthOptions().add(new LookUp("8", "August"));
        this.getMonthOptions().add(new LookUp("9", "September"));
        this.getMonthOptions().add(new LookUp("10", "October"));
        this.getMonthOptions().add(new LookUp("11", "November"));
        this.getMonthOptions().add(new LookUp("12", "December"));

        // Placeholder with a null key, so picking it leaves no report kind that the is...Report
        // checks below recognise.
        this.getReportOptions().add(new LookUp(null, "Select Report...."));
        this.getReportOptions().add(new LookUp("monthly", monthlyReport));
        this.getReportOptions().add(new LookUp("lastTest", lastTestReport));
        this.getReportOptions().add(new LookUp("gradeGainTool", gradeGainReportTool));

        // Total Battery comes first in the list even though its key is 6; the keys give no display
        // order.
        this.getTabeSubtestOptions().add(new LookUp("6", "Total Battery"));
        this.getTabeSubtestOptions().add(new LookUp("1", "Reading"));
        this.getTabeSubtestOptions().add(new LookUp("2", "Math Computation"));
        this.getTabeSubtestOptions().add(new LookUp("3", "Applied Mathematics"));
        this.getTabeSubtestOptions().add(new LookUp("4", "Math Battery"));
        this.getTabeSubtestOptions().add(new LookUp("5", "Language"));

        // Taken from the system clock at construction, so the year list reflects the year the form
        // was built.
        int currentYear = cal.get(Calendar.YEAR);

        // year options from the current year down to 2010
        while (currentYear > 2009) {

             // Each entry uses the same four-digit year as key and label. With a current year N,
             // the loop yields N, N-1 and so on down to 2010, which is N-2009 entries.
             this.yearOptions.add(new LookUp(Integer.toString(currentYear), StringUtils.leftPad(Integer.toString(currentYear), 2, "0")));
            currentYear--;
        }
    }

    public void reset() {

    }

    public void setMonthOptions(ArrayList monthOptions) {
        this.monthOptions = monthOptions;
    }

    public ArrayList getMonthOptions() {
        return monthOptions;
    }

    public void setYearOptions(ArrayList yearOptions) {
        this.yearOptions = yearOptions;
    }

    public ArrayList getYearOptions() {
        return yearOptions;
    }

    public void setSelectedReport(String selectedReport) {
        this.selectedReport = selectedReport;
    }

    public String getSelectedReport() {
        return selectedReport;
    }

    public void setSelectedMonth(String selectedMonth) {
        this.selectedMonth = selectedMonth;
    }

    public String getSelectedMonth() {
        return selectedMonth;
    }

    /**
     * Asks a new business handler for the "EduAssessmentTypes" list on every call and caches
     * nothing, unlike getAssignmentCategoryOpts.
     */
    public List getEduAssessmentTypes() throws ApplicationException {

        CoreCommonListBusinessHandler listBH = new CoreCommonListBusinessHandler();
        return listBH.getCommonList("EduAssessmentTypes");
    }

    public void setBuildURL(String buildURL) {
        this.buildURL = buildURL;
    }

    public String getBuildURL() {
        return buildURL;
    }

    public void setBuildImageURL(String buildImageURL) {
        this.buildImageURL = buildImageURL;
    }

    public String getBuildImageURL() {
        return buildImageURL;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getReportType() {
        return reportType;
    }

    public void setMonthlyReport(String monthlyReport) {
        this.monthlyReport = monthlyReport;
    }

    public String getMonthlyReport() {
        return monthlyReport;
    }

    public void setGradeGainReport(String gradeGainReport) {
        this.gradeGainReport = gradeGainReport;
    }

    public String getGradeGainReport() {
        return gradeGainReport;
    }

    public void setReportOptions(ArrayList reportOptions) {
        this.reportOptions = reportOptions;
    }

    public ArrayList getReportOptions() {
        return reportOptions;
    }

    /**
     * True only when a real month is chosen (not null and not the "null" placeholder key) and a
     * year is set. For example, month "3" with year "2015" gives true, while month "null" gives
     * false whatever the year.
     */
    public boolean isSearchCriteria(){

        boolean display = false;

        if( this.selectedMonth != null && !"null".equals(this.selectedMonth) && this.selectedYear != null ) {
            display = true;
        }

        return display;
    }

    /**
     * Matches the "monthly" key from reportOptions; any other value, or null, gives false.
     */
    public boolean isMonthlyReport(){

        boolean display = false;

        if( this.selectedReport != null && "monthly".equals(this.selectedReport)) {
            display = true;
        }

        return display;
    }

    public boolean isGradeGain(){

        boolean display = false;

        if( this.selectedReport != null && "gradeGainTool".equals(this.selectedReport)) {
            display = true;
        }

        return display;
    }

    public boolean isGradeGainTool(){

        boolean display = false;

        if( this.selectedReport != null && "gradeGainTool".equals(this.selectedReport)) {
            display = true;
        }

        return display;
    }

    /**
     * Matches the "lastTest" key used for the days-since-last-test option.
     */
    public boolean isLastTest(){

        boolean display = false;

        if( this.selectedReport != null && "lastTest".equals(this.selectedReport)) {
            display = true;
        }

        return display;
    }

    /**
     * Returns false when selectedReport is null or only whitespace, and true for any other text,
     * including the "monthly" key.
     */
    public boolean isSelectedReportNull(){

        boolean display = true;

        if( this.selectedReport == null ) {
            display = false;
        }else if (selectedReport.trim().equals("")){

            display = false;
        }

        return display;
    }


    public void setStartDate(StandardCalendar startDate){
        this.startDate = startDate;
    }
    public StandardCalendar getStartDate(){
        return startDate;
    }

    public void setEndDate(StandardCalendar endDate) {
        this.endDate = endDate;
    }

    public StandardCalendar getEndDate() {
        return endDate;
    }

    public void setEduFacilities(CoreOrganizationList eduFacilities) {
        this.eduFacilities = eduFacilities;
    }

    public CoreOrganizationList getEduFacilities() {
        return eduFacilities;
    }

    public void setSelectedYear(String selectedYear) {
        this.selectedYear = selectedYear;
    }

    public String getSelectedYear() {
        return selectedYear;
    }

    public void setTheReport(JasperPrint theReport) {
        this.theReport = theReport;
    }

    public JasperPrint getTheReport() {
        return theReport;
    }

    public void setSelectedAssessment(String selectedAssessment) {
        this.selectedAssessment = selectedAssessment;
    }

    public String getSelectedAssessment() {
        return selectedAssessment;
    }

    /**
     * An equal id keeps the loaded agency list and agency choice. A different id or null clears
     * both, so getSelectedAgencyName never resolves an agency id against the list from the
     * previous facility. For example, 5 followed by 5 keeps them, but 5 followed by 7 clears them.
     */
    public void setSelectedFacilityId(Integer selectedFacilityId) {
        if (selectedFacilityId == null ||
                !selectedFacilityId.equals(this.selectedFacilityId)) {
            facilityAgencies = null;
            selectedAgencyId = null;
        }
        this.selectedFacilityId = selectedFacilityId;
    }

    public Integer getSelectedFacilityId() {
        return selectedFacilityId;
    }

    /**
     * Returns null when no facility is chosen; otherwise it looks the id up in eduFacilities, so
     * that list must already be set.
     */
    public String getSelectedFacilityName() {
        if( this.getSelectedFacilityId() == null ) {
            return null;
        }
        return this.getEduFacilities().findByPartyId(this.getSelectedFacilityId()).getName();
    }

    public void setReportBaseDate(StandardCalendar reportBaseDate) {
        this.reportBaseDate = reportBaseDate;
    }

    public StandardCalendar getReportBaseDate() {
        return reportBaseDate;
    }

    public void setLastTestReport(String lastTestReport) {
        this.lastTestReport = lastTestReport;
    }

    public String getLastTestReport() {
        return lastTestReport;
    }

	public void setDaysSinceTest(Integer daysSinceTest) {
		this.daysSinceTest = daysSinceTest;
	}

	public Integer getDaysSinceTest() {
		return daysSinceTest;
	}

	public void setFacilityAgencies(JurisdictionAgencyList facilityAgencies) {
		this.facilityAgencies = facilityAgencies;
	}

	public JurisdictionAgencyList getFacilityAgencies() {
		return facilityAgencies;
	}

	public void setSelectedAgencyId(Integer selectedAgencyId) {
		this.selectedAgencyId = selectedAgencyId;
	}

	public Integer getSelectedAgencyId() {
		return selectedAgencyId;
	}

	/**
	 * Returns null when no agency is chosen; otherwise it looks the id up in facilityAgencies,
	 * which setSelectedFacilityId clears whenever the facility changes.
	 */
	public String getSelectedAgencyName() {

        if( this.getSelectedAgencyId() == null ) {
            return null;
        }
        return this.getFacilityAgencies().findByPartyId(this.getSelectedAgencyId()).getAgencyName();
    }

    public void setSelectedAssessmentName(String selectedAssessmentName) {
        this.selectedAssessmentName = selectedAssessmentName;
    }

    /**
     * Derived from selectedAssessment rather than from the stored name. For example, "3_TABE"
     * gives "TABE". A value with no underscore gives an empty string, per commons-lang
     * substringAfter.
     */
    public String getSelectedAssessmentName() {

        if( this.getSelectedAssessment() == null ) {
            return null;
        }

        return StringUtils.substringAfter(this.getSelectedAssessment(), "_");
    }

    public void setDisplayReport(boolean displayReport) {
        this.displayReport = displayReport;
    }

    public boolean isDisplayReport() {
        return displayReport;
    }

    /**
     * Loads the options on first call and reuses them afterwards. If the service returns null, the
     * next call asks again.
     */
    public List getAssignmentCategoryOpts() throws ApplicationException{

        if( assignmentCategoryOpts == null ) {

            EventService evtSVC = new EventService(null);
            assignmentCategoryOpts = evtSVC.getAssignableCategoryOpts();
        }
        return assignmentCategoryOpts;
    }

    public void setAsgnCatString(String asgnCatString) throws ApplicationException {

        this.asgnCatString = asgnCatString;
    }

    /**
     * Loads the default category string from EventService only while the field is null. Setting it
     * to null, for example through setAsgnCatValues(null) since join returns null for a null
     * array, makes the next call reload it.
     */
    public String getAsgnCatString() throws ApplicationException {

        if (asgnCatString == null) {

            EventService evtSVC = new EventService(null);
            asgnCatString = evtSVC.getAssignableCategoryDescProp();
        }

        return asgnCatString;
    }

    /**
     * Joins the chosen values with ';', so {"A","B"} is stored as "A;B". Each value must not
     * itself contain ';', or reading it back would split it apart.
     */
    public void setAsgnCatValues(String[] asgnCatValues) throws ApplicationException {
        this.setAsgnCatString(StringUtils.join(asgnCatValues, ";"));
    }

    /**
     * Splits the stored string on ';'. commons-lang split drops empty tokens, so "A;;B" gives
     * {"A","B"}, and an empty string gives an empty array.
     */
    public String[] getAsgnCatValues() throws ApplicationException {
        return StringUtils.split(this.getAsgnCatString(), ";");
    }

    public void setGradeGainReportTool(String gradeGainReportTool) {
        this.gradeGainReportTool = gradeGainReportTool;
    }

    public String getGradeGainReportTool() {
        return gradeGainReportTool;
    }

    public void setDisplayReportTool(boolean displayReportTool) {
        this.displayReportTool = displayReportTool;
    }

    public boolean isDisplayReportTool() {
        return displayReportTool;
    }

    /**
     * Key naming the rule the report tool applies; stored only, with no checks made here.
     */
    public void setReportToolRuleKey(String reportToolRuleKey) {
        this.reportToolRuleKey = reportToolRuleKey;
    }

    public String getReportToolRuleKey() {
        return reportToolRuleKey;
    }

    public void setReportToolFilterType(String reportToolFilterType) {
        this.reportToolFilterType = reportToolFilterType;
    }

    public String getReportToolFilterType() {
        return reportToolFilterType;
    }

    public void setTabeSubtestOptions(ArrayList tabeSubtestOptions) {
        this.tabeSubtestOptions = tabeSubtestOptions;
    }

    public ArrayList getTabeSubtestOptions() {
        return tabeSubtestOptions;
    }

    /**
     * Expected to hold one of the tabeSubtestOptions keys, "1" to "6"; the setter does not check
     * it.
     */
    public void setSelectedTabeSubtest(String selectedTabeSubtest) {
        this.selectedTabeSubtest = selectedTabeSubtest;
    }

    public String getSelectedTabeSubtest() {
        return selectedTabeSubtest;
    }
}
