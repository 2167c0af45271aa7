/*
 * Carries the criteria for a contract housing search as nullable fields with getter and setter
 * pairs on top of CoreSearchInfo. No setter checks or converts its value, and each field stays
 * null until its setter is called, so a caller can fill in any subset of them.
 */
package com.norvivo.ims.crm.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class CorrContractHousingSearch extends CoreSearchInfo {
    private Integer housingRuleId;
    /**
     * A single as-of date, kept apart from the effective and expiration pair below; setting one
     * never touches the others.
     */
    private StandardCalendar activeAsOfDate;
	private Integer facilityId;
	private Integer agencyId;
    private Integer contractId;
    private StandardCalendar effectiveDateTime;
    private StandardCalendar expirationDateTime;
	/**
	 * Type and value together form the same kind of cross-reference key that
	 * CorrContractHousingXref stores, where "OMS" and "JDE" are the known types; nothing here ties
	 * the type to those values.
	 */
	private String xrefIdType;
	private String xrefIdValue;

    public void setHousingRuleId(Integer housingRuleId) {
        this.housingRuleId = housingRuleId;
    }

    public Integer getHousingRuleId() {
        return housingRuleId;
    }
    /**
     * Keeps the caller's calendar reference itself rather than a copy.
     */
    public void setActiveAsOfDate(StandardCalendar activeAsOfDate) {
        this.activeAsOfDate = activeAsOfDate;
    }

    public StandardCalendar getActiveAsOfDate() {
        return activeAsOfDate;
    }

    public void setFacilityId(Integer facilityId) {
        this.facilityId = facilityId;
    }

    public Integer getFacilityId() {
        return facilityId;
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
    public void setAgencyId(Integer agencyId) {
        this.agencyId = agencyId;
    }

    public Integer getAgencyId() {
        return agencyId;
    }

    public void setContractId(Integer contractId) {
        this.contractId = contractId;
    }

    public Integer getContractId() {
        return contractId;
    }
	public void setEffectiveDateTime(StandardCalendar effectiveDateTime) {
		this.effectiveDateTime = effectiveDateTime;
	}

	public StandardCalendar getEffectiveDateTime() {
		return effectiveDateTime;
	}

	public void setExpirationDateTime(StandardCalendar expirationDateTime) {
		this.expirationDateTime = expirationDateTime;
	}

	public StandardCalendar getExpirationDateTime() {
		return expirationDateTime;
	}

}
