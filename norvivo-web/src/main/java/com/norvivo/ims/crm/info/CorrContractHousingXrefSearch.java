/*
 * Carries the fields for looking up housing cross-references, the same keys that
 * CorrContractHousingXref stores, each as a nullable getter and setter pair. Unlike the other
 * search classes here, it extends CoreInfo rather than CoreSearchInfo.
 */
package com.norvivo.ims.crm.info;

import com.norvivo.core.common.info.CoreInfo;

public class CorrContractHousingXrefSearch extends CoreInfo {
	/**
	 * The same id that CorrContractHousingXrefList matches entries on.
	 */
	private Integer xrefRuleId;
	private Integer housingRuleId;
	private String xrefIdType;
	private String xrefIdValue;
	private Integer statusId;

	public void setXrefRuleId(Integer xrefRuleId) {
		this.xrefRuleId = xrefRuleId;
	}

	public Integer getXrefRuleId() {
		return xrefRuleId;
	}

	public void setHousingRuleId(Integer housingRuleId) {
		this.housingRuleId = housingRuleId;
	}

	public Integer getHousingRuleId() {
		return housingRuleId;
	}

	public void setXrefIdType(String xrefIdType) {
		this.xrefIdType = xrefIdType;
	}

	public String getXrefIdType() {
		return xrefIdType;
	}

	public void setXrefIdValue(String xrefIdValue) {
		this.xrefIdValue = xrefIdValue;
	}

	public String getXrefIdValue() {
		return xrefIdValue;
	}

	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}

	public Integer getStatusId() {
		return statusId;
	}
}
