/*
 * Holds per-step metadata for one named workflow: the step id, the step name, and the id of the
 * dynamic group that holds the step's owners. Equality depends only on the workflow name and step
 * id.
 */
package com.norvivo.core.workflow.info;

import com.norvivo.core.common.info.CoreInfo;

import org.apache.commons.lang.StringUtils;

/**
 * A base workflow step configuration object that may be used to hold application
 * specific metadata about a step in the workflow
 */
public class CoreWorkflowStepConfig extends CoreInfo
{
    private String workflowName; 
    private Integer workflowStepId; 
    private String workflowStepName; 
    private String stepOwnersDynaGroupId;
    
    public CoreWorkflowStepConfig()
    {
        super();
    }

    public void setWorkflowName(String workflowName)
    {
        this.workflowName = workflowName;
    }

    public String getWorkflowName()
    {
        return this.workflowName;
    }
    
    public void setWorkflowStepId(Integer workflowStepId)
    {
        this.workflowStepId = workflowStepId;
    }

    public Integer getWorkflowStepId()
    {
        return this.workflowStepId;
    } 
    
    public void setWorkflowStepName(String workflowStepName)
    {
        this.workflowStepName = workflowStepName;
    }

    public String getWorkflowStepName()
    {
        return this.workflowStepName;
    }  
    
    public String getStepOwnersDynaGroupId()
    {
        return stepOwnersDynaGroupId;
    }

    public void setStepOwnersDynaGroupId(String stepOwnersDynaGrpId)
    {
        // Blank or whitespace-only ids are stored as null and other ids are trimmed, so a missing
        // group can be detected with a null check.
        this.stepOwnersDynaGroupId = StringUtils.trimToNull(stepOwnersDynaGrpId);
    }    
    
    public boolean equals(Object other) 
    {
        if (other == null) 
        {
            return false;
        }
        
        // other must be of this object's class or a subclass of it. A base config compared with a
        // subclass instance can be equal, but the reverse comparison returns false.
        if (!this.getClass().isAssignableFrom(other.getClass())) 
        {
            return false;
        }
        
        CoreWorkflowStepConfig otherInfo = (CoreWorkflowStepConfig)other;
        
        boolean isEqual=true;
        
        // A null name or step id on this object makes it unequal to everything, itself included;
        // both fields must be set for a match.
        isEqual = (this.getWorkflowName() != null &&
                   this.getWorkflowName().equals(otherInfo.getWorkflowName()) &&
                   this.getWorkflowStepId() != null &&
                   this.getWorkflowStepId().equals(otherInfo.getWorkflowStepId()));
                    
        return isEqual;
    }

}
