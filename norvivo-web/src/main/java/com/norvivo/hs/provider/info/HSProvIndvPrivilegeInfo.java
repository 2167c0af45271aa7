package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.lookup.util.LookUpTables;

/**
 * HSProvIndvPrivilegeInfo.java
 * Entity Layer information bean for travelling data to and from data store layer.
 */
public class HSProvIndvPrivilegeInfo extends CoreInfo {

	// Object fields:
	private HSProviderPrivilegeInfo m_privilege;
	
	/**
	 * These ids and dates are held directly, unlike the privilege id, which is stored on the
	 * nested privilege bean.
	 */
	private Integer m_provIndvPrivId;
	private Integer m_providerId;
	private Integer m_statusId;
	private StandardCalendar m_effectiveDate; 
	private StandardCalendar m_expirationDate; 
	
	
	/**
	 * Initializes the object fields.
	 */
	private void initFields() {
		m_privilege = new HSProviderPrivilegeInfo();
	}

	/** 
	 * Creates a new HSProvIndvPrivilegeInfo instance.  
	 */
	public HSProvIndvPrivilegeInfo() {
		super();
		initFields();
	}
	
	public void setProvIndvPrivId(Integer provIndvPrivId) {
		m_provIndvPrivId = provIndvPrivId;
	}

	public Integer getProvIndvPrivId() {
		return m_provIndvPrivId;
	}

	public void setProviderId(Integer providerId) {
		m_providerId = providerId;
	}

	public Integer getProviderId() {
		return m_providerId;
	}
	
	public void setPrivilegeId(Integer privilegeId) {
		// This writes into whichever privilege bean is current, so a shared one passed to
		// setPrivilege changes for every holder.
		getPrivilege().setPrivilegeId(privilegeId);
	}
	
	public Integer getPrivilegeId() {
		return getPrivilege().getPrivilegeId();
	}

	public void setPrivilege(HSProviderPrivilegeInfo privilege) {
		m_privilege = privilege;
	}
	
	public HSProviderPrivilegeInfo getPrivilege() {
		return m_privilege;
	}
	
	public void setStatusId(Integer statusId) {
		m_statusId = statusId;
	}
	
	public Integer getStatusId() {
		return m_statusId;
	}

	public String getStatusDesc() {
		// Zero is treated the same as null, as no status, so no lookup is made for it.
		if (getStatusId() == null || getStatusId().intValue() == 0) {
			return null;
		} else {
			// The unfiltered lookup still returns a description for status codes a filtered lookup
			// would leave out.
			return LookUpTables.getLookUpDescriptionUnfiltered("HS_PROV_INDV_PRIV_STATUS", getStatusId());
		}
	}
	
	public void setEffectiveDate(StandardCalendar effectiveDate) {
		m_effectiveDate = effectiveDate;
	}
	
	public StandardCalendar getEffectiveDate() {
		return m_effectiveDate;
	}

	public void setExpirationDate(StandardCalendar expirationDate) {
		m_expirationDate = expirationDate;
	}
	
	public StandardCalendar getExpirationDate() {
		return m_expirationDate;
	}
	
	/**
	 * Send back a boolean indicating whether the object passed in is 
	 * the same as the current entity.
	 * @param other The object to compare the current object with.
	 * @return True or false depending on whether the object passed in is the same as the current
	 * entity.
	 */
	public boolean equals(Object other) {
		if (null == other) {
			return false;
		}
		if (!(this.getClass().isAssignableFrom(other.getClass()))) {
			return false;
		}
		HSProvIndvPrivilegeInfo castOther = (HSProvIndvPrivilegeInfo) other;
		boolean isEqual = true;
		isEqual &= 
			(getProvIndvPrivId() == null) ? (castOther.getProvIndvPrivId() == null) : (getProvIndvPrivId().equals(castOther.getProvIndvPrivId()));
		return isEqual;
	}

	/**
	 * Send back a String representation of this object.
	 * @return String representation of this object.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		// The text comes from the nested privilege's own toString, or "null" after
		// setPrivilege(null).
		buf.append(getPrivilege());
		return buf.toString();
	}

}
