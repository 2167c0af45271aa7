/*
 * Builds an Excel workbook listing inmate schedule conflicts for one calendar month at one
 * facility. getFilterBuilderMap loads the month's not-cancelled events and assignments through
 * MetricsSVC, collects conflicts from EventService for events whose category is in the selected
 * list, and packs them with class names into a rule map. buildWorkbook hands that map to
 * FilterUtil and returns the workbook it places under "workBook".
 */
package com.norvivo.ims.event.report;

import com.norvivo.core.common.poi.WorkbookWrapper;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilterPrintUtil;
import com.norvivo.core.common.util.filterbuilder.FilterUtil;
import com.norvivo.core.common.util.filterbuilder.info.CoreFilteredDomainList;
import com.norvivo.ims.asgn.report.MetricsSVC;
import com.norvivo.ims.common.info.InteractionList;
import com.norvivo.ims.event.bh.EventService;
import com.norvivo.ims.event.info.Event;
import com.norvivo.ims.event.info.EventList;
import com.norvivo.ims.event.info.FilterConfigInmateConflict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Workbook;

public class EventInmateConflictWorkbook extends WorkbookWrapper {
    
    private String facilityName;
    private String userId;
    private String year;
    private String month;
    private Integer facilityId;
    /**
     * Category descriptions to include; must not be null, since each event is checked against it.
     */
    private List<String> catDescFilter;
    
    public EventInmateConflictWorkbook(String userId, Integer facilityId, String facilityName, List<String> catDescFilter,
                                       String year, String month) {
        super();   
        this.facilityName = facilityName;
        this.userId = userId;
        this.year = year;
        this.month = month;
        this.facilityId = facilityId;
        this.catDescFilter = catDescFilter;
    }

    @Override
    public Workbook buildWorkbook() throws ApplicationException {
        FilterUtil util = new FilterUtil();
        Map newMap = util.printFilteredList(this.getFilterBuilderMap());
        return (Workbook)newMap.get("workBook");
    } 


    public Map getFilterBuilderMap() throws ApplicationException {
        // Month is one-based; the range runs from the first to the last day of that month.
        StandardCalendar startDate = new StandardCalendar(Integer.parseInt(year), Integer.parseInt(month)-1, 1);
        StandardCalendar endDate = startDate.getDateAsOfLastDayOfMonth();
        EventService evtSVC = new EventService(null);
        MetricsSVC metrics = new MetricsSVC();
        // Categories are passed as null here; the category selection is applied in the loop below
        // instead.
        metrics.init(null, this.facilityId, null, null, null, startDate, endDate);
        EventList allEvents = metrics.getNotCancelledEventList();
        InteractionList allAsgn = metrics.getAssignmentList(true);
        //Examine ALL events
        List conflicts = new ArrayList();
        Iterator it = allEvents.iterator();
        while (it.hasNext()) {
            Event evt = (Event)it.next();
            //IF this category is in the selection, include
            if (!this.catDescFilter.contains(evt.getEventType().getCategoryDesc())) continue;
            // Each selected event is compared against the full event list, including events in
            // unselected categories, and against all assignments.
            conflicts.addAll(evtSVC.getAttendInmateConflicts(evt, allEvents, allAsgn));
            //Clear the attend list
            evt.setAttendInmateList(null);
        }

        // Keys read by FilterUtil: the list, config and export class names, a rule title, and the
        // conflicts under listParams as theList.
        Map ruleMap =  new HashMap();
        ruleMap.put("listClassName", CoreFilteredDomainList.class.getName());
        ruleMap.put("configClassName", FilterConfigInmateConflict.class.getName());
        ruleMap.put("exportExcelClassName", FilterPrintUtil.class.getName());
        ruleMap.put("filterRuleName", "Inmate Schedule Conflicts");
        Map listParamsMap = new HashMap();
        listParamsMap.put("theList", conflicts);
        ruleMap.put("listParams", listParamsMap);

        return ruleMap;
    }
    
}
