/*
 * Keeps CourseInfo entries, refusing other types on add, and offers two lookups: by course id,
 * which returns the first match, and by course number, which gathers every match into a new
 * CourseList.
 */
package com.norvivo.hr.pes.config.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class CourseList extends CoreList
{
    public static String getSessionKey()
    {
        return CourseList.class.getName();
    }

    public boolean add(Object object)
    {
        if (!(object instanceof CourseInfo))
        {
            throw new IllegalArgumentException("CourseList only deals with CourseInfo objects");
        }
        return super.add(object);
    }

    public CourseInfo findByCourseId(Integer CourseId)
    {
        for (Iterator itr = iterator(); itr.hasNext();)
        {
            CourseInfo info = (CourseInfo) itr.next();
            if (info.getCourseId() == CourseId)
            {
                return info;
            }
        }
        // Returns null when no entry matches or the list is empty.
        return null;
    }
    
    public CourseList findByCourseNumber(String courseNumber)
    {
        // Each call builds a fresh list, which is empty when no course number matches.
        CourseList list = new CourseList();
        for (Iterator itr = iterator(); itr.hasNext();)
        {
            CourseInfo info = (CourseInfo) itr.next();
            // The comparison ignores case, so "abc101" and "ABC101" both match "Abc101". An entry
            // with a null course number throws NullPointerException here.
            if (info.getCourseNumber().equalsIgnoreCase(courseNumber))
            {
                // Adding through this class's add runs the type guard again for each match.
                list.add(info);
            }
        }
        return list;        
    }
}
