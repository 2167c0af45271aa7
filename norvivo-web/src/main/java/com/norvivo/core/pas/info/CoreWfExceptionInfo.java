package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * A representation of the fields and values required to
 * read from the WF_EXCEPTION table.
 */
public class CoreWfExceptionInfo extends CoreInfo
{
    /**
     * Each field maps to a column of the exception table, and all of them may be null.
     */
    private Integer exceptionId;
    private Integer processId;
    /**
     * entryId and procEntryId are separate fields, and each setter writes only its own field.
     */
    private Integer entryId;
    private Integer stepId;
    private Integer actionId;
    private Integer statusId;
    /**
     * This description is held apart from statusId and is not updated when statusId changes.
     */
    private String statusIdDesc;
    /**
     * The message is stored as given, with no length limit or trimming.
     */
    private String exceptionMsg;
    /**
     * The owner is a String, while every other reference here is an Integer id.
     */
    private String owner;
    private Integer procEntryId;

    /**
     * Set ExceptionId.
     *
     * @param _exceptionId the exceptionId to set
     */
    public void setExceptionId(Integer _exceptionId)
    {
        // This is the id that CoreWfExceptionList.findByexceptionID matches on. A null value here
        // makes that scan throw.
        exceptionId = _exceptionId;
    }

    /**
     * Get ExceptionId.
     *
     * @return the ExceptionId
     */
    public Integer getExceptionId()
    {
        return exceptionId;
    }

    /**
     * Set processId.
     *
     * @param _processId the responder processId to set
     */
    public void setProcessId(Integer _processId)
    {
        // This is the id that findByprocessId filters on. A null value here makes that scan throw.
        processId = _processId;
    }

    /**
     * Get ProcessId.
     *
     * @return the ProcessId
     */
    public Integer getProcessId()
    {
        return processId;
    }

    /**
     * Set EntryId.
     *
     * @param _entryId the entryId to set
     */
    public void setEntryId(Integer _entryId)
    {
        entryId = _entryId;
    }

    /**
     * Get EntryId.
     *
     * @return the EntryId
     */
    public Integer getEntryId()
    {
        return entryId;
    }

    /**
     * Set StepId.
     *
     * @param _stepId the stepId to set
     */
    public void setStepId(Integer _stepId)
    {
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
     * Set ExceptionMsg.
     *
     * @param _exceptionMsg the exceptionMsg to set
     */
    public void setExceptionMsg(String _exceptionMsg)
    {
        exceptionMsg = _exceptionMsg;
    }

    /**
     * Get ExceptionMsg.
     *
     * @return the ExceptionMsg
     */
    public String getExceptionMsg()
    {
        return exceptionMsg;
    }

    /**
     * Set Owner.
     *
     * @param _owner the owner to set
     */
    public void setOwner(String _owner)
    {
        owner = _owner;
    }

    /**
     * Get Owner.
     *
     * @return the Owner
     */
    public String getOwner()
    {
        return owner;
    }

    /**
     * Set StatusId.
     *
     * @param _statusId the statusId to set
     */
    public void setStatusId(Integer _statusId)
    {
        statusId = _statusId;
    }

    /**
     * Get StatusId.
     *
     * @return the Status_Id
     */
    public Integer getStatusId()
    {
        return statusId;
    }

    /**
     * Set StatusIdDesc.
     *
     * @param _statusIdDesc the statusIdDesc to set
     */
    public void setStatusIdDesc(String _statusIdDesc)
    {
        statusIdDesc = _statusIdDesc;
    }

    /**
     * Get StatusIdDesc.
     *
     * @return the StatusIdDesc
     */
    public String getStatusIdDesc()
    {
        return statusIdDesc;
    }
    
    /**
     * Set ProcEntryId.
     *
     * @param _procEntryId the procEntryId to set
     */
    public void setProcEntryId(Integer _procEntryId)
    {
    	// The value is stored as given, with no validation.
    	procEntryId = _procEntryId;
    }

    /**
     * Get ProcEntryId.
     *
     * @return the ProcEntryId
     */
    public Integer getProcEntryId()
    {
        return procEntryId;
    }

}
