package com.norvivo.ims.popcount.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.ims.popcount.sh.PopcountServiceHelper;

public class PopcountInfo extends CoreInfo
{
  /** Facility Id */
  private String facilityId;

  /** Customer Id */
  private String customerId;

  /** Population Count date */
  private StandardCalendar popcountDate;
  
  /** Population Count */
  private int populationCount;
  
  /** Hospital Compensated Count */
  private int hospitalCompensated;

  /** Hospital Non Compensated Count */
  private int hospitalNonCompensated;

  /** Court Compensated Count */
  private int courtCompensated;

  /** Court Non Compensated Count */
  private int courtNonCompensated;

  /** male count */
  private int maleCount;
  /** female count */
  private int femaleCount;
  /** family count */
  private int familyCount;
  

  
  /** Total Count */
  private int totalCount;
  
  /** Date indicating when this count was originally inserted into the system */
  private StandardCalendar dateEntered;

  /** UserId identifying the user who added this count to the system */
  private int enteredBy;

  /** Date indicating when this count was last modified */
  private StandardCalendar updateDate;

  /** UserId identifying the user who last modified count */
  private int updatedBy;

  /** Y/N field indicating whether this record has been uploaded into the
   * database successfully
   */
  private String uploaded;

  /** Date indicating when this record was successfully uploaded into the
   * database
   */
  private StandardCalendar uploadDate;

  /**
   * A transient variable to hold facility name
   */
  private String facilityName;

  /**
   * A transient variable to hold customer name
   */
  private String customerName;

  /**
   * A transient variable to hold customer type
   */
  private String customerType;

  /**
   * A transient variable to hold facility division name
   */
  private String facilityDivision;
  
  /**
   * Previous count information
   */
  private PopcountInfo previousCount;
  
  public PopcountInfo()
  {
    super();
  }

  /**
   * Sets facilityId field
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
   * Sets customerId field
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
   * Sets popcountDate field
   */
  public void setPopcountDate( StandardCalendar popcountDate )
  {
    this.popcountDate = popcountDate;
  }
  
  public StandardCalendar getPopcountDate()
  {
    return popcountDate;
  }
  
  /**
   * Sets populationCount field
   */
  public void setPopulationCount( int populationCount )
  {
    this.populationCount = populationCount;
  }
  
  public int getPopulationCount()
  {
    return populationCount;
  }

  /**
   * Sets hospitalCompensated field
   */
  public void setHospitalCompensated( int hospitalCompensated )
  {
    this.hospitalCompensated = hospitalCompensated;
  }
  
  public int getHospitalCompensated()
  {
    return hospitalCompensated;
  }

  /**
   * Sets hospitalNonCompensated field
   */
  public void setHospitalNonCompensated( int hospitalNonCompensated )
  {
    this.hospitalNonCompensated = hospitalNonCompensated;
  }
  
  public int getHospitalNonCompensated()
  {
    return hospitalNonCompensated;
  }
  
  /**
   * Sets courtCompensated field
   */
  public void setCourtCompensated( int courtCompensated )
  {
    this.courtCompensated = courtCompensated;
  }
  
  public int getCourtCompensated()
  {
    return courtCompensated;
  }
  
  /**
   * Sets courtNonCompensated field
   */
  public void setCourtNonCompensated( int courtNonCompensated )
  {
    this.courtNonCompensated = courtNonCompensated;
  }
  
  public int getCourtNonCompensated()
  {
    return courtNonCompensated;
  }
  
  /**
   * Has no effect, since the total is always derived in getTotalCount.
   */
  public void setTotalCount(int totalCount)
  {
  }
  
  /**
   * Recomputed on every call from population, court compensated and hospital compensated.
   * Non-compensated counts and the male, female and family counts are left out, for example 100 +
   * 3 + 2 = 105.
   */
  public int getTotalCount()
  {
    totalCount = getPopulationCount() + getCourtCompensated() +
                 getHospitalCompensated();
    return totalCount;
  }
  
  public void setDateEntered( StandardCalendar enteredDate )
  {
    this.dateEntered = enteredDate;
  }
  
  public StandardCalendar getDateEntered()
  {
    return dateEntered;
  }
  
  public void setEnteredBy( int enteredBy )
  {
    this.enteredBy = enteredBy;
  }
  
  public int getEnteredBy()
  {
    return enteredBy;
  }
  
  public void setUpdateDate( StandardCalendar updateDate )
  {
    this.updateDate = updateDate;
  }
  
  public StandardCalendar getUpdateDate()
  {
    return updateDate;
  }
  
  public void setUpdatedBy( int updatedBy )
  {
    this.updatedBy = updatedBy;
  }
  
  public int getUpdatedBy()
  {
    return updatedBy;
  }

  public void setUploaded( String uploaded )
  {
    this.uploaded = uploaded;
  }

  public String getUploaded()
  {
    return uploaded;
  }

  /**
   * Passing false leaves uploaded unchanged, so an approval cannot be undone here.
   */
  public void setApproved( boolean approved )
  {
    if( approved )
      setUploaded( "Y" );
  }
  
  /**
   * Both uploaded = "Y" (case-insensitive) and a non-null upload date are needed, so
   * setApproved(true) alone does not make this return true.
   */
  public boolean isApproved()
  {
    if( "Y".equalsIgnoreCase(getUploaded()) && getUploadDate() != null )
      return true;
    else
      return false;
  }

  public void setUploadDate( StandardCalendar uploadDate )
  {
    this.uploadDate = uploadDate;
  }

  public StandardCalendar getUploadDate()
  {
    return uploadDate;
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
   * Sets a transient field for customer name
   */
  public void setCustomerName( String customerName )
  {
    this.customerName = customerName;
  }

  /**
   * Gets a transient field for customer name
   */
  public String getCustomerName()
  {
    return customerName;
  }

  /**
   * The fully qualified class name serves as the session key.
   */
  public static String getSessionKey()
  {
    return PopcountInfo.class.getName();
  }

  /**
   * Sets a transient field for customer type
   */
  public void setCustomerType( String customerType )
  {
    this.customerType = customerType;
  }

  /**
   * Gets a transient field for customer type
   */
  public String getCustomerType()
  {
    return customerType;
  }

  /**
   * Sets a transient field for facility division
   */
  public void setFacilityDivision( String facilityDivision )
  {
    this.facilityDivision = facilityDivision;
  }

  /**
   * Gets a transient field for facility division
   */
  public String getFacilityDivision()
  {
    return facilityDivision;
  }

  /**
   * Set previous count info
   */
  public void setPreviousCount(PopcountInfo previousCount)
  {
    this.previousCount = previousCount;
  }

  /**
   * Get previous count info
   */
  public PopcountInfo getPreviousCount() throws ApplicationException
  {
    // Cached after the first call; a later change to the date, facility or customer does not
    // refresh it. A null popcount date throws here.
    if( previousCount == null )
    {
      StandardCalendar previousCountDate = new StandardCalendar(getPopcountDate());
      // The previous count is the one for the day before this count's date.
      previousCountDate.addDays(-1);
      PopcountServiceHelper sh = new PopcountServiceHelper();
      PopcountSearch search = new PopcountSearch();
      search.setFacilityId(getFacilityId());
      search.setCustomerId(getCustomerId());
      search.setPopcountDate(previousCountDate);
      PopcountList popList = sh.searchPopcount(search);
      if( popList != null && popList.size() > 0 )
      {
        // Only the first match is used when the search returns several.
        previousCount = (PopcountInfo) popList.get(0);
      }
      else
      {
        // When no count exists, a placeholder is built carrying the same facility and customer
        // fields and the previous date, with all counts left at zero; it is cached like a real
        // result.
        previousCount = new PopcountInfo();
        previousCount.setFacilityId(getFacilityId());
        previousCount.setFacilityName(getFacilityName());
        previousCount.setFacilityDivision(getFacilityDivision());
        previousCount.setCustomerId(getCustomerId());
        previousCount.setCustomerName(getCustomerName());
        previousCount.setCustomerType(getCustomerType());
        previousCount.setPopcountDate(previousCountDate);
      }
    }

    return previousCount;
  }

  /**
   * Return count date. This will be displayed in the UI.
   */
  public String getDisplayCountDate()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("Count as of ");
    // Throws if the popcount date is null.
    sb.append(getPopcountDate().getDateAsString("mm/dd/yyyy"));
    return sb.toString();
  }

  /**
   * Return display name for this count. It contains the following:
   * facility name (facility id) - customer name (customer id).
   */
  public String getDisplayName()
  {
    StringBuffer sb = new StringBuffer();
    // Null names or ids are appended as the text "null".
    sb.append(getFacilityName());
    sb.append(" (");
    sb.append(getFacilityId());
    sb.append(") ");
    sb.append("- ");
    sb.append(getCustomerName());
    sb.append(" (");
    sb.append(getCustomerId());
    sb.append(") ");
    return sb.toString();
  }
  /** male count **/
public void setMaleCount(int maleCount){
	this.maleCount = maleCount;
}
public int getMaleCount(){
	return maleCount;
}
/** female count **/
public void setFemaleCount(int femaleCount){
	this.femaleCount = femaleCount;
}
public int  getFemaleCount(){
	return femaleCount;
}	
/** family count **/
public void setFamilyCount(int familyCount){
	this.familyCount = familyCount;
}
public int  getFamilyCount(){
	return familyCount;
}	
}
