/*
 * Holds one note as a plain bean built on Interaction: its id, type, author and author role, text,
 * and optional links to a goal, goal method, development plan, case, nomination and process entry.
 * String constants give note type names and note keys, but nothing in the class ties a type name
 * to a key or checks a field against either set. Setters store whatever they are given, null
 * included, and getters hand it back unchanged.
 */
package com.norvivo.hr.interaction.info;

import com.norvivo.core.erp.hr.interaction.info.Interaction;

public class NoteInteraction extends Interaction {

    //note types
    public static final String SPM_NOMINATION_NOTE = "SPM Nomination Note";
    public static final String SPM_SUPERVISOR_NOMINATION_NOTE = "Supervisor Nomination Note";
    public static final String SPM_COACH_NOMINATION_NOTE = "Career Coach Nomination Note";
    public static final String SPM_CASE_DECISION_NOTE = "SPM Case Decision Note";
    public static final String SPM_SUPERVISOR_CASE_NOTE = "Supervisor Case Note";
    public static final String SPM_COACH_CASE_NOTE = "Career Coach Case Note";
    public static final String SPM_CASE_NOTE = "SPM Case Note";
    public static final String PES_DEVELOPMENT_PLAN_NOTE = "PES Development Plan Note";
    public static final String PES_DEVELOPMENT_PLAN_METHOD_NOTE = "PES Development Plan Method Note";
    public static final String PES_DEVELOPMENT_PLAN_GOAL_NOTE = "PES Development Plan Goal Note";
    
    public static final String DEVELOPMENT_PLAN_NOTE = "Development Plan Note";
    /**
     * The string here is Development Plan Method Note, without the word Goal, so match on the
     * value rather than on the constant name.
     */
    public static final String DEVELOPMENT_PLAN_GOAL_METHOD_NOTE = "Development Plan Method Note";
    public static final String DEVELOPMENT_PLAN_GOAL_NOTE = "Development Plan Goal Note";
    
    //note keys
    public static final String SPM_NOMINATION_NOTE_KEY = "SPMNominationNote";
    public static final String SPM_SUPERVISOR_NOMINATION_NOTE_KEY = "SPMSupervisorNominationNote";
    public static final String SPM_NOMINATION_REJECT_REASON_OTHER_NOTE_KEY = "SPMNominationRejectReasonOtherNote";
    public static final String SPM_SUPERVISOR_CASE_NOTE_KEY = "SPMSupervisorCaseNote";
    public static final String SPM_COACH_CASE_NOTE_KEY = "SPMCareerCoachCaseNote";
    public static final String SPM_CASE_NOTE_KEY = "SPMCaseNote";
    public static final String SPM_CASE_DECISION_NOTE_KEY = "SPMCaseDecisionNote";
    public static final String PES_DEVELOPMENT_PLAN_NOTE_KEY = "PESDevelopmentPlanNote";
    public static final String PES_DEVELOPMENT_PLAN_METHOD_NOTE_KEY = "PESDevelopmentPlanMethodNote";
    public static final String PES_DEVELOPMENT_PLAN_GOAL_NOTE_KEY = "PESDevelopmentPlanGoalNote";
    
    public static final String DEVELOPMENT_PLAN_NOTE_KEY = "DP.DevelopmentPlanNote";
    public static final String DEVELOPMENT_PLAN_GOAL_METHOD_NOTE_KEY = "DP.DevelopmentPlanMethodNote";
    public static final String DEVELOPMENT_PLAN_GOAL_NOTE_KEY = "DP.DevelopmentPlanGoalNote";
        
    /**
     * Every id is an Integer wrapper, so null stands for not set. Nothing here fills in a default,
     * so a fresh instance has each field declared in this class null.
     */
    private Integer noteId;
    private Integer goalId;
    private Integer goalMethodId;
    private Integer developmentPlanId;
    private Integer noteTypeId;
    private Integer caseId;
    private Integer nominationId;
    /**
     * Each type id and role id is paired with a description and a display description. All three
     * are set separately, and the class does not keep them in step with the id.
     */
    private String noteTypeIdDescription;
    private String noteTypeIdDisplayDescription;
    private Integer authorId;
    private Integer authorRoleTypeId;
    private String authorRoleTypeIdDescription;
    private String authorRoleTypeIdDisplayDescription;
    private String noteText;
       
   /**
    * The process id, phase and entry id sit beside the other links, and no check is made across
    * them.
    */
   private Integer processId;
   private String processPhase;
   private Integer processEntryId;
    
    /*
     * Default constructor
     */
    public NoteInteraction() {
        // Only delegates to Interaction, so the fields declared here start null.
        super();
    }

    /*
     * Set and get values
     */
    public void setNoteId(Integer noteId) {
        this.noteId = noteId;
    }

    public Integer getNoteId() {
        return noteId;
    }

    public void setNoteTypeId(Integer noteTypeId) {
        this.noteTypeId = noteTypeId;
    }

    public Integer getNoteTypeId() {
        return noteTypeId;
    }

    public void setAuthorId(Integer authorId) {
        this.authorId = authorId;
    }

    public Integer getAuthorId() {
        return authorId;
    }

    /**
     * The parameter is named authorRole, but it lands in authorRoleTypeId, the same field that
     * getAuthorRoleTypeId reads.
     */
    public void setAuthorRoleTypeId(Integer authorRole) {
        this.authorRoleTypeId = authorRole;
    }

    public Integer getAuthorRoleTypeId() {
        return authorRoleTypeId;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public String getNoteText() {
        return noteText;
    }
    
    /**
     * Descriptions are stored as given. Setting noteTypeId or authorRoleTypeId does not refresh
     * them.
     */
    public void setNoteTypeIdDescription(String noteTypeIdDescription) {
        this.noteTypeIdDescription = noteTypeIdDescription;
    }

    public String getNoteTypeIdDescription() {
        return noteTypeIdDescription;
    }

    public void setAuthorRoleTypeIdDescription(String authorRoleTypeIdDescription) {
        this.authorRoleTypeIdDescription = authorRoleTypeIdDescription;
    }

    public String getAuthorRoleTypeIdDescription() {
        return authorRoleTypeIdDescription;
    }
    
    public void setNoteTypeIdDisplayDescription(String noteTypeIdDisplayDescription) {
        this.noteTypeIdDisplayDescription = noteTypeIdDisplayDescription;
    }

    public String getNoteTypeIdDisplayDescription() {
        return noteTypeIdDisplayDescription;
    }

    public void setAuthorRoleTypeIdDisplayDescription(String authorRoleTypeIdDisplayDescription) {
        this.authorRoleTypeIdDisplayDescription = authorRoleTypeIdDisplayDescription;
    }

    public String getAuthorRoleTypeIdDisplayDescription() {
        return authorRoleTypeIdDisplayDescription;
    }
       
    /**
     * The goal, goal method and development plan ids are independent fields. Setting one neither
     * clears nor checks the others.
     */
    public void setGoalId(Integer goalId) {
        this.goalId = goalId;
    }

    public Integer getGoalId() {
        return this.goalId;
    }

    public void setGoalMethodId(Integer goalMethodId) {
        this.goalMethodId = goalMethodId;
    }

    public Integer getGoalMethodId() {
        return this.goalMethodId;
    }

    public void setDevelopmentPlanId(Integer developmentPlanId) {
        this.developmentPlanId = developmentPlanId;
    }

    public Integer getDevelopmentPlanId() {
        return developmentPlanId;
    }

    /**
     * The nomination and case ids are likewise independent, so a note may carry both, either or
     * neither.
     */
    public void setNominationId(Integer nominationId) {
        this.nominationId = nominationId;
    }

    public Integer getNominationId() {
        return nominationId;
    }

    public void setCaseId(Integer caseId) {
        this.caseId = caseId;
    }

    public Integer getCaseId() {
        return caseId;
    }
    
    /**
     * These process accessors, like the rest, pass the stored value through untouched.
     */
    public void setProcessId(Integer processId) {
		this.processId = processId;
	}
	public Integer getProcessId() {
	
		return processId;
	}
	public void setProcessPhase(String processPhase) {
		this.processPhase = processPhase;
	}
	public String getProcessPhase() {
	
		return processPhase;
	}
	public void setProcessEntryId(Integer processEntryId) {
		this.processEntryId = processEntryId;
	}
	public Integer getProcessEntryId() {
	
		return processEntryId;
	}

}
