/*
 * A CoreList that accepts only event tasks, with first-match lookups by resource id and by event
 * type task id and a setter that gives every task the same text.
 */
package com.norvivo.core.event.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class CoreEventTaskList extends CoreList
{
	public CoreEventTaskList()
	{
		super();
	}

	public CoreEventTaskList(CoreEventTaskList in_otherList)
	{
		super(in_otherList);
	}
	
	public Class getComponentType()
	{
		return CoreEventTaskInfo.class;
	}
	
	public boolean add(Object in_newObject)
	{
		// Any other type, including null, is rejected before it reaches the base list.
		if (!(in_newObject instanceof CoreEventTaskInfo))
			throw new IllegalArgumentException("CoreEventTaskList only deals with CoreEventTaskInfo objects");
			
		return super.add(in_newObject);
	}
	
	public CoreEventTaskInfo findResourceId(Integer in_resourceId)
	{
		// Returns the first task whose resource id has the same int value, or null if there is
		// none. The argument and the resource id of each task examined must be non-null.
		Iterator it = iterator();
		CoreEventTaskInfo controlInfo =  null;
		while (it.hasNext())
		{
			controlInfo = (CoreEventTaskInfo) it.next();
			if (controlInfo.getResourceId().intValue() == in_resourceId.intValue())
				return controlInfo;
		}
  	return null;
	}
	
	public CoreEventTaskInfo findByEventTypeTaskId(Integer in_eventTypeTaskId)
	{
		// The same first-match search on the event type task id, which must be set on each task
		// examined.
		Iterator it = iterator();
		CoreEventTaskInfo controlInfo =  null;
		while (it.hasNext())
		{
			controlInfo = (CoreEventTaskInfo) it.next();
			if (controlInfo.getEventTypeTask().getEventTypeTaskId().intValue() == in_eventTypeTaskId.intValue())
				return controlInfo;
		}
  	return null;
	}

	public void setAllTaskText (String in_allText)
	{
		Iterator it = iterator();
		CoreEventTaskInfo taskInfo =  null;
		while (it.hasNext())
		{
			taskInfo = (CoreEventTaskInfo) it.next();
			taskInfo.setText(in_allText);
		}
	}
	
	public String toString()
	{
		// Each task becomes "<sequence>.<task text>" followed by an HTML line break, in list
		// order.
		StringBuffer buf = new StringBuffer();
		CoreEventTaskInfo eventTaskInfo = null; 
		Iterator it = iterator();
		while (it.hasNext())
		{
			eventTaskInfo = (CoreEventTaskInfo) it.next();
			buf.append(eventTaskInfo.getEventTypeTask().getSequence()+"."+eventTaskInfo.toString()+"<BR>");
		}
		return buf.toString();
	}
	
}
