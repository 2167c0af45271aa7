package com.norvivo.hr.spm.interaction.info;

import com.norvivo.hr.interaction.info.NoteInteractionSearch;

/**
 * Adds a nomination id filter to the note search; it is null until set.
 */
public class NominationNoteInteractionSearch extends NoteInteractionSearch {
	private Integer nominationId;

	/**
	 * @param nominationId the nominationId to set
	 */
	public void setNominationId(Integer nominationId) {
		this.nominationId = nominationId;
	}

	/**
	 * @return the nominationId
	 */
	public Integer getNominationId() {
		return nominationId;
	}

}
