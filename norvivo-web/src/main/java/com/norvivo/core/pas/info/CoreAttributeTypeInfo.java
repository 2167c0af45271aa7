package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Attribute type definition holding its code, name, display order, data types, data source and
 * rules for create and update.
 */
public class CoreAttributeTypeInfo extends CoreInfo {
	private Integer atTypeId; 
	private String atCode; 
	private String atName;
	private String atDesc;
	/**
	 * Display order; nothing in this class sorts by it.
	 */
	private Integer atDispSeq;
	private String atDataType; 
	/**
	 * A separate type for the UI is kept beside atDataType.
	 */
	private String atUiDataType; 
	private String atDataSrc;
	private String atCreateRule;
	/**
	 * The lowercase u in atupdtRule is part of the bean property name used by callers.
	 */
	private String atupdtRule; 
	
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
	/**
	 * @param atName the atName to set
	 */
	public void setAtName(String atName) {
		this.atName = atName;
	}
	/**
	 * @return the atName
	 */
	public String getAtName() {
		return atName;
	}
	/**
	 * @param atDesc the atDesc to set
	 */
	public void setAtDesc(String atDesc) {
		this.atDesc = atDesc;
	}
	/**
	 * @return the atDesc
	 */
	public String getAtDesc() {
		return atDesc;
	}
	/**
	 * @param atDispSeq the atDispSeq to set
	 */
	public void setAtDispSeq(Integer atDispSeq) {
		this.atDispSeq = atDispSeq;
	}
	/**
	 * @return the atDispSeq
	 */
	public Integer getAtDispSeq() {
		return atDispSeq;
	}
	/**
	 * @param atDataType the atDataType to set
	 */
	public void setAtDataType(String atDataType) {
		this.atDataType = atDataType;
	}
	/**
	 * @return the atDataType
	 */
	public String getAtDataType() {
		return atDataType;
	}
	/**
	 * @param atUiDataType the atUiDataType to set
	 */
	public void setAtUiDataType(String atUiDataType) {
		this.atUiDataType = atUiDataType;
	}
	/**
	 * @return the atUiDataType
	 */
	public String getAtUiDataType() {
		return atUiDataType;
	}
	/**
	 * @param atDataSrc the atDataSrc to set
	 */
	public void setAtDataSrc(String atDataSrc) {
		this.atDataSrc = atDataSrc;
	}
	/**
	 * @return the atDataSrc
	 */
	public String getAtDataSrc() {
		return atDataSrc;
	}
	/**
	 * @param atCreateRule the atCreateRule to set
	 */
	public void setAtCreateRule(String atCreateRule) {
		this.atCreateRule = atCreateRule;
	}
	/**
	 * @return the atCreateRule
	 */
	public String getAtCreateRule() {
		return atCreateRule;
	}
	/**
	 * @param atupdtRule the atupdtRule to set
	 */
	public void setAtupdtRule(String atupdtRule) {
		this.atupdtRule = atupdtRule;
	}
	/**
	 * @return the atupdtRule
	 */
	public String getAtupdtRule() {
		return atupdtRule;
	}
}
