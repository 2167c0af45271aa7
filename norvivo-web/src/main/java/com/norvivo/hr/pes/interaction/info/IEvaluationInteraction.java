/*
 * Collects the string constants for an evaluation: status values, audit types for signature
 * events, and role keys. EvaluationInteractionList compares STAT_ON_HOLD against its arguments to
 * choose substring matching over equality. Code compares the values, not the constant names.
 */
package com.norvivo.hr.pes.interaction.info;

/** 
 * This interface is used to hold status names, audit types and role keys of an evaluation
 */
public interface IEvaluationInteraction {
    
    /**
     * When this value is passed to EvaluationInteractionList.findByProcessPhase or
     * countByEvalStatus, they use contains instead of equals, so longer values holding "ON HOLD"
     * also match.
     */
    public static final String STAT_ON_HOLD = "ON HOLD";
    public static final String STAT_UNASSIGNED = "UNASSIGNED";
    public static final String STAT_ASSIGNED = "ASSIGNED";
    public static final String STAT_NOT_STARTED = "NOT STARTED";
    public static final String STAT_IN_PROCESS = "IN PROCESS";
    public static final String STAT_DEFERRED = "DEFERRED";
    public static final String STAT_APPROVER_REVIEW = "APPROVER REVIEW";
    /**
     * The value is "EMPLOYEE REVIEW", and comparisons see that value, whatever the constant is
     * called.
     */
    public static final String STAT_EVALUATEE_REVIEW = "EMPLOYEE REVIEW";
    public static final String STAT_REVIEW_MEETING = "REVIEW MEETING";
    public static final String STAT_COMPLETE = "COMPLETE";
    public static final String STAT_APPROVED = "APPROVED";
    public static final String STAT_RELEASED = "RELEASED";
    public static final String STAT_TERMINATED = "TERMINATED";

    /**
     * These audit types name signing events; the two evaluatee constants carry "EMPLOYEE" in their
     * values.
     */
    public static final String AUDIT_TYPE_EVALUATEE_SIGN = "EMPLOYEE SIGN";
    public static final String AUDIT_TYPE_EVALUATEE_REFUSE_SIGN = "EMPLOYEE REFUSE TO SIGN";
    public static final String AUDIT_TYPE_EVALUATOR_SIGN = "EVALUATOR SIGN";
    public static final String AUDIT_TYPE_PRIMARY_APPROVER_SIGN = "PRIMARY APPROVER SIGN";
    
    /**
     * Each role key's value equals its constant name without the trans_ prefix.
     */
    public static final String trans_FacilityHRM = "FacilityHRM";
    public static final String trans_FacilityAssignmentApprover = "FacilityAssignmentApprover";
    public static final String trans_FacilityHRMList = "FacilityHRMList";
    public static final String trans_FacilityAssignmentApproverList = "FacilityAssignmentApproverList";
    public static final String trans_Evaluator = "Evaluator";
    public static final String trans_Evaluatee = "Evaluatee";
    public static final String trans_PrimaryApprover = "PrimaryApprover";
    public static final String trans_ReleaseApprover = "ReleaseApprover";
    /**
     * Every role above except the two List keys has a counterpart with the suffix _EventEMP.
     */
    public static final String trans_Evaluator_EventEMP = "Evaluator_EventEMP";
    public static final String trans_Evaluatee_EventEMP = "Evaluatee_EventEMP";
    public static final String trans_PrimaryApprover_EventEMP = "PrimaryApprover_EventEMP";
    public static final String trans_ReleaseApprover_EventEMP = "ReleaseApprover_EventEMP";
    public static final String trans_FacilityHRM_EventEMP = "FacilityHRM_EventEMP";
    public static final String trans_FacilityAssignmentApprover_EventEMP = "FacilityAssignmentApprover_EventEMP";
    
    /**
     * The second group of role keys, for subject, requester and contributor, each with its own
     * _EventEMP counterpart.
     */
    public static final String trans_Subject = "Subject";
    public static final String trans_Requester = "Requester";
    public static final String trans_Contributor = "Contributor";
    public static final String trans_Subject_EventEMP = "Subject_EventEMP";
    public static final String trans_Requester_EventEMP = "Requester_EventEMP";
    public static final String trans_Contributor_EventEMP = "Contributor_EventEMP";
}
