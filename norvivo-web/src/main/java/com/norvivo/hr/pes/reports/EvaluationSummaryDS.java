/*
 * Supplies one row of header, rating, comment and signature fields for a single evaluation's
 * summary report, read from the EvaluationInteractionInfo given to the constructor. next() yields
 * that one row, and getFieldValue maps each field name to a string, using "" wherever the
 * underlying value is null. Signature fields consult the interaction's audit list. The most recent
 * employee sign or refuse-to-sign entry decides the agree and disagree marks and the employee
 * line. The first evaluator or primary approver sign entry supplies those two lines.
 */
package com.norvivo.hr.pes.reports;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.erp.hr.interaction.info.InteractionAudit;
import com.norvivo.hr.pes.interaction.info.EvaluationInteractionInfo;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public class EvaluationSummaryDS implements JRDataSource {

	private EvaluationInteractionInfo interactionInfo;
	/**
	 * Rows handed out so far; next() allows one row per instance.
	 */
	int passes;

	private void init(){
		passes = 0;
	}

	public EvaluationSummaryDS(EvaluationInteractionInfo interaction) throws ApplicationException{
		super();
		init();
		interactionInfo = interaction;
	}
	public boolean next() {
		boolean hasNext = false;
		if (passes == 0){
			passes++;
			hasNext = true;
		}
		return hasNext;
	}

	/**
	 * Every branch either returns a value or falls through to the empty string at the end, so
	 * unknown field names print blank; any exception, including a null interaction, is rethrown as
	 * JRException.
	 */
	public Object getFieldValue(JRField field) throws JRException {
	
		try{
			
			if (field.getName().equals("employeeName")){
				if (interactionInfo.getEmployeeAlphaName() != null){
					return interactionInfo.getEmployeeAlphaName();
				} else {
					return "";
				}
			} else if (field.getName().equals("employeeId")){
				if (interactionInfo.getEmployeeId() != null){
					// Numeric ids are turned into text so every field has the same string type.
					return Integer.toString(interactionInfo.getEmployeeId());
				} else {
					return "";
				}
			} else if (field.getName().equals("jobDesc")){
				if (interactionInfo.getJobCodeIdDesc() != null){
					return interactionInfo.getJobCodeIdDesc();
				} else {
					return "";
				}
				
			} else if (field.getName().equals("jobCode")){
				if (interactionInfo.getJobCodeId() != null){
					return interactionInfo.getJobCodeId();
				} else {
					return "";
				}
				
			} else if (field.getName().equals("reviewDate")){
				if (interactionInfo.getReviewDate() != null){
					return interactionInfo.getReviewDate().getDateAsString();
				} else {
					return "";
				}
				
			} else if (field.getName().equals("facilityName")){
				if (interactionInfo.getFacilityName() != null){
					return interactionInfo.getFacilityName();
				} else {
					return "";
				}
			} else if (field.getName().equals("facilityCode")){
				if (interactionInfo.getFacilityId() != null){
					return Integer.toString(interactionInfo.getFacilityId());
				} else {
					return "";
				}
				
			} else if (field.getName().equals("evaluatorName")){
				if (interactionInfo.getEvaluatorAlphaName() != null){
					return interactionInfo.getEvaluatorAlphaName();
				} else {
					return "";
				}
			} else if (field.getName().equals("evaluatorId")){
	
				if (interactionInfo.getEvaluatorId() != null){
					return Integer.toString(interactionInfo.getEvaluatorId());
				} else {
					return "";
				}
				
			} else if (field.getName().equals("overallRating")){  
	
				if (interactionInfo.getOverallScore() != null){
					// The overall score is rounded to a whole number, so 3.5 prints "4" and 2.49
					// prints "2".
					Long score = java.lang.Math.round(interactionInfo.getOverallScore().doubleValue());
					return score.toString();
				} else {
					return "";
				}
				
			} else if (field.getName().equals("ratingDesc")){
				// Presence of a rating id, not of the title, decides whether the title is
				// returned.
				if (interactionInfo.getRatingId() != null){
					return interactionInfo.getOverallRatingTitle();
				} else {
					return "";
				}
				
			} else if (field.getName().equals("reviewCycleDates")){
				if (interactionInfo.getEvalProcessDates() != null){
					return interactionInfo.getEvalProcessDates();
				} else {
					return "";
				}
			} else if (field.getName().equals("evaluateeComments")){	
				if (interactionInfo.getEvaluateeComments() != null){
					return interactionInfo.getEvaluateeComments();
				} else {
					return "";
				}
			} else if (field.getName().equals("evaluatorComments")){
				if (interactionInfo.getEvaluatorComments() != null){
					return interactionInfo.getEvaluatorComments();
				} else {
					return "";
				}
			} else if (field.getName().equals("signatureAgree")){
				if (interactionInfo.getInteractionAuditList() == null){
					return "";
				} else {
					// Only the later of the two employee outcomes counts, so signing after an
					// earlier refusal marks agree; with no such entry, or a refusal, this field
					// falls through to "".
					InteractionAudit anAudit = interactionInfo.getInteractionAuditList().findMostRecentByActivityTypes("EMPLOYEE REFUSE TO SIGN|EMPLOYEE SIGN");
					if (anAudit != null){
						if ("EMPLOYEE SIGN".equals(anAudit.getActivityType())){
							return "X";
						}
					}
				}
				
			} else if (field.getName().equals("signatureDisagree")){

				if (interactionInfo.getInteractionAuditList() == null){
					return "";
				} else {
					InteractionAudit anAudit = interactionInfo.getInteractionAuditList().findMostRecentByActivityTypes("EMPLOYEE REFUSE TO SIGN|EMPLOYEE SIGN");
					if (anAudit != null){
						// Mirror of the agree mark: "X" only when the most recent employee outcome
						// is a refusal.
						if ("EMPLOYEE REFUSE TO SIGN".equals(anAudit.getActivityType())){
							return "X";
						}
					}
				}
			}else if (field.getName().equals("evaluatorSignature")){	
				if (interactionInfo.getInteractionAuditList() != null){
					// The first evaluator signature entry is used, formatted as name, four spaces,
					// then the audit date.
					InteractionAudit anAudit = interactionInfo.getInteractionAuditList().findFirstByActivityType("EVALUATOR SIGN");
					if (anAudit != null){
						return anAudit.getActorFullName() + "    " + anAudit.getActivityTimestamp().getDateAsString();
					} else {
						return "";
					}
				} else {
					return "";
				}				
			} else if (field.getName().equals("evaluateeSignature")){
				if (interactionInfo.getInteractionAuditList() != null){
					// The employee line shows the signer's name on agreement, or "Refused To Sign"
					// on refusal, each followed by the date of that latest entry.
					InteractionAudit anAudit = interactionInfo.getInteractionAuditList().findMostRecentByActivityTypes("EMPLOYEE SIGN|EMPLOYEE REFUSE TO SIGN");
					if (anAudit != null){
						// if employee agrees
						if ("EMPLOYEE SIGN".equals(anAudit.getActivityType())){
							return anAudit.getActorFullName() + "    " + anAudit.getActivityTimestamp().getDateAsString();
						// else if employee disagrees
						} else if ("EMPLOYEE REFUSE TO SIGN".equals(anAudit.getActivityType())){
							return "Refused To Sign" + "    " + anAudit.getActivityTimestamp().getDateAsString();
						}
					} else {
						return "";
					}
				} else {
					return "";
				}
			} else if (field.getName().equals("approverSignature")){
				if (interactionInfo.getInteractionAuditList() != null){
					// Same format as the evaluator line, taken from the first primary approver
					// signature entry.
					InteractionAudit anAudit = interactionInfo.getInteractionAuditList().findFirstByActivityType("PRIMARY APPROVER SIGN");
					if (anAudit != null){
						return anAudit.getActorFullName() + "    " + anAudit.getActivityTimestamp().getDateAsString();
					} else {
						return "";
					}
				} else {
					return "";
				}
			
			}
		
		} catch (Exception e){
			throw new JRException(e);
		}
		return "";
	}
		
	
}
