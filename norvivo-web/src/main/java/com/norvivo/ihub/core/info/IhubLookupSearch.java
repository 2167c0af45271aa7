/*
 * Carries the same lookup values as IhubLookupInfo, minus its created and changed audit fields,
 * through plain accessors with no validation. Unlike IhubLookupInfo, its constructor registers no
 * converter, and each field stays null until set.
 */
package com.norvivo.ihub.core.info;

public class IhubLookupSearch {
    private String activeFlag;
    private String displayFlag;
    private Integer refTypeId;
    private String lookupDescription;
    /**
     * Being Integer, an unset lookupId is null and so stays distinct from an id of 0.
     */
    private Integer lookupId;
    private String lookupCode;
    /**
     * Also Integer, so an endpoint left unset reads back as null rather than 0.
     */
    private Integer endpointId;

    public String getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(String activeFlag) {
        this.activeFlag = activeFlag;
    }

    public Integer getRefTypeId() {
        return refTypeId;
    }

    public void setRefTypeId(Integer refTypeId) {
        this.refTypeId = refTypeId;
    }

    public String getLookupDescription() {
        return lookupDescription;
    }

    public void setLookupDescription(String lookupDescription) {
        this.lookupDescription = lookupDescription;
    }

    public Integer getLookupId() {
        return lookupId;
    }

    public void setLookupId(Integer lookupId) {
        this.lookupId = lookupId;
    }

    public String getLookupCode() {
        return lookupCode;
    }

    public void setLookupCode(String lookupCode) {
        this.lookupCode = lookupCode;
    }

    public String getDisplayFlag() {
        return displayFlag;
    }

    public void setDisplayFlag(String displayFlag) {
        this.displayFlag = displayFlag;
    }

    public Integer getEndpointId() {
        return endpointId;
    }

    public void setEndpointId(Integer endpointId) {
        this.endpointId = endpointId;
    }
}
