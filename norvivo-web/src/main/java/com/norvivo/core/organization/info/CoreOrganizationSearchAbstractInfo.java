package com.norvivo.core.organization.info;

import com.norvivo.core.common.info.CoreSearchInfo;

/**
 * Base class of CoreOrganizationSearchInfo adding organization specific fields and convenience methods to the base CoreSearchInfo.
 */
public abstract class CoreOrganizationSearchAbstractInfo extends CoreSearchInfo {
	private String m_name;
	private String division;
	
	/**
	 * Set the organization name for search criteria.
	 * @param name the organization name to set
	 */
	public void setName(String name) {
		m_name = name;
	}
	/**
	 * Get the organization name search criteria.
	 * @return the organization name
	 */
	public String getName() {
		return m_name;
	}

	/**
	 * Checks for any search criteria.
	 * @return true if any criteria specified.
	 */
	public Boolean isSearchCriteria() {
		boolean isSearchCriteria = false;

		// A name or division counts as criteria only if it has non-blank text. Whitespace alone
		// counts as no criteria.
		isSearchCriteria   = ( (getName() != null) && (getName().trim().length() > 0) ) ||
		                     ( (getDivision() != null) && (getDivision().trim().length() > 0) );

		// Returns a boxed Boolean that is never null.
		return new Boolean(isSearchCriteria);
	}
	/**
	 * Set the division to search By
	 * @param division the division to search By
	 */
	public void setDivision(String division) {
		this.division = division;
	}
	/**
	 * Get the division to search By
	 * @return the division to search By
	 */
	public String getDivision() {
		return division;
	}

}
