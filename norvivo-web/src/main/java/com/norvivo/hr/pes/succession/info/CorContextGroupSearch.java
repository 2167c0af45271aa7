/*
 * Carries keys and criteria for querying CorContextGroupInfo groups, and can be built from a map
 * of named values.
 */
package com.norvivo.hr.pes.succession.info;

import com.norvivo.core.common.info.CoreSearchInfo;

import java.util.Map;

public class CorContextGroupSearch extends CoreSearchInfo {
    
    // keys
    private Integer groupId;
    private Integer configId;

    // criteria
    private String roleTitle;
    private Integer roleRank;
    private String status;

    public CorContextGroupSearch() {
        super();
    }
    
    
    /**
     * Reads only the groupId and status keys; any other key, such as roleTitle or roleRank, is
     * ignored, and a null map throws NullPointerException.
     */
    public CorContextGroupSearch(Map<String, Object> queryCriteria) {
        super();

        if (queryCriteria.containsKey("groupId") && (queryCriteria.get("groupId") != null)) {
            // The groupId value must be a String of digits: a map holding groupId "42" sets
            // groupId to 42, while a non-String value throws ClassCastException and "abc" throws
            // NumberFormatException.
            this.setGroupId(Integer.parseInt((String) queryCriteria.get("groupId")));
        }
        // The status value is cast to String, so a value of any other type throws
        // ClassCastException.
        if (queryCriteria.containsKey("status") && (queryCriteria.get("status") != null)) {
            this.setStatus((String) queryCriteria.get("status"));
        }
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



    public void setRoleRank(Integer roleRank) {
        this.roleRank = roleRank;
    }



    public Integer getRoleRank() {
        return roleRank;
    }



	public void setStatus(String status) {
        this.status = status;
    }

	public String getStatus() {
        return status;
    }

}
