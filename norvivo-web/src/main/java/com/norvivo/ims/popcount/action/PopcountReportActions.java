/*
 * Builds the daily population count report for a chosen date range and streams it to the browser
 * as an Excel download, and prepares the form state that the report pages use. init puts a fresh
 * UIService and, once per form, a CorrectionsContractUI on the PopcountReportForm; the report
 * actions then read the date range and that CorrectionsContractUI from the form. getPopcountReport
 * fetches count transactions through the CorrectionsContractUI's count service and opens a
 * spreadsheet template from disk. It then calls formatPopcountSheet once for each of four sheets,
 * and each call rewrites its sheet in place. getPopCountReportByFacilityAgency instead loads
 * counts for one facility through the CorrectionsContractUI and flags the form to show the report
 * through setViewData.
 */
package com.norvivo.ims.popcount.action;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.facility.info.FacilityInfo;
import com.norvivo.core.facility.info.FacilityList;
import com.norvivo.core.facility.sh.FacilityServiceHelper;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.ims.crm.bh.CRMService;
import com.norvivo.ims.crm.info.CorrContractHousing;
import com.norvivo.ims.crm.info.CorrContractHousingList;
import com.norvivo.ims.crm.ui.CorrectionsContractUI;
import com.norvivo.ims.popcount.bh.CountTransactionBusinessHandler;
import com.norvivo.ims.popcount.bh.UIService;
import com.norvivo.ims.popcount.form.PopcountReportForm;
import com.norvivo.ims.popcount.info.CountTransactionInfo;
import com.norvivo.ims.popcount.info.CountTransactionList;
import com.norvivo.ims.popcount.info.CountTransactionSearch;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.util.CellReference;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;

public class PopcountReportActions
 extends
 CoreDispatchAction
{
    private static Log m_logger = LogFactory.getLog(PopcountActions.class);

    public static final String FACILITY_KEY = "facilityId";

    public static final String REQCODE_SAVE = "save";
    public static final String REQCODE_DELETE = "delete";
    public static final String SHOW_POPCOUNT_FILTER_REPORT = "filterReport";

    public static final String REQCODE_ADD_CUSTOMER = "addCustomer";

    /**
     * This action used to initialize the UI Service with the current user and
     * the UI mode, and sets up the corrections contract UI service if the form
     * has none yet.
     */
    public ActionForward init( ActionMapping mapping,
                               ActionForm form,
                               HttpServletRequest request,
                               HttpServletResponse response )
        throws Exception
    {
        PopcountReportForm countForm = (PopcountReportForm) form;
        UIService uiSVC = new UIService();

        // set the current user's profile
        uiSVC.setUserProfile( getCurrentUserProfile( request ) );

        // set the UI mode as APPROVAL or ENTRY
        String uiMode = request.getParameter( "uiMode" );
        // The two checks are independent, so a uiMode value that matches neither one, or a missing
        // parameter, leaves the UIService with whatever mode it starts with.
        if ( "approval".equalsIgnoreCase( uiMode ) )
            uiSVC.setUIMode(UIService.UI_MODE_APPROVAL);
        if ( "entry".equalsIgnoreCase( uiMode ) )
            uiSVC.setUIMode(UIService.UI_MODE_ENTRY);

        // save the data in the form
        countForm.setUISvc( uiSVC );
        
        // --------------------------------
        // set up the UI service

        if ( countForm.getUIService() == null )
        {
            // This is built only when the form holds none, so an existing corrections contract UI
            // and its settings survive a repeated init. The UIService above, by contrast, is
            // replaced on every call.
            CorrectionsContractUI uiSvc = new CorrectionsContractUI(
                                                                    );
            // The profile is passed with the "opts.population" and "update" strings exactly as
            // given, and the fallback in getPopcountReport passes the same values.
            uiSvc.setCurrentUser(
                                 getCurrentUserProfile( request ),
                                 "opts.population",
                                 "update" );
            uiSvc.setWebContextRoot( HtmlConstants.buildFullURL( request,
                                                                 "" ) );
            uiSvc.setBaseActionPath( getBaseActionPath( mapping ) );
            // Only this path sets the last transaction date to null; the fallback in
            // getPopcountReport leaves it at the object's default.
            uiSvc.setLastTransactionDate( null );

            // save the entity
            countForm.setUIService( uiSvc );
        }
        
        return mapping.findForward( getSuccessForward() );
    }
    
    /**
     * On success the workbook is written straight to the response and null is returned, so Struts
     * performs no forward. Any exception, such as a missing template file or a template with fewer
     * than four sheets, becomes a global error message and the "error" forward.
     */
    public ActionForward getPopcountReport( ActionMapping mapping,
                                        ActionForm form,
                                        HttpServletRequest request,
                                        HttpServletResponse response )
        throws Exception
    {
        PopcountReportForm theForm = (PopcountReportForm) form;

        // Retrieve start and end date ranges
        StandardCalendar startRangeDate = theForm.getStartRangeDate();
        StandardCalendar endRangeDate = theForm.getEndRangeDate();

        // Create popcount report
        String msg = "Popcount Report Range: " + startRangeDate + " - " + endRangeDate;

        // The message is built from the calendars' string forms and stored before the query, so it
        // is on the form even when the error forward is taken.
        theForm.setMsg( msg );

        try
        {
            CountTransactionList theList = new CountTransactionList();

            // This repeats the setup from init, minus the last transaction date, so the report
            // still works when init was not dispatched first for this form.
            if ( theForm.getUIService() == null )
            {
                CorrectionsContractUI uiSvc = new CorrectionsContractUI(
                                                                        );
                uiSvc.setCurrentUser(
                                     getCurrentUserProfile( request ),
                                     "opts.population",
                                     "update" );
                uiSvc.setWebContextRoot( HtmlConstants.buildFullURL( request,
                                                                     "" ) );
                uiSvc.setBaseActionPath( getBaseActionPath( mapping ) );

                // save the entity
                theForm.setUIService( uiSvc );
            }

            // Count records come through the form's corrections contract UI, so they are read with
            // the user and settings given to it in setCurrentUser.
            CountTransactionBusinessHandler popcountService = theForm.getUIService().getCountTransactionService();

            CountTransactionSearch search = new CountTransactionSearch();
            search.setStartRangeDate(startRangeDate);
            search.setEndRangeDate(endRangeDate);
            
            // The empty list created above is replaced by the search result, and all four sheet
            // calls below share this one list.
            theList = popcountService.getPopSheetReportRecords(search);
            
            // Load the facility records from the facility service helper 
            FacilityServiceHelper sh = new FacilityServiceHelper();
            // Both filters are null. formatPopcountSheet sorts this same list by name in place, so
            // every sheet gets the facilities in the same order.
            FacilityList facilityList = sh.getList(null, null);
            
            HSSFWorkbook wb = null;
            POIFSFileSystem fs = null;

            // The template at this fixed server path supplies the row layout that
            // formatPopcountSheet writes into.
            InputStream is = new FileInputStream("/opt/applications/ccanet/resources/popcount/reportTemplates/dailyPopSheet.xls");
            
            if (is != null) 
            {
                fs = new POIFSFileSystem(is);
                wb = new HSSFWorkbook(fs);
            }
            
            if(wb == null)
            {
                wb = new HSSFWorkbook();
            }
            
            // The template is read as having at least four sheets: the pop sheet with the agencies
            // of every type, then federal, state and local with the agencies of that type.
            HSSFSheet popSheet = wb.getSheetAt(0);                        
            HSSFSheet federalPop  = wb.getSheetAt(1);
            HSSFSheet statePop = wb.getSheetAt(2);
            HSSFSheet localPop = wb.getSheetAt(3);
                                   
            // The null agency type makes the first sheet cover agencies of every type; each of the
            // other three sheets is limited to one agency role type.
            formatPopcountSheet(theList, facilityList, popSheet, wb, endRangeDate, null);
            formatPopcountSheet(theList, facilityList, federalPop, wb, endRangeDate, CorePartyRoleInfo.AGENCY_ROLE_TYPE_Fedral);
            formatPopcountSheet(theList, facilityList, statePop, wb, endRangeDate, CorePartyRoleInfo.AGENCY_ROLE_TYPE_State);
            formatPopcountSheet(theList, facilityList, localPop, wb, endRangeDate, CorePartyRoleInfo.AGENCY_ROLE_TYPE_Local);
            
            //Create a file name string
            String today = new StandardCalendar().getDateAsString();
            // The slash separators are removed from the date string so it can sit inside the file
            // name.
            today = today.replaceAll("/", "");
            
            // The name is trimmed and then stripped of spaces and hyphens, leaving the prefix, the
            // date digits and the extension.
            String fileName1 = "DAILY_POPSHEET_" + today + ".xls";
            fileName1 = fileName1.trim();
            fileName1 = fileName1.replaceAll(" ", "");
            fileName1 = fileName1.replaceAll("-", "");
            fileName1.replace(" ", "_");
            
            // Stream out the workbook to the correct Excel file for the client to download
            response.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
            response.setHeader("Pragma", "Public");
            // The attachment disposition makes the browser offer the workbook as a download named
            // fileName1 instead of rendering it, and the content type marks it as an Excel sheet.
            response.setHeader("Content-Disposition", "attachment; filename=\" " + fileName1 + " \"");
            response.setContentType("application/vnd.ms-excel");
            // The whole workbook, with all four filled sheets, is serialised straight to the
            // servlet output stream.
            wb.write( response.getOutputStream() );
            
            // the response has already been written
            return null;
        }
        catch ( Exception e )
        {
            // report the error
            CoreActionMessages errors = getActionErrors( request );
            // The exception is the second argument of the message, after the fixed "500". The
            // message is saved under the Struts global message key so the error page can list it.
            ActionMessage  ae =  new ActionMessage("core.datanotfound.error", "500", e);
            errors.add("org.apache.struts.action.GLOBAL_MESSAGE", ae);
            saveErrors(request, errors);
            return mapping.findForward( "error" );
        }

    }

    /**
     * Fills one template sheet with one column per housing agency (of agencyType, or of every type
     * when it is null) of each facility, a row per day,
     * then TOTAL and Daily Occupancy formula columns. Relies on the template row layout of the
     * dailyPopSheet file.
     */
    private HSSFWorkbook formatPopcountSheet(CountTransactionList dailyCountList, FacilityList facilityList, 
        HSSFSheet sheet, HSSFWorkbook wb, StandardCalendar endRangeDate, String agencyType) throws Exception
    {
        // sort the list by name        
        Collections.sort( facilityList, new BeanComparator( "name" ) );
        
        HSSFRow row = null;
        HSSFCell cell = null;
        StandardCalendar currentDate = new StandardCalendar();
        Calendar cal = StandardCalendar.getInstance();
        int dayOfMonth = currentDate.get(Calendar.DAY_OF_MONTH);
                        
        // The value from cal replaces the one read from currentDate. currentDay is the number of
        // day rows written: up to today it is today's day of month, so a run on the 12th fills 12
        // rows. If today is after the range end, the end date's month is filled to its last day,
        // for example 30 rows for a 30-day month.
        dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        Integer currentDay = new Integer(dayOfMonth);
        if (currentDate.after(endRangeDate)){
        	currentDay = endRangeDate.getDateAsOfLastDayOfMonth().get(Calendar.DAY_OF_MONTH);        	
        }
        CountTransactionInfo countTransInfo = null;
        FacilityInfo facilityInfo = null;
        CorrContractHousing housingInfo = null;
        CRMService crmbh = new CRMService();
        // Every contract housing record is loaded once per sheet, then filtered per facility in
        // memory below.
        CorrContractHousingList housingList = crmbh.searchContractHousing(null);
        CorrContractHousingList housingAgencyList = null;
        CountTransactionList agencyCntList = null;       
        CountTransactionList agencyDayCountList = null;
        HSSFRichTextString hssfStringValue = null;
        
        boolean facilityHeaderDone = false;
        boolean agencyHeaderDone = false;
        // Row indexes are zero-based as in POI, so row 5 is spreadsheet row 6. columnIndex starts
        // at 1, column B, so column A is never written here.
        int rowIndex = 0, columnIndex = 1, customerColumnIndex = 0, headerColumnCount = 0;
        
        // Each facility gets one column per housing agency, or a single column when it has none.
        // The column moves forward between agencies and between facilities but not after the last
        // one, so after the loop columnIndex is the last filled column.
        Iterator it = facilityList.iterator();
        while(it.hasNext()){
            rowIndex = 0;
            // Append the facility name and number to the sheet on the first row
            facilityInfo = (FacilityInfo) it.next();
            
            row = sheet.getRow(rowIndex);
            if (row == null)
            {
               row = sheet.createRow(rowIndex);
            }
            cell = row.getCell(columnIndex);
            if ( cell == null )
                cell = row.createCell( columnIndex );
            // Row 0 gets the facility number and row 2 the facility name, both in the facility's
            // first column, because the column only advances after its agencies are written.
            cell.setCellValue(new HSSFRichTextString(facilityInfo.getFacilityNumber()));
            
            rowIndex = 2;
            row = sheet.getRow(rowIndex);
            if (row == null)
               row = sheet.createRow(rowIndex);
            cell = row.getCell(columnIndex);
            if ( cell == null )
                cell = row.createCell( columnIndex );
            cell.setCellValue(new HSSFRichTextString(facilityInfo.getName()));
            
            // When agencyType is null the one-argument lookup is used, as for the all-agencies
            // sheet; otherwise the lookup is narrowed to agencyType at this facility.
            housingAgencyList = agencyType == null ? housingList.fingByFacilityNk(facilityInfo.getFacilityId())
                    : housingList.fingByFacilityNk(facilityInfo.getFacilityId(), agencyType);
            // build the Number of Inmate Housed by Agency section of the sheet:            
            if(housingAgencyList != null){
                
                // itterate the facility housing agencies and get daily count for the month for the agency
                Iterator hit = housingAgencyList.iterator();
                while(hit.hasNext()){
                    
                    housingInfo = (CorrContractHousing) hit.next();
                    // The agency's day counts are taken from the list passed in, so no extra query
                    // is made per agency.
                    agencyCntList = dailyCountList.findByAgency(housingInfo.getAgencyId());
                    // add the agency title to the grid
                    rowIndex = 4;
                    row = sheet.getRow(rowIndex);
                    if (row == null)
                       row = sheet.createRow(rowIndex);
                    cell = row.getCell(columnIndex);
                    if ( cell == null )
                        cell = row.createCell( columnIndex );
                    // Row 4 holds the agency name above its column of daily counts.
                    cell.setCellValue(new HSSFRichTextString(housingInfo.getAgencyName()));
                    
                    // Populate the daily counts for the month
                    rowIndex = 5;
                    
                    // Insert all the agency counts for the month per day
                    for(int i=1; i <= currentDay.intValue(); i++){
                        // Day i is written to row 4 + i, so day 1 lands in row 5, which is
                        // spreadsheet row 6. Only the first record found for a day is used. A day
                        // with no record, or with no verified count, is written as 0, so the SUM
                        // formulas below always see a number.
                        agencyDayCountList = agencyCntList.findByDayOfMonth(new Integer(i));
                        if(agencyDayCountList != null && agencyDayCountList.size() > 0)
                            countTransInfo = (CountTransactionInfo) agencyDayCountList.get(0);
                        else
                            countTransInfo = null;

                        row = sheet.getRow(rowIndex);
                        if (row == null)
                           row = sheet.createRow(rowIndex);
                        cell = row.getCell(columnIndex);
                        if ( cell == null )
                            cell = row.createCell( columnIndex );
                        if(countTransInfo != null && countTransInfo.getVerifiedCount() != null)
                            cell.setCellValue(countTransInfo.getVerifiedCount().doubleValue());
                        else
                            cell.setCellValue(0);                        
                        rowIndex++;                        
                    }
                    // The column advances only when another agency follows, so the facility's
                    // capacity below lands in its last agency column.
                    if(hit.hasNext()){
                        columnIndex++;
                    }
                }
            } else {
                  
                // A facility without housing agencies still takes one column, filled with zeros
                // for the same day rows, so later facilities keep their place and the totals stay
                // numeric.
                rowIndex = 5;
                
                // No housing agencies: fill the days of the month with zero counts
                for(int i=1; i <= currentDay.intValue(); i++){

                row = sheet.getRow(rowIndex);
                if (row == null)
                   row = sheet.createRow(rowIndex);
                cell = row.getCell(columnIndex);
                if ( cell == null )
                    cell = row.createCell( columnIndex );
                cell.setCellValue(0);                        
                rowIndex++;                        
               }

            }
            
            // Populate the Contractual Beds column
            rowIndex = 37;
            row = sheet.getRow(rowIndex);
            if (row == null)
               row = sheet.createRow(rowIndex);
            cell = row.getCell(columnIndex);
            if ( cell == null )
                cell = row.createCell( columnIndex );
            // Row 37 is spreadsheet row 38, the row the Daily Occupancy formulas divide by. Each
            // facility's capacity sits in the column where its agencies ended.
            cell.setCellValue(facilityInfo.getCapacity());
                        
            if(it.hasNext()){
                columnIndex++;
            }                        
        }
        
        String formulaString = null;
        
        // build the styles for the totals
        HSSFCellStyle totalStyle1 = wb.createCellStyle();
        totalStyle1.setFillForegroundColor(HSSFColor.LIGHT_YELLOW.index);
        totalStyle1.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);

        // build the total of the contractual beds of all facilities
        CellReference startCellRef = new CellReference(37,1);
        // For example, facility columns B to D leave columnIndex at 3, so the capacity total
        // =SUM(B38:D38) goes into E38, the column that becomes TOTAL below.
        CellReference endCellRef = new CellReference(37,columnIndex);
        formulaString = "SUM(" + startCellRef.formatAsString() + ":" + endCellRef.formatAsString() + ")";
        
        row = sheet.getRow(37);
        if (row == null)
           row = sheet.createRow(rowIndex);
        cell = row.getCell(columnIndex + 1);
        if ( cell == null )
        {
            cell = row.createCell( columnIndex + 1);
        }
        cell.setCellFormula(formulaString);
        
        // increment the column to the total column for the daily totals
        columnIndex++;
        
        // Put the total title in row 2 of the total column
        rowIndex = 2;
        // After the increment columnIndex is the TOTAL column, the same column that received the
        // capacity sum, and columnIndex + 1 is Daily Occupancy.
        row = sheet.getRow(rowIndex);
        if (row == null)
           row = sheet.createRow(rowIndex);
        // createCell replaces whatever the template held at this position with the TOTAL header.
        cell = row.createCell(columnIndex);
        cell.setCellValue("TOTAL");
        cell.setCellStyle(totalStyle1);
        
        // Put the Occupancy title in row 2 of the Daily Occupancy column
        row = sheet.getRow(rowIndex);
        if (row == null)
           row = sheet.createRow(rowIndex);
        cell = row.getCell(columnIndex + 1);
        if ( cell == null )
        {
            cell = row.createCell(columnIndex + 1);
        }
        cell.setCellValue("Daily Occupancy");
        
        // Put the formulas in the row cells
        //SUM(B6:E6)
        rowIndex = 5;
        // totalColumnIndex is the last facility column, so each day's SUM spans column B to it and
        // leaves out the TOTAL column itself. In the B to D example, E6 gets =SUM(B6:D6).
        int totalColumnIndex = columnIndex - 1;
        int dailyOccupancyColIndex = columnIndex + 1;
        for(int i=1; i <= currentDay.intValue(); i++){
          
            // CellReference built from a row and column gives a relative reference, so the
            // formatted strings read like B6.
            startCellRef = new CellReference(rowIndex,1);
            endCellRef = new CellReference(rowIndex, totalColumnIndex);
            formulaString = "SUM(" + startCellRef.formatAsString() + ":" + endCellRef.formatAsString() + ")";
            
            row = sheet.getRow(rowIndex);
            if (row == null)
               row = sheet.createRow(rowIndex);
            cell = row.getCell(columnIndex);
            if ( cell == null )
            {
                cell = row.createCell(columnIndex);
            }
            cell.setCellFormula(formulaString);
            cell.setCellStyle(totalStyle1);
            
            // Calc the daily occupancy percentage
            
            // get the cell ref of the current TOTAL for the day
            endCellRef = new CellReference(rowIndex, columnIndex);
            // build the formula for the daily occupancy percentage: =K6/$K$38
            formulaString = endCellRef.formatAsString() + "/$" + CellReference.convertNumToColString(columnIndex) + "$38";
             
            // The occupancy cell divides the day's total by the capacity total in row 38 of the
            // same column, with $ fixing that cell. In the example F6 gets =E6/$E$38.
            cell = row.getCell(columnIndex + 1);
            if ( cell == null )
            {
                cell = row.createCell(columnIndex + 1);
            }
            cell.setCellFormula(formulaString);
            
            
            // increment the row for the running total
            rowIndex++;
        }
                
        // The sheet is changed in place, and the callers ignore the returned workbook.
        return wb;
    }
    
    /**
     * This action retrieves the popcount report by facility
     */
    public ActionForward getPopCountReportByFacilityAgency( ActionMapping mapping,
                                                            ActionForm form,
                                                            HttpServletRequest request,
                                                            HttpServletResponse response )
        throws Exception
    {
        PopcountReportForm theForm = (PopcountReportForm) form;
        // This reads the corrections contract UI set up by init or getPopcountReport; this action
        // does not create one.
        CorrectionsContractUI UIService = theForm.getUIService();

        // Retrieve the facility party id
        String facilityPartyId = UIService.getFacilityPartyId() == null ? null : UIService.getFacilityPartyId().toString();
        
        // Retrieve start and end date ranges
        StandardCalendar startRangeDate = theForm.getStartRangeDate();
        StandardCalendar endRangeDate = theForm.getEndRangeDate();

        // Create popcount report
        String msg = "Popcount Report Range: " + startRangeDate + " - " + endRangeDate + ", FacilityPartyId: " + facilityPartyId;

        theForm.setMsg( msg );

        // The id is turned into a string only so StringUtils.isNumeric can check that it is all
        // digits, which skips a negative id; it is then decoded back to an Integer.
        if ( facilityPartyId != null && StringUtils.isNumeric( facilityPartyId ) )
        {
            UIService.setFacilityPartyId( Integer.decode( facilityPartyId ) );
            UIService.setCountType( "-1" );
            // This is called with the facility and count type just set; its return value is not
            // used here.
            UIService.getCountTransactions();
        }

        // setViewData runs whether or not a facility id was present, so the report is flagged to
        // show either way.
        setViewData(theForm, request);
        return mapping.findForward( getSuccessForward() );

    }
    
    @Override
    protected void setViewData( CoreActionForm coreForm,
                                HttpServletRequest request )
    {
        PopcountReportForm theForm = (PopcountReportForm) coreForm;

        try
        {
            
            // The flag is stored as the string "true". A failure here is only printed, and the
            // caller still forwards to success.
            theForm.setShowReport("true");
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
    }

    
}
