/*
 * Fills a two-sheet .xls attendance template for one month of scheduled event roles. The
 * constructor turns the year and month into first and last dates and sets up MetricsSVC with the
 * filters. buildWorkbook then reads the template and writes titles on both sheets. On the second
 * sheet it lays out one column per event role, stretches the conditional formats and the print
 * area to the last column, and writes two rows per day of counts. Headers must be built before the
 * daily rows, because both share their columns through eventToColMap. Formula cells are evaluated
 * last, so their cached results match the written data.
 */
package com.norvivo.ims.asgn.report;

import com.norvivo.core.common.poi.WorkbookWrapper;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.security.info.UserProfileInfo;
import com.norvivo.ims.event.bh.EventService;
import com.norvivo.ims.event.info.Event;
import com.norvivo.ims.event.info.EventList;
import com.norvivo.ims.event.info.EventScheduleRole;
import com.norvivo.ims.event.info.EventScheduleRoleList;
import com.norvivo.ims.event.info.EventScheduleStaff;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.ComparatorUtils;
import org.apache.commons.collections.comparators.NullComparator;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFConditionalFormatting;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFSheetConditionalFormatting;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellReference;

public class AssignAttendWorkbook extends WorkbookWrapper {
	/**
	 * Path of the .xls template opened by buildWorkbook; it is set once in init and quoted in the
	 * not-found error.
	 */
	private String    template;
	private MetricsSVC metrics;	// service object to get the data needed for generating the report

	private String    facilityName;
	private String    agencyName;
	
	/**
	 * Appended after the "Event (Role)" text in each header cell, so the staff names follow on a
	 * new line within the cell.
	 */
	private String newline;
	

	/**
	 * Sets the template path, a new metrics service and the newline; the constructor must call it
	 * before metrics.init, since metrics is null until then.
	 */
	private void init() {
		template         = "/opt/applications/ccanet/resources/ims/workbooks/events/AssignmentAttendance.xls";
		metrics          = new MetricsSVC();

		newline = "\n";
	}

	/**
	 * Constructor
	 * @param reportTitle       The title of the report
	 * @param year              The year we want to generate data for
	 * @param month             The month we want to generate data for
	 * @param facilityId        If != null, fetch data just for this facility_id
	 * @param facilityName      If != null, data was found just for this facility.
	 * @param agencyId          If != null, fetch data just for this agency_id
	 * @param agencyName        If != null, data was found just for this agency.
	 * @throws ApplicationException
	 */
	public AssignAttendWorkbook(String reportTitle, UserProfileInfo user,
			Integer facilityId, String facilityName, Integer agencyId, String agencyName,
			String year, String month, List<String> categoryDescArray) throws ApplicationException {
		init();
		this.facilityName = facilityName;
		this.agencyName = agencyName;

		//get start and end dates
		StandardCalendar startDate = new StandardCalendar(Integer.parseInt(year), Integer.parseInt(month)-1, 1);
		// month is 1-based text and is turned into a 0-based Calendar month above, so "3" gives
		// index 2; the range runs from day 1 to the last day of that month and bounds both the
		// metrics data and the daily rows.
		StandardCalendar endDate = startDate.getDateAsOfLastDayOfMonth();

		// buildWorkbook reads roles, staff, events and counts only through metrics as set up here.
		metrics.init(user, facilityId, agencyId, categoryDescArray, null, startDate, endDate);
}


	/**
	 * Contains logic to generate the workbook
	 */
	@Override
	public Workbook buildWorkbook() throws ApplicationException {
		Workbook wb = null;
		try {
			// A missing template surfaces as FileNotFoundException and is rethrown below with the
			// path; any other read failure is wrapped as ApplicationException.
			InputStream is = new FileInputStream(template);
			POIFSFileSystem fs = new POIFSFileSystem(is);
			wb = new HSSFWorkbook(fs);

			Sheet sheet = null;
			// One evaluator created from the workbook serves the formula cells of both sheets at
			// the end.
			FormulaEvaluator evaluator = wb.getCreationHelper().createFormulaEvaluator();

			// Index 1 is the details sheet; index 0 is revisited at the end for its titles and
			// sums.
			sheet = wb.getSheetAt(1);

            StringBuffer title1 = new StringBuffer();

            // The title names the agency only when agencyName is set, e.g. "Facility/Agency: F/A",
            // otherwise "Facility: F"; facilityName is printed as given.
            if (agencyName != null) {
                title1.append("Facility/Agency: ");
                title1.append(facilityName);
                title1.append("/");
                title1.append(agencyName);
            }
            else {
                title1.append("Facility: ");
                title1.append(facilityName);
            }

            // Shows the start date as abbreviated month name, slash, four-digit year.
            StringBuffer title2 = new StringBuffer("Month/Year: ");
            title2.append( metrics.getStartDate().getDateTimeAsString("MMM"));
            title2.append("/");
            title2.append(metrics.getStartDate().getDateTimeAsString("yyyy"));


            // The same two title strings are written again to A2 and A3 on the first sheet.
            getCell(sheet, "A2").setCellValue(title1.toString());
            getCell(sheet, "A3").setCellValue(title2.toString());



			// ----------------------------------------------------------------
			// Build the Details Tab
			// ----------------------------------------------------------------
			CellReference firstEventCell    = new CellReference("H5");
			// Template anchors: row 5 holds the event headers and row 6 the capacities, both
			// starting in column H; daily rows start at row 7, with date, week and day in B, C and
			// D and counts from H. The existing cells at these anchors supply the styles copied to
			// new cells.
			CellReference firstCapCell      = new CellReference("H6");
			CellReference firstDetDateCell  = new CellReference("B7");
			CellReference firstDetWeekCell  = new CellReference("C7");
			CellReference firstDetDayCell   = new CellReference("D7");
			CellReference firstDetCountCell = new CellReference("H7");
			// maxCol is the last used 0-based column index; it starts at 6 (column G), so formats
			// and print area cover at least A to G even with no roles.
			int maxCol = 6;

			// Orders roles by category, subcategory, event name and role name, with nulls sorted
			// after non-null values under the default NullComparator.
			Comparator theCompare = ComparatorUtils.chainedComparator(new Comparator[] {
					new BeanComparator("categoryDisplayDesc", new NullComparator()),
					new BeanComparator("subCategoryDisplayDesc", new NullComparator()),
					new BeanComparator("schedEventName", new NullComparator()),
					new BeanComparator("roleName", new NullComparator())
			});

			// Sorts the metrics role list itself in place, so the header columns follow this order
			// from left to right.
			Collections.sort(metrics.getEventSchedRoleList(), theCompare);

			// Maps "schedId.schedRoleId" to that role's column, e.g. schedule 12 role 3 becomes
			// "12.3"; the daily loop writes only to roles found here.
			Map eventToColMap = new HashMap();

			Row evtHSSFRow = sheet.getRow(firstEventCell.getRow());
			Row capHSSFRow = sheet.getRow(firstCapCell.getRow());
			// Starts at column H (index 7) and moves one column per role.
			int evtCol = firstEventCell.getCol();

			Iterator it = metrics.getEventSchedRoleList().iterator();
			while (it.hasNext()) {
				EventScheduleRole role = (EventScheduleRole) it.next();

				String key = role.getSchedId().toString() + "." + role.getSchedRoleId().toString();
				eventToColMap.put(key, new Integer(evtCol));

				// Missing header cells are created with the style of H5, so added columns match
				// the template.
				Cell evtCell = getCell(sheet, evtHSSFRow.getRowNum(), evtCol);
				if (evtCell == null) {
					evtCell = evtHSSFRow.createCell(evtCol);
					evtCell.setCellStyle(sheet.getRow(firstEventCell.getRow()).getCell(firstEventCell.getCol()).getCellStyle());
				}
                // Header text is "Event (Role)", a newline, then the staff names.
                StringBuffer sb = new StringBuffer(role.getSchedEventName());
                sb.append(" (");
                sb.append(role.getRoleName());
                sb.append(")");
                sb.append(this.newline);

                int staffCnt = 0;
                Iterator staffIT = metrics.getStaffList().iterator();
                while (staffIT.hasNext()) {
                    EventScheduleStaff staff = (EventScheduleStaff)staffIT.next();
                    // A staff member counts only if on the same schedule and if the
                    // effective-to-expiration range includes the month's last day; each name is
                    // cut at its first comma (the whole name if there is none), and names are
                    // joined with " ,".
                    if (staff.getSchedId().equals(role.getSchedId()) && metrics.getEndDate().isBetweenInclusive(staff.getEffectiveDate(), staff.getExpirationDate())) {
                        if (staffCnt > 0)
                            sb.append(" ,");
                        sb.append(StringUtils.substringBefore(staff.getStaffName(), ","));
                        staffCnt++;
                    }
                }
				evtCell.setCellValue(sb.toString());


				Cell capCell = getCell(sheet, capHSSFRow.getRowNum(), evtCol);
				if (capCell == null) {
					capCell = capHSSFRow.createCell(evtCol);
					capCell.setCellStyle(sheet.getRow(firstCapCell.getRow()).getCell(firstCapCell.getCol()).getCellStyle());
				}
				// A null maximum headcount is written as a capacity of 0.
				if (role.getMaxHeadcount() != null)
					capCell.setCellValue(role.getMaxHeadcount().doubleValue());
				else
					capCell.setCellValue(0);

				// Once maxCol reaches 250 the loop stops; roles after that get no column and no
				// key, so their events are skipped in the daily rows.
				if (evtCol > maxCol) maxCol = evtCol;
				if (maxCol >=  250) break;
				evtCol++;
			}


			// ----------------------------------------------------------------
			// Stretch the conditional formatting ranges to the last used column
			// ----------------------------------------------------------------
			HSSFSheetConditionalFormatting cf = ((HSSFSheet)sheet).getSheetConditionalFormatting();
			// Every formatting range whose last column is past A is set to end at maxCol, which
			// can grow or shrink it; ranges ending in column A are unchanged.
			for (int cfI = 0 ; cfI < cf.getNumConditionalFormattings(); cfI++) {
				HSSFConditionalFormatting cf1 = cf.getConditionalFormattingAt(cfI);
				CellRangeAddress[] car = cf1.getFormattingRanges();
				for (int carI = 0 ; carI < car.length; carI++) {
					CellRangeAddress ca = car[carI];
					if (ca.getLastColumn() >0 ) ca.setLastColumn(maxCol);
				}
			}


			Row detHSSFRow = sheet.getRow(firstDetDateCell.getRow());

			// Styles are read from the template's first two daily rows: the E set from 0-based row
			// 6 (even) and the A set from row 7 (odd).
			CellStyle detDateStyleE = sheet.getRow(firstDetDateCell.getRow()).getCell(firstDetDateCell.getCol()).getCellStyle();
			CellStyle detWeekStyleE = sheet.getRow(firstDetWeekCell.getRow()).getCell(firstDetWeekCell.getCol()).getCellStyle();
			CellStyle detDayStyleE  = sheet.getRow(firstDetDayCell.getRow()).getCell(firstDetDayCell.getCol()).getCellStyle();
			CellStyle detCountStyleE  = sheet.getRow(firstDetCountCell.getRow()).getCell(firstDetCountCell.getCol()).getCellStyle();

			CellStyle detDateStyleA  = sheet.getRow(firstDetDateCell.getRow()+1).getCell(firstDetDateCell.getCol()).getCellStyle();
			CellStyle detWeekStyleA  = sheet.getRow(firstDetWeekCell.getRow()+1).getCell(firstDetWeekCell.getCol()).getCellStyle();
			CellStyle detDayStyleA   = sheet.getRow(firstDetDayCell.getRow()+1).getCell(firstDetDayCell.getCol()).getCellStyle();
			CellStyle detCountStyleA   = sheet.getRow(firstDetCountCell.getRow()+1).getCell(firstDetCountCell.getCol()).getCellStyle();

			// Each day uses two rows: the even index holds assigned counts and the odd one
			// attendance, a rule that depends on the first daily row being index 6.
			int detRowNum = detHSSFRow.getRowNum();
			StandardCalendar date = StandardCalendar.getInstance(metrics.getStartDate());

			// Loops until date passes the month's last day; date advances only after the odd row,
			// so a 31-day month fills 0-based rows 6 to 67 and leaves detRowNum at 68.
			while (date.isBeforeInclusive(metrics.getEndDate())) {

				Cell detCell = getCellorCreate(sheet, detRowNum, firstDetDateCell.getCol(), detRowNum % 2 == 0 ? detDateStyleE : detDateStyleA);
				detCell.setCellValue(date.getUtilDate());

				detCell = getCellorCreate(sheet, detRowNum, firstDetWeekCell.getCol(), detRowNum % 2 == 0 ? detWeekStyleE : detWeekStyleA);
				// The week number comes from Calendar.WEEK_OF_MONTH, which depends on the
				// calendar's first-day-of-week setting.
				detCell.setCellValue(date.get(Calendar.WEEK_OF_MONTH));

				detCell = getCellorCreate(sheet, detRowNum, firstDetDayCell.getCol(), detRowNum % 2 == 0 ? detDayStyleE : detDayStyleA);
				detCell.setCellValue(date.getDateTimeAsString("EEE"));

				// Get list of events on this day
				StandardCalendar st = StandardCalendar.getInstance(date);
				// Bounds the event query to this calendar day, from 00:00:01 through 23:59:59.
				st.setTimeStamp(0, 0, 1);
				StandardCalendar ed = StandardCalendar.getInstance(date);
				ed.setTimeStamp(23, 59, 59);
				EventList daysEvents = metrics.getEventList().getEventsFromTo(st, ed);

				Iterator daysEvtIT = daysEvents.iterator();
				while (daysEvtIT.hasNext()) {
					Event evt = (Event)daysEvtIT.next();

					// Events with no schedule can't be matched to a role column and are skipped.
					if (evt.getSchedId() == null) continue;

					// Get the column this event condition should be shown in.
					// Events are eliminated if they are not identified in the column map
					// (eventToColMap)
					EventScheduleRoleList roleList = metrics.getEventSchedRoleList().getListBySchedId(evt.getSchedId());
					// Writes one cell per role of the event's schedule; if two events of the same
					// schedule fall on one day, they hit the same columns and the last one written
					// wins.
					Iterator evtRoleIT = roleList.iterator();
					while (evtRoleIT.hasNext()) {
						EventScheduleRole role = (EventScheduleRole)evtRoleIT.next();

						String key = role.getSchedId().toString() + "." + role.getSchedRoleId().toString();

						if (!eventToColMap.containsKey(key))
							continue;

						int detRoleCol = ((Integer)eventToColMap.get(key)).intValue();

						detCell = getCellorCreate(sheet, detRowNum, detRoleCol, detRowNum % 2 == 0 ? detCountStyleE : detCountStyleA);
						// Even rows get the count of inmates assigned to this role on the event's
						// weekday; the event service turns the weekday from Calendar numbering
						// into an iCal day code.
						if (detRowNum % 2 == 0) {  //detail row
							detCell.setCellValue(
									metrics.getAssignedInmateCount(evt, role.getSchedRoleId(),
											metrics.getEventSVC().convertCalendarDayToICalDay(date.get(Calendar.DAY_OF_WEEK))));
						} else { // Attendance row
							int attendCnt;
							// Attendance is counted by the role's type role id, not by the
							// schedule role id used for assignments.
							attendCnt = metrics.getPresentInmateCount(evt, role.getTypeRoleId());

							// A cancelled event with nobody present shows the text after the last
							// '.' of its cancel description, e.g. "x.RC" gives "RC"; a description
							// with no '.' gives an empty string.
							if (attendCnt == 0 && EventService.EVENT_STAT_CANCELLED.equals(evt.getStatusDesc())) {
								// if there are no attendance records for this event - then set the value to whatever code was in the cancellation description
								String cancelCode = StringUtils.substringAfterLast(evt.getCancelDesc(),".");
								detCell.setCellValue(cancelCode);
							}
							else
								detCell.setCellValue(attendCnt);
						}
					}
				}
				// prepopulate empty cells based on how many columns are needed
				for (int gapIdx = firstDetCountCell.getCol(); gapIdx < maxCol; gapIdx++) {
					// Ensures count cells from column H onward exist with this row's style, even
					// on days with few or no events.
					detCell = getCellorCreate(sheet, detRowNum, gapIdx, detRowNum % 2 == 0 ? detCountStyleE : detCountStyleA);
				}

				detRowNum++;
				// Stepping from an odd row to an even one starts the next day, e.g. going from row
				// 7 to row 8 moves from day 1 to day 2.
				if (detRowNum % 2 == 0 && detRowNum > detHSSFRow.getRowNum())
					date.addDays(1);
			}

			//Evaluate capacity calculations for all columns on the "Details" tab
			Cell capFormulaCell = null;
			// Evaluates the formulas in columns E to G on rows 6 to 68 of the details sheet, so
			// their stored results reflect the written counts; absent cells are skipped.
			for (int i=6; i<69; i++) {
				capFormulaCell = getCell(sheet,"E"+i);
				if (capFormulaCell!=null)
					evaluator.evaluateFormulaCell(capFormulaCell);
				capFormulaCell = getCell(sheet,"F"+i);
				if (capFormulaCell!=null)
					evaluator.evaluateFormulaCell(capFormulaCell);
				capFormulaCell = getCell(sheet,"G"+i);
				if (capFormulaCell!=null)
					evaluator.evaluateFormulaCell(capFormulaCell);
			}


			// Reset the print area to cover all used columns and rows
			wb.getPrintArea(1);
			// The print area on sheet index 1 spans columns 0 to maxCol and rows 0 to detRowNum.
			wb.setPrintArea(1, 0, maxCol, 0, detRowNum);
			wb.getPrintArea(1);


			// ----------------------------------------------------------------
			// Reprocess the first tab
			// ----------------------------------------------------------------
			sheet = wb.getSheetAt(0);

            getCell(sheet, "A2").setCellValue(title1.toString());
            getCell(sheet, "A3").setCellValue(title2.toString());

			//Evaluate the sum calculations on the first tab
			Cell firstSumFormulaCell = null;
			// Stores fresh results for the column B formulas on rows 6 to 60 of the first sheet.
			for (int i=6; i<61; i++) {
				firstSumFormulaCell = getCell(sheet,"B"+i);
				if (firstSumFormulaCell!=null)
					evaluator.evaluateFormulaCell(firstSumFormulaCell);
			}

		} catch (FileNotFoundException e) {
			throw new ApplicationException("The xls template was not found: " + template);
		} catch (IOException e2) {
			throw new ApplicationException(e2);
		}

		// wb is non-null here, since any exception above is rethrown.
		return wb;
	}
}
