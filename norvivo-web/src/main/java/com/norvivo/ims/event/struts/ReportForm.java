/*
 * Holds the state of a report-selection page as a form bean. It carries the month, year and report
 * dropdown options, the user's choices of report, month, year, facility and agency, and the
 * generated output as a JasperPrint or a POI Workbook, with flags that say which output to show.
 * The constructor builds all the option lists from label fields that initFields sets first.
 * Choosing a different facility clears the agency list and the agency choice tied to it. A
 * security policy string, built from the selected facility's alternate ID, decides whether the STG
 * display flag may be turned on.
 */
package com.norvivo.ims.event.struts;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.security.info.PrivilegeFilterInfo;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.crm.info.JurisdictionAgencyList;
import com.norvivo.ims.event.bh.EventService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Workbook;

public class ReportForm extends CoreActionForm {


	/**
	 * Checked by isSTGViewAccess; while it is null, STG access is always denied.
	 */
	private UserProfileInfo currentUser;
	private JasperPrint theReport;
	private Workbook workbookReport;
	private ArrayList monthOptions;
	private ArrayList yearOptions;
	private ArrayList reportOptions;
	private CoreOrganizationList facilities;
	private JurisdictionAgencyList facilityAgencies;  
	private Integer selectedAgencyId;
	/**
	 * Holds a report label string, because each report option uses its label as both key and
	 * description; isReport compares this text against the label fields.
	 */
	private String  selectedReport;
	private String  selectedMonth;
	private Integer  selectedFacilityId;
	private String  selectedYear;
	private String reportType;
	/**
	 * Can only become true through setDisplayInmateSTG, and only when the access check passes.
	 */
	private boolean displayInmateSTG;
	private String  buildURL;
	private String  buildImageURL;
	private StandardCalendar startDate;
	private StandardCalendar endDate;
	private StandardCalendar reportBaseDate;
	/**
	 * Each label is both the option key and the text isReport matches, so changing a label here
	 * changes both at once.
	 */
	private String  reportMonthly;
	private String  reportEventCompletionDays;
	private String  reportInmateAsgnStat;
	private String  reportWaitList;
	private String  reportAllInmateAssignments;  
	private String  reportAssignedInmates;
	private String  reportUnAssignedInmates;
	private String  reportAssignmentChanges;
	private String  reportInmateAbsences;
	private String  reportInmateSchedConflicts;
	private String  reportCompstat;
	private String  reportPayroll;
	private String  reportAssignAttend;
	private String  reportMetricsFacility;
	private String  reportMetricsBU;
	private String  reportMilestonesFacility;
	private String  reportMilestonesBU;
	private boolean displayReport;
	private boolean displayBatchReport;
	private boolean displayReportTool;	
	private boolean displayWorkbook;		
	private String reportToolRuleKey;
	private String reportToolFilterType;
	/**
	 * Loaded lazily from EventService on the first get and cached after that.
	 */
	private List assignmentCategoryOpts;
	/**
	 * Semicolon-separated category values; see setAsgnCatValues and getAsgnCatValues.
	 */
	private String asgnCatString;
	
	/**
	 * Must run before the constructor fills any option list, because it creates the lists and the
	 * label strings used as option keys.
	 */
	private void initFields(){
		this.monthOptions = new ArrayList();
		this.yearOptions = new ArrayList();
		this.reportOptions = new ArrayList();
		displayInmateSTG = false;		
		reportMonthly = "Programs Monthly Report (Email PDF)";  
		reportEventCompletionDays = "Program Completion Days (PDF)";  		
		reportInmateAsgnStat = "Inmate Assignment Status (PDF)";  		
		reportWaitList = "Assignment Waitlist (Report Tool)";
		reportAllInmateAssignments = "Assigned + Un-Assigned Inmates (Report Tool)";
		reportAssignedInmates = "Assigned Inmates (Report Tool)";
		reportUnAssignedInmates = "Un-Assigned Inmates (Report Tool)";
		reportAssignmentChanges = "Assignment Changes (Report Tool)";
		reportInmateAbsences = "Inmate Absences (Report Tool)";
		reportInmateSchedConflicts = "Inmate Schedule Conflicts (Report Tool)"; 
		reportCompstat = "Monthly COMPSTAT Programs (Report Tool)";
		reportPayroll = "Payroll (Report Tool)";
		reportAssignAttend = "Monthly Assignments & Attendance (Workbook)";
		reportMetricsFacility = "Metrics by Facility (Workbook)";
		reportMetricsBU = "Metrics by BU (Workbook)";
		reportMilestonesFacility = "Workbook - Milestones - Facility (Workbook)"; 
		reportMilestonesBU = "Workbook - Milestones - BU (Workbook)";		
		displayReport = false;
		displayBatchReport = false;
		displayReportTool = false;
		displayWorkbook = false;
		// Default output filter type until a setter changes it.
		reportToolFilterType = "EXCEL";
	}
	
	
    public ReportForm() {
    	super();
    	initFields();    	
    	// Used only to read the current year for the year options.
    	Calendar cal = Calendar.getInstance();
    	
    	// The blank first entry has the literal four-letter text "null" as its key, which is a
    	// non-null string, not a Java null.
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
	
		// Eleven reports are offered. The schedule-conflict and workbook labels are not added, so
		// their isReport predicates match only when selectedReport is set to that text some other
		// way.
		getReportOptions().add(new LookUp(reportMonthly, reportMonthly));
		getReportOptions().add(new LookUp(reportEventCompletionDays, reportEventCompletionDays));		
		getReportOptions().add(new LookUp(reportWaitList, reportWaitList));  
		getReportOptions().add(new LookUp(reportInmateAsgnStat, reportInmateAsgnStat));
		getReportOptions().add(new LookUp(reportAllInmateAssignments, reportAllInmateAssignments));	
		getReportOptions().add(new LookUp(reportAssignedInmates, reportAssignedInmates));		
		getReportOptions().add(new LookUp(reportUnAssignedInmates, reportUnAssignedInmates));
		getReportOptions().add(new LookUp(reportAssignmentChanges, reportAssignmentChanges));
		getReportOptions().add(new LookUp(reportInmateAbsences, reportInmateAbsences));
		getReportOptions().add(new LookUp(reportCompstat, reportCompstat));
		getReportOptions().add(new LookUp(reportPayroll, reportPayroll));
		
		// Sorts by description; NullComparator(true) puts null descriptions last. The sort comes
		// before the placeholder is inserted, so the placeholder stays at index 0.
		Collections.sort(this.getReportOptions(), new BeanComparator("description",new NullComparator(true)));
		// This placeholder has a real null key, so picking it leaves selectedReport blank or null
		// and isSelectedReportNull returns false.
		this.getReportOptions().add(0, new LookUp(null, "Select Report....") );
		
		
		// build year options:
		int currentYear = cal.get(Calendar.YEAR);
		// Lists years newest first, down to 2010 inclusive; if the current year is Y, the entries
		// are Y, Y-1, …, 2010. Padding to two characters changes nothing for four-digit years.
		while(currentYear > 2009){
			yearOptions.add(new LookUp(Integer.toString(currentYear), StringUtils.leftPad(Integer.toString(currentYear),2,"0")));
			currentYear--;
		}
	
	}

    /**
     * Clears nothing: selections, outputs, cached options and flags all keep their values across
     * calls to reset.
     */
    @Override
    public void reset() {
    }

	public void setMonthOptions(ArrayList monthOptions)
	{
		this.monthOptions = monthOptions;
	}

	public ArrayList getMonthOptions()
	{
		return monthOptions;
	}

	public void setYearOptions(ArrayList yearOptions)
	{
		this.yearOptions = yearOptions;
	}

	public ArrayList getYearOptions()
	{
		return yearOptions;
	}

	public void setSelectedReport(String selectedReport)
	{
		this.selectedReport = selectedReport;
	}

	public String getSelectedReport()
	{
		return selectedReport;
	}

      public void setSelectedMonth(String selectedMonth)
      {
	      this.selectedMonth = selectedMonth;
      }

      public String getSelectedMonth()
      {
	      return selectedMonth;
    }


	public void setBuildURL(String buildURL)
	{
		this.buildURL = buildURL;
	}

	public String getBuildURL()
	{
		return buildURL;
	}

	public void setBuildImageURL(String buildImageURL)
	{
		this.buildImageURL = buildImageURL;
	}

	public String getBuildImageURL()
	{
		return buildImageURL;
	}

	public void setReportType(String reportType)
	{
		this.reportType = reportType;
	}

	public String getReportType()
	{
		return reportType;
	}

	public void setReportOptions(ArrayList reportOptions)
	{
		this.reportOptions = reportOptions;
	}

	public ArrayList getReportOptions()
	{
		return reportOptions;
	}

	
	/**
	 * True only when both month and year are non-null; an empty string or the "null" month key
	 * still counts as set.
	 */
	public boolean isSearchCriteria(){
	
		boolean display = false;
		if(selectedMonth != null && selectedYear != null)
			display = true;
		return display;		
	
	}
	
	/**
	 * Despite the name, returns true when a non-blank report is selected, and false for null,
	 * empty or whitespace-only text.
	 */
	public boolean isSelectedReportNull(){
	
		boolean display = true;
		if(selectedReport == null)
			display = false;
		else if(selectedReport.trim().equals(""))
			display = false;
		return display;		
	
	}	

	public void setStartDate( StandardCalendar startDate )
	{
		this.startDate = startDate;
	}

	/**
	 * Sets the display format on the stored object on every get, so the shared instance itself is
	 * changed and not a copy.
	 */
	public StandardCalendar getStartDate()
	{
		if ( startDate != null )
			startDate.setToStringFormat( "MM/dd/yyyy" );

		return startDate;
	}

	public void setEndDate( StandardCalendar endDate )
	{
		this.endDate = endDate;
	}

	/**
	 * Same formatting behaviour as getStartDate.
	 */
	public StandardCalendar getEndDate()
	{
		if ( endDate != null )
			endDate.setToStringFormat( "MM/dd/yyyy" );

		return endDate;
	}

	public void setFacilities( CoreOrganizationList facilities )
	{
		this.facilities = facilities;
	}

	public CoreOrganizationList getFacilities()
	{
		return facilities;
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

	/**
	 * The comparison has to happen before the field is overwritten. Example: previous id 5 and new
	 * id 7 clears the agencies, new id 5 keeps them, and a null new id always clears them.
	 */
	public void setSelectedFacilityId(Integer selectedFacilityId) {
		// agencies belong to the previously selected facility
		if(selectedFacilityId == null || !selectedFacilityId.equals(this.selectedFacilityId)){
			this.facilityAgencies = null;
			this.selectedAgencyId = null;
		}			
		this.selectedFacilityId = selectedFacilityId;
	}

	public Integer getSelectedFacilityId() {
		return selectedFacilityId;
	}
	
	/**
	 * Needs facilities loaded and holding the selected id whenever an id is set, since the lookup
	 * result is dereferenced at once.
	 */
	public String getSelectedFacilityName(){
		if(this.getSelectedFacilityId() == null)
			return null;
		CoreOrganizationInfo facilityOrg = this.getFacilities().findByPartyId(this.getSelectedFacilityId());
		return facilityOrg.getName();			
	}

	/**
	 * Returns null when no facility is selected; buildFacilityFilter depends on this org.
	 */
	public CoreOrganizationInfo getSelectedFacilityOrg(){
		if(this.getSelectedFacilityId() == null)
			return null;
		return this.getFacilities().findByPartyId(this.getSelectedFacilityId());
	}
	
	public void setReportBaseDate(StandardCalendar reportBaseDate) {
		this.reportBaseDate = reportBaseDate;
	}

	public StandardCalendar getReportBaseDate() {
		return reportBaseDate;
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
	 * Needs facilityAgencies loaded and holding the selected agency id; a facility change clears
	 * both together.
	 */
	public String getSelectedAgencyName(){
		if(this.getSelectedAgencyId() == null)
			return null;
		return this.getFacilityAgencies().findByPartyId(this.getSelectedAgencyId()).getAgencyName();			
	}
	
	public void setDisplayBatchReport(boolean displayBatchReport) {
		this.displayBatchReport = displayBatchReport;
	}


	public boolean isDisplayBatchReport() {
		return displayBatchReport;
	}

	public void setDisplayReport(boolean displayReport) {
		this.displayReport = displayReport;
	}


	public boolean isDisplayReport() {
		return displayReport;
	}


	public void setDisplayReportTool( boolean displayReportTool )
	{
		this.displayReportTool = displayReportTool;
	}

	public boolean isDisplayReportTool()
	{
		return displayReportTool;
	}

	/**
	 * The first call creates an EventService with a null argument and caches the options it
	 * returns. A null result means the next call queries the service again.
	 */
	public List getAssignmentCategoryOpts()
	    throws ApplicationException {
		if ( assignmentCategoryOpts == null ) {
			EventService evtSVC = new EventService( null );
			this.assignmentCategoryOpts = evtSVC.getAssignableCategoryOpts();
		}
		return assignmentCategoryOpts;
	}

	public void setAsgnCatString( String asgnCatString )
	    throws ApplicationException {
		this.asgnCatString = asgnCatString;
	}

	/**
	 * Lazily loads the service's default category string when none has been set, so the first read
	 * may throw ApplicationException.
	 */
	public String getAsgnCatString()
	    throws ApplicationException {
		if ( this.asgnCatString == null ) {
			EventService evtSVC = new EventService( null );
			this.asgnCatString = evtSVC.getAssignableCategoryDescProp();
		}
		return this.asgnCatString;
	}

	/**
	 * Joins with ";", e.g. {"A","B"} becomes "A;B"; a null array gives null, which lets the next
	 * get reload the default.
	 */
	public void setAsgnCatValues( String[] asgnCatValues )
	    throws ApplicationException {
		this.setAsgnCatString( StringUtils.join( asgnCatValues, ";" ) );
	}

	/**
	 * StringUtils.split drops empty tokens, so "A;;B" yields {"A","B"}; a null string yields null.
	 */
	public String[] getAsgnCatValues()
	    throws ApplicationException {
		return StringUtils.split( this.getAsgnCatString(), ";" );
	}

	public void setReportToolRuleKey( String reportToolRuleKey )
	{
		this.reportToolRuleKey = reportToolRuleKey;
	}

	public String getReportToolRuleKey()
	{
		return reportToolRuleKey;
	}

	/**
	 * aReport must be non-null because equals is called on it; a null or non-matching selection
	 * gives false.
	 */
	public boolean isReport( String aReport )
	{
		boolean display = false;
		if(this.selectedReport != null && aReport.equals(this.selectedReport) )
			display = true;
		return display;		
	}


	/**
	 * Each predicate below passes its own label field to isReport, so at most one of them is true
	 * for a given selection.
	 */
	public boolean isReportMonthly(){
		return isReport(this.reportMonthly);			
	}
	
	public boolean isReportEventCompletionDays(){
		return isReport(this.reportEventCompletionDays);			
	}	
	
	public boolean isReportInmateAsgnStat(){
		return isReport(this.reportInmateAsgnStat);			
	}
	
	
	public boolean isReportWaitList(){
		return isReport(this.reportWaitList);			
	}
		
	public boolean isReportAssignedInmates(){
		return isReport(this.reportAssignedInmates);			
	}
	
	public boolean isReportUnAssignedInmates(){
		return isReport(this.reportUnAssignedInmates);			
	}	
	  
	public boolean isReportInmateAbsences(){
		return isReport(this.reportInmateAbsences);			
	}	
	
	public boolean isReportAssignmentChanges(){
		return isReport(this.reportAssignmentChanges);			
	}	
	
	
	public boolean isReportAllInmateAssignments(){
		return isReport(this.reportAllInmateAssignments);			
	}	
	

	public boolean isReportCompstat(){
		return isReport(this.reportCompstat);			
	}
	
	public boolean isReportPayroll(){
		return isReport(this.reportPayroll);			
	}
	
	public boolean isReportInmateSchedConflicts(){
		return isReport(this.reportInmateSchedConflicts);			
	}
	
	public boolean isReportAssignAttend(){
		return isReport(this.reportAssignAttend);			
	}
	
	public boolean isReportMetricsFacility(){
		return isReport(this.reportMetricsFacility);			
	}	
	
	public boolean isReportMetricsBU(){
		return isReport(this.reportMetricsBU);			
	}	
	
	public boolean isReportMilestonesFacility(){
		return isReport(this.reportMilestonesFacility);			
	}	

	public boolean isReportMilestonesBU(){
		return isReport(this.reportMilestonesBU);			
	}	

	public void setReportToolFilterType( String reportToolFilterType ) {
		this.reportToolFilterType = reportToolFilterType;
	}

	public String getReportToolFilterType() {
		return this.reportToolFilterType;
	}

	/**
	 * With a user set, a facility must be selected: the filter reads that facility's alternate ID
	 * and throws ApplicationException when it is missing. The policy has the form
	 * target[ims.inmate.stg] privilege[view] filter[CUSTOM=(FACILITY=altId)], where CUSTOM and
	 * FACILITY are the PrivilegeFilterInfo constants.
	 */
	public boolean isSTGViewAccess() throws ApplicationException{
		if(this.getCurrentUser() == null)
			return false;
		String policy = buildPolicy("ims.inmate.stg", "view", buildCustomFilter(true));
	    return getCurrentUser().hasAccess(policy);
	}

	/**
	 * The requested value is kept only when the access check passes. Any exception, such as a
	 * missing facility or alternate ID, forces false instead of propagating.
	 */
	public void setDisplayInmateSTG(boolean displayInmateSTG) {
		try{
			if(isSTGViewAccess())
				this.displayInmateSTG = displayInmateSTG;
			else
				this.displayInmateSTG = false;
		}
		catch (Exception e){
			this.displayInmateSTG = false;
		}
	}

	public boolean isDisplayInmateSTG() {
		return this.displayInmateSTG;
	}

	/**
	 * Builds "target[t] privilege[p]" and appends " filter[f]" only when the filter is not null or
	 * blank; e.g. ("x","view","") gives "target[x] privilege[view]".
	 */
	private String buildPolicy(String target, String privilege, String filter){
		StringBuffer sb = new StringBuffer("target");		
		sb.append("[");
		sb.append(target);
		sb.append("]");	
		sb.append(" ");
		sb.append("privilege");		
		sb.append("[");
		sb.append(privilege);
		sb.append("]");
		if(StringUtils.trimToNull(filter) != null){
			sb.append(" ");
			sb.append("filter");		
			sb.append("[");
			sb.append(filter);
			sb.append("]");
		}		
		return sb.toString();
	}

	/**
	 * With false, returns only the custom filter type followed by "=". With true, the facility
	 * filter is wrapped in parentheses after it.
	 */
	public String buildCustomFilter(boolean facilityId)
		throws ApplicationException{
		StringBuffer sb =  new StringBuffer(PrivilegeFilterInfo.FILTER_TYPE_CUSTOM);
		sb.append("=");
		if(facilityId){
			sb.append("(");
			sb.append(buildFacilityFilter());			
			sb.append(")");
		}
		return sb.toString();
	}

	/**
	 * Uses the selected facility's alternate ID of type ORGANIZATION_FDM_FACILITY_ID. If that ID
	 * is absent, it throws ApplicationException naming the facility and the ID type.
	 */
	public String buildFacilityFilter()
		throws ApplicationException{
		StringBuffer sb = new StringBuffer(PrivilegeFilterInfo.FILTER_TYPE_FACILITY_ID);
		sb.append("=");
		CorePartyAltIdInfo facId = null;
		facId = this.getSelectedFacilityOrg().getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
		if(facId == null)
			throw new ApplicationException("Alt ID not set for " 
	 	    	+ this.getSelectedFacilityOrg().getName() + " : " 
				+ CorePartyAltIdInfo.ORGANIZATION_FDM_FACILITY_ID);
		sb.append(facId.getAltIdValue());
		return sb.toString();
	}


	public void setCurrentUser(UserProfileInfo currentUser) {
		this.currentUser = currentUser;
	}


	public UserProfileInfo getCurrentUser() {
		return currentUser;
	}


	/**
	 * Set when a POI workbook output should be shown; the bean keeps it independent of the other
	 * display flags.
	 */
	public void setDisplayWorkbook( boolean displayWorkbook )
	{
		this.displayWorkbook = displayWorkbook;
	}


	public boolean isDisplayWorkbook()
	{
		return displayWorkbook;
	}


	/**
	 * Holds the generated spreadsheet, alongside theReport for Jasper output.
	 */
	public void setWorkbookReport( Workbook workbookReport )
	{
		this.workbookReport = workbookReport;
	}


	public Workbook getWorkbookReport()
	{
		return workbookReport;
	}	

}
