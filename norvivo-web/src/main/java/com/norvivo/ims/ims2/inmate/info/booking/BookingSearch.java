package com.norvivo.ims.ims2.inmate.info.booking;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * This is class is designed to hold all the booking search informnation
 */
public class BookingSearch extends CoreSearchInfo{
    
    /**
     * When true, callers are expected to match names through getFuzzyDBName rather than the exact
     * first and last names.
     */
    private boolean fuzzySearch;
	/**
	 * Cleared by default; only setLatestBookingOnly turns it on.
	 */
	private boolean latestBookingOnly;
    private Integer bookingId;
    private String pinId;
    /**
     * Name fields set through their setters are stored upper-cased, so comparisons against them
     * need no case folding.
     */
    private String lastName;
    private String firstName;
    private String fuzzyName;
    private String middle;
    private String affix;
    private String sid;
    private String fbi;
    private String customerId;
    private String agencyId;
	/**
	 * Raw list: the element type is not checked here, and the caller's list is stored by
	 * reference.
	 */
	private List agencyIdList;
	
	
	
	
    private StandardCalendar birthDate;
    private String countyCode;
    private String committingAuthority;
    private StandardCalendar commitDate;
    private String permanentID;
    /**
     * Raw list stored by reference, like agencyIdList.
     */
    private List permanentIdList;
    private String JLocat;
    private String ins;
    private String FSound;
    private String LSound;
    private String ethnicityCode;
    private String ssNumber;
    private String arrestType;
    
    
    private StandardCalendar inCustodyAsOfDate;
    
    private StandardCalendar releasedAfterDate;
    private StandardCalendar releasedBeforeDate;
    
    private StandardCalendar committedAfterDate;
    private StandardCalendar committedBeforeDate;	
//  	   STG IMPLEMENTATION: Only used for STG Search.

	private String affiliatedSTGName;		
	private String inmateSTGMoniker;
	private String validationLevel;		
//	END
	private boolean nonStgInmateSearch;

	/**
	 * sets the agencyid list for criteria searching
	 * 
	 * @param agencyIdList
	 */
	public void setAgencyIdList(List agencyIdList) {
		// Stores the caller's list itself, so later changes to it show up in this search.
		this.agencyIdList = agencyIdList;
	}
	
	/**
	 * returns the agencyId list for criteria searching
	 * 
	 */
	public List getAgencyIdList() {
		return this.agencyIdList;
	}

    /**
     * Initializes the default search flags.
     */
    public BookingSearch() {
        super();
        // Must run after super() so the STG flag starts false whatever the superclass constructor
        // does.
        $init$();
    }

    /**
     * Sets the bookingId.
     * Integer
     */
    public void setBookingId(Integer bookingId) {
        this.bookingId = bookingId;
    }

    /**
     * Returns the bookingId.
     * @return Integer
     */
    public Integer getBookingId() {
        return bookingId;
    }

    /**
     * Sets the pinId.
     * String
     */
    public void setPinId(String pinId) {
        this.pinId = pinId;
    }

    /**
     * Returns the pinId.
     * String
     */
    public String getPinId() {
        return pinId;
    }

    /**
     * Sets the lastName.
     * String
     */
    public void setLastName(String lastName) {
        // StringUtils.upperCase returns null for null, so clearing the name still works.
        this.lastName = StringUtils.upperCase(lastName);
    }

    /**
     * Returns the lastName.
     * String
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * Sets the firstName.
     * String
     */
    public void setFirstName(String firstName) {
        this.firstName = StringUtils.upperCase(firstName);
    }

    /**
     * Returns the firstName.
     * String
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Sets the middle.
     * String
     */
    public void setMiddle(String middle) {
        this.middle = StringUtils.upperCase(middle);
    }

    /**
     * Returns the middle.
     * String
     */
    public String getMiddle() {
        return middle;
    }

    /**
     * Sets the affix.
     * String
     */
    public void setAffix(String affix) {
        this.affix = affix;
    }

    /**
     * Returns the affix.
     * String
     */
    public String getAffix() {
        return affix;
    }

    /**
     * Sets the sid.
     * String
     */
    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * Returns the sid.
     * String
     */
    public String getSid() {
        return sid;
    }

    /**
     * Sets the fbi.
     * String
     */
    public void setFbi(String fbi) {
        this.fbi = fbi;
    }

    /**
     * Returns the fbi.
     * String
     */
    public String getFbi() {
        return fbi;
    }

    /**
     * Sets the agencyId.
     * String
     */
    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    /**
     * Returns the agencyId.
     * String
     */
    public String getAgencyId() {
        return agencyId;
    }

    /**
     * Sets the birthDate.
     * StandardCalendar
     */
    public void setBirthDate(StandardCalendar birthDate) {
        this.birthDate = birthDate;
    }

    /**
     * Returns the birthDate.
     * StandardCalendar
     */
    public StandardCalendar getBirthDate() {
        return birthDate;
    }

    /**
     * Sets the countyCode.
     * String
     */
    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    /**
     * Returns the countyCode.
     * String
     */
    public String getCountyCode() {
        return countyCode;
    }

    /**
     * Sets the committingAuthority.
     * String
     */
    public void setCommittingAuthority(String committingAuthority) {
        this.committingAuthority = committingAuthority;
    }

    /**
     * Returns the committingAuthority.
     * String
     */
    public String getCommittingAuthority() {
        return committingAuthority;
    }

    /**
     * Sets the commitDate.
     * StandardCalendar
     */
    public void setCommitDate(StandardCalendar commitDate) {
        this.commitDate = commitDate;
    }

    /**
     * Returns the commitDate.
     * StandardCalendar
     */
    public StandardCalendar getCommitDate() {
        return commitDate;
    }

    /**
     * Sets the permanentID.
     * String
     */
    public void setPermanentID(String permanentID) {
        // Upper-cased like the name fields; null stays null.
        this.permanentID = StringUtils.upperCase(permanentID);
    }

    /**
     * Returns the permanentID.
     * String
     */
    public String getPermanentID() {
        return permanentID;
    }

    /**
     * Sets the ins.
     * String
     */
    public void setIns(String ins) {
        this.ins = ins;
    }

    /**
     * Returns the ins.
     * String
     */
    public String getIns() {
        return ins;
    }

    /**
     * Sets the ethnicityCode.
     * String
     */
    public void setEthnicityCode(String ethnicityCode) {
        this.ethnicityCode = ethnicityCode;
    }

    /**
     * Returns the ethnicityCode.
     * String
     */
    public String getEthnicityCode() {
        return ethnicityCode;
    }

    /**
     * Sets the ssNumber.
     * String
     */
    public void setSsNumber(String ssNumber) {
        this.ssNumber = ssNumber;
    }

    /**
     * Returns the ssNumber.
     * String
     */
    public String getSsNumber() {
        return ssNumber;
    }

    /**
     * Sets the arrestType.
     * String
     */
    public void setArrestType(String arrestType) {
        this.arrestType = arrestType;
    }

    /**
     * Returns the arrestType.
     * String
     */
    public String getArrestType() {
        return arrestType;
    }

    /**
     * Sets the JLocat.
     * String
     */
    public void setJLocat(String JLocat) {
        // Upper-cased on the way in; null stays null.
        this.JLocat = StringUtils.upperCase(JLocat);
    }

    /**
     * Returns the JLocat.
     * String
     */
    public String getJLocat() {
        return JLocat;
    }

    /**
     * Sets the FSound.
     * String
     */
    public void setFSound(String FSound) {
        this.FSound = FSound;
    }

    /**
     * Returns the FSound.
     * String
     */
    public String getFSound() {
        return FSound;
    }

    /**
     * Sets the LSound.
     * String
     */
    public void setLSound(String LSound) {
        this.LSound = LSound;
    }

    /**
     * Returns the LSound.
     * String
     */
    public String getLSound() {
        return LSound;
    }

    /**
     * Sets the customerId.
     * String
     */
    public void setCustomerId(String customerId) {
        // Upper-cased on the way in; null stays null.
        this.customerId = StringUtils.upperCase(customerId);
    }

    /**
     * Returns the customerId.
     * String
     */
    public String getCustomerId() {
        return customerId;
    }

    /**
     * @param fuzzyName The fuzzyName to set.
     */
    public void setFuzzyName(String fuzzyName) {
        // Stored as given; trimming, wildcard stripping and upper-casing happen only in
        // getFuzzyDBName.
        this.fuzzyName = fuzzyName;
    }
    /**
     * @return Returns the fuzzyName.
     */
    public String getFuzzyName() {
        return fuzzyName;
    }
	/**
	 * Returns the trimmed, upper-cased fuzzyName wrapped in '%' wildcards,
	 * or null if no fuzzyName is set.
	 */
	public String getFuzzyDBName() {
		String fName = null;
		// Null, empty and whitespace-only names all give null, so no pattern like "%%" that would
		// match every row is ever produced.
		if (this.getFuzzyName() == null || (this.getFuzzyName().trim().length() == 0)) {
			return fName;
		}
		// Example: "  sm%ith " trims to "sm%ith", loses its '%' to give "smith", and is returned
		// as "%SMITH%".
		fName = StringUtils.trim(this.getFuzzyName());
		// Any '%' typed by the user is removed so the only wildcards are the two added on the next
		// line.
		fName = removeChar(fName, '%');		
		// Upper-cased to match the upper-cased name fields, and wrapped for a LIKE-style
		// "contains" match.
		fName = "%" + fName.toUpperCase() + "%";
		return fName;
	}

	/**
	 * Returns s with every occurrence of c removed, keeping the order of the other characters; s
	 * must not be null. Example: removeChar("a%b%", '%') gives "ab".
	 */
	public String removeChar(String s, char c)
	{
        String r = "";

        for (int i = 0; i < s.length(); i ++)
        {
           if (s.charAt(i) != c)
              r += s.charAt(i);
           }

        return r;
	}
    
    /**
     * Sets the inCustodyAsOfDate.
     * StandardCalendar
     */
    public void setInCustodyAsOfDate(StandardCalendar inCustodyAsOfDate) {
        this.inCustodyAsOfDate = inCustodyAsOfDate;
    }
    /**
     * Returns the inCustodyAsOfDate.
     * StandardCalendar
     */
    public StandardCalendar getInCustodyAsOfDate() {
        return inCustodyAsOfDate;
    }
    
    /**
     * Sets the inCustodyAsOfDate from a plain date.
     */
	public void setInCustodyAsOfDateTime(java.util.Date date) {
	    // Replaces any earlier as-of date; the value is built through
	    // StandardCalendar.getInstance.
	    this.inCustodyAsOfDate = StandardCalendar.getInstance(date);
	}

    /**
     * Sets the releasedAfterDate.
     * StandardCalendar
     */
    public void setReleasedAfterDate(StandardCalendar releasedAfterDate) {
        this.releasedAfterDate = releasedAfterDate;
    }

    /**
     * Returns the releasedAfterDate.
     * StandardCalendar
     */
    public StandardCalendar getReleasedAfterDate() {
        return releasedAfterDate;
    }

    /**
     * Sets the releasedBeforeDate.
     * StandardCalendar
     */
    public void setReleasedBeforeDate(StandardCalendar releasedBeforeDate) {
        this.releasedBeforeDate = releasedBeforeDate;
    }

    /**
     * Returns the releasedBeforeDate.
     * StandardCalendar
     */
    public StandardCalendar getReleasedBeforeDate() {
        return releasedBeforeDate;
    }
    
    /**
	 * @param fuzzySearch
	 */
	public void setFuzzySearch(boolean fuzzySearch) {
		this.fuzzySearch = fuzzySearch;
	}

	/**
	 * @return boolean fuzzySearch
	 */
	public boolean isFuzzySearch() {
		return fuzzySearch;
	}

    /**
     * Sets the committedAfterDate.
     * StandardCalendar
     */
    public void setCommittedAfterDate(StandardCalendar committedAfterDate) {
        this.committedAfterDate = committedAfterDate;
    }

    /**
     * Returns the committedAfterDate.
     * StandardCalendar
     */
    public StandardCalendar getCommittedAfterDate() {
        return committedAfterDate;
    }

    /**
     * Sets the committedBeforeDate.
     * StandardCalendar
     */
    public void setCommittedBeforeDate(StandardCalendar committedBeforeDate) {
        this.committedBeforeDate = committedBeforeDate;
    }

    /**
     * Returns the committedBeforeDate.
     * StandardCalendar
     */
    public StandardCalendar getCommittedBeforeDate() {
        return committedBeforeDate;
    }
    
    
	/**
	 * Sets whether only the latest booking should be returned
	 * @param latestBookingOnly
	 */
	public void setLatestBookingOnly(boolean latestBookingOnly) {
		this.latestBookingOnly = latestBookingOnly;
	}

	/**
	 * Returns is only the latest booking should be returned
	 * @return boolean 
	 */
	public boolean isLatestBookingOnly() {
		return this.latestBookingOnly;
	}    

//  STG Related Members

	/**
	 * Indicates whether any STG criterion is entered or a non-STG inmate search is requested.
	 * @return true for an STG search
	 */
	public boolean isSTGSearch(){
		// Returns false only when all three STG values are null or blank and the non-STG flag is
		// off; any one of them makes this an STG search.
		if (	( StringUtils.trimToNull(this.getAffiliatedSTGName()) == null )	&&	
            	( StringUtils.trimToNull(this.getInmateSTGMoniker()) == null )	&&
            	( StringUtils.trimToNull(this.getValidationLevel()) == null )	&&
				( this.nonStgInmateSearch == false) ) {
          return false;
    }
		return true;
}
	/**
	 * @param affiliatedSTGName The affiliatedSTGName to set.
	 */
	public void setAffiliatedSTGName(String affiliatedSTGName) {
		// Upper-cased so STG matching does not depend on the case the user typed.
		this.affiliatedSTGName = StringUtils.upperCase(affiliatedSTGName);
	}
    
	/**
	 * @return Returns the affiliatedSTGName.
	 */
	public String getAffiliatedSTGName() {
		return affiliatedSTGName;
	}

	/**
	 * @param inmateSTGMoniker The inmateSTGMoniker to set.
	 */
	public void setInmateSTGMoniker(String inmateSTGMoniker) {
		// Upper-cased on the way in; null stays null.
		this.inmateSTGMoniker = StringUtils.upperCase(inmateSTGMoniker);
	}
  
	/**
	 * @return Returns the inmateSTGMoniker.
	 */
	public String getInmateSTGMoniker() {
		return inmateSTGMoniker;
	}
  
	/**
	 * @param validationLevel The validationLevel to set.
	 */
	public void setValidationLevel(String validationLevel) {
		// Upper-cased on the way in; null stays null.
		this.validationLevel = StringUtils.upperCase(validationLevel);
	}

	/**
	 * @return Returns the validationLevel.
	 */
	public String getValidationLevel() {
		return validationLevel;
	}

	/**
	 * @param permanentIdList
	 */
	public void setPermanentIdList(List permanentIdList) {
		// Stores the caller's list itself, not a copy.
		this.permanentIdList = permanentIdList;
	}

	/**
	 * @return Returns the permanentIdList.
	 */
	public List getPermanentIdList() {
		return this.permanentIdList;
	}								  
    
	/**
	 * Called only from the constructor, to set the starting STG flag.
	 */
	private void $init$ () {
      this.nonStgInmateSearch = false;
  }
	/**
	 * @return Returns the nonStgInmateSearch.
	 */
	public boolean isNonStgInmateSearch() {
		return nonStgInmateSearch;
		}
	/**
	 * @param nonStgNormalInmateSearc The nonStgInmateSearch to set.
	 */
	public void setNonStgInmateSearch(boolean nonStgNormalInmateSearc) {
		// Setting this to true makes isSTGSearch return true even when no STG value is entered.
		this.nonStgInmateSearch = nonStgNormalInmateSearc;
	}
}
