package com.norvivo.hr.pes.interaction.info;

import com.norvivo.core.erp.hr.interaction.info.InteractionSearch;

/**
 * Contains the criteria used to select the particular Development Plan and
 * containing interactions.
 * 
 */
public class DevelopmentPlanInteractionSearch extends InteractionSearch {

	/**
	 * String representation of the "Title" property.
	 */
	private String title;

	/**
	 * Integer representation of the "Plan Type" property.
	 */
	private Integer planTypeId;

	/**
	 * Integer representation of the "Reason Type" property.
	 */
	private Integer reasonTypeId;

	/**
	 * Set the title value.
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		// Search criterion only; a null value leaves the title field unset.
		this.title = title;
	}

	/**
	 * Get the title value.
	 * 
	 * @return
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Set the planTypeId.
	 * 
	 * @param planTypeId
	 */
	public void setPlanTypeId(Integer planTypeId) {
		// Plan type criterion; null means the field is unset.
		this.planTypeId = planTypeId;
	}

	/**
	 * Get the planTypeId.
	 * 
	 * @return
	 */
	public Integer getPlanTypeId() {
		return planTypeId;
	}

	/**
	 * Set the reasonTypeId.
	 * 
	 * @param planReasonId
	 */
	public void setReasonTypeId(Integer planReasonId) {
		// The parameter name differs, but the value is stored as reasonTypeId.
		this.reasonTypeId = planReasonId;
	}

	/**
	 * Get the reasonTypeId.
	 * 
	 * @return
	 */
	public Integer getReasonTypeId() {
		// Returns null when no reason criterion was given.
		return reasonTypeId;
	}

}
