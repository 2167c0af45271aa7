package com.norvivo.hr.pes.interaction.info;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.interaction.info.Interaction;

/**
 * The <code>ActionPlanInteractionInfo</code> class is used to hold data about
 * action plans
 **/
public class ActionPlanInteractionInfo extends Interaction implements
		IActionPlanInteraction {

	/**
	 * The reason description that forces isRequired to true. It is compared ignoring case.
	 */
	public static final String REASON_TYPE_PROFESSIONAL_REQUIED = "ProfessionalDevelopment(required)";

	public static final String REASON_TYPE_PROFESSIONAL = "ProfessionalDevelopment";

	public static final String REASON_TYPE_COMPETENCY_DEFICIENCY = "CompetencyDeficiency";

	public static final String REASON_TYPE_PERFORMANCE_IMPROVEMENT = "PerformanceImprovement";

	/** The title of the plan */
	private String title;

	/** The description of the plan */
	private String description;

	/** The Plan Type Id of the plan */
	private Integer planTypeId;

	/** The Reason Type Id of the plan */
	private Integer reasonTypeId;

	/**
	 * Display text for planTypeId. It is set separately and is not derived from the id here.
	 */
	private String planTypeIdDescription;

	/**
	 * isRequired compares this description, not reasonTypeId.
	 */
	private String reasonTypeIdDescription;

	/** The planned start date */
	private StandardCalendar targetStartDate;

	/** The planned completion date */
	private StandardCalendar targetCompletionDate;

	/** The planned review date */
	private StandardCalendar targetReviewDate;

	/** The date the plan was started */
	private StandardCalendar actualStartDate;

	/** The date the plan was completed */
	private StandardCalendar actualCompletionDate;

	/** The date the plan was actually reviewed */
	private StandardCalendar actualReviewDate;

	/**
	 * Can be forced to true by isRequired depending on the reason description, whatever
	 * setRequired was given.
	 */
	private boolean required;

	public ActionPlanInteractionInfo() {
	}

	/**
	 * Set the name of the plan
	 * 
	 * @param title -
	 *            the name of the plan
	 */
	@Override
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Get the name of the plan
	 * 
	 * @return - the name of the plan
	 */
	@Override
	public String getTitle() {
		return title;
	}

	/**
	 * Set the description of the plan
	 * 
	 * @param description -
	 *            the description of the plan
	 */
	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Get the description of the plan
	 * 
	 * @return - the description of the plan
	 */
	@Override
	public String getDescription() {
		return description;
	}

	/**
	 * Set the planned start date of the plan
	 * 
	 * @param targetStartDate -
	 *            the planned start date of the plan
	 */
	@Override
	public void setTargetStartDate(StandardCalendar targetStartDate) {
		this.targetStartDate = targetStartDate;
	}

	/**
	 * Get the planned start date of the plan
	 * 
	 * @return - the planned start date of the plan
	 */
	@Override
	public StandardCalendar getTargetStartDate() {
		return targetStartDate;
	}

	/**
	 * Set the planned completion date of the plan
	 * 
	 * @param targetCompletionDate -
	 *            the planned completion date of the plan
	 */
	@Override
	public void setTargetCompletionDate(StandardCalendar targetCompletionDate) {
		this.targetCompletionDate = targetCompletionDate;
	}

	/**
	 * Get the planned completion date of the plan
	 * 
	 * @return - the planned completion date of the plan
	 */
	@Override
	public StandardCalendar getTargetCompletionDate() {
		return targetCompletionDate;
	}

	/**
	 * Set the actual start date of the plan
	 * 
	 * @param actualStartDate -
	 *            the actual start date of the plan
	 */
	@Override
	public void setActualStartDate(StandardCalendar actualStartDate) {
		this.actualStartDate = actualStartDate;
	}

	/**
	 * Get the actual start date of the plan
	 * 
	 * @return - the actual start date of the plan
	 */
	@Override
	public StandardCalendar getActualStartDate() {
		return actualStartDate;
	}

	/**
	 * Set the actual completion date of the plan
	 * 
	 * @param actualCompletionDate -
	 *            the actual completion date of the plan
	 */
	@Override
	public void setActualCompletionDate(StandardCalendar actualCompletionDate) {
		this.actualCompletionDate = actualCompletionDate;
	}

	/**
	 * Get the actual completion date of the plan
	 * 
	 * @return - the actual completion date of the plan
	 */
	@Override
	public StandardCalendar getActualCompletionDate() {
		return actualCompletionDate;
	}

	/**
	 * Set the plan type id of the plan
	 * 
	 * @param planTypeId -
	 *            the plan type id of the plan
	 */
	@Override
	public void setPlanTypeId(Integer planTypeId) {
		this.planTypeId = planTypeId;
	}

	/**
	 * Get the plan type id of the plan
	 * 
	 * @return planTypeId - the plan type id of the plan
	 */
	@Override
	public Integer getPlanTypeId() {
		return planTypeId;
	}

	/**
	 * Set the reason type id of the plan
	 * 
	 * @param planReasonTypeId -
	 *            the reason type id of the plan
	 */
	@Override
	public void setReasonTypeId(Integer planReasonTypeId) {
		this.reasonTypeId = planReasonTypeId;
	}

	/**
	 * Get the reason type id of the plan
	 * 
	 * @return - the reason type id of the plan
	 */
	@Override
	public Integer getReasonTypeId() {
		return reasonTypeId;
	}

	/**
	 * Set the planned review date of the plan
	 * 
	 * @param targetReviewDate -
	 *            the planned review date of the plan
	 */
	@Override
	public void setTargetReviewDate(StandardCalendar targetReviewDate) {
		this.targetReviewDate = targetReviewDate;
	}

	/**
	 * Get the planned review date of the plan
	 * 
	 * @return targetReviewDate - the planned review date of the plan
	 */
	@Override
	public StandardCalendar getTargetReviewDate() {
		return targetReviewDate;
	}

	/**
	 * Set the actual review date of the plan
	 * 
	 * @param actualReviewDate -
	 *            the actual review date of the plan
	 */
	@Override
	public void setActualReviewDate(StandardCalendar actualReviewDate) {
		this.actualReviewDate = actualReviewDate;
	}

	/**
	 * Get the actual review date of the plan
	 * 
	 * @return actualReviewDate - the actual review date of the plan
	 */
	@Override
	public StandardCalendar getActualReviewDate() {
		return actualReviewDate;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public boolean isRequired() {
		// This getter has a side effect: a matching reason description permanently sets required
		// to true. A later setRequired(false) is overridden on the next call while the description
		// still matches. A null description leaves the flag as it is.
		if (REASON_TYPE_PROFESSIONAL_REQUIED.equalsIgnoreCase(
				getReasonTypeIdDescription()))
			required = true;
		return required;
	}

	public void setPlanTypeIdDescription(String planTypeIdDescription) {
		this.planTypeIdDescription = planTypeIdDescription;
	}

	public String getPlanTypeIdDescription() {
		return planTypeIdDescription;
	}

	public void setReasonTypeIdDescription(String reasonTypeIdDescription) {
		this.reasonTypeIdDescription = reasonTypeIdDescription;
	}

	public String getReasonTypeIdDescription() {
		return reasonTypeIdDescription;
	}
}
