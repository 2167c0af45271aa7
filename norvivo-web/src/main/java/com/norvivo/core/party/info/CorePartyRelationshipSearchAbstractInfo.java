package com.norvivo.core.party.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * Super class for all search criteria
 */
public abstract class CorePartyRelationshipSearchAbstractInfo extends CoreSearchInfo
{
	//////////////////////////////////////////////////////////////
	//
	// The Minimum List of Fields for this Info Object used for search criteria
	//	
	//
	//////////////////////////////////////////////////////////////
	private Integer     m_partyRelationshipId;
	private Integer     m_partyRelationshipTypeId;
	private String      m_partyRelationshipTypeDesc;
	private StandardCalendar m_asOfDate;
	private StandardCalendar m_endsAfterDate;
	private StandardCalendar m_endsBeforeDate;
	private StandardCalendar m_beginsAfterDate;
	private StandardCalendar m_beginsBeforeDate;
	/**
	 * These strings are the only units calculateEndDates and calculateBeginDates act on; any other
	 * unit leaves the before-date equal to the after-date.
	 */
	public static String UOM_DAYS = "Day(s)";
	public static String UOM_MONTHS = "Month(s)";
	public static String UOM_YEARS = "Year(s)";
	private Integer   m_endsWithinValue;
	/**
	 * Ends defaults to days, but begins has no default unit, so setting only a begins value leaves
	 * the begins dates null.
	 */
	private String    m_endsWithinUOM = UOM_DAYS;
	private Integer   m_beginsWithinValue;
	private String    m_beginsWithinUOM;

	//////////////////////////////////////////////////////////////
	//
	// Getters and setters
	//
	//////////////////////////////////////////////////////////////
	public void setPartyRelationshipId(Integer partyRelationshipId)
	{
		this.m_partyRelationshipId = partyRelationshipId;
	}

	public Integer getPartyRelationshipId()
	{
		return this.m_partyRelationshipId;
	}

	public void setPartyRelationshipTypeId(Integer partyRelationshipTypeId)
	{
		this.m_partyRelationshipTypeId = partyRelationshipTypeId;
	}

	public Integer getPartyRelationshipTypeId()
	{
		return this.m_partyRelationshipTypeId;
	}

	public void setPartyRelationshipTypeDesc(String partyRelationshipTypeDesc)
	{
		this.m_partyRelationshipTypeDesc = partyRelationshipTypeDesc;
	}

	public String getPartyRelationshipTypeDesc()
	{
	    return this.m_partyRelationshipTypeDesc;
	}

	
	public Boolean isSearchCriteria(){
    	boolean isSearchCriteria = false;
    	
    	// && binds tighter than ||, so each desc or date pair counts only when the value is
    	// present and valid; a blank description or an invalid date is not a criterion. The
    	// within-value fields count only through the dates they derive.
    	isSearchCriteria =    (getPartyRelationshipId() != null)
                       	|| (getPartyRelationshipTypeId() != null)
                       	|| (getPartyRelationshipTypeDesc() != null) && (getPartyRelationshipTypeDesc().trim().length() > 0)
                       	|| (getAsOfDate() != null) && (getAsOfDate().isValid())
                       	|| (getEndsAfterDate() != null) && (getEndsAfterDate().isValid())
                       	|| (getEndsBeforeDate() != null) && (getEndsBeforeDate().isValid())
                       	|| (getBeginsAfterDate() != null) && (getBeginsAfterDate().isValid())
                       	|| (getBeginsBeforeDate() != null) && (getBeginsBeforeDate().isValid());
		
		return new Boolean(isSearchCriteria);
	}
	
	/**
	 * Set a Date as of which the relationship is required to be in effect
	 */
	public void setAsOfDate(StandardCalendar asOfDate)
	{
		this.m_asOfDate = asOfDate;
	}

	/**
	 * Get the Date as of which the relationship is required to be in effect
	 */
	public StandardCalendar getAsOfDate()
	{
		return m_asOfDate;
	}

	/**
	 * Set a date after which the relationship ends.
	 */
	public void setEndsAfterDate(StandardCalendar endsAfterDate)
	{
		this.m_endsAfterDate = endsAfterDate;
	}

	/**
	 * Get the date after which the relationship ends
	 */
	public StandardCalendar getEndsAfterDate()
	{
		return m_endsAfterDate;
	}
	
	/**
	 * Set a date by which the relationship has to end.
	 */
	public void setEndsBeforeDate(StandardCalendar endsBeforeDate)
	{
		this.m_endsBeforeDate = endsBeforeDate;
	}

	/**
	 * Get the date before which the relationship ends
	 */
	public StandardCalendar getEndsBeforeDate()
	{
		return m_endsBeforeDate;
	}
	
	/*
	 * set the value for endsWithinValue and recalculate the endDates
	 */
	public void setEndsWithinValue(Integer endsWithinValue)
	{
		// The derived dates are recomputed on every change, so a date set by hand earlier is
		// overwritten or cleared.
		this.m_endsWithinValue = endsWithinValue;
		calculateEndDates();
	}
	
	/**
	 * Get the endsWithinValue.
	 */
	public Integer getEndsWithinValue()
	{
		return m_endsWithinValue;
	}

	/*
	 * set the value for endsWithinUOM and recalculate the endDates
	 */
	public void setEndsWithinUOM(String endsWithinUOM)
	{
		this.m_endsWithinUOM = endsWithinUOM;
		calculateEndDates();
	}
	
	/**
	 * Get the endsWithinUOM.
	 */
	public String getEndsWithinUOM()
	{
		return m_endsWithinUOM;
	}
	
	/*
	 * calculate EndsAfter Date and EndsBefore Date.
	 */
	private void calculateEndDates(){
		// when the value is changed, update the endDates
		if ((m_endsWithinValue == null) || (m_endsWithinUOM == null)) {
			// Clearing either the value or the unit drops both the after and before dates,
			// including an after date set by hand.
			setEndsAfterDate(null);
			setEndsBeforeDate(null);
		} else {
			// The after date is kept when already set, so the window is anchored on it; otherwise
			// a new StandardCalendar is used.
			if (getEndsAfterDate() == null) {
				setEndsAfterDate(new StandardCalendar());
			}
			// Works on a copy so that adding to it leaves the after date unchanged. For example,
			// after-date day 1 plus 30 days gives a before date of day 31.
			StandardCalendar endsDate = StandardCalendar.getInstance(getEndsAfterDate());
			if (m_endsWithinUOM.equals(UOM_DAYS)) {
				endsDate.addDays(m_endsWithinValue.intValue());
			} else if (m_endsWithinUOM.equals(UOM_MONTHS)) {
				endsDate.addMonths(m_endsWithinValue.intValue());
			} else  if (m_endsWithinUOM.equals(UOM_YEARS)) {
				endsDate.addYears(m_endsWithinValue.intValue());
			}
			setEndsBeforeDate(endsDate);
		}
	}

	/**
	 * Set a date after which the relationship begins.
	 */
	public void setBeginsAfterDate(StandardCalendar beginsAfterDate)
	{
		this.m_beginsAfterDate = beginsAfterDate;
	}

	/**
	 * Get the date after which the relationship begins
	 */
	public StandardCalendar getBeginsAfterDate()
	{
		return m_beginsAfterDate;
	}
	
	/**
	 * Set a date before which the relationship begins.
	 */
	public void setBeginsBeforeDate(StandardCalendar beginsBeforeDate)
	{
		this.m_beginsBeforeDate = beginsBeforeDate;
	}

	/**
	 * Get the date before which the relationship begins
	 */
	public StandardCalendar getBeginsBeforeDate()
	{
		return m_beginsBeforeDate;
	}
	
	/*
	 * set the value for beginsWithinValue and recalculate the beginDates
	 */
	public void setBeginsWithinValue(Integer beginsWithinValue)
	{
		this.m_beginsWithinValue = beginsWithinValue;
		calculateBeginDates();
	}
	
	/**
	 * Get the beginsWithinValue.
	 */
	public Integer getBeginsWithinValue()
	{
		return m_beginsWithinValue;
	}

	/*
	 * set the value for beginsWithinUOM and recalculate the beginDates
	 */
	public void setBeginsWithinUOM(String beginsWithinUOM)
	{
		this.m_beginsWithinUOM = beginsWithinUOM;
		calculateBeginDates();
	}
	
	/**
	 * Get the beginsWithinUOM.
	 */
	public String getBeginsWithinUOM()
	{
		return m_beginsWithinUOM;
	}
	
	/*
	 * calculate BeginsAfter Date and BeginsBefore Date.
	 */
	private void calculateBeginDates(){
		// when the value is changed, update the beginDates
		if ((m_beginsWithinValue == null) || (m_beginsWithinUOM == null)) {
			// Same rules as calculateEndDates, applied to the begins dates.
			setBeginsAfterDate(null);
			setBeginsBeforeDate(null);
		} else {
			if (getBeginsAfterDate() == null) {
				setBeginsAfterDate(new StandardCalendar());
			}
			// Copy taken so that the after date keeps its value when the offset is added.
			StandardCalendar beginsDate = StandardCalendar.getInstance(getBeginsAfterDate());
			if (m_beginsWithinUOM.equals(UOM_DAYS)) {
				beginsDate.addDays(m_beginsWithinValue.intValue());
			} else if (m_beginsWithinUOM.equals(UOM_MONTHS)) {
				beginsDate.addMonths(m_beginsWithinValue.intValue());
			} else  if (m_beginsWithinUOM.equals(UOM_YEARS)) {
				beginsDate.addYears(m_beginsWithinValue.intValue());
			}
			setBeginsBeforeDate(beginsDate);
		}
	}
	

}
