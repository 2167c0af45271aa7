/*
 * Holds an optional configuration id and process id as search keys. Both are boxed Integers that
 * stay null until their setters run, and the class has no other logic.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;

public class CoreProcAttrConfigSearch extends CoreInfo{
	
	private Integer procAttrConfId, processId;
	
	public CoreProcAttrConfigSearch(){}
	
	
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
	
}
