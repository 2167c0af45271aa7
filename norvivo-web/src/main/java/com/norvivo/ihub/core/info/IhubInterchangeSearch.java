/*
 * Carries criteria for looking up interchange mappings: the same ids, values and flags as
 * IhubInterchangeInfo, without its audit fields or value Map. Setters store values as given.
 */
package com.norvivo.ihub.core.info;

public class IhubInterchangeSearch {
	public IhubInterchangeSearch() {
	}

	public void setActiveFlag(String activeFlag) {
		this.activeFlag = activeFlag;
	}

	public String getActiveFlag() {
		return activeFlag;
	}

	public void setTargetEndpointId(Integer targetEndpointId) {
		this.targetEndpointId = targetEndpointId;
	}

	public Integer getTargetEndpointId() {
		return targetEndpointId;
	}

	public void setSourceValue(String sourceValue) {
		this.sourceValue = sourceValue;
	}

	public String getSourceValue() {
		return sourceValue;
	}

	public void setInterchangeDomainId(Integer interchangeDomainId) {
		this.interchangeDomainId = interchangeDomainId;
	}

	public Integer getInterchangeDomainId() {
		return interchangeDomainId;
	}

	public void setInterchangeId(Integer interchangeId) {
		this.interchangeId = interchangeId;
	}

	public Integer getInterchangeId() {
		return interchangeId;
	}

	public void setRefIdType(Integer refIdType) {
		this.refIdType = refIdType;
	}

	public Integer getRefIdType() {
		return refIdType;
	}

	public void setTargetValue(String targetValue) {
		this.targetValue = targetValue;
	}

	public String getTargetValue() {
		return targetValue;
	}

	public void setSourceEndpointId(Integer sourceEndpointId) {
		this.sourceEndpointId = sourceEndpointId;
	}

	public Integer getSourceEndpointId() {
		return sourceEndpointId;
	}

	/**
	 * Ids are Integers that start null, so an unset criterion is distinct from an id of zero.
	 */
	private Integer sourceEndpointId;
	private String activeFlag;
	private Integer targetEndpointId;
	/**
	 * sourceValue and targetValue are plain Strings; nothing here says whether matching on them is
	 * exact or case-insensitive.
	 */
	private String sourceValue;
	private Integer interchangeDomainId;
	private Integer interchangeId;
	private Integer refIdType;
	private String targetValue;

	public void setDisplayFlag(String displayFlag) {
		this.displayFlag = displayFlag;
	}

	public String getDisplayFlag() {
		return displayFlag;
	}

	/**
	 * displayFlag, like activeFlag, is a String with no allowed values fixed here.
	 */
	private String displayFlag;
}
