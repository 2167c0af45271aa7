package com.norvivo.core.event.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.lookup.util.LookUpTables;

/**
 * Base for event type infos: every setter except setResourceTypeDesc records its change through
 * registerChange before assigning, so dirty tracking sees the old and new values.
 */
public abstract class CoreEventTypeAbstractInfo extends CoreInfo
{
	// Event type descriptions
	public static final String EVENT_TYPE_PERFORM_HSPROV_PEER_REVIEW      = "PerformHSProvPeerReview";
	public static final String EVENT_TYPE_PERFORM_HSPROV_INIT_CREDENTIAL_REVIEW_JCAHO    = "PerformHSProvInitCredRvwJCAHO";
	public static final String EVENT_TYPE_PERFORM_HSPROV_INIT_CREDENTIAL_REVIEW_NONJCAHO = "PerformHSProvInitCredRvwNonJCAHO";
	public static final String EVENT_TYPE_PERFORM_HSPROV_RE_CREDENTIAL_REVIEW_JCAHO      = "PerformHSProvReCredRvwJCAHO";
	public static final String EVENT_TYPE_PERFORM_HSPROV_RE_CREDENTIAL_REVIEW_NONJCAHO   = "PerformHSProvReCredRvwNonJCAHO";
	public static final String EVENT_TYPE_HOLD_FACILITY_SAFETY_MEETING    = "HoldFacilitySafetyMeeting";

	//**********************************************************************
	//* Members
	//**********************************************************************	
	private Integer m_eventTypeId;
	private String m_eventTypeDesc;
	private String m_eventTypeDisplayDesc;
	private Integer m_resourceTypeId;

	//**********************************************************************
	//* Mutators
	//**********************************************************************	
	/**
	 * set eventTypeId 
	 **/
	public void setEventTypeId(Integer eventTypeId)
	{
		registerChange("eventTypeId", m_eventTypeId, eventTypeId);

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
	 * set eventTypeDesc; also looks up the eventTypeId if none is set yet
	 **/
	public void setEventTypeDesc(String eventTypeDesc)
	{
		// The id is filled from the COR_EVENT_TYPE lookup only while it is still null, so an id
		// set earlier is kept even if the description names another type.
		if (getEventTypeId() == null)
			this.setEventTypeId(LookUpTables.getIntegerLookUpIdUnfiltered("COR_EVENT_TYPE", eventTypeDesc));

		// The change is registered with the untrimmed argument, but the trimmed value is stored; a
		// null description throws here after the id lookup has already run.
		registerChange("eventTypeDesc", m_eventTypeDesc, eventTypeDesc);

		m_eventTypeDesc = eventTypeDesc.trim();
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
	 * set eventTypeDisplayDesc 
	 **/
	public void setEventTypeDisplayDesc(String eventTypeDisplayDesc)
	{
		registerChange("eventTypeDisplayDesc", m_eventTypeDisplayDesc, eventTypeDisplayDesc);

		m_eventTypeDisplayDesc = eventTypeDisplayDesc;
	}
	/**
	 * get eventTypeDisplayDesc
	 * @return String 
	 **/
	public String getEventTypeDisplayDesc()
	{
		return m_eventTypeDisplayDesc;
	}
	/**
	 * set resourceTypeId 
	 **/
	public void setResourceTypeId(Integer resourceTypeId)
	{
		registerChange("resourceTypeId", m_resourceTypeId, resourceTypeId);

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
	 * get resourceTypeDesc.
	 * @return String 
	 **/
	public String getResourceTypeDesc()
	{
		// A null or zero id yields null without consulting COR_RES_TYPE, so zero means "no
		// resource type".
		return (getResourceTypeId()==null || (getResourceTypeId().intValue()==0))?(null):(LookUpTables.getLookUpDescriptionUnfiltered("COR_RES_TYPE", this.getResourceTypeId()));
	}
	/**
	 * set resourceTypeDesc.
	 * @param desc 
	 **/
	public void setResourceTypeDesc(String desc)
	{
		// Null or blank input leaves the current resource type id unchanged; otherwise the trimmed
		// text is looked up in COR_RES_TYPE.
		if (desc != null && desc.trim().length() > 0)
			this.setResourceTypeId(LookUpTables.getIntegerLookUpIdUnfiltered("COR_RES_TYPE", desc.trim()));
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
}
