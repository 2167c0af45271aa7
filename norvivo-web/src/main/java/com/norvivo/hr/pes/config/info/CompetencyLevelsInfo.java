/*
 * Holds one competency level as a plain bean: an Integer id, a title, a description, a status
 * string and two StandardCalendar dates. Each setter stores what it is given without checks, so an
 * unset field reads back as null.
 */
package com.norvivo.hr.pes.config.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * One competency level: its title and description, valid from the effective to the expiration date.
 */
public class CompetencyLevelsInfo extends CoreInfo
{
    private Integer competencyLevelId;
    private String title;
    private String description;
    /**
     * The setter keeps the caller's StandardCalendar reference rather than a copy, so later
     * changes to that object show through here.
     */
    private StandardCalendar effectiveDate;
    private StandardCalendar expirationDate;
    /**
     * Status is free text in this class; nothing here limits which values it may take.
     */
    private String status;

    public Integer getCompetencyLevelId()
    {
        return competencyLevelId;
    }

    public void setCompetencyLevelId(Integer competencyLevelId)
    {
        this.competencyLevelId = competencyLevelId;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public StandardCalendar getEffectiveDate()
    {
        return effectiveDate;
    }

    public void setEffectiveDate(StandardCalendar effectiveDate)
    {
        this.effectiveDate = effectiveDate;
    }

    public StandardCalendar getExpirationDate()
    {
        return expirationDate;
    }

    public void setExpirationDate(StandardCalendar expirationDate)
    {
        this.expirationDate = expirationDate;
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
