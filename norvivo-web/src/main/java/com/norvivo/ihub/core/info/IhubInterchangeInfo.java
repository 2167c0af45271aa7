/*
 * Holds one interchange mapping as a mutable bean. Under Integer ids for an interchange domain, a
 * source endpoint, a target endpoint and a reference type, it stores a sourceValue and a
 * targetValue, along with active and display flags, a raw Map and created/changed audit fields.
 * Construction registers a CoreConverter for IhubInterchangeInfo[] with CoreConvertUtils when
 * lookup finds none. IhubInterchangeList matches records on these ids and on either value.
 */
package com.norvivo.ihub.core.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

import java.util.Date;
import java.util.Map;

public class IhubInterchangeInfo {
	public IhubInterchangeInfo() {
		register();
	}

	/**
	 * activeFlag and displayFlag are Strings; this class sets no allowed values for them.
	 */
	public String getActiveFlag() {
		return this.activeFlag;
	}

	public void setActiveFlag(String activeFlag) {
		this.activeFlag = activeFlag;
	}

	public Integer getTargetEndpointId() {
		return this.targetEndpointId;
	}

	public void setTargetEndpointId(Integer targetEndpointId) {
		this.targetEndpointId = targetEndpointId;
	}

	public String getSourceValue() {
		return this.sourceValue;
	}

	public void setSourceValue(String sourceValue) {
		this.sourceValue = sourceValue;
	}

	public Date getCreatedDate() {
		return this.createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public Integer getInterchangeDomainId() {
		return this.interchangeDomainId;
	}

	public void setInterchangeDomainId(Integer interchangeDomainId) {
		this.interchangeDomainId = interchangeDomainId;
	}

	public Integer getInterchangeId() {
		return this.interchangeId;
	}

	public void setInterchangeId(Integer interchangeId) {
		this.interchangeId = interchangeId;
	}

	public String getChangedBy() {
		return this.changedBy;
	}

	public void setChangedBy(String changedBy) {
		this.changedBy = changedBy;
	}

	/**
	 * IhubInterchangeList's five-key finders unbox refIdType, interchangeDomainId and both
	 * endpoint ids, so each must be non-null on any record searched there.
	 */
	public Integer getRefIdType() {
		return this.refIdType;
	}

	public void setRefIdType(Integer refIdType) {
		this.refIdType = refIdType;
	}

	public String getTargetValue() {
		return this.targetValue;
	}

	public void setTargetValue(String targetValue) {
		this.targetValue = targetValue;
	}

	public String getCreatedBy() {
		return this.createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public Integer getSourceEndpointId() {
		return this.sourceEndpointId;
	}

	public void setSourceEndpointId(Integer sourceEndpointId) {
		this.sourceEndpointId = sourceEndpointId;
	}

	public String getDisplayFlag() {
		return this.displayFlag;
	}

	public void setDisplayFlag(String displayFlag) {
		this.displayFlag = displayFlag;
	}

	private void register() {
		if (CoreConvertUtils.lookup(IhubInterchangeInfo[].class) == null)
			CoreConvertUtils.register(new CoreConverter(), IhubInterchangeInfo[].class);
	}

	private Integer sourceEndpointId;
	private String activeFlag;
	private Integer targetEndpointId;
	private String sourceValue;
	private Date createdDate;
	private Integer interchangeDomainId;
	private Integer interchangeId;
	private String changedBy;
	private Integer refIdType;
	private String targetValue;
	private String createdBy;
	private String displayFlag;

	/**
	 * Like createdDate, this is stored by reference with no copy.
	 */
	public void setChangedDate(Date changedDate) {
		this.changedDate = changedDate;
	}

	public Date getChangedDate() {
		return changedDate;
	}

	private Date changedDate;

	/**
	 * Stores the caller's Map itself, not a copy, so later changes to that Map show here; it is a
	 * raw Map, and no key or value types are checked.
	 */
	public void setValueMap(Map valueMap) {
		this.valueMap = valueMap;
	}

	public Map getValueMap() {
		return valueMap;
	}

	private Map valueMap;
}
