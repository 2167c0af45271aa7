package com.norvivo.core.event.sh;

import com.norvivo.core.common.info.IInfo;
import com.norvivo.core.common.info.Status;
import com.norvivo.core.common.services.IServiceHelper;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.event.bh.EventBusinessHandler;
import com.norvivo.core.event.info.CoreEventInfo;
import com.norvivo.core.event.info.CoreEventTypeInfo;
import com.norvivo.core.event.info.CoreEventTypeSearchInfo;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Thin facade that delegates event calls to EventBusinessHandler.
 */
public class EventServiceHelper implements IServiceHelper
{
	// The log.
	private static Log m_logger = LogFactory.getLog(EventServiceHelper.class);
	private EventBusinessHandler eventBH;
	
	private EventBusinessHandler getEventBH() throws SystemException, ApplicationException{
		// The handler is created lazily on first use and then reused; the check is not
		// synchronized, so concurrent first calls may each create one.
		if (this.eventBH==null){
			this.eventBH = new EventBusinessHandler();
		}
		return this.eventBH;
	}
	
	public EventServiceHelper(){
		
	}
	
	/** 
	 * Get a EventType by the search field values
	 * 
	 * @param aSearchInfo
	 * @return CoreEventTypeInfo
	 */
	public CoreEventTypeInfo getEventType(CoreEventTypeSearchInfo aSearchInfo) throws SystemException, ApplicationException
	{
		return this.getEventBH().getEventType(aSearchInfo);
	}
	
	/**
	 * Create all the EventTasks(EventTypeTasks) associated with the EventType of the Event passed in.
	 * 
	 * @param aInfo	the Event passed in
	 * @return CoreEventInfo
	 */
	public CoreEventInfo initEventTasks(CoreEventInfo aInfo) throws SystemException, ApplicationException
	{
		return this.getEventBH().initEventTasks(aInfo);
	}
	/**
	 * {@inheritDoc}
	 */
	public Status validateInfo(IInfo aInfo)
	{
		// Always returns null for any input.
		return null;
	}
	

}
