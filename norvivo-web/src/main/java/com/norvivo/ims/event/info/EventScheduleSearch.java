/*
 * Carries the filter values for a search of event schedules. These are specific schedule ids, a
 * facility, an as-of date or a between range, an event type id, and event type category and
 * sub-category descriptions as single values or lists. The constructor runs initDefaults, so
 * loadEventType starts as true while every object field starts as null. Apart from that, the
 * members only store and return values.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.ArrayList;
import java.util.List;

/**
 * EventScheduleSearch contains search criteria for list retrieval
 *  
 */
public class EventScheduleSearch extends CoreSearchInfo {

    /**
     * Raw ArrayList, so the element type of the ids is not fixed here, and callers must agree on
     * it.
     */
    private ArrayList eventSchedIdList;
    private Integer facilityId;

    /**
     * The overriding accessors below read and write only this field and never call the superclass
     * versions, so any as-of date that CoreSearchInfo keeps is not updated through them.
     */
    private StandardCalendar effectiveAsOfDate;

    private Integer eventTypeId;

    /******************* ASSOCIATED INFORMATION ************************/

    private String eventTypeCatDesc;
    private List<String> eventTypeCatDescList;
    private String eventTypeSubCatDesc;
    private List<String> eventTypeSubCatDescList;

    /******************** DEFAULTS FOR CONSTRUCTOR *********************/

    private boolean loadEventType;
    
    /**
     * Held separately from effectiveAsOfDate, and nothing here stops the as-of date and the range
     * being set at the same time.
     */
    private StandardCalendar effectiveBetweenStart;
    private StandardCalendar effectiveBetweenEnd;

    /********************** INITIALIZATION *****************************/

    private void initDefaults() {
        // This is the only default set. A caller that does not want the event type loaded must
        // call setLoadEventType(false) after construction.
        loadEventType = true;
    }

    /********************* SET METHODS **********************************/

    public void setEventSchedIdList(ArrayList eventSchedIdList) {
        this.eventSchedIdList = eventSchedIdList;
    }

    public void setFacilityId(Integer facilityId) {
        this.facilityId = facilityId;
    }

    @Override
    public void setEffectiveAsOfDate(StandardCalendar effectiveAsOfDate) {
        this.effectiveAsOfDate = effectiveAsOfDate;
    }

    public void setLoadEventType(boolean loadEventType) {
        this.loadEventType = loadEventType;
    }

    public void setEventTypeCatDesc(String eventTypeCatDesc) {
        this.eventTypeCatDesc = eventTypeCatDesc;
    }

    public void setEventTypeCatDescList(List<String> eventTypeCatDescList) {
        this.eventTypeCatDescList = eventTypeCatDescList;
    }

    public void setEventTypeSubCatDesc(String eventTypeSubCatDesc) {
        this.eventTypeSubCatDesc = eventTypeSubCatDesc;
    }

    public void setEventTypeSubCatDescList(List<String> eventTypeSubCatDescList) {
        this.eventTypeSubCatDescList = eventTypeSubCatDescList;
    }

    public void setEventTypeId(Integer eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    /******************* GET METHODS **********************************/

    public ArrayList getEventSchedIdList() {
        return eventSchedIdList;
    }

    public Integer getFacilityId() {
        return facilityId;
    }

    @Override
    public StandardCalendar getEffectiveAsOfDate() {
        return effectiveAsOfDate;
    }

    public boolean isLoadEventType() {
        return loadEventType;
    }

    public String getEventTypeCatDesc() {
        return eventTypeCatDesc;
    }

    public List<String> getEventTypeCatDescList() {
        return eventTypeCatDescList;
    }

    public String getEventTypeSubCatDesc() {
        return eventTypeSubCatDesc;
    }

    public List<String> getEventTypeSubCatDescList() {
        return eventTypeSubCatDescList;
    }

    public Integer getEventTypeId() {
        return eventTypeId;
    }

    /********************* CONSTRUCTORS ********************************/

    public EventScheduleSearch() {
        super();

        // Runs in the only constructor, so every instance begins with loadEventType set to true.
        initDefaults();
    }

    public void setEffectiveBetweenStart(StandardCalendar effectiveBetweenStart) {
        this.effectiveBetweenStart = effectiveBetweenStart;
    }

    public StandardCalendar getEffectiveBetweenStart() {
        return effectiveBetweenStart;
    }

    public void setEffectiveBetweenEnd(StandardCalendar effectiveBetweenEnd) {
        this.effectiveBetweenEnd = effectiveBetweenEnd;
    }

    public StandardCalendar getEffectiveBetweenEnd() {
        return effectiveBetweenEnd;
    }

}
