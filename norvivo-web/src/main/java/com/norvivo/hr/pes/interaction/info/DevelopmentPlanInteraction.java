package com.norvivo.hr.pes.interaction.info;

import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.erp.hr.interaction.info.Interaction;

/**
 * Interaction info bean for Development Plans.
 * 
 */
public class DevelopmentPlanInteraction extends Interaction implements
		IDevelopmentPlanInteraction {

	/**
	 * Plan type for required professional development plans.
	 */
	public final static String PLAN_TYPE_PROFESSIONAL_REQUIRED = "DPType.CareerDevelopment-reqd";

	/**
	 * Plan type for professional development plans.
	 */
	public final static String PLAN_TYPE_PROFESSIONAL = "DPType.CareerDevelopment";

	/**
	 * Plan type for competencies development plans.
	 */
	public final static String PLAN_TYPE_COMPETENCY_DEFICIENCY = "DPType.CompetencyDeficiency";

	/**
	 * Plan type for performance improvement plans.
	 */
	public final static String PLAN_TYPE_PERFORMANCE_IMPROVEMENT = "DPType.PerformanceImprovement";

	/**
	 * Reason type for professional development plans.
	 */
	public final static String REASON_TYPE_PROFESSIONAL_DEVELOPMENT = "DPReason.PerformanceManagement";

	/**
	 * Reason type for succession planning development plans.
	 */
	public final static String REASON_TYPE_PERFORMANCE_MANAGEMENT = "DPReason.SuccessionPlanning";

	/**
	 * Reason type for performance improvement plans.
	 */
	public final static String REASON_TYPE_SUCCESSION_ = "DPReason.PerformanceImprovement";

	/**
	 * String representation of the "Title" property.
	 */
	private String title;

	/**
	 * String representation of the "Description" property.
	 */
	private String description;

	/**
	 * Integer representation of the "Plan Type" property.
	 */
	private Integer planTypeId;

	/**
	 * Integer representation of the "Reason Type" property.
	 */
	private Integer reasonTypeId;

	/**
	 * String representation of the "Plan Type" property.
	 */
	private String planTypeIdDescription;

	/**
	 * String representation of the "Reason Type" property.
	 */
	private String reasonTypeIdDescription;

	/**
	 * String representation of the "Plan Type" property.
	 */
	private String planTypeIdDisplayDescription;

	/**
	 * String representation of the "Reason Type" property.
	 */
	private String reasonTypeIdDisplayDescription;

	/**
	 * StandardCalendar representation of the "Target Start Date" property.
	 */
	private StandardCalendar targetStartDate;

	/**
	 * StandardCalendar representation of the "Target Completion Date" property.
	 */
	private StandardCalendar targetCompletionDate;

	/**
	 * StandardCalendar representation of the "Target Review Date" property.
	 */
	private StandardCalendar targetReviewDate;

	/**
	 * StandardCalendar representation of the "Actual Start Date" property.
	 */
	private StandardCalendar actualStartDate;

	/**
	 * StandardCalendar representation of the "Actual Completion Date" property.
	 */
	private StandardCalendar actualCompletionDate;

	/**
	 * StandardCalendar representation of the "Actual Review Date" property.
	 */
	private StandardCalendar actualReviewDate;

	/**
	 * String representation of the "Is Required" flag.
	 */
	private String isRequired;

	/**
	 * the collection of individual goals in the development plan.
	 */
	private IndividualGoalInteractionList individualGoals;

	/**
	 * the collection of the organization goals in the development plan.
	 */
	private OrganizationalGoalInteractionList organizationGoals;

	/**
	 * the development plan notes.
	 */
	private DevelopmentPlanNoteInteractionList planNotes;

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norvivo.hr.pes.interaction.info.IDevelopmentPlanInteraction#setTitle(java.lang.String)
	 */
	@Override
	public void setTitle(String title) {
		// Plain field store; no trimming or null check, so null is kept as is.
		this.title = title;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norvivo.hr.pes.interaction.info.IDevelopmentPlanInteraction#getTitle()
	 */
	@Override
	public String getTitle() {
		return title;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norvivo.hr.pes.interaction.info.IDevelopmentPlanInteraction#setDescription(java.lang.String)
	 */
	@Override
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norvivo.hr.pes.interaction.info.IDevelopmentPlanInteraction#getDescription()
	 */
	@Override
	public String getDescription() {
		return description;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norvivo.hr.pes.interaction.info.IDevelopmentPlanInteraction#setTargetStartDate(com.norvivo.core.common.util.StandardCalendar)
	 */
	@Override
	public void setTargetStartDate(StandardCalendar targetStartDate) {
		this.targetStartDate = targetStartDate;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norvivo.hr.pes.interaction.info.IDevelopmentPlanInteraction#getTargetStartDate()
	 */
	@Override
	public StandardCalendar getTargetStartDate() {
		return targetStartDate;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norvivo.hr.pes.interaction.info.IDevelopmentPlanInteraction#setTargetCompletionDate(com.norvivo.core.common.util.StandardCalendar)
	 */
	@Override
	public void setTargetCompletionDate(StandardCalendar targetCompletionDate) {
		this.targetCompletionDate = targetCompletionDate;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norvivo.hr.pes.interaction.info.IDevelopmentPlanInteraction#getTargetCompletionDate()
	 */
	@Override
	public StandardCalendar getTargetCompletionDate() {
		return targetCompletionDate;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norvivo.hr.pes.interaction.info.IDevelopmentPlanInteraction#setActualStartDate(com.norvivo.core.common.util.StandardCalendar)
	 */
	@Override
	public void setActualStartDate(StandardCalendar actualStartDate) {
		this.actualStartDate = actualStartDate;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norvivo.hr.pes.interaction.info.IDevelopmentPlanInteraction#getActualStartDate()
	 */
	@Override
	public StandardCalendar getActualStartDate() {
		return actualStartDate;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norvivo.hr.pes.interaction.info.IDevelopmentPlanInteraction#setActualCompletionDate(com.norvivo.core.common.util.StandardCalendar)
	 */
	@Override
	public void setActualCompletionDate(StandardCalendar actualCompletionDate) {
		this.actualCompletionDate = actualCompletionDate;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norvivo.hr.pes.interaction.info.IDevelopmentPlanInteraction#getActualCompletionDate()
	 */
	@Override
	public StandardCalendar getActualCompletionDate() {
		return actualCompletionDate;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norvivo.hr.pes.interaction.info.IDevelopmentPlanInteraction#setPlanTypeId(java.lang.Integer)
	 */
	@Override
	public void setPlanTypeId(Integer planTypeId) {
		// The numeric id and its two description strings are set independently; nothing here keeps
		// them consistent with each other.
		this.planTypeId = planTypeId;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norvivo.hr.pes.interaction.info.IDevelopmentPlanInteraction#getPlanTypeId()
	 */
	@Override
	public Integer getPlanTypeId() {
		return planTypeId;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norvivo.hr.pes.interaction.info.IDevelopmentPlanInteraction#setReasonTypeId(java.lang.Integer)
	 */
	@Override
	public void setReasonTypeId(Integer planReasonTypeId) {
		// Stored as the reason type id; the parameter name differs but the value is the same one
		// getReasonTypeId returns.
		this.reasonTypeId = planReasonTypeId;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norvivo.hr.pes.interaction.info.IDevelopmentPlanInteraction#getReasonTypeId()
	 */
	@Override
	public Integer getReasonTypeId() {
		return reasonTypeId;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norvivo.hr.pes.interaction.info.IDevelopmentPlanInteraction#setTargetReviewDate(com.norvivo.core.common.util.StandardCalendar)
	 */
	@Override
	public void setTargetReviewDate(StandardCalendar targetReviewDate) {
		this.targetReviewDate = targetReviewDate;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norvivo.hr.pes.interaction.info.IDevelopmentPlanInteraction#getTargetReviewDate()
	 */
	@Override
	public StandardCalendar getTargetReviewDate() {
		return targetReviewDate;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norvivo.hr.pes.interaction.info.IDevelopmentPlanInteraction#setActualReviewDate(com.norvivo.core.common.util.StandardCalendar)
	 */
	@Override
	public void setActualReviewDate(StandardCalendar actualReviewDate) {
		this.actualReviewDate = actualReviewDate;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norvivo.hr.pes.interaction.info.IDevelopmentPlanInteraction#getActualReviewDate()
	 */
	@Override
	public StandardCalendar getActualReviewDate() {
		return actualReviewDate;
	}

	/**
	 * Set the isRequired flag
	 * 
	 * @param isRequired
	 */
	public void setIsRequired(String isRequired) {
		this.isRequired = isRequired;
	}

	/**
	 * Get the isRequired flag.
	 * 
	 * @return
	 */
	public String getIsRequired() {

		// The required plan-type constant is compared against the plan-type description; the match
		// ignores case and is false when the description is null.
		if (PLAN_TYPE_PROFESSIONAL_REQUIRED
				.equalsIgnoreCase(getPlanTypeIdDescription()))
			return "Y";

		// Otherwise the value passed to setIsRequired is returned.
		return isRequired;
	}

	/**
	 * Set planTypeIdDescription.
	 * 
	 * @param planTypeIdDescription
	 */
	public void setPlanTypeIdDescription(String planTypeIdDescription) {
		// Holds the plan type code text, which getIsRequired reads; the display description is a
		// separate field with its own setter.
		this.planTypeIdDescription = planTypeIdDescription;
	}

	/**
	 * Get planTypeIdDescription.
	 * 
	 * @return
	 */
	public String getPlanTypeIdDescription() {
		return planTypeIdDescription;
	}

	/**
	 * Set reasonTypeIdDescription.
	 * 
	 * @param reasonTypeIdDescription
	 */
	public void setReasonTypeIdDescription(String reasonTypeIdDescription) {
		this.reasonTypeIdDescription = reasonTypeIdDescription;
	}

	/**
	 * Get reasonTypeIdDescription.
	 * 
	 * @return
	 */
	public String getReasonTypeIdDescription() {
		// Returned unchanged; may be null if never set.
		return reasonTypeIdDescription;

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norvivo.hr.pes.interaction.info.IDevelopmentPlanInteraction#setIndividualGoals(com.norvivo.hr.pes.interaction.info.IndividualGoalInteractionList)
	 */
	@Override
	public void setIndividualGoals(IndividualGoalInteractionList individualGoals) {
		// The list reference is kept as given, so later changes made through the caller's
		// reference show up here.
		this.individualGoals = individualGoals;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norvivo.hr.pes.interaction.info.IDevelopmentPlanInteraction#getIndividualGoals()
	 */
	@Override
	public IndividualGoalInteractionList getIndividualGoals() {
		return individualGoals;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norvivo.hr.pes.interaction.info.IDevelopmentPlanInteraction#setOrganizationalGoals(com.norvivo.hr.pes.interaction.info.OrganizationalGoalInteractionList)
	 */
	@Override
	public void setOrganizationalGoals(
			OrganizationalGoalInteractionList organizationGoals) {
		// Stores into the organizationGoals field even though the accessor pair is named
		// OrganizationalGoals.
		this.organizationGoals = organizationGoals;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.norvivo.hr.pes.interaction.info.IDevelopmentPlanInteraction#getOrganizationalGoals()
	 */
	@Override
	public OrganizationalGoalInteractionList getOrganizationalGoals() {
		return organizationGoals;
	}

	/**
	 * Set the plan notes.
	 * 
	 * @param developmentPlanNotes
	 */
	public void setPlanNotes(
			DevelopmentPlanNoteInteractionList developmentPlanNotes) {
		// May be null; getPlanNotes returns whatever was last set without creating an empty list.
		this.planNotes = developmentPlanNotes;
	}

	/**
	 * Get the plan notes.
	 * 
	 * @return
	 */
	public DevelopmentPlanNoteInteractionList getPlanNotes() {
		return planNotes;
	}

	/**
	 * Set the planTypeIdDisplayDescription
	 * 
	 * @param planTypeIdDisplayDescription
	 */
	public void setPlanTypeIdDisplayDescription(
			String planTypeIdDisplayDescription) {
		this.planTypeIdDisplayDescription = planTypeIdDisplayDescription;
	}

	/**
	 * Get the planTypeIdDisplayDescription.
	 * 
	 * @return
	 */
	public String getPlanTypeIdDisplayDescription() {
		// Separate from planTypeIdDescription; nothing in this class fills one from the other.
		return planTypeIdDisplayDescription;
	}

	/**
	 * Set the reasonTypeIdDisplayDescription.
	 * 
	 * @param reasonTypeIdDisplayDescription
	 */
	public void setReasonTypeIdDisplayDescription(
			String reasonTypeIdDisplayDescription) {
		this.reasonTypeIdDisplayDescription = reasonTypeIdDisplayDescription;
	}

	/**
	 * Get the reasonTypeIdDisplayDescription.
	 * 
	 * @return
	 */
	public String getReasonTypeIdDisplayDescription() {
		// Separate from reasonTypeIdDescription; getIsRequired never consults this display value.
		return reasonTypeIdDisplayDescription;
	}

}
