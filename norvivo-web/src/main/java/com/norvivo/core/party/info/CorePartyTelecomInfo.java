/*
 * Holds one telephone entry of a party as a party id and a telecom type id, and turns the type id
 * into text through the "COR_PRTY_TELECOM_TYPE" lookup table. Both setters call registerChange
 * with the old and new value before storing. Equality looks only at party id and type id, and
 * toString joins the type's display description with the inherited number.
 */
package com.norvivo.core.party.info;

import com.norvivo.core.contact.info.CoreTelecomInfo;
import com.norvivo.core.lookup.util.LookUpTables;

/**
 * CorePartyTelecomInfo holds the telephone details of a party.
 */
public class CorePartyTelecomInfo extends CoreTelecomInfo {
	public static final String TELECOM_TYPE_PER_HOME = "PerHomePhone1";
	public static final String TELECOM_TYPE_PER_HOME_CELL = "PerHomeCell1";
	public static final String TELECOM_TYPE_PER_HOME_EMERGENCY = "PerHomeEmergency";
	public static final String TELECOM_TYPE_PER_WORK = "PerWorkPhone1";
	public static final String TELECOM_TYPE_PER_WORK_FAX = "PerWorkFax1";
	public static final String TELECOM_TYPE_PER_WORK_EMERGENCY = "PerWorkEmergency";
	
	
	private Integer m_partyId;
	private Integer m_telecomTypeId;

	public void setPartyId(Integer partyId) {
		// The old value has to be read before the assignment below, or registerChange would get
		// the new value twice.
		registerChange("partyId", m_partyId, partyId);
		m_partyId = partyId;
	}

	public Integer getPartyId() {
		return m_partyId;
	}

	public void setTelecomTypeId(Integer telecomTypeId) {
		registerChange("telecomTypeId", m_telecomTypeId, telecomTypeId);
		m_telecomTypeId = telecomTypeId;
	}

	public Integer getTelecomTypeId() {
		return m_telecomTypeId;
	}

	
	
	public String getTelecomTypeDesc() {
		// A type id of null or 0 means no type, so no lookup is made and null is returned.
		if(getTelecomTypeId() == null || getTelecomTypeId().intValue() == 0) {
			return null;
		} else {
			return LookUpTables.getLookUpDescriptionUnfiltered("COR_PRTY_TELECOM_TYPE", getTelecomTypeId());
		}
	}
	
	/**
	 * Sets the telecom type; the description is looked up in the lookup tables.
	 * @param desc
	 */
	public void setTelecomTypeDesc(String desc) {
		if (desc != null && desc.trim().length() > 0) {
			// A null or blank description leaves the current type id as it is rather than clearing
			// it.
			setTelecomTypeId(LookUpTables.getIntegerLookUpIdUnfiltered("COR_PRTY_TELECOM_TYPE",desc.trim()));
		}
	}
	public String getTelecomTypeDispDesc() {
		if(getTelecomTypeId() == null || getTelecomTypeId().intValue() == 0) {
			return null;
		} else {
			return LookUpTables.getLookUpDisplayDescriptionUnfiltered("COR_PRTY_TELECOM_TYPE", getTelecomTypeId());
		}
	}
	/**
	 * Determines if the object of the parameter is equal
	 * to this object
	 */
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}

		// This also passes when other is a subclass of this object's class, but not the reverse.
		if (!(getClass().isAssignableFrom(other.getClass()))) {
			return false;
		}

		CorePartyTelecomInfo otherInfo = (CorePartyTelecomInfo) other;

		boolean isEqual = true;
		// The number is not compared, so two entries for the same party and type with different
		// numbers are equal.
		isEqual &= getPartyId() == null ? otherInfo.getPartyId() == null : getPartyId().equals(otherInfo.getPartyId());

		if (isEqual) {
			isEqual &= getTelecomTypeId() == null ? otherInfo.getTelecomTypeId() == null
					: getTelecomTypeId().equals(otherInfo.getTelecomTypeId());
		}

		return isEqual;
	}
	
	public String toString( ) {
		StringBuffer buf = new StringBuffer();
		// With no type the display description is null and StringBuffer appends it as "null",
		// giving for example "null: 5551234".
		buf.append(getTelecomTypeDispDesc()).append(": ").append(getNumber());
		return buf.toString();
	}
}
