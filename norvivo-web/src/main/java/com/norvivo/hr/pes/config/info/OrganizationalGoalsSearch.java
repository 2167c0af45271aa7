/*
 * Carries criteria for searching organizational goals: goal and parent ids, a title, scope given
 * both as ids and as names for division, facility, business unit and department, an effective
 * date, and an expired-before date. Every field is null until set. The class stores them without
 * checking or combining them, so whatever reads this object decides which ones narrow a search.
 */
package com.norvivo.hr.pes.config.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * Info object used for searching organizational goals.
*/
public class OrganizationalGoalsSearch extends CoreInfo
{
    /**
     * Two setters write this one field, setOrganizationalGoals and setOrgGoalId, and a single
     * getter reads it.
     */
    private Integer orgGoalId;
    private Integer orgGoalParentId;
    private String title;
    private Integer divisionId;
    private Integer facilityId;
    private Integer businessUnitId;
    private Integer departmentId;
    /**
     * The name fields are separate from the id fields with the same scope. Setting divisionId does
     * not fill division, or the reverse, so a caller may set both with values that disagree.
     */
    private String division;
    private String facility;
    private String businessUnit;
    private String department;    
    
    /**
     * The effective date and the expired-before date are independent, and nothing here checks
     * their order.
     */
    private StandardCalendar effectiveDate;
    private StandardCalendar expiredBeforeDate;
    
    /**
     * Starts empty, so an unset criterion reads back as null.
     */
    public OrganizationalGoalsSearch()
    {
        super();
    }

    /**
     * @param the organizational goal Id to set.
     */
    public void setOrganizationalGoals(Integer orgGoalId)
    {
        // This writes the same field as setOrgGoalId, so whichever of the two runs last decides
        // what getOrgGoalId returns.
        this.orgGoalId = orgGoalId;
    }
        
    public Integer getOrgGoalId()
    {
        return (this.orgGoalId);
    }
    
    public void setOrgGoalId(Integer orgGoalId)
    {
        // This is the same assignment as setOrganizationalGoals, so calling both with different
        // ids keeps only the later one.
        this.orgGoalId = orgGoalId;
    }

    public void setOrgGoalParentId(Integer orgGoalParentId)
    {
        // The parent id is stored as given, with no check against orgGoalId.
        this.orgGoalParentId = orgGoalParentId;
    }

    public Integer getOrgGoalParentId()
    {
        return (this.orgGoalParentId);
    }
        
    public void setTitle(String title)
    {
        // The title is stored as given, with no trimming or case change.
        this.title = title;
    }

    public String getTitle()
    {
        return (this.title);
    }
    
    public void setDivisionId(Integer divisionId)
    {
        // Like the other three scope ids, this one is a plain Integer, and null means not set.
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
    
    /**
     * @param the division to set.
     */
    public void setDivision(String division)
    {
        // The name is stored as given, and passing null clears a name set earlier.
        this.division = division;
    }

    /**
     * @return the division
     */
    public String getDivision()
    {
        return (this.division);
    }
    
    /**
     * @param the facility to set.
     */
    public void setFacility(String facility)
    {
        // The name is stored as given, with no link to facilityId.
        this.facility = facility;
    }

    /**
     * @return the facility
     */
    public String getFacility()
    {
        return (this.facility);
    }
    
    /**
     * @param the businessUnit to set.
     */
    public void setBusinessUnit(String businessUnit)
    {
        // The name is stored as given, with no link to businessUnitId.
        this.businessUnit = businessUnit;
    }

    /**
     * @return the businessUnit
     */
    public String getBusinessUnit()
    {
        return (this.businessUnit);
    }    
    
    /**
     * @param the department to set.
     */
    public void setDepartment(String department)
    {
        // The name is stored as given, with no link to departmentId.
        this.department = department;
    }

    /**
     * @return the department
     */
    public String getDepartment()
    {
        return (this.department);
    }
    
    public void setEffectiveDate(StandardCalendar effectiveDate)
    {
        // The calendar is stored as given, and nothing compares it with expiredBeforeDate.
        this.effectiveDate = effectiveDate;
    }

    public StandardCalendar getEffectiveDate()
    {
        return (this.effectiveDate);
    }

    public void setExpiredBeforeDate(StandardCalendar expiredBeforeDate)
    {
        // The calendar is stored as given, with no check that it falls after effectiveDate.
        this.expiredBeforeDate = expiredBeforeDate;
    }

    public StandardCalendar getExpiredBeforeDate()
    {
        return (this.expiredBeforeDate);
    }    
    
}
