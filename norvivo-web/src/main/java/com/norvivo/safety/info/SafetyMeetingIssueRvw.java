/*
 * Links a safety meeting to a safety issue by issueId and carries a trimmed review note. The issue
 * is fetched lazily through a per-instance SafetyServiceHelper. The issue status is read and
 * written through that fetched object. Equality goes by issueId alone.
 */
package com.norvivo.safety.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.safety.sh.SafetyServiceHelper;

public class SafetyMeetingIssueRvw extends CoreInfo {
	private String issueNote;

	// maintainable attributes
	private Integer meetingId;
	private Integer issueId;
	// composite/reference attributes
	private SafetyIssue issue;
	// helpers
	private SafetyServiceHelper safetySH;

	private void initFields() {
		this.issue = new SafetyIssue();
	}

	private SafetyServiceHelper getSafetySH() {
		if (this.safetySH == null) {
			this.safetySH = new SafetyServiceHelper();
		}
		return this.safetySH;
	}

	// regular attributes
	public Integer getMeetingId() {
		return this.meetingId;
	}
	public void setMeetingId(Integer meetingId) {
		this.meetingId = meetingId;
	}
	public Integer getIssueId() {
		return this.issueId;
	}
	public void setIssueId(Integer issueId) {
		this.issueId = issueId;
	}
	public String getIssueNote() {
		return this.issueNote;
	}
	public void setIssueNote(String issueNote) {
		if(issueNote != null){
			// Surrounding blanks are trimmed; null is kept as null.
			issueNote = issueNote.trim();
		}
		this.issueNote = issueNote;
	}
	// composite/reference attributes
	/**
	 * Status of the referenced issue
	 */
	public Integer getIssueStatusId() {
		return this.getIssue().getIssueStatusId();
	}
	/**
	 * Sets the status on the referenced issue
	 */
	public void setIssueStatusId(Integer statusId) {
		// getIssue may first load or replace the cached issue, so the status goes onto whichever
		// object it returns at that moment. While issueId is null, that object is a new empty
		// issue on each call.
		this.getIssue().setIssueStatusId(statusId);
	}
	public void setIssue(SafetyIssue issue) {
		this.issue = issue;
	}
	public SafetyIssue getIssue() {
		if (getIssueId() == null) {
			this.issue = new SafetyIssue();
		} else if (this.issue == null || !getIssueId().equals(this.issue.getIssueId())) {
			// insures data consistency by always assigning reference info to
			// search object
			try {
				// Example: issueId 7 with a cached issue of id 3 fetches issue 7; issueId is then
				// reset from the fetched issue's own id.
				this.issue = getSafetySH().getSafetyIssue(getIssueId());
				//ensure issue always accurate
				this.setIssueId(this.issue.getIssueId());
			} catch (Exception e) {
				// On any failure issueId is cleared, so later calls return an empty issue without
				// retrying the lookup.
				this.issue = new SafetyIssue();
				this.setIssueId(null);
			}
		}
		return this.issue;
	}
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		if (!this.getClass().isAssignableFrom(other.getClass())) {
			return false;
		}
		SafetyMeetingIssueRvw otherInfo = (SafetyMeetingIssueRvw) other;
		boolean isEqual = true;
		isEqual &= this.getIssueId() == null ? otherInfo.getIssueId() == null : this.getIssueId().equals(otherInfo.getIssueId());
		return isEqual;		
	}

	public SafetyMeetingIssueRvw() {
		this.initFields();
	}


}
