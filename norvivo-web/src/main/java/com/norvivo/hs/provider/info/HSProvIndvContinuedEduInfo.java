/*
 * Holds one continued-education record of a provider individual whose start date, completion date
 * and target role live in a CorePartyRelationshipInfo. The relationship is kept both as an object
 * and as a separate id. getPartyRelationship reloads the object through PartyServiceHelper
 * whenever the stored id differs from the object's own id. Because of this, setting only the id is
 * enough to get the matching relationship on the next read. The date and role accessors all go
 * through getPartyRelationship, so any of them may trigger that load. Equality and toString depend
 * only on the continued-education id.
 */
package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.party.info.CorePartyRelationshipInfo;
import com.norvivo.core.party.sh.PartyServiceHelper;

/**
 * Provider Individual Continued Education Information.
 */
public class HSProvIndvContinuedEduInfo extends CoreInfo {

	private Integer         m_continuedEduId;

	private Integer         m_providerId;

	private CorePartyRelationshipInfo m_partyRelationship;

	/**
	 * The id that the held relationship must match; setPartyRelationship keeps it in step, and
	 * setting it alone requests a reload.
	 */
	private Integer 			partyRelationshipId;

	private Integer         m_CEUAwarded;

	private Integer         m_credReviewId;

	public HSProvIndvContinuedEduInfo(){
		super();
		// Starting with an empty relationship lets the date and role accessors work before any id
		// is set, since no load happens while the id is null.
		m_partyRelationship = new CorePartyRelationshipInfo();
	}

	public void setContinuedEduId(Integer continuedEduId) {
		m_continuedEduId = continuedEduId;
	}

	public Integer getContinuedEduId() {
		return m_continuedEduId;
	}

	public void setProviderId(Integer providerId) {
		m_providerId = providerId;
	}

	public Integer getProviderId() {
		return m_providerId;
	}

	public void setPartyRelationship(CorePartyRelationshipInfo newValue){
		 m_partyRelationship = newValue;
		 // A null argument leaves partyRelationshipId at its previous value.
		 if (newValue != null) {
			 partyRelationshipId = newValue.getPartyRelationshipId();
		 }
	}

	public CorePartyRelationshipInfo getPartyRelationship(){
			// Example: id 42 set while the held object has id 7 or null loads relationship 42;
			// when the ids already match, the held object is returned without a service call.
			if(getPartyRelationshipId() != null && !getPartyRelationshipId().equals(m_partyRelationship.getPartyRelationshipId())){
			try {
			PartyServiceHelper partySH = new PartyServiceHelper();
 			m_partyRelationship = partySH.getPartyRelationship(getPartyRelationshipId());
			} catch (Exception e) {
				// A failed load is reported to the caller; the id is kept so a later call retries.
				throw new IllegalStateException("Unable to load party relationship " + getPartyRelationshipId(), e);
			}
		}

		return m_partyRelationship;
	}

	public void setCEUAwarded(Integer newValue) {
		m_CEUAwarded = newValue;
	}

	public Integer getCEUAwarded() {
		return m_CEUAwarded;
	}

	public void setCredReviewId(Integer newValue) {
		m_credReviewId = newValue;
	}

	public Integer getCredReviewId() {
		return m_credReviewId;
	}

	/**
	 * Two records are equal when both continued-education ids are null or both are equal.
	 */
	public boolean equals(Object other){
		if(other == null){
			return false;
		}
		// Passes when other is this class or a subclass of it, so a base instance can equal a
		// subclass instance but not the reverse.
		if(!this.getClass().isAssignableFrom(other.getClass())){
			return false;
		}


		// Cast other to our class.
		HSProvIndvContinuedEduInfo otherInfo = (HSProvIndvContinuedEduInfo)other;

		boolean isEqual = true;

		// equal when the continued education ids match
		isEqual &= (this.getContinuedEduId() == null) ? otherInfo.getContinuedEduId() == null : (this.getContinuedEduId().equals(otherInfo.getContinuedEduId()));

		return isEqual;
	}

	public String toString(){
		StringBuffer buf = new StringBuffer();
		// Gives an empty string when the id is null; id 15 gives "15".
		if(this.getContinuedEduId() != null)
			buf.append(this.getContinuedEduId());
		return buf.toString();
	}

	/**
	 * Delegates to the relationship, so this and the date accessors below may load it and throw
	 * IllegalStateException.
	 */
	public void setToPartyRoleId(Integer partyRoleId) {
		this.getPartyRelationship().getToRole().setPartyRoleId(partyRoleId);
	}

	public Integer getToPartyRoleId() {
		return this.getPartyRelationship().getToRole().getPartyRoleId();
	}

	public void setStartedDate(StandardCalendar beginDate) {
		this.getPartyRelationship().setBeginDate(beginDate);
	}

	public StandardCalendar getStartedDate() {
		return this.getPartyRelationship().getBeginDate();
	}

	public void setCompletedDate(StandardCalendar endDate) {
		this.getPartyRelationship().setEndDate(endDate);
	}

	public StandardCalendar getCompletedDate() {
		return this.getPartyRelationship().getEndDate();
	}

	public void setPartyRelationshipId(Integer partyRelationshipId) {
		this.partyRelationshipId = partyRelationshipId;
	}

	public Integer getPartyRelationshipId() {
		return this.partyRelationshipId;
	}
}
