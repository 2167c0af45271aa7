/*
 * Holds one party note: its id, party and text, plus a type, parent note, party name and creator
 * name. Setters for the first three fields call registerChange from CoreInfo with the field name,
 * old value and new value before assigning, while the setters for the other four only assign.
 * Identity for equals and toString rests on the note id alone.
 */
package com.norvivo.core.party.info;

import com.norvivo.core.common.info.CoreInfo;

public class CorePartyNoteInfo extends CoreInfo
{
    public static String TYPE_PARTNERSHIPDEV = "PartnershipDevelopmentNote";
	
	//////////////////////////////////////////////////////////////
	//
	// The Minimum List of Fields for this Info Object
	//	
	//
	//////////////////////////////////////////////////////////////
    private Integer m_partyId;
    private Integer m_noteId;
    private String m_noteText;

	/**
	 * @param partyId
	 */
	public void setPartyId(Integer partyId) {
		// registerChange must run before the assignment because it reads the old value from the
		// field; swapping the two lines would pass the new value twice.
		registerChange("partyId", m_partyId, partyId);
		m_partyId = partyId;
	}

	
	public Integer getPartyId() {
		return m_partyId;
	}


	/**
	 * @param noteId
	 */
	public void setNoteId(Integer noteId) {
		registerChange("noteId", m_noteId, noteId);
		m_noteId = noteId;
	}

	
	public Integer getNoteId() {
		return m_noteId;
	}


	/**
	 * @param noteText
	 */
	public void setNoteText(String noteText) {
		registerChange("noteText", m_noteText, noteText);
		m_noteText = noteText;
	}

	
	public String getNoteText() {
		return m_noteText;
	}



    public boolean equals(Object other)
    {
    	// The other object's class must be this class or a subclass of it, checked before the cast
    	// so the cast cannot fail.
    	boolean isEqual = false;
    	if (other == null) {
			return false;
		}
		else if (!getClass().isAssignableFrom(other.getClass())) {
			return false;
		}
		else {			
			CorePartyNoteInfo otherInfo = (CorePartyNoteInfo) other;
			
            isEqual = true;
            // Only the note id is compared: two notes with null ids are equal, and notes with the
            // same id but different text are equal too.
            isEqual &= (getNoteId() == null) ? (otherInfo.getNoteId() == null) : getNoteId().equals(otherInfo.getNoteId());

		}
		return isEqual;
    }
    
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        // A note with no id prints as an empty string.
        if (getNoteId() != null)
        {
            buf.append(getNoteId());
        }
        return buf.toString();
    }
    
	//////////////////////////////////////////////////////////////
	//
	// The rest of the field information for this class
	//
	//////////////////////////////////////////////////////////////
	
	private Integer noteTypeId;
	private Integer parentNoteId;
	private String partyName;
	private String createdByFullName;
	
	public void setNoteTypeId(Integer noteTypeId) {
		this.noteTypeId = noteTypeId;
	}

	public Integer getNoteTypeId() {
		return noteTypeId;
	}

	public void setParentNoteId(Integer parentNoteId) {
		this.parentNoteId = parentNoteId;
	}

	public Integer getParentNoteId() {
		return parentNoteId;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public String getPartyName() {
		return partyName;
	}

	public void setCreatedByFullName(String createdByFullName) {
		this.createdByFullName = createdByFullName;
	}

	public String getCreatedByFullName() {
		return createdByFullName;
	}

}
