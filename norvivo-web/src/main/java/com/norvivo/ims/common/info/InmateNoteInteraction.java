package com.norvivo.ims.common.info;

/**
 * Interaction holding an inmate note.
 */

public class InmateNoteInteraction extends Interaction {

	/**
	 * Free-text note; this class adds nothing else to the base interaction.
	 */
	private String noteText;

	/**
	 * This method sets the noteText.
	 * 
	 * @param noteText
	 *            The noteText to set.
	 */
	public void setNoteText(String noteText) {
		this.noteText = noteText;
	}

	/**
	 * This method gets the noteText.
	 * 
	 * 
	 * @return - noteText
	 */
	public String getNoteText() {
		return noteText;
	}
}
