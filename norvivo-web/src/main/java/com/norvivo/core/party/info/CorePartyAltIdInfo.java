package com.norvivo.core.party.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.lookup.util.LookUpTables;

/**
 * An alternate identifier for a party: a typed value with an optional state and a begin and end
 * date.
 */
public class CorePartyAltIdInfo extends CoreInfo {
	/** The party identifier */
	private Integer	m_partyId;

	private Integer	m_altId;

	private String	m_altIdValue;
	
	private Integer	m_altIdTypeId;
	
	private StandardCalendar m_altIdBeginDate;
	private StandardCalendar m_altIdEndDate;
	private String m_state;

	/**
	 * Alternate id type descriptions, looked up in the COR_PRTY_ALTID_TYPE table.
	 */
	public static String PERSON_DL = "DL";
	
	public static String PROVIDER_ALTID_TYPE_HSPROVIDER_SYSTEM_ID="HSPID";
	public static String PROVIDER_ALTID_TYPE_DEA="DEA";
	public static String PROVIDER_ALTID_TYPE_CDS="CDS";
	public static String ORGANIZATION_OMSJLOCAT="OMSJLOCAT";
	//facilities
	public static String ORGANIZATION_FDM_FACILITY_ID="FDM_FACILITY_ID";
	public static String BADGE_NBR_ALTID_TYPE="ACBADGE";
	public static String AT_ST_BOARD_ALTID_TYPE = "AT_ST_BOARD";
	/**
	 * Sets the party identifier
	 * 
	 * @param partyId
	 *            The partyId to set.
	 */
	public void setPartyId(Integer partyId) {
		registerChange("partyId", m_partyId, partyId);
		m_partyId = partyId;
	}

	/**
	 * Gets the party identifier
	 * 
	 * @return Returns the partyId.
	 */
	public Integer getPartyId() {
		return m_partyId;
	}

	/**
	 * Set the altId
	 * 
	 * @param altId
	 *            The altId to set.
	 */
	public void setAltId(Integer altId) {
		registerChange("altId", m_altId, altId);
		m_altId = altId;
	}

	/**
	 * Gets the altId
	 * 
	 * @return Returns the altId.
	 */
	public Integer getAltId() {
		return m_altId;
	}

	/**
	 * Set the altIdValue
	 * 
	 * @param altIdValue
	 *            The altIdValue to set.
	 */
	public void setAltIdValue(String altIdValue) {
		registerChange("altIdValue", m_altIdValue, altIdValue);
		m_altIdValue = altIdValue;
	}

	/**
	 * Gets the altIdValue
	 * 
	 * @return Returns the altIdValue.
	 */
	public String getAltIdValue() {
		return m_altIdValue;
	}

	/**
	 * Set the altIdTypeId
	 * 
	 * @param altIdTypeId
	 *            The altIdTypeId to set.
	 */
	public void setAltIdTypeId(Integer altIdTypeId) {
		registerChange("altIdTypeId", m_altIdTypeId, altIdTypeId);
		m_altIdTypeId = altIdTypeId;
	}

	/**
	 * Gets the altIdTypeId
	 * 
	 * @return Returns the altIdTypeId.
	 */
	public Integer getAltIdTypeId() {
		return m_altIdTypeId;
	}

	public String getAltIdTypeDesc() {
		if (getAltIdTypeId() == null || getAltIdTypeId().intValue() == 0)
			return null;
		else
			return LookUpTables.getLookUpDescriptionUnfiltered("COR_PRTY_ALTID_TYPE", getAltIdTypeId());
	}

	public void setAltIdTypeDesc(String desc) {
		// A null or blank description is ignored and leaves the current type id unchanged.
		if (desc != null && desc.trim().length() > 0)
			setAltIdTypeId(LookUpTables.getIntegerLookUpIdUnfiltered("COR_PRTY_ALTID_TYPE", desc.trim()));
	}

	/**
	 * Returns the display form of the type description, passing the id to the lookup as a string.
	 */
	public String getAltIdTypeDisplayDesc() {
		if (getAltIdTypeId() == null || getAltIdTypeId().intValue() == 0)
			return null;
		else
			return LookUpTables.getLookUpDisplayDescriptionUnfiltered("COR_PRTY_ALTID_TYPE", getAltIdTypeId().toString());
	}

	public void setState(String state) {
		registerChange("state", m_state, state);
		m_state = state;
	}

	public String getState() {
		return m_state;
	}
	
	public void setAltIdBeginDate(StandardCalendar altIdBeginDate)
	{
		registerChange("altIdBeginDate", m_altIdBeginDate, altIdBeginDate );
		m_altIdBeginDate = altIdBeginDate;
	}

	public StandardCalendar getAltIdBeginDate()
	{
		return m_altIdBeginDate;
	}
	
	public void setAltIdEndDate(StandardCalendar altIdEndDate)
	{
		registerChange("altIdEndDate", m_altIdEndDate, altIdEndDate );
		m_altIdEndDate = altIdEndDate;
	}

	public StandardCalendar getAltIdEndDate()
	{
		return m_altIdEndDate;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}

		// The argument may be this class or a subclass, so a.equals(b) and b.equals(a) can differ
		// when the two are of different classes.
		if (!this.getClass().isAssignableFrom(other.getClass())) {
			return false;
		}

		CorePartyAltIdInfo otherInfo = (CorePartyAltIdInfo) other;

		// Equality uses only altId, so two unsaved objects with null ids are equal whatever their
		// type and value.
		boolean isEqual = true;

		// check the ids
		isEqual &= ((this.getAltId() == null) ? (otherInfo.getAltId() == null)
				: (this.getAltId().equals(otherInfo.getAltId())));

		return isEqual;
	}

	/**
	 * Gets the altId info object as a string.
	 * 
	 * @return String The object as a string
	 */
	public String toString() {
		// Format is "typeDisplay: value-state"; the value and state parts are left out when null,
		// and a missing type prints "null".
		StringBuffer buf = new StringBuffer();

		buf.append(getAltIdTypeDisplayDesc());

		if (getAltIdValue() != null)
			buf.append(": " + getAltIdValue());

		if (getState() != null)
			buf.append("-" + getState());
		
		return buf.toString();
	}
}
