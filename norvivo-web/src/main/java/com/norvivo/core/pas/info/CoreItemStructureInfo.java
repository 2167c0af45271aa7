/*
 * Describes one item structure entry. It holds its own id, a structure type id with its
 * description, an item type id, a parent id, effective and expiration dates, a sort sequence, a
 * level display text, and four free-form strings for item attributes and the create, edit and
 * status-list rules. Each method only stores or returns its field, with no validation or
 * conversion.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class CoreItemStructureInfo extends CoreInfo {

	/**
	 * Two fields share this line. CoreItemStructureList.findBystructureId calls equals on
	 * structureId, so an entry left with a null structureId makes that lookup throw
	 * NullPointerException.
	 */
	private Integer structureId; private String structureTypeIdDesc;
	/**
	 * CoreItemStructureList.findByStructureTypeId calls equals on this value, so it must be
	 * non-null for every entry in a list filtered that way.
	 */
	private Integer structureTypeId;
	private Integer itemTypeId;
	private Integer parentId;
	/**
	 * Both dates are kept as the StandardCalendar objects passed in; no ordering between them is
	 * checked here.
	 */
	private StandardCalendar effectiveDate;
	private StandardCalendar expirationDate;
	private Integer itemIdSortSeq;
	private String levelDisplayDesc;

	/**
	 * The attribute and rule strings are stored verbatim; nothing in this class parses or
	 * validates their content.
	 */
	private String itemAttribs, itemCreateRule, itemEditRule, itemStatusListRule;

	public CoreItemStructureInfo() {
	}

	/**
	 * Sets structureId
	 */
	public void setStructureId(Integer structureId) {
		this.structureId = structureId;
	}

	/**
	 * Gets structureId
	 */
	public Integer getStructureId() {
		return this.structureId;
	}

	/**
	 * Sets structureTypeIdDesc
	 */
	public void setStructureTypeIdDesc(String structureTypeIdDesc){
		this.structureTypeIdDesc = structureTypeIdDesc;
	}
	/**
	 * Gets structureTypeIdDesc
	 */
	public String getStructureTypeIdDesc(){
		return structureTypeIdDesc;
	}
	
	/**
	 * Sets structureTypeId
	 */
	public void setStructureTypeId(Integer structureTypeId) {
		this.structureTypeId = structureTypeId;
	}

	/**
	 * Gets structureTypeId
	 */
	public Integer getStructureTypeId() {
		return this.structureTypeId;
	}

	/**
	 * Sets itemTypeId
	 */
	public void setItemTypeId(Integer itemTypeId) {
		this.itemTypeId = itemTypeId;
	}

	/**
	 * Gets itemTypeId
	 */
	public Integer getItemTypeId() {
		return this.itemTypeId;
	}

	/**
	 * Sets parentId
	 */
	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	/**
	 * Gets parentId
	 */
	public Integer getParentId() {
		return this.parentId;
	}

	/**
	 * Sets effectiveDate
	 */
	public void setEffectiveDate(StandardCalendar effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	/**
	 * Gets effectiveDate
	 */
	public StandardCalendar getEffectiveDate() {
		return this.effectiveDate;
	}

	/**
	 * Sets expirationDate
	 */
	public void setExpirationDate(StandardCalendar expirationDate) {
		this.expirationDate = expirationDate;
	}

	/**
	 * Gets expirationDate
	 */
	public StandardCalendar getExpirationDate() {
		return this.expirationDate;
	}

	/**
	 * Sets itemIdSortSeq
	 */
	public void setItemIdSortSeq(Integer itemIdSortSeq) {
		this.itemIdSortSeq = itemIdSortSeq;
	}

	/**
	 * Gets itemIdSortSeq
	 */
	public Integer getItemIdSortSeq() {
		return this.itemIdSortSeq;
	}

	/**
	 * Sets levelDisplayDesc
	 */
	public void setLevelDisplayDesc(String levelDisplayDesc) {
		this.levelDisplayDesc = levelDisplayDesc;
	}

	/**
	 * Gets levelDisplayDesc
	 */
	public String getLevelDisplayDesc() {
		return this.levelDisplayDesc;
	}

	public void setItemAttribs(String val){
		itemAttribs = val;
	}
	public String getItemAttribs(){
		return itemAttribs;
	}
	public void setItemCreateRule(String val){
		itemCreateRule = val;
	}
	public String getItemCreateRule(){
		return itemCreateRule;
	}
	public void setItemEditRule(String val){
		itemEditRule = val;
	}
	public String getItemEditRule(){
		return itemEditRule;
	}
	public void setItemStatusListRule(String val){
		itemStatusListRule = val;
	}
	public String getItemStatusListRule(){
		return itemStatusListRule;
	}
}
