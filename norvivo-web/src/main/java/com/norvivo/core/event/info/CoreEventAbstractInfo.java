/*
 * Holds the fields shared by event records: the event id, the event type id, a party relationship
 * and a resource. The consumer and supplier accessors read and write the relationship's from role
 * and to role, and the begin and end dates live on the relationship itself, so replacing the
 * relationship object replaces all of them. Event type descriptions are not stored; they are
 * resolved through the COR_EVENT_TYPE lookup table.
 */
package com.norvivo.core.event.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.lookup.util.LookUpTables;
import com.norvivo.core.party.info.CorePartyRelationshipInfo;
import com.norvivo.core.resource.info.CoreResourceInfo;

abstract public class CoreEventAbstractInfo extends CoreInfo
{
	private Integer 							              m_eventId;
	private Integer                               m_eventTypeId;
	private CorePartyRelationshipInfo	            m_partyRelationship;
	private CoreResourceInfo                      m_resource;
	
	{ 
		// Each instance starts with empty relationship and resource objects, so the delegating
		// accessors below work before any setter runs.
		m_partyRelationship = new CorePartyRelationshipInfo();
		m_resource          = new CoreResourceInfo();       
	}
	
	public CoreEventAbstractInfo()
	{
		super();
	}

	public void setEventId(Integer in_eventId) 
	{
		// Records the old and new value through the inherited change tracking before assigning;
		// the relationship and resource setters do not do this.
		registerChange("eventId", m_eventId, in_eventId); 
		this.m_eventId = in_eventId;
	}

	public Integer getEventId() 
	{
		return this.m_eventId;
	}

	public void setPartyRelationship(CorePartyRelationshipInfo in_partyRelationship) 
	{
		this.m_partyRelationship = in_partyRelationship;
	}

	public CorePartyRelationshipInfo getPartyRelationship() 
	{
		return this.m_partyRelationship;
	}

	public void setResource(CoreResourceInfo in_resource) 
	{
		this.m_resource = in_resource;
	}

	public CoreResourceInfo getResource() 
	{
		return this.m_resource;
	}

	public void setEventTypeId(Integer in_eventTypeId) 
	{
		registerChange("eventTypeId", m_eventTypeId, in_eventTypeId); 
		this.m_eventTypeId = in_eventTypeId;
	}

	public Integer getEventTypeId() 
	{
		return this.m_eventTypeId;
	}
	
	public void setEventTypeDesc(String in_desc) 
	{
		// A null or blank description leaves the type id unchanged; otherwise the trimmed text is
		// mapped to its id in COR_EVENT_TYPE.
		if ((in_desc != null) && (in_desc.trim().length() > 0))
		{
			setEventTypeId(LookUpTables.getIntegerLookUpIdUnfiltered(
					"COR_EVENT_TYPE", in_desc.trim()));
		}
	}	

	public String getEventTypeDesc() 
	{
		// An id of null or 0 means no type, so null is returned without a lookup.
		if (getEventTypeId() == null || getEventTypeId().intValue() == 0)
			return null;
		
		return LookUpTables.getLookUpDescriptionUnfiltered(
				"COR_EVENT_TYPE", getEventTypeId());
	}	
	
	public String getEventTypeDisplayDesc()
	{
  	if (getEventTypeId() == null || getEventTypeId().intValue() == 0)
  		return null;
  		
  	return LookUpTables.getLookUpDisplayDescriptionUnfiltered(
  			"COR_EVENT_TYPE", getEventTypeId());
  }

	public boolean equals(Object in_otherInfo)
	{
		if (in_otherInfo == null)
			return false;
		// The other object must be of this class or one of its subclasses. Only the event id is
		// compared, and two null ids count as equal.
		if (!this.getClass().isAssignableFrom(in_otherInfo.getClass()))
			return false;

		CoreEventAbstractInfo otherInfo = (CoreEventAbstractInfo) in_otherInfo;
		boolean isEqual = true;
		
		isEqual &= (getEventId() == null) ? (otherInfo.getEventId() == null)
				: getEventId().equals(otherInfo.getEventId());

		return isEqual;
	}

	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		
		// Built from the supplier name, then the begin date if set, then the end date or " - No
		// end"; for example, supplier X with a begin date and no end date gives "X: <begin> - No
		// end".
		buf.append(getPartyRelationship().getToRole().getPartyName());
		if (getPartyRelationship().getBeginDate() != null)
			buf.append(": "+getPartyRelationship().getBeginDate());
		
		if (getPartyRelationship().getEndDate() != null)
			buf.append(" - "+getPartyRelationship().getEndDate());
		else
			buf.append(" - No end");
			
		return buf.toString();
	}	
	
	public void setConsumerPartyRoleId(Integer in_partyRoleId)
	{
		// Consumer accessors map to the relationship's from role; the supplier accessors below map
		// to its to role.
		getPartyRelationship().getFromRole().setPartyRoleId(in_partyRoleId);
	}

	public Integer getConsumerPartyRoleId()
	{
		return getPartyRelationship().getFromRole().getPartyRoleId();
	}
	
	public void setConsumerPartyName(String in_partyName)
	{
		getPartyRelationship().getFromRole().setPartyName(in_partyName);
	}

	public Long getConsumerPartyErpAddressBookNbr()
	{
		return getPartyRelationship().getFromRole().getErpAddressBookNbr();
	}
	
	public String getConsumerPartyName()
	{
		return getPartyRelationship().getFromRole().getPartyName();
	}
	
	public void setSupplierPartyRoleId(Integer in_partyRoleId)
	{
		getPartyRelationship().getToRole().setPartyRoleId(in_partyRoleId);
	}

	public Integer getSupplierPartyRoleId()
	{
		return getPartyRelationship().getToRole().getPartyRoleId();
	}
	
	public void setSupplierPartyName(String in_partyName)
	{
		getPartyRelationship().getToRole().setPartyName(in_partyName);
	}

	public String getSupplierPartyName()
	{
		return getPartyRelationship().getToRole().getPartyName();
	}	

	public void setBeginDate(StandardCalendar in_beginDate)
	{
		getPartyRelationship().setBeginDate(in_beginDate);
	}

	public StandardCalendar getBeginDate()
	{
		return getPartyRelationship().getBeginDate();
	}

	public void setEndDate(StandardCalendar in_endDate)
	{
		getPartyRelationship().setEndDate(in_endDate);
	}

	public StandardCalendar getEndDate()
	{
		return getPartyRelationship().getEndDate();
	}
	

}
