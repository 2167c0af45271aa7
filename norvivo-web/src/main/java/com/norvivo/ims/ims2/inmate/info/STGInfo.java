/*
 * Carries one threat group entry tied to a booking: the group's name, description, validation
 * level, score, score date, rank and moniker, plus the person's names and the customer, facility,
 * agency and permanent identifiers. Values are kept as given by plain accessor pairs, except two
 * setters that normalize their input. STGList reads bookingId in findById, facilityId to group and
 * count entries per facility, and threatGroupName to count entries per group within a facility.
 */
package com.norvivo.ims.ims2.inmate.info;

import org.apache.commons.lang.StringUtils;

/**
 * <p>
 * This class is a DTO class that represents a STG (threat group) entry
 * </p>
 */
public class STGInfo
{
  /**
   * booking ID
   */
  private Integer bookingId;

  /**
   * threat group name
   */
  private String threatGroupName;

  /**
   * threat group description
   */
  private String threatGroupDescription;

  /**
   * validation level
   */
  private String validationLevel;

  /**
   * validation score
   */
  private String validationScore;

  /**
   * score date
   */
  private String scoreDate;

  /**
   * rank
   */
  private String rank;

  /**
   * customerId
   */
  private String customerId;

  /**
   * facilityId
   */
  private String facilityId;

  /**
   * lastName
   */
  private String lastName;

  /**
   * firstName
   */
  private String firstName;

  /**
   * middleName
   */
  private String middleName;

  /**
   * agency name
   */
  private String agencyName;

  /**
   * agency ID
   */
  private String agencyId;
  
  /**
   * permanentId
   */
  private String permanentId;
 
  /**
   * moniker
   */
  private String moniker;
    
 /*************************************************
  * Explicit Accessor Methds
  *************************************************/


  public Integer getBookingId()
  {
    // STGList.findById unboxes this value, so every entry in a list that is searched by booking ID
    // needs one set.
    return bookingId;
  }
  
  public void setBookingId(Integer bookingId)
  {
 	this.bookingId = bookingId;
  }

  public void setThreatGroupName(String threatGroupName)
  {
    this.threatGroupName = threatGroupName;
  }
  /**
   * Stored untrimmed, so names that differ only in spacing or case are counted as separate groups
   * by STGList.getFacilityBySTGCount.
   */
  public String getThreatGroupName()
  {
    return this.threatGroupName;
  }

  public void setThreatGroupDescription(String threatGroupDescription)
  {
    this.threatGroupDescription = threatGroupDescription;
  }
  public String getThreatGroupDescription()
  {
    return this.threatGroupDescription;
  }

  public void setValidationLevel(String validationLevel)
  {
    this.validationLevel = validationLevel;
  }
  public String getValidationLevel()
  {
    return this.validationLevel;
  }

  public void setValidationScore(String validationScore)
  {
    this.validationScore = validationScore;
  }
  public String getValidationScore()
  {
    return this.validationScore;
  }

  public void setScoreDate(String scoreDate)
  {
    this.scoreDate = scoreDate;
  }
  public String getScoreDate()
  {
    return this.scoreDate;
  }

  public void setRank(String rank)
  {
    this.rank = rank;
  }
  public String getRank()
  {
    return this.rank;
  }

  public void setMoniker(String moniker)
  {
    this.moniker = moniker;
  }
  public String getMoniker()
  {
    return this.moniker;
  }

  public void setCustomerId(String customerId)
  {
    // Trims surrounding whitespace before storing, so " 12 " becomes "12"; a null argument throws
    // NullPointerException from trim().
    this.customerId = customerId.trim();
  }
  public String getCustomerId()
  {
    return this.customerId;
  }

  public void setFacilityId(String facilityId)
  {
    // StringUtils.trimToNull stores null for null, empty or all-blank input and the trimmed text
    // otherwise, so " A1 " becomes "A1"; STGList then groups every entry without a facility under
    // a single null key.
    this.facilityId = StringUtils.trimToNull(facilityId);
  }
  public String getFacilityId()
  {
    return this.facilityId;
  }

  public void setLastName(String lastName)
  {
    this.lastName = lastName;
  }
  public String getLastName()
  {
    return this.lastName;
  }

  public void setFirstName(String firstName)
  {
    this.firstName = firstName;
  }
  public String getFirstName()
  {
    return this.firstName;
  }

  public void setMiddleName(String middleName)
  {
    this.middleName = middleName;
  }
  public String getMiddleName()
  {
    return this.middleName;
  }

  public void setAgencyName(String agencyName)
  {
    this.agencyName = agencyName;
  }
  public String getAgencyName()
  {
    return this.agencyName;
  }

  public void setAgencyId(String agencyId)
  {
    this.agencyId = agencyId;
  }
  public String getAgencyId()
  {
    return this.agencyId;
  }

  public void setPermanentId(String permanentId)
  {
    this.permanentId = permanentId;
  }
  public String getPermanentId()
  {
    return this.permanentId;
  }

}
