/*
 * Carries keys and a status criterion for querying CorContextGroupJobCodesInfo entries; no
 * defaults are set, so every field starts null.
 */
package com.norvivo.hr.pes.succession.info;

import com.norvivo.core.common.info.CoreSearchInfo;

public class CorContextGroupJobCodesSearch extends CoreSearchInfo {
    
    // keys
    private Integer cgId;
    private Integer configId;
    private Integer groupId;
    /**
     * The field is spelled JobCode, but it is read and written through getJobCode and setJobCode,
     * like the jobCode field of CorContextGroupJobCodesInfo.
     */
    private Integer JobCode;

    // criteria
    private String status;

    public CorContextGroupJobCodesSearch() {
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



    public void setCgId(Integer cgId) {
        this.cgId = cgId;
    }



    public Integer getCgId() {
        return cgId;
    }

    public void setJobCode(Integer JobCode) {
        this.JobCode = JobCode;
    }



    public Integer getJobCode() {
        return JobCode;
    }


	/**
	 * Status is a plain String; no allowed values are checked.
	 */
	public void setStatus(String status) {
        this.status = status;
    }

	public String getStatus() {
        return status;
    }

}
