/*
 * Holds one competency rating: a title and description, a display colour given both as a label and
 * as an RGB value string, a score range from rangeLow to rangeHigh, effective and expiration
 * dates, and a status. Every value is a plain field with a getter and setter and no checks, so the
 * order of the range bounds and the choice of status are left to callers.
 */
package com.norvivo.hr.pes.config.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class CompetencyRatingsInfo extends CoreInfo
{
	/**
	 * These are rating title constants. Nothing in this class ties them to the title field.
	 */
	public static final String RATING_NEEDS_IMPROVEMENT 	= "Needs Improvement";
	public static final String RATING_MEETS_EXPECTATIONS 	= "Meets Expectations";
	public static final String RATING_EXCEEDS_EXPECTATIONS	= "Exceeds Expectations";
	
    /**
     * These are status constants, but setStatus accepts any string, not only these two.
     */
    public static final String STATUS_ACTIVE = "ACTIVE";
    public static final String STATUS_EXPIRED = "EXPIRED";    
    
    private Integer competencyRatingId;
    private String title;
    private String description;
    /**
     * CompetencyRatingsList.findColorByScore returns colorLabel for a matching rating, and
     * findRGBColorByScore returns colorRGBValue.
     */
    private String colorLabel;
    private String colorRGBValue;
    /**
     * The score lookups in CompetencyRatingsList treat both bounds as inclusive and call
     * doubleValue on them. For example, a score of 3.0 matches rangeLow 3 and rangeHigh 4, and so
     * does 4.0. A rating reached with either bound null throws NullPointerException there.
     */
    private Integer rangeLow;
    private Integer rangeHigh;
    /**
     * The dates are stored as given and are not compared with each other or with status.
     */
    private StandardCalendar effectiveDate;
    private StandardCalendar expirationDate;
    private String status;
        
    /**
     * Every field stays null until its setter runs.
     */
    public CompetencyRatingsInfo()
    {
        super();
    }

    public void setCompetencyRatingId(Integer competencyRatingId)
    {
        this.competencyRatingId = competencyRatingId;
    }

    public Integer getCompetencyRatingId()
    {
        return (this.competencyRatingId);
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getTitle()
    {
        return (this.title);
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getDescription()
    {
        return (this.description);
    }
    
    public void setEffectiveDate(StandardCalendar effectiveDate)
    {
        this.effectiveDate = effectiveDate;
    }

    public StandardCalendar getEffectiveDate()
    {
        return (this.effectiveDate);
    }

    public void setExpirationDate(StandardCalendar expirationDate)
    {
        this.expirationDate = expirationDate;
    }

    public StandardCalendar getExpirationDate()
    {
        return (this.expirationDate);
    }
    
    public void setColorLabel(String colorLabel)
    {
        this.colorLabel = colorLabel;
    }
    
    public String getColorLabel()
    {
        return (this.colorLabel);
    }
    
    public void setColorRGBValue(String colorRGBValue)
    {
        this.colorRGBValue = colorRGBValue;
    }
    
    public String getColorRGBValue()
    {
        return (this.colorRGBValue);
    }
    
    public void setRangeLow(Integer rangeLow)
    {
        this.rangeLow = rangeLow;
    }

    public Integer getRangeLow()
    {
        return (this.rangeLow);
    }

    public void setRangeHigh(Integer rangeHigh)
    {
        this.rangeHigh = rangeHigh;
    }

    public Integer getRangeHigh()
    {
        return (this.rangeHigh);
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getStatus()
    {
        return (this.status);
    }
}
