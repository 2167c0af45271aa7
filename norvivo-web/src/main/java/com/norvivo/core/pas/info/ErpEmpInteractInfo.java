/*
 * Holds one interaction record: its id, a structure id, a name, reference text, a type id with its
 * description, a status string, a java.sql.Timestamp, the employee, the facility, division,
 * department and job code it belongs to, and a parent interaction id. Fields are set and read only
 * through plain accessors, with no validation. ErpEmpInteractList accepts only this type, finds
 * the first entry by interactId and collects every entry with a given structureId, calling equals
 * on the stored value, so entries kept there need both fields non-null.
 */
package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;

import java.sql.Timestamp;

public class ErpEmpInteractInfo extends CoreInfo {
    private Integer interactId;
    private Integer structureId;
    private String interactName;
    private String interactRef;
    /**
     * Same kind of key as ErpEmpInteractConfigInfo.interactTypeId; passing it to
     * ErpEmpInteractConfigList.findByinteractTypeId returns the matching configuration, or null if
     * there is none.
     */
    private Integer interactTypeId;
    private String interactTypeIdDesc;
    /**
     * Uses java.sql.Timestamp, unlike the StandardCalendar in ErpEmpInteractAuditInfo, so code
     * that copies times between the two must convert them.
     */
    private Timestamp interactTimestamp;
    private String interactStatus;
    private String employeeId;
    private Integer facilityId;
    private String divisionCode;
    private Integer departmentId;
    private String jobCodeId;
    /**
     * An Integer like interactId, so it can be passed to ErpEmpInteractList.findByInteractId;
     * nothing in this class checks that such an entry exists.
     */
    private Integer parentInteractId;

    public ErpEmpInteractInfo() {
        super();
    }

    public void setInteractId(Integer interactId) {
        this.interactId = interactId;
    }

    public Integer getInteractId() {
        return interactId;
    }

    public void setStructureId(Integer structureId) {
        this.structureId = structureId;
    }

    public Integer getStructureId() {
        return structureId;
    }

    public void setInteractName(String interactName) {
        this.interactName = interactName;
    }

    public String getInteractName() {
        return interactName;
    }

    public void setInteractRef(String interactRef) {
        this.interactRef = interactRef;
    }

    public String getInteractRef() {
        return interactRef;
    }

    public void setInteractTypeId(Integer interactTypeId) {
        this.interactTypeId = interactTypeId;
    }

    public Integer getInteractTypeId() {
        return interactTypeId;
    }

    public void setInteractTimestamp(Timestamp interactTimestamp) {
        this.interactTimestamp = interactTimestamp;
    }

    public Timestamp getInteractTimestamp() {
        return interactTimestamp;
    }

    public void setInteractStatus(String interactStatus) {
        this.interactStatus = interactStatus;
    }

    public String getInteractStatus() {
        return interactStatus;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setFacilityId(Integer facilityId) {
        this.facilityId = facilityId;
    }

    public Integer getFacilityId() {
        return facilityId;
    }

    public void setDivisionCode(String divisionCode) {
        this.divisionCode = divisionCode;
    }

    public String getDivisionCode() {
        return divisionCode;
    }

    public void setDepartmentId(Integer departmentId) {
        this.departmentId = departmentId;
    }

    public Integer getDepartmentId() {
        return departmentId;
    }

    public void setJobCodeId(String jobCodeId) {
        this.jobCodeId = jobCodeId;
    }

    public String getJobCodeId() {
        return jobCodeId;
    }

    public void setParentInteractId(Integer parentInteractId) {
        this.parentInteractId = parentInteractId;
    }

    public Integer getParentInteractId() {
        return parentInteractId;
    }

    public void setInteractTypeIdDesc(String interactTypeIdDesc) {
        this.interactTypeIdDesc = interactTypeIdDesc;
    }

    public String getInteractTypeIdDesc() {
        return interactTypeIdDesc;
    }
}
