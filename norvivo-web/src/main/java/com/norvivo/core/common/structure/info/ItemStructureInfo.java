package com.norvivo.core.common.structure.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * Info structure that holds nodes in the hierarchy. We keep children and parent
 * so that we could traverse the hierarchy down to (or up to) the root.
 * 
 */
public class ItemStructureInfo extends CoreInfo {
	/**
	 * The node key. equals compares only this field, and the DAO uses it to choose between update
	 * and insert.
	 */
	private Integer structureId;
	private Integer structureTypeId;
	private String structureTypeDesc;
	private String structureTypeDisplayDesc;
	private Integer itemTypeId;
	private String itemTypeDesc;
	private String itemTypeDisplayDesc;
	private Integer parentStructureId;
	private StandardCalendar effectiveDate;
	private StandardCalendar expirationDate;
	private Integer itemSortSeq;
	private String levelDisplayDescription;
	private String itemAttributes;
	private String itemCreateRule;
	private String itemEditRule;
	private String itemStatusListRule;
	/**
	 * Only getters exist for children and parent in this class, so callers of getChildren and
	 * getParent must allow for null.
	 */
	private ItemStructureList children;
	private com.norvivo.core.common.structure.info.ItemStructureInfo parent;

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

	public void setItemSortSeq(Integer newval) {
		itemSortSeq = newval;
	}

	public Integer getItemSortSeq() {
		return itemSortSeq;
	}

	/**
	 * @param levelDisplayDescription
	 *            The levelDisplayDescription to set.
	 */
	public void setLevelDisplayDescription(String levelDisplayDescription) {
		this.levelDisplayDescription = levelDisplayDescription;
	}

	/**
	 * @return Returns the levelDisplayDescription.
	 */
	public String getLevelDisplayDescription() {
		return levelDisplayDescription;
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
	 * Return a list of all direct children of this node.
	 * 
	 * @return ItemStructureList of children.
	 */
	public ItemStructureList getChildren() {
		return children;
	}

	/**
	 * Return a reference to the parent.
	 * 
	 * @return Parent or null if we are the root.
	 */
	public ItemStructureInfo getParent() {
		return parent;
	}

	public void setItemTypeDesc(String itemTypeDesc) {
		this.itemTypeDesc = itemTypeDesc;
	}

	public String getItemTypeDesc() {
		return itemTypeDesc;
	}

	/**
	 * @param itemTypeDisplayDesc
	 *            The itemTypeDisplayDesc to set.
	 */
	public void setItemTypeDisplayDesc(String itemTypeDisplayDesc) {
		this.itemTypeDisplayDesc = itemTypeDisplayDesc;
	}

	/**
	 * @return Returns the itemTypeDisplayDesc.
	 */
	public String getItemTypeDisplayDesc() {
		return itemTypeDisplayDesc;
	}

	/**
	 * @param structureTypeDisplayDesc
	 *            The structureTypeDisplayDesc to set.
	 */
	public void setStructureTypeDisplayDesc(String structureTypeDisplayDesc) {
		this.structureTypeDisplayDesc = structureTypeDisplayDesc;
	}

	/**
	 * @return Returns the structureTypeDisplayDesc.
	 */
	public String getStructureTypeDisplayDesc() {
		return structureTypeDisplayDesc;
	}


	/**
	 * @param itemAttributes
	 *            The itemAttributes to set.
	 */
	public void setItemAttributes(String itemAttributes) {
		this.itemAttributes = itemAttributes;
	}

	/**
	 * @return Returns the itemAttributes.
	 */
	public String getItemAttributes() {
		return itemAttributes;
	}


	/**
	 * Two ItemStructureInfo are the same if their structure ids are the same.
	 * 
	 * @param obj
	 *            The structure to compare to me.
	 * @return True if we match.
	 */
	public boolean equals(Object obj) {

		// Starts true so that the &= below leaves the result equal to the id comparison alone.
		boolean rc = true;

		// obj must be of this object's runtime class or a subclass of it; any other type, or null,
		// is unequal.
		if ((obj == null) || (this.getClass().isAssignableFrom(obj.getClass()) == false)) {
			rc = false;
		} else {
			ItemStructureInfo other = (ItemStructureInfo) obj;
			// Other fields are ignored. Ids 5 and 5 compare equal even with different parents, and
			// two unsaved nodes with null ids also compare equal.
			rc &= ((getStructureId() == null) ? other.getStructureId() == null
					: getStructureId().equals(other.getStructureId()));
		}
		return rc;
	}

	/**
	 * @param itemCreateRule The itemCreateRule to set.
	 */
	public void setItemCreateRule(String itemCreateRule) {
		this.itemCreateRule = itemCreateRule;
	}

	/**
	 * @return Returns the itemCreateRule.
	 */
	public String getItemCreateRule() {
		return itemCreateRule;
	}

	/**
	 * @param itemEditRule The itemEditRule to set.
	 */
	public void setItemEditRule(String itemEditRule) {
		this.itemEditRule = itemEditRule;
	}

	/**
	 * @return Returns the itemEditRule.
	 */
	public String getItemEditRule() {
		return itemEditRule;
	}

	/**
	 * @param statusListRule The statusListRule to set.
	 */
	public void setItemStatusListRule(String statusListRule) {
		itemStatusListRule = statusListRule;
	}

	/**
	 * @return Returns the statusListRule.
	 */
	public String getItemStatusListRule() {
		return itemStatusListRule;
	}

	
}
