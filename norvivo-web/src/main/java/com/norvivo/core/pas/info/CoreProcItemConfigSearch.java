/*
 * Holds optional search keys for process items: item id, process id, sequence, workflow name,
 * workflow step id, parent id and status id. Each is stored and returned without checks. Each
 * stays null until its setter runs, since the no-arg constructor sets nothing.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;

public class CoreProcItemConfigSearch extends CoreInfo {
	/**
	 * These keys share names and types with fields of CoreProcItemConfigInfo, so a value read from
	 * an item can be passed straight to the matching setter here.
	 */
	private Integer itemId;
	private Integer procId;
	private Integer itemSeq;
	private String wfName;
	private Integer corWfStepId;
	private Integer parentId;
	private Integer statusId;
	public CoreProcItemConfigSearch() {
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
	 * Sets parentId
	 */
	public void setParentId(Integer parentId){
		this.parentId = parentId;
	}
	/**
	 * Gets parentId
	 */
	public Integer getParentId(){
		return this.parentId;
	}
	/**
	 * Sets statusId
	 */
	public void setStatusId(Integer statusId){
		this.statusId = statusId;
	}
	/**
	 * Gets statusId
	 */
	public Integer getStatusId(){
		return this.statusId;
	}
}
