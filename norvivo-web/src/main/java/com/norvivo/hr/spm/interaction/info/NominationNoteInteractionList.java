package com.norvivo.hr.spm.interaction.info;

import com.norvivo.core.common.info.CoreList;

public class NominationNoteInteractionList extends CoreList {
	/**
	 * Adds a NominationNoteInteraction object to the list.
	 * @param object The object being added to the list.
	 * @return	{@code true} if this list changed as a result of the add method call,
	 * 			{@code false} otherwise.
	 * 
	 * @exception IllegalArgumentException if the object being added isn't
	 * of type NominationNoteInteraction.
	 */
	@Override
	public boolean add(Object object) {
		// Stricter than the case note list: only nomination notes are accepted, not other
		// NoteInteraction types.
		if ( !(object instanceof NominationNoteInteraction) ) {
			throw new IllegalArgumentException("NominationNotesList only deals with NominationNoteInteraction objects");
		}

		return super.add(object);
	}
}
