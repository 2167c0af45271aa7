package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * A representation of the fields and values required to read from the PROC_ROLE table.
 */
public class CoreProcessRoleInfo extends CoreInfo
{
    /**
     * Each field maps to a column of the role table, and all of them may be null.
     */
    private Integer procRoleId;
    private Integer procId;
    private Integer procItemId;
    private Integer stepId;
    private Integer actionId;
    private Integer roleTypeId;
    /**
     * This is a description held beside roleTypeId. The setter does not keep the two consistent
     * with each other.
     */
    private String  roleTypeIdDesc;

    /**
     * The calendar objects are held by reference and are not copied, so a caller that changes one
     * changes this object too.
     */
    private StandardCalendar effectiveDate;
    private StandardCalendar expirationDate;

    /**
     * Sets ProcRoleId.
     *
     * @param _procRoleId the ProcRoleId to set
     */
    public void setProcRoleId(Integer _procRoleId)
    {
        // This is the id that CoreProcessRoleList.findByContextRoleId matches on. A null value
        // here makes that scan throw.
        procRoleId = _procRoleId;
    }

    /**
     * Gets ProcRoleId.
     *
     * @return the ProcRoleId
     */
    public Integer getProcRoleId()
    {
        return procRoleId;
    }

    /**
     * Sets ProcId.
     *
     * @param _procId the ProcId to set
     */
    public void setProcId(Integer _procId)
    {
        procId = _procId;
    }

    /**
     * Gets ProcId.
     *
     * @return the ProcId
     */
    public Integer getProcId()
    {
        return procId;
    }

    /**
     * Sets ProcItemId.
     *
     * @param _procItemId the ProcItemId to set
     */
    public void setProcItemId(Integer _procItemId)
    {
        // This is the id that CoreProcessRoleList.findByPersonId filters on, despite that method's
        // name.
        procItemId = _procItemId;
    }

    /**
     * Gets ProcItemId.
     *
     * @return the ProcItemId
     */
    public Integer getProcItemId()
    {
        return procItemId;
    }

    /**
     * Sets StepId.
     *
     * @param _stepId the StepId to set
     */
    public void setStepId(Integer _stepId)
    {
        stepId = _stepId;
    }

    /**
     * Gets StepId.
     *
     * @return the StepId
     */
    public Integer getStepId()
    {
        return stepId;
    }

    /**
     * Sets ActionId.
     *
     * @param _actionId the ActionId to set
     */
    public void setActionId(Integer _actionId)
    {
        actionId = _actionId;
    }

    /**
     * Gets ActionId.
     *
     * @return the ActionId
     */
    public Integer getActionId()
    {
        return actionId;
    }

    /**
     * Sets RoleTypeId.
     *
     * @param _roleTypeId the RoleTypeId to set
     */
    public void setRoleTypeId(Integer _roleTypeId)
    {
        roleTypeId = _roleTypeId;
    }

    /**
     * Gets RoleTypeId.
     *
     * @return the RoleTypeId
     */
    public Integer getRoleTypeId()
    {
        return roleTypeId;
    }

    /**
     * Sets EffectiveDate.
     *
     * @param _effectiveDate the EffectiveDate to set
     */
    public void setEffectiveDate(StandardCalendar _effectiveDate)
    {
        // No check ties the effective date to the expiration date, so the expiration date may fall
        // before the effective date.
        effectiveDate = _effectiveDate;
    }

    /**
     * Gets EffectiveDate.
     *
     * @return the EffectiveDate
     */
    public StandardCalendar getEffectiveDate()
    {
        return effectiveDate;
    }

    /**
     * Sets ExpirationDate.
     *
     * @param _expirationDate the ExpirationDate to set
     */
    public void setExpirationDate(StandardCalendar _expirationDate)
    {
        // Null is accepted and stored unchanged.
        expirationDate = _expirationDate;
    }

    /**
     * Gets ExpirationDate.
     *
     * @return the ExpirationDate
     */
    public StandardCalendar getExpirationDate()
    {
        return expirationDate;
    }

    /**
     * Set RoleTypeIdDesc.
     *
     * @param _roleTypeDesc string to set
     */
    public void setRoleTypeIdDesc(String _roleTypeDesc)
    {
        roleTypeIdDesc = _roleTypeDesc;
    }

    /**
     * Get RoleTypeIdDesc.
     *
     * @return the String
     */
    public String getRoleTypeIdDesc()
    {
        return roleTypeIdDesc;
    }
}
