/*
 * Carries lookup keys and filter criteria for querying CompositeJobInformation records; the fields
 * are plain values with no checks.
 */
package com.norvivo.hr.pes.succession.info;

import com.norvivo.core.common.info.CoreSearchInfo;

public class CompositeJobInformationSearch extends CoreSearchInfo {
    
    // keys
    private Integer cgId;
    private Integer configId;
    private Integer groupId;

    // criteria
    private boolean activeOnly;
    /**
     * A free String, left null unless set; no allowed values are checked here.
     */
    private String status;

    public CompositeJobInformationSearch() {
        super();
        // activeOnly starts true here, unlike a plain boolean field's default of false, so a
        // caller must call setActiveOnly(false) to turn that filter off.
        setActiveOnly(true);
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



    public void setCgId(Integer cgId) {
        this.cgId = cgId;
    }



    public Integer getCgId() {
        return cgId;
    }
    

	public void setStatus(String status) {
        this.status = status;
    }

	public String getStatus() {
        return status;
    }



    public void setActiveOnly(boolean activeOnly) {
        this.activeOnly = activeOnly;
    }


    public boolean isActiveOnly() {
        return activeOnly;
    }

}
