/*
 * Party address value that adds the owning party id and an address type id to the line, city,
 * state and zip of CoreAddressInfo. The type id can be set directly, or from a description
 * resolved through the COR_PRTY_ADDR_TYPE lookup table, and it is read back the same way. Setters
 * pass each change to registerChange before storing it. Equality looks only at party id and
 * address type id, and both display methods build the same HTML fragment from the non-blank
 * address parts.
 */
package com.norvivo.core.party.info;

import com.norvivo.core.contact.info.CoreAddressInfo;
import com.norvivo.core.lookup.util.LookUpTables;

import org.apache.commons.lang.StringUtils;

public class CorePartyAddressInfo extends CoreAddressInfo
{
    public static final String ADDRESS_TYPE_ORG_PHYSICAL = "OrgPhysical";

    public static final String ADDRESS_TYPE_ORG_BILLING  = "OrgBilling";
    
    public static final String ADDRESS_TYPE_ORG_MAILING  = "OrgMailing";

    public static final String ADDRESS_TYPE_PER_HOME  = "PerHome";
    
    /** The party id associated with the party address */
    private Integer		m_partyId;
    
    /** The address type id associated with the party address */
    private Integer	m_addressTypeId;

	/**
	 * Sets the party id
	 * 
	 * @param partyId The partyId to set.
	 */
	public void setPartyId(Integer partyId)
	{
		// registerChange reads the old value before the field is overwritten; swapping these two
		// lines would record the new value as both old and new.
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
	 * Sets the address type id
	 * 
	 * @param addressTypeId The addressTypeId to set.
	 */
	public void setAddressTypeId(Integer addressTypeId)
	{
		registerChange("addressTypeId", m_addressTypeId, addressTypeId );
		m_addressTypeId = addressTypeId;
	}

	public void setAddressTypeDesc(String desc)
	{
		// A null, empty or all-blank description leaves the current type id unchanged instead of
		// clearing it; otherwise the trimmed text is looked up, so " X " is resolved as "X".
		if( desc != null && desc.trim().length() > 0 )
			setAddressTypeId( LookUpTables.getIntegerLookUpIdUnfiltered( "COR_PRTY_ADDR_TYPE", desc.trim() ) );
	}

	/**
	 * Gets the address type id
	 * 
	 * @return Returns the addressTypeId.
	 */
	public Integer getAddressTypeId()
	{
		return m_addressTypeId;
	}

	public String getAddressTypeDesc()
	{
		// Both null and 0 mean no type, and both return null without consulting the lookup table.
		if( getAddressTypeId() == null || getAddressTypeId().intValue() == 0 )
			return null;
		else
			return LookUpTables.getLookUpDescriptionUnfiltered("COR_PRTY_ADDR_TYPE", getAddressTypeId() );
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

        // The other object must be of this object's exact class or a subclass of it, so a subclass
        // instance compared with a plain instance returns false here.
        if (!this.getClass().isAssignableFrom(other.getClass()))
        {
            return false;
        }

        CorePartyAddressInfo otherInfo = (CorePartyAddressInfo) other;

        boolean isEqual = true;

        // check the ids
        isEqual &= ((this.getPartyId() == null) ? (otherInfo.getPartyId() == null)
                : (this.getPartyId().equals(otherInfo.getPartyId())) );

        // Type ids are compared only when party ids matched. Two addresses with null party ids and
        // null type ids count as equal, whatever their address lines.
        if( isEqual )
        {
            isEqual &= ((this.getAddressTypeId() == null) ? (otherInfo.getAddressTypeId() == null)
                : (this.getAddressTypeId().equals(otherInfo.getAddressTypeId())) );
        }

        return isEqual;
    }
    
    /**
  	 * Displays the address over multiple tags
  	 * 
  	 * @return raw string with html tags
  	 */
  	public String toString()
  	{
  		StringBuffer sb = new StringBuffer();
  		
  		// Each part is appended only when non-blank, together with its separator. For example,
  		// line1 "1 Main St", blank line2, city "Springfield", state "IL" and zip "62701" give "1
  		// Main St<br>Springfield, IL 62701".
  		if( StringUtils.isNotBlank(getLine1()) )
  		{
  			sb.append(getLine1());
 			sb.append("<br>");
  		}
  		
  		if( StringUtils.isNotBlank(getLine2()) )
  		{
  			sb.append( getLine2() );
  			sb.append("<br>");
  		}
  		
  		if( StringUtils.isNotBlank(getCity()) )
  		{
  			sb.append( getCity() );
  			sb.append( ", " );
  		}
  		
  		if( StringUtils.isNotBlank(getState()) )
  		{
  			sb.append( getState() );
  			sb.append( " " );
  		}
  		
  		if( StringUtils.isNotBlank(getZip()) )
  			sb.append( getZip() );

  		// When every part is blank this returns an empty string, never null.
  		return sb.toString();
  	}
  	
	/**
	 * Builds exactly the same string as toString; a change to one format does not carry over to
	 * the other.
	 */
	public String getFullAddressDisplay()
  	{
  		StringBuffer sb = new StringBuffer();
  		
  		if( StringUtils.isNotBlank(getLine1()) )
  		{
  			sb.append(getLine1());
 			sb.append("<br>");
  		}
  		
  		if( StringUtils.isNotBlank(getLine2()) )
  		{
  			sb.append( getLine2() );
  			sb.append("<br>");
  		}
  		
  		if( StringUtils.isNotBlank(getCity()) )
  		{
  			sb.append( getCity() );
  			sb.append( ", " );
  		}
  		
  		if( StringUtils.isNotBlank(getState()) )
  		{
  			sb.append( getState() );
  			sb.append( " " );
  		}
  		
  		if( StringUtils.isNotBlank(getZip()) )
  			sb.append( getZip() );

  		return sb.toString();
  	}

}
