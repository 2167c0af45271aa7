package com.norvivo.hs.provider.info;

import com.norvivo.core.common.util.CoreConvertUtils;
import com.norvivo.core.common.util.CoreConverter;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.event.info.CoreEventInfo;

/**
 * HSProvIndvPeerReviewInfo.java
 * Entity Layer information bean for travelling data to and from data store layer.
 */
public class HSProvIndvPeerReviewInfo extends HSProvIndvPeerReviewAbstractInfo {

	/**
	 * Peer review fields are not held on this bean; the cost, status and date accessors all read
	 * and write through this event's resource and party relationship, so replacing it with
	 * setEvent swaps all of them at once.
	 */
	private CoreEventInfo m_event;
	
	/**
	 * Initializes the object fields.
	 */
	private void initFields() {
		m_event = new CoreEventInfo();
	}

	/** 
	 * Creates a new HSProvIndvPeerReviewInfo instance.  
	 */
	public HSProvIndvPeerReviewInfo() {
		super();
		initFields();
		// Registration runs on every construction but is a no-op after the first, because register
		// checks for an existing converter before adding one.
		register();
	}
	
	/** 
	 * Registers CoreEventInfo with the CoreConvertUtils conversion engine.
	 *
	 * <p>A CoreConverter is registered for CoreEventInfo only if no converter
	 * has been registered for it yet.
	 */
	public void register() 
	{
		// Checking lookup first keeps a converter registered elsewhere for CoreEventInfo from
		// being replaced by a plain CoreConverter.
		if (CoreConvertUtils.lookup(CoreEventInfo.class) == null) 
		{
			CoreConvertUtils.register(new CoreConverter(), CoreEventInfo.class);
		}
	}
	
	public void setEvent(CoreEventInfo event) {
		m_event = event;
	}
	
	public CoreEventInfo getEvent() {
		return m_event;
	}
	
	public void setUnitCost(Double unitCost) {
		getEvent().getResource().setUnitCost(unitCost);
	}
	
	public Double getUnitCost() {
		return getEvent().getResource().getUnitCost();
	}
	
	public void setCostUOMTypeId(Integer costUOMType) {
		getEvent().getResource().setCostUOMTypeId(costUOMType);
	}
	
	public Integer getCostUOMTypeId() {
		return getEvent().getResource().getCostUOMTypeId();
	}
	
	public String getCostUOMTypeDesc() {
		return getEvent().getResource().getCostUOMTypeDesc();
	}

	public String getCostUOMTypeDisplayDesc() {
		return getEvent().getResource().getCostUOMTypeDisplayDesc();
	}

	public void setPeerReviewStatusId(Integer peerReviewStatusId) {
		getEvent().getResource().setStatusId(peerReviewStatusId);
	}
	
	public Integer getPeerReviewStatusId() {
		return getEvent().getResource().getStatusId();
	}

	public String getPeerReviewStatusDesc() {
		return getEvent().getResource().getStatusDesc();
	}
	
	public String getPeerReviewStatusDisplayDesc() {
		return getEvent().getResource().getStatusDisplayDesc();
	}

	public void setPeerReviewBeginDate(StandardCalendar peerReviewBeginDate) {
		getEvent().getPartyRelationship().setBeginDate(peerReviewBeginDate);
	}
	
	public StandardCalendar getPeerReviewBeginDate() {
		return getEvent().getPartyRelationship().getBeginDate();
	}

	public void setPeerReviewEndDate(StandardCalendar peerReviewEndDate) {
		getEvent().getPartyRelationship().setEndDate(peerReviewEndDate);
	}
	
	public StandardCalendar getPeerReviewEndDate() {
		return getEvent().getPartyRelationship().getEndDate();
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
		// isAssignableFrom lets a subclass instance equal a base instance from the base side only,
		// so equality may not be symmetric across subclasses.
		if (!(this.getClass().isAssignableFrom(other.getClass()))) {
			return false;
		}
		HSProvIndvPeerReviewInfo castOther = (HSProvIndvPeerReviewInfo) other;
		boolean isEqual = true;
		// Identity is the peer review id alone; two unsaved beans with null ids compare equal
		// whatever their other fields hold.
		isEqual &= 
			(getPeerReviewId() == null) ? (castOther.getPeerReviewId() == null) : (getPeerReviewId().equals(castOther.getPeerReviewId()));
		return isEqual;
	}

	public String getDisplayDescNoStatus() {
		StringBuffer buf = new StringBuffer();
		// Without a consumer party name the whole description is empty, even when dates are set,
		// and getDisplayDescription then shows at most the status suffix.
		if (getEvent().getConsumerPartyName() != null) {
			buf.append(getEvent().getConsumerPartyName());
			if (getPeerReviewBeginDate() != null) {
				buf.append(": " + getPeerReviewBeginDate());
			} else {
				// A missing begin or end date is shown with placeholder text rather than left out,
				// so the string always has the "name: begin - end" shape.
				buf.append(": No effective");
			}
			if (getPeerReviewEndDate() != null) {
				buf.append(" - " + getPeerReviewEndDate());
			} else {
				buf.append(" - No expiration");
			}
			return buf.toString();
		} else {
			return "";
		}
	}
	
	public String getDisplayDescription() {
		StringBuffer buf = new StringBuffer(getDisplayDescNoStatus());
		// The suffix depends on the status id, not the description, so a status id with no lookup
		// description still yields " (null)".
		if (getPeerReviewStatusId() != null) {
			buf.append(" (");
			buf.append(getPeerReviewStatusDisplayDesc());
			buf.append(")");
		}
		return buf.toString();
	}

	/**
	 * Send back a String representation of this object.
	 * @return String representation of this object.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append(getDisplayDescription());
		return buf.toString();
	}
}
