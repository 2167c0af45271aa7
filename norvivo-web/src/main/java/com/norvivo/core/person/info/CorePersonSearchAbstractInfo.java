/*
 * Base for person searches: holds name and SSN criteria on top of CoreSearchInfo and tells whether
 * any of them was entered.
 */
package com.norvivo.core.person.info;

import com.norvivo.core.common.info.CoreSearchInfo;

public abstract class CorePersonSearchAbstractInfo extends CoreSearchInfo {

	private String m_firstName;
	private String m_middleName;
	private String m_lastName;
	private String m_SSN;
	private Boolean employee;

	// =================================================================================
	// PUBLIC METHODS
	// =================================================================================
	public void setFirstName(java.lang.String firstName) {
		this.m_firstName = firstName;
	}

	public String getFirstName() {
		return this.m_firstName; 
	}

	public void setMiddleName(java.lang.String middleName) {
		this.m_middleName = middleName;
	}

	public String getMiddleName() {
		return this.m_middleName;
	}

	public void setLastName(java.lang.String lastName) {
		this.m_lastName = lastName;
	}

	public String getLastName() {
		return this.m_lastName;
	}

	public void setSSN(java.lang.String SSN) {
		this.m_SSN = SSN;
	}

	public String getSSN() {
		return this.m_SSN;
	}

	public Boolean isSearchCriteria() {
		boolean isSearchCriteria = false;
		// True when at least one of first, last, middle name or SSN has non-whitespace text. For
		// example, first "  " with the rest null gives false, and SSN "1" alone gives true.
		isSearchCriteria = (this.getFirstName() != null && this.getFirstName().trim().length() > 0)
			|| (this.getLastName() != null && this.getLastName().trim().length() > 0)
			|| (this.getMiddleName() != null && this.getMiddleName().trim().length() > 0)
			|| (this.getSSN() != null && this.getSSN().trim().length() > 0);

		// Returned boxed as a Boolean, never null.
		return new Boolean(isSearchCriteria);
	}
}
