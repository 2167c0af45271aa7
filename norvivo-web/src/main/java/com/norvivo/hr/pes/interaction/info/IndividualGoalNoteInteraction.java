package com.norvivo.hr.pes.interaction.info;

import com.norvivo.hr.interaction.info.NoteInteraction;

/**
 * The constructor chosen fixes the note type: a goal and method pair gives a method note, while a
 * goal alone or no arguments gives a goal note with a null method.
 */
public class IndividualGoalNoteInteraction extends NoteInteraction {
	
    /**
     * Constructs a IndividualGoalNoteInteraction
     * 
     * @param noteType The type of note specific to IndividualGoalNote
     * @param goalId The Goal ID of the Note 
     * @param methodId The Goal Method ID of the Note 
     */
	private IndividualGoalNoteInteraction(String noteType, Integer goalId, Integer methodId) {
        // The type is set by description only; no numeric type ID is set here.
        super.setNoteTypeIdDescription(noteType);
        super.setGoalId(goalId);
        super.setGoalMethodId(methodId);
	}
	
    /**
     * Constructs a IndividualGoalNoteInteraction which utilizes methodId
     * 
     * @param goalId The Goal ID of the Note 
     * @param methodId The Goal Method ID of the Note 
     */
	public IndividualGoalNoteInteraction(Integer goalId, Integer methodId) {
	    this("DP.DevelopmentPlanMethodNote", goalId, methodId);
	}
	
    /**
     * Constructs a IndividualGoalNoteInteraction which utilizes goalId
     * 
     * @param goalId The Goal ID of the Note 
     */
	public IndividualGoalNoteInteraction(Integer goalId) {
	    this("DP.DevelopmentPlanGoalNote", goalId, null);
	}
	
    /**
     * Empty Constructor IndividualGoalNoteInteraction
     */
	public IndividualGoalNoteInteraction() {
	    // Gives a goal note with a null goalId, to be filled in later through the inherited
	    // setters.
	    this("DP.DevelopmentPlanGoalNote", null, null);
	}	
}
