package com.norvivo.hr.pes.config.info;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.core.common.services.exception.ApplicationException;

import java.util.Iterator;

/**
 * List that accepts only CompetencyRatingsInfo; the score lookups rely on that when they cast.
 */
public class CompetencyRatingsList extends CoreList
{
    public static String getSessionKey()
    {
        return CompetencyRatingsList.class.getName();
    }

    public boolean add(Object object)
    {
        if (!(object instanceof CompetencyRatingsInfo))
        {
            throw new IllegalArgumentException(
                "CompetencyRatingsList only deals with CompetencyRatingsInfo objects");
        }

        return super.add(object);
    }
    
    /** Returns the CompetencyRatingsInfo with the specified 
     * competencyRatingId */
    public CompetencyRatingsInfo findByCompetencyRatingId(
            Integer competencyRatingId)
    {
        for (Iterator itr = iterator(); itr.hasNext() ; )
        {
            CompetencyRatingsInfo info = (CompetencyRatingsInfo)itr.next();
            // A null argument matches nothing and gives null; an entry with a null id throws.
            if (info.getCompetencyRatingId().equals(competencyRatingId))
            {
                return info;
            }
        }
        return null;
    }
    
    /**
     * Find from the list competancy config rating data to determine a color based on the rating ranges
     * @param compentancyScore
     * @return string containg a color or "" if no match
     * @throws ApplicationException
     */
    public String findColorByScore(Double compentancyScore) throws ApplicationException 
    {
        // The first band in list order that holds the score wins, so when bands overlap the order
        // of the list decides the result.
        for (Iterator itr = iterator(); itr.hasNext();) 
        {
            CompetencyRatingsInfo info = (CompetencyRatingsInfo) itr.next();
            // A null score leaves the loop at once and yields "". An empty list also yields "".
            if ( compentancyScore==null )            	
            	break;
            
            // Both ends are inclusive. With bands 1-2 and 3-4, a score of 2.5 falls in neither
            // band and yields "".
            if ( compentancyScore >= info.getRangeLow().doubleValue() && compentancyScore <= info.getRangeHigh().doubleValue() )
                return info.getColorLabel();
        }
        return "";
    }
    

    /**
     * Find from the list competancy config rating data to determine a color based on the rating ranges
     * @param compentancyScore
     * @return string containg a rgb color or "" if no match
     * @throws ApplicationException
     */
    public String findRGBColorByScore(Double compentancyScore) throws ApplicationException 
    {
        // Same matching as findColorByScore, but it returns the RGB value instead of the colour
        // label.
        for (Iterator itr = iterator(); itr.hasNext();) 
        {
            CompetencyRatingsInfo info = (CompetencyRatingsInfo) itr.next();
            if ( compentancyScore==null )            	
            	break;
            
            if ( compentancyScore >= info.getRangeLow().doubleValue() && compentancyScore <= info.getRangeHigh().doubleValue() )
                return info.getColorRGBValue();
        }
        return "";
    }

    /**
     * Find from the list competancy config rating data to determine ratings title label based on the rating ranges
     * @param compentancyScore
     * @return string containd ratings lable or "" if no match
     * @throws ApplicationException
     */
    public String findRatingsTitleByScore(Double compentancyScore) throws ApplicationException 
    {
        // Same matching as findColorByScore, but it returns the rating title.
        for (Iterator itr = iterator(); itr.hasNext();) 
        {
            CompetencyRatingsInfo info = (CompetencyRatingsInfo) itr.next();
            if ( compentancyScore==null )     
            	break;
            
            if ( compentancyScore >= info.getRangeLow().doubleValue() && compentancyScore <= info.getRangeHigh().doubleValue() )
                return info.getTitle();
        }
        return "";
    }

    
}
