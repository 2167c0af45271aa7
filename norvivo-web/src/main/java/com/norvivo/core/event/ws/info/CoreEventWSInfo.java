/*
 * Carries an event for web service transfer, holding its tasks as a plain array of
 * CoreEventTaskWSInfo.
 */
package com.norvivo.core.event.ws.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.event.info.CoreEventAbstractInfo;

public class CoreEventWSInfo extends CoreEventAbstractInfo
{
	private CoreEventTaskWSInfo[] m_eventTaskList;

	/**
	 * Constructor
	 */
	public CoreEventWSInfo()
	{
		register();
	}

	public void setEventTaskList(CoreEventTaskWSInfo[] anEventTaskList)
	{
		m_eventTaskList = anEventTaskList;
	}

	public CoreEventTaskWSInfo[] getEventTaskList()
	{
		return m_eventTaskList;
	}

	/**
	 * {@inheritDoc}
	 */
	public void register()
	{
		// Registers a converter for the task array type only when none is found, so later
		// constructions skip registering it again.
		if (CoreConvertUtils.lookup(CoreEventTaskWSInfo[].class) == null)
			CoreConvertUtils.register(new CoreConverter(), CoreEventTaskWSInfo[].class);
	}
}
