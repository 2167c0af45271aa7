/*
 * Groups the event type, resource and task search criteria that every event search carries. Each
 * of the three is created empty for every instance, so isSearchCriteria can call into them without
 * null checks unless a setter passes null.
 */
package com.norvivo.core.event.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.resource.info.CoreResourceSearchInfo;
import com.norvivo.core.resource.info.CoreTaskSearchInfo;

abstract public class CoreEventSearchAbstractInfo extends CoreSearchInfo
{
	private CoreEventTypeSearchInfo                  m_eventTypeSearch;
	private CoreResourceSearchInfo                   m_resourceSearch;
	private CoreTaskSearchInfo                       m_taskSearch;
	
	{ 
		m_eventTypeSearch = new CoreEventTypeSearchInfo();
		m_resourceSearch = new CoreResourceSearchInfo();
		m_taskSearch = new CoreTaskSearchInfo();
	}

	public CoreEventSearchAbstractInfo()
	{
		super();
	}

	public Boolean isSearchCriteria() 
	{
		boolean isSearchCriteria = false;
  	// True when any of the three nested searches has criteria. Evaluation stops at the first that
  	// does, in the order type, resource, task.
  	isSearchCriteria = getEventTypeSearch().isSearchCriteria()
    	      || getResourceSearch().isSearchCriteria()
      	    || getTaskSearch().isSearchCriteria();

    return new Boolean(isSearchCriteria);
  }
	
	public void setEventTypeSearch(CoreEventTypeSearchInfo in_eventTypeSearch) 
	{
		this.m_eventTypeSearch = in_eventTypeSearch;
	}

	public CoreEventTypeSearchInfo getEventTypeSearch() 
	{
		return this.m_eventTypeSearch;
	}

	public void setResourceSearch(CoreResourceSearchInfo in_resourceSearch) 
	{
		this.m_resourceSearch = in_resourceSearch;
	}

	public CoreResourceSearchInfo getResourceSearch() 
	{
		return this.m_resourceSearch;
	}

	public void setTaskSearch(CoreTaskSearchInfo in_taskSearch) 
	{
		this.m_taskSearch = in_taskSearch;
	}

	public CoreTaskSearchInfo getTaskSearch() 
	{
		return this.m_taskSearch;
	}

}
