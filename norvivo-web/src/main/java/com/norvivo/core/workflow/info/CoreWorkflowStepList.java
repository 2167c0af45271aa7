package com.norvivo.core.workflow.info;

import com.norvivo.core.common.info.CoreList;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A list of CoreWorkflowStep elements with owner grouping helpers.
 */
public class CoreWorkflowStepList extends CoreList
{
    public CoreWorkflowStepList()
    {
        super();
    }
    
    /**
     * looks through all of the owners, uniquifying them into a list
     */
    public ArrayList<String> getUniqueOwnerList()
    {
        ArrayList<String> returnList = new ArrayList<String>();
        Iterator it = this.iterator();
        while (it.hasNext())
        {
            CoreWorkflowStep step = (CoreWorkflowStep)it.next();
            // Keeps first-seen order; a null owner can appear once in the result.
            if (!returnList.contains(step.getOwner()))
            {
                returnList.add(step.getOwner());
            }
        }
        
        return returnList;
    }
    
    /**
     * returns the sublist of step objects whose owner matches the passed in owner string
     * @param owner
     */
    public CoreWorkflowStepList getListForOwner(String owner)
    {
        CoreWorkflowStepList returnList = new CoreWorkflowStepList();
        Iterator it = this.iterator();
        while (it.hasNext())
        {
            CoreWorkflowStep step = (CoreWorkflowStep)it.next();
            // A null owner argument throws a NullPointerException; steps with a null owner never
            // match.
            if (owner.equals(step.getOwner()))
            {
                returnList.add(step);
            }
        }        
        
        return returnList;
    }
    
}
