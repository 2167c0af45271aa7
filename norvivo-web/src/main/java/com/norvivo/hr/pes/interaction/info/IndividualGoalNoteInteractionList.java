package com.norvivo.hr.pes.interaction.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * Holds only IndividualGoalNoteInteraction entries, enforced by add.
 */
public class IndividualGoalNoteInteractionList  extends CoreList {

	
	/**
	 * Controller needs something to use as the key in the session for
	 * this list
	 * @return A string to use as the Session key for this list.
	 */
    public static String getSessionKey() {
        return IndividualGoalNoteInteractionList.class.getName();
    }
    
	/**
	 * Adds a individualGoalNote object to the list.
	 * @param individualGoalNote The object to add to the list.
	 * @return true if it added it
	 */
    @Override
    public boolean add(Object individualGoalNote) {
        if (!(individualGoalNote instanceof IndividualGoalNoteInteraction)) {
            throw new IllegalArgumentException("IndividualGoalNoteInteractionList only deals with IndividualGoalNoteInteraction objects");
        }
        return super.add(individualGoalNote);
    }
    
	/**
	 * Searches the IndividualGoalNoteInteractionList for a particular IndividualGoalNote.
	 * @param noteId The ID of the Note to search for.
	 * @return The IndividualGoalNoteInteraction object found in the list or null if it is not found.
	 */
    public IndividualGoalNoteInteraction findByNoteId(Integer noteId) {
        Iterator i = this.iterator();
        while (i.hasNext()) {
        	IndividualGoalNoteInteraction individualGoalNote = (IndividualGoalNoteInteraction)i.next();
            // Throws NullPointerException if a scanned note has a null noteId; returns the first
            // match.
            if (individualGoalNote.getNoteId().equals(noteId)) {
                return individualGoalNote;
            }
        }
        return null;
    }
    
	/**
	  * Searches the IndividualGoalNoteInteractionList for a particular individualGoalId.
	 * @param individualGoalId The ID of the Goal Associated with the Note to search for.
	 * @return The IndividualGoalNoteInteraction object found in the list or null if it is not found.
	 */
    public IndividualGoalNoteInteraction findByIndividualGoalId(Integer individualGoalId) {
        Iterator i = this.iterator();
        while (i.hasNext()) {
        	IndividualGoalNoteInteraction individualGoalNote = (IndividualGoalNoteInteraction)i.next();
            // Returns only the first note for the goal, even though one goal can have several
            // notes.
            if (individualGoalNote.getGoalId().equals(individualGoalId)) {
                return individualGoalNote;
            }
        }
        return null;
    }
    
	/**
	  * Searches the IndividualGoalNoteInteractionList for a particular methodId.
	 * @param methodId The ID of the Method Associated with the Note to search for.
	 * @return The IndividualGoalNoteInteraction object found in the list or null if it is not found.
	 */
    public IndividualGoalNoteInteraction findByMethodId(Integer methodId) {
        Iterator i = this.iterator();
        while (i.hasNext()) {
        	// add admits only IndividualGoalNoteInteraction, so each entry is matched on its goal
        	// method id; goal notes have none and are passed over; an empty list returns null.
        	IndividualGoalNoteInteraction individualGoalMethodNote = (IndividualGoalNoteInteraction)i.next();
            if (methodId.equals(individualGoalMethodNote.getGoalMethodId())) {
                return individualGoalMethodNote;
            }
        }
        return null;
    }
    
}
