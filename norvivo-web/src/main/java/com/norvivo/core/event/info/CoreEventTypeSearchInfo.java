package com.norvivo.core.event.info;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * Search criteria for one event type, by id or by description.
 */
public class CoreEventTypeSearchInfo extends CoreSearchInfo
{
	//**********************************************************************
	//* Members
	//**********************************************************************	
	private Integer m_eventTypeId;
	private String m_eventTypeDesc;

	/**
	 *  Used as the session key value
	 */
	public static String getSessionKey()
	{
		return CoreEventTypeSearchInfo.class.getName();
	}
	
	/**
	 * set eventTypeId 
	 **/
	public void setEventTypeId(Integer eventTypeId)
	{
		m_eventTypeId = eventTypeId;
	}
	/**
	 * get eventTypeId
	 * @return Integer 
	 **/
	public Integer getEventTypeId()
	{
		return m_eventTypeId;
	}
	/**
	 * set eventTypeDesc 
	 **/
	public void setEventTypeDesc(String eventTypeDesc)
	{
		m_eventTypeDesc = eventTypeDesc;
	}
	/**
	 * get eventTypeDesc
	 * @return String 
	 **/
	public String getEventTypeDesc()
	{
		return m_eventTypeDesc;
	}
	
	/**
	 * Determines if there is a valid search criteria available,
	 * i.e. an eventTypeId or a non-blank eventTypeDesc is set.
	 */
	public Boolean isSearchCriteria()
	{
		boolean isSearchCriteria = false;
		// A non-null id counts as a criterion even when it is zero; a description counts only if
		// it holds non-whitespace text.
		isSearchCriteria = 	(this.getEventTypeId() != null) ||
		 	(this.getEventTypeDesc() != null && this.getEventTypeDesc().trim().length()> 0);
		
		return new Boolean(isSearchCriteria);
	}

}
