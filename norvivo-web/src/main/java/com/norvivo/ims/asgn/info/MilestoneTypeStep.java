/*
 * Defines one step of a milestone type: its id, owning type id, sequence number, description, and
 * the effective and expiration timestamps that bound when it applies. MilestoneIntStep refers to
 * these definitions, and MilestoneTypeStepList filters them by those timestamps. equals depends
 * only on milestoneStepId, and two null ids count as equal.
 */
package com.norvivo.ims.asgn.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

public class MilestoneTypeStep extends CoreInfo {
	
	private Integer milestoneStepId;
	private Integer milestoneTypeId;
	/**
	 * The sequence is stored as given; nothing here checks that it is unique or sorts steps by it.
	 */
	private Integer milestoneStepSeq;
	private String milestoneStepDesc;
	private StandardCalendar effectiveTimestamp;
	private StandardCalendar expirationTimestamp;
	
	
	public void setMilestoneStepId(Integer milestoneStepId) {
		this.milestoneStepId = milestoneStepId;
	}
	
	public Integer getMilestoneStepId() {
		return milestoneStepId;
	}

	public void setMilestoneTypeId(Integer milestoneTypeId) {
		this.milestoneTypeId = milestoneTypeId;
	}

	public Integer getMilestoneTypeId() {
		return milestoneTypeId;
	}

	public void setMilestoneStepSeq(Integer milestoneStepSeq) {
		this.milestoneStepSeq = milestoneStepSeq;
	}

	public Integer getMilestoneStepSeq() {
		return milestoneStepSeq;
	}

	public void setMilestoneStepDesc(String milestoneStepDesc) {
		this.milestoneStepDesc = milestoneStepDesc;
	}
	
	public String getMilestoneStepDesc() {
		return milestoneStepDesc;
	}
	
	public void setEffectiveTimestamp(StandardCalendar effectiveTimestamp) {
		this.effectiveTimestamp = effectiveTimestamp;
	}
	
	public StandardCalendar getEffectiveTimestamp() {
		return effectiveTimestamp;
	}
	
	public void setExpirationTimestamp(StandardCalendar expirationTimestamp) {
		this.expirationTimestamp = expirationTimestamp;
	}
	
	public StandardCalendar getExpirationTimestamp() {
		return expirationTimestamp;
	}

	@Override
    public boolean equals(Object other){
		
		if (other == null){
			return false;
		}

		// Accepts only this class or a subclass of it, the same check the other milestone info
		// types use.
		if (!(this.getClass().isAssignableFrom(other.getClass()))){
			return false;
		}
		
		MilestoneTypeStep otherInfo = (MilestoneTypeStep) other;
		
		boolean isEqual = true;
		
		// Example: two steps with id 7 but different descriptions or timestamps compare equal.
		isEqual &= (getMilestoneStepId()) == null ? (otherInfo.getMilestoneStepId() == null) :
				(getMilestoneStepId().equals(otherInfo.getMilestoneStepId()));

			return isEqual;
	}
	
}
