/*
 * Data holder for one authorization row: two group ids, a role type with its display text, a
 * sequence number, and an effective-to-expiry date range. It only stores values, with no field
 * validated or derived, and every accessor reads or writes its field directly.
 */
package com.norvivo.hr.pes.succession.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class CorContextGroupAuthorizationInfo extends CoreInfo {

    private Integer authId;
    private Integer groupId;
    /**
     * A second group id kept separate from groupId; both are plain Integers and may be null.
     */
    private Integer forGroupId;
    private Integer authRoleTypeId;
    /**
     * Display text for authRoleTypeId, stored separately; setting the id does not update it, so
     * the two must be set together.
     */
    private String authRoleTypeIdDescription;
    private Integer authRoleSeq;
    /**
     * The date range is not checked here, so an expiry before the effective date is accepted.
     */
    private StandardCalendar effectiveDate;
    private StandardCalendar expiresDate;

    public CorContextGroupAuthorizationInfo() {
        super();
    }

    public void setAuthId(Integer authId) {
        this.authId = authId;
    }

    public Integer getAuthId() {
        return authId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setForGroupId(Integer forGroupId) {
        this.forGroupId = forGroupId;
    }

    public Integer getForGroupId() {
        return forGroupId;
    }

    public void setAuthRoleTypeId(Integer authRoleTypeId) {
        this.authRoleTypeId = authRoleTypeId;
    }

    public Integer getAuthRoleTypeId() {
        return authRoleTypeId;
    }

    public void setAuthRoleSeq(Integer authRoleSeq) {
        this.authRoleSeq = authRoleSeq;
    }

    public Integer getAuthRoleSeq() {
        return authRoleSeq;
    }

    public void setEffectiveDate(StandardCalendar effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public StandardCalendar getEffectiveDate() {
        return effectiveDate;
    }

    public void setExpiresDate(StandardCalendar expiresDate) {
        this.expiresDate = expiresDate;
    }

    public StandardCalendar getExpiresDate() {
        return expiresDate;
    }

    public void setAuthRoleTypeIdDescription(String authRoleTypeIdDescription) {
        this.authRoleTypeIdDescription = authRoleTypeIdDescription;
    }

    public String getAuthRoleTypeIdDescription() {
        return authRoleTypeIdDescription;
    }
}
