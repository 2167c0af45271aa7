package com.norvivo.core.event.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.lookup.util.LookUpTables;

/**
 * One task template of an event type; its description fields are derived from eventTypeId rather
 * than stored.
 */
public class CoreEventTypeTaskInfo extends CoreInfo
{
	//**********************************************************************
	//* Members
	//**********************************************************************	
	private Integer m_eventTypeTaskId;
	private Integer m_eventTypeId;
	private Integer m_resourceTypeId;
	private Integer m_sequence;
	private Integer m_defaultStatusId;

	//**********************************************************************
	//* Mutators
	//**********************************************************************	
	/**
	 * set eventTypeTaskId 
	 **/
	public void setEventTypeTaskId(Integer eventTypeTaskId)
	{
		this.registerChange("eventTypeTaskId", m_eventTypeTaskId, eventTypeTaskId);

		m_eventTypeTaskId = eventTypeTaskId;
	}
	/**
	 * get eventTypeTaskId
	 * @return Integer 
	 **/
	public Integer getEventTypeTaskId()
	{
		return m_eventTypeTaskId;
	}
	/**
	 * set eventTypeId 
	 **/
	public void setEventTypeId(Integer eventTypeId)
	{
		this.registerChange("eventTypeId", m_eventTypeId, eventTypeId);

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
	 * get eventTypeDesc.
	 * @return String 
	 **/
	public String getEventTypeDesc()
	{
		// A null or zero id returns null and skips the COR_EVENT_TYPE lookup.
		return (getEventTypeId()==null || (getEventTypeId().intValue()==0))?(null):(LookUpTables.getLookUpDescriptionUnfiltered("COR_EVENT_TYPE", this.getEventTypeId()));
	}

	/**
	 * get eventTypeDisplayDesc.
	 * @return String 
	 **/
	public String getEventTypeDisplayDesc()
	{
		// Same zero and null rule as getEventTypeDesc, but it reads the display description.
		return (getEventTypeId()==null || (getEventTypeId().intValue()==0))?(null):(LookUpTables.getLookUpDisplayDescriptionUnfiltered("COR_EVENT_TYPE", this.getEventTypeId()));
	}
	
	/**
	 * set eventTypeDesc.
	 * @param desc 
	 **/
	public void setEventTypeDesc(String desc)
	{
		// Null or blank input is ignored and keeps the current id; otherwise eventTypeId becomes
		// the id found for the trimmed text, with the change registered.
		if (desc != null && desc.trim().length() > 0)
			this.setEventTypeId(LookUpTables.getIntegerLookUpIdUnfiltered("COR_EVENT_TYPE", desc.trim()));
	}
	/**
	 * set resourceTypeId 
	 **/
	public void setResourceTypeId(Integer resourceTypeId)
	{
		this.registerChange("resourceTypeId", m_resourceTypeId, resourceTypeId);

		m_resourceTypeId = resourceTypeId;
	}
	/**
	 * get resourceTypeId
	 * @return Integer 
	 **/
	public Integer getResourceTypeId()
	{
		return m_resourceTypeId;
	}
	/**
	 * set sequence 
	 **/
	public void setSequence(Integer sequence)
	{
		this.registerChange("sequence", m_sequence, sequence);

		m_sequence = sequence;
	}
	/**
	 * get sequence
	 * @return Integer 
	 **/
	public Integer getSequence()
	{
		return m_sequence;
	}
	/**
	 * Determines if the object is "dirty", i.e. an attribute has been changed.
	 * @return boolean true if it is "dirty"
	 */
	public boolean isDirty() 
	{
		if(super.isDirty())
			return true;

		// We have no lists or infos, so return false.
		return false;
	}
	/**
	 * set defaultStatusId 
	 **/
	public void setDefaultStatusId(Integer defaultStatusId)
	{
		// This setter does not call registerChange, so changing defaultStatusId alone leaves
		// isDirty false.
		m_defaultStatusId = defaultStatusId;
	}
	/**
	 * get defaultStatusId
	 * @return Integer 
	 **/
	public Integer getDefaultStatusId()
	{
		return m_defaultStatusId;
	}
}
