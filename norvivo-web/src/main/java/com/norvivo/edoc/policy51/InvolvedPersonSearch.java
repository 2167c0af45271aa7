/*
 * Holds the criteria for a search over involved persons: involvement type, person type, first,
 * middle and last name, person id number and incident organization id, plus an InvolvedPersonList
 * field. Each value is set and read on its own, with no validation, defaults or checks between
 * fields, and any unset field stays null; matching on these values happens in whatever code reads
 * them.
 */
package com.norvivo.edoc.policy51;

import com.norvivo.core.common.info.CoreSearchInfo;

public class InvolvedPersonSearch extends CoreSearchInfo {

	/**
	 * Free text; InvolvedPerson defines Witness and Participant constants, but nothing here checks
	 * the value against them.
	 */
	private String personInvolvementType;
	private String personType;
	private String firstName;
	private String middleName;
	private String lastName;
	private String personIdNumber;
	/**
	 * An Integer rather than an int, so null marks an unset value apart from zero.
	 */
	private Integer incidentOrganizationId;
	/**
	 * Stored and returned by reference; this class neither fills nor copies the list.
	 */
	private InvolvedPersonList involvedPersonList;

	/**
	 * Witness or Participant
	 * @param personInvolvementType -- Witness or Participant
	 */
	public void setPersonInvolvementType(String personInvolvementType) {
		this.personInvolvementType = personInvolvementType;
	}

	public String getPersonInvolvementType() {
		return personInvolvementType;
	}

	public void setFirstName(String firstName) {
			this.firstName = firstName;
		}

	public String getFirstName() {
		return firstName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getLastName() {
		return lastName;
	}

	/**
	 * @param personType - inmate, employee, visitor...
	 */
	public void setPersonType(String personType) {
		this.personType = personType;
	}

	public String getPersonType() {
		return personType;
	}

	/**
	 * @param personIdNumber - alpha numeric key or inmate and employee numbers
	 * or generated incrementing number for other persons
	 */
	public void setPersonIdNumber(String personIdNumber) {
		this.personIdNumber = personIdNumber;
	}

	public String getPersonIdNumber() {
		return personIdNumber;
	}

	public void setInvolvedPersonList(InvolvedPersonList involvedPersonList) {
		this.involvedPersonList = involvedPersonList;
	}

	public InvolvedPersonList getInvolvedPersonList() {
		return involvedPersonList;
	}

	public void setIncidentOrganizationId(Integer incidentOrganizationId) {
		this.incidentOrganizationId = incidentOrganizationId;
	}

	public Integer getIncidentOrganizationId() {
		return incidentOrganizationId;
	}
}
