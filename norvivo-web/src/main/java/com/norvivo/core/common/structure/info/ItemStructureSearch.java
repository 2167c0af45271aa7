package com.norvivo.core.common.structure.info;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * Criteria for searchItemStructures. getItemStructures sets only structureTypeId, leaving the rest
 * null.
 */
public class ItemStructureSearch extends CoreSearchInfo {

	private Integer structureId;
	private Integer structureTypeId;
	private String structureTypeDesc;
	/**
	 * Boolean rather than boolean, so the flag can stay unset (null) as well as true or false.
	 */
	private Boolean rootsOnly;
	private Integer itemTypeId;
	private Integer parentStructureId;

	/**
	 * Set the node id.
	 * 
	 * @param newval
	 */
	public void setStructureId(Integer newval) {
		structureId = newval;
	}

	/**
	 * Get the node id.
	 * 
	 * @return Node id.
	 */
	public Integer getStructureId() {
		return structureId;
	}

	/**
	 * Set the structure type id.
	 * 
	 * @param newval
	 */
	public void setStructureTypeId(Integer newval) {
		structureTypeId = newval;
	}

	/**
	 * Get the structure type id.
	 * 
	 * @return Structure type id.
	 */
	public Integer getStructureTypeId() {
		return structureTypeId;
	}

	/**
	 * Set the item type id.
	 * 
	 * @param newval
	 */
	public void setItemTypeId(Integer newval) {
		itemTypeId = newval;
	}

	/**
	 * Get the item type id.
	 * 
	 * @return Item type id.
	 */
	public Integer getItemTypeId() {
		return itemTypeId;
	}

	public void setParentStructureId(Integer newval) {
		parentStructureId = newval;
	}

	public Integer getParentStructureId() {
		return parentStructureId;
	}

	/**
	 * @param structureTypeDesc
	 *            The structureTypeDesc to set.
	 */
	public void setStructureTypeDesc(String structureTypeDesc) {
		this.structureTypeDesc = structureTypeDesc;
	}

	/**
	 * @return Returns the structureTypeDesc.
	 */
	public String getStructureTypeDesc() {
		return structureTypeDesc;
	}

	/**
	 * Set whether to only return roots or not.
	 * 
	 * @param asroot
	 */
	public void setRootsOnly(Boolean asroot) {
		this.rootsOnly = asroot;
	}

	/**
	 * Get the flag that determines whether to return only root nodes in search
	 * or not.
	 * 
	 * @return True or false.
	 */
	public Boolean getRootsOnly() {
		return this.rootsOnly;
	}
}
