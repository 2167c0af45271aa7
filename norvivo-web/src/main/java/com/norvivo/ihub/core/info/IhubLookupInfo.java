/*
 * Holds one lookup record as mutable fields behind plain accessors: code, description, flags,
 * reference type id, endpoint id, and created and changed names and dates. Constructing an
 * instance also makes sure CoreConvertUtils has a converter for IhubLookupInfo arrays, so array
 * conversion of this type is ready once any instance exists. IhubLookupList searches these records
 * by lookupId, and by endpointId, refTypeId and lookupCode together.
 */
package com.norvivo.ihub.core.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

import java.util.Date;

public class IhubLookupInfo {
    private String activeFlag;
    private String displayFlag;
    /**
     * IhubLookupList.findByLookupCode unboxes this, so it must be set before a record in a list is
     * searched that way.
     */
    private Integer refTypeId;
    private Date createdDate;
    private String lookupDescription;
    private Date changedDate;
    private String changedBy;
    /**
     * IhubLookupList.findByLookupId compares this as an int, so it must be non-null once the
     * record sits in a list searched by id.
     */
    private Integer lookupId;
    private String createdBy;
    private String lookupCode;
    /**
     * Together with refTypeId and lookupCode this forms the key that findByLookupCode requires all
     * three parts of to match.
     */
    private Integer endpointId;

    /**
     * Every construction runs the registry check before any field is set; only a call that finds
     * no converter registers one.
     */
    public IhubLookupInfo() {
        register();
    }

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

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public String getLookupDescription() {
        return lookupDescription;
    }

    public void setLookupDescription(String lookupDescription) {
        this.lookupDescription = lookupDescription;
    }

    public String getChangedBy() {
        return changedBy;
    }

    public void setChangedBy(String changedBy) {
        this.changedBy = changedBy;
    }

    public Integer getLookupId() {
        return lookupId;
    }

    public void setLookupId(Integer lookupId) {
        this.lookupId = lookupId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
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

    /**
     * Check-then-register on the array class: a converter already present for IhubLookupInfo[] is
     * kept, not replaced by a new CoreConverter.
     */
    private void register() {
        if (CoreConvertUtils.lookup(IhubLookupInfo[].class) == null) {
            CoreConvertUtils.register(new CoreConverter(), IhubLookupInfo[].class);
        }
    }

    public void setChangedDate(Date changedDate) {
        this.changedDate = changedDate;
    }

    public Date getChangedDate() {
        return changedDate;
    }
}
