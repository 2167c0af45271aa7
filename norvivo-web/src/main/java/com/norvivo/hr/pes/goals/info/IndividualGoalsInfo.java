/*
 * Carries one individual goal between layers as a plain bean: each field is set and read through
 * its own setter and getter, with no checks, conversion or copying. Besides the goal's own ids,
 * dates and text, it holds display text for looked-up ids, the title and description of a linked
 * organization goal and a competency, and lists of methods and notes. IndividualGoalsList reads
 * several of these fields when filtering and calls equals on the stored values, so goals placed in
 * that list need those fields set, not null.
 */
package com.norvivo.hr.pes.goals.info;

import com.norvivo.core.common.info.CoreInfo;

import java.util.Date;

public class IndividualGoalsInfo 
					extends CoreInfo
{
	/**
	 * These labels are the goal-type names that IndividualGoalsList.findByType accepts, and it
	 * compares the personal and professional ones against categoryIdDesc; the stored text must
	 * match exactly, since String.equals is case-sensitive.
	 */
	public static final String GOAL_TYPE_PERSONAL 		  = "Personal Goal";
	public static final String GOAL_TYPE_PROFESSIONAL 	  = "Professional Goal";
	/**
	 * No category carries this label; findByType derives it, returning for this type a goal whose
	 * categoryIdDesc equals the professional label and whose reasonIdDesc equals
	 * GOAL_REASON_DEFICIENT, and leaving that same goal out of the professional type.
	 */
	public static final String GOAL_TYPE_DEFICIENT    	  = "Deficiency Goal";
	public static final String GOAL_REASON_DEFICIENT 	  = "Competency Improvement";

	// Table data
	private Integer 	individualGoalId;
    /**
     * This is the only Long id here; a lookup must pass a Long, because Long.equals returns false
     * for an Integer with the same value.
     */
    private Long 		interactionId;
	private Integer 	goalParentId;
	private Integer 	categoryId;
	/**
	 * Description fields hold text for the matching id field and are set separately, so changing
	 * an id does not update its description.
	 */
	private String      categoryIdDesc;
	private String      categoryIdDisplayDesc;
	private Integer 	reasonId;
	private String 	    reasonIdDesc;
	private Integer 	employeeId;
	private String      employeeIdDesc;
	private String 		title;
	private String 		description;
	/**
	 * Dates are stored and returned as the same mutable Date object, so a caller that changes a
	 * returned Date changes this goal too.
	 */
	private Date    	effectiveDate;
	private Date    	expirationDate;
	/**
	 * Stored as given, including null or values outside any percentage range.
	 */
	private Integer 	percentComplete;
	private Integer 	orgGoalId;
	/**
	 * findByStatusId and findByStatus in IndividualGoalsList call equals on these, so a listed
	 * goal with a null statusId or statusIdDesc makes those lookups throw.
	 */
	private Integer 	statusId;
	private String      statusIdDesc;
	private String      statusIdDisplayDesc;
	private Integer 	competencyId;
	private String      competencyIdTitle;
	private String      competencyIdDescription;
		        
	// Other useful collections
	private IndividualGoalMethodsList   goalMethods;
	private IndividualGoalNotesList     notesList;
	
	// Supporting VO
	private String 	   goalOrderLabel;
	private String     orgGoalTitle;
	private String 	   orgGoalDesc;

	public IndividualGoalsInfo() {
		super();
	}

	public void setIndividualGoalId(Integer individualGoalId) {
		this.individualGoalId = individualGoalId;
	}

	public Integer getIndividualGoalId() {
		return individualGoalId;
	}

	public void setGoalParentId(Integer goalParentId) {
		this.goalParentId = goalParentId;
	}

	public Integer getGoalParentId() {
		return goalParentId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public Integer getCategoryId() {
		return categoryId;
	}

	public void setReasonId(Integer reasonId) {
		this.reasonId = reasonId;
	}

	public Integer getReasonId() {
		return reasonId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}

	public Date getExpirationDate() {
		return expirationDate;
	}

	public void setEmployeeId(Integer employeeId) {
		this.employeeId = employeeId;
	}

	public Integer getEmployeeId() {
		return employeeId;
	}

	public void setPercentComplete(Integer percentComplete) {
		this.percentComplete = percentComplete;
	}

	public Integer getPercentComplete() {
		return percentComplete;
	}

	public void setCategoryIdDesc(String categoryIdDesc) {
		this.categoryIdDesc = categoryIdDesc;
	}

	public String getCategoryIdDesc() {
		return categoryIdDesc;
	}

	public void setReasonIdDesc(String reasonIdDesc) {
		this.reasonIdDesc = reasonIdDesc;
	}

	public String getReasonIdDesc() {
		return reasonIdDesc;
	}

	public void setEmployeeIdDesc(String employeeIdDesc) {
		this.employeeIdDesc = employeeIdDesc;
	}

	public String getEmployeeIdDesc() {
		return employeeIdDesc;
	}

	public void setStatusIdDesc(String statusIdDesc) {
		this.statusIdDesc = statusIdDesc;
	}

	public String getStatusIdDesc() {
		return statusIdDesc;
	}

	public void setStatusIdDisplayDesc(String statusIdDisplayDesc) {
		this.statusIdDisplayDesc = statusIdDisplayDesc;
	}

	public String getStatusIdDisplayDesc() {
		return statusIdDisplayDesc;
	}

	public void setNotesList(IndividualGoalNotesList notesList) {
		this.notesList = notesList;
	}

	public IndividualGoalNotesList getNotesList() {
		return notesList;
	}

	/**
	 * The parameter name differs from the field, but the list is stored in goalMethods and
	 * returned by getGoalMethods.
	 */
	public void setGoalMethods(IndividualGoalMethodsList methodNotesList) {
		this.goalMethods = methodNotesList;
	}

	public IndividualGoalMethodsList getGoalMethods() {
		return goalMethods;
	}

	public void setInteractionId(Long interactionId) {
		this.interactionId = interactionId;
	}

	public Long getInteractionId() {
		return interactionId;
	}

	public void setOrgGoalId(Integer orgGoalId) {
		this.orgGoalId = orgGoalId;
	}

	public Integer getOrgGoalId() {
		return orgGoalId;
	}

	public void setGoalOrderLabel(String goalOrderLabel) {
		this.goalOrderLabel = goalOrderLabel;
	}

	public String getGoalOrderLabel() {
		return goalOrderLabel;
	}

	public void setOrgGoalTitle(String orgGoalTitle) {
		this.orgGoalTitle = orgGoalTitle;
	}

	public String getOrgGoalTitle() {
		return orgGoalTitle;
	}

	public void setOrgGoalDesc(String orgGoalDesc) {
		this.orgGoalDesc = orgGoalDesc;
	}

	public String getOrgGoalDesc() {
		return orgGoalDesc;
	}

	public void setCompetencyId(Integer competencyId)
	{
		this.competencyId = competencyId;
	}

	public Integer getCompetencyId()
	{
		return competencyId;
	}

	public void setCompetencyIdTitle(String competencyIdTitle)
	{
		this.competencyIdTitle = competencyIdTitle;
	}

	public String getCompetencyIdTitle()
	{
		return competencyIdTitle;
	}

	public void setCompetencyIdDescription(String competencyIdDescription)
	{
		this.competencyIdDescription = competencyIdDescription;
	}

	public String getCompetencyIdDescription()
	{
		return competencyIdDescription;
	}

	public void setStatusId(Integer statusId) {
		this.statusId = statusId;
	}

	public Integer getStatusId() {
		return statusId;
	}

	public void setCategoryIdDisplayDesc(String categoryIdDisplayDesc) {
		this.categoryIdDisplayDesc = categoryIdDisplayDesc;
	}

	public String getCategoryIdDisplayDesc() {
		return categoryIdDisplayDesc;
	}
}
