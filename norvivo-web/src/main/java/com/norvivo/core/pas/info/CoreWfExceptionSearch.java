package com.norvivo.core.pas.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Used as Search Object to find
 * from WF_EXCEPTION table.
 */

public class CoreWfExceptionSearch extends CoreInfo
{
    /**
     * Every criterion may be null. This class does not say how a null criterion is applied.
     */
    private Integer exceptionId;                        //IO
    private Integer processId;                          //IO
    private String owner;                               //IO
    private Integer entryId;                            //IO    
    /**
     * Unlike its neighbours, statusId has no IO marker.
     */
    private Integer statusId;        
    private Integer procEntryId;                        //IO

    /**
     * Set ExceptionId.
     *
     * @param _exceptionId the responder exceptionId to set
     */
    public void setExceptionId(Integer _exceptionId)
    {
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
     * Set Owner.
     *
     * @param _owner the responder owner to set
     */
    public void setOwner(String _owner)
    {
        // The owner string is stored as given, with no trimming or case change.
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
     * Set EntryId.
     *
     * @param _entryId the responder entryId to set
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
     * Set StatusId.
     *
     * @param _statusId the responder statusId to set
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
     * Set ProcEntryId.
     *
     * @param _procEntryId the responder procEntryId to set
     */
    public void setProcEntryId(Integer _procEntryId)
    {
    	// The value is stored without a check.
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
