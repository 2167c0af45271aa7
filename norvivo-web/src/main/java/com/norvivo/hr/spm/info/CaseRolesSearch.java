/*
 * Carries criteria for finding case roles. Its fields follow CaseRolesInfo but add nominationId
 * and status, and drop the effective and expiry dates and the display description. Every field is
 * a wrapper type or String, so each stays null until its setter is called.
 */
package com.norvivo.hr.spm.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class CaseRolesSearch extends CoreSearchInfo  {

    private Integer roleId;
    /**
     * Has no counterpart in CaseRolesInfo, so it cannot be filled by copying from an info object.
     */
    private Integer nominationId;
    private Integer caseId;
    private Integer roleTypeId;
    private String  roleTypeIdDescription;
    private Integer rolePersonId;
    private StandardCalendar assignedDate;
    private String assignedBy;
    /**
     * Also absent from CaseRolesInfo; it is plain text rather than a lookup id.
     */
    private String status;

    public CaseRolesSearch() {
	super();
    }

    public void setRoleId(Integer roleId) {
        this.roleId = roleId;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public void setNominationId (Integer nominationId) {
        this.nominationId = nominationId;
    }

    public Integer getNominationId() {
        return nominationId;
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

    public void setAssignedBy(String assignedBy) {
        this.assignedBy = assignedBy;
    }

    public String getAssignedBy() {
        return assignedBy;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setRoleTypeIdDescription(String roleTypeIdDescription) {
        this.roleTypeIdDescription = roleTypeIdDescription;
    }

    public String getRoleTypeIdDescription() {
        return roleTypeIdDescription;
    }


}
