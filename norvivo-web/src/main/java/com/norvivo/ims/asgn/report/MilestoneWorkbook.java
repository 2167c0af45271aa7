/*
 * Fills two spreadsheet templates with completed-milestone counts for a set of facilities over one
 * month. The constructors only store the month, the year and the facility ids, and no data is read
 * until a build method runs. buildWorkbook looks up the facilities and sorts them. For each
 * facility it then pulls the month's and the year-to-date milestone lists from the metrics
 * service, writes one bordered detail row per milestone type, and refreshes the template's formula
 * cells. buildBUWorkbook instead sums counts per milestone category across the facilities of three
 * business units. Each build opens its template afresh and leaves the fields unchanged, so either
 * build may be called, and repeated, on the same instance.
 */
package com.norvivo.ims.asgn.report;

import com.norvivo.core.common.poi.WorkbookWrapper;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.info.BusinessUnitMaster;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.organization.info.CoreOrganizationInfo;
import com.norvivo.core.organization.info.CoreOrganizationList;
import com.norvivo.core.organization.info.CoreOrganizationSearchInfo;
import com.norvivo.core.organization.sh.OrganizationServiceHelper;
import com.norvivo.ims.asgn.bh.MilestoneSVC;
import com.norvivo.ims.asgn.info.MilestoneInteraction;
import com.norvivo.ims.asgn.info.MilestoneType;
import com.norvivo.ims.asgn.info.MilestoneTypeList;
import com.norvivo.ims.asgn.info.MilestoneTypeSearch;
import com.norvivo.ims.asgn.ui.MilestoneUI;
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
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellReference;

/**
 * This workbook class represents the Milestone summary and detail workbooks
 *
 *
 */
public class MilestoneWorkbook extends WorkbookWrapper
{
    // File locations for milestone templates
    private String milestone;
    private String milestoneBU;
    private String newline;

    /**
     * Report parameters kept as given. Year and month stay text until a build method parses them,
     * so a non-numeric value fails only at build time, with a NumberFormatException that the
     * build's catch blocks do not translate.
     */
    private String facilityName;
    private String year;
    private String month;
    /**
     * Ids handed to the organization search. Every facility the search finds is reported, in
     * sorted order rather than the order of this list.
     */
    private List<Integer> facilityIds;
    private List<String> categories;
    
    
    // Fields
    private void initFields()
    {
        // Both templates are read from fixed absolute paths on the server file system. When a file
        // is absent, the build fails with an ApplicationException that names the path.
        milestone = "/opt/applications/ccanet/resources/ims/workbooks/events/Milestones.xls";
        milestoneBU = "/opt/applications/ccanet/resources/ims/workbooks/events/MilestonesBU.xls";
        newline = "\n";
    }
    
    /**
     * Create the Milestone Summary workbook for a single facility
     * @param reportTitle - title for the report
     * @param userId - the user running the report
     * @param facilityId - the facility id to report on
     * @param facilityName - the facility's name
     * @param year - the year
     * @param month - the month
     * @throws ApplicationException
     */
    public MilestoneWorkbook(String reportTitle, String userId, Integer facilityId,
                          String facilityName, String year, String month) 
    throws ApplicationException
    {
        // initFields runs first so the template paths are set before any build opens them. The
        // single id is wrapped in a fresh one-element list, so both constructors leave the same
        // shape of state.
        this.initFields();
        this.facilityName = facilityName;
        this.year = year;
        this.month = month;
        this.facilityIds = new ArrayList<Integer>();
        this.facilityIds.add(facilityId);
    }
    
    /**
     * Create the Milestone Summary workbook for multiple facilities
     * @param reportTitle - title for the report
     * @param userId - the user running the report
     * @param facilityIds - the facility ids to report on
     * @param facilityName - the facility(s) name
     * @param year - the year
     * @param month - the month
     * @throws ApplicationException
     */
    public MilestoneWorkbook(String reportTitle, String userId, List<Integer> facilityIds,
                          String facilityName, String year, String month) 
    throws ApplicationException
    {
        // The caller's list object itself is stored, so adding or removing ids in it before a
        // build changes which facilities are searched.
        this.initFields();
        this.facilityName = facilityName;
        this.year = year;
        this.month = month;
        this.facilityIds = facilityIds;
    }    
    
    /**
     * This method builds the milestone workbook from the template, writing the
     * milestones of each facility on the first sheet.
     *
     */
    @Override
    public Workbook buildWorkbook()
    throws ApplicationException
    {
        try 
        {
            // The month is taken as 1 to 12 and shifted to the zero-based month the calendar
            // constructor expects, so month "3" becomes 2 and the start date is the first day of
            // the third month.
            StandardCalendar startDate = new StandardCalendar(Integer.parseInt(year), Integer.parseInt(month)-1, 1);
            // The end date is the last day of that same month, so the monthly range covers the
            // whole month.
            StandardCalendar endDate = startDate.getDateAsOfLastDayOfMonth();
            
            // The year-to-date range runs from January 1st of the end date's year to the same end
            // date, so for month "3" it spans the first three months.
            StandardCalendar firstDayOfYear = new StandardCalendar(endDate.getYears(), 0, 1);  // January 1st
            
            MetricsSVC metrics = new MetricsSVC();
            MilestoneSVC milestoneSVC = new MilestoneSVC();
            
            // The template is opened as a binary .xls file through POI's file system layer. A
            // missing file raises FileNotFoundException, which the first catch turns into a
            // message naming the path.
            InputStream is = new FileInputStream(this.milestone);
            POIFSFileSystem fs = new POIFSFileSystem(is);               
            Workbook wb = new HSSFWorkbook(fs);
            Sheet sheet = null;
            // One evaluator is made for the workbook and used after all values are written, so the
            // template's formula cells are recalculated against the new data.
            FormulaEvaluator evaluator = wb.getCreationHelper().createFormulaEvaluator();//For refreshing formulas
            
            // Select organization list based on the ids
            CoreOrganizationSearchInfo orgS = new CoreOrganizationSearchInfo();
            orgS.getPartySearch().setPartyIdList(this.facilityIds);
            OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
            CoreOrganizationList orgList = orgSH.searchForOrganization(orgS);
            // Sort the facilities by BMU, division, and name
            Comparator cmp = ComparatorUtils.chainedComparator(    
                    new Comparator[]{ new BeanComparator("businessModelUnit"),
                            new BeanComparator("division"), new BeanComparator("name") });
            // The chained comparator compares business model unit first, then division, then name
            // only on ties. As a result, facilities of one unit and division stay together and
            // their detail rows come out grouped that way.
            Collections.sort(orgList, cmp);
            
            // Select the correct sheet
            sheet = wb.getSheetAt(0);
           
            // These references serve only for their zero-based row and column: A5 gives row 4,
            // column 0. The detail block starts at A20 (row 19) and holds category, subcategory,
            // milestone title, month count and year-to-date count in columns A to E.
            CellReference firstCatTotalCell = new CellReference("A5");    
            CellReference firstCatCell = new CellReference("A20");    
            CellReference firstSubCatCell = new CellReference("B20");    
            CellReference firstMilestoneCell = new CellReference("C20");
            CellReference firstMonthTotalCell = new CellReference("D20");
            CellReference firstYTDTotalCell = new CellReference("E20");

            int totalsRow = firstCatTotalCell.getRow();
            // facRow is set once, outside the facility loop, so each facility's detail rows
            // continue straight after the previous facility's with no gap. For example, if the
            // first facility has three types, they fill sheet rows 20 to 22 and the next facility
            // starts at 23.
            int facRow = firstCatCell.getRow();
            
            Cell cell = null;
            
            // The UI helper is used only for its list of milestone category options, whose display
            // labels fill column A of the totals area.
            MilestoneUI milestoneUI = new MilestoneUI(null);
            
            Iterator orgIT = orgList.iterator();
            while(orgIT.hasNext())
            {
                // Process each organization given
                CoreOrganizationInfo org = (CoreOrganizationInfo)orgIT.next();
            
                // Write the category totals cells
                List catList = new ArrayList();
                // These labels are written again for every facility, starting from the same row
                // each time, so every facility writes its labels to the same rows.
                catList.addAll(milestoneUI.getTypeCatOpts());  
                totalsRow = firstCatTotalCell.getRow();
                for (Iterator itt = catList.iterator(); itt.hasNext();)
                {
                    LookUp lookUp = (LookUp)itt.next();
                    cell = getCell(sheet, totalsRow, firstCatTotalCell.getCol());
                    cell.setCellValue(lookUp.getDisplayDescription());
                    totalsRow++;              
                }
                // Get metrics info
                metrics.init(null,org.getPartyId(),null, null,null,firstDayOfYear,endDate);
                metrics.setCompleteMilestoneList(null);
                InteractionList ytdList = metrics.getCompleteMilestoneList(false);
                metrics.init(null,org.getPartyId(),null, null,null,startDate,endDate);
                metrics.setCompleteMilestoneList(null);
                InteractionList msList = metrics.getCompleteMilestoneList(false);
                
                // Distinct milestone type ids seen in this month's list. The contains check keeps
                // each id once, even when a type appears in many interactions.
                List<Integer> milestoneTypeIdList = new ArrayList<Integer>();
                // Get list of milestone types
                MilestoneTypeSearch search = new MilestoneTypeSearch();
                // Only types effective on the last day of the report month are searched for.
                search.setEffectiveAsOfDate(endDate);
                if (msList != null)
                {
                    //Create unique list of milestoneTypeIds
                    for (Iterator msIT = msList.iterator(); msIT.hasNext(); ) 
                    {
                        MilestoneInteraction msInteraction = (MilestoneInteraction)msIT.next();
                        if (msInteraction != null && msInteraction.getMilestoneType() != null)
                        {
                            Integer milestoneId = msInteraction.getMilestoneType().getMilestoneTypeId();
                            if (milestoneId != null && !milestoneTypeIdList.contains(milestoneId))
                            {
                                milestoneTypeIdList.add(milestoneId);
                            }
                        }
                    }
                    // The id filter is applied only when at least one id was found. With no
                    // milestones in the month, or a null month list, the search is not narrowed by
                    // id, so every type effective at the end date is listed and written with zero
                    // counts.
                    if (milestoneTypeIdList.size() > 0)
                    {
                        search.setMilestoneTypeIdList(milestoneTypeIdList);                  
                    }
                }
                MilestoneTypeList typeList = milestoneSVC.searchMilestoneTypes(search);
                if (typeList != null && typeList.size() > 0)
                {
                    // Loop through types and get data for reports
                    for (Iterator it = typeList.iterator(); it.hasNext();)
                    {
                        MilestoneType msType = (MilestoneType)it.next();
                        // Counts start at zero and stay zero when the month list is null or the
                        // type has no id.
                        int countMonth = 0;
                        int countYTD = 0;
                        if (msList != null)
                        {
                            if (msType.getMilestoneTypeId() != null)
                            {
                                // Both counts filter by type id, compared as text: the month count
                                // uses the month list and the year-to-date count uses the list
                                // running from January 1st.
                                countMonth = msList.getListWherePropEquals("milestoneTypeId", msType.getMilestoneTypeId().toString()).size();
                                // Example: a type with id 7 that appears twice in the month list
                                // and five times in the year list gives a row showing 2 and 5. A
                                // null year list gives 0 for the year-to-date column.
                                countYTD = (ytdList == null) ? 0 : ytdList.getListWherePropEquals("milestoneTypeId", msType.getMilestoneTypeId().toString()).size();
                            }
                        }
                        // Write out category columns
                        CellStyle style = wb.createCellStyle();
                        // A new style with medium borders on all four sides is built for each
                        // detail row and applied to each of its five cells.
                        style.setBorderBottom(CellStyle.BORDER_MEDIUM);
                        style.setBorderTop(CellStyle.BORDER_MEDIUM);
                        style.setBorderRight(CellStyle.BORDER_MEDIUM);
                        style.setBorderLeft(CellStyle.BORDER_MEDIUM);                
                        // Create row for the milestone
                        sheet.createRow(facRow);
                        // Build cells for the milestone data
                        cell = getCellorCreate(sheet, facRow, firstCatCell.getCol(), style);
                        cell.setCellValue(msType.getCategoryDisplayDesc());
                        cell = getCellorCreate(sheet, facRow, firstSubCatCell.getCol(), style);
                        cell.setCellValue(msType.getSubCategoryDisplayDesc());
                        cell = getCellorCreate(sheet, facRow, firstMilestoneCell.getCol(), style);
                        cell.setCellValue(msType.getMilestoneTitle());
                        cell = getCellorCreate(sheet, facRow, firstMonthTotalCell.getCol(), style);
                        cell.setCellValue(countMonth);                
                        cell = getCellorCreate(sheet, facRow, firstYTDTotalCell.getCol(), style);
                        cell.setCellValue(countYTD);
                        // One sheet row per milestone type, so a facility with no types returned
                        // from the search adds no detail rows.
                        facRow++;
                    }
                }
            }
            
            // Build the report title for worksheet            
            StringBuffer title1 = new StringBuffer();
            StringBuffer title2 = new StringBuffer();
            // The first title line names the facility only when a name was given; otherwise A1
            // receives an empty string.
            if (this.facilityName != null)
            {
                title1.append("Facility:   ");
                title1.append(this.facilityName);
            }
            title2.append("Month/Year:   ");
            // Month and year come from the metrics start date, which the last init in the loop set
            // to the first day of the report month. The patterns give the month abbreviation and
            // the four-digit year.
            title2.append(metrics.getStartDate().getDateTimeAsString("MMM"));
            title2.append("/");
            title2.append(metrics.getStartDate().getDateTimeAsString("yyyy"));
            this.getCell(sheet, "A1").setCellValue(title1.toString());
            this.getCell(sheet, "A2").setCellValue(title2.toString());  
            
            // Evaluate cell formulas
            Cell formCell = null;
            // i runs over the sheet's row names 5 to 16, covering columns D and E of the totals
            // area that starts at A5. Each non-null cell found is passed to the evaluator so its
            // stored formula result is refreshed after the writes above.
            for (int i=5; i<17;i++)
            {
                formCell = getCell(sheet, "D"+i);
                if(formCell != null)
                {
                    evaluator.evaluateFormulaCell(formCell);
                }
                formCell = getCell(sheet, "E"+i);
                if(formCell != null)
                {
                    evaluator.evaluateFormulaCell(formCell);                        
                }                
            }

            // The workbook is returned in memory; this method does not write it to any file or
            // stream.
            return wb;
        } 
        catch (FileNotFoundException e) 
        {
            // a FileNotFoundException exception was received or thrown from this method 
            throw new ApplicationException("The xls template was not found: " + this.milestone);
        } 
        catch (IOException e) 
        {
            // some other IOException was received or thrown from this method 
            throw new ApplicationException(e);
        } 
    }
    
    /**
     * This method builds the BU reports
     *
     */
    public Workbook buildBUWorkbook()
    throws ApplicationException
    {
        try 
        {
            // Dates are derived as in buildWorkbook. Metrics below is initialized with the month
            // range only, and the year-to-date figures come from its YTD count getter.
            StandardCalendar startDate = new StandardCalendar(Integer.parseInt(year), Integer.parseInt(month)-1, 1);
            StandardCalendar endDate = startDate.getDateAsOfLastDayOfMonth();
            
            StandardCalendar firstDayOfYear = new StandardCalendar(endDate.getYears(), 0, 1);  // January 1st
            
            MetricsSVC metrics = new MetricsSVC();
            
            // The business unit template is opened the same way as the facility template, and a
            // missing file is reported with this path.
            InputStream is = new FileInputStream(this.milestoneBU);
            POIFSFileSystem fs = new POIFSFileSystem(is);               
            Workbook wb = new HSSFWorkbook(fs);
            Sheet sheet = null;
            FormulaEvaluator evaluator = wb.getCreationHelper().createFormulaEvaluator();//For refreshing formulas
            
            // Select organization list based on the ids
            CoreOrganizationSearchInfo orgS = new CoreOrganizationSearchInfo();
            orgS.getPartySearch().setPartyIdList(this.facilityIds);
            OrganizationServiceHelper orgSH = new OrganizationServiceHelper();
            CoreOrganizationList orgList = orgSH.searchForOrganization(orgS);
            // Sort the facilities by BMU, division, and name
            Comparator cmp = ComparatorUtils.chainedComparator(    
                    new Comparator[]{ new BeanComparator("businessModelUnit"),
                            new BeanComparator("division"), new BeanComparator("name") });
            // The sort matches buildWorkbook's. Here it only sets the order in which facilities
            // are visited, and since the counts are plain sums, the totals do not depend on it.
            Collections.sort(orgList, cmp);
            
            // Select the correct sheet
            sheet = wb.getSheetAt(0);
           
            // Row 5 (index 4) is the first category row. Each business unit has a pair of columns,
            // month then year-to-date: D/E for unit 1, F/G for unit 2 and H/I for unit 3.
            CellReference catCell = new CellReference("A5");    
            CellReference bu1MonthCell = new CellReference("D5");
            CellReference bu1YTDCell = new CellReference("E5");
            CellReference bu2MonthCell = new CellReference("F5");
            CellReference bu2YTDCell = new CellReference("G5");
            CellReference bu3MonthCell = new CellReference("H5");
            CellReference bu3YTDCell = new CellReference("I5");

            Cell cell = null;
            
            MilestoneUI milestoneUI = new MilestoneUI(null);
            
            // Write the category totals cells
            int startRow = catCell.getRow();
            List catList = new ArrayList();
            catList.addAll(milestoneUI.getTypeCatOpts()); 
            
            // Division lists for the three units are fetched once, before the category loop, and
            // reused for every category.
            BusinessUnitMaster bu = new BusinessUnitMaster();
            ArrayList<String> bu1 = bu.divisionsByBMU("01");
            ArrayList<String> bu2 = bu.divisionsByBMU("02");
            ArrayList<String> bu3 = bu.divisionsByBMU("03");
            ArrayList allBUList = new ArrayList();
            allBUList.add(bu1);
            allBUList.add(bu2);
            allBUList.add(bu3);
            
            // One sheet row per category option. For each category, every division of every unit
            // is matched against the sorted facilities, and metrics is initialized once per
            // matched facility, so the number of metrics calls is the number of categories times
            // the number of matched facilities.
            for (Iterator itt = catList.iterator(); itt.hasNext();)
            {
                LookUp lookUp = (LookUp)itt.next();
                
                int bu1MonthCount = 0;
                int bu1YTDCount = 0;
                int bu2MonthCount = 0;
                int bu2YTDCount = 0;
                int bu3MonthCount = 0;
                int bu3YTDCount = 0;
                
                for (Iterator allBUIT = allBUList.iterator(); allBUIT.hasNext();)
                {    
                    ArrayList buList = (ArrayList)allBUIT.next();
                    // Null or empty unit lists, null divisions and null organizations are skipped
                    // and add nothing to any count.
                    if (buList != null && buList.size() > 0)
                    {
                        for (Iterator buIT = buList.iterator(); buIT.hasNext();)
                        {
                            String division = (String)buIT.next();
                            if (division != null)
                            {
                                CoreOrganizationList aOrgList = orgList.findByDivision(division);
                                if (aOrgList != null && aOrgList.size() > 0)
                                {
                                    for (Iterator orgIT = aOrgList.iterator(); orgIT.hasNext();)
                                    {
                                        CoreOrganizationInfo org = (CoreOrganizationInfo)orgIT.next();
                                        if (org != null)
                                        {
                                            // Get metrics info
                                            List<String> catTypeList = new ArrayList<String>();
                                            catTypeList.add(lookUp.getDescription());
                                            // The category filter is a one-element list holding
                                            // the lookup's description, while the sheet shows its
                                            // display description. The range passed is the report
                                            // month.
                                            metrics.init(null,org.getPartyId(),null,catTypeList ,null,startDate,endDate);
                                            metrics.setCompleteMilestoneList(null);
                                            // The unit that receives a facility's counts is chosen
                                            // by translating its division, not by which of the
                                            // three lists the division came from, and a
                                            // translation matching none of "1", "2" or "3" adds
                                            // nowhere. Example: if two facilities in unit 2
                                            // divisions complete 3 and 4 milestones of a category
                                            // this month, column F of that category's row gets 7.
                                            if ("1".equals(bu.translateDivisionToBMU(division)))
                                            {
                                                bu1MonthCount += metrics.getCompleteMilestoneCount();
                                                bu1YTDCount += metrics.getCompleteMilestoneCountYTD();
                                            }
                                            if ("2".equals(bu.translateDivisionToBMU(division)))
                                            {
                                                bu2MonthCount += metrics.getCompleteMilestoneCount();
                                                bu2YTDCount += metrics.getCompleteMilestoneCountYTD();
                                            }
                                            if ("3".equals(bu.translateDivisionToBMU(division)))
                                            {
                                                bu3MonthCount += metrics.getCompleteMilestoneCount();
                                                bu3YTDCount += metrics.getCompleteMilestoneCountYTD();
                                            }
                                        }
                                    }
                                }
                            }
                        }                    
                    }
                }
                // The row is written only after all units are summed. A category with no matching
                // facilities still gets its label and six zeros.
                cell = getCell(sheet, startRow, catCell.getCol());
                cell.setCellValue(lookUp.getDisplayDescription());
                cell = getCell(sheet, startRow, bu1MonthCell.getCol());
                cell.setCellValue(bu1MonthCount);
                cell = getCell(sheet, startRow, bu1YTDCell.getCol());
                cell.setCellValue(bu1YTDCount);
                cell = getCell(sheet, startRow, bu2MonthCell.getCol());
                cell.setCellValue(bu2MonthCount);
                cell = getCell(sheet, startRow, bu2YTDCell.getCol());
                cell.setCellValue(bu2YTDCount);
                cell = getCell(sheet, startRow, bu3MonthCell.getCol());
                cell.setCellValue(bu3MonthCount);
                cell = getCell(sheet, startRow, bu3YTDCell.getCol());
                cell.setCellValue(bu3YTDCount);
                startRow++;
            }
            
            // Build the report title for worksheet            
            StringBuffer title1 = new StringBuffer();
            title1.append("Month/Year:   ");
            title1.append(startDate.getDateTimeAsString("MMM"));
            title1.append("/");
            title1.append(startDate.getDateTimeAsString("yyyy"));
            String title2 = "BU Milestones Report";
            // Here the title lines go in A2 and A3, while the facility workbook uses A1 and A2.
            this.getCell(sheet, "A2").setCellValue(title1.toString());
            this.getCell(sheet, "A3").setCellValue(title2.toString());  
            
            // Evaluate cell formulas
            Cell formCell = null;
            // Same refresh as in buildWorkbook, over sheet rows 5 to 16 but across all six count
            // columns D to I.
            for (int i=5; i<17;i++)
            {
                formCell = getCell(sheet, "D"+i);
                if(formCell != null)
                {
                    evaluator.evaluateFormulaCell(formCell);
                }
                formCell = getCell(sheet, "E"+i);
                if(formCell != null)
                {
                    evaluator.evaluateFormulaCell(formCell);                        
                }
                formCell = getCell(sheet, "F"+i);
                if(formCell != null)
                {
                    evaluator.evaluateFormulaCell(formCell);
                }
                formCell = getCell(sheet, "G"+i);
                if(formCell != null)
                {
                    evaluator.evaluateFormulaCell(formCell);                        
                }
                formCell = getCell(sheet, "H"+i);
                if(formCell != null)
                {
                    evaluator.evaluateFormulaCell(formCell);
                }
                formCell = getCell(sheet, "I"+i);
                if(formCell != null)
                {
                    evaluator.evaluateFormulaCell(formCell);                        
                }                
            }

            // The workbook is returned in memory, unwritten.
            return wb;
        } 
        catch (FileNotFoundException e) 
        {
            // a FileNotFoundException exception was received or thrown from this method 
            throw new ApplicationException("The xls template was not found: " + this.milestoneBU);
        } 
        catch (IOException e) 
        {
            // some other IOException was received or thrown from this method 
            throw new ApplicationException(e);
        } 
    }

}
