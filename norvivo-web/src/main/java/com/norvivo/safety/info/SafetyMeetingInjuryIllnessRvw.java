/*
 * Links a safety meeting to an injury/illness case by case file number and carries a trimmed
 * review note. The case is loaded lazily through an ERP HR service helper that each instance
 * creates on first use. It is reloaded whenever the cached case's number no longer matches
 * caseFileNumber. Two instances are equal when their case file numbers match, so meetingId and the
 * note play no part in equality.
 */
package com.norvivo.safety.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.erp.hr.info.InjuryIllnessCaseMaster;
import com.norvivo.core.erp.hr.info.InjuryIllnessCaseMasterKey;
import com.norvivo.core.erp.hr.sh.ErpHRServiceHelper;

public class SafetyMeetingInjuryIllnessRvw extends CoreInfo {
	private String injuryIllnessNote;

	// maintainable attributes
	private Integer meetingId;
	/**
	 * Key of the referenced case; both getInjuryIllness and equals go by this value.
	 */
	private Long caseFileNumber;
	// composite/reference attributes
	private InjuryIllnessCaseMaster injuryIllness;
	// helpers
	private ErpHRServiceHelper erpHRSH;

	private void initFields() {
		this.injuryIllness = new InjuryIllnessCaseMaster();
	}

	private ErpHRServiceHelper getErpHRSH() {
		if (this.erpHRSH == null) {
			this.erpHRSH = new ErpHRServiceHelper();
		}
		return this.erpHRSH;
	}

	// regular attributes
	public Integer getMeetingId() {
		return this.meetingId;
	}
	public void setMeetingId(Integer meetingId) {
		this.meetingId = meetingId;
	}
	public Long getCaseFileNumber() {
		return this.caseFileNumber;
	}
	public void setCaseFileNumber(Long caseFileNumber) {
		this.caseFileNumber = caseFileNumber;
	}
	public String getInjuryIllnessNote() {
		return this.injuryIllnessNote;
	}
	public void setInjuryIllnessNote(String injuryIllnessNote) {
		if(injuryIllnessNote != null){
			// Leading and trailing blanks are dropped, so "  sprain " is stored as "sprain"; null
			// stays null.
			injuryIllnessNote = injuryIllnessNote.trim();
		}
		this.injuryIllnessNote = injuryIllnessNote;
	}
	// composite/reference attributes
	public void setInjuryIllness(InjuryIllnessCaseMaster injuryIllness) {
		this.injuryIllness = injuryIllness;
	}
	public InjuryIllnessCaseMaster getInjuryIllness() {
		// With no case number, any case given to setInjuryIllness is discarded and a fresh empty
		// case is returned on each call.
		if (getCaseFileNumber() == null) {
			this.injuryIllness = new InjuryIllnessCaseMaster();
		} else if (this.injuryIllness == null || !getCaseFileNumber().equals(this.injuryIllness.getCaseFileNumber())) {
			// insures data consistency by always assigning reference info to
			// search object
			try {
				InjuryIllnessCaseMasterKey injIllMstKey = new InjuryIllnessCaseMasterKey();
				injIllMstKey.setCaseFileNumber(this.getCaseFileNumber());
				// Example: caseFileNumber 42 with a cached case numbered 17 triggers this lookup
				// by key 42. caseFileNumber itself is not rewritten from the result.
				this.injuryIllness = getErpHRSH().getInjuryIllnessCaseMaster(injIllMstKey);
			} catch (Exception e) {
				// Any lookup failure yields an empty case while caseFileNumber is kept, so the
				// next call tries the lookup again.
				this.injuryIllness = new InjuryIllnessCaseMaster();
			}
		}
		return this.injuryIllness;
	}
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		// Accepts other only when its class is this class or a subclass of it.
		if (!this.getClass().isAssignableFrom(other.getClass())) {
			return false;
		}
		SafetyMeetingInjuryIllnessRvw otherInfo = (SafetyMeetingInjuryIllnessRvw) other;
		boolean isEqual = true;
		isEqual &= this.getCaseFileNumber() == null ? otherInfo.getCaseFileNumber() == null : this.getCaseFileNumber().equals(otherInfo.getCaseFileNumber());
		return isEqual;		
	}

	public SafetyMeetingInjuryIllnessRvw() {
		this.initFields();
	}


}
