package com.norvivo.core.party.info;

import com.norvivo.core.contact.info.CoreEmailInfo;
import com.norvivo.core.lookup.util.LookUpTables;

/**
 * An email address attached to a party and classified by a type from the COR_PRTY_EMAIL_TYPE
 * lookup.
 */
public class CorePartyEmailInfo extends CoreEmailInfo
{
    /** The party id associated with the party email */
    private Integer		m_partyId;

    /** The email type id associated with the party email */
    private Integer	m_emailTypeId;

	/**
	 * Sets the party id
	 * 
	 * @param partyId The partyId to set.
	 */
	public void setPartyId(Integer partyId)
	{
		registerChange("partyId", m_partyId, partyId );
		m_partyId = partyId;
	}

	/**
	 * Gets the party id
	 * 
	 * @return returns the partyId.
	 */
	public Integer getPartyId()
	{
		return m_partyId;
	}

	/**
	 * Sets the email type id
	 * 
	 * @param emailTypeId The emailTypeId to set.
	 */
	public void setEmailTypeId(Integer emailTypeId)
	{
		registerChange("emailTypeId", m_emailTypeId, emailTypeId );
		m_emailTypeId = emailTypeId;
	}

	/**
	 * Gets the email type id
	 * 
	 * @return Returns the emailTypeId.
	 */
	public Integer getEmailTypeId()
	{
		return m_emailTypeId;
	}

	public String getEmailTypeDesc()
	{
		if( getEmailTypeId() == null || getEmailTypeId().intValue() == 0 )
			return null;
		else
			return LookUpTables.getLookUpDescriptionUnfiltered("COR_PRTY_EMAIL_TYPE", getEmailTypeId() );
	}

	public void setEmailTypeDesc(String desc)
	{
		// A null or blank description is ignored and leaves the current type id unchanged.
		if( desc != null && desc.trim().length() > 0 )
			setEmailTypeId( LookUpTables.getIntegerLookUpIdUnfiltered("COR_PRTY_EMAIL_TYPE", desc.trim()) );
	}

	public String getEmailTypeDispDesc()
	{
		// Both null and zero mean no email type, and neither is passed to the lookup table.
		if( getEmailTypeId() == null || getEmailTypeId().intValue() == 0 )
			return null;
		else
			return LookUpTables.getLookUpDisplayDescriptionUnfiltered("COR_PRTY_EMAIL_TYPE", getEmailTypeId() );
	}

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other)
    {
        if (other == null)
        {
            return false;
        }

        // The argument may be this class or a subclass, so a.equals(b) and b.equals(a) can differ
        // when the two are of different classes.
        if (!this.getClass().isAssignableFrom(other.getClass()))
        {
            return false;
        }

        CorePartyEmailInfo otherInfo = (CorePartyEmailInfo) other;

        // Equality uses only the party id and email type id, not the address, so two addresses of
        // one type for one party are equal.
        boolean isEqual = true;

        // check the ids
        isEqual &= ((this.getPartyId() == null) ? (otherInfo.getPartyId() == null)
                : (this.getPartyId().equals(otherInfo.getPartyId())) );

        if( isEqual )
        {
            isEqual &= ((this.getEmailTypeId() == null) ? (otherInfo.getEmailTypeId() == null)
                : (this.getEmailTypeId().equals(otherInfo.getEmailTypeId())) );
        }

        return isEqual;
    }
    
	/**
	 * Gets the info object as a string. Format is "emailTypeDisplayDesc: address"
	 * 
	 * @return String The object as a string
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer(); 
	
		// When there is no email type, the text "null" is printed before the colon.
		buf.append( getEmailTypeDispDesc() );
		
		buf.append( ": " );
		
		buf.append( getAddress() );
	
		return buf.toString();
	}

}
