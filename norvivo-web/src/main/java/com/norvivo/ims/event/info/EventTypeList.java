/*
 * Typed list of EventType records: it refuses any other kind of object and finds a record by its
 * type id with a linear scan.
 */
package com.norvivo.ims.event.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class EventTypeList
    extends CoreList
{
  //****************************************************************************
  //  CONSTRUCTORS
  //****************************************************************************
  public EventTypeList()
  {
    super();
  }

  public EventTypeList(EventTypeList list)
  {
    super(list);
  }

  //****************************************************************************
  //  PUBLIC METHODS
  //****************************************************************************
  @Override
  public boolean add(Object object)
  {
    // Rejecting wrong types here lets findByEventTypeId cast every element to EventType without
    // checking.
    if(!(object instanceof EventType))
    {
      throw new IllegalArgumentException("EventTypeList only deals with EventType objects");
    }
    return super.add(object);
  }

  public EventType findByEventTypeId(Integer eventTypeId)
  {
    for(Iterator it=iterator(); it.hasNext();)
    {
      EventType event = (EventType)it.next();
      // The search id is the receiver of equals, so a null id throws NullPointerException.
      // Elements whose own id is null never match, and the first match wins.
      if(eventTypeId.equals(event.getTypeId()))
        return event;
    }
    return null;
  }
}
