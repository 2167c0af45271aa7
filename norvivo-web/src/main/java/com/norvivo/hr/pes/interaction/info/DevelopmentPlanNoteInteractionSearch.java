package com.norvivo.hr.pes.interaction.info;

import com.norvivo.hr.interaction.info.NoteInteractionSearch;

/**
 * Criteria for development plan note interaction search.
 * 
 */
public class DevelopmentPlanNoteInteractionSearch extends NoteInteractionSearch{

	/**
	 * The development plan id.
	 */
	private Integer developmentPlanId;
	
	/**
	 * Set the development plan id value.
	 * @param developmentPlanId
	 */
	public void setDevelopmentPlanId(Integer developmentPlanId){
		// A plan-specific id kept alongside the inherited note search criteria.
		this.developmentPlanId = developmentPlanId;
	}
	
	/**
	 * Get the development plan id value.
	 * @return
	 */
	public Integer getDevelopmentPlanId(){
		return developmentPlanId;
	}
}
