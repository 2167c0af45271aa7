/*
 * Handles the Struts requests for daily population counts. A CorrectionsContractUI stored on the
 * CountTransactionForm keeps the facility, count date, count type and loaded transactions from one
 * request to the next. Most actions build that service on first use, often by calling init, then
 * load, create or save count transactions through it. setViewData wraps the loaded list in a
 * datagrid for the page, and getViewData passes the grid back through processDataGrid. The Excel
 * download loads an .xls template and fills four of its sheets with month-to-date verified counts
 * per agency column, then adds total and occupancy formulas.
 */
package com.norvivo.ims.popcount.action;

import com.norvivo.core.common.services.exception.ApplicationException;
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
import com.norvivo.ims.popcount.form.CountTransactionForm;
import com.norvivo.ims.popcount.info.CountTransactionInfo;
import com.norvivo.ims.popcount.info.CountTransactionList;
import com.norvivo.ims.popcount.info.CountTransactionSearch;

import fr.calvedex.struts.taglib.layout.datagrid.CoreDatagridImpl;
import fr.calvedex.struts.taglib.layout.datagrid.Datagrid;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.util.CellReference;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * Each public method with the dispatch signature is an action chosen by the request's dispatch
 * parameter; all of them share state only through the form's UI service.
 */
public class CountTransactionActions extends CoreDispatchAction
{

    /**
     * Hides the transaction list on every call, but builds the UI service only when the form has
     * none, so later calls keep the facility and date already chosen.
     */
    public ActionForward init(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        CountTransactionForm theForm = (CountTransactionForm)form;
        theForm.setDisplayCountTransactions(false);
        if (theForm.getUIService() == null)
        {
            CorrectionsContractUI uiSvc = new CorrectionsContractUI();
            // Binds the current user profile to the service together with the "opts.population"
            // and "update" values; setUIMode later asks this service for mode access.
            uiSvc.setCurrentUser(getCurrentUserProfile(request), "opts.population", "update");
            uiSvc.setWebContextRoot(HtmlConstants.buildFullURL(request, ""));
            uiSvc.setBaseActionPath(getBaseActionPath(mapping));
            uiSvc.setLastTransactionDate(null);
            String idParm = request.getParameter("idParm");
            String popDate = request.getParameter("theDate");
            
            // StringUtils.isNumeric accepts only digit characters, so a signed value such as "-3"
            // skips the preload and leaves the service without a facility.
            if (idParm != null && StringUtils.isNumeric(idParm) && popDate != null)
            {
                uiSvc.setFacilityPartyId(Integer.decode(idParm));
                StandardCalendar thePopDateCal = new StandardCalendar(popDate, StandardCalendar.getDateParsers());
                // The date parsed from theDate becomes the count date after removeTimeStamp, and
                // getCountTransactions then loads that facility's transactions into the service.
                uiSvc.getCountTransaction().setCountDate(thePopDateCal.removeTimeStamp());
                uiSvc.getCountTransactions();
            }
            theForm.setUIService(uiSvc);
        }
        // The service is attached to the form before the parent view runs, so the view and any
        // later action see the preloaded list.
        return super.view(mapping,form,request,response);
    }

    /**
     * Checks the uiMode request parameter with the service's isUIModeAccess and keeps the current
     * mode when the parameter is absent.
     */
    public ActionForward setUIMode(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception
    {
        CountTransactionForm theForm = (CountTransactionForm)form;
        if (theForm.getUIService() == null)
        {
            init(mapping,form,request,response);
        }

        String idParm = request.getParameter("uiMode");
        if (idParm != null)
        {
            if (! theForm.getUIService().isUIModeAccess(idParm))
            {
                // The mode is reset to UI_MODE_NONE before the error is returned, so a mode
                // granted earlier does not remain active after a refused request.
                theForm.getUIService().setUIMode(theForm.getUIService().UI_MODE_NONE);
                return setErrorWithSuccess(new Exception("You are not authorized to perform this task."), mapping, request);
            }
            theForm.getUIService().setUIMode(idParm);
        }
        return super.view(mapping, form, request, response);

    }

    /**
     * Loads the list for the count type held by the service. An unset type is passed on as null.
     */
    public ActionForward getCountTypewisePopcount(ActionMapping mapping, ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception
    {
        try
        {
            CountTransactionForm theForm = (CountTransactionForm)form;
            CorrectionsContractUI UIService = theForm.getUIService();
            if (theForm.getUIService() == null)
            {
                init(mapping,form,request,response);
                UIService = theForm.getUIService();
            }

            String idParm = UIService.getCountType();
            Integer countType = null;

            if (idParm != null)
            {
                // A count type that is not a decimal integer throws NumberFormatException here,
                // and the catch below turns it into an error shown on the success page.
                countType = new Integer(idParm);
                if (theForm.getUIService() == null)
                {
                    init(mapping,form,request,response);
                }
            }
            
            theForm.getUIService().getCountTypeWiseList(countType);
        }
        catch (Exception e)
        {
            return setErrorWithSuccess(e, mapping, request);
        }
        return mapping.findForward(getSuccessForward());
    }


    /**
     * Shows the transaction list and reloads it for the service's facility; without a facility
     * nothing is loaded and the grid is cleared by setViewData.
     */
    public ActionForward getDailyPopcount(ActionMapping mapping, ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception
    {
        CountTransactionForm theForm = (CountTransactionForm)form;
        theForm.setDisplayCountTransactions(true);
        CorrectionsContractUI UIService = theForm.getUIService();
        if (theForm.getUIService() == null)
        {
            init(mapping,form,request,response);
            UIService = theForm.getUIService();
        }

        // The facility id is turned into text only so it can pass the same isNumeric check as a
        // request parameter; a negative id such as -1 fails it and skips the reload.
        String idParm = (UIService.getFacilityPartyId() == null) ? null : UIService.getFacilityPartyId().toString();
        if (idParm !=null && StringUtils.isNumeric(idParm))
        {
            UIService.setFacilityPartyId(Integer.decode(idParm));
            // The count type is forced to "-1" before loading, which overrides any type chosen
            // through getCountTypewisePopcount.
            UIService.setCountType("-1");
            UIService.getCountTransactions();
        }
        setViewData(theForm, request);


        return mapping.findForward(getSuccessForward());
    }


    /**
     * Builds the service the same way as init, but does not read idParm or theDate and does not
     * change the display flag.
     */
    public ActionForward countVerify(ActionMapping mapping, ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception
    {
        CountTransactionForm theForm = (CountTransactionForm)form;
        if (theForm.getUIService() == null)
        {
            CorrectionsContractUI uiSvc = new CorrectionsContractUI();
            uiSvc.setCurrentUser(getCurrentUserProfile(request), "opts.population", "update");
            uiSvc.setWebContextRoot(HtmlConstants.buildFullURL(request, ""));
            uiSvc.setBaseActionPath(getBaseActionPath(mapping));
            uiSvc.setLastTransactionDate(null);
            theForm.setUIService(uiSvc);
        }

        return super.view(mapping,form,request,response);
    }


    /**
     * Works like getDailyPopcount but keeps the display flag as it is and does not set the
     * facility id again before reloading.
     */
    public ActionForward getVerfyCount(ActionMapping mapping, ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception
    {
        CountTransactionForm theForm = (CountTransactionForm)form;
        CorrectionsContractUI UIService = theForm.getUIService();
        if (theForm.getUIService() == null)
        {
            init(mapping,form,request,response);
            UIService = theForm.getUIService();
        }

        String idParm = (UIService.getFacilityPartyId() == null) ? null : UIService.getFacilityPartyId().toString();
        if (idParm !=null && StringUtils.isNumeric(idParm))
        {
            UIService.setCountType("-1");
            UIService.getCountTransactions();
        }

        setViewData(theForm, request);


        return mapping.findForward(getSuccessForward());
    }



    /**
     * Expects the UI service to exist already. If it is missing, the resulting
     * NullPointerException is caught and shown as an error.
     */
    public ActionForward createDailyPopcount(ActionMapping mapping, ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception
    {
        try
        {
            CountTransactionForm theForm = (CountTransactionForm)form;
            theForm.getUIService().createCountTransaction();
            setViewData(theForm, request);
        }
        catch (Exception e)
        {
            return setErrorWithSuccess(e, mapping, request);
        }

        return mapping.findForward(getSuccessForward());
    }


    /**
     * Refuses to save when a search by the service's facility and count date already returns any
     * transaction; otherwise saves through the service and refreshes the grid.
     */
    public ActionForward saveCountTransaction(ActionMapping mapping, ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws Exception
    {
        try
        {
            CountTransactionForm theForm = (CountTransactionForm)form;
            CountTransactionSearch theSearch = new CountTransactionSearch();
            CountTransactionBusinessHandler bh = new CountTransactionBusinessHandler();
            if (theForm.getUIService() != null)
            {
                // Search criteria are set only for values the service holds; a missing facility or
                // count date leaves that criterion unset.
                if (theForm.getUIService().getFacilityPartyId() != null)
                {
                    theSearch.setFacilityId(theForm.getUIService().getFacilityPartyId());
                }
                if (theForm.getUIService().getCountTransaction() != null && theForm.getUIService().getCountTransaction().getCountDate() != null)
                { theSearch.setCountDate(theForm.getUIService().getCountTransaction().getCountDate().removeTimeStamp()); }
            }
            CountTransactionList theList = bh.searchCountTransactions(theSearch);
            if (theList != null && theList.size() > 0)
            {
                // Throwing here skips saveCountTransactions, and the catch reports the message on
                // the success forward.
                throw new ApplicationException ("Count has already been entered for today!");
            }
            
            theForm.getUIService().saveCountTransactions();
            setViewData(theForm, request);
        }
        catch (Exception e)
        {
            return setErrorWithSuccess(e, mapping, request);
        }
        return mapping.findForward(getSuccessForward());
    }
    
    /**
     * Reloads transactions when the service has a last transaction date. It then shows a grid only
     * when a facility is chosen.
     */
    @Override
    protected void setViewData(CoreActionForm coreForm, HttpServletRequest request)
    {
        CountTransactionForm theForm = (CountTransactionForm)coreForm;
        Datagrid dailyPopcountGrid = CoreDatagridImpl.getInstance();
        CorrectionsContractUI uiSvc = theForm.getUIService();
        CountTransactionList theList = null;
        try
        {
            if (uiSvc.getLastTransactionDate() != null)
            {
                uiSvc.getCountTransactions();
            }
            if (theForm.getUIService().getFacilityPartyId() != null)
            {
                dailyPopcountGrid.setDataClass(CountTransactionInfo.class);
                // The grid holds the service's own list object, which getViewData later passes to
                // processDataGrid together with this grid.
                dailyPopcountGrid.setData(theForm.getUIService().getCountTransactionList());
                theForm.setCountTransactionDatagrid(dailyPopcountGrid);
            }
            else
            {
                theList =uiSvc.getCountTransactionList();
                // Without a facility the grid is set to null, which also makes getViewData skip
                // processDataGrid.
                theForm.setCountTransactionDatagrid(null);
            }
        }
        catch (Exception e)
        {
        }
    }
    
    /**
     * Feeds the form's grid and the service's list to processDataGrid, but only when both exist.
     */
    @Override
    protected void getViewData(CoreActionForm coreForm, HttpServletRequest request)
    {
        CountTransactionForm theForm = (CountTransactionForm)coreForm;
        try
        {
            if (theForm.getCountTransactionDatagrid() != null && theForm.getUIService().getCountTransactionList() != null)
            {
                processDataGrid(request, theForm.getCountTransactionDatagrid(), theForm.getUIService().getCountTransactionList());
            }
        }
        catch (Exception e)
        {
        }
    }
    
    /**
     * Writes the monthly population workbook straight to the response as an .xls attachment.
     */
    public ActionForward getDailyPopcountSheetExcel (ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
    {
        try
        {
            CountTransactionForm popcountForm = (CountTransactionForm)form;
            CountTransactionList theList = new CountTransactionList();
            if (popcountForm.getUIService() == null)
            {
                CorrectionsContractUI uiSvc = new CorrectionsContractUI();
                uiSvc.setCurrentUser(getCurrentUserProfile(request), "opts.population", "update");
                uiSvc.setWebContextRoot(HtmlConstants.buildFullURL(request, ""));
                uiSvc.setBaseActionPath(getBaseActionPath(mapping));
                popcountForm.setUIService(uiSvc);
                
            }
            // The count service is taken from the UI service, which is why a UI service is built
            // above when the form has none.
            CountTransactionBusinessHandler popcountService = popcountForm.getUIService().getCountTransactionService();
            CountTransactionSearch search = new CountTransactionSearch();
            // The sheet shows the days of the current month up to today.
            StandardCalendar monthStart = new StandardCalendar();
            // Only the day of the month changes, so on the 17th the range runs from the 1st to
            // now.
            monthStart.set(Calendar.DAY_OF_MONTH, 1);
            search.setStartRangeDate(monthStart);
            search.setEndRangeDate(new StandardCalendar());
            theList  = popcountService.getPopSheetRecords(search);
            FacilityServiceHelper sh = new FacilityServiceHelper();
            // The same facility list is passed to all four sheets; formatPopcountSheet sorts it by
            // name in place each time.
            FacilityList facilityList = sh.getList(null, null);
            
            HSSFWorkbook wb = null;
            POIFSFileSystem fs = null;
            // FileInputStream throws FileNotFoundException when the template is missing, and the
            // catch turns that into the error forward.
            InputStream is = new FileInputStream("/opt/applications/ccanet/resources/popcount/reportTemplates/dailyPopSheet.xls");
            if (is != null)
            {
                fs = new POIFSFileSystem(is);
                wb = new HSSFWorkbook(fs);
            }
            if (wb == null)
            {
                wb = new HSSFWorkbook();
            }
            // The workbook must have at least four sheets, one for the overall count and one each
            // for federal, state and local, which list only the agencies of their type.
            HSSFSheet popSheet = wb.getSheetAt(0);
            HSSFSheet federalPop = wb.getSheetAt(1);
            HSSFSheet statePop = wb.getSheetAt(2);
            HSSFSheet localPop = wb.getSheetAt(3);
            // A null agency type puts every agency housed at each facility on the first sheet.
            formatPopcountSheet(theList,facilityList, popSheet, wb, null);
            formatPopcountSheet(theList,facilityList, federalPop, wb, CorePartyRoleInfo.AGENCY_ROLE_TYPE_Fedral);
            formatPopcountSheet(theList,facilityList, statePop, wb, CorePartyRoleInfo.AGENCY_ROLE_TYPE_State);
            formatPopcountSheet(theList,facilityList, localPop, wb, CorePartyRoleInfo.AGENCY_ROLE_TYPE_Local);
            
            
            String today = (new StandardCalendar()).getDateAsString();
            // Slashes are removed from the date text so the file name keeps no path separators.
            today = today.replaceAll("/", "");
            String fileName1 = "DAILY_POPSHEET_"+today + ".xls";
            fileName1 = fileName1.trim();
            fileName1 = fileName1.replaceAll(" ", "");
            fileName1 = fileName1.replaceAll("-", "");
            fileName1.replace(" ", "_");
            
            response.setHeader("Cache-Control","must-revalidate, post-check=0, pre-check=0");
            response.setHeader("Pragma","Public"); // HTTP 1.0
            
            // The file name is quoted with one space inside each quote.
            response.setHeader("Content-Disposition","attachment; filename=\" " + fileName1 + " \"");
            
            response.setContentType("application/vnd.ms-excel");
              
            // The workbook is written directly to the servlet output stream, so no JSP renders
            // this response.
            wb.write(response.getOutputStream());
        }
        catch (Exception e)
        {
            CoreActionMessages errors = getActionErrors(request);
            ActionMessage ae = new ActionMessage("core.datanotfound.error", "500", e);
            errors.add(ActionMessages.GLOBAL_MESSAGE, ae);
            saveErrors(request, errors);
            return mapping.findForward("error");
            
        }
        
        // A null forward tells Struts the response is already complete.
        return null;
    }
    
    /**
     * Builds one column per agency housed at each facility, starting at column index 1. Row 0
     * holds the facility number, row 2 its name, row 4 the agency name, rows 5 onward the days and
     * row 37 the capacity. Example: facility A with agencies X and Y, then facility B with none.
     * A's number and name go in column 1, X is column 1, Y is column 2 and A's capacity is in
     * column 2. B takes column 3 with zeros and its capacity.
     */
    private HSSFWorkbook formatPopcountSheet(CountTransactionList dailyCountList, FacilityList facilityList,
                                             HSSFSheet sheet, HSSFWorkbook wb, String agencyType) throws Exception
    {
        // Sorting by name fixes the left-to-right facility order on every sheet.
        Collections.sort(facilityList, new BeanComparator("name"));

        HSSFRow row = null;
        HSSFCell cell = null;
        StandardCalendar currentDate = new StandardCalendar();
        Calendar cal = StandardCalendar.getInstance();
        int dayOfMonth = currentDate.get(StandardCalendar.DAY_OF_MONTH);
        dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
        // The day count sets how many day rows are filled: on the 17th, rows 5 to 21 hold days 1
        // to 17.
        Integer currentDay = new Integer(dayOfMonth);
        CountTransactionInfo countTransInfo = null;
        FacilityInfo facilityInfo = null;
        CorrContractHousing housingInfo = null;
        CRMService crmbh = new CRMService();
        // Housing records are fetched once per sheet and then filtered per facility below.
        CorrContractHousingList housingList = crmbh.searchContractHousing(null);
        CorrContractHousingList housingAgencyList = null;
        CountTransactionList agencyCntList = null;
        CountTransactionList agencyDayCountList = null;
        HSSFRichTextString hssfStringValue = null;
        boolean facilityHeaderDone = false;
        boolean agencyHeaderDone = false;
        int rowIndex = 0;
        int columnIndex = 1;
        int customerColumnIndex = 0;
        int headerColumnCount = 0;

        Iterator it = facilityList.iterator();
        while(it.hasNext())
        {
            rowIndex = 0;
            facilityInfo = (FacilityInfo)it.next();
            row = sheet.getRow(rowIndex);
            if (row == null)
            {
                row = sheet.createRow(rowIndex);
            }
            cell = row.getCell(columnIndex);
            if (cell == null)
            {
                cell = row.createCell(columnIndex);
            }
            cell.setCellValue(new HSSFRichTextString (facilityInfo.getFacilityNumber()));
            
            
            // Row index 2: facility name.
            rowIndex = 2;
            row = sheet.getRow(rowIndex);
            if (row == null)
            {
                row = sheet.createRow(rowIndex);
            }
            cell = row.getCell(columnIndex);
            if (cell == null)
            {
                cell = row.createCell(columnIndex);
            }
            cell.setCellValue(new HSSFRichTextString (facilityInfo.getName()));

            // With no agency type, every agency housed at the facility gets a column; otherwise
            // only agencies of that type do.
            housingAgencyList = agencyType == null ? housingList.fingByFacilityNk(facilityInfo.getFacilityId())
                    : housingList.fingByFacilityNk(facilityInfo.getFacilityId(), agencyType);
            if (housingAgencyList != null)
            {
                Iterator hit = housingAgencyList.iterator();
                while (hit.hasNext())
                {
                    housingInfo = (CorrContractHousing)hit.next();
                    agencyCntList = dailyCountList.findByAgency(housingInfo.getAgencyId());

                    // Each agency writes into the current column, so its name in row 4 lines up
                    // with its day counts below.
                    rowIndex = 4;
                    row = sheet.getRow(rowIndex);
                    if (row == null)
                    {
                        row = sheet.createRow(rowIndex);
                    }
                    cell = row.getCell(columnIndex);
                    if (cell == null)
                    {
                        cell = row.createCell(columnIndex);
                    }
                    cell.setCellValue(new HSSFRichTextString (housingInfo.getAgencyName()));
                    
                    rowIndex = 5;
                    for (int i = 1; i <= currentDay.intValue(); i++)
                    {
                        // Only the first record for a day is used, and a day without a record or
                        // without a verified count is written as 0.
                        agencyDayCountList = agencyCntList.findByDayOfMonth( new Integer(i) );
                        if (agencyDayCountList != null && agencyDayCountList.size() > 0)
                        {
                            countTransInfo = (CountTransactionInfo)agencyDayCountList.get(0);
                        }
                        else
                        {
                            countTransInfo = null;
                        }
                        
                        row = sheet.getRow(rowIndex);
                        if (row == null)
                        {
                            row = sheet.createRow(rowIndex);
                        }
                        
                        cell = row.getCell(columnIndex);
                        if (cell == null)
                        {
                            cell = row.createCell(columnIndex);
                        }
                        
                        if (countTransInfo != null && countTransInfo.getVerifiedCount() != null)
                        {
                            cell.setCellValue(countTransInfo.getVerifiedCount().doubleValue());
                        }
                        else
                        {
                            cell.setCellValue(0d);
                        }

                        rowIndex++;
                        
                    }
                    
                    // The column advances only between agencies, so the facility's capacity at row
                    // 37 lands under its last agency column.
                    if (hit.hasNext())
                    {
                        columnIndex++;
                    }
                    
                }

            }
            else
            {
                // A facility with no housing list still gets one column, filled with zeros for
                // each day.
                rowIndex = 5;
                for (int i = 1; i <= currentDay.intValue(); i++)
                {
                    row = sheet.getRow(rowIndex);
                    if (row == null)
                    {
                        row = sheet.createRow(rowIndex);
                    }
                    cell = row.getCell(columnIndex);
                    if (cell == null)
                    {
                        cell = row.createCell(columnIndex);
                    }
                    
                    cell.setCellValue(0d);
                    
                    rowIndex++;
                }

            }
            // Row index 37 is row 38 in Excel, which the occupancy formula below refers to as $38.
            rowIndex = 37; 
            row = sheet.getRow(rowIndex);
            if (row == null)
            {
                row = sheet.createRow(rowIndex);
            }
            cell = row.getCell(columnIndex);
            if (cell == null)
            {
                cell = row.createCell(columnIndex);
            }
            cell.setCellValue(facilityInfo.getCapacity());
            
            // The step to the next facility happens only when another facility follows, so after
            // the loop columnIndex is the last filled column.
            if (it.hasNext())
            {
                columnIndex++;
            }

        }

        String formulaString = null;

        HSSFCellStyle totalStyle1 = wb.createCellStyle();
        // Palette color index 43
        totalStyle1.setFillForegroundColor((short) 43);
        totalStyle1.setFillPattern (HSSFCellStyle.SOLID_FOREGROUND);
        
        // Sums the capacities across all filled columns: with the last column at index 3 this
        // gives SUM(B38:D38), placed in the next column, E38.
        CellReference startCellRef = new CellReference(37,1);
        CellReference endCellRef = new CellReference(37,columnIndex);
        formulaString = "SUM("+startCellRef.formatAsString()+":"+endCellRef.formatAsString()+ ")";
        row = sheet.getRow(37);
        if (row == null)
        {
            row = sheet.createRow(rowIndex);
        }
        cell = row.getCell(columnIndex+1);
        if (cell == null)
        {
            cell = row.createCell(columnIndex+1);
        }
        cell.setCellFormula(formulaString);
        
        // From here columnIndex is the total column, the same column that holds the capacity sum;
        // "Daily Occupancy" sits one column to the right.
        columnIndex++;
        rowIndex = 2;
        row = sheet.getRow(rowIndex);
        if (row == null)
        {
            row = sheet.createRow(rowIndex);
        }
        cell = row.createCell(columnIndex);
        cell.setCellValue("TOTAL");
        cell.setCellStyle(totalStyle1);
        
        row = sheet.getRow(rowIndex);
        if (row == null)
        {
            row = sheet.createRow(rowIndex);
        }
        cell = row.getCell(columnIndex+1);
        if (cell == null)
        {cell = row.createCell(columnIndex+1);}
        cell.setCellValue("Daily Occupancy");
        rowIndex = 5;
        // totalColumnIndex is the last data column, so each day's SUM covers only agency columns
        // and not the total itself.
        int totalColumnIndex = columnIndex-1;
        int dailyOccupancyColIndex = columnIndex+1;
        for (int i = 1; i <= currentDay.intValue(); i++)
        {
            startCellRef = new CellReference(rowIndex,1);
            endCellRef = new CellReference(rowIndex,totalColumnIndex);
            // For the day row at index 5 with data in columns B to D this gives SUM(B6:D6),
            // written to E6.
            formulaString = "SUM("+startCellRef.formatAsString()+":"+endCellRef.formatAsString()+ ")";
            row = sheet.getRow(rowIndex);
            if (row == null)
            {
                row = sheet.createRow(rowIndex);
            }
            cell = row.getCell(columnIndex);
            if (cell == null)
            {
                cell = row.createCell(columnIndex);
            }

            cell.setCellFormula(formulaString);
            cell.setCellStyle(totalStyle1);
            
            
            endCellRef = new CellReference(rowIndex,columnIndex);
            System.out.println("dialyOccupancy cell " + endCellRef);
            // Occupancy divides the day's total by the capacity sum in row 38, as Excel numbers
            // it, of the same column, for example F6/$F$38.
            formulaString = endCellRef.formatAsString()+"/$"+CellReference.convertNumToColString(columnIndex)+"$38";
            System.out.println("Daily occupancy formula " + formulaString);
            
            cell = row.getCell(columnIndex+1);
            if (cell == null)
            {
                cell = row.createCell(columnIndex+1);
            }
            
            
            // Each occupancy cell divides the day's total by the capacity sum in the same total
            // column, for example E6/$E$38.
            cell.setCellFormula(formulaString);
            
            rowIndex++;
        }
        
        return wb;
            }

    
    /**
     * Hides the transaction list and reruns the parent's refresh, so the page can be redrawn for
     * the facility choice.
     */
    public ActionForward chooseFacility(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
    throws Exception
    {
        CountTransactionForm theForm = (CountTransactionForm)form;        
        theForm.setDisplayCountTransactions(false);
        return refresh(mapping, form, request, response);
    }

}
