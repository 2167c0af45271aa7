/*
 * Plain data holder for one event type: its id, an optional owning facility, effective and
 * expiration dates, category and sub-category ids with their descriptions, and an attached list of
 * roles. Values arrive only through the setters. The class computes just one thing, a display
 * label built from the name and the facility. Equality rests on the type id alone.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class EventType
    extends CoreInfo
{
  //****************************************************************************
  //  DECLARATIONS
  //****************************************************************************
  private Integer typeId;
  /**
   * Null means the type is not tied to one facility, and getTypeNameFacility then labels it as
   * usable at any facility.
   */
  private Integer facilityId;
  private String facilityCostCenter;
  private StandardCalendar effectiveDate;
  private StandardCalendar expirationDate;
  private String typeName;
  private Integer categoryId;
  private Integer subCategoryId;
  /**
   * Read for the label only when facilityId is set; nothing here keeps it in step with facilityId.
   */
  private String facilityName;
  private String facilityTimezoneId;    
  private String categoryDesc;
  private String categoryDisplayDesc;
  private String subCategoryDesc;
  private String subCategoryDisplayDesc;
  /**
   * Roles belonging to this type. The setter stores the list object it is given and the getter
   * returns that same object, so a caller that changes the returned list changes this type's
   * roles.
   */
  private EventTypeRoleList roleList;
  /**
   * Both flags default to false and change only through their setters; nothing in this class reads
   * them.
   */
  private boolean secAttrLoaded;
  private boolean deletable;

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

  public void setFacilityId(Integer facilityId)
  {
    this.facilityId = facilityId;
  }

  public Integer getFacilityId()
  {
    return facilityId;
  }

  public void setFacilityCostCenter(String facilityCostCenter)
  {
    this.facilityCostCenter = facilityCostCenter;
  }

  public String getFacilityCostCenter()
  {
    return facilityCostCenter;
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

  public void setTypeName(String typeName)
  {
    this.typeName = typeName;
  }

  public String getTypeName()
  {
    return typeName;
  }
  
  /**
   * Builds a display label from the name and facility. Example: name "Work Crew" with facilityId
   * null gives "Work Crew (Any Facility)"; with facilityId 3 and facility name "North" it gives
   * "Work Crew (North)". The branch is chosen by facilityId, not by facilityName, so a set id with
   * no name still takes the second branch.
   */
  public String getTypeNameFacility()
  {
    if(getFacilityId()==null)
      return getTypeName() + " (Any Facility)";
    else
      return getTypeName() + " (" + getFacilityName() + ")";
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

  public void setFacilityName(String facilityName)
  {
    this.facilityName = facilityName;
  }

  public String getFacilityName()
  {
    return facilityName;
  }

  public void setFacilityTimezoneId(String facilityTimezoneId)
  {
    this.facilityTimezoneId = facilityTimezoneId;
  }

  public String getFacilityTimezoneId()
  {
    return facilityTimezoneId;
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

  public void setRoleList(EventTypeRoleList roleList)
  {
    this.roleList = roleList;
  }

  public EventTypeRoleList getRoleList()
  {
    return roleList;
  }
  
  @Override
  public boolean equals(Object other)
  {
    if(other==null)
      return false;
    // Passes only when other is of this object's class or a subclass of it; an instance of a plain
    // superclass is rejected here.
    if(!this.getClass().isAssignableFrom(other.getClass()))
      return false;
    EventType otherInfo = (EventType)other;
    boolean isEqual = true;

    // Only typeId is compared. Two types with id 7 are equal even if their names, dates or
    // facilities differ, and two types whose ids are both null are equal to each other.
    isEqual &= (getTypeId() == null)? otherInfo.getTypeId() == null : getTypeId().equals(otherInfo.getTypeId());
    return isEqual;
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
