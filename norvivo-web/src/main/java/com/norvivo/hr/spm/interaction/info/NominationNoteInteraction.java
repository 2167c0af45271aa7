package com.norvivo.hr.spm.interaction.info;

import com.norvivo.hr.interaction.info.NoteInteraction;

public class NominationNoteInteraction extends NoteInteraction {

	/**
	 * Constructor.
	 * @param noteType
	 * @param nominationId
	 */
	private NominationNoteInteraction(String noteType, Integer nominationId) {
		// Private so that callers cannot set a note type other than the fixed nomination note type
		// used by the public constructors.
		super.setNoteTypeIdDescription(noteType);
		super.setNominationId(nominationId);
	}

	/**
	 * Constructor.
	 * 
	 * @param nominationId FK to the Nomination this note belongs to
	 */
	public NominationNoteInteraction(Integer nominationId) {
		this("SPMNominationNote", nominationId);
	}

	public NominationNoteInteraction() {
		// Leaves the nomination id null until it is set later.
		this("SPMNominationNote", null);
	}

}
