package com.norvivo.hr.pes.goals.info;

import com.norvivo.core.common.info.CoreList;

import java.util.Iterator;

/**
 * IndividualGoalNotesList represents a list of IndividualGoalNotesInfo items.
 *
 */
public class IndividualGoalNotesList extends CoreList {

    /**
     * Returns the key used for the session to retrieve the value
     *
     * @return String containing the Session key used
     */
    public static String getSessionKey() {
        // The fully qualified class name serves as the session key, so moving the class changes
        // the key.
        return IndividualGoalNotesList.class.getName();
    }

    /**
     * Adds an item to the list if it is correct typed or
     * throws an exception.
     * 
     * @param object Object to add to the IndividualGoalNotesList
     * @exception IllegalArgumentException if the object typed
     *            is not of the approved object types.
     */
    @Override
    public boolean add(Object object) {
        // Only IndividualGoalNotesInfo may be added; anything else, null included, throws.
        if (!(object instanceof IndividualGoalNotesInfo)) {
            throw new IllegalArgumentException("IndividualGoalNotesList only deals with IndividualGoalNotesInfo objects");
        }
        return super.add(object);
    }

    /**
     * Returns the IndividualGoalNotesInfo for the supplied Id
     *
     * @param noteId The id of the IndividualGoalNotesInfo item to find
     * @return IndividualGoalNotesInfo item if found in list.
     */
    public IndividualGoalNotesInfo findByNoteId(Integer noteId) {
        // Each finder returns the first match in list order, or null; an item whose compared field
        // is null throws a NullPointerException.
        for (Iterator iter = iterator(); iter.hasNext();) {
        	IndividualGoalNotesInfo individualGoalNoteInfo = (IndividualGoalNotesInfo) iter.next();
            if (individualGoalNoteInfo.getNoteId().equals(noteId)) {
                return individualGoalNoteInfo;
            }
        }
        return null;
    }
    
    /**
     * Returns the IndividualGoalNotesInfo for the supplied individualGoalId
     *
     * @param individualGoalId The individualGoalId of the IndividualGoalNotesInfo item to find
     * @return IndividualGoalNotesInfo item if found in list.
     */
    public IndividualGoalNotesInfo findByIndividualGoalId(Integer individualGoalId) {
        // A goal can have many notes, but only the first one found is returned.
        for (Iterator iter = iterator(); iter.hasNext();) {
        	IndividualGoalNotesInfo individualGoalNoteInfo = (IndividualGoalNotesInfo) iter.next();
            if (individualGoalNoteInfo.getIndividualGoalId().equals(individualGoalId)) {
                return individualGoalNoteInfo;
            }
        }
        return null;
    }
    
    /**
     * Returns the IndividualGoalNotesInfo for the supplied methodId
     *
     * @param methodId The methodId of the IndividualGoalNotesInfo item to find
     * @return IndividualGoalNotesInfo item if found in list.
     */
    public IndividualGoalNotesInfo findByMethodId(Integer methodId) {
        for (Iterator iter = iterator(); iter.hasNext();) {
        	IndividualGoalNotesInfo individualGoalNoteInfo = (IndividualGoalNotesInfo) iter.next();
            if (individualGoalNoteInfo.getMethodId().equals(methodId)) {
                return individualGoalNoteInfo;
            }
        }
        return null;
    }    
}
