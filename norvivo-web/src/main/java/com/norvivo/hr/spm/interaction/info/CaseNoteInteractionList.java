package com.norvivo.hr.spm.interaction.info;

import com.norvivo.core.common.info.CoreList;
import com.norvivo.hr.interaction.info.NoteInteraction;

/**
 * List of notes. Any NoteInteraction subtype is accepted, not just CaseNoteInteraction, even
 * though the error message names only the latter.
 */
public class CaseNoteInteractionList extends CoreList {

	/**
	 * Adds a NoteInteraction object to the list.
	 * @param object The object being added to the list.
	 * @return	{@code true} if this list changed as a result of the add method call,
	 * 			{@code false} otherwise.
	 * 
	 * @exception IllegalArgumentException if the object being added isn't
	 * of type NoteInteraction.
	 */
	@Override
	public boolean add(Object object) {
		if ( !(object instanceof NoteInteraction) ) {
			throw new IllegalArgumentException("CaseNoteInteractionList only deals with CaseNoteInteraction objects");
		}

		return super.add(object);
	}

}
