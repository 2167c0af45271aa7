package com.norvivo.hr.pes.interaction.info;

/**
 * Adds a method filter to the goal-note search; the goalId inherited from the parent stays null
 * unless it is set separately.
 */
public class IndividualGoalMethodsNoteInteractionSearch  extends IndividualGoalNoteInteractionSearch {

		private Integer methodId;
		
		public IndividualGoalMethodsNoteInteractionSearch(){
			
			
		}
		
		/**
		 * Goes through the setter, so any override of setMethodId also runs during construction.
		 */
		public IndividualGoalMethodsNoteInteractionSearch(Integer methodId) {
			
			this.setMethodId(methodId);
		}
		
		
	/**
	 * Sets the methodId property for the IndividualGoalMethodsNoteInteractionSearch object.
	 * 
	 * @param methodId The ID associated with the individualGoalMethod.
	 */
	public void setMethodId(Integer methodId) {
	    this.methodId = methodId;
	}

	/**
	 * Retrieves the methodId property for the IndividualGoalMethodsNoteInteractionSearch object.
	 * 
	 * @return The ID associated with the individualGoalMethod.
	 */
	public Integer getMethodId() {
	    return methodId;
	}
}
