package com.norvivo.ims.inmate.info;

import com.norvivo.core.common.info.CoreSearchInfo;
import com.norvivo.core.common.util.StandardCalendar;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * <p>
 * <b>Title: </b> InmateSearch
 * </p>
 * <p>
 * <b>Description: </b> This class represents an object to hold data to search
 * for inmate(s).
 * </p>
 */

public class InmateSearch extends CoreSearchInfo
{
	// This variable determines if we look exactly, or if we use % signs to
	// get search matches.
	private boolean fuzzySearch;

	private boolean latestBookingOnly;
	// These are direct properties to search for inmate(s).
	private String lastName;
	private String firstName;
	private String middleName;
	private String agencyInmateId;
	private List agencyIdList;
	private String committingAuthority;
	private String permanentId;
	private List permanentIdList;
	private String facilityId;
	private StandardCalendar inCustodyAsOfDate;
	private StandardCalendar releasedAfterDate;
	private StandardCalendar releasedBeforeDate;
	private StandardCalendar committedAfterDate;
	private StandardCalendar committedBeforeDate;

	private boolean loadCurrentHouse;
	private boolean loadInmateAttributes;
	private boolean loadInmateAssignments;

	// These are THREAT GROUP related search fields.
	private String affiliatedSTGName;
	private String inmateSTGMoniker;

	// Fill this in with the supervision mode representing these inmates.
	private String validationLevel;

	// This field is to set the IN values for the STGAffiliation stuff
	private String stgAffiliation;

	// Set this to true when you want to query for inmates NOT in an STG.
	private boolean nonStgInmateSearch;

	/**
	 * This method initialises the default values on this object, for things
	 * like, whether an inmate's current housing is loaded.
	 */
	private void initDefaults()
	{
		this.loadCurrentHouse = false;
		this.loadInmateAttributes = false;
		this.loadInmateAssignments = false;
		this.nonStgInmateSearch = false;
	}

	public void setFuzzySearch(boolean fuzzySearch)
	{
		this.fuzzySearch = fuzzySearch;
	}

	public boolean isFuzzySearch()
	{
		return (this.fuzzySearch);
	}

	public void setLastName(String lastName)
	{
		// StringUtils.upperCase passes null through, so an unset name stays null.
		this.lastName = StringUtils.upperCase(lastName);
	}

	public String getLastName()
	{
		return (this.lastName);
	}

	public void setFirstName(String firstName)
	{
		this.firstName = StringUtils.upperCase(firstName);
	}

	public String getFirstName()
	{
		return (this.firstName);
	}

	public void setMiddleName(String middleName)
	{
		this.middleName = StringUtils.upperCase(middleName);
	}

	public String getMiddleName()
	{
		return (this.middleName);
	}

	public void setAgencyInmateId(String agencyInmateId)
	{
		this.agencyInmateId = StringUtils.upperCase(agencyInmateId);
	}

	public String getAgencyInmateId()
	{
		return (this.agencyInmateId);
	}

	public void setAgencyIdList(List agencyIdList)
	{
		this.agencyIdList = agencyIdList;
	}

	public List getAgencyIdList()
	{
		return (this.agencyIdList);
	}

	public void setCommittingAuthority(String committingAuthority)
	{
		// Unlike the name and id setters, this value is stored without upper-casing.
		this.committingAuthority = committingAuthority;
	}

	public String getCommittingAuthority()
	{
		return (this.committingAuthority);
	}

	public void setPermanentId(String permanentId)
	{
		this.permanentId = StringUtils.upperCase(permanentId);
	}

	public String getPermanentId()
	{
		return (this.permanentId);
	}

	public void setPermanentIdList(List permanentIdList)
	{
		this.permanentIdList = permanentIdList;
	}

	public List getPermanentIdList()
	{
		return (this.permanentIdList);
	}

	public void setFacilityId(String facilityId)
	{
		this.facilityId = facilityId;
	}

	public String getFacilityId()
	{
		return (this.facilityId);
	}

	public void setInCustodyAsOfDate(StandardCalendar inCustodyAsOfDate)
	{
		this.inCustodyAsOfDate = inCustodyAsOfDate;
	}

	public StandardCalendar getInCustodyAsOfDate()
	{
		return (this.inCustodyAsOfDate);
	}

	public void setReleasedAfterDate(StandardCalendar releasedAfterDate)
	{
		this.releasedAfterDate = releasedAfterDate;
	}

	public StandardCalendar getReleasedAfterDate()
	{
		return (this.releasedAfterDate);
	}

	public void setReleasedBeforeDate(StandardCalendar releasedBeforeDate)
	{
		this.releasedBeforeDate = releasedBeforeDate;
	}

	public StandardCalendar getReleasedBeforeDate()
	{
		return (this.releasedBeforeDate);
	}

	public void setCommittedAfterDate(StandardCalendar committedAfterDate)
	{
		this.committedAfterDate = committedAfterDate;
	}

	public StandardCalendar getCommittedAfterDate()
	{
		return (this.committedAfterDate);
	}

	public void setCommittedBeforeDate(StandardCalendar committedBeforeDate)
	{
		this.committedBeforeDate = committedBeforeDate;
	}

	public StandardCalendar getCommittedBeforeDate()
	{
		return (this.committedBeforeDate);
	}

	/**
	 * Builds a prefix pattern. Existing "%" characters are removed and the result is trimmed
	 * before one trailing "%" is added, so " SMI%TH " becomes "SMITH%". A null or blank value
	 * gives null, so the criterion can be skipped.
	 */
	public String getFuzzyLastName()
	{
		if (StringUtils.trimToNull(getLastName()) == null)
		{
			return (null);
		}
		else
		{
			return (StringUtils.trim(StringUtils.replace(getLastName(), "%", "")) + "%");
		}
	}

	public String getFuzzyFirstName()
	{
		if (StringUtils.trimToNull(getFirstName()) == null)
		{
			return (null);
		}
		else
		{
			return (StringUtils.trim(StringUtils.replace(getFirstName(), "%", "")) + "%");
		}
	}

	public String getFuzzyMiddleName()
	{
		if (StringUtils.trimToNull(getMiddleName()) == null)
		{
			return (null);
		}
		else
		{
			return (StringUtils.trim(StringUtils.replace(getMiddleName(), "%", "")) + "%");
		}
	}

	/**
	 * The same prefix rule applied to the permanent id. "AB12" gives "AB12%".
	 */
	public String getFuzzyPermanentId()
	{
		if (StringUtils.trimToNull(getPermanentId()) == null)
		{
			return (null);
		}
		else
		{
			return (StringUtils.trim(StringUtils.replace(getPermanentId(), "%", "")) + "%");
		}
	}

	public String getFuzzyAgencyInmateId()
	{
		if (StringUtils.trimToNull(getAgencyInmateId()) == null)
		{
			return (null);
		}
		else
		{
			return (StringUtils.trim(StringUtils.replace(getAgencyInmateId(), "%", "")) + "%");
		}
	}

	public void setLatestBookingOnly(boolean latestBookingOnly)
	{
		this.latestBookingOnly = latestBookingOnly;
	}

	public boolean isLatestBookingOnly()
	{
		return latestBookingOnly;
	}

	/**
	 * This method returns true when an affiliated STG name or an inmate STG
	 * moniker has been given to search on.
	 */
	public boolean isSTGSearch()
	{
		if (StringUtils.trimToNull(getAffiliatedSTGName()) == null && StringUtils
				.trimToNull(getInmateSTGMoniker()) == null)
		{
			return (false);
		}
		else
		{
			return (true);
		}
	}

	public void setAffiliatedSTGName(String affiliatedSTGName)
	{
		this.affiliatedSTGName = StringUtils.upperCase(affiliatedSTGName);
	}

	public String getAffiliatedSTGName()
	{
		return (this.affiliatedSTGName);
	}

	public void setInmateSTGMoniker(String inmateSTGMoniker)
	{
		this.inmateSTGMoniker = StringUtils.upperCase(inmateSTGMoniker);
	}

	public String getInmateSTGMoniker()
	{
		return (this.inmateSTGMoniker);
	}

	/**
	 * The same prefix rule applied to the moniker. " x% " gives "X%".
	 */
	public String getFuzzyInmateSTGMoniker()
	{
		if (StringUtils.trimToNull(getInmateSTGMoniker()) == null)
		{
			return (null);
		}
		else
		{
			return (StringUtils.trim(StringUtils.replace(getInmateSTGMoniker(), "%", "")) + "%");
		}
	}

	public void setStgAffiliation(String stgAffiliation)
	{
		this.stgAffiliation = stgAffiliation;
	}

	public String getStgAffiliation()
	{
		return (this.stgAffiliation);
	}

	/**
	 * This is to let people request whether they want the current house field
	 * or not.
	 */
	public void setLoadCurrentHouse(boolean loadCurrentHouse)
	{
		this.loadCurrentHouse = loadCurrentHouse;
	}

	public boolean isLoadCurrentHouse()
	{
		return this.loadCurrentHouse;
	}

	/**
	 * This is to let people request whether they want the inmate attributes
	 * field or not.
	 */
	public void setLoadInmateAttributes(boolean loadInmateAttributes)
	{
		this.loadInmateAttributes = loadInmateAttributes;
	}

	public boolean isLoadInmateAttributes()
	{
		return this.loadInmateAttributes;
	}

	/**
	 * This is to let people request whether they want the inmate assignment
	 * field or not.
	 */
	public void setLoadInmateAssignments(boolean loadInmateAssignments)
	{
		this.loadInmateAssignments = loadInmateAssignments;
	}

	public boolean isLoadInmateAssignments()
	{
		return this.loadInmateAssignments;
	}

	public void setValidationLevel(String validationLevel)
	{
		this.validationLevel = validationLevel;
	}

	public String getValidationLevel()
	{
		return (this.validationLevel);
	}

	public void setNonStgInmateSearch(boolean nonStgInmateSearch)
	{
		this.nonStgInmateSearch = nonStgInmateSearch;
	}

	public boolean isNonStgInmateSearch()
	{
		return this.nonStgInmateSearch;
	}

	public InmateSearch()
	{
		initDefaults();
	}

}
