package com.norvivo.hr.pes.struts;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.core.pas.bh.ProcessInfoBusinessHandler;
import com.norvivo.core.pas.info.CoreProcessConfigInfo;
import com.norvivo.core.pas.info.CoreProcessConfigList;
import com.norvivo.core.pas.info.CoreProcessConfigSearch;
import com.norvivo.ims.event.bh.EventService;

import java.util.ArrayList;
import java.util.List;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.commons.lang.StringUtils;

/**
 * Struts form behind the performance evaluation report pages. It holds the report choice, the
 * facility, division, department, business unit and process filters, the built report and the
 * flags the JSP uses to decide what to show.
 */
public class PESReportForm extends CoreActionForm
{

  private JasperPrint theReport;
  private CoreOrganizationList facilities;
  private List divisions;
  private List departments;
  private List businessUnits;
  private CoreProcessConfigList evalProcessConfigList;
  private String selectedReport;
  private Integer selectedFacilityId;
  private String selectedDivision;
  private String selectedDepartment;
  private Integer selectedEvalProcessId;
  private String selectedBusinessUnit;
  
  private ArrayList reportOptions = new ArrayList();  
  private ArrayList businessUnitOptions = new ArrayList(); 
  
  private String reportType;
  
  /**
   * These labels are both the key and the display text of each report option, and the is...Report
   * methods compare selectedReport against them, so changing one through its setter changes which
   * option matches.
   */
  private String statusUpdateReport = "Performance Evaluation Status Update";
  private String statusManagementReport = "Performance Evaluation Management Status Update";
  private String fscCompetencyReport = "FSC Overall Competency Scores";
  private String facilityCompetencyReport = "Facility Overall Competency Scores";
  private String overallCompetencyTool = "Overall Competency Scores Report Tool";
  
  private String buildURL;
  private String buildImageURL;
  private boolean displayReport = false;
  private boolean displayReportTool = false;
  
  private String reportToolRuleKey;
  
  private List assignmentCategoryOpts;
  private String asgnCatString;
  
  private String evalProcessDates;
  
  
  /** Creates a new instance of PESReportForm */
  public PESReportForm()
  {
    // The first option has a null key, so choosing it leaves selectedReport null and
    // isSelectedReportNull() returns false.
    getReportOptions().add(new LookUp(null,"Select Report...."));    
    getReportOptions().add(new LookUp(statusUpdateReport,statusUpdateReport));
    getReportOptions().add(new LookUp(statusManagementReport,statusManagementReport));
    getReportOptions().add(new LookUp(fscCompetencyReport,fscCompetencyReport));
    getReportOptions().add(new LookUp(facilityCompetencyReport,facilityCompetencyReport));
    getReportOptions().add(new LookUp(overallCompetencyTool,overallCompetencyTool));
    
    // Business unit choices are fixed here and not loaded. "ALL" is offered as a value beside the
    // numbered units.
    getBusinessUnitOptions().add(new LookUp("ALL","ALL"));
    getBusinessUnitOptions().add(new LookUp("01","01"));
    getBusinessUnitOptions().add(new LookUp("02","02"));
    getBusinessUnitOptions().add(new LookUp("03","03"));
  }
  
  
   /**
    * This does nothing, so the selections and cached lists stay on the form from one request to
    * the next.
    */
   @Override
  public void reset()
  {
  }
  
  /**
   * This method is used to retrieve all the evaluation process configurations
   * @return
   */
  public CoreProcessConfigList getEvalProcessConfigList() throws ApplicationException {
    // The list is loaded on first use with an empty search and cached after that. Setting it to
    // null through the setter forces a reload on the next call.
    if (this.evalProcessConfigList == null)
    {
      ProcessInfoBusinessHandler procBH = new ProcessInfoBusinessHandler();
      CoreProcessConfigSearch search = new CoreProcessConfigSearch();
      this.evalProcessConfigList = procBH.getProcessList(search);
    }
    return evalProcessConfigList;
  }
  
  /**
   * Set the list of all Evaluation Process Configurations
   * @param evalProcessConfigList
   */
  public void setEvalProcessConfigList(CoreProcessConfigList evalProcessConfigList)
  {
    this.evalProcessConfigList = evalProcessConfigList;
  }

  public void setSelectedReport(String selectedReport) {
    this.selectedReport = selectedReport;
  }

  public String getSelectedReport() {
    return selectedReport;
  }    

  public void setReportType(String aReportType) {
    this.reportType = aReportType;
  }

  public String getReportType() {
    return reportType;
  }
  
  /**
   * This returns false when no report has been selected
   * @return
   */
  public boolean isSelectedReportNull(){
    // Both null and whitespace-only values count as no selection.
    boolean display = true;
    if(selectedReport == null)
      display = false;
    else if(selectedReport.trim().equals(""))
      display = false;
    return display;
  }
  /**
   * This sets collection which contains every facility
   * @param facilities
   */
  public void setFacilities(CoreOrganizationList facilities) {
    this.facilities = facilities;
  }
  /**
   * This returns the collection of facilities
   * @return
   */
  public CoreOrganizationList getFacilities() {
    return facilities;
  }
  
  public void setTheReport(JasperPrint theReport) {
    this.theReport = theReport;
  }

  public JasperPrint getTheReport() {
    return theReport;
  }

  public Integer getSelectedFacilityId() {
    return this.selectedFacilityId;
  }
  
  /**
   * This returns the name of the selected facility
   * @return
   */
  public String getSelectedFacilityName()
  {
    if (this.getSelectedFacilityId() == null)
    {
      return null;
    }
    // Relies on facilities being set and holding the selected id. Otherwise findByPartyId or
    // getName is called on a missing result.
    return getFacilities().findByPartyId(this.getSelectedFacilityId()).getName();
  }
  
  /**
   * This returns the selected facility organization object
   * @return
   */
  public CoreOrganizationInfo getSelectedFacilityOrg()
  {
    if (this.getSelectedFacilityId() == null)
    {
      return null;
    }
    return getFacilities().findByPartyId(this.getSelectedFacilityId());
    
  }
  
  /**
   * This returns the ERP address book number of the selected facility
   * @return
   * @throws ApplicationException
   */
  public Integer getSelectedFacErpNbr() throws ApplicationException
  {
    if (this.getSelectedFacilityId() == null)
    {
      return null;
    }
    
    CoreOrganizationInfo org = getFacilities().findByPartyId(this.getSelectedFacilityId());
    
    // a party id of -1 has no ERP number
    if(org.getPartyId().equals(-1))
    {
      return null;
    }
    
    // The ERP number comes from the organization's Employer role. The value is unboxed and boxed
    // again, so a null number would fail at intValue().
    CorePartyRoleInfo empRole =  org.getRoleList().findByRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_Employer);
    Integer theInt = new Integer(Integer.valueOf(empRole.getErpAddressBookNbr().intValue()));
    
    return theInt;
    
  }
  
  /**
   * This returns the list of assignable category options
   * @return
   */
  public List getAssignmentCategoryOpts() throws ApplicationException
  {
    if(this.assignmentCategoryOpts == null)
    { 
      // Loaded once and cached. The service is built with a null argument.
      EventService evtSVC = new EventService(null);   
      this.assignmentCategoryOpts = evtSVC.getAssignableCategoryOpts();
    }
    return assignmentCategoryOpts;
  }
  
  public void setAsgnCatString(String aString) throws ApplicationException
  { 
    this.asgnCatString = aString;   
  }
  
  
  /**
   * This returns a semi-colon delimited string of ids of assignable categories enabled
   * @throws ApplicationException
   */
  public String getAsgnCatString() throws ApplicationException
  { 
    if(this.asgnCatString == null)
    { 
      EventService evtSVC = new EventService(null); 
      // Until a value is set, the default comes from the event service and is kept from then on.
      this.asgnCatString = evtSVC.getAssignableCategoryDescProp();
    }
    return this.asgnCatString;   
  }
  
  public void setAsgnCatValues(String[] aCatList) throws ApplicationException
  { 
    // Joins the selected ids with ';', so {"3","7"} is stored as "3;7". getAsgnCatValues() splits
    // it back apart.
    setAsgnCatString(StringUtils.join(aCatList, ";")); 
  }
  
  /**
   * This returns the list of assignable category IDs that are enabled as an array
   * @throws ApplicationException
   */
  public String[] getAsgnCatValues() throws ApplicationException
  {
    String aString =  getAsgnCatString();
    // StringUtils.split drops empty tokens and returns null for a null string, so "3;;7" gives
    // {"3","7"}.
    return  StringUtils.split(aString, ";");   
  }
  
  /**
   * This returns whether the given report is the selected report.
   * @param aReport
   * @return
   */
  public boolean isReport(String aReport){
    // Returns false when nothing is selected. Throws if aReport is null and a report is selected.
    boolean display = false;
    if(this.selectedReport !=null)
      if(aReport.equals(this.selectedReport))
        display = true;
    return display;
  }
  
  /**
   * This sets the selected process ID for the evaluation process configuration
   * @param selectedProcessId
   */
  public void setSelectedEvalProcessId(Integer selectedProcessId) {
    this.selectedEvalProcessId = selectedProcessId;
  }

  /**
   * This returns the value of the selected process ID for the evaluation process configuration
   * @return
   */
  public Integer getSelectedEvalProcessId() {
    return this.selectedEvalProcessId;
  }
  
  /**
   * This returns the name of the selected Evaluation Process configuration
   * @return
   */
  public String getSelectedEvalProcessName()
  {
    if (this.getSelectedEvalProcessId() == null )
    {
      return null;
    }
    // Uses only the cached list and never triggers a load. If getEvalProcessConfigList() has not
    // run yet, this returns null even when an id is selected.
    if (this.evalProcessConfigList != null)
    {
      // Assumes the selected id is present in the cached list.
      return evalProcessConfigList.findByProcessId(this.getSelectedEvalProcessId()).getDescription();
    }
    else 
    {
      return null;
    }
    
  }

  public void setSelectedFacilityId(Integer selectedFacilityId) {
    this.selectedFacilityId = selectedFacilityId;  
  }

  public void setReportOptions(ArrayList reportOptions) {
    this.reportOptions = reportOptions;
  }

  public ArrayList getReportOptions() {    
    return this.reportOptions;
  }

  public void setStatusUpdateReport(String statusUpdateReport) {
    this.statusUpdateReport = statusUpdateReport;
  }

  public String getStatusUpdateReport() {
    return this.statusUpdateReport;
  }

  public void setFscCompetencyReport(String fscCompetencyReport) {
    this.fscCompetencyReport = fscCompetencyReport;
  }

  public String getFscCompetencyReport() {
    return fscCompetencyReport;
  }

  public void setFacilityCompetencyReport(String facilityCompetencyReport) {
    this.facilityCompetencyReport = facilityCompetencyReport;
  }

  public String getFacilityCompetencyReport() {
    return facilityCompetencyReport;
  }
  
  /**
   * This toggles the JSP display of the corresponding status update report based upon User selection
   * @return
   */
  public boolean isStatusUpdateReport(){
    boolean display = false;
    if(this.selectedReport !=null)
      if(this.statusUpdateReport.equals(this.selectedReport))
        display = true;
    return display;
  }
  
  /**
   * This toggles the JSP display of the corresponding management report based upon User selection
   * @return
   */
  public boolean isManagementStatusUpdateReport(){
    boolean display = false;
    if(this.selectedReport !=null)
      if(this.statusManagementReport.equals(this.selectedReport))
        display = true;
    return display;
  }
  
  /**
   * This toggles the JSP display of the corresponding FSC report based upon User selection
   * @return
   */
  public boolean isFSCCometencyReport(){
    boolean display = false;
    if(this.selectedReport !=null)
      if(this.fscCompetencyReport.equals(this.selectedReport))
        display = true;
    return display;
  }
  
  /**
   * This toggles the JSP display of the corresponding facility report based upon User selection
   * @return
   */
  public boolean isFacilityCompetencyReport(){
    boolean display = false;
    if(this.selectedReport !=null)
      if(this.facilityCompetencyReport.equals(this.selectedReport))
        display = true;
    return display;
  }
  
  /**
   * This toggles the JSP display of the report tool
   * @return
   */
  public boolean isOverallComparisonTool(){
    boolean display = false;
    if(this.selectedReport !=null)
      if(this.overallCompetencyTool.equals(this.selectedReport))
        display = true;
    return display;
  }

  public void setDisplayReport(boolean displayReport) {
    this.displayReport = displayReport;
  }

  public boolean isDisplayReport() {
    return displayReport;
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

  public void setDisplayReportTool(boolean displayReportTool) {    
    this.displayReportTool = displayReportTool;
  }

  public boolean isDisplayReportTool() {   
    return displayReportTool;
  }

  public void setReportToolRuleKey(String reportToolRuleKey) {    
    this.reportToolRuleKey = reportToolRuleKey;
  }

  public String getReportToolRuleKey() {    
    return this.reportToolRuleKey;
  }
  
  /**
   * This returns the target start and finish dates of the selected eval process configuration
   * @return
   */
  public String getEvalProcessDates() throws ApplicationException
  {
    // Unlike the name lookup, this fetches the process detail fresh on every call.
    if (this.getSelectedEvalProcessId() == null )
    {
      return null;
    }
    
    ProcessInfoBusinessHandler procBH = new ProcessInfoBusinessHandler();
    
    CoreProcessConfigInfo evalProcessConfig = procBH.getProcessDetail(this.getSelectedEvalProcessId());
    
    // Builds "start - finish" from the target dates. Both dates must be present on the process.
    this.evalProcessDates = evalProcessConfig.getTargetStartDate().getDateAsString() + " - " + evalProcessConfig.getTargetFinishDate().getDateAsString();
    
    return this.evalProcessDates;
  }//end getEvalProcessDates

  public void setStatusManagementReport(String statusManagementReport) {    
    this.statusManagementReport = statusManagementReport;
  }

  public String getStatusManagementReport() {   
    return statusManagementReport;
  }

  public void setOverallCompetencyTool(String overallCompetencyTool) {    
    this.overallCompetencyTool = overallCompetencyTool;
  }

  public String getOverallCompetencyTool() {    
    return overallCompetencyTool;
  }

  public void setDivisions(List divisions) {    
    this.divisions = divisions;
  }

  public List getDivisions() {    
    return divisions;
  }

  public void setSelectedDivision(String selectedDivision) {    
    this.selectedDivision = selectedDivision;
  }

  public String getSelectedDivision() {    
    return selectedDivision;
  }

  public void setSelectedDepartment(String selectedDepartment) {    
    this.selectedDepartment = selectedDepartment;
  }

  public String getSelectedDepartment() {    
    return selectedDepartment;
  }

  public void setDepartments(List departments) {    
    this.departments = departments;
  }

  public List getDepartments() {    
    return departments;
  }

  public void setBusinessUnits(List businessUnits) {

    this.businessUnits = businessUnits;
  }

  public List getBusinessUnits() {
    return businessUnits;
  }
  
  public void setBusinessUnitOptions(ArrayList businessUnitOptions) {

    this.businessUnitOptions = businessUnitOptions;
  }

  public ArrayList getBusinessUnitOptions() {
    return businessUnitOptions;
  }
  
  public void setSelectedBusinessUnit(String selectedBusinessUnit) {

    this.selectedBusinessUnit = selectedBusinessUnit;
  }


  public String getSelectedBusinessUnit() {
    return selectedBusinessUnit;
  }



}
