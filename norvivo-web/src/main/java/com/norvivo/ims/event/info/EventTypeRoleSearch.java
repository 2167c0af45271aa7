/*
 * Carries the criteria for looking up event type roles: the owning type id, a single role id, an
 * as-of date, and category and sub-category descriptions. It only stores the values; whatever runs
 * the search decides how each one is applied.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class EventTypeRoleSearch
    extends CoreSearchInfo
{
  //****************************************************************************
  //  DECLARATIONS
  //****************************************************************************
  private Integer typeId;
  private Integer typeRoleId;
  private StandardCalendar effectiveAsOfDate;
  private String categoryDesc;
  private String subCategoryDesc;

  //****************************************************************************
  //  GETTERS AND SETTERS
  //****************************************************************************
  public void setTypeId(Integer typeId)
  {
    this.typeId = typeId;
  }

  public Integer getTypeId()
  {
    return typeId;
  }

  /**
   * The inherited as-of accessors are overridden as a pair, so the date is written to and read
   * back from this class's own field.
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

  public void setTypeRoleId(Integer typeRoleId)
  {
    this.typeRoleId = typeRoleId;
  }

  public Integer getTypeRoleId()
  {
    return typeRoleId;
  }
}
