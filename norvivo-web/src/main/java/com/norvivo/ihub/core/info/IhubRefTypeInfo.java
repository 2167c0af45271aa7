/*
 * Holds one reference-type record as mutable fields behind plain accessors: id, code, description,
 * path, element source, flags, and created and changed audit values. Building an instance makes
 * sure CoreConvertUtils has a CoreConverter for IhubRefTypeInfo arrays, registering one only when
 * lookup finds none, so the first construction registers and later ones only check.
 * IhubRefTypeList searches these records by ihubRefId and by ihubRefCode, so both need values
 * before a record is searched.
 */
package com.norvivo.ihub.core.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;

import java.util.Date;

public class IhubRefTypeInfo {
    private String activeFlag;
    /**
     * IhubRefTypeList.findByLookupId compares this as an unboxed int, so it must be set before
     * that search reaches the record.
     */
    private Integer ihubRefId;
    private Date createdDate;
    private String changedBy;
    private Date changedDate;
    private String ihubRefDescription;
    /**
     * IhubRefTypeList.findByRefCode matches this case-insensitively, calling equalsIgnoreCase on
     * it, so it too must be non-null while the record is in a list being searched.
     */
    private String ihubRefCode;
    private String createdBy;
    private String elementSource;
    private String displayFlag;
    private String ihubRefPath;

    /**
     * The registry check runs on every construction and touches only the shared converter
     * registry, not this instance's fields.
     */
    public IhubRefTypeInfo() {
        register();
    }

    public String getActiveFlag() {
        return activeFlag;
    }

    public void setActiveFlag(String activeFlag) {
        this.activeFlag = activeFlag;
    }

    public Integer getIhubRefId() {
        return ihubRefId;
    }

    public void setIhubRefId(Integer ihubRefId) {
        this.ihubRefId = ihubRefId;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public String getChangedBy() {
        return changedBy;
    }

    public void setChangedBy(String changedBy) {
        this.changedBy = changedBy;
    }

    public void setChangedDate(Date changedDate) {
        this.changedDate = changedDate;
    }

    public Date getChangedDate() {
        return changedDate;
    }

    public String getIhubRefDescription() {
        return ihubRefDescription;
    }

    public void setIhubRefDescription(String ihubRefDescription) {
        this.ihubRefDescription = ihubRefDescription;
    }

    public String getIhubRefCode() {
        return ihubRefCode;
    }

    public void setIhubRefCode(String ihubRefCode) {
        this.ihubRefCode = ihubRefCode;
    }

    /**
     * @return the createdBy
     */
    public String getCreatedBy() {
        return createdBy;
    }

    /**
     * @param createdBy the createdBy to set
     */
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * @return the elementSource
     */
    public String getElementSource() {
        return elementSource;
    }

    /**
     * @param elementSource the elementSource to set
     */
    public void setElementSource(String elementSource) {
        this.elementSource = elementSource;
    }

    /**
     * @return the displayFlag
     */
    public String getDisplayFlag() {
        return displayFlag;
    }

    /**
     * @param displayFlag the displayFlag to set
     */
    public void setDisplayFlag(String displayFlag) {
        this.displayFlag = displayFlag;
    }

    /**
     * @return the ihubRefPath
     */
    public String getIhubRefPath() {
        return ihubRefPath;
    }

    /**
     * @param ihubRefPath the ihubRefPath to set
     */
    public void setIhubRefPath(String ihubRefPath) {
        this.ihubRefPath = ihubRefPath;
    }

    /**
     * If any converter is already registered for IhubRefTypeInfo[], it is left in place; otherwise
     * a new CoreConverter is added.
     */
    private void register() {
        if (CoreConvertUtils.lookup(IhubRefTypeInfo[].class) == null) {
            CoreConvertUtils.register(new CoreConverter(), IhubRefTypeInfo[].class);
        }
    }
}
