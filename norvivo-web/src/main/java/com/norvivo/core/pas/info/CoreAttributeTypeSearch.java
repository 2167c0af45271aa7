package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Search criteria with only a type id and a code.
 */
public class CoreAttributeTypeSearch extends CoreInfo {
	private Integer atTypeId; 
	/**
	 * A String, matching CoreAttributeTypeInfo.atCode.
	 */
	private String atCode; 
	
	/**
	 * @param atTypeId the atTypeId to set
	 */
	public void setAtTypeId(Integer atTypeId) {
		this.atTypeId = atTypeId;
	}
	/**
	 * @return the atTypeId
	 */
	public Integer getAtTypeId() {
		return atTypeId;
	}
	/**
	 * @param atCode the atCode to set
	 */
	public void setAtCode(String atCode) {
		this.atCode = atCode;
	}
	/**
	 * @return the atCode
	 */
	public String getAtCode() {
		return atCode;
	}
}
