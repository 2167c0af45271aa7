/*
 * Keeps CompetencyLevelsInfo entries in a CoreList, rejects any other type on add, and finds an
 * entry by competency level id with a linear scan.
 */
package com.norvivo.hr.pes.config.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

public class CompetencyLevelsList extends CoreList
{
    public static String getSessionKey()
    {
        // The fully qualified class name serves as the key, so every caller gets the same string.
        return CompetencyLevelsList.class.getName();
    }

    public boolean add(Object object)
    {
        // This guard keeps the list to one type, which is what lets findByCompetencyLevelId cast
        // each element without checking.
        if (!(object instanceof CompetencyLevelsInfo))
        {
            throw new IllegalArgumentException(
                "CompetencyLevelsList only deals with CompetencyLevelsInfo objects");
        }

        return super.add(object);
    }
    
    /** Returns the CompetencyLevelsInfo with the specified 
     * competencyLevelId */
    public CompetencyLevelsInfo findByCompetencyLevelId(
            Integer competencyLevelId)
    {
        for (Iterator itr = iterator(); itr.hasNext() ; )
        {
            CompetencyLevelsInfo info = (CompetencyLevelsInfo)itr.next();
            // The first entry whose id equals the argument wins. The method returns null when
            // nothing matches or the list is empty.
            if (info.getCompetencyLevelId().equals(competencyLevelId))
            {
                return info;
            }
        }
        return null;
    }
    
    
}
