package com.norvivo.core.organization.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * A Value Object representing an organization's office hours.
 */
public class CoreOrgOfficeHoursInfo extends CoreInfo {
	/**
	 * The party id is the only field used by equals and toString. The fourteen day fields hold
	 * open and close times as plain strings, and nothing in this class parses or orders them.
	 */
	private Integer m_partyId;
	private String m_sunOpenTime;
	private String m_sunCloseTime;
	private String m_monOpenTime;
	private String m_monCloseTime;
	private String m_tueOpenTime;
	private String m_tueCloseTime;
	private String m_wedOpenTime;
	private String m_wedCloseTime;
	private String m_thuOpenTime;
	private String m_thuCloseTime;
	private String m_friOpenTime;
	private String m_friCloseTime;
	private String m_satOpenTime;
	private String m_satCloseTime;
	
	
	/**
	 * @param partyId the CoreOrgOfficeHoursInfo PartyId to set
	 */
	public void setPartyId(Integer partyId) {
		// Each setter records the change with the old field value before overwriting it, so the
		// registerChange call must stay ahead of the assignment.
		registerChange("partyId", m_partyId, partyId);
		m_partyId = partyId;
	}
	/**
	 * @return the CoreOrgOfficeHoursInfo PartyId
	 */
	public Integer getPartyId() {
		return m_partyId;
	}
	
	/**
	 * @param sunOpenTime for Sunday office hours to set
	 */
	public void setSunOpenTime(String sunOpenTime) {
		// Sunday open time. The value is stored as given, and null is allowed.
		registerChange("sunOpenTime", m_sunOpenTime, sunOpenTime);
		m_sunOpenTime = sunOpenTime;
	}
	/**
	 * @return Sunday office hours Open Time
	 */
	public String getSunOpenTime() {
		return m_sunOpenTime;
	}
	
	/**
	 * @param sunCloseTime for Sunday office hours to set
	 */
	public void setSunCloseTime(String sunCloseTime) {
		// Sunday close time. Nothing checks that it falls after the open time.
		registerChange("sunCloseTime", m_sunCloseTime, sunCloseTime);
		m_sunCloseTime = sunCloseTime;
	}
	/**
	 * @return Sunday office hours Close Time
	 */
	public String getSunCloseTime() {
		return m_sunCloseTime;
	}
	
	/**
	 * @param monOpenTime for Monday office hours to set
	 */
	public void setMonOpenTime(String monOpenTime) {
		// Monday open time, stored and change-tracked the same way as the other days.
		registerChange("monOpenTime", m_monOpenTime, monOpenTime);
		m_monOpenTime = monOpenTime;
	}
	/**
	 * @return Monday office hours Open Time
	 */
	public String getMonOpenTime() {
		return m_monOpenTime;
	}
	
	/**
	 * @param monCloseTime for Monday office hours to set
	 */
	public void setMonCloseTime(String monCloseTime) {
		// Monday close time, stored without validation.
		registerChange("monCloseTime", m_monCloseTime, monCloseTime);
		m_monCloseTime = monCloseTime;
	}
	/**
	 * @return Monday office hours Close Time
	 */
	public String getMonCloseTime() {
		return m_monCloseTime;
	}
	
	/**
	 * @param tueOpenTime for Tuesday office hours to set
	 */
	public void setTueOpenTime(String tueOpenTime) {
		// Tuesday open time, stored without validation.
		registerChange("tueOpenTime", m_tueOpenTime, tueOpenTime);
		m_tueOpenTime = tueOpenTime;
	}
	/**
	 * @return Tuesday office hours Open Time
	 */
	public String getTueOpenTime() {
		return m_tueOpenTime;
	}
	
	/**
	 * @param tueCloseTime for Tuesday office hours to set
	 */
	public void setTueCloseTime(String tueCloseTime) {
		// Tuesday close time, stored without validation.
		registerChange("tueCloseTime", m_tueCloseTime, tueCloseTime);
		m_tueCloseTime = tueCloseTime;
	}
	/**
	 * @return Tuesday office hours Close Time
	 */
	public String getTueCloseTime() {
		return m_tueCloseTime;
	}
	
	/**
	 * @param wedOpenTime for Wednesday office hours to set
	 */
	public void setWedOpenTime(String wedOpenTime) {
		// Wednesday open time, stored without validation.
		registerChange("wedOpenTime", m_wedOpenTime, wedOpenTime);
		m_wedOpenTime = wedOpenTime;
	}
	/**
	 * @return Wednesday office hours Open Time
	 */
	public String getWedOpenTime() {
		return m_wedOpenTime;
	}
	
	/**
	 * @param wedCloseTime for Wednesday office hours to set
	 */
	public void setWedCloseTime(String wedCloseTime) {
		// Wednesday close time, stored without validation.
		registerChange("wedCloseTime", m_wedCloseTime, wedCloseTime);
		m_wedCloseTime = wedCloseTime;
	}
	/**
	 * @return Wednesday office hours Close Time
	 */
	public String getWedCloseTime() {
		return m_wedCloseTime;
	}

	
	/**
	 * @param thuOpenTime for Thursday office hours to set
	 */
	public void setThuOpenTime(String thuOpenTime) {
		// Thursday open time, stored without validation.
		registerChange("thuOpenTime", m_thuOpenTime, thuOpenTime);
		m_thuOpenTime = thuOpenTime;
	}
	/**
	 * @return Thursday office hours Open Time
	 */
	public String getThuOpenTime() {
		return m_thuOpenTime;
	}

	/**
	 * @param thuCloseTime for Thursday office hours to set
	 */
	public void setThuCloseTime(String thuCloseTime) {
		// Thursday close time, stored without validation.
		registerChange("thuCloseTime", m_thuCloseTime, thuCloseTime);
		m_thuCloseTime = thuCloseTime;
	}
	/**
	 * @return Thursday office hours Close Time
	 */
	public String getThuCloseTime() {
		return m_thuCloseTime;
	}
	
	/**
	 * @param friOpenTime for Friday office hours to set
	 */
	public void setFriOpenTime(String friOpenTime) {
		// Friday open time, stored without validation.
		registerChange("friOpenTime", m_friOpenTime, friOpenTime);
		m_friOpenTime = friOpenTime;
	}
	/**
	 * @return Friday office hours Open Time
	 */
	public String getFriOpenTime() {
		return m_friOpenTime;
	}
	
	/**
	 * @param friCloseTime for Friday office hours to set
	 */
	public void setFriCloseTime(String friCloseTime) {
		// Friday close time, stored without validation.
		registerChange("friCloseTime", m_friCloseTime, friCloseTime);
		m_friCloseTime = friCloseTime;
	}
	/**
	 * @return Friday office hours Close Time
	 */
	public String getFriCloseTime() {
		return m_friCloseTime;
	}

	/**
	 * @param satOpenTime for Saturday hours to set
	 */
	public void setSatOpenTime(String satOpenTime) {
		// Saturday open time, stored without validation.
		registerChange("satOpenTime", m_satOpenTime, satOpenTime);
		m_satOpenTime = satOpenTime;
	}
	/**
	 * @return Saturday office hours Open Time
	 */
	public String getSatOpenTime() {
		return m_satOpenTime;
	}

	/**
	 * @param satCloseTime for Saturday office hours to set
	 */
	public void setSatCloseTime(String satCloseTime) {
		// Saturday close time, stored without validation.
		registerChange("satCloseTime", m_satCloseTime, satCloseTime);
		m_satCloseTime = satCloseTime;
	}
	/**
	 * @return Saturday office hours Close Time
	 */
	public String getSatCloseTime() {
		return m_satCloseTime;
	}

	

	/**
	 * 
	 * {@inheritDoc}</br>
	 * Two CoreOrgOfficeHoursInfo objects are equal when their PartyIds are equal, if these are not null.
	 * 
	 */
	public boolean equals(Object other) {
		// Two office-hours objects are equal when they have the same party id, whatever their
		// times are. Two objects with null party ids are also equal.
		if (other == null) return false;
		// Uses the same assignable-class check as the other info classes, so the result can depend
		// on which side's class is the base.
		if (!this.getClass().isAssignableFrom(other.getClass())) return false;

		CoreOrgOfficeHoursInfo otherInfo = (CoreOrgOfficeHoursInfo) other;
		boolean isEqual = true;
		isEqual &= (this.getPartyId() == null) ? (otherInfo.getPartyId() == null) : (this.getPartyId().equals(otherInfo.getPartyId()));  

		return isEqual;
	}

	/**
	 * 
	 * {@inheritDoc}
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		// Prints only the party id, and prints "null" when it is unset.
		buf.append(getPartyId());
		return buf.toString();
	}
	
}
