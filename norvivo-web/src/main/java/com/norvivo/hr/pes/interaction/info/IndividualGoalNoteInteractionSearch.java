package com.norvivo.hr.pes.interaction.info;

import com.norvivo.hr.interaction.info.NoteInteractionSearch;

public class IndividualGoalNoteInteractionSearch  extends NoteInteractionSearch {

		/**
		 * Null means no goal criterion was given.
		 */
		private Integer goalId;

	/**
	 * Constructs an IndividualGoalNoteInteractionSearch
	 */
	public IndividualGoalNoteInteractionSearch() {
	}
	
	/**
	 * Constructs an IndividualGoalNoteInteractionSearch
	 * @param goalId The ID of the individualGoal associated with the GoalNote.
	 */
	public IndividualGoalNoteInteractionSearch(Integer goalId) {
		this.goalId = goalId;
	}
	
	/**
	 * Sets the goalId property for the IndividualGoalNoteInteractionSearch object.
	 * 
	 * @param goalId The ID of the individualGoal associated with the GoalNote.
	 */
	public void setGoalId(Integer goalId) {
	    this.goalId = goalId;
	}

	/**
	 * Retrieves the goalId property for the IndividualGoalNoteInteractionSearch object.
	 * 
	 * @return The ID of the individualGoal associated with the GoalNote.
	 */
	public Integer getGoalId() {
	    return goalId;
	}
		
}
