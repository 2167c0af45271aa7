/*
 * Plain data holder for one role within an event type: its own id, the owning type id, an active
 * date range, a name, and category and sub-category ids and descriptions. It also keeps copies of
 * the owning type's name and category display texts. Nothing is computed; values come in through
 * the setters, and equality rests on the role id alone.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class EventTypeRole
    extends CoreInfo
{
  //****************************************************************************
  //  DECLARATIONS
  //****************************************************************************
  private Integer typeRoleId;
  /**
   * Links the role to its EventType by that type's typeId; nothing here checks that such a type
   * exists.
   */
  private Integer typeId;
  /**
   * EventTypeRoleList.getActiveList tests a date against this pair, inclusive at both ends, to
   * decide whether the role is active on that date.
   */
  private StandardCalendar effectiveDate;
  private StandardCalendar expirationDate;
  private String roleName;
  private Integer categoryId;
  private Integer subCategoryId;
  private String categoryDesc;
  private String categoryDisplayDesc;
  private String subCategoryDesc;
  private String subCategoryDisplayDesc;
  /**
   * These three hold the owning type's name and category display texts, so a role can be shown
   * without loading its EventType. They are set separately, and no code here keeps them in step
   * with the type.
   */
  private String eventTypeName;
  private String eventTypeCatDisplayDesc;
  private String eventTypeSubCatDisplayDesc;
  /**
   * Both flags default to false and change only through their setters.
   */
  private boolean secAttrLoaded;
  private boolean deletable;

  //****************************************************************************
  //  GETTERS AND SETTERS
  //****************************************************************************
  public void setTypeRoleId(Integer typeRoleId)
  {
    this.typeRoleId = typeRoleId;
  }

  public Integer getTypeRoleId()
  {
    return typeRoleId;
  }

  public void setTypeId(Integer typeId)
  {
    this.typeId = typeId;
  }

  public Integer getTypeId()
  {
    return typeId;
  }

  public void setEffectiveDate(StandardCalendar effectiveDate)
  {
    this.effectiveDate = effectiveDate;
  }

  public StandardCalendar getEffectiveDate()
  {
    return effectiveDate;
  }

  public void setExpirationDate(StandardCalendar expirationDate)
  {
    this.expirationDate = expirationDate;
  }

  public StandardCalendar getExpirationDate()
  {
    return expirationDate;
  }

  public void setRoleName(String roleName)
  {
    this.roleName = roleName;
  }

  public String getRoleName()
  {
    return roleName;
  }

  public void setCategoryId(Integer categoryId)
  {
    this.categoryId = categoryId;
  }

  public Integer getCategoryId()
  {
    return categoryId;
  }

  public void setSubCategoryId(Integer subCategoryId)
  {
    this.subCategoryId = subCategoryId;
  }

  public Integer getSubCategoryId()
  {
    return subCategoryId;
  }

  public void setCategoryDesc(String categoryDesc)
  {
    this.categoryDesc = categoryDesc;
  }

  public String getCategoryDesc()
  {
    return categoryDesc;
  }

  public void setCategoryDisplayDesc(String categoryDisplayDesc)
  {
    this.categoryDisplayDesc = categoryDisplayDesc;
  }

  public String getCategoryDisplayDesc()
  {
    return categoryDisplayDesc;
  }

  public void setSubCategoryDesc(String subCategoryDesc)
  {
    this.subCategoryDesc = subCategoryDesc;
  }

  public String getSubCategoryDesc()
  {
    return subCategoryDesc;
  }

  public void setSubCategoryDisplayDesc(String subCategoryDisplayDesc)
  {
    this.subCategoryDisplayDesc = subCategoryDisplayDesc;
  }

  public String getSubCategoryDisplayDesc()
  {
    return subCategoryDisplayDesc;
  }

  @Override
  public boolean equals(Object other)
  {
    if(other==null)
      return false;
    // Passes only when other is of this object's class or a subclass of it; otherwise the two are
    // not equal.
    if(!this.getClass().isAssignableFrom(other.getClass()))
      return false;
    EventTypeRole otherInfo = (EventTypeRole)other;
    boolean isEqual = true;

    // Only typeRoleId decides. Two roles with id 12 are equal even if their names or dates differ,
    // and two roles whose ids are both null are equal.
    isEqual &= (getTypeRoleId() == null)? otherInfo.getTypeRoleId() == null : getTypeRoleId().equals(otherInfo.getTypeRoleId());
    return isEqual;
  }

  public void setEventTypeName(String eventTypeName)
  {
    this.eventTypeName = eventTypeName;
  }

  public String getEventTypeName()
  {
    return eventTypeName;
  }

  public void setEventTypeCatDisplayDesc(String eventTypeCatDisplayDesc)
  {
    this.eventTypeCatDisplayDesc = eventTypeCatDisplayDesc;
  }

  public String getEventTypeCatDisplayDesc()
  {
    return eventTypeCatDisplayDesc;
  }

  public void setEventTypeSubCatDisplayDesc(String eventTypeSubCatDisplayDesc)
  {
    this.eventTypeSubCatDisplayDesc = eventTypeSubCatDisplayDesc;
  }

  public String getEventTypeSubCatDisplayDesc()
  {
    return eventTypeSubCatDisplayDesc;
  }

  public void setSecAttrLoaded(boolean secAttrLoaded)
  {
    this.secAttrLoaded = secAttrLoaded;
  }

  public boolean isSecAttrLoaded()
  {
    return secAttrLoaded;
  }

  public void setDeletable(boolean deletable)
  {
    this.deletable = deletable;
  }

  public boolean isDeletable()
  {
    return deletable;
  }
}
