/*
 * Carries the criteria for looking up event types: a single id or a list of ids, a facility, an
 * as-of date, one or several category descriptions, a sub-category description, and an
 * include-global flag. Values are only stored here. The constructor applies this class's defaults
 * after the superclass constructor has run.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.ArrayList;
import java.util.List;

public class EventTypeSearch
    extends CoreSearchInfo
{
  //****************************************************************************
  //  DECLARATIONS
  //****************************************************************************
  private Integer eventTypeId;
  /**
   * Raw list. The setter stores the list object it is given and the getter returns that same
   * object, so later changes the caller makes to it show up in the search.
   */
  private ArrayList eventTypeIdList; //list of eventTypeId for filtering
  private Integer facilityId;
  private StandardCalendar effectiveAsOfDate;
  private String categoryDesc;
  /**
   * Held alongside the single categoryDesc; both may be set, and this class does not reconcile
   * them.
   */
  private List<String> categoryDescList;
  private String subCategoryDesc;
  /**
   * False unless set; initDefaults also puts it to false during construction.
   */
  private boolean includeGlobalTypes;

  //****************************************************************************
  //  GETTERS AND SETTERS
  //****************************************************************************
  private void initDefaults()
  {
    includeGlobalTypes = false;
  }

  public void setFacilityId(Integer facilityId)
  {
    this.facilityId = facilityId;
  }

  public Integer getFacilityId()
  {
    return facilityId;
  }

  /**
   * Overridden as a pair, so the as-of date is kept in this class's own field.
   */
  @Override
  public void setEffectiveAsOfDate(StandardCalendar effectiveAsOfDate)
  {
    this.effectiveAsOfDate = effectiveAsOfDate;
  }

  @Override
  public StandardCalendar getEffectiveAsOfDate()
  {
    return effectiveAsOfDate;
  }

  public void setCategoryDesc(String categoryDesc)
  {
    this.categoryDesc = categoryDesc;
  }

  public String getCategoryDesc()
  {
    return categoryDesc;
  }

  public void setSubCategoryDesc(String subCategoryDesc)
  {
    this.subCategoryDesc = subCategoryDesc;
  }

  public String getSubCategoryDesc()
  {
    return subCategoryDesc;
  }

  public void setEventTypeId(Integer eventTypeId)
  {
    this.eventTypeId = eventTypeId;
  }

  public Integer getEventTypeId()
  {
    return eventTypeId;
  }

  public void setEventTypeIdList(ArrayList eventTypeIdList)
  {
    this.eventTypeIdList = eventTypeIdList;
  }

  public ArrayList getEventTypeIdList()
  {
    return eventTypeIdList;
  }

  public void setIncludeGlobalTypes(boolean includeGlobalTypes)
  {
    this.includeGlobalTypes = includeGlobalTypes;
  }

  public boolean isIncludeGlobalTypes()
  {
    return includeGlobalTypes;
  }

  public void setCategoryDescList(List<String> categoryDescList)
  {
    this.categoryDescList = categoryDescList;
  }

  public List<String> getCategoryDescList()
  {
    return categoryDescList;
  }
  //****************************************************************************
  //  CONSTRUCTORS
  //****************************************************************************

  public EventTypeSearch()
  {
    super();
    // Called after super(), so its value for includeGlobalTypes is the one in place when
    // construction ends.
    initDefaults();
  }
}
