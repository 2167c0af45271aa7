/*
 * Builds Excel (.xls) workbooks with Apache POI from filter results, either as groups (a TreeMap
 * from group key to a list of row maps) or as a flat list of row maps. Both print methods read
 * their settings from printInfoMap and call printHeader to lay out the title row 0, an optional
 * summary row 2 and column headings on row 4. They then write data rows with writeCellValue, feed
 * summary columns into findGroupSummaryValues, and let writeGroupSummaryCellValue turn the totals
 * into styled summary rows. The four static summary styles are shared state: a print method
 * assigns them under a class-level lock, and writeGroupSummaryCellValue reads the right-aligned
 * ones. Columns missing from the field set are filled from user summary text or user formula
 * templates.
 */
package com.norvivo.core.common.util.filterbuilder;

import com.ccaui.widget.filterbuilder.client.dto.DTOFieldType;
import com.norvivo.core.common.services.exception.ApplicationException;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.util.CellRangeAddress;

public class FilterPrintUtil {

	/**
	 * Static and shared by every instance. A print method reassigns these for the workbook it is
	 * building, because a POI cell style belongs to one workbook. That is why building runs inside
	 * synchronized (FilterPrintUtil.class).
	 */
	public static HSSFCellStyle groupSummaryRowStyle = null;
	/**
	 * Read by writeGroupSummaryCellValue when a non-Integer value lands in an integer column, so
	 * it must come from the same workbook as the row being written.
	 */
	public static HSSFCellStyle groupSummaryRightAlignRowStyle = null;
	public static HSSFCellStyle gridSummaryRowStyle = null;
	public static HSSFCellStyle gridSummaryRightAlignRowStyle = null;
	
	/**
	 * Print the group filter results into an XLS workbook
	 * @param groupTree
	 * @param printInfoMap
	 */
	@SuppressWarnings("unchecked")
	public HSSFWorkbook printGroupedXLS(TreeMap groupTree, Map printInfoMap) throws ApplicationException {
		// The Excel object
		POIFSFileSystem fs = null;
		HSSFWorkbook workBook = null;

		// Settings come from printInfoMap by fixed keys. On this grouped path visibleColumnNames
		// and summaryFields must be non-null, because both are dereferenced without a check.
		String sortColumn = (String)printInfoMap.get("sortColumn");
		String filterRuleName = (String)printInfoMap.get("filterRuleName");
		String headerSummary = (String)printInfoMap.get("headerSummary");
		String groupColumnName = (String)printInfoMap.get("groupColumnName");
		List <DTOFieldType> fieldSetList = (List)printInfoMap.get("fieldSetUp");
		Map <String, DTOFieldType> fieldSetMap = FilterProcessorUtil.convertToMap(fieldSetList);
		List <String> visibleColumnNames = (List <String>)printInfoMap.get("visibleColumnNames");
		Boolean showGroupSummary = (Boolean)printInfoMap.get("showGroupSummary");
		Boolean showGridSummary = (Boolean)printInfoMap.get("showGridSummary");
		Map <String, String> summaryFields = (Map <String, String>)printInfoMap.get("summaryFields");
		Map <String, Map> userSummaryColumns = (Map <String, Map>)printInfoMap.get("userSummaryColumns");
		Map <String, Map> userFormulaColumns = (Map <String, Map>)printInfoMap.get("userFormulaColumns");

		try {
			// Holding the class lock keeps another thread from replacing the shared static styles
			// while this workbook is being written.
			synchronized (FilterPrintUtil.class) {
			workBook = new HSSFWorkbook();
			// Creating a spreadsheet object
			if (workBook == null) 
				workBook = new HSSFWorkbook();
			
			HSSFSheet sheet = workBook.createSheet();
			// Creating heading row cells
			int colCnt = visibleColumnNames.size() -1;
			int nbrRows = 0;
			// In grouped mode the count passed to the header is the number of group keys, not the
			// number of data rows.
			if(groupTree != null && groupTree.size() > 0)
				nbrRows = groupTree.size();
			printHeader(workBook, sheet, fieldSetMap, visibleColumnNames, filterRuleName, headerSummary, nbrRows, userSummaryColumns, userFormulaColumns);
			//////////////Now get the actual data /////////////
			
			// GroupHeader Style Set up
			HSSFCellStyle groupHeaderStyle = workBook.createCellStyle();
			groupHeaderStyle.setFillBackgroundColor(HSSFColor.DARK_BLUE.index);
			groupHeaderStyle.setFillForegroundColor(HSSFColor.DARK_BLUE.index);
			groupHeaderStyle.setBorderBottom(HSSFCellStyle.BORDER_THIN);
			groupHeaderStyle.setBottomBorderColor(HSSFColor.DARK_BLUE.index);
			HSSFFont groupHeaderFont = workBook.createFont();
			groupHeaderFont.setColor(HSSFColor.DARK_BLUE.index);
			groupHeaderFont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
			groupHeaderStyle.setFont(groupHeaderFont);

			// GroupSummary Style Set up
			groupSummaryRowStyle = createGroupSummaryStyle(workBook, "group");
			gridSummaryRowStyle = createGroupSummaryStyle(workBook, "grid");
			////Start Right align
			groupSummaryRightAlignRowStyle = createGroupSummaryStyle(workBook, "group");
			groupSummaryRightAlignRowStyle.setAlignment(HSSFCellStyle.ALIGN_RIGHT);
			gridSummaryRightAlignRowStyle = createGroupSummaryStyle(workBook, "grid");
			gridSummaryRightAlignRowStyle.setAlignment(HSSFCellStyle.ALIGN_RIGHT);
			////End Right align
			
			HSSFRow groupRow;
			HSSFRow row;
			HSSFRow groupSummaryRow;
			
				if(groupTree != null && groupTree.size() > 0) {
					Map <String, Object> groupSummaryValues = null;
					// gridSummaryValues runs across all groups. groupSummaryValues is replaced for
					// each group, so each group's totals start empty.
					Map <String, Object> gridSummaryValues = new HashMap();
					Object key = null;
					int rowCnt = 4; //Column headings are on row 4; rows are incremented before each new row is created
					int totalRowCnt = 0; //used for totaling rows for grid summary
					List<Map> groupByList = null;
					Iterator treeIter = groupTree.keySet().iterator();
					while(treeIter.hasNext()) {
						key = treeIter.next();
						// The double increment leaves a blank row before each group header. The
						// first header goes to row 6, after the headings on row 4 and the blank
						// row 5.
						rowCnt++;
						rowCnt++;
						groupRow = sheet.createRow(rowCnt);
						// The merged range spans columns 0 through colCnt, so the group label
						// reads across the whole table.
						sheet.addMergedRegion(new CellRangeAddress(rowCnt,rowCnt,0,(short) colCnt));
						writeGroupCellValue(groupRow,groupHeaderStyle,fieldSetMap,groupColumnName,key,visibleColumnNames);
						groupSummaryValues = new HashMap();
						groupByList = (List)groupTree.get(key);
						// totalRowCnt adds up every group's size and later divides the grid AVG
						// totals.
						totalRowCnt += groupByList.size();
						for(int i = 0; i < groupByList.size(); i++) {
							Map rowMap = groupByList.get(i);
							rowCnt++;
							row = sheet.createRow(rowCnt);
							for(int j = 0; j < visibleColumnNames.size(); j++) {
								String visibleColumn = visibleColumnNames.get(j);
								writeCellValue(workBook, row, j, rowMap, fieldSetMap, visibleColumn, userSummaryColumns, userFormulaColumns);
								
								// Each summary cell is added to both the group map and the grid
								// map, so one value counts once in each.
								String summaryFunctionType = summaryFields.get(visibleColumn);
								if(summaryFunctionType != null) {
									findGroupSummaryValues(rowMap,groupSummaryValues,fieldSetMap,visibleColumn,summaryFunctionType);
									findGroupSummaryValues(rowMap,gridSummaryValues,fieldSetMap,visibleColumn,summaryFunctionType);
								}
							}
						}
						// The group summary row goes directly under the group's last data row,
						// with no blank row between.
						if(showGroupSummary != null && showGroupSummary) {
							rowCnt++;
							groupSummaryRow = sheet.createRow(rowCnt);
							// The divisor passed for AVG is this group's row count. For the grid
							// it is totalRowCnt, which counts the data rows of all groups.
							writeGroupSummaryCellValue(groupSummaryRow,groupSummaryRowStyle,fieldSetMap,groupSummaryValues,summaryFields,visibleColumnNames, groupByList.size());
						}
					}
					if(showGridSummary != null && showGridSummary) {
						// With the extra increment below, the grid summary lands three rows after
						// the last row written. For example, a last row of 20 puts it on row 23.
						rowCnt += 2;
	
						//////////Start Grid Summary///////////////////
						rowCnt++;
						groupSummaryRow = sheet.createRow(rowCnt);
						writeGroupSummaryCellValue(groupSummaryRow,gridSummaryRowStyle,fieldSetMap,gridSummaryValues,summaryFields,visibleColumnNames,totalRowCnt);	
						//////////End Grid Summary///////////////////
					}
				}
				// Autosizing runs only after every row exists, so the widths reflect all the
				// content.
				for(int i = 0; i < visibleColumnNames.size(); i++) {
					sheet.autoSizeColumn((short)i);
				}
			}
		}
		catch(Exception e) {
			// Any failure, including a bad cast or a missing map entry, reaches the caller as an
			// ApplicationException.
			throw new ApplicationException(e);
		}
		return workBook;
	}

	/**
	 * Print the grid filter results into an XLS workbook
	 * @param finalList
	 * @param printInfoMap
	 */
	@SuppressWarnings("unchecked")
	public HSSFWorkbook printListXLS(List finalList, Map printInfoMap) throws ApplicationException {
		// Unlike the grouped path, the workbook is created before the lock is taken. Only the
		// sheet and the shared styles are handled inside it.
		HSSFWorkbook workBook = new HSSFWorkbook();
		String filterRuleName = (String)printInfoMap.get("filterRuleName");
		String headerSummary = (String)printInfoMap.get("headerSummary");
		String groupColumnName = (String)printInfoMap.get("groupColumnName");
		List <DTOFieldType> fieldSetList = (List)printInfoMap.get("fieldSetUp");
		Map <String, DTOFieldType> fieldSetMap = FilterProcessorUtil.convertToMap(fieldSetList);
		List <String> visibleColumnNames = (List <String>)printInfoMap.get("visibleColumnNames");
		Boolean showGridSummary = (Boolean)printInfoMap.get("showGridSummary");
		Map <String, String> summaryFields = (Map <String, String>)printInfoMap.get("summaryFields");
		Map <String, Map> userSummaryColumns = (Map <String, Map>)printInfoMap.get("userSummaryColumns");
		Map <String, Map> userFormulaColumns = (Map <String, Map>)printInfoMap.get("userFormulaColumns");

		try {
			synchronized (FilterPrintUtil.class) {
			// Creating a spreadsheet object
			HSSFSheet sheet = workBook.createSheet();
			// Creating heading row cells
			int nbrRows = 0;
			// In list mode the record count is the number of data rows.
			if(finalList != null && finalList.size() > 0)
				nbrRows = finalList.size();
			printHeader(workBook, sheet, fieldSetMap, visibleColumnNames, filterRuleName, headerSummary, nbrRows, userSummaryColumns, userFormulaColumns);
			//////////////Now get the actual data /////////////
			

			// GroupSummary Style Set up
			gridSummaryRowStyle = createGroupSummaryStyle(workBook, "grid");
			////Start Right align
			gridSummaryRightAlignRowStyle = createGroupSummaryStyle(workBook, "grid");
			gridSummaryRightAlignRowStyle.setAlignment(HSSFCellStyle.ALIGN_RIGHT);
			////End Right align
			
			HSSFRow row;
			HSSFRow groupSummaryRow;
			
				if(finalList != null && finalList.size() > 0) {
					Map <String, Object> gridSummaryValues = new HashMap();
					// Data starts on row 5, directly under the headings, and there are no blank
					// separator rows.
					int rowCnt = 4; //Column headings are on row 4; rows are incremented before each new row is created
					int totalRowCnt = 0; //used for totaling rows for grid summary
					for(int i = 0; i < finalList.size(); i++) {
						Map rowMap = (Map)finalList.get(i);
						rowCnt++;
						totalRowCnt++;
						row = sheet.createRow(rowCnt);
						for(int j = 0; j < visibleColumnNames.size(); j++) {
							String visibleColumn = visibleColumnNames.get(j);
							writeCellValue(workBook, row, j, rowMap, fieldSetMap, visibleColumn, userSummaryColumns, userFormulaColumns);
							// summaryFields may be null here. In that case no column is
							// summarised, but the grid summary row can still be written empty.
							if(summaryFields != null) {
								String summaryFunctionType = summaryFields.get(visibleColumn);
								if(summaryFunctionType != null) {
									findGroupSummaryValues(rowMap,gridSummaryValues,fieldSetMap,visibleColumn,summaryFunctionType);
								}
							}
						}
					}
					if(showGridSummary != null && showGridSummary) {
						// As in the grouped path, two blank rows separate the data from the grid
						// summary row.
						rowCnt += 2;

						//////////Start Grid Summary///////////////////
						rowCnt++;
						groupSummaryRow = sheet.createRow(rowCnt);
						writeGroupSummaryCellValue(groupSummaryRow,gridSummaryRowStyle,fieldSetMap,gridSummaryValues,summaryFields,visibleColumnNames,totalRowCnt);	
						//////////End Grid Summary///////////////////
					}
				}
				
				for(int i = 0; i < visibleColumnNames.size(); i++) {
					int w = sheet.getColumnWidth(i);
					sheet.autoSizeColumn((short)i);
					w = sheet.getColumnWidth(i);
					sheet.setColumnWidth(i,w);
				}
			}
		}
		catch(Exception e) {
			throw new ApplicationException(e);
		}
		return workBook;
	}

	/**
	 * Any value other than "grid", null included, gives the group look: a dark blue, thin top
	 * border. "grid" gives a royal blue, double top border. writeGroupSummaryCellValue tells the
	 * two apart by that top border, so it has to stay different.
	 */
	public HSSFCellStyle createGroupSummaryStyle(HSSFWorkbook workBook, String summaryRow) {
		HSSFCellStyle groupSummaryRowStyle = workBook.createCellStyle();
		short color = HSSFColor.DARK_BLUE.index;
		if(summaryRow != null && summaryRow.equals("grid")) {
			color = HSSFColor.ROYAL_BLUE.index;
			groupSummaryRowStyle.setBorderTop(HSSFCellStyle.BORDER_DOUBLE);
		}
		else {
			color = HSSFColor.DARK_BLUE.index;
			groupSummaryRowStyle.setBorderTop(HSSFCellStyle.BORDER_THIN);
		}
			
		groupSummaryRowStyle.setTopBorderColor(color);
		groupSummaryRowStyle.setFillBackgroundColor(color);
		groupSummaryRowStyle.setFillForegroundColor(color);
		// Both variants share a double bottom border, a fill colour, and a bold font in the same
		// colour as the borders.
		groupSummaryRowStyle.setBorderBottom(HSSFCellStyle.BORDER_DOUBLE);
		groupSummaryRowStyle.setBottomBorderColor(color);
		HSSFFont groupSummaryFont = workBook.createFont();
		groupSummaryFont.setColor(color);
		groupSummaryFont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		groupSummaryRowStyle.setFont(groupSummaryFont);
		return groupSummaryRowStyle;
	}

	private void printHeader(HSSFWorkbook workBook, HSSFSheet sheet, Map fieldSetMap, List <String> visibleColumnNames, String filterRuleName, String headerSummary, int nbrRows, Map userSummaryColumns, Map userFormulaColumns ) {
		// Row 0 holds the rule name merged over columns 0 to 5, and "Record Count: n" merged from
		// column 6 to the last visible column.
		HSSFRow headerRow = sheet.createRow(0);
		int colCnt = visibleColumnNames.size() -1;

		//Merge the title area and the record count area of the first row
		sheet.addMergedRegion(new CellRangeAddress(0,0,0,5));
		sheet.addMergedRegion(new CellRangeAddress(0,0,6,(short) colCnt));
		HSSFCell headerCell = headerRow.createCell((short)0);
		headerCell.setCellValue(filterRuleName);
		HSSFCell rowCountCell = headerRow.createCell((short)6);
		rowCountCell.setCellValue("Record Count: " + nbrRows);
		HSSFCellStyle headerStyle = workBook.createCellStyle();
		HSSFFont headerFont = workBook.createFont();
		headerFont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		headerFont.setFontHeightInPoints((short)12);
		headerFont.setFontName("Arial");
		headerStyle.setFont(headerFont);
		headerCell.setCellStyle(headerStyle);
		HSSFCellStyle headerSummaryStyle = workBook.createCellStyle();
		HSSFFont headerSummaryFont = workBook.createFont();
		headerSummaryFont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		headerSummaryFont.setFontHeightInPoints((short)10);
		headerSummaryFont.setFontName("Arial");
		// The record count cell shares headerSummaryStyle, whose font is set only inside the
		// headerSummary branch. So that cell shows the bold 10-point font only when a header
		// summary is present.
		rowCountCell.setCellStyle(headerSummaryStyle);
		
		if(headerSummary != null) {
			HSSFRow summaryRow = sheet.createRow(2);
			sheet.addMergedRegion(new CellRangeAddress(2,2,0,5));
			HSSFCell summaryCell = summaryRow.createCell((short)0);
			headerSummaryStyle.setFont(headerSummaryFont);
			summaryCell.setCellStyle(headerSummaryStyle);
			// The row grows by one default height per line. Two "\n" characters mean three lines,
			// so the height triples.
			int nbrOfNewLines = StringUtils.countMatches(headerSummary, "\n");
			if(nbrOfNewLines > 0) {
				int newHeight = (nbrOfNewLines + 1) * summaryRow.getHeight();
				summaryRow.setHeight((short)newHeight);
			}
			summaryCell.setCellValue(headerSummary);
		}
		// COLUMN HEADING STYLE SET UP
		HSSFCellStyle columnHeaderStyle = workBook.createCellStyle();
		columnHeaderStyle.setFillBackgroundColor(HSSFColor.GREY_25_PERCENT.index);
		columnHeaderStyle.setFillForegroundColor(HSSFColor.GREY_25_PERCENT.index);
		columnHeaderStyle.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
		columnHeaderStyle.setBorderBottom(HSSFCellStyle.BORDER_DOUBLE);
		HSSFFont columnHeaderFont = workBook.createFont();
		columnHeaderFont.setColor(HSSFFont.COLOR_NORMAL);
		columnHeaderFont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
		columnHeaderFont.setFontHeightInPoints((short)10);
		columnHeaderFont.setFontName("Arial");
		columnHeaderStyle.setFont(columnHeaderFont);
		HSSFRow columnHeaderRow = sheet.createRow(4);
		for(int i = 0; i < visibleColumnNames.size(); i++) {
			HSSFCell colHeading2 = columnHeaderRow.createCell((short)i);
			colHeading2.setCellStyle(columnHeaderStyle);
			String title = "";
			// The title is looked up in the field set first, then in user summary columns, then in
			// user formula columns. A missing entry throws, and the handler moves on to the next
			// source. If all three fail, the title stays "" and the last exception's stack trace
			// is printed.
			try {
				title = ((DTOFieldType)fieldSetMap.get(visibleColumnNames.get(i))).getTitle();
			}
			catch(Exception e) {
				try {
					title = (String)((Map)userSummaryColumns.get(visibleColumnNames.get(i))).get("title");
				}
				catch(Exception e1) {
					try {
						title = (String)((Map)userFormulaColumns.get(visibleColumnNames.get(i))).get("title");
					}
					catch(Exception e2) {
						e2.printStackTrace();
					}
				}
			}
			colHeading2.setCellValue(new HSSFRichTextString(title));
		}
	}

	/**
	 * If the fixed report template file exists, the workbook overwrites it. Otherwise it goes to a
	 * new uniquely named temp file in a fixed directory.
	 */
	public void writeWorkBookToFile(HSSFWorkbook workBook) throws Exception {
		String filePath = "/opt/applications/ccanet/resources/core/reportTemplates/filterGroupList.xls";
		File file = new File(filePath);
		if(!file.exists()) {
			File dir = new File("C:/Projects/ccashare/ccanet/resources/core/reportTemplates/");
			file = File.createTempFile("filterGroupList",".xls",dir);
		}
		FileOutputStream stream = new FileOutputStream(file);
		workBook.write(stream);
		stream.flush();
 		stream.close();
	}

	
	@SuppressWarnings("unchecked")
	public void writeGroupSummaryCellValue(HSSFRow groupSummaryRow, HSSFCellStyle groupSummaryStyle, Map fieldSetMap, Map fieldSummary, Map summaryFunctionTypeMap, List <String> visibleColumnNames, int rowCnt) {

		HSSFCell colgroupRow = groupSummaryRow.createCell((short)0);
		colgroupRow.setCellStyle(groupSummaryStyle);
		
		// Every visible column gets a styled cell, even with no summary, so the border and colour
		// run across the whole row.
		for(int i = 0; i < visibleColumnNames.size(); i++) {
			colgroupRow = groupSummaryRow.createCell((short)i);
			colgroupRow.setCellStyle(groupSummaryStyle);
			String visibleColumn = visibleColumnNames.get(i);
			Object value = fieldSummary.get(visibleColumn);
			if(value != null) {
				// The field type is dereferenced below, so every column that has a summary value
				// needs an entry in fieldSetMap.
				DTOFieldType fieldType = (DTOFieldType)fieldSetMap.get(visibleColumn);
				String summaryFunctionType = (String)summaryFunctionTypeMap.get(visibleColumn);
				
				// A UNIQUE total is a map of distinct values, shown as its size plus the column
				// title. For example, three distinct statuses in a "Status" column give "3
				// Status".
				if (value instanceof Map) {
					Map unique = (Map)value;
					value = new String(unique.size() + " "+fieldType.getTitle());
				}
				
				// AVG divides the accumulated sum by rowCnt. An Integer sum of 10 over 4 rows
				// gives 2.5, which Round(…, 0) turns into 3, shown as "3". Any non-Integer value
				// here must be a Float: 10.0 over 3 gives 3.33.
				if(summaryFunctionType != null && summaryFunctionType.equalsIgnoreCase("AVG")) {
					if(value instanceof Integer) {
						// The pattern ends in a decimal point, but zero fraction digits and a
						// hidden separator leave only the integer digits.
						DecimalFormat intFormat = new DecimalFormat("########0.");
						intFormat.setMaximumFractionDigits(0);	//This will remove the decimal portion
						intFormat.setDecimalSeparatorAlwaysShown(false);	//This will remove the decimal point ie .
						float avg = Float.valueOf((Integer)value)/rowCnt;
				        float round= Round(avg,0);
						value = intFormat.format(round);						
					}
					else {
						// NumberFormat.getInstance uses the default locale, so grouping and the
						// decimal mark follow it. In a US locale 1234.5 becomes "1,234.5".
						NumberFormat intFormat = NumberFormat.getInstance();
						intFormat.setMaximumFractionDigits(2);	//Keep at most two decimal places
						float avg = Float.valueOf((Float)value)/rowCnt;
						float round= Round(avg,2);
						value = intFormat.format(round).toString();						
					}						
				}
				else if(summaryFunctionType != null && summaryFunctionType.equalsIgnoreCase("MAX")) {
					// The MAX and MIN prefixes turn the value into a String, so in an integer
					// column it is written as right-aligned text below.
					value = "(MAX) " + value.toString();
				}
				else if(summaryFunctionType != null && summaryFunctionType.equalsIgnoreCase("MIN")) {
					value = "(MIN) " + value.toString();
				}

				// For text columns, a legal-values map turns the raw value into its label. A value
				// missing from that map gives a null label.
				if(fieldType.getFieldType().equals("text")) {
					Map legalValue = fieldType.getLegalValues();
					String strKey = value.toString();
					if(legalValue != null)
						strKey = (String)legalValue.get(strKey);
					colgroupRow.setCellValue(new HSSFRichTextString(strKey));
				}
				else if(fieldType.getFieldType().equals("date")) {
					if(value instanceof Date) {
						Date date = (Date)value;
						colgroupRow.setCellValue(new HSSFRichTextString(FilterProcessorUtil.format_YYYY_MM_DD.format(date)));
					}
					else {
						colgroupRow.setCellValue(new HSSFRichTextString(value.toString()));
					}
				}
				else if(fieldType.getFieldType().equals("integer")) {
					// Only an Integer (a COUNT or an Integer SUM) is written as a number.
					// Formatted AVG strings and prefixed MAX or MIN values become text.
					if(value instanceof Integer) {
						colgroupRow.setCellValue(((Integer)value).doubleValue());						
					}
					else {

						// A thin top border marks the group summary style from
						// createGroupSummaryStyle, so the group right-aligned style is used. Any
						// other border gets the grid one.
						if(groupSummaryStyle.getBorderTop() == HSSFCellStyle.BORDER_THIN) {
							colgroupRow.setCellStyle(groupSummaryRightAlignRowStyle);
						}
						else
							colgroupRow.setCellStyle(gridSummaryRightAlignRowStyle);
						
						HSSFRichTextString integerString = new HSSFRichTextString(value.toString());
						colgroupRow.setCellValue(integerString);
					}
				}
				else {
					colgroupRow.setCellValue(new HSSFRichTextString(value.toString()));
				}
			}
		}
	}

  /**
   * Scales by 10^Rpl, rounds half up with Math.round, then scales back. For Round(3.14159f, 2):
   * 314.159 becomes 314, then 3.14. The result is a float, so it is only the nearest float to that
   * decimal.
   */
  public static float Round(float Rval, int Rpl) {
    float p = (float)Math.pow(10,Rpl);
    Rval = Rval * p;
    float tmp = Math.round(Rval);
    return tmp/p;
}
	
	
	
	public void writeGroupCellValue(HSSFRow groupRow, HSSFCellStyle groupHeaderStyle, Map fieldSetMap, String groupColumnName, Object key, List <String> visibleColumnNames) {
		HSSFCell colgroupRow = groupRow.createCell((short)0);
		colgroupRow.setCellStyle(groupHeaderStyle);
		// groupColumnName must have an entry in fieldSetMap, because the field type is
		// dereferenced with no null check.
		DTOFieldType fieldType = (DTOFieldType)fieldSetMap.get(groupColumnName);
		// A text key with legal values is shown as its mapped label. Date and integer keys are
		// cast directly, so the key's type must match the group column's field type; a null key
		// is written as empty text.
		if(fieldType.getFieldType().equals("text")) {
			Map legalValue = fieldType.getLegalValues();
			String strKey = ObjectUtils.toString(key);
			if(legalValue != null)
				strKey = (String)legalValue.get(strKey);
			colgroupRow.setCellValue(new HSSFRichTextString(strKey));
		}
		else
		if(key != null && fieldType.getFieldType().equals("date")) {
			Date date = (Date)key;
			colgroupRow.setCellValue(new HSSFRichTextString(FilterProcessorUtil.format_YYYY_MM_DD.format(date)));
		}
		else
		if(key != null && fieldType.getFieldType().equals("integer")) {
			colgroupRow.setCellValue(((Integer)key).doubleValue());
		}
		else {
			colgroupRow.setCellValue(new HSSFRichTextString(ObjectUtils.toString(key)));
		}
		// The cells after the first carry the header style, so the merged region from the grouped
		// print shows the style across its full width.
		for(int i = 1; i < visibleColumnNames.size(); i++) {
			colgroupRow = groupRow.createCell((short)i);
			colgroupRow.setCellStyle(groupHeaderStyle);
		}
		
	}
	
	@SuppressWarnings("unchecked")
	public void findGroupSummaryValues(Map rowMap, Map summaryValueMap, Map <String, DTOFieldType> fieldSetMap, String visibleColumnName, String summaryFunctionType) {
		DTOFieldType fieldType = fieldSetMap.get(visibleColumnName);
		Object objValue = rowMap.get(visibleColumnName);
		if(objValue == null)
			return;
		// COUNT keeps an Integer that grows by one per non-null value. Three rows with values and
		// one null give 3.
		if(summaryFunctionType.equalsIgnoreCase("COUNT")) {
			Integer count = (Integer)summaryValueMap.get(visibleColumnName);
			if(count == null)
				count = new Integer(0);
			count = new Integer(count.intValue() + 1);
			summaryValueMap.put(visibleColumnName, count);
		}
		else 
		if(summaryFunctionType.equalsIgnoreCase("UNIQUE")) {
			//Class name will be Map
			Map uniqueCategories = (Map)summaryValueMap.get(visibleColumnName);
			if(uniqueCategories == null) {
				//Add this object into a map so we know about the unique/different categories we have found
				uniqueCategories = new HashMap();
			}
			uniqueCategories.put(objValue,objValue);
			summaryValueMap.put(visibleColumnName, uniqueCategories);
		}
		else 
		if(summaryFunctionType.equalsIgnoreCase("SUM") || summaryFunctionType.equalsIgnoreCase("AVG")) {
			// SUM and AVG use the same running total, and AVG divides it only when written.
			// Integer and Float totals are kept separately by type, and values of other types are
			// ignored. The Integer total uses int arithmetic, so it wraps past Integer.MAX_VALUE.
			if(objValue instanceof java.lang.Integer) {
				Integer sum = (Integer)summaryValueMap.get(visibleColumnName);
				if(sum == null)
					sum = new Integer(0);
				sum = new Integer(sum.intValue() + ((Integer)objValue).intValue());
				summaryValueMap.put(visibleColumnName,sum);
			}
			else if(objValue instanceof java.lang.Float) {
				Float sum = (Float)summaryValueMap.get(visibleColumnName);
				if(sum == null)
					sum = new Float(0);
				sum = new Float(sum.floatValue() + ((Float)objValue).floatValue());
				summaryValueMap.put(visibleColumnName,sum);
			}
		}
		else 
		if(summaryFunctionType.equalsIgnoreCase("MULTIPLIER")) {
			
		}
		else 
		if(summaryFunctionType.equalsIgnoreCase("MAX")) {
			// MAX stores the first value seen. Later values are stored only when they exceed
			// the current maximum.
			if(objValue instanceof java.lang.Integer) {
				Integer max = (Integer)summaryValueMap.get(visibleColumnName);
				if(max == null)
					max = new Integer(0);
				// The first value is stored because the check looks at the map, not at the zero
				// default. So negative values work: -5 then -2 leaves -2.
				if(summaryValueMap.get(visibleColumnName) == null || max.intValue() < ((Integer)objValue).intValue()) {
					summaryValueMap.put(visibleColumnName,objValue);
				}
			}
			else if(objValue instanceof java.lang.Float) {
				Float max = (Float)summaryValueMap.get(visibleColumnName);
				if(max == null)
					max = new Float(0.00);
				if(summaryValueMap.get(visibleColumnName) == null || max < ((Float)objValue)) {
					summaryValueMap.put(visibleColumnName,objValue);
				}
			}
		}
		else 
		if(summaryFunctionType.equalsIgnoreCase("MIN")) {
			// MIN stores the first value, then replaces it only with smaller ones. The values 7,
			// 3, 5 leave 3.
			if(objValue instanceof java.lang.Integer) {
				Integer min = (Integer)summaryValueMap.get(visibleColumnName);
				if(min == null) {
					min = (Integer)objValue;
					summaryValueMap.put(visibleColumnName,min);
				}
				if(min.intValue() > ((Integer)objValue).intValue()) {
					summaryValueMap.put(visibleColumnName,objValue);
				}
			}
			else if(objValue instanceof java.lang.Float) {
				Float min = (Float)summaryValueMap.get(visibleColumnName);
				if(min == null) {
					min = (Float)objValue;
					summaryValueMap.put(visibleColumnName,min);
				}
				if(min > ((Float)objValue)) {
					summaryValueMap.put(visibleColumnName,objValue);
				}
			}
		}
	}
	
	/**
	 * Writes one cell at column col. Columns in the field set are typed by their field type. Other
	 * columns are filled from user summary text, then from user formula columns, and otherwise
	 * left as an empty text cell.
	 */
	public void writeCellValue(HSSFWorkbook workbook, HSSFRow row, int col, Map rowMap, Map <String, DTOFieldType> fieldSetMap,String visibleColumnName, Map <String, Map> userSummaryColumns, Map <String, Map> userFormulaColumns) {
		DTOFieldType fieldType = fieldSetMap.get(visibleColumnName);
		if(fieldType != null) {

			//Set data type formating to newly created cell
			HSSFCellStyle fmtStyle = null;
			HSSFCell cell = row.createCell((short)col);
				// A non-empty field format gets a new cell style with that data format. Each
				// formatted cell adds its own style to the workbook.
				if (fieldType.getFieldFormat() != null 
						&& fieldType.getFieldFormat().length() > 0){
					fmtStyle = workbook.createCellStyle();
					HSSFDataFormat df = workbook.createDataFormat();
					fmtStyle.setDataFormat(df.getFormat(fieldType.getFieldFormat()));
					cell.setCellStyle(fmtStyle);
					}
			
			// Text or string columns take a String, Integer, Double or Float as their string form.
			// Any other type, or null, leaves the value null, and legal values then map it to a
			// label.
			if(fieldType.getFieldType().equals("text") || fieldType.getFieldType().equals("string")) {
				Map legalValue = fieldType.getLegalValues();
				String strValue=null;
				Object objValue=rowMap.get(visibleColumnName);
				if(objValue instanceof String) {
					strValue=(String) objValue;
				} else if(objValue instanceof Integer){
					strValue=((Integer) objValue).toString();
				} else if(objValue instanceof Double){
					strValue=((Double) objValue).toString();
				}else if(objValue instanceof Float){
					strValue=((Float) objValue).toString();
				}
				
				if(legalValue != null) {
					strValue = (String)legalValue.get(strValue);
				}
				cell.setCellValue(new HSSFRichTextString(strValue));
			}
			else
			if(fieldType.getFieldType().equals("date")) {
				// A String date is written as it is and a Date is formatted year-month-day. If
				// formatting throws, for example on a missing value, the cell gets an empty
				// string.
				String strDate = "";
				Object objDate = rowMap.get(visibleColumnName);
			if(objDate != null && objDate instanceof String) {
				strDate = (String)objDate;
			}
			else {
				Date date = (Date)objDate;
				try {
					strDate = FilterProcessorUtil.format_YYYY_MM_DD.format(date);
				}
				catch (Exception e) {
					strDate = "";
				}
			}	
			cell.setCellValue(new HSSFRichTextString(strDate));
			}
			else
			if(fieldType.getFieldType().equals("integer")) {
				Object objInteger = rowMap.get(visibleColumnName);
				// A Long or an Integer becomes a numeric cell. Any other value, or null, fails the
				// Integer cast; the exception is swallowed and the cell keeps no value.
				if(objInteger != null && objInteger instanceof Long) {
					cell.setCellValue(((Long)rowMap.get(visibleColumnName)).doubleValue());
				}
				else {
					try {
					cell.setCellValue(((Integer)rowMap.get(visibleColumnName)).doubleValue());
					}
					catch(Exception e) {
					}
				}
			}
			else
			if(fieldType.getFieldType().equals("float")) {
				Object obj = rowMap.get(visibleColumnName);
				// Float columns treat Double and Float the same way, and any other value leaves
				// the cell blank.
				if(obj != null && obj instanceof Double) {
					cell.setCellValue(((Double)rowMap.get(visibleColumnName)).doubleValue());
				}
				else {
					try {
					cell.setCellValue(((Float)rowMap.get(visibleColumnName)).doubleValue());
					}
					catch(Exception e) {
					}
				}
			}
			else {
				Object objValue = rowMap.get(visibleColumnName);
				if(objValue != null)
					cell.setCellValue(new HSSFRichTextString(objValue.toString()));
			}
		}
		else {	//Must be user defined summary or formula column
			// When a column name is in both maps, the user summary column takes precedence over
			// the user formula column.
			Map userSummaryCol = userSummaryColumns.get(visibleColumnName);
			if(userSummaryCol != null) {
				String text = findUserSummaryCol(rowMap, userSummaryCol, userFormulaColumns);
				row.createCell((short)col).setCellValue(new HSSFRichTextString(text));
			}
			else {
				Map userFormulaCol = userFormulaColumns.get(visibleColumnName);
				if(userFormulaCol != null) {
					String formulaStr = findUserFormulaCol(rowMap, userFormulaCol, userFormulaColumns);
					// POI parses the built formula string, so a template that yields an invalid
					// formula throws. The print methods wrap that as an ApplicationException.
					row.createCell((short)col).setCellFormula(formulaStr);
				}
				else {
					row.createCell((short)col).setCellValue(new HSSFRichTextString(""));
				}
			}
		}
		
	}
	
	/**
	 * Each uppercase letter in the template is a variable. formulaVars maps it to a column name,
	 * and the row's value for that column replaces the letter; every other character is copied as
	 * is. With "A*B", A→qty, B→price and a row where qty=3 and price=2.5, the result is "3*2.5".
	 * The template "text" entry must be present.
	 */
	public String findUserFormulaCol(Map rowMap, Map userFormulaCol, Map userFormulaColumns) {
		StringBuffer formulaBuf = new StringBuffer();
		Map userFormula = (Map)userFormulaCol.get("userFormula");
		StringBuffer text = new StringBuffer((String)userFormula.get("text"));
		Map formulaVars = (Map)userFormula.get("formulaVars");
		if(text.length() > 0) {
			for(int i = 0; i < text.length(); i++) {
				char x = text.charAt(i);
				if(Character.isLetter(x) && Character.isUpperCase(x)) {
					String colName = (String)formulaVars.get(text.substring(i,i+1));
					Object value = rowMap.get(colName);
					if(value == null) {
						// A variable with no row value may name another formula column, which is
						// expanded recursively. If it names nothing, it contributes an empty
						// string.
						Map innerUserFormula = (Map)userFormulaColumns.get(colName);
						if(innerUserFormula != null) {
							// The recursive call returns a String and never null, so an inner
							// formula always comes back wrapped, for example "(3*2.5)".
							value = (Object)findUserFormulaCol(rowMap,innerUserFormula,userFormulaColumns);
							if(value != null) {
								value = "("+value+")"; //Put the parentheses around inner formula since this will be a value for another field;
							}
						}
						if(value == null)
							value = "";
					}
					formulaBuf.append(value);
				}
				else {
					formulaBuf.append(text.charAt(i));
				}
			}
		}
		return formulaBuf.toString();
	}


	
	/**
	 * Expands a summary template in which each variable starts with '#' and runs up to the first
	 * character that is not a letter. summaryVars maps the variable to a column name. For "#qty
	 * and #price", with qty=3 and price=2.5, the first pass gives "3 and #price" and the second
	 * gives "3 and 2.5".
	 */
	public String findUserSummaryCol(Map rowMap, Map userSummaryCol, Map userFormulaColumns) {
		Map userSummary = (Map)userSummaryCol.get("userSummary");
		StringBuffer text = new StringBuffer((String)userSummary.get("text"));
		Map summaryVars = (Map)userSummary.get("summaryVars");
		int start = -1;
		while((start=text.indexOf("#")) > -1) {
			// The '#' is removed before the token is read, so each pass consumes one marker and
			// the loop ends when none are left.
			text.replace(start,start+1,"");
			int end = text.indexOf("#");
			if(end <= -1) //If end is not found, then get to the end of string
				end = text.length();
			// An empty token, as in "##", is skipped. The next pass then removes the second '#'.
			if(text.substring(start, end).length() < 1)
				continue;
			String next = text.substring(start, end).trim();
			char nextChar;
			// The scan from the end cuts the token at each non-letter, leaving only the letters
			// before the first non-letter. "qty and" becomes "qty".
			for(int i = next.length()-1; -1 < i; i--) {
				nextChar= next.charAt(i);
				if(!Character.isLetter(nextChar)) {
					next = next.substring(0,i);
				}
			}
			
			String colName = (String)summaryVars.get(next);
			Object value = rowMap.get(colName);
			if(value == null) {
				Map innerUserFormula = (Map)userFormulaColumns.get(colName);
				if(innerUserFormula != null) {
					value = (Object)findUserFormulaCol(rowMap,innerUserFormula,userFormulaColumns);
					if(value != null) {
						value = "("+value+")"; //Put the parentheses around inner formula since this will be a value for another field;
					}
				}
				if(value == null)
					value = "";
			}
			// Only the token's letters starting at the removed marker's position are replaced, so
			// the text after the variable stays in place.
			text.replace(start,start+next.length(),value.toString());
		}
		return text.toString();
	}
}
