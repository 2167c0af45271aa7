/*
 * A task tied to an event, carrying the event id and the event type task it belongs to. Its title
 * is generated from the resource id, the resource type and the event type task's display name.
 */
package com.norvivo.core.event.info;

import com.norvivo.core.resource.info.CoreTaskInfo;

public class CoreEventTaskInfo extends CoreTaskInfo
{
	private Integer        m_eventId;
	private CoreEventTypeTaskInfo  m_eventTypeTask;
	
	{ 
		m_eventTypeTask = new CoreEventTypeTaskInfo();
	}

	public CoreEventTaskInfo()
	{
		super();
		register();
	}
	
	public String getTitle()
	{
    // For resource id 42 this builds "#42 <resource type> for <event type>"; the resource id must
    // be non-null.
    StringBuffer titleBuf = new StringBuffer("#"+getResourceId().toString());
    titleBuf.append(" "+getResourceTypeDisplayDesc());
    titleBuf.append(" for "+getEventTypeTask().getEventTypeDisplayDesc());
    
    if (!titleBuf.toString().equals(super.getTitle()))
    	setTitle(titleBuf.toString()); // keep the stored title in sync with the generated one

  	return super.getTitle();
	}

	public void setEventId(Integer in_eventId) 
	{
		// Unlike the event info setters, this setter does not record the change.
		this.m_eventId = in_eventId;
	}

	public Integer getEventId() 
	{
		return this.m_eventId;
	}

	public void register() 
	{
		super.register();
	}

	public void setEventTypeTask(CoreEventTypeTaskInfo in_eventTypeTask) 
	{
		this.m_eventTypeTask = in_eventTypeTask;
	}

	public CoreEventTypeTaskInfo getEventTypeTask() 
	{
		return this.m_eventTypeTask;
	}
	
}
