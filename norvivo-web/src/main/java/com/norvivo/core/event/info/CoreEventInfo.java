/*
 * An event record that adds a task list, created empty for each instance. Construction registers a
 * converter for the task list type with CoreConvertUtils, and a lookup guards the call so the
 * converter is registered only while none exists.
 */
package com.norvivo.core.event.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

public class CoreEventInfo extends CoreEventAbstractInfo
{
	private CoreEventTaskList          m_eventTaskList;

	{ 
		m_eventTaskList = new CoreEventTaskList();
	}

	public CoreEventInfo()
	{
		super();
		register();
	}

	public void setEventTaskList(CoreEventTaskList in_taskList) 
	{
		this.m_eventTaskList = in_taskList;
	}

	public CoreEventTaskList getEventTaskList() 
	{
		return this.m_eventTaskList;
	}	

	public void register() 
	{
		if (CoreConvertUtils.lookup(CoreEventTaskList.class) == null)
			CoreConvertUtils.register(new CoreConverter(), CoreEventTaskList.class);
	}	

}
