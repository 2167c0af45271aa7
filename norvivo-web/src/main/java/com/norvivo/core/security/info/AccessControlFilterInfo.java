/*
 * Holds one filter condition on an access control entry: a privilege filter type, an operator, a
 * value and a readable description of that value. getFilterValueDescription derives the
 * description lazily and caches it in the field, using the wildcard or user-facility placeholders
 * or a facility lookup. equals compares only filterId, and toString joins type, operator and
 * value, adding the description in parentheses when it is non-blank.
 */
package com.norvivo.core.security.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.lookup.util.LookUpTables;

/**
 * AccessControlFilters Info class.
 * Extends <code>CoreInfo</code>.
 * 
 */
public class AccessControlFilterInfo extends CoreInfo 
{
    /**
     * A value of "*" is described as ALL whatever the filter type is.
     */
    public static String FILTER_VALUE_WILDCARD = "*";
    public static String FILTER_VALUE_WILDCARD_DESCRIPTION = "ALL";
    
    /**
     * Placeholder value for facility filters, described with the fixed text below instead of a
     * table lookup.
     */
    public static String FILTER_VALUE_USER_FACILITY_ID = "${userHomeFacilityId}";
    public static String FILTER_VALUE_USER_FACILITY_ID_DESC = "User's Home Facility ID";
    private Integer m_accessControlId;
    private Integer m_filterId;
    private PrivilegeFilterInfo m_privilegeFilter;
    private String m_filterOperator;
    private String m_filterValue;
    private String m_filterValueDescription;
        

    /**
     * Constructor
     *
     */
     public AccessControlFilterInfo(){}

	/**
	 * getAccessControlId
	 * @return    Integer
	 */
    public Integer getAccessControlId()
    {
    return m_accessControlId;
    }

	/**
	 * setAccessControlId
	 * @param     aAccessControlId
	 */
    public void setAccessControlId(Integer aAccessControlId)
    {
        this.m_accessControlId = aAccessControlId;
    }
    
	public Integer getFilterId() {
		return m_filterId;
	}

	public void setFilterId(Integer filterId) {
		m_filterId = filterId;
	}

	public PrivilegeFilterInfo getPrivilegeFilter() {
		return m_privilegeFilter;
	}

	public void setPrivilegeFilter(PrivilegeFilterInfo filterName) {
		m_privilegeFilter = filterName;
	}

	public String getFilterOperator() {
		return m_filterOperator;
	}

	public void setFilterOperator(String filterOperator) {
		m_filterOperator = filterOperator;
	}

	public String getFilterValue() {
		return m_filterValue;
	}

	public void setFilterValue(String filterValue) {
		m_filterValue = filterValue;
	}

	public String getFilterValueDescription() {
		
		// Once set, whether by a caller or by an earlier call, the cached description is returned
		// unchanged, so later changes to the value or filter do not refresh it.
		if (m_filterValueDescription != null) {
			return m_filterValueDescription;
		}
		
		if (FILTER_VALUE_WILDCARD.equals(getFilterValue())) {
			setFilterValueDescription(FILTER_VALUE_WILDCARD_DESCRIPTION);
			return m_filterValueDescription;
		}
		
		// Beyond the wildcard case, the privilege filter and its type must be non-null, otherwise
		// this throws NullPointerException.
		String filterType = getPrivilegeFilter().getPrivilegeFilterType();

		if (filterType.equals(PrivilegeFilterInfo.FILTER_TYPE_FACILITY_ID)) {
			
			if (FILTER_VALUE_USER_FACILITY_ID.equals(getFilterValue())) {
				setFilterValueDescription(FILTER_VALUE_USER_FACILITY_ID_DESC);
				return m_filterValueDescription;
			}
			
			// Any other facility value is resolved through the FACILITY_VIEW lookup table.
			setFilterValueDescription(LookUpTables.getLookUpDisplayDescriptionUnfiltered("FACILITY_VIEW", getFilterValue()));
		}
		else {
			// Non-facility types cache an empty string, which toString treats as having no
			// description.
			setFilterValueDescription("");
		}
		
		return m_filterValueDescription;
	}

	public void setFilterValueDescription(String filterValueDescription) {
		m_filterValueDescription = filterValueDescription;
	}

  /**
   * Returns true if this object is equal to another.  Two AccessControlFilterInfo objects
   * are considered equal if they have the same FilterId.
   * @param     other
   * @return    boolean
   */
  public boolean equals(Object other)
  {
    // Handle the null obj case.
    if(other == null)
    {
      return false;
    }

    // Make sure the objects are the same Class.
    if(getClass().isAssignableFrom(other.getClass()) == false)
    {
      return false;
    }

    // Now make sure all the important fields match.
    boolean isEqual = true;
    // The class check above admits this class or its subclasses, so the cast holds; two filters
    // whose ids are both null compare equal.
    AccessControlFilterInfo otherInfo = (AccessControlFilterInfo)other;
    // Important field - filter ID
    isEqual = isEqual & ((getFilterId() == null) ? (otherInfo.getFilterId() == null) : (getFilterId().equals(otherInfo.getFilterId())) );
    
    // Done - return the result.
    return isEqual;
  }
  
  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append(getPrivilegeFilter().getPrivilegeFilterType() + getFilterOperator() + getFilterValue());
    // Calling getFilterValueDescription here can fill the cached description as a side effect.
    if (getFilterValueDescription() != null && getFilterValueDescription().trim().length() > 0) {
        buf.append("("+getFilterValueDescription()+")");    	
    }
    return buf.toString();
  }
	
}
