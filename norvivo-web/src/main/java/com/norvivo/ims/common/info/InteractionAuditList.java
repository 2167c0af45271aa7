package com.norvivo.ims.common.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/** the type safe list of InteractionAudit Records
 */
public class InteractionAuditList extends CoreList
{
    public InteractionAuditList()
    {
        super();
    }
    
    public InteractionAuditList(InteractionAuditList list)
    {
        super(list);
    }
    
    /** add an instance of InteractionAudit to the list
     * @param object the InteractionAudit instance to append to the list */
    public boolean add(Object object)
    {
        // Null also fails the instanceof test, so adding null throws IllegalArgumentException
        // rather than storing an empty entry.
        if ((object instanceof InteractionAudit) == false)
        {
            throw new IllegalArgumentException("InteractionAuditList only deals with InteractionAudit objects");
        }   
        
        return super.add(object);
    }
    
    public InteractionAudit findFirstByActivityType(String actType)
    {
        Iterator it = this.iterator();
        InteractionAudit audit;
        while (it.hasNext())
        {
            audit = (InteractionAudit)it.next();
            // actType must not be null. The match ignores case, and the first matching record in
            // list order is returned.
            if (actType.equalsIgnoreCase(audit.getActivityType()))
            {
                return audit;
            }
        }
        return null;
    }
    
    public void removeUnsavedRecords()
    {
        Iterator it = this.iterator();
        while (it.hasNext())
        {
            InteractionAudit audit = (InteractionAudit)it.next();
            // A record with no activitySeq counts as unsaved and is removed through the iterator.
            if (audit.getActivitySeq() == null)
            {
                it.remove();
            }
        }
    }
}

// :set ts=4 :set tabstop=4 :set shiftwidth=4
