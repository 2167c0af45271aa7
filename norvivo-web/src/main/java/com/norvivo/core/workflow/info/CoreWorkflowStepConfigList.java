package com.norvivo.core.workflow.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Collection;
import java.util.Iterator;

/**
 * A list that accepts only CoreWorkflowStepConfig elements.
 */
public class CoreWorkflowStepConfigList extends CoreList
{

	public CoreWorkflowStepConfigList() 
	{
		super();
	}
	
    public CoreWorkflowStepConfigList(Collection collection)
    {
        super(collection);
    }
    
    /**
     * returns the <code>CoreWorkflowStepConfig</code> for the workflow step id passed in
     *  or null if not found
     * @param wfStepId
     * @return the <code>CoreWorkflowStepConfig</code> for the workflow step id passed in
     *  or null if not found
     */
    public CoreWorkflowStepConfig findByWFStepId(Integer wfStepId)
    {
        Iterator it = this.iterator();
        while (it.hasNext())
        {
            CoreWorkflowStepConfig stepConfig = (CoreWorkflowStepConfig)it.next();
            // A config whose step id is null throws a NullPointerException here; the first match
            // wins.
            if (stepConfig.getWorkflowStepId().equals(wfStepId))
            {
                return stepConfig;
            }
        }
        
        return null;
    }
    /**
     * @see java.util.List#add(java.lang.Object)
     */
    public boolean add(Object object)
    {
        // verify that we are only dealing with CoreWorkflowStepConfig types
        if (!(object instanceof CoreWorkflowStepConfig))
        {
            // Enforced so the cast in findByWFStepId always holds for elements added here.
            throw new IllegalArgumentException("CoreWorkflowStepConfigList only deals with CoreWorkflowStepConfig objects");
        }
        
        return super.add(object);
    }

}
