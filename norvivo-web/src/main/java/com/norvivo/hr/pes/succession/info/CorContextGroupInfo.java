/*
 * Data holder for one group definition: its id, the configId it belongs to, a role title,
 * description and rank, and an effective-to-expiry date range. CorContextGroupList filters
 * collections of these by expiresDate alone, so that field decides which groups count as active.
 */
package com.norvivo.hr.pes.succession.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class CorContextGroupInfo extends CoreInfo {

    private Integer groupId;
    private Integer configId;
    /**
     * Title and description are stored independently; neither is derived from the other.
     */
    private String roleTitle;
    private String roleDescription;
    /**
     * An Integer, so rank may be null; nothing here orders or compares groups by it.
     */
    private Integer roleRank;
    private StandardCalendar effectiveDate;
    /**
     * A null expiry keeps the group in every CorContextGroupList.findActiveAsOf result.
     */
    private StandardCalendar expiresDate;

    public CorContextGroupInfo() {
        super();
    }

    public void setGroupId(Integer gropId) {
        this.groupId = gropId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setConfigId(Integer configId) {
        this.configId = configId;
    }

    public Integer getConfigId() {
        return configId;
    }

    public void setRoleTitle(String roleTitle) {
        this.roleTitle = roleTitle;
    }

    public String getRoleTitle() {
        return roleTitle;
    }

    public void setRoleDescription(String roleDescription) {
        this.roleDescription = roleDescription;
    }

    public String getRoleDescription() {
        return roleDescription;
    }

    public void setRoleRank(Integer roleRank) {
        this.roleRank = roleRank;
    }

    public Integer getRoleRank() {
        return roleRank;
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

}
