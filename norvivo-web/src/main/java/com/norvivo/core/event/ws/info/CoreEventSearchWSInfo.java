package com.norvivo.core.event.ws.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.event.info.CoreEventSearchAbstractInfo;
import com.norvivo.core.party.ws.info.CorePartyRelationshipSearchWSInfo;

/**
 * Event Search Attributes
 * 
 */
public class CoreEventSearchWSInfo extends CoreEventSearchAbstractInfo
{
	/* For party relationship search */
	private CorePartyRelationshipSearchWSInfo m_partyRelationshipSearch;

	/** Initialize component attributes using constructors with no parameters produces an empty search form*/
	private void initPartyRelationshipSearch()
	{
		// Starts with an empty relationship search so the consumer and supplier accessors can
		// reach through it without null checks.
		m_partyRelationshipSearch = new CorePartyRelationshipSearchWSInfo();
	}
	
	/**
	 * Constructor
	 * 
	 */
	public CoreEventSearchWSInfo()
	{
		// The relationship search must exist before any setter runs, because every consumer,
		// supplier and date accessor dereferences it.
		initPartyRelationshipSearch();
		register();
	}
	
	private void setPartyRelationshipSearch(CorePartyRelationshipSearchWSInfo aPartyRelationshipSearch)
	{
		m_partyRelationshipSearch = aPartyRelationshipSearch;
	}

	private CorePartyRelationshipSearchWSInfo getPartyRelationshipSearch()
	{
		return m_partyRelationshipSearch ;
	}

	/**
	 * Set the consumer party role ID
	 * 
	 * @param aPartyRoleId
	 */
	public void setConsumerPartyRoleId(Integer aPartyRoleId)
	{
		// The consumer is stored on the from-role side of the party relationship search.
		this.getPartyRelationshipSearch().getFromRoleSearch().setPartyRoleId(aPartyRoleId);
	}
 
	/**
	 * Get the consumer party role ID
	 * 
	 * @return Integer
	 */
	public Integer getConsumerPartyRoleId()
	{
		return this.getPartyRelationshipSearch().getFromRoleSearch().getPartyRoleId();
	}

	/**
	 * Get the consumer party name
	 * 
	 * @return String
	 */
	public String getConsumerPartyName()
	{
		return this.getPartyRelationshipSearch().getFromRoleSearch().getPartyName();
	}

	/**
	 * Set the consumer party name
	 * 
	 * @param aPartyName
	 */
	public void setConsumerPartyName(String aPartyName)
	{
		this.getPartyRelationshipSearch().getFromRoleSearch().setPartyName(aPartyName);
	}

	/**
	 * Set the supplier party role ID
	 * 
	 * @param aPartyRoleId
	 */
	public void setSupplierPartyRoleId(Integer aPartyRoleId)
	{
		// The supplier is stored on the to-role side of the party relationship search.
		this.getPartyRelationshipSearch().getToRoleSearch().setPartyRoleId(aPartyRoleId);
	}

	/**
	 * Get the supplier party role ID
	 * 
	 * @return Integer
	 */
	public Integer getSupplierPartyRoleId()
	{
		return this.getPartyRelationshipSearch().getToRoleSearch().getPartyRoleId();
	}

	/**
	 * Get the supplier party name
	 * 
	 * @return String
	 */
	public String getSupplierPartyName()
	{
		return this.getPartyRelationshipSearch().getToRoleSearch().getPartyName();
	}

	/**
	 * Set the supplier party name
	 * 
	 * @param aPartyName
	 */
	public void setSupplierPartyName(String aPartyName)
	{
		this.getPartyRelationshipSearch().getToRoleSearch().setPartyName(aPartyName);
	}
	

	/**
	 * set as of date
	 * 
	 * @param BeginDate the as of date
	 */
	public void setAsOfDate(StandardCalendar asOfDate)
	{
		// The as-of date lives on the relationship search, not on this object.
		this.getPartyRelationshipSearch().setAsOfDate(asOfDate);
	}

	/**
	 * get as of date
	 * 
	 * @return StandardCalendar
	 */
	public StandardCalendar getAsOfDate()
	{
		return this.getPartyRelationshipSearch().getAsOfDate();
	}

	public void register()
	{
		// Registers a converter for the relationship search class only when none is present.
		if (CoreConvertUtils.lookup(CorePartyRelationshipSearchWSInfo.class) == null)
			CoreConvertUtils.register(new CoreConverter(), CorePartyRelationshipSearchWSInfo.class);
	}
	
	
}
