package com.norvivo.ims.popcount.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class PopcountSearch extends CoreSearchInfo
{
  /** Customer Id */
  private String customerId;

  /** Facility Id */
  private String facilityId;
  
  private int count;
  /** Population Count date */
  private StandardCalendar popcountDate;
  
  /** Boolean indicating whether return only unapproved count or not */
  private Boolean unapprovedCountOnly;
  
  /**
   * A transient variable to hold facility name
   */
  private String facilityName;

  public PopcountSearch()
  {
    super();
  }

  /**
   * Searches by customerId field
   */
  public void setCustomerId( String customerId )
  {
    this.customerId = customerId;
  }
  
  public String getCustomerId()
  {
    return customerId;
  }

  /**
   * Searches by facilityId field
   */
  public void setFacilityId( String facilityId )
  {
    this.facilityId = facilityId;
  }
  
  public String getFacilityId()
  {
    return facilityId;
  }
  
  /**
   * Searches by count field
   */
  public void setCount( int count )
  {
    this.count = count;
  }
  
  public int getCount()
  {
    return count;
  }
  
  public void setPopcountDate( StandardCalendar popcountDate )
  {
    // Strips the time from the caller's own calendar object, so the caller sees that change too.
    // Date matches in searches therefore compare whole days only.
    if( popcountDate != null )
      popcountDate.removeTimeStamp();
    this.popcountDate = popcountDate;
  }
  
  public StandardCalendar getPopcountDate()
  {
    return popcountDate;
  }

  /**
   * Sets a transient field for facility name
   */
  public void setFacilityName( String facilityName )
  {
    this.facilityName = facilityName;
  }

  /**
   * Gets a transient field for facility name
   */
  public String getFacilityName()
  {
    return facilityName;
  }
  
  /**
   * Sets a boolean for unapproved count 
   */
  public void setUnapprovedCountOnly( Boolean unapprovedCountOnly )
  {
    this.unapprovedCountOnly = unapprovedCountOnly;
  }

  /**
   * Gets a boolean for unapproved count
   */
  public Boolean getUnapprovedCountOnly()
  {
    return unapprovedCountOnly;
  }
  

}
