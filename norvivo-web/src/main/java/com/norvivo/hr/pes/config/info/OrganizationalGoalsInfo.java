/*
 * Holds one organizational goal: ids for the goal and its parent, an ordering number with a
 * separate display label, title and description, the division, facility, business unit and
 * department ids it is scoped to, effective and expiration dates, and a status. Each value is a
 * plain field with a getter and setter. The class does no validation or derivation; for example,
 * goalOrder and goalOrderLabel are set separately and nothing keeps them in step.
 */
package com.norvivo.hr.pes.config.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * Info object for an organizational goal.
 */
public class OrganizationalGoalsInfo extends CoreInfo
{
    /**
     * OrganizationalGoalsList.findByOrganizationalGoalId calls equals on this value, so entries
     * scanned there need it set.
     */
    private Integer orgGoalId;
    /**
     * The value is stored as given. Nothing here checks that it names an existing goal or that it
     * differs from orgGoalId.
     */
    private Integer orgGoalParentId;
    /**
     * Being a Double, the order can take fractional values; for example, 1.5 sorts between 1.0 and
     * 2.0. The label is a separate string.
     */
    private Double goalOrder;
    private String  goalOrderLabel;
    private String title;
    private String description;
    /**
     * The four scope ids are independent. The class neither requires any of them to be set nor
     * checks that they belong together.
     */
    private Integer divisionId;
    private Integer facilityId;
    private Integer businessUnitId;
    private Integer departmentId;
    /**
     * Both dates are kept as given and are not compared with each other or with status.
     */
    private StandardCalendar effectiveDate;
    private StandardCalendar expirationDate;
    /**
     * The status is a free-form string; no constants for it are defined here.
     */
    private String status;
            
    /**
     * Every field stays null until its setter runs.
     */
    public OrganizationalGoalsInfo()
    {
        super();
    }

                        
    public void setOrgGoalId(Integer orgGoalId)
    {
        this.orgGoalId = orgGoalId;
    }

    public Integer getOrgGoalId()
    {
        return (this.orgGoalId);
    }

    public void setOrgGoalParentId(Integer orgGoalParentId)
    {
        this.orgGoalParentId = orgGoalParentId;
    }

    public Integer getOrgGoalParentId()
    {
        return (this.orgGoalParentId);
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getTitle()
    {
        return (this.title);
    }
    
    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getDescription()
    {
        return (this.description);
    }    
    
    public void setDivisionId(Integer divisionId)
    {
        this.divisionId = divisionId;
    }

    public Integer getDivisionId()
    {
        return (this.divisionId);
    }

    public void setFacilityId(Integer facilityId)
    {
        this.facilityId = facilityId;
    }

    public Integer getFacilityId()
    {
        return (this.facilityId);
    }

    public void setBusinessUnitId(Integer businessUnitId)
    {
        this.businessUnitId = businessUnitId;
    }

    public Integer getBusinessUnitId()
    {
        return (this.businessUnitId);
    }

    public void setDepartmentId(Integer departmentId)
    {
        this.departmentId = departmentId;
    }

    public Integer getDepartmentId()
    {
        return (this.departmentId);
    }

    public void setEffectiveDate(StandardCalendar effectiveDate)
    {
        this.effectiveDate = effectiveDate;
    }

    public StandardCalendar getEffectiveDate()
    {
        return (this.effectiveDate);
    }

    public void setExpirationDate(StandardCalendar expirationDate)
    {
        this.expirationDate = expirationDate;
    }

    public StandardCalendar getExpirationDate()
    {
        return (this.expirationDate);
    }
    
    public void setGoalOrder(Double goalOrder)
    {
        this.goalOrder = goalOrder;
    }

    public Double getGoalOrder()
    {
        return (this.goalOrder);
    }

    public void setGoalOrderLabel(String goalOrderLabel)
    {
        this.goalOrderLabel = goalOrderLabel;
    }

    public String getGoalOrderLabel()
    {
        return (this.goalOrderLabel);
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
