/*
 * Holds one role assignment on a case: which case, which role type, which person, when it was
 * assigned, when it takes effect and expires, and who assigned it, plus the role type's
 * description texts. It is a plain bean whose getters and setters work independently, with no
 * checks of its own.
 */
package com.norvivo.hr.spm.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class CaseRolesInfo extends CoreInfo {

    // Keys for finding the coach role in the lookup table
    public static final String SPM_COACH_DESCRIPTION = "SP.Coach";
    public static final String SPM_COACH_LOOKUP_TYPE = "ContextRoleType";

    /**
     * CaseRolesList.getLatestRoleInfo ranks entries by this id and unboxes it, so it must be set
     * on every entry of a list that method is called on; a higher id counts as later.
     */
    private Integer roleId;
    private Integer caseId;
    private Integer roleTypeId;
    /**
     * Both description fields are set separately from roleTypeId; changing the id does not update
     * them, so the caller keeps them in step.
     */
    private String  roleTypeIdDescription;
    private String roleTypeIdDisplayDescription;
    /**
     * The assigned person is held as an id, while assignedBy is kept as free text.
     */
    private Integer rolePersonId;
    /**
     * The three dates are stored as given; nothing here checks their order or that expiresDate
     * follows effectiveDate.
     */
    private StandardCalendar assignedDate;
    private StandardCalendar effectiveDate;
    private StandardCalendar expiresDate;
    private String assignedBy;

    public CaseRolesInfo() {
	super();
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public void setCaseId(Integer caseId) {
        this.caseId = caseId;
    }

    public Integer getCaseId() {
        return caseId;
    }

    public void setRoleTypeId (Integer roleTypeId) {
        this.roleTypeId = roleTypeId;
    }

    public Integer getRoleTypeId() {
        return roleTypeId;
    }

    public void setRolePersonId(Integer rolePersonId) {
        this.rolePersonId = rolePersonId;
    }

    public Integer getRolePersonId() {
        return rolePersonId;
    }

    public void setAssignedDate (StandardCalendar assignedDate) {
        this.assignedDate = assignedDate;
    }

    public StandardCalendar getAssignedDate() {
        return assignedDate;
    }

    public void setEffectiveDate (StandardCalendar effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public StandardCalendar getEffectiveDate() {
        return effectiveDate;
    }

    public void setExpiresDate (StandardCalendar expiresDate) {
        this.expiresDate = expiresDate;
    }

    public StandardCalendar getExpiresDate() {
        return expiresDate;
    }

    public void setAssignedBy(String assignedBy) {
        this.assignedBy = assignedBy;
    }

    public String getAssignedBy() {
        return assignedBy;
    }

    public void setRoleTypeIdDescription(String roleTypeIdDescription) {
        this.roleTypeIdDescription = roleTypeIdDescription;
    }

    public String getRoleTypeIdDescription() {
        return roleTypeIdDescription;
    }

    public void setRoleTypeIdDisplayDescription(String roleTypeIdDisplayDescription) {
        this.roleTypeIdDisplayDescription = roleTypeIdDisplayDescription;
    }

    public String getRoleTypeIdDisplayDescription() {
        return roleTypeIdDisplayDescription;
    }


}
