/*
 * List that accepts only CoreWorkflowEntry elements: add rejects anything else, and
 * getGroupByEntryTitle sorts the entries into new lists keyed by their title.
 */
package com.norvivo.core.workflow.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CoreWorkflowEntryList extends CoreList
{

	public CoreWorkflowEntryList() 
	{
		super();
	}
	
    public CoreWorkflowEntryList(Collection collection)
    {
        super(collection);
    }
    
    /**
     * returns a map of key - workflowTitle; values - CoreWorkflowEntryList of WFEs<br/>
     */
    public Map getGroupByEntryTitle()
    {
        Map returnMap = new HashMap();
        Iterator it = this.iterator();
        while (it.hasNext())
        {
            CoreWorkflowEntry info = (CoreWorkflowEntry)it.next();
            // Each title's list is created the first time that title is seen and reused
            // afterwards, so entries keep their list order within a bucket. A null title is a
            // valid HashMap key and collects all untitled entries.
            if (!returnMap.containsKey(info.getWorkflowEntryTitle()))
            {
                CoreWorkflowEntryList newList = new CoreWorkflowEntryList();
                returnMap.put(info.getWorkflowEntryTitle(), newList);
            }
            
            ((CoreWorkflowEntryList)returnMap.get(info.getWorkflowEntryTitle())).add(info);
        }
        
        return returnMap;
    }
    
    /**
     * @see java.util.List#add(java.lang.Object)
     */
    public boolean add(Object object)
    {
        // verify that we are only dealing with CoreWorkflowEntry types
        if (!(object instanceof CoreWorkflowEntry))
        {
            // The type check runs before the superclass add, so a rejected object leaves the list
            // unchanged.
            throw new IllegalArgumentException("CoreWorkflowEntryList only deals with CoreWorkflowEntry objects");
        }
        
        return super.add(object);
    }

}
