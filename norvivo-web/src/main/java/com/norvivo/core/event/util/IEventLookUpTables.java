package com.norvivo.core.event.util;

/**
 * It is just a convenience interface to use LookUpTable names in the services
 */
public interface IEventLookUpTables 
{
	//Core Event Type
	public static final String CORE_EVENT_TYPE = "COR_EVENT_TYPE";
}
