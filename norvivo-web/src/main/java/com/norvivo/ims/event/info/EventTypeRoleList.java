package com.norvivo.ims.event.info;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.Iterator;

public class EventTypeRoleList
    extends CoreList
{
  //****************************************************************************
  //  CONSTRUCTORS
  //****************************************************************************
  public EventTypeRoleList()
  {
    super();
  }

  public EventTypeRoleList(EventTypeRoleList list)
  {
    super(list);
  }

  //****************************************************************************
  //  PUBLIC METHODS
  //****************************************************************************
  @Override
  public boolean add(Object object)
  {
    // Rejecting other element types keeps the casts in findByEventTypeRoleId and getActiveList
    // safe.
    if(!(object instanceof EventTypeRole))
    {
      throw new IllegalArgumentException("EventTypeRoleList only deals with EventTypeRole objects");
    }
    return super.add(object);
  }

  /**
   * Returns the first match, or null. A null roleId throws NullPointerException on a non-empty
   * list.
   */
  public EventTypeRole findByEventTypeRoleId(Integer roleId)
  {
    for(Iterator it=iterator(); it.hasNext();)
    {
      EventTypeRole rec = (EventTypeRole)it.next();
      if(roleId.equals(rec.getTypeRoleId()))
        return rec;
    }
    return null;
  }
  
  /**
   * filters this list down to only those records that are active as of the
   * date given...
   * @param effectiveAsOf the date the records must be active on
   * @return a new list holding the active records
   */
  public EventTypeRoleList getActiveList(StandardCalendar effectiveAsOf)
  {
    EventTypeRoleList returnList = new EventTypeRoleList();
    for(Iterator it=iterator(); it.hasNext();)
    {
      EventTypeRole rec = (EventTypeRole)it.next();
      // Both ends of the range count as active. How a null effective or expiration date is handled
      // depends on isBetweenInclusive. A null effectiveAsOf throws NullPointerException on a
      // non-empty list. Matching records are shared with the new list, not copied.
      if(effectiveAsOf.isBetweenInclusive(rec.getEffectiveDate(), rec.getExpirationDate()))
        returnList.add(rec);
    }
    return returnList;
  }
}
