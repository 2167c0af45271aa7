package com.norvivo.edoc.policy51;

/**
 * A person tied to an incident as a witness or participant, with injury and attachment details.
 */
public class InvolvedPerson extends Person {

	private String personInvolvementType;
	private String cAttached;
	private String explainNoCAttached;
	private boolean hospitalAdmission;
	private String injuryNature;
	private String injury;
	private String suggestion;
	private Integer incidentOrganizationId;

	/**
	 * InvolvedPersonList matches involvement type against these exact strings, and the match is
	 * case sensitive.
	 */
	public final static String PERSON_INVOLVEMENT_TYPE_WITNESS = "Witness";
	public final static String PERSON_INVOLVEMENT_TYPE_PARTICIPANT = "Participant";

	private void initFields() {
		// Defaults to "No" so that a person counts as injured only when set to exactly "Yes", as
		// getInjuredInvolved checks.
		this.injury = "No";
	}

	public void setPersonInvolvementType(String personInvolvementType) {
		this.personInvolvementType = personInvolvementType;
	}

	public String getPersonInvolvementType() {
		return personInvolvementType;
	}

	/**
	 * Nature of Injury: Text box - comma delimited string
	 * @param injuryNature - textbox containing nature of injury
	 */
	public void setInjuryNature(String injuryNature) {
		this.injuryNature = injuryNature;
	}

	public String getInjuryNature() {
		return injuryNature;
	}

	/**
	 * @param hospitalAdmission - admitted to hospital: yes/no
	 */
	public void setHospitalAdmission(boolean hospitalAdmission) {
		this.hospitalAdmission = hospitalAdmission;
	}

	public boolean isHospitalAdmission() {
		return hospitalAdmission;
	}

	/**
	 * Copies of C attached: dropdown box: yes/no
	 * @param attached - value of Yes/No
	 */
	public void setCAttached(String attached) {
		cAttached = attached;
	}

	public String getCAttached() {
		return cAttached;
	}

	/**
	 *  Explain Why No C Attached: Blockstring
	 * @param explainNoCAttached - text
	 */
	public void setExplainNoCAttached(String explainNoCAttached) {
		this.explainNoCAttached = explainNoCAttached;
	}

	public String getExplainNoCAttached() {
		return explainNoCAttached;
	}

	/**
	 * @param injury - string field containing value of Yes or No
	 */
	public void setInjury(String injury) {
		this.injury = injury;
	}

	public String getInjury() {
		return injury;
	}

	/**
	 * Test equality of two InvolvedPerson objects.
	 * @param other Object to test equality with.
	 * @return True if both objects have the same system id.
	 */
	@Override
	public boolean equals(Object other) {
		boolean isEqual = false;
		// Test instanceof
		if ((other == null) || !(this.getClass().isAssignableFrom(other.getClass()))) {
			return isEqual;
		}

		isEqual = true;
		Person otherInfo = (Person) other;
		// Test SystemId
		isEqual &= (getSystemId() == null) ? (otherInfo.getSystemId() == null) : (getSystemId().equals(otherInfo.getSystemId()));
		return isEqual;
	}

	/**
	 * Based only on systemId, to match equals.
	 */
	@Override
	public int hashCode() {
		return (getSystemId() == null) ? 0 : getSystemId().hashCode();
	}

	public String getSuggestString() {
		// A null suggestion comes out as the text "null", not null.
		StringBuffer sb =new StringBuffer();
		sb.append(this.getSuggestion());
		return sb.toString();
	}

	public void setSuggestion(String suggestion) {
		this.suggestion = suggestion;
	}

	public String getSuggestion() {
		return suggestion;
	}

	public void setIncidentOrganizationId(Integer incidentOrganizationId) {
		this.incidentOrganizationId = incidentOrganizationId;
	}

	public Integer getIncidentOrganizationId() {
		return incidentOrganizationId;
	}

	public InvolvedPerson() {
		initFields();
	}
}
