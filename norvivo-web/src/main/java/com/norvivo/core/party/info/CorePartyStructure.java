package com.norvivo.core.party.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Core Party Structure Information
 */
public class CorePartyStructure extends CoreInfo
{

	/**
	 * Structure type value matched by structureType.
	 */
	public static String STRUCT_TYPE_PARTNER_DEV_NOTES = "PARTNER_DEV_NOTES";
	
	/** Primary Key **/
	private Long structureId;
	
	/** Additional Attributes **/
	private String structureType;
	private Integer partyId;
	private Integer parentPartyId;
	private String levelDescription;
	

	/**
	 * @param structureId the structureId to set
	 */
	public void setStructureId(Long structureId)
	{
		this.structureId = structureId;
	}
	
	/**
	 * @return the structureId
	 */
	public Long getStructureId()
	{
		return structureId;
	}

	/**
	 * @param structureType the structureType to set
	 */
	public void setStructureType(String structureType)
	{
		this.structureType = structureType;
	}

	/**
	 * @return the structureType
	 */
	public String getStructureType()
	{
		return structureType;
	}

	/**
	 * @param partyId the partyId to set
	 */
	public void setPartyId(Integer partyId)
	{
		this.partyId = partyId;
	}

	/**
	 * @return the partyId
	 */
	public Integer getPartyId()
	{
		return partyId;
	}

	/**
	 * @param parentPartyId the parentPartyId to set
	 */
	public void setParentPartyId(Integer parentPartyId)
	{
		this.parentPartyId = parentPartyId;
	}

	/**
	 * @return the parentPartyId
	 */
	public Integer getParentPartyId()
	{
		return parentPartyId;
	}

	/**
	 * @param levelDescription the levelDescription to set
	 */
	public void setLevelDescription(String levelDescription)
	{
		this.levelDescription = levelDescription;
	}

	/**
	 * @return the levelDescription
	 */
	public String getLevelDescription()
	{
		return levelDescription;
	}

    
   /**
    * Overridden to base equality on unique Party Structure Id
    */
	public boolean equals(final Object other)
	{
		if (other == null)
			return false;
		if (!getClass().isAssignableFrom(other.getClass()))
			return false;

		CorePartyStructure otherInfo = (CorePartyStructure) other;
		boolean isEqual = true;

		isEqual &= getStructureId() == null ? otherInfo.getStructureId() == null 
				: getStructureId().equals(otherInfo.getStructureId());

		return (isEqual);
	}

}
