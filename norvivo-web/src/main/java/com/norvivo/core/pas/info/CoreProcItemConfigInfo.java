/*
 * Carries one process item. It holds its id, owning process id, parent id, item type, title and
 * description, a sequence number, and a status id with display text. It also holds a workflow name
 * and step id, a rule id, target and actual start and finish dates, and an item class string. Each
 * method only stores or returns its field, so the object does no checking and allows any
 * combination of nulls.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class CoreProcItemConfigInfo extends CoreInfo {
	/**
	 * CoreProcItemConfigList.findByItemId calls equals on this value, so every item in a list
	 * searched by id needs a non-null itemId.
	 */
	private Integer itemId;
	/**
	 * CoreProcItemConfigList.findByProcId calls equals on this value, so an item with a null
	 * procId makes that filter throw NullPointerException.
	 */
	private Integer procId;
	private Integer parentId;
	private Integer itemTypeId;
	private String itemTitle;
	private String itemDescription;
	/**
	 * Stored as given; this class does no sorting, so any ordering by itemSeq is left to the code
	 * that reads these items.
	 */
	private Integer itemSeq;
	private Integer statusId;
	/**
	 * Stored independently of statusId. Changing statusId does not update this text, so the two
	 * must be set together to stay consistent.
	 */
	private String statusIdDesc;
	private String wfName;
	private Integer corWfStepId;
	private Integer itemRuleId;
	/**
	 * The four dates are separate StandardCalendar references stored as passed. No order between
	 * target and actual, or between start and finish, is enforced.
	 */
	private StandardCalendar targetStartDate;
	private StandardCalendar targetFinishDate;
	private StandardCalendar actualStartDate;
	private StandardCalendar actualFinishDate;
	/**
	 * A plain string with no checks; this class neither loads nor interprets it.
	 */
	private String itemClass;
	public CoreProcItemConfigInfo() {
	}

	/**
	 * Sets itemId
	 */
	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}

	/**
	 * Gets itemId
	 */
	public Integer getItemId() {
		return this.itemId;
	}

	/**
	 * Sets procId
	 */
	public void setProcId(Integer procId) {
		this.procId = procId;
	}

	/**
	 * Gets procId
	 */
	public Integer getProcId() {
		return this.procId;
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
	 * Sets itemTitle
	 */
	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}
	/**
	 * Gets itemTitle
	 */
	public String getItemTitle() {
		return this.itemTitle;
	}
	
	/**
	 * Sets itemDescription
	 */
	public void setItemDescription(String itemDescription) {
		this.itemDescription = itemDescription;
	}

	/**
	 * Gets itemDescription
	 */
	public String getItemDescription() {
		return this.itemDescription;
	}

	/**
	 * Sets itemSeq
	 */
	public void setItemSeq(Integer itemSeq) {
		this.itemSeq = itemSeq;
	}

	/**
	 * Gets itemSeq
	 */
	public Integer getItemSeq() {
		return this.itemSeq;
	}

	/**
	 * Sets statusId
	 */
	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}

	/**
	 * Gets statusId
	 */
	public Integer getStatusId() {
		return this.statusId;
	}

	public void setStatusIdDesc(String statusIdDesc){
		this.statusIdDesc = statusIdDesc;
	}
	public String getStatusIdDesc(){
		return statusIdDesc;
	}
	/**
	 * Sets wfName
	 */
	public void setWfName(String wfName) {
		this.wfName = wfName;
	}

	/**
	 * Gets wfName
	 */
	public String getWfName() {
		return this.wfName;
	}

	/**
	 * Sets corWfStepId
	 */
	public void setCorWfStepId(Integer corWfStepId) {
		this.corWfStepId = corWfStepId;
	}

	/**
	 * Gets corWfStepId
	 */
	public Integer getCorWfStepId() {
		return this.corWfStepId;
	}

	/**
	 * Sets itemRuleId
	 */
	public void setItemRuleId(Integer itemRuleId) {
		this.itemRuleId = itemRuleId;
	}

	/**
	 * Gets itemRuleId
	 */
	public Integer getItemRuleId() {
		return this.itemRuleId;
	}

	/**
	 * Sets targetStartDate
	 */
	public void setTargetStartDate(StandardCalendar targetStartDate) {
		this.targetStartDate = targetStartDate;
	}

	/**
	 * Gets targetStartDate
	 */
	public StandardCalendar getTargetStartDate() {
		return this.targetStartDate;
	}

	/**
	 * Sets targetFinishDate
	 */
	public void setTargetFinishDate(StandardCalendar targetFinishDate) {
		this.targetFinishDate = targetFinishDate;
	}

	/**
	 * Gets targetFinishDate
	 */
	public StandardCalendar getTargetFinishDate() {
		return this.targetFinishDate;
	}

	/**
	 * Sets actualStartDate
	 */
	public void setActualStartDate(StandardCalendar actualStartDate) {
		this.actualStartDate = actualStartDate;
	}

	/**
	 * Gets actualStartDate
	 */
	public StandardCalendar getActualStartDate() {
		return this.actualStartDate;
	}

	/**
	 * Sets actualFinishDate
	 */
	public void setActualFinishDate(StandardCalendar actualFinishDate) {
		this.actualFinishDate = actualFinishDate;
	}

	/**
	 * Gets actualFinishDate
	 */
	public StandardCalendar getActualFinishDate() {
		return this.actualFinishDate;
	}
	
	public void setItemClass(String itemClass) {
		this.itemClass = itemClass;
	}
	
	public String getItemClass() {
		return this.itemClass;
	}
	
}
