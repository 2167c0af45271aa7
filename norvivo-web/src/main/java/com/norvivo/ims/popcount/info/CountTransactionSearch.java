package com.norvivo.ims.popcount.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.ArrayList;

/** 
 * This class provides information for Population Count Transaction search criteria.
 */
public class CountTransactionSearch extends CoreInfo {
	
	/** Primary key */
	private Long transactionId;
	/** Population Count date */
	private StandardCalendar countDate;
	
	/** Range Start Date */
	private StandardCalendar startRangeDate;
	/** Range End Date */
	private StandardCalendar endRangeDate;

	/** Facility search criteria */
	private Integer facilityId;
	/** Agency search criteria */
	private Integer agencyId;

	/** Count type search criteria */
	private Integer countType;

	/** CountTransactionInfo search criteria */
	private String sex;
	
	/** CountTransactionInfo search criteria */
	private Integer securityLevelId;
	/** CountTransactionInfo search criteria */
	private Integer classificationId;

	/** Count category search criteria */
	private Integer countCategoryId;

	/** CountTransactionInfo search criteria */
	private Integer statusId;
	
	/** Agency type to identify agency when agency id is unknown */
	private String agencyType;
	
	/** Facility ids search criteria */
	private ArrayList facilityIdsList;
	
	/** crossReference field */
	private String crossReference;
	
	/** reference id field */
	private Integer referenceId;
	
	/** Count Rule field */
	private Integer countRuleId;
	
	/** Housing Rule */
	private Integer housingRuleId;
	
	/** transient property used to store information about the records existence.
	 */
	private boolean recordsExistForTheDay;

    /** Searches by facilityId field */
    public void setFacilityId(Integer facilityId)
    {
        // Each criterion is a wrapper type so that null can mean "not set", unlike the primitive
        // recordsExistForTheDay flag, which defaults to false.
        this.facilityId = facilityId;
    }
    /** Get search criteria by facilityId field */
    public Integer getFacilityId() {
        return facilityId;
    }

    /** Searches by agencyId field */
    public void setAgencyId(Integer agencyId)
    {
        this.agencyId = agencyId;
    }
    /** Get search criteria by agencyId field */
    public Integer getAgencyId() {
        return agencyId;
    }

    /** Searches by countDate field */
    public void setPopcountDate(StandardCalendar countDate)
    {
        // Stores into the same countDate field that setCountDate writes, so the two setters are
        // interchangeable and the last one called wins.
        this.countDate = countDate;
    }
    /** Get search criteria by countDate field */
    public StandardCalendar getCountDate() {
        return countDate;
    }

    /** Searches by transaction id field */
    public void setTransactionId(Long transactionId)
    {
    	// Transaction ids are Long, while the other id criteria in this class are Integer.
    	this.transactionId = transactionId;
    }
    /** Get search criteria by transaction id field */
    public Long getTransactionId() {
    	return transactionId;
    }

	/** Searches by countDate field */
	public void setCountDate(StandardCalendar countDate)
	{
	    // Same field as setPopcountDate; either name may be used to set the count date criterion.
	    this.countDate = countDate;
	}


    /** Searches by countType field */
    public void setCountType(Integer countType)
    {
        this.countType = countType;
    }
    /** Get search criteria by countType field */
    public Integer getCountType() {
        return countType;
    }

    /** Searches by statusId field */
    public void setStatusId(Integer statusId)
    {
        this.statusId = statusId;
    }
    /** Get search criteria by statusId field */
    public Integer getStatusId() {
        return statusId;
    }

    /** Searches by sex field */
    public void setSex(String sex)
    {
        this.sex = sex;
    }
    /** Get search criteria by sex field */
    public String getSex() {
        return sex;
    }

    /** Searches by securityLevelId field */
    public void setSecurityLevelId(Integer securityLevelId)
    {
        this.securityLevelId = securityLevelId;
    }
    /** Get search criteria by securityLevelId field */
    public Integer getSecurityLevelId() {
        return securityLevelId;
    }

    /** Searches by classificationId field */
    public void setClassificationId(Integer classificationId)
    {
        this.classificationId = classificationId;
    }
    /** Get search criteria by classificationId field */
    public Integer getClassificationId() {
        return classificationId;
    }
    /** Searches by countCategoryId field */
    public void setCountCategoryId(Integer countCategoryId)
    {
        this.countCategoryId = countCategoryId;
    }
    /** Get search criteria by countCategoryId field */
    public Integer getCountCategoryId() {
        return countCategoryId;
    }
    /** Indicates if records exist for the day.*/
	public void setRecordsExistForTheDay(boolean recordsExistForTheDay)
	{    
		this.recordsExistForTheDay = recordsExistForTheDay;
	}
	
	/**
	 * Pairs with setRecordsExistForTheDay; this flag is a result carried back with the criteria
	 * rather than a filter value.
	 */
	public boolean isRecordsExistForTheDay() {       
		return recordsExistForTheDay;
	}

    /** Searches by startRangeDate field */
    public void setStartRangeDate(StandardCalendar startRangeDate)
    {
        // The range dates are stored as given; nothing here checks that the start falls before the
        // end.
        this.startRangeDate = startRangeDate;
    }
    /** Get search criteria by startRangeDate field */
    public StandardCalendar getStartRangeDate() {
        return startRangeDate;
    }

    /** Searches by endRangeDate field */
    public void setEndRangeDate(StandardCalendar endRangeDate)
    {
        this.endRangeDate = endRangeDate;
    }
    /** Get search criteria by endRangeDate field */
    public StandardCalendar getEndRangeDate() {
        return endRangeDate;
    }

    /** Searches by agencyType field */
    public void setAgencyType(String agencyType)
    {
        this.agencyType = agencyType;
    }
    /** Get search criteria by agencyType field */
    public String getAgencyType() {
        return agencyType;
    }

	/** Searches by facilityIdsList field */
	public void setFacilityIdsList(ArrayList facilityIdsList)
	{
	    // The list is raw and untyped, so callers must agree on the element type; the reference is
	    // kept as passed, not copied.
	    this.facilityIdsList = facilityIdsList;
	}
	/** Get search criteria by facilityIdsList field */
	public ArrayList getFacilityIdsList() {
	    return facilityIdsList;
	}
	
	/**
	 * Cross reference, reference, count rule and housing rule criteria are plain holders; a null
	 * value leaves the criterion unset.
	 */
	public void setCrossReference(String crossReference) {
		this.crossReference = crossReference;
	}
	
	public String getCrossReference() {
		return crossReference;
	}
	
	public void setReferenceId(Integer referenceId) {
		this.referenceId = referenceId;
	}
	
	public Integer getReferenceId() {
		return referenceId;
	}
	
	public void setCountRuleId(Integer countRuleId) {
		this.countRuleId = countRuleId;
	}
	
	public Integer getCountRuleId() {
		return countRuleId;
	}
	
	public void setHousingRuleId(Integer housingRuleId) {
		this.housingRuleId = housingRuleId;
	}
	
	public Integer getHousingRuleId() {
		return housingRuleId;
	}

}
