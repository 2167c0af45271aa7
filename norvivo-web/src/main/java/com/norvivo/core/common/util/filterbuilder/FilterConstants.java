/*
 * Names the string keys the filter classes use to put values into the shared filter info maps and
 * read them back, such as the criteria, rule name and ids that saveFilter reads.
 */
package com.norvivo.core.common.util.filterbuilder;

/*
 * Keys used in the filter info maps shared by the FilterBuilder classes and pages.
 */
public class FilterConstants
{
    public static final String DATALIST = "dataList";
    public static final String FIELDSETUP = "fieldSetUp";
    /**
     * INITIAL_CRITERIA and FILTERED_CRITERIA share "dtoCriteria", so they name the same map entry
     * and writing one replaces the other.
     */
    public static final String INITIAL_CRITERIA = "dtoCriteria";
    public static final String FILTERED_CRITERIA = "dtoCriteria";
    public static final String ERROR_BUFFER = "errorBuf";
    /**
     * saveFilter and the report servlet read the rule name under this key, and the servlet also
     * begins the download's file name with it.
     */
    public static final String FILTER_NAME = "filterRuleName";
    public static final String HEADER_SUMMARY = "headerSummary";
    public static final String FILTER_TYPE_ID = "filterTypeId";
    public static final String FILTER_STATUS_ID = "filterStatusId";
    public static final String FINALLIST = "finalList";
    public static final String SORTCOLUMN = "sortColumn";
    public static final String SORTDIRECTION = "sortDirection";
    public static final String SORTSPECIFIERS = "sortSpecifiers";
    public static final String GROUPCOLUMNNAME = "groupColumnName";
    
	/**
	 * Same string as FILTER_STATUS_ID, just as FILTERTYPEID matches FILTER_TYPE_ID, so either
	 * spelling reads the same entry.
	 */
	public static final String FILTERSTATUSID = "filterStatusId";
	
	public static final String FILTERTYPEID = "filterTypeId";
	
	public static final String FILTERON = "filterOn";
	
	public static final String VISIBLECOLUMNNAMES = "visibleColumnNames";
	
	public static final String LISTCLASSNAME = "listClassName";
	
	public static final String CONFIGCLASSNAME = "configClassName";
	
	public static final String LISTPARAMS = "listParams";
	
	public static final String EXPORTEXCELCLASSNAME = "exportExcelClassName";
	
    // Summary Options
    public static final String SHOWGROUPSUMMARY = "showGroupSummary";
    
    public static final String SHOWGRIDSUMMARY = "showGridSummary";
    
    public static final String SUMMARYFIELDS = "summaryFields";
    
    public static final String USERFORMULACOLUMNS = "userFormulaColumns";
    
    public static final String USERSUMMARYCOLUMNS = "userSummaryColumns";

}// end class
