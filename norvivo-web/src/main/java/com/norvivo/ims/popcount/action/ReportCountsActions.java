/*
 * Serves the population count report screens and produces a daily population workbook for
 * download. init prepares the form's services and the UI mode, and the two report methods rely on
 * the CorrectionsContractUI held on the form; each creates one if it is missing. getPopcountReport
 * loads an Excel template, has formatPopcountSheet fill each of its four sheets from the same
 * count records and facility list, and streams the result. getPopCountReportByFacilityAgency puts
 * filter settings for the chosen facilities and month into the session, then marks the form so the
 * report is shown.
 */
package com.norvivo.ims.popcount.action;

import com.norvivo.core.common.struts.CoreActionForm;
import com.norvivo.core.common.struts.CoreActionMessages;
import com.norvivo.core.common.struts.CoreDispatchAction;
import com.norvivo.core.common.util.HtmlConstants;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilterUtil;
import com.norvivo.core.facility.info.FacilityInfo;
import com.norvivo.core.facility.info.FacilityList;
import com.norvivo.core.facility.sh.FacilityServiceHelper;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.ims.crm.bh.CRMService;
import com.norvivo.ims.crm.info.CorrContractHousing;
import com.norvivo.ims.crm.info.CorrContractHousingList;
import com.norvivo.ims.crm.ui.CorrectionsContractUI;
import com.norvivo.ims.popcount.bh.CountTransactionBusinessHandler;
import com.norvivo.ims.popcount.bh.UIService;
import com.norvivo.ims.popcount.form.ReportCountsForm;
import com.norvivo.ims.popcount.info.CountTransactionInfo;
import com.norvivo.ims.popcount.info.CountTransactionList;
import com.norvivo.ims.popcount.info.CountTransactionSearch;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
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

/**
 * Each public method here is a dispatch target with the standard Struts action signature, reached
 * through the request code.
 */
public class ReportCountsActions extends CoreDispatchAction {
	private static Log m_logger = LogFactory.getLog(PopcountActions.class);

	public static final String FACILITY_KEY = "facilityId";
	public static final String REQCODE_SAVE = "save";
	public static final String REQCODE_DELETE = "delete";
	public static final String SHOW_POPCOUNT_FILTER_REPORT = "filterReport";
	public static final String REQCODE_ADD_CUSTOMER="addCustomer";

	/**
	 * This action method is called when PopCount Management page first loaded
	 */
	public ActionForward init(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// The form stays on the request or session between calls, so state set here is read later
		// by the report methods.
		ReportCountsForm countForm = (ReportCountsForm) form;
		// The report tool stays hidden until getPopCountReportByFacilityAgency turns it on.
		countForm.setDisplayReportTool(false);			

		UIService uiSVC = new UIService();
		// set the user profileId
		uiSVC.setUserProfile(getCurrentUserProfile(request));

		// set the UI mode
		String uiMode = request.getParameter("uiMode");
		// The two checks ignore case, and any other value, or a missing parameter, leaves the UI
		// mode unchanged here.
		if ("approval".equalsIgnoreCase(uiMode)) {
			uiSVC.setUIMode(UIService.UI_MODE_APPROVAL);
		}
		if ("entry".equalsIgnoreCase(uiMode)) {
			uiSVC.setUIMode(UIService.UI_MODE_ENTRY);
		}
		// A new UIService replaces any earlier one on each init call.
		countForm.setUISvc(uiSVC);

		// set the data model on the form, if not already set by the form controller
		if (countForm.getUIService() == null) {
			CorrectionsContractUI uiSvc = new CorrectionsContractUI();
			uiSvc.setCurrentUser(getCurrentUserProfile(request), "opts.population.report", "view");
			uiSvc.setWebContextRoot(HtmlConstants.buildFullURL(request, ""));
			uiSvc.setBaseActionPath(getBaseActionPath(mapping));
			uiSvc.setLastTransactionDate(null);
			countForm.setUIService(uiSvc);
		}

		// Only the forward is returned; the page reads the prepared form.
		return mapping.findForward(getSuccessForward());
	}

	/**
	 * Writes the daily population sheet workbook for the requested date range
	 * to the response.
	 */
	public ActionForward getPopcountReport(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// The form's range dates select the count records, and the end date also sets how many day
		// rows each sheet gets.
		ReportCountsForm theForm = (ReportCountsForm) form;
		StandardCalendar startRangeDate = theForm.getStartRangeDate();
		StandardCalendar endRangeDate = theForm.getEndRangeDate();
		// populate the result data set
		try {
			CountTransactionList theList = new CountTransactionList();
			// set the data model on the form, if not already set by the form
			// controller
			if (theForm.getUIService() == null) {
				CorrectionsContractUI uiSvc = new CorrectionsContractUI();
				uiSvc.setCurrentUser(getCurrentUserProfile(request), "opts.population", "update");
				uiSvc.setWebContextRoot(HtmlConstants.buildFullURL(request, ""));
				uiSvc.setBaseActionPath(getBaseActionPath(mapping));
				theForm.setUIService(uiSvc);
			}
			CountTransactionBusinessHandler popcountService = theForm.getUIService().getCountTransactionService();
			CountTransactionSearch search = new CountTransactionSearch();
			search.setStartRangeDate(startRangeDate);
			search.setEndRangeDate(endRangeDate);
			// All sheets are built from this one record list. They narrow it per agency and per
			// day, not through new queries.
			theList = popcountService.getPopSheetReportRecords(search);
			
			// Passing null for both arguments gets the facility list that becomes the sheet
			// columns. formatPopcountSheet sorts it by name in place.
			FacilityServiceHelper sh = new FacilityServiceHelper();
			FacilityList facilityList = sh.getList(null,null);
			
			HSSFWorkbook wb = null;
			POIFSFileSystem fs =null;
			InputStream is = null;
			is =  new FileInputStream("/opt/applications/ccanet/resources/popcount/reportTemplates/dailyPopSheet.xls");
			// The template is opened from a fixed path on the server. The blank-workbook fallback
			// only runs if no workbook was built.
			if(is!=null){
				fs = new POIFSFileSystem( is );
				wb = new HSSFWorkbook(fs);
			}	
			if(wb==null){
				wb = new HSSFWorkbook();
			}
			HSSFSheet popSheet = null;
			HSSFSheet federalPop = null;
			HSSFSheet statePop = null;
			HSSFSheet localPop = null;
			// The template must have at least four sheets in this order: all agencies, federal,
			// state, local. Otherwise getSheetAt throws and the error forward is used.
			popSheet = wb.getSheetAt( 0 );
			federalPop = wb.getSheetAt( 1 );
			statePop = wb.getSheetAt( 2 );
			localPop = wb.getSheetAt( 3 );
			
			// The pop sheet lists the agencies of every type; the federal, state and local sheets
			// list only the agencies of their type.
			wb = formatPopcountSheet(theList,facilityList,popSheet,wb,endRangeDate,null);
			wb = formatPopcountSheet(theList,facilityList,federalPop,wb,endRangeDate,CorePartyRoleInfo.AGENCY_ROLE_TYPE_Fedral);
			wb = formatPopcountSheet(theList,facilityList,statePop,wb,endRangeDate,CorePartyRoleInfo.AGENCY_ROLE_TYPE_State);
			wb = formatPopcountSheet(theList,facilityList,localPop,wb,endRangeDate,CorePartyRoleInfo.AGENCY_ROLE_TYPE_Local);
			
			// The file name takes today's date, not the report range. Slashes, spaces and hyphens
			// are removed from it.
			String today = (new StandardCalendar()).getDateAsString();
			today = today.replaceAll("/","");
			String fileName = "DAILY_POPSHEET_" +today+".xls";
			fileName = fileName.trim();
			fileName = fileName.replaceAll(" ", "");
			fileName = fileName.replaceAll("-", "");
			fileName.replace(" ", "_");
			
			// These headers make the browser treat the response as a downloadable Excel
			// attachment.
			response.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
			response.setHeader("Pragma", "Public");
			response.setHeader("Content-Disposition", "attachment; filename=\" " + fileName + " \"");
			response.setContentType("application/vnd.ms-excel");

			// The workbook goes straight to the servlet output stream.
			wb.write(response.getOutputStream());
		}	catch (Exception e) {
			// Any failure, including a missing template, is reported as a global "data not found"
			// message with code "500" and the exception, then sent to the "error" forward.
			CoreActionMessages errors = getActionErrors(request);
			ActionMessage ae = new ActionMessage("core.datanotfound.error", "500", e);
			errors.add("org.apache.struts.action.GLOBAL_MESSAGE", ae);
			saveErrors(request, errors);
			return mapping.findForward("error");
		}
		// A null forward tells Struts the response is already complete.
		return null;
	}

	/**
	 * Fills one sheet in place and returns the same workbook. Row 0 holds facility numbers, row 2
	 * facility names, row 4 agency names, rows 5 onward one row per day (day i at row 4+i), and
	 * row 37 capacities. Columns begin at 1, with one column per agency of each facility. Totals
	 * and occupancy formulas are placed to the right of the last data column. A null agencyType
	 * includes agencies of every type.
	 */
	private HSSFWorkbook formatPopcountSheet(CountTransactionList dailyCountList, FacilityList facilityList, HSSFSheet sheet, HSSFWorkbook wb, StandardCalendar endRangeDate, String agencyType) 
		throws Exception{
		
		// Columns follow the facility name order, so every sheet lists facilities in the same
		// order.
		Collections.sort(facilityList,new BeanComparator("name"));
		HSSFCell cell = null;
		HSSFRow row = null;
		StandardCalendar currentDate = new StandardCalendar();
		Calendar cal = StandardCalendar.getInstance();
		int dayOfMonth = currentDate.get(Calendar.DATE);
		dayOfMonth = cal.get(Calendar.DATE);
		// The day count is today's day of the month. If today is after the range end, the whole
		// month of the end date is used; for a 30-day month, that gives 30 day rows. Days run at
		// most to 31, so they fill rows 5 to 35 and never reach the capacity row 37.
		Integer currentDay = new Integer(dayOfMonth);
		// for a past range fill the whole month
		if (currentDate.after(endRangeDate)) {
			currentDay = endRangeDate.getDateAsOfLastDayOfMonth().get(Calendar.DATE);
		}
		
		CountTransactionInfo countTransInfo = null;
		FacilityInfo facilityInfo = null;
		CorrContractHousing housingInfo = null;
		CRMService crmbh = new CRMService();
		// The housing records are fetched once per sheet and searched per facility below.
		CorrContractHousingList housingList = crmbh.searchContractHousing(null);
		CorrContractHousingList housingAgencyList = null;
		CountTransactionList agencyCntList = null;
		CountTransactionList agencyDayCountList = null;
		HSSFRichTextString hssfStringValue = null;
		boolean facilityHeaderDone = false;
		boolean agencyHeaderDone = false;
		
		// columnIndex carries over between facilities. After the loop it points at the last data
		// column.
		int rowIndex = 0;
		int columnIndex = 1;
		int customerColumnIndex = 0;
		int headerColumnCount = 0;
		//populate the columns for each facility
		for (Iterator it = facilityList.iterator(); it.hasNext();) {
			rowIndex = 0;
			facilityInfo = (FacilityInfo) it.next();
			
			// The facility number and name go in the column where the facility starts, which is
			// its first agency column.
			row = sheet.getRow(rowIndex);
			if(row==null){
				row = sheet.createRow(rowIndex);
			}
			cell = row.getCell(columnIndex);
			if(cell==null){
				cell = row.createCell(columnIndex);
			}
			cell.setCellValue(new HSSFRichTextString(facilityInfo.getFacilityNumber()));
			
			rowIndex = 2;
			row = sheet.getRow(rowIndex);
			if(row==null){
				row = sheet.createRow(rowIndex);
			}
			cell = row.getCell(columnIndex);
			if(cell==null){
				cell = row.createCell(columnIndex);
			}
			cell.setCellValue(new HSSFRichTextString(facilityInfo.getName()));
			
			housingAgencyList = agencyType == null ? housingList.fingByFacilityNk(facilityInfo.getFacilityId())
					: housingList.fingByFacilityNk(facilityInfo.getFacilityId(), agencyType);
			//populate rows for each agency and population count for the facility
			if(housingAgencyList!=null){
				// Each housing record of the facility gets its own column. Its counts come from
				// the records that match its agency id.
				for(Iterator hit = housingAgencyList.iterator(); hit.hasNext();){
					housingInfo = (CorrContractHousing) hit.next();
					agencyCntList = dailyCountList.findByAgency(housingInfo.getAgencyId());
				
					rowIndex = 4;
					row = sheet.getRow(rowIndex);
					if(row==null){
						row = sheet.createRow(rowIndex);
					}
					cell = row.getCell(columnIndex);
					if(cell==null){
						cell = row.createCell(columnIndex);
					}
					cell.setCellValue(new HSSFRichTextString(housingInfo.getAgencyName()));
					int i=1;
					rowIndex = 5;
					// Rows 5 onward take days 1 to currentDay in order, one row per day.
					for(i=1;i<=currentDay.intValue();i++){
						agencyDayCountList = agencyCntList.findByDayOfMonth(new Integer(i));
						// If several records exist for one day, only the first is used.
						if(agencyDayCountList!=null && agencyDayCountList.size()>0){
							countTransInfo = (CountTransactionInfo) agencyDayCountList.get(0);
						}else{
							countTransInfo = null;
						}
						row = sheet.getRow(rowIndex);
						if(row==null){
							row = sheet.createRow(rowIndex);
						}
						cell = row.getCell(columnIndex);
						if(cell==null){
							cell = row.createCell(columnIndex);
						}
						// A missing day record or a null verified count is written as 0, so the
						// SUM formulas never meet blank cells.
						if(countTransInfo != null && countTransInfo.getVerifiedCount()!=null){
							cell.setCellValue(countTransInfo.getVerifiedCount().doubleValue());
						}else{
							cell.setCellValue(0);
						}
						rowIndex++;
					
					}
					// The column moves on only when another agency follows, so the next facility's
					// own step is not doubled.
					if (hit.hasNext()) {
						columnIndex++;
					}
				}
			}else{
				// A facility with no housing list still gets one column of zeros, keeping its name
				// and capacity in line.
				int i = 1;
				rowIndex=5;
				for(i=1;i<=currentDay.intValue();i++){
					row = sheet.getRow(rowIndex);
					if(row==null){
						row = sheet.createRow(rowIndex);
					}
					cell = row.getCell(columnIndex);
					if(cell==null){
						cell = row.createCell(columnIndex);
					}
					cell.setCellValue(0);
					rowIndex++;
				}
			}
			
			// The capacity goes in the facility's last column, the one columnIndex points at once
			// its agencies are done.
			rowIndex=37;
			row = sheet.getRow(rowIndex);
			if(row==null){
				row = sheet.createRow(rowIndex);
			}
			cell = row.getCell(columnIndex);
			if(cell==null){
				cell = row.createCell(columnIndex);
			}
			cell.setCellValue(facilityInfo.getCapacity());
			
			// The column advances only between facilities, so columnIndex ends on the last column
			// written.
			if (it.hasNext()) {
				columnIndex++;
			}
		}
		//create formulas for any total columns
		String formulaString = null;
		// A solid fill style marks the total cells. A new style is added to the workbook on each
		// call, so once per sheet.
		HSSFCellStyle totalStyle1 = wb.createCellStyle();
		totalStyle1.setFillForegroundColor((short) 43);
		totalStyle1.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);		
		// The total capacity goes one column to the right of the data. With data in columns B to E
		// (indices 1 to 4), cell F38 gets SUM(B38:E38).
		CellReference startCellRef = new CellReference(37,1);
		CellReference endCellRef = new CellReference(37,columnIndex);
		formulaString = "SUM(" + startCellRef.formatAsString() + ":" + endCellRef.formatAsString() +")";
		
		row = sheet.getRow(37);
		if(row==null){
			row = sheet.createRow(rowIndex);
		}
		cell = row.getCell(columnIndex+1);
		if(cell==null){
			cell = row.createCell(columnIndex+1);
		}
		cell.setCellFormula(formulaString);
		// From here columnIndex is the total column, and the occupancy column is the one after it.
		columnIndex=columnIndex+1;
		//put a header for the total count column
		rowIndex = 2;
		row = sheet.getRow(rowIndex);
		if(row==null){
			row = sheet.createRow(rowIndex);
		}
		// createCell replaces any template cell, so the header takes the new style.
		cell = row.createCell(columnIndex);
		cell.setCellValue("TOTAL");
		cell.setCellStyle(totalStyle1);
		row = sheet.getRow(rowIndex);
		if(row==null){
			row = sheet.createRow(rowIndex);
		}
		cell = row.getCell(columnIndex+1);
		if(cell==null){
			cell = row.createCell(columnIndex+1);
		}
		cell.setCellValue("Daily Occupancy");
		// put total count columns on the page
		int i=1;
		// set the starting row for the daily cell data of population counts
		rowIndex=5;
		// Daily sums cover columns 1 to the last data column, leaving out the total column itself.
		int totalColumnIndex = columnIndex-1;
		
		// Each day row gets a sum in the total column and an occupancy ratio beside it. Using the
		// example above, row index 5 gives F6 = SUM(B6:E6) and G6 = F6/$F$38.
		for(i=1;i<=currentDay.intValue();i++){
			startCellRef = new CellReference(rowIndex,1);
			endCellRef = new CellReference(rowIndex,totalColumnIndex);
			formulaString = "SUM(" + startCellRef.formatAsString() + ":" + endCellRef.formatAsString() +")";
			//set the formula for this total cell
			row = sheet.getRow(rowIndex);
			if(row==null){
				row = sheet.createRow(rowIndex);
			}
			cell = row.getCell(columnIndex);
			if(cell==null){
				cell = row.createCell(columnIndex);
			}
			
			// Formulas are stored without cached results, so Excel works out the values when the
			// file is opened.
			cell.setCellFormula(formulaString);
			cell.setCellStyle(totalStyle1);
			// occupancy: daily total divided by the capacity total in row 38
			endCellRef = new CellReference(rowIndex,columnIndex);
			// The occupancy divisor uses the total cell's full column letters and pins them to
			// row 38 (0-based row 37), where the capacity total sits. For example, a total in
			// column F on sheet row 6 gives "F6/$F$38".
			formulaString = endCellRef.formatAsString() + "/$"+ CellReference.convertNumToColString(columnIndex)+"$38";
			cell = row.getCell(columnIndex+1);
			if(cell==null){
				cell = row.createCell(columnIndex+1);
			}
			
			cell.setCellFormula(formulaString);
			rowIndex++;
		}
		// The caller passes the returned workbook into the next sheet's call.
		return wb;
		
	}

	
	/**
	 * Sets up the filtered population count report for the selected
	 * facilities and month.
	 */
	public ActionForward getPopCountReportByFacilityAgency(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		// theForm.getUIService() must already be set, by init or an earlier report call, before
		// this method runs.
		ReportCountsForm theForm = (ReportCountsForm) form;
		// Turning on the report tool is the counterpart to init hiding it.
		theForm.setDisplayReportTool(true);
		
		CoreOrganizationList countEntryOrgList = theForm.getUIService().getHousingFacilityOrgList();
		CoreOrganizationList facilityList = new CoreOrganizationList();
		
		String[] facilityPartyIds = theForm.getFacilityPartyIds();
		// When ids are selected and the first one is not "-1", each id is looked up as an
		// organization. Otherwise the UI service's housing facility list is used if it is not
		// empty, and if it is empty the list stays empty.
		if (facilityPartyIds != null && facilityPartyIds.length > 0 && !facilityPartyIds[0].equalsIgnoreCase("-1")) {
			for (int i = 0; i < facilityPartyIds.length; i++) {
				String facilityPartyId = facilityPartyIds[i];
				OrganizationServiceHelper sh = new OrganizationServiceHelper();
				// new Integer throws NumberFormatException on an id that is not numeric.
				CoreOrganizationInfo org = sh.getOrganization(new Integer(facilityPartyId));
				if(org!=null){
					facilityList.add(org);
				}else{
					// Unknown ids are skipped, so the report covers only the facilities found.
					System.out.println("can not find facility with ID: " + facilityPartyId);
				}
			}
			
		} else {
			if(countEntryOrgList!=null && countEntryOrgList.size()>0){
				facilityList=countEntryOrgList;
			}
		}
		
		// The form's month counts from 1 and StandardCalendar's from 0. A report month of 3
		// becomes the range from March 1 to the last day of March.
		int month = theForm.getReportMonth();
		int year = theForm.getReportYear();
		String agencyType = theForm.getAgencyType();
		
		StandardCalendar startRangeDate = new StandardCalendar(year, month - 1, 1);
		StandardCalendar endRangeDate = startRangeDate.getDateAsOfLastDayOfMonth();
		String filterRuleName = "Report_Pop_Count";
		// The same rule name goes on the form, the request and the filter map, where the filter
		// framework looks it up.
		theForm.setFilterRuleKey(filterRuleName);
		request.setAttribute("filterRuleName", filterRuleName);
		// create the properties to pass to the filters
		Map filterInfo = (Map) request.getSession().getAttribute("filterInfo");
		filterInfo = new HashMap();
		// DEFINE THE LIST WITH FILTERED DATA
		filterInfo.put("listClassName", "com.norvivo.ims.popcount.info.ReportPopcountFilteredList");
		filterInfo.put("configClassName", "com.norvivo.ims.popcount.info.ReportPopcountFilterConfig");
		// DEFINE THE FILTER RULE NAME
		filterInfo.put("filterRuleName", filterRuleName);
		// populate the list params from the form
		Map listParamsMap = new HashMap();

		// listParamsMap is stored by reference in filterInfo, so entries added after the put below
		// still reach the filter.
		listParamsMap.put("facilityPartyIds", facilityPartyIds);
		listParamsMap.put("startRangeDate", startRangeDate);
		listParamsMap.put("endRangeDate", endRangeDate);
		listParamsMap.put("agencyType", agencyType);
		listParamsMap.put("facilityPartyIds", facilityPartyIds);
		listParamsMap.put("facilityPopcountReportList",facilityList);
		
		filterInfo.put("listParams", listParamsMap);
		// Today's date is stored as the in-custody cutoff before the widget loads.
		Date today = StandardCalendar.getInstance(new Date()).getTime();
		
		listParamsMap.put("inCustodyAsOfDateTime", today);
		
		// the report tool prints the columns the filter widget loads (as the event report tool's Excel view does)
		filterInfo.putAll(new FilterUtil().loadFilterWidget(filterInfo, new StringBuffer()));
		// The loaded widget data is merged into the filter settings, and "dataList" is removed
		// before the map goes into the session.
		filterInfo.remove("dataList");
		request.getSession().setAttribute("filterInfo", filterInfo);
		// setViewData sets the flag the page uses to show the report.
		setViewData(theForm, request);
		return mapping.findForward(getSuccessForward());
	}

	/**
	 * Overrides the base hook to switch report display on for this form.
	 */
	@Override
	protected void setViewData(CoreActionForm coreForm, HttpServletRequest request) {
		ReportCountsForm theForm = (ReportCountsForm) coreForm;
		try {
			// A failure here is printed and ignored, and the forward still happens.
			theForm.setShowReport("true");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
