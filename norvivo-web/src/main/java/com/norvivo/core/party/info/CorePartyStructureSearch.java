package com.norvivo.core.party.info;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * Core Party Structure Search
 */
public class CorePartyStructureSearch extends CoreSearchInfo
{
	private String structureType;
	private Integer parentPartyId;
	private Integer partyId;
	/**
	 * partyId, structureId and rootPartiesOnly are carried but do not count toward
	 * isSearchCriteria.
	 */
	private Long structureId;

	/**
	 * To indicate whether to return parties with no parent only
	 */
	private Boolean rootPartiesOnly;
	
	/**
	 * @return true if a structure type or parent party id is set
	 */
	public Boolean isSearchCriteria()
	{
		boolean isSearchCriteria = false;

		// An empty structure type does not count; a parent party id counts even when zero.
		isSearchCriteria = ((getStructureType() != null && getStructureType().length() > 0)
		      || (getParentPartyId() != null)); 

		return (new Boolean(isSearchCriteria));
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
	 * @param rootPartiesOnly the rootPartiesOnly to set
	 */
	public void setRootPartiesOnly(Boolean rootPartiesOnly)
	{
		this.rootPartiesOnly = rootPartiesOnly;
	}

	/**
	 * @return the rootPartiesOnly
	 */
	public Boolean getRootPartiesOnly()
	{
		return rootPartiesOnly;
	}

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
}
