/*
 * Serves as the base for credential-review records, holding ids, a note, a completed date and a
 * regional director kept both as a name and as an id. The two director setters keep name and id
 * consistent. Clearing the id clears the name, and a new or null name clears the id, so an old id
 * does not stay beside a different name.
 */
package com.norvivo.hs.provider.info;

import com.norvivo.core.common.info.CoreInfo;
import com.norvivo.core.common.util.StandardCalendar;

/**
 * Provider Individual Credentials Review information.
 */
public abstract class HSProvIndvCredReviewAbstractInfo extends CoreInfo {

	private Integer         m_credReviewId;

	private StandardCalendar m_credReviewCompletedDate;

	private Integer         m_providerId;

	private String          m_note;

	private String          m_regionalDirectorName;

	private Integer         m_regionalDirectorId;

	public void setProviderId(Integer providerId) {
		m_providerId = providerId;
	}

	public Integer getProviderId() {
		return m_providerId;
	}

	public void setCredReviewId(Integer credReviewId) {
		this.m_credReviewId = credReviewId;
	}

	public Integer getCredReviewId() {
		return this.m_credReviewId;
	}

	public void setNote(String newValue){
		 m_note = newValue;
	}

	public String getNote(){
		return m_note;
	}

	public void setRegionalDirectorName(String newValue) {
		// Example: name "Smith" with id 5, then " Jones " is trimmed to "Jones", the change is
		// recorded and, if isChanged reports it, the id becomes null. From a null name, a first
		// name keeps any id set earlier.
		boolean isNullBeforeChange = (m_regionalDirectorName == null);

		if(newValue!=null)
			newValue=newValue.trim();
		registerChange("regionalDirectorName", m_regionalDirectorName, newValue);
		m_regionalDirectorName = newValue;

		if (!isNullBeforeChange && isChanged("regionalDirectorName")) {
			m_regionalDirectorId = null;
		}

		// A null name always clears the id, whatever the change tracking reports.
		if (newValue==null) m_regionalDirectorId = null;
	}
    public String getRegionalDirectorName() {
        return m_regionalDirectorName;
    }

    public void setRegionalDirectorId(Integer newValue) {
        m_regionalDirectorId = newValue;
        // Only a null id clears the name; a non-null id leaves the name as it is.
        if (newValue==null) m_regionalDirectorName = null;
    }
    public Integer getRegionalDirectorId() {
        return m_regionalDirectorId;
    }

	public void setCredReviewCompletedDate(StandardCalendar newValue){
		 m_credReviewCompletedDate = newValue;
	}

	public StandardCalendar getCredReviewCompletedDate(){
		return m_credReviewCompletedDate;
	}
}
