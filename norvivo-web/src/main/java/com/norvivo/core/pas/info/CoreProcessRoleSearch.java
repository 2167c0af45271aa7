package com.norvivo.core.pas.info;

/**
 * Used as Search Object to find
 */

public class CoreProcessRoleSearch
{

    /**
     * This class does not extend CoreInfo, unlike the other search classes, so it has none of
     * CoreInfo's members.
     */
    private Integer procRoleId;        //IO
    private Integer procId;            //IO
    private Integer procItemId;        //IO
    private Integer stepId;            //IO
    private Integer actionId;          //IO
    /**
     * All criteria may be null, and this class does not say how a null criterion is applied.
     */
    private Integer roleTypeId;        //IO

    /**
     * Set ProcRoleId.
     *
     * @param _procRoleId the responder procRoleId to set
     */
    public void setProcRoleId(Integer _procRoleId)
    {
        procRoleId = _procRoleId;
    }

    /**
     * Get ProcRoleId.
     *
     * @return the ProcRoleId
     */
    public Integer getProcRoleId()
    {
        return procRoleId;
    }

    /**
     * Set ProcessId.
     *
     * @param _procId the responder processId to set
     */
    public void setProcId(Integer _procId)
    {
        // The value is stored as given, so null is accepted.
        procId = _procId;
    }

    /**
     * Get ProcId.
     *
     * @return the ProcId
     */
    public Integer getProcId()
    {
        return procId;
    }

    /**
     * Set ProcItemId.
     *
     * @param _procItemId the responder processItemId to set
     */
    public void setProcItemId(Integer _procItemId)
    {
        procItemId = _procItemId;
    }

    /**
     * Get ProcItemId.
     *
     * @return the ProcItemId
     */
    public Integer getProcItemId()
    {
        return procItemId;
    }

    /**
     * Set StepId.
     *
     * @param _stepId the responder stepId to set
     */
    public void setStepId(Integer _stepId)
    {
    	// The value is stored without a check.
    	stepId = _stepId;
    }

    /**
     * Get StepId.
     *
     * @return the StepId
     */
    public Integer getStepId()
    {
        return stepId;
    }

    /**
     * Set ActionId.
     *
     * @param _actionId the actionId to set
     */
    public void setActionId(Integer _actionId)
    {
        actionId = _actionId;
    }

    /**
     * Get ActionId.
     *
     * @return the ActionId
     */
    public Integer getActionId()
    {
        return actionId;
    }

    /**
     * Set RoleTypeId.
     *
     * @param _roleTypeId the roleTypeId to set
     */
    public void setRoleTypeId(Integer _roleTypeId)
    {
        roleTypeId = _roleTypeId;
    }

    /**
     * Get RoleTypeId.
     *
     * @return the RoleTypeId
     */
    public Integer getRoleTypeId()
    {
        return roleTypeId;
    }

}
