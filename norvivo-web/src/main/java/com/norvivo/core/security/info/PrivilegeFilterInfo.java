package com.norvivo.core.security.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.lookup.util.LookUpTables;

/**
 * Holds one filter attached to a privilege; equality rests on the filter id alone.
 */
public class PrivilegeFilterInfo extends CoreInfo {
	
	public static String FILTER_TYPE_FACILITY_ID = "facilityId";
	public static String FILTER_TYPE_DIVISION = "division";
	public static String FILTER_TYPE_GROUP_ID = "groupId";
	public static String FILTER_TYPE_CUSTOM = "custom";
	public static String FILTER_TYPE_CLIENT_IP_ADDR = "clientIPAddr";
	  
	private Integer m_privilegeFilterId;
	private Integer m_privilegeId;
	private Integer m_privilegeFilterTypeId; 
	private String privilegeFilterType;

	public Integer getPrivilegeFilterId() {
		return m_privilegeFilterId;
	}
	public void setPrivilegeFilterId(Integer filterId) {
		this.m_privilegeFilterId = filterId;
	}

	public Integer getPrivilegeId() {
		return m_privilegeId;
	}
	public void setPrivilegeId(Integer aPrivilegeId) {
		this.m_privilegeId = aPrivilegeId;
	}

	/**
	 * Sets the id representing the privilege filter type. An
	 * example of filter type is privileges for a given facility
	 * and ref_data_id of 1374 would set the filter type to be 
	 * privileges for facility ref_data_id 1374.
	 * @param privilegeFilterTypeId - the privilege filter type
	 */
	public void setPrivilegeFilterTypeId(Integer privilegeFilterTypeId) {
		m_privilegeFilterTypeId = privilegeFilterTypeId;
	}

	/**
	 * Gets the id representing the privilege filter type. An
	 * example of filter type is privileges for a given facility
	 * and ref_data_id of 1374 would set the filter type to be 
	 * privileges for facility ref_data_id 1374.
	 * @return Integer - the privilege filter type
	 */
	public Integer getPrivilegeFilterTypeId() {
		return m_privilegeFilterTypeId;
	}
	
	/**
	 * The filter type name; looked up from the type id when not set directly
	 * @return String - the privilege filter type desc
	 */
	public String getPrivilegeFilterType() {
		// A type name set directly wins over the id, so a set name is returned even if its lookup
		// failed.
		if (privilegeFilterType != null){
			return privilegeFilterType; 
		}
		else if (getPrivilegeFilterTypeId() != null && getPrivilegeFilterTypeId().intValue() != 0)
			return 	LookUpTables.getLookUpDescriptionUnfiltered("SEC_FILTER_TYPE", getPrivilegeFilterTypeId()); 
		else
			return null; 
	}
	
	public void setPrivilegeFilterType(String privilegeFilterType) {
		this.privilegeFilterType = privilegeFilterType; 
		// The name is kept even when blank, but only a non-blank name drives the id lookup.
		if (privilegeFilterType != null && privilegeFilterType.trim().length() > 0){
			try {
				setPrivilegeFilterTypeId(LookUpTables.getIntegerLookUpIdUnfiltered("SEC_FILTER_TYPE", privilegeFilterType.trim())); 
			}
			catch (Exception e) {}
		}
	}

	public boolean equals(Object other) {
		if (other == null)
			return false;
		// A subclass instance can equal this one, but not the reverse, so equals is not symmetric
		// across subclasses.
		if (!getClass().isAssignableFrom(other.getClass()))
			return false;		
			
		PrivilegeFilterInfo otherInfo = (PrivilegeFilterInfo)other;
		boolean isEqual = true;			
			
		// Two filters that both have a null id compare equal.
		isEqual &= (getPrivilegeFilterId() == null)?otherInfo.getPrivilegeFilterId() == null : getPrivilegeFilterId().equals(otherInfo.getPrivilegeFilterId());
		
		return isEqual;
	}
}
