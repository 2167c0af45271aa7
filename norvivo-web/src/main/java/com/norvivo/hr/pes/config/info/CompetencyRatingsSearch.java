/*
 * Carries the criteria of a competency rating search (id, title and status) as nullable fields
 * with plain accessors. Nothing here combines or checks them.
 */
package com.norvivo.hr.pes.config.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Info object used for searching CompetencyRatings; a null field is an unset value.
 */
public class CompetencyRatingsSearch extends CoreInfo
{
    /**
     * An Integer rather than int, so an absent id can stay null.
     */
    private Integer competencyRatingId;
    private String title;
    private String status;

    public Integer getCompetencyRatingId()
    {
        return competencyRatingId;
    }

    public void setCompetencyRatingId(Integer competencyRatingId)
    {
        this.competencyRatingId = competencyRatingId;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }
}
