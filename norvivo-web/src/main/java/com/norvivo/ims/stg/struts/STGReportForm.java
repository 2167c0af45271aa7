package com.norvivo.ims.stg.struts;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.lookup.info.LookUp;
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

/**
 * This is the display form for the Reports
 */
public class STGReportForm extends CoreActionForm
{
    private UserProfileInfo           currentUser;
    
    /**
     * The generated report
     */
    private JasperPrint               theReport;

    /**
     * Year options for selection
     */    
    private ArrayList                 yearOptions = new ArrayList();

    /**
     * Report options for selection
     */    
    private ArrayList                 reportOptions = new ArrayList();
    
    /**
     * Facility options for selection
     */    
    private ArrayList<LookUp>         facilities;
    
    private JurisdictionAgencyList facilityAgencies;
    private Integer selectedAgencyId;
    
    private String                    selectedReport;
    
    /**
     * Current selected month
     */    
    private String                    selectedMonth;
    
    /**
     * Current selected facility
     */    
    private String                    selectedFacilityId;
    
    /**
     * Current selected year
     */    
    private String                    selectedYear;
    
    /**
     * Current report type
     */    
    private String                    reportType;
    
    private boolean                   displayInmateSTG = false;
    
    private String buildURL;
    private String buildImageURL;
    
    // Generic fields
    private StandardCalendar startDate;
    private StandardCalendar endDate;
    private StandardCalendar reportBaseDate;
    
    /**
     * This label is both the option's value and its description. isReportWorkProgramsAssignments
     * compares the selected report against it exactly, and buildReport checks it for the text
     * "Report Tool", so renaming it changes which report code runs.
     */
    private String reportWorkProgramsAssignments = 
        "Report Tool - Work/Programs Assignments";
    
    private boolean displayReport = false;
    
    private boolean displayBatchReport = false;
    
    private boolean displayReportTool = false;
    
    public STGReportForm()
    {
        Calendar cal = Calendar.getInstance();

        // Work Program Assignment
        getReportOptions().add(
            new LookUp(reportWorkProgramsAssignments,
                reportWorkProgramsAssignments));
        
        // Options are sorted by description, with nulls placed by NullComparator(true). The
        // placeholder is inserted only after sorting so that it always stays at index 0.
        Collections.sort(getReportOptions(),
            new BeanComparator("description", new NullComparator(true)));

        // The placeholder has a null value, which the form reads as "no report" through
        // isSelectedReportNull and isReport.
        getReportOptions().add(0, new LookUp(null, "Select Report...."));
        
        // Years run from the current year down to 2010, newest first. For example, a current year
        // of 2013 gives 2013, 2012, 2011 and 2010. Padding to width 2 has no effect on four-digit
        // years.
        for (int currentYear = cal.get(Calendar.YEAR); currentYear > 2009; currentYear--)
        {
            yearOptions.add(new LookUp(Integer.toString(currentYear), StringUtils.leftPad(Integer
                .toString(currentYear), 2, "0")));
        }
    }
    
    /**
     * Set the selected report
     * 
     * @param selectedReport The currently selected report
     */
    public void setSelectedReport(String selectedReport)
    {
        this.selectedReport = selectedReport;
    }
    
    /**
     * Get the selected report
     *
     * @return String with selected report
     */
    public String getSelectedReport()
    {
        return selectedReport;
    }

    /**
     * Set the selected month
     * 
     * @param selectedMonth The selected month
     */    
    public void setSelectedMonth(String selectedMonth)
    {
        this.selectedMonth = selectedMonth;
    }
    
    /**
     * Get the selected month
     * 
     * @return String with the selected month
     */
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
    
    /**
     * Set the report type
     * 
     * @param reportType
     */    
    public void setReportType(String reportType)
    {
        this.reportType = reportType;
    }

    /**
     * Get the report type
     * 
     * @return String with the report type
     */
    public String getReportType()
    {
        return reportType;
    }

    /**
     * This override does nothing, so field values stay on the form from one request to the next.
     */
    @Override
    public void reset()
    {
    }
    
    /**
     * Set the available reports
     * 
     * @param reportOptions
     */    
    public void setReportOptions(ArrayList reportOptions)
    {
        this.reportOptions = reportOptions;
    }
    
    /**
     * Get the available reports
     * 
     * @return ArrayList containing the available reports
     */
    public ArrayList getReportOptions()
    {
        return this.reportOptions;
    }

    /**
     * Display the search criteria for the report
     * 
     * @return boolean representing whether the page should be displayed
     */
    public boolean isSearchCriteria()
    {
        boolean display = false;

        if ((this.selectedMonth != null) && (this.selectedYear != null))
        {
            display = true;
        }
        
        return display;
    }

    /**
     * Checks to see if the selected report is null or blank
     * 
     * @return true if the selected report is not null or blank
     */
    public boolean isSelectedReportNull()
    {
        // Despite the method name, this returns true when a non-blank report is selected and false
        // when it is null or only whitespace.
        boolean display = true;
        
        if (this.selectedReport == null)
        {
            display = false;
        }
        else if (this.selectedReport.trim().equals(""))
            display = false;
        
        return display;
    }
    
    public void setStartDate(StandardCalendar startDate)
    {
        this.startDate = startDate;
    }
    
    public StandardCalendar getStartDate()
    {
        if (startDate != null)
        {
            // The getter sets the display format to MM/dd/yyyy on the stored object each time it
            // is called, so any format set earlier is replaced.
            startDate.setToStringFormat("MM/dd/yyyy");
        }
        return startDate;
    }
    
    public void setEndDate(StandardCalendar endDate)
    {
        this.endDate = endDate;
    }
    
    public StandardCalendar getEndDate()
    {
        if (endDate != null)
        {
            endDate.setToStringFormat("MM/dd/yyyy");
        }
        return endDate;
    }
    
    /**
     * Set the selected year
     * 
     * @param selectedYear
     */    
    public void setSelectedYear(String selectedYear)
    {
        this.selectedYear = selectedYear;
    }
    
    /**
     * Get the selected year
     * 
     * @return String with the selected year
     */
    public String getSelectedYear()
    {
        return selectedYear;
    }

    /**
     * Set the report
     * 
     * @param theReport
     */    
    public void setTheReport(JasperPrint theReport)
    {
        this.theReport = theReport;
    }
    
    /**
     * Get the report
     * 
     * @return JasperPrint with the report
     */
    public JasperPrint getTheReport()
    {
        return theReport;
    }
    
    /**
     * Set the report base date
     * 
     * @param reportBaseDate
     */    
    public void setReportBaseDate(StandardCalendar reportBaseDate)
    {
        this.reportBaseDate = reportBaseDate;
    }
    
    /**
     * Get the report base date
     * 
     * @return StandardCalendar with the report base date
     */
    public StandardCalendar getReportBaseDate()
    {
        return reportBaseDate;
    }

    public void setFacilityAgencies(JurisdictionAgencyList facilityAgencies)
    {
        this.facilityAgencies = facilityAgencies;
    }

    public JurisdictionAgencyList getFacilityAgencies()
    {
        return facilityAgencies;
    }

    public void setSelectedAgencyId(Integer selectedAgencyId)
    {
        this.selectedAgencyId = selectedAgencyId;
    }

    public Integer getSelectedAgencyId()
    {
        return selectedAgencyId;
    }
    
    public String getSelectedAgencyName()
    {
        if(getSelectedAgencyId() == null)
        {
            return null;
        }
        // When an agency id is set, this assumes the agency list is loaded and has a match.
        // Otherwise findByPartyId, or the list itself, yields null and the call throws.
        return getFacilityAgencies().findByPartyId(getSelectedAgencyId()).getAgencyName();
    }

    public void setDisplayBatchReport(boolean displayBatchReport)
    {
        this.displayBatchReport = displayBatchReport;
    }
    
    public boolean isDisplayBatchReport()
    {
        return displayBatchReport;
    }
    
    public void setDisplayReport(boolean displayReport)
    {
        this.displayReport = displayReport;
    }
    
    public boolean isDisplayReport()
    {
        return displayReport;
    }
    
    public void setDisplayReportTool(boolean displayReportTool)
    {
        this.displayReportTool = displayReportTool;
    }
    
    public boolean isDisplayReportTool()
    {
        return displayReportTool;
    }
    
    private List assignmentCategoryOpts;
    private String asgnCatString;
    
    /**
     * @return the assignmentCategoryOpts
     * @throws ApplicationException
     */
    public List getAssignmentCategoryOpts()
        throws ApplicationException
    {
        // The options are loaded once per form instance and then cached. A load that returns null
        // is retried on the next call.
        if(assignmentCategoryOpts == null)
        {
            EventService evtSVC = new EventService(null);
            assignmentCategoryOpts = evtSVC.getAssignableCategoryOpts();
            
        }
        return assignmentCategoryOpts;
    }

    /**
     * @param asgnCatString the asgnCatString to set
     */
    public void setAsgnCatString(String asgnCatString)
        throws ApplicationException
    {
        this.asgnCatString = asgnCatString;
    }

    /**
     * @return the asgnCatString
     */
    public String getAsgnCatString()
        throws ApplicationException
    {
        // The string is lazily filled with the service's descriptions only while it is null.
        // Setting it through setAsgnCatValues replaces those defaults.
        if(asgnCatString == null)
        {
            EventService evtSVC = new EventService(null);
            asgnCatString = evtSVC.getAssignableCategoryDescProp();
            
        }
        return asgnCatString;
    }

    /**
     * @param asgnCatValues the asgnCatValues to set
     */
    public void setAsgnCatValues(String[] asgnCatValues)
        throws ApplicationException
    {
        // Values are stored as one string joined with ";" and split again in getAsgnCatValues. A
        // value that itself contains ";" comes back as separate values, and empty segments are
        // dropped by StringUtils.split.
        setAsgnCatString(StringUtils.join(asgnCatValues, ";"));
    }

    /**
     * @return the asgnCatValues
     */
    public String[] getAsgnCatValues()
        throws ApplicationException
    {
        return StringUtils.split(getAsgnCatString(), ";");
    }
    
    private String reportToolRuleKey;
    
    public void setReportToolRuleKey(String reportToolRuleKey)
    {
        this.reportToolRuleKey = reportToolRuleKey;
    }

    public String getReportToolRuleKey()
    {
        return reportToolRuleKey;
    }
    
    public boolean isReport(final String aReport)
    {
        boolean display = false;
        
        // aReport must not be null, because equals is called on it. A null selection always gives
        // false.
        if(selectedReport != null && aReport.equals(selectedReport))
        {
            display = true;
        }    	
        return display;
    }
    
    public boolean isReportWorkProgramsAssignments()
    {
        return isReport(reportWorkProgramsAssignments);
    }
    
    /**
     * Defaults to SIMPLE, the only value setupReportTool checks for.
     */
    private String reportToolFilterType = "SIMPLE";
    
    public void setReportToolFilterType(String reportToolFilterType)
    {
        this.reportToolFilterType = reportToolFilterType;
    }

    public String getReportToolFilterType()
    {
        return reportToolFilterType;
    }
    
    public boolean isDisplayInmateSTG()
    {
        return displayInmateSTG;
    }
    
    /**
     * This produces text such as "target[X] privilege[Y] filter[Z]". The filter part is left out
     * when the filter is null or only whitespace. A null target or privilege prints as "null".
     */
    private String buildPolicy(String target, String privilege, String filter)
    {
        StringBuffer sb = new StringBuffer("target");
        sb.append("[");
        sb.append(target);
        sb.append("]");

        sb.append(" privilege");
        sb.append("[");
        sb.append(privilege);
        sb.append("]");

        if (StringUtils.trimToNull(filter) != null)
        {
            sb.append(" filter");
            sb.append("[");
            sb.append(filter);
            sb.append("]");
        }
        return sb.toString();
    }
    
    public void setCurrentUser(UserProfileInfo currentUser)
    {
        this.currentUser = currentUser;
    }

    public UserProfileInfo getCurrentUser()
    {
        return currentUser;
    }
    
    /**
     * @param facilities Available facilities for selection
     */
    public void setFacilities(ArrayList<LookUp> facilities)
    {
        this.facilities = facilities;
    }

    /**
     * Get the current facilities
     * 
     * @return ArrayList of available facility options
     */
    public ArrayList<LookUp> getFacilities()
    {
        return this.facilities;
    }
    
    /**
     * Set the selected facility id
     * 
     * @param selectedFacilityId The ID of the currently selected facility
     */
    
    public void setSelectedFacilityId(String selectedFacilityId)
    {
        this.selectedFacilityId = selectedFacilityId;
    }
    
    /**
     * Get the selected facility
     * @return String with the selected facility
     */
    public String getSelectedFacilityId()
    {
        return selectedFacilityId;
    }
}
