/*
 * Carries one process attribute configuration: its own id, a process id, an attribute type id, and
 * a minimum-required and maximum-allowed count. The accessors only store and return these values.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;

public class CoreProcAttrConfigInfo extends CoreInfo{
	
	/**
	 * All five are boxed Integers that are null until set. Nothing here checks that
	 * minimumRequired is at most maximumAllowed, so code comparing the two must handle nulls
	 * itself.
	 */
	private Integer procAttrConfId, processId, attrTypeId, minimumRequired, maximumAllowed;
	
	public CoreProcAttrConfigInfo(){}
	
	
	/**
	 * Sets procAttrConfId 
	 */
	public void setProcAttrConfId(Integer procAttrConfId){
		this.procAttrConfId = procAttrConfId;
	}
	
	/**
	 * Gets procAttrConfId 
	 */
	public Integer getProcAttrConfId(){
		return this.procAttrConfId;
	}
	
	/**
	 * Sets processId 
	 */
	public void setProcessId(Integer processId){
		this.processId = processId;
	}
	
	/**
	 * Gets processId 
	 */
	public Integer getProcessId(){
		return this.processId;
	}
	
	/**
	 * Sets attrTypeId 
	 */
	public void setAttrTypeId(Integer attrTypeId){
		this.attrTypeId = attrTypeId;
	}
	
	/**
	 * Gets attrTypeId 
	 */
	public Integer getAttrTypeId(){
		return this.attrTypeId;
	}
	
	/**
	 * Sets minimumRequired 
	 */
	public void setMinimumRequired(Integer minimumRequired){
		this.minimumRequired = minimumRequired;
	}
	
	/**
	 * Gets minimumRequired 
	 */
	public Integer getMinimumRequired(){
		return this.minimumRequired;
	}
	
	/**
	 * Sets maximumAllowed 
	 */
	public void setMaximumAllowed(Integer maximumAllowed){
		this.maximumAllowed = maximumAllowed;
	}
	
	/**
	 * Gets maximumAllowed 
	 */
	public Integer getMaximumAllowed(){
		return this.maximumAllowed;
	}
	
}
