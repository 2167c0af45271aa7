/*
 * Holds an event type's tasks as a CoreList that accepts only CoreEventTypeTaskInfo entries, and
 * renders them as a numbered listing separated by HTML line breaks.
 */
package com.norvivo.core.event.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class CoreEventTypeTaskList extends CoreList
{
	/**
	 * Constructor
	 */
	public CoreEventTypeTaskList()
	{
		super();
	}
	
	/**
	 * Constructor
	 * 
	 * @param eventTypeTaskList	the list to copy
	 */
	public CoreEventTypeTaskList(CoreEventTypeTaskList eventTypeTaskList)
	{
		super(eventTypeTaskList);
	}
	
	/**
	 * {@inheritDoc}
	 */
    public boolean add(Object object)
    {
		// Rejecting other types here keeps the cast in toString valid for entries added through
		// this method.
		if (!(object instanceof CoreEventTypeTaskInfo))
			throw new IllegalArgumentException(
				"CoreEventTypeTaskList only deals with CoreEventTypeTaskInfo objects");
		
        return super.add(object);
    }
    
	/**
	 * {@inheritDoc}
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		CoreEventTypeTaskInfo info = null;
		int i = 1;
		
		Iterator it = this.iterator();
		while (it.hasNext())
		{
			info = (CoreEventTypeTaskInfo)it.next();
			// Numbering starts at 1, so two tasks give "1.<task><BR>2.<task><BR>"; an empty list
			// gives an empty string.
			buf.append(i++ + "." + info.toString() + "<BR>");
		}
		return buf.toString();
	}
}
