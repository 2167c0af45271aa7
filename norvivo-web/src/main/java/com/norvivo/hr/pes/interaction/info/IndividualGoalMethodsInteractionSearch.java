package com.norvivo.hr.pes.interaction.info;

import com.norvivo.core.erp.hr.interaction.info.InteractionSearch;

/**
 * Search criteria; a null field is left for the search consumer to interpret.
 */
public class IndividualGoalMethodsInteractionSearch  extends InteractionSearch {

		private Integer methodId;

		private Integer goalId;

	/**
	 * Sets the methodId property for the Methods object.
	 * 
	 * @param methodId The ID of the method.
	 */
	public void setMethodId(Integer methodId) {
	    this.methodId = methodId;
	}

	/**
	 * Retrieves the methodId property for the Methods object.
	 * 
	 * @return The ID associated with the method.
	 */
	public Integer getMethodId() {
	    return methodId;
	}

	/**
	 * Sets the goalId property for the Methods object.
	 * 
	 * @param goalId The ID of the individualGoal associated with the method.
	 */
	public void setGoalId(Integer goalId) {
	    this.goalId = goalId;
	}

	/**
	 * Retrieves the goalId property for the Methods object.
	 * 
	 * @return The ID of the individualGoal associated with the method.
	 */
	public Integer getGoalId() {
	    return goalId;
	}
		
}
