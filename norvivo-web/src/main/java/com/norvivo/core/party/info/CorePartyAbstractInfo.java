package com.norvivo.core.party.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.lookup.util.LookUpTables;

/**
 * Base for party info objects, holding the id, entity type, internal indicator and name shared by
 * all party kinds.
 */
public abstract class CorePartyAbstractInfo extends CoreInfo
{
    /**
     * Entity type descriptions for a person and for an organization.
     */
    public static final String ENTITY_TYPE_PERSON = "PER";

    public static final String ENTITY_TYPE_ORGANIZATION = "ORG";

    /** The party identifier */
    private Integer	m_partyId;

    /** The party entity type id */
    private Integer	m_entityTypeId;

    /** The internal indicator */
    private String	m_internalInd;

    /** the party name */
    private String	m_partyName;

	/**
	 * Sets the party identifier
	 * 
	 * @param partyId The partyId to set.
	 */
	public void setPartyId(Integer partyId)
	{
		registerChange("partyId", m_partyId, partyId );
		m_partyId = partyId;
	}

	/**
	 * Gets the party identifier
	 * 
	 * @return Returns the partyId.
	 */
	public Integer getPartyId()
	{
		return m_partyId;
	}

	/**
	 * Sets the internal indicator
	 * 
	 * @param internalInd The internalInd to set.
	 */
	public void setInternalInd(String internalInd)
	{
		// Surrounding whitespace is trimmed before the change is recorded, so " Y" and "Y" are
		// treated as the same value.
		if( internalInd != null )
			internalInd = internalInd.trim();
		
		registerChange("internalInd", m_internalInd, internalInd );
		m_internalInd = internalInd;
	}

	/**
	 * Gets the internal indicator
	 * 
	 * @return Returns the internalInd.
	 */
	public String getInternalInd()
	{
		return m_internalInd;
	}

	/**
	 * Sets the entity type id
	 * 
	 * @param entityTypeId The entityTypeId to set.
	 */
	public void setEntityTypeId(Integer entityTypeId)
	{
		registerChange("entityTypeId", m_entityTypeId, entityTypeId );
		m_entityTypeId = entityTypeId;
	}

	/**
	 * Gets the entity type id
	 * 
	 * @return Returns the entityTypeId.
	 */
	public Integer getEntityTypeId()
	{
		return m_entityTypeId;
	}

	public String getEntityTypeDesc()
	{
		// Both null and zero mean no entity type, and neither is passed to the lookup table.
		if( getEntityTypeId() == null || getEntityTypeId().intValue() == 0 )
			return null;
		else
			return LookUpTables.getLookUpDescriptionUnfiltered("COR_PRTY_ENTITY_TYPE", getEntityTypeId() );
	}

	public void setEntityTypeDesc(String desc)
	{
		// A null or blank description is ignored and leaves the current type id unchanged.
		if( desc != null && desc.trim().length() > 0 )
			setEntityTypeId( LookUpTables.getIntegerLookUpIdUnfiltered("COR_PRTY_ENTITY_TYPE", desc.trim()) );
	}

	/**
	 * Gets the info object as a string. This is the partyId
	 * 
	 * @return String The object as a string
	 */
	public String toString()
	{
		// Output is only the party id, so the result is "null" when no id is set.
		StringBuffer buf = new StringBuffer(); 
	
		buf.append(getPartyId() );
	
		return buf.toString();
	}
	
    public void setPartyName(String partyName)
    {
    	// The name is not passed to registerChange, so setting it is not tracked as a change.
    	m_partyName = partyName;
    }

	public String getPartyName() {
		return m_partyName;
	}

}
