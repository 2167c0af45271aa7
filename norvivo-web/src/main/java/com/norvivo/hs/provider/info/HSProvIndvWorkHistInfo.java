package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.party.info.CorePartyRelationshipInfo;
import com.norvivo.core.party.sh.PartyServiceHelper;

/**
 * HSProvIndvWorkHistInfo.java
 * Entity Layer information bean for travelling data to and from data store layer.
 */
public class HSProvIndvWorkHistInfo extends CoreInfo {

	private Integer m_workHistId;
	private Integer m_providerId;
	private Integer partyRelationshipId;
	private CorePartyRelationshipInfo m_partyRelationship;
	private Integer m_credReviewId;
	private String m_activitiesDesc;
	
	/**
	 * Initializes the object fields.
	 */
	private void initFields() {
		m_partyRelationship = new CorePartyRelationshipInfo();
	}

	/** 
	 * Creates a new HSProvIndvWorkHistInfo instance.  
	 */
	public HSProvIndvWorkHistInfo() {
		super();
		initFields();
        // Negative numbers are assumed to be provisional ids
        partyRelationshipId = new Integer("-1");
        m_partyRelationship.setPartyRelationshipId(partyRelationshipId);
	}
	
	public void setWorkHistId(Integer workHistId) {
		m_workHistId = workHistId;
	}

	public Integer getWorkHistId() {
		return m_workHistId;
	}

	public void setProviderId(Integer providerId) {
		m_providerId = providerId;
	}

	public Integer getProviderId() {
		return m_providerId;
	}
	
	public void setPartyRelationship(CorePartyRelationshipInfo partyRelationship) {
	    // The id is taken from the given relationship so the two stay in step and no reload
	    // follows; a null argument throws here.
	    partyRelationshipId = partyRelationship.getPartyRelationshipId();
		m_partyRelationship = partyRelationship;
	}

	public CorePartyRelationshipInfo getPartyRelationship() {
		// check if the held party relationship object's party relationship Id and
		// this info's party relationship Id are same; reload it otherwise.
		if (getPartyRelationshipId() != null && !getPartyRelationshipId().equals(m_partyRelationship.getPartyRelationshipId())) {
		    try {
		        PartyServiceHelper partySH = new PartyServiceHelper();
		        m_partyRelationship = partySH.getPartyRelationship(getPartyRelationshipId());
		    } catch (Exception cpre) {
		        // A failed load is reported to the caller; the id is kept so a later call retries.
		        throw new IllegalStateException("Unable to load party relationship " + getPartyRelationshipId(), cpre);
		    }
		}
		return m_partyRelationship;
	}

	public void setCredReviewId(Integer credReviewId) {
		m_credReviewId = credReviewId;
	}
	
	public Integer getCredReviewId() {
		return m_credReviewId;
	}

	public void setActivitiesDesc(String activitiesDesc) {
		m_activitiesDesc = activitiesDesc;
	}
	
	public String getActivitiesDesc() {
		return m_activitiesDesc;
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
		HSProvIndvWorkHistInfo castOther = (HSProvIndvWorkHistInfo) other;
		boolean isEqual = true;
		isEqual &= 
			(getWorkHistId() == null) ? (castOther.getWorkHistId() == null) : (getWorkHistId().equals(castOther.getWorkHistId()));
		return isEqual;
	}

	/**
	 * Send back a String representation of this object.
	 * @return String representation of this object.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		// A null id yields an empty string rather than "null".
		if (getWorkHistId() != null) {
			buf.append(getWorkHistId());
		}
		return buf.toString();
	}

	public void setToPartyRoleId(Integer partyRoleId) {
		this.getPartyRelationship().getToRole().setPartyRoleId(partyRoleId);
	}
	
	public Integer getToPartyRoleId() {
		return this.getPartyRelationship().getToRole().getPartyRoleId();
	}

	public void setFromDate(StandardCalendar beginDate) {
		this.getPartyRelationship().setBeginDate(beginDate);
	}
	
	public StandardCalendar getFromDate() {
		return this.getPartyRelationship().getBeginDate();
	}
	
	public void setToDate(StandardCalendar endDate) {
		this.getPartyRelationship().setEndDate(endDate);
	}
	
	public StandardCalendar getToDate() {
		return this.getPartyRelationship().getEndDate();
	}

	/**
	 * @param partyRelationshipId the partyRelationshipId to set
	 */
	public void setPartyRelationshipId(Integer partyRelationshipId) {
		this.partyRelationshipId = partyRelationshipId;
	}

	/**
	 * @return the partyRelationshipId
	 */
	public Integer getPartyRelationshipId() {
		return partyRelationshipId;
	}


}
