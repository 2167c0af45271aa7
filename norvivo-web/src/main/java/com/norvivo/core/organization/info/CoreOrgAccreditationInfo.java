package com.norvivo.core.organization.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.lookup.util.LookUpTables;

/**
 * A Value Object representing an organization's accreditation.
 */
public class CoreOrgAccreditationInfo extends CoreInfo {
	// Constants
	public static String ACCREDITATION_TYPE_JCAHO = "JCAHO";  	// Joint Commission on Accreditation of Healthcare Organizations
	public static String ACCREDITATION_TYPE_NCCHC = "NCCHC"; 	// National Commission on Correctional Health Care
		
	private Integer m_accreditationId;
	private Integer m_partyId;
	private Integer m_accreditationTypeId;
	private StandardCalendar m_effectiveDate;
	private StandardCalendar m_expirationDate;

	/**
	 * @param accreditationId the CoreOrgAccreditationInfo AccreditationId to set
	 */
	public void setAccreditationId(Integer accreditationId) {
		// The change is recorded with the current field value as the old value, so it must run
		// before the assignment below; swapping the two lines would record the new value as both
		// old and new.
		registerChange("accreditationId", m_accreditationId, accreditationId);
		m_accreditationId = accreditationId;
	}
	/**
	 * @return the CoreOrgAccreditationInfo AccreditationId.
	 */
	public Integer getAccreditationId() {
		return m_accreditationId;
	}

	/**
	 * @param partyId the CoreOrgAccreditationInfo PartyId to set
	 */
	public void setPartyId(Integer partyId) {
		registerChange("partyId", m_partyId, partyId);
		m_partyId = partyId;
	}
	/**
	 * @return the CoreOrgAccreditationInfo PartyId
	 */
	public Integer getPartyId() {
		return m_partyId;
	}

	/**
	 * @param accreditationTypeId the CoreOrgAccreditationInfo AccreditationType Id to set
	 */
	public void setAccreditationTypeId(Integer accreditationTypeId) {
		registerChange("accreditationTypeId", m_accreditationTypeId, accreditationTypeId);
		m_accreditationTypeId = accreditationTypeId;
	}
	/**
	 * @return the CoreOrgAccreditationInfo AccreditationType Id
	 */
	public Integer getAccreditationTypeId() {
		return m_accreditationTypeId;
	}
	/**
	 * @return the CoreOrgAccreditationInfo AccreditationType Description
	 */
	public String getAccreditationTypeDesc() {
		// Both null and 0 mean no type is set, so no lookup is made and null is returned.
		if ( (getAccreditationTypeId() == null) || (getAccreditationTypeId().intValue() == 0) ) {
			return null;
		} else {
			// The description comes from the COR_ORG_ACCRED_TYPE lookup table, keyed by the type
			// id.
			return LookUpTables.getLookUpDescriptionUnfiltered("COR_ORG_ACCRED_TYPE",getAccreditationTypeId());
		}
	}

	/**
	 * 
	 * {@inheritDoc}</br>
	 * Two CoreOrgAccreditationInfo objects are equal when their PKs (AccreditationId) are equal, if these are not null.
	 * 
	 */
	public boolean equals(Object other) {
		// Equality rests only on accreditationId. Two objects that both have a null id are equal,
		// even when their party, type or dates differ.
		if (other == null) return false;
		// The check passes when other is this class or a subclass of it. So a base instance may
		// equal a subclass instance, while the reverse call can return false.
		if (!this.getClass().isAssignableFrom(other.getClass())) return false;

		CoreOrgAccreditationInfo otherInfo = (CoreOrgAccreditationInfo) other;
		boolean isEqual = true;
		isEqual &= (this.getAccreditationId() == null) ? (otherInfo.getAccreditationId() == null) : (this.getAccreditationId().equals(otherInfo.getAccreditationId()));  

		return isEqual;
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		// Appends the type description, which prints as "null" when no type id is set.
		buf.append(getAccreditationTypeDesc());
		return buf.toString();
	}
	/**
	 * @param effectiveDate the effectiveDate to set
	 */
	public void setEffectiveDate(StandardCalendar effectiveDate) {
		// The old value is passed before the field is replaced, as in the other setters.
		registerChange("effectiveDate", m_effectiveDate, effectiveDate);
		m_effectiveDate = effectiveDate;
	}
	/**
	 * @return the effectiveDate
	 */
	public StandardCalendar getEffectiveDate() {
		return m_effectiveDate;
	}
	/**
	 * @param expirationDate the expirationDate to set
	 */
	public void setExpirationDate(StandardCalendar expirationDate) {
		registerChange("expirationDate", m_expirationDate, expirationDate);
		m_expirationDate = expirationDate;
	}
	/**
	 * @return the expirationDate
	 */
	public StandardCalendar getExpirationDate() {
		return m_expirationDate;
	}
}
