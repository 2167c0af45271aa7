/*
 * Holds one individual goal as an Interaction subtype. It stores ids for the goal, its parent,
 * category, reason, competency and organizational goal, along with text, dates and percent
 * complete. It also holds lists of methods and notes, plus description strings kept beside the
 * ids. Every accessor is a plain assignment or return with no checks.
 * IndividualGoalInteractionList.findByType reads the category and reason descriptions and compares
 * them with this class's constants.
 */
package com.norvivo.hr.pes.interaction.info;

import com.norvivo.core.erp.hr.interaction.info.Interaction;

import java.util.Date;

public class IndividualGoalInteraction extends Interaction {

    /**
     * findByType compares GOAL_TYPE_PROFESSIONAL and GOAL_REASON_DEFICIENT with the stored
     * descriptions; GOAL_TYPE_DEFICIENT is matched only as the requested type. No branch there
     * handles GOAL_TYPE_PERSONAL, so asking for it returns an empty list.
     */
    public final static String GOAL_TYPE_PERSONAL = "Personal Goal";
    public final static String GOAL_TYPE_PROFESSIONAL = "Professional Goal";
    public final static String GOAL_TYPE_DEFICIENT = "Deficiency Goal";
    public final static String GOAL_REASON_DEFICIENT = "Competency Improvement";

    private Integer goalId;
    private Integer goalParentId;
    private java.lang.Integer categoryId;
    private java.lang.Integer reasonId;
    private String title;
    private String description;
    /**
     * These are java.util.Date values, unlike the StandardCalendar dates on the plan interfaces.
     */
    private java.util.Date effectiveDate;
    private java.util.Date expirationDate;
    private java.lang.Integer percentComplete;
    private java.lang.Integer competencyId;
    /**
     * Both child lists stay null until set. Each setter stores the given list reference itself, so
     * later changes made through that reference show through here.
     */
    private IndividualGoalMethodsInteractionList goalMethods;
    private IndividualGoalNoteInteractionList notesList;

    /**
     * The description strings are set separately and never derived from the ids in this class.
     * Changing categoryId leaves categoryIdDesc untouched, and findByType reads only the
     * descriptions.
     */
    private String categoryIdDesc;
    private String reasonIdDesc;
    private String competencyIdTitle;
    private String competencyIdDescription;
    /**
     * The display descriptions are a second, independent pair of strings, not computed from the
     * plain descriptions.
     */
    private String categoryIdDisplayDesc;
    private String reasonIdDisplayDesc;
    private Integer orgGoalId;

    public IndividualGoalInteraction() {
        super();
    }

    public void setGoalParentId(Integer goalParentId) {
        this.goalParentId = goalParentId;
    }
    
    public Integer getGoalParentId() {
        return goalParentId;
    }

    public void setCategoryId(java.lang.Integer categoryId) {
        this.categoryId = categoryId;
    }
    
    public java.lang.Integer getCategoryId() {
        return categoryId;
    }

    public void setReasonId(java.lang.Integer reasonId) {
        this.reasonId = reasonId;
    }
    
    public java.lang.Integer getReasonId() {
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

    public void setEffectiveDate(java.util.Date effectiveDate) {
        this.effectiveDate = effectiveDate;
    }
    
    public java.util.Date getEffectiveDate() {
        return effectiveDate;
    }

    public void setExpirationDate(java.util.Date expirationDate) {
        this.expirationDate = expirationDate;
    }
    
    public java.util.Date getExpirationDate() {
        return expirationDate;
    }
    
    /**
     * Accepts any Integer or null, with no range check.
     */
    public void setPercentComplete(java.lang.Integer percentComplete) {
        this.percentComplete = percentComplete;
    }
    
    public java.lang.Integer getPercentComplete() {
        return percentComplete;
    }

    
    public void setCategoryIdDesc(String categoryIdDesc) {
        this.categoryIdDesc = categoryIdDesc;
    }

    public java.lang.String getCategoryIdDesc() {
        return categoryIdDesc;
    }
    
    public void setReasonIdDesc(String reasonIdDesc) {
        this.reasonIdDesc = reasonIdDesc;
    }

    public java.lang.String getReasonIdDesc() {
        return reasonIdDesc;
    }
    
    public void setNotesList(IndividualGoalNoteInteractionList notesList) {
        this.notesList = notesList;
    }
    
    public IndividualGoalNoteInteractionList getNotesList() {
        return notesList;
    }

    /**
     * The parameter is named methodNotesList, but it is stored as goalMethods and returned by
     * getGoalMethods.
     */
    public void setGoalMethods(IndividualGoalMethodsInteractionList methodNotesList){
        this.goalMethods = methodNotesList;
    }
    
    public IndividualGoalMethodsInteractionList getGoalMethods(){
        return goalMethods;
    }

    public void setCompetencyId(java.lang.Integer competencyId) {
        this.competencyId = competencyId;
    }
    
    public java.lang.Integer getCompetencyId() {
        return competencyId;
    }    

    
    public void setCompetencyIdTitle(String competencyIdTitle) {
        this.competencyIdTitle = competencyIdTitle;
    }

    public String getCompetencyIdTitle() {
        return competencyIdTitle;
    }
    
    public void setCompetencyIdDescription(String competencyIdDescription) {
        this.competencyIdDescription = competencyIdDescription;
    }
    
    public String getCompetencyIdDescription() {
        return competencyIdDescription;
    }
    
    public void setCategoryIdDisplayDesc(String categoryIdDisplayDesc) {
        this.categoryIdDisplayDesc = categoryIdDisplayDesc;
    }
    
    public String getCategoryIdDisplayDesc() {
        return categoryIdDisplayDesc;
    }
    
    public void setReasonIdDisplayDesc(String reasonIdDisplayDesc) {
        this.reasonIdDisplayDesc = reasonIdDisplayDesc;
    }
    
    public String getReasonIdDisplayDesc() {
        return reasonIdDisplayDesc;
    }

    /**
     * findByIndividualGoalId in the list class calls equals on this value, so a goal left with a
     * null id makes that lookup throw.
     */
    public void setGoalId(Integer goalId) {
        this.goalId = goalId;
    }

    public Integer getGoalId() {
        return goalId;
    }
    
    public void setOrgGoalId(Integer orgGoalId) {
        this.orgGoalId = orgGoalId;
    }

    public Integer getOrgGoalId() {
        return orgGoalId;
    }

}
