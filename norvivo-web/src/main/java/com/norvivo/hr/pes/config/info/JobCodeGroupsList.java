/*
 * Keeps JobCodeGroupsInfo rows, refusing other types on add. It scans the rows to find the first
 * row for a job code, or every row for a job category id.
 */
package com.norvivo.hr.pes.config.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class JobCodeGroupsList extends CoreList
{
    public static String getSessionKey()
    {
        // The fully qualified class name serves as the key, shared by every instance.
        return JobCodeGroupsList.class.getName();
    }
    
    public boolean add(Object object)
    {
        if (!(object instanceof JobCodeGroupsInfo))
        {
            throw new IllegalArgumentException("JobCtgJobCdMapList only deals with PasJobCodeGroupsInfo objects");
        }
        return super.add(object);
    }
    
    /** Returns the first JobCodeGroupsInfo with the specified 
     * jobCode */
    public JobCodeGroupsInfo findByJobCode(String jobCode)
    {
        for (Iterator itr = iterator(); itr.hasNext() ; )
        {
            JobCodeGroupsInfo info = (JobCodeGroupsInfo)itr.next();
            // The job code arrives as a String, so the stored Integer is converted with toString
            // before comparing. For example, a stored 1042 matches "1042" but not "01042" or "
            // 1042".
            if (info.getJobCode().toString().equals(jobCode))
            {
                return info;
            }
        }
        // Returns null when no row matches or the list is empty.
        return null;
    }    
    
    /**
     * findByPasJobCategoryId
     * @param pasJobCategoryId
     * @return JobCodeGroupsList
     */
    public JobCodeGroupsList findByPasJobCategoryId(Integer pasJobCategoryId)
    {
        // Builds a fresh list on each call, which is empty when no row has that category id.
        JobCodeGroupsList list = new JobCodeGroupsList();
        for (Iterator itr = iterator(); itr.hasNext() ; )
        {
            JobCodeGroupsInfo info = (JobCodeGroupsInfo)itr.next();
            // The call is equals on the stored id, so a null argument matches nothing, while a row
            // whose id is null throws NullPointerException.
            if ( info.getJobCategoryId().equals(pasJobCategoryId) )
            {
            	list.add(info);
            }
        }
        return list;        
    }  
    
}
