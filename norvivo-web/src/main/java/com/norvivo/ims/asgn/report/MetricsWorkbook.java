/*
 * Fills an .xls template with event and milestone metrics for a list of facilities and returns the
 * populated workbook. buildWorkbook loads the template, looks up and sorts the organizations, then
 * writes four rows for each correctional facility on the Activity sheet: academic and vocational,
 * each as a month row and a year-to-date row. Milestone columns take their label from the Activity
 * header row and resolve it through getMilestoneCount against the Configuration sheet. The yearly
 * goal comes from getFacilityCompletionGoal on that same sheet. Once the data is written, the
 * template's formula cells on the Activity and Details sheets are evaluated so their cached
 * results match the new values.
 */
package com.norvivo.ims.asgn.report;

import com.norvivo.core.common.poi.WorkbookWrapper;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.core.party.info.CorePartyAltIdInfo;
import com.norvivo.core.party.info.CorePartyRoleInfo;
import com.norvivo.ims.asgn.info.MilestoneInteraction;
import com.norvivo.ims.common.info.InteractionList;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.ComparatorUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellReference;

/**
 * MetricsWorkbook - fills the metrics workbook template with monthly and year-to-date event metrics per facility.
 * 
 */
public class MetricsWorkbook extends WorkbookWrapper {
	/**
	 * Path of the .xls template read by buildWorkbook, set in initFields and also quoted in the
	 * not-found error message.
	 */
	private String template;
	private String newline;
	private String facilityName;
	private String agencyName;
	private String userId;
	private String year;
	private String month;
	private List<Integer> facilityIds;
	
	private void initFields() {
		template = "/opt/applications/ccanet/resources/ims/workbooks/events/Metrics_BU.xls";
		newline = "\n";
	}

	/**
	 * Stores the report parameters. year and month must be numeric strings and month is 1-based,
	 * since buildWorkbook parses both. reportTitle and agencyId are accepted but not kept.
	 */
	public MetricsWorkbook(String reportTitle, String userId, List<Integer> facilityIds, 
			String facilityName, Integer agencyId, String agencyName, String year, String month) throws ApplicationException {
		initFields(); 
		this.facilityName = facilityName;
		this.agencyName = agencyName;
		this.userId = userId;
		this.year = year;
		this.month = month;
		this.facilityIds = facilityIds;
	}
	
	/**
	 * Works in a fixed order: data rows, then titles, then formula evaluation, so the formulas see
	 * the values just written. A missing template becomes an ApplicationException naming the path,
	 * and other I/O errors are wrapped. A non-numeric year or month surfaces as
	 * NumberFormatException, which is not wrapped.
	 */
	public Workbook buildWorkbook() throws ApplicationException {
		try {
			Cell cell = null;
			// The month is turned into the calendar's zero-based index, so month "3" gives index
			// 2, the first day of the third month. The month window runs from that day to the last
			// day of the month, and the year-to-date window runs from January 1 of the same year
			// to the same end.
			StandardCalendar startDate = new StandardCalendar(Integer.parseInt(this.year), Integer.parseInt(this.month) -1, 1);
			StandardCalendar endDate = startDate.getDateAsOfLastDayOfMonth();
			StandardCalendar ytdStartDate = new StandardCalendar(endDate.getYears(), 0, 1);
			MetricsSVC metrics = null;

			// The prior-year windows mirror the current ones one year earlier, so the month and
			// YTD rows each get a matching span from the previous year.
			StandardCalendar priorStartDate = new StandardCalendar(startDate.getYears() - 1, startDate.getMonths(), startDate.getDays());
			StandardCalendar priorEndDate = priorStartDate.getDateAsOfLastDayOfMonth();
			StandardCalendar priorYtdStartDate = new StandardCalendar(priorEndDate.getYears(), 0, 1);
			MetricsSVC priorYrMetrics = null;

			InputStream inputStream = new FileInputStream(template);
			POIFSFileSystem poiFileSystem = new POIFSFileSystem(inputStream);
			@SuppressWarnings("resource")
			Workbook workbook = new HSSFWorkbook(poiFileSystem);
			Sheet sheet = null;	
			
			// Created once and reused for every formula cell evaluated at the end.
			FormulaEvaluator evaluator = workbook.getCreationHelper().createFormulaEvaluator(); 
			
			// Fetches the organizations for the requested party ids and orders them by business
			// unit, then division, then name, which fixes the row order on the sheet.
			CoreOrganizationSearchInfo orgSearch = new CoreOrganizationSearchInfo();
			orgSearch.getPartySearch().setPartyIdList(facilityIds);
			OrganizationServiceHelper orgServiceHelper = new OrganizationServiceHelper(); 
			CoreOrganizationList orgList = orgServiceHelper.searchForOrganization(orgSearch);
			Comparator comparator = ComparatorUtils.chainedComparator(new Comparator[]{new BeanComparator("businessModelUnit"), 
					                             new BeanComparator("division"), new BeanComparator("name") });
			Collections.sort(orgList, comparator);			
						
			// Configuration holds the milestone lookup table and the goal grid, and sheet index 2
			// is the Activity sheet that receives the rows.
			Sheet configSheet = sheet = workbook.getSheet("Configuration");
			sheet = workbook.getSheetAt(2); //Activity
			
			//"Sheet" cells
			CellReference firstBUCell = new CellReference("A6");
			// Each reference marks a column in the first data row (sheet row 6). Data writes use
			// only its column, while for milestone columns its row minus one locates the header
			// label.
			CellReference firstDIVCell = new CellReference("B6");
			CellReference firstFACCell = new CellReference("C6");
			CellReference firstCATCell = new CellReference("D6");
			CellReference firstMYCell = new CellReference("E6");
			CellReference firstEventTotalCell = new CellReference("I6");
			CellReference firstEventHeldCell = new CellReference("J6");
			CellReference firstEventCanCell = new CellReference("K6");
			CellReference firstCapacityCell = new CellReference("M6");
			CellReference firstAsgnCell = new CellReference("N6");
			CellReference firstAttendCell = new CellReference("O6");
			CellReference firstGEDCell = new CellReference("P6");
			CellReference firstHSDCell = new CellReference("Q6");
			CellReference firstINEACell = new CellReference("R6");
			CellReference firstNCCERCell = new CellReference("S6");
			CellReference firstNONNCCERCell = new CellReference("T6");
			CellReference firstLIFESKILLSCell = new CellReference("U6");
			CellReference firstGEDCurGoalCell = new CellReference("V6");
			CellReference firstGEDPriorCell = new CellReference("W6");
			CellReference firstGEDCurrCell = new CellReference("X6");
					
			// CellReference rows are zero-based, so A6 gives 5 and facRow starts at 4. It is
			// incremented before each write, so the first row filled is index 5 (sheet row 6).
			// Each facility takes four rows, so the second facility begins at sheet row 10.
			int facRow = firstBUCell.getRow() - 1;
			Iterator orgIT = orgList.iterator();
			while (orgIT.hasNext()) {
				CoreOrganizationInfo org = (CoreOrganizationInfo)orgIT.next();
				// Organizations without the correctional facility role are skipped and take no
				// rows.
				if (org.getRoleList().findByRoleTypeDesc(CorePartyRoleInfo.ORG_ROLE_TYPE_CorrectionalFac) == null) {
					continue;
				}
				
				//Two rows for each category of each facility
				List catList = new ArrayList(); 
				// Each category code drives both the metrics query and the label written in the
				// category column.
				catList.add("AcadEducation");catList.add("VocEducation");
				Iterator catIT = catList.iterator();
				while (catIT.hasNext()) {
					String cat = (String)catIT.next(); 
					List categories = new ArrayList();
					categories.add(cat);
					// monYtd 0 is the month row and 1 is the year-to-date row. A fresh MetricsSVC
					// pair is initialised for each row with the matching current and prior-year
					// windows.
					for (int monYtd = 0; monYtd < 2; monYtd++) {
						facRow++;
						metrics = new MetricsSVC();
						priorYrMetrics = new MetricsSVC();
						if (monYtd == 0) {
							metrics.init(null, org.getPartyId(), null, categories, null, startDate, endDate);
							priorYrMetrics.init(null, org.getPartyId(), null, categories, null, priorStartDate, priorEndDate);
						}
						if (monYtd == 1) {
							metrics.init(null, org.getPartyId(), null, categories, null, ytdStartDate, endDate);
							priorYrMetrics.init(null, org.getPartyId(), null, categories, null, priorYtdStartDate, priorEndDate);
						}

						//BU
						cell = getCell(sheet,facRow,firstBUCell.getCol());
						// The identifying columns repeat on each of the facility's four rows.
						cell.setCellValue(org.getBusinessModelUnit());
						
						//DIVISION
						cell = getCell(sheet,facRow,firstDIVCell.getCol());
						cell.setCellValue(org.getDivision());
						
						//FACILITY
						cell = getCell(sheet,facRow,firstFACCell.getCol());
						cell.setCellValue(org.getName());
						
						//CATEGORY / TYPE
						cell = getCell(sheet,facRow,firstCATCell.getCol());
						if ("AcadEducation".equals(cat)) { cell.setCellValue("Academic"); }
						if ("VocEducation".equals(cat)) { cell.setCellValue("Vocational"); }
												
						//Month/Year
						cell = getCell(sheet,facRow,firstMYCell.getCol());
						if (monYtd == 0) { cell.setCellValue("MONTH"); } 
						if (monYtd == 1) { cell.setCellValue("YEAR"); } 

						//EVENTS TOTAL
						cell = getCell(sheet,facRow,firstEventTotalCell.getCol());
						// The event and headcount columns come straight from the current-window
						// metrics. The prior-year metrics feed only the prior GED column.
						cell.setCellValue(metrics.getEventCount());
						
						//EVENTS HELD
						cell = getCell(sheet,facRow,firstEventHeldCell.getCol());
						cell.setCellValue(metrics.getNotCancelledEventCount());
						
						//EVENTS CANCELLED
						cell = getCell(sheet,facRow,firstEventCanCell.getCol());
						cell.setCellValue(metrics.getCancelledEventCount());
						
						//CAPACITY
						cell = getCell(sheet,facRow,firstCapacityCell.getCol());
						cell.setCellValue(metrics.getMaxHeadcountAll());
						
						//ASSIGNED
						cell = getCell(sheet,facRow,firstAsgnCell.getCol());
						cell.setCellValue(metrics.getActiveAssignmentCount());
						
						//ATTENDED
						cell = getCell(sheet,facRow,firstAttendCell.getCol());
						cell.setCellValue(metrics.getPresentInmateCount());
						
						//GED
						cell = getCell(sheet,facRow,firstGEDCell.getCol());
						// The label is read from the Activity header cell one row above the first
						// data row (P5 for this column) and is then looked up on the Configuration
						// sheet.
						cell.setCellValue(getMilestoneCount(metrics, configSheet, 
								                            getCell(sheet,firstGEDCell.getRow() - 1, firstGEDCell.getCol()).getStringCellValue()));
						
						//HSD
						cell = getCell(sheet,facRow,firstHSDCell.getCol());
						cell.setCellValue(getMilestoneCount(metrics, configSheet, 
					                            getCell(sheet,firstHSDCell.getRow() - 1, firstHSDCell.getCol()).getStringCellValue()));
						
						//INEA
						cell = getCell(sheet,facRow,firstINEACell.getCol());
						cell.setCellValue(getMilestoneCount(metrics, configSheet, 
                                getCell(sheet,firstINEACell.getRow() - 1, firstINEACell.getCol()).getStringCellValue()));
												
						//NCCER
						cell = getCell(sheet,facRow,firstNCCERCell.getCol());
						cell.setCellValue(getMilestoneCount(metrics, configSheet, 
                                getCell(sheet,firstNCCERCell.getRow() - 1, firstNCCERCell.getCol()).getStringCellValue()));
						
						//NON-NCCER
						cell = getCell(sheet,facRow,firstNONNCCERCell.getCol());
						cell.setCellValue(getMilestoneCount(metrics, configSheet, 
                                getCell(sheet,firstNONNCCERCell.getRow() - 1, firstNONNCCERCell.getCol()).getStringCellValue()));
						
						//LIFESKILLS
						cell = getCell(sheet,facRow,firstLIFESKILLSCell.getCol());
						cell.setCellValue(getMilestoneCount(metrics, configSheet, 
                                getCell(sheet,firstLIFESKILLSCell.getRow() - 1, firstLIFESKILLSCell.getCol()).getStringCellValue()));
						
						//GED Completion Goal (Current Year)
						cell = getCell(sheet,facRow,firstGEDCurGoalCell.getCol());
						// The goal depends only on the facility and the report year, so the month
						// and YTD rows get the same value.
						cell.setCellValue(getFacilityCompletionGoal(configSheet, org, this.year));
						
						//GED Earned Prior Year
						cell = getCell(sheet,facRow,firstGEDPriorCell.getCol());
						// Uses the GED header label with the prior-year metrics, so the prior span
						// matching this row (month or YTD) is counted.
						cell.setCellValue(getMilestoneCount(priorYrMetrics, configSheet, 
			                              getCell(sheet,firstGEDCell.getRow() - 1, firstGEDCell.getCol()).getStringCellValue()));
												
						//GED Earned Current Year
						cell = getCell(sheet,facRow,firstGEDCurrCell.getCol());
						// Same count as the GED column, placed beside the prior-year figure for
						// comparison.
						cell.setCellValue(getMilestoneCount(metrics, configSheet, 
			                              getCell(sheet,firstGEDCell.getRow() - 1, firstGEDCell.getCol()).getStringCellValue()));
						
					} //Two rows - Month and YTD
				} //Category				
			} //For every facility
						
			//Title
	        StringBuffer monthYearTitle = new StringBuffer("Month/Year: ");
	        // Produces "Month/Year: " followed by the abbreviated month name, a slash and the
	        // four-digit year of the start date. It is written to M1 here and to K1 on the Details
	        // sheet.
	        monthYearTitle.append(startDate.getDateTimeAsString("MMM"));
	        monthYearTitle.append("/");
	        monthYearTitle.append(startDate.getDateTimeAsString("yyyy"));			
			getCell(sheet, "M1").setCellValue(monthYearTitle.toString());
			
			//////////////////////////////
			//EvalFormula
			//////////////////////////////
			Cell capFormulaCell = null;
			// Evaluates the template formulas in columns F, G, H and L for sheet rows 6 to 300 so
			// their cached results reflect the written values. Null cells are skipped.
			for (int i=6; i<301; i++) {
				capFormulaCell = getCell(sheet, "F" + i);
				if (capFormulaCell != null) {
					evaluator.evaluateFormulaCell(capFormulaCell);					
				}	
				
				capFormulaCell = getCell(sheet, "G" + i);
				if (capFormulaCell != null) {
					evaluator.evaluateFormulaCell(capFormulaCell);					
				}	
				
				capFormulaCell = getCell(sheet, "H" + i);
				if (capFormulaCell != null) {
					evaluator.evaluateFormulaCell(capFormulaCell);					
				}	
				
				capFormulaCell = getCell(sheet, "L" + i);
				if (capFormulaCell != null) {
					evaluator.evaluateFormulaCell(capFormulaCell);					
				}	
			}			
			
			// Index 1 is the Details sheet. Its formula columns E, F, H, I, K, L, N and O on rows
			// 5 to 46 are evaluated the same way, after the Activity values exist.
			sheet = workbook.getSheetAt(1); //Details
			getCell(sheet, "K1").setCellValue(monthYearTitle.toString());		
			Cell formCell = null;
			for (int i=5; i<47; i++) {
				//Total events for group 
				formCell = getCell(sheet, "E" + i);
				if (formCell != null) { evaluator.evaluateFormulaCell(formCell); }	
				//Activity events for group 
				formCell = getCell(sheet, "F" + i);
				if (formCell != null) { evaluator.evaluateFormulaCell(formCell); }	
				//Total inmates assigned events for group
				formCell = getCell(sheet, "H" + i);
				if (formCell != null) { evaluator.evaluateFormulaCell(formCell); }	
				//Attended programs for group
				formCell = getCell(sheet, "I" + i);
				if (formCell != null) { evaluator.evaluateFormulaCell(formCell); }	
				//Total inmates assigned events for group
				formCell = getCell(sheet, "K" + i);
				if (formCell != null) { evaluator.evaluateFormulaCell(formCell); }	
				//Attended programs for group
				formCell = getCell(sheet, "L" + i);
				if (formCell != null) { evaluator.evaluateFormulaCell(formCell); }	
				//Total inmates assigned events for group
				formCell = getCell(sheet, "N" + i);
				if (formCell != null) { evaluator.evaluateFormulaCell(formCell); }	
				//Attended programs for group
				formCell = getCell(sheet, "O" + i);
				if (formCell != null) { evaluator.evaluateFormulaCell(formCell); }	
			}			
			
			return workbook;
		} catch (FileNotFoundException fnfex) {
			throw new ApplicationException("The xls template was not found: " + template);
		} catch (IOException iox) {
			throw new ApplicationException(iox);
		}
	}

	
	/**
	 * Scans Configuration row 2 from column B up to column index 19 for the label. If the number
	 * cell below it (row 3) has text, the result counts the completed milestones whose type number
	 * equals that text. Otherwise a "lo-hi" range in row 4 counts numbers between the bounds
	 * inclusive. No matching label, or neither cell filled, yields 0.
	 */
	private double getMilestoneCount(MetricsSVC metrics, Sheet sheet, String milestoneLabel) throws ApplicationException {
		Cell cell = null;
		CellReference firstMSLabelCell = new CellReference("B2");
		CellReference firstMSNbrCell = new CellReference("B3");
		CellReference firstMSRangeCell = new CellReference("B4");
		
		for (int i = firstMSLabelCell.getCol(); i<20; i++) {
			cell = getCell(sheet, firstMSLabelCell.getRow(), i);
			if (cell != null) {
				if (milestoneLabel.equals(cell.getStringCellValue()) ) {
					Cell valCell = getCell(sheet, firstMSNbrCell.getRow(), i);
					if (valCell != null && StringUtils.isNotEmpty(valCell.getStringCellValue())) {
						String val = valCell.getStringCellValue();
						return metrics.getCompleteMilestoneList(false).getListWherePropEquals("milestoneType.milestoneNbr", val ).size();
					}
					else {
						Cell rangeCell = getCell(sheet, firstMSRangeCell.getRow(), i);
						if (rangeCell != null && StringUtils.isNotEmpty(rangeCell.getStringCellValue())) {
							String range = rangeCell.getStringCellValue();
							InteractionList msList = null;
							msList = metrics.getCompleteMilestoneList(false);
							// After splitting on "-", ranges[0] is the low bound and ranges[1] is
							// the high bound.
							String[] ranges = StringUtils.split(range, "-");
							double count = 0;
							Iterator mit = msList.iterator();
							while (mit.hasNext()) {
								MilestoneInteraction ms = (MilestoneInteraction)mit.next();
								// The bounds are compared as strings: for range "10-19", a number
								// "15" counts and "2" does not.
								if (ranges[0].compareTo(ms.getMilestoneType().getMilestoneNbr()) <= 0 &&
								   	ranges[1].compareTo(ms.getMilestoneType().getMilestoneNbr()) >= 0) {
										count += 1;
								}								
							}
							return count;
						}
					}
				}
			}			
		}
		return 0;
	}
	
	/**
	 * Reads a goal from a grid on the Configuration sheet. Facility keys run down column A from
	 * row 9 (index 8, up to index 99), and years run across row 8 from column B (up to index 19).
	 * The facility is matched by its OMSJLOCAT alt id and the year by numeric value. The value at
	 * that crossing is returned if it is numeric, otherwise 0.
	 */
	private double getFacilityCompletionGoal(Sheet sheet, CoreOrganizationInfo org, String year) {
		double retVal = 0;
		int row = 0;
		int col = 0;
		Cell cell = null;
		CellReference firstFACCell = new CellReference("A9");
		CellReference firstYEARCell = new CellReference("B8");
		
		CorePartyAltIdInfo jloc = org.getAltIdList().findByAltIdTypeDesc(CorePartyAltIdInfo.ORGANIZATION_OMSJLOCAT);
		// Without an alt id value there is nothing to match in column A, so the goal is 0.
		if (jloc == null || jloc.getAltIdValue() == null) {
			return retVal;
		}
		
		for (int i=firstFACCell.getRow(); i<100; i++) {
			cell = getCell(sheet, i, firstFACCell.getCol());
			if (cell != null) {
				if (jloc.getAltIdValue().equals(cell.getStringCellValue())) { 
					row = cell.getRowIndex();
					break; 
				}
			}
		}
		for (int i=firstYEARCell.getCol(); i<20; i++) {
			cell = getCell(sheet, firstYEARCell.getRow(), i);
			if (cell != null && cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
				// The year string is parsed to a double so it can be compared with the numeric
				// header cell.
				if (Double.parseDouble(year) == cell.getNumericCellValue()) {
					col = cell.getColumnIndex(); 
					break;
				}
			}
		}
		// row and col stay 0 when their search fails, and both searches start past index 0, so
		// zero always means no match.
		if (row > 0 && col > 0) {
			cell = getCell(sheet, row, col);
			if (cell != null && cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
				retVal = cell.getNumericCellValue();
			}
		}
		return retVal;
	}
	
	
}
