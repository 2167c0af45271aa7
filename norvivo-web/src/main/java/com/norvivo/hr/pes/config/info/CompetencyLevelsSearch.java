/*
 * Carries criteria for searching competency levels: an optional competency level id and a status
 * string.
 */
package com.norvivo.hr.pes.config.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Info object used for searching CompetencyLevels
 */
public class CompetencyLevelsSearch extends CoreInfo
{
    /**
     * Both fields stay null until set. The class stores them as given and does no filtering
     * itself.
     */
    private Integer competencyLevelId;
    private String status;
    
    public CompetencyLevelsSearch()
    {
        super();
    }

    public void setCompetencyLevelId(Integer competencyLevelId)
    {
        this.competencyLevelId = competencyLevelId;
    }

    public Integer getCompetencyLevelId()
    {
        return (this.competencyLevelId);
    }
    
    public void setStatus(String status)
    {
        this.status = status;
    }
    
    public String getStatus()
    {
        return (this.status);
    }

}
