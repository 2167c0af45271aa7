/*
 * Holds the search criteria for threat group entries: identifiers, threat group and person name
 * fields, a list of system IDs, a validation level and an in-custody date. Setters store values as
 * given. The three fuzzy name getters derive patterns from the stored names by trimming, removing
 * every percent sign with removeChar, upper-casing and wrapping the result in percent signs. They
 * return null when the name is null or blank.
 */
package com.norvivo.ims.ims2.inmate.info;

import com.norvivo.core.common.util.StandardCalendar;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * <p>
 * This class is a DTO class that represents STG search criteria
 * </p>
 */
public class STGSearch
{

  /**
   * booking ID
   */
  private Integer bookingID;
    
  /**
   * Facility ID
   */
  private String facilityID;

  /**
   * threat group name
   */
  private String threatGroupName;

  /**
   * threat group description
   */
  private String threatGroupDescription;

  /**
   * moniker
   */
  private String moniker;

  /**
   * agency name
   */
  private String agencyName;

  /**
   * customerID
   */
  private String customerID;

  /**
   * agencyID
   */
  private Integer agencyID;

  /**
   * permanentID
   */
  private String permanentID;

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
   * date as of which the inmate is in custody
   */
  private StandardCalendar inCustodyAsOfDate = new StandardCalendar();
  
  /**
   * List of sysIDs that represent the inmates
   * to find 
   */
  private List sysIdList;
  
  /**
   * Validation Level to search from
   */
  private String validationLevel;

 /*************************************************
  * Explicit Accessor Methds
  *************************************************/

  public void setThreatGroupName(String threatGroupName)
  {
    this.threatGroupName = threatGroupName;
  }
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

  public void setMoniker(String moniker)
  {
    this.moniker = moniker;
  }
  public String getMoniker()
  {
    return this.moniker;
  }

  public void setFacilityID(String facilityID)
  {
    this.facilityID = facilityID;
  }
  public String getFacilityID()
  {
    return this.facilityID;
  }

  public void setCustomerID(String customerID)
  {
    this.customerID = customerID;
  }
  public String getCustomerID()
  {
    return this.customerID;
  }

  public void setAgencyID(Integer agencyID)
  {
    this.agencyID = agencyID;
  }
  public Integer getAgencyID()
  {
    return this.agencyID;
  }

  public void setAgencyName(String agencyName)
  {
    this.agencyName = agencyName;
  }
  public String getAgencyName()
  {
    return this.agencyName;
  }
  public void setBookingID(Integer bookingID)
  {
    this.bookingID = bookingID;
  }
  public Integer getBookingID()
  {
    return this.bookingID;
  }
  
  public void setPermanentID(String permanentID)
  {
    this.permanentID = permanentID;
  }
  public String getPermanentID()
  {
    return this.permanentID;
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


  public void setInCustodyAsOfDate(StandardCalendar inCustodyAsOfDate)
  {
    this.inCustodyAsOfDate = inCustodyAsOfDate;
  }
  /**
   * Returns the calendar created when this object was constructed, unless the setter replaced it;
   * passing null to the setter makes this return null.
   */
  public StandardCalendar getInCustodyAsOfDate()
  {
    return this.inCustodyAsOfDate;
  }


  /**
   * Null or whitespace-only first names yield null rather than a pattern; otherwise, for example,
   * " jo%n " is trimmed to "jo%n", stripped to "jon", upper-cased and returned as "%JON%".
   */
  public String getFuzzyFirstName()
  {
    if (getFirstName() == null || getFirstName().trim().length() == 0)
    {
      return null;
    }
    else
    {
      // Percent signs are removed after trimming, so the only ones left in the result are the two
      // added around the name.
      String fName = removeChar( StringUtils.trim(getFirstName()) , '%');
      return "%" + fName.toUpperCase() + "%";
    }
  }

  /**
   * Same derivation as getFuzzyFirstName, applied to the last name: " Smith " yields "%SMITH%".
   */
  public String getFuzzyLastName()
  {
    if (getLastName() == null || getLastName().trim().length() == 0)
    {
      return null;
    }
    else
    {
      String fName = removeChar( StringUtils.trim(getLastName()) , '%');
      return "%" + fName.toUpperCase() + "%";
    }
  }

  /**
   * Same derivation for the middle name; a value made only of percent signs, such as "%%", is not
   * blank, so it is stripped to "" and returned as "%%".
   */
  public String getFuzzyMiddleName()
  {
    if (getMiddleName() == null  || getMiddleName().trim().length() == 0)
    {
      return null;
    }
    else
    {
      String fName = removeChar( StringUtils.trim(getMiddleName()) , '%');
      return "%" + fName.toUpperCase() + "%";
    }
  }


   /**
    * Builds a new string by appending each character of s that differs from c, so
    * removeChar("a%b%", '%') returns "ab"; s must not be null, and input without c comes back as
    * an equal string.
    */
   public String removeChar(String s, char c)
   {
       String r = "";
       for (int i = 0; i < s.length(); i ++)
          if (s.charAt(i) != c) r += s.charAt(i);
       return r;
   }

/**
 * The list reference is stored as passed, so later changes the caller makes to that list show
 * through getSysIdList.
 */
public void setSysIdList(List sysIdList) {
	this.sysIdList = sysIdList;
}

public List getSysIdList() {
	return sysIdList;
}

public void setValidationLevel(String validationLevel) {
	this.validationLevel = validationLevel;
}

public String getValidationLevel() {
	return validationLevel;
}

}
