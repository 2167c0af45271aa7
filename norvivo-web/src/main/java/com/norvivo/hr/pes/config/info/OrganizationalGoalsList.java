/*
 * Keeps OrganizationalGoalsInfo entries, rejecting other types on add, and finds the first entry
 * matching a goal id by linear scan.
 */
package com.norvivo.hr.pes.config.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * Object List for holding a list of OrganizationalGoalsInfo objects
 */
public class OrganizationalGoalsList extends CoreList
{
    public static String getSessionKey()
    {
        // The fully qualified class name serves as the key, shared by every instance.
        return OrganizationalGoalsList.class.getName();
    }

    public boolean add(Object object)
    {
        if (!(object instanceof OrganizationalGoalsInfo))
        {
            throw new IllegalArgumentException(
                "OrganizationalGoalsList only deals with OrganizationalGoalsInfo objects");
        }

        return super.add(object);
    }
    
    /** Returns the first OrganizationalGoalsInfo with the specified 
     * orgGoalId */
    public OrganizationalGoalsInfo findByOrganizationalGoalId(Integer orgGoalId)
    {
        for (Iterator itr = iterator(); itr.hasNext() ; )
        {
        	OrganizationalGoalsInfo info = (OrganizationalGoalsInfo)itr.next();
            // A null argument matches nothing, and an entry with a null id throws
            // NullPointerException. The method returns null when no entry matches.
            if (info.getOrgGoalId().equals(orgGoalId))
            {
                return info;
            }
        }
        return null;
    }
    
    
}
