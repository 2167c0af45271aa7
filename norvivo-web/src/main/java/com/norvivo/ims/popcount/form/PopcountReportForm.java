/*
 * Backs a popcount report page with a date range, a message, a result list, a show-report flag
 * kept as text, and two UI services. Each range setter snaps both ends to the first and last day
 * of the month of the date it gets. Each range getter fills in the current month when its end is
 * unset, and strips the time before returning.
 */
package com.norvivo.ims.popcount.form;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.crm.ui.CorrectionsContractUI;
import com.norvivo.ims.popcount.bh.UIService;

import java.util.Calendar;
import java.util.List;

/**
 * <p>
 * the Popcount Report Form. 
 * <p>
 */

public class PopcountReportForm extends CoreActionForm
{
    private UIService UISvc;
    private CorrectionsContractUI UIService;  
    private StandardCalendar startRangeDate;
    private StandardCalendar endRangeDate;
    private String msg;
    private List countTransactionList;
    private String showReport;
    
    public PopcountReportForm() {
    	initialize();
    }

    /**
     * Both range ends start null, so the getters compute month defaults on first read.
     */
    private void initialize() 
    {
    	startRangeDate = null;
    	endRangeDate = null;
    	msg = "";
    	showReport = "false";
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
            // Example: on day 17, day becomes -17 then -16, and adding -16 days lands on day 1 of
            // the same month.
            day = -1 * day;
            day++;
        	startRangeDate.addDays(day);
    	}
    	// Runs on every read, so a date stored by a setter also has its time stripped in place
    	// when it is read.
    	startRangeDate.removeTimeStamp();
    	return (startRangeDate);
    }
    public void setStartRangeDate(StandardCalendar newDate) { 
    	// Setting the start also moves the end to the last day of the same month, so one call
    	// yields a whole-month range; a null date throws NullPointerException.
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
            // Example: on 15 March, adding a month gives 15 April, and subtracting 15 days lands
            // on 31 March.
            day = -1 * day;
        	endRangeDate.addDays(day);
    	}
    	endRangeDate.removeTimeStamp();
    	return (endRangeDate);    	
    }
    public void setEndRangeDate(StandardCalendar newDate) { 
    	// Mirror of the start setter: the date given only selects the month, and both ends are
    	// replaced.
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
}
