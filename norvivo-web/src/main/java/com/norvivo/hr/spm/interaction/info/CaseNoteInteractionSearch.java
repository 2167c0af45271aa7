package com.norvivo.hr.spm.interaction.info;

import com.norvivo.hr.interaction.info.NoteInteractionSearch;

/**
 * Adds a case id filter to the note search; it is null until set.
 */
public class CaseNoteInteractionSearch extends NoteInteractionSearch {

	/**
	 * Integer rather than int, so the filter can stay unset.
	 */
	private Integer caseId;

	/**
	 * @param caseId the caseId to set
	 */
	public void setCaseId(Integer caseId) {
		this.caseId = caseId;
	}

	/**
	 * @return the caseId
	 */
	public Integer getCaseId() {
		return caseId;
	}
}
