/*
 * Backs the popcount report-counts page: it holds the chosen report month and year, a whole-month
 * date range, facility selections and organization lists, a filter rule key, a message and result
 * data. Most values are plain fields, but several getters build or load data on demand. The month
 * list is built once and cached, and the year list is rebuilt on each call. The facility
 * organization list is fetched through the contract UI service, so setUIService must be called
 * before that list or its size is read.
 */
package com.norvivo.ims.popcount.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.ims.crm.ui.CorrectionsContractUI;
import com.norvivo.ims.popcount.bh.UIService;
import com.norvivo.ims.popcount.info.ValueDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * <p>
 * the Popcount Report Counts Form. 
 * <p>
 */

public class ReportCountsForm extends CoreActionForm
{
    private UIService UISvc;
    private CorrectionsContractUI UIService;  
    private StandardCalendar startRangeDate;
    private StandardCalendar endRangeDate;
    /**
     * One-based month, 1 to 12.
     */
    private int reportMonth;
    private int reportYear;
    private String msg;
    private List countTransactionList;
    private String showReport;
    private String filterRuleKey;
    private List monthList;
    private CoreOrganizationList selectFacilityOrgList;
    private CoreOrganizationList facilityOrgList;
    private String facilityIDs[];
    private String facilitySelIDs[];
    private int facilitySize;
    private String facilityPartyIds[];
    private String agencyType;
    private boolean displayReportTool;
    
    public ReportCountsForm() {
    	initialize();
    }

    private void initialize() 
    {
    	startRangeDate = null;
    	endRangeDate = null;
        // Calendar.MONTH is zero-based, so adding one gives 1 to 12, the numbering the month list
        // uses for its value ids; January reads as 0 and is stored as 1.
        reportMonth = StandardCalendar.getInstance().get(Calendar.MONTH)+1;
        reportYear = StandardCalendar.getInstance().get(Calendar.YEAR);
    	msg = "";
    	showReport = "false";
    	// The same key is restored by getFilterRuleKey whenever the field is set to null.
    	filterRuleKey = "Report_Popcount";
    }
    
    @Override
    public void reset() {

    }
    
    //*****************************************************************
    //***** Properties	
    //*****************************************************************
    public String getMsg() { return msg; }
    public void setMsg(String nmsg)
    {
    	msg = nmsg;
    }
    
    public StandardCalendar getStartRangeDate() {
    	if (startRangeDate == null) {
        	startRangeDate = new StandardCalendar();
        	//set it to the first day of the month
            int day = startRangeDate.get(Calendar.DAY_OF_MONTH);
            // Example: on day 9, day becomes -9 then -8, and moving back 8 days gives day 1.
            day = -1 * day;
            day++;
        	startRangeDate.addDays(day);
    	}
    	// Strips the time in place on each read, including dates stored by a setter.
    	startRangeDate.removeTimeStamp();
    	return (startRangeDate);
    }
    public void setStartRangeDate(StandardCalendar newDate) { 
    	// The date given only picks the month: end becomes its last day and start its first,
    	// replacing this first assignment; a null date throws NullPointerException.
    	this.startRangeDate = newDate; 
    	
    	//set end to last day of month
    	endRangeDate = newDate.getDateAsOfLastDayOfMonth();
    	startRangeDate = newDate.getDateAsOfFirstDayOfMonth();
    }    

    //return last day of the current month
    public StandardCalendar getEndRangeDate() {
    	if (endRangeDate == null) {
        	endRangeDate = new StandardCalendar();
        	endRangeDate.addMonths(1);
        	//step back from next month to the last day of the current month
            int day = endRangeDate.get(Calendar.DAY_OF_MONTH);
            // Example: on 20 June, adding a month gives 20 July, and stepping back 20 days gives
            // 30 June.
            day = -1 * day;
        	endRangeDate.addDays(day);
    	}
    	endRangeDate.removeTimeStamp();
    	return (endRangeDate);    	
    }
    public void setEndRangeDate(StandardCalendar newDate) { 
    	// Resets both ends to the month of the date given, just as the start setter does.
    	this.endRangeDate = newDate.getDateAsOfLastDayOfMonth(); 
    	startRangeDate = newDate.getDateAsOfFirstDayOfMonth();
    }    
    
    //*****************************************************************
    //***** Getters and Setters
    //*****************************************************************
    public void setUISvc(UIService UISvc) { this.UISvc = UISvc; }
    public UIService getUISvc() { return UISvc; }
    public List getCountTransactionList() { return countTransactionList; }
    public void setCountTransactionList(List countTransactionList) { 
    	this.countTransactionList = countTransactionList; 
    }
    public void setUIService(CorrectionsContractUI UIService) { this.UIService = UIService; }
    public CorrectionsContractUI getUIService() { return UIService; }
    public void setShowReport(String showReport) { this.showReport = showReport; }
    public String getShowReport() { return showReport; }
    public void setFilterRuleKey(String filterRuleKey) { this.filterRuleKey = filterRuleKey; }
    public String getFilterRuleKey() { 
    	// Falls back to the default key when null was set, so this getter never returns null.
    	if (filterRuleKey == null) filterRuleKey = "Report_Popcount";
    	return filterRuleKey; 
    }
    
    public void setReportMonth(int reportMonth) { this.reportMonth = reportMonth; }
    public int getReportMonth() { return reportMonth; }

    /**
     * Built once and cached in the field: twelve entries whose value ids 1 to 12 match the
     * one-based reportMonth, so the stored month lines up with an entry's value id.
     */
    public List getMonthList() {
    	if (monthList == null) {
    		monthList = new ArrayList();
    		ValueDTO current = new ValueDTO();
    		current.setName("January");
    		current.setValueId(1);
    		monthList.add(current);
    		
    		current = new ValueDTO();
    		current.setName("Febuary");
    		current.setValueId(2);
    		monthList.add(current);

    		current = new ValueDTO();
    		current.setName("March");
    		current.setValueId(3);
    		monthList.add(current);
    		
    		current = new ValueDTO();
    		current.setName("April");
    		current.setValueId(4);
    		monthList.add(current);

    		current = new ValueDTO();
    		current.setName("May");
    		current.setValueId(5);
    		monthList.add(current);
    		
    		current = new ValueDTO();
    		current.setName("June");
    		current.setValueId(6);
    		monthList.add(current);

    		current = new ValueDTO();
    		current.setName("July");
    		current.setValueId(7);
    		monthList.add(current);
    		
    		current = new ValueDTO();
    		current.setName("August");
    		current.setValueId(8);
    		monthList.add(current);

    		current = new ValueDTO();
    		current.setName("September");
    		current.setValueId(9);
    		monthList.add(current);

    		current = new ValueDTO();
    		current.setName("October");
    		current.setValueId(10);
    		monthList.add(current);

    		current = new ValueDTO();
    		current.setName("November");
    		current.setValueId(11);
    		monthList.add(current);
    		
    		current = new ValueDTO();
    		current.setName("December");
    		current.setValueId(12);
    		monthList.add(current);
    	}	
    	return monthList; 
    }
    
    /**
     * Rebuilt on every call from the current year: with current year Y the loop runs from Y-10 up
     * to Y+9, giving 20 entries whose name is the year as text and whose value id is the year
     * itself.
     */
    public List getYearList() {
    	List yearList = new ArrayList();

    	int current = StandardCalendar.getInstance().get(Calendar.YEAR);
    	int startYear = current - 10;
    	for (int i = startYear; i < (current+10); i++) {
    		ValueDTO thisYear = new ValueDTO();
    		thisYear.setName(Integer.toString(i));
    		thisYear.setValueId(i);
    		yearList.add(thisYear);
    	}
    	return yearList; 
    }

    public void setReportYear(int reportYear) { this.reportYear = reportYear; }
    public int getReportYear() { return reportYear; }

    public void setSelectFacilityOrgList(CoreOrganizationList selectFacilityOrgList) { 
    	this.selectFacilityOrgList =  selectFacilityOrgList;
    }
    /**
     * Lazily creates an empty list, so this getter does not return null even when nothing was set.
     */
    public CoreOrganizationList getSelectFacilityOrgList() { 
    	if (selectFacilityOrgList == null) {
    		selectFacilityOrgList = new CoreOrganizationList();
    	}
    	return selectFacilityOrgList;
    }
    
    public void setFacilityIDs(String ids[]) { facilityIDs = ids; }
    public String[] getFacilityIDs() { return facilityIDs; }
    public void setFacilitySelIDs(String ids[]) { facilitySelIDs = ids; }
    public String[] getFacilitySelIDs() { return facilitySelIDs; }

    public void setFacilityOrgList(CoreOrganizationList facilityOrgList) { this.facilityOrgList = facilityOrgList; }
    /**
     * Loads the housing facility list through the contract UI service on first read and caches it.
     * Any exception, including one from an unset service, is printed and swallowed, leaving the
     * field null, so null is returned and the next read tries again.
     */
    public  CoreOrganizationList getFacilityOrgList() {
    	try {
	    	if (facilityOrgList == null) {
	    		facilityOrgList = getUIService().getHousingFacilityOrgList();
	    	}
    	} catch (Exception ex) {
    		ex.printStackTrace();
    	}
    	return facilityOrgList;
    }
    
    public void setFacilitySize(int size) { facilitySize = size; }
    /**
     * Recomputed from the facility list on each read, so a value passed to setFacilitySize is
     * overwritten; if the list could not be loaded, calling size on null throws
     * NullPointerException.
     */
    public int getFacilitySize() {
    	facilitySize = getFacilityOrgList().size();
    	return facilitySize; 
    }
    
    public void setFacilityPartyIds(String[] result) { 
    	if (result != null) {
    		for (int i = 0; i < result.length; i++) {
    		}
    	}
    	facilityPartyIds = result;
    }
    public String[] getFacilityPartyIds() { return facilityPartyIds; }
    
    public void setAgencyType(String agencyType) { this.agencyType = agencyType; }
    public String getAgencyType() { return agencyType; }
    
    public void setDisplayReportTool(boolean displayReportTool) { this.displayReportTool = displayReportTool; }
    public boolean isDisplayReportTool() { return displayReportTool; }
}
