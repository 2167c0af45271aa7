package com.norvivo.hr.pes.config.info;

import com.norvivo.core.common.info.CoreInfo;


/**
 * Search criteria for job code groups; fields left null are unset.
 */
public class JobCodeGroupsSearch extends CoreInfo
{
    private Integer mapId;
    private Integer jobCode;
    private Integer jobCategoryId;
    
    public JobCodeGroupsSearch()
    {
        super();
    }

    /**
     * @param jobCode The jobCode to set.
     */
    public void setJobCode(Integer jobCode)
    {
        this.jobCode = jobCode;
    }
    /**
     * @return Returns the jobCode.
     */
    public Integer getJobCode()
    {
        return jobCode;
    }
    
    /**
     * @param jobCategoryId The jobCategoryId to set.
     */
    public void setJobCategoryId(Integer jobCategoryId)
    {
        this.jobCategoryId = jobCategoryId;
    }
    /**
     * @return Returns the jobCategoryId.
     */
    public Integer getJobCategoryId()
    {
        return jobCategoryId;
    }
    
    public void setMapId(Integer mapId)
    {
        this.mapId = mapId;
    }

    public Integer getMapId()
    {
        return (this.mapId);
    }
}
