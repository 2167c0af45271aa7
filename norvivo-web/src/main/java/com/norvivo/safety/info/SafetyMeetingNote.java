/*
 * Holds one note's id, text and owning meeting id, with equality decided by noteId alone.
 */
package com.norvivo.safety.info;

import com.norvivo.core.common.info.CoreInfo;

/**
 * Safety Meeting Notes - meeting notes to be saved for the specific safety
 * meeting (Safety Meeting & Event)
 */
public class SafetyMeetingNote extends CoreInfo {

	/**
	 * SafetyMeetingNoteList.getNextNegativeId supplies negative values for this id.
	 */
	private Integer noteId;
	private String noteText;

	// maintainable attributes
	private Integer meetingId;

	public SafetyMeetingNote() {
	}

	// regular attributes
	public void setNoteId(Integer noteId) {
		this.noteId = noteId;
	}

	public Integer getNoteId() {
		return this.noteId;
	}

	public void setNoteText(String noteText) {
		this.noteText = noteText;
	}

	public String getNoteText() {
		return this.noteText;
	}

	// maintainable attributes
	public void setMeetingId(Integer meetingId) {
		this.meetingId = meetingId;
	}

	public Integer getMeetingId() {
		return this.meetingId;
	}

	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		// Accepts other only when its class is this class or a subclass of it.
		if (!this.getClass().isAssignableFrom(other.getClass())) {
			return false;
		}
		SafetyMeetingNote otherInfo = (SafetyMeetingNote) other;
		boolean isEqual = true;
		// Two notes with null ids compare equal, as do notes with the same id but different text
		// or meeting.
		isEqual &= this.getNoteId() == null ? otherInfo.getNoteId() == null : this.getNoteId().equals(otherInfo.getNoteId());
		return isEqual;
	}

}
