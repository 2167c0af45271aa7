package com.norvivo.core.lookup.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.info.IListable;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * This class holds the information of a given LookUp Code.
 */

public class LookUp extends CoreInfo implements IListable, Serializable
{
	
	/**
	 * Always stored trimmed, and null if blank, through setID.
	 */
	private String ID;
	private String description;
	/**
	 * Public, so direct writes skip the trimming done by setDisplayDescription.
	 */
	public String displayDescription;
	private String activeFlag;
	private String displayFlag;
	private Integer sequenceOrder;
	private Integer lookupTypeId;
	private String lookupTypeDesc;

	
	/**
	 * This is the default constructor
	 */
	public LookUp()
	{

	}

	/**
	 * Get the description of the lookup.
	 * @return	String	the description of the lookup.
	 */
	public String getDescription()
	{
		return this.description;
	}

	/**
	 * Get the ID of the lookup.
	 * @return	String	the ID of the lookup.
	 * @uml.property  name="ID"
	 */
	public String getID()
	{
		return this.ID;
	}

	
	/**
	 * Get the ID of the lookup as an <CODE>Integer</CODE>. 
	 * @return	Integer	the ID of the lookup, or null if it is not numeric.
	 */
	public Integer getLookUpId()
	{
		Integer id = null;
		try
		{
			// Null or non-numeric IDs land in the catch; for example "12" gives 12 and "A" gives
			// null.
			id = new Integer(this.ID);
		}
		catch(Exception e)
		{
			id = null;
		}
		return id;
		
	}

	/**
	 * Set the description of the lookup.
	 * @param	String	the description.
	 */
	public void setDescription(String newDescription)
	{
		// Blank input becomes null, for example "  " gives null and " Red " gives "Red".
		this.description = StringUtils.trimToNull(newDescription);
	}

	/**
	 * Set the ID of the lookup.
	 * @param	String	the ID.
	 */
	public void setID(String newID)
	{
		this.ID = StringUtils.trimToNull(newID);
	}
	
	/**
	 * This constructor takes in a lookup ID and description that will
	 * be assigned to the same display description value.
	 * 
	 * NOTE: Use LookupDescriptions
	 * 
	 * @param lookupId 	the lookup ID
	 * @param lookupDesc	the lookup description that will also be
	 * 					used as the display description
	 */
	public LookUp (String lookupId, String lookupDesc)
	{
		setID(lookupId);
		setDescription(lookupDesc);
		// Both descriptions get the same text, so getDisplayDescription returns it whatever the
		// trimming did.
		setDisplayDescription(lookupDesc);
	}
	
	public String toString()
	{
		return(this.ID + "::" + this.description);
	}

	/**
	 * 
	 * @param lookupId
	 * @param lookupDesc
	 */
	public LookUp (String lookupId, LookupDescriptions lookupDesc)
	{
		setID(lookupId);
		// The argument must not be null, since it is dereferenced here.
		setDescription(lookupDesc.getDescription());
		setDisplayDescription(lookupDesc.getDisplayDescription());
	}
	
	
	public String getDisplayDescription() {
		// Falls back to the plain description when no display text has been set.
		return (displayDescription ==  null)? description : displayDescription;
	}

	public void setDisplayDescription(String newDisplayDescription) {
		displayDescription = StringUtils.trimToNull(newDisplayDescription);
	}
	
	public boolean equals(Object other)
	{
		if (other == null)
			return false;
		// Also accepts subclasses of this object's class, so a.equals(b) may differ from
		// b.equals(a).
		if (!this.getClass().isAssignableFrom(other.getClass()))
			return false;
		LookUp otherInfo = (LookUp)other;
		
		// See if both are empty.
		if (getID() == null && getDescription() == null &&
		    otherInfo.getID() == null && otherInfo.getDescription() == null)
			return true;
		
		// See if the ID's match
		boolean isEqual = true;
		// Only IDs are compared; a null ID is never equal to anything except a fully empty row.
		isEqual = getID() != null && getID().equals(otherInfo.getID());
				
		return isEqual;
	}

	public void setActiveFlag(String activeFlag) {
		this.activeFlag = activeFlag;
	}

	public String getActiveFlag() {
		return activeFlag;
	}

	public void setDisplayFlag(String displayFlag) {
		this.displayFlag = displayFlag;
	}

	public String getDisplayFlag() {
		return displayFlag;
	}

	/**
	 * @param sequenceOrder  the sequenceOrder to set
	 * @uml.property  name="sequenceOrder"
	 */
	public void setSequenceOrder(Integer sequenceOrder)
	{
		this.sequenceOrder = sequenceOrder;
	}

	/**
	 * @return  the sequenceOrder
	 * @uml.property  name="sequenceOrder"
	 */
	public Integer getSequenceOrder()
	{
		return sequenceOrder;
	}

	/**
	 * @param lookupTypeId  the lookupTypeId to set
	 * @uml.property  name="lookupTypeId"
	 */
	public void setLookupTypeId(Integer lookupTypeId)
	{
		this.lookupTypeId = lookupTypeId;
	}

	/**
	 * @return  the lookupTypeId
	 * @uml.property  name="lookupTypeId"
	 */
	public Integer getLookupTypeId()
	{
		return lookupTypeId;
	}

	/**
	 * Static method to return the key used to store this object in a session context.
	 * @return	<CODE>String</CODE>	that represents this objects key to store on a session context.
	 */
	public static String getSessionKey()
	{
		return LookUp.class.getName();
	}

	/**
	 * @param lookupTypeDesc  the lookupTypeDesc to set
	 * @uml.property  name="lookupTypeDesc"
	 */
	public void setLookupTypeDesc(String lookupTypeDesc)
	{
		this.lookupTypeDesc = lookupTypeDesc;
	}

	/**
	 * @return  the lookupTypeDesc
	 * @uml.property  name="lookupTypeDesc"
	 */
	public String getLookupTypeDesc()
	{
		return lookupTypeDesc;
	}
}
