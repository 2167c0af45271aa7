/*
 * Carries keys and criteria for querying CorContextGroupAuthorizationInfo rows. Unlike
 * CompositeJobInformationSearch it sets no defaults, so every field starts null.
 */
package com.norvivo.hr.pes.succession.info;

import com.norvivo.core.common.info.CoreSearchInfo;

public class CorContextGroupAuthorizationSearch extends CoreSearchInfo {

    // keys
    private Integer authId;
    private Integer groupId;
    /**
     * Mirrors the groupId and forGroupId fields of the same names in
     * CorContextGroupAuthorizationInfo.
     */
    private Integer forGroupId;    

    // criteria
    private Integer authRoleTypeId;
    /**
     * A free String; no allowed values are checked here.
     */
    private String status;

    public CorContextGroupAuthorizationSearch() {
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

    public void setForGroupId(Integer forgroupId) {
        this.forGroupId = forgroupId;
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

    /**
     * Stores the value as given, null included, with no trimming or validation.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

}
