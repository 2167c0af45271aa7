package com.norvivo.core.event.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

/**
 * Event type together with its ordered task list; the constructor registers the converter the list
 * needs.
 */
public class CoreEventTypeInfo extends CoreEventTypeAbstractInfo
{
	/**
	 * This member wraps the eventTypeTaskList
	 */
	private CoreEventTypeTaskList m_eventTypeTaskList;
	
	/**
	 * Constructor
	 */
	public CoreEventTypeInfo()
	{
		register();
	}
	
	/**
	 * The fully qualified class name serves as the session key, so it changes if the class is
	 * renamed or moved.
	 */
	public static String getSessionKey()
	{
		return CoreEventTypeInfo.class.getName();
	}
	
	/**
	 * Set the list of CoreEventTypeTaskInfo objects into the CoreEventTypeInfo object.
	 * 
	 * @param aEventTypeTaskList	A list of CoreEventTypeTaskInfo objects.
	 */
	public void setEventTypeTaskList(CoreEventTypeTaskList aEventTypeTaskList)
	{
		this.m_eventTypeTaskList = aEventTypeTaskList;
	}
	
	/**
	 * Gets the list of CoreEventTypeTaskInfo objects from the CoreEventTypeInfo object.
	 * 
	 * @return CoreEventTypeTaskList	A list of CoreEventTypeTaskInfo objects.
	 */
	public CoreEventTypeTaskList getEventTypeTaskList()
	{
		return this.m_eventTypeTaskList;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void register()
	{
		// Registers a converter for CoreEventTypeTaskList only when none exists, so repeated
		// construction never replaces it.
		if (CoreConvertUtils.lookup(CoreEventTypeTaskList.class) == null)
			CoreConvertUtils.register(new CoreConverter(), CoreEventTypeTaskList.class);
	}
}
