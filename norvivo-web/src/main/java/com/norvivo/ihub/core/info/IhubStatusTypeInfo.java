/*
 * Holds one status-type record as mutable fields with plain accessors: id, description, active and
 * display flags, and created and changed audit values. Constructing it ensures CoreConvertUtils
 * holds a converter for IhubStatusTypeInfo arrays, adding one only when lookup finds none.
 * IhubStatusTypeList finds records by ihStatusTypeId and by description, so both fields need
 * values before a record is searched.
 */
package com.norvivo.ihub.core.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

import java.util.Date;

public class IhubStatusTypeInfo {
    private String activeFlag;
    private String changedBy;
    /**
     * IhubStatusTypeList.findById unboxes this, so a null here cannot be searched by id.
     */
    private Integer ihStatusTypeId;
    private String createdBy;
    /**
     * Called with equalsIgnoreCase by findByStatusDescription, so it must be non-null for a record
     * in a searched list.
     */
    private String ihStatusDescription;
    private String displayFlag;
    private Date createdDate;
    private Date changedDate;

    /**
     * Runs the registry check on every construction; only a call that finds no converter registers
     * one.
     */
    public IhubStatusTypeInfo() {
        register();
    }

    public String getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(String activeFlag) {
        this.activeFlag = activeFlag;
    }

    public String getChangedBy() {
        return changedBy;
    }

    public void setChangedBy(String changedBy) {
        this.changedBy = changedBy;
    }

    public Integer getIhStatusTypeId() {
        return ihStatusTypeId;
    }

    public void setIhStatusTypeId(Integer ihStatusTypeId) {
        this.ihStatusTypeId = ihStatusTypeId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getIhStatusDescription() {
        return ihStatusDescription;
    }

    public void setIhStatusDescription(String ihStatusDescription) {
        this.ihStatusDescription = ihStatusDescription;
    }

    public String getDisplayFlag() {
        return displayFlag;
    }

    public void setDisplayFlag(String displayFlag) {
        this.displayFlag = displayFlag;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Leaves any converter already registered for IhubStatusTypeInfo[] untouched.
     */
    private void register() {
        if (CoreConvertUtils.lookup(IhubStatusTypeInfo[].class) == null) {
            CoreConvertUtils.register(new CoreConverter(), IhubStatusTypeInfo[].class);
        }
    }

    public void setChangedDate(Date changedDate) {
        this.changedDate = changedDate;
    }

    public Date getChangedDate() {
        return changedDate;
    }
}
