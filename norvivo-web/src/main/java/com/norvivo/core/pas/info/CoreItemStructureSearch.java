/*
 * Holds an optional structure id and structure type id as search keys. Both are boxed Integers
 * that stay null until set, and the accessors only store and return them.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;

public class CoreItemStructureSearch extends CoreInfo {  

	private Integer structureId;
	private Integer structureTypeId;

public CoreItemStructureSearch(){}


	/**
	 * Sets structureId
	 */
	public void setStructureId(Integer structureId){
		this.structureId = structureId;
	}

	/**
	 * Gets structureId
	 */
	public Integer getStructureId(){
		return this.structureId;
	}

	/**
	 * Sets structureTypeId
	 */
	public void setStructureTypeId(Integer structureTypeId){
		this.structureTypeId = structureTypeId;
	}

	/**
	 * Gets structureTypeId
	 */
	public Integer getStructureTypeId(){
		return this.structureTypeId;
	}

}
